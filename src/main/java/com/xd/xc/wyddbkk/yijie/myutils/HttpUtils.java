/*
 * Sends a blocking HTTP request with the given method and returns the response body as text.
 * executeHttpGet and executeHttpPost only choose the method passed to executeHttp. executeHttp
 * sends no body or headers, reads the reply line by line and returns null on any failure.
 */
package com.xd.xc.wyddbkk.yijie.myutils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    static String executeHttp(String requestUrl, String method) {

        URL url = null;
        HttpURLConnection httpURLConnection = null;
        InputStreamReader in = null;
        BufferedReader bufferedReader = null;
        StringBuffer responseResult = new StringBuffer();
        String readLine = null;
        String response = null;
        try {
            url = new URL(requestUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod(method);
            // Only the read wait is capped at 5 seconds; no connect timeout is set, so the
            // connection attempt uses the default.
            httpURLConnection.setReadTimeout(5 * 1000);
            in = new InputStreamReader(httpURLConnection.getInputStream());
            bufferedReader = new BufferedReader(in);

            while ((readLine = bufferedReader.readLine()) != null) {
                // readLine strips line terminators, so a multi-line body comes back joined without
                // newlines.
                responseResult.append(readLine);
            }
            response = responseResult.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, releasing the connection and closing the reader's
            // underlying stream.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();

            }
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    public static String executeHttpGet(String requestUrl) {
        return executeHttp(requestUrl, "GET");
    }

    public static String executeHttpPost(String requestUrl) {
        return executeHttp(requestUrl, "POST");
    }
}
