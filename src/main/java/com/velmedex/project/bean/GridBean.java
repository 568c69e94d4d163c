package com.velmedex.project.bean;

import java.io.Serializable;

/**
 * One cell of a home screen grid. The grids are filled from fixed icon and name arrays through
 * GridAdapter, so no field is read from this type yet.
 */
public class GridBean implements Serializable {
}
