package com.velmedex.project.base;

/**
 * Implemented by every MVP screen; the presenter calls back through it.
 */
public interface BaseMvpView {

    /**
     * Opens the screen of the given class, finishing the current one when isFinish is true.
     */
    void gotoActivity(Class<?> tClass, boolean isFinish);
}
