/*
 * Runs the car-insurance cash-out screen: it loads withdrawal methods and bank cards over HTTP,
 * lets the user pick a method, card and amount, then submits one withdrawal. onCreate reads the
 * AccountCarBean extra, and getCashTypeList chains into getBankList. That callback calls
 * showAccount, which switches the layout between the WeChat path (code 1, editable amount) and the
 * bank path (code 2, full balance only). The click handler and these callbacks share curIndex,
 * cashTypeList, bankList and cruBankBean. WeChat withdrawals first obtain an openid through
 * UMShareAPI, and doCashing keeps only one request in flight.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.AccountCarBean;
import com.ixrono.app.datacenter.bean.BankBean;
import com.ixrono.app.datacenter.bean.CashTypeBean;
import com.ixrono.app.datacenter.bean.eventbus.BankAddBean;
import com.ixrono.app.datacenter.bean.eventbus.EPointChange;
import com.ixrono.app.datacenter.http.AccountHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.ui.wight.BottomSingleDialog;
import com.ixrono.app.ui.wight.EditInputFilter;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.PayUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CashingCarActivity extends BaseActivity {
    private final String TAG = "CashingActivity";
    /**
     * Holds this activity so the anonymous listeners and callbacks below can pass it wherever a
     * Context or an activity is expected.
     */
    private CashingCarActivity context;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.common_control_right_iv)
    ImageView imgRight;
    @InjectView(R.id.act_cashingCar_type_rl)
    RelativeLayout rlCashType;//提现方式
    @InjectView(R.id.act_cashingCar_type_tv)
    TextView tvCashType;//提现方式
    @InjectView(R.id.act_cashingCar_account_rl)
    RelativeLayout rlCashAccount;//微信提现方式下显示的账户信息
    @InjectView(R.id.act_cashingCar_accountName_tv)
    TextView tvAccountName;//真实姓名
    @InjectView(R.id.act_cashingCar_bankSelect_rl)
    RelativeLayout rlSelectBank;//选择要提现到的账户
    @InjectView(R.id.act_cashingCar_bankName_tv)
    TextView tvBankName;//选择账户中的银行卡号
    @InjectView(R.id.act_cashingCar_bankLogo_iv)
    ImageView ivBankLogo;//银行Logo
    @InjectView(R.id.act_cashingCar_tv_cashingMoneyTitle)
    TextView tvCashingMoneyTitle;
    @InjectView(R.id.act_cashingCar_curMonth_tv)
    TextView tvCurrentMoney;//当月收入
    @InjectView(R.id.act_cashingCar_money_et)
    EditText etCashMoney;
    @InjectView(R.id.act_cashingCar_all_tv)
    TextView tvAllCash;
    @InjectView(R.id.act_cashingCar_btn)
    Button btnCash;
    @InjectView(R.id.act_cashingCar_info_layout)
    LinearLayout layoutCashInfo;
    @InjectView(R.id.act_cashingCar_none_iv)
    ImageView ivNone;
    @InjectView(R.id.act_cashingCar_addBank_layout)
    RelativeLayout layoutAdd;
    /**
     * Set once in onCreate and never replaced. canWithdrawMoney feeds the input hint, the fixed
     * amount on the bank path and every full-balance withdrawal. sumPretaxAmount feeds the monthly
     * income line.
     */
    private AccountCarBean accountCar;
    /**
     * Built on the first tap of the method row and then reused. Its option list is the one that
     * existed at that moment.
     */
    private BottomSingleDialog.Builder bottomDialog;
    private List<String> cashTypeArray;
    /**
     * bankListStr and bankListLogo are parallel arrays: the logo for a bank name sits at the same
     * index as the name.
     */
    private String[] bankListStr;
    private int[] bankListLogo;
    private List<CashTypeBean> cashTypeList;
    private List<BankBean> bankList;
    /**
     * Every path that indexes cashTypeList with this value checks for -1 first.
     */
    private int curIndex = -1;//当前选中提现方式的Index
    private UMShareAPI mShareAPI = null;
    private WAlertDialog.Builder explainCashDialog, explainDialog;
    /**
     * A single handler serves all clickable views and dispatches on view id; clicks arrive through
     * singleClick.
     */
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_cashingCar_type_rl:
                    if (bottomDialog == null) {
                        // The callback's index is a position in getCashTypeArray, which follows
                        // cashTypeList order. It becomes curIndex, and the screen is relaid out
                        // for that method.
                        bottomDialog = new BottomSingleDialog.Builder(context, getCashTypeArray(), new BottomSingleDialog.OnCustomDialogListener() {
                            @Override
                            public void back(int index) {
                                curIndex = index;
                                tvCashType.setText(cashTypeArray.get(index));
                                showAccount();
                            }
                        });
                    }
                    // Passing curIndex preselects the current choice, or passes -1 when nothing is
                    // chosen yet.
                    bottomDialog.create(curIndex).show();
                    break;
                case R.id.act_cashingCar_bankSelect_rl:
                    Bundle bundle = new Bundle();
                    // The selection screen receives the id of the card currently shown, found by
                    // label matching, together with the whole loaded card list.
                    bundle.putString("selectBankId", getCurBankId());
                    bundle.putSerializable("bankList", (Serializable) bankList);
                    // The chosen card comes back through onActivityResult, which treats request
                    // code 0 as a bank selection.
                    ActivityManager.getInstance().startActivityForResult(context, BankSelectActivity.class, bundle);
                    break;
                case R.id.act_cashingCar_all_tv:
                    // The full-balance action needs both a shown card and a chosen method.
                    if (cruBankBean != null && curIndex >= 0) {
                        // Nothing happens while no cash type is selected (curIndex is -1).
                        if (cashTypeList.get(curIndex).code == 2) {
                            // The bank path sends the whole canWithdrawMoney on channel 2, with
                            // the card number as the account and the bank name.
                            doCashing(String.valueOf(accountCar.canWithdrawMoney), 2, cruBankBean.bankNum, cruBankBean.bankName);
                        } else {
                            // The "all" action withdraws the full balance on the WeChat path too.
                            toWXAuth(true);
                        }
                    }
                    break;
                case R.id.act_cashingCar_addBank_layout:
                    startActivity(new Intent(context, AddBankActivity.class));
                    break;
                case R.id.act_cashingCar_btn:
                    // Checks run in this order: empty text, then no method chosen, then an amount
                    // above zero. For example, "0.00" parses to 0.0 and gets the cannot-be-zero
                    // toast.
                    if (StringUtil.isNull(etCashMoney.getText().toString())) {
                        ToastUtil.showShort(context, "请输入提现金额");
                    } else if (curIndex < 0) {
                        ToastUtil.showShort(context, "请选择提现方式");
                    } else if (Double.valueOf(etCashMoney.getText().toString()) > 0) {
                        // On the bank path the field text is the full balance, because showAccount
                        // filled it in and locked the field.
                        if (cashTypeList.get(curIndex).code == 2) {
                            doCashing(etCashMoney.getText().toString(), 2, cruBankBean.bankNum, cruBankBean.bankName);
                        } else {
                            // Any other method code goes through WeChat authorization using the
                            // typed amount.
                            toWXAuth(false);
                        }
                    } else {
                        ToastUtil.showShort(context, "提现金额不能为0");
                    }
                    break;
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.common_control_right_iv:
                    // The explanation dialog is built once and shown again on later taps.
                    if (explainCashDialog == null) {
                        explainCashDialog = new WAlertDialog.Builder(context);
                        explainCashDialog.setTitleText("提现说明");
                        explainCashDialog.setMessage(context.getResources().getString(R.string.cash_explain));
                        explainCashDialog.setPositiveButton("知道了", null);
                    }
                    explainCashDialog.show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the extra is read before init because init reads accountCar.
        // getCashTypeList runs last so its callbacks find the views already wired.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cashing_car);
        context = this;
        // getExtras() requires the launching intent to carry extras, with the AccountCarBean under
        // "accountCar".
        accountCar = (AccountCarBean) getIntent().getExtras().getSerializable("accountCar");
        // Kept for WeChat authorization and for forwarding activity results in onActivityResult.
        mShareAPI = UMShareAPI.get(context);
        init(this);
        getCashTypeList();
    }

    @Override
    protected void init(Activity context) {
        super.init(context);
        setTopBarTitle("车险提现");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        showTopBarRightImg(imgRight, R.mipmap.icon_problem_b);
        imgRight.setOnClickListener(onClick);
        rlCashType.setOnClickListener(onClick);
        rlSelectBank.setOnClickListener(onClick);
        tvAllCash.setOnClickListener(onClick);
        btnCash.setOnClickListener(onClick);
        layoutAdd.setOnClickListener(onClick);
        // setBankInfo uses these bank names and logos.
        bankListStr = Constants.bankList;
        bankListLogo = Constants.bankListLogo;
        InputFilter[] filters = {new EditInputFilter(accountCar.canWithdrawMoney, 2)};
        etCashMoney.setFilters(filters);
        // The hint shows the withdrawable balance formatted by MoneyUtil.convert, before any
        // method is chosen.
        etCashMoney.setHint("可提现" + MoneyUtil.convert(accountCar.canWithdrawMoney) + "元");
        tvAccountName.setText(UserManager.getUserRealName());
        tvCurrentMoney.setText(MoneyUtil.convert(accountCar.sumPretaxAmount) + "元");
    }

    /**
     * 修改提现方式后所展示的内容
     */
    private void showAccount() {
        // Nothing changes while the list is not loaded or the selection is -1 or out of range. For
        // example, the fallback list has isDefault 2, which leaves curIndex at -1, so the call
        // from getBankList does nothing until the user picks.
        if (cashTypeList == null || curIndex < 0 || cashTypeList.size() <= curIndex) return;
        // Only codes 1 and 2 change the layout; any other code leaves it as it was.
        if (cashTypeList.get(curIndex).code == 1) {//第三方支付方式(微信)
            rlSelectBank.setVisibility(View.GONE);
            rlCashAccount.setVisibility(View.VISIBLE);
            layoutCashInfo.setVisibility(View.VISIBLE);
            btnCash.setVisibility(View.VISIBLE);
            ivNone.setVisibility(View.GONE);
            layoutAdd.setVisibility(View.GONE);
            etCashMoney.setEnabled(true);
            // Clears any amount left over from the bank path, where the full balance had been
            // filled in.
            etCashMoney.getText().clear();
            tvCashingMoneyTitle.setText("提现金额");
        } else if (cashTypeList.get(curIndex).code == 2) {//银联提现方式
            // With no cards, the empty state and the add-card entry replace the amount section and
            // the button.
            if (bankList == null || bankList.size() == 0) {
                // The dialog is created and shown inside the null check, so the hint appears only
                // the first time no cards are found. Later times show only the empty state.
                if (explainDialog == null) {
                    explainDialog = new WAlertDialog.Builder(context);
                    explainDialog.setMessage("提现方式选择银行卡需先进行银行卡绑定");
                    explainDialog.setPositiveButton("知道了", null);
                    explainDialog.show();
                }
                ivNone.setVisibility(View.VISIBLE);
                layoutAdd.setVisibility(View.VISIBLE);
                layoutCashInfo.setVisibility(View.GONE);
                rlSelectBank.setVisibility(View.GONE);
                rlCashAccount.setVisibility(View.GONE);
                btnCash.setVisibility(View.GONE);
            } else {
                rlSelectBank.setVisibility(View.VISIBLE);
                rlCashAccount.setVisibility(View.GONE);
                layoutCashInfo.setVisibility(View.VISIBLE);
                btnCash.setVisibility(View.VISIBLE);
                ivNone.setVisibility(View.GONE);
                layoutAdd.setVisibility(View.GONE);
                // The bank path fixes the amount at the full balance and disables editing, so the
                // button always sends the whole balance.
                etCashMoney.setText(MoneyUtil.convert(accountCar.canWithdrawMoney));
                etCashMoney.setEnabled(false);
                tvCashingMoneyTitle.setText("提现金额（全部提现）");
            }
        }
    }

    /**
     * 设置默认的提现方式
     */
    private void setCashTypeDefault() {
        // The loop does not break, so if several entries have isDefault 1, the last one wins. With
        // none, curIndex and the label stay unchanged, e.g. at -1 and empty.
        for (int i = 0; i < cashTypeList.size(); i++) {
            CashTypeBean bean = cashTypeList.get(i);
            if (bean.isDefault == 1) {
                tvCashType.setText(bean.desc);
                curIndex = i;
            }
        }
    }

    /**
     * The array is cached on first use, so later replacement of cashTypeList is not reflected.
     * cashTypeList must already be loaded when this is first called.
     */
    private List<String> getCashTypeArray() {
        if (cashTypeArray == null) {
            cashTypeArray = new ArrayList<>();
            for (int i = 0; i < cashTypeList.size(); i++) {
                cashTypeArray.add(cashTypeList.get(i).desc);
            }
        }
        return cashTypeArray;
    }

    private BankBean cruBankBean;//当前选中的银行卡

    /**
     * Makes the card current and labels it with its name plus the last four digits in full-width
     * parentheses. For example, bankNum "6222000012345678" gives "（5678）".
     */
    private void setBankInfo(BankBean curBean) {
        cruBankBean = curBean;
        tvBankName.setText(curBean.bankName + "（" + curBean.bankNum.substring(curBean.bankNum.length() - 4) + "）");
        // The default logo is set first so that a bank missing from the Constants list does not
        // keep the previous card's logo.
        ivBankLogo.setImageResource(R.mipmap.icon_default_circle);
        for (int i = 0; i < bankListStr.length; i++) {
            // Names must match exactly, and the first match decides the logo.
            if (curBean.bankName.equals(bankListStr[i])) {
                ivBankLogo.setImageResource(bankListLogo[i]);
                break;
            }
        }
    }

    /**
     * Maps the shown label back to a card by checking whether the label contains each bank name,
     * in list order. Two cards from the same bank both resolve to the first one. Returns "" when
     * nothing matches.
     */
    private String getCurBankId() {
        for (BankBean bean : bankList) {
            if (tvBankName.getText().toString().contains(bean.bankName)) {
                return bean.bankId;
            }
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK with request code 0 is treated as a bank selection, and data carries the
        // BankBean under "bankBean".
        if (resultCode == RESULT_OK && requestCode == 0) {
            BankBean bean = (BankBean) data.getSerializableExtra("bankBean");
            setBankInfo(bean);
        } else {
            // All other results go to UMShareAPI, which needs them to complete the WeChat
            // authorization started in doAuth.
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * True while a withdrawal request is outstanding; both callbacks of doCashing reset it.
     */
    private boolean isRequestCash = false;

    /**
     * 获取提现方式列表
     */
    private void getCashTypeList() {
        AccountHttpImp.getCashTypeList(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The default method is applied before getBankList, so the showAccount call in the
                // bank callback already sees it.
                cashTypeList = (List<CashTypeBean>) response;
                setCashTypeDefault();
                getBankList(false);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // On failure, a single bank-card method is substituted only if no list exists yet.
                // Its isDefault of 2 is not 1, so setCashTypeDefault selects nothing and the user
                // has to pick.
                if(cashTypeList == null) {
                    cashTypeList = new ArrayList<>();
                    CashTypeBean bean = new CashTypeBean();
                    bean.code = 2;
                    bean.desc = "银联";
                    bean.isDefault = 2;
                    cashTypeList.add(bean);
                    setCashTypeDefault();
                }
                ToastUtil.showShort(context, errMsg);
                // The card list is loaded whether the method request succeeded or failed.
                getBankList(false);
            }
        });
    }

    /**
     * 获取银行卡列表
     */
    private void getBankList(boolean showInfo) {
        AccountHttpImp.getBankList(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                bankList = (List<BankBean>) response;
                LogUtil.e(TAG, bankList.size() + "");
                // The first card is shown only while the label is empty, so a card the user
                // already picked survives a reload after adding a new card.
                if (bankList.size() > 0 && StringUtil.isNull(tvBankName.getText().toString())) {
                    setBankInfo(bankList.get(0));
                }
                // showAccount runs after every successful load, so a newly added card moves the
                // bank path out of its empty state.
                showAccount();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // On failure, bankList and the layout stay as they were.
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * 进行微信授权，并进行提现请求
     * @param isAllCash true - 全部提现 false - 部分提现
     */
    private void toWXAuth(final boolean isAllCash) {
        PayUtil.changeWXAccount(context);
        boolean isInstall = mShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            ToastUtil.showShort(context, "请先安装微信");
        }
        // An account that is already authorized reads its openid from stored platform info. An
        // error, a cancel or a missing openid falls back to the full OAuth flow in doAuth.
        if (mShareAPI.isAuthorize(context, SHARE_MEDIA.WEIXIN)) {
            mShareAPI.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                    String strOpenid = "";
                    // strOpenid keeps its initial value when the map has no "openid" key.
                    for (String key : map.keySet()) {
                        if (key.equals("openid")) {
                            strOpenid = map.get(key);
                            break;
                        }
                    }
                    if (StringUtil.isNull(strOpenid)) {
                        doAuth(isAllCash);
                        LogUtil.e(TAG, "未获取到微信用户信息");
                    } else {
                        // Sends either the full balance or the typed amount on channel 1, with the
                        // openid as the account and no bank name.
                        if (isAllCash) {
                            doCashing(String.valueOf(accountCar.canWithdrawMoney), 1, strOpenid, "");
                        } else {
                            doCashing(etCashMoney.getText().toString(), 1, strOpenid, "");
                        }
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                    doAuth(isAllCash);
                    LogUtil.e(TAG, "未获取到微信用户信息");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int action) {
                    LogUtil.e(TAG, "未获取到微信用户信息");
                    doAuth(isAllCash);
                }
            });
        } else {
            doAuth(isAllCash);
        }
    }

    /**
     * 微信进行提现的验证
     * @param isAllCash true - 全部提现 false - 部分提现
     */
    private void doAuth(final boolean isAllCash) {
        // Runs the WeChat OAuth check. Only a completion that carries an openid leads to a
        // withdrawal; an error or a cancel just shows a toast, with no retry.
        mShareAPI.doOauthVerify(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                String strOpenid = "";
                for (String key : map.keySet()) {
                    if (key.equals("openid")) {
                        strOpenid = map.get(key);
                        break;
                    }
                }
                if (StringUtil.isNull(strOpenid)) {
                    ToastUtil.showShort(context, "未获取到授权信息");
                } else {
                    if (isAllCash) {
                        doCashing(String.valueOf(accountCar.canWithdrawMoney), 1, strOpenid, "");
                    } else {
                        doCashing(etCashMoney.getText().toString(), 1, strOpenid, "");
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                ToastUtil.showShort(context, "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ToastUtil.showShort(context, "未获取到微信用户信息");
            }
        });
    }

    /**
     * 进行提现
     * @param withdrawMoney 提现金额
     * @param withdrawChannel 提现途径 1-微信 2-银联
     * @param withdraAccount 标识
     * @param bankName 银行名称 可选
     */
    private void doCashing(String withdrawMoney, int withdrawChannel, String withdraAccount, String bankName) {
        // Repeat calls are dropped while a request is in flight, for example from a double tap.
        if (!isRequestCash) {
            showProgress("");
            isRequestCash = true;
            AccountHttpImp.doCashingCar(withdrawMoney, withdrawChannel, withdraAccount, bankName, new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    disProgress();
                    isRequestCash = false;
                    // Notifies EventBus subscribers with EPointChange(true), then opens the result
                    // screen with cashType 1 and closes this one.
                    EventBus.getDefault().post(new EPointChange(true));
                    Intent intent = new Intent(context, CashingResultAct.class);
                    intent.putExtra("cashType", 1);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    disProgress();
                    // The flag is cleared on failure so the user can try again.
                    isRequestCash = false;
                    ToastUtil.showShort(context, errMsg);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 添加银行卡成功后的回调
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeFragment(BankAddBean bean){
        // Handles the BankAddBean event on the main thread by reloading the cards, which then
        // refreshes the layout through showAccount.
        getBankList(true);
    }
}
