/*
 * Runs a single screen that completes either login or registration by SMS verification code, for a
 * phone number passed in the launching intent. The boolean extra read in onCreate picks the mode.
 * init then sets row visibility and labels to match, wires one click handler to five views, and
 * starts a 60-second resend countdown at once. Tapping next validates the code and, when
 * registering, an invite code or a picked city. goLogin then sends everything for phoneStr, and on
 * success refreshes support and push state, posts two EventBus events and closes the screen.
 */
package com.ixrono.app.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.utils.LogUtil;
import com.igexin.sdk.PushManager;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.MyUDeskManager;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.eventbus.MessageReadStatusChange;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.LoginHttpImp;
import com.ixrono.app.ui.wight.CitySecondDialog;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.timer.MyCountDownTimer;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class LoginMainActivity extends BaseActivity {
    private final String TAG = "LoginActivity";
    @InjectView(R.id.act_loginMain_close_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_loginMain_type_tv)
    TextView tvTitle;
    @InjectView(R.id.act_loginMain_getCode_btn)
    TextView tvGetCode;
    @InjectView(R.id.act_loginMain_code_et)
    EditText etVerCode;
    @InjectView(R.id.act_loginMain_invite_et)
    EditText etInviteCode;
    @InjectView(R.id.act_loginMain_invite_layout)
    RelativeLayout layoutInvite;
    @InjectView(R.id.act_loginMain_area_layout)
    RelativeLayout layoutArea;
    @InjectView(R.id.act_loginMain_area_tv)
    TextView tvArea;
    @InjectView(R.id.act_loginMain_next_btn)
    Button btnNext;
    @InjectView(R.id.act_loginMain_service_tv)
    TextView tvService;

    /**
     * Shared countdown for the resend control: it is started in init and in getCode, cancelled
     * when a code request fails, and when it ends reSetTimer restores the control.
     */
    private MyCountDownTimer myTimer;

    private boolean userRegister;//true已注册走登录，false走注册
    /**
     * phoneStr comes from the intent and is used by both requests. wxStr is the support account
     * that is shown and copied. selCityCode stays null until the city dialog returns a choice.
     */
    private String phoneStr,wxStr,selCityCode;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_login_main);

        context = this;

        // A missing extra reads as false, which puts the screen into registration mode.
        userRegister = getIntent().getBooleanExtra("userRegister",false);

        phoneStr = getIntent().getStringExtra("phone");

        // init branches on userRegister and uses context, so both must be set before this call.
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);

        if(userRegister){
            layoutInvite.setVisibility(View.GONE);
            layoutArea.setVisibility(View.GONE);

            tvTitle.setText("登录");

            btnNext.setText("登录");

            tvService.setVisibility(View.GONE);
        }else {
            layoutInvite.setVisibility(View.VISIBLE);
            layoutArea.setVisibility(View.VISIBLE);

            tvTitle.setText("注册");

            btnNext.setText("注册");

            tvService.setVisibility(View.VISIBLE);
        }

        imgLeft.setOnClickListener(onClick);
        btnNext.setOnClickListener(onClick);
        tvGetCode.setOnClickListener(onClick);
        tvService.setOnClickListener(onClick);
        layoutArea.setOnClickListener(onClick);

        if(GDApplication.configBean!=null){
            wxStr = GDApplication.configBean.wechat.wechatID;
        }else {
            wxStr = "demo_service_wx";
        }
        //字体高亮
        tvService.setText(StringUtil.getSpannableStr(context,"您可以添加客服微信（"
                ,wxStr,"）或者寻找风火轮合伙人索要", R.color.color_3987ff));

        // Runs for 60000 ms with a 1000 ms tick. Each tick passes the remaining time as text, so
        // "42" is shown as "42s". An empty or null value marks the end and re-enables the control.
        myTimer = new MyCountDownTimer(60000L, 1000L, new MyCountDownTimer.TimerCallback() {
            @Override
            public void back(String time) {
                if (StringUtil.isNull(time)) {
                    reSetTimer();
                } else {
                    time = time + "s";
                    tvGetCode.setText(time);
                }
            }
        });

        // The countdown starts on entry without calling getCode, so the control stays disabled for
        // the first minute and no code request is sent from here.
        startTimer();

        etInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Invite code and area are alternatives, so the area row is hidden while the invite
            // field holds text and shown again once the field is emptied.
            @Override
            public void afterTextChanged(Editable s) {
                String inviteCode = etInviteCode.getText().toString();
                if(StringUtil.isNull(inviteCode)){
                    layoutArea.setVisibility(View.VISIBLE);
                }else {
                    layoutArea.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Validation stops at the first problem and shows a toast. It rejects an empty code first,
     * then a code shorter than four characters such as "123". Only a code that passes reaches
     * goLogin.
     */
    private void next(){
        String verCode = etVerCode.getText().toString();

        if(StringUtil.isNull(verCode)){
            ToastUtil.showShort(context,"请输入验证码");
        }else if(verCode.length()<4){
            ToastUtil.showShort(context,"请输入正确的验证码");
        }else {
            String inviteCode = "";
            String areaCode = "";
            // In login mode both values stay empty strings when sent.
            if(!userRegister){
                inviteCode = etInviteCode.getText().toString();
                //区域代码和邀请码二选一
                if(StringUtil.isNull(inviteCode)){
                    if(StringUtil.isNull(selCityCode)){
                        ToastUtil.showShort(context,"请填写邀请码");
                        return;
                    }else{
                        areaCode = selCityCode;
                    }
                }else {
                    // An invite code such as "AB12C" (5 characters) is rejected. A valid code is
                    // sent with areaCode left empty, even if a city was picked earlier.
                    if(inviteCode.length()<6){
                        ToastUtil.showShort(context,"请填写正确的邀请码");
                        return;
                    }
                }
            }

            goLogin(verCode,inviteCode,areaCode);
        }
    }

    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_loginMain_close_iv:
                    finish();
                    break;
                case R.id.act_loginMain_getCode_btn:
                    getCode();
                    break;
                case R.id.act_loginMain_area_layout:
                    // The picked name only updates the label; the code stored in selCityCode is
                    // what next sends.
                    new CitySecondDialog(context, new CitySecondDialog.CustomDialogListener() {
                        @Override
                        public void back(String cityName, String cityCode) {
                            tvArea.setText(cityName);
                            selCityCode = cityCode;
                        }
                    }).show();
                    break;
                case R.id.act_loginMain_next_btn:
                    next();
                    break;
                case R.id.act_loginMain_service_tv:
                    StringUtil.copy(context,wxStr);
                    break;
            }
        }
    };

    /**
     * Restarts the countdown before the request so the control is disabled at once. A failure
     * cancels the countdown and re-enables the control, so the user can ask again without waiting.
     */
    private void getCode() {
        startTimer();//重新计时

        LoginHttpImp.getVerify(phoneStr, 0, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.d(TAG,"发送验证码成功");
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context,errMsg);
                myTimer.cancel();
                reSetTimer();
            }
        });
    }

    private void goLogin(final String verCode, String inviteCode,String cityCode) {
        // Only the failure path calls disProgress; on success the screen finishes instead.
        showProgress("");

        LoginHttpImp.goLogin(phoneStr, verCode, inviteCode, cityCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // After a successful login the support desk is logged out and then initialised
                // again, in that order.
                MyUDeskManager.logoutUDesk();
                MyUDeskManager.initUDesk(context);

                ToastUtil.showShort(context,"登录成功");

                UserManager.saveUserMobile(phoneStr);

                //绑定个推id
                String cid = PushManager.getInstance().getClientid(context);
                // The push client id is bound only when one is present; an empty id is skipped.
                if(!StringUtil.isNull(cid)){
                    UserManager.bindPushCid(cid);
                }

                // Both events are posted before finish; the true argument marks the logged-in
                // state for listeners.
                EventBus.getDefault().post(new UserStatusChange(true));
                //顺便刷新消息未读状态
                EventBus.getDefault().post(new MessageReadStatusChange());

                finish();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context, errMsg);
                disProgress();
            }
        });
    }

    /**
     * Called when the countdown ends or a code request fails. It relabels the control for a
     * resend, enables it and switches it to the highlight colour.
     */
    private void reSetTimer(){
        tvGetCode.setText("重新获取");
        tvGetCode.setEnabled(true);
        tvGetCode.setTextColor(context.getResources().getColor(R.color.color_3987ff));
    }
    /**
     * Disables the control and greys it while the countdown runs; only reSetTimer enables it
     * again.
     */
    private void startTimer(){
        myTimer.start();
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(context.getResources().getColor(R.color.color_666666));
    }
}
