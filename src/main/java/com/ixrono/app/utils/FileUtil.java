/*
 * Returns a fixed photo file in app-private storage, so every capture overwrites the same file.
 */
package com.ixrono.app.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * 拍照识别用的图片文件，每次都是同一个
     */
    public static File getSaveFile(Context context) {
        return new File(context.getApplicationContext().getFilesDir(), "pic.jpg");
    }
}
