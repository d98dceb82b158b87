package com.ixrono.app.ui.wight.wheel;

import android.content.Context;

import com.ixrono.app.utils.DensityUtil;

/**
 * dp to px for the wheel's callers; the conversion itself lives in DensityUtil.
 */
public class Common {
    /**
     * Only delegates, so any rounding comes from DensityUtil.
     */
    public static int dip2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
