/*
 * Is a TextView that shows a name wrapped in 《 》 marks. The constructors used for XML inflation
 * keep the default styling. Only the code-only constructor applies a fixed style: a slight
 * negative top padding, 12sp text in a fixed blue, and wrap-content LinearLayout params, so it
 * suits views added to a LinearLayout from code.
 */
package com.ixrono.app.ui.wight;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrono.app.utils.DensityUtil;

public class DeclareTextView extends TextView {
    public DeclareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeclareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DeclareTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public  DeclareTextView(Context context){
        super(context);
        int padinLeft = DensityUtil.dp2px(context, 2f);
        // Converts -2dp to pixels through DensityUtil; a negative top padding pulls the text up a
        // little.
        int padinTop = DensityUtil.dp2px(context, -2f);
        setPadding(0,padinTop,0,0);
        // setTextSize(float) takes scaled pixels (sp).
        setTextSize(12f);
        setTextColor(Color.parseColor("#518AFD"));
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(l);
    }
    public void setInsurerName(String nameStr){
        // For example, "abc" becomes "《abc》". StringBuilder.append writes a null argument as the
        // text "null".
        setText(new StringBuilder("《").append(nameStr).append("》").toString());
    }
}
