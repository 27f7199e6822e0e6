/*
 * Thin static wrappers over android.util.Log that tag every message with one shared tag, plus one
 * error-level method whose output depends on a debug flag.
 */
package com.welmetor.glinklibrary.utils;

import android.util.Log;

import com.welmetor.glinklibrary.constant.GlobalConfig;

public class ADLog
{

    private static final String TAG = "GLink =>";

    public static void log_D(String msg) { Log.d(TAG, msg); }

    public static void log_V(String msg) { Log.v(TAG, msg); }

    public static void log_W(String msg) { Log.w(TAG, msg); }

    public static void log_I(String msg)
    {
        Log.i(TAG, msg);
    }

    public static void log_E(String msg)
    {
        Log.e(TAG, msg);
    }

    /**
     * Writes at error level only while GlobalConfig.isDebug is true, so these messages never
     * appear when the flag is off.
     */
    public static void privateLog(String msg)
    {
        if (GlobalConfig.isDebug) {
            Log.e(TAG, msg);
        }
    }
}
