/*
 * Passes an error message and a caller-chosen tag straight to Android's log.
 */
package com.mobile.bonrix.anytimerechargeservice.utils;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
