package com.velmedex.project.base;

import android.app.Application;

/**
 * The manifest's application; keeps itself as the context that LoginSP, the toasts and the
 * adapters reach without one of their own.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
