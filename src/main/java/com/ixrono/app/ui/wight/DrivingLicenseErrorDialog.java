/*
 * Shows a fixed full-screen layout; its button and the surrounding relative layout both dismiss
 * it, and it keeps no state or callback.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixrono.app.R;

public class DrivingLicenseErrorDialog extends Dialog {

    public DrivingLicenseErrorDialog(Context context) {
        // Uses the Dialog_Fullscreen theme, like the other dialogs in this package.
        super(context, R.style.Dialog_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_driving_license_error);
        initViews();
    }

    private Button button;
    private RelativeLayout rlTemp;

    private void initViews() {
        rlTemp = (RelativeLayout) findViewById(R.id.dialog_drivingLicense_tempRelative);
        // Listeners can only be attached here, after setContentView in onCreate has created the
        // views.
        rlTemp.setOnClickListener(clickListener);
        button = (Button) findViewById(R.id.dialog_drivingLicense_btn);
        button.setOnClickListener(clickListener);
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Both ids fall through to dismiss; any other id is ignored.
                case R.id.dialog_drivingLicense_btn:
                case R.id.dialog_drivingLicense_tempRelative:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };


}
