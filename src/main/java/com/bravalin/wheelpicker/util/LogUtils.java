package com.bravalin.wheelpicker.util;

import android.util.Log;

/**
 * Verbose logging for the pickers, tagged with the caller's class.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void verbose(Object tag, String msg) {
        String name = tag instanceof String ? (String) tag : tag.getClass().getName();
        Log.v("wheelpicker", name + ": " + msg);
    }
}
