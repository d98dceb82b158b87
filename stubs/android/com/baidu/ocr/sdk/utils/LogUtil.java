// Stands in for Baidu OCR's LogUtil: hands on to android.util.Log.
package com.baidu.ocr.sdk.utils;

public class LogUtil {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
