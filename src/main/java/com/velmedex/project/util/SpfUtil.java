package com.velmedex.project.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmedex.project.base.BaseApplication;

/**
 * String preferences reached without a Context, through BaseApplication; needs the application
 * to exist before the first call.
 */
public class SpfUtil {

    private static final String FILE_NAME = "spf_util";

    private static SpfUtil instance;

    private final Context appContext;
    private final SharedPreferences spf;

    private SpfUtil(Context appContext) {
        this.appContext = appContext;
        this.spf = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the shared instance, made again if the application has changed.
     */
    public static synchronized SpfUtil getInstance() {
        Context app = BaseApplication.getInstance();
        if (instance == null || instance.appContext != app) {
            instance = new SpfUtil(app);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return spf.getString(key, defValue);
    }

    public void putString(String key, String value) {
        spf.edit().putString(key, value).apply();
    }
}
