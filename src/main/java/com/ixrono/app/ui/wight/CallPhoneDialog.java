/*
 * Full-screen dialog listing one or two phone numbers from the constructor's array. Tapping a
 * number dials it through DeviceInfo.call and closes the dialog, while the cancel text and the
 * background only close it.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.utils.DeviceInfo;

public class CallPhoneDialog extends Dialog{

    private Context mContext;
    /**
     * Must hold at least one number. Only indices 0 and 1 are shown, so further entries are
     * ignored.
     */
    private String[] phones;

    private RelativeLayout rlTemp;
    private TextView tvPhone1,tvPhone2;
    private TextView tvCancle;

    public CallPhoneDialog(Context context, String[] phones) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        this.phones = phones;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_bottom_phone);
        initViews();
    }

    private void initViews() {
        rlTemp = (RelativeLayout) findViewById(R.id.dialog_phone_rl);
        rlTemp.setOnClickListener(clickListener);
        tvPhone1 = (TextView) findViewById(R.id.dialog_phone_tv1);
        tvPhone2 = (TextView) findViewById(R.id.dialog_phone_tv2);
        tvCancle = (TextView) findViewById(R.id.dialog_phone_cancle_tv);
        tvPhone1.setOnClickListener(clickListener);
        tvPhone2.setOnClickListener(clickListener);
        tvCancle.setOnClickListener(clickListener);

        tvPhone1.setText(phones[0]);

        // With {"a"} the second row is hidden, so its click handler, which reads phones[1], cannot
        // fire. With {"a","b","c"} only a and b are shown.
        if (phones.length<2) {
            tvPhone2.setVisibility(View.GONE);
        }else {
            tvPhone2.setVisibility(View.VISIBLE);
            tvPhone2.setText(phones[1]);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_phone_rl:
                    dismiss();
                    break;
                case R.id.dialog_phone_tv1:
                    // The call is requested with the constructor's context before the dialog is
                    // dismissed.
                    DeviceInfo.call(mContext,phones[0]);
                    dismiss();
                    break;
                case R.id.dialog_phone_tv2:
                    DeviceInfo.call(mContext,phones[1]);
                    dismiss();
                    break;
                case R.id.dialog_phone_cancle_tv:
                    dismiss();
                    break;
            }
        }
    };
}
