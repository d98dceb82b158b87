/*
 * Screen that verifies the user's currently bound mobile number before it can be changed. Tapping
 * the get-code button starts a countdown, disables the button and requests an SMS code for the
 * stored mobile. The handler then rewrites the button label from timer messages and re-enables it
 * at the end; a failed request resets it at once. Tapping next checks the typed code locally and
 * then with the server, and on success opens BindPhoneActivity for a result. A RESULT_OK from that
 * screen is passed back as an edit-ok result, and this screen closes.
 */
package com.ixrono.app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.udesk.UdeskSDKManager;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.MyUDeskManager;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.LoginHttpImp;
import com.ixrono.app.tab.zone.UserInfoActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.timer.MyTimer;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

/**
 * 功能描述：修改手机号
 */
public class RevisePhoneActivity extends BaseActivity {
    private final String TAG = "RevisePhoneActivity";

    //自定义TopBar
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;

    @InjectView(R.id.act_revisePhone_hint_tv)
    TextView tvHint;    //提示
    @InjectView(R.id.act_revisePhone_number_tv)
    TextView tvPhone;   //手机号码
    @InjectView(R.id.act_revisePhone_verifyCode_et)
    EditText etVerCode; //验证码
    @InjectView(R.id.act_revisePhone_getCode_btn)
    Button btnGetCode; //获取验证码
    @InjectView(R.id.act_revisePhone_next_btn)
    Button btnNext; //下一步

    /**
     * These are the message what codes that handleMessage dispatches on: one tick carrying the
     * remaining time, and the end of the countdown.
     */
    private static final int REGISTER_MSG_TIMER_START = 1;
    private static final int REGISTER_MSG_TIMER_END = 2;
    private String showTimer;
    private Context context;
    /**
     * 定时器
     */
    private MyTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_revise_phone);
        context = RevisePhoneActivity.this;
        // init dereferences the injected views, so it must run after setContentView has inflated
        // the layout.
        init(RevisePhoneActivity.this);
    }

    /**
     * 初始化
     */
    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("修改手机验证");
        showTopBarLeftImg(imgLeft);
        setTopBarDividerShow(false);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        btnGetCode.setOnClickListener(onClick);
        btnNext.setOnClickListener(onClick);

        String hintStr = "更改手机号需要验证您的原手机号，如果您的验证手机号已丢失或停用    ";
        // The listener set below covers the whole TextView, so a tap anywhere on the hint opens
        // the customer-service chat, not only a tap on the 请联系客服 phrase.
        tvHint.setText(StringUtil.getSpannableStr(context, hintStr, "请联系客服", "", R.color.color_3987ff));
        tvHint.setOnClickListener(onClick);
        tvPhone.setText(StringUtil.getEncryptPhone(UserManager.getUserMobile()) + "（已绑定）");
        // mHandler is a field initializer, so it already exists here. The one timer built here is
        // reused, through start and cancel, for every code request.
        mTimer = new MyTimer(60000, 1000, mHandler);
    }

    /**
     * 重置计时器
     */
    private void reSetTimer() {
        // Called only when the code request fails. It stops the countdown so no later tick
        // overwrites the retry label.
        mTimer.cancel();
        btnGetCode.setText("重新获取");
        btnGetCode.setEnabled(true);
    }

    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            // Dispatches on the clicked view's id; any other id does nothing.
            switch (v.getId()) {
                case R.id.common_control_left_iv:// 左按钮
                    finish();
                    break;
                case R.id.act_revisePhone_getCode_btn:
                    getCode();
                    break;
                case R.id.act_revisePhone_next_btn:
                    checkCode(UserManager.getUserMobile(), etVerCode.getText().toString());
                    break;
                case R.id.act_revisePhone_hint_tv:
                    UdeskSDKManager.getInstance().lanuchChatByGroupId(context, MyUDeskManager.GROUP_ID);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, but the only child started here for a result is
        // BindPhoneActivity with request code 0. The result carries type 5 in a Bundle under
        // UserInfoActivity.RESULT_CODE_EDIT_OK.
        if (resultCode == RESULT_OK) {
            //绑定成功 返回结果给个人信息页面
            Intent intent = new Intent(context, UserInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 5);
            intent.putExtras(bundle);
            setResult(UserInfoActivity.RESULT_CODE_EDIT_OK, intent);
            finish();
        }
    }

    //接收消息
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REGISTER_MSG_TIMER_START:
                    // msg.obj is read through toString as milliseconds and integer-divided, so
                    // 45999 becomes 45 and the button reads 45s.
                    showTimer = Long.parseLong(msg.obj.toString()) / 1000 + "";
                    btnGetCode.setText(showTimer + "s");
                    break;
                case REGISTER_MSG_TIMER_END:
                    btnGetCode.setText("重新获取");
                    btnGetCode.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * 获取手机验证码
     * 修改绑定手机号：2
     */
    private void getCode() {
        etVerCode.requestFocus();
        etVerCode.setFocusable(true);
        // The countdown starts and the button is disabled before the request goes out, so repeated
        // taps cannot send a second request. onFailure undoes both through reSetTimer, while
        // onSuccess leaves the button disabled until the end message arrives.
        mTimer.start();
        btnGetCode.setEnabled(false);
        LoginHttpImp.getVerify(UserManager.getUserMobile(), 2, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.showShort(context, "发送验证码成功");
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context, errMsg);
                reSetTimer();
            }
        });
    }

    /**
     * 验证验证码
     *
     * @param phone 手机号
     * @param code  验证码
     */
    private void checkCode(String phone, final String code) {
        // These checks are local only. An empty code or one shorter than 4 characters gets a toast
        // and no request, so 123 is refused and 1234 is sent.
        if (code.isEmpty()) {
            ToastUtil.showShort(context, "验证码不能为空");
        } else if (code.length() < 4) {
            ToastUtil.showShort(context, "请输入正确的验证码");
        } else {
            // Both callbacks dismiss the progress dialog, so it closes on either outcome.
            showProgress("");
            LoginHttpImp.checkCode(phone, code, 2, new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    disProgress();
                    //跳转到手机绑定页面
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    // Here the outer final parameter is used. Inside onFailure the name code means
                    // the server's int error code.
                    intent.putExtra("verifyCode", code);
                    startActivityForResult(intent, 0);
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    ToastUtil.showShort(context, errMsg);
                    disProgress();
                }
            });
        }
    }
}
