/*
 * Shows one account's balances and routes its buttons to withdrawal, history, billing, referral
 * and bank-card flows. The type argument picks the car (1001) or life (1002) variant. updateViews
 * fills the figures from accountInfoBean, which getAccountInfo replaces from the server on each
 * resume and on point or login events. Withdrawing runs a chain of calls: the click requests the
 * auth status; car accounts then check the balance, while other accounts fetch the bank list
 * before startToCashLife checks for a card and a balance. EventBus registration in onCreateView is
 * undone in onDestroy.
 */
package com.ixrono.app.tab.zone.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.AccountInfoBean;
import com.ixrono.app.datacenter.bean.BankBean;
import com.ixrono.app.datacenter.bean.eventbus.BankAddBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.bean.eventbus.EPointChange;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.AccountHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.tab.partner.MyTeamActivity;
import com.ixrono.app.tab.zone.IncomeListActivity;
import com.ixrono.app.tab.zone.RealNameActivity;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 账户
 */
public class AccountFragment extends BaseFragment {

    /**
     * Values of the type argument. Any other value, including 0 when no arguments are given, makes
     * updateViews show nothing and sends clicks down the non-car branches.
     */
    public static final int TYPE_CAR_ACCOUNT = 1001;
    public static final int TYPE_LIFE_ACCOUNT = 1002;
    /**
     * Request code for the income and withdrawal list screens. A RESULT_OK answer to it triggers
     * goIssue in onActivityResult.
     */
    public static final int REQUEST_CODE_CASHING_LIST = 1003;
    @InjectView(R.id.fg_account_tv_currentSum)
    TextView tvCurrentSum;
    @InjectView(R.id.fg_account_tv_cash)
    TextView tvCash;
    @InjectView(R.id.fg_account_totalLeft_layout)
    RelativeLayout layoutTotalLeft;
    @InjectView(R.id.fg_account_totalLeft_tv)
    TextView tvTotalLeft;
    @InjectView(R.id.fg_account_totalLeft_hint)
    TextView tvTotalLeftHint;
    @InjectView(R.id.fg_account_totalCash_layout)
    LinearLayout layoutCash;
    @InjectView(R.id.fg_account_totalCash_tv)
    TextView tvTotalCash;
    @InjectView(R.id.fg_account_bill_tv)
    TextView tvGoBill;
    @InjectView(R.id.fg_account_rec_tv)
    TextView tvGoRec;
    @InjectView(R.id.fg_account_order_layout)
    RelativeLayout layoutOrder;
    @InjectView(R.id.fg_account_see_tv)
    TextView tvGoSee;
    @InjectView(R.id.fg_account_tv_registerSum)
    TextView tvRegisterSum;
    @InjectView(R.id.fg_account_tv_orderSum)
    TextView tvOrderSum;
    @InjectView(R.id.fg_account_layout_top)
    RelativeLayout layoutTop;
    @InjectView(R.id.fg_account_tv_cashRule)
    TextView tvCashRule;
    @InjectView(R.id.fg_account_tv_accountManager)
    TextView tvAccount;
    /**
     * Latest account snapshot, taken first from the arguments and then from each getAccountInfo
     * response. The car or the insurance part is read depending on type.
     */
    AccountInfoBean accountInfoBean;
    int type;
    /**
     * Null until the first getBankList success. Only startToCashLife reads it, and it is only
     * called right after a fetch has set it.
     */
    List<BankBean> bankList;
    /***
     * 设置字体颜色
     */
    ForegroundColorSpan numSpan;
    /**
     * Set to the host activity in onCreateView and used for intents, dialogs, toasts and analytics
     * events.
     */
    private Context context;
    /**
     * One listener shared by the eight views wired in init, dispatched on view id.
     */
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.fg_account_totalLeft_layout://收入明细
                    // Car accounts open the native income list and expect a result. Every other
                    // type opens a web page instead, so no result comes back.
                    if (type == TYPE_CAR_ACCOUNT) {
                        Intent intent = new Intent(context, IncomeListActivity.class);
                        intent.putExtra("type", 100);
                        startActivityForResult(intent, REQUEST_CODE_CASHING_LIST);
                    } else {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("webTitle", "收入明细");
                        // The income and withdrawal detail pages share the incomeList address and
                        // differ only in the second argument passed to getUrl.
                        intent.putExtra("url", VolleyHttpUrl.getUrl(VolleyHttpUrl.incomeList, VolleyHttpUrl.INSURER_TYPE_SHOU_RU));
                        startActivity(intent);
                    }
                    break;
                case R.id.fg_account_tv_cash://立即提现
                    MobclickAgent.onEvent(context, "10020");
                    // No screen opens directly here; the auth status request must succeed first
                    // (see serviceGetUserStatus).
                    serviceGetUserStatus();
                    break;
                case R.id.fg_account_totalCash_layout://提现明细
                    if (type == TYPE_CAR_ACCOUNT) {
                        startActivityForResult(new Intent(context, CashingListAct.class), REQUEST_CODE_CASHING_LIST);
                    } else {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("webTitle", "提现明细");
                        intent.putExtra("url", VolleyHttpUrl.getUrl(VolleyHttpUrl.incomeList, VolleyHttpUrl.INSURER_TYPE_ZHI_CHU));
                        startActivity(intent);
                    }
                    break;
                case R.id.fg_account_bill_tv://立即开单
                    goIssue();
                    break;
                case R.id.fg_account_rec_tv://立即推荐
                    MobclickAgent.onEvent(context, "10026");
                    // Posts EChangePage with index 2; goIssue posts index 0 the same way.
                    EventBus.getDefault().post(new EChangePage(2));
                    // The check is a substring match on the host activity's class name, so any
                    // host whose name contains CommonTabAct is finished.
                    if (getActivity().getComponentName().getClassName().contains("CommonTabAct"))
                        getActivity().finish();
                    break;
                case R.id.fg_account_see_tv://立即查看
                    MobclickAgent.onEvent(context, "10027");
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageIndex", 1);
                    ActivityManager.getInstance().startActivity(context, MyTeamActivity.class, bundle);
                    break;
                case R.id.fg_account_tv_cashRule://提现规则
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webTitle", "提现规则");
                    intent.putExtra("url", VolleyHttpUrl.getUrl(VolleyHttpUrl.cashRule, ""));
                    startActivity(intent);
                    break;
                case R.id.fg_account_tv_accountManager://账户管理
                    // Only auth status 3 opens the bank list. Any other value shows a dialog that
                    // offers RealNameActivity instead.
                    if (UserManager.getUserAuthStatus() == 3) {
                        startActivity(BankListActivity.class);
                    } else {
                        WAlertDialog.Builder builder = new WAlertDialog.Builder(context);
                        builder.setMessage("您还未通过实名认证，请认证通过后再操作");
                        builder.setNegativeButton("取消", null);
                        builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                startActivity(RealNameActivity.class);
                            }
                        });
                        builder.show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. The three @Subscribe methods below only
        // receive events between those two calls.
        EventBus.getDefault().register(this);
        // Without arguments, type stays 0 and accountInfoBean stays null. updateViews tolerates
        // this because neither of its branches matches.
        if (getArguments() != null) {
            int type = getArguments().getInt("type");
            accountInfoBean = (AccountInfoBean) getArguments().getSerializable("account");
            this.type = type;
        }
        View view = inflater.inflate(R.layout.fragment_account, null);
        // Fields are bound before init and updateViews touch them; reversing these calls would
        // leave the views null.
        ButterKnife.inject(this, view);
        // context must be set before init, which reads a color through it.
        context = getActivity();
        init(view);
        // Shows the snapshot passed in the arguments at once; onResume then requests a fresh one.
        updateViews();
        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        numSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_fcb16d));
        layoutTotalLeft.setOnClickListener(onClick);
        layoutCash.setOnClickListener(onClick);
        tvCash.setOnClickListener(onClick);
        tvGoBill.setOnClickListener(onClick);
        tvGoRec.setOnClickListener(onClick);
        tvGoSee.setOnClickListener(onClick);
        tvCashRule.setOnClickListener(onClick);
        tvAccount.setOnClickListener(onClick);
        if (GDApplication.configBean != null) {
            String registerNum = String.valueOf(GDApplication.configBean.integral.recommend_register) + "元";
            // The amount gets a 元 suffix, so a recommend_register of 20 yields the middle part
            // "20元". That part is passed to getSpannableStr with color_fcb16d, between the fixed
            // prefix and "/人".
            tvRegisterSum.setText(StringUtil.getSpannableStr(context, "注册并通过实名认证，奖励", registerNum, "/人", R.color.color_fcb16d));
            String s = String.valueOf(GDApplication.configBean.integral.referee_order) + "元";
            String ss = "奖励" + s;
            SpannableStringBuilder builder = new SpannableStringBuilder(ss);
            builder.setSpan(numSpan, 2, s.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOrderSum.setText(StringUtil.getSpannableStr(context, "奖励", s, "", R.color.color_fcb16d));
        } else {
            tvRegisterSum.setText("");
            tvOrderSum.setText("");
        }
    }

    /**
     * Picks fields by type. Car shows the order section and total income in tvTotalLeft; life
     * shows the top section and income still under review. Both format amounts with
     * MoneyUtil.convert, and the chosen sub-object of accountInfoBean must be non-null.
     */
    private void updateViews() {
        if (type == TYPE_CAR_ACCOUNT) {
            layoutTop.setVisibility(View.GONE);
            layoutOrder.setVisibility(View.VISIBLE);
            tvTotalLeftHint.setText("累计收入(元)");
            tvCurrentSum.setText(MoneyUtil.convert(accountInfoBean.car.canWithdrawMoney));
            tvTotalCash.setText(MoneyUtil.convert(accountInfoBean.car.totalWithdrawMoney));
            tvTotalLeft.setText(MoneyUtil.convert(accountInfoBean.car.totalIntegralMoney));
        } else if (type == TYPE_LIFE_ACCOUNT) {
            layoutTop.setVisibility(View.VISIBLE);
            layoutOrder.setVisibility(View.GONE);
            tvTotalLeftHint.setText("待审收入(元)");
            tvCurrentSum.setText(MoneyUtil.convert(accountInfoBean.insurance.canWithdrawMoney));
            tvTotalCash.setText(MoneyUtil.convert(accountInfoBean.insurance.totalWithdrawMoney));
            tvTotalLeft.setText(MoneyUtil.convert(accountInfoBean.insurance.waitWithdrawMoney));
        }
    }

    /**
     * Errors are ignored, so on failure the previous figures stay on screen.
     */
    private void getAccountInfo() {
        AccountHttpImp.getAccountInfo(new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                accountInfoBean = (AccountInfoBean) data;
                updateViews();
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
        });
    }

    //去开单
    private void goIssue() {
        // Posts page index 0, then closes a CommonTabAct host using the same substring check as
        // the referral button.
        MobclickAgent.onEvent(context, "10025");
        EventBus.getDefault().post(new EChangePage(0));
        if (getActivity().getComponentName().getClassName().contains("CommonTabAct"))
            getActivity().finish();
    }

    private void startToCashLife() {
        // An empty list leads to a dialog offering AddBankActivity. Otherwise only the first card,
        // bankList.get(0), is handed to the withdrawal screen.
        if (bankList.size() > 0) {
            // The balance must be strictly positive; a value of 0 shows the insufficient-balance
            // toast.
            if (accountInfoBean.insurance.canWithdrawMoney > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("accountInsurance", accountInfoBean.insurance);
                bundle.putSerializable("bankBean", bankList.get(0));
                ActivityManager.getInstance().startActivity(context, CashingLifeActivity.class, bundle);
            } else {
                ToastUtil.showShort(context, "当前余额不足");
            }
        } else {
            WAlertDialog.Builder builder = new WAlertDialog.Builder(context);
            builder.setMessage("请优先绑定提现的银行卡");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivity(AddBankActivity.class);
                }
            });
            builder.show();
        }
    }

    /**
     * The progress indicator stays up until either callback runs. The success data itself is not
     * read; only the fact that the request succeeded matters.
     */
    private void serviceGetUserStatus() {
        showProgress(null);
        ZoneHttp.getUserAuthStatus(new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                disProgress();
                // Car accounts need no bank card here: a positive canWithdrawMoney opens
                // CashingCarActivity with the car part of the snapshot.
                if (type == TYPE_CAR_ACCOUNT) {
                    if (accountInfoBean.car.canWithdrawMoney > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("accountCar", accountInfoBean.car);
                        ActivityManager.getInstance().startActivity(context, CashingCarActivity.class, bundle);
                    } else {
                        ToastUtil.showShort(context, "当前余额不足");
                    }
                } else {
                    // Every non-car type fetches cards with the jump flag set, so startToCashLife
                    // runs on that response.
                    getBankList(true);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                disProgress();
                showAuthResult(errorCode, message);
            }
        });
    }

    /**
     * isJumpToLife true continues to the withdrawal checks. false only refreshes bankList, as
     * happens after a BankAddBean event.
     */
    private void getBankList(final boolean isJumpToLife) {
        AccountHttpImp.getBankList(new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                bankList = (List<BankBean>) data;
                if (isJumpToLife)
                    startToCashLife();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                ToastUtil.showShort(context, message);
            }
        });
    }

    private void showAuthResult(int errorCode, String message) {
        WAlertDialog.Builder builder = new WAlertDialog.Builder(context);
        builder.setMessage(message);
        // 40000 and 40001 get a cancel button plus a verify button that opens RealNameActivity.
        // 40002 gets one acknowledge button, and any other code gets a single confirm button
        // placed in the negative slot. The server message is shown in every case.
        if (errorCode == 40000 || errorCode == 40001) {
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ActivityManager.getInstance().startActivity(context, RealNameActivity.class);
                }
            });
        } else if (errorCode == 40002) {
            builder.setNegativeButton(null, null);
            builder.setPositiveButton("我知道了", null);
        } else {
            builder.setNegativeButton("确定", null);
            builder.setPositiveButton(null, null);
        }
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 1001) {
            getAccountInfo();
        }
        // -1 is Activity.RESULT_OK. When a list screen opened with REQUEST_CODE_CASHING_LIST
        // returns OK, goIssue sends the user to the billing page.
        if (resultCode == -1 && requestCode == REQUEST_CODE_CASHING_LIST) {
            goIssue();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the balances current after returning from the withdrawal
        // or list screens.
        getAccountInfo();
        MobclickAgent.onEvent(context, "20014");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; any points change triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changePoint(EPointChange eventBus) {
        getAccountInfo();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginStatusChanged(UserStatusChange statusChange) {
        // Reloads only when a user is logged in, so a logout event leaves the old figures in
        // place.
        if (UserManager.isLogin()) {
            getAccountInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeFragment(BankAddBean bankAddBean) {
        // Only life accounts use a bank list, so a newly added card refreshes it without
        // navigating.
        if (type == TYPE_LIFE_ACCOUNT) {
            getBankList(false);
        }
    }
}
