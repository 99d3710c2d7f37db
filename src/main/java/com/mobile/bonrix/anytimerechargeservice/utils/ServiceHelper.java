/*
 * Fetches a URL with a blocking HTTP GET and returns the whole response body, read as UTF-8 text.
 */
package com.mobile.bonrix.anytimerechargeservice.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceHelper {

    // HTTP GET: the body of the answer
    public String getInfoData(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            // readLine drops each line ending and one "\n" is appended in its place, so a body of
            // "a", CRLF, "b" comes back as "a\nb\n", and a non-empty body always ends in a
            // newline.
            while ((line = reader.readLine()) != null) {
                body.append(line).append("\n");
            }
            reader.close();
            return body.toString();
        } finally {
            // Runs both on success and when reading throws, so the connection is released either
            // way.
            connection.disconnect();
        }
    }
}
