/*
 * Shows, hides and queries the soft keyboard through the InputMethodManager of a view's or
 * activity's context.
 */
package com.ixrono.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class InputToolUtil {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void ShowKeyboard(View view) {
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void HideKeyboard(View view) {
        // The window token identifies whose keyboard is hidden.
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 输入法当前是否作用于 view
     */
    public static boolean KeyBoard(View view) {
        return imm(view.getContext()).isActive(view);
    }

    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no keyboard target, so nothing happens.
        if (view != null) {
            HideKeyboard(view);
        }
    }
}
