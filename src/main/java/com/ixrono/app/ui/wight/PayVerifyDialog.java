/*
 * Builds a non-cancelable dialog for entering an SMS code sent to the given phone for the given
 * order, tied to PayTypeSelectActivity. The Builder holds the phone, the order code and a
 * 60-second MyTimer bound to its Handler. create inflates the layout, shows the prompt with the
 * phone, and binds the OK, cancel and get-code buttons. Get-code disables its button, shows
 * progress and requests a code. On success the countdown starts and the Handler renders it on the
 * button until the end message re-enables it. On failure the timer is cancelled and the button is
 * re-enabled at once. show widens the window to three quarters of the screen.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.tab.home.PayTypeSelectActivity;
import com.ixrono.app.ui.wight.timer.MyTimer;
import com.ixrono.app.utils.AllCapTransformationMethod;
import com.ixrono.app.utils.InputToolUtil;
import com.ixrono.app.utils.ToastUtil;

public class PayVerifyDialog extends Dialog {

	public PayVerifyDialog(Context context, int theme) {
		super(context, theme);
	}

	public interface OnDialogDismissCallBack {
		public void dismiss();
	}

	/**
	 * The context must be a PayTypeSelectActivity: the cancel button and the code request cast it
	 * in order to call finish, showProgress and disProgress.
	 */
	public static class Builder {
		private Context context;
		EditText edtCode;
		String orderCode;
		String phone;
		TextView tvPhone;
		Button btnGetVerify;
		private String showTimer;
		private View.OnClickListener okClickListener;
		private MyTimer mTimer;

		public Builder(Context context, String phone,
				String orderCode) {
			this.context = context;
			this.phone = phone;
			this.orderCode = orderCode;
		}

		PayVerifyDialog dialog;

		private static final int REGISTER_MSG_TIMER_START = 1;
		private static final int REGISTER_MSG_TIMER_END = 2;

		/**
		 * Created without a looper, so it runs on the thread that built the Builder. START
		 * messages carry the remaining milliseconds in obj, shown as whole seconds; for example,
		 * 59999 ms gives "59s". END restores the label and enables the button.
		 */
		private Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case REGISTER_MSG_TIMER_START:
					long millisUntilFinished = Long.parseLong(msg.obj
							.toString());
					showTimer = "" + millisUntilFinished / 1000;
					btnGetVerify.setText(showTimer + "s");
					break;
				case REGISTER_MSG_TIMER_END:
					btnGetVerify.setText("重新获取");
					btnGetVerify.setEnabled(true);
					break;
				default:
					break;
				}
			}
		};

		public void setOnOkClickListener(View.OnClickListener listener) {
			this.okClickListener = listener;
		}

		public PayVerifyDialog create() {
			// Each create makes a new timer of 60000 ms total with 1000 ms steps, reporting
			// through mHandler.
			mTimer = new MyTimer(60000, 1000, mHandler);

			dialog = new PayVerifyDialog(context,
					R.style.WAlertDialogTheme);
			View layout = LayoutInflater.from(context).inflate(
					R.layout.dialog_pay_input_verify, null);
			dialog.setContentView(layout);
			edtCode = (EditText) layout
					.findViewById(R.id.dialog_payVerify_code_et);
			edtCode.setTransformationMethod(new AllCapTransformationMethod());
			tvPhone = (TextView) layout
					.findViewById(R.id.dialog_payVerify_phone_tv);
			btnGetVerify = (Button) layout
					.findViewById(R.id.dialog_payVerify_btn_getVerfy);
			StringBuilder sbPhone = new StringBuilder();
			sbPhone.append("请输入手机").append(phone).append("\n")
					.append("收到的短信验证码");
			tvPhone.setText(sbPhone.toString());
			// Only a listener set before create is attached to the OK button.
			if (okClickListener != null) {
				layout.findViewById(R.id.dialog_payVerify_btn__ok)
						.setOnClickListener(okClickListener);
			}
			layout.findViewById(R.id.dialog_payVerify_btn_cancel)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dismiss();
							((PayTypeSelectActivity) context).finish();
						}
					});
			
			btnGetVerify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						sendPayVerify();
				}
			});
			// With cancel disabled, the back key does not close the dialog, so the cancel button
			// is the only exit, and it also finishes the activity.
			dialog.setCancelable(false);
			dialog.setContentView(layout);
			return dialog;
		}

		public void dismiss() {
			InputToolUtil.HideKeyboard(edtCode);
			dialog.dismiss();
		}

		public String getVerifyCode() {
			return edtCode.getText().toString();
		}

		public PayVerifyDialog show() {
			PayVerifyDialog dialog = create();
			dialog.show();
			return dialog;
		}
		
		private void reSetTimer() {
			mTimer.cancel();
			btnGetVerify.setText("重新获取");
			btnGetVerify.setEnabled(true);
		}
		private void sendPayVerify() {
			((PayTypeSelectActivity) context)
			.showProgress("发送中...");
			// Disabled before the request so repeated taps cannot send several codes; it is
			// enabled again by the END message or, on failure, by reSetTimer.
			btnGetVerify.setEnabled(false);
			OrderHttpImp.getPayVerfyCode(orderCode, new HttpResultCallback() {
				@Override
				public void onSuccess(Object response) {
					((PayTypeSelectActivity) context)
							.disProgress();
					mTimer.start();
					ToastUtil.showShort(context, "获取验证码成功");
				}

				@Override
				public void onFailure(int code, String errMsg) {
					((PayTypeSelectActivity) context)
							.disProgress();
					reSetTimer();
					ToastUtil.showShort(context, errMsg);
				}
			});
		}
	}

	@Override
	public void show() {
		super.show();
		getWindow().setWindowAnimations(R.style.AlertAnim);
		WindowManager m = getWindow().getWindowManager();
		Display display = m.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = (int) (display.getWidth() * 0.75); // 设置对话框宽度为屏幕宽度的0.75倍
		getWindow().setAttributes(params);
	}

}
