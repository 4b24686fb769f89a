/*
 * Both levels check the public static flag on every call, so changing mDebuggable at any time
 * turns output on or off from then on.
 */
package com.bravalin.sdk.ble.util;

import android.util.Log;

/**
 * 日志：只在调试包（mDebuggable 为 true）时输出
 */
public class LogUtil {

    public static boolean mDebuggable = false;

    public static void d(String tag, String msg) {
        if (mDebuggable) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (mDebuggable) {
            Log.e(tag, msg);
        }
    }
}
