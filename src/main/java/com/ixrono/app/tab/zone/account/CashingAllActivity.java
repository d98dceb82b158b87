/*
 * Shows a balance-withdrawal screen for the account bean passed in the intent under "accountInfo",
 * with separate car and insurance (life) withdrawals. onCreate reads the bean and calls init,
 * which fills in the amounts, the frozen-funds banner, the car button state and the tax-rule list.
 * A withdrawal click first asks the server for the real-name status, unless an earlier check in
 * this activity has already succeeded. goCashing then checks the balance, and either opens the car
 * screen directly or fetches the bank cards and opens the life screen with the first card.
 * Failures end in a dialog or a toast.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.udesk.UdeskSDKManager;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.MyUDeskManager;
import com.ixrono.app.datacenter.bean.AccountInfoBean;
import com.ixrono.app.datacenter.bean.BankBean;
import com.ixrono.app.datacenter.bean.eventbus.BankAddBean;
import com.ixrono.app.datacenter.http.AccountHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.tab.zone.RealNameActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

// 余额提现
public class CashingAllActivity extends BaseActivity {

    /**
     * Same instance as this, set in onCreate before init. The anonymous callbacks, dialogs and the
     * adapter use it for resources and for starting screens.
     */
    private CashingAllActivity context;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;

    @InjectView(R.id.act_cashingAll_abnormalCapital_layout)
    LinearLayout layoutAbnormalCapital;
    @InjectView(R.id.act_cashingAll_abnormalCapitalDesc_tv)
    TextView tvAbnormalCapitalDesc;
    @InjectView(R.id.act_cashingAll_abnormalCapital_tv)
    TextView tvAbnormalCapital;

    @InjectView(R.id.act_cashingAll_car_btn)
    TextView btnCarCashing;
    @InjectView(R.id.act_cashingAll_car_tv)
    TextView tvCarMoney;

    @InjectView(R.id.act_cashingAll_life_btn)
    TextView btnLifeCashing;
    @InjectView(R.id.act_cashingAll_life_tv)
    TextView tvLifeMoney;

    @InjectView(R.id.act_cashingAll_recycler_rule)
    RecyclerView recyclerView;


    /**
     * Starts false and becomes true only after a status request succeeds. Later withdrawal clicks
     * then skip the server check for the life of this activity instance.
     */
    private boolean userRealAuth;    //用户实名认证状态
    /**
     * Each entry holds an amount range and a formula, joined by "&". The adapter reads this list
     * directly, so its contents decide the row count.
     */
    private List<String> ruleData = new ArrayList<>();

    /**
     * Assigned only in onCreate. Every later use reads its car or insurance sub-object.
     */
    private AccountInfoBean accountInfoBean;
    private final String TAG = CashingAllActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cashing_all);
        context = this;
        // Must run before init, because init immediately reads car and insurance from this bean.
        accountInfoBean = (AccountInfoBean) getIntent().getExtras().getSerializable("accountInfo");
        init(context);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("余额提现");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        // All four clickable views share one listener, which picks its action from the view id.
        imgLeft.setOnClickListener(onClick);
        tvAbnormalCapital.setOnClickListener(onClick);
        btnCarCashing.setOnClickListener(onClick);
        btnLifeCashing.setOnClickListener(onClick);

        // 资金是否异常
        if (accountInfoBean.car.frozenAmount == 0.00d && accountInfoBean.car.isFrozen != 1) {
            // The banner is hidden only when car.frozenAmount is exactly 0.00 and car.isFrozen is
            // not 1. For example, an amount of 0 with isFrozen 0 hides it.
            layoutAbnormalCapital.setVisibility(View.GONE);
        } else {
            // With frozenAmount 120.5 and isFrozen 0, the banner offers details. With isFrozen 1,
            // it offers customer service whatever the amount is.
            layoutAbnormalCapital.setVisibility(View.VISIBLE);
            // This is the same isFrozen test that the click handler uses for this text view, so
            // the label always matches what a tap does.
            if (accountInfoBean.car.isFrozen != 1) {
                tvAbnormalCapital.setText("点击查看详情");
                tvAbnormalCapitalDesc.setText("资金异常，部分资金已冻结");
            } else {
                tvAbnormalCapital.setText("联系客服");
                tvAbnormalCapitalDesc.setText("资金异常，提现功能已冻结");
            }
        }
        // 车险提现按钮是否置灰
        if (accountInfoBean.car.isFrozen == 1) {
            // Only the car button reacts to the freeze flag; the life button is never disabled
            // here.
            btnCarCashing.setEnabled(false);
            btnCarCashing.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_999_fff));
            btnCarCashing.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            btnCarCashing.setEnabled(true);
            btnCarCashing.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_blue_normal));
            btnCarCashing.setTextColor(context.getResources().getColor(R.color.color_3987ff));
        }

        // Both labels show the account's canWithdrawMoney, converted by MoneyUtil, between the
        // same prefix and suffix text.
        tvCarMoney.setText(StringUtil.getSpannableStr(context, "最高可提",
                MoneyUtil.convert(accountInfoBean.car.canWithdrawMoney), "元", R.color.color_ff7124));
        tvLifeMoney.setText(StringUtil.getSpannableStr(context, "最高可提",
                MoneyUtil.convert(accountInfoBean.insurance.canWithdrawMoney), "元", R.color.color_ff7124));

        //设置布局管理器
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // 扣税规则，"&" 前为金额区间，后为计算公式
        ruleData.add("800元及以下&无需扣税");
        // Five bands, each rendered as one row. onBindViewHolder splits each entry at "&" and
        // reads index 1, so every entry needs a "&" with text after it.
        ruleData.add("800元<赚钱金额≤4000元&（赚取金额-800）x20%");
        ruleData.add("4000元<赚钱金额≤25000元&赚取金额x（1-20%）x20%");
        ruleData.add("25000元<赚钱金额≤62500元&赚取金额x（1-20%）x30%-2000");
        ruleData.add("赚钱金额>62500元&赚取金额x（1-20%）x40%-7000");
        // The adapter is attached after ruleData is filled, so its first layout already reports
        // five rows.
        MyAdapter myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
    }

    // 点击监听
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_cashingAll_abnormalCapital_tv: // 未冻结时跳转至异常资金页面，冻结时联系客服
                    // Tests the same condition as the banner text set in init.
                    if (accountInfoBean.car.isFrozen != 1) {
                        startActivity(context, AbnormalCapitalActivity.class);
                    } else {
                        UdeskSDKManager.getInstance().lanuchChatByGroupId(context, MyUDeskManager.GROUP_ID);
                    }
                    break;
                case R.id.act_cashingAll_car_btn:  //车险提现
                    // carCashing is true for the car button and false for the life button. The
                    // same flag travels through the status check to goCashing.
                    if (userRealAuth) goCashing(true);
                    else serviceGetUserStatus(true);  // 获取用户状态，判断身份证是否认证
                    break;
                case R.id.act_cashingAll_life_btn:  //人寿险提现
                    if (userRealAuth) goCashing(false);
                    else serviceGetUserStatus(false);  // 获取用户状态，判断身份证是否认证
                    break;
            }
        }
    };

    //获取用户状态，判断身份证是否认证
    private void serviceGetUserStatus(final boolean carCashing) {
        // The progress indicator is dismissed in both callbacks before anything else runs.
        showProgress(null);
        ZoneHttp.getUserAuthStatus(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                // Caching the result means the next click goes straight to goCashing.
                userRealAuth = true;
                goCashing(carCashing);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                disProgress();
                // The server's error code and message choose the dialog's buttons and text.
                showAuthResult(code, errMsg);
            }
        });
    }

    // 跳转至提现页面
    private void goCashing(boolean carCashing) {
        if (carCashing) {
            // A balance of 0.00 shows the insufficient-balance toast. A balance of 35.20 opens
            // CashingCarActivity with the car sub-bean under "accountCar".
            if (accountInfoBean.car.canWithdrawMoney > 0.00) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("accountCar", accountInfoBean.car);
                ActivityManager.getInstance().startActivity(context, CashingCarActivity.class, bundle);
            } else {
                ToastUtil.showShort(context, "当前余额不足");
            }
        } else {
            // Insurance has the same positive-balance rule, but it needs the bank card list before
            // any screen can open.
            if (accountInfoBean.insurance.canWithdrawMoney > 0) {
                getBankList(true);
            } else {
                ToastUtil.showShort(context, "当前余额不足");
            }
        }
    }

    // 获取用户绑定银行卡列表
    private void getBankList(final boolean isJumpToLife) {
        // No progress indicator is shown for this request. A failure only toasts the server
        // message.
        AccountHttpImp.getBankList(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The callback hands back an untyped Object, which is cast here to a bank card
                // list.
                List<BankBean> bankList = (List<BankBean>) response;
                // With false, a successful fetch opens nothing.
                if (isJumpToLife) {
                    startToCashLife(bankList);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    //人寿险提现跳转
    private void startToCashLife(List<BankBean> bankList) {
        if (bankList.size() > 0) {  // 默认取第一张银行卡
            Bundle bundle = new Bundle();
            bundle.putSerializable("accountInsurance", accountInfoBean.insurance);
            bundle.putSerializable("bankBean", bankList.get(0));
            ActivityManager.getInstance().startActivity(context, CashingLifeActivity.class, bundle);
        } else {
            // With no bound card, the dialog's confirm button opens AddBankActivity, and cancel
            // just closes the dialog.
            WAlertDialog.Builder builder = new WAlertDialog.Builder(context);
            builder.setMessage("请优先绑定提现的银行卡");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(context, AddBankActivity.class);
                }
            });
            builder.show();
        }
    }

    /**
     * Builds the dialog for a failed status check, with msg taken from the server.
     */
    private void showAuthResult(int code, String msg) {
        WAlertDialog.Builder builder = new WAlertDialog.Builder(context);
        builder.setMessage(msg);
        // Codes 40000 and 40001 get a cancel button and a button that opens RealNameActivity. Code
        // 40002 gets a single positive button. Any other code gets a single negative button.
        if (code == 40000 || code == 40001) {
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityManager.getInstance().startActivity(context, RealNameActivity.class);
                }
            });
        } else if (code == 40002) {
            builder.setNegativeButton(null, null);
            builder.setPositiveButton("知道了", null);
        } else {
            builder.setNegativeButton("确定", null);
            builder.setPositiveButton(null, null);
        }
        builder.show();
    }

    /**
     * The event bus delivers each posted BankAddBean here on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeFragment(BankAddBean bean) {
        // Passes false, so a newly added card triggers a fetch without opening the life withdrawal
        // screen.
        getBankList(false);
    }

    /**
     * Renders one row per ruleData entry, showing the range in tvMoney and the formula in
     * tvFormula.
     */
    public class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = View.inflate(context, R.layout.item_cashing_life_rule, null);
            return new CustomerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder noteViewHolder, final int position) {
            // For example, "800元及以下&无需扣税" splits into "800元及以下" for tvMoney and "无需扣税" for
            // tvFormula.
            String[] data = ruleData.get(position).split("&");
            ((CustomerViewHolder) noteViewHolder).tvMoney.setText(data[0]);
            ((CustomerViewHolder) noteViewHolder).tvFormula.setText(data[1]);
        }

        @Override
        public int getItemCount() {
            return ruleData.size();
        }

        public class CustomerViewHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.item_cashingLifeRule_money_tv)
            TextView tvMoney;
            @InjectView(R.id.item_cashingLifeRule_formula_tv)
            TextView tvFormula;

            public CustomerViewHolder(View itemView) {
                super(itemView);
                // Fills tvMoney and tvFormula through the holder's injector, so they are set
                // before onBindViewHolder writes to them.
                ButterKnife.inject(this, itemView);
            }
        }
    }
}
