/*
 * Is a placeholder layout that inflates page_empty into itself, with an image, a message and a
 * refresh text. Callers set the message, the image, the refresh visibility and a callback; tapping
 * refresh calls the callback's refresh method.
 */
package com.ixrono.app.ui.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrono.app.R;

public class EmptyView extends LinearLayout {

    private ImageView emptyImg;
    private TextView emptyTv;
    private TextView tvRefresh;
    private EmptyCallback callback;

    public interface EmptyCallback {
        void refresh();
    }

    public EmptyView(Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs once
        // whichever constructor is used.
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children directly to this view.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.page_empty, this);

        emptyImg = (ImageView) view.findViewById(R.id.pageEmpty_image);

        emptyTv = (TextView) view.findViewById(R.id.pageEmpty_tv_text);

        tvRefresh = (TextView) view.findViewById(R.id.pageEmpty_tv_refresh);

        tvRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               // The callback is read at tap time, so setCallback must be called with a non-null
               // callback before refresh can be tapped.
               callback.refresh();
            }
        });

    }

    public void setEmptyText(String emptyText) {

        // A null message leaves the current text unchanged.
        if(emptyText!=null){
            emptyTv.setText(emptyText);
        }

    }

    /**
     * 设置刷新按钮是否可见
     */
    public void setDetailBtnVisibility(boolean visibility) {

        if (tvRefresh != null) {
            if (visibility) {
                tvRefresh.setVisibility(View.VISIBLE);
            } else {
                // GONE also removes the button's space from the layout, unlike INVISIBLE.
                tvRefresh.setVisibility(View.GONE);
            }
        }

    }

    public void setEmptyDrawable(int resID) {
        emptyImg.setImageResource(resID);
    }

    public void setCallback(EmptyCallback callback) {

        this.callback = callback;
    }
}
