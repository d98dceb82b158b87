/*
 * Shows a dialog whose message text can scroll inside its TextView and which closes when its OK
 * button is pressed; callers supply the text through setContent.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrono.app.R;

public class HomeRuleDialog extends Dialog {

	
	private Button btnOk;
	private TextView tvContent;
	private Context mContext;
	public HomeRuleDialog(Context context) {
		super(context, R.style.WAlertDialogTheme);
		mContext = context;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_home_rule);
		initViews();
	}

	private void initViews() {
		
		tvContent = (TextView) findViewById(R.id.dialog_message);
		// Scrolling movement lets long rule text scroll inside the view instead of being cut off
		// at its height.
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		btnOk = (Button) findViewById(R.id.dialog_button_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	/**
	 * Needs the dialog shown first, because tvContent is only assigned in onCreate and is null
	 * before that.
	 */
	public void setContent(String content){
		tvContent.setText(content);
	}

}
