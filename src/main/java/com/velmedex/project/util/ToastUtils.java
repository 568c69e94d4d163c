/*
 * Shows a short toast through whatever context the caller passes, doing nothing when either
 * context or message is null.
 */
package com.velmedex.project.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain short toasts.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
