/*
 * Builds and shows an update prompt with a title, the version read from GDApplication.versionBean,
 * a message that may hold links, and up to two buttons. The nested Builder collects texts,
 * listeners and a cancelable flag. create then inflates the layout and applies them in one pass,
 * and the Builder's show creates a dialog and shows it. The dialog's own show override sets the
 * window animation and sizes the window to a share of the screen width.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.GDApplication;

public class UpdatePrompDialog extends  Dialog {

	/**
	 * Window attributes are changed after super.show, once the window exists. A 1080-pixel-wide
	 * screen gives a dialog width of 918 (1080 × 0.85, truncated).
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

	public UpdatePrompDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private CharSequence message;
		private CharSequence title;

		private CharSequence positiveButtonText;
		private CharSequence negativeButtonText;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;

		private boolean cancelable = true;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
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

		public UpdatePrompDialog create() {
			final UpdatePrompDialog dialog = new UpdatePrompDialog(context, R.style.WAlertDialogTheme);
			View layout = LayoutInflater.from(context).inflate(
					R.layout.dialog_update_promp, null);
			dialog.setContentView(layout);
			TextView tv_title = (TextView) layout
					.findViewById(R.id.dialog_updatePromp_title);
			TextView tv_version = (TextView) layout
					.findViewById(R.id.dialog_updatePromp_version_tv);
			// GDApplication.versionBean must already be set when create runs, because it is read
			// here without a null check.
			tv_version.setText("更新版本："+GDApplication.versionBean.version);
			TextView tv_message = (TextView) layout
					.findViewById(R.id.dialog_updatePromp_message);

			Button sbtn_p = (Button) layout.findViewById(R.id.dialog_updatePromp_ok_btn);
			Button sbtn_n = (Button) layout
					.findViewById(R.id.dialog_updatePromp_cancle_btn);

			// LinkMovementMethod lets links inside the message text respond to taps.
			tv_message.setMovementMethod(LinkMovementMethod.getInstance());

			// One listener serves both buttons and tells them apart by view id. The caller's
			// listener, if any, runs before the dialog is dismissed. A button with no listener
			// just dismisses.
			View.OnClickListener btnListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int id = v.getId();
					if (id == R.id.dialog_updatePromp_ok_btn) {
						if (positiveButtonClickListener != null) {
							positiveButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_POSITIVE);
							dialog.dismiss();
						} else {
							dialog.dismiss();
						}
					}
					if (id == R.id.dialog_updatePromp_cancle_btn) {
						if (negativeButtonClickListener != null) {
							negativeButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
							dialog.dismiss();
						} else {
							dialog.dismiss();
						}
					}
				}
			};

			if (title != null) {
				tv_title.setText(title);
			}
			if (message != null) {
				tv_message.setText(message);
			}

			// A button with null text is hidden entirely and never gets the click listener, so any
			// listener set for it is never called.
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
			dialog.setContentView(layout);
			// The single cancelable flag controls both outside taps and the back key.
			dialog.setCanceledOnTouchOutside(cancelable);
			dialog.setCancelable(cancelable);
			return dialog;
		}

		/**
		 * Builds a new dialog on each call; the Builder keeps no reference to it.
		 */
		public UpdatePrompDialog show() {
			UpdatePrompDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}
}
