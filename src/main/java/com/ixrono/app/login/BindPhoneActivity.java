/*
 * Handles the second step of changing the phone number: the user enters a new number, requests a
 * code for it, and submits both together with the old code from the previous screen. The onClick
 * listener sends the back image, get-code button and next button to finish, getCode and checkCode.
 * getCode starts a 60-second MyTimer built with mHandler, which turns timer messages into
 * countdown text on the button. A successful bind clears the stored user, posts logout and
 * message-status events on EventBus, and finishes with RESULT_OK.
 */
package com.ixrono.app.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.eventbus.MessageReadStatusChange;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.LoginHttpImp;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.timer.MyTimer;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 功能：更换手机号第二步绑定新手机号
 */

public class BindPhoneActivity extends BaseActivity {
    private final String TAG = BindPhoneActivity.class.getSimpleName();

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_bindPhone_number_et)
    EditText etPhone;
    @InjectView(R.id.act_bindPhone_verifyCode_et)
    EditText etVerCode;
    @InjectView(R.id.act_bindPhone_getCode_btn)
    Button btnGetCode;
    @InjectView(R.id.act_bindPhone_next_btn)
    Button btnNext;

    /**
     * Message codes for mHandler. START carries the remaining time in obj; END restores the
     * get-code button.
     */
    private static final int REGISTER_MSG_TIMER_START = 1;
    private static final int REGISTER_MSG_TIMER_END = 2;
    private Context context;
    private MyTimer mTimer;
    private String showTimer;
    /**
     * The code from the previous step, read from the "verifyCode" extra in onCreate and sent
     * unchanged with the bind request.
     */
    private String oldVerifyCode;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // obj holds the remaining milliseconds as text, and integer division by 1000
                // truncates them, so 59500 shows as "59s".
                case REGISTER_MSG_TIMER_START:
                    // 获取验证码计时器
                    showTimer = (Long.parseLong(msg.obj.toString()) / 1000) + "";
                    btnGetCode.setText(showTimer + "s");
                    break;
                case REGISTER_MSG_TIMER_END:
                    // 重新设置计时器
                    btnGetCode.setText("重新获取");
                    btnGetCode.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_phone);
        oldVerifyCode = this.getIntent().getStringExtra("verifyCode");
        context = this;
        init(this);
    }


    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("绑定手机验证");
        showTopBarLeftImg(imgLeft);
        setTopBarDividerShow(false);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        btnGetCode.setOnClickListener(onClick);
        // All three clickable views share onClick, which dispatches by view id. The timer created
        // below counts 60000 ms in 1000 ms steps.
        btnNext.setOnClickListener(onClick);
        //初始化当前页面计时器
        mTimer = new MyTimer(60 * 1000, 1000, mHandler);
    }

    /**
     * 重新设置计时器
     */
    private void reSetTimer() {
        // Cancelling first stops further timer messages from overwriting the restored "重新获取" text.
        // The button then ends in the same state as after a REGISTER_MSG_TIMER_END message.
        mTimer.cancel();
        btnGetCode.setText("重新获取");
        btnGetCode.setEnabled(true);
    }

    /**
     * 获取验证码
     */
    private void getCode(final String phone) {
        // Only a non-empty number of at least 11 characters that also passes CheckUtil.checkMobile
        // reaches the request. Any other input only shows a toast.
        if (phone.isEmpty()) {
            ToastUtil.showShort(context, "请输入手机号");
        } else if (phone.length() < 11 | !CheckUtil.checkMobile(phone)) {
            ToastUtil.showShort(context, "请输入正确的手机号");
        } else {
            etVerCode.requestFocus();
            etVerCode.setFocusable(true);
            // The countdown starts and the button is disabled before the request is sent, so it
            // cannot be pressed again while the request is pending. onFailure undoes both through
            // reSetTimer.
            mTimer.start(); //开始60s 计时
            btnGetCode.setEnabled(false);
            LoginHttpImp.getVerify(phone, 0, new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    ToastUtil.showShort(context, "发送验证码成功");
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    ToastUtil.showShort(context, errMsg);
                    //验证码发送失败，重置倒计时
                    reSetTimer();
                }
            });
        }
    }

    /**
     * 校验验证码
     */
    private void checkCode(String phone, String verCode) {
        // Applies the same phone checks as getCode. It then requires a verification code that is
        // non-empty and at least 4 characters long, so for example "123" is rejected.
        if (phone.isEmpty()) {
            ToastUtil.showShort(context, "请输入手机号");
        } else if (phone.length() < 11 | !CheckUtil.checkMobile(phone)) {
            ToastUtil.showShort(context, "请输入正确的手机号");
        } else if (verCode.isEmpty()) {
            ToastUtil.showShort(context, "验证码不能为空");
        } else if (verCode.length() < 4) {
            ToastUtil.showShort(context, "请输入正确的验证码");
        } else {
            showProgress("");
            // Sends the current user's mobile, the old code, the new phone and the new code. The
            // progress shown above is hidden again in both callbacks.
            LoginHttpImp.bindNewPhone(UserManager.getUserMobile(), oldVerifyCode, phone, verCode, new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    disProgress();
                    //退出登录，更新我的界面
                    UserManager.clearUserInfo();
                    // The user info has already been cleared at this point. Posting
                    // UserStatusChange(false) lets subscribers such as
                    // LoginFirstActivity.loginStatusChanged close themselves.
                    ToastUtil.showShort(context, "更换手机号成功，请重新登录");
                    EventBus.getDefault().post(new UserStatusChange(false));
                    EventBus.getDefault().post(new MessageReadStatusChange());
                    setResult(RESULT_OK);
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
     * Ids with no matching case are ignored.
     */
    OnClickEvent onClick = new OnClickEvent() {

        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_bindPhone_getCode_btn:
                    getCode(etPhone.getText().toString());
                    break;
                case R.id.act_bindPhone_next_btn:
                    checkCode(etPhone.getText().toString(), etVerCode.getText().toString());
                    break;
            }
        }
    };
}
