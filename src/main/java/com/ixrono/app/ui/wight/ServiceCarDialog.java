/*
 * Shows a hotline number and offers to call it, in one of two modes chosen by the constructor:
 * TYPE_APP or the default car service. When config is loaded, initViews picks the displayed number
 * from GDApplication.configBean.hotline; otherwise it falls back to Constants.SERVER_CAR_PHONE.
 * The call button hands off to DeviceInfo.callAPP or DeviceInfo.call, chosen by the same type, and
 * then dismisses.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.utils.DeviceInfo;

public class ServiceCarDialog extends Dialog {

    public static final int TYPE_APP = 1000;

    private Context mContext;

    private RelativeLayout rlTemp;

    private TextView tvCar;

    private Button btnCancle;

    private Button btnCall;

    /**
     * Zero when built with the one-argument constructor, so any value other than TYPE_APP takes
     * the car branches.
     */
    private int type;

    public ServiceCarDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
    }

    public ServiceCarDialog(Context context, int type) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_service_car);
        initViews();
    }

    private void initViews() {
        rlTemp = (RelativeLayout) findViewById(R.id.dialog_serviceCar_tempRelative);
        rlTemp.setOnClickListener(clickListener);

        tvCar = (TextView) findViewById(R.id.dialog_serviceCar_phone_tv);
        // Default number, kept when configBean or its hotline is null.
        String phoneStr = Constants.SERVER_CAR_PHONE;
        if (GDApplication.configBean != null && GDApplication.configBean.hotline != null) {
            if (type == TYPE_APP) {
                phoneStr = GDApplication.configBean.hotline.app;
            } else {
                // City-specific car lines: two city codes map to carGZ and carCS, and any other
                // city or no selected city uses the general car line.
                if (GDApplication.selectCity != null) {
                    if (GDApplication.selectCity.cityCode.equals("440100")) {
                        phoneStr = GDApplication.configBean.hotline.carGZ;
                    } else if (GDApplication.selectCity.cityCode.equals("430100")) {
                        phoneStr = GDApplication.configBean.hotline.carCS;
                    } else {
                        phoneStr = GDApplication.configBean.hotline.car;
                    }
                } else {
                    phoneStr = GDApplication.configBean.hotline.car;
                }
            }
        }
        tvCar.setText(phoneStr);

        btnCancle = (Button) findViewById(R.id.dialog_serviceCar_cancle_btn);
        btnCancle.setOnClickListener(clickListener);

        btnCall = (Button) findViewById(R.id.dialog_serviceCar_call_btn);
        btnCall.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_serviceCar_tempRelative:
                    dismiss();
                    break;
                case R.id.dialog_serviceCar_cancle_btn:
                    dismiss();
                    break;
                case R.id.dialog_serviceCar_call_btn:
                    // Same type check as in initViews, so the call method matches the mode whose
                    // number was shown.
                    if (type == TYPE_APP) {
                        DeviceInfo.callAPP(mContext);
                    } else {
                        DeviceInfo.call(mContext);
                    }

                    // Dismissed right after handing off the call, whatever path the call method
                    // takes.
                    dismiss();
                    break;
            }
        }
    };

}
