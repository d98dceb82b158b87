/*
 * Shows a calculated insurance quote on one screen and lets the user share it, edit its remarks,
 * or submit it for underwriting. onCreate reads the quote bundle from the launching Intent, tags
 * each catalogue entry with a group number and merges the groups into one list. init wires clicks
 * and list layouts, then setResultData fills the header, totals, optional notes, vehicle rows and
 * two risk lists from the shared offerBean and offerRisk. Clicks are routed through one
 * OnClickEvent switch. The remark editor returns through onActivityResult, and the underwriting
 * request either opens the next entry screen or handles each failure code.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.CalAllBean;
import com.ixrono.app.datacenter.bean.CalOfferRiskBean;
import com.ixrono.app.datacenter.bean.CalSelInsurerBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CheckResultBean;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.datacenter.bean.InsurerTypeBean;
import com.ixrono.app.datacenter.bean.OfferDetailBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.login.LoginFirstActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ServiceCarDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.timer.MyCountDownTimer;
import com.ixrono.app.utils.ImageCutUtil;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OfferSuccessActivity extends BaseActivity {
    private final String TAG = OfferSuccessActivity.class.getSimpleName();

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.common_control_title_text)
    TextView tvTitle;
    @InjectView(R.id.common_control_right_iv)
    ImageView imgRight;
    @InjectView(R.id.common_control_right_iv2)
    ImageView ivShare;
    @InjectView(R.id.act_offerSuccess_layout_content)
    NestedScrollView layoutContent;
    @InjectView(R.id.tv_invalidTime)
    TextView                           tv_invalidTime;
    @InjectView(R.id.act_offerSuccess_company_iv)
    ImageView ivComLogo;
    @InjectView(R.id.act_offerSuccess_carNum_tv)
    TextView tvCarNum;
    @InjectView(R.id.act_offerSuccess_total_tv)
    TextView tvTotal;
    @InjectView(R.id.act_offerSuccess_show_iv)
    ImageView ivShowDetail;
    @InjectView(R.id.act_offerSuccess_detailInfo_layout)
    RelativeLayout layoutDetail;
    @InjectView(R.id.act_offerSuccess_amount_tv)
    TextView tvAmount;
    @InjectView(R.id.act_offerSuccess_addMark_tv)
    TextView tvAddRemark;
    @InjectView(R.id.act_offerSuccess_privilege_tv)
    TextView tvPrivilege;
    @InjectView(R.id.layout_offerInfo_jqcc_tv)
    TextView tvBasicMoney;
    @InjectView(R.id.layout_offerInfo_sy_tv)
    TextView tvBusinessMoney;
    @InjectView(R.id.layout_offerInfo_basic_linear)
    LinearLayout linearBasic;
    @InjectView(R.id.layout_offerInfo_business_linear)
    LinearLayout linearBusiness;
    @InjectView(R.id.layout_offerInfo_recyclerView)
    RecyclerView recyclerBasic;
    @InjectView(R.id.layout_offerInfo_recyclerView_sy)
    RecyclerView recyclerBusiness;
    @InjectView(R.id.layout_offerInfo_claimReasons_layout)
    LinearLayout rlClaimReasons;
    @InjectView(R.id.layout_offerInfo_bizClaimReasons_rl)
    RelativeLayout rlBizClaimReasons;
    @InjectView(R.id.layout_offerInfo_efcClaimReasons_rl)
    RelativeLayout rlEfcClaimReasons;
    @InjectView(R.id.layout_offerInfo_bizClaimReasons_tv)
    TextView tvBizClaimReasons;
    @InjectView(R.id.layout_offerInfo_efcClaimReasons_tv)
    TextView tvEfcClaimReasons;
    @InjectView(R.id.layout_offerInfo_discount_layout)
    LinearLayout rlDiscount;
    @InjectView(R.id.layout_offerInfo_bizDiscount_rl)
    RelativeLayout rlBizDiscount;
    @InjectView(R.id.layout_offerInfo_efcDiscount_rl)
    RelativeLayout rlEfcDiscount;
    @InjectView(R.id.layout_offerInfo_bizDiscount_tv)
    TextView tvBizDiscount;
    @InjectView(R.id.layout_offerInfo_efcDiscount_tv)
    TextView tvEfcDiscount;
    @InjectView(R.id.layout_offerInfo_businessDate_rl)
    RelativeLayout rlBusinessDate;
    @InjectView(R.id.layout_offerInfo_basicDate_rl)
    RelativeLayout rlBasicDate;
    @InjectView(R.id.layout_offerInfo_businessDate_tv)
    TextView tvBusinessTime;
    @InjectView(R.id.layout_offerInfo_basicDate_tv)
    TextView tvBasicTime;
    @InjectView(R.id.act_offerSuccess_info_liner)
    LinearLayout linearInfo;
    @InjectView(R.id.act_offerSuccess_tv_more)
    TextView tvMore;
    @InjectView(R.id.act_offerSuccess_rl_orderCode)
    RelativeLayout rlOfferCode;
    @InjectView(R.id.act_offerSuccess_rl_area)
    RelativeLayout rlArea;
    @InjectView(R.id.act_offerSuccess_rl_carDate)
    RelativeLayout rlCarData;
    @InjectView(R.id.act_offerSuccess_rl_engineNo)
    RelativeLayout rlEngineNo;
    @InjectView(R.id.act_offerSuccess_rl_vinCode)
    RelativeLayout rlVinCode;
    @InjectView(R.id.act_offerSuccess_rl_carType)
    RelativeLayout rlCarType;
    @InjectView(R.id.act_offerSuccess_rl_carOwner)
    RelativeLayout rlCarOwner;
    @InjectView(R.id.act_offerSuccess_tv_orderCode)
    TextView tvOfferCode;
    @InjectView(R.id.act_offerSuccess_tv_carNo)
    TextView tvCarNo;
    @InjectView(R.id.act_offerSuccess_tv_carOwner)
    TextView tvCarOwner;
    @InjectView(R.id.act_offerSuccess_tv_carType)
    TextView tvCarType;
    @InjectView(R.id.act_offerSuccess_tv_carDate)
    TextView tvCarData;
    @InjectView(R.id.act_offerSuccess_tv_area)
    TextView tvArea;
    @InjectView(R.id.act_offerSuccess_tv_engineNo)
    TextView tvEngineNo;
    @InjectView(R.id.act_offerSuccess_tv_vinCode)
    TextView tvVinCode;
    @InjectView(R.id.act_offerSuccess_left_btn)
    Button   btnLeft;
    @InjectView(R.id.act_offerSuccess_right_btn)
    Button btnRight;

    /**
     * Request code passed to startActivityForResult for the remark editor; onActivityResult only
     * applies returned remarks when the result comes back with this code.
     */
    private final int    REQUEST_CODE_REMARK = 1000;
    /**
     * Whole risk catalogue (basic, main and addition entries in that order), each tagged with
     * insureType so setResultData can split the offered risks into two groups.
     */
    private List<InsurerTypeBean> insureList        = new ArrayList<>();
    private CarInfoBean           carInfoBean       = null;//车辆信息
    private OfferDetailBean       offerBean         = null;
    private CalAllBean            calAllBean        = null;
    /**
     * Holds this activity so the anonymous click handler and HTTP callbacks can reach a Context.
     */
    private Context               context           = null;
    private CheckResultBean       mCarCheckResultBean;

    private String                orderCode         = null;
    private List<CalOfferRiskBean>offerRisk         = null;
    private List<CalOfferRiskBean> offerRiskBasic;//基础险
    private List<CalOfferRiskBean> offerRiskBusiness;//商业险
    private OfferListAdapter       adapterBasic;
    private OfferListAdapter       adapterBusiness;
    private String areaCode = null;//区域编码
    /**
     * Toggled by the arrow icon and read by showDetail() to decide whether the detail block is
     * open.
     */
    private boolean showDetail = false;

    /**
     * Countdown started only for quotes in state 2 with a positive invalidTime; onDestroy cancels
     * it.
     */
    private MyCountDownTimer mTimer;
    /**
     * Read from the Intent and passed unchanged to EnteringInfoActivity.
     */
    private int fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_offer_success);
        context = this;
        // Each extra is read only when the Intent carries extras. The loops below dereference
        // calAllBean, so this screen depends on "calAllBean" always being supplied.
        if(getIntent()!=null && getIntent().getExtras() != null){
            orderCode = getIntent().getExtras().getString("orderCode");
            areaCode = getIntent().getExtras().getString("areaCode");
            calAllBean = (CalAllBean) getIntent().getExtras().getSerializable("calAllBean");
            carInfoBean = (CarInfoBean) getIntent().getExtras().getSerializable("carInfo");
            mCarCheckResultBean = (CheckResultBean)getIntent().getExtras().getSerializable("CAR_INFO_RELATIONS");
            fromType = getIntent().getExtras().getInt("fromType");
        }

        // Tags catalogue entries 1, 2 and 3 by their source list. Grouping later only tests for 1,
        // so main and addition entries end up in the same business list.
        for(InsurerTypeBean bean : calAllBean.risk.basic){
            bean.insureType = 1;
        }

        for(InsurerTypeBean bean : calAllBean.risk.main){
            bean.insureType = 2;
        }

        for(InsurerTypeBean bean : calAllBean.risk.addition){
            bean.insureType = 3;
        }

        // Merges the three groups after tagging, so every entry in insureList carries its
        // insureType.
        insureList.addAll(calAllBean.risk.basic);
        insureList.addAll(calAllBean.risk.main);
        insureList.addAll(calAllBean.risk.addition);

        // offerBean and offerRisk are shortcuts into calAllBean, and every later method reads them
        // instead of calAllBean itself.
        offerBean = calAllBean.offer;
        offerRisk = calAllBean.offerRisk;

        // init must run before setResultData because it gives both RecyclerViews their layout
        // managers and sets the header views that setResultData then fills.
        init(this);
        setResultData();;
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        tvTitle.setVisibility(View.VISIBLE);
        imgLeft.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.VISIBLE);
        tvTitle.setText("报价详情");
        imgLeft.setOnClickListener(onClick);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgRight.setImageResource(R.mipmap.icon_service);
        imgRight.setOnClickListener(onClick);
        tvMore.setOnClickListener(onClick);
        ivShowDetail.setOnClickListener(onClick);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(onClick);
        ivShare.setImageResource(R.mipmap.share);
        tvAddRemark.setOnClickListener(onClick);
        btnLeft.setOnClickListener(onClick);
        btnRight.setOnClickListener(onClick);

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerBasic.setLayoutManager(listLayoutManager);
        // Nested scrolling is turned off because the lists sit inside the NestedScrollView, so the
        // outer view handles all scrolling.
        recyclerBasic.setNestedScrollingEnabled(false);

        LinearLayoutManager listLayoutManager2 = new LinearLayoutManager(context);
        listLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerBusiness.setLayoutManager(listLayoutManager2);
        recyclerBusiness.setNestedScrollingEnabled(false);
    }

    /**
     * Fills every section from offerBean and calAllBean.offer in one pass and builds the adapters.
     * It is only called from onCreate.
     */
    private void setResultData() {
        // A live countdown is shown only for state 2 with time left; any other quote gets the
        // static reference-only notice. Each tick hands a string to setTimerStr.
        if(2==offerBean.state && offerBean.invalidTime > 0){
            //倒计时
            mTimer = new MyCountDownTimer(offerBean.invalidTime , 1000, new MyCountDownTimer.TimerCallback() {
                @Override
                public void back(String time) {
                    setTimerStr(time);
                }
            });
            mTimer.start();
        }else {
            tv_invalidTime.setText("仅供参考，请以核保后的信息为准");
        }
        ImageLoaderUtil.INSTANCE.loadImageView(ivComLogo,offerBean.logoUrl,R.mipmap.icon_default);
        tvCarNum.setText("车牌号码："+offerBean.carNo);
        tvTotal.setText(StringUtil.getMoneyStr("保费合计：",offerBean.totalPremium));
        // Commission is divided by 100 before formatting, so 12345 becomes 123.45. The bracket
        // then lists only the non-zero rates: efc 4 and biz 15 give "（交强4%，商业15%）", biz alone
        // gives "（商业15%）", and if both are zero no bracket is added.
        StringBuilder strPoint = new StringBuilder("奖励金额：" + "￥" + StringUtil.convert(offerBean.commission/100.0));
        if(offerBean.efcInsureCommissionRate != 0.0){
            strPoint.append("（交强");
            strPoint.append(StringUtil.convert(offerBean.efcInsureCommissionRate));
            strPoint.append("%");
            if(offerBean.bizInsureCommissionRate != 0.0){
                strPoint.append("，商业");
                strPoint.append(StringUtil.convert(offerBean.bizInsureCommissionRate));
                strPoint.append("%");
            }
            strPoint.append("）");
        }else if(offerBean.bizInsureCommissionRate != 0.0){
            strPoint.append("（商业");
            strPoint.append(StringUtil.convert(offerBean.bizInsureCommissionRate));
            strPoint.append("%）");
        }
        tvAmount.setText(strPoint.toString());

        // The two section totals come from offerRisk by code, not from the grouped lists built
        // below. The business total already includes the deductible-waiver money.
        tvBasicMoney.setText(StringUtil.getMoneyStr("", getBasicMoney()));
        tvBusinessMoney.setText(StringUtil.getMoneyStr("", getBusinessMoney()));

        // Each start-date row is hidden when its date string is null or empty per
        // StringUtil.isNull.
        if(StringUtil.isNull(calAllBean.offer.efcInsureStart)){
            rlBasicDate.setVisibility(View.GONE);
        }else {
            rlBasicDate.setVisibility(View.VISIBLE);
            tvBasicTime.setText(calAllBean.offer.efcInsureStart);
        }
        if(StringUtil.isNull(calAllBean.offer.bizInsureStart)){
            rlBusinessDate.setVisibility(View.GONE);
        }else {
            rlBusinessDate.setVisibility(View.VISIBLE);
            tvBusinessTime.setText(calAllBean.offer.bizInsureStart);
        }
        //免赔说明
        if(StringUtil.isNull(calAllBean.offer.efcClaimReasons) &&
                StringUtil.isNull(calAllBean.offer.bizClaimReasons)){
            // The outer claim-reasons block is hidden only when both reasons are empty. Otherwise
            // each inner row is shown or hidden on its own. The discount block below follows the
            // same pattern.
            rlClaimReasons.setVisibility(View.GONE);
        }else {
            rlClaimReasons.setVisibility(View.VISIBLE);
            if(StringUtil.isNull(calAllBean.offer.efcClaimReasons)){
                rlEfcClaimReasons.setVisibility(View.GONE);
            }else {
                rlEfcClaimReasons.setVisibility(View.VISIBLE);
                tvEfcClaimReasons.setText(calAllBean.offer.efcClaimReasons);
            }

            if(StringUtil.isNull(calAllBean.offer.bizClaimReasons)){
                rlBizClaimReasons.setVisibility(View.GONE);
            }else {
                rlBizClaimReasons.setVisibility(View.VISIBLE);
                tvBizClaimReasons.setText(calAllBean.offer.bizClaimReasons);
            }

        }
        //优惠和折扣
        if(StringUtil.isNull(calAllBean.offer.efcDiscount) &&
                StringUtil.isNull(calAllBean.offer.bizDiscount)){
            // Both discounts are shown as their raw strings. The percentages are built separately
            // in setOfferRemark.
            rlDiscount.setVisibility(View.GONE);
        }else {
            rlDiscount.setVisibility(View.VISIBLE);
            if(StringUtil.isNull(calAllBean.offer.efcDiscount)){
                rlEfcDiscount.setVisibility(View.GONE);
            }else {
                rlEfcDiscount.setVisibility(View.VISIBLE);
                tvEfcDiscount.setText(calAllBean.offer.efcDiscount);
            }

            if(StringUtil.isNull(calAllBean.offer.bizDiscount)){
                rlBizDiscount.setVisibility(View.GONE);
            }else {
                rlBizDiscount.setVisibility(View.VISIBLE);
                tvBizDiscount.setText(calAllBean.offer.bizDiscount);
            }

        }

        // All vehicle text views are filled here, and the carOwner test below decides which of
        // these rows stay visible.
        tvOfferCode.setText(String.valueOf(offerBean.code));
        tvCarNo.setText(offerBean.carNo);
        tvCarOwner.setText(offerBean.carOwnerEncryption);
        tvArea.setText(offerBean.areaName);
        tvCarType.setText(offerBean.vehicleName);
        tvCarData.setText(offerBean.registDate);
        tvEngineNo.setText(offerBean.engineNo);
        tvVinCode.setText(offerBean.vinCode);

        // An empty carOwner hides the owner and model rows; otherwise the engine and VIN rows are
        // hidden. The order-code, area and date rows are left to the "more" toggle.
        if(StringUtil.isNull(offerBean.carOwner)){
            rlCarOwner.setVisibility(View.GONE);
            rlCarType.setVisibility(View.GONE);
        }else {
            rlEngineNo.setVisibility(View.GONE);
            rlVinCode.setVisibility(View.GONE);
        }

        //基础险 / 商业险分组
        offerRiskBasic = new ArrayList<>();
        // Both lists are rebuilt from scratch, so calling this again would not double the rows
        // already grouped.
        offerRiskBusiness = new ArrayList<>();
        // Each offered risk is matched against the catalogue by code and given the catalogue's
        // short name. A risk with no match is dropped from both lists, and one whose code matches
        // several catalogue entries is added once per match.
        for(CalOfferRiskBean bean : offerRisk){
            for(InsurerTypeBean typeBean : insureList){
                if (bean.code.equals(typeBean.code)) {
                    bean.shortName = typeBean.shotName;
                    if(typeBean.insureType == 1)
                        offerRiskBasic.add(bean);
                    else
                        offerRiskBusiness.add(bean);
                }
            }
        }
        // The basic section and its adapter are only created when at least one tag-1 risk matched;
        // otherwise the whole section is hidden.
        if(offerRiskBasic.size() > 0){
            linearBasic.setVisibility(View.VISIBLE);
            adapterBasic = new OfferListAdapter(offerRiskBasic,context);
            recyclerBasic.setAdapter(adapterBasic);
        }else {
            linearBasic.setVisibility(View.GONE);
        }

        if(offerRiskBusiness.size() > 0){
            linearBusiness.setVisibility(View.VISIBLE);
            // Appends a synthetic subtotal row to the business list. Its prem is
            // getBusinessMoney() minus getBjMoney(), which leaves the plain sum of non-basic
            // premiums. Example: premiums 500 and 300 with waiver money 40 give a business total
            // of 840, so the row shows prem 800.
            CalOfferRiskBean beanBj = new CalOfferRiskBean();
            beanBj.shortName = "小计";
            // The waiver part is stored on the row, with isDedu set, only when some risk has
            // isDedu == 1, so the adapter can show it beside prem.
            if(isExitBj()){
                beanBj.isDedu = 1;
                beanBj.ncfPrem = getBjMoney();
            }
            // Computed even without a waiver. getBjMoney() is then 0, so prem equals the full
            // business total.
            beanBj.prem = getBusinessMoney() - getBjMoney();
            beanBj.coverageV = "";
            offerRiskBusiness.add(beanBj);
            adapterBusiness = new OfferListAdapter(offerRiskBusiness,context);
            recyclerBusiness.setAdapter(adapterBusiness);
        }else {
            linearBusiness.setVisibility(View.GONE);
        }

        // The remark link is always visible after loading. share() reads this visibility before
        // hiding it.
        tvAddRemark.setVisibility(View.VISIBLE);
    }

    /**
     * Turns a countdown tick into text. Null or empty shows only the notice; otherwise the string
     * must parse as a whole number, or Long.parseLong throws.
     */
    private void setTimerStr(String timerStr) {
        if (StringUtil.isNull(timerStr)) {
            tv_invalidTime.setText("仅供参考，请以核保后的信息为准");
        } else {
            //时  分钟  秒
            long show = Long.parseLong(timerStr);
            // The value is treated as seconds and whole days are dropped by %24. For example, 3725
            // shows 1时2分5秒, and 90061 shows 1时1分1秒 because its 25 hours wrap to 1.
            long h = show/60/60%24;
            long m = show/60%60;
            long s = show%60;

            String strTime = "仅供参考，请以核保后的信息为准。投保倒计时 " + h +"时" + m + "分" + s + "秒";
            tv_invalidTime.setText(strTime);
        }
    }

    /**
     * Sums prem for the two codes from InsurerType.CHECHUAN and InsurerType.JIAOQIANG. Each
     * bean.code must be non-null because equals is called on it.
     */
    private double getBasicMoney(){
        double total = 0;
        for(CalOfferRiskBean bean : offerRisk){
            if(bean.code.equals(InsurerType.CHECHUAN.getCode()) ||
                    bean.code.equals(InsurerType.JIAOQIANG.getCode()))
                total += bean.prem;
        }
        return total;
    }

    /**
     * Complement of getBasicMoney over the same codes, plus every waiver premium. An empty
     * offerRisk returns 0.
     */
    private double getBusinessMoney(){
        double total = 0;
        for(CalOfferRiskBean bean : offerRisk){
            if(!bean.code.equals(InsurerType.CHECHUAN.getCode()) &&
                    !bean.code.equals(InsurerType.JIAOQIANG.getCode()))
                total += bean.prem;
        }
        return total + getBjMoney();
    }

    /**
     * True as soon as one risk has isDedu == 1; the loop stops at the first such risk.
     */
    private boolean isExitBj(){
        boolean isDedu = false;
        for(CalOfferRiskBean bean : offerRisk){
            if(bean.isDedu == 1){
                isDedu = true;
                break;
            }
        }
        return isDedu;
    }

    /**
     * Adds ncfPrem of every risk with isDedu == 1. It is used both inside getBusinessMoney and to
     * split that total in the subtotal row.
     */
    private double getBjMoney(){
        double bjMoney = 0;
        for(CalOfferRiskBean bean : offerRisk){
            if(bean.isDedu == 1){
                bjMoney += bean.ncfPrem;
            }
        }
        return bjMoney;
    }

    /**
     * Applies the showDetail flag to the arrow and detail block. The privilege line inside is only
     * shown when remark1 is non-empty, so it appears after the editor has returned remarks.
     */
    private void showDetail(){
        if(showDetail){
            // Analytics event is sent only when the block opens, not when it closes.
            UMMobClickUtil.setMobClickAgent(context,"347");
            ivShowDetail.setImageResource(R.mipmap.icon_arrow_new_up);
            layoutDetail.setVisibility(View.VISIBLE);

            if (!StringUtil.isNull(offerBean.remark1)) {
                tvPrivilege.setVisibility(View.VISIBLE);
            } else {
                tvPrivilege.setVisibility(View.GONE);
            }

        }else {
            ivShowDetail.setImageResource(R.mipmap.icon_arrow_new_down);
            layoutDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Routes all clicks by view id. OnClickEvent's singleClick is the entry point for each handled
     * view.
     */
    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    UMMobClickUtil.setMobClickAgent(context,"172");//"点击返回"
                    finish();
                    break;
                case R.id.common_control_right_iv:
                    //立即服务
                    ServiceCarDialog dialog = new ServiceCarDialog(context);
                    dialog.show();
                    break;
                case R.id.common_control_right_iv2:
                    //分享
                    UMMobClickUtil.setMobClickAgent(context,"346");//"点击分享按钮"
                    share();
                    break;
                case R.id.act_offerSuccess_show_iv:
                    // Flips the flag and redraws. Nothing else writes showDetail except
                    // onActivityResult, which forces it open.
                    if (showDetail) {
                        showDetail = false;
                    } else {
                        showDetail = true;
                    }
                    showDetail();
                    break;
                case R.id.act_offerSuccess_addMark_tv:
                    UMMobClickUtil.setMobClickAgent(context,"348");//"点击修改备注信息"
                    // Sends the three amounts divided by 100 and formatted by MoneyUtil.convert,
                    // then parsed back to double, so the editor receives the value as
                    // MoneyUtil.convert formats it. The order code and the current remarks go with
                    // them so the editor starts from the existing values.
                    Intent intent = new Intent(context, CostDetailAct.class);
                    intent.putExtra("efcMoney",Double.parseDouble(MoneyUtil.convert(offerBean.efcInsurePremium / 100.0)));
                    intent.putExtra("commission",Double.parseDouble(MoneyUtil.convert(offerBean.commission / 100.0)));
                    intent.putExtra("bizMoney",Double.parseDouble(MoneyUtil.convert(offerBean.bizInsurePremium / 100.0)));
                    intent.putExtra("code",String.valueOf(offerBean.code));
                    intent.putExtra("remark1",offerBean.remark1);
                    intent.putExtra("remark2",offerBean.remark2);
                    intent.putExtra("remark3",offerBean.remark3);

                    // The result comes back in onActivityResult under REQUEST_CODE_REMARK.
                    startActivityForResult(intent, REQUEST_CODE_REMARK);
                    overridePendingTransition(R.anim.slide_in, 0);
                    break;
                case R.id.act_offerSuccess_tv_more:
                    // Visibility of the order-code row is the toggle's only state; area follows
                    // it, and the registration-date row only follows when carOwner is non-empty.
                    if(rlOfferCode.getVisibility() == View.VISIBLE){
                        tvMore.setSelected(false);
                        rlOfferCode.setVisibility(View.GONE);
                        rlArea.setVisibility(View.GONE);
                        if(!StringUtil.isNull(offerBean.carOwner))
                            rlCarData.setVisibility(View.GONE);
                    }else {
                        UMMobClickUtil.setMobClickAgent(context,"349");//"点击查看车辆信息"
                        tvMore.setSelected(true);
                        rlOfferCode.setVisibility(View.VISIBLE);
                        rlArea.setVisibility(View.VISIBLE);
                        if(!StringUtil.isNull(offerBean.carOwner))
                            rlCarData.setVisibility(View.VISIBLE);
                    }
                    break;

                case R.id.act_offerSuccess_left_btn:
                    UMMobClickUtil.setMobClickAgent(context, "353");
                    // BackHomeBean is posted before finish so other screens listening for it can
                    // react. This activity's own backHome subscriber also calls finish.
                    EventBus.getDefault().post(new BackHomeBean(true));
                    finish();
                    break;
                case R.id.act_offerSuccess_right_btn:
                    //已登录则核保，否则跳转登录
                    boolean isLogin = UserManager.isLogin();
                    // Only a logged-in user can start underwriting. Otherwise the login screen
                    // opens and this screen stays, so the user can press the button again after
                    // login.
                    if (isLogin) {
                        UMMobClickUtil.setMobClickAgent(context, "355");

                        // 计划核保
                        UMMobClickUtil.setMobClickAgent(context, "173");
                        carOfferCheck();
                    } else {
                        startActivity(context, LoginFirstActivity.class);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Builds the privilege line from the three edited remarks. Each must parse as a number, or
     * Double.parseDouble throws.
     */
    private void setOfferRemark(){
        // Net amount is the commission divided by 100 minus remark1. For example, commission 30000
        // and remark1 "50" give 250.
        double netInput = offerBean.commission/100.0 - Double.parseDouble(offerBean.remark1);
        double bizDiscount = Double.parseDouble(offerBean.remark2);//商业险选择的折扣
        double efcPrivilege = Double.parseDouble(offerBean.remark3);//交强险折扣

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("优惠金额：");
        stringBuilder.append("￥");
        stringBuilder.append(MoneyUtil.convert(netInput));
        stringBuilder.append("（");
        // Each part is added only for an insured line, and the comma only when both are present.
        // If neither flag is 1, the text ends with an empty "（）".
        if(offerBean.isEfcInsure == 1){
            stringBuilder.append("交强险折扣：");
            // remark3 is turned into a percentage of the efc premium divided by 100. For example,
            // remark3 95 with efcInsurePremium 95000 gives 95 / 950 * 100 = 10%.
            stringBuilder.append(MoneyUtil.convert(efcPrivilege /(offerBean.efcInsurePremium/100.0)*100));
            stringBuilder.append("%");
        }
        // remark2 is already a percentage and is shown as entered.
        if(offerBean.isBizInsure == 1){
            if(offerBean.isEfcInsure == 1)
                stringBuilder.append(",");
            stringBuilder.append("商业险折扣：");
            stringBuilder.append(MoneyUtil.convert(bizDiscount));
            stringBuilder.append("%");
        }
        stringBuilder.append("）");

        tvPrivilege.setText(stringBuilder.toString());
    }

    /**
     * @Description:  车辆重新核保
     */
    private void carOfferCheck(){
        // Does nothing when calAllBean is null. Otherwise it shows a progress dialog that every
        // callback branch dismisses.
        if(calAllBean != null){
            showProgress("正在跳转核保信息填写页面");
            // The JSON is built once and kept final so the exact string sent to the server is also
            // forwarded to the next screen.
            final String selectJson = getSelectJson();
            // Sends plate, selected risks, offer code, use property, comma-joined risk codes,
            // orderCode, areaCode and prvId, in the order carOfferCheck's signature expects.
            CarHttpImp.carOfferCheck(offerBean.carNo,
                                     selectJson,
                                     String.valueOf(calAllBean.offer.code),
                                     String.valueOf(offerBean.carUseProperty),
                                     getSelectInsCode(),
                                     orderCode, areaCode,offerBean.prvId,
                                     new HttpResultCallback() {
                                            @Override
                                            public void onSuccess(Object response) {
                                                // On success the response is cast to
                                                // CheckResultBean, so the callback must deliver that
                                                // type.
                                                disProgress();
                                                CheckResultBean bean = (CheckResultBean) response;
                                                startNextActivity(bean, selectJson);
                                            }

                                            @Override
                                            public void onFailure(int code, String errMsg) {
                                                disProgress();
                                                // An expired token sends the user to login, clears
                                                // the stored user and broadcasts the logged-out
                                                // state before showing the server message.
                                                if(Constants.TOKEN_INVALID == code){
                                                    startActivity(context, LoginFirstActivity.class);
                                                    UserManager.clearUserInfo();
                                                    EventBus.getDefault().post(new UserStatusChange(false));
                                                    ToastUtil.showShort(context,errMsg);
                                                }else if(Constants.AGENT_BLOCKING == code){
                                                    // A blocked agent is logged out, and every listener
                                                    // is told to return home and switch to page 0, with
                                                    // no message shown here.
                                                    UserManager.clearUserInfo();
                                                    EventBus.getDefault().post(new UserStatusChange(false));
                                                    EventBus.getDefault().post(new BackHomeBean(true));
                                                    EventBus.getDefault().post(new EChangePage(0));
                                                }else if(-1 == code){
                                                    // Code -1 only shows a toast. Every other code is
                                                    // treated as an underwriting refusal and opens the
                                                    // dialog.
                                                    ToastUtil.showShort(context,errMsg);
                                                }else{
                                                    UMMobClickUtil.setMobClickAgent(context,"356");
                                                    showCheckFail(errMsg);
                                                }
                                            }
                                        });
        }
    }

    /**
     * Packs the underwriting result with the quote context and opens EnteringInfoActivity. This
     * screen stays in the back stack until a BackHomeBean finishes it.
     */
    private void startNextActivity(CheckResultBean checkResultBean, String riskList) {
        Bundle bundle = new Bundle();
        bundle.putString("selectInsurer", riskList);
        bundle.putSerializable("carInfoBean", carInfoBean);
        bundle.putLong("offerCode", calAllBean.offer.code);
        bundle.putSerializable("checkResultBean", checkResultBean);
        bundle.putSerializable("CAR_INFO_RELATIONS", mCarCheckResultBean);
        bundle.putInt("fromType",fromType);
        bundle.putInt("needUploadImg", offerBean.isNeedUploadImage);
        bundle.putString("areaCode", areaCode);
        bundle.putString("prvId", offerBean.prvId);
        ActivityManager.getInstance().startActivity(context, EnteringInfoActivity.class, bundle);
    }

    //车辆核保出错
    private void showCheckFail(String errMsg) {
        // The dialog cannot be dismissed by tapping outside. "关闭" has a null listener, so it only
        // closes the dialog.
        new WAlertDialog.Builder(context)
                .setMessage(errMsg)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("返回首页", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is cancelled first, and the home broadcast and finish wait
                        // 300 ms on a new main-thread Handler.
                        dialog.cancel();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new BackHomeBean(true));
                                finish();
                            }
                        }, 300);
                    }
                })
                .setNegativeButton("关闭",null)
                .show();
    }

    /**
     * Joins every risk code with commas in list order, e.g. three risks give "c1,c2,c3". An empty
     * list gives "".
     */
    private String getSelectInsCode() {
        StringBuilder selectStr = new StringBuilder();
        for(int i=0;i<offerRisk.size();i++){
            CalOfferRiskBean bean = offerRisk.get(i);
            if (i == 0){
                selectStr.append(bean.code);
            }
            else{
                selectStr.append(",");
                selectStr.append(bean.code);
            }
        }
        LogUtil.e(TAG, "getSelectInsCode == " + selectStr.toString());
        return selectStr.toString();
    }

    /**
     * Copies code, coverage, coverageV and isDedu from each offered risk into CalSelInsurerBean
     * and serializes the list with fastjson as a JSON array. The list is serialized once for the
     * log and again for the return value.
     */
    private String getSelectJson() {
        List<CalSelInsurerBean> list = new ArrayList<>();

        for (CalOfferRiskBean bean : offerRisk) {
            CalSelInsurerBean calSelInsurerBean = new CalSelInsurerBean();
            calSelInsurerBean.code = bean.code;
            calSelInsurerBean.coverage = bean.coverage;
            calSelInsurerBean.coverageV = bean.coverageV;
            calSelInsurerBean.isdedu = bean.isDedu;
            list.add(calSelInsurerBean);
        }

        LogUtil.e(TAG,JSON.toJSONString(list));

        return JSON.toJSONString(list);
    }

    /**
     * Takes a screenshot of the scroll content for sharing. Interactive and detail sections are
     * hidden first, and the capture waits for the next layout pass.
     */
    private void share(){
        showProgress("");
        // Only the remark link and detail block have their earlier visibility saved and restored;
        // the other four sections hidden below are set back to VISIBLE regardless of their earlier
        // state.
        boolean isShowAddRemark = false;
        if (tvAddRemark.getVisibility() == View.VISIBLE)
            isShowAddRemark = true;
        boolean isShowDetail = false;
        if (layoutDetail.getVisibility() == View.VISIBLE)
            isShowDetail = true;

        // These views are hidden so they are left out of the bitmap.
        tvAddRemark.setVisibility(View.GONE);
        layoutDetail.setVisibility(View.GONE);
        ivShowDetail.setVisibility(View.GONE);
        linearInfo.setVisibility(View.GONE);
        rlClaimReasons.setVisibility(View.GONE);
        rlDiscount.setVisibility(View.GONE);
        final boolean finalIsShowAddRemark = isShowAddRemark;
        final boolean finalIsShowDetail = isShowDetail;
        // The 100 ms delay lets the visibility changes reach layout before the view is drawn into
        // the bitmap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Captures the full content of the NestedScrollView, not just its visible part,
                // and compresses it before sharing.
                final Bitmap bitmap = ImageCutUtil.compressImage(ImageCutUtil.getBitmapByScrollView(layoutContent));

                // Views are restored right after capture, so the user only sees them vanish
                // briefly.
                ivShowDetail.setVisibility(View.VISIBLE);
                linearInfo.setVisibility(View.VISIBLE);
                rlClaimReasons.setVisibility(View.VISIBLE);
                rlDiscount.setVisibility(View.VISIBLE);
                if(finalIsShowAddRemark)
                    tvAddRemark.setVisibility(View.VISIBLE);
                if(finalIsShowDetail)
                    layoutDetail.setVisibility(View.VISIBLE);

                UMImage image = new UMImage(OfferSuccessActivity.this,bitmap);

                // Opens the Umeng share board with four targets, the captured image and a listener
                // that toasts success, error or cancel.
                new ShareAction(OfferSuccessActivity.this)
                        .setDisplayList(
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE
                        )
                        .withMedia(image)
                        .setCallback(new UMShareListener() {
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

                // The progress dialog is dismissed once the share board opens, without waiting for
                // the share to finish.
                disProgress();
            }
        },100);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callback no longer writes to tv_invalidTime after the views
        // are torn down.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Finishes this screen whenever a BackHomeBean is delivered, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backHome(BackHomeBean bean){
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Remarks are applied only for RESULT_OK with REQUEST_CODE_REMARK. Every other result,
        // including a cancelled remark edit, goes to UMShareAPI so the share SDK gets its
        // callbacks.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REMARK)
        {
            // The editor must return all three extras as numeric strings, because setOfferRemark
            // parses them straight away.
            String remark1 = data.getStringExtra("remark1");
            String remark2 = data.getStringExtra("remark2");
            String remark3 = data.getStringExtra("remark3");
            offerBean.remark1 = remark1;
            offerBean.remark2 = remark2;
            offerBean.remark3 = remark3;
            // Rebuilds the privilege line from the new remarks, then forces the detail block open
            // so the result is visible.
            setOfferRemark();
            showDetail = true;
            showDetail();
        }else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }
}
