/*
 * Sends a URL-encoded form POST on a new thread and hands the body to the subclass's
 * setResponseInfo. That callback runs on the same worker thread, not the main thread. Any failure,
 * or a status other than 200, yields an empty string, so an empty body and a failure look alike to
 * the caller.
 */
package com.pellavio.qucklypaysdk.view.component.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 后台线程 POST 表单，结果（失败时为空串）在该线程交给 setResponseInfo
 */
public abstract class RequestUtils {

    public abstract void setResponseInfo(String response);

    public void sengPost(final String url, final Map<String, String> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = "";
                try {
                    StringBuilder body = new StringBuilder();
                    // Null params send an empty body.
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            if (body.length() > 0) body.append('&');
                            // Keys and values are encoded as UTF-8, and a null value becomes the
                            // text null. For example, {a=1, b=x y} gives a=1&b=x+y, in the map's
                            // iteration order.
                            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                        }
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    // Connecting and reading each give up after 15 seconds, which lands in the
                    // catch.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // Only a 200 status reads the body; other codes leave the response empty.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        byte[] b = new byte[4096];
                        int n;
                        while ((n = in.read(b)) != -1) {
                            buf.write(b, 0, n);
                        }
                        in.close();
                        response = buf.toString("UTF-8");
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    LogUtils.d("post " + url + " failed: " + e);
                }
                // Called once, whether the request succeeded or failed.
                setResponseInfo(response);
            }
        }).start();
    }
}
