/*
 * Runs an HTTP GET through ServiceHelper and returns the response body unchanged.
 */
package com.mobile.bonrix.anytimerechargeservice.utils;

public class CustomHttpClient {

    public static String executeHttpGet(String url) throws Exception {
        return new ServiceHelper().getInfoData(url);
    }
}
