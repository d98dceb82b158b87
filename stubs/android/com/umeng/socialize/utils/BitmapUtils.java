// Stands in for umeng share's BitmapUtils: decodes an image file.
package com.umeng.socialize.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    public static Bitmap getBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
