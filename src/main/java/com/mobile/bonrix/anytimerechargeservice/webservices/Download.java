package com.mobile.bonrix.anytimerechargeservice.webservices;

import com.mobile.bonrix.anytimerechargeservice.utils.ServiceHelper;

import java.io.IOException;

public class Download {

    // The body of the answer, or the error's message when the request fails
    public static String getText(String url) {
        try {
            return new ServiceHelper().getInfoData(url);
        } catch (IOException e) {
            return e.getMessage();
        }
    }
}
