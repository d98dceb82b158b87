/*
 * Shows a full-screen dialog with a title, message and image resource given by the caller. The
 * constructor only stores the values; onCreate inflates the layout, and initViews applies the
 * values to the views. The button or the surrounding relative layout dismisses the dialog.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrono.app.R;

public class ExplainWithImgDialog extends Dialog {

    private String strTitle;
    private String strMsg;
    /**
     * A drawable resource id, applied with setImageResource.
     */
    private int imageID;

    public ExplainWithImgDialog(Context context, String title, String message, int imgID) {
        super(context, R.style.Dialog_Fullscreen);
        strTitle = title;
        strMsg = message;
        imageID = imgID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_explain_with_img);
        initViews();
    }

    private Button button;
    private RelativeLayout rlTemp;
    private TextView tvTitle, tvMessage;
    private ImageView imageView;

    private void initViews() {
        rlTemp = (RelativeLayout) findViewById(R.id.dialog_explainBank_tempRelative);
        rlTemp.setOnClickListener(clickListener);
        button = (Button) findViewById(R.id.dialog_explainBank_btn);
        button.setOnClickListener(clickListener);
        tvTitle = (TextView) findViewById(R.id.dialog_explainBank_title_tv);
        tvMessage = (TextView) findViewById(R.id.dialog_explainBank_msg_tv);
        imageView = (ImageView) findViewById(R.id.dialog_explainBank_img);
        // The stored values can only be applied here, after setContentView has created the views.
        tvTitle.setText(strTitle);
        tvMessage.setText(strMsg);
        imageView.setImageResource(imageID);
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Both ids fall through to dismiss; other ids are ignored.
                case R.id.dialog_explainBank_btn:
                case R.id.dialog_explainBank_tempRelative:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };


}
