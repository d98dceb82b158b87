/*
 * Reads and writes strings in a private preferences file named for the SDK.
 */
package com.pellavio.qucklypaysdk.view.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * H5 页面的本地存储，与应用自己的配置分开存放
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("qucklypaysdk", Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, String value) {
        // apply writes to disk asynchronously, but later reads see the new value at once.
        sp(context).edit().putString(key, value).apply();
    }

    public static Object getParam(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }
}
