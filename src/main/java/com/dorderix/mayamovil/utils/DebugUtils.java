package com.dorderix.mayamovil.utils;

import android.util.Log;

/**
 * Debug log of the app, under one tag. A null text is logged as "null".
 */
public class DebugUtils {

    private static final String TAG = "MayaMovil";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Logs "where :: message", where is usually the calling method.
     */
    public static void log(String where, String message) {
        Log.d(TAG, where + " :: " + message);
    }

    /**
     * Logs "className.method :: message".
     */
    public static void log(String className, String method, String message) {
        Log.d(TAG, className + "." + method + " :: " + message);
    }
}
