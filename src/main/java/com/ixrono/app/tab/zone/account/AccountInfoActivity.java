/*
 * Shows the user's income account: a withdrawable total, a pie chart splitting it into a car part
 * and a life part, per-part income and withdrawal figures under two switchable title tabs, and
 * referral reward labels. onCreate sets the layout and calls init, which wires every tappable view
 * to one click handler and selects the car tab, and then requests the account. The success
 * callback stores the response in accountInfoBean, and setAccountInfo fills the figures and draws
 * the chart from it. Clicks open detail or withdrawal screens, or post EChangePage events and
 * finish. The two subscriber methods refetch the account when point or user-status events reach
 * this instance.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.AccountCarBean;
import com.ixrono.app.datacenter.bean.AccountInfoBean;
import com.ixrono.app.datacenter.bean.AccountLifeBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.bean.eventbus.EPointChange;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.AccountHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.tab.partner.MyTeamActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.PieChartEntity;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的收益
 */
public class AccountInfoActivity extends BaseActivity{
    private final String TAG = "AccountInfoActivity";
    /**
     * Set to this activity in onCreate before init runs. init, the click handler, the dialog and
     * both chart methods use it for resources, intents and toasts.
     */
    private Context context;

    @InjectView(R.id.common_control_left_iv) ImageView imgLeft;
    @InjectView(R.id.common_control_right_tv) TextView tvTopRight;

    @InjectView(R.id.act_accountInfo_totalMoney_tv) TextView tvTotalMoney;
    @InjectView(R.id.act_accountInfo_pieChart) PieChart chartView;
    @InjectView(R.id.act_accountInfo_cash_btn) Button btnCash;

    @InjectView(R.id.act_accountInfo_carTitle_layout) RelativeLayout layoutCarTitle;
    @InjectView(R.id.act_accountInfo_carTitle_tv) TextView tvCarTitle;
    @InjectView(R.id.act_accountInfo_carTitle_line) View lineCarTitle;
    @InjectView(R.id.act_accountInfo_lifeTitle_layout) RelativeLayout layoutLifeTitle;
    @InjectView(R.id.act_accountInfo_lifeTitle_tv) TextView tvLifeTitle;
    @InjectView(R.id.act_accountInfo_lifeTitle_line) View lineLifeTitle;

    @InjectView(R.id.act_accountInfo_carInfo_layout) LinearLayout layoutCarInfo;
    @InjectView(R.id.act_accountInfo_carIncome_layout) RelativeLayout layoutCarIncome;
    @InjectView(R.id.act_accountInfo_carIncome_tv) TextView tvCarIncome;
    @InjectView(R.id.act_accountInfo_carCash_layout) RelativeLayout layoutCarCash;
    @InjectView(R.id.act_accountInfo_carCash_tv) TextView tvCarCash;

    @InjectView(R.id.act_accountInfo_lifeInfo_layout) LinearLayout layoutLifeInfo;
    @InjectView(R.id.act_accountInfo_lifePending_layout) RelativeLayout layoutLifePending;
    @InjectView(R.id.act_accountInfo_lifePending_tv) TextView tvLifePending;
    @InjectView(R.id.act_accountInfo_lifeIncome_layout) RelativeLayout layoutLifeIncome;
    @InjectView(R.id.act_accountInfo_lifeIncome_tv) TextView tvLifeIncome;;
    @InjectView(R.id.act_accountInfo_lifeCash_layout) RelativeLayout layoutLifeCash;
    @InjectView(R.id.act_accountInfo_lifeCash_tv) TextView tvLifeCash;;

    @InjectView(R.id.act_accountInfo_bill_tv) TextView tvGoBill;
    @InjectView(R.id.act_accountInfo_rec_tv) TextView tvGoRec;
    @InjectView(R.id.act_accountInfo_see_tv) TextView tvGoSee;

    @InjectView(R.id.act_accountInfo_registerNum_tv) TextView tvRegisterSum;
    @InjectView(R.id.act_accountInfo_order_tv) TextView tvOrderSum;

    @InjectView(R.id.act_accountInfo_order_layout) RelativeLayout layoutInviteOrder;

    /**
     * Null until the first getAccountInfo call succeeds. The cash button checks it and refetches
     * while it is null. setAccountInfo and showChart read it without a check, so they are only
     * reached from the success callback.
     */
    private AccountInfoBean accountInfoBean;

    //Dialog
    WAlertDialog.Builder notAgentDialog;

    /**
     * Passed by startIncomeDetailAct for every detail screen it opens. onActivityResult closes
     * this activity when a screen started with this code returns RESULT_OK.
     */
    public static final int REQUEST_CODE_CASHING_LIST = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and context assigned before init, because init dereferences the bound
        // views and uses context. The account request starts last, so its callback finds the views
        // already wired.
        setContentView(R.layout.act_account_info);
        context = this;
        init(this);
        getAccountInfo();
    }

    @Override
    protected void init(Activity activity) {
        // super.init runs first, and every bound view field used below must already be non-null at
        // that point, or these calls throw NullPointerException.
        super.init(activity);
        setTopBarTitle("我的收入");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        showTopBarRightTv(tvTopRight);
        tvTopRight.setTextColor(getResources().getColor(R.color.color_666666));
        tvTopRight.setText("明细");
        tvTopRight.setOnClickListener(onClick);

        imgLeft.setOnClickListener(onClick);
        btnCash.setOnClickListener(onClick);
        layoutCarTitle.setOnClickListener(onClick);
        layoutLifeTitle.setOnClickListener(onClick);
        tvGoBill.setOnClickListener(onClick);
        tvGoRec.setOnClickListener(onClick);
        tvGoSee.setOnClickListener(onClick);

        layoutCarIncome.setOnClickListener(onClick);
        layoutCarCash.setOnClickListener(onClick);
        layoutLifePending.setOnClickListener(onClick);
        layoutLifeIncome.setOnClickListener(onClick);
        layoutLifeCash.setOnClickListener(onClick);

        // When configBean is null, both reward labels are blanked instead of reading its integral
        // amounts.
        if(GDApplication.configBean != null){
            ForegroundColorSpan numSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_fcb16d));
            String registerNum =  GDApplication.configBean.integral.recommend_register + "元";
            // The amount gets a unit suffix, for example a recommend_register of 20 becomes "20元".
            // getSpannableStr then receives the prefix, that amount, a suffix and the highlight
            // color.
            tvRegisterSum.setText(StringUtil.getSpannableStr(context, "注册并通过实名认证，奖励", registerNum, "/人", R.color.color_fcb16d));
            String refereeNum = GDApplication.configBean.integral.referee_order + "元";
            String strReferee = "奖励" + refereeNum;
            SpannableStringBuilder ssbReferee = new SpannableStringBuilder(strReferee);
            ssbReferee.setSpan(numSpan, 2, refereeNum.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOrderSum.setText(StringUtil.getSpannableStr(context, "奖励", refereeNum, "", R.color.color_fcb16d));
        }else{
            tvRegisterSum.setText("");
            tvOrderSum.setText("");
        }

        // Starts on the car tab, so the car figures and the invite-order row are visible first.
        setAccountTitle(true);
    }


    /**
     * One OnClickEvent instance handles every view wired in init, dispatching on the clicked
     * view's id. Detail tab indices are fixed per view: the top-right text and car income open 1,
     * car withdrawal opens 2, life pending opens 3, life income opens 4, and life withdrawal opens
     * 5.
     */
    OnClickEvent onClick = new OnClickEvent(){
        @Override
        public void singleClick(View v) {
            switch (v.getId()){
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.common_control_right_tv:
                    startIncomeDetailAct(1);
                    break;
                case R.id.act_accountInfo_cash_btn:
                    // The withdrawal screen receives the whole account object under the
                    // "accountInfo" key. Before the first successful fetch, a tap only retries the
                    // request and does not navigate.
                    if(accountInfoBean != null){
                        Bundle bundleCash = new Bundle();
                        bundleCash.putSerializable("accountInfo", accountInfoBean);
                        ActivityManager.getInstance().startActivity(context, CashingAllActivity.class, bundleCash);
                    }else{
                        getAccountInfo();
                    }
                    break;
                case R.id.act_accountInfo_carTitle_layout:
                    setAccountTitle(true);
                    break;
                case R.id.act_accountInfo_lifeTitle_layout:
                    setAccountTitle(false);
                    break;
                case R.id.act_accountInfo_carIncome_layout:
                    startIncomeDetailAct(1);
                    break;
                case R.id.act_accountInfo_carCash_layout:
                    startIncomeDetailAct(2);
                    break;
                case R.id.act_accountInfo_lifePending_layout:
                    startIncomeDetailAct(3);
                    break;
                case R.id.act_accountInfo_lifeIncome_layout:
                    startIncomeDetailAct(4);
                    break;
                case R.id.act_accountInfo_lifeCash_layout:
                    startIncomeDetailAct(5);
                    break;
                case R.id.act_accountInfo_bill_tv:
                    // Bill, rec and see all proceed only when UserManager.getLevel() equals 2. Any
                    // other level shows the same dialog instead.
                    if(UserManager.getLevel() != 2)
                        showUserNotAgentDialog();
                    else
                        goIssue();
                    break;
                case R.id.act_accountInfo_rec_tv:
                    if(UserManager.getLevel() != 2)
                        showUserNotAgentDialog();
                    else
                        goRec();
                    break;
                case R.id.act_accountInfo_see_tv:
                    if(UserManager.getLevel() != 2)
                        showUserNotAgentDialog();
                    else{
                        Bundle bundle = new Bundle();
                        // MyTeamActivity is opened with pageIndex 1.
                        bundle.putInt("pageIndex", 1);
                        ActivityManager.getInstance().startActivity(context, MyTeamActivity.class, bundle);
                    }
                    break;
            }
        }
    };


    /**
     * true selects the car tab and false the life tab. The chosen title gets color_3987ff and its
     * underline, while the other title gets color_333333 with its underline gone. The matching
     * info panel is swapped in, and the invite-order row shows only on the car tab.
     */
    private void setAccountTitle(boolean clickCarTitle){
        if(clickCarTitle){
            tvCarTitle.setTextColor(getResources().getColor(R.color.color_3987ff));
            lineCarTitle.setVisibility(View.VISIBLE);
            tvLifeTitle.setTextColor(getResources().getColor(R.color.color_333333));
            lineLifeTitle.setVisibility(View.GONE);
            layoutCarInfo.setVisibility(View.VISIBLE);
            layoutLifeInfo.setVisibility(View.GONE);
            layoutInviteOrder.setVisibility(View.VISIBLE);
        }else{
            tvCarTitle.setTextColor(getResources().getColor(R.color.color_333333));
            lineCarTitle.setVisibility(View.GONE);
            tvLifeTitle.setTextColor(getResources().getColor(R.color.color_3987ff));
            lineLifeTitle.setVisibility(View.VISIBLE);
            layoutCarInfo.setVisibility(View.GONE);
            layoutLifeInfo.setVisibility(View.VISIBLE);
            layoutInviteOrder.setVisibility(View.GONE);
        }

    }

    private void showUserNotAgentDialog(){
        if(notAgentDialog == null) {
            // The positive button calls goRec, which posts EChangePage(2) and finishes this
            // screen. The negative button passes a null listener.
            notAgentDialog = new WAlertDialog.Builder(context)
                    .setMessage("您目前身份为非正式合伙人，填写邀请码成为正式合伙人")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("前往填写", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goRec();
                        }
                    });
        }
        notAgentDialog.show();
    }

    /**
     * 收益明细
     * @param tabIndex
     */
    private void startIncomeDetailAct(int tabIndex){
        // CommonTabAct is opened with pageType 1004 and the requested tabIndex. It is started for
        // a result so that onActivityResult can close this screen after a RESULT_OK return.
        Intent intent = new Intent(context, CommonTabAct.class);
        intent.putExtra("tabIndex", tabIndex);
        intent.putExtra("pageType", 1004);
        startActivityForResult(intent, REQUEST_CODE_CASHING_LIST);
    }




    /**
     * Posts EChangePage(0) to the default bus and then closes this screen. goRec below does the
     * same with 2.
     */
    private void goIssue(){
        EventBus.getDefault().post(new EChangePage(0));
        finish();
    }

    private void goRec(){
        EventBus.getDefault().post(new EChangePage(2));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold. A cancelled detail screen, or any other request code, leaves
        // this activity open.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CASHING_LIST){
            finish();
        }
    }

    private void getAccountInfo(){
        // The success callback casts response to AccountInfoBean, so a response of any other type
        // throws ClassCastException. On failure, errMsg is shown as a short toast, and any earlier
        // accountInfoBean and displayed figures stay in place.
        AccountHttpImp.getAccountInfo(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                accountInfoBean = (AccountInfoBean)response;
                setAccountInfo();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    private void setAccountInfo(){
        // car and insurance are dereferenced without null checks, so a response lacking either one
        // throws here.
        AccountCarBean carBean = accountInfoBean.car;
        tvCarIncome.setText(MoneyUtil.convert(carBean.totalIntegralMoney));
        tvCarCash.setText(MoneyUtil.convert(carBean.totalWithdrawMoney));

        AccountLifeBean lifeBean = accountInfoBean.insurance;
        tvLifePending.setText(MoneyUtil.convert(lifeBean.waitWithdrawMoney));
        tvLifeIncome.setText(MoneyUtil.convert(lifeBean.sumIncomeMoney));
        tvLifeCash.setText(MoneyUtil.convert(lifeBean.totalWithdrawMoney));

        tvTotalMoney.setText(MoneyUtil.convert(accountInfoBean.canWithdrawMoney));
        chartView.setVisibility(View.VISIBLE);
        // A positive canWithdrawMoney draws the two-slice chart scaled by it. Zero or a negative
        // value draws the single grey placeholder ring instead, which also avoids dividing by zero
        // in showChart(float).
        if(accountInfoBean.canWithdrawMoney > 0)
            showChart((float)accountInfoBean.canWithdrawMoney);
        else
            showChart();
    }

    private void showChart(float range){
        String xValues1 = "";
        // A slice label stays empty when its amount is zero, so a zero slice shows no text.
        if(accountInfoBean.car.sumAccountAmount != 0) xValues1 = "车险 " + accountInfoBean.car.sumAccountAmount + "元";
        String xValues2 = "";
        if(accountInfoBean.insurance.canWithdrawMoney != 0) xValues2 = "寿险 " + accountInfoBean.insurance.canWithdrawMoney + "元";
        List<PieEntry> yValues = new ArrayList<>();
        // Each share is amount / range * 100. With range 200, car 150 and life 50, the shares come
        // out to 75 and 25.
        float quarterly1 = (float) accountInfoBean.car.sumAccountAmount / range * 100;
        float quarterly2 = (float) accountInfoBean.insurance.canWithdrawMoney / range * 100;
        //最小值5
        if(quarterly1 < 5 && quarterly1 != 0f) {
            quarterly1 = 5f;
            quarterly2 = 95f;
        }
        if(quarterly2 < 5 && quarterly2 != 0f){
            quarterly2 = 5f;
            quarterly1 = 95f;
        }
        yValues.add(new PieEntry(quarterly1, xValues1));
        yValues.add(new PieEntry(quarterly2, xValues2));

        // The colors are applied in entry order: the first to the car slice and the second to the
        // life slice.
        int[] colors = {
                context.getResources().getColor(R.color.color_ff7124),
                context.getResources().getColor(R.color.color_1c91f0)
        };

        PieChartEntity pieChartEntity = new PieChartEntity(chartView, yValues, colors,
                12f, context.getResources().getColor(R.color.color_666666),
                context.getResources().getColor(R.color.transparent), PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieChartEntity.setHoleEnabled(0, 70f, 0, 0f);
        pieChartEntity.setLegendEnabled(false);
        pieChartEntity.setPercentValues(true);
    }


    /**
     * Placeholder for an empty account. It draws one unlabeled entry of 100 in color_dcdcdc, with
     * the same hole, legend and percent settings as the two-slice chart, so both states keep the
     * same shape.
     */
    private void showChart(){
        String xValues1 = "";
        List<PieEntry> yValues = new ArrayList<>();
        float quarterly1 = 100f;
        yValues.add(new PieEntry(quarterly1, xValues1));

        int[] colors = {
                context.getResources().getColor(R.color.color_dcdcdc),
        };

        PieChartEntity pieChartEntity = new PieChartEntity(chartView, yValues, colors,
                12f, context.getResources().getColor(R.color.color_666666),
                context.getResources().getColor(R.color.transparent), PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieChartEntity.setHoleEnabled(0, 70f, 0, 0f);
        pieChartEntity.setLegendEnabled(false);
        pieChartEntity.setPercentValues(true);
    }



    /**
     * Both subscribers run on the main thread and only refetch the account. The figures and chart
     * are then rebuilt in the callback from the new response, not from the event's contents.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changePoint(EPointChange pointChange){
        getAccountInfo();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginStatusChanged(UserStatusChange userStatusChange){
        getAccountInfo();
    }
}
