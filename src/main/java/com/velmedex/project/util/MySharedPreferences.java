package com.velmedex.project.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over the "setting" preferences file that keeps the reader settings.
 */
public class MySharedPreferences {

    private static final String FILE_NAME = "setting";
    private static final String KEY_TEXT_SIZE = "textSize";
    /**
     * Text-size level used until the user picks one; matches the screens' own default of 3.
     */
    private static final int DEFAULT_TEXT_SIZE = 3;

    private static MySharedPreferences instance;

    private final Context appContext;
    private final SharedPreferences spf;

    private MySharedPreferences(Context appContext) {
        this.appContext = appContext;
        this.spf = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the shared instance, made again if the application context has changed.
     */
    public static synchronized MySharedPreferences getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (instance == null || instance.appContext != appContext) {
            instance = new MySharedPreferences(appContext);
        }
        return instance;
    }

    /**
     * Text-size level from 1 (smallest) to 5 (largest); 3 when never set.
     */
    public int getTextSize() {
        return spf.getInt(KEY_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public void setTextSize(int size) {
        spf.edit().putInt(KEY_TEXT_SIZE, size).apply();
    }
}
