/*
 * Builds a dialog with a verification-code field and OK/cancel buttons. Callers set an OK listener
 * on the Builder, then call show or create. create inflates the layout, binds the listener and
 * keeps the dialog and text field, so the caller's listener can read getVerifyCode and close it
 * through dismiss. The dialog's own show sizes the window to three quarters of the screen width.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.ixrono.app.R;
import com.ixrono.app.utils.InputToolUtil;

public class InputVerifyDialog extends Dialog {

	public InputVerifyDialog(Context context, int theme) {
		super(context, theme);
	}

	public interface OnDialogDismissCallBack {
		public void dismiss();
	}

	public static class Builder {
		private Context context;
		EditText edtCode;

		private View.OnClickListener okClickListener;

		InputVerifyDialog dialog;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Must be called before create or show, since the listener is attached to the OK button
		 * only inside create.
		 */
		public void setOnOkClickListener(View.OnClickListener listener) {
			this.okClickListener = listener;
		}

		public InputVerifyDialog create() {
			dialog = new InputVerifyDialog(context,
					R.style.WAlertDialogTheme);
			View layout = LayoutInflater.from(context).inflate(
					R.layout.dialog_input_verify, null);
			dialog.setContentView(layout);
			edtCode=(EditText) layout.findViewById(R.id.dialog_inputVerifyCode_edt_code);
			
			if (okClickListener != null) {
				layout.findViewById(R.id.button_ok).setOnClickListener(okClickListener);
			}
			layout.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dismiss();
						}
					});
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Hides the keyboard from the code field before closing; this and getVerifyCode need
		 * create to have run first, or both fields are still null.
		 */
		public void dismiss() {
			InputToolUtil.HideKeyboard(edtCode);
			dialog.dismiss();
		}

		public String getVerifyCode() {
			return edtCode.getText().toString();
		}

		public InputVerifyDialog show() {
			InputVerifyDialog dialog = this.create();
			dialog.show();
			return dialog;
		}
	}

	@Override
	public void show() {
		super.show();
		getWindow().setWindowAnimations(R.style.AlertAnim);
		WindowManager m = getWindow().getWindowManager();
		Display display = m.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Applied after super.show so the window is already attached; a 1080-pixel-wide display
		// gives 810, and the cast truncates any fraction.
		params.width = (int) (display.getWidth() * 0.75); // 设置对话框宽度为屏幕宽度的0.75倍
		getWindow().setAttributes(params);
	}

}
