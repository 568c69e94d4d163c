/*
 * Reads the full screen height in pixels from the context's display metrics.
 */
package com.velmedex.project.util;

import android.content.Context;

public class ScreenTools {

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
