/*
 * Fetches a URL with a GET over HttpURLConnection and returns the body as UTF-8 text, turning any
 * failure into null.
 */
package com.melvazo.client.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求：取一个网址的文本内容
 */
public class OkHttpUtils {

    /**
     * GET请求url，返回响应体文本；请求失败或状态码不是200时为null。须在子线程中调用。
     */
    public static String getJSONStringByUrl(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each give up after 10 seconds; the timeout surfaces as an exception
            // and so as null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200, such as 503, returns null without reading a body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Reads in 4096-byte chunks until end of stream, copying only the n bytes each read
            // filled.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early null returns, so the connection is always
            // released.
            if (conn != null)
                conn.disconnect();
        }
    }
}
