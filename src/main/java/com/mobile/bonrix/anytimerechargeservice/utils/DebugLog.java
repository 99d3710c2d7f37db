/*
 * Writes error-level messages to the Android log under one fixed tag.
 */
package com.mobile.bonrix.anytimerechargeservice.utils;

public class DebugLog {

    private static final String TAG = "DebugLog";

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
