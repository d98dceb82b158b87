/*
 * Shows a full-screen dialog with the car hotline number and call and cancel buttons. onCreate
 * inflates the layout, then initViews fills the number and binds one click listener. The number
 * comes from the loaded config, or from a constant when the config or its hotline block is
 * missing. Call runs DeviceInfo.call with 1 and then dismisses; cancel and the temp layout only
 * dismiss.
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

/**
 * "呼叫车险"窗体
 * 
 */
public class NewCarDialog extends Dialog {

	private RelativeLayout rlTemp;
	private Button btnCancle;
	private Button btnCall;
	private TextView tvCar;
	/**
	 * The listener reads mContext only when clicked, after the constructor has set it.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_newCar_call_btn:
				DeviceInfo.call(mContext, 1);
				dismiss();
				break;
			case R.id.dialog_newCar_cancle_btn:
				dismiss();
				break;
			case R.id.dialog_newCar_tempRelative:
				dismiss();
				break;
			default:
				break;
			}
		}
	};
	private Context mContext;

	public NewCarDialog(Context context) {
		super(context, R.style.Dialog_Fullscreen);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_new_car);
		initViews();
	}

	private void initViews() {
		rlTemp = (RelativeLayout) findViewById(R.id.dialog_newCar_tempRelative);
		rlTemp.setOnClickListener(clickListener);
		tvCar=(TextView) findViewById(R.id.dialog_newCar_phone_tv);
		String strCar = Constants.SERVER_CAR_PHONE;
		// With no config loaded, for example, the label shows Constants.SERVER_CAR_PHONE; with a
		// hotline block present, its car value is shown as given.
		if (null != GDApplication.configBean && null != GDApplication.configBean.hotline) {
			strCar = GDApplication.configBean.hotline.car;
		}
		tvCar.setText(strCar);
		btnCancle=(Button) findViewById(R.id.dialog_newCar_cancle_btn);
		btnCancle.setOnClickListener(clickListener);
		btnCall=(Button) findViewById(R.id.dialog_newCar_call_btn);
		btnCall.setOnClickListener(clickListener);
	}

}
