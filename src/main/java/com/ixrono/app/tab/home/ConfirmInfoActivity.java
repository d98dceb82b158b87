/*
 * Shows a read-only summary of a car insurance application (applicant, insured party, car owner,
 * invoice type and an optional SMS code) and submits it for underwriting. onCreate copies every
 * input from the intent extras into fields, and init fills each section and hides the ones that
 * don't apply. Pressing confirm either starts a new submission through carUnderwrGo, which stores
 * the returned orderCode, or reuses that orderCode to poll carUnderwrResult. Polling repeats every
 * 6 seconds while the server reports the result as pending and stops after 15 attempts. Failures
 * open dialogs that offer manual underwriting or the photo upload screen, and dismissing the
 * progress dialog cancels pending requests and polling.
 */
package com.ixrono.app.tab.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.bean.ArtificialBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CarUsed;
import com.ixrono.app.datacenter.bean.InsuredBean;
import com.ixrono.app.datacenter.bean.OrderSuccessBean;
import com.ixrono.app.datacenter.bean.UnderwrBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.EOrderListChange;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.HttpResultCallback2;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.tab.order.OrderDetailAct;
import com.ixrono.app.tab.order.UploadImgAct;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.timer.MyTimer;
import com.ixrono.app.utils.AllCapTransformationMethod;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.List;

/**
 * The fields orderCode, lastCode, queryCount and underResultFail are shared across clicks and
 * callbacks; together they decide, on each confirm press, whether to submit again or to keep
 * polling the existing order.
 */
public class ConfirmInfoActivity extends BaseActivity {

    /**
     * Used only as the log tag for the LogUtil.e calls in the result and manual-underwriting
     * callbacks.
     */
    private static final String TAG = "ConfirmPersonalActivity";

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_confirmPersonal_btn_confirm)
    Button btnNext;

    @InjectView(R.id.act_underwritingConfirm_layout_insurerPerson)
    LinearLayout layoutInsurerPerson;
    @InjectView(R.id.act_underwritingConfirm_layout_insurerCompany)
    LinearLayout layoutInsurerCompany;
    @InjectView(R.id.act_underwritingConfirm_layout_insuredPerson)
    LinearLayout layoutInsuredPerson;
    @InjectView(R.id.act_underwritingConfirm_layout_insuredCompany)
    LinearLayout layoutInsuredCompany;

    //车主与投保人或被保人一致时显示本模块
    @InjectView(R.id.act_underwritingConfirm_layout_carOwnerSame)
    LinearLayout layoutCarOwnerSame;
    @InjectView(R.id.act_underwritingConfirm_tv_carOwnerSame)
    TextView tvCarOwnerSame;
    //车主与被保人不同、显示本模块
    @InjectView(R.id.act_underwritingConfirm_layout_carOwnerInfo)
    LinearLayout layoutCarOwnerInfo;
    @InjectView(R.id.act_underwritingConfirm_tv_carOwnerName)
    TextView tvCarOwnerName;
    @InjectView(R.id.act_underwritingConfirm_tv_carOwnerType)
    TextView tvCarOwnerType;
    @InjectView(R.id.act_underwritingConfirm_tv_carOwnerCode)
    TextView tvCarOwnerCode;

    //被保人与投保人相同

    @InjectView(R.id.act_underwritingConfirm_layout_insuredSame)
    LinearLayout layoutInsuredSame;

    @InjectView(R.id.act_underwritingConfirm_layout_bill)
    LinearLayout layoutBill;

    @InjectView(R.id.billType_tv_confirm)
    TextView tvBillType;

    //验证码模块
    @InjectView(R.id.act_underwritingConfirm_layout_msgCode)
    LinearLayout layoutMsgCode;
    @InjectView(R.id.act_underwritingConfirm_tv_msgPhoneNum)
    TextView tvMsgPhoneNum;
    @InjectView(R.id.act_underwritingConfirm_edt_msgCode)
    EditText edtMsgCode;
    @InjectView(R.id.act_underwritingConfirm_btn_msgGetCode)
    Button btnMsgGetCode;

    /**
     * Created in init. Dismissing it, from any path, also cancels both underwriting request tags
     * and the queued poll through its dismiss listener.
     */
    ProgressDialog progressDialog;
    /**
     * Read as a long from the extras; sent as a string to carUnderGo and as a long to the code
     * request and the upload screen.
     */
    long offerCode;
    private Context context;
    private String point;	//投保积分
    private List<String> imgList;
    private String imgErrorMsg;
    /**
     * Failure code from the result query meaning the result is not ready yet; it schedules another
     * poll in 6 s instead of showing an error.
     */
    public final int RISK_RESULT_ING = 40000;
    /**
     * Failure code that opens the upload dialog with type 1, which hands the current orderCode to
     * the upload screen.
     */
    public final int RISK_RESULT_UPLOAD = 2008;

    /**
     * When this is 1, the confirm button never submits; every press opens the upload dialog with
     * type 2.
     */
    private int needUploadImg;	//保险公司是否需要上传验车照片  1-需要 0-不需要

    /**
     * Set by any result failure other than pending, and cleared only after manual underwriting
     * succeeds. While it is set, a confirm press with an unchanged code re-polls the order with
     * retryType 1 instead of submitting again.
     */
    private boolean underResultFail = false;//核保结果是否失败

    private CarInfoBean carInfoBean;
    String selectInsurer;
    InsuredBean applicantBean;
    InsuredBean insuredBean;
    String carOwnerCode;
    CarUsed billBean;
    /**
     * Filled from the carUnderGo response and used by every result query, manual underwriting and
     * type-1 upload. It is cleared after manual underwriting starts, so the next confirm submits
     * anew.
     */
    private String orderCode; //核保订单号
    //验证码
    private static final int REGISTER_MSG_TIMER_START = 0x01; //计时器开始
    private static final int REGISTER_MSG_TIMER_END = 0x02; //计时器结束
    /**
     * Counts down 60 000 ms in 1 000 ms steps and reports to mHandler, which updates the get-code
     * button.
     */
    private MyTimer mTimer;
    private String showTimer;
    /**
     * Main-thread handler used only to delay the next result poll. The runnable is removed on
     * progress dismissal and in onDestroy, so no poll fires after either.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            carUnderwrResult();
        }
    };
    /**
     * Read from the extras; decides whether the code section is shown and whether confirm
     * validates the code.
     */
    boolean isNeedMsgCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras bundle must be present, and applicantBean and insuredBean must be in it,
        // because init dereferences both without checks.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_underwriting_confirm);
        underResultFail = false;
        context = this;
        Bundle bundle = getIntent().getExtras();

        carInfoBean = (CarInfoBean) bundle.get("carInfoBean");
        offerCode = bundle.getLong("offerCode");
        selectInsurer = bundle.getString("selectInsurer");
        point = bundle.getString("point");

        insuredBean = (InsuredBean) bundle.getSerializable("insuredBean");
        applicantBean = (InsuredBean) bundle.getSerializable("applicantBean");
        billBean = (CarUsed) bundle.getSerializable("billBean");
        carOwnerCode = bundle.getString("carOwnerCode");
        isNeedMsgCode = bundle.getBoolean("isNeedMsgCode");

        // Unchecked cast; the list is not read here, only passed on unchanged to the upload
        // screen.
        imgList = (List<String>) bundle.getSerializable("imgList");
        imgErrorMsg = bundle.getString("errorMsg");
        needUploadImg = bundle.getInt("needUploadImg");
        // Created before init so that the get-code button, wired inside init, can start it.
        mTimer = new MyTimer(60000, 1000, mHandler);
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle(R.string.car_sure_info);

        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        // Paired with the toUpperCase call on every read of the code, so the case the user types
        // changes neither the comparisons nor the value sent.
        edtMsgCode.setTransformationMethod(new AllCapTransformationMethod());
        imgLeft.setOnClickListener(onClick);
        btnNext.setOnClickListener(onClick);


        //投保人信息
        if (applicantBean.type == Constants.OFFERCODE_PERSONAL) {
            initInsurerPerson();
        } else if (applicantBean.type == Constants.OFFERCODE_COMPANY) {
            initInsurerCompany();
        }
        // Phone and email views are looked up on the whole activity rather than inside a section;
        // a null or empty email is shown as blank.
        TextView tvInsurerMail = (TextView) findViewById(R.id.layout_underwriting_tv_mail);
        TextView tvInsurerPhone = (TextView) findViewById(R.id.layout_underwriting_tv_phone);

        tvInsurerPhone.setText(applicantBean.phone);
        tvInsurerMail.setText(StringUtil.isNull(applicantBean.email) ? "" : applicantBean.email);

        //被保险人信息
        //1、被保险人为车主 2、被保险人与投保人相同
        if (insuredBean.insuredIsOwner.equals("2")) {
            layoutInsuredSame.setVisibility(View.VISIBLE);
            layoutInsuredCompany.setVisibility(View.GONE);
            layoutInsuredPerson.setVisibility(View.GONE);
            insuredBean = applicantBean;
            // Because both fields now share one object, this assignment also sets
            // applicantBean.insuredIsOwner to "2".
            insuredBean.insuredIsOwner = "2";
        } else {
            //显示被保险人信息
            if (insuredBean.type == Constants.OFFERCODE_PERSONAL) {
                initInsuredPerson();
            } else if (insuredBean.type == Constants.OFFERCODE_COMPANY) {
                initInsuredCompany();
            }
        }
        setOwnerType();
        checkMsgCode();
        //发票信息
        if (billBean != null) {
            layoutBill.setVisibility(View.VISIBLE);
            tvBillType.setText(billBean.name);
        } else {
            layoutBill.setVisibility(View.GONE);
        }

        //核保进度条
        progressDialog = getProgress();
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancels by request tag, so closing the progress dialog also abandons a
                // submission or result query already in flight and drops the queued poll.
                GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_CAR_UNDER_GO);
                GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_CAR_UNDER_RESULT);
                handler.removeCallbacks(runnable);
            }
        });
    }

    //判断车主信息
    public void setOwnerType() {
        if (applicantBean.applicantIsOwner.equals("1")) {
            layoutCarOwnerInfo.setVisibility(View.GONE);
            layoutCarOwnerSame.setVisibility(View.VISIBLE);
            tvCarOwnerSame.setText("与投保人一致");
        } else if (insuredBean.insuredIsOwner.equals("1")) {
            layoutCarOwnerInfo.setVisibility(View.GONE);
            layoutCarOwnerSame.setVisibility(View.VISIBLE);
            tvCarOwnerSame.setText("与被保人一致");
        } else {
            layoutCarOwnerInfo.setVisibility(View.VISIBLE);
            layoutCarOwnerSame.setVisibility(View.GONE);
            if (carInfoBean != null) {
                // A personal owner gets the ID card label; any other type gets the unified social
                // credit code label.
                if (carInfoBean.carOwnerType == Constants.OFFERCODE_PERSONAL) {
                    tvCarOwnerType.setText("身份证号：");
                } else {
                    tvCarOwnerType.setText("统一社会信用代码:");
                }
                // lastName is preferred when it is non-empty; otherwise ownerName is shown.
                if (StringUtil.isNull(carInfoBean.lastName)) {
                    tvCarOwnerName.setText(carInfoBean.ownerName);
                } else {
                    tvCarOwnerName.setText(carInfoBean.lastName);
                }
                // The owner's code comes from the separate carOwnerCode extra, not from
                // carInfoBean.
                tvCarOwnerCode.setText(carOwnerCode);
            }
        }
    }

    //显示投保人信息
    private void initInsurerPerson() {
        layoutInsurerPerson.setVisibility(View.VISIBLE);
        layoutInsurerCompany.setVisibility(View.GONE);
        TextView tvInsurerName = (TextView) layoutInsurerPerson.findViewById(R.id.layout_underwritingPerson_tv_name);
        TextView tvInsurerCard = (TextView) layoutInsurerPerson.findViewById(R.id.layout_underwritingPerson_tv_card);
        TextView tvInsurerSex = (TextView) layoutInsurerPerson.findViewById(R.id.layout_underwritingPerson_tv_sex);
        TextView tvInsurerNation = (TextView) layoutInsurerPerson.findViewById(R.id.layout_underwritingPerson_tv_nation);
        TextView tvInsurerBirthday = (TextView) layoutInsurerPerson.findViewById(R.id.layout_underwritingPerson_tv_birthday);
        TextView tvInsurerAddress = (TextView) layoutInsurerPerson.findViewById(R.id.layout_underwritingPerson_tv_address);
        TextView tvInsurerOffice = (TextView) layoutInsurerPerson.findViewById(R.id.layout_underwritingPerson_tv_office);
        TextView tvInsurerStart = (TextView) layoutInsurerPerson.findViewById(R.id.layout_underwritingPerson_tv_start);
        tvInsurerName.setText(applicantBean.name);
        tvInsurerCard.setText(applicantBean.idcard);
        tvInsurerSex.setText(applicantBean.sex);
        tvInsurerNation.setText(applicantBean.nation);
        tvInsurerBirthday.setText(applicantBean.born);
        tvInsurerAddress.setText(applicantBean.address);
        tvInsurerOffice.setText(applicantBean.issued);
        // An open-ended document shows its start date followed by the long-term-valid text;
        // otherwise the start and end dates are joined with the same separator.
        if (applicantBean.isStill) {
            tvInsurerStart.setText(applicantBean.startDate + "一长期有效");
        } else {
            tvInsurerStart.setText(applicantBean.startDate + "一" + applicantBean.endDate);
        }
    }

    /**
     * A company applicant shows only its name and code; the personal fields stay in the hidden
     * layout.
     */
    private void initInsurerCompany() {
        layoutInsurerPerson.setVisibility(View.GONE);
        layoutInsurerCompany.setVisibility(View.VISIBLE);
        TextView tvName = (TextView) layoutInsurerCompany.findViewById(R.id.layout_underwritingCompany_tv_name);
        TextView tvCard = (TextView) layoutInsurerCompany.findViewById(R.id.layout_underwritingCompany_tv_card);
        tvName.setText(applicantBean.name);
        tvCard.setText(applicantBean.idcard);
    }

    /**
     * Same ids as the applicant company section, scoped to the insured layout so that the
     * insured's copy is filled.
     */
    private void initInsuredCompany() {
        layoutInsuredPerson.setVisibility(View.GONE);
        layoutInsuredCompany.setVisibility(View.VISIBLE);
        TextView tvName = (TextView) layoutInsuredCompany.findViewById(R.id.layout_underwritingCompany_tv_name);
        TextView tvCard = (TextView) layoutInsuredCompany.findViewById(R.id.layout_underwritingCompany_tv_card);
        tvName.setText(insuredBean.name);
        tvCard.setText(insuredBean.idcard);
    }

    private void initInsuredPerson() {
        layoutInsuredPerson.setVisibility(View.VISIBLE);
        layoutInsuredCompany.setVisibility(View.GONE);
        TextView tvInsuredName = (TextView) layoutInsuredPerson.findViewById(R.id.layout_underwritingPerson_tv_name);
        TextView tvInsuredCard = (TextView) layoutInsuredPerson.findViewById(R.id.layout_underwritingPerson_tv_card);
        TextView tvInsuredSex = (TextView) layoutInsuredPerson.findViewById(R.id.layout_underwritingPerson_tv_sex);
        TextView tvInsuredNation = (TextView) layoutInsuredPerson.findViewById(R.id.layout_underwritingPerson_tv_nation);
        TextView tvInsuredBirthday = (TextView) layoutInsuredPerson.findViewById(R.id.layout_underwritingPerson_tv_birthday);
        TextView tvInsuredAddress = (TextView) layoutInsuredPerson.findViewById(R.id.layout_underwritingPerson_tv_address);
        TextView tvInsuredOffice = (TextView) layoutInsuredPerson.findViewById(R.id.layout_underwritingPerson_tv_office);
        TextView tvInsuredStart = (TextView) layoutInsuredPerson.findViewById(R.id.layout_underwritingPerson_tv_start);
        tvInsuredName.setText(insuredBean.name);
        tvInsuredCard.setText(insuredBean.idcard);
        tvInsuredSex.setText(insuredBean.sex);
        tvInsuredNation.setText(insuredBean.nation);
        tvInsuredBirthday.setText(insuredBean.born);
        tvInsuredAddress.setText(insuredBean.address);
        tvInsuredOffice.setText(insuredBean.issued);
        if (insuredBean.isStill) {
            tvInsuredStart.setText(insuredBean.startDate + "一长期有效");
        } else {
            tvInsuredStart.setText(insuredBean.startDate + "一" + insuredBean.endDate);
        }
    }

    /**
     * The get-code listener is attached only when a code is required. The number shown is the
     * applicant's, and getCode reads it back from this TextView.
     */
    private void checkMsgCode() {
        if (isNeedMsgCode) {
            layoutMsgCode.setVisibility(View.VISIBLE);
            btnMsgGetCode.setOnClickListener(onClick);
            tvMsgPhoneNum.setText(applicantBean.phone);
        } else {
            layoutMsgCode.setVisibility(View.GONE);
        }
    }

    OnClickEvent onClick = new OnClickEvent() {

        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_confirmPersonal_btn_confirm:
                    // The upload check comes first, so with needUploadImg 1 neither validation nor
                    // any request runs.
                    if (needUploadImg == 1) {
                        showUploadImgDialog(2, "提交核保失败：该车核保需提交验车照片，请上传验车照片");
                    } else {
                        // Retry after a failed result: if the box still holds lastCode, the same
                        // order is polled from queryCount 0, and its first query then sends
                        // retryType 1. No new submission is made.
                        if (underResultFail && lastCode.toUpperCase().equals(edtMsgCode.getText().toString().toUpperCase())) {
                            progressDialog.showProgress("正在为您核保，请您耐心等候");
                            queryCount = 0;
                            carUnderwrResult();
                        } else {
                            // Validation runs only on the paths that are not retries. An empty
                            // code or one whose length is not 6 shows a toast, and break leaves
                            // the switch without sending anything.
                            if (isNeedMsgCode) {
                                String msgCode = edtMsgCode.getText().toString().toUpperCase();
                                if (StringUtil.isNull(msgCode)) {
                                    ToastUtil.showShort(context, "请输入验证码");
                                    break;
                                } else if (msgCode.length() != 6) {
                                    ToastUtil.showShort(context, "请正确输入验证码");
                                    break;
                                }
                            }
                            // An existing order with an unchanged code is polled again. A changed
                            // code, or no order yet, starts a fresh submission that records the
                            // new lastCode.
                            if (!StringUtil.isNull(orderCode) && lastCode.toUpperCase().equals(edtMsgCode.getText().toString().toUpperCase())) {
                                progressDialog.showProgress("正在为您核保，请您耐心等候");
                                queryCount = 0;
                                carUnderwrResult();
                            } else {
                                carUnderwrGo();
                            }
                        }
                    }
                    break;
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_underwritingConfirm_btn_msgGetCode:
                    // The phone comes from the displayed text, so it is always the applicant's
                    // phone set in checkMsgCode.
                    getCode(tvMsgPhoneNum.getText().toString());
                    edtMsgCode.requestFocus();
                    edtMsgCode.setFocusable(true);
                    break;
            }
        }
    };

    /**
     * A START message carries the remaining milliseconds in obj. For example, 59 000 / 1 000 shows
     * "59s". END re-enables the button with its normal background.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REGISTER_MSG_TIMER_START:
                    showTimer = "" + (Long.parseLong(msg.obj.toString()) / 1000);
                    btnMsgGetCode.setText(showTimer + "s");
                    break;
                case REGISTER_MSG_TIMER_END:
                    btnMsgGetCode.setText("重新获取");
                    btnMsgGetCode.setEnabled(true);
                    btnMsgGetCode.setBackground(context.getResources().getDrawable(R.drawable.shap_corners_getcode));
                    break;
            }
        }
    };

    /**
     * An empty phone or a failed check only shows a toast. Since | does not short-circuit,
     * checkMobile runs even when the length is below 11. The countdown starts and the button is
     * disabled before the request, and a failed request calls reSetTimer so the user can retry at
     * once.
     */
    private void getCode(String phone) {
        if (phone.isEmpty()) {
            ToastUtil.showShort(context, "请输入手机号");
        } else if ((phone.length() < 11) | !CheckUtil.checkMobile(phone)) {
            ToastUtil.showShort(context, "请输入正确的手机号");
        } else {
            mTimer.start();
            btnMsgGetCode.setEnabled(false);
            btnMsgGetCode.setBackground(context.getResources().getDrawable(R.drawable.shap_corners_getcode_enable));
            // The request is built from offerCode and the two beans; the phone argument serves
            // only for the checks above.
            OrderHttpImp.getInsurerVerifyCode(offerCode, insuredBean, applicantBean, new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    ToastUtil.showShort(context, "发送验证码成功");
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    ActivityManager.getInstance().checkAgentBlocking(context, false, code, errMsg);
                    reSetTimer();
                }
            });
        }
    }

    /**
     * Stops the countdown and restores the button text, background and enabled state, the same way
     * the END message does.
     */
    private void reSetTimer() {
        mTimer.cancel();
        btnMsgGetCode.setText("重新获取");
        btnMsgGetCode.setBackground(context.getResources().getDrawable(R.drawable.shap_corners_getcode));
        btnMsgGetCode.setEnabled(true);
    }

    /**
     * Type 2 (photos required before submission) passes all submission inputs plus the typed code
     * with fromType 10001. Any other type passes only orderCode with fromType 10000, so the upload
     * screen can attach to the existing order.
     */
    private void startUploadImgAct(int type) {
        Intent intent = new Intent(context, UploadImgAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("imgList", (Serializable) imgList);
        if (type == 2) {
            bundle.putString("errorMsg", imgErrorMsg);
            bundle.putSerializable("carInfoBean", carInfoBean);
            bundle.putLong("offerCode", offerCode);
            bundle.putString("selectInsurer", selectInsurer);
            bundle.putSerializable("carOwnerCode", carOwnerCode);
            bundle.putSerializable("insuredBean", insuredBean);
            bundle.putSerializable("applicantBean", applicantBean);
            bundle.putSerializable("billBean", billBean);
            bundle.putSerializable("msgCode", edtMsgCode.getText().toString().toUpperCase());
            bundle.putInt("fromType", 10001);
        } else {
            bundle.putInt("fromType", 10000);
            bundle.putString("orderCode", orderCode);
        }
        intent.putExtras(bundle);
        ActivityManager.getInstance().startActivity(context, UploadImgAct.class, bundle);
    }

    /**
     * Holds the upper-cased code sent with the latest submission; confirm compares the box with it
     * to choose between re-polling and resubmitting.
     */
    String lastCode = ""; //检查验证码一致

    //第一步核保
    private void carUnderwrGo() {
        lastCode = edtMsgCode.getText().toString().toUpperCase();
        progressDialog.showProgress("正在为您核保，请您耐心等候");

        // The arguments passed as null or 0 are ones this screen does not supply; the code is
        // upper-cased to match lastCode.
        CarHttpImp.carUnderGo(carInfoBean.carNo, carInfoBean.ownerName, carInfoBean, null, String.valueOf(offerCode), selectInsurer, null, null,
                String.valueOf(carInfoBean.carOwnerType), carOwnerCode, applicantBean, insuredBean, edtMsgCode.getText().toString().toUpperCase(),
                null, null, 0, new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        UnderwrBean underwrBean = (UnderwrBean) response;
                        orderCode = underwrBean.orderCode;
                        carUnderwrResult();
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        // Dismissing the dialog also cancels the request tags, and the error code
                        // is then handed to checkAgentBlocking for handling.
                        progressDialog.dismiss();
                        ActivityManager.getInstance().checkAgentBlocking(context, false, code, errMsg);
                    }
                });

    }

    /**
     * Counts result queries in the current polling run; it is reset to 0 on timeout and before
     * each re-poll started from the confirm button.
     */
    int queryCount = 0;

    //核保结果
    private void carUnderwrResult() {
        queryCount++;
        if (queryCount > 15) {//超时
            queryCount = 0;
            progressDialog.dismiss();
            showFailDialog("核保超时，请稍后重试！");
            return;
        }

        int retryType = 0;
        // Because counts above 15 have already returned, queryCount % 15 == 1 holds only for the
        // first query of a run. retryType 1 is therefore sent once per run, and only after an
        // earlier failure.
        if (queryCount % 15 == 1 && underResultFail) {//第一次 且失败
            retryType = 1;
        }
        CarHttpImp.carUnderResult(carInfoBean.carNo, orderCode, retryType, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // Skips all UI work if the activity is already finishing when the response
                // arrives.
                if (!ConfirmInfoActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                    //通知订单列表
                    EventBus.getDefault().post(new EOrderListChange(true));

                    OrderSuccessBean orderBean = (OrderSuccessBean) response;
                    LogUtil.e(TAG, orderBean.toString());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderBean", orderBean);
                    bundle.putString("point", point);
                    ActivityManager.getInstance().startActivity(context, OrderSureActivity.class, bundle);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // A pending result keeps the progress dialog open and reposts the same runnable,
                // which calls this method again and increments queryCount.
                if (code == RISK_RESULT_ING) {//正在核保
                    handler.postDelayed(runnable, 6000);
                } else {
                    progressDialog.dismiss();
                    // Set before any dialog, so the next confirm press with the same code takes
                    // the re-poll path.
                    underResultFail = true;
                    // Code -1 only shows the message as a toast, without offering manual
                    // underwriting or upload.
                    if (code == -1) {
                        ToastUtil.showShort(context, errMsg);
                    } else if (code == RISK_RESULT_UPLOAD) {
                        showUploadImgDialog(1, errMsg);
                    } else {
                        showFailDialog(errMsg);
                    }
                }
            }
        });
    }

    /**
     * Reached only from the fail dialog's positive button. Success clears underResultFail and,
     * after the bundle is built, orderCode, so the next confirm submits a fresh order. Failure
     * code 40001 opens the order detail screen with the returned data under "code".
     */
    private void artificialUnderwriting() {
        OrderHttpImp.artificialUnderwriting(orderCode, null, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object response) {
                underResultFail = false;

                progressDialog.dismiss();
                //通知订单列表
                EventBus.getDefault().post(new EOrderListChange(true));

                ArtificialBean bean = (ArtificialBean) response;
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", orderCode);
                bundle.putSerializable("artificial", bean);
                ActivityManager.getInstance().startActivity(context, ArtificialUnderwritingActivity.class, bundle);
                orderCode = "";
            }

            @Override
            public void onFailure(int code, String errMsg, String data) {
                progressDialog.dismiss();
                if (code == 40001) {//跳转订单详情
                    LogUtil.e(TAG, errMsg);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("code", data);
                    ActivityManager.getInstance().startActivity(context, OrderDetailAct.class, bundle);
                } else {
                    ToastUtil.showShort(context, errMsg);
                }
            }
        });
    }

    private void showFailDialog(String errMsg) {
        if (!ConfirmInfoActivity.this.isFinishing()) {
            // Records an analytics event each time the failure dialog is shown.
            MobclickAgent.onEvent(context, "20026");
            new WAlertDialog.Builder(context)
                    .setMessage(errMsg)
                    .setPositiveButton("人工核保", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            progressDialog.showProgress("正在为您转入人工核保，请稍等...");
                            artificialUnderwriting();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * type is passed through unchanged to startUploadImgAct: 2 from the confirm button, 1 from a
     * result failure.
     */
    private void showUploadImgDialog(final int type, String errMsg) {
        new WAlertDialog.Builder(context)
                .setMessage(errMsg)
                .setCancel(false)
                .setPositiveButton("上传影像", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startUploadImgAct(type);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the cancellation done on dialog dismissal, covering a screen closed while the
        // dialog is still open.
        GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_CAR_UNDER_GO);
        GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_CAR_UNDER_RESULT);
        handler.removeCallbacks(runnable);
    }

    //关闭所有页面
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backHome(BackHomeBean bean) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records an analytics event each time the screen comes to the front.
        MobclickAgent.onEvent(context, "20008");
    }
}
