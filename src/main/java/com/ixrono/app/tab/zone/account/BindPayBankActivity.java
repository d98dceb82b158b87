/*
 * Collects cardholder, card and phone details, checks them and the chosen bank's single-payment
 * quota, and passes them on in a Bundle. The order number, amount and quota list come from the
 * launching intent in onCreate. The bank dialog sets the bank name and card type. The next button
 * runs checkInput, then the quota lookup, then shows either a quota warning or the verify screen.
 * Any EPayResult event closes the screen.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.bean.QuoteBean;
import com.ixrono.app.datacenter.bean.eventbus.EPayResult;
import com.ixrono.app.ui.wight.ClearEditText;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.SelectBankDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * First step of paying an order by a new quick-pay card: the card details are entered here and
 * handed to BindPayBankVerifyActivity, which sends the code and pays.
 */
public class BindPayBankActivity extends BaseActivity {
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.common_control_right_tv)
    TextView tvTopRight;
    @InjectView(R.id.act_bindPayBank_name_et)
    ClearEditText etName;
    @InjectView(R.id.act_bindPayBank_idCard_et)
    ClearEditText etIdCard;
    @InjectView(R.id.act_bindPayBank_card_et)
    ClearEditText etCard;
    @InjectView(R.id.act_bindPayBank_selBank_layout)
    RelativeLayout layoutSelect;
    @InjectView(R.id.act_bindPayBank_bank_tv)
    TextView tvBank;
    @InjectView(R.id.act_bindPayBank_credit_layout)
    LinearLayout layoutCredit;
    @InjectView(R.id.act_bindPayBank_validity_et)
    EditText etValidity;
    @InjectView(R.id.act_bindPayBank_cvv_et)
    EditText etCvv;
    @InjectView(R.id.act_bindPayBank_phone_et)
    ClearEditText etPhone;
    @InjectView(R.id.act_bindPayBank_next_btn)
    Button btnNext;

    private Context context;
    private String orderNo;
    private double payMoney;
    /**
     * Quota rows from the intent. When this is null, no quota check applies and the limit page
     * receives null.
     */
    private List<QuoteBean> quoteList;
    // 信用卡需填写有效期和CVV2
    private boolean isCredit;
    /**
     * Built on the first tap and reused, so the dialog's choices are fixed after creation.
     */
    private SelectBankDialog.Builder bankDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_pay_bank);
        context = this;
        // Reads orderNo, quoteList and payMoney from the extras; an intent without extras throws
        // here.
        orderNo = getIntent().getExtras().getString("orderNo");
        quoteList = (List<QuoteBean>) getIntent().getExtras().getSerializable("quoteList");
        payMoney = getIntent().getExtras().getDouble("payMoney");
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("添加银行卡");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        showTopBarRightTv(tvTopRight);
        tvTopRight.setTextColor(getResources().getColor(R.color.color_3987ff));
        tvTopRight.setText("限额说明");
        tvTopRight.setOnClickListener(onClick);
        layoutSelect.setOnClickListener(onClick);
        btnNext.setOnClickListener(onClick);
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.common_control_right_tv:
                    startQuoteAct();
                    break;
                case R.id.act_bindPayBank_selBank_layout:
                    // The builder is created on the first tap; each later tap calls create() again
                    // on the same builder.
                    if (bankDialog == null) {
                        bankDialog = new SelectBankDialog.Builder(context, Arrays.asList("储蓄卡", "信用卡"),
                                Arrays.asList(Constants.bankList), new SelectBankDialog.OnCustomDialogListener() {
                            @Override
                            public void back(String bankType, String bankName) {
                                // Only the exact label 信用卡 marks a credit card. Choosing the other
                                // type hides validity and CVV again and stops them being required.
                                isCredit = "信用卡".equals(bankType);
                                layoutCredit.setVisibility(isCredit ? View.VISIBLE : View.GONE);
                                tvBank.setText(bankName);
                            }
                        });
                    }
                    bankDialog.create().show();
                    break;
                case R.id.act_bindPayBank_next_btn:
                    if (checkInput()) {
                        // Uses the bank name shown in tvBank, which checkInput has just confirmed
                        // is not empty.
                        QuoteBean quoteBean = getSelectBankQuote(tvBank.getText().toString());
                        // 超出单笔限额时提示换卡
                        if (quoteBean != null && quoteBean.singleQuota < payMoney) {
                            // Example: a quota of 5000 with payMoney 6000 lands here. Equal
                            // values, or no matching quota row, go straight to the verify screen.
                            showQuoteDialog();
                        } else {
                            startVerifyAct();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Checks the fields top to bottom, toasts only the first rule that fails and returns false.
     * Validity and CVV are required only when the credit type is chosen.
     */
    private boolean checkInput() {
        if (StringUtil.isNull(etName.getText().toString())) {
            ToastUtil.showShort(context, "请输入持卡人姓名");
        } else if (!CheckUtil.checkIDcard(etIdCard.getText().toString())) {
            ToastUtil.showShort(context, "请正确输入身份证号");
        } else if (!CheckUtil.checkBankCard(etCard.getText().toString())) {
            ToastUtil.showShort(context, "请正确输入银行卡号");
        } else if (StringUtil.isNull(tvBank.getText().toString())) {
            ToastUtil.showShort(context, "请选择银行");
        } else if (isCredit && (StringUtil.isNull(etValidity.getText().toString())
                || StringUtil.isNull(etCvv.getText().toString()))) {
            ToastUtil.showShort(context, "请输入信用卡有效期和CVV2");
        } else if (!CheckUtil.checkMobile(etPhone.getText().toString())) {
            ToastUtil.showShort(context, "请正确输入银行预留手机号");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Debit cards send an empty validity and checkCode, even if those fields still hold text from
     * an earlier credit choice.
     */
    private void startVerifyAct() {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putString("name", etName.getText().toString());
        bundle.putString("bankNum", etCard.getText().toString());
        bundle.putString("bankName", tvBank.getText().toString());
        bundle.putString("validity", isCredit ? etValidity.getText().toString() : "");
        bundle.putString("checkCode", isCredit ? etCvv.getText().toString() : "");
        bundle.putString("idCard", etIdCard.getText().toString());
        bundle.putString("phone", etPhone.getText().toString());
        bundle.putDouble("payMoney", payMoney);
        // This screen is not finished here, so it stays beneath the verify screen until an
        // EPayResult arrives.
        ActivityManager.getInstance().startActivity(context, BindPayBankVerifyActivity.class, bundle);
    }

    private void startQuoteAct() {
        Intent intentQuote = new Intent(context, QuoteListActivity.class);
        Bundle bundleQuote = new Bundle();
        // The list came from getSerializable, so it is passed on in the same form.
        bundleQuote.putSerializable("quoteList", (Serializable) quoteList);
        intentQuote.putExtras(bundleQuote);
        startActivity(intentQuote);
    }

    private void showQuoteDialog() {
        new WAlertDialog.Builder(context)
                .setTitleText("提示")
                .setMessage("支付金额￥" + payMoney + "已超出银行卡限额，请换卡支付")
                .setNegativeButton("查看单日限额", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startQuoteAct();
                    }
                }).setPositiveButton("知道了", null).show();
    }

    /**
     * Returns the first quota in list order whose name contains the selected bank name or is
     * contained in it. For example, a row named "X Bank" matches both "X Bank Card" and "X".
     */
    private QuoteBean getSelectBankQuote(String strBankName) {
        if (quoteList != null) {
            for (QuoteBean quote : quoteList) {
                if (quote.name.contains(strBankName) || strBankName.contains(quote.name)) {
                    return quote;
                }
            }
        }
        return null;
    }

    /**
     * 支付有结果后关闭
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void payResult(EPayResult payResult) {
        // Closes on any payment result, since the event's content is not read.
        finish();
    }
}
