/*
 * Lets the user choose compulsory (交强险) and commercial (商业险) insurance risks and start dates for
 * one insurer, then submits a quote and polls for its result. On startup it reads intent extras,
 * fetches the insurers offered in the city, loads the risk catalogue into
 * GDApplication.insurerListBean if it is not cached yet, and builds the two risk lists from the
 * chosen company's supported risks. The offer button runs checkStartDate, which fills strEfcDate
 * and strBizDate, and then opens manual entry, returns the selection to the renewal caller, or
 * calls submitOffer. submitOffer's offer code is then polled by getRiskResult, up to ten times,
 * five seconds apart. lastSelectJson, lastBizDate and lastEfcDate hold the last submission, so an
 * unchanged choice re-queries instead of resubmitting. Server error codes lead to dialogs offering
 * automatic correction, a retry or a manual quote.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.bean.ArtificialBean;
import com.ixrono.app.datacenter.bean.BaoDanBean;
import com.ixrono.app.datacenter.bean.CalAllBean;
import com.ixrono.app.datacenter.bean.CalSelInsurerBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CheckResultBean;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.InsureSupportBean;
import com.ixrono.app.datacenter.bean.InsurerCompany;
import com.ixrono.app.datacenter.bean.InsurerCompanyBean;
import com.ixrono.app.datacenter.bean.InsurerListBean;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.datacenter.bean.InsurerTypeBean;
import com.ixrono.app.datacenter.bean.OfferDetailBean;
import com.ixrono.app.datacenter.bean.RiskSubBean;
import com.ixrono.app.datacenter.bean.SelectRiskInfoBean;
import com.ixrono.app.datacenter.bean.SubListBean;
import com.ixrono.app.datacenter.bean.UpInsuranceInfo;
import com.ixrono.app.datacenter.bean.VehicleBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.HttpResultCallback2;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.tab.order.OfferDetailActivity;
import com.ixrono.app.tab.order.OfferHistroyActivity;
import com.ixrono.app.ui.wight.InsureExplainDialog;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.ui.wight.ServiceCarDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.ixrono.app.ui.wight.timer.DateTimePickerDialog;
import com.ixrono.app.ui.wight.timer.MyCountDownTimer;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.DeviceInfo;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The InsurerTypeBean objects shown here are the ones in GDApplication.insurerListBean, so
 * selection flags, curSelectIndex and mSubList are written onto shared catalogue objects. That is
 * why setResultData and initInsure reset select, bjSelect and isMustSelected every time instead of
 * relying on fresh objects.
 */
public class InsureConfigurationActivity extends BaseActivity {
    private final String TAG = "InsureConfigurationActivity";

    @InjectView(R.id.act_insureConfig_recyler)
    RecyclerView bizRecycler;

    @InjectView(R.id.act_insureConfig_layout_efcContent)
    LinearLayout efcLayout;

    @InjectView(R.id.act_insureConfig_scroll)
    NestedScrollView scrollView;

    @InjectView(R.id.act_insureConfig_offer_btn)
    Button btnNext;

    @InjectView(R.id.act_insureConfig_title_tv)
    TextView tvTitle;

    @InjectView(R.id.act_insureConfig_back_iv)
    ImageView imgLeft;

    @InjectView(R.id.act_insureConfig_service_iv)
    ImageView imgRight;

    @InjectView(R.id.act_insureConfig_layout_bizTitle)
    RelativeLayout layout_bizTitle;

    @InjectView(R.id.act_insureConfig_layout_efcTitle)
    RelativeLayout layout_efcTitle;

    @InjectView(R.id.act_insureConfig_img_efcKey)
    ImageView img_efcKey;

    @InjectView(R.id.act_insureConfig_img_bizKey)
    ImageView img_bizKey;

    @InjectView(R.id.act_insureConfig_img_ccsKey)
    ImageView imgCCSKey;

    @InjectView(R.id.act_insureConfig_tv_efcDate)
    TextView tvEfcDate;

    @InjectView(R.id.act_insureConfig_tv_efcProblem)
    ImageView imgEfcProblem;

    @InjectView(R.id.act_insureConfig_tv_bizProblem)
    ImageView imgBizProblem;

    @InjectView(R.id.act_insureConfig_layout_ccs)
    RelativeLayout ccsLayout;

    /**
     * Result code used in both directions. showSeatNoMateDialog returns it to the caller together
     * with the current selection, and onActivityResult treats an incoming result with this code as
     * a replaced CarInfoBean.
     */
    public static final int INSURER_RESULT_CODE = 20000;
    /**
     * Risks to preselect, with amount and no-deductible flag. onCreate takes them from, in order,
     * the selectJson extra, the global renewal info, the SelectRiskInfoBean, or, for fromType
     * values other than main, manual and new car, the "selInsurerRevise" extra.
     */
    private List<BaoDanBean> defaultSelectInsurerList;
    /**
     * Set only when the SelectRiskInfoBean extra supplied a non-empty risk list. A non-empty value
     * makes setResultData restore start dates through initIntentInsureDate.
     */
    private List<BaoDanBean> mIntentInsurerList;

    private List<InsurerCompany> insureCompanyList;
    private String cityCode;
    private String cityName;
    /**
     * Read with getInt, so a missing extra gives 0. A value of 0 matches none of the FROM_TYPE
     * constants and falls into the revise-style branch of onCreate.
     */
    private int fromType;
    /**
     * Launch modes. MANUAL and NEW_CAR change the title and button text and send the selection to
     * ManualInsureImageAct. RENEWAL returns the selection as a result. REVISE makes a seat
     * mismatch re-register the car instead of returning to the caller.
     */
    public static final int FROM_TYPE_MAIN = 100;
    public static final int FROM_TYPE_REVISE = 200;
    public static final int FROM_TYPE_RENEWAL = 300;
    public static final int FROM_TYPE_MANUAL = 400;
    public static final int FROM_TYPE_NEW_CAR = 500;
    private CarInfoBean carInfoBean;
    /**
     * When it is 2, setResultData hides ccsLayout and leaves the CHECHUAN risk out of the
     * compulsory list.
     */
    public int energyType;
    private Context context;
    /**
     * Created in init with a 15000 ms total and a 1000 ms tick, and started on the first poll of
     * each cycle. When the callback's time value is judged empty by StringUtil.isNull, the wait
     * dialog is shown.
     */
    private MyCountDownTimer myTimer;
    ProgressDialog progressDialog;
    private String orderCode;

    /**
     * Taken from the "offerCode" extra and passed through to CarHttpImp.submitOffer.
     * onActivityResult clears it once the car info has been replaced.
     */
    private String reviseOfferCode;

    /**
     * Sent with each submission. serviceAddCarInfo replaces it with the code the server returns,
     * and serviceQueryCarInfo fills it from carCode only while it is still empty.
     */
    private String infoCode;

    /**
     * Compared with each InsurerCompany.insurerCode in setInsurerData to find selectCompany. It is
     * also written into the quote result as prvId before the success screen opens.
     */
    private String selectComCode;

    private String selectComName;

    private String renewalCode;

    /**
     * Built once in setResultData and reused afterwards. Besides listing the commercial risks, it
     * holds the commercial start date through getStartDate and setStartDate.
     */
    private InsureConfigAdapter calAdapterBiz;
    /**
     * The last successful quote result from getRiskResult. startOfferSuccessAct, carOfferCheck,
     * getCarInfoBean and startNextActivity all read its offer field.
     */
    private CalAllBean calAllBean;

    private SelectRiskInfoBean mSelectRiskInfoBean;
    /**
     * Stays null when the city list has no company with selectComCode, and setInsurerData then
     * finishes the screen.
     */
    private InsurerCompany selectCompany;
    public String drivingImg;
    /**
     * These three values come back through showSeatNoMateDialog's result. In main mode a non-empty
     * selectJson takes priority over every other preselection source, and the date caches are
     * applied by initInsureDate.
     */
    public String selectInsureJson;
    public String bizDateCache;
    public String efcDateCache;

    // 风险结果异常分类
    public final int RISK_RESULT_RULE_NOT = 40002;
    /**
     * Result codes used by the polling callbacks. RISK_RESULT_ING schedules another poll.
     * RISK_RESULT_NOT_ARTIFICIAL has the same value as RISK_RESULT_RULE_NOT, and the handlers test
     * RISK_RESULT_RULE_NOT, so a 40002 always shows the prompt dialog.
     */
    public final int RISK_RESULT_ING = 40000;
    public final int RISK_RESULT_NOT_ARTIFICIAL = 40002;// 转人工
    public final int RISK_RESULT_BRAND_NO_MATE = 103;// 车型不匹配
    public final int RISK_RESULT_SEAT_NO_MATE = 101;// 座位不匹配
    public final int RISK_RESULT_DATE_NO_MATE = 105;// 时间不匹配

    /**
     * Passed unchanged from the "CAR_INFO_RELATIONS" extra into submitOffer and on to
     * OfferSuccessActivity.
     */
    private CheckResultBean mCheckResultBean;

    /**
     * initInsure fills insureListEfc with catalogue group 1 (basic) and insureListBiz with groups
     * 2 and 3 (main and addition). dialogInfoList collects groups 2 and 3 for the commercial
     * explanation dialog.
     */
    private List<InsurerTypeBean> insureListEfc = new ArrayList<>();
    private List<InsurerTypeBean> insureListBiz = new ArrayList<>();
    private List<InsurerTypeBean> dialogInfoList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_insure_config);
        context = this;
        // Every value is read from the launching intent's extras. Missing string keys come back as
        // null and missing int keys as 0, so later code has to tolerate null codes.
        selectComCode = getIntent().getExtras().getString("selectComCode");
        selectComName = getIntent().getExtras().getString("selectComName");
        carInfoBean = (CarInfoBean) getIntent().getExtras().get("carInfoBean");
        infoCode = getIntent().getExtras().getString("infoCode");
        renewalCode = getIntent().getExtras().getString("renewalCode");
        cityCode = getIntent().getExtras().getString("cityCode");
        cityName = getIntent().getExtras().getString("cityName");
        fromType = getIntent().getExtras().getInt("fromType");
        reviseOfferCode = getIntent().getExtras().getString("offerCode");
        energyType = getIntent().getExtras().getInt("energyType");
        drivingImg = getIntent().getExtras().getString("drivingImg");

        mCheckResultBean = (CheckResultBean) getIntent().getExtras().getSerializable("CAR_INFO_RELATIONS");

        mSelectRiskInfoBean = (SelectRiskInfoBean) getIntent().getExtras().getSerializable("CAR_RISK_INFO");

        selectInsureJson = getIntent().getExtras().getString("selectJson");
        bizDateCache = getIntent().getExtras().getString("bizDate");
        efcDateCache = getIntent().getExtras().getString("efcDate");

        // Preselection priority in main mode is selectJson first, then the global renewal info's
        // risk list, then the SelectRiskInfoBean list. Only the last of these sets
        // mIntentInsurerList, which later picks the date initializer.
        if (fromType == FROM_TYPE_MAIN) {
            if (!StringUtil.isNull(selectInsureJson)) {
                defaultSelectInsurerList = getSelectList(selectInsureJson);
            } else {
                if (GDApplication.renewalInfo != null && GDApplication.renewalInfo.riskList != null) {
                    defaultSelectInsurerList = GDApplication.renewalInfo.riskList;
                } else if (mSelectRiskInfoBean != null && mSelectRiskInfoBean.riskList != null && mSelectRiskInfoBean.riskList.size() > 0) {
                    mIntentInsurerList = mSelectRiskInfoBean.riskList;
                    defaultSelectInsurerList = mIntentInsurerList;
                }
            }
        } else if (fromType == FROM_TYPE_MANUAL || fromType == FROM_TYPE_NEW_CAR) {
            // Only manual and new-car launches read the plate number. It is used only when
            // forwarding to ManualInsureImageAct.
            carNo = getIntent().getExtras().getString("carNo", "");
        } else {
            // Revise, renewal and any other fromType read the previous selection from a serialized
            // list extra. A missing extra leaves the list null, so initInsure skips
            // setDefaultSelectInsurer.
            defaultSelectInsurerList = (List<BaoDanBean>) getIntent().getExtras().getSerializable("selInsurerRevise");
        }
        orderCode = getIntent().getExtras().getString("orderCode");
        // init starts the asynchronous chain: insurer list, then catalogue, then setInsurerData,
        // then setResultData.
        init(this);
    }

    /**
     * Reverses getSelectJson. Each element's code, coverageV and isdedu become riskCode,
     * amountValue and notDeductible. For example, code X with coverageV 500000 and isdedu 1
     * becomes a BaoDanBean that setDefaultSelectInsurer will select with bjSelect on and the
     * 500000 sub-option chosen.
     */
    private List<BaoDanBean> getSelectList(String json) {
        List<CalSelInsurerBean> list = JSON.parseArray(json, CalSelInsurerBean.class);
        List<BaoDanBean> newList = new ArrayList<>();
        for (CalSelInsurerBean selInsurerBean : list) {
            BaoDanBean baoDanBean = new BaoDanBean();
            baoDanBean.riskCode = selInsurerBean.code;
            baoDanBean.amountValue = selInsurerBean.coverageV;
            baoDanBean.notDeductible = selInsurerBean.isdedu;
            newList.add(baoDanBean);
        }
        return newList;
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        // A 15-second countdown with one-second ticks. The callback only logs while time remains,
        // and shows the wait dialog when the time value comes back empty.
        myTimer = new MyCountDownTimer(15 * 1000, 1000, new MyCountDownTimer.TimerCallback() {
            @Override
            public void back(String time) {
                if (StringUtil.isNull(time)) {
                    getWaitDialog().show();
                } else {
                    LogUtil.e("倒计时：", time);
                }
            }
        });

        // The title is listened to but the click switch ignores it, and setEnabled(false) below
        // disables it anyway.
        tvTitle.setOnClickListener(onClick);
        // Until setResultData replaces it with the company's short name, the title shows the name
        // passed in the intent.
        if (fromType == FROM_TYPE_MANUAL || fromType == FROM_TYPE_NEW_CAR) {
            tvTitle.setText("选择险种");
        } else {
            tvTitle.setText(selectComName);
        }
        tvTitle.setEnabled(false);
        imgLeft.setOnClickListener(onClick);
        imgRight.setOnClickListener(onClick);
        btnNext.setOnClickListener(onClick);
        img_efcKey.setOnClickListener(onClick);
        img_bizKey.setOnClickListener(onClick);
        tvEfcDate.setOnClickListener(onClick);
        imgEfcProblem.setOnClickListener(onClick);
        imgBizProblem.setOnClickListener(onClick);
        // Renewal saves and returns, manual and new-car go to the next step, and every other mode
        // requests a quote. The button handler branches on fromType in the same way.
        if (fromType == FROM_TYPE_RENEWAL) {
            //续保
            btnNext.setText("保存");
        } else if (fromType == FROM_TYPE_MANUAL || fromType == FROM_TYPE_NEW_CAR) {
            btnNext.setText("下一步");
        } else {
            btnNext.setText("立即报价");
        }
        progressDialog = getProgress();
        // Dismissing the progress dialog, from any path, removes a pending poll and stops the
        // countdown. Without this, a poll scheduled five seconds earlier would still fire after
        // the user left the waiting state.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.removeCallbacks(runnable);
                myTimer.cancel();

            }
        });
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bizRecycler.setLayoutManager(listLayoutManager);
        // The recycler sits inside a NestedScrollView, so its own nested scrolling is turned off
        // and the outer view scrolls the whole page.
        bizRecycler.setNestedScrollingEnabled(false);
        btnNext.setVisibility(View.VISIBLE);
        // Nothing else is filled in until this request and its follow-ups complete.
        getInsureComList();
    }

    /**
     * The loop has no break, so if several companies share selectComCode the last one wins.
     */
    private void setInsurerData() {
        for (InsurerCompany bean : insureCompanyList) {
            if (bean.insurerCode.equals(selectComCode)) {
                selectCompany = bean;
            }
        }
        // The company is not offered in this city, so the user is told it is offline and the
        // screen closes before any list is built.
        if (selectCompany == null) {
            ToastUtil.showShort(context, "保险公司已下线，请联系客服。");
            finish();
        } else {
            // Building the lists is posted 200 ms later on a new Handler instead of running inside
            // the callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResultData();
                }
            }, 200);
        }
    }

    /**
     * Rebuilds both risk lists from the catalogue and the selected company, then, after a further
     * delay, restores the switches and start dates.
     */
    private void setResultData() {
        // For energyType 2 the ccs row is hidden; for any other value it is shown with its key
        // preselected.
        if (energyType == 2) {
            ccsLayout.setVisibility(View.GONE);
        } else {
            ccsLayout.setVisibility(View.VISIBLE);
            imgCCSKey.setSelected(true);
        }

        if (fromType == FROM_TYPE_MANUAL || fromType == FROM_TYPE_NEW_CAR) {
            tvTitle.setText("选择险种");
        } else {
            tvTitle.setText(selectCompany.shortName);
        }
        // Clearing the lists first keeps a repeated call from adding duplicate rows.
        insureListBiz.clear();
        insureListEfc.clear();
        dialogInfoList.clear();
        // Catalogue groups are passed as types 1, 2 and 3. Type 1 ends up in the compulsory list,
        // and the others in the commercial list and the explanation dialog.
        for (InsurerTypeBean bean : GDApplication.insurerListBean.riskList.basic) {
            if (bean.code.equals(InsurerType.CHECHUAN.getCode()) && energyType == 2 ) {
                continue;
            }
            initInsure(bean, 1);
        }
        for (InsurerTypeBean bean : GDApplication.insurerListBean.riskList.main) {
            initInsure(bean, 2);
        }
        for (InsurerTypeBean bean : GDApplication.insurerListBean.riskList.addition) {
            initInsure(bean, 3);
        }
        // The adapter, sticky-header decoration and touch listener are attached only once. Later
        // calls just notify the adapter, because adding the decoration twice would draw the
        // headers twice.
        if (calAdapterBiz == null) {
            calAdapterBiz = new InsureConfigAdapter(insureListBiz, context);
            final StickyRecyclerHeadersDecoration stickyRecyclerHeadersDecoration = new StickyRecyclerHeadersDecoration(calAdapterBiz);
            StickyRecyclerHeadersTouchListener headerListener = new StickyRecyclerHeadersTouchListener(bizRecycler, stickyRecyclerHeadersDecoration);

            headerListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(View header, int position, long headerId) {
                    // Tapping the sticky header opens the commercial start-date picker (type 2).
                    showDatePickDlg(2);
                }
            });
            bizRecycler.addOnItemTouchListener(headerListener);
            bizRecycler.setAdapter(calAdapterBiz);
            bizRecycler.addItemDecoration(stickyRecyclerHeadersDecoration);
        }
        calAdapterBiz.notifyDataSetChanged();
        // After 500 ms, picks the same source that onCreate used for the preselection to fill in
        // the switches and start dates. Here a non-null renewal info alone chooses
        // setRenewalInsureDate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fromType == FROM_TYPE_MAIN) {
                    if (!StringUtil.isNull(selectInsureJson)) {
                        initInsureDate();
                    } else {
                        if (GDApplication.renewalInfo != null) {
                            setRenewalInsureDate();
                        } else if (mIntentInsurerList != null && mIntentInsurerList.size() > 0) {
                            initIntentInsureDate();
                        } else {
                            initInsureDate();
                        }
                    }
                } else {
                    initInsureDate();
                }
            }
        }, 500);
    }

    /**
     * Returns a new list each time, compulsory risks first and then commercial ones. getSelectJson
     * and getSelectInsCode emit codes in this order.
     */
    private List<InsurerTypeBean> getAllList() {
        List<InsurerTypeBean> insureList = new ArrayList<>();
        insureList.addAll(insureListEfc);
        insureList.addAll(insureListBiz);
        return insureList;
    }

    /**
     * Adds a catalogue risk only when the company's supportList contains its code. A risk missing
     * from supportList does not appear in any list.
     */
    private void initInsure(InsurerTypeBean bean, int type) {
        for (InsureSupportBean supportBean : selectCompany.riskInfo.supportList) {
            if (supportBean.riskCode.equals(bean.code)) {
                if (type == 2 || type == 3) dialogInfoList.add(bean);
                // The sub-option index starts at 0. Below, it becomes the last riskSubs entry
                // marked is_default 1, or, for BOLI, 1 when the VIN is non-empty and does not
                // start with L in any case.
                bean.curSelectIndex = 0;
                if (supportBean.riskSubs != null && supportBean.riskSubs.size() > 0) {
                    List<SubListBean> list = new ArrayList<>();
                    for (int j = 0; j < supportBean.riskSubs.size(); j++) {
                        RiskSubBean riskSubBean = supportBean.riskSubs.get(j);
                        //玻璃险：VIN码非L开头时默认选第二项
                        if (bean.code.equals(InsurerType.BOLI.getCode())) {
                            if (!TextUtils.isEmpty(carInfoBean.vinCode) && !carInfoBean.vinCode.toUpperCase().startsWith("L")) {
                                bean.curSelectIndex = 1;
                            }
                        } else {
                            if (riskSubBean.is_default == 1) {
                                bean.curSelectIndex = j;
                            }
                        }
                        // mSubList keeps only the catalogue options whose key k matches a
                        // supported subKey, in riskSubs order. Supported keys absent from the
                        // catalogue leave gaps between riskSubs positions and list positions.
                        if (bean.subList != null && bean.subList.size() > 0) {
                            for (SubListBean subListBean :bean.subList) {
                                if (riskSubBean.subKey.equals(subListBean.k)) {
                                    list.add(subListBean);
                                }
                            }
                        }
                    }

                    // The default index counts riskSubs positions, not positions in the filtered
                    // list. For example, with three riskSubs, a default at j = 2 and only two
                    // matched options, the list size 2 is at most 2, so the index falls back to 0.
                    if (list.size() <= bean.curSelectIndex) {
                        bean.curSelectIndex = 0;
                    }
                    bean.mSubList = new ArrayList<>();
                    bean.mSubList.addAll(list);
                }
                // Selection is layered. Everything is reset, then the company's defaultList
                // selects the risk (with no-deductible when existNonDed is 1), then a preselection
                // list overrides both flags, and finally mustList forces select on again.
                bean.select = false;
                bean.bjSelect = false;
                //添加默认显示并选中险种
                if (selectCompany.riskInfo.defaultList != null && selectCompany.riskInfo.defaultList.contains(bean.code)) {
                    bean.select = true;
                    if (bean.existNonDed == 1) {
                        bean.bjSelect = true;
                    }
                }

                // setDefaultSelectInsurer clears the flags first, so with a preselection list a
                // risk from defaultList that is missing from that list ends up unselected unless
                // mustList selects it.
                if (defaultSelectInsurerList != null && defaultSelectInsurerList.size() > 0) {
                    setDefaultSelectInsurer(bean);
                }
                //必选险种显示且选中
                if (selectCompany.riskInfo.mustList != null && selectCompany.riskInfo.mustList.contains(bean.code)) {
                    bean.isMustSelected = true;
                    bean.select = true;
                } else {
                    bean.isMustSelected = false;
                }
                // insureType records the catalogue group for the adapter. Type 1 goes to the
                // compulsory list and types 2 and 3 to the commercial list.
                bean.insureType = type;
                if (type == 1) {
                    insureListEfc.add(bean);
                } else {
                    insureListBiz.add(bean);
                }
            }
        }
    }

    /**
     * Must run after mSubList is built, because it looks up the previous amount among its v
     * values. When no option matches, curSelectIndex keeps the default that initInsure chose.
     */
    private void setDefaultSelectInsurer(InsurerTypeBean bean) {
        bean.select = false;
        bean.bjSelect = false;
        for (BaoDanBean baoDanBean : defaultSelectInsurerList) {
            if (baoDanBean.riskCode.equals(bean.code)) {
                bean.select = true;
                // No-deductible is restored only from the previous flag. getSelectJson still drops
                // it unless the risk's existNonDed is 1.
                if (baoDanBean.notDeductible == 1) {
                    bean.bjSelect = true;
                }
                if (selectCompany.riskInfo.mustList != null && selectCompany.riskInfo.mustList.contains(bean.code)) {
                    bean.isMustSelected = true;
                } else {
                    bean.isMustSelected = false;
                }
                if (bean.mSubList != null) {
                    for (int i = 0; i < bean.mSubList.size(); i++) {
                        if (baoDanBean.amountValue.equals(bean.mSubList.get(i).v)) {
                            bean.curSelectIndex = i;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads strEfcDate and strBizDate, so it must follow a successful checkStartDate, which the
     * offer button guarantees.
     */
    private void toArtificialManualInsureImageAct(int type) {
        // 跳转人工报价录入险种
        Intent intent = new Intent(this, ManualInsureImageAct.class);
        intent.putExtra("carNo", carNo);
        intent.putExtra("areaCode", cityCode);
        intent.putExtra("areaName", cityName);
        intent.putExtra("prvId", selectComCode);
        intent.putExtra("prvName", selectComName);
        intent.putExtra("riskList", getSelectJson());
        intent.putExtra("fromType", type);
        intent.putExtra("efcStartDate", strEfcDate);
        intent.putExtra("bizStartDate", strBizDate);
        startActivity(intent);
    }

    /**
     * 起保日期为默认提示文字时就不带此参数
     */

    private boolean checkStartDate() {
        boolean flag = false;
        if (!img_efcKey.isSelected() && !img_bizKey.isSelected()) {
            ToastUtil.showShort(context, "请选择需要报价的险种");
        } else {
            if (hasSelectInsurer()) {
                strEfcDate = "";
                // exitBasicInsure also selects every compulsory risk once any of them is selected,
                // so the compulsory risks are submitted all together or not at all.
                if (exitBasicInsure()) {
                    String strEfcSelectDate = tvEfcDate.getText().toString();
                    if (!StringUtil.isNull(strEfcSelectDate) && !strEfcSelectDate.equals(getString(R.string.insure_default_time_desc))) {
                        strEfcDate = strEfcSelectDate;
                    }
                }
                strBizDate = "";
                // With the commercial switch on, the date comes from the adapter's header. With it
                // off, every commercial risk is deselected here, so getSelectJson and
                // getSelectInsCode leave them out.
                if (img_bizKey != null && img_bizKey.isSelected()) {
                    if (exitBusinessInsure()) {
                        String strBizSelectDate = calAdapterBiz.getStartDate();
                        if (!StringUtil.isNull(strBizSelectDate) && !strBizSelectDate.equals(getString(R.string.insure_default_time_desc))) {
                            strBizDate = strBizSelectDate;
                        }
                    }
                } else {
                    for (InsurerTypeBean insurerTypeBean : insureListBiz) {
                        insurerTypeBean.select = false;
                    }
                    if (calAdapterBiz != null) calAdapterBiz.notifyDataSetChanged();
                }
                flag = true;
            } else {
                ToastUtil.showShort(context, "请选择需要报价的险种");
            }
        }
        return flag;
    }

    OnClickEvent onClick = new OnClickEvent() {
        @SuppressWarnings("ResourceType")
        @Override
        public void singleClick(View v) {
            // Every clickable view set up in init goes through this one listener, dispatched by
            // view id.
            switch (v.getId()) {
                case R.id.act_insureConfig_title_tv://不处理
                    break;
                case R.id.act_insureConfig_back_iv:
                    /** 友盟统计:345-页面返回 */
                    UMMobClickUtil.setMobClickAgent(context, "345");
                    // A result of -100 tells the caller the user backed out. onKeyDown sends the
                    // same value.
                    setResult(-100);
                    finish();
                    break;
                case R.id.act_insureConfig_service_iv:
                    new ServiceCarDialog(context).show();
                    break;

                case R.id.act_insureConfig_tv_efcProblem:
                    new InsureExplainDialog(context, "交强险", GDApplication.insurerListBean.riskList.basic).show();
                    break;
                case R.id.act_insureConfig_img_efcKey:
                    // The loop stops at the first compulsory risk marked must-select. If one
                    // exists, the section cannot be switched off.
                    boolean isMustSelectTemp = false;

                    for (InsurerTypeBean item : insureListEfc) {
                        isMustSelectTemp = item.isMustSelected;
                        if (isMustSelectTemp == true) {
                            break;
                        }
                    }

                    if (isMustSelectTemp == true && img_efcKey.isSelected()) {
                        ToastUtil.showShort(context, "交强险种必须选择");
                        break;
                    }

                    // Toggling the compulsory section flips its key, the ccs key, the layout and
                    // every compulsory risk's select flag together.
                    if (img_efcKey.isSelected()) {
                        img_efcKey.setSelected(false);
                        imgCCSKey.setSelected(false);
                        efcLayout.setVisibility(View.GONE);
                        for (InsurerTypeBean item : insureListEfc) {
                            item.select = false;
                        }
                    } else {
                        img_efcKey.setSelected(true);
                        imgCCSKey.setSelected(true);
                        efcLayout.setVisibility(View.VISIBLE);
                        for (InsurerTypeBean item : insureListEfc) {
                            item.select = true;
                        }
                    }
                    break;
                case R.id.act_insureConfig_tv_efcDate:
                    showDatePickDlg(1);
                    break;
                case R.id.act_insureConfig_tv_bizProblem:
                    new InsureExplainDialog(context, "商业险", dialogInfoList).show();
                    break;
                case R.id.act_insureConfig_img_bizKey:
                    // The commercial switch changes only visibility. The risks keep their select
                    // flags until checkStartDate clears them when the switch is off.
                    if (img_bizKey.isSelected()) {
                        img_bizKey.setSelected(false);
                        bizRecycler.setVisibility(View.GONE);
                    } else {
                        img_bizKey.setSelected(true);
                        bizRecycler.setVisibility(View.VISIBLE);
                    }
                    break;

                case R.id.act_insureConfig_offer_btn:
                    // The rest of the handler runs only if checkStartDate has accepted the choice
                    // and set the two date strings.
                    if (checkStartDate()) {
                        if (fromType == FROM_TYPE_MANUAL) {
                            // 人工录入险种
                            toArtificialManualInsureImageAct(InsureConfigurationActivity.FROM_TYPE_MANUAL);
                        } else if (fromType == FROM_TYPE_NEW_CAR) {
                            toArtificialManualInsureImageAct(InsureConfigurationActivity.FROM_TYPE_NEW_CAR);
                        } else if (fromType == FROM_TYPE_RENEWAL) {
                            //续保
                            /** 友盟统计:425-保存 */
                            UMMobClickUtil.setMobClickAgent(context, "425");
                            Intent intentRenewal = new Intent(context, RenewalConfirmActivity.class);
                            intentRenewal.putExtra("insureList", getSelectJson());
                            intentRenewal.putExtra("bizDate", strBizDate);
                            intentRenewal.putExtra("efcDate", strEfcDate);
                            // Renewal mode returns the selection JSON and both dates in the result
                            // intent instead of requesting a quote.
                            setResult(RESULT_OK, intentRenewal);
                            finish();
                        } else {
                            //立即报价
                            /** 友盟统计:332-立即报价 */
                            UMMobClickUtil.setMobClickAgent(context, "332");
                            // When the JSON and both dates equal the last successful submission,
                            // the existing offer is polled again with getRiskResult(true), whose
                            // first request carries retryType 1. A changed choice submits a new
                            // offer instead.
                            if (getSelectJson().equals(lastSelectJson) && lastBizDate.equals(strBizDate) && lastEfcDate.equals(strEfcDate)) {
                                // 选择未变，重新查询上次的报价结果
                                if (selectCompany.config.callWay == 5) {
                                    // 未获取到车辆信息，转人工报价
                                    showNoCarInfoDialog();
                                } else {
                                    queryCount = 0;
                                    getRiskResult(true);
                                }
                            } else {
                                if (selectCompany.config.callWay == 5) {
                                    // 未获取到车辆信息，转人工报价
                                    showNoCarInfoDialog();
                                } else {
                                    // 提交报价单
                                    submitOffer(1);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Empty means the user did not choose a date. checkStartDate and showDateNoMateDialog set
     * these, and they are sent with each submission and compared against lastBizDate and
     * lastEfcDate.
     */
    String strBizDate = "";
    String strEfcDate = "";

    /**
     * type 1 交强险，2 商业险
     *
     * @param type
     */

    public void showDatePickDlg(final int type) {
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(context);
        dateTimePickerDialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(android.content.DialogInterface dialog, String dateTime) {
                if (type == 1) {
                    tvEfcDate.setText(dateTime);
                } else {
                    calAdapterBiz.setStartDate(dateTime);
                }
            }
        });
        if (type == 1) {
            if (TextUtils.isEmpty(tvEfcDate.getText().toString()) || getString(R.string.insure_default_time_desc).equals(tvEfcDate.getText().toString().trim())) {
                dateTimePickerDialog.setDefaultDateTime(DateTimeUtil.getNDayAfter(1));
            } else {
                dateTimePickerDialog.setDefaultDateTime(tvEfcDate.getText().toString());
            }
        } else {
            if (TextUtils.isEmpty(calAdapterBiz.getStartDate()) || getString(R.string.insure_default_time_desc).equals(calAdapterBiz.getStartDate().trim())) {
                dateTimePickerDialog.setDefaultDateTime(DateTimeUtil.getNDayAfter(1));
            } else {
                dateTimePickerDialog.setDefaultDateTime(calAdapterBiz.getStartDate());
            }
        }
        dateTimePickerDialog.show();
    }

    /**
     * Snapshot of the last successful type-1 submission. Setting lastSelectJson to "" forces the
     * next button press to submit afresh; this happens after a vehicle change, "去修改", a manual
     * transfer or an automatic brand correction.
     */
    String lastSelectJson = "";
    String lastBizDate = "";
    String lastEfcDate = "";
    /**
     * queryCount counts polls in the current quote cycle and queryCountCar counts car-info polls.
     * Both are reset to 0 before a new cycle starts.
     */
    int queryCount = 0;
    int queryCountCar = 0;
    String carNo = "";

    /**
     * Set on each submission and used as the start of the duration reported to analytics when
     * polling ends.
     */
    private long startTime;

    /**
     * type = 1 提交报价，type = 2 提交人工报价
     *
     * @param type
     */
    private void submitOffer(final int type) {
        progressDialog.showProgress("正在为您报价，请耐心等待");
        // The JSON is built once, so the snapshot stored on success is exactly what was sent.
        final String jsonStr = getSelectJson();
        LogUtil.e(TAG, "----------" + strBizDate);

        startTime = System.currentTimeMillis();
        CarHttpImp.submitOffer(cityCode, reviseOfferCode, drivingImg, carInfoBean, energyType, strBizDate, strEfcDate, type, infoCode, renewalCode, getSelectInsCode(), jsonStr, selectCompany.insurerCode, selectCompany.shortName, mCheckResultBean, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object response) {
                // Only a type-1 success records the snapshot and the returned offer code. Polling
                // then starts with isFirst false, because this is a new offer.
                if (type == 1) {
                    lastSelectJson = jsonStr;
                    lastBizDate = strBizDate;
                    lastEfcDate = strEfcDate;
                    offerCode = (String) response;
                    queryCount = 0;
                    getRiskResult(false);
                } else {
                    ArtificialBean artificialBean = (ArtificialBean) response;
                    disProgress();
                    startArtificial(artificialBean);
                }
            }

            @Override
            public void onFailure(int code, String errMsg, String data) {
                disProgress();
                // For 40001 the data string is treated as an existing offer code and
                // OfferDetailActivity opens for it. A 40002 shows the server message. Anything
                // else goes to ActivityManager's agent-blocking check.
                if (code == 40001) {//跳转到报价详情
                    LogUtil.e(TAG, errMsg);
                    getOfferDetail(data);
                } else if (code == RISK_RESULT_RULE_NOT) {
                    UMMobClickUtil.setMobClickAgent(context, "336");
                    showPromptDialog(errMsg);
                } else {
                    ActivityManager.getInstance().checkAgentBlocking(context, false, code, errMsg);
                }
            }
        });
    }

    /**
     * 不需要弹框提示
     *
     * @param offerCode
     */
    private void getOfferDetail(String offerCode) {
        if (!TextUtils.isEmpty(offerCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("code", String.valueOf(offerCode));
            ActivityManager.getInstance().startActivity(context, OfferDetailActivity.class, bundle);
        }
    }

    /**
     * Offer code from the last successful submission. Polling, deletion after "去修改", "稍后查看" and
     * the manual-quote transfer all use it.
     */
    String offerCode;

    /**
     * The counter is incremented before the check, so calls 1 to 10 query the server and the 11th
     * resets the counter and shows the timeout retry dialog.
     */
    private void getRiskResult(final boolean isFirst) {
        progressDialog.showProgress("正在为您报价，请耐心等待");
        queryCount++;
        // 最多轮询10次
        if (queryCount > 10) {
            queryCount = 0;
            disProgress();
            UMMobClickUtil.setMobClickAgent(context, "340");
            UMMobClickUtil.setMobClickAgentValue(context, "003", startTime, System.currentTimeMillis());

            getWaitDialog().dismiss();
            showRetryDialog("报价失败", "报价超时");

        } else {
            // The countdown starts only on the first poll of a cycle. Later polls scheduled by the
            // handler leave it running.
            if (queryCount == 1) {
                myTimer.start();
            }
            int retryType = 0;
            // retryType is 1 only on the first poll of a re-query of an unchanged choice. Polls
            // after a fresh submission and all follow-up polls send 0.
            if ((queryCount == 1 && isFirst)) {
                retryType = 1;
            }
            LogUtil.e("----------------", queryCount + "");

            CarHttpImp.carOfferResult(offerCode, retryType, new HttpResultCallback2() {
                @Override
                public void onSuccess(Object response) {
                    /** 友盟统计:333-报价成功 */
                    UMMobClickUtil.setMobClickAgent(context, "333");
                    UMMobClickUtil.setMobClickAgentValue(context, "003", startTime, System.currentTimeMillis());
                    // Success ends the cycle by closing the progress and wait dialogs and stopping
                    // the countdown. Closing the progress dialog also removes any pending poll
                    // through its dismiss listener.
                    progressDialog.dismiss();
                    getWaitDialog().dismiss();
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    calAllBean = (CalAllBean) response;
                    OfferDetailBean offerTemp = null;
                    if (calAllBean != null) {
                        offerTemp = calAllBean.offer;
                    }
                    StringBuilder sb = new StringBuilder();
                    // The confirmation text lists a server-chosen start date only for a section
                    // the user left without a date. For example, with strEfcDate empty and
                    // strBizDate set, only the compulsory date line is shown.
                    if (offerTemp != null && !TextUtils.isEmpty(offerTemp.efcInsureStart)) {
                        if (TextUtils.isEmpty(strEfcDate) || getString(R.string.insure_default_time_desc).equals(strEfcDate)) {
                            sb.append("交强险起保日期：" + offerTemp.efcInsureStart + "\n");
                        }
                    }
                    if (offerTemp != null && !TextUtils.isEmpty(offerTemp.bizInsureStart)) {
                        if (TextUtils.isEmpty(strBizDate) || getString(R.string.insure_default_time_desc).equals(strBizDate)) {
                            sb.append("商业险起保日期：" + offerTemp.bizInsureStart);
                        }
                    }

                    if (!TextUtils.isEmpty(sb.toString().trim())) {
                        new WAlertDialog.Builder(context).setTitleText("起保日期确认").setCanceledOnTouchOutside(false).setMessage(sb.toString().trim()).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // When the selected insurer's code is "200", the precise-quote
                                // suggestion dialog appears instead of going straight to the
                                // success screen.
                                if (selectCompany.insurerCode.equals("200")) {
                                    showArtificialDialog();
                                } else {
                                    startOfferSuccessAct();
                                }
                            }
                        }).setNegativeButton("去修改", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Choosing to edit clears the snapshot so the next press
                                // resubmits, and deletes the offer on the server. The deletion's
                                // outcome is ignored.
                                lastSelectJson = "";
                                lastBizDate = "";
                                lastEfcDate = "";
                                //删除上次提交的波单
                                OrderHttpImp.offerDelete(offerCode, new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Object response) {
                                    }

                                    @Override
                                    public void onFailure(int code, String errMsg) {

                                    }
                                });
                            }
                        }).show();
                    } else {
                        if (selectCompany.insurerCode.equals("200")) {
                            showArtificialDialog();
                        } else {
                            startOfferSuccessAct();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String errMsg, String data) {
                    // While the server still reports processing, the next poll is posted five
                    // seconds later and the progress dialog stays open. Ten polls therefore add
                    // about 45 seconds of delay on top of the request times.
                    if (code == RISK_RESULT_ING) {
                        handler.postDelayed(runnable, 5000);
                    } else {
                        // Every other code ends the cycle: the countdown and both dialogs are
                        // closed before the code is mapped to a toast or a dialog.
                        if (myTimer != null) {
                            myTimer.cancel();
                        }
                        getWaitDialog().dismiss();
                        progressDialog.dismiss();
                        UMMobClickUtil.setMobClickAgentValue(context, "003", startTime, System.currentTimeMillis());
                        // -1 shows only a toast. Rule, brand, seat and date codes each get their
                        // own dialog, and any other code offers a manual quote.
                        if (code == -1) {
                            ToastUtil.showShort(context, errMsg);
                        } else if (code == RISK_RESULT_RULE_NOT) {
                            UMMobClickUtil.setMobClickAgent(context, "334");
                            showPromptDialog(errMsg);
                        } else if (code == RISK_RESULT_BRAND_NO_MATE) {
                            UMMobClickUtil.setMobClickAgent(context, "335");
                            showBrandNoMateDialog(errMsg, data);
                        } else if (code == RISK_RESULT_SEAT_NO_MATE) {//手动修改
                            UMMobClickUtil.setMobClickAgent(context, "337");
                            showSeatNoMateDialog(errMsg);
                        } else if (code == RISK_RESULT_DATE_NO_MATE) {//起保日期不匹配
                            showDateNoMateDialog(errMsg, data);
                        } else {
                            showArtificialDialog(errMsg);
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts polls on the handler's thread. The progress dialog's dismiss listener removes pending
     * runs of this runnable.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Follow-up polls always pass isFirst false, so retryType stays 0.
            getRiskResult(false);
        }
    };

    //报价成功去提交信息页面
    private void startOfferSuccessAct() {
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", orderCode);
        calAllBean.offer.prvId = selectComCode;
        bundle.putSerializable("calAllBean", calAllBean);
        bundle.putInt("fromType", fromType);
        bundle.putString("areaCode", cityCode);
        bundle.putSerializable("carInfo", carInfoBean);
        bundle.putSerializable("CAR_INFO_RELATIONS", mCheckResultBean);
        ActivityManager.getInstance().startActivity(context, OfferSuccessActivity.class, bundle);
    }

    /**
     * 重新添加车辆信息并查询
     */
    private void serviceAddCarInfo() {
        progressDialog.showProgress("正在获取您的车辆信息");
        CarHttpImp.addCarInfo(carInfoBean.carNo, "", "", "1", cityCode, cityName, selectCompany.insurerCode, selectCompany.shortName, "", new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                infoCode = (String) response;
                queryCountCar = 0;
                serviceQueryCarInfo();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                progressDialog.dismiss();
                ActivityManager.getInstance().checkHttpErrorCode(context, false, code, errMsg);
            }
        });
    }

    /**
     * 需要提交更新车辆数据
     */
    private void serviceQueryCarInfo() {
        queryCountCar++;
        if (queryCountCar > 10) {
            queryCountCar = 0;
            progressDialog.dismiss();
            new WAlertDialog.Builder(context).setMessage("查询超时，请稍后再次尝试！").setNegativeButton("关闭", null).show();
        } else {
            CarHttpImp.queryCarInfoC(carInfoBean.carNo, "", "", selectCompany, cityCode, cityName, new HttpResultCallback2() {
                @Override
                public void onSuccess(Object response) {
                    progressDialog.dismiss();
                    final UpInsuranceInfo upInsuranceInfo = (UpInsuranceInfo) response;
                    // A non-null result opens ConfirmCarInfoActivity for a result with fromType
                    // 30002, the company, the city and the renewal code. A null result only closes
                    // the progress dialog.
                    if (upInsuranceInfo != null) {
                        Bundle bundle = new Bundle();
                        final CityBean cityBean = new CityBean();
                        cityBean.cityCode = cityCode;
                        cityBean.cityName = cityName;
                        bundle.putSerializable("cityBean", cityBean);
                        bundle.putSerializable("selectCom", selectCompany);
                        bundle.putSerializable("info", upInsuranceInfo);
                        bundle.putInt("fromType", 30002);
                        if (upInsuranceInfo.carInfo != null) {
                            bundle.putString("renewalCode", upInsuranceInfo.carInfo.renewalCode);
                            if (TextUtils.isEmpty(infoCode) && !TextUtils.isEmpty(upInsuranceInfo.carInfo.carCode)) {
                                //获取信息后赋值
                                infoCode = upInsuranceInfo.carInfo.carCode;
                            }
                        }
                        bundle.putString("infoCode", infoCode);
                        ActivityManager.getInstance().startActivityForResult(context, ConfirmCarInfoActivity.class, bundle);
                    }
                }

                @Override
                public void onFailure(int code, String errMsg, String data) {
                    if (code == 40000) {
                        handler.postDelayed(runnableQueryCar, 5000);
                    } else if (code == 40002) {
                        progressDialog.dismiss();
                        new WAlertDialog.Builder(context).setMessage(errMsg).setCanceledOnTouchOutside(false).setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                DeviceInfo.call(context);
                            }
                        }).setNegativeButton("关闭", null).show();
                    } else {
                        progressDialog.dismiss();
                        ToastUtil.showShort(context, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Re-enters serviceQueryCarInfo from the handler for each five-second retry.
     */
    Runnable runnableQueryCar = new Runnable() {
        @Override
        public void run() {
            serviceQueryCarInfo();
        }
    };

    // 获取城市可用的保险公司
    private void getInsureComList() {
        // First step of loading the screen. On failure only a toast appears, and the risk lists
        // stay empty.
        CarHttpImp.getInsureComListByCity(context, cityCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                insureCompanyList = ((InsurerCompanyBean) response).insurerList;
                // The catalogue is fetched only once per process and then kept in
                // GDApplication.insurerListBean for later screens.
                if (GDApplication.insurerListBean == null) {
                    getInsurerTypeList();
                } else {
                    setInsurerData();
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    //险种和数额
    private void getInsurerTypeList() {
        // On failure only a log line is written, so setInsurerData never runs and no lists are
        // built.
        CarHttpImp.getInsurerTypeListAll(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                GDApplication.insurerListBean = (InsurerListBean) response;
                setInsurerData();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e(TAG, "获取全险种列表失败：" + errMsg);
            }
        });
    }

    /**
     * Does nothing without a quote result. Otherwise it sends the current selection and the
     * quote's offer fields for checking, then opens the entry screen with the check result.
     */
    private void carOfferCheck() {
        if (calAllBean != null) {
            showProgress("正在跳转核保信息填写页面");
            final String selectJson = getSelectJson();
            CarHttpImp.carOfferCheck(calAllBean.offer.carNo, selectJson, String.valueOf(calAllBean.offer.code), String.valueOf(calAllBean.offer.carUseProperty), getSelectInsCode(), orderCode, cityCode, calAllBean.offer.prvId, new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    disProgress();
                    CheckResultBean bean = (CheckResultBean) response;
                    startNextActivity(bean, selectJson);
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    disProgress();
                    ToastUtil.showShort(context, errMsg);
                    // A failed check still leads to the quote success screen after the error
                    // toast.
                    startOfferSuccessAct();
                }
            });
        }
    }

    @NonNull
    private CarInfoBean getCarInfoBean() {
        CarInfoBean carInfoBean = new CarInfoBean();
        carInfoBean.carNo = calAllBean.offer.carNo;
        carInfoBean.carOwnerType = calAllBean.offer.carOwnerType;
        carInfoBean.ownerName = calAllBean.offer.carOwner;
        carInfoBean.isTransferCar = calAllBean.offer.isTransferCar;
        carInfoBean.vinCode = calAllBean.offer.vinCode;
        carInfoBean.engineNo = calAllBean.offer.engineNo;
        return carInfoBean;
    }

    /**
     * Hands over the selection JSON, the rebuilt car info, the numeric offer code, the check
     * result and the upload flag to EnteringInfoActivity.
     */
    private void startNextActivity(CheckResultBean checkResultBean, String riskList) {
        Bundle bundle = new Bundle();
        bundle.putString("selectInsurer", riskList);
        bundle.putSerializable("carInfoBean", getCarInfoBean());
        bundle.putLong("offerCode", calAllBean.offer.code);
        bundle.putSerializable("checkResultBean", checkResultBean);
        bundle.putInt("fromType", fromType);
        bundle.putInt("needUploadImg", calAllBean.offer.isNeedUploadImage);
        bundle.putString("areaCode", cityCode);
        bundle.putString("prvId", calAllBean.offer.prvId);
        ActivityManager.getInstance().startActivity(context, EnteringInfoActivity.class, bundle);
    }


    /**
     * 报价成功，建议精准报价
     */
    private void showArtificialDialog() {
        /** 友盟统计:339-转人工 */
        UMMobClickUtil.setMobClickAgent(context, "339");
        new WAlertDialog.Builder(context).setCanceledOnTouchOutside(false).setMessage("尊敬的用户，报价已成功！因平安系统报价误差太大，建议您选择精准报价。").setPositiveButton("精准报价", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /** 友盟统计:162-核查并精准报价 */
                UMMobClickUtil.setMobClickAgent(context, "162");
                carOfferCheck();
            }
        }).setNegativeButton("查看报价", new DialogInterface.OnClickListener() {
            @SuppressWarnings("ResourceType")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /**
                 * 友盟统计:161-报价结果查看
                 */
                UMMobClickUtil.setMobClickAgent(context, "161");
                startOfferSuccessAct();
            }
        }).show();
    }

    private WAlertDialog.Builder waitDialog;

    /**
     * The builder is created once and reused, so every show and dismiss in the polling code acts
     * on the same wait dialog.
     */
    private WAlertDialog.Builder getWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new WAlertDialog.Builder(context).setTitleText("温馨提示").setMessage("正在为您报价，预计等待30-60秒。您可以继续等待或稍后查看报价结果。").setCanceledOnTouchOutside(false).setPositiveButton("继续等待", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Continuing polls within the current cycle without resetting queryCount, so
                    // it may reach the timeout sooner.
                    getRiskResult(false);
                }
            }).setNegativeButton("稍后查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Waiting later tells the server to keep the offer, opens the offer history,
                    // posts BackHomeBean and EChangePage(3) on EventBus, and closes this screen.
                    CarHttpImp.offerWait(offerCode);
                    InsureConfigurationActivity.this.startActivity(context, OfferHistroyActivity.class);
                    EventBus.getDefault().post(new BackHomeBean(true));
                    EventBus.getDefault().post(new EChangePage(3));
                    InsureConfigurationActivity.this.finish();
                }
            });
        }
        return waitDialog;
    }

    /**
     * 系统报价失败，错误提示
     * 重试，取消
     *
     * @param title
     * @param errMsg
     */
    private void showRetryDialog(String title, String errMsg) {
        /** 友盟统计:339-转人工 */
        UMMobClickUtil.setMobClickAgent(context, "339");
        new WAlertDialog.Builder(context).setTitleText(title).setMessage(errMsg).setCanceledOnTouchOutside(false).setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getRiskResult(false);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /** 友盟统计:342-报价失败，取消 */
                UMMobClickUtil.setMobClickAgent(context, "342");
            }
        }).show();
    }

    /**
     * 系统报价失败，错误提示
     * 人工，取消
     *
     * @param errMsg
     */
    private void showArtificialDialog(String errMsg) {
        /** 友盟统计:339-转人工 */
        UMMobClickUtil.setMobClickAgent(context, "339");
        new WAlertDialog.Builder(context).setMessage(errMsg).setCanceledOnTouchOutside(false).setPositiveButton("人工报价", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                offerArtificial();
                /** 友盟统计:341-转人工报价 */
                UMMobClickUtil.setMobClickAgent(context, "341");
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /** 友盟统计:342-报价失败，取消 */
                UMMobClickUtil.setMobClickAgent(context, "342");
            }
        }).show();
    }

    /**
     * 车型不匹配：只有一个车型时直接重新报价，有多个车型时让用户选择车型
     * 自动纠正，取消
     *
     * @param errMsg
     * @param data
     */
    private void showBrandNoMateDialog(String errMsg, final String data) {
        new WAlertDialog.Builder(context).setTitleText("报价失败").setMessage(errMsg).setCanceledOnTouchOutside(false).setPositiveButton("自动纠正", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /** 友盟统计:163-自动纠正 */
                UMMobClickUtil.setMobClickAgent(context, "163");
                /** 友盟统计:344-不可报价，车型不匹配自动纠正 */
                UMMobClickUtil.setMobClickAgent(context, "344");

                List<VehicleBean> resultList = JSON.parseArray(JSONObject.parseObject(data).getString("vehicles"), VehicleBean.class);
                if (resultList.size() == 1) {
                    carInfoBean.carVehical = resultList.get(0);
                    // Clearing the snapshot keeps a later press from re-polling the old offer with
                    // the previous vehicle.
                    lastSelectJson = "";
                    submitOffer(1);//重新报价
                } else {
                    //跳转到车型搜索列表页面
                    Bundle bundleSearch = new Bundle();
                    bundleSearch.putString("prvId", selectCompany.insurerCode);
                    bundleSearch.putString("areaCode", cityCode);
                    bundleSearch.putSerializable("list", (Serializable) resultList);
                    ActivityManager.getInstance().startActivityForResult(context, BrandSearchActivity.class, bundleSearch);
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * 起保日期不匹配：使用返回的起保日期重新报价
     * 自动延续，取消
     *
     * @param errMsg
     * @param data
     */
    private void showDateNoMateDialog(String errMsg, final String data) {
        new WAlertDialog.Builder(context).setTitleText("报价失败").setMessage(errMsg).setCanceledOnTouchOutside(false).setPositiveButton("自动延续", new DialogInterface.OnClickListener() {
            @SuppressWarnings("ResourceType")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /** 友盟统计:164-自动延续 */
                UMMobClickUtil.setMobClickAgent(context, "164");
                JSONObject jsonObject = JSONObject.parseObject(data);
                String resultEfcDate = jsonObject.getString("efcInsureStart");
                String resultBizDate = jsonObject.getString("bizInsureStart");
                if (!StringUtil.isNull(resultEfcDate)) {
                    strEfcDate = resultEfcDate;
                    tvEfcDate.setText(strEfcDate);
                }
                if (!StringUtil.isNull(resultBizDate)) {
                    strBizDate = resultBizDate;
                    calAdapterBiz.setStartDate(strBizDate);
                }
                submitOffer(1);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * 座位不匹配
     * 手动修改，人工报价
     *
     * @param errMsg
     */
    private void showSeatNoMateDialog(String errMsg) {
        new WAlertDialog.Builder(context).setTitleText("报价失败").setMessage(errMsg).setCanceledOnTouchOutside(false).setPositiveButton("手动修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                /** 友盟统计:343-不可报价，手动修改 */
                UMMobClickUtil.setMobClickAgent(context, "343");
                if (fromType == FROM_TYPE_REVISE) {
                    serviceAddCarInfo();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("bizDate", strBizDate);
                    bundle.putString("efcDate", strEfcDate);
                    bundle.putString("selectJson", getSelectJson());

                    Intent intent = new Intent(InsureConfigurationActivity.this.context, ConfirmCarInfoActivity.class);
                    intent.putExtras(bundle);
                    setResult(INSURER_RESULT_CODE, intent);
                    finish();
                }
            }
        }).setNegativeButton("人工报价", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();//人工报价
                offerArtificial();
            }
        }).show();
    }

    /**
     * Used for the 40002 rule code from both submission and polling. It offers only an acknowledge
     * button.
     */
    private void showPromptDialog(String errMsg) {
        new WAlertDialog.Builder(context).setMessage(errMsg).setCanceledOnTouchOutside(false).setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setNegativeButton(null, null).show();
    }

    /**
     * Used when callWay is 5. Confirming submits with type 2, which returns manual-quote data
     * instead of an offer code to poll.
     */
    private void showNoCarInfoDialog() {
        new WAlertDialog.Builder(context).setMessage("车辆信息获取失败，请转人工报价").setCanceledOnTouchOutside(false).setPositiveButton("人工报价", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // 直接进入人工报价
                submitOffer(2);
            }
        }).setNegativeButton("取消", null).show();
    }

    //转人工
    private void offerArtificial() {
        CarHttpImp.offerArtificial(offerCode, drivingImg, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object response) {
                ArtificialBean bean = (ArtificialBean) response;
                startArtificial(bean);
                lastSelectJson = "";
            }

            @Override
            public void onFailure(int code, String errMsg, String data) {
                // As in submitOffer, 40001 means the data string is an offer code to open in
                // OfferDetailActivity.
                if (code == 40001) {//跳转到报价详情
                    LogUtil.e(TAG, errMsg);
                    getOfferDetail(data);
                } else {
                    ActivityManager.getInstance().checkAgentBlocking(context, false, code, errMsg);
                }
            }
        });
    }

    /**
     * Opens the manual quote screen with the current car info and the returned offer data.
     */
    private void startArtificial(ArtificialBean bean) {
        Bundle bundleNext = new Bundle();
        bundleNext.putSerializable("carInfoBean", carInfoBean);//网路请求所需参数
        bundleNext.putSerializable("offerBean", bean);//波单数据
        ActivityManager.getInstance().startActivity(context, ArtificialQuotationActivity.class, bundleNext);
    }

    /**
     * 是否有选择险种
     *
     * @return
     */
    private boolean hasSelectInsurer() {
        for (InsurerTypeBean bean : getAllList()) {
            if (bean.select) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取选择后的json数据
     * coveragev 保额，coverage保额类型
     *
     * @return
     */
    private String getSelectJson() {
        List<CalSelInsurerBean> list = new ArrayList<>();
        CalSelInsurerBean calSelInsurerBean;
        for (InsurerTypeBean bean : getAllList()) {
            calSelInsurerBean = new CalSelInsurerBean();
            if (bean.select) {
                calSelInsurerBean.code = bean.code;
                // SANZHEFJ has no amount of its own and copies SANZHE's chosen option. If SANZHE
                // is absent or has no valid option, both fields are "".
                if (bean.code.equals(InsurerType.SANZHEFJ.getCode())) {//使用三者险的保额
                    InsurerTypeBean sz = getSanZhe();
                    if (sz != null && sz.mSubList != null && sz.mSubList.size() > sz.curSelectIndex) {
                        calSelInsurerBean.coverage = sz.mSubList.get(sz.curSelectIndex).k;
                        calSelInsurerBean.coverageV = sz.mSubList.get(sz.curSelectIndex).v;
                    } else {
                        calSelInsurerBean.coverage = "";
                        calSelInsurerBean.coverageV = "";
                    }
                } else {
                    if (bean.mSubList != null && bean.mSubList.size() > bean.curSelectIndex) {
                        calSelInsurerBean.coverage = bean.mSubList.get(bean.curSelectIndex).k;
                        calSelInsurerBean.coverageV = bean.mSubList.get(bean.curSelectIndex).v;
                    } else {
                        calSelInsurerBean.coverage = "";
                        calSelInsurerBean.coverageV = "";
                    }
                }
                // isdedu is 1 only when the risk allows no-deductible (existNonDed 1) and the user
                // turned it on. For example, bjSelect true with existNonDed 0 still gives 0.
                if (bean.existNonDed == 1 && bean.bjSelect) {
                    calSelInsurerBean.isdedu = 1;
                } else {
                    calSelInsurerBean.isdedu = 0;
                }
                list.add(calSelInsurerBean);
            }
        }
        LogUtil.e(TAG, JSON.toJSONString(list));
        // With nothing selected this yields "[]", which is also what getSelectList can parse back.
        return JSON.toJSONString(list);
    }

    /**
     * Returns the first risk with the SANZHE code from either list, or null when the company does
     * not support it.
     */
    private InsurerTypeBean getSanZhe() {
        for (InsurerTypeBean bean : getAllList()) {
            if (bean.code.equals(InsurerType.SANZHE.getCode())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Joins the selected codes with commas in getAllList order. For example, selected risks A and
     * B give "A,B", and with nothing selected the result stays null.
     */
    private String getSelectInsCode() {
        String selectStr = null;
        List<InsurerTypeBean> allList = getAllList();
        for (int i = 0; i < allList.size(); i++) {
            InsurerTypeBean bean = allList.get(i);
            if (bean.select) {
                if (TextUtils.isEmpty(selectStr)) {
                    selectStr = bean.code;
                } else {
                    selectStr += "," + bean.code;
                }
            }
        }
        LogUtil.e(TAG, "getSelectInsCode == " + selectStr);
        return selectStr;
    }

    /**
     * 初始化数据（显示隐藏以及赋值）
     */
    public void initInsureDate() {
        if (exitBasicInsure()) {
            efcLayout.setVisibility(View.VISIBLE);
            img_efcKey.setSelected(true);
            imgCCSKey.setSelected(true);
            if (!StringUtil.isNull(efcDateCache)) {
                tvEfcDate.setText(efcDateCache);
            }
        } else {
            efcLayout.setVisibility(View.GONE);
            img_efcKey.setSelected(false);
            imgCCSKey.setSelected(false);
        }
        img_bizKey.setSelected(true);
        bizRecycler.setVisibility(View.VISIBLE);
        // The commercial date is restored only when some commercial risk is selected, because the
        // adapter shows its date header only in that case.
        if (exitBusinessInsure() && !StringUtil.isNull(bizDateCache)) {
            calAdapterBiz.setStartDate(bizDateCache);
        }
    }

    /**
     * 续保数据初始化
     */
    private void setRenewalInsureDate() {
        //商业险
        img_bizKey.setSelected(true);
        bizRecycler.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(GDApplication.renewalInfo.bizInsureEnd)) {
            if (DateTimeUtil.RangeTime(GDApplication.renewalInfo.bizInsureEnd, 1000, 90)) {
                calAdapterBiz.setStartDate(DateTimeUtil.getStringOfYMDHMS(DateTimeUtil.getTimeStamp(GDApplication.renewalInfo.bizInsureEnd) + 1000));
            } else {
                calAdapterBiz.setStartDate(DateTimeUtil.getNDayAfter(1));
            }
        } else {
            calAdapterBiz.setStartDate(getString(R.string.insure_default_time_desc));
        }

        //交强险
        if (!TextUtils.isEmpty(GDApplication.renewalInfo.efcInsureEnd)) {
            if (DateTimeUtil.RangeTime(GDApplication.renewalInfo.efcInsureEnd, 1000, 90)) {
                tvEfcDate.setText(DateTimeUtil.getStringOfYMDHMS(DateTimeUtil.getTimeStamp(GDApplication.renewalInfo.efcInsureEnd) + 1000));
            } else {
                tvEfcDate.setText(DateTimeUtil.getNDayAfter(1));
            }
        } else {
            // With no compulsory end time only the hint is set, and the text is left as it was.
            tvEfcDate.setHint(getString(R.string.insure_default_time_desc));
        }

        if (exitBasicInsure()) {
            efcLayout.setVisibility(View.VISIBLE);
            img_efcKey.setSelected(true);
            imgCCSKey.setSelected(true);
        } else {
            efcLayout.setVisibility(View.GONE);
            img_efcKey.setSelected(false);
            imgCCSKey.setSelected(false);
        }
    }

    /**
     * 历史报价数据初始化
     */
    public void initIntentInsureDate() {
        if (mIntentInsurerList != null && mIntentInsurerList.size() > 0) {
            if (exitBasicInsure()) {
                efcLayout.setVisibility(View.VISIBLE);
                img_efcKey.setSelected(true);
                imgCCSKey.setSelected(true);

                //*******交强险
                if (mSelectRiskInfoBean.riskListSource == 1 || mSelectRiskInfoBean.riskListSource == 2) {
                    if (!TextUtils.isEmpty(mSelectRiskInfoBean.efcInsureStart)) {
                        if (DateTimeUtil.RangeTime(mSelectRiskInfoBean.efcInsureStart, 90)) {
                            tvEfcDate.setText(DateTimeUtil.getStringOfYMDHMS(DateTimeUtil.getTimeStamp(mSelectRiskInfoBean.efcInsureStart)));
                        } else {
                            tvEfcDate.setText(DateTimeUtil.getNDayAfter(1));
                        }
                    } else {
                        tvEfcDate.setHint(getString(R.string.insure_default_time_desc));
                    }
                } else if (mSelectRiskInfoBean.riskListSource == 3 || mSelectRiskInfoBean.riskListSource == 4 || mSelectRiskInfoBean.riskListSource == 5) {
                    if (!TextUtils.isEmpty(mSelectRiskInfoBean.efcInsureEnd)) {
                        if (DateTimeUtil.RangeTime(mSelectRiskInfoBean.efcInsureEnd, 1000, 90)) {
                            tvEfcDate.setText(DateTimeUtil.getStringOfYMDHMS(DateTimeUtil.getTimeStamp(mSelectRiskInfoBean.efcInsureEnd) + 1000));
                        } else {
                            tvEfcDate.setText(DateTimeUtil.getNDayAfter(1));
                        }
                    } else {
                        tvEfcDate.setHint(getString(R.string.insure_default_time_desc));
                    }
                } else {
                    tvEfcDate.setHint(getString(R.string.insure_default_time_desc));
                }
            } else {
                efcLayout.setVisibility(View.GONE);
                img_efcKey.setSelected(false);
                imgCCSKey.setSelected(false);
            }

            //*******商业险
            img_bizKey.setSelected(true);
            bizRecycler.setVisibility(View.VISIBLE);
            if (exitBusinessInsure()) {
                if (mSelectRiskInfoBean.riskListSource == 1 || mSelectRiskInfoBean.riskListSource == 2) {
                    if (!TextUtils.isEmpty(mSelectRiskInfoBean.bizInsureStart)) {
                        if (DateTimeUtil.RangeTime(mSelectRiskInfoBean.bizInsureStart, 90)) {
                            calAdapterBiz.setStartDate(DateTimeUtil.getStringOfYMDHMS(DateTimeUtil.getTimeStamp(mSelectRiskInfoBean.bizInsureStart)));
                        } else {
                            calAdapterBiz.setStartDate(DateTimeUtil.getNDayAfter(1));
                        }
                    } else {
                        calAdapterBiz.setStartDate(getString(R.string.insure_default_time_desc));
                    }
                } else if (mSelectRiskInfoBean.riskListSource == 3 || mSelectRiskInfoBean.riskListSource == 4 || mSelectRiskInfoBean.riskListSource == 5) {
                    if (!TextUtils.isEmpty(mSelectRiskInfoBean.bizInsureEnd)) {
                        if (DateTimeUtil.RangeTime(mSelectRiskInfoBean.bizInsureEnd, 1000, 90)) {
                            calAdapterBiz.setStartDate(DateTimeUtil.getStringOfYMDHMS(DateTimeUtil.getTimeStamp(mSelectRiskInfoBean.bizInsureEnd) + 1000));
                        } else {
                            calAdapterBiz.setStartDate(DateTimeUtil.getNDayAfter(1));
                        }
                    } else {
                        calAdapterBiz.setStartDate(getString(R.string.insure_default_time_desc));
                    }
                } else {
                    calAdapterBiz.setStartDate(getString(R.string.insure_default_time_desc));
                }
            }
        }
    }

    /**
     * 商业险是否有选择险种
     *
     * @return
     */

    private boolean exitBusinessInsure() {
        for (InsurerTypeBean insurerTypeBean : insureListBiz) {
            if (insurerTypeBean.select) {
                return true;
            }
        }
        return false;
    }

    //交强险是否存在，存在时全部交强险种选中

    private boolean exitBasicInsure() {
        boolean exitBasicInsure = false;
        for (InsurerTypeBean insurerTypeBean : insureListEfc) {
            if (insurerTypeBean.select) {
                exitBasicInsure = true;
            }
        }
        if (exitBasicInsure) {
            for (InsurerTypeBean insurerTypeBean : insureListEfc) {
                insurerTypeBean.select = true;
            }
        }
        return exitBasicInsure;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 100100) {
            if (data.getExtras() != null) {
                VehicleBean vehicle = (VehicleBean) data.getExtras().getSerializable("vehicleBean");
                carInfoBean.carVehical = vehicle;
                lastSelectJson = "";

            }
        } else if (resultCode == INSURER_RESULT_CODE) {
            // Clearing reviseOfferCode makes the next submission go through without the original
            // offer code.
            reviseOfferCode = "";
            lastSelectJson = "";
            carInfoBean = (CarInfoBean) data.getExtras().getSerializable("carInfo");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /** 友盟统计:205-拍照报价-险种选择 */
        UMMobClickUtil.setMobClickAgent(context, "205");
    }

    /**
     * EventBus subscriber on the main thread. Any BackHomeBean delivered to this instance,
     * including the one posted from the wait dialog, closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backHome(BackHomeBean bean) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event, not auto-repeats, sets the -100 result and finishes. The
        // event is then still passed to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            setResult(-100);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
