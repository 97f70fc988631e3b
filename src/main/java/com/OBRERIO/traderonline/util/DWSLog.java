package com.OBRERIO.traderonline.util;

import android.util.Log;

/**
 * The app's log. Debug, verbose and info lines are written only in debuggable builds; errors
 * always.
 */
public final class DWSLog {

    private DWSLog() {
    }

    public static void v(String tag, String message) {
        if (BuildConfigUtils.isDebuggable()) {
            Log.v(tag, String.valueOf(message));
        }
    }

    public static void d(String tag, String message) {
        if (BuildConfigUtils.isDebuggable()) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void i(String tag, String message) {
        if (BuildConfigUtils.isDebuggable()) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
