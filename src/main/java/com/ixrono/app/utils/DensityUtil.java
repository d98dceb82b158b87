/*
 * Converts between dp, px and sp using the current display metrics.
 */
package com.ixrono.app.utils;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values: 5dp at density 2.75 is 13.75 and
        // becomes 14.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
