/*
 * Screen for withdrawing a life-insurance balance to a bank card. onCreate reads the account
 * figures and the chosen card from the launching intent. init then wires the click listeners,
 * limits the amount field and fills the monthly totals. While the user types, a text watcher
 * previews the tax and the after-tax amount. The submit button or the withdraw-all text sends the
 * request through doCashing, which recomputes those figures and posts them with the card details;
 * on success it broadcasts a point-change event and opens the result screen. Picking another card
 * goes through a result-returning activity, whose reply replaces bankBean and refreshes the card
 * row.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.bean.AccountLifeBean;
import com.ixrono.app.datacenter.bean.BankBean;
import com.ixrono.app.datacenter.bean.eventbus.EPointChange;
import com.ixrono.app.datacenter.http.AccountHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.ui.wight.EditInputFilter;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CashingLifeActivity extends BaseActivity {

    private final String TAG = CashingLifeActivity.class.getSimpleName();

    /**
     * Built on the first tap of the right top-bar icon and reused for every later tap.
     */
    private WAlertDialog.Builder explainCashDialog;

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.common_control_right_iv)
    ImageView imgRight;
    @InjectView(R.id.act_cashingLife_bankSelect_rl)
    RelativeLayout layoutSelectBank;
    @InjectView(R.id.act_cashingLife_bankName_tv)
    TextView tvBankName;
    @InjectView(R.id.act_cashingLife_bankLogo_iv)
    ImageView ivBankLogo;
    @InjectView(R.id.act_cashingLife_money_et)
    EditText etCashMoney;
    @InjectView(R.id.act_cashingLife_all_tv)
    TextView tvAllCash;
    @InjectView(R.id.act_cashingLife_curMonth_tv)
    TextView tvCurMonthMoney; //本月净收入，为 税前金额（sumPretaxAmount）
    @InjectView(R.id.act_cashingLife_tax_tv)
    TextView tvCurMonthTax;
    @InjectView(R.id.act_cashingLife_commitTax_tv)
    TextView tvCommitTax;
    @InjectView(R.id.act_cashingLife_taxAfter_tv)
    TextView tvTaxAfter;
    @InjectView(R.id.act_cashingLife_cashNum_tv)
    TextView tvTimes;
    @InjectView(R.id.act_cashingLife_btn)
    Button btnCash;


    /**
     * Card that receives the money. It is replaced when the bank picker returns a result, and its
     * name and number go into the request.
     */
    private BankBean bankBean;
    /**
     * Account figures supplied by the caller. withdrawtimes, canWithdrawMoney, sumPretaxAmount and
     * sumTaxAmount feed the labels, the input limit and the tax math.
     */
    private AccountLifeBean accountInsurance;
    private Context context;

    /**
     * Parallel arrays from Constants: the bank name at index i pairs with the logo at the same
     * index in bankListLogo.
     */
    private String[] bankListStr;
    private int[] bankListLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_cashing_life);
        // Both extras must be present, because getExtras and the casts are not checked and init
        // reads both beans directly.
        accountInsurance = (AccountLifeBean) getIntent().getExtras().getSerializable("accountInsurance");
        bankBean = (BankBean) getIntent().getExtras().getSerializable("bankBean");
        context = this;
        // init runs after setContentView, so the layout's views exist when it uses them.
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);

        setTopBarTitle("寿险提现");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        showTopBarRightImg(imgRight, R.mipmap.icon_problem_b);
        imgRight.setOnClickListener(onClick);
        layoutSelectBank.setOnClickListener(onClick);
        tvAllCash.setOnClickListener(onClick);
        btnCash.setOnClickListener(onClick);
        bankListStr = Constants.bankList;
        bankListLogo = Constants.bankListLogo;

        tvTimes.setText("本月还有"+accountInsurance.withdrawtimes+"次提现机会");
        // The filter is built from canWithdrawMoney and 2. It replaces any filters already set on
        // the field, and the hint shows the same limit formatted.
        InputFilter[] filters ={new EditInputFilter(accountInsurance.canWithdrawMoney,2)};
        etCashMoney.setFilters(filters);
        etCashMoney.setHint("最多可提现" + MoneyUtil.convert(accountInsurance.canWithdrawMoney) + "元");
        tvCurMonthMoney.setText(MoneyUtil.convert(accountInsurance.sumPretaxAmount) + "元");
        tvCurMonthTax.setText(MoneyUtil.convert(accountInsurance.sumTaxAmount) + "元");

        setBankInfo();
        // The watcher is attached after the labels and card row are filled, so it only reacts to
        // later edits.
        etCashMoney.addTextChangedListener(watcher);
    }

    private void setBankInfo() {

        // Shows only the last four characters of the card number, so bankNum needs at least four
        // characters. For a number ending in 1234 the label reads the bank name followed by (1234)
        // in full-width brackets.
        tvBankName.setText(bankBean.bankName + "（" + bankBean.bankNum.substring(bankBean.bankNum.length() - 4) + "）");
        // The default logo is set first, so on a repeat call a bank missing from bankListStr still
        // replaces the previous card's logo.
        ivBankLogo.setImageResource(R.mipmap.icon_default_circle);
        // Uses an exact, case-sensitive name match. The first matching index wins and ends the
        // loop.
        for (int i = 0; i < bankListStr.length; i++) {
            if (bankBean.bankName.equals(bankListStr[i])) {
                ivBankLogo.setImageResource(bankListLogo[i]);
                break;
            }
        }
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {

            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                //提现说明
                case R.id.common_control_right_iv:
                    if (explainCashDialog == null) {
                        explainCashDialog = new WAlertDialog.Builder(context);
                        explainCashDialog.setTitleText("提现说明");
                        explainCashDialog.setMessage(context.getResources().getString(R.string.cash_explain_life));
                        explainCashDialog.setPositiveButton("知道了",null);
                    }
                    explainCashDialog.show();
                    break;
                case R.id.act_cashingLife_bankSelect_rl:
                    //银行列表选择
                    Bundle bundle = new Bundle();
                    bundle.putString("selectBankId",bankBean.bankId);
                    ActivityManager.getInstance().startActivityForResult(context,
                            BankSelectActivity.class, bundle);
                    break;
                case R.id.act_cashingLife_all_tv:
                    // Withdraw-all ignores the typed text and sends canWithdrawMoney as a string,
                    // without the zero check the button applies.
                    doCashing(String.valueOf(accountInsurance.canWithdrawMoney));
                    break;
                case R.id.act_cashingLife_btn:
                    // Empty input shows a prompt; a value of zero or less shows a different
                    // message. Nothing is sent in either case.
                    if(StringUtil.isNull(etCashMoney.getText().toString())){
                        ToastUtil.showShort(context,"请输入提现金额");
                    }else{
                        if(Double.valueOf(etCashMoney.getText().toString())>0.00){
                            doCashing(etCashMoney.getText().toString());
                        }else{
                            ToastUtil.showShort(context,"提现金额不能为0");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replaces the card, so a cancelled picker leaves bankBean and the row
        // unchanged. requestCode is not checked.
        if (resultCode == RESULT_OK) {
            bankBean = (BankBean) data.getSerializableExtra("bankBean");
            setBankInfo();
        }
    }

    // 计算税率
    public double getTaxRevenue(double money) {
        // Computes tax on a cumulative amount in bands. Up to 800 the tax is 0. From 800 to 4000
        // it is 20% of the excess (3000 → 440). From 4000 to 25000 it is 16% of the whole (10000 →
        // 1600). From 25000 to 62500 it is 24% minus 2000 (30000 → 5200). Above 62500 it is 32%
        // minus 7000 (70000 → 15400). Each upper bound belongs to the lower band, so 4000 → 640.
        double taxRevenue = 0;
        DecimalFormat df = new DecimalFormat("#.00");
        if (money > 800 && money <= 4000) {
            taxRevenue = (money - 800) * 0.2;
        } else if (money > 4000 && money <= 25000) {
            taxRevenue = money * 0.16;
        } else if (money > 25000 && money <= 62500) {
            taxRevenue = money * 0.24 - 2000;
        } else if (money > 62500) {
            taxRevenue =  money * 0.32 - 7000;
        }
        // Rounds half up to two decimals by way of the formatted string. The parsed double is what
        // callers display and send.
        df.setRoundingMode(RoundingMode.HALF_UP);
        return Double.parseDouble(df.format(taxRevenue));
    }

    /**
     * 提交提现
     */
    private void doCashing(String money) {
        //按本次提现金额计算税额，与输入框显示的算法一致
        double cashMoney = Double.valueOf(money);
        // Tax is charged on this month's pretax sum plus this withdrawal, and all of it comes out
        // of this withdrawal. With sumPretaxAmount 3000 and 1000 requested, the tax on 4000 is 640
        // and the after-tax figure is 360.
        double taxRevenue = getTaxRevenue(cashMoney + accountInsurance.sumPretaxAmount);
        String commitTax = MoneyUtil.convert(taxRevenue);
        String taxAfer = MoneyUtil.convert(cashMoney - taxRevenue);
        // Both callbacks below dismiss this progress indicator.
        showProgress("");
        // money is sent as the caller's original string, while the tax and after-tax values go as
        // MoneyUtil-formatted strings.
        AccountHttpImp.doCashingLife(bankBean.bankName, bankBean.bankNum,
                money, commitTax,
                taxAfer, new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        disProgress();
                        //发送积分变化事件
                        EventBus.getDefault().post(new EPointChange(true));
                        Intent intent = new Intent(context, CashingResultAct.class);
                        // cashType 2 is the value this screen hands to the result screen.
                        intent.putExtra("cashType",2);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        disProgress();
                        // On failure the screen stays open with the input unchanged, so the user
                        // can submit again.
                        ToastUtil.showShort(context, errMsg);
                    }
                });
    }

    /**
     * Keeps the two preview labels in step with the amount field. It uses the same cumulative
     * formula as doCashing, so the preview matches what is submitted.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = etCashMoney.getText().toString();
            if (!StringUtil.isNull(str)) {
                //税前应该是公式 （本月净收益（sumPretaxAmount） + 提现金额）
                double  taxRevenue = getTaxRevenue(Double.valueOf(str) + accountInsurance.sumPretaxAmount);
                tvTaxAfter.setText(MoneyUtil.convert(Double.valueOf(str) - taxRevenue) + "元");
                tvCommitTax.setText(MoneyUtil.convert(taxRevenue) + "元");
            } else {
                // Clearing the field blanks both preview labels instead of showing zero.
                tvTaxAfter.setText("");
                tvCommitTax.setText("");
            }
        }
    };
}
