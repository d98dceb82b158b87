/*
 * Decodes an image file with a sample size that is either given or computed from the file's
 * bounds, so large photos load with less memory.
 */
package com.ixrono.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /**
     * 按采样率读取缩小的图片：sampleSize 大于 0 时直接使用，为 0 时按不超过 480x800 计算
     */
    public static Bitmap getSmallBitmap(String filePath, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (sampleSize <= 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            sampleSize = 1;
            // Doubles the size while both halved dimensions stay at least 480x800. For example,
            // 1920x3200 goes 1, 2, 4 and stops because 1920/8 is 240, decoding at about 480x800.
            while (options.outWidth / (sampleSize * 2) >= 480 && options.outHeight / (sampleSize * 2) >= 800) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
        }
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
