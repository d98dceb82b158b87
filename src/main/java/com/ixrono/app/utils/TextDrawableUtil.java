/*
 * Puts one drawable on a side of a TextView, sized to its intrinsic dimensions, and clears the
 * other sides.
 */
package com.ixrono.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * TextView 四周图标
 */
public class TextDrawableUtil {

    private static Drawable get(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables uses the drawable's bounds as given, so without this the drawable
        // would have zero size and not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static void setDrawableLeft(Context context, TextView textView, int resId) {
        // Passing null for the other sides removes any icon set there before.
        textView.setCompoundDrawables(get(context, resId), null, null, null);
    }

    public static void setDrawableRight(Context context, TextView textView, int resId) {
        textView.setCompoundDrawables(null, null, get(context, resId), null);
    }

    public static void setDrawableBottom(Context context, TextView textView, int resId) {
        textView.setCompoundDrawables(null, null, null, get(context, resId));
    }

    public static void setDrawableNull(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }
}
