/*
 * Shows a notice that account features have moved to an official account, and helps the user
 * follow it. init sets the top bar, wires the back and confirm views to one handler, and builds
 * the notice with the account name coloured. Confirm copies that name and then launches an
 * external app's main screen, showing a toast instead when that app is not installed.
 */
package com.ixrono.app.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

/**
 * 其它登录方式
 */
public class LoginOtherActivity extends BaseActivity {
    public static final String TAG = LoginOtherActivity.class.getSimpleName();
    /**
     * The account name that is highlighted in the notice and passed to StringUtil.copy.
     */
    private static final String JIN_GU_BANG_GONG_ZHONG_HAO = "demo_official_account";

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft; //返回

    @InjectView(R.id.tv_desc)
    TextView tv_desc;

    @InjectView(R.id.act_enter_sure)
    TextView act_enter_sure;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_login_other);

        this.mContext = this;

        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("风火轮");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        act_enter_sure.setOnClickListener(onClick);


        // Colours each match of the account name inside the notice with color_fcb16d.
        tv_desc.setText(StringUtil.matcherSearchText(this, R.color.color_fcb16d, "因业务调整，您的账户功能已迁移到金箍棒保险公众号（" + JIN_GU_BANG_GONG_ZHONG_HAO + "），请关注公众号使用。", JIN_GU_BANG_GONG_ZHONG_HAO));

    }

    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_enter_sure:
                    // The name is copied before the launch attempt, so it is still handed over
                    // when the app is missing.
                    StringUtil.copy(mContext, JIN_GU_BANG_GONG_ZHONG_HAO);
                    getWechatApi();
                    break;
            }
        }
    };

    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets the app's launcher activity explicitly. NEW_TASK lets it open in its own
            // task. A missing package surfaces as ActivityNotFoundException, which is answered
            // with a toast.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(mContext,
                    "检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
