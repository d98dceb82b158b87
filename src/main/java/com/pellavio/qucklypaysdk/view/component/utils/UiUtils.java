/*
 * Thin wrappers that convert dp to pixels through the app's DensityUtil and show a long toast.
 */
package com.pellavio.qucklypaysdk.view.component.utils;

import android.content.Context;
import android.widget.Toast;

import com.ixrono.app.utils.DensityUtil;

public class UiUtils {

    public static int dip2px(Context context, int dp) {
        return DensityUtil.dp2px(context, dp);
    }

    /**
     * H5 给出的 duration 不用，按长提示显示
     */
    public static void showToastLong(Context context, String msg, int duration) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
