/*
 * Runs the phone-number login screen: the user enters a number, requests a verification code, then
 * submits the number and code to log in. TextWatchers on the phone and code fields toggle the
 * enabled state and background of the get-code and login buttons. The timerStart flag, shared by
 * the phone watcher, getCode, reSetTimer and mHandler, keeps get-code disabled during a countdown.
 * getCode starts the MyTimer countdown before its request, and reSetTimer undoes it if the request
 * fails. A successful login stores the number, binds the push client id, posts two EventBus events
 * and finishes with result code 1001.
 */
package com.ixrono.app.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.igexin.sdk.PushManager;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.VerCodeBean;
import com.ixrono.app.datacenter.bean.eventbus.MessageReadStatusChange;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.LoginHttpImp;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.timer.MyTimer;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivity {
    private final String TAG = LoginActivity.class.getSimpleName();

    @InjectView(R.id.act_login_btn_getcode)
    Button btnGetCode;
    @InjectView(R.id.act_login_btn)
    Button btnLogin;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_login_phone_et)
    EditText etPhone;
    @InjectView(R.id.act_login_code_et)
    EditText etVerCode;
    @InjectView(R.id.act_login_people_et)
    EditText etRecPhone;// 推荐人手机号
    @InjectView(R.id.act_login_protocol)
    TextView tvProtocol;

    private Context context;

    private MyTimer mTimer; // 自定义倒计时
    /**
     * Set true in getCode and cleared by reSetTimer or the handler's end case; while true, the
     * phone watcher keeps get-code disabled.
     */
    private boolean timerStart; // 判断是否正在倒计时
    private String showTimer;
    /**
     * The msg.what values mHandler handles: START carries a millisecond value in msg.obj that is
     * shown as seconds, and END ends the countdown.
     */
    private static final int REGISTER_MSG_TIMER_START = 0x01;
    private static final int REGISTER_MSG_TIMER_END = 0x02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_main);
        // Assigned before init because init and the listeners it installs load drawables through
        // context.
        context = this;
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("");
        showTopBarLeftImg(imgLeft);
        setTopBarDividerShow(false);
        imgLeft.setImageResource(R.mipmap.icon_close);

        imgLeft.setOnClickListener(onClick);
        btnLogin.setOnClickListener(onClick);
        btnGetCode.setOnClickListener(onClick);
        tvProtocol.setOnClickListener(onClick);

        // Both buttons start disabled with the disabled-look drawable; the watchers below enable
        // them once the fields have text.
        btnGetCode.setEnabled(false);
        btnGetCode.setBackground(context.getResources().getDrawable(R.drawable.shap_corners_getcode_enable));
        btnLogin.setEnabled(false);
        btnLogin.setBackground(context.getResources().getDrawable(R.drawable.shap_corners_getcode_enable));

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit of the phone number: non-empty text enables get-code
                // unless a countdown is running, and recomputes the login button.
                if (checkInputPhone()) {
                    if (!timerStart) {
                        btnGetCode.setEnabled(true);
                        btnGetCode.setBackground(context.getResources().getDrawable(R.drawable.shap_corners_getcode));
                    } else {
                        btnGetCode.setEnabled(false);
                        btnGetCode.setBackground(context.getResources().getDrawable(R.drawable.shap_corners_getcode_enable));
                    }
                    setLoginBtn();
                } else {
                    btnGetCode.setEnabled(false);
                    btnGetCode.setBackground(context.getResources().getDrawable(R.drawable.shap_corners_getcode_enable));
                }
            }
        });
        etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the code recomputes the login button from both fields, e.g. typing
                // "1" with a number already present enables it.
                setLoginBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // mHandler is a field initializer, so it already exists when it is passed here; its two
        // message cases drive the text on the get-code button.
        mTimer = new MyTimer(60000, 1000, mHandler);
    }

    private void setLoginBtn() {
        // Login is enabled only when both the code and the phone text pass StringUtil.isNull;
        // format checks are left to goLogin.
        if (!StringUtil.isNull(etVerCode.getText().toString()) && checkInputPhone()) {
            btnLogin.setBackground(context.getResources().getDrawable(R.drawable.shap_corners_getcode));
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
            btnLogin.setBackground(context.getResources().getDrawable(R.drawable.shap_corners_getcode_enable));
        }
    }

    /**
     * 判断输入手机号有效性
     */
    private boolean checkInputPhone() {
        // Only presence is tested here; the 11-character and checkMobile rules are applied in
        // getCode and goLogin.
        String strPhone = etPhone.getText().toString();
        return !StringUtil.isNull(strPhone);
    }

    /**
     * 显示倒计时
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REGISTER_MSG_TIMER_START:
                    // msg.obj is parsed as a long and divided by 1000 with integer division, e.g.
                    // 59000 and 59999 both show as "59s".
                    showTimer = Long.parseLong(msg.obj.toString()) / 1000 + "";
                    btnGetCode.setText(showTimer + "s");
                    break;
                case REGISTER_MSG_TIMER_END:
                    // Clearing the flag lets the phone watcher enable get-code again on later
                    // edits; the button is also re-enabled directly here.
                    timerStart = false;
                    btnGetCode.setText("重新获取");
                    btnGetCode.setEnabled(true);
                    btnGetCode.setBackground(context.getResources().getDrawable(R.drawable.shap_corners_getcode));
                    break;
            }
        }
    };

    /**
     * 重新设置获取验证码
     */
    private void reSetTimer() {
        // Undoes what getCode set up before its request: it cancels the countdown and restores the
        // enabled get-code button and the flag.
        mTimer.cancel();
        btnGetCode.setText("重新获取");
        btnGetCode.setBackground(context.getResources().getDrawable(R.drawable.shap_corners_getcode));
        btnGetCode.setEnabled(true);
        timerStart = false;
    }

    /**
     * 获取验证码
     */
    private void getCode(String phone) {
        if (phone.isEmpty()) {
            ToastUtil.showShort(context, "请输入手机号");
        } else if (phone.length() < 11 | !CheckUtil.checkMobile(phone)) {
            // Reached when the number is shorter than 11 characters or CheckUtil.checkMobile
            // rejects it.
            ToastUtil.showShort(context, "请输入正确的手机号");
        } else {
            etVerCode.requestFocus();
            etVerCode.setFocusable(true);

            // The countdown starts and the button is disabled before the network call, so further
            // taps on get-code do nothing while it runs.
            mTimer.start();
            timerStart = true;
            btnGetCode.setEnabled(false);
            btnGetCode.setBackground(context.getResources().getDrawable(R.drawable.shap_corners_getcode_enable));

            LoginHttpImp.getVerify(phone, 0, new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    VerCodeBean bean = (VerCodeBean) response;
                    ToastUtil.showShort(context, "发送验证码成功");
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    ToastUtil.showShort(context, errMsg);
                    // On failure the countdown is cancelled, so the user can request a code again
                    // at once.
                    reSetTimer();
                }
            });
        }
    }

    /**
     * 用户登录
     */
    private void goLogin(final String phone, String code, String recPhone) {
        // The checks run in order and stop at the first failure with a toast: empty phone,
        // checkMobile, empty code, then a code shorter than 4 characters, e.g. "123" is rejected
        // but "1234" goes on.
        if (phone.isEmpty()) {
            ToastUtil.showShort(context, "请输入手机号");
        } else if (!CheckUtil.checkMobile(phone)) {
            ToastUtil.showShort(context, "请输入正确的手机号");
        } else if (code.isEmpty()) {
            ToastUtil.showShort(context, "请输入验证码");
        } else if (code.length() < 4) {
            ToastUtil.showShort(context, "请输入正确的验证码");
        } else {
            // The progress display opened here is dismissed in onFailure; on success the activity
            // finishes instead.
            showProgress("登录中");
            LoginHttpImp.goLogin(phone, code, recPhone, "", new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    ToastUtil.showShort(context, "登录成功");
                    UserManager.saveUserMobile(phone);

                    //绑定推送id
                    String cid = PushManager.getInstance().getClientid(context);
                    // Binding is skipped when getClientid returns a value that StringUtil.isNull
                    // treats as empty.
                    if (!StringUtil.isNull(cid)) {
                        UserManager.bindPushCid(cid);
                    }

                    // Posts UserStatusChange(true) and MessageReadStatusChange to subscribers
                    // elsewhere, then sets result code 1001 for the caller before closing.
                    EventBus.getDefault().post(new UserStatusChange(true));
                    EventBus.getDefault().post(new MessageReadStatusChange());
                    setResult(1001);
                    finish();
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    ToastUtil.showShort(context, errMsg);
                    disProgress();
                }
            });
        }
    }

    /**
     * Dispatches by the clicked view's id; all four views wired in init share this one listener.
     */
    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {

            switch (v.getId()) {
                case R.id.act_login_btn_getcode:
                    getCode(etPhone.getText().toString());
                    break;
                case R.id.act_login_btn:
                    // etRecPhone is not read here; an empty string is sent as recPhone.
                    goLogin(etPhone.getText().toString(), etVerCode.getText().toString(), "");
                    break;
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_login_protocol:
                    Bundle bundle = new Bundle();
                    // Opens WebViewActivity with a bundle whose int extra "type" is 4.
                    bundle.putInt("type", 4);
                    ActivityManager.getInstance().startActivity(context, WebViewActivity.class, bundle);
                    break;
            }
        }
    };
}
