/*
 * Holds app-wide static state: the signed-in account's mobile number and PIN, written at login and
 * read by later requests, plus a connectivity check.
 */
package com.mobile.bonrix.anytimerechargeservice.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtils {

    public static int position;

    // The signed-in account, set at login
    public static String RECHARGE_REQUEST_MOBILENO;
    public static String RECHARGE_REQUEST_PIN;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that case counts as
        // offline.
        return netInfo != null && netInfo.isConnected();
    }
}
