/*
 * Collects a verification code for an order. It shows the phone number, requests a code through
 * OrderHttpImp.getPayVerfyCode, and makes the typed code available to the caller. A request starts
 * a 180-second countdown that disables the request label and writes the seconds left into it. When
 * the countdown ends, or the request fails, reSetTimer makes the label clickable again.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.ui.wight.timer.MyCountDownTimer;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

public class InputVerifyCodeDialog extends Dialog {

	TextView tvPhoneNum;
	EditText edtCode;
	TextView tvGetCode;
	Button btnOk;
	Button btnCancel;
	String strPhoneNum;
	String strOrderCode;
	private Context mContext;

	public InputVerifyCodeDialog(Context context,String strPhone,String orderCode) {
		super(context, R.style.Dialog_Fullscreen);
		mContext = context;
		strPhoneNum = strPhone;
		strOrderCode = orderCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_input_verify_code);
		initViews();
	}
	
	private void initViews() {
		tvPhoneNum = (TextView)findViewById(R.id.dialog_inputCode_tv_phone);
		tvPhoneNum.setText(strPhoneNum);
		
		edtCode = (EditText)findViewById(R.id.dialog_inputCode_edt_code);
		tvGetCode = (TextView)findViewById(R.id.dialog_inputCode_tv_time);
		tvGetCode.setOnClickListener(clickListener);
		tvGetCode.setText("发送验证码");
		
		btnOk = (Button)findViewById(R.id.button_ok);
		btnCancel = (Button)findViewById(R.id.button_cancel);
		btnCancel.setOnClickListener(clickListener);
		// Runs 180000 ms with 1000 ms ticks. The callback gets the time left as text, and a null
		// or empty string marks the end, which restores the label.
		myTimer = new MyCountDownTimer(180000, 1000, new MyCountDownTimer.TimerCallback() {
			@Override
			public void back(String timerStr) {
				if(StringUtil.isNull(timerStr)){
					reSetTimer();
				}else{
					String strTimer = timerStr + "s";
					tvGetCode.setText(strTimer);
				}
			}
		});
	}
	
	

	private MyCountDownTimer myTimer;
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_inputCode_tv_time:
				getCode();
				break;
			case R.id.button_cancel:
				dismiss();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * The OK button has no behaviour of its own here, so the caller supplies it. btnOk stays null
	 * until onCreate, so call this only after show(); the same holds for getVerifyCode.
	 */
	public void setOnBtnOkClickListener(View.OnClickListener clickListener){
		btnOk.setOnClickListener(clickListener);
	}
	
	public String getVerifyCode(){
		return edtCode.getText().toString();
	}
	
	
	
	private void reSetTimer(){
		tvGetCode.setText("重新获取");
		tvGetCode.setEnabled(true);
		tvGetCode.setTextColor(mContext.getResources().getColor(R.color.color_3987ff));
	}
	
	private void startTimer() {
		myTimer.start();
		tvGetCode.setEnabled(false);
		tvGetCode.setTextColor(mContext.getResources().getColor(R.color.color_666666));
	}
	
	/**
	 * The timer starts before the request, so the label is disabled at once and cannot be tapped
	 * again while the request runs. On failure the server message is toasted and the countdown is
	 * cancelled and reset.
	 */
	private void getCode() {
		startTimer();
		OrderHttpImp.getPayVerfyCode(strOrderCode, new HttpResultCallback() {
			
			@Override
			public void onSuccess(Object response) {
				ToastUtil.showShort(mContext, "发送验证码成功");
			}
			
			@Override
			public void onFailure(int code, String msg) {
				ToastUtil.showShort(mContext, msg);
				myTimer.cancel();
				reSetTimer();
			}
		});
	}
	

}
