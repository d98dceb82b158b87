/*
 * Shows one car-insurance order, fetched by the order code passed in the launching intent, and
 * offers the actions that fit its state. serviceGetOrderDetail replaces orderBean with the
 * server's copy, and updateView renders it: it sets the state title, icon and description, and
 * writes the labels of the two bottom buttons. The shared onClick listener later picks each
 * bottom-button action by matching the button's current label text. Most actions start another
 * screen or an HTTP call keyed by the order code, and many end by fetching or re-rendering the
 * order again. A countdown timer for unpaid orders and an "order" preference flag last for the
 * activity's lifetime and are released in onDestroy.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.ArtificialBean;
import com.ixrono.app.datacenter.bean.BaoDanBean;
import com.ixrono.app.datacenter.bean.BaseBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CarUsed;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.DeliveryInfoBean;
import com.ixrono.app.datacenter.bean.InsuredBean;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.datacenter.bean.OrderBean;
import com.ixrono.app.datacenter.bean.OrderDetailInsurerBean;
import com.ixrono.app.datacenter.bean.RenewalInfoBean;
import com.ixrono.app.datacenter.bean.RequoteBean;
import com.ixrono.app.datacenter.bean.eventbus.EOrderItemChange;
import com.ixrono.app.datacenter.bean.eventbus.EOrderListChange;
import com.ixrono.app.datacenter.bean.eventbus.EPayResult;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.HttpResultCallback2;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.tab.home.ArtificialUnderwritingActivity;
import com.ixrono.app.tab.home.PayTypeSelectActivity;
import com.ixrono.app.tab.home.RenewalConfirmActivity;
import com.ixrono.app.tab.home.RenewalPrivyInfoActivity;
import com.ixrono.app.tab.home.RequoteActivity;
import com.ixrono.app.ui.wight.InputVerifyCodeDialog;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.SendEmailDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.timer.MyCountDownTimer;
import com.ixrono.app.ui.wight.wheel.PopViewOrderMenu;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.ListViewHeightUtils;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.SharedPreferenceUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.TextDrawableUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailAct extends BaseActivity {

    // 请求修改配送信息 requestcode
    public static final int REQUEST_CODE_DELIVERY = 103;
    @InjectView(R.id.common_control_right_iv)
    ImageView imgRight;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_orderDetail_tv_state)
    TextView tvState;
    @InjectView(R.id.act_orderDetail_img_state)
    ImageView imgState;
    @InjectView(R.id.act_orderDetail_tv_stateDesc)
    TextView tvStateDesc;

    @InjectView(R.id.act_orderDetail_tv_insureCode)
    TextView tvEfcInsurePolicy;
    @InjectView(R.id.act_orderDetail_tv_businessCode)
    TextView tvBusinessCode;

    @InjectView(R.id.act_orderDetail_layout_bottom)
    LinearLayout layoutBottom;
    @InjectView(R.id.act_orderDetail_tv_bottomLeft)
    TextView tvBottomLeft;
    @InjectView(R.id.act_orderDetail_tv_bottomRight)
    TextView tvBottomRight;

    @InjectView(R.id.act_orderDetail_layout_insureCode)
    RelativeLayout layoutEfcInsurePolicy;
    @InjectView(R.id.act_orderDetail_layout_businessCode)
    RelativeLayout layoutBusinessCode;

    @InjectView(R.id.act_orderDetail_tv_orderCode)
    TextView tvOrderCode;
    @InjectView(R.id.act_orderDetail_tv_orderTime)
    TextView tvOrderTime;
    @InjectView(R.id.act_orderDetail_tv_company)
    TextView tvCompany;

    @InjectView(R.id.act_orderDetail_tv_money)
    TextView tvMoney;
    @InjectView(R.id.act_orderDetail_tv_point)
    TextView tvPoint;

    @InjectView(R.id.act_orderDetail_tv_moneyMore)
    TextView tvMoneyMore;
    @InjectView(R.id.act_orderDetail_layout_money_info)
    View layoutMoneyInfo;

    @InjectView(R.id.act_orderDetail_tv_carOwner)
    TextView tvCarOwner;
    @InjectView(R.id.act_orderDetail_tv_carNum)
    TextView tvCarNum;
    @InjectView(R.id.act_orderDetail_tv_carType)
    TextView tvCarType;
    @InjectView(R.id.act_orderDetail_tv_area)
    TextView tvArea;


    @InjectView(R.id.act_orderDetail_tv_carInfoMore)
    TextView tvCarInfoMore;
    @InjectView(R.id.act_orderDetail_carInfo_layout)
    View layoutCarInfo;


    @InjectView(R.id.act_orderDetail_tv_insurerName)
    TextView tvInsurerName;
    @InjectView(R.id.act_orderDetail_tv_insurerPersonMore)
    TextView tvInsurerMoreInfo;

    @InjectView(R.id.act_orderDetail_insurer_layout)
    LinearLayout layoutInsurer;
    @InjectView(R.id.act_orderDetail_tv_insuredName)
    TextView tvInsuredName;

    @InjectView(R.id.act_orderDetail_tv_insuredPersonMore)
    TextView tvInsuredMoreInfo;

    @InjectView(R.id.act_order_more_billInfo)
    RelativeLayout rlBillInfo;
    @InjectView(R.id.billType_tv)
    TextView tvBillType;

    @InjectView(R.id.act_order_more_imgInfo)
    RelativeLayout rlImgInfo;
    @InjectView(R.id.act_orderDetail_more_layout)
    LinearLayout layoutMoreInfo;

    @InjectView(R.id.act_order_more_special)
    RelativeLayout rlSpecialInfo;

    @InjectView(R.id.act_orderDetail_email_layout)
    RelativeLayout layoutEmail;
    @InjectView(R.id.act_orderDetail_emailSend_tv)
    TextView tvSendEmail;

    @InjectView(R.id.act_orderDetail_insured_layout)
    LinearLayout layoutInsured;

    /**
     * The dialog_detail_* views from here down make up the fee-breakdown panel. They are filled
     * only by initInsurerMoneyInfo, which runs each time the user expands the money section, not
     * when the order loads.
     */
    @InjectView(R.id.dialog_detail_start_rl)
    LinearLayout layoutStartDate;

    @InjectView(R.id.dialog_detail_discount_layout)
    RelativeLayout layoutDiscount;
    @InjectView(R.id.dialog_detail_jqcc_tv)
    TextView tvJWCC;

    @InjectView(R.id.dialog_detail_listview)
    ListView listView;

    @InjectView(R.id.dialog_detail_bizDiscount_tv)
    TextView tvBizDiscount;
    @InjectView(R.id.dialog_detail_efcDiscount_tv)
    TextView tvEfcDiscount;
    @InjectView(R.id.dialog_detail_sy_tv)
    TextView tvSY;
    @InjectView(R.id.dialog_basic_relative)
    RelativeLayout rlBasic;
    @InjectView(R.id.dialog_sy_relative)
    RelativeLayout rlSY;
    @InjectView(R.id.dialog_sy_relative_title)
    RelativeLayout rlSyTitle;

    @InjectView(R.id.dialog_detail_basic_listview)
    ListView listViewBasic;
    @InjectView(R.id.dialog_detail_basicDate_rl)
    RelativeLayout rlBasicDate;
    @InjectView(R.id.dialog_detail_businessDate_rl)
    RelativeLayout rlBusinessDate;
    @InjectView(R.id.dialog_detail_basicDate_tv)
    TextView tvBasicTime;
    @InjectView(R.id.dialog_detail_businessDate_tv)
    TextView tvBusinessTime;
    @InjectView(R.id.dialog_detail_claimsTimes_tv)
    TextView tvClaimsTimes;


    @InjectView(R.id.act_orderDetail_point_layout)
    LinearLayout pointLayout;

    /**
     * Holds this activity. Anonymous callbacks, dialogs and toasts use it as their Context.
     */
    Context context;
    /**
     * WeChat API handle, created and registered with the app id in onCreate.
     */
    IWXAPI msgApi;
    /**
     * Null until the first detail fetch succeeds; each later fetch replaces the whole object. Most
     * click handlers dereference it without a null check, so they assume the order has been
     * rendered at least once.
     */
    OrderBean orderBean;
    /**
     * Order code read from the "code" extra, or null if the intent had no extras. Used for
     * fetching, for cancelling underwriting and by toPrivyInfoAct.
     */
    String strCode;

    private final String TAG = "OrderDetailAct";
    /**
     * At most one countdown runs at a time. updateView cancels the previous timer before creating
     * another, and onDestroy cancels the last one.
     */
    private MyCountDownTimer myWaitPayTimer;
    /**
     * Chosen in updateView: it is orderBean.applicant when insuredIsOwner is "2", otherwise
     * orderBean.insured. If insured is null and the flag is not "2", the value from the previous
     * render stays.
     */
    InsuredBean insuredBean;
    /**
     * Always orderBean.applicant after updateView. startActToPayTypeSel reads its phone.
     */
    InsuredBean applicantBean;
    /**
     * Row index of this order in the list that opened the screen. -1 means no list was given, so
     * toUpdateOrderList posts nothing.
     */
    private int listPosition = -1;
    /**
     * State the calling list showed for this order; 0 when the "state" extra is absent. updateView
     * compares it with the fetched state to decide whether the list row needs updating.
     */
    private int listOldState;
    /**
     * True only when the "fromPush" extra is true. onKeyDown then finishes this screen directly on
     * back.
     */
    private boolean isFromPush = false;//是否是推送消息进入

    /**
     * The "order" preference flag is set to true here and set to false in onDestroy, so it is true
     * while a detail screen is alive. Extras are optional: with no bundle, strCode stays null,
     * listPosition stays -1 and listOldState stays 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_detail);
        context = this;
        //标记订单详情页已打开
        SharedPreferenceUtil.setBoolean(context, "order", true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString returns null when "code" is missing; the fetch in init then sends a null
            // code.
            strCode = getIntent().getExtras().getString("code");
            if (bundle.containsKey("position")) {
                listPosition = bundle.getInt("position");
            }
            if (bundle.containsKey("state")) {
                listOldState = bundle.getInt("state");
            }
            if (bundle.containsKey("fromPush")) {
                isFromPush = bundle.getBoolean("fromPush", false);
            }

        }
        // The handle is created with a null app id and then registered with Constants.WX_APPID.
        // This happens before init, so it is ready before any order data loads.
        msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(Constants.WX_APPID);
        // init binds listeners and starts the first detail fetch; the page fills in once that
        // request answers.
        init(this);
    }

    /**
     * Each matching pair below triggers a full refetch, so any change made on the returning screen
     * appears here. 102 is the request code addRemark uses, and -1 equals Activity.RESULT_OK. Any
     * other request/result pair is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101
                && resultCode == 1001) {
            serviceGetOrderDetail();
        } else if (requestCode == 102
                && resultCode == -1) {
            serviceGetOrderDetail();
        } else if (requestCode == REQUEST_CODE_DELIVERY && resultCode == -1) {
            serviceGetOrderDetail();
        }
    }

    @Override
    protected void init(Activity act) {
        super.init(act);
        setTopBarTitle(R.string.order_detail);
        // Shows the back arrow and the "more" menu icon in the top bar. Both forward their taps to
        // onClick.
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        showTopBarRightImg(imgRight, R.mipmap.icon_title_more);
        imgRight.setOnClickListener(onClick);
        imgLeft.setOnClickListener(onClick);
        // Only listeners that do not depend on order data are bound here. updateView binds the
        // rest after the fetch succeeds.
        tvSendEmail.setOnClickListener(onClick);
        tvInsurerMoreInfo.setOnClickListener(onClick);
        tvInsuredMoreInfo.setOnClickListener(onClick);
        // First load. Until it succeeds, orderBean is null, and only the back arrow, the menu
        // guard and the email button are wired.
        serviceGetOrderDetail();
    }

    /**
     * 投保人信息填充
     */
    private void initInsurerInfo() {
        // Fills the applicant card from applicantBean. updateView calls it only when applicantBean
        // is non-null, and orderBean must already be set because areaCode is read. A null email is
        // shown as an empty string.
        layoutInsured.findViewById(R.id.layout_orderDetail_phoneEmail_layout).setVisibility(View.VISIBLE);
        tvInsurerName.setText(applicantBean.name);
        ((TextView) layoutInsurer
                .findViewById(R.id.layout_orderDetail_card))
                .setText(applicantBean.idcard);
        ((TextView) layoutInsurer
                .findViewById(R.id.layout_orderDetail_phone))
                .setText(applicantBean.phone);
        ((TextView) layoutInsurer
                .findViewById(R.id.layout_orderDetail_email))
                .setText(StringUtil.isNull(applicantBean.email) ? "" : applicantBean.email);


        LinearLayout moreInfo = (LinearLayout) layoutInsurer.findViewById(R.id.layout_orderDetail_more_layout);
        // The sex, nation, birth, address, issuing office and validity rows appear only when the
        // person type equals Constants.OFFERCODE_PERSONAL and the order's areaCode is exactly
        // "110000". In every other case the block is hidden.
        if (applicantBean.type == Constants.OFFERCODE_PERSONAL && "110000".equals(orderBean.areaCode)) {
            moreInfo.setVisibility(View.VISIBLE);
            ((TextView) layoutInsurer.findViewById(R.id.layout_orderDetail_sex)).setText(applicantBean.sex);
            ((TextView) layoutInsurer.findViewById(R.id.layout_orderDetail_nation)).setText(applicantBean.nation);
            ((TextView) layoutInsurer.findViewById(R.id.layout_orderDetail_born)).setText(applicantBean.born);
            ((TextView) layoutInsurer.findViewById(R.id.layout_orderDetail_address)).setText(applicantBean.address);
            ((TextView) layoutInsurer.findViewById(R.id.layout_orderDetail_office)).setText(applicantBean.issued);
            // Validity text: a start date with no end date gives start + "一长期有效"; neither date
            // gives an empty string; an end date gives start + "一" + end. For example, start A and
            // end B show "A一B".
            if (StringUtil.isNull(applicantBean.endDate)) {
                if (!TextUtils.isEmpty(applicantBean.startDate)) {
                    ((TextView) layoutInsurer.findViewById(R.id.layout_orderDetail_time)).setText(applicantBean.startDate + "一长期有效");
                } else {
                    ((TextView) layoutInsurer.findViewById(R.id.layout_orderDetail_time)).setText("");
                }
            } else {
                ((TextView) layoutInsurer.findViewById(R.id.layout_orderDetail_time)).setText(applicantBean.startDate + "一" + applicantBean.endDate);
            }
        } else {
            moreInfo.setVisibility(View.GONE);
        }

    }

    /**
     * 被保人信息填充
     */
    private void initInsuredInfo() {
        // Fills the insured card the same way as initInsurerInfo, but hides the phone/email row
        // because only the name and ID card are shown for the insured. It needs insuredBean and
        // orderBean to be non-null.
        layoutInsured.findViewById(R.id.layout_orderDetail_phoneEmail_layout).setVisibility(View.GONE);
        tvInsuredName.setText(insuredBean.name);
        ((TextView) layoutInsured
                .findViewById(R.id.layout_orderDetail_card))
                .setText(insuredBean.idcard);
        LinearLayout moreInfo = (LinearLayout) layoutInsured.findViewById(R.id.layout_orderDetail_more_layout);
        // Uses the same personal-type and "110000" area rule as the applicant card, applied to the
        // insured person's own type.
        if (insuredBean.type == Constants.OFFERCODE_PERSONAL && "110000".equals(orderBean.areaCode)) {
            moreInfo.setVisibility(View.VISIBLE);
            ((TextView) layoutInsured.findViewById(R.id.layout_orderDetail_sex)).setText(insuredBean.sex);
            ((TextView) layoutInsured.findViewById(R.id.layout_orderDetail_nation)).setText(insuredBean.nation);
            ((TextView) layoutInsured.findViewById(R.id.layout_orderDetail_born)).setText(insuredBean.born);
            ((TextView) layoutInsured.findViewById(R.id.layout_orderDetail_address)).setText(insuredBean.address);
            ((TextView) layoutInsured.findViewById(R.id.layout_orderDetail_office)).setText(insuredBean.issued);
            // Builds the same validity string as the applicant card: start + "一长期有效" when there is
            // no end date, an empty string when there are no dates, otherwise start + "一" + end.
            if (StringUtil.isNull(insuredBean.endDate)) {
                if (!TextUtils.isEmpty(insuredBean.startDate)) {
                    ((TextView) layoutInsured.findViewById(R.id.layout_orderDetail_time)).setText(insuredBean.startDate + "一长期有效");
                } else {
                    ((TextView) layoutInsured.findViewById(R.id.layout_orderDetail_time)).setText("");
                }
            } else {
                ((TextView) layoutInsured.findViewById(R.id.layout_orderDetail_time)).setText(insuredBean.startDate + "一" + insuredBean.endDate);
            }
        } else {
            moreInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 人工核保
     */
    private void artificialUnderwriting() {
        // Asks the server to start manual underwriting for this order. On success it posts
        // EOrderListChange so list screens refresh, then opens ArtificialUnderwritingActivity with
        // the returned ArtificialBean and the order code.
        OrderHttpImp.artificialUnderwriting(orderBean.code, null, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new EOrderListChange(true));
                ArtificialBean bean = (ArtificialBean) response;
                Bundle bun = new Bundle();
                bun.putString("orderCode", orderBean.code);
                bun.putSerializable("artificial", bean);
                ActivityManager.getInstance().startActivity(context, ArtificialUnderwritingActivity.class, bun);
            }

            @Override
            public void onFailure(int code, String errMsg, String data) {
                // Failure code 40001 carries another order code in data. A new OrderDetailAct is
                // opened for it; the String is stored with putSerializable under "code" and read
                // back in onCreate with getString. Any other failure only shows a toast.
                if (code == 40001) {
                    LogUtil.e("OrderCarAdapter", errMsg);
                    Bundle bun = new Bundle();
                    bun.putSerializable("code", data);
                    ActivityManager.getInstance()
                            .startActivity(context, OrderDetailAct.class, bun);
                } else {
                    ToastUtil.showShort(context, errMsg);
                }
            }
        });
    }

    /**
     * 跳转到详细信息填充界面
     */
    private void toPrivyInfoAct() {
        // Opens RenewalPrivyInfoActivity with the applicant, insured, risk list and car-owner data
        // so missing identity details can be completed. It does nothing if the order has not
        // loaded.
        if (orderBean != null) {
            Bundle bundle = new Bundle();
            //订单详情跳转投保人界面
            bundle.putSerializable("applicantBean", orderBean.applicant);
            //同步被保人是否车主
            orderBean.insured.insuredIsOwner = orderBean.insuredIsOwner;
            // The line above writes into the insured object held by orderBean itself, so the
            // synced flag stays on the current order too. orderBean.insured must be non-null here.
            bundle.putSerializable("insuredBean", orderBean.insured);
            bundle.putSerializable("selectInsurer", (Serializable) orderBean.riskList);
            bundle.putInt("ownerType", orderBean.carUseProperty);
            bundle.putString("ownerIdCard", orderBean.carOwnerIdcardNo);
            bundle.putString("ownerName", orderBean.carOwnerName);
            bundle.putString("prvId", orderBean.prvId);
            // The code sent is strCode, the one this screen was opened with, not orderBean.code.
            bundle.putInt("fromType", 10000);
            bundle.putString("orderCode", strCode);
            bundle.putString("areaCode", orderBean.areaCode);
            ActivityManager.getInstance().startActivity(context, RenewalPrivyInfoActivity.class, bundle);
        }
    }

    /**
     * 添加备注
     */
    public void addRemark() {
        // The same screen serves adding and viewing remarks. It is started for result with request
        // code 102, and onActivityResult refetches the order when it returns RESULT_OK.
        UMMobClickUtil.setMobClickAgent(context, "381");
        Bundle bundle = new Bundle();
        // 添加备注需要传入订单号
        bundle.putString("orderCode", orderBean.code);
        //订单备注
        if (!StringUtil.isNull(orderBean.remark)) {
            // Both remarks are added to the bundle only when non-empty, so the next screen finds a
            // key only if a remark exists.
            bundle.putString("remark", orderBean.remark);
        }
        //内勤人工备注
        if (!StringUtil.isNull(orderBean.remarkUamount)) {
            bundle.putString("remarkUamount", orderBean.remarkUamount);
        }
        ActivityManager.getInstance().startActivityForResult(
                context, AddRemarkAct.class, bundle,
                102);
    }

    /**
     * Renders orderBean. The first if/else chain handles the state: it sets the icon, the title,
     * the description and the two bottom-button labels, and onClick later reads those labels to
     * choose the action. The rest fills policy numbers, totals, car, people and optional rows. A
     * state that matches no branch keeps the header and buttons from the previous render.
     */
    private void updateView() {
        tvCarInfoMore.setOnClickListener(onClick);
        tvMoneyMore.setOnClickListener(onClick);
        tvBottomLeft.setOnClickListener(onClick);
        tvBottomRight.setOnClickListener(onClick);
        // Only these two containers are reset before the state branches run. Each branch sets the
        // button texts and visibility it uses itself.
        layoutMoreInfo.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.VISIBLE);
        // Unpaid order with time left (invalidTime > 0). If identity capture is still needed, the
        // buttons become re-renew and supplement-info. Otherwise the right button pays, and the
        // left "到账查询" payment check appears only when whetherClickPay is 1.
        if (orderBean.state == 10) { // 待支付
            if (orderBean.invalidTime > 0) {
                if (orderBean.isNeedIdentity == 1) {
                    tvState.setText("核保通过待身份采集");
                    tvBottomLeft.setText("重新续保");
                    tvBottomRight.setText("补充信息");
                    tvBottomLeft.setVisibility(View.VISIBLE);
                } else {
                    tvState.setText("待支付");
                    tvBottomRight.setText("立即支付");
                    if (orderBean.whetherClickPay == 1) {
                        tvBottomLeft.setText("到账查询");
                        tvBottomLeft.setVisibility(View.VISIBLE);
                    } else {
                        tvBottomLeft.setVisibility(View.GONE);
                    }
                }
                imgState.setImageResource(R.mipmap.order_state_ing);
                if (myWaitPayTimer != null) {
                    myWaitPayTimer.cancel();
                    myWaitPayTimer = null;
                }
                // The timer gets invalidTime as its first argument and a 1000 interval. Every
                // callback passes a string to setTimerStr, which shows the remaining time or
                // switches the header to expired.
                myWaitPayTimer = new MyCountDownTimer(orderBean.invalidTime, 1000, new MyCountDownTimer.TimerCallback() {
                    @Override
                    public void back(String result) {
                        setTimerStr(result);
                    }
                });
                myWaitPayTimer.start();
                // Shows the special-declaration row here when the order has any declarations. The
                // same check runs again later in this method for every state.
                if (orderBean.specialDeclare.size() > 0) {
                    layoutMoreInfo.setVisibility(View.VISIBLE);
                    rlSpecialInfo.setVisibility(View.VISIBLE);
                    rlSpecialInfo.setOnClickListener(onClick);
                } else {
                    rlSpecialInfo.setVisibility(View.GONE);
                }
            } else {
                // No time left: marked expired. The right button re-renews when a renewalCode
                // exists, otherwise it re-insures, and the left button is hidden.
                imgState.setImageResource(R.mipmap.order_state_wait_error);
                tvState.setText("已失效");
                tvStateDesc.setVisibility(View.INVISIBLE);
                tvStateDesc.setText("订单已经超时，需要重新投保");
                tvBottomLeft.setVisibility(View.GONE);
                if (!StringUtil.isNull(orderBean.renewalCode)) {
                    tvBottomRight.setText("重新续保");
                } else {
                    tvBottomRight.setText("重新投保");
                }
            }
        } else if (orderBean.state == 12) {
            // Payment result pending: there are no actions, so the whole bottom bar is hidden.
            tvState.setText("支付结果确认中");
            layoutBottom.setVisibility(View.GONE);
            imgState.setImageResource(R.mipmap.order_state_ing);
            if (orderBean.specialDeclare.size() > 0) {
                rlSpecialInfo.setVisibility(View.VISIBLE);
                rlSpecialInfo.setOnClickListener(onClick);
            } else {
                rlSpecialInfo.setVisibility(View.GONE);
            }
        } else if (orderBean.state == 60) {
            // Offline payment pending. This branch uses the same countdown and expiry handling as
            // state 10, but the bottom bar stays hidden while time remains.
            if (orderBean.invalidTime > 0) {
                layoutBottom.setVisibility(View.GONE);
                imgState.setImageResource(R.mipmap.order_state_ing);
                tvState.setText("线下待支付");
                if (myWaitPayTimer != null) {
                    myWaitPayTimer.cancel();
                    myWaitPayTimer = null;
                }
                myWaitPayTimer = new MyCountDownTimer(orderBean.invalidTime, 1000, new MyCountDownTimer.TimerCallback() {
                    @Override
                    public void back(String result) {
                        setTimerStr(result);
                    }
                });
                myWaitPayTimer.start();

                if (orderBean.specialDeclare.size() > 0) {
                    rlSpecialInfo.setVisibility(View.VISIBLE);
                    rlSpecialInfo.setOnClickListener(onClick);
                } else {
                    rlSpecialInfo.setVisibility(View.GONE);
                }
            } else {
                imgState.setImageResource(R.mipmap.order_state_wait_error);
                tvState.setText("已失效");
                tvStateDesc.setVisibility(View.INVISIBLE);
                tvStateDesc.setText("订单已经超时，需要重新投保");
                if (!StringUtil.isNull(orderBean.renewalCode)) {
                    tvBottomRight.setText("重新续保");
                } else {
                    tvBottomRight.setText("重新投保");
                }
                tvBottomLeft.setVisibility(View.GONE);
            }
        } else if (orderBean.state == 33) { // 已完成
            // isDelivery is set to 0 just before the check below, so the else branch cannot run.
            // The right button is hidden and the left button becomes the remark button.
            orderBean.isDelivery = 0;
            imgState.setImageResource(R.mipmap.order_state_ok);
            tvState.setText("已完成");
            tvStateDesc.setVisibility(View.INVISIBLE);
            if (orderBean.isDelivery == 0) { // 不需要配送
                tvBottomRight.setVisibility(View.GONE);
            } else {
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("查看配送信息");
            }
            setRemark(tvBottomLeft);
        } else if (orderBean.state == 30) { // 已出单
            imgState.setImageResource(R.mipmap.order_state_ok);
            tvStateDesc.setVisibility(View.INVISIBLE);
            // Issued order: a deliveryType of 1 shows delivery info, and any other value shows the
            // pickup address. Both labels lead to startActToDelivery in onClick.
            if (orderBean.deliveryType == 1) { // 配送
                tvState.setText("待配送");
                tvBottomRight.setText("查看配送信息");
            } else { // 自取
                tvState.setText("待自取");
                tvBottomRight.setText("查看自取地址");
            }
            setRemark(tvBottomLeft);
        } else if (orderBean.state == 21 || orderBean.state == 22) {// 待出单
            imgState.setImageResource(R.mipmap.order_state_issue);
            tvState.setText("待出单");
            tvStateDesc.setVisibility(View.INVISIBLE);
            // The expected issue time is compared with now by passing both through
            // DateTimeUtil.getTime and Long.parseLong. The current time is first formatted by
            // getStringOfYMDHMS so both sides go through the same conversion. getTime must return
            // a decimal string, or parseLong throws.
            if (!StringUtil.isNull(orderBean.payConfirmTime)) {
                String curTime = DateTimeUtil.getTime(DateTimeUtil.getStringOfYMDHMS(System
                        .currentTimeMillis()));
                if (Long.parseLong(DateTimeUtil.getTime(orderBean.payConfirmTime)) > Long
                        .parseLong(curTime)) {
                    tvStateDesc.setText("预计" + orderBean.payConfirmTime + "完成出单");
                } else {
                    tvStateDesc.setText("工作人员正在操作处理，请您耐心等待");
                }
            } else {
                tvStateDesc.setText("工作人员正在操作处理，请您耐心等待");
            }
            // In this state the remark action goes on the right button, and the left button keeps
            // its previous state.
            setRemark(tvBottomRight);
        } else if (orderBean.state == 40 || orderBean.state == 99 || orderBean.state == 61 || orderBean.state == 31) { // 关闭订单
            // Closed states 40, 99, 61 and 31 share one layout and differ only in the title. The
            // description shows "原因：" plus errorMsg when errorMsg is present, otherwise it is
            // cleared.
            imgState.setImageResource(R.mipmap.order_state_wait_error);
            if (orderBean.state == 40) {
                tvState.setText("已失效");
            } else if (orderBean.state == 61) {
                tvState.setText("线下支付失败");
            } else if (orderBean.state == 31) {
                tvState.setText("投保失败已退款");
            } else { // state=99
                tvState.setText("关闭");
            }
            tvStateDesc.setVisibility(View.VISIBLE);
            if (!StringUtil.isNull(orderBean.renewalCode)) {
                tvBottomRight.setText("重新续保");
            } else {
                tvBottomRight.setText("重新投保");
            }
            tvBottomLeft.setVisibility(View.GONE);
            if (!StringUtil.isNull(orderBean.errorMsg)) {
                tvStateDesc.setText("原因：" + orderBean.errorMsg);
            } else {
                tvStateDesc.setText("");
            }
        } else if (orderBean.state == 71) {
            // Insurer manual underwriting in progress: the title uses prvName and both bottom
            // buttons are hidden.
            imgState.setImageResource(R.mipmap.order_state_ing);
            tvState.setText(orderBean.prvName + "核保中");
            tvStateDesc.setText("核保中（保险公司人工）");
            tvBottomRight.setVisibility(View.GONE);
            tvBottomLeft.setVisibility(View.GONE);
        } else if (orderBean.state == 72) {
            // Underwriting failed at the insurer. The right button re-renews or re-insures
            // depending on renewalCode, and the left button requests manual underwriting.
            imgState.setImageResource(R.mipmap.order_state_fail);
            tvState.setText("核保失败");
            tvStateDesc.setText("保险公司核保失败");
            if (!StringUtil.isNull(orderBean.renewalCode)) {
                tvBottomRight.setText("重新续保");
            } else {
                tvBottomRight.setText("重新投保");
            }
            tvBottomLeft.setText("人工核保");
            tvBottomLeft.setVisibility(View.VISIBLE);
        } else if (orderBean.state == 51) { // 人工核保中
            // Manual underwriting in progress; state 52 is also shown here because
            // serviceGetOrderDetail rewrites it to 51. The expected finish time is compared with
            // now in the same way as payConfirmTime above, and the only action is cancelling
            // underwriting.
            imgState.setImageResource(R.mipmap.order_state_underwriting);
            tvState.setText("人工核保中");
            if (!StringUtil.isNull(orderBean.underwrFinishTime)) {
                String curTime = DateTimeUtil
                        .getTime(DateTimeUtil.getStringOfYMDHMS(System
                                .currentTimeMillis()));
                if (Long.parseLong(DateTimeUtil
                        .getTime(orderBean.underwrFinishTime)) > Long
                        .parseLong(curTime)) {
                    tvStateDesc.setText("预计" + orderBean.underwrFinishTime
                            + "完成核保");
                } else {
                    tvStateDesc.setText("工作人员正在操作处理，请您耐心等待");
                }
            } else {
                tvStateDesc.setText("工作人员正在操作处理，请您耐心等待");
            }

            tvBottomRight.setText("取消核保");
            tvBottomLeft.setVisibility(View.GONE);
        } else if (orderBean.state == 53) { // 核保失败
            imgState.setImageResource(R.mipmap.order_state_fail);
            tvState.setText("核保失败");
            tvStateDesc.setText("原因：" + orderBean.errorMsg);
            // Images are needed when errorCode is 8 or needMedia is 1. Then the right button
            // uploads images and the left button offers re-renew or re-insure. Otherwise the right
            // button alone offers re-renew or re-insure.
            if (orderBean.errorCode == 8 || orderBean.needMedia == 1) { // 需要上传影像资料
                tvBottomRight.setText("上传影像");
                tvBottomLeft.setVisibility(View.VISIBLE);
                if (!StringUtil.isNull(orderBean.renewalCode)) {
                    tvBottomLeft.setText("重新续保");
                } else {
                    tvBottomLeft.setText("重新投保");
                }
            } else {
                if (!StringUtil.isNull(orderBean.renewalCode)) {
                    tvBottomRight.setText("重新续保");
                } else {
                    tvBottomRight.setText("重新投保");
                }
                tvBottomLeft.setVisibility(View.GONE);
            }
        } else if (orderBean.state == 54) { // 拒绝承保
            // Refused by underwriting: the right button re-renews or re-insures and the reason
            // comes from errorMsg.
            imgState.setImageResource(R.mipmap.order_state_fail);
            tvState.setText("拒绝承保");

            if (!StringUtil.isNull(orderBean.renewalCode)) {
                tvBottomRight.setText("重新续保");
            } else {
                tvBottomRight.setText("重新投保");
            }
            tvStateDesc.setText("原因：" + orderBean.errorMsg);
            tvBottomLeft.setVisibility(View.GONE);
        } else if (orderBean.state == 7) { // 拒绝承保
            // State 7 has the same title as 54 but no actions, so the whole bottom bar is hidden.
            imgState.setImageResource(R.mipmap.order_state_fail);
            tvState.setText("拒绝承保");
            layoutBottom.setVisibility(View.GONE);
            tvStateDesc.setText("原因：" + orderBean.errorMsg);
        } else if (orderBean.state == 55) { // 已取消核保
            // Underwriting cancelled; cancleUnderwriting also sets this state locally. The
            // description is cleared and the right button offers re-renew or re-insure.
            imgState.setImageResource(R.mipmap.order_state_fail);
            tvState.setText("已取消核保");
            if (!StringUtil.isNull(orderBean.renewalCode)) {
                tvBottomRight.setText("重新续保");
            } else {
                tvBottomRight.setText("重新投保");
            }
            tvStateDesc.setText("");
            tvBottomLeft.setVisibility(View.GONE);
        } else if (orderBean.state == 24) { // 支付成功待身份验证
            // Paid but identity not yet verified. The right button opens the verification-code
            // dialog in onClick.
            imgState.setImageResource(R.mipmap.order_state_wait_error);
            tvState.setText("支付成功待身份验证");
            tvStateDesc.setText("人保支付成功待身份验证");
            tvBottomRight.setText("身份验证");
            tvBottomLeft.setVisibility(View.GONE);
        }
        // 显示交强险保单号
        if (StringUtil.isNull(orderBean.efcInsurePolicy)) {
            // Each policy-number row is shown only when that number is present.
            layoutEfcInsurePolicy.setVisibility(View.GONE);
        } else {
            layoutEfcInsurePolicy.setVisibility(View.VISIBLE);
            tvEfcInsurePolicy.setText(orderBean.efcInsurePolicy);

        }

        // 显示商业保单号
        if (StringUtil.isNull(orderBean.bizInsurePolicyNo)) {
            layoutBusinessCode.setVisibility(View.GONE);
        } else {
            layoutBusinessCode.setVisibility(View.VISIBLE);
            tvBusinessCode.setText(orderBean.bizInsurePolicyNo);
        }

        // Creation time is formatted with DateTimeUtil.getStringOfYMDHMS, the same formatter used
        // for the current time above.
        tvOrderCode.setText(orderBean.code);
        tvOrderTime.setText(DateTimeUtil
                .getStringOfYMDHMS(orderBean.createTime));
        // 根据订单状态决定是否显示金额

        if (orderBean.state == 51 || orderBean.state == 55 || orderBean.state == 53 || orderBean.state == 7 || orderBean.state == 71 || orderBean.state == 72) {
            // In states 51, 55, 53, 7, 71 and 72 no premium is shown: the total becomes "----",
            // the eye icon is removed and the commission row is hidden. initInsurerMoneyInfo
            // checks the same list of states, so both lists must change together.
            pointLayout.setVisibility(View.GONE);
            TextDrawableUtil.setDrawableNull(tvMoney);
            tvMoney.setEnabled(false);
            tvMoney.setText("----");
        } else {
            pointLayout.setVisibility(View.VISIBLE);
            // Otherwise the total premium and commission are shown, and tapping the amount toggles
            // the commission row (see the act_orderDetail_tv_money case in onClick).
            tvMoney.setText(StringUtil.getMoneyStr("",
                    orderBean.totalPremium));
            TextDrawableUtil.setDrawableRight(context, tvMoney, R.mipmap.icon_eye_open);
            tvMoney.setEnabled(true);
            tvMoney.setOnClickListener(onClick);
            tvPoint.setText(StringUtil.getMoneyStr("", orderBean.commission));
        }
        tvCompany.setText(orderBean.prvName);
        tvCarOwner.setText(orderBean.carOwner);
        tvCarNum.setText(orderBean.carNo);
        tvCarType.setText(orderBean.vehicleName);
        tvArea.setText(orderBean.areaName);
        // insuredIsOwner must be non-null, because equals is called on it. A value of "2" makes
        // the applicant double as the insured person.
        applicantBean = orderBean.applicant;
        //判断被保人是否是车主
        if (orderBean.insuredIsOwner.equals("2")) {
            insuredBean = orderBean.applicant;
        } else if (orderBean.insured != null) {
            insuredBean = orderBean.insured;
        }

        // Each person card is filled only when its bean exists; otherwise the views keep whatever
        // they showed before.
        if (applicantBean != null) {
            initInsurerInfo();
        }
        if (insuredBean != null) {
            initInsuredInfo();
        }
        // The invoice, image and special-declaration rows each show layoutMoreInfo again when they
        // have data. The section stays hidden only if all three are absent.
        if (!StringUtil.isNull(orderBean.invoiceType)) {
            layoutMoreInfo.setVisibility(View.VISIBLE);
            rlBillInfo.setVisibility(View.VISIBLE);
            tvBillType.setText(orderBean.invoiceType);
        } else {
            rlBillInfo.setVisibility(View.GONE);
        }
        if (orderBean.imageUrls.size() > 0) {
            layoutMoreInfo.setVisibility(View.VISIBLE);
            rlImgInfo.setVisibility(View.VISIBLE);
            rlImgInfo.setOnClickListener(onClick);
        } else {
            rlImgInfo.setVisibility(View.GONE);
        }
        if (orderBean.specialDeclare.size() > 0) {
            layoutMoreInfo.setVisibility(View.VISIBLE);
            rlSpecialInfo.setVisibility(View.VISIBLE);
            rlSpecialInfo.setOnClickListener(onClick);
        } else {
            rlSpecialInfo.setVisibility(View.GONE);
        }
        // The email-sending row appears only when the server reports a policy document
        // (havePolicyUrl).
        if (orderBean.havePolicyUrl) { //是否存在保单信息
            layoutEmail.setVisibility(View.VISIBLE);
        } else {
            layoutEmail.setVisibility(View.GONE);
        }
        // When the fetched state differs from the state the list showed, the new order is pushed
        // to the list row. This happens on every render where the two differ, because listOldState
        // is never updated here.
        if (listOldState != orderBean.state) {
            toUpdateOrderList();
        }
    }

    /**
     * 订单备注和人工备注有一个有值都不显示添加备注
     */
    private void setRemark(TextView tvBottomLeft) {
        // Shows the remark action on the given button, which is left or right depending on the
        // state. The label reads "查看备注" when either the order remark or the staff remark is
        // present, otherwise "添加备注". Both labels lead to addRemark.
        tvBottomLeft.setVisibility(View.VISIBLE);
        if (StringUtil.isNull(orderBean.remark)
                && StringUtil.isNull(orderBean.remarkUamount)) {
            tvBottomLeft.setText("添加备注");
        } else {
            tvBottomLeft.setText("查看备注");
        }
    }

    /**
     * 设置待支付状态时计时器时间
     *
     * @param timerStr 计时时间
     */
    private void setTimerStr(String timerStr) {
        // Splits a count of seconds into days, hours, minutes and seconds. For example, "90061"
        // gives d=1, h=25%24=1, m=1501%60=1, s=1 and displays "1天1时1分1秒…"; "3725" gives d=0, so
        // the day part is left out: "1时2分5秒…". The string must parse as a long.
        if (!StringUtil.isNull(timerStr)) {
            long show = Long.parseLong(timerStr);
            long d = (show / 60 / 60 / 24);
            long h = (show / 60 / 60 % 24);
            long m = (show / 60 % 60);
            long s = (show % 60);
            String strTime;
            if (d > 0) {
                strTime = d + "天" + h + "时" + m + "分" + s + "秒";
            } else {
                strTime = h + "时" + m + "分" + s + "秒";
            }
            tvStateDesc.setText(strTime + "后订单将失效");
        } else {
            // An empty or null string means the countdown is over, so the header switches to
            // expired and the left button is hidden without a refetch.
            tvState.setText("已失效");
            tvStateDesc.setVisibility(View.GONE);
            tvStateDesc.setText("订单已经超时，需要重新投保");
            tvBottomLeft.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否含有不计免赔  true  为含有不计免赔
     */
    private boolean isDede() {
        // True as soon as any risk has notDeductible == 1; an empty risk list gives false. It
        // decides whether the business-insurance subtotal row shows a non-deductible premium.
        for (BaoDanBean b : orderBean.riskList) {
            if (b.notDeductible == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 填充费用信息
     */
    private void initInsurerMoneyInfo() {
        // Builds the fee panel from the risk list. Risks whose code matches JIAOQIANG or CHECHUAN
        // go to the basic list, and every other risk goes to the business list. The panel also
        // shows start dates, claim reasons, discounts and the two section totals.
        List<OrderDetailInsurerBean> listBasic = new ArrayList<>();
        List<OrderDetailInsurerBean> listBusiness = new ArrayList<>();
        for (BaoDanBean b : orderBean.riskList) {
            if (b.riskCode.equals(InsurerType.JIAOQIANG.getCode())
                    || b.riskCode.equals(InsurerType.CHECHUAN.getCode())) {
                // Premiums are stored in hundredths and divided by 100 for display; for example
                // premiumActual 95000 becomes 950.0. Basic risks never carry a non-deductible
                // part.
                listBasic.add(new OrderDetailInsurerBean(b.riskName,
                        b.amountValue, (double) b.premiumActual / 100, false,
                        0));
            } else {
                if (b.notDeductible == 1) {
                    // A non-deductible business risk carries both its premium and its ncfPremium,
                    // each divided by 100.
                    listBusiness.add(new OrderDetailInsurerBean(b.riskName,
                            b.amountValue, (double) b.premiumActual / 100, true, (double) b.ncfPremium / 100));
                } else {
                    // 交强险、车船险不是商业险
                    if (!b.riskCode.equals(InsurerType.JIAOQIANG.getCode()) & !b.riskCode.equals(InsurerType.CHECHUAN.getCode())) {
                        listBusiness.add(new OrderDetailInsurerBean(b.riskName,
                                b.amountValue, (double) b.premiumActual / 100,
                                false, 0.00));
                    }
                }

            }
        }
        // The start-date block is hidden only when both start dates are empty; otherwise each date
        // row shows on its own.
        if (StringUtil.isNull(orderBean.efcInsureStart) && StringUtil.isNull(orderBean.bizInsureStart)) {
            layoutStartDate.setVisibility(View.GONE);
        } else {
            layoutStartDate.setVisibility(View.VISIBLE);
            if (StringUtil.isNull(orderBean.efcInsureStart)) {
                rlBasicDate.setVisibility(View.GONE);
            } else {
                rlBasicDate.setVisibility(View.VISIBLE);
                tvBasicTime.setText(orderBean.efcInsureStart);
            }
            if (StringUtil.isNull(orderBean.bizInsureStart)) {
                rlBusinessDate.setVisibility(View.GONE);
            } else {
                rlBusinessDate.setVisibility(View.VISIBLE);
                tvBusinessTime.setText(orderBean.bizInsureStart);
            }
        }

        // Claim reasons are joined into one text: the compulsory line, a newline, then the
        // business line. The text view is hidden when both are empty.
        StringBuilder stringBuilder = new StringBuilder();

        if (!StringUtil.isNull(orderBean.efcClaimReasons)) {
            stringBuilder.append("交强险：").append(orderBean.efcClaimReasons).append("\n");
        }
        if (!StringUtil.isNull(orderBean.bizClaimReasons)) {
            stringBuilder.append("商业险：").append(orderBean.bizClaimReasons);
        }
        if (StringUtil.isNull(stringBuilder.toString())) {
            tvClaimsTimes.setVisibility(View.GONE);
        } else {
            tvClaimsTimes.setVisibility(View.VISIBLE);
            tvClaimsTimes.setText(stringBuilder.toString());
        }

        // 如果商业险折扣和交强险折扣为空不显示
        if (StringUtil.isNull(orderBean.efcDiscount) && StringUtil.isNull(orderBean.bizDiscount)) {
            // Each discount factor is shown only when present, highlighted with color_ff7124. The
            // block is hidden when both are empty.
            layoutDiscount.setVisibility(View.GONE);
        } else {
            layoutDiscount.setVisibility(View.VISIBLE);
            if (!StringUtil.isNull(orderBean.efcDiscount)) {
                tvEfcDiscount.setVisibility(View.VISIBLE);
                tvEfcDiscount.setText(StringUtil.getSpannableStr(context,
                        "交强险折扣系数：", orderBean.efcDiscount, "", R.color.color_ff7124));
            } else {
                tvEfcDiscount.setVisibility(View.GONE);
            }
            if (!StringUtil.isNull(orderBean.bizDiscount)) {
                tvBizDiscount.setVisibility(View.VISIBLE);
                tvBizDiscount.setText(StringUtil
                        .getSpannableStr(context, "商业险折扣系数：",
                                orderBean.bizDiscount, "", R.color.color_ff7124));
            } else {
                tvBizDiscount.setVisibility(View.GONE);
            }
        }

        // 当交强险的数据为空的不显示交强险框
        if (listBasic.size() > 0) {
            // The basic section appears only when at least one basic risk exists. In the
            // hidden-premium states the adapter gets false and the total reads "----"; otherwise
            // the total is taxInsureTaxFee plus efcInsurePremium.
            rlBasic.setVisibility(View.VISIBLE);
            // 跟据订单的状态判断是否显示保费
            if (orderBean.state == 51 || orderBean.state == 55 || orderBean.state == 53
                    || orderBean.state == 7 || orderBean.state == 71 || orderBean.state == 72) {
                tvJWCC.setTextColor(context.getResources().getColor(R.color.color_999999));
                tvJWCC.setText("----");
                listViewBasic.setAdapter(new OrderDetailAdapter(context,
                        false, listBasic));
            } else {
                listViewBasic.setAdapter(new OrderDetailAdapter(context, true,
                        listBasic));
                tvJWCC.setTextColor(context.getResources().getColor(R.color.color_fcb16d));
                tvJWCC.setText(StringUtil
                        .getMoneyStr("", orderBean.taxInsureTaxFee + orderBean.efcInsurePremium));
            }
            // Called after setAdapter so it sees the rows just bound.
            ListViewHeightUtils.setListViewHeight(listViewBasic);
        } else {
            rlBasic.setVisibility(View.GONE);
        }
        // 当商业险的数据为空的不显示商业险框
        if (listBusiness.size() > 0) {
            // A "小计" subtotal row is appended after the business risks. Its non-deductible premium
            // is filled only when isDede finds such a risk.
            OrderDetailInsurerBean beanBj = new OrderDetailInsurerBean();
            beanBj.insurerType = "小计";
            if (isDede()) {
                beanBj.isDedu = true;
                beanBj.ncfPre = orderBean.bizInsureNfcPremium / 100.0;
            }

            // The subtotal premium leaves out the non-deductible part. For example,
            // bizInsurePremium 300000 and bizInsureNfcPremium 20000 give (300000-20000)/100 =
            // 2800.0.
            beanBj.baofei = (double) (orderBean.bizInsurePremium - orderBean.bizInsureNfcPremium) / 100;
            beanBj.baoe = "";
            listBusiness.add(beanBj);

            rlSY.setVisibility(View.VISIBLE);
            rlSyTitle.setVisibility(View.VISIBLE);
            // 跟据订单的状态判断是否显示保费
            if (orderBean.state == 51 || orderBean.state == 55 || orderBean.state == 53
                    || orderBean.state == 7 || orderBean.state == 71 || orderBean.state == 72) {
                // Uses the same state list as the basic section and the header: those states hide
                // amounts with a false adapter flag and "----". Otherwise the section total is
                // formatted from bizInsurePremium.
                listView.setAdapter(new OrderDetailAdapter(context, false,
                        listBusiness));
                tvSY.setTextColor(context.getResources().getColor(R.color.color_999999));
                tvSY.setText("----");
            } else {
                listView.setAdapter(new OrderDetailAdapter(context, true,
                        listBusiness));
                tvSY.setTextColor(context.getResources().getColor(R.color.color_fcb16d));
                tvSY.setText(StringUtil
                        .getMoneyStr("", orderBean.bizInsurePremium));
            }

            ListViewHeightUtils.setListViewHeight(listView);
        } else {
            rlSY.setVisibility(View.GONE);
            rlSyTitle.setVisibility(View.GONE);
        }

    }

    /**
     * 更新订单列表中对应的订单
     */
    private void toUpdateOrderList() {
        // Posts the refreshed order with its list index so the list can replace that row. Nothing
        // is posted when the screen was not opened from a list.
        if (listPosition >= 0) {
            EventBus.getDefault().post(new EOrderItemChange(listPosition, orderBean));
        }
    }

    /**
     * 取消核保
     */
    private void cancleUnderwriting() {
        // Asks for confirmation, then cancels manual underwriting for strCode. Choosing "取消" only
        // closes the dialog.
        new WAlertDialog.Builder(context).setMessage("确定取消核保？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        OrderHttpImp.artificialCancle(strCode,
                                new HttpResultCallback() {

                                    @Override
                                    public void onSuccess(Object response) {
                                        ToastUtil.showShort(context, "取消当前核保订单成功");
                                        // On success the state is set to 55 locally and the page
                                        // re-renders without a refetch. EOrderListChange then
                                        // tells list screens to reload; if this activity is
                                        // subscribed, its own orderChange also refetches.
                                        orderBean.state = 55;
                                        updateView();
                                        // 通知订单列表刷新
                                        EventBus.getDefault().post(new EOrderListChange(true));
                                    }

                                    @Override
                                    public void onFailure(int code,
                                                          String errMsg) {
                                        ToastUtil.showShort(context, errMsg);
                                    }
                                });
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Fetches the order by strCode behind a progress indicator, which is dismissed on both success
     * and failure. Every refresh path in this screen goes through here.
     */
    public void serviceGetOrderDetail() {
        showProgress(null);
        OrderHttpImp.getOrderDetail(strCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                orderBean = (OrderBean) response;
                // State 52 is rewritten to 51 so updateView and the hidden-premium lists only have
                // to handle 51.
                if (52 == orderBean.state) {
                    orderBean.state = 51;
                }
                updateView();
                disProgress();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // Failures go to ActivityManager.checkHttpErrorCode, and the page keeps its
                // previous content.
                ActivityManager.getInstance().checkHttpErrorCode(context, true, code, errMsg);
                disProgress();
            }
        });
    }

    /**
     * 重新支付
     */
    private void checkToPayAgain() {
        // No insureTime means payment goes straight ahead. Otherwise, if isTimeOut with a limit of
        // 24 says the insure time has not expired, it also pays. If it has expired, an order
        // without renewalCode is quoted again through showTimeCompare, and a renewal order reloads
        // renewal data.
        if (!StringUtil.isNull(orderBean.insureTime)) {
            if (!DateTimeUtil.isTimeOut(Long.parseLong(orderBean.insureTime), 24)) {
                startActToPayTypeSel();
                return;
            }
            if (StringUtil.isNull(orderBean.renewalCode)) {
                showTimeCompare();
            } else {
                queryRenewalInfo();
            }
        } else {
            startActToPayTypeSel();
        }

    }

    /**
     * 重新续保 查询续保信息
     */
    private void queryRenewalInfo() {
        // Looks up renewal info for this car and area, then overlays the order's applicant,
        // insured, risk list and owner flags before opening RenewalConfirmActivity. A null
        // response does nothing.
        CarHttpImp.queryRenewalInfo(orderBean.carNo, orderBean.vinCode,
                orderBean.areaCode, orderBean.areaName, orderBean.prvId,
                orderBean.prvName, new HttpResultCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        RenewalInfoBean renewalInfo = (RenewalInfoBean) response;
                        if (renewalInfo != null) {
                            Bundle bundle = new Bundle();
                            CityBean cityBean = new CityBean();
                            cityBean.cityCode = orderBean.areaCode;
                            cityBean.cityName = orderBean.areaName;
                            bundle.putSerializable("cityBean", cityBean);
                            // These are plain reference assignments: renewalInfo and orderBean now
                            // share the applicant and insured objects, so setting the owner flags
                            // also changes orderBean. applicant and insured must both be non-null.
                            renewalInfo.applicationBean = orderBean.applicant;
                            renewalInfo.insuredBean = orderBean.insured;
                            renewalInfo.riskList.clear();
                            renewalInfo.riskList.addAll(orderBean.riskList);
                            renewalInfo.applicationBean.applicantIsOwner = orderBean.applicantIsOwner;
                            renewalInfo.insuredBean.insuredIsOwner = orderBean.insuredIsOwner;
                            bundle.putSerializable("renewalInfo", renewalInfo);
                            if (!StringUtil.isNull(orderBean.bizInsureStart)) {
                                bundle.putString("bizDate",
                                        orderBean.bizInsureStart);
                            }
                            if (!StringUtil.isNull(orderBean.efcInsureStart)) {
                                bundle.putString("efcDate",
                                        orderBean.efcInsureStart);
                            }
                            DeliveryInfoBean deliveryInfoBean = new DeliveryInfoBean();
                            CarUsed billBean = new CarUsed();
                            // The order stores the invoice type by name. The loop finds its id by
                            // matching names in invoiceTypeList, and if several entries match, the
                            // last one wins. With no match the delivery bean keeps its default
                            // invoiceType.
                            if (!StringUtil.isNull(orderBean.invoiceType)) {
                                billBean.name = orderBean.invoiceType;
                                for (CarUsed billItem : renewalInfo.invoiceTypeList) {
                                    if (billItem.name.equals(orderBean.invoiceType)) {
                                        deliveryInfoBean.invoiceType = billItem.id;
                                    }
                                }
                            }
                            bundle.putSerializable("deliveryBean", deliveryInfoBean);
                            // This overload gets no request code.
                            ActivityManager.getInstance().startActivityForResult(
                                    context, RenewalConfirmActivity.class, bundle);
                        }

                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        ToastUtil.showShort(context, errMsg);
                    }
                });
    }

    // 跳转到配送信息
    private void startActToDelivery() {
        // Fetches delivery details before opening DeliveryInfoAct, passing isDelivery as "state".
        // Both the delivery-info and pickup-address labels come here.
        showProgress("正在获取配送信息");
        OrderHttpImp.getDeliveryInfo(orderBean.code, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                DeliveryInfoBean bean = (DeliveryInfoBean) response;
                Bundle bundle = new Bundle();
                bundle.putInt("state", orderBean.isDelivery);
                bundle.putSerializable("deliveryInfo", bean);
                ActivityManager.getInstance().startActivity(context,
                        DeliveryInfoAct.class, bundle);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context, errMsg);
                disProgress();
            }
        });
    }

    /**
     * Opens UploadImgAct with the current image list, fromType 10002 and the order code. The
     * screen is started through ActivityManager with the bundle.
     */
    public void startUploadImage() {
        Intent i = new Intent(context, UploadImgAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("imgList", (Serializable) orderBean.imageUrls);
        bundle.putInt("fromType", 10002);
        bundle.putString("orderCode", orderBean.code);
        i.putExtras(bundle);
        ActivityManager.getInstance().startActivity(context, UploadImgAct.class, bundle);
    }

    // 重新投保 跳转重新报价
    public void startRequoteAct() {
        // Rebuilds a quote request from the order: car data, city, people, risks, provider and
        // start dates. It then opens RequoteActivity. orderBean.carVehicle must be non-null
        // because its seat count is read.
        CarInfoBean carInfoBean = new CarInfoBean();
        carInfoBean.carNo = orderBean.carNo;
        carInfoBean.carUsePropertyId = orderBean.carUseProperty;
        carInfoBean.brandName = orderBean.vehicleName;
        carInfoBean.engineNo = orderBean.engineNo;
        carInfoBean.vinCode = orderBean.vinCode;
        carInfoBean.type = orderBean.model;
        carInfoBean.ownerName = orderBean.carOwnerName;
        carInfoBean.seat = orderBean.carVehicle.seat;
        carInfoBean.energyType = orderBean.energyType;
        carInfoBean.registDate = orderBean.registDate;
        carInfoBean.carVehical = orderBean.carVehicle;
        carInfoBean.carOwnerType = orderBean.carOwnerType;
        CityBean cityBean = new CityBean();
        cityBean.cityCode = orderBean.areaCode;
        cityBean.shortName = orderBean.areaName;
        cityBean.cityName = orderBean.areaName;
        RequoteBean requoteBean = new RequoteBean();
        requoteBean.applicationBean = orderBean.applicant;
        requoteBean.insuredBean = orderBean.insured;
        requoteBean.carInfo = carInfoBean;
        requoteBean.riskList = orderBean.riskList;
        requoteBean.prvId = orderBean.prvId;
        requoteBean.prvName = orderBean.prvName;
        requoteBean.ownerType = orderBean.carUseProperty;
        requoteBean.ownerName = orderBean.carOwner;
        requoteBean.ownerIdCard = orderBean.carOwnerIdcardNo;
        // offerCode is converted to a String because RequoteBean keeps it as text.
        requoteBean.offerCode = String.valueOf(orderBean.offerCode);
        requoteBean.infoCode = orderBean.carCode;
        requoteBean.bizInsureStart = StringUtil
                .isNull(orderBean.bizInsureStart) ? "" : orderBean.bizInsureStart;
        requoteBean.efcInsureStart = StringUtil
                .isNull(orderBean.efcInsureStart) ? "" : orderBean.efcInsureStart;
        // 起保日期早于明天则修正为明天
        if (orderBean.isEfcInsure == 1) {
            if (!DateTimeUtil.isFrontTomorrow(orderBean.efcInsureStart)) {
                requoteBean.efcInsureStart = DateTimeUtil.getNDayAfter(1);
            }
        }

        // The business start date gets the same rule: when it is not ahead of tomorrow, it is
        // moved to tomorrow.
        if (orderBean.isBizInsure == 1) {
            if (!DateTimeUtil.isFrontTomorrow(orderBean.bizInsureStart)) {
                requoteBean.bizInsureStart = DateTimeUtil.getNDayAfter(1);
            }
        }

        // The applicant is marked as owner ("1") only when the owner ID number matches the
        // applicant's ID number, and "0" otherwise.
        if (null != requoteBean.ownerIdCard
                && requoteBean.ownerIdCard.equals(requoteBean.applicationBean.idcard)) {
            // applicationBean is orderBean.applicant itself, so this flag is also written onto the
            // loaded order.
            requoteBean.applicationBean.applicantIsOwner = "1";
        } else {
            requoteBean.applicationBean.applicantIsOwner = "0";
        }

        // The insured is marked "2", the value updateView treats as "insured is the applicant",
        // only when both ownerIdcard values are equal and non-null. Otherwise it is marked "0".
        // requoteBean.insuredBean must be non-null.
        if (null != requoteBean.applicationBean.ownerIdcard
                && requoteBean.applicationBean.ownerIdcard
                .equals(requoteBean.insuredBean.ownerIdcard)) {
            requoteBean.insuredBean.insuredIsOwner = "2";
        } else {
            requoteBean.insuredBean.insuredIsOwner = "0";
        }
        Intent intent = new Intent(this, RequoteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityBean", cityBean);
        bundle.putSerializable("requoteBean", requoteBean);
        // 把全局使用的renewInfoBean初始化为null 避免被影响
        GDApplication.renewalInfo = null;
        intent.putExtras(bundle);
        // SINGLE_TOP reuses an existing RequoteActivity when it is already at the top of the
        // stack, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Before quoting again, warns about each insured start date that is no longer ahead of
     * tomorrow. The compulsory date is checked first, then the business date. Confirming a warning
     * moves on to the next check or to startRequoteAct, which moves the dates itself.
     */
    public void showTimeCompare() {
        if (orderBean.isEfcInsure == 1 && !DateTimeUtil.isFrontTomorrow(orderBean.efcInsureStart)) {
            showTimeDisDialog();
        } else if (orderBean.isBizInsure == 1 && !DateTimeUtil.isFrontTomorrow(orderBean.bizInsureStart)) {
            showBizTimeDisDialog();
        } else {
            startRequoteAct();
        }
    }

    /**
     * Built once on first use and reused. The message and positive button are set again on every
     * show, so the text reflects the current order.
     */
    private WAlertDialog.Builder timeDisDialog;

    private void showTimeDisDialog() {
        if (timeDisDialog == null) {
            timeDisDialog = new WAlertDialog.Builder(context).setMessage("提示").setNegativeButton("取消", null);
        }
        timeDisDialog.setMessage("原交强险起保日期：" + orderBean.efcInsureStart
                + "已失效！是否修正为明天（" + DateTimeUtil.getNDayAfter(1) + "）继续报价?")
                .setPositiveButton("修正",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After the compulsory date is accepted, the business date still
                                // gets its own warning before quoting again.
                                if (orderBean.isBizInsure == 1 && !DateTimeUtil.isFrontTomorrow(orderBean.bizInsureStart)) {
                                    showBizTimeDisDialog();
                                } else {
                                    startRequoteAct();
                                }
                            }
                        }).show();

    }

    /**
     * Cached builder for the business-date warning, used the same way as timeDisDialog.
     */
    private WAlertDialog.Builder timeBizDisDialog;

    private void showBizTimeDisDialog() {
        if (timeBizDisDialog == null) {
            timeBizDisDialog = new WAlertDialog.Builder(context).setMessage("提示").setNegativeButton("取消", null);
        }
        timeBizDisDialog.setMessage("原商业险起保日期：" + orderBean.bizInsureStart
                + "已失效！是否修正为明天（" + DateTimeUtil.getNDayAfter(1) + "）继续报价?")
                .setPositiveButton("修正",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This is the last check, so confirming always goes on to quoting
                                // again.
                                startRequoteAct();
                            }
                        }).show();
    }

    /**
     * Time of the last payment check in milliseconds; 0 means no check yet, so the next one runs
     * immediately. doCheckVerify resets it to 0 so the follow-up query is not blocked.
     */
    long queryTime = 0;

    /**
     * 跳转到支付主界面
     */
    private void startActToPayTypeSel() {
        // The server decides whether payment needs identity verification first. true opens
        // IdentityVerifyAct with the applicant's phone; false opens PayTypeSelectActivity
        // directly. Both get the whole order and fromType 1.
        OrderHttpImp.needPayVerfyCode(orderBean.code, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                boolean result = (Boolean) response;
                if (result) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromType", 1);
                    bundle.putString("phone", applicantBean.phone);
                    bundle.putSerializable("order", orderBean);
                    ActivityManager.getInstance().startActivity(context, IdentityVerifyAct.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", orderBean);
                    bundle.putInt("fromType", 1);
                    ActivityManager.getInstance().startActivity(context, PayTypeSelectActivity.class, bundle);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * 到账查询 这里防止用户频繁点击 设置时间差 在60秒内多次点击提示稍后再试
     */
    private void doPayQuery() {
        // Allows at most one payment check per 60 seconds. For example, a first tap at t=0 runs
        // the check; a tap 25 s later shows "请35秒后再试" and returns; a tap at 70 s runs again and
        // resets the window.
        if (queryTime == 0) {
            queryTime = System.currentTimeMillis();
        } else {
            long diffTime = (System.currentTimeMillis() - queryTime) / 1000;
            if (diffTime < 60) {
                ToastUtil.showShort(this, "操作频繁，请" + (60 - diffTime) + "秒后再试");
                return;
            }
            queryTime = System.currentTimeMillis();
        }
        showProgress("正在到账查询");
        OrderHttpImp.payQuery(orderBean.code, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                BaseBean baseBean = (BaseBean) response;
                Log.e("wzl", baseBean.code + "");
                ToastUtil.showShort(context, "支付成功");
                // A confirmed payment posts EPayResult(0) and closes this screen; payResult reacts
                // to that event by calling payUpdate and refetching.
                EventBus.getDefault().post(new EPayResult(0));
                finish();
            }

            @Override
            public void onFailure(int code, final String errMsg) {
                disProgress();
                ToastUtil.showShort(context, errMsg);
                if (code == 40001) { // 需要校验验证码
                    // The dialog gets the applicant phone and order code. The OK button sends a
                    // non-empty code to doCheckVerify and shows a toast for an empty one.
                    final InputVerifyCodeDialog inputVerifyCodeDialog=new InputVerifyCodeDialog(OrderDetailAct.this, orderBean.applicantPhone, orderBean.code);
                    inputVerifyCodeDialog.show();
                    inputVerifyCodeDialog.setOnBtnOkClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String strVerifyCode=inputVerifyCodeDialog.getVerifyCode();
                            if(!StringUtil.isNull(strVerifyCode)){
                                doCheckVerify(strVerifyCode);
                            }else{
                                ToastUtil.showShort(OrderDetailAct.this, "未获取到验证码");
                            }

                        }
                    });
                }
            }
        });

    }

    /**
     * 校验验证码
     *
     * @param verCode 验证码
     */
    private void doCheckVerify(String verCode) {
        // Checks the entered code against the server for this order. On success the throttle is
        // cleared and the payment check runs at once. The "身份验证" button uses this path too.
        showProgress("正在校验");
        OrderHttpImp.checkVerfyCode(orderBean.code, verCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                queryTime = 0;
                doPayQuery();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                disProgress();
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    // 订阅支付结果
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void payResult(EPayResult payResult) {
        // Result 0 reports the payment with payUpdate and then refetches. Results 1 and 99 only
        // refetch. Any other value is ignored.
        if (payResult.result == 0) { // 成功
            CarHttpImp.payUpdate(orderBean.code);
            serviceGetOrderDetail();
        } else if (payResult.result == 1 || payResult.result == 99) {
            serviceGetOrderDetail();
        }
    }

    /**
     * 监听订单信息
     *
     * @param change 订单变化事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void orderChange(EOrderListChange change) {
        // Any order-list change reloads this order, whatever the event carries.
        serviceGetOrderDetail();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When opened from a push message, the first back press just finishes this screen. Repeats
        // and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0 && isFromPush) {
            //如果是从推送消息跳转订单详情 则返回键只需要关闭当前订单详情页面
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports analytics event "208" each time the screen comes to the front.
        UMMobClickUtil.setMobClickAgent(context, "208");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag set in onCreate and stops the countdown so it no longer updates this
        // screen's views.
        SharedPreferenceUtil.setBoolean(context, "order", false);
        if (myWaitPayTimer != null) {
            myWaitPayTimer.cancel();
        }
    }

    /**
     * One listener serves every clickable view, told apart by view id. Bottom buttons are told
     * apart by their label text, so every label set in updateView, setRemark or setTimerStr must
     * match a case here exactly, or the tap does nothing.
     */
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.common_control_right_iv: // 右上角的菜单
                    // The menu needs a loaded order and does nothing before the first fetch
                    // succeeds.
                    if (orderBean != null) {
                        UMMobClickUtil.setMobClickAgent(context, "378");
                        PopViewOrderMenu popViewOrderMenu = new PopViewOrderMenu(OrderDetailAct.this, orderBean);
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        popViewOrderMenu.showAsDropDown(v);
                    }
                    break;
                // Each "more" toggle flips its section's visibility and marks the toggle view as
                // selected while the section is open.
                case R.id.act_orderDetail_tv_carInfoMore:
                    // 展开收回车辆信息
                    if (layoutCarInfo.getVisibility() == View.VISIBLE) {
                        tvCarInfoMore.setSelected(false);
                        layoutCarInfo.setVisibility(View.GONE);
                    } else {
                        tvCarInfoMore.setSelected(true);
                        layoutCarInfo.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.act_orderDetail_tv_moneyMore:
                    // 展开收回费用信息
                    if (layoutMoneyInfo.getVisibility() == View.VISIBLE) {
                        tvMoneyMore.setSelected(false);
                        layoutMoneyInfo.setVisibility(View.GONE);
                    } else {
                        tvMoneyMore.setSelected(true);
                        layoutMoneyInfo.setVisibility(View.VISIBLE);
                        if (orderBean != null) {
                            // The fee panel is rebuilt on every expand, so it always shows the
                            // latest fetched order.
                            initInsurerMoneyInfo();
                        }
                    }
                    break;
                case R.id.act_orderDetail_tv_insurerPersonMore: // 展开收回投保人信息
                    if (layoutInsurer.getVisibility() == View.VISIBLE) {
                        tvInsurerMoreInfo.setSelected(false);
                        layoutInsurer.setVisibility(View.GONE);
                    } else {
                        tvInsurerMoreInfo.setSelected(true);
                        layoutInsurer.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.act_orderDetail_tv_insuredPersonMore: // 展开收回被保人信息
                    if (layoutInsured.getVisibility() == View.VISIBLE) {
                        tvInsuredMoreInfo.setSelected(false);
                        layoutInsured.setVisibility(View.GONE);
                    } else {
                        tvInsuredMoreInfo.setSelected(true);
                        layoutInsured.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.act_orderDetail_emailSend_tv:// 发送邮箱
                    // Sends the policy for this order code by email through SendEmailDialog.
                    new SendEmailDialog(context,orderBean.code).show();
                    break;
                case R.id.act_orderDetail_tv_bottomLeft:
                    // "添加备注" and "查看备注" both open addRemark. "重新投保" goes through the start-date
                    // checks, and "重新续保" reloads renewal info. Labels with no case, such as
                    // "补充信息", are ignored here.
                    switch (tvBottomLeft.getText().toString()) {
                        case "添加备注": // 添加备注
                            addRemark();
                            break;
                        case "查看备注": // 查看备注
                            addRemark();
                            break;
                        case "重新投保": // 重新投保
                            showTimeCompare();
                            break;
                        case "重新续保": // 重新续保
                            queryRenewalInfo();
                            break;
                        case "人工核保": // 人工核保
                            artificialUnderwriting();
                            break;
                        case "到账查询": // 到账查询
                            doPayQuery();
                            break;
                        default:
                            break;
                    }
                    break;
                case R.id.act_orderDetail_tv_bottomRight:
                    // Several right-button cases report analytics events before acting. The
                    // delivery-info and pickup-address labels share event "387" and the same
                    // handler.
                    switch (tvBottomRight.getText().toString()) {
                        case "重新投保": // 重新投保
                            UMMobClickUtil.setMobClickAgent(context, "385");
                            showTimeCompare();
                            break;
                        case "重新续保": // 重新续保
                            queryRenewalInfo();
                            break;
                        case "上传影像":
                            UMMobClickUtil.setMobClickAgent(context, "386");
                            startUploadImage();
                            break;
                        case "取消核保": // 取消核保
                            UMMobClickUtil.setMobClickAgent(context, "384");
                            cancleUnderwriting();
                            break;
                        case "查看配送信息":
                            UMMobClickUtil.setMobClickAgent(context, "387");
                            startActToDelivery();
                            break;
                        case "查看自取地址": // 查看自取地址
                            UMMobClickUtil.setMobClickAgent(context, "387");
                            startActToDelivery();
                            break;
                        case "立即支付":// 支付
                            UMMobClickUtil.setMobClickAgent(context, "383");
                            checkToPayAgain();
                            break;
                        case "查看备注": // 查看备注
                            addRemark();
                            break;
                        case "添加备注": // 添加备注
                            addRemark();
                            break;
                        case "身份验证": // 人保身份验证
                            // Verification is handled in a dialog with no separate screen. A
                            // non-empty code goes to doCheckVerify, which on success goes on to
                            // the payment check.
                            final InputVerifyCodeDialog inputVerifyCodeDialog = new InputVerifyCodeDialog(context, orderBean.applicantPhone, orderBean.code);
                            inputVerifyCodeDialog.show();
                            inputVerifyCodeDialog.setOnBtnOkClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String strVerifyCode = inputVerifyCodeDialog.getVerifyCode();
                                    if (!StringUtil.isNull(strVerifyCode)) {
                                        doCheckVerify(strVerifyCode);
                                    } else {
                                        ToastUtil.showShort(context, "请输入验证码");
                                    }
                                }
                            });
                            break;
                        case "补充信息": // 跳转到投保人信息填充界面
                            toPrivyInfoAct();
                            break;
                        default:
                            break;
                    }
                    break;
                case R.id.act_order_more_imgInfo:
                    // Opens the image viewer with the order's error message and image list. This
                    // row is clickable only when the order has images.
                    Intent intentImg = new Intent(context, ImgInfoAct.class);
                    intentImg.putExtra("errorMsg", orderBean.errorMsg);
                    intentImg.putExtra("imgList", (Serializable) orderBean.imageUrls);
                    startActivity(intentImg);
                    break;
                case R.id.act_order_more_special:
                    Intent intent = new Intent(context, SpecialAct.class);
                    intent.putExtra("infoList", (Serializable) orderBean.specialDeclare);
                    startActivity(intent);
                    break;
                // Toggles the commission row and switches the eye icon to match. The listener is
                // bound only in states that show amounts.
                case R.id.act_orderDetail_tv_money: // 是否显示金额
                    if (pointLayout.getVisibility() == View.GONE) {
                        pointLayout.setVisibility(View.VISIBLE);
                        TextDrawableUtil.setDrawableRight(context, tvMoney, R.mipmap.icon_eye_open);
                    } else {
                        pointLayout.setVisibility(View.GONE);
                        TextDrawableUtil.setDrawableRight(context, tvMoney, R.mipmap.icon_eye_close);
                    }
                    break;
            }
        }
    };


    /**
     * Shares a summary of the order through the Umeng ShareAction panel. It returns at once when
     * there is no order or no risks.
     */
    public void toShare() {
        if (orderBean == null || orderBean.riskList == null || orderBean.riskList.size() <= 0) {
            return;
        }
        showProgress("");
        String shareTitle = orderBean.carNo + "的车险订单";
        StringBuilder shareContentBuilder = new StringBuilder();
        double bizAll = 0;
        for (BaoDanBean baoDanBean : orderBean.riskList) {
            // Risks other than "JQ01" and "CC01" are summed into one business total. "JQ01" and
            // "CC01" are listed one by one as "name:￥amount;", with amounts divided by 100.
            if (!baoDanBean.riskCode.equals("JQ01") && !baoDanBean.riskCode.equals("CC01")) {
                bizAll += baoDanBean.premiumActual;
            } else {
                shareContentBuilder.append(baoDanBean.riskName).append(":￥").append(MoneyUtil.convert(baoDanBean.premiumActual / 100.0)).append(";");
            }
        }
        // The business total is added only when positive. For example, 120000 + 30000 gives
        // "商业险:￥" followed by MoneyUtil.convert(1500.0) and "。".
        if (bizAll > 0) {
            shareContentBuilder.append("商业险:￥").append(MoneyUtil.convert(bizAll / 100.0)).append("。");
        }

        // When nothing was added, no share panel opens.
        if (!TextUtils.isEmpty(shareContentBuilder.toString())) {
            shareContentBuilder.append("点击查看详情");
            // The link carries the current user id and the order code as query parameters on
            // VolleyHttpUrl.share_order.
            String shareUrl = VolleyHttpUrl.share_order + "?uid=" + UserManager.getUserID() + "&orderCode=" + orderBean.code;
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
            // The progress indicator is dismissed right after the panel opens; the share outcome
            // arrives later through the listener's toasts.
            disProgress();
        } else {
            disProgress();
        }


    }

}
