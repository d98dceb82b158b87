/*
 * Runs an SMS code check before payment for one order, using the order, phone number and fromType
 * from the Intent extras. The user requests a code, which starts a 180-second countdown on the
 * request button, then enters the code and submits it. Only a six-character code that the server
 * accepts opens payment type selection, which gets the same order and fromType, and then this
 * screen closes. Tapping the hint text shows a guide overlay, and tapping the overlay hides it.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.bean.OrderBean;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.tab.home.PayTypeSelectActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.ui.wight.timer.MyCountDownTimer;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

public class IdentityVerifyAct extends BaseActivity {

    private final String TAG = "IdentityVerifyAct";

    private Context context;
    private OrderBean orderBean;
    private int fromType;
    private String phone;//联系电话
    private MyCountDownTimer mTimer;
    private ProgressDialog progressDialog;

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_identityVerify_topHint_tv)
    TextView topHintTv;
    @InjectView(R.id.act_identityVerify_ver_et)
    EditText etVerify;
    @InjectView(R.id.act_identityVerify_getCode_btn)
    Button btnGetCode;
    @InjectView(R.id.act_identityVerify_phone_tv)
    TextView tvPhone;
    @InjectView(R.id.act_identityVerify_sure_btn)
    Button btnSure;
    @InjectView(R.id.act_identityVerify_img_layout)
    RelativeLayout image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_identity_verify);
        context = this;

        // All three extras are read before init, since init puts the phone number into the notice
        // text.
        fromType = getIntent().getExtras().getInt("fromType");
        phone = getIntent().getExtras().getString("phone");
        orderBean = (OrderBean) getIntent().getExtras().getSerializable("order");
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("身份信息采集验证");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        btnGetCode.setOnClickListener(onClick);
        btnSure.setOnClickListener(onClick);
        image.setOnClickListener(onClick);

        // The hint's trailing "view guide" part is drawn in the accent colour, and tapping the
        // hint opens the guide overlay.
        topHintTv.setText(StringUtil.getSpannableStr(context, "请务必点击短信中的链接并确认投保告知事项，否则将影响投保！ ","查看操作指引","", R.color.color_ff7124));
        topHintTv.setOnClickListener(onClick);
        tvPhone.setText(StringUtil.getSpannableStr(context, "身份采集验证码会在3分钟内发送至", phone, "\n请耐心等待...", R.color.color_333333));
        // The countdown lasts 180 s with 1 s ticks, e.g. the label reads "179s", "178s" and so on.
        // When the callback gets a time that StringUtil.isNull accepts, the countdown is over, so
        // the button is enabled again and relabelled as resend.
        mTimer = new MyCountDownTimer(180 * 1000, 1000, new MyCountDownTimer.TimerCallback() {
            @Override
            public void back(String time) {
                if (StringUtil.isNull(time)) {
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("重新获取");
                } else {
                    btnGetCode.setText(time + "s");
                }
            }
        });
        // The dialog kept here is used only by sendPayVerify; checkVerify uses the base class's
        // showProgress and disProgress instead.
        progressDialog = getProgress();
    }


    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_identityVerify_topHint_tv://查看操作指引
                    image.setVisibility(View.VISIBLE);
                    break;
                case R.id.act_identityVerify_img_layout://图片
                    image.setVisibility(View.GONE);
                    break;
                case R.id.act_identityVerify_getCode_btn://获取验证码
                    // The quoted strings are analytics event ids passed to UMMobClickUtil, one
                    // each for the code request, the submit and the resume.
                    UMMobClickUtil.setMobClickAgent(context, "373");
                    sendPayVerify();
                    break;
                case R.id.act_identityVerify_sure_btn://提交
                    // The code is uppercased before it is checked, so "ab12cd" is sent as
                    // "AB12CD". Empty input and any length other than 6 show a toast and stop
                    // before a request is made.
                    String strCode = etVerify.getText().toString().toUpperCase();
                    if (StringUtil.isNull(strCode)) {
                        ToastUtil.showShort(context, "请输入验证码");
                        return;
                    }
                    if (strCode.length() != 6) {
                        ToastUtil.showShort(context, "请输入正确验证码");
                        return;
                    }
                    UMMobClickUtil.setMobClickAgent(context, "374");
                    checkVerify(strCode);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        UMMobClickUtil.setMobClickAgent(context, "212");
    }

    /**
     * 校验验证码
     *
     * @param verCode
     */
    private void checkVerify(String verCode) {
        showProgress("正在校验");
        // orderBean.code identifies the order on the server; the typed code is checked against it.
        OrderHttpImp.checkVerfyCode(orderBean.code, verCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                Bundle bundle = new Bundle();
                bundle.putInt("fromType", fromType);
                bundle.putSerializable("order", orderBean);
                // After a successful check, payment selection gets fromType and the order.
                // finish() removes this screen so that back does not return to it.
                ActivityManager.getInstance().startActivity(context, PayTypeSelectActivity.class, bundle);
                finish();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                disProgress();
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendPayVerify() {
        progressDialog.showProgress("正在获取验证码...");
        OrderHttpImp.getPayVerfyCode(orderBean.code, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                progressDialog.dismiss();
                // The timer starts and the button is disabled only after the server confirms the
                // send, so a failed send leaves the button usable.
                mTimer.start();
                btnGetCode.setEnabled(false);
                ToastUtil.showShort(context, "发送验证码成功");
            }

            @Override
            public void onFailure(int code, String errMsg) {
                progressDialog.dismiss();
                // On failure, the button is re-enabled and relabelled as resend, so the user can
                // try again at once.
                btnGetCode.setEnabled(true);
                btnGetCode.setText("重新获取");
                ToastUtil.showShort(context, errMsg);
            }
        });
    }
}
