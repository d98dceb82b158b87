/*
 * Lets the user confirm a bank-card quick payment with an SMS verification code. onCreate reads
 * the order number, card-holder data and amount from the intent extras, then init wires one click
 * listener and a 60-second countdown onto the get-code button. getCode requests the SMS code and
 * starts the countdown. The next button sends the code through quickPay, which on success sets
 * isPaySuccess and queries getOrderState. Depending on the server's result code, that query
 * finishes the screen with EventBus notifications, retries once after five seconds, or opens a
 * dialog offering a WeChat share or another query.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.eventbus.EPayResult;
import com.ixrono.app.datacenter.bean.eventbus.EPointChange;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.timer.MyCountDownTimer;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class BindPayBankVerifyActivity extends BaseActivity {
    private final String TAG = "BindPayBankVerifyActivity";
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_bindBankVerify_phone_tv)
    TextView tvPhone;
    @InjectView(R.id.act_bindBankVerify_code_et)
    EditText etVerCode;
    @InjectView(R.id.act_bindBankVerify_getCode_et)
    Button btnGetCode;
    @InjectView(R.id.act_bindBankVerify_next_btn)
    Button btnNext;

    /**
     * One listener serves the back, get-code and next buttons, dispatching by view id. Once
     * isPaySuccess is set, next only re-queries the order state with number 1, so quickPay is not
     * called again after a successful payment.
     */
    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_bindBankVerify_getCode_et:
                    getCode();
                    break;
                case R.id.act_bindBankVerify_next_btn:
                    if (isPaySuccess) {
                        getOrderState(1);
                    } else {
                        quickPay(etVerCode.getText().toString());
                    }
                    break;
            }
        }
    };

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_pay_bank_verify);
        // getExtras() must be non-null here. Missing string keys yield null, and a missing
        // payMoney yields 0.0.
        orderNo = getIntent().getExtras().getString("orderNo");
        strName = getIntent().getExtras().getString("name");
        strBankNum = getIntent().getExtras().getString("bankNum");
        strBankName = getIntent().getExtras().getString("bankName");
        strValidity = getIntent().getExtras().getString("validity");
        strCheckCode = getIntent().getExtras().getString("checkCode");
        strIDCard = getIntent().getExtras().getString("idCard");
        strPhone = getIntent().getExtras().getString("phone");
        payMoney = getIntent().getExtras().getDouble("payMoney");
        LogUtil.e(TAG, "payMoney:" + payMoney);

        // context must be set before any network callback shows a toast, since every callback uses
        // it.
        context = this;
        init(BindPayBankVerifyActivity.this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("输入短信验证码");
        showTopBarLeftImg(imgLeft);
        setTopBarDividerShow(false);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        btnGetCode.setOnClickListener(onClick);
        btnNext.setOnClickListener(onClick);
        tvPhone.setText("银行预留手机号：" + strPhone);

        // Counts down 60 000 ms in 1 000 ms ticks. A tick delivering "59" shows "59s". A time for
        // which StringUtil.isNull is true marks the end and restores the button through
        // reSetTimer.
        myTimer = new MyCountDownTimer(60 * 1000, 1000, new MyCountDownTimer.TimerCallback() {
            @Override
            public void back(String time) {
                if (StringUtil.isNull(time)) {
                    reSetTimer();
                } else {
                    String strTimer = time + "s";
                    btnGetCode.setText(strTimer);
                }
            }
        });
    }

    /**
     * Re-enabling the button lets the user request another code once the countdown ends.
     */
    private void reSetTimer() {
        btnGetCode.setText("重新获取");
        btnGetCode.setEnabled(true);

    }

    /**
     * Disabling the button during the countdown blocks repeated SMS requests until reSetTimer
     * runs.
     */
    private void startTimer() {
        myTimer.start();
        btnGetCode.setEnabled(false);
    }

    private MyCountDownTimer myTimer;
    private String orderNo;
    private String strName, strBankNum, strBankName, strValidity, strCheckCode, strIDCard, strPhone;
    private double payMoney;

    // 获取短信验证码
    private void getCode() {
        showProgress("");
        // Sends the order number together with all card-holder data from the intent. On failure
        // the button stays enabled, so the user can retry at once.
        OrderHttpImp.getPayCode(orderNo, strIDCard, strName, strBankNum, strBankName, strPhone, strValidity, strCheckCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                startTimer();
                btnGetCode.setEnabled(false);
                ToastUtil.showShort(context,"发送验证码成功");
            }

            @Override
            public void onFailure(int code, String errMsg) {
                disProgress();
                ToastUtil.showShort(context,errMsg);
            }
        });
    }

    // 走快捷支付接口
    private void quickPay(String code) {
        // An empty code prompts for input and a code shorter than six characters is rejected. For
        // example, "12345" fails, while "123456" and "1234567" both pass, because only a minimum
        // length is checked.
        if (code.isEmpty()) {
            ToastUtil.showShort(context,"请输入验证码");
            return;
        }
        if (code.length() < 6) {
            ToastUtil.showShort(context,"请输入正确的验证码");
            return;
        }
        showProgress("");
        OrderHttpImp.quickPay(orderNo, code, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The progress indicator is left showing: getOrderState(0) shows it again and its
                // callbacks dismiss it. Setting isPaySuccess first makes later next taps query the
                // state instead of paying again.
                isPaySuccess = true;
                getOrderState(0);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                disProgress();
                ToastUtil.showShort(context,errMsg);
            }
        });
    }

    // 查后台订单状态
    private void getOrderState(final int number) {
        showProgress("");
        OrderHttpImp.getQuickPayState(orderNo, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                //通知支付成功
                EventBus.getDefault().post(new EPayResult(0));
                EventBus.getDefault().post(new EPointChange(true));
                finish();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                disProgress();
                if (code == 40000) {
                    // 首次查询时5秒后再查一次
                    if (number == 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getOrderState(1);
                            }
                        }, 5000);
                    } else {
                        ToastUtil.showShort(context,errMsg);
                    }
                } else if (code == 40001) {
                    disProgress();
                    showFailDialog();
                } else if (code == 40002) {
                    disProgress();
                    EventBus.getDefault().post(new EPointChange(true));
                    EventBus.getDefault().post(new EPayResult(1));
                    finish();
                } else {
                    disProgress();
                    ToastUtil.showShort(context,errMsg);
                }
            }
        });
    }

    /**
     * Built lazily on the first 40001 result and reused afterwards, so its listeners are created
     * only once.
     */
    WAlertDialog.Builder explainDialog;

    // 提示确认投保告知事项
    private void showFailDialog() {

        if (explainDialog == null) {
            explainDialog = new WAlertDialog.Builder(context)
                    .setTitleText("")
                    .setMessage("请阅读并确认投保告知事项（链接地址已以短信形式发送至投保人手机）")
                    .setNegativeButton("微信提醒", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            share();
                        }
                    })
                    .setPositiveButton("已阅读并确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Querying with number 1 means a still-pending result shows its
                            // message instead of scheduling another delayed retry.
                            getOrderState(1);
                        }
                    });
        }
        explainDialog.show();
    }

    // 微信分享告知图片
    private void share() {
        // Shares a bundled image through a share panel limited to WeChat. The listener only toasts
        // whether the share succeeded, failed or was cancelled.
        UMImage image_friend = new UMImage(context, R.mipmap.icon_notify_explain);
        new ShareAction(this).
                setDisplayList(SHARE_MEDIA.WEIXIN).
                withMedia(image_friend).
                setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showShort(context,"分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showShort(context,"分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showShort(context,"取消分享");
                    }
                })
                .open();
        disProgress();

    }

    /**
     * Set only in quickPay's success callback and never cleared, so the next button keeps routing
     * to getOrderState for the rest of the activity's life.
     */
    private boolean isPaySuccess = false;
}
