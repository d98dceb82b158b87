/*
 * Shows a full-screen dialog with two service hotlines and lets the user place a call or close it.
 * The constructor keeps the context, and onCreate inflates the layout. initViews then wires one
 * shared click listener to four views and fills both number labels from the loaded config, or from
 * constants when the config is absent. The car layout calls DeviceInfo.call with 1 and the insurer
 * layout with 2. The close icon or the temp layout dismisses the dialog.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.utils.DeviceInfo;

/**
 * "拨打客服电话"窗体
 * 
 */
public class CustomServiceDialog extends Dialog {

	private ImageView ivClose;
	private RelativeLayout rlTemp;
	private RelativeLayout rlCarService;
	private LinearLayout llInsureService;
	private TextView tvCar;
	private TextView tvPro;
	/**
	 * One listener routes every click by view id; it reads mContext only when a click arrives, so
	 * assigning mContext in the constructor, after field initialisation, is early enough.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_customService_carLayout:
				// Unlike NewCarDialog, the dialog stays open after a call is placed here, so the
				// user can still pick the other line.
				DeviceInfo.call(mContext, 1);
				break;
			case R.id.dialog_customService_close_iv:
				dismiss();
				break;
			case R.id.dialog_customService_insurerLayout:
				DeviceInfo.call(mContext, 2);
				break;
			case R.id.dialog_customService_tempLayout:
				dismiss();
				break;
			default:
				break;
			}
		}
	};
	private Context mContext;

	public CustomServiceDialog(Context context) {
		super(context, R.style.Dialog_Fullscreen);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_custom_service);
		initViews();
	}

	private void initViews() {
		rlTemp = (RelativeLayout) findViewById(R.id.dialog_customService_tempLayout);
		rlTemp.setOnClickListener(clickListener);
		ivClose = (ImageView) findViewById(R.id.dialog_customService_close_iv);
		ivClose.setOnClickListener(clickListener);
		rlCarService = (RelativeLayout) findViewById(R.id.dialog_customService_carLayout);
		rlCarService.setOnClickListener(clickListener);
		llInsureService = (LinearLayout) findViewById(R.id.dialog_customService_insurerLayout);
		llInsureService.setOnClickListener(clickListener);
		tvPro = (TextView) findViewById(R.id.dialog_customService_pro_tv);
		tvCar=(TextView) findViewById(R.id.dialog_customService_car_tv);
		String strCar = Constants.SERVER_CAR_PHONE;
		// The constant is kept only when the config or its hotline block is missing; otherwise the
		// configured value is shown as given, and the life-insurance label below follows the same
		// rule.
		if (null != GDApplication.configBean && null != GDApplication.configBean.hotline) {
			strCar = GDApplication.configBean.hotline.car;
		}
		tvCar.setText("车险：" +strCar);
		String strPro = Constants.SERVER_PRODUCT_PHONE;
		if (null != GDApplication.configBean && null != GDApplication.configBean.hotline) {
			strPro = GDApplication.configBean.hotline.product;
		}
		tvPro.setText("寿险：" + strPro);
	}
}
