/*
 * Both public methods go through request, which opens an HttpURLConnection, optionally writes a
 * form body and reads the whole reply as UTF-8 text. Any status other than 200 and any IOException
 * are logged and turned into "", so callers cannot tell a failure from an empty reply.
 */
package com.zensario.mobile.weifan.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步HTTP请求，须在子线程调用。失败时返回空串。
 */
public class HttpUtils {

    /**
     * Milliseconds, applied both to connecting and to reading.
     */
    private static final int TIMEOUT = 20 * 1000;

    public static String get(String url) {
        return request("GET", url, null);
    }

    /**
     * body is sent as form data.
     */
    public static String post(String url, String body) {
        return request("POST", url, body);
    }

    private static String request(String method, String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Only a non-null body switches the connection to output and sets the form content
            // type; get passes null, so nothing is written.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success; 201 or 204 also yield "".
            if (code != HttpURLConnection.HTTP_OK) {
                LogUtils.w(method + " " + url + " answered " + code);
                return "";
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
            in.close();
            return result.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.w(e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
