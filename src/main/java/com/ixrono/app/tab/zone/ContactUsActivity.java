/*
 * Shows a hotline number and wires it and a back icon to one click handler. The layout is set
 * before init, which uses the injected views. The number comes from a constant unless the
 * application's config bean and its hotline are both non-null, in which case hotline.app is shown.
 * Tapping the back icon finishes the activity, and tapping the number calls DeviceInfo.call.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.DeviceInfo;

/**
 * Shows the customer service hotline and calls it on tap.
 */
public class ContactUsActivity extends BaseActivity {
    private final String TAG = ContactUsActivity.class.getSimpleName();

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;

    @InjectView(R.id.act_contactUs_tv_call)
    TextView tvCall;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contact_us);
        context = this;
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);

        setTopBarTitle(R.string.contact_us_title);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);

        String strPhone= Constants.SERVER_CAR_PHONE;
        // The config value replaces the constant only when both configBean and hotline are
        // non-null.
        if (GDApplication.configBean!=null && GDApplication.configBean.hotline!=null){
            strPhone=GDApplication.configBean.hotline.app;
        }

        tvCall.setText(strPhone);
        tvCall.setOnClickListener(onClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs analytics event "20018" each time the screen resumes, not just on first creation.
        MobclickAgent.onEvent(this, "20018");
    }

    /**
     * Both clickable views share this handler and are told apart by view id in singleClick.
     */
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_contactUs_tv_call:
                    // Receives the stored activity context and 0, not strPhone.
                    DeviceInfo.call(context, 0);
                    break;
                default:
                    break;
            }
        }
    };


}
