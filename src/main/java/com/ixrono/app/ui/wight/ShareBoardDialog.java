/*
 * Full-screen share picker that reports the chosen target to CustomDialogListener as SHARE_WX or
 * SHARE_QQ and then closes. Tapping the root view closes it without a callback. The value sent
 * depends on which view id was clicked, not on which field holds that view.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrono.app.R;

public class ShareBoardDialog extends Dialog {

    public static final int SHARE_WX = 1;

    public static final int SHARE_QQ = 2;

    private RelativeLayout rlTemp;

    private TextView tvQQ, tvWX;

    /**
     * Called once per tap on a share option, before dismiss, so it must be non-null by then.
     */
    private CustomDialogListener customDialogListener;

    public ShareBoardDialog(Context context, CustomDialogListener customDialogListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.customDialogListener = customDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_share_board);
        initViews();
    }

    public interface CustomDialogListener {
        void back(int type);
    }

    private void initViews() {
        rlTemp = (RelativeLayout) findViewById(R.id.dialog_shareBoard_root);
        rlTemp.setOnClickListener(clickListener);

        tvQQ = (TextView) findViewById(R.id.dialog_share_wx_tv);
        tvWX = (TextView) findViewById(R.id.dialog_share_qq_tv);

        tvQQ.setOnClickListener(clickListener);
        tvWX.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every branch dismisses; the root branch is the only one without a callback.
            switch (v.getId()) {
                case R.id.dialog_shareBoard_root:
                    dismiss();
                    break;
                case R.id.dialog_share_wx_tv:
                    customDialogListener.back(SHARE_WX);
                    dismiss();
                    break;
                case R.id.dialog_share_qq_tv:
                    customDialogListener.back(SHARE_QQ);
                    dismiss();
                    break;
            }
        }
    };

}
