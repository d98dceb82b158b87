/*
 * Full-screen update dialog that shows a description, a download progress bar, a cancel view and
 * an optional later view. The caller constructs it, calls showUpdateDialog to display it and set
 * the text, then calls setProgress as the download advances. Each view reports through its own
 * listener and then dismisses. When force is true the later view is hidden, which leaves cancel as
 * the only choice.
 */
package com.ixrono.app.ui.wight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrono.app.R;

public class UpdateDialog extends Dialog {
    private static final String TAG = "ProgressDialog";
    private Context mContext;
    private TextView cancleTv;
    private TextView detailTv;
    private TextView rightTv;
    private ProgressBar progressBar;
    private boolean force;
    private UpdateDialogListener callback;
    private UpdateDialogListener callbackRight;

    /**
     * context must be an Activity, since showUpdateDialog casts it to check isFinishing.
     */
    public UpdateDialog(Context context, boolean force,
                              UpdateDialogListener callback, UpdateDialogListener callbackRight) {
        super(context, R.style.Dialog_Fullscreen);
        this.mContext = context;
        this.force = force;
        this.callback = callback;
        this.callbackRight = callbackRight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_update);
        initViews();
    }

    /**
     * Shows the dialog only while the owning Activity is alive and the dialog is not already
     * visible. A repeat call just replaces the description.
     */
    public void showUpdateDialog(String desc) {
        if (!((Activity) mContext).isFinishing() && !isShowing()) {
            show();
        }
        detailTv.setText(desc);
    }

    /**
     * ProgressBar clamps progress to its max, so the max is set first. Otherwise loadSize 500
     * against an old max of 100 would be cut to 100. With fileSize 2000 and loadSize 500 the bar
     * is a quarter full.
     */
    public void setProgress(int fileSize,int loadSize) {
        progressBar.setMax(fileSize);
        progressBar.setProgress(loadSize);
    }


    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.dialog_update_progress);
        detailTv = (TextView) findViewById(R.id.dialog_update_detail_tv);
        cancleTv = (TextView) findViewById(R.id.dialog_update_cancle);
        rightTv = (TextView) findViewById(R.id.dialog_update_after);
        cancleTv.setOnClickListener(clickListener);
        rightTv.setOnClickListener(clickListener);
        if (force) {
            rightTv.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_update_cancle:
                    callback.back(true);
                    dismiss();
                    break;
                case R.id.dialog_update_after:
                    callbackRight.back(true);
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public interface UpdateDialogListener {
        public void back(boolean flag);
    }
}
