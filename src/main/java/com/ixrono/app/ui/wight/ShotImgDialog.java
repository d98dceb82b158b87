/*
 * Shows a screenshot preview loaded from imgPath with three actions. Each action is reported to
 * CustomDialogListener as TYPE_FEED_BACK, TYPE_SERVICE or TYPE_SHARE before the dialog closes.
 * onCreate must run initViews before setImgShot, because the image view is looked up there.
 * Tapping the root layout dismisses without any callback.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.utils.BitmapUtil;

public class ShotImgDialog extends Dialog {

    /**
     * Distinct action codes passed to CustomDialogListener.back so the listener can tell the three
     * buttons apart.
     */
    public static final int TYPE_FEED_BACK = 1000;

    public static final int TYPE_SERVICE = 1001;

    public static final int TYPE_SHARE = 1002;

    private Context context;

    private LinearLayout rlTemp;

    private ImageView imgShot;

    private TextView tvFeedBack, tvService, tvShare;

    private CustomDialogListener customDialogListener;

    private String imgPath;

    public ShotImgDialog(Context context, String imgPath, CustomDialogListener customDialogListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.customDialogListener = customDialogListener;
        this.imgPath = imgPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_shot_img);
        initViews();
        setImgShot(imgPath);
    }

    /**
     * Decodes the file through BitmapUtil.getSmallBitmap. Calling this before onCreate finds
     * imgShot still null and throws a NullPointerException.
     */
    public void setImgShot(String path) {
        imgShot.setImageBitmap(BitmapUtil.getSmallBitmap(path, 0));
    }

    public interface CustomDialogListener {
        void back(int type);
    }

    private void initViews() {
        rlTemp = (LinearLayout) findViewById(R.id.dialog_shotImg_root);
        rlTemp.setOnClickListener(clickListener);

        imgShot = (ImageView) findViewById(R.id.dialog_shotImg_iv);

        tvFeedBack = (TextView) findViewById(R.id.dialog_shotImg_feed_tv);
        tvService = (TextView) findViewById(R.id.dialog_shotImg_service_tv);
        tvShare = (TextView) findViewById(R.id.dialog_shotImg_share_tv);

        tvFeedBack.setOnClickListener(clickListener);
        tvService.setOnClickListener(clickListener);
        tvShare.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each action calls back first and dismisses second, so the listener runs while the
            // dialog is still showing.
            switch (v.getId()) {
                case R.id.dialog_shotImg_root:
                    dismiss();
                    break;
                case R.id.dialog_shotImg_feed_tv:
                    customDialogListener.back(TYPE_FEED_BACK);
                    dismiss();
                    break;
                case R.id.dialog_shotImg_service_tv:
                    customDialogListener.back(TYPE_SERVICE);
                    dismiss();
                    break;
                case R.id.dialog_shotImg_share_tv:
                    customDialogListener.back(TYPE_SHARE);
                    dismiss();
                    break;
            }
        }
    };

}
