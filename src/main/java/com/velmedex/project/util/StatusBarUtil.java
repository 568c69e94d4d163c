package com.velmedex.project.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status-bar text colour for devices where the standard flag is not enough.
 */
public class StatusBarUtil {

    /**
     * Flag ColorOS (OPPO) reads for dark status-bar text before Android M.
     */
    private static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010;

    private StatusBarUtil() {
    }

    /**
     * Sets (lightStatusBar true) or clears dark status-bar text on the activity's window: the
     * standard light-status-bar flag from API 23, the OPPO flag below it.
     */
    public static void setOPPOStatusTextColor(boolean lightStatusBar, Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
        int visibility = decorView.getSystemUiVisibility();
        if (lightStatusBar) {
            visibility |= flag;
        } else {
            visibility &= ~flag;
        }
        decorView.setSystemUiVisibility(visibility);
    }
}
