/*
 * Writes debug and error messages to Logcat under one fixed tag, so the app's logs can be filtered
 * together.
 */
package com.veldeza.shoppingguide.util.common;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "ShoppingGuide";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
