package com.velmedex.project.util;

/**
 * Makes a new presenter; PresenterLoder calls it at most once per loader.
 */
public interface PresenterFactory<T> {
    T create();
}
