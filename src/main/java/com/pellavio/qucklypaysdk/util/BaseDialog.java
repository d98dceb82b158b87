/*
 * Progress dialog that the user cannot cancel. Its show and hide calls do nothing when it is
 * already in that state, so repeated calls are harmless.
 */
package com.pellavio.qucklypaysdk.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class BaseDialog extends ProgressDialog {

    public BaseDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public void showDialog() {
        if (!isShowing()) show();
    }

    public void cancleDialog() {
        if (isShowing()) dismiss();
    }

    public boolean isShow() {
        return isShowing();
    }
}
