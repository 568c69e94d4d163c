package com.velmedex.project.bean;

import java.io.Serializable;

/**
 * Reply of the phone request. Nothing reads a field of it: callers only learn whether the request
 * succeeded.
 */
public class PhoneBean implements Serializable {
}
