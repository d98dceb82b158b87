/*
 * Thin wrappers over android.util.Log for the debug, error, info and warning levels.
 */
package com.ixrono.app.utils;

import android.util.Log;

import com.ixrono.app.datacenter.Config;

/**
 * 日志工具，只在 Config.LOG 为 true 时输出
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        if (Config.LOG) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (Config.LOG) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (Config.LOG) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (Config.LOG) Log.w(tag, String.valueOf(msg));
    }
}
