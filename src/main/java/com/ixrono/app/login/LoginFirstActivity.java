/*
 * Handles the first login step: it validates the entered phone number, requests a verification
 * code, and on success opens LoginMainActivity with the number and the server's registration flag.
 * A failure with code 40001 opens LoginOtherActivity instead. Tapping the protocol text opens
 * WebViewActivity. Any UserStatusChange event finishes the screen with result 1001.
 */
package com.ixrono.app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.bean.VerCodeBean;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.LoginHttpImp;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.ui.wight.ClearEditText;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 功能：登录流程第一步
 */

public class LoginFirstActivity extends BaseActivity {
    public static final String TAG = LoginFirstActivity.class.getSimpleName();
    @InjectView(R.id.act_loginFirst_close_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_loginFirst_phone_et)
    ClearEditText etPhone;
    @InjectView(R.id.act_loginFirst_next_btn)
    Button btnNext;
    @InjectView(R.id.act_loginFirst_protocol_tv)
    TextView tvProtocol;
    /**
     * Assigned in onCreate, then used for toasts, intents and the spannable text. It is null
     * before onCreate runs.
     */
    private Context context = null;

    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_loginFirst_close_iv:
                    finish();
                    break;
                case R.id.act_loginFirst_next_btn:
                    getCode(etPhone.getText().toString());
                    break;
                case R.id.act_loginFirst_protocol_tv:
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 4);//4代表用户协议
                    ActivityManager.getInstance().startActivity(context, WebViewActivity.class, bundle);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_first);
        context = this;
        init(this);
    }


    @Override
    protected void init(Activity activity) {
        super.init(activity);
        imgLeft.setOnClickListener(onClick);
        btnNext.setOnClickListener(onClick);
        // Builds the protocol line from a plain prefix, a part coloured with color_3987ff and an
        // empty suffix. The whole TextView is the click target.
        tvProtocol.setText(StringUtil.getSpannableStr(context,
                "注册/登录表示您同意",
                "《风火轮用户协议》",
                "", R.color.color_3987ff
        ));
        tvProtocol.setOnClickListener(onClick);
    }

    /**
     * 获取验证码
     */
    private void getCode(final String phone) {
        // Checks run in order: null or empty, then length other than exactly 11, then
        // CheckUtil.checkMobile. The last two show the same message.
        if (StringUtil.isNull(phone)) {
            ToastUtil.showShort(context, "请输入手机号");
        } else if (phone.length() != 11) {
            ToastUtil.showShort(context, "请输入正确的手机号");
        } else if (!CheckUtil.checkMobile(phone)) {
            ToastUtil.showShort(context, "请输入正确的手机号");
        } else {
            // The progress is hidden first in both callbacks, whatever else happens next.
            showProgress("");
            LoginHttpImp.getVerify(phone, 0, new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    disProgress();
                    // The response is cast to VerCodeBean. When it is null, nothing beyond hiding
                    // the progress happens.
                    VerCodeBean bean = (VerCodeBean) response;
                    //发送验证码成功，跳转至登录页面
                    if (bean != null) {
                        Intent intent = new Intent(context, LoginMainActivity.class);
                        intent.putExtra("phone", phone);
                        // already_register is passed on under the key "userRegister" so the next
                        // screen receives the server's registration flag.
                        intent.putExtra("userRegister", bean.already_register);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    disProgress();
                    ToastUtil.showShort(context, errMsg);
                    // After the error toast, 40001 is the only failure code that also navigates,
                    // opening LoginOtherActivity.
                    if (code == 40001) {
                        //错误码 40001 时跳转至其他登录方式页面
                        Intent intent = new Intent(LoginFirstActivity.this, LoginOtherActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    //用户登录状态变化时关闭当前页面返回
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginStatusChanged(UserStatusChange userStatusChange) {
        // Runs on the main thread for any UserStatusChange, whatever status it carries. It always
        // returns result 1001 to the caller.
        setResult(1001);
        finish();
    }
}
