/*
 * Shows a centred loading dialog with a frame animation and a text line; touching outside it does
 * not close it. The one-argument constructor builds the view at once and casts the context to
 * BaseActivity. showProgress updates the text and shows the dialog only while that activity is not
 * finishing and the dialog is not already showing.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;

public class ProgressDialog extends Dialog {

    private static final String TAG = "ProgressDialog";

    private BaseActivity mContext;
    private TextView proTv;
    private ImageView imageView;

    public ProgressDialog(Context context) {
        super(context, R.style.dialog_progress);
        mContext = (BaseActivity) context;
        setContentView(init());
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The frame animation is started while the view is built, so it is already running when the
     * dialog first appears.
     */
    private View init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress, null);
        imageView = (ImageView) view.findViewById(R.id.image_gif);
        proTv = (TextView) view.findViewById(R.id.progress_tv);
        AnimationDrawable anim = (AnimationDrawable) mContext.getResources()
                .getDrawable(R.drawable.progress_gift);
        imageView.setBackgroundDrawable(anim);
        anim.start();// 播放帧动画
        return view;
    }


    public void showProgress(String text) {
        proTv.setText(text);
        // Skips show on a finishing activity and on repeat calls, so calling showProgress again
        // only updates the text.
        if (!mContext.isFinishing() && !isShowing()) {
            show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        imageView.clearAnimation();
    }


}
