/*
 * Loads one insurance quote by the code in its intent and renders it, then offers the actions that
 * fit its state. getOfferDetail stores the result in offerDetailBean and calls setResultData.
 * setResultData splits the risks into a basic and a business list, fills both sections and the
 * vehicle rows, and ends with setOfferState. setOfferState picks the header, buttons and countdown
 * from the numeric state. A single click handler routes the buttons: a live quote is checked with
 * the server and continues to EnteringInfoActivity; a requote passes the start-date checks to
 * RequoteActivity; the other actions cancel the quote or request a manual one. Remark editing goes
 * through CostDetailAct and returns in onActivityResult.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.BaoDanBean;
import com.ixrono.app.datacenter.bean.CalSelInsurerBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CheckResultBean;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.datacenter.bean.OfferDetailBean;
import com.ixrono.app.datacenter.bean.RequoteBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.OfferListRefresh;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.HttpResultCallback2;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.login.LoginFirstActivity;
import com.ixrono.app.tab.home.CostDetailAct;
import com.ixrono.app.tab.home.EnteringInfoActivity;
import com.ixrono.app.tab.home.RequoteActivity;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ServiceCarDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.timer.MyCountDownTimer;
import com.ixrono.app.utils.DateTimeUtil;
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
import java.util.List;

public class OfferDetailActivity extends BaseActivity {
    /**
     * Tag for the two LogUtil.e calls that print the selected risk codes and the risk JSON.
     */
    private final String TAG = "OfferDetailActivity";
    /**
     * Request code for the remark editor. onActivityResult applies returned remarks only when this
     * code comes back with RESULT_OK.
     */
    private final int REQUEST_CODE_REMARK = 1000;

    /**
     * The view fields below are assigned by OfferDetailActivity$$ViewInjector. They stay
     * package-private so that class can write them, and they are null until injection has run.
     */
    @InjectView(R.id.common_control_title_text)
    TextView tvTitle;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.common_control_right_iv)
    ImageView imgRight;
    @InjectView(R.id.common_control_right_iv2)
    ImageView imgShare;

    @InjectView(R.id.act_offerDetail_layout_content)
    NestedScrollView layoutContent;
    @InjectView(R.id.act_offerDetail_layout_hint)
    RelativeLayout layoutHint;
    @InjectView(R.id.act_offerDetail_timer_tv)
    TextView tvTimer;

    @InjectView(R.id.act_offerDetail_company_iv)
    ImageView ivComLogo;
    @InjectView(R.id.act_offerDetail_carNum_tv)
    TextView tvCarNum;
    @InjectView(R.id.act_offerDetail_total_tv)
    TextView tvTotal;

    @InjectView(R.id.act_offerDetail_show_iv)
    ImageView ivShowDetail;
    @InjectView(R.id.act_offerDetail_detailInfo_layout)
    RelativeLayout layoutDetail;
    @InjectView(R.id.act_offerDetail_amount_tv)
    TextView tvAmount;
    @InjectView(R.id.act_offerDetail_privilege_tv)
    TextView tvPrivilege;
    @InjectView(R.id.act_offerDetail_error_tv)
    TextView tvErrorInfo;
    @InjectView(R.id.act_offerDetail_addMark_tv)
    TextView tvAddRemark;
    @InjectView(R.id.layout_offerInfo_basic_linear)
    LinearLayout linearBasic;
    @InjectView(R.id.layout_offerInfo_business_linear)
    LinearLayout linearBusiness;
    @InjectView(R.id.layout_offerInfo_recyclerView)
    RecyclerView recyclerBasic;
    @InjectView(R.id.layout_offerInfo_recyclerView_sy)
    RecyclerView recyclerBusiness;
    @InjectView(R.id.layout_offerInfo_businessDate_rl)
    RelativeLayout rlBusinessDate;
    @InjectView(R.id.layout_offerInfo_basicDate_rl)
    RelativeLayout rlBasicDate;
    @InjectView(R.id.layout_offerInfo_businessDate_tv)
    TextView tvBusinessTime;
    @InjectView(R.id.layout_offerInfo_basicDate_tv)
    TextView tvBasicTime;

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

    @InjectView(R.id.layout_offerInfo_jqcc_tv)
    TextView tvBasicMoney;
    @InjectView(R.id.layout_offerInfo_sy_tv)
    TextView tvBusinessMoney;
    @InjectView(R.id.act_offerDetail_info_liner)
    LinearLayout linearInfo;
    @InjectView(R.id.act_offerDetail_tv_more)
    TextView tvMore;

    @InjectView(R.id.act_offerDetail_rl_orderCode)
    RelativeLayout rlOfferCode;
    @InjectView(R.id.act_offerDetail_rl_area)
    RelativeLayout rlArea;
    @InjectView(R.id.act_offerDetail_rl_carDate)
    RelativeLayout rlCarData;
    @InjectView(R.id.act_offerDetail_rl_engineNo)
    RelativeLayout rlEngineNo;
    @InjectView(R.id.act_offerDetail_rl_vinCode)
    RelativeLayout rlVinCode;
    @InjectView(R.id.act_offerDetail_rl_carType)
    RelativeLayout rlCarType;
    @InjectView(R.id.act_offerDetail_rl_carOwner)
    RelativeLayout rlCarOwner;
    @InjectView(R.id.act_offerDetail_tv_orderCode)
    TextView tvOfferCode;
    @InjectView(R.id.act_offerDetail_tv_carNo)
    TextView tvCarNo;
    @InjectView(R.id.act_offerDetail_tv_carOwner)
    TextView tvCarOwner;
    @InjectView(R.id.act_offerDetail_tv_carType)
    TextView tvCarType;
    @InjectView(R.id.act_offerDetail_tv_carDate)
    TextView tvCarData;
    @InjectView(R.id.act_offerDetail_tv_area)
    TextView tvArea;
    @InjectView(R.id.act_offerDetail_tv_engineNo)
    TextView tvEngineNo;
    @InjectView(R.id.act_offerDetail_tv_vinCode)
    TextView tvVinCode;


    @InjectView(R.id.act_offerDetail_left_btn)
    Button btnLeft;
    @InjectView(R.id.act_offerDetail_right_btn)
    Button btnRight;

    /**
     * The activity itself, kept as the Context for dialogs, toasts, intents, image loading and
     * analytics calls.
     */
    private Context context;
    /**
     * Code of the offer on screen. It comes from the "code" extra and is replaced only by
     * onNewIntent with a different non-empty code.
     */
    private String offerCode;
    /**
     * Whether the commission panel is open. It survives re-renders because setOfferState applies
     * it again through showDetail().
     */
    private boolean showDetail = false;
    /**
     * The last loaded offer. Each successful getOfferDetail replaces it, and the expiry, cancel
     * and remark paths change it in place. Most handlers dereference it, so they need a completed
     * load.
     */
    private OfferDetailBean offerDetailBean;
    /**
     * Created only for a valid offer (state 2) that still has invalidTime left. A new timer is
     * made on each such render, and any old one is stopped when the state is redrawn.
     */
    private MyCountDownTimer mTimer;
    /**
     * Both adapters are rebuilt on every render with the offer state. Each is created only when
     * its list is non-empty.
     */
    private OfferDetailAdapter adapterBasic;
    private OfferDetailAdapter adapterBusiness;
    /**
     * Built by setResultData from riskList. Basic holds the CHECHUAN and JIAOQIANG codes; business
     * holds the rest plus one appended subtotal row. getBasicMoney reads the basic list, so it is
     * valid only after setResultData has run.
     */
    private List<BaoDanBean> offerRiskBasic;
    private List<BaoDanBean> offerRiskBusiness;
    /**
     * Built on first use and then reused. The message and positive button are set again each time
     * a dialog is shown, so they always show the current dates.
     */
    private WAlertDialog.Builder timeDisDialog;
    private WAlertDialog.Builder timeBizDisDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_offer_detail);
        context = this;
        // init runs before the load so listeners and layout managers are in place when
        // setResultData fills the views.
        if (getIntent() != null) {
            offerCode = getIntent().getExtras().getString("code");
        }
        init(this);
        // With an empty code nothing is requested, and the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(offerCode)) {
            getOfferDetail(offerCode);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String offerCodeNew = intent.getExtras().getString("code");
            // The offer is reloaded only for a non-empty code that differs from the current one.
            // The same code delivered again leaves the screen unchanged.
            if (!TextUtils.isEmpty(offerCodeNew) && !offerCodeNew.equals(offerCode)) {
                offerCode = offerCodeNew;
                getOfferDetail(offerCode);
            }
        }
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        tvTitle.setVisibility(View.VISIBLE);
        imgLeft.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.VISIBLE);
        tvTitle.setText("报价详情");
        // One OnClickEvent instance serves every clickable view and dispatches on the view id.
        imgLeft.setOnClickListener(onClick);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgRight.setImageResource(R.mipmap.icon_service);
        imgRight.setOnClickListener(onClick);
        ivShowDetail.setOnClickListener(onClick);
        imgShare.setVisibility(View.VISIBLE);
        imgShare.setOnClickListener(onClick);
        imgShare.setImageResource(R.mipmap.share);
        tvAddRemark.setOnClickListener(onClick);
        tvMore.setOnClickListener(onClick);
        btnLeft.setOnClickListener(onClick);
        btnRight.setOnClickListener(onClick);
        // Each RecyclerView needs its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView. Nested scrolling is turned off so both lists scroll
        // with the outer NestedScrollView.
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerBasic.setLayoutManager(listLayoutManager);
        recyclerBasic.setNestedScrollingEnabled(false);
        LinearLayoutManager listLayoutManager2 = new LinearLayoutManager(context);
        listLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerBusiness.setLayoutManager(listLayoutManager2);
        recyclerBusiness.setNestedScrollingEnabled(false);
    }

    private void setResultData() {
        // Nothing is drawn for a null bean. The three action views are enabled only here because
        // their handlers read offerDetailBean.
        if (offerDetailBean != null) {
            tvMore.setEnabled(true);
            btnLeft.setEnabled(true);
            btnRight.setEnabled(true);
            ImageLoaderUtil.INSTANCE.loadImageView(ivComLogo, offerDetailBean.logoUrl, R.mipmap.icon_default);
            tvCarNum.setText("车牌号码：" + offerDetailBean.carNo);
            //处理保单数据
            offerRiskBasic = new ArrayList<>();
            offerRiskBusiness = new ArrayList<>();
            // riskList must be non-null here. Each entry lands in exactly one of the two lists.
            for (BaoDanBean bean : offerDetailBean.riskList) {//遍历险种方案数据
                if (InsurerType.CHECHUAN.getCode().equals(bean.riskCode)
                        || InsurerType.JIAOQIANG.getCode().equals(bean.riskCode)) {
                    offerRiskBasic.add(bean);
                } else {
                    offerRiskBusiness.add(bean);
                }
            }
            // The basic section and its date row appear only when at least one CHECHUAN or
            // JIAOQIANG risk exists. A blank efcInsureStart is shown as ----.
            if (offerRiskBasic.size() > 0) {
                linearBasic.setVisibility(View.VISIBLE);
                adapterBasic = new OfferDetailAdapter(offerRiskBasic, offerDetailBean.state, context);
                recyclerBasic.setAdapter(adapterBasic);
                rlBasicDate.setVisibility(View.VISIBLE);
                if (StringUtil.isNull(offerDetailBean.efcInsureStart)) {
                    tvBasicTime.setText("----");
                } else {
                    tvBasicTime.setText(offerDetailBean.efcInsureStart);
                }
            } else {
                linearBasic.setVisibility(View.GONE);
                rlBasicDate.setVisibility(View.GONE);
            }
            // The business section follows the same rule for the remaining risks. A blank
            // bizInsureStart is likewise shown as ----.
            if (offerRiskBusiness.size() > 0) {
                rlBusinessDate.setVisibility(View.VISIBLE);
                tvBusinessTime.setText(offerDetailBean.bizInsureStart);
                if (StringUtil.isNull(offerDetailBean.bizInsureStart)) {
                    tvBusinessTime.setText("----");
                } else {
                    tvBusinessTime.setText(offerDetailBean.bizInsureStart);
                }
                //添加商业险小计
                BaoDanBean beanBj = new BaoDanBean();
                beanBj.riskName = "小计";
                if (isExitBj()) {
                    beanBj.notDeductible = 1;
                    beanBj.ncfPremium = offerDetailBean.bizInsureNfcPremium;
                }
                beanBj.premiumActual = (offerDetailBean.bizInsurePremium - offerDetailBean.bizInsureNfcPremium);
                beanBj.amountValue = "";
                offerRiskBusiness.add(beanBj);
                linearBusiness.setVisibility(View.VISIBLE);
                adapterBusiness = new OfferDetailAdapter(offerRiskBusiness, offerDetailBean.state, context);
                recyclerBusiness.setAdapter(adapterBusiness);
            } else {
                linearBusiness.setVisibility(View.GONE);
                rlBusinessDate.setVisibility(View.GONE);
            }
            //处理理赔
            if (StringUtil.isNull(offerDetailBean.efcClaimReasons)
                    && StringUtil.isNull(offerDetailBean.bizClaimReasons)) {
                rlClaimReasons.setVisibility(View.GONE);
            } else {
                rlClaimReasons.setVisibility(View.VISIBLE);
                if (StringUtil.isNull(offerDetailBean.efcClaimReasons)) {
                    rlEfcClaimReasons.setVisibility(View.GONE);
                } else {
                    rlEfcClaimReasons.setVisibility(View.VISIBLE);
                    tvEfcClaimReasons.setText(offerDetailBean.efcClaimReasons);
                }
                if (StringUtil.isNull(offerDetailBean.bizClaimReasons)) {
                    rlBizClaimReasons.setVisibility(View.GONE);
                } else {
                    rlBizClaimReasons.setVisibility(View.VISIBLE);
                    tvBizClaimReasons.setText(offerDetailBean.bizClaimReasons);
                }
            }
            //处理折扣信息
            if (StringUtil.isNull(offerDetailBean.efcDiscount)
                    && StringUtil.isNull(offerDetailBean.bizDiscount)) {
                rlDiscount.setVisibility(View.GONE);
            } else {
                rlDiscount.setVisibility(View.VISIBLE);
                if (StringUtil.isNull(offerDetailBean.efcDiscount)) {
                    rlEfcDiscount.setVisibility(View.GONE);
                } else {
                    rlEfcDiscount.setVisibility(View.VISIBLE);
                    tvEfcDiscount.setText(offerDetailBean.efcDiscount);
                }
                if (StringUtil.isNull(offerDetailBean.bizDiscount)) {
                    rlBizDiscount.setVisibility(View.GONE);
                } else {
                    rlBizDiscount.setVisibility(View.VISIBLE);
                    tvBizDiscount.setText(offerDetailBean.bizDiscount);
                }
            }
            //已经报价成功的允许修改备注
            if (2 == offerDetailBean.state) {
                tvAddRemark.setVisibility(View.VISIBLE);
            } else {
                //其他情况不允许
                tvAddRemark.setVisibility(View.GONE);
            }
            //处理车辆信息
            tvOfferCode.setText(String.valueOf(offerDetailBean.code));
            tvCarNo.setText(offerDetailBean.carNo);
            tvCarOwner.setText(offerDetailBean.carOwnerEncryption);
            tvArea.setText(offerDetailBean.areaName);
            tvCarType.setText(offerDetailBean.vehicleName);
            tvCarData.setText(offerDetailBean.registDate);
            tvEngineNo.setText(offerDetailBean.engineNo);
            tvVinCode.setText(offerDetailBean.vinCode);
            // If the owner is present, the engine and VIN rows are hidden; if the owner is absent,
            // the owner and type rows are hidden instead.
            if (StringUtil.isNull(offerDetailBean.carOwner)) {
                rlCarOwner.setVisibility(View.GONE);
                rlCarType.setVisibility(View.GONE);
            } else {
                //有车主信息时隐藏VIN码发动机号
                rlEngineNo.setVisibility(View.GONE);
                rlVinCode.setVisibility(View.GONE);
            }
            // Runs last because it reads the basic list built above and overrides visibility
            // defaults set by the layout.
            setOfferState();
        }
    }

    /**
     * 报价状态
     */
    private void setOfferState() {
        // Any previous countdown is stopped first. This method runs again on expiry and after a
        // cancel, and an old timer would otherwise keep writing into tvTimer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Defaults shared by all states. Each branch below changes only what differs from them.
        btnRight.setVisibility(View.VISIBLE);
        tvErrorInfo.setVisibility(View.GONE);
        layoutHint.setVisibility(View.GONE);
        layoutDetail.setVisibility(View.GONE);
        imgShare.setVisibility(View.GONE);
        tvBasicMoney.setText("----");
        tvBusinessMoney.setText("----");
        ivShowDetail.setVisibility(View.GONE);
        if (2 == offerDetailBean.state) {//有效报价
            //保费
            tvBusinessMoney.setText(StringUtil.getMoneyStr("", offerDetailBean.bizInsurePremium));
            tvBasicMoney.setText(StringUtil.getMoneyStr("", getBasicMoney()));
            tvTotal.setText(StringUtil.getMoneyStr("保费合计：", offerDetailBean.totalPremium));
            // commission is divided by 100 before formatting, so 12345 becomes 123.45 for
            // StringUtil.convert.
            StringBuilder strPoint = new StringBuilder("奖励金额：￥" + StringUtil.convert(offerDetailBean.commission / 100.0));
            //奖励比例
            if (offerDetailBean.efcInsureCommissionRate != 0) {
                strPoint.append("（交强");
                strPoint.append(StringUtil.convert(offerDetailBean.efcInsureCommissionRate));
                strPoint.append("%");
                if (offerDetailBean.bizInsureCommissionRate != 0) {
                    strPoint.append("，商业");
                    strPoint.append(StringUtil.convert(offerDetailBean.bizInsureCommissionRate));
                    strPoint.append("%");
                }
                strPoint.append("）");
            } else {
                if (offerDetailBean.bizInsureCommissionRate != 0) {
                    strPoint.append("（商业");
                    strPoint.append(StringUtil.convert(offerDetailBean.bizInsureCommissionRate));
                    strPoint.append("%）");
                }
            }
            ivShowDetail.setVisibility(View.VISIBLE);
            imgShare.setVisibility(View.VISIBLE);
            tvAmount.setText(strPoint.toString());
            showDetail();
            layoutHint.setVisibility(View.VISIBLE);
            // A positive invalidTime starts a MyCountDownTimer with invalidTime and a 1000 ms
            // step, which reports through setTimerStr. isModifyRisk is set here as well as by the
            // left-button click.
            if (offerDetailBean.invalidTime > 0) {
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText("修改险别");
                isModifyRisk = true;
                btnRight.setText("立即投保");
                mTimer = new MyCountDownTimer(offerDetailBean.invalidTime, 1000L,
                        new MyCountDownTimer.TimerCallback() {
                            @Override
                            public void back(String time) {
                                setTimerStr(time);
                            }
                        });
                mTimer.start();
                tvTimer.setText("仅供参考，请以核保后的信息为准");
            } else {
                btnLeft.setVisibility(View.GONE);
                btnRight.setText("重新报价");
                tvTimer.setText("仅供参考，请以核保后的信息为准。已过有效期，请重新提交报价");
            }
            // setOfferRemark runs after showDetail(), so during a render its three-remark check
            // decides whether tvPrivilege is visible.
            setOfferRemark();
        } else if (51 == offerDetailBean.state || 52 == offerDetailBean.state) {//人工报价中
            tvTotal.setText("报价状态：人工报价中");
            tvErrorInfo.setVisibility(View.VISIBLE);
            tvErrorInfo.setText("工作人员正在操作处理，请您耐心等待");
            // manualFinishTime is parsed as epoch milliseconds and shown only while it lies in the
            // future. A non-numeric value makes Long.parseLong throw.
            if (!StringUtil.isNull(offerDetailBean.manualFinishTime)
                    && Long.parseLong(offerDetailBean.manualFinishTime) > System.currentTimeMillis()) {
                tvErrorInfo.setText("预计完成时间：" + DateTimeUtil.getStringOfYMDHMS(offerDetailBean.manualFinishTime));
            }
            btnLeft.setVisibility(View.GONE);
            btnRight.setText("取消报价");
        } else if (55 == offerDetailBean.state) {//已经取消
            tvTotal.setText("报价状态：已取消报价");
            btnLeft.setVisibility(View.GONE);
            btnRight.setText("重新报价");
        } else if (1 == offerDetailBean.state) {//系统报价中
            tvTotal.setText("报价状态：系统报价中");
            tvErrorInfo.setVisibility(View.VISIBLE);
            tvErrorInfo.setText("系统正在报价中，请您耐心等待");
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        } else if (40 == offerDetailBean.state) {
            //显示保费，需重新报价
            tvBusinessMoney.setText(StringUtil.getMoneyStr("", offerDetailBean.bizInsurePremium));
            tvBasicMoney.setText(StringUtil.getMoneyStr("", getBasicMoney()));
            tvTotal.setText(StringUtil.getMoneyStr("保费合计：", offerDetailBean.totalPremium));
            StringBuilder strPoint = new StringBuilder("奖励金额：￥" + StringUtil.convert(offerDetailBean.commission / 100.0));
            //奖励比例
            if (offerDetailBean.efcInsureCommissionRate != 0) {
                strPoint.append("（交强");
                strPoint.append(StringUtil.convert(offerDetailBean.efcInsureCommissionRate));
                strPoint.append("%");
                if (offerDetailBean.bizInsureCommissionRate != 0) {
                    strPoint.append("，商业");
                    strPoint.append(StringUtil.convert(offerDetailBean.bizInsureCommissionRate));
                    strPoint.append("%");
                }
                strPoint.append("）");
            } else {
                if (offerDetailBean.bizInsureCommissionRate != 0) {
                    strPoint.append("（商业");
                    strPoint.append(StringUtil.convert(offerDetailBean.bizInsureCommissionRate));
                    strPoint.append("%）");
                }
            }
            ivShowDetail.setVisibility(View.VISIBLE);
            imgShare.setVisibility(View.VISIBLE);
            tvAmount.setText(strPoint.toString());
            showDetail();
            layoutHint.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setText("重新报价");
            tvTimer.setText("仅供参考，请以核保后的信息为准。已过有效期，请重新提交报价");
        } else {//报价失败
            imgShare.setVisibility(View.VISIBLE);
            tvTotal.setText("报价状态：报价失败");
            tvErrorInfo.setVisibility(View.VISIBLE);
            if (StringUtil.isNull(offerDetailBean.errorMsg)) {
                tvErrorInfo.setText("原因：报价失败");
            } else {
                tvErrorInfo.setText("原因：" + offerDetailBean.errorMsg);
            }
            //可转人工报价
            if (11 == offerDetailBean.state) {
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setText("人工报价");
                btnLeft.setText("重新报价");
            } else {//直接就是报价失败
                btnLeft.setVisibility(View.GONE);
                btnRight.setText("重新报价");
            }
        }
    }

    /**
     * timerStr is a count of seconds. 3725 becomes 1时2分5秒. Hours wrap modulo 24, so 90061 (25 h 1
     * m 1 s) shows 1时1分1秒. A non-numeric string makes Long.parseLong throw.
     */
    private void setTimerStr(String timerStr) {
        if (!StringUtil.isNull(timerStr)) {
            long show = Long.parseLong(timerStr);
            long h = show / 60 / 60 % 24;
            long m = show / 60 % 60;
            long s = show % 60;
            String strTime = "仅供参考，请以核保后的信息为准。投保倒计时 "
                    + h + "时" + m + "分" + s + "秒";
            tvTimer.setText(strTime);
        } else {
            // A null or empty string counts as expiry. invalidTime is zeroed so the redraw takes
            // the expired branch of state 2.
            offerDetailBean.invalidTime = 0;
            setOfferState();
        }
    }

    /**
     * Sums premiumActual over the basic list only and returns 0 when it is empty. It is used for
     * the basic premium in states 2 and 40.
     */
    private double getBasicMoney() {
        double money = 0;
        for (BaoDanBean bean : offerRiskBasic) {
            money += bean.premiumActual;
        }
        return money;
    }

    /**
     * 报价备注信息
     */
    private void setOfferRemark() {
        // All three remarks must be non-null, and each must parse as a double, or
        // Double.parseDouble throws.
        if (!StringUtil.isNull(offerDetailBean.remark1)
                && !StringUtil.isNull(offerDetailBean.remark2)
                && !StringUtil.isNull(offerDetailBean.remark3)) {
            tvPrivilege.setVisibility(View.VISIBLE);
            // The net amount is commission / 100 minus remark1. For example, commission 50000 with
            // remark1 "120" gives 500 − 120 = 380.
            double netInput = offerDetailBean.commission / 100.0 - Double.parseDouble(offerDetailBean.remark1);
            double bizDiscount = Double.parseDouble(offerDetailBean.remark2);
            double efcPrivilege = Double.parseDouble(offerDetailBean.remark3);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("优惠金额：");
            stringBuilder.append("￥");
            stringBuilder.append(MoneyUtil.convert(netInput));
            stringBuilder.append("（");
            if (offerDetailBean.isEfcInsure == 1) {
                stringBuilder.append("交强险折扣：");
                // The compulsory discount is remark3 as a percentage of efcInsurePremium / 100.
                // For example, remark3 "95" with a premium of 95000 gives 95 / 950 × 100 = 10%.
                // remark2 is shown as a percentage unchanged.
                stringBuilder.append(MoneyUtil.convert((efcPrivilege / (offerDetailBean.efcInsurePremium / 100.0)) * 100));
                stringBuilder.append("%");
            }
            if (offerDetailBean.isBizInsure == 1) {
                if (offerDetailBean.isEfcInsure == 1) {
                    stringBuilder.append("，");
                }
                stringBuilder.append("商业险折扣：");
                stringBuilder.append(MoneyUtil.convert(bizDiscount));
                stringBuilder.append("%");
            }
            stringBuilder.append("）");
            tvPrivilege.setText(stringBuilder.toString());
        } else {
            tvPrivilege.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否有不计免赔
     */
    private boolean isExitBj() {
        // Returns true at the first risk with notDeductible 1. riskList must be non-null.
        for (BaoDanBean bean : offerDetailBean.riskList) {
            if (bean.notDeductible == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set by the state-2 render and by the left button while it reads "修改险别". startRequoteAct
     * reads the flag and clears it.
     */
    boolean isModifyRisk = false;
    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.common_control_right_iv:
                    new ServiceCarDialog(context).show();
                    break;
                case R.id.act_offerDetail_show_iv:
                    // Flips the panel flag and applies it at once.
                    if (showDetail) {
                        showDetail = false;
                    } else {
                        showDetail = true;
                    }
                    showDetail();
                    break;
                case R.id.common_control_right_iv2://分享
                    // The string arguments are analytics event ids passed to UMMobClickUtil.
                    UMMobClickUtil.setMobClickAgent(context, "346");
                    share();
                    break;
                case R.id.act_offerDetail_addMark_tv://添加备注
                    UMMobClickUtil.setMobClickAgent(context, "348");
                    // The editor receives the compulsory premium, the commission and the business
                    // premium, each divided by 100, passed through MoneyUtil.convert and parsed
                    // back to double. It also gets the code and the current remarks. Its result
                    // returns through onActivityResult with REQUEST_CODE_REMARK.
                    Intent intent = new Intent(context, CostDetailAct.class);
                    Bundle bundleCost = new Bundle();
                    bundleCost.putDouble("efcMoney", Double.parseDouble(MoneyUtil.convert(offerDetailBean.efcInsurePremium / 100.0)));
                    bundleCost.putDouble("commission", Double.parseDouble(MoneyUtil.convert(offerDetailBean.commission / 100.0)));
                    bundleCost.putDouble("bizMoney", Double.parseDouble(MoneyUtil.convert(offerDetailBean.bizInsurePremium / 100.0)));
                    bundleCost.putString("code", String.valueOf(offerDetailBean.code));
                    //添加备注
                    bundleCost.putString("remark1", offerDetailBean.remark1);
                    bundleCost.putString("remark2", offerDetailBean.remark2);
                    bundleCost.putString("remark3", offerDetailBean.remark3);
                    intent.putExtras(bundleCost);
                    startActivityForResult(intent, REQUEST_CODE_REMARK);
                    overridePendingTransition(R.anim.slide_in, 0);
                    break;
                case R.id.act_offerDetail_tv_more://显示更多
                    // The visibility of rlOfferCode serves as the toggle state. rlCarData is
                    // toggled only when an owner is present.
                    if (rlOfferCode.getVisibility() == View.VISIBLE) {
                        tvMore.setSelected(false);
                        rlOfferCode.setVisibility(View.GONE);
                        rlArea.setVisibility(View.GONE);
                        if (!StringUtil.isNull(offerDetailBean.carOwner)) {
                            rlCarData.setVisibility(View.GONE);
                        }
                    } else {
                        UMMobClickUtil.setMobClickAgent(context, "349");
                        tvMore.setSelected(true);
                        rlOfferCode.setVisibility(View.VISIBLE);
                        rlArea.setVisibility(View.VISIBLE);
                        if (!StringUtil.isNull(offerDetailBean.carOwner)) {
                            rlCarData.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case R.id.act_offerDetail_left_btn://修改险别/重新报价
                    // Only the "修改险别" label sets the flag. setOfferState gives the left button
                    // that label only for a live state-2 quote.
                    if (btnLeft.getText().toString().equals("修改险别")) {
                        isModifyRisk = true;
                    }
                    showTimeCompare();
                    UMMobClickUtil.setMobClickAgent(context, "351");
                    break;
                case R.id.act_offerDetail_right_btn://提交投保/重新报价/人工报价/取消报价
                    // The right button's action follows the same state codes as setOfferState:
                    // check the live quote, requote an expired one, cancel a manual quote, request
                    // a manual quote for state 11, or requote in all other states.
                    if (2 == offerDetailBean.state) {
                        if (offerDetailBean.invalidTime > 0) {//有倒计时
                            carOfferCheck();
                        } else {//重新报价
                            showTimeCompare();
                        }
                    } else if (51 == offerDetailBean.state || 52 == offerDetailBean.state) {
                        // Cancelling a manual quote needs confirmation in a dialog first.
                        new WAlertDialog.Builder(context)
                                .setMessage("确定取消报价？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        cancleOffer();
                                    }
                                }).setNegativeButton("取消", null)
                                .show();
                    } else if (11 == offerDetailBean.state) {//人工报价
                        UMMobClickUtil.setMobClickAgent(context, "354");
                        UMMobClickUtil.setMobClickAgent(context, "174");
                        offerArtificial();
                    } else {//重新报价
                        UMMobClickUtil.setMobClickAgent(context, "350");
                        showTimeCompare();
                    }
                    break;
                case R.id.act_offerDetail_protocol_tv:
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    ActivityManager.getInstance().startActivity(context, WebViewActivity.class, bundle);
                    break;
            }
        }
    };

    private void offerArtificial() {
        showProgress("");
        // Requests a manual quote for this code with an empty second argument. On success, the
        // offer list is told to refresh and this offer is reloaded to show its new state.
        CarHttpImp.offerArtificial(String.valueOf(offerDetailBean.code), "", new HttpResultCallback2() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                EventBus.getDefault().post(new OfferListRefresh(true));
                getOfferDetail(String.valueOf(offerDetailBean.code));
            }

            @Override
            public void onFailure(int code, String errMsg, String data) {
                disProgress();
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * //比较当前时间和交强、商业保险的开始时间
     */
    private void showTimeCompare() {
        // The compulsory date is checked before the business date. A false result from
        // isFrontTomorrow is handled as an outdated start date, and at most one dialog is open at
        // a time.
        if (offerDetailBean.isEfcInsure == 1) {
            if (!DateTimeUtil.isFrontTomorrow(offerDetailBean.efcInsureStart)) {//交强险过期
                showTimeDisDialog();
                return;
            }
        }
        if (offerDetailBean.isBizInsure == 1) {
            if (!DateTimeUtil.isFrontTomorrow(offerDetailBean.bizInsureStart)) {
                showBizTimeDisDialog();
                return;
            }
        }
        //正常 可以报价
        startRequoteAct();
    }

    /**
     * 显示交强险过期
     */
    private void showTimeDisDialog() {
        // The initial "提示" message is always replaced just below, before the dialog is shown.
        if (timeDisDialog == null) {
            timeDisDialog = new WAlertDialog.Builder(context).setMessage("提示")
                    .setNegativeButton("取消", null);
        }
        timeDisDialog.setMessage("原交强险起保日期：" + offerDetailBean.efcInsureStart
                + "已失效！是否修正为明天（" + DateTimeUtil.getNDayAfter(1) + "）继续报价?")
                .setPositiveButton("修正", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the user accepts the compulsory correction, the business date is
                        // still checked before the requote continues.
                        if (offerDetailBean.isBizInsure == 1) {
                            if (!DateTimeUtil.isFrontTomorrow(offerDetailBean.bizInsureStart)) {
                                showBizTimeDisDialog();
                                return;
                            }
                        }
                        //正常 可以报价
                        startRequoteAct();
                    }
                })
                .show();
    }

    /**
     * 显示商业险险过期
     */
    private void showBizTimeDisDialog() {
        if (timeBizDisDialog == null) {
            timeBizDisDialog = new WAlertDialog.Builder(context).setMessage("提示")
                    .setNegativeButton("取消", null);
        }
        timeBizDisDialog.setMessage("原商业险起保日期：" + offerDetailBean.bizInsureStart
                + "已失效！是否修正为明天（" + DateTimeUtil.getNDayAfter(1) + "）继续报价?")
                .setPositiveButton("修正", new DialogInterface.OnClickListener() {
                    // The business dialog is the last check, so accepting it leads straight to the
                    // requote.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //正常 可以报价
                        startRequoteAct();
                    }
                })
                .show();
    }

    /**
     * 重新报价/修改险别
     */
    private void startRequoteAct() {
        // Copies the vehicle, owner, area, risk and start-date data from the loaded offer into the
        // beans that RequoteActivity receives. riskList is passed as the same list object.
        CarInfoBean carInfoBean = new CarInfoBean();
        carInfoBean.carNo = offerDetailBean.carNo;
        carInfoBean.engineNo = offerDetailBean.engineNo;
        carInfoBean.vinCode = offerDetailBean.vinCode;
        carInfoBean.brandName = offerDetailBean.vehicleName;
        carInfoBean.carOwnerType = offerDetailBean.carOwnerType;
        carInfoBean.ownerName = offerDetailBean.carOwner;
        carInfoBean.seat = offerDetailBean.seat;
        carInfoBean.energyType = offerDetailBean.energyType;
        carInfoBean.carUsePropertyId = offerDetailBean.carUseProperty;
        carInfoBean.registDate = offerDetailBean.registDate;
        carInfoBean.carVehical = offerDetailBean.carVehicle;//车型
        CityBean cityBean = new CityBean();
        cityBean.cityCode = offerDetailBean.areaCode;
        cityBean.shortName = offerDetailBean.areaName;
        cityBean.cityName = offerDetailBean.areaName;
        RequoteBean requoteBean = new RequoteBean();
        requoteBean.carInfo = carInfoBean;
        requoteBean.riskList = offerDetailBean.riskList;
        requoteBean.prvId = offerDetailBean.prvId;
        requoteBean.prvName = offerDetailBean.prvName;
        requoteBean.ownerType = offerDetailBean.carOwnerType;
        requoteBean.ownerName = offerDetailBean.carOwner;
        requoteBean.offerCode = String.valueOf(offerDetailBean.code);
        requoteBean.infoCode = offerDetailBean.carCode;
        // Blank start dates become "" rather than null.
        requoteBean.bizInsureStart = StringUtil.isNull(offerDetailBean.bizInsureStart) ?
                "" : offerDetailBean.bizInsureStart;
        requoteBean.efcInsureStart = StringUtil.isNull(offerDetailBean.efcInsureStart) ?
                "" : offerDetailBean.efcInsureStart;
        //如果商业险或者交强险的起保日期不合法，就强制为明天
        if (offerDetailBean.isEfcInsure == 1) {
            if (!DateTimeUtil.isFrontTomorrow(offerDetailBean.efcInsureStart)) {
                requoteBean.efcInsureStart = DateTimeUtil.getNDayAfter(1);
            }
        }
        if (offerDetailBean.isBizInsure == 1) {
            if (!DateTimeUtil.isFrontTomorrow(offerDetailBean.bizInsureStart)) {
                requoteBean.bizInsureStart = DateTimeUtil.getNDayAfter(1);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityBean", cityBean);
        bundle.putSerializable("requoteBean", requoteBean);
        // The "from" marker is sent only for a risk change, and the flag is cleared so a later
        // requote does not carry it.
        if (isModifyRisk) {//修改险别
            bundle.putSerializable("from", "offerList");
            isModifyRisk = false;
        }
        ActivityManager.getInstance().startActivity(context, RequoteActivity.class, bundle);
    }

    /**
     * 取消报价
     */
    private void cancleOffer() {
        UMMobClickUtil.setMobClickAgent(context, "352");
        OrderHttpImp.offerCancle(String.valueOf(offerDetailBean.code), new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.showShort(context, "取消报价成功");
                // The cancelled state is set locally and redrawn, which also stops any timer,
                // instead of reloading. The list screen is told to refresh through EventBus.
                offerDetailBean.state = 55;
                setOfferState();
                EventBus.getDefault().post(new OfferListRefresh(true));
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * 获取报价详情
     *
     * @param strCode 报价单号
     */
    public void getOfferDetail(String strCode) {
        // Public entry point for a load. On success it replaces offerDetailBean and redraws
        // everything. On failure it only shows a toast and keeps the previous offer and view.
        showProgress("正在加载报价单详情");
        OrderHttpImp.offerDetail(strCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                offerDetailBean = (OfferDetailBean) response;
                setResultData();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                disProgress();
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * 检查投保信息
     */
    private void carOfferCheck() {
        UMMobClickUtil.setMobClickAgent(context, "355");
        showProgress("正在跳转核保信息填写页面");
        // The risk JSON is built once and sent both to the check request and to the next screen,
        // so both see the same selection.
        final String selectJson = getSelectJson();
        CarHttpImp.carOfferCheck(offerDetailBean.carNo, selectJson,
                String.valueOf(offerDetailBean.code), String
                        .valueOf(offerDetailBean.carUseProperty), getSelectInsCode(),
                "", offerDetailBean.areaCode, offerDetailBean.prvId, new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        disProgress();
                        CheckResultBean bean = (CheckResultBean) response;
                        startNextActivity(bean, selectJson);
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        disProgress();
                        // An invalid token sends the user to login, clears the stored user and
                        // broadcasts the logged-out state.
                        if (code == Constants.TOKEN_INVALID) {
                            startActivity(context, LoginFirstActivity.class);
                            UserManager.clearUserInfo();
                            EventBus.getDefault().post(new UserStatusChange(false));
                            ToastUtil.showShort(context, errMsg);
                        } else if (code == -1) {
                            ToastUtil.showShort(context, errMsg);
                        } else {
                            UMMobClickUtil.setMobClickAgent(context, "356");
                            showCheckFail(errMsg);
                        }
                    }

                });
    }


    private void startNextActivity(CheckResultBean checkResultBean, String riskList) {
        // renewalInfo is cleared before the next screen opens.
        GDApplication.renewalInfo = null;
        Bundle bundle = new Bundle();
        bundle.putString("selectInsurer", riskList);
        bundle.putSerializable("carInfoBean", getCarInfoBean());
        bundle.putLong("offerCode", offerDetailBean.code);
        // The "point" extra is the raw commission, not divided by 100.
        bundle.putString("point", String.valueOf(offerDetailBean.commission));
        bundle.putSerializable("checkResultBean", checkResultBean);
        bundle.putString("areaCode", offerDetailBean.areaCode);
        bundle.putInt("needUploadImg", offerDetailBean.isNeedUploadImage);
        bundle.putString("prvId", offerDetailBean.prvId);
        ActivityManager.getInstance().startActivity(context, EnteringInfoActivity.class, bundle);
    }

    @NonNull
    private CarInfoBean getCarInfoBean() {
        // Holds a smaller set of vehicle fields than startRequoteAct builds, but adds
        // isTransferCar.
        CarInfoBean carInfoBean = new CarInfoBean();
        carInfoBean.carNo = offerDetailBean.carNo;
        carInfoBean.vinCode = offerDetailBean.vinCode;
        carInfoBean.engineNo = offerDetailBean.engineNo;
        carInfoBean.carUsePropertyId = offerDetailBean.carUseProperty;
        carInfoBean.carOwnerType = offerDetailBean.carOwnerType;
        carInfoBean.ownerName = offerDetailBean.carOwner;
        carInfoBean.isTransferCar = offerDetailBean.isTransferCar;
        carInfoBean.seat = offerDetailBean.seat;
        carInfoBean.registDate = offerDetailBean.registDate;
        return carInfoBean;
    }

    /**
     * 获取选中险别数组字符串
     */
    private String getSelectInsCode() {
        // Joins risk codes with commas, for example A, B, C becomes "A,B,C". An empty list gives
        // "".
        StringBuilder selectStr = new StringBuilder();
        for (int i = 0; i < offerDetailBean.riskList.size(); i++) {
            BaoDanBean bean = offerDetailBean.riskList.get(i);
            if (i == 0) {
                selectStr.append(bean.riskCode);
            } else {
                selectStr.append(",");
                selectStr.append(bean.riskCode);
            }
        }
        LogUtil.e(TAG, "getSelectInsCode == " + selectStr.toString());
        return selectStr.toString();
    }

    /**
     * 投保选中险别
     */
    private String getSelectJson() {
        // Each risk becomes one CalSelInsurerBean: amountPre maps to coverage, amountValue to
        // coverageV and notDeductible to isdedu. The list is then serialized with fastjson.
        List<CalSelInsurerBean> list = new ArrayList<>();
        for (BaoDanBean bean : offerDetailBean.riskList) {
            CalSelInsurerBean calSelInsurerBean = new CalSelInsurerBean();
            calSelInsurerBean.code = bean.riskCode;
            calSelInsurerBean.coverage = bean.amountPre;
            calSelInsurerBean.coverageV = bean.amountValue;
            calSelInsurerBean.isdedu = bean.notDeductible;
            list.add(calSelInsurerBean);
        }
        LogUtil.e(TAG, JSON.toJSONString(list));
        return JSON.toJSONString(list);
    }

    /**
     * 投保失败，需要检查信息
     */
    private void showCheckFail(String errMsg) {
        new WAlertDialog.Builder(context).setMessage(errMsg)
                .setPositiveButton("知道了", null).show();
    }

    /**
     * 分享
     */
    private void share() {
        // Sharing needs a loaded offer with at least one risk; otherwise the call does nothing.
        if (offerDetailBean != null) {
            if (offerDetailBean.riskList != null && offerDetailBean.riskList.size() > 0) {
                showProgress("");
                String shareTitle = offerDetailBean.carNo + "的报价单";
                StringBuilder shareContentBuilder = new StringBuilder();
                double bizAll = 0;
                for (BaoDanBean item : offerDetailBean.riskList) {
                    // riskCode must be non-null. Only the literal codes JQ01 and CC01 get their
                    // own line; every other risk adds to the business total.
                    if (item.riskCode.equals("JQ01") || item.riskCode.equals("CC01")) {
                        shareContentBuilder.append(item.riskName + ":￥" + MoneyUtil.convert(item.premiumActual / 100.0) + ";");
                    } else {
                        bizAll = bizAll + item.premiumActual;
                    }
                }
                // For example, business risks of 120000 and 30000 sum to 150000 and show as 1500
                // after division by 100. A total of zero adds no business line.
                if (bizAll > 0) {
                    shareContentBuilder.append("商业险:￥" + MoneyUtil.convert(bizAll / 100.0) + "。");
                }
                // With no text to share, the progress is dismissed and no share panel opens.
                if (!TextUtils.isEmpty(shareContentBuilder.toString())) {
                    shareContentBuilder.append("点击查看详情");
                    // The link carries the user id and the offer code as query parameters.
                    String shareUrl = VolleyHttpUrl.share_bao_jia + "?uid=" + UserManager.getUserID() + "&offerCode=" + offerDetailBean.code;
                    new ShareAction(this)
                            .withText(shareContentBuilder.toString())
                            .withTitle(shareTitle)
                            .withTargetUrl(shareUrl)
                            .withMedia(new UMImage(context, R.mipmap.icon_order_share))
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ToastUtil.showShort(context, "分享成功");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    ToastUtil.showShort(context, "分享失败");
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    ToastUtil.showShort(context, "取消分享");
                                }
                            }).open();
                    // The progress is dismissed right after open() returns, not in the share
                    // callbacks.
                    disProgress();
                } else {
                    disProgress();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMMobClickUtil.setMobClickAgent(context, "207");
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so no tick touches this activity's views after it is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each BackHomeBean event and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backHome(BackHomeBean bean) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returned remarks are copied into the offer, the discount line is rebuilt, and the panel
        // is forced open. data must be non-null in this case.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REMARK) {
            String remark1 = data.getStringExtra("remark1");
            String remark2 = data.getStringExtra("remark2");
            String remark3 = data.getStringExtra("remark3");
            offerDetailBean.remark1 = remark1;
            offerDetailBean.remark2 = remark2;
            offerDetailBean.remark3 = remark3;
            setOfferRemark();
            showDetail = true;
            showDetail();
        } else {
            // Every other result, including a cancelled remark edit, goes to UMShareAPI so the
            // share SDK can finish its flow.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 显示或隐藏报价明细
     */
    private void showDetail() {
        // Each expansion, including the one during a render, logs event 347.
        if (showDetail) {
            UMMobClickUtil.setMobClickAgent(context, "347");
            ivShowDetail.setImageResource(R.mipmap.icon_arrow_new_up);
            layoutDetail.setVisibility(View.VISIBLE);
            // Here tvPrivilege depends on remark1 alone. When this runs after setOfferRemark, as
            // in onActivityResult, this check decides the visibility.
            if (!StringUtil.isNull(offerDetailBean.remark1)) {
                tvPrivilege.setVisibility(View.VISIBLE);
            } else {
                tvPrivilege.setVisibility(View.GONE);
            }
        } else {
            ivShowDetail.setImageResource(R.mipmap.icon_arrow_new_down);
            layoutDetail.setVisibility(View.GONE);
        }
    }

}
