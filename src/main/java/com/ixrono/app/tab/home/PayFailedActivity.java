/*
 * Screen for a failed payment. onCreate sets the layout and then runs init, which sets the title,
 * shows the top bar's back icon and attaches one shared click listener to three views. The
 * listener branches on the clicked view's id: the top-left icon closes the screen, the back button
 * only shows a toast, and retry shows a toast and then closes the screen.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.ToastUtil;

public class PayFailedActivity extends BaseActivity {

    private final String TAG = "PayFailedActivity";
    private Context context;

    @InjectView(R.id.act_payFail_back)
    Button btnBack;

    @InjectView(R.id.act_payFail_retry)
    Button btnRetry;

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init because init uses the bound views.
        setContentView(R.layout.act_pay_failed);
        // Kept for the toasts in the click listener, where this would refer to the anonymous
        // listener.
        context = this;
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("支付失败");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        btnBack.setOnClickListener(onClick);
        btnRetry.setOnClickListener(onClick);
    }

    /**
     * As a field initializer this listener exists once the activity is constructed, before
     * onCreate runs init and attaches it.
     */
    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_payFail_back:
                    // This branch only shows a toast; it neither closes the screen nor navigates.
                    ToastUtil.showShort(context, "返回首页");
                    break;
                case R.id.act_payFail_retry:
                    ToastUtil.showShort(context, "重新调起支付");
                    finish();
                    break;
            }
        }
    };

}
