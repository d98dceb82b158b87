/*
 * General alert dialog with an optional title, message, close view and up to two buttons, plus a
 * hook that fires whenever the dialog is dismissed. The nested Builder stores settings, create
 * inflates the layout and applies them, and show creates a dialog and displays it only if the
 * Activity is alive. The Builder keeps the last dialog it created, so its dismiss closes that one.
 * Every dismiss path, whether from the buttons, the close view or elsewhere, goes through the
 * overridden dismiss and so reaches the dismiss callback.
 */
package com.ixrono.app.ui.wight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixrono.app.R;

public class WAlertDialog extends Dialog {

	private OnDialogDismissCallBack dismissCallBack;

	/**
	 * Window size is set after super.show, once the window exists. A 720-pixel-wide screen gives a
	 * width of 612.
	 */
	@Override
	public void show() {
		super.show();
		this.getWindow().setWindowAnimations(R.style.AlertAnim);
		WindowManager m = this.getWindow().getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
		getWindow().setAttributes(p);
	}

	public WAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public void onDismissCallBack(OnDialogDismissCallBack callBack) {
		this.dismissCallBack = callBack;
	}

	public static interface OnDialogDismissCallBack {
		void dismiss();
	}

	/**
	 * The callback runs after the dialog is dismissed, and only if one was set through
	 * onDismissCallBack.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if (dismissCallBack != null) {
			dismissCallBack.dismiss();
		}
	}


	public static class Builder {
		private Context context;
		private CharSequence message;
		private boolean showClose;
		private CharSequence title;
		private CharSequence positiveButtonText;
		private CharSequence negativeButtonText;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;

		/**
		 * Three flags default to true. cancelable and cancelAble both feed setCancelable in
		 * create, and canceledOnTouchOutside governs taps outside the dialog.
		 */
		private boolean cancelable = true;
		private boolean canceledOnTouchOutside = true;
		private boolean cancelAble = true;

		WAlertDialog dialog;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setTitleText(String message){
			this.title = message;
			return this;
		}

		public Builder setShowClose(boolean isClose){
			this.showClose = isClose;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
			this.canceledOnTouchOutside = isCanceledOnTouchOutside;
			return this;
		}

		public Builder setPositiveButton(CharSequence text,
				OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(CharSequence text,
				OnClickListener listener) {
			this.negativeButtonText = text;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setCancel(boolean flag) {
			this.cancelAble = flag;
			return this;
		}

		public WAlertDialog create() {
			dialog = new WAlertDialog(context, R.style.WAlertDialogTheme);

            View layout = LayoutInflater.from(context).inflate(
                R.layout.dialog_promp, null);
			dialog.setContentView(layout);
			TextView tv_title = (TextView) layout.findViewById(R.id.g_alert_dialog_title);
			TextView tv_message = (TextView) layout.findViewById(R.id.g_alert_dialog_message);
			TextView tv_close = (TextView) layout.findViewById(R.id.g_alert_dialog_close);
			Button sbtn_p = (Button) layout.findViewById(R.id.button_ok);
			Button sbtn_n = (Button) layout.findViewById(R.id.button_cancel);

			tv_message.setMovementMethod(LinkMovementMethod.getInstance());

			// A later call in create replaces this setting with setCancelable(cancelAble), so the
			// value from setCancel is the one that stays.
			dialog.setCancelable(cancelable);

			// The buttons and the close view share this listener and are told apart by id. The
			// caller's listener runs before dismiss, and a button without one just dismisses.
			View.OnClickListener btnListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int id = v.getId();
					if (id == R.id.button_ok) {
						if (positiveButtonClickListener != null) {
							positiveButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_POSITIVE);
							dialog.dismiss();
						} else {
							dialog.dismiss();
						}
					}
					if (id == R.id.button_cancel) {
						if (negativeButtonClickListener != null) {
							negativeButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
							dialog.dismiss();
						} else {
							dialog.dismiss();
						}
					}
					if(id == R.id.g_alert_dialog_close){
						dialog.dismiss();
					}
				}
			};
			if (positiveButtonText != null) {
				sbtn_p.setText(positiveButtonText);
				sbtn_p.setOnClickListener(btnListener);
			} else {
				sbtn_p.setVisibility(View.GONE);
			}
			if (negativeButtonText != null) {
				sbtn_n.setText(negativeButtonText);
				sbtn_n.setOnClickListener(btnListener);
			} else {
				sbtn_n.setVisibility(View.GONE);
			}

			// The title row shows only for non-empty text. The message row hides only when the
			// message is null, so an empty message still takes up its row.
			if (!TextUtils.isEmpty(title)) {
				tv_title.setVisibility(View.VISIBLE);
				tv_title.setText(title);
			} else {
				tv_title.setVisibility(View.GONE);
			}
			if (showClose) {
				tv_close.setVisibility(View.VISIBLE);
				tv_close.setOnClickListener(btnListener);
			} else {
				tv_close.setVisibility(View.GONE);
			}
			if (message != null) {
				tv_message.setText(message);
			}else {
				tv_message.setVisibility(View.GONE);
			}
			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			dialog.setCancelable(cancelAble);
			return dialog;
		}

		/**
		 * context must be an Activity because of the cast. If the Activity is finishing, the
		 * dialog is still built and returned, but it is not shown.
		 */
		public WAlertDialog show() {
			WAlertDialog gDialog = create();
			if (!((Activity) context).isFinishing()&& !gDialog.isShowing()) {
				gDialog.show();
			}
			return gDialog;
		}


		/**
		 * Closes only the dialog from the most recent create; before any create it does nothing.
		 */
		public void dismiss(){
			if(dialog != null){
				dialog.dismiss();
			}
			
		}

	}
}
