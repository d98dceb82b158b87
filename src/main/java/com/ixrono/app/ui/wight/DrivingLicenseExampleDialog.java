/*
 * Shows a fixed full-screen example layout that dismisses when its close image is tapped.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixrono.app.R;

public class DrivingLicenseExampleDialog extends Dialog {

    public DrivingLicenseExampleDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_driving_license_example);
        initViews();
    }

    private ImageView ivClose;

    private void initViews() {
        // findViewById works only because onCreate called setContentView first.
        ivClose = (ImageView) findViewById(R.id.dialog_drivingLicense_close_iv);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
