/*
 * Colours a span of text and, when clicking is enabled, copies part of its string to the clipboard
 * on click and shows a confirmation toast. The colour comes from colorID, or from color_fcb16d
 * when colorID is 0. The two-argument constructor leaves hasClick false, so such spans are
 * coloured but do nothing on click.
 */
package com.ixrono.app.ui.wight;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixrono.app.R;
import com.ixrono.app.utils.ToastUtil;

public class MyClickableSpan extends ClickableSpan {
    String string;
    Context context;
    int colorID = 0;
    boolean hasClick;

    public MyClickableSpan(String string, Context context) {
        this.string = string;
        this.context = context;
    }


    public MyClickableSpan(String string, Context context, int colorID, boolean hasClick) {
        this.string = string;
        this.context = context;
        this.colorID = colorID;
        this.hasClick = hasClick;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (colorID != 0) {
            ds.setColor(context.getResources().getColor(colorID));
        } else {
            ds.setColor(context.getResources().getColor(R.color.color_fcb16d));
        }
    }

    @Override
    public void onClick(View widget) {
        if (hasClick) {
            // Drops the first four characters and the last one, so string must have at least five
            // characters. For example, a 10-character string yields the characters at indexes 4
            // through 8.
            String string1 = string.substring(4, string.length() - 1);
            copy(string1);
            ToastUtil.showShort(context, "已复制");
        }
    }

    private void copy(String string1) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(string1.trim());
    }
}
