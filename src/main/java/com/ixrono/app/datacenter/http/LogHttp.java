/*
 * Logs the start, success and failure of an HTTP request at info level under one tag. Each line
 * names the URL, and the success and failure lines also carry the result text.
 */
package com.ixrono.app.datacenter.http;

import com.ixrono.app.utils.LogUtil;

public class LogHttp {

    public static void onStart(String url) {
        LogUtil.i("wkb_http", "http request onStart url=" + url);
    }

    /**
     * The result is appended in full, so a large response body produces a long log line.
     */
    public static void onSuccess(String url, String result) {
        LogUtil.i("wkb_http", "http request onSuccess url=" + url + ",result=" + result);
    }

    public static void onFailure(String url, String result) {
        LogUtil.i("wkb_http", "http request onFailure url=" + url + ",result=" + result);
    }
}
