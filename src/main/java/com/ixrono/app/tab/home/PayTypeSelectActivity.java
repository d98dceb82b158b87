/*
 * Lets the user choose a payment method for one insurance order and then starts the matching
 * payment flow. onCreate reads the order and an entry-point code from the intent extras, init
 * fills the header, amount and countdown, and getPayType loads the available methods;
 * setCurPayType marks the chosen method and enables the pay button. The pay button sends the
 * selected code through detailPay to a WeChat request, a bank-card list, offline confirmation, an
 * SDK payment, or the JL flow. The JL flow submits the method and then polls for a pay link
 * through mHandler. Results come back through onActivityResult and EventBus events, and leaving
 * posts events that refresh the order list and home tab.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.pellavio.qucklypaysdk.PellavioPayUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.bean.JLPayBean;
import com.ixrono.app.datacenter.bean.OrderBean;
import com.ixrono.app.datacenter.bean.PayAnxinBean;
import com.ixrono.app.datacenter.bean.PayTypeList;
import com.ixrono.app.datacenter.bean.QuickBankBean;
import com.ixrono.app.datacenter.bean.QuickBankListBean;
import com.ixrono.app.datacenter.bean.UserInfoBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.bean.eventbus.EOrderListChange;
import com.ixrono.app.datacenter.bean.eventbus.EPayResult;
import com.ixrono.app.datacenter.bean.eventbus.EPointChange;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.tab.order.PayByQRAct;
import com.ixrono.app.tab.order.PayUrlShareAct;
import com.ixrono.app.tab.order.PayWebViewActivity;
import com.ixrono.app.tab.zone.account.BindPayBankActivity;
import com.ixrono.app.tab.zone.account.QuickBankSelectActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.timer.MyCountDownTimer;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.PayUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

public class  PayTypeSelectActivity extends BaseActivity {

    /**
     * Entry-point codes read from the "fromType" extra. FROM_TYPE_MAIN makes leaving go through
     * myfinish, and showPromptDialog treats LIST and ORDERDETAIL differently from the other two
     * codes.
     */
    public static final int FROM_TYPE_LIST = 0;
    public static final int FROM_TYPE_ORDERDETAIL = 1;
    public static final int FROM_TYPE_MAIN = 2;
    public static final int FROM_TYPE_RENEWAL = 3;

    public static final int REQUEST_CODE = 1000;
    /**
     * Result codes checked in onActivityResult under request code 0. RESULT_WRITE_INFO carries
     * idcard and realName for the bank-card payment, and RESULT_WEB_PAY carries jlPayResult.
     */
    public static final int RESULT_WRITE_INFO = 2000;
    public static final int RESULT_WEB_PAY =2001;

    private final String TAG = PayTypeSelectActivity.class.getSimpleName();
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_payType_hint_tv)
    TextView tvTopHint;
    @InjectView(R.id.act_payType_orderNo_tv)
    TextView tvOrderNum;
    @InjectView(R.id.act_payType_orderNo_money)
    TextView tvMoney;
    @InjectView(R.id.act_payType_time_tv)
    TextView tvTime;
    @InjectView(R.id.act_payType_pay_tv)
    TextView tvPay;
    @InjectView(R.id.act_payTyp_empty)
    TextView emptyView;
    @InjectView(R.id.act_payTyp_recyclerView)
    RecyclerView recyclerView;
    /**
     * Copied from the OrderBean in onCreate. money holds totalPremium, and every display divides
     * it by 100 first, so 12345 is shown as 123.45.
     */
    private String carNo, orderCode, comName, areaCode, comCode, amountStr;
    private double money;
    /**
     * Assigned from the getPayType response. setCurPayType indexes into it by position and toggles
     * the select flags on its items.
     */
    private List<PayTypeList.PayTypeBean> payTypeList;
    /**
     * Passed to MyCountDownTimer as the countdown length, together with a 1000 tick interval. A
     * value of 0 or less shows 已失效 and starts no timer.
     */
    private long invalidTime;
    private MyCountDownTimer myTimer;
    /**
     * Stays null until the first setCurPayType call. The pay button is enabled in that same call,
     * so the pay click can read curPayType.code.
     */
    private PayTypeList.PayTypeBean curPayType;
    private PayTypeSelectAdapter mAdapter;
    private double efcRate, bizRate; // 交强险佣金，商业险佣金
    private Context context;
    /**
     * Filled from the RESULT_WRITE_INFO extras. Once both are non-empty, bfPay pays directly and
     * skips the user-info lookup.
     */
    String realName = "", idcard = "";
    private OrderBean orderBean;
    int fromType = FROM_TYPE_LIST; //0.待支付列表，1.详情，2.主页
    IWXAPI msgApi;
    private WAlertDialog.Builder dialog;
    /**
     * Counts queries made by getJLpayUrlNew. The counter is reset by each successful submit in
     * getJLpayUrl and on timeout. With request_max at 5, calls one to five query the server and
     * the sixth gives up.
     */
    private int request_count = 0;
    private int request_max = 5; //查询允许最大次数
    /**
     * Hold the arguments of the last successful JL submit. The delayed retries from mHandler call
     * getJLpayUrlNew without arguments, so they read the type and share mode from here.
     */
    private int currType;
    private Boolean currIsShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_type_select);
        context = this;
        // msgApi is registered with the app id here and later passed to PayUtil.getPayInfo for the
        // WeChat payment.
        msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(Constants.WX_APPID);
        // The intent must carry extras. Without an "order" extra, init and getPayType are skipped
        // and the screen is left unfilled.
        orderBean = (OrderBean) getIntent().getExtras().getSerializable("order");
        // getInt returns 0 when the key is absent, which is FROM_TYPE_LIST.
        fromType = getIntent().getExtras().getInt("fromType");
        if (orderBean != null) {
            carNo = orderBean.carNo;
            orderCode = orderBean.code;
            comName = orderBean.prvName;
            comCode = orderBean.prvId;
            areaCode = orderBean.areaCode;
            money = orderBean.totalPremium;
            invalidTime = orderBean.invalidTime;
            efcRate = orderBean.efcInsureCommissionRate;
            bizRate = orderBean.bizInsureCommissionRate;
            // commission is divided by 100.0 before formatting, so 2550 becomes 25.5, which then
            // goes to StringUtil.convert.
            amountStr = StringUtil.convert(orderBean.commission/100.0);
            applicantName = orderBean.applicantName;
            strPhoneNum = orderBean.applicantPhone;
            // init runs only after the fields above are set, because it formats them into the
            // header, the amount and the timer.
            init(this);
            getPayType();
        }
    }

    @Override
    protected void init(Activity act) {
        super.init(act);
        setTopBarTitle(R.string.car_pay_type_select);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        tvPay.setOnClickListener(onClick);
        emptyView.setOnClickListener(onClick);
        // With both rates zero, only the confirmation text is shown. Otherwise the reward amount
        // and each positive rate are highlighted between two plain parts. For example, efcRate 4
        // and bizRate 0 produce only the 交强4% part.
        if (efcRate == 0 && bizRate == 0) {
            tvTopHint.setText("若确认无误，请进行支付！");
        } else {
            String colorStr = "";
            if (efcRate > 0 && bizRate > 0) {
                colorStr = "奖励金额为" + amountStr + "元（交强" + StringUtil.convert(efcRate) + "%，商业" + StringUtil.convert(bizRate) + "%）";
            } else if (efcRate > 0 && bizRate <= 0) {
                colorStr = "奖励金额为" + amountStr + "元（交强" + StringUtil.convert(efcRate) + "%）";
            } else if (efcRate <= 0 && bizRate > 0) {
                colorStr = "奖励金额为" + amountStr + "元（商业" + StringUtil.convert(bizRate) + "%）";
            }
            tvTopHint.setText(StringUtil.getSpannableStr(context, "此单车牌号" + carNo + "，经规则计算，", colorStr, "若确认无误，请进行支付！", R.color.color_fcb16d));
        }
        // money/100 is a double division, so the fraction is kept: 12345 gives 123.45.
        tvPay.setText("立即支付 ￥" + MoneyUtil.convert(money/100));
        // Stays disabled until setCurPayType selects a method, so the pay click never runs without
        // one.
        tvPay.setEnabled(false);
        tvOrderNum.setText("订单编号：" + orderCode);
        tvMoney.setText(StringUtil.getSpannableStr(context, "订单金额：", "￥" + MoneyUtil.convert(money/100), "", R.color.color_ff7124));
        if (invalidTime > 0) {
            // The callback hands back the remaining time as a string, which setTimerStr parses as
            // whole seconds.
            myTimer = new MyCountDownTimer(invalidTime, 1000, new MyCountDownTimer.TimerCallback() {
                @Override
                public void back(String time) {
                    setTimerStr(time);
                }
            });
            myTimer.start();
        } else {
            tvTime.setText("已失效");
        }
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);

    }

    /**
     * Clears the previous selection flag first, so only one item stays marked, then redraws the
     * whole list. The pay button's enabled state and background are changed only on the first
     * selection.
     */
    public void setCurPayType(int pos) {
        if (curPayType != null) {
            curPayType.select = false;
        }
        curPayType = payTypeList.get(pos);
        curPayType.select = true;
        mAdapter.notifyDataSetChanged();
        if (!tvPay.isEnabled()) {
            tvPay.setEnabled(true);
            tvPay.setBackground(context.getResources().getDrawable(R.drawable.bg_order_detail_state));
        }
    }

    /**
     * Turns a count of seconds into zero-padded HH:mm:ss with hours taken mod 24. For example,
     * 90061 gives 25 h, which becomes 01, plus 1 min and 1 s, shown as 01:01:01. Null or empty
     * input shows 已失效. showBackDialog reads this text back by fixed character positions.
     */
    private void setTimerStr(String time) {
        if (!StringUtil.isNull(time)) {
            long show = Long.parseLong(time);
            long h = show / 60L / 60L % 24;
            long m = show / 60L % 60L;
            long s = show % 60L;
            String strTime = (h < 10 ? "0" + h : h) + ":" + (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s);

            tvTime.setText(strTime);
        } else {
            tvTime.setText("已失效");
        }
    }

    /**
     * One listener serves the back icon, the pay button and the empty view. It dispatches on the
     * clicked view's id.
     */
    OnClickEvent onClick =new OnClickEvent() {

        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    showBackDialog();
                    break;

                case R.id.act_payType_pay_tv:
                    // 确认支付
                    UMMobClickUtil.setMobClickAgent(context, "452");
                    // Read only after the button was enabled by setCurPayType, so curPayType is
                    // set by then.
                    int payType = curPayType.code;
                    detailPay(payType);
                    break;
                case R.id.act_payTyp_empty:
                    // 重新获取支付方式
                    getPayType();

                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 根据支付方式发起支付
     *
     * @param type 支付方式编码
     */
    private void detailPay(int type) {
        // Codes without their own branch do nothing. Codes sent straight to getJLpayUrl use
        // isShare false, which leads to the QR screen. Code 1000 is converted from the company
        // code and uses isShare true, which leads to the share screen.
        switch (type) {
            case 1://微信
                // A new OrderBean is filled with only the car number, order code, company name and
                // amount, and passed to PayUtil instead of orderBean.
                OrderBean order =new OrderBean();
                order.carNo =carNo;
                order.code =orderCode;
                order.prvName =comName;
                order.totalPremium =money;
                PayUtil.getPayInfo(context, msgApi, order);
                break;
            case 4://宝付
                bfPay();
                break;
            case 10://信用卡 快捷
                getQuickPayList();
                break;
            case 1000://积联，按保险公司换算支付编码
                // The company code picks the JL type to submit. For example, "CPIC" becomes 40. An
                // unlisted comCode leaves type at 1000.
                if (comCode.equals("10")) {
                    type = 11;
                } else if (comCode.equals("200")) {
                    type = 31;
                } else if (comCode.equals("CPIC")) {
                    type = 40;
                } else if (comCode.equals("300")) {
                    type = 50;
                } else if (comCode.equals("123")) {
                    type = 60;
                } else if (comCode.equals("ZHLH")) {
                    type = 80;
                } else if (comCode.equals("ZF")) {
                    type = 70;
                } else if (comCode.equals("500")) {
                    type = 90;
                } else if (comCode.equals("600")) {
                    type = 100;
                }
                getJLpayUrl(type, true);
                break;
            case 11:
                getJLpayUrl(type, false);
                break;
            case 12:
                getJLpayUrl(type, false);
                break;
            case 20://安心
                // Always submits type 7 to initAnxinPay, whatever code the list gave.
                // PayWebViewActivity still receives curPayType.code.
                initAnxinPay(7);
                break;
            case 23:
                getJLpayUrl(type, false);
                break;
            case 30:
                getJLpayUrl(type, false);
                break;
            case 31:
                getJLpayUrl(type, false);
                break;
            case 40:
                getJLpayUrl(type, false);
                break;
            case 41://宝付
                bfPay();
                break;
            case 50:
                getJLpayUrl(type, false);
                break;
            case 60:
                getJLpayUrl(type,false);
                break;
            case 70:
                getJLpayUrl(type,false);
                break;
            case 80:
                getJLpayUrl(type,false);
                break;
            case 90:
                getJLpayUrl(type,false);
                break;
            case 99:// 线下支付
                // Asks for confirmation first. payOffline runs only from the 确认 button, and 取消
                // just closes the dialog.
                WAlertDialog.Builder offBuilder =new WAlertDialog.Builder(context);
                offBuilder.setMessage("请确认是否当面与工作人员完成保费缴纳及奖励结算?") ;
                offBuilder.setNegativeButton("取消",null);
                offBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        payOffline();// 线下支付
                    }
                });
                offBuilder.show();
                break;
            case 100:
                getJLpayUrl(type,false);
                break;
            case 101:
                getJLpayUrl(type,false);
                break;
            default:
                break;
        }
    }

    /**
     * 宝付支付
     */
    private void bfPay() {
        // When realName and idcard are already known from PayWriteInfoActivity, it pays directly
        // with isAuthed 0. Otherwise it fetches the profile to decide.
        if (!StringUtil.isNull(realName) && !StringUtil.isNull(idcard)) {
            sendBaofuPay(0, orderCode, idcard, realName);
        } else {
            serviceGetUserInfo();
        }
    }

    /**
     * 积联：先提交支付方式，再查询支付链接
     */
    private void getJLpayUrl(final int type,final boolean isShare) {
        // Two steps. getJLPayURLBefore submits the chosen type, and on success the type and share
        // mode are stored, the counter is reset, and polling begins. The progress dialog opened
        // here stays up until polling succeeds, fails or times out.
        showProgress("");
        OrderHttpImp.getJLPayURLBefore(orderCode,type, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                currType =type;
                currIsShare =isShare;
                request_count =0;
                getJLpayUrlNew();
            }
            @Override
            public void onFailure(int code, String msg) {
                disProgress();
                ToastUtil.showShort(context, msg);
            }
        });
    }
    /**
     * 积联：查询支付链接，未就绪时延时重试
     */
    private void getJLpayUrlNew() {
        // The counter is incremented before the check, so with request_max 5 there are at most
        // five server queries per submit. A timeout posts EPayResult(0, false) and EPointChange.
        request_count++;

        if (request_count > request_max) {
            request_count =0;
            disProgress();
            ToastUtil.showShort(context, "查询超时，请稍后再次尝试！");
            EventBus.getDefault().post(new EPayResult(0, false));
            EventBus.getDefault().post(new EPointChange(true));
        } else {

            OrderHttpImp.getJLPayURLNew(orderCode,  new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    disProgress();
                    JLPayBean jlPayBean = (JLPayBean) response;
                    LogUtil.e(TAG, "--------"+jlPayBean.payUrl);
                    LogUtil.e(TAG, "--------"+jlPayBean.payImageUrl);

                    // The share screen gets no payEndDate, applicantName or payType, but it does
                    // get amountStr. The QR screen gets the submitted type in payType.
                    if (currIsShare) {//分享
                        Bundle bundleQR =new Bundle();
                        bundleQR.putString("payUrl", jlPayBean.payUrl);
                        bundleQR.putString("payImageUrl", jlPayBean.payImageUrl);
                        bundleQR.putString("carNum", carNo);
                        bundleQR.putString("orderCode", orderCode);
                        bundleQR.putInt("fromType", fromType);
                        bundleQR.putDouble("money",money);
                        bundleQR.putString("amountStr",amountStr);
                        bundleQR.putString("phoneNum",strPhoneNum);

                        ActivityManager.getInstance().startActivityForResult(context, PayUrlShareAct.class, bundleQR);
                    } else {
                        Bundle bundleQR =new Bundle();
                        bundleQR.putString("payUrl", jlPayBean.payUrl);
                        bundleQR.putString("payImageUrl", jlPayBean.payImageUrl);
                        bundleQR.putString("payEndDate", jlPayBean.payEndDate);
                        bundleQR.putString("carNum", carNo);
                        bundleQR.putString("orderCode", orderCode);
                        bundleQR.putInt("fromType", fromType);
                        bundleQR.putString("applicantName",applicantName);
                        bundleQR.putDouble("money",money);
                        bundleQR.putInt("payType", currType);
                        bundleQR.putString("phoneNum",strPhoneNum);

                        ActivityManager.getInstance().startActivityForResult(context, PayByQRAct.class, bundleQR);
                    }

                }

                @Override
                public void onFailure(int code, String msg) {

                    // For code 40000 the progress dialog stays open and message 1000 is sent after
                    // 10 seconds. handleMessage then calls getJLpayUrlNew again, and that call
                    // counts toward request_max. Any other code stops polling and shows the
                    // message.
                    if (40000 == code) {
                        mHandler.sendEmptyMessageDelayed(1000, 10*1000);
                    } else {
                        disProgress();
                        ToastUtil.showShort(context, msg);
                    }
                }
            });
        }
    }


    /**
     * 获取支付方式列表
     */
    private void getPayType() {
        // Success shows the list and hides the empty view. Failure does the reverse, so the empty
        // view can be tapped to retry. The adapter is created and attached only on the first
        // successful load.
        showProgress("");
        OrderHttpImp.getPayTypeList(comCode, areaCode, orderCode,new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                // Unchecked cast: the response for this request is expected to be a List of
                // PayTypeBean.
                payTypeList = (List<PayTypeList.PayTypeBean>) response;
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (mAdapter == null) {
                    mAdapter = new PayTypeSelectAdapter(context, payTypeList);
                    recyclerView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                disProgress();
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                ToastUtil.showShort(context, msg);
            }
        });
    }

    /**
     * @param type 支付类型7安心
     */
    private void initAnxinPay(int type) {
        // The returned PayAnxinBean is handed to PayWebViewActivity as "payInfo". That activity is
        // started without asking for a result.
        showProgress("");
        CarHttpImp.initAnxinPay(orderCode, type, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                PayAnxinBean payAnxinBean = (PayAnxinBean) response;
                Bundle bundle = new Bundle();
                bundle.putSerializable("payInfo", payAnxinBean);
                bundle.putInt("payType", curPayType.code);
                bundle.putString("orderCode", orderCode);
                ActivityManager.getInstance().startActivity(context, PayWebViewActivity.class, bundle);
            }

            @Override
            public void onFailure(int code, String msg) {
                disProgress();
                ToastUtil.showShort(context, msg);
            }
        });


    }

    /**
     * 线下支付
     */
    private void payOffline() {
        // Success only posts EPayResult(99). payResult in this class opens PayResultActivity only
        // when that event has isSkip set.
        showProgress("");
        CarHttpImp.payOffline(orderCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                EventBus.getDefault().post(new EPayResult(99));//线下支付=99
            }


            @Override
            public void onFailure(int code, String msg) {
                disProgress();
                ToastUtil.showShort(context, msg);
            }
        });
    }

    /******************************宝付支付******************************/
    private void serviceGetUserInfo() {
        // On success the progress dialog is left open, and baofuPrepare either reuses it or closes
        // it.
        showProgress("");
        // 调用接口
        ZoneHttp.getUserInfo(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                UserInfoBean userInfoBean = (UserInfoBean) response;
                baofuPrepare(userInfoBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                disProgress();
                ToastUtil.showShort(context, msg);
            }
        });
    }

    private void baofuPrepare(UserInfoBean userInfoBean) {
        // 3已通过实名认证
        if (userInfoBean.authority_status == 3) {
            showProgress("");
            sendBaofuPay(1, orderCode, userInfoBean.idcard, userInfoBean.name);
        } else {
            disProgress();
            Bundle bundle = new Bundle();
            bundle.putString("carNo", carNo);
            bundle.putString("orderCode", orderCode);
            bundle.putString("comName", comName);
            bundle.putDouble("money", money);
            ActivityManager.getInstance().startActivityForResult(context, PayWriteInfoActivity.class, bundle);
        }

    }

    /******************************宝付结束******************************/

    /**
     * 获取银行列表
     */
    private void getQuickPayList() {
        // Shows no progress dialog, and a failure shows nothing. Both target screens receive the
        // amount in yuan as money / 100.0, so 12345 becomes 123.45.
        OrderHttpImp.getQuickPayList(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                QuickBankListBean allBean = (QuickBankListBean) response;
                List<QuickBankBean> bankList = allBean.bankList;
                // An empty bank list opens BindPayBankActivity to add a card. Otherwise the user
                // picks one of the existing cards in QuickBankSelectActivity.
                if (bankList.size() == 0) { // 添加快捷银行卡
                    Intent intent = new Intent(context, BindPayBankActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("quoteList", (Serializable) allBean.quotaList);
                    bundle.putString("orderNo", orderCode);
                    bundle.putDouble("payMoney", money / 100.0d);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderCode);
                    bundle.putSerializable("bankList", (Serializable) bankList);
                    bundle.putSerializable("quoteList", (Serializable) allBean.quotaList);
                    bundle.putDouble("payMoney", money / 100.0d);
                    ActivityManager.getInstance().startActivity(context, QuickBankSelectActivity.class, bundle);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * 调用宝付支付
     * @param isAuthed 是否已实名认证（1已认证，0未认证）
     * @param orderCode
     * @param idcard
     * @param name
     */
    private void sendBaofuPay(int isAuthed, String orderCode, String idcard, String name) {
        // A successful response is a string id, passed to startBaofuSDK. Code 40000 also posts
        // EPayResult(0, false) and EPointChange before the toast.
        showProgress("");

        CarHttpImp.sendBaofuPay(isAuthed, orderCode, idcard, name, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                disProgress();
                // 调用宝付支付
                startBaofuSDK((String) response);
            }

            @Override
            public void onFailure(int code, String msg) {
                disProgress();
                if (40000 == code) {
                    EventBus.getDefault().post(new EPayResult(0, false));
                    EventBus.getDefault().post(new EPointChange(true));
                }
                ToastUtil.showShort(context, msg);
            }
        });
    }

    /*******************************
     * 获取支付的状态
     ********************************/
    private void getPayStateAfter(final int state) {
        // Reports state 2 after 支付完成 and state 1 after 稍后支付. The response is ignored, and a
        // failure is only logged.
        OrderHttpImp.getPayState(orderCode, state, new HttpResultCallback() {

            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e(TAG, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 宝付SDK返回
        if (requestCode == 1001 && resultCode == 1002) {
            String result = "";
            if (data != null) {
                result = data.getStringExtra("code");
                String message = data.getStringExtra("message");
                LogUtil.e(TAG, "宝付结果：" + result + "," + message);
            }
            dealBfResult(result);

        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == RESULT_WEB_PAY) {
                // data must be non-null for RESULT_WEB_PAY and RESULT_WRITE_INFO, because the
                // extras are read without a check.
                int jlPayResult = data.getExtras().getInt("jlPayResult");
                // A jlPayResult of 1 posts the success events. Any other value asks the user
                // whether payment was completed.
                if (jlPayResult == 1) {
                    ToastUtil.showShort(context, "支付成功");
                    EventBus.getDefault().post(new EPayResult(0));
                    EventBus.getDefault().post(new EPointChange(true));
                } else {
                    showDialog();
                }
            } else if (resultCode == RESULT_WRITE_INFO) {
                idcard = data.getExtras().getString("idcard");
                realName = data.getExtras().getString("realName");
                // The entered identity is kept in the fields, so a later bfPay pays directly with
                // it.
                sendBaofuPay(0, orderCode, idcard, realName);
            }
        }

    }

    /**
     * -1 posts EPayResult(-1) for cancel, and 1 posts EPayResult(0) and EPointChange for success.
     * Any other number, or an empty result, posts EPayResult(1).
     */
    private void dealBfResult(String result) {
        if (!StringUtil.isNull(result)) {
            switch (Integer.parseInt(result)) {
                case -1:
                    ToastUtil.showShort(context, "取消支付");
                    EventBus.getDefault().post(new EPayResult(-1));
                    break;
                case 1:
                    ToastUtil.showShort(context, "支付成功");
                    EventBus.getDefault().post(new EPayResult(0));
                    EventBus.getDefault().post(new EPointChange(true));

                    break;
                default:
                    ToastUtil.showShort(context, "支付失败");
                    EventBus.getDefault().post(new EPayResult(1));
                    break;
            }
        } else {
            ToastUtil.showShort(context, "支付失败");
            EventBus.getDefault().post(new EPayResult(1));
        }

    }


    /**
     * Hands the id from sendBaofuPay to the payment SDK along with two fixed string arguments.
     */
    public void startBaofuSDK(String mPayCertId) {
        PellavioPayUtil util = new PellavioPayUtil(this);
        util.toPay(
                mPayCertId,
                "white",
                String.valueOf(1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down is handled (repeat count 0), so holding the key opens one
        // dialog. The event is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showBackDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    /**
     * Reads HH:mm:ss back from tvTime by fixed offsets: 0–2 for hours, 3–5 for minutes and 6–8 for
     * seconds. Text shorter than 8 characters, such as 已失效, skips the warning and leaves at once.
     */
    private void showBackDialog() {
        final String endTime = tvTime.getText().toString();
        if (!TextUtils.isEmpty(endTime) && endTime.length() >= 8) {
            new WAlertDialog.Builder(context).setTitleText("温馨提示").setMessage("您的订单在" + endTime.substring(0, 2) + "小时" + endTime.substring(3, 5) + "分" + endTime.substring(6, 8) + "秒后将被取消，请尽快完成支付")
                    .setPositiveButton("继续支付", null)
                    .setNegativeButton("确认离开", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // A screen opened from the main page leaves through myfinish, so the
                            // home page switches tabs and refreshes. Other entry points just
                            // finish.
                            if (fromType != FROM_TYPE_MAIN) {
                                finish();
                            } else {
                                myfinish();
                            }
                        }
                    }).show();
        } else {
            if (fromType != FROM_TYPE_MAIN) {
                finish();
            } else {
                myfinish();
            }
        }
    }

    /**
     * Posts BackHomeBean, EChangePage(1) and EOrderListChange before finishing. backHome in this
     * class also subscribes to BackHomeBean.
     */
    private void myfinish() {
        EventBus.getDefault().post(new BackHomeBean(true));
        EventBus.getDefault().post(new EChangePage(1));
        // 判断刷新是否还待支付
        EventBus.getDefault().post(new EOrderListChange(true));
        finish();
    }

    /**
     * Only events with isSkip set open the result screen, and they pass along the event's result
     * code.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void payResult(EPayResult payResult) {
        if (payResult.isSkip) {
            startSuccessActivity(payResult.result);
        }
    }

    /**
     * Reads curPayType, so a method must have been selected before a skipping EPayResult arrives.
     */
    private void startSuccessActivity(int typeResult) {
        Bundle bundle = new Bundle();
        bundle.putString("carNo", carNo);
        bundle.putString("orderCode", orderCode);
        bundle.putString("comName", comName);
        bundle.putDouble("money", money);
        bundle.putInt("payResult", typeResult);

        bundle.putInt("payType", curPayType.code);
        bundle.putString("payName", curPayType.name);
        ActivityManager.getInstance().startActivityForResult(context, PayResultActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backHome(BackHomeBean act) {
        finish();
    }

    /**
     * The builder is created once and reused. It is not cancelable, so the user has to choose one
     * of the two buttons.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new WAlertDialog.Builder(context).setCancel(false).setMessage("请确认是否已经完成支付？").setPositiveButton("支付完成", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getPayStateAfter(2);
                    // 判断刷新是否还待支付
                    EventBus.getDefault().post(new EOrderListChange(true));
                    showPromptDialog();
                }
            }).setNegativeButton("稍后支付", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getPayStateAfter(1);// 未支付
                    EventBus.getDefault().post(new EPayResult(1));
                }
            });
        }
        dialog.show();
    }

    /**
     * From the list or detail screens it only calls myfinish. From the other entry points it first
     * opens CommonTabAct with pageType 1000.
     */
    private void showPromptDialog() {
        new WAlertDialog.Builder(context).setCancel(false).setMessage(" 正在为您查询支付结果，请您稍后查看订单状态").setPositiveButton("知道了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (fromType == FROM_TYPE_LIST || fromType == FROM_TYPE_ORDERDETAIL) {
                    myfinish();
                } else {
                    Intent intent = new Intent(context, CommonTabAct.class);
                    intent.putExtra("pageType", 1000);
                    startActivity(intent);
                    myfinish();
                }
            }
        }).setNegativeButton(null, null).show();
    }


    /**
     * 解析QRCode 二维码图片
     *
     * @param bitmap
     * @return 二维码中的支付链接，解析失败时为空串
     */
    public String getJlPayUrlByBitmap(Bitmap bitmap) {
        // Copies the bitmap's pixels into an int array, binarizes them, and decodes with a UTF-8
        // character-set hint. Any decode exception is printed, and the empty string is returned.
        String payUrl ="";
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);//bitmap生成
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            payUrl = reader.decode(binaryBitmap, hints).getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payUrl;
    }


    @Override
    protected void onResume() {
        super.onResume();
        UMMobClickUtil.setMobClickAgent(context, "214");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops a scheduled retry from calling getJLpayUrlNew after
        // destruction. Cancelling the timer stops updates to tvTime.
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if (myTimer != null) {
            myTimer.cancel();
        }
    }

    String strPhoneNum, applicantName;
     /**
      * Message 1000 is the delayed retry that getJLpayUrlNew schedules after code 40000.
      */
     Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1000:
                    // 再次查询积联支付链接
                    getJLpayUrlNew();
                    break;
            }

        }
    };
}
