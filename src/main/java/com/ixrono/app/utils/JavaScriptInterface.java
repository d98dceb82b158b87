package com.ixrono.app.utils;

import android.content.Context;

/**
 * 以 JS_NAME 注入 WebView 的本地对象；页面可据此判断运行在 App 内
 */
public class JavaScriptInterface {

    /**
     * Pages reach this object under the global name android.
     */
    public static final String JS_NAME = "android";

    public JavaScriptInterface(Context context) {
    }
}
