/*
 * Collects the applicant, insured and vehicle-owner identity details, plus invoice and
 * policy-delivery choices, for one quoted vehicle. It then submits an underwriting request and
 * polls until a result comes back. onCreate reads the intent extras, and init fills the form from
 * a previous check result or from renewal data. getConfigData loads the insurer entry and the
 * delivery configuration; setBillData uses the configuration to build the invoice and delivery
 * sections. On confirm, checkInput rebuilds applicantBean, insuredBean and mDeliveryExpress from
 * the views. next then either submits through carUnderwrGo or, when the JSON snapshots from the
 * last submission still match, only re-queries through carUnderwrResult. recognitionInsurer routes
 * camera and OCR results, and isEditedPolicyFragment with isSetValue guards applicant edits once
 * invoice data has been entered.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.bean.AddressInfoBean;
import com.ixrono.app.datacenter.bean.ArtificialBean;
import com.ixrono.app.datacenter.bean.CalSelInsurerBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CheckResultBean;
import com.ixrono.app.datacenter.bean.DeliveryInfoBean;
import com.ixrono.app.datacenter.bean.InsuredBean;
import com.ixrono.app.datacenter.bean.InsurerCompany;
import com.ixrono.app.datacenter.bean.InsurerCompanyBean;
import com.ixrono.app.datacenter.bean.OrderBean;
import com.ixrono.app.datacenter.bean.RelationConfigBean;
import com.ixrono.app.datacenter.bean.RelationDeliveryConfig;
import com.ixrono.app.datacenter.bean.RenewalPrivyInfo;
import com.ixrono.app.datacenter.bean.UnderwrBean;
import com.ixrono.app.datacenter.bean.WebSiteBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.bean.eventbus.EOrderListChange;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.HttpResultCallback2;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.tab.order.OrderDetailAct;
import com.ixrono.app.tab.order.UploadImgAct;
import com.ixrono.app.tab.zone.AddressInfoAct;
import com.ixrono.app.ui.wight.BottomSingleDialog;
import com.ixrono.app.ui.wight.ClearEditText;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.ui.wight.ServiceCarDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.wheel.Common;
import com.ixrono.app.utils.AllCapTransformationMethod;
import com.ixrono.app.utils.AssetsUtil;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.FileUtil;
import com.ixrono.app.utils.InputToolUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;
import com.ixrono.app.utils.UpLoadImageUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Form screen for underwriting entry. The applicant and insured sections each include the same
 * person and company sub-layouts, so their inner views share child ids. For that reason those
 * inner views are not injected; the show*Layout methods look them up inside the right parent each
 * time a section is shown.
 */
public class EnteringInfoActivity extends BaseActivity {

    public static final String TAG = EnteringInfoActivity.class.getSimpleName();
    @InjectView(R.id.group_delivery_type)
    RadioGroup group_delivery_type;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.common_control_right_iv)
    ImageView imgRight;
    @InjectView(R.id.act_enterInfo_insuredType_layout)
    RelativeLayout layoutInsuredType;
    @InjectView(R.id.act_enterInfo_tv_type_insurer)
    TextView tvInsurerType;
    @InjectView(R.id.act_enterInfo_layout_insurer_person)
    LinearLayout layoutInsurerPerson;
    @InjectView(R.id.act_enterInfo_layout_insurer_company)
    LinearLayout layoutInsurerCompany;
    @InjectView(R.id.act_enterInfo_tv_type_insured)
    TextView tvInsuredType;
    @InjectView(R.id.act_enterInfo_layout_insured_person)
    LinearLayout layoutInsuredPerson;
    @InjectView(R.id.act_enterInfo_layout_insured_company)
    LinearLayout layoutInsuredCompany;
    @InjectView(R.id.act_enterInfo_carOwnerName_layout)
    RelativeLayout layoutOwnerName;
    @InjectView(R.id.act_enterInfo_insuredSame_iv)
    ImageView imgInsuredSameKey;
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    /**
     * Insured views found by showInsuredPersonLayout. They stay null until that method runs. The
     * detail, validity and nation views are only looked up when areaCode is 110000.
     */
    LinearLayout layoutInsuredPersonDetail;
    RelativeLayout layoutInsuredRecBack;
    RelativeLayout layoutInsuredRecPositive;
    RelativeLayout layoutInsuredLayoutEndTime;
    @InjectView(R.id.act_enterInfo_edt_mail)
    ClearEditText edtContactMail;
    ClearEditText edtInsuredIDNum;
    ClearEditText edtInsuredName;
    ClearEditText edtInsuredAddress;
    ClearEditText edtInsuredOffice;
    ClearEditText edtInsuredCompanyName;
    ClearEditText edtInsuredCompanyCode;
    TextView tvInsuredNation;
    TextView tvInsuredStartTime;

    /**
     * Long-term validity toggles. When one is selected, its end-date row is hidden and checkInput
     * stores isStill true with an empty endDate instead of requiring an end date.
     */
    ImageView imgInsuredLongTerm;
    ImageView imgInsurerLongTerm;
    /**
     * Applicant views found by showInsurerPersonLayout and showInsurerCompanyLayout. The company
     * ones remain null until the company layout has been shown once, which is why clearAllFoucus
     * checks them for null.
     */
    LinearLayout layoutInsurerPersonDetail;
    RelativeLayout layoutInsurerRecBack;
    RelativeLayout layoutInsurerRecPositive;
    RelativeLayout layoutInsurerLayoutEndTime;
    TextView tvInsuredEndTime;
    ClearEditText edtInsurerCompanyName;
    ClearEditText edtInsurerCompanyCode;
    ClearEditText edtInsurerName;
    ClearEditText edtInsurerIDNum;
    ClearEditText edtInsurerAddress;
    ClearEditText edtInsurerOffice;
    TextView tvInsurerNation;
    TextView tvInsurerStartTime;
    TextView tvInsurerEndTime;
    @InjectView(R.id.act_enterInfo_cardNum_layout)
    RelativeLayout layoutCardNum;
    @InjectView(R.id.act_enterInfo_et_carOwnerName)
    ClearEditText etOwnerName;
    @InjectView(R.id.act_enterInfo_edt_carOwnerIDNum)
    ClearEditText edtOwnerIDCard;
    @InjectView(R.id.act_enterInfo_recOwner_tv)
    TextView tvRecOwner;
    @InjectView(R.id.act_enterInfo_edt_phoneNum)
    ClearEditText edtContactPhoneNum;
    @InjectView(R.id.act_enter_sure)
    Button btnSure;
    @InjectView(R.id.act_enterInfo_ownerSame_iv)
    ImageView imgOwnerSameKey;
    /**
     * Kept so showDatePickDlg can refuse to open a second picker while one is still showing.
     */
    DatePickerDialog datePickerDialog;
    /**
     * Built once by showPrompDialog and then re-shown on later calls.
     */
    WAlertDialog.Builder builder;
    private CarInfoBean carInfoBean;
    private long offerCode;
    private Context context;
    private Bundle bundle;
    private ProgressDialog progressDialog;
    /**
     * Values passed to showDatePickDlg. The first pair tells it which date is being picked; the
     * second pair tells it whose ID card the date belongs to.
     */
    private final int TYPE_START_TIME = 101;
    private final int TYPE_END_TIME = 102;
    private final int TYPE_INSURER = 201;
    private final int TYPE_INSURED = 202;
    /**
     * Validity dates as yyyy-MM-dd strings. They are filled by the date picker, by back-of-card
     * OCR or by cached data. An empty string means nothing was chosen, and checkInput rejects an
     * empty start date.
     */
    String insurerStartTime = "";
    String insurerEndTime = "";
    String insuredStartTime = "";
    String insuredEndTime = "";
    /**
     * Whose ID card the next camera result belongs to: 0 applicant, 1 insured, 2 vehicle owner.
     * The click handlers set it before launching the camera, and parseIDCardFront and
     * parseIDCardBack read it when OCR returns, possibly much later.
     */
    private int recognitionInsurer = 0;
    private final static int REQUEST_CODE_CAMERA = 102;
    private final static int REQUEST_CODE_ADDRESS = 103;
    /**
     * JSON array of CalSelInsurerBean items from the extras. getInsureType parses it to decide
     * which policy sections to show, and it is also passed unchanged to the submission and upload
     * screens.
     */
    private String selectInsurer;
    /**
     * Loaded from assets in init before showInsurerPersonLayout runs, because the 110000 branch
     * there reads index 0 as the default nation.
     */
    private List<String> nationList;
    /**
     * Index 0 holds the personal label and index 1 the company label. The type TextViews are
     * compared with these strings to recover which picker index is currently selected.
     */
    private List<String> strTypes = new ArrayList<>();
    private FragmentManager mMnanager;
    private EnteringInfoPolicyFragment mFragment;
    /**
     * Owner ID number that is actually submitted. checkInput sets it, either from the applicant
     * when the owner is the same person or from the owner field.
     */
    private String carOwnerCode;//车主证件号码
    /**
     * Names from mRelationConfig.organizationList in the same order. A picker index therefore maps
     * straight back to organizationList.
     */
    private List<String> webSiteList = new ArrayList<String>();
    /**
     * A single instance reused across submissions. checkInput overwrites its fields each time, and
     * its JSON is one of the snapshots compared by checkLastEquals.
     */
    DeliveryInfoBean mDeliveryExpress = new DeliveryInfoBean();
    /**
     * Per-policy support statuses from the delivery configuration. 3 shows both radio options, 2
     * only the paper one, 1 only the mail one, and anything else hides that policy row.
     */
    private int mEfcPolicySupportStatus;
    private int mBizPolicySupportStatus;
    /**
     * Holds the code of the selected delivery config, not its list index. Code 1 takes the outlet
     * branch in checkInput, setDeliverySelectData and selectDeliveryOrWebSite; any other code uses
     * the user's own address.
     */
    private int mDeliveryConfigsDefaultSelect;
    private int mBizPolicyDefaultSelect;
    private int mEfcPolicyDefaultSelect;
    private List<RelationDeliveryConfig> mDeliveryConfigs;
    private WebSiteBean mWebSiteBean;
    /**
     * User delivery address. It is seeded from userDelivery in setBillData and replaced from the
     * address screen result in onActivityResult.
     */
    private DeliveryInfoBean mAddressBean;
    private RenewalPrivyInfo privyInfo;
    /**
     * Replaced by fresh instances at the start of every checkInput. When the insured is marked the
     * same as the applicant, insuredBean ends up referring to the same object as applicantBean.
     */
    InsuredBean insuredBean = new InsuredBean();
    InsuredBean applicantBean = new InsuredBean();
    private int fromType;
    /**
     * When 1, next always asks for inspection photos before anything is submitted.
     */
    private int needUploadImg;
    private CheckResultBean checkResultBean;
    /**
     * Image URLs from a previous check result, handed to UploadImgAct.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Order returned by an automatic submission. While it is non-empty and the form is unchanged,
     * next only re-queries. artificialUnderwriting clears it so the following confirm submits
     * again.
     */
    String orderCode;
    /**
     * Special-invoice details received from the invoice fragment's sure callback. checkInput
     * copies them into mDeliveryExpress only for a company applicant with invoice type 3.
     */
    private String mCompanyAddress;
    private String mCompanyPhone;
    private String mBankName;
    private String mBankNumber;
    /**
     * Set whenever a result query ends with a code other than 40000, and cleared after a manual
     * underwriting request succeeds. While set, next prefers a re-query, and the first query of
     * that run sends retryType 1.
     */
    private boolean underResultFail = false;
    // 上次核保提交的信息，用于判断是否只需重新查询
    private String lastOwnerName = "";
    /**
     * Empty until the first carUnderwrGo call. Because a bean's JSON is never an empty string,
     * checkLastEquals returns false before any submission has been made.
     */
    private String lastOwnerCode = "";
    private String lastApplicationStr = "";
    private String lastInsuredBeanStr = "";
    private String lastDeliveryInfoStr = "";

    /**
     * Fires two independent requests whose callbacks can arrive in either order. The insurer list
     * only sets mSelectCompany, which the confirm handler and next read for the
     * manual-underwriting shortcuts; if the request fails, mSelectCompany stays null and those
     * shortcuts are skipped. The configuration response drives setBillData; if it fails, the
     * invoice and delivery sections keep their layout defaults.
     */
    private void getConfigData() {

        CarHttpImp.getInsureComListByCity(context, areaCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                InsurerCompanyBean insurerCompanyBean = (InsurerCompanyBean) response;
                List<InsurerCompany> insureCompanyList = insurerCompanyBean.insurerList;
                for (InsurerCompany itemBean : insureCompanyList) {
                    // The first insurer whose code equals prvId is taken.
                    if (itemBean.insurerCode.equals(prvId)) {
                        mSelectCompany = itemBean;
                        break;
                    }
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e(TAG, "获取保险公司列表失败");
            }
        });
        CarHttpImp.getDeliveryConfig(context, areaCode, prvId, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                mRelationConfig = (RelationConfigBean) response;
                setBillData();
            }

            @Override
            public void onFailure(int code, String errMsg) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated views pick up the theme.
        setTheme(R.style.EnterInfo);
        setContentView(R.layout.act_enter_info);
        context = this;
        bundle = getIntent().getExtras();
        carInfoBean = (CarInfoBean) bundle.get("carInfoBean");
        checkResultBean = (CheckResultBean) bundle.get("checkResultBean");
        selectInsurer = bundle.getString("selectInsurer");
        offerCode = bundle.getLong("offerCode");
        fromType = bundle.getInt("fromType");
        needUploadImg = bundle.getInt("needUploadImg");
        // areaCode and prvId must be read before init. showInsurerPersonLayout calls
        // areaCode.equals, and getConfigData sends both values.
        areaCode = bundle.getString("areaCode");
        prvId = bundle.getString("prvId");
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        strTypes.add(Constants.OFFERCODE_PERSONAL_DESC);
        strTypes.add(Constants.OFFERCODE_COMPANY_DESC);
        setTopBarTitle(R.string.car_enter_info);
        showTopBarLeftImg(imgLeft);

        imgLeft.setImageResource(R.mipmap.icon_back);
        showTopBarRightImg(imgRight, R.mipmap.icon_service);
        imgRight.setOnClickListener(onClick);
        imgLeft.setOnClickListener(onClick);
        btnSure.setOnClickListener(onClick);
        imgInsuredSameKey.setOnClickListener(onClick);
        // The insured starts out the same as the applicant, so no insured sub-layout is shown
        // until the toggle is cleared.
        imgInsuredSameKey.setSelected(true);
        tvInsurerType.setOnClickListener(onClick);
        tvInsuredType.setOnClickListener(onClick);
        tvRecOwner.setOnClickListener(onClick);
        imgOwnerSameKey.setOnClickListener(onClick);
        // The owner starts out different from the applicant, so the owner name and ID rows stay
        // visible.
        imgOwnerSameKey.setSelected(false);
        tvMailType.setOnClickListener(onClick);
        tvAddAddress.setOnClickListener(onClick);
        edtOwnerIDCard.setTransformationMethod(new AllCapTransformationMethod());
        tv_bill_type.setOnClickListener(onClick);
        nationList = AssetsUtil.getNationList(context);
        showInsurerPersonLayout();

        // A previous check result with an applicant wins over renewal data; only one of the two is
        // applied.
        if (checkResultBean != null && checkResultBean.applicant != null) {
            setCacheInfo();//老的投保人信息
        } else if (GDApplication.renewalInfo != null) {
            setXbInfo();//续保带入的信息
        }
        clearEdtFocus();

        progressDialog = getProgress();
        // Dismissing the progress dialog, whether the user does it or the code does, cancels any
        // pending submit or result request by its tag and removes a scheduled poll. Closing the
        // dialog therefore stops the polling loop.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_CAR_UNDER_GO);
                GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_CAR_UNDER_RESULT);
                handler.removeCallbacks(runnable);
            }
        });
        setCarOwnerInfo();
        // 获取保险公司列表及邮寄配置数据
        getConfigData();
    }

    /**
     * Shows the personal applicant section and rebinds the applicant name, ID and detail fields to
     * it. Text already in those fields is kept. It is called again after renewal restores and type
     * switches; each call replaces the listeners rather than adding more. Area 110000 also shows
     * address, nation, issuing office and validity fields, and changes the phone hint.
     */
    private void showInsurerPersonLayout() {
        layoutInsurerPerson.setVisibility(View.VISIBLE);
        layoutInsurerCompany.setVisibility(View.GONE);
        tvInsurerType.setText(strTypes.get(0));
        edtInsurerName = (ClearEditText) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_edt_name);
        edtInsurerIDNum = (ClearEditText) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_edt_IDCardNum);
        edtInsurerIDNum.setTransformationMethod(new AllCapTransformationMethod());
        layoutInsurerPersonDetail = (LinearLayout) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_detailInfo_layout);
        layoutInsurerRecPositive = (RelativeLayout) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_camera_recP);
        layoutInsurerRecBack = (RelativeLayout) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_camera_recB);
        layoutInsurerRecPositive.setOnClickListener(applicationOnclick);
        layoutInsurerRecBack.setOnClickListener(applicationOnclick);
        if (areaCode.equals("110000")) {
            edtContactPhoneNum.setHint("用于接收验证码");
            layoutInsurerPersonDetail.setVisibility(View.VISIBLE);
            edtInsurerAddress = (ClearEditText) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_edt_address);
            tvInsurerNation = (TextView) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_tv_nation);
            tvInsurerNation.setText(nationList.get(0));
            edtInsurerOffice = (ClearEditText) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_edt_office);
            tvInsurerStartTime = (TextView) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_tv_startTime);
            layoutInsurerLayoutEndTime = (RelativeLayout) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_layout_endTime);
            tvInsurerEndTime = (TextView) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_tv_endTime);
            imgInsurerLongTerm = (ImageView) layoutInsurerPerson.findViewById(R.id.layout_infoPerson_img_longTerm);
            tvInsurerStartTime.setOnClickListener(applicationOnclick);
            tvInsurerNation.setOnClickListener(applicationOnclick);
            tvInsurerEndTime.setOnClickListener(applicationOnclick);
            imgInsurerLongTerm.setOnClickListener(applicationOnclick);
        } else {
            edtContactPhoneNum.setHint("请输入手机号码");
            layoutInsurerPersonDetail.setVisibility(View.GONE);
        }
        // When focus leaves the name field, the name is compared with the owner fields, which can
        // clear the owner-same toggle. The owner recognition button is then refreshed.
        edtInsurerName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edtInsurerName.setClearDrawableVisible(false);
                    checkApplicationOwner(edtInsurerName.getText().toString().trim(), edtInsurerIDNum.getText().toString().trim());
                    showOwnerRecImg();
                } else {
                    // The clear icon is shown only when the trimmed text is non-empty.
                    boolean isShowClear = edtInsurerName.getText().toString().trim().length() < 1 ? false : true;
                    edtInsurerName.setClearDrawableVisible(isShowClear);
                }
            }
        });

        // getText stores the name as it was before the edit. showPolicyDialog restores that value
        // if the user cancels the invoice warning.
        edtInsurerName.setICustomTextWatcher(new ClearEditText.ICustomTextWatcher() {
            @Override
            public void getText(String text) {
                beforeChangePersonName = text;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change goes through showPolicyDialog with change type 1. Once invoice
                // data has been edited, this raises the warning; otherwise changeAPInfo resets the
                // invoice type to personal mail and refocuses the name field.
                showPolicyDialog(Constants.OFFERCODE_PERSONAL, false, false, 1);
            }
        });

        // When focus leaves the ID field, it runs the owner comparison and then checks whether the
        // insured ID matches, which may offer to mark the insured as the same person.
        edtInsurerIDNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edtInsurerIDNum.setClearDrawableVisible(false);
                    checkApplicationOwner(edtInsurerName.getText().toString().trim(), edtInsurerIDNum.getText().toString().trim());
                    losePointApplicationPerson();
                } else {
                    boolean isShowClear = edtInsurerIDNum.getText().toString().length() < 1 ? false : true;
                    edtInsurerIDNum.setClearDrawableVisible(isShowClear);
                }
            }
        });

    }

    /**
     * Company counterpart of showInsurerPersonLayout. Company applicants get no detail fields in
     * any area, and the phone hint is always the generic one. The code field displays in upper
     * case, and checkInput upper-cases it again before validating.
     */
    private void showInsurerCompanyLayout() {
        edtContactPhoneNum.setHint("请输入手机号码");
        layoutInsurerCompany.setVisibility(View.VISIBLE);
        layoutInsurerPerson.setVisibility(View.GONE);
        tvInsurerType.setText(strTypes.get(1));
        edtInsurerCompanyName = (ClearEditText) layoutInsurerCompany.findViewById(R.id.layout_infoCompany_edt_name);
        edtInsurerCompanyCode = (ClearEditText) layoutInsurerCompany.findViewById(R.id.layout_infoCompany_edt_code);
        edtInsurerCompanyCode.setTransformationMethod(new AllCapTransformationMethod());
        edtInsurerCompanyName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edtInsurerCompanyName.setClearDrawableVisible(false);
                    // Unlike the personal fields, the company values are passed without trimming.
                    checkApplicationOwner(edtInsurerCompanyName.getText().toString(), edtInsurerCompanyCode.getText().toString());
                } else {
                    boolean isShowClear = edtInsurerCompanyName.getText().toString().trim().length() < 1 ? false : true;
                    edtInsurerCompanyName.setClearDrawableVisible(isShowClear);
                }
            }
        });
        // The company name and code watchers share showPolicyDialog. Change type 1 (name) or 2
        // (code) decides which field is restored on cancel or focused on confirm.
        edtInsurerCompanyName.setICustomTextWatcher(new ClearEditText.ICustomTextWatcher() {
            @Override
            public void getText(String text) {
                beforeChangeCompanyName = text;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPolicyDialog(Constants.OFFERCODE_COMPANY, false, false, 1);
            }
        });
        edtInsurerCompanyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edtInsurerCompanyCode.setClearDrawableVisible(false);
                    checkApplicationOwner(edtInsurerCompanyName.getText().toString(), edtInsurerCompanyCode.getText().toString());
                    losePointApplicationCompany();
                } else {
                    boolean isShowClear = edtInsurerCompanyCode.getText().toString().trim().length() < 1 ? false : true;
                    edtInsurerCompanyCode.setClearDrawableVisible(isShowClear);
                }
            }
        });
        edtInsurerCompanyCode.setICustomTextWatcher(new ClearEditText.ICustomTextWatcher() {
            @Override
            public void getText(String text) {
                beforeChangeCompanyCode = text;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPolicyDialog(Constants.OFFERCODE_COMPANY, false, false, 2);
            }
        });
    }

    /**
     * Only ever clears the owner-same toggle; it never sets it. If the toggle is on and a
     * non-empty owner name differs from the given name, or a non-empty owner ID differs from the
     * given ID, the toggle is cleared and the owner rows reappear. For example, owner name "A"
     * with applicant name "B" clears it, while an empty owner field never does. The second check
     * is a no-op once the first has cleared the toggle.
     */
    private void checkApplicationOwner(String editInsurerName, String editInsurerIDCard) {
        String tempEtOwnerName = etOwnerName.getText().toString().trim();
        String tempEdtOwnerIDCard = edtOwnerIDCard.getText().toString().trim();
        if (imgOwnerSameKey.isSelected()) {//选中，相同
            if (!TextUtils.isEmpty(tempEtOwnerName)) {//不为空
                if (!editInsurerName.equals(tempEtOwnerName)) {//不相同
                    imgOwnerSameKey.setSelected(false);
                    layoutOwnerName.setVisibility(View.VISIBLE);
                    layoutCardNum.setVisibility(View.VISIBLE);
                }
            }
        }
        if (imgOwnerSameKey.isSelected()) {//选中，相同
            if (!TextUtils.isEmpty(tempEdtOwnerIDCard)) {//不为空
                if (!editInsurerIDCard.equals(tempEdtOwnerIDCard)) {//不相同
                    imgOwnerSameKey.setSelected(false);
                    layoutOwnerName.setVisibility(View.VISIBLE);
                    layoutCardNum.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs only when the insured company section is visible. If both company codes are non-empty
     * and equal, it offers to mark the insured as the same as the applicant (prompt type 1).
     */
    private void losePointApplicationCompany() {
        if (layoutInsuredCompany.getVisibility() == View.VISIBLE) {
            String insurerCompanyCode = edtInsurerCompanyCode.getText().toString();
            String insuredCompanyCode = edtInsuredCompanyCode.getText().toString();
            if (!StringUtil.isNull(insurerCompanyCode) && !StringUtil.isNull(insuredCompanyCode)) {
                if (insuredCompanyCode.equals(insurerCompanyCode)) {
                    showPrompDialog(1);
                }
            }
        }
    }

    /**
     * Personal counterpart: equal, non-empty applicant and insured ID numbers raise prompt type 0.
     */
    private void losePointApplicationPerson() {
        if (layoutInsuredPerson.getVisibility() == View.VISIBLE) {
            String insurerIdNum = edtInsurerIDNum.getText().toString();
            String insuredIdNum = edtInsuredIDNum.getText().toString();
            if (!StringUtil.isNull(insurerIdNum) && !StringUtil.isNull(insuredIdNum)) {
                if (insuredIdNum.equals(insurerIdNum)) {
                    showPrompDialog(0);
                }
            }
        }
    }

    /**
     * Shows the personal insured section and binds the insured fields, mirroring
     * showInsurerPersonLayout. Its camera and picker views use insuredOnclick, so scans are routed
     * to the insured. There is no name watcher, because invoice data depends only on the
     * applicant. The insured type row's visibility is left to the callers.
     */
    private void showInsuredPersonLayout() {
        layoutInsuredPerson.setVisibility(View.VISIBLE);
        layoutInsuredCompany.setVisibility(View.GONE);
        tvInsuredType.setText(strTypes.get(0));
        edtInsuredName = (ClearEditText) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_edt_name);
        edtInsuredIDNum = (ClearEditText) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_edt_IDCardNum);
        edtInsuredIDNum.setTransformationMethod(new AllCapTransformationMethod());
        layoutInsuredPersonDetail = (LinearLayout) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_detailInfo_layout);
        layoutInsuredRecBack = (RelativeLayout) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_camera_recB);
        layoutInsuredRecPositive = (RelativeLayout) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_camera_recP);
        layoutInsuredRecBack.setOnClickListener(insuredOnclick);
        layoutInsuredRecPositive.setOnClickListener(insuredOnclick);

        if (areaCode.equals("110000")) {
            layoutInsuredPersonDetail.setVisibility(View.VISIBLE);
            edtInsuredAddress = (ClearEditText) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_edt_address);
            edtInsuredOffice = (ClearEditText) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_edt_office);
            tvInsuredNation = (TextView) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_tv_nation);
            tvInsuredNation.setText(nationList.get(0));
            layoutInsuredLayoutEndTime = (RelativeLayout) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_layout_endTime);
            tvInsuredEndTime = (TextView) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_tv_endTime);
            tvInsuredStartTime = (TextView) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_tv_startTime);
            imgInsuredLongTerm = (ImageView) layoutInsuredPerson.findViewById(R.id.layout_infoPerson_img_longTerm);
            tvInsuredStartTime.setOnClickListener(insuredOnclick);
            tvInsuredEndTime.setOnClickListener(insuredOnclick);
            tvInsuredNation.setOnClickListener(insuredOnclick);
            imgInsuredLongTerm.setOnClickListener(insuredOnclick);
        } else {
            layoutInsuredPersonDetail.setVisibility(View.GONE);
        }
        edtInsuredIDNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edtInsuredIDNum.setClearDrawableVisible(false);
                    losePointInsuredPerson();
                } else {
                    boolean isShowClear = edtInsuredIDNum.getText().toString().length() < 1 ? false : true;
                    edtInsuredIDNum.setClearDrawableVisible(isShowClear);
                }
            }
        });
    }

    /**
     * Triggered from the insured side. It compares IDs only while the personal applicant section
     * is visible, then uses the same prompt type 0.
     */
    private void losePointInsuredPerson() {
        if (layoutInsurerPerson.getVisibility() == View.VISIBLE) {
            String insurerIdNum = edtInsurerIDNum.getText().toString();
            String insuredIdNum = edtInsuredIDNum.getText().toString();
            if (!StringUtil.isNull(insurerIdNum) && !StringUtil.isNull(insuredIdNum)) {
                if (insuredIdNum.equals(insurerIdNum)) {
                    showPrompDialog(0);
                }
            }
        }
    }

    /**
     * Company insured counterpart. Only the code field gets a focus listener, which compares codes
     * when focus leaves it.
     */
    private void showInsuredCompanyLayout() {
        layoutInsuredCompany.setVisibility(View.VISIBLE);
        layoutInsuredPerson.setVisibility(View.GONE);
        tvInsuredType.setText(strTypes.get(1));
        edtInsuredCompanyName = (ClearEditText) layoutInsuredCompany.findViewById(R.id.layout_infoCompany_edt_name);
        edtInsuredCompanyCode = (ClearEditText) layoutInsuredCompany.findViewById(R.id.layout_infoCompany_edt_code);
        edtInsuredCompanyCode.setTransformationMethod(new AllCapTransformationMethod());
        edtInsuredCompanyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edtInsuredCompanyCode.setClearDrawableVisible(false);
                    losePointInsuredCompany();
                } else {
                    boolean isShowClear = edtInsuredCompanyCode.getText().toString().length() < 1 ? false : true;
                    edtInsuredCompanyCode.setClearDrawableVisible(isShowClear);
                }
            }
        });
    }

    /**
     * Raises prompt type 1 when the applicant is a company and both codes are equal and non-empty.
     */
    private void losePointInsuredCompany() {
        if (layoutInsurerCompany.getVisibility() == View.VISIBLE) {
            String insurerCompanyCode = edtInsurerCompanyCode.getText().toString();
            String insuredCompanyCode = edtInsuredCompanyCode.getText().toString();
            if (!StringUtil.isNull(insurerCompanyCode) && !StringUtil.isNull(insuredCompanyCode)) {
                if (insuredCompanyCode.equals(insurerCompanyCode)) {
                    showPrompDialog(1);
                }
            }
        }
    }

    /**
     * Toggles owner-same. Clearing it just shows the owner rows again. Setting it requires the
     * applicant name to be empty or equal to carInfoBean.ownerName, and the two ID numbers to
     * match when both are filled. If either check fails, a toast is shown and the method returns
     * before showOwnerRecImg. For example, applicant ID "X1" with owner field "X2" is refused, but
     * an empty owner field is accepted.
     */
    private void ownerSameApplication() {
        if (imgOwnerSameKey.isSelected()) {
            imgOwnerSameKey.setSelected(false);
            layoutOwnerName.setVisibility(View.VISIBLE);
            layoutCardNum.setVisibility(View.VISIBLE);
        } else {
            String tempName = "";
            String tempID = "";
            if (layoutInsurerPerson.getVisibility() == View.VISIBLE) {//个人
                tempName = edtInsurerName.getText().toString().trim();
                tempID = edtInsurerIDNum.getText().toString().trim();
            } else {
                tempName = edtInsurerCompanyName.getText().toString().trim();
                tempID = edtInsurerCompanyCode.getText().toString().trim();
            }
            //姓名不一致
            if (!TextUtils.isEmpty(tempName) && !tempName.equals(carInfoBean.ownerName)) {
                ToastUtil.showShort(context, "车主名称和投保人名称不一致");
                return;
            }
            String tempEdtOwnerIDCard = edtOwnerIDCard.getText().toString().trim();
            //证件号码不一致
            if (!tempID.equals(tempEdtOwnerIDCard) && !TextUtils.isEmpty(tempEdtOwnerIDCard) && !TextUtils.isEmpty(tempID)) {
                ToastUtil.showShort(context, "车主证件号码和投保人证件号码不一致");
                return;
            }
            imgOwnerSameKey.setSelected(true);
            layoutOwnerName.setVisibility(View.GONE);
            layoutCardNum.setVisibility(View.GONE);
        }
        // Refreshes the owner recognition button, since its visibility depends on the toggle just
        // changed.
        showOwnerRecImg();
    }

    /**
     * Chooses what to send, in priority order. Required photos come first. Insurer "300" with a
     * special invoice is offered manual underwriting. Next, a failed previous result or an
     * existing order with an unchanged form only re-queries; anything else submits anew. It relies
     * on checkInput having just rebuilt the beans. For example, after a 2008 failure, pressing
     * confirm without edits re-queries with retryType 1 instead of creating a new order.
     */
    private void next() {
        if (needUploadImg == 1) {
            showUploadImgDialog(2, "提交核保失败：该车核保需提交验车照片，请上传验车照片");
        } else if (mSelectCompany != null && "300".equals(mSelectCompany.insurerCode) && mInvoiceType == 3) {
            showNotSupportOnline("开具增值税专用发票需要人工审核，请申请人工核保。");
        } else if (underResultFail && checkLastEquals()) {
            progressDialog.showProgress("正在为您核保，请您耐心等候");
            // The counter is reset so the re-query gets its full 15 attempts.
            queryCount = 0;
            carUnderwrResult();
        } else if (!StringUtil.isNull(orderCode) && checkLastEquals()) {//重新核保还是重新查询
            progressDialog.showProgress("正在为您核保，请您耐心等候");
            queryCount = 0;
            carUnderwrResult();
        } else {
            carUnderwrGo(0);
        }
    }

    /**
     * The dialog is built once, and later calls only replace its message. Its positive button
     * submits with type 1, which requests manual underwriting rather than automatic polling.
     */
    private void showNotSupportOnline(String msg) {
        if (dialogNotSupportOnline == null) {
            dialogNotSupportOnline = new WAlertDialog.Builder(context)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(msg)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("人工核保", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            carUnderwrGo(1);
                            dialog.dismiss();
                        }
                    });
        } else {
            dialogNotSupportOnline.setMessage(String.valueOf(msg));
        }
        dialogNotSupportOnline.show();
    }

    /**
     * Compares the current owner name and ID, plus the JSON of the applicant, insured and delivery
     * data, with the snapshots taken in carUnderwrGo. Any change in any serialized field returns
     * false and forces a new submission.
     */
    private boolean checkLastEquals() {
        return lastOwnerName.equals(carInfoBean.ownerName) //车主名称
                && lastOwnerCode.equals(carOwnerCode) //车主证件号码
                && lastApplicationStr.equals(JSON.toJSONString(applicantBean)) //投保人
                && lastInsuredBeanStr.equals(JSON.toJSONString(insuredBean))
                && lastDeliveryInfoStr.equals(JSON.toJSONString(mDeliveryExpress));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: contentType in the returned intent tells which side was captured. The
        // image is read from FileUtil.getSaveFile, the same call that produced outputFilePath when
        // the camera was launched.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    // Shown before the asynchronous OCR call; recIDCard dismisses it on both
                    // success and error.
                    progressDialog.showProgress("识别中...");
                    if ("IDCardFront".equals(contentType)) {
                        UMMobClickUtil.setMobClickAgent(context, "360");
                        recIDCard("front", filePath);
                        // Each side is also uploaded in the background with its own category
                        // number (2 for the front, 3 for the back), keyed by the plate number.
                        UpLoadImageUtil.uploadFileToQiNiu(this, 1, 2, carInfoBean.carNo, "", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                        UMMobClickUtil.setMobClickAgent(context, "361");
                        UpLoadImageUtil.uploadFileToQiNiu(this, 1, 3, carInfoBean.carNo, "", filePath);
                    }
                } else {
                    ToastUtil.showShort(context, "请正确上传身份证");
                }
            }
        } else if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                DeliveryInfoBean deliveryExpressTemp = (DeliveryInfoBean) data.getExtras().getSerializable("address");
                if (deliveryExpressTemp != null) {
                    layoutAddressInfo.setVisibility(View.VISIBLE);
                    tvAddAddress.setVisibility(View.GONE);
                    mAddressBean = DeliveryInfoBean.deliveryTempToDelivery(mAddressBean, deliveryExpressTemp);
                    setDeliveryAddressData(0);
                }
            }
        }
    }

    /**
     * Fills the form from renewal data in GDApplication.renewalInfo. Company codes are only copied
     * when their length is between 6 and 18, the same range checkInput accepts. The insured and
     * owner same-as toggles are derived from both name and ID being non-empty and equal; otherwise
     * the separate sections stay visible.
     */
    private void setXbInfo() {
        privyInfo = GDApplication.renewalInfo.customerInfo;
        if (privyInfo != null) {
            edtContactPhoneNum.setText(privyInfo.applicantPhone);
            edtContactMail.setText(privyInfo.applicantEmail);
            if (privyInfo.applicantType == Constants.OFFERCODE_PERSONAL) {
                showInsurerPersonLayout();
                edtInsurerName.setText(privyInfo.applicantName);
                edtInsurerIDNum.setText(privyInfo.applicantIdcard);
            } else {
                showInsurerCompanyLayout();
                edtInsurerCompanyName.setText(privyInfo.applicantName);
                if (privyInfo.applicantIdcard.length() >= 6 && privyInfo.applicantIdcard.length() <= 18) {
                    edtInsurerCompanyCode.setText(privyInfo.applicantIdcard);
                }
            }
            if (privyInfo.insuredType == Constants.OFFERCODE_PERSONAL) {
                // showInsuredPersonLayout sets the type label again right after this.
                tvInsuredType.setText("身份证");
                showInsuredPersonLayout();
                edtInsuredName.setText(privyInfo.insuredName);
                edtInsuredIDNum.setText(privyInfo.insuredIdcard);
            } else {
                showInsuredCompanyLayout();
                tvInsuredType.setText("证件号码");
                edtInsuredCompanyName.setText(privyInfo.insuredName);
                if (privyInfo.insuredIdcard.length() >= 6 && privyInfo.insuredIdcard.length() <= 18) {
                    edtInsuredCompanyCode.setText(privyInfo.insuredIdcard);
                }
            }

            // Hides every insured section when the stored insured has the same non-empty name and
            // ID as the applicant.
            if (!TextUtils.isEmpty(privyInfo.applicantName) && privyInfo.applicantName.equals(privyInfo.insuredName) && !TextUtils.isEmpty(privyInfo.applicantIdcard) && privyInfo.applicantIdcard.equals(privyInfo.insuredIdcard)) {
                imgInsuredSameKey.setSelected(true);//默认true
                layoutInsuredType.setVisibility(View.GONE);
                layoutInsuredPerson.setVisibility(View.GONE);
                layoutInsuredCompany.setVisibility(View.GONE);
            } else {
                imgInsuredSameKey.setSelected(false);//默认true
                layoutInsuredType.setVisibility(View.VISIBLE);
            }
            // The owner rows are hidden only when the stored owner matches the applicant on both a
            // non-empty name and a non-empty ID.
            if (!TextUtils.isEmpty(privyInfo.ownerName) && privyInfo.ownerName.equals(privyInfo.applicantName) && !TextUtils.isEmpty(privyInfo.ownerIdcard) && privyInfo.ownerIdcard.equals(privyInfo.applicantIdcard)) {

                layoutOwnerName.setVisibility(View.GONE);
                layoutCardNum.setVisibility(View.GONE);
                imgOwnerSameKey.setSelected(true);
            } else {
                imgOwnerSameKey.setSelected(false);
                layoutOwnerName.setVisibility(View.VISIBLE);
                layoutCardNum.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The owner scan button applies only to a personal owner who is not marked as the applicant.
     */
    private void showOwnerRecImg() {
        if (carInfoBean.carOwnerType == Constants.OFFERCODE_PERSONAL && !imgOwnerSameKey.isSelected()) {
            tvRecOwner.setVisibility(View.VISIBLE);
        } else {
            tvRecOwner.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the owner recognition button and pre-fills the owner fields. Each source is used only
     * when its value is non-empty: a check result first, then renewal data, then carInfoBean for
     * the name. The owner name field always ends up disabled, so checkInput takes the owner name
     * from carInfoBean.ownerName rather than from the field.
     */
    public void setCarOwnerInfo() {
        tvRecOwner.setVisibility(View.GONE);
        // This check does not require privyInfo, so a personal owner in carInfoBean alone is
        // enough to show the button.
        if (carInfoBean != null && carInfoBean.carOwnerType == Constants.OFFERCODE_PERSONAL && !imgOwnerSameKey.isSelected()) {
            tvRecOwner.setVisibility(View.VISIBLE);
        } else if (privyInfo != null && privyInfo.ownerType == Constants.OFFERCODE_PERSONAL && !imgOwnerSameKey.isSelected()) {
            tvRecOwner.setVisibility(View.VISIBLE);
        }

        if (checkResultBean != null && !TextUtils.isEmpty(checkResultBean.carOwner)) {
            etOwnerName.setText(String.valueOf(checkResultBean.carOwner));
        } else if (privyInfo != null && !TextUtils.isEmpty(privyInfo.ownerName)) {
            etOwnerName.setText(String.valueOf(privyInfo.ownerName));
        } else if (carInfoBean != null && !TextUtils.isEmpty(carInfoBean.ownerName)) {
            etOwnerName.setText(String.valueOf(carInfoBean.ownerName));
        }
        //车主名称默认不可修改,输入框背景变色，不显示前后图标
        etOwnerName.setEnabled(false);
        etOwnerName.setClearEnabled(false);
        etOwnerName.setClearDrawableVisible(false);
        layoutOwnerName.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
        // The owner ID comes only from a check result or renewal data; carInfoBean is not used as
        // a fallback for it.
        if (checkResultBean != null && !TextUtils.isEmpty(checkResultBean.idcard)) {
            edtOwnerIDCard.setText(String.valueOf(checkResultBean.idcard));
        } else if (privyInfo != null && !TextUtils.isEmpty(privyInfo.ownerIdcard)) {
            edtOwnerIDCard.setText(String.valueOf(privyInfo.ownerIdcard));
        }
    }

    /**
     * Restores a previous submission from checkResultBean. Its applicant and insured objects are
     * adopted directly as applicantBean and insuredBean until the next checkInput replaces them.
     * Insured visibility is settled in stages: it is first shown by its stored type, then hidden
     * again if insuredIsOwner is "2" or name and ID match. The owner toggle is reset to off and
     * turned on when applicantIsOwner is "1" or the stored owner matches the applicant.
     */
    private void setCacheInfo() {
        if (checkResultBean != null) {
            applicantBean = checkResultBean.applicant;
            insuredBean = checkResultBean.insured;
            if (applicantBean != null) {
                if (applicantBean.type == Constants.OFFERCODE_PERSONAL) {
                    showInsurerPersonLayout();
                    edtInsurerName.setText(applicantBean.name);
                    edtInsurerIDNum.setText(applicantBean.idcard);
                    if (areaCode.equals("110000")) {
                        edtInsurerAddress.setText(applicantBean.address);
                        edtInsurerOffice.setText(applicantBean.issued);
                        tvInsurerNation.setText(applicantBean.nation);
                        tvInsurerStartTime.setText(applicantBean.startDate);
                        tvInsurerStartTime.setTextColor(context.getResources().getColor(R.color.color_333333));
                        insurerStartTime = applicantBean.startDate;
                        // A stored record is treated as long-term when isStill is set or no end
                        // date was saved.
                        if (applicantBean.isStill || StringUtil.isNull(applicantBean.endDate)) {
                            layoutInsurerLayoutEndTime.setVisibility(View.GONE);
                            imgInsurerLongTerm.setSelected(true);
                        } else {
                            imgInsurerLongTerm.setSelected(false);
                            layoutInsurerLayoutEndTime.setVisibility(View.VISIBLE);
                            tvInsurerEndTime.setText(applicantBean.endDate);
                            tvInsurerEndTime.setTextColor(context.getResources().getColor(R.color.color_333333));
                            insurerEndTime = applicantBean.endDate;
                        }
                    }
                    edtContactPhoneNum.setText(applicantBean.phone);
                    edtContactMail.setText(applicantBean.email);
                } else if (applicantBean.type == Constants.OFFERCODE_COMPANY) {
                    showInsurerCompanyLayout();
                    edtInsurerCompanyName.setText(applicantBean.name);
                    edtInsurerCompanyCode.setText(applicantBean.idcard);
                    edtContactPhoneNum.setText(applicantBean.phone);
                    edtContactMail.setText(applicantBean.email);
                }
                if (insuredBean != null) {
                    // A stored insured exists, so the same-as toggle is cleared; it is set again
                    // below if the data shows the same person.
                    imgInsuredSameKey.setSelected(false);//默认true
                    layoutInsuredType.setVisibility(View.VISIBLE);
                    layoutInsuredPerson.setVisibility(View.GONE);
                    layoutInsuredCompany.setVisibility(View.GONE);

                    if (insuredBean.type == Constants.OFFERCODE_PERSONAL) {
                        showInsuredPersonLayout();

                        layoutInsuredPerson.setVisibility(View.VISIBLE);
                        layoutInsuredCompany.setVisibility(View.GONE);
                        edtInsuredName.setText(insuredBean.name);
                        edtInsuredIDNum.setText(insuredBean.idcard);
                        if (areaCode.equals("110000")) {
                            edtInsuredAddress.setText(insuredBean.address);
                            edtInsuredOffice.setText(insuredBean.issued);
                            tvInsuredNation.setText(insuredBean.nation);
                            tvInsuredStartTime.setText(insuredBean.startDate);
                            tvInsuredStartTime.setTextColor(context.getResources().getColor(R.color.color_333333));
                            insuredStartTime = insuredBean.startDate;
                            if (insuredBean.isStill || StringUtil.isNull(insuredBean.endDate)) {
                                layoutInsuredLayoutEndTime.setVisibility(View.GONE);
                                imgInsuredLongTerm.setSelected(true);
                            } else {
                                imgInsuredLongTerm.setSelected(false);
                                layoutInsuredLayoutEndTime.setVisibility(View.VISIBLE);
                                tvInsuredEndTime.setText(insuredBean.endDate);
                                tvInsuredEndTime.setTextColor(context.getResources().getColor(R.color.color_333333));
                                insuredEndTime = insuredBean.endDate;
                            }
                        }
                    } else if (insuredBean.type == Constants.OFFERCODE_COMPANY) {
                        showInsuredCompanyLayout();

                        layoutInsuredPerson.setVisibility(View.GONE);
                        layoutInsuredCompany.setVisibility(View.VISIBLE);
                        edtInsuredCompanyName.setText(insuredBean.name);
                        edtInsuredCompanyCode.setText(insuredBean.idcard);
                    }
                }
                if (!TextUtils.isEmpty(checkResultBean.insuredIsOwner) && checkResultBean.insuredIsOwner.equals("2")) { //被保人同投保人
                    imgInsuredSameKey.setSelected(true);//默认true
                    layoutInsuredType.setVisibility(View.GONE);
                    layoutInsuredPerson.setVisibility(View.GONE);
                    layoutInsuredCompany.setVisibility(View.GONE);
                }

                if (applicantBean != null && insuredBean != null && !TextUtils.isEmpty(applicantBean.name) && applicantBean.name.equals(insuredBean.name) && !TextUtils.isEmpty(applicantBean.idcard) && applicantBean.idcard.equals(insuredBean.idcard)) {
                    imgInsuredSameKey.setSelected(true);//默认true
                    layoutInsuredType.setVisibility(View.GONE);
                    layoutInsuredPerson.setVisibility(View.GONE);
                    layoutInsuredCompany.setVisibility(View.GONE);
                }
                imgOwnerSameKey.setSelected(false);//默认false
                layoutOwnerName.setVisibility(View.VISIBLE);
                layoutCardNum.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(checkResultBean.applicantIsOwner) && checkResultBean.applicantIsOwner.equals("1")) { //投保人是车主
                    layoutOwnerName.setVisibility(View.GONE);
                    layoutCardNum.setVisibility(View.GONE);
                    imgOwnerSameKey.setSelected(true);
                }
                if (applicantBean != null && !TextUtils.isEmpty(checkResultBean.carOwner) && checkResultBean.carOwner.equals(applicantBean.name) && !TextUtils.isEmpty(checkResultBean.idcard) && checkResultBean.idcard.equals(applicantBean.idcard)) { //投保人是车主
                    layoutOwnerName.setVisibility(View.GONE);
                    layoutCardNum.setVisibility(View.GONE);
                    imgOwnerSameKey.setSelected(true);
                }
                // Kept for UploadImgAct, so photos uploaded earlier are passed along.
                if (checkResultBean.imageUrls != null) {
                    imgList = checkResultBean.imageUrls;
                }
            }

        }
    }

    /**
     * Type 0 refers to the personal ID fields and type 1 to the company code fields. "No" empties
     * the insured number and puts focus back on it. "Yes" marks the insured as the same as the
     * applicant and hides the insured sections. The builder and its listeners are created on the
     * first call.
     */
    private void showPrompDialog(final int type) {
        if (builder == null) {
            builder = new WAlertDialog.Builder(context);
            builder.setCanceledOnTouchOutside(false);
            builder.setMessage("若被保人证件号与投保人一致，将默认选择被保人信息同投保人，是否默认?");
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (type == 0) {
                        edtInsuredIDNum.setText("");
                        edtInsuredIDNum.requestFocus();
                    } else {
                        edtInsuredCompanyCode.setText("");
                        edtInsuredCompanyCode.requestFocus();
                    }
                }
            });
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.dismiss();
                    imgInsuredSameKey.setSelected(true);//默认true
                    layoutInsuredType.setVisibility(View.GONE);
                    if (type == 0) {
                        layoutInsuredPerson.setVisibility(View.GONE);
                    } else {
                        layoutInsuredCompany.setVisibility(View.GONE);
                    }
                }
            });
        }
        builder.show();
    }

    /**
     * Hides clear icons only on fields in visible sections, because fields in sections never shown
     * are still null. The address and office fields are touched only for area 110000, the only
     * case in which they are bound.
     */
    private void clearEdtFocus() {
        if (layoutInsurerPerson.getVisibility() == View.VISIBLE) {
            edtInsurerName.setClearDrawableVisible(false);

            edtInsurerIDNum.setClearDrawableVisible(false);
            if (areaCode.equals("110000")) {
                edtInsurerAddress.setClearDrawableVisible(false);
                edtInsurerOffice.setClearDrawableVisible(false);
            }
        } else {
            edtInsurerCompanyName.setClearDrawableVisible(false);
            edtInsurerCompanyCode.setClearDrawableVisible(false);
        }
        if (layoutInsuredPerson.getVisibility() == View.VISIBLE) {
            edtInsuredName.setClearDrawableVisible(false);
            edtInsuredIDNum.setClearDrawableVisible(false);
            if (areaCode.equals("110000")) {
                edtInsuredAddress.setClearDrawableVisible(false);
                edtInsuredOffice.setClearDrawableVisible(false);
            }
        }
        if (layoutInsuredCompany.getVisibility() == View.VISIBLE) {
            edtInsuredCompanyName.setClearDrawableVisible(false);
            edtInsuredCompanyCode.setClearDrawableVisible(false);
        }
        edtContactPhoneNum.setClearDrawableVisible(false);
        edtContactMail.setClearDrawableVisible(false);
        etOwnerName.setClearDrawableVisible(false);
        edtOwnerIDCard.setClearDrawableVisible(false);
    }

    /**
     * Front-side scan. For an applicant scan after invoice data was edited, it goes through
     * showPolicyDialog with isCamera set, and changeAPInfo launches the camera only once the user
     * confirms. The current name is saved first so that cancel can restore it. Insured and owner
     * scans skip the warning.
     */
    private void startActFront() {
        if (recognitionInsurer == 0 && isEditedPolicyFragment) {
            beforeChangePersonName = edtInsurerName.getText().toString().trim();
            showPolicyDialog(Constants.OFFERCODE_PERSONAL, false, true, 1);
        } else {
            Intent intentFront = new Intent(this, CameraActivity.class);
            intentFront.putExtra("outputFilePath", FileUtil.getSaveFile(this).getAbsolutePath());
            intentFront.putExtra("contentType", "IDCardFront");
            startActivityForResult(intentFront, REQUEST_CODE_CAMERA);
        }
    }

    private void startActBack() {
        Intent intentBack = new Intent(this, CameraActivity.class);
        intentBack.putExtra("outputFilePath", FileUtil.getSaveFile(this).getAbsolutePath());
        intentBack.putExtra("contentType", "IDCardBack");
        startActivityForResult(intentBack, REQUEST_CODE_CAMERA);
    }

    /**
     * Sends the captured image to the OCR SDK and handles the result in its callbacks. Both
     * callbacks close the progress dialog. A null result and an error both show the same retry
     * toast. Which side was requested is read back from param to choose the parser.
     */
    private void recIDCard(String idCardSide, String filePath) {
        //设置身份证正反面
        final IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        // 调用身份证识别服务
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                progressDialog.dismiss();
                if (result != null) {
                    if (param.getIdCardSide().equals("front")) {
                        parseIDCardFront(result);//身份证正面
                    } else {
                        parseIDCardBack(result);//身份证反面
                    }
                    // The parsers set text on several fields; their clear icons are hidden again
                    // afterwards.
                    clearEdtFocus();
                } else {
                    ToastUtil.showShort(context, "身份证识别失败,请重试");
                }
            }

            @Override
            public void onError(OCRError error) {
                LogUtil.e(TAG, "身份证识别失败：" + error.getMessage());
                progressDialog.dismiss();
                ToastUtil.showShort(context, "身份证识别失败,请重试");
            }
        });
    }

    /**
     * Each recognised field falls back to an empty string when absent. If StringUtil.cardStrIsNull
     * reports all four as missing, only a toast is shown. An applicant scan also fills address and
     * nation in area 110000, whereas an owner scan (2) fills only the owner ID number. Setting the
     * applicant name passes through its text watcher like a typed edit.
     */
    private void parseIDCardFront(IDCardResult result) {
        LogUtil.e(TAG, result.toString());
        String name = result.getName() != null ? result.getName().getWords() : "";
        String address = result.getAddress() != null ? result.getAddress().getWords() : "";
        String idNumber = result.getIdNumber() != null ? result.getIdNumber().getWords() : "";
        String ethnic = result.getEthnic() != null ? result.getEthnic().getWords() : "";
        if (StringUtil.cardStrIsNull(name) && StringUtil.cardStrIsNull(ethnic) && StringUtil.cardStrIsNull(address) && StringUtil.cardStrIsNull(idNumber)) {
            ToastUtil.showShort(context, "请正确上传身份证");
        } else {
            if (recognitionInsurer == 0) {//识别投保人
                edtInsurerName.setText(StringUtil.cardStrIsNull(name) ? "" : name);
                edtInsurerIDNum.setText(StringUtil.cardStrIsNull(idNumber) ? "" : idNumber);
                if (areaCode.equals("110000")) {
                    edtInsurerAddress.setText(StringUtil.cardStrIsNull(address) ? "" : address);
                    tvInsurerNation.setText(StringUtil.cardStrIsNull(ethnic) ? "" : ethnic);
                }
            } else if (recognitionInsurer == 1) {//识别被保人
                edtInsuredName.setText(StringUtil.cardStrIsNull(name) ? "" : name);
                edtInsuredIDNum.setText(StringUtil.cardStrIsNull(idNumber) ? "" : idNumber);
                if (areaCode.equals("110000")) {
                    edtInsuredAddress.setText(StringUtil.cardStrIsNull(address) ? "" : address);
                    tvInsuredNation.setText(StringUtil.cardStrIsNull(ethnic) ? "" : ethnic);
                }
            } else {//车主证件信息
                edtOwnerIDCard.setText(StringUtil.cardStrIsNull(idNumber) ? "" : idNumber);
            }
        }
    }

    /**
     * An expiry written in Chinese characters is treated as long-term validity. Otherwise the date
     * is reformatted and stored. Owner scans (recognitionInsurer 2) fall into the insured branch.
     * The fields it fills exist only for area 110000.
     */
    private void parseIDCardBack(IDCardResult result) {
        LogUtil.e(TAG, result.toString());
        String issueAuthority = result.getIssueAuthority() != null ? result.getIssueAuthority().getWords() : "";
        String signDate = result.getSignDate() != null ? result.getSignDate().getWords() : "";
        String expiryDate = result.getExpiryDate() != null ? result.getExpiryDate().getWords() : "";
        // When all three back-side values are missing, only a toast is shown. Outside area 110000
        // a valid back side changes nothing.
        if (StringUtil.cardStrIsNull(issueAuthority) && StringUtil.cardStrIsNull(signDate) && StringUtil.cardStrIsNull(expiryDate)) {
            ToastUtil.showShort(context, "请正确上传身份证反面");
        } else if (areaCode.equals("110000")) {
            if (recognitionInsurer == 0) {//识别投保人
                if (!StringUtil.cardStrIsNull(expiryDate)) {
                    if (StringUtil.isChinese(expiryDate)) {
                        imgInsurerLongTerm.setSelected(true);
                        layoutInsurerLayoutEndTime.setVisibility(View.GONE);
                    } else {//有效期
                        imgInsurerLongTerm.setSelected(false);
                        layoutInsurerLayoutEndTime.setVisibility(View.VISIBLE);
                        insurerEndTime = CheckUtil.getFormatDate(expiryDate);
                        tvInsurerEndTime.setText(insurerEndTime);
                        tvInsurerEndTime.setTextColor(getResources().getColor(R.color.color_333333));
                    }
                }
                if (!StringUtil.cardStrIsNull(signDate)) {
                    insurerStartTime = CheckUtil.getFormatDate(signDate);
                    tvInsurerStartTime.setText(insurerStartTime);
                    tvInsurerStartTime.setTextColor(getResources().getColor(R.color.color_333333));
                }
                edtInsurerOffice.setText(StringUtil.cardStrIsNull(issueAuthority) ? "" : issueAuthority);//签发机关
            } else {//识别被保人
                if (!StringUtil.cardStrIsNull(expiryDate)) {
                    if (StringUtil.isChinese(expiryDate)) {
                        imgInsuredLongTerm.setSelected(true);
                        layoutInsuredLayoutEndTime.setVisibility(View.GONE);
                    } else {
                        imgInsuredLongTerm.setSelected(false);
                        layoutInsuredLayoutEndTime.setVisibility(View.VISIBLE);
                        insuredEndTime = CheckUtil.getFormatDate(expiryDate);
                        tvInsuredEndTime.setText(insuredEndTime);
                        tvInsuredEndTime.setTextColor(getResources().getColor(R.color.color_333333));
                    }
                }
                if (!StringUtil.cardStrIsNull(signDate)) {
                    insuredStartTime = CheckUtil.getFormatDate(signDate);
                    tvInsuredStartTime.setText(insuredStartTime);
                    tvInsuredStartTime.setTextColor(getResources().getColor(R.color.color_333333));
                }
                edtInsuredOffice.setText(StringUtil.cardStrIsNull(issueAuthority) ? "" : issueAuthority);//签发机关
            }
        }
    }

    /**
     * Validates the form and rebuilds applicantBean and insuredBean from scratch on each call. At
     * the first failed check it shows a toast, usually focuses the field, and returns false. Some
     * state may already have been written by then, such as carInfoBean.ownerName, carOwnerCode or
     * mDeliveryExpress fields. The checks run in order: applicant, contact, insured, owner,
     * same-as links, invoice, policy choices, delivery, then cross-identity checks.
     */
    private boolean checkInput() {
        boolean isOk;
        applicantBean = new InsuredBean();
        insuredBean = new InsuredBean();
        if (layoutInsurerPerson.getVisibility() == View.VISIBLE) {//个人
            applicantBean.type = Constants.OFFERCODE_PERSONAL;
            String strName = edtInsurerName.getText()
                    .toString();
            if (StringUtil.isNull(strName)) {
                ToastUtil.showShort(context, "请填写投保人姓名");
                edtInsurerName.setFocusable(true);
                edtInsurerName.requestFocus();
                return false;
            }
            if (strName.length() < 2) {
                ToastUtil.showShort(context, "请填写正确的投保人姓名");
                edtInsurerName.setFocusable(true);
                edtInsurerName.requestFocus();
                return false;
            }
            applicantBean.name = strName;
            String strIDNum = edtInsurerIDNum.getText()
                    .toString();
            if (StringUtil.isNull(strIDNum)) {
                ToastUtil.showShort(context, "请填写投保人证件号码");
                edtInsurerIDNum.requestFocus();
                return false;
            }
            // Anything shorter than 18 characters is rejected here. Longer input falls through to
            // the two CheckUtil validators.
            if (strIDNum.length() < 18) {
                ToastUtil.showShort(context, "请正确填写投保人身份证号");
                edtInsurerIDNum.requestFocus();
                return false;
            }
            if (!CheckUtil.checkIDcard(strIDNum)) {
                ToastUtil.showShort(context, "请正确填写投保人身份证号");
                edtInsurerIDNum.requestFocus();
                return false;
            }
            if (!CheckUtil.checkIdcardNumber(strIDNum)) {
                ToastUtil.showShort(context, "请正确填写投保人身份证号");
                edtInsurerIDNum.requestFocus();
                return false;
            }
            applicantBean.idcard = strIDNum;

            // Sex and birth date are derived from the validated ID number, not entered by hand.
            applicantBean.sex = CheckUtil.getSexByCard(strIDNum);
            applicantBean.born = CheckUtil.getBirthByCard(strIDNum);
            if (areaCode.equals("110000")) {
                String strAddress = edtInsurerAddress.getText().toString();
                if (StringUtil.isNull(strAddress)) {
                    ToastUtil.showShort(context, "请填写投保人户籍地址");
                    edtInsurerAddress.requestFocus();
                    return false;
                }
                if (strAddress.length() < 6) {
                    ToastUtil.showShort(context, "请正确填写投保人户籍地址");
                    edtInsurerAddress.requestFocus();
                    return false;
                }
                applicantBean.address = strAddress;
                String strNation = tvInsurerNation.getText().toString();
                if (StringUtil.isNull(strNation)) {
                    ToastUtil.showShort(context, "请填写投保人民族");
                    tvInsurerNation.requestFocus();
                    return false;
                }
                applicantBean.nation = strNation;

                String strOffice = edtInsurerOffice.getText().toString();
                if (StringUtil.isNull(strOffice)) {
                    ToastUtil.showShort(context, "请填写投保人签发机关");
                    edtInsurerOffice.requestFocus();
                    return false;
                }
                applicantBean.issued = strOffice;
                if (StringUtil.isNull(insurerStartTime)) {
                    ToastUtil.showShort(context, "请选择投保人身份证有效起期");
                    return false;
                }
                applicantBean.startDate = insurerStartTime;
                if (!imgInsurerLongTerm.isSelected()) {//结束日期
                    applicantBean.isStill = false;
                    if (StringUtil.isNull(insurerEndTime)) {
                        ToastUtil.showShort(context, "请选择投保人身份证有效止期");
                        return false;
                    } else {
                        // The end date must compare as later than the current time; an unparsable
                        // date is reported with the same message.
                        if (!DateTimeUtil.timeCompareSize(System.currentTimeMillis(), insurerEndTime)) {
                            ToastUtil.showShort(context, "投保人录入的身份证有效止期为过去时间或时间格式不正确，请重新核对");
                            return false;
                        } else {
                            applicantBean.endDate = insurerEndTime;
                            applicantBean.isStill = false;
                        }
                    }
                } else {//长期有效
                    applicantBean.endDate = "";
                    applicantBean.isStill = true;
                }
            }
        }
        if (layoutInsurerCompany.getVisibility() == View.VISIBLE) {
            applicantBean.type = Constants.OFFERCODE_COMPANY;
            // Half-width brackets are converted to full-width, so "A(B)" is stored as "A（B）".
            String strName = edtInsurerCompanyName.getText()
                    .toString().replace("(", "（").replace(")", "）");
            if (StringUtil.isNull(strName)) {
                ToastUtil.showShort(context, "请填写投保人企业名称");
                edtInsurerCompanyName.requestFocus();
                return false;
            }
            applicantBean.name = strName;
            String strCode = edtInsurerCompanyCode.getText()
                    .toString().toUpperCase();
            if (StringUtil.isNull(strCode)) {
                ToastUtil.showShort(context, "请填写投保人统一社会信用代码");
                edtInsurerCompanyCode.requestFocus();
                return false;
            }
            // Company codes must be 6 to 18 characters after upper-casing; for example, 5 or 19
            // characters fail.
            if (strCode.length() < 6 || strCode.length() > 18) {
                ToastUtil.showShort(context, "请正确填写投保人统一社会信用代码");
                edtInsurerCompanyCode.requestFocus();
                return false;
            }
            applicantBean.idcard = strCode;
        }

        String strContactPhoneNum = edtContactPhoneNum.getText().toString();
        if (StringUtil.isNull(strContactPhoneNum)) {
            ToastUtil.showShort(context, "请填写投保人手机号码");
            edtContactPhoneNum.requestFocus();
            return false;
        }

        if (!CheckUtil.checkMobile(strContactPhoneNum)) {
            ToastUtil.showShort(context, "请正确填写投保人手机号码");
            edtContactPhoneNum.requestFocus();
            return false;
        }
        applicantBean.phone = strContactPhoneNum;

        String strContactMail = edtContactMail.getText().toString();
        // Email is optional; an empty field is stored as an empty string rather than left unset.
        if (!StringUtil.isNull(strContactMail)) {
            if (CheckUtil.checkMail(strContactMail)) {
                applicantBean.email = strContactMail;
            } else {
                ToastUtil.showShort(context, "请填写正确的邮箱");
                return false;
            }
        } else {
            applicantBean.email = "";
        }
        //被保人输入
        if (layoutInsuredPerson.getVisibility() == View.VISIBLE) {//个人
            insuredBean.type = Constants.OFFERCODE_PERSONAL;
            String strName = edtInsuredName.getText()
                    .toString();
            if (StringUtil.isNull(strName)) {
                ToastUtil.showShort(context, "请填写被保人姓名");
                edtInsuredName.requestFocus();
                return false;
            }
            if (strName.length() < 2) {
                ToastUtil.showShort(context, "请填写正确的被保人姓名");
                edtInsuredName.setFocusable(true);
                edtInsuredName.requestFocus();
                return false;
            }
            insuredBean.name = strName;
            String strIDNum = edtInsuredIDNum.getText()
                    .toString();
            if (StringUtil.isNull(strIDNum)) {
                ToastUtil.showShort(context, "请填写被保人证件号码");
                edtInsuredIDNum.requestFocus();
                return false;
            }
            if (strIDNum.length() < 18) {
                ToastUtil.showShort(context, "请正确填写被保人身份证号");
                edtInsuredIDNum.requestFocus();
                return false;
            }
            if (!CheckUtil.checkIDcard(strIDNum)) {
                ToastUtil.showShort(context, "请正确填写被保人身份证号");
                edtInsuredIDNum.requestFocus();
                return false;
            }
            if (!CheckUtil.checkIdcardNumber(strIDNum)) {
                ToastUtil.showShort(context, "请正确填写被保人身份证号");
                edtInsuredIDNum.requestFocus();
                return false;
            }
            insuredBean.idcard = strIDNum;

            insuredBean.sex = CheckUtil.getSexByCard(strIDNum);
            insuredBean.born = CheckUtil.getBirthByCard(strIDNum);
            if (areaCode.equals("110000")) {
                String strAddress = edtInsuredAddress.getText().toString();
                if (StringUtil.isNull(strAddress)) {
                    ToastUtil.showShort(context, "请填写被保人户籍地址");
                    edtInsuredAddress.requestFocus();
                    return false;
                }
                if (strAddress.length() < 6) {
                    ToastUtil.showShort(context, "请正确填写被保人户籍地址");
                    edtInsuredAddress.requestFocus();
                    return false;
                }
                insuredBean.address = strAddress;
                String strNation = tvInsuredNation.getText().toString();
                if (StringUtil.isNull(strNation)) {
                    ToastUtil.showShort(context, "请填写被保人民族");
                    tvInsuredNation.requestFocus();
                    return false;
                }
                insuredBean.nation = strNation;

                String strOffice = edtInsuredOffice.getText().toString();
                if (StringUtil.isNull(strOffice)) {
                    ToastUtil.showShort(context, "请填写被保人签发机关");
                    edtInsuredOffice.requestFocus();
                    return false;
                }
                insuredBean.issued = strOffice;
                if (StringUtil.isNull(insuredStartTime)) {
                    ToastUtil.showShort(context, "请选择被保人身份证有效起期");
                    return false;
                }
                insuredBean.startDate = insuredStartTime;
                if (!imgInsuredLongTerm.isSelected()) {//结束日期
                    insuredBean.isStill = false;
                    if (StringUtil.isNull(insuredEndTime)) {
                        ToastUtil.showShort(context, "请选择被保人身份证有效止期");
                        return false;
                    } else {
                        if (!DateTimeUtil.timeCompareSize(System.currentTimeMillis(), insuredEndTime)) {
                            ToastUtil.showShort(context, "被保人录入的身份证有效止期为过去时间或时间格式不正确，请重新核对");
                            return false;
                        } else {
                            insuredBean.endDate = insuredEndTime;
                            insuredBean.isStill = false;
                        }
                    }
                } else {//长期有效
                    insuredBean.isStill = true;
                    insuredBean.endDate = "";
                }
            }
        }
        if (layoutInsuredCompany.getVisibility() == View.VISIBLE) {
            insuredBean.type = Constants.OFFERCODE_COMPANY;
            String strName = edtInsuredCompanyName.getText()
                    .toString().replace("(", "（").replace(")", "）");
            if (StringUtil.isNull(strName)) {
                ToastUtil.showShort(context, "请填写被保人企业名称");
                edtInsuredCompanyName.requestFocus();
                return false;
            }
            insuredBean.name = strName;
            String strCode = edtInsuredCompanyCode.getText()
                    .toString().toUpperCase();
            if (StringUtil.isNull(strCode)) {
                ToastUtil.showShort(context, "请填写被保人统一社会信用代码");
                edtInsuredCompanyCode.requestFocus();
                return false;
            }
            if (strCode.length() < 6 || strCode.length() > 18) {
                ToastUtil.showShort(context, "请正确填写被保人统一社会信用代码");
                edtInsuredCompanyCode.requestFocus();
                return false;
            }
            insuredBean.idcard = strCode;
        }
        //车主人输入
        applicantBean.applicantIsOwner = "0";
        // Owner-same makes the applicant the owner: the applicant's ID becomes carOwnerCode and
        // the applicant's name overwrites carInfoBean.ownerName.
        if (imgOwnerSameKey.isSelected()) {//与投保同人
            applicantBean.applicantIsOwner = "1";
            carOwnerCode = applicantBean.idcard;
            carInfoBean.ownerName = applicantBean.name;
        } else {
            // Because setCarOwnerInfo disables the name field, this normally keeps
            // carInfoBean.ownerName.
            String strOwnerName = carInfoBean.ownerName;
            if (etOwnerName.isEnabled()) {//可输入
                strOwnerName = etOwnerName.getText().toString().trim();
            }
            if (StringUtil.isNull(strOwnerName)) {
                ToastUtil.showShort(context, "请填写车主姓名");
                etOwnerName.requestFocus();
                return false;
            }
            if (strOwnerName.length() < 2) {
                ToastUtil.showShort(context, "请填写正确的车主姓名");
                etOwnerName.requestFocus();
                return false;
            }
            carInfoBean.ownerName = strOwnerName;
            if (checkResultBean != null) {
                checkResultBean.ownerName = strOwnerName;
            }
            String strOwnerCode = edtOwnerIDCard.getText()
                    .toString().toUpperCase();
            // A personal owner's ID is validated like a personal ID card. Any other owner type
            // uses the 6 to 18 character company code rule.
            if (carInfoBean.carOwnerType == Constants.OFFERCODE_PERSONAL) {
                if (StringUtil.isNull(strOwnerCode)) {
                    ToastUtil.showShort(context, "请填写车主证件号码");
                    edtOwnerIDCard.requestFocus();
                    return false;
                }
                if (strOwnerCode.length() < 18) {
                    ToastUtil.showShort(context, "请正确填写车主身份证号");
                    edtOwnerIDCard.requestFocus();
                    return false;
                }
                if (!CheckUtil.checkIDcard(strOwnerCode)) {
                    ToastUtil.showShort(context, "请正确填写车主身份证号");
                    edtOwnerIDCard.requestFocus();
                    return false;
                }
                if (!CheckUtil.checkIdcardNumber(strOwnerCode)) {
                    ToastUtil.showShort(context, "请正确填写车主身份证号");
                    edtOwnerIDCard.requestFocus();
                    return false;
                }
                carOwnerCode = strOwnerCode;
            } else {
                if (StringUtil.isNull(strOwnerCode)) {
                    ToastUtil.showShort(context, "请填写车主统一社会信用代码");
                    edtOwnerIDCard.requestFocus();
                    return false;
                }
                if (strOwnerCode.length() < 6 || strOwnerCode.length() > 18) {
                    ToastUtil.showShort(context, "请正确填写车主统一社会信用代码");
                    edtOwnerIDCard.requestFocus();
                    return false;
                }
                carOwnerCode = strOwnerCode;
            }
            // Even with the toggle off, an identical name and ID still mark the applicant as the
            // owner.
            if (applicantBean.name.equals(strOwnerName) && applicantBean.idcard.equals(strOwnerCode)) {
                applicantBean.applicantIsOwner = "1";
                carOwnerCode = applicantBean.idcard;
                carInfoBean.ownerName = applicantBean.name;
            }
        }

        insuredBean.insuredIsOwner = "0";
        if (imgInsuredSameKey.isSelected()) {//被保人同投保人
            // From here both fields refer to one object, so setting insuredIsOwner to "2" also
            // changes applicantBean. Both JSON snapshots therefore match.
            insuredBean = applicantBean;
            insuredBean.insuredIsOwner = "2";
        }
        // For a personal applicant, the invoice title is the applicant's name. A company applicant
        // also supplies its code, and with invoice type 3 the special-invoice bank and contact
        // details are copied in.
        if (applicantBean.type == Constants.OFFERCODE_PERSONAL) {
            mDeliveryExpress.invoiceType = mInvoiceType;
            mDeliveryExpress.invoiceTitle = applicantBean.name;
        } else {
            mDeliveryExpress.invoiceTitle = applicantBean.name;
            mDeliveryExpress.companyNumber = applicantBean.idcard;
            if (mInvoiceType == 3) {//增值税专用发票
                mDeliveryExpress.invoiceType = 3;
                mDeliveryExpress.companyAddress = mCompanyAddress;
                mDeliveryExpress.companyPhone = mCompanyPhone;
                mDeliveryExpress.bankName = mBankName;
                mDeliveryExpress.bankNumber = mBankNumber;
            } else {
                mDeliveryExpress.invoiceType = mInvoiceType;
            }
        }
        // Policy choice per visible row: mail gives 1, paper gives 2, and a hidden row gives 0. A
        // visible row with nothing checked fails validation.
        if (ll_efc_policy.getVisibility() == View.VISIBLE) {
            if (item_efc_policy_mail.isChecked()) {
                mDeliveryExpress.efcPolicySelect = 1;
            } else if (item_efc_policy_pager.isChecked()) {
                mDeliveryExpress.efcPolicySelect = 2;
            } else {
                ToastUtil.showShort(context, "请选择交强险保单");
                return false;
            }
        } else {
            mDeliveryExpress.efcPolicySelect = 0;
        }

        if (ll_biz_policy.getVisibility() == View.VISIBLE) {
            if (item_biz_policy_mail.isChecked()) {
                mDeliveryExpress.bizPolicySelect = 1;
            } else if (item_biz_policy_pager.isChecked()) {
                mDeliveryExpress.bizPolicySelect = 2;
            } else {
                ToastUtil.showShort(context, "请选择商业险保单");
                return false;
            }
        } else {
            mDeliveryExpress.bizPolicySelect = 0;
        }

        // Delivery details are required only when the delivery row is visible and has options.
        // Code 1 copies the chosen outlet with empty region fields; any other code copies the
        // user's address. In both cases the recipient name must end up non-empty.
        if (ll_delivery.getVisibility() == View.VISIBLE && group_delivery_type.getChildCount() > 0) {
            mDeliveryExpress.deliveryType = mDeliveryConfigsDefaultSelect;
            if (mDeliveryConfigsDefaultSelect == 1) {//网点
                if (mWebSiteBean != null) {
                    mDeliveryExpress.name = mWebSiteBean.name;
                    mDeliveryExpress.phone = mWebSiteBean.phone;
                    mDeliveryExpress.address = mWebSiteBean.address;
                    mDeliveryExpress.province = "";
                    mDeliveryExpress.city = "";
                    mDeliveryExpress.area = "";
                }
            } else {
                if (mAddressBean != null) {
                    mDeliveryExpress.name = mAddressBean.name;
                    mDeliveryExpress.phone = mAddressBean.phone;
                    mDeliveryExpress.address = mAddressBean.address;
                    mDeliveryExpress.province = mAddressBean.province;
                    mDeliveryExpress.city = mAddressBean.city;
                    mDeliveryExpress.area = mAddressBean.area;
                }
            }
            if (mDeliveryExpress != null && TextUtils.isEmpty(mDeliveryExpress.name)) {
                ToastUtil.showShort(context, "请选择收货地址");
                return false;
            }
        } else {
            // With no delivery shown, only the type is reset to 0; earlier address fields are left
            // as they were.
            if (mDeliveryExpress != null)
                mDeliveryExpress.deliveryType = 0;
        }
        //投保人与车主证件号码相同但名称不同
        if (applicantBean.idcard.equals(carOwnerCode) && !applicantBean.name.equals(carInfoBean.ownerName)) {
            isOk = false;
            ToastUtil.showShort(context, "请核对证件号码信息");
        } else {
            //被保人与投保人、车主的证件信息核对
            if (layoutInsuredPerson.getVisibility() == View.VISIBLE || layoutInsuredCompany.getVisibility() == View.VISIBLE) {
                if (applicantBean.idcard.equals(insuredBean.idcard) && !applicantBean.name.equals(insuredBean.name)) {
                    ToastUtil.showShort(context, "请核对证件号码信息");
                    return false;
                }
                else if (insuredBean.idcard.equals(carOwnerCode) && !insuredBean.name.equals(carInfoBean.ownerName)) {
                    ToastUtil.showShort(context, "请核对证件号码信息");
                    return false;
                }
            }
            // A company applicant with a personal insured cannot pass automatic checks. This opens
            // the manual-underwriting dialog and returns false so nothing is submitted yet.
            if (applicantBean != null && insuredBean != null && applicantBean.type == Constants.OFFERCODE_COMPANY && insuredBean.type == Constants.OFFERCODE_PERSONAL) {
                showNotSupportOnline("核保失败，我们将为您提供专业人工服务，请选择人工核保！");
                return false;
            }
            isOk = true;
        }
        return isOk;
    }

    /**
     * Opens a date picker for one of the four validity dates, unless a picker is already showing.
     * Dates are written as zero-padded yyyy-MM-dd. Choosing a start date also sets the end date
     * ten years later on the same month and day. For example, month index 2 and day 7 give
     * "-03-07", and the end gets year + 10.
     */
    protected void showDatePickDlg(final int insurerType, final int type) {
        if (datePickerDialog == null || !datePickerDialog.isShowing()) {
            Calendar calendar = Calendar.getInstance();
            datePickerDialog = new DatePickerDialog(context,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // 获得用户所选择的日期
                            String strMonth;
                            if ((monthOfYear + 1) < 10) {
                                strMonth = "0" + (monthOfYear + 1);
                            } else {
                                strMonth = String.valueOf(monthOfYear + 1);
                            }
                            String strDay;
                            if (dayOfMonth < 10) {
                                strDay = "0" + dayOfMonth;
                            } else {
                                strDay = String.valueOf(dayOfMonth);
                            }
                            String timeStart = year + "-" + strMonth + "-" + strDay;
                            String timeEnd = (year + 10) + "-" + strMonth + "-" + strDay;
                            switch (type) {
                                case TYPE_START_TIME:
                                    if (insurerType == TYPE_INSURER) {
                                        insurerStartTime = timeStart;
                                        tvInsurerStartTime.setText(insurerStartTime);
                                        tvInsurerStartTime.setTextColor(getResources().getColor(R.color.color_333333));
                                        insurerEndTime = timeEnd;
                                        tvInsurerEndTime.setText(insurerEndTime);
                                        tvInsurerEndTime.setTextColor(getResources().getColor(R.color.color_333333));
                                    } else {
                                        insuredStartTime = timeStart;
                                        tvInsuredStartTime.setText(insuredStartTime);
                                        tvInsuredStartTime.setTextColor(getResources().getColor(R.color.color_333333));
                                        insuredEndTime = timeEnd;
                                        tvInsuredEndTime.setText(insuredEndTime);
                                        tvInsuredEndTime.setTextColor(getResources().getColor(R.color.color_333333));
                                    }
                                    break;
                                case TYPE_END_TIME:
                                    if (insurerType == TYPE_INSURER) {
                                        // Picking an end date stores the chosen date itself; the
                                        // name timeStart here is only the formatted value.
                                        insurerEndTime = timeStart;
                                        tvInsurerEndTime.setText(insurerEndTime);
                                        tvInsurerEndTime.setTextColor(getResources().getColor(R.color.color_333333));
                                    } else {
                                        insuredEndTime = timeStart;
                                        tvInsuredEndTime.setText(insuredEndTime);
                                        tvInsuredEndTime.setTextColor(getResources().getColor(R.color.color_333333));
                                    }

                                    break;
                            }
                        }
                    }, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setCancelable(true);
            datePickerDialog.setCanceledOnTouchOutside(false);
            datePickerDialog.show();
            DatePicker datePicker = datePickerDialog.getDatePicker();
            // Limits are applied after show(). A start date cannot be later than now. An end date
            // cannot be earlier than the chosen start date, or than now if there is no start date.
            // The picker opens on the current end date when one exists. If a stored date cannot be
            // parsed, the minimum falls back to now.
            if (insurerType == TYPE_INSURER) {//投保人
                if (type == TYPE_END_TIME) {//选择结束时间的最小日期
                    if (StringUtil.isNull(insurerStartTime)) {
                        datePicker.setMinDate(System.currentTimeMillis() - 1000);
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date;
                        Calendar calendarEnd = Calendar.getInstance();
                        try {
                            date = sdf.parse(insurerStartTime);
                            if (!StringUtil.isNull(insurerEndTime)) {
                                calendarEnd.setTime(sdf.parse(insurerEndTime));
                            }
                        } catch (ParseException e) {
                            date = new Date(System.currentTimeMillis() - 1000);
                            e.printStackTrace();
                        }
                        datePicker.setMinDate(date.getTime());
                        datePickerDialog.updateDate(calendarEnd.get(Calendar.YEAR),
                                calendarEnd.get(Calendar.MONTH),
                                calendarEnd.get(Calendar.DAY_OF_MONTH));
                    }

                } else if (type == TYPE_START_TIME) {//最大日期就是当前的前1000ms
                    datePicker.setMaxDate(System.currentTimeMillis() - 1000);
                }
            } else {//被保人
                if (type == TYPE_END_TIME) {//选择结束时间的最小日期
                    if (StringUtil.isNull(insuredStartTime)) {
                        datePicker.setMinDate(System.currentTimeMillis() - 1000);
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date;
                        Calendar calendarEnd = Calendar.getInstance();
                        try {
                            date = sdf.parse(insuredStartTime);
                            if (!StringUtil.isNull(insuredEndTime)) {
                                calendarEnd.setTime(sdf.parse(insuredEndTime));
                            }
                        } catch (ParseException e) {
                            date = new Date(System.currentTimeMillis() - 1000);
                            e.printStackTrace();
                        }
                        datePicker.setMinDate(date.getTime());
                        datePickerDialog.updateDate(calendarEnd.get(Calendar.YEAR),
                                calendarEnd.get(Calendar.MONTH),
                                calendarEnd.get(Calendar.DAY_OF_MONTH));
                    }
                } else if (type == TYPE_START_TIME) {//最大日期就是当前的前1000ms
                    datePicker.setMaxDate(System.currentTimeMillis() - 1000);
                }
            }
        }
    }

    /**
     * Submits the form. Type 0 is automatic underwriting: the returned orderCode starts a fresh
     * polling run. Type 1 requests manual underwriting and opens ArtificialUnderwritingActivity
     * with the response. The snapshots are stored before the request, so a failed request still
     * counts as the last submission for checkLastEquals.
     */
    private void carUnderwrGo(final int type) {
        //一旦重新核保，保存最后一次核保查询对比信息
        lastOwnerCode = carOwnerCode;
        lastOwnerName = carInfoBean.ownerName;
        lastApplicationStr = JSON.toJSONString(applicantBean);
        lastInsuredBeanStr = JSON.toJSONString(insuredBean);
        lastDeliveryInfoStr = JSON.toJSONString(mDeliveryExpress);
        progressDialog.showProgress("正在为您核保，请您耐心等候");
        // Start of the timing that is reported when polling ends.
        startTime = System.currentTimeMillis();
        CarHttpImp.carUnderGo(carInfoBean.carNo, carInfoBean.ownerName, carInfoBean, "", String.valueOf(offerCode), selectInsurer, "", "", String.valueOf(carInfoBean.carOwnerType), carOwnerCode, applicantBean, insuredBean, "", mDeliveryExpress, null, type, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if (type == 0) {
                    UnderwrBean underwrBean = (UnderwrBean) response;
                    orderCode = underwrBean.orderCode;
                    queryCount = 0;
                    carUnderwrResult();
                } else {
                    progressDialog.dismiss();
                    ArtificialBean artificialBean = (ArtificialBean) response;
                    Bundle bundle = new Bundle();
                    bundle.putString("orderCode", artificialBean.orderCode);
                    bundle.putSerializable("artificial", artificialBean);
                    ActivityManager.getInstance().startActivity(context, ArtificialUnderwritingActivity.class, bundle);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                progressDialog.dismiss();
                ActivityManager.getInstance().checkAgentBlocking(context, false, code, errMsg);//验证代理人账号是否被锁定
            }
        });
    }

    /**
     * Posted through handler to run the next result query; the progress dialog's dismiss listener
     * removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            carUnderwrResult();
        }
    };

    /**
     * Number of queries in the current polling run; callers reset it to 0 before starting one.
     */
    int queryCount = 0;

    /**
     * One polling step. Attempts 1 to 15 each send a query, and the 16th call ends with a timeout
     * dialog instead. retryType is 1 only for the first query of a run that follows a failed
     * result; 1 % 15 == 1, and 16 never reaches this branch.
     */
    private void carUnderwrResult() {
        queryCount++;
        if (queryCount > 15) {//（6秒一次，1分30秒）
            queryCount = 0;
            UMMobClickUtil.setMobClickAgentValue(context, "005", startTime, System.currentTimeMillis());
            progressDialog.dismiss();
            showFailDialog("核保超时，请稍后重试！");
        } else {
            int retryType = 0;
            if (queryCount % 15 == 1 && underResultFail) {//首次查询，重新查询
                retryType = 1;
            }
            CarHttpImp.carUnderResult(carInfoBean.carNo, orderCode, retryType, new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    // Ignored once the activity is finishing, so no dialog or navigation runs on a
                    // closing screen.
                    if (!isFinishing()) {
                        UMMobClickUtil.setMobClickAgent(context, "366");
                        progressDialog.dismiss();
                        EventBus.getDefault().post(new EOrderListChange(true));
                        final OrderBean orderBean = (OrderBean) response;
                        LogUtil.e(TAG, orderBean.toString());
                        UMMobClickUtil.setMobClickAgentValue(context, "005", startTime, System.currentTimeMillis());
                        // Goes straight to confirmation only when premium and commission equal the
                        // quoted values and commission is non-zero. Otherwise the amounts are
                        // shown first, divided by 100; for example, 123456 displays as 1234.56.
                        if (orderBean.totalPremium == orderBean.offerTotalPremium && orderBean.commission == orderBean.offerCommission && orderBean.commission != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderBean", orderBean);
                            ActivityManager.getInstance().startActivity(context, OrderSureActivity.class, bundle);
                        } else {
                            new WAlertDialog.Builder(context)
                                    .setTitleText("核保成功")
                                    .setCanceledOnTouchOutside(false)
                                    .setMessage("保费及税费总计:" + MoneyUtil.convert(orderBean.totalPremium / 100d) + "元，奖励金额:" + MoneyUtil.convert(orderBean.commission / 100d) + "元。请仔细核对确认。").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("orderBean", orderBean);
                                    ActivityManager.getInstance().startActivity(context, OrderSureActivity.class, bundle);
                                }
                            }).show();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    // Code 40000 keeps polling: the next attempt is scheduled 6000 ms later and
                    // the progress dialog stays open.
                    if (code == 40000) {
                        handler.postDelayed(runnable, 6000);
                        UMMobClickUtil.setMobClickAgent(context, "372");
                    } else {
                        UMMobClickUtil.setMobClickAgentValue(context, "005", startTime, System.currentTimeMillis());
                        progressDialog.dismiss();
                        // Any other code ends the run and marks the result as failed, so the next
                        // confirm with unchanged data re-queries.
                        underResultFail = true;
                        if (code == -1) {
                            ToastUtil.showShort(context, errMsg);
                        } else if (code == 2008) {
                            UMMobClickUtil.setMobClickAgent(context, "367");
                            showUploadImgDialog(1, errMsg);
                        } else if (code == 40003) {
                            //跳转到详情页
                            new WAlertDialog.Builder(context).setTitleText("提示").setMessage(errMsg).setCanceledOnTouchOutside(false).setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("code", orderCode);
                                    ActivityManager.getInstance().startActivity(context, OrderDetailAct.class, bundle);
                                    // Posting BackHomeBean also reaches backHome here, which
                                    // finishes this screen behind the detail page.
                                    EventBus.getDefault().post(new BackHomeBean(true));
                                    EventBus.getDefault().post(new EChangePage(1));
                                }
                            }).setNegativeButton(null, null).show();
                        } else if (code == 40001) {
                            if (!TextUtils.isEmpty(errMsg)) {
                                new WAlertDialog.Builder(context)
                                        .setTitleText("温馨提示")
                                        .setCanceledOnTouchOutside(false)
                                        .setMessage(errMsg)
                                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (dialog != null) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            UMMobClickUtil.setMobClickAgent(context, "371");
                            showFailDialog(errMsg);
                        }
                    }
                }
            });

        }
    }

    /**
     * Requests manual underwriting for the current orderCode. On success it clears the failure
     * flag and the order code, so the next confirm submits a new order. On code 40001 it opens the
     * order detail named by the data returned with the error.
     */
    private void artificialUnderwriting() {
        OrderHttpImp.artificialUnderwriting(orderCode, null, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object response) {
                underResultFail = false;
                progressDialog.dismiss();
                EventBus.getDefault().post(new EOrderListChange(true));
                ArtificialBean artificialBean = (ArtificialBean) response;
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", orderCode);
                bundle.putSerializable("artificial", artificialBean);
                ActivityManager.getInstance().startActivity(context, ArtificialUnderwritingActivity.class, bundle);
                orderCode = "";
            }

            @Override
            public void onFailure(int code, String errMsg, String data) {
                progressDialog.dismiss();
                if (code == 40001) {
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

    /**
     * Offers manual underwriting after a failed or timed-out automatic result, unless the screen
     * is finishing.
     */
    private void showFailDialog(String message) {
        if (!isFinishing()) {
            new WAlertDialog.Builder(context)
                    .setMessage(message)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton("人工核保", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UMMobClickUtil.setMobClickAgent(context, "370");
                            artificialUnderwriting();
                        }
                    })
                    .setNegativeButton("取消", null).show();
        }
    }

    //    1核保失败 2提交核保失败
    private void showUploadImgDialog(final int type, String message) {
        new WAlertDialog.Builder(context)
                .setMessage(message)
                .setCancel(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("上传影像", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UMMobClickUtil.setMobClickAgent(context, "368");
                        startUploadImgAct(type);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UMMobClickUtil.setMobClickAgent(context, "369");
            }
        }).show();
    }

    /**
     * Type 2 (before any order exists) passes the whole form so the upload screen can submit it;
     * this path reads checkResultBean.errorMsg. Any other type passes only the existing orderCode.
     * Both pass the previously uploaded image list.
     */
    private void startUploadImgAct(int type) {
        Intent intent = new Intent(context, UploadImgAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("imgList", (Serializable) imgList);
        if (type == 2) {//提交核保失败
            bundle.putString("errorMsg", checkResultBean.errorMsg);
            bundle.putSerializable("carInfoBean", carInfoBean);
            bundle.putLong("offerCode", offerCode);
            bundle.putString("selectInsurer", selectInsurer);
            bundle.putSerializable("carOwnerCode", carOwnerCode);
            bundle.putSerializable("insuredBean", insuredBean);
            bundle.putSerializable("applicantBean", applicantBean);
            bundle.putSerializable("deliveryBean", mDeliveryExpress);
            bundle.putInt("fromType", 10001);
        } else {//核保失败
            bundle.putInt("fromType", 10000);
            bundle.putString("orderCode", orderCode);
        }
        intent.putExtras(bundle);
        ActivityManager.getInstance().startActivity(context, UploadImgAct.class, bundle);
    }

    /**
     * Main click router. onClickStart clears applicant focus, which runs the focus-out checks, and
     * hides the keyboard. It returns false while the invoice warning dialog is showing.
     */
    OnClickEvent onClick = new OnClickEvent() {
        @Override
        protected boolean onClickStart() {
            return clearAllFoucus();
        }

        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_enterInfo_tv_type_insurer://投保人
                    changeApplicationType();
                    break;
                case R.id.act_enterInfo_insuredSame_iv://被保人同投保人
                    UMMobClickUtil.setMobClickAgent(context, "363");
                    // Clearing the same-as toggle always opens the personal insured section,
                    // whatever type was used before.
                    if (imgInsuredSameKey.isSelected()) {
                        imgInsuredSameKey.setSelected(false);
                        showInsuredPersonLayout();
                        layoutInsuredType.setVisibility(View.VISIBLE);
                    } else {
                        imgInsuredSameKey.setSelected(true);//默认true
                        layoutInsuredType.setVisibility(View.GONE);
                        layoutInsuredPerson.setVisibility(View.GONE);
                        layoutInsuredCompany.setVisibility(View.GONE);
                    }
                    break;
                case R.id.act_enterInfo_tv_type_insured://被保人证件类型
                    int showIndexB = 0;
                    // The current label decides which entry the type picker starts on.
                    if (tvInsuredType.getText().toString().equals(strTypes.get(1))) {
                        showIndexB = 1;
                    }
                    new BottomSingleDialog.Builder(context, strTypes, new BottomSingleDialog.OnCustomDialogListener() {
                        @Override
                        public void back(int index) {
                            tvInsuredType.setText(strTypes.get(index));
                            if (index == 0) {
                                showInsuredPersonLayout();
                            } else if (index == 1) {
                                showInsuredCompanyLayout();
                            }
                        }
                    }).create(showIndexB).show();
                    break;
                case R.id.act_enterInfo_recOwner_tv://车主身份证识别
                    // Owner scans use only the front side and fill only the owner ID number.
                    recognitionInsurer = 2;
                    startActFront();
                    break;
                case R.id.act_enterInfo_ownerSame_iv://车主同投保人
                    ownerSameApplication();
                    break;
                case R.id.tv_bill_type:
                    addOrShowFragment();
                    break;
                case R.id.act_enter_sure:
                    UMMobClickUtil.setMobClickAgent(context, "364");
                    // Validation must pass first. An insurer whose config callWay is 5 is offered
                    // manual underwriting; otherwise next decides between submitting and
                    // re-querying.
                    if (checkInput()) {
                        UMMobClickUtil.setMobClickAgent(context, "365");
                        if (mSelectCompany == null) {
                            next();
                        } else {
                            if (mSelectCompany.config.callWay == 5) {
                                showNotSupportOnline("系统核保失败，请人工核保！");
                            } else {
                                next();
                            }
                        }
                    }
                    break;
                case R.id.layout_policyMail_addAddress_tv:
                    Bundle bundleAddress = new Bundle();
                    bundleAddress.putBoolean("hasAddress", true);
                    bundleAddress.putInt("type", 101);
                    Intent it = new Intent(context, AddressInfoAct.class);
                    it.putExtras(bundleAddress);
                    startActivityForResult(it, REQUEST_CODE_ADDRESS);
                    break;
                case R.id.layout_policyMail_type_tv:
                    selectDeliveryOrWebSite();
                    break;
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.common_control_right_iv:
                    new ServiceCarDialog(context).show();
                    break;
            }
        }

    };

    /**
     * Applicant sub-layout clicks. Camera clicks tag the scan as applicant (0) before launching.
     * The nation picker always opens on the first entry.
     */
    OnClickEvent applicationOnclick = new OnClickEvent() {
        @Override
        protected boolean onClickStart() {
            return clearAllFoucus();
        }

        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.layout_infoPerson_camera_recP://正面身份证识别
                    recognitionInsurer = 0;
                    startActFront();
                    break;
                case R.id.layout_infoPerson_camera_recB://反面身份证识别
                    recognitionInsurer = 0;
                    startActBack();
                    break;
                case R.id.layout_infoPerson_tv_nation://民族
                    new BottomSingleDialog.Builder(context, nationList, new BottomSingleDialog.OnCustomDialogListener() {
                        @Override
                        public void back(int index) {
                            tvInsurerNation.setText(nationList.get(index));
                        }
                    }).create(0).show();
                    break;
                case R.id.layout_infoPerson_tv_startTime:
                    showDatePickDlg(TYPE_INSURER, TYPE_START_TIME);
                    break;
                case R.id.layout_infoPerson_tv_endTime:
                    showDatePickDlg(TYPE_INSURER, TYPE_END_TIME);
                    break;
                case R.id.layout_infoPerson_img_longTerm:
                    if (imgInsurerLongTerm.isSelected()) {
                        imgInsurerLongTerm.setSelected(false);
                        layoutInsurerLayoutEndTime.setVisibility(View.VISIBLE);
                    } else {
                        imgInsurerLongTerm.setSelected(true);
                        layoutInsurerLayoutEndTime.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Insured sub-layout clicks; the same views as the applicant's, but scans are tagged 1 and
     * results go to the insured fields.
     */
    OnClickEvent insuredOnclick = new OnClickEvent() {
        @Override
        protected boolean onClickStart() {
            return clearAllFoucus();
        }

        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.layout_infoPerson_camera_recP://正面身份证识别
                    recognitionInsurer = 1;
                    startActFront();
                    break;
                case R.id.layout_infoPerson_camera_recB://反面身份证识别
                    recognitionInsurer = 1;
                    startActBack();
                    break;
                case R.id.layout_infoPerson_tv_nation://民族
                    new BottomSingleDialog.Builder(context, nationList, new BottomSingleDialog.OnCustomDialogListener() {
                        @Override
                        public void back(int index) {
                            tvInsuredNation.setText(nationList.get(index));
                        }
                    }).create(0).show();
                    break;
                case R.id.layout_infoPerson_tv_startTime:
                    showDatePickDlg(TYPE_INSURED, TYPE_START_TIME);
                    break;
                case R.id.layout_infoPerson_tv_endTime:
                    showDatePickDlg(TYPE_INSURED, TYPE_END_TIME);
                    break;
                case R.id.layout_infoPerson_img_longTerm:
                    if (imgInsuredLongTerm.isSelected()) {
                        imgInsuredLongTerm.setSelected(false);
                        layoutInsuredLayoutEndTime.setVisibility(View.VISIBLE);
                    } else {
                        imgInsuredLongTerm.setSelected(true);
                        layoutInsuredLayoutEndTime.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the invoice fragment container if it is open; only otherwise is the
        // screen finished.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (framelayout != null && framelayout.getVisibility() == View.VISIBLE) {
                framelayout.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Finishes the screen whenever a BackHomeBean is posted on the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backHome(BackHomeBean backHomeBean) {
        finish();
    }

    /**
     * Only an actual change of applicant type goes through showPolicyDialog with isNeedLayout set;
     * picking the current type does nothing.
     */
    private void changeApplicationType() {
        int showIndex = 0;
        if (tvInsurerType.getText().toString().equals(strTypes.get(1))) {
            showIndex = 1;
        }
        final int showIndexTemp = showIndex;
        new BottomSingleDialog.Builder(context, strTypes, new BottomSingleDialog.OnCustomDialogListener() {
            @Override
            public void back(int index) {
                if (showIndexTemp == 1 && index == 0) {
                    showPolicyDialog(Constants.OFFERCODE_PERSONAL, true, false, 1);
                } else if (showIndexTemp == 0 && index == 1) {
                    showPolicyDialog(Constants.OFFERCODE_COMPANY, true, false, 1);
                }
            }
        }).create(showIndexTemp).show();
    }

    @InjectView(R.id.tv_bill_type)
    TextView tv_bill_type;
    /**
     * Insurer id and area code from the extras. areaCode 110000 enables the extra ID detail fields
     * throughout the screen.
     */
    private String prvId;//保险公司id
    private String areaCode;//地区编码
    private RelationConfigBean mRelationConfig;
    /**
     * True once the invoice fragment's sure callback has run. It makes applicant edits raise the
     * clearing warning, and changeAPInfo resets it.
     */
    private boolean isEditedPolicyFragment;
    WAlertDialog.Builder dialogNotSupportOnline;
    private int mInvoiceType = 4;//1对公邮寄2对公自领3增值税专用4个人邮寄5个人自领
    @InjectView(R.id.group_efc_policy_type)
    RadioGroup group_efc_policy_type;
    @InjectView(R.id.group_biz_policy_type)
    RadioGroup group_biz_policy_type;
    @InjectView(R.id.item_efc_policy_pager)
    RadioButton item_efc_policy_pager;
    @InjectView(R.id.item_efc_policy_mail)
    RadioButton item_efc_policy_mail;
    @InjectView(R.id.item_biz_policy_pager)
    RadioButton item_biz_policy_pager;
    @InjectView(R.id.item_biz_policy_mail)
    RadioButton item_biz_policy_mail;
    @InjectView(R.id.ll_efc_policy)
    LinearLayout ll_efc_policy;
    @InjectView(R.id.ll_biz_policy)
    LinearLayout ll_biz_policy;
    @InjectView(R.id.ll_delivery)
    LinearLayout ll_delivery;
    @InjectView(R.id.layout_policyMail_address_layout)
    LinearLayout layoutAddressInfo;
    @InjectView(R.id.layout_policyMail_name_tv)
    TextView tvMailName;
    @InjectView(R.id.layout_policyMail_phone_et)
    TextView tvMailPhone;
    @InjectView(R.id.layout_policyMail_detail_tv)
    TextView tvMailDetail;
    @InjectView(R.id.layout_policyMail_addAddress_tv)
    TextView tvAddAddress;
    @InjectView(R.id.layout_policyMail_type_tv)
    TextView tvMailType;
    private InsurerCompany mSelectCompany;
    private long startTime;

    /**
     * Runs when the delivery configuration arrives, possibly after the user has started typing. It
     * picks the first delivery code and the first outlet as defaults, copies the saved user
     * address into mAddressBean, and sets the invoice type to 4, or to 1 for a company applicant
     * from cached or renewal data. It then shows the policy rows allowed by getInsureType and the
     * support statuses. Radio buttons, address display and delivery visibility are built last, in
     * that order.
     */
    private void setBillData() {
        if (mRelationConfig != null) {
            if (mRelationConfig.deliveryConfigs != null && mRelationConfig.deliveryConfigs.size() > 0) {
                mDeliveryConfigs = mRelationConfig.deliveryConfigs;
                mDeliveryConfigsDefaultSelect = mDeliveryConfigs.get(0).code;
            }
            if (mRelationConfig.organizationList != null && mRelationConfig.organizationList.size() > 0) {
                mWebSiteBean = mRelationConfig.organizationList.get(0);
                webSiteList.clear();
                for (WebSiteBean webSiteBean : mRelationConfig.organizationList) {
                    webSiteList.add(webSiteBean.name);
                }
            }
            if (mRelationConfig.userDelivery != null) {
                if (mAddressBean == null) {
                    mAddressBean = new DeliveryInfoBean();
                }
                mAddressBean.name = mRelationConfig.userDelivery.name;
                mAddressBean.phone = mRelationConfig.userDelivery.phone;
                mAddressBean.province = mRelationConfig.userDelivery.province;
                mAddressBean.city = mRelationConfig.userDelivery.city;
                mAddressBean.area = mRelationConfig.userDelivery.area;
                mAddressBean.address = mRelationConfig.userDelivery.address;
            }
            mInvoiceType = 4;
            tv_bill_type.setText(getString(R.string.common_person_mail));
            if ((applicantBean != null && applicantBean.type == Constants.OFFERCODE_COMPANY) || (privyInfo != null && privyInfo.applicantType == Constants.OFFERCODE_COMPANY)) {
                mInvoiceType = 1;
                tv_bill_type.setText(getString(R.string.common_company_mail));
            }

            // 1 means only the compulsory policy row applies, 2 only the commercial row, 3 both,
            // and 0 neither.
            int insureType = getInsureType();
            mEfcPolicySupportStatus = mRelationConfig.efcPolicySupportStatus;
            mBizPolicySupportStatus = mRelationConfig.bizPolicySupportStatus;
            if (insureType == 1 || insureType == 3) {
                ll_efc_policy.setVisibility(View.VISIBLE);
                if (mEfcPolicySupportStatus == 3) {
                    mEfcPolicyDefaultSelect = 0;
                    item_efc_policy_mail.setVisibility(View.VISIBLE);
                    item_efc_policy_pager.setVisibility(View.VISIBLE);
                } else if (mEfcPolicySupportStatus == 2) {
                    mEfcPolicyDefaultSelect = 1;
                    item_efc_policy_mail.setVisibility(View.GONE);
                    item_efc_policy_pager.setVisibility(View.VISIBLE);
                } else if (mEfcPolicySupportStatus == 1) {
                    mEfcPolicyDefaultSelect = 0;
                    item_efc_policy_mail.setVisibility(View.VISIBLE);
                    item_efc_policy_pager.setVisibility(View.GONE);
                } else {
                    mEfcPolicyDefaultSelect = 0;
                    ll_efc_policy.setVisibility(View.GONE);
                    item_efc_policy_mail.setVisibility(View.GONE);
                    item_efc_policy_pager.setVisibility(View.GONE);
                }
            } else {
                ll_efc_policy.setVisibility(View.GONE);
            }

            if (insureType == 2 || insureType == 3) {
                ll_biz_policy.setVisibility(View.VISIBLE);
                if (mBizPolicySupportStatus == 3) {
                    mBizPolicyDefaultSelect = 0;
                    item_biz_policy_mail.setVisibility(View.VISIBLE);
                    item_biz_policy_pager.setVisibility(View.VISIBLE);
                } else if (mBizPolicySupportStatus == 2) {
                    mBizPolicyDefaultSelect = 1;
                    item_biz_policy_mail.setVisibility(View.GONE);
                    item_biz_policy_pager.setVisibility(View.VISIBLE);
                } else if (mBizPolicySupportStatus == 1) {
                    mBizPolicyDefaultSelect = 0;
                    item_biz_policy_mail.setVisibility(View.VISIBLE);
                    item_biz_policy_pager.setVisibility(View.GONE);
                } else {
                    mBizPolicyDefaultSelect = 0;
                    ll_biz_policy.setVisibility(View.GONE);
                    item_biz_policy_mail.setVisibility(View.GONE);
                    item_biz_policy_pager.setVisibility(View.GONE);
                }
            } else {
                ll_biz_policy.setVisibility(View.GONE);
            }

            if (insureType == 0) {//都不支持
                ll_efc_policy.setVisibility(View.GONE);
                ll_biz_policy.setVisibility(View.GONE);
            }

            // Pre-checks the mail option when it is the default and visible, otherwise the paper
            // option if visible. The listener then keeps the delivery row in step with the choice.
            if (ll_efc_policy.getVisibility() == View.VISIBLE) {
                if (mEfcPolicyDefaultSelect == 0 && item_efc_policy_mail.getVisibility() == View.VISIBLE) {
                    item_efc_policy_mail.setChecked(true);
                } else {
                    if (item_efc_policy_pager.getVisibility() == View.VISIBLE) {
                        item_efc_policy_pager.setChecked(true);
                    }
                }
                group_efc_policy_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        setDeliveryVisibleOrGone();
                    }
                });
            }

            if (ll_biz_policy.getVisibility() == View.VISIBLE) {
                if (mBizPolicyDefaultSelect == 0 && item_biz_policy_mail.getVisibility() == View.VISIBLE) {
                    item_biz_policy_mail.setChecked(true);
                } else {
                    item_biz_policy_pager.setChecked(true);
                }
                group_biz_policy_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        setDeliveryVisibleOrGone();
                    }
                });
            }
            setDeliveryData();
            setDeliverySelectData();
            setDeliveryVisibleOrGone();
        }
    }


    /**
     * Rebuilds the delivery radio buttons from the configs. Button ids are list index + 1000 and
     * each tag holds the config code. The listener maps the checked id back to that code; for
     * example, codes [2, 1] give ids 1000 and 1001, and checking 1001 selects code 1.
     */
    private void setDeliveryData() {
        if (mDeliveryConfigs != null) {
            group_delivery_type.removeAllViews();
            for (int i = 0; i < mDeliveryConfigs.size(); i++) {
                RelationDeliveryConfig item = mDeliveryConfigs.get(i);
                RadioButton radioButton = (RadioButton) View
                        .inflate(this, R.layout.item_delivery_radiobutton, null);
                radioButton.setId(i + 1000);
                radioButton.setText(String.valueOf(item.name));
                if (item.code == mDeliveryConfigsDefaultSelect) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                radioButton.setTag(item.code);
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);//创建RadioGroup.LayoutParams
                lp.setMargins(0, 0, Common.dip2px(this, 10), 0);
                radioButton.setLayoutParams(lp);//将布局参数应用到RadioButton上
                group_delivery_type.addView(radioButton);
            }
            group_delivery_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    for (int i = 0; i < group_delivery_type.getChildCount(); i++) {
                        RadioButton itemRadioButton = (RadioButton) group.getChildAt(i);
                        if (itemRadioButton.getId() == checkedId) {
                            mDeliveryConfigsDefaultSelect = Integer.parseInt(String.valueOf(itemRadioButton.getTag()));
                            break;
                        }
                    }
                    setDeliverySelectData();
                }
            });
        }
    }

    /**
     * Updates the invoice label for the current type and resets the fragment's state for types 1
     * and 4. The delivery row appears only if a paper policy is chosen or the invoice type is 2, 3
     * or 5, and at least one delivery config exists.
     */
    private void setDeliveryVisibleOrGone() {
        switch (mInvoiceType) {
            case 1://对公邮寄
                tv_bill_type.setText(getString(R.string.common_company_mail));
                if (mFragment != null) {
                    mFragment.clearStatus();
                }
                break;
            case 2://对公自领
                tv_bill_type.setText(getString(R.string.common_company_pager));
                break;
            case 3://专用
                tv_bill_type.setText(getString(R.string.special_invoice));
                break;
            case 4://个人邮寄
                tv_bill_type.setText(getString(R.string.common_person_mail));
                if (mFragment != null) {
                    mFragment.clearStatus();
                }
                break;
            case 5://个人自领
                tv_bill_type.setText(getString(R.string.common_person_pager));
                break;
        }

        //有自领或专用发票时显示收货地址
        if ((item_efc_policy_pager.getVisibility() == View.VISIBLE && item_efc_policy_pager.isChecked()) ||
                (item_biz_policy_pager.getVisibility() == View.VISIBLE && item_biz_policy_pager.isChecked()) ||
                (mInvoiceType == 2) || mInvoiceType == 3 || mInvoiceType == 5) {
            if (mDeliveryConfigs != null && mDeliveryConfigs.size() > 0) {
                ll_delivery.setVisibility(View.VISIBLE);
            } else {
                ll_delivery.setVisibility(View.GONE);
            }
        } else {
            ll_delivery.setVisibility(View.GONE);
        }
    }

    /**
     * Outlet mode (code 1) shows the current outlet if there is one. Otherwise the saved address
     * is shown when it has a name; if it has none, the add-address button appears.
     */
    private void setDeliverySelectData() {
        if (mDeliveryConfigsDefaultSelect == 1) {
            tvAddAddress.setVisibility(View.GONE);
            if (mWebSiteBean != null) {
                layoutAddressInfo.setVisibility(View.VISIBLE);
                setDeliveryAddressData(1);
            } else {
                layoutAddressInfo.setVisibility(View.GONE);
            }
        } else {
            if (mAddressBean != null && !TextUtils.isEmpty(mAddressBean.name)) {
                layoutAddressInfo.setVisibility(View.VISIBLE);
                tvAddAddress.setVisibility(View.GONE);
                setDeliveryAddressData(0);
            } else {
                layoutAddressInfo.setVisibility(View.GONE);
                tvAddAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For user-address mode it opens the address editor pre-filled with mAddressBean. For outlet
     * mode it opens a picker starting on the current outlet (the last name match wins), and the
     * chosen index is read from organizationList in the same order.
     */
    private void selectDeliveryOrWebSite() {
        //自行添加地址
        if (mDeliveryConfigsDefaultSelect != 1) {
            AddressInfoBean addressInfoBean = DeliveryInfoBean.deliveryToAddress(null, mAddressBean);
            Bundle bundleAddress = new Bundle();
            bundleAddress.putSerializable("address", addressInfoBean);
            bundleAddress.putBoolean("hasAddress", true);
            bundleAddress.putInt("type", 101);
            Intent it = new Intent(context, AddressInfoAct.class);
            it.putExtras(bundleAddress);
            startActivityForResult(it, REQUEST_CODE_ADDRESS);
        } else {
            //选择网点地址
            if (mWebSiteBean != null && !TextUtils.isEmpty(mWebSiteBean.name) && webSiteList.size() > 0) {
                int webIndex = 0;
                for (int i = 0; i < webSiteList.size(); i++) {
                    if (mWebSiteBean.name.equals(webSiteList.get(i))) {
                        webIndex = i;
                    }
                }
                new BottomSingleDialog.Builder(context, webSiteList, new BottomSingleDialog.OnCustomDialogListener() {
                    @Override
                    public void back(int index) {
                        if (layoutAddressInfo.getVisibility() == View.GONE) {
                            layoutAddressInfo.setVisibility(View.VISIBLE);
                        }
                        mWebSiteBean = mRelationConfig.organizationList.get(index);
                        setDeliveryAddressData(1);
                    }
                }).create(webIndex).show();
            }

        }
    }

    /**
     * Mode 0 shows the user address as province, city and area joined, then a space, then the
     * street address. Mode 1 shows the outlet's name, phone and address. A null source leaves the
     * views unchanged.
     */
    private void setDeliveryAddressData(int type) {
        if (type == 0 && mAddressBean != null) {
            tvMailName.setText(mAddressBean.name);
            tvMailPhone.setText(mAddressBean.phone);
            tvMailDetail.setText(mAddressBean.province + mAddressBean.city + mAddressBean.area + " " + mAddressBean.address);
        } else {
            if (type == 1 && mWebSiteBean != null) {
                tvMailName.setText(mWebSiteBean.name);
                tvMailPhone.setText(mWebSiteBean.phone);
                tvMailDetail.setText(mWebSiteBean.address);
            }
        }
    }

    private int getInsureType() //选择保险公司返回 1表示交强险，2表示商业险，3表示交商险都支持
    {
        // Each entry coded JQ01 or CC01, in any case, sets the compulsory part to 1; any other
        // non-empty code sets the commercial part to 2. Repeated codes are not counted twice, so
        // [JQ01, X, Y] gives 1 + 2 = 3.
        int efcType = 0;
        int bisType = 0;
        if (!TextUtils.isEmpty(selectInsurer)) {
            List<CalSelInsurerBean> list = JSON.parseArray(selectInsurer, CalSelInsurerBean.class);
            if (list != null && list.size() > 0) {
                for (CalSelInsurerBean item : list) {
                    if (!TextUtils.isEmpty(item.code)) {
                        if (item.code.toUpperCase().equals("JQ01") || item.code.toUpperCase().equals("CC01")) {
                            efcType = 1;
                        } else {
                            bisType = 2;
                        }
                    }
                }
            }
        }
        return efcType + bisType;
    }

    /**
     * Opens the invoice fragment in the overlay container with the applicant's current type, name
     * and number. It is created and attached once. Later opens call resetData, asking for a reset
     * only while no invoice data has been confirmed. The sure callback stores the invoice choice,
     * sets isEditedPolicyFragment and refreshes the delivery row.
     */
    private void addOrShowFragment() {
        framelayout.setVisibility(View.VISIBLE);
        if (mMnanager == null) {
            mMnanager = getSupportFragmentManager();
        }
        int applicationType = Constants.OFFERCODE_PERSONAL;
        String nameTemp;
        String numTemp;
        if (layoutInsurerCompany.getVisibility() == View.VISIBLE) {//企业
            applicationType = Constants.OFFERCODE_COMPANY;
            nameTemp = edtInsurerCompanyName.getText().toString().trim();
            numTemp = edtInsurerCompanyCode.getText().toString().trim();
        } else {//个人
            nameTemp = edtInsurerName.getText().toString().trim();
            numTemp = edtInsurerIDNum.getText().toString().trim();
        }
        InputToolUtil.closeKeyboard(EnteringInfoActivity.this);

        if (mFragment == null) {
            mFragment = EnteringInfoPolicyFragment.newInstance(applicationType, nameTemp, numTemp);
            mFragment.setIPolicyFragmentCallBack(new EnteringInfoPolicyFragment.IPolicyFragmentCallBack() {
                @Override
                public void close() {
                    if (framelayout.getVisibility() == View.VISIBLE) {
                        framelayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void sure(int invoiceType, String companyAddress, String companyPhone, String bankName, String bankNumber) {
                    if (framelayout.getVisibility() == View.VISIBLE) {
                        framelayout.setVisibility(View.GONE);
                    }
                    isEditedPolicyFragment = true;
                    mInvoiceType = invoiceType;
                    mCompanyAddress = companyAddress;
                    mCompanyPhone = companyPhone;
                    mBankName = bankName;
                    mBankNumber = bankNumber;
                    setDeliveryVisibleOrGone();
                }
            });
            if (!mFragment.isAdded())
                mMnanager.beginTransaction().add(R.id.framelayout, mFragment).commitAllowingStateLoss();
        } else {
            mFragment.resetData(isEditedPolicyFragment ? false : true, applicationType, nameTemp, numTemp);
        }
    }

    /**
     * Field values captured before an applicant edit, restored if the invoice warning is
     * cancelled. isSetValue marks that one restore is in progress.
     */
    private String beforeChangePersonName;
    private String beforeChangeCompanyName;
    private String beforeChangeCompanyCode;
    private WAlertDialog policyDailog;
    private boolean isSetValue;

    private void showPolicyDialog(final int type, final boolean isNeedLayout, final boolean isCamera, final int companyChangeType) {
        // Without an edited invoice the change goes through at once. A restore flagged by
        // isSetValue only clears the flag for the next edit.
        if (isEditedPolicyFragment && !isSetValue) {
            // When called from a text change, the edited field loses focus before the warning
            // appears.
            if (!isNeedLayout)
                if (type == Constants.OFFERCODE_PERSONAL) {
                    edtInsurerName.clearFocus();
                } else {
                    if (companyChangeType == 1) {
                        edtInsurerCompanyName.clearFocus();
                    } else {
                        edtInsurerCompanyCode.clearFocus();
                    }
                }
            policyDailog = new WAlertDialog.Builder(context).setTitleText("温馨提示").setCanceledOnTouchOutside(false).setMessage("若修改投保人信息，发票信息将会清空，需重新编辑！").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!isNeedLayout) {
                        // Restoring the old text goes back through that field's watcher and calls
                        // showPolicyDialog again. With the flag set, that call only clears it
                        // instead of raising a second warning.
                        isSetValue = true;
                        if (type == Constants.OFFERCODE_PERSONAL) {
                            if (beforeChangePersonName != null) {
                                edtInsurerName.setText(String.valueOf(beforeChangePersonName));
                                edtInsurerName.setSelection(beforeChangePersonName.length());
                            }
                        } else {
                            if (companyChangeType == 1) {
                                if (beforeChangeCompanyName != null) {
                                    edtInsurerCompanyName.setText(String.valueOf(beforeChangeCompanyName));
                                    edtInsurerCompanyName.setSelection(beforeChangeCompanyName.length());
                                }
                            } else {
                                if (companyChangeType == 2) {
                                    if (beforeChangeCompanyCode != null) {
                                        edtInsurerCompanyCode.setText(String.valueOf(beforeChangeCompanyCode));
                                        edtInsurerCompanyCode.setSelection(beforeChangeCompanyCode.length());
                                    }
                                }
                            }
                        }
                    }
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming accepts the edit and drops the invoice data through changeAPInfo.
                    changeAPInfo(type, isNeedLayout, isCamera, companyChangeType);
                }
            }).show();
        } else if (isSetValue) {
            isSetValue = false;
        } else {
            changeAPInfo(type, isNeedLayout, isCamera, companyChangeType);
        }
    }

    /**
     * Applies an applicant change. It forgets any edited invoice, resets the type to personal mail
     * (4) or company mail (1) and refreshes the delivery row. It then switches the section,
     * launches the front-side camera, or returns focus and the keyboard to the field being edited.
     */
    private void changeAPInfo(final int type, final boolean isNeedLayout, final boolean isCamera, final int companyChangeType) {
        isEditedPolicyFragment = false;
        if (type == Constants.OFFERCODE_PERSONAL) {
            mInvoiceType = 4;
            setDeliveryVisibleOrGone();
            if (isNeedLayout) {
                showInsurerPersonLayout();
            } else {
                if (isCamera) {
                    Intent intentFront = new Intent(EnteringInfoActivity.this, CameraActivity.class);
                    intentFront.putExtra("outputFilePath", FileUtil.getSaveFile(EnteringInfoActivity.this).getAbsolutePath());
                    intentFront.putExtra("contentType", "IDCardFront");
                    startActivityForResult(intentFront, REQUEST_CODE_CAMERA);
                } else {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    edtInsurerName.requestFocus();
                    InputToolUtil.ShowKeyboard(edtInsurerName);
                }
            }
        } else {
            mInvoiceType = 1;
            setDeliveryVisibleOrGone();
            if (isNeedLayout) {
                showInsurerCompanyLayout();
            } else {
                if (companyChangeType == 1) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    edtInsurerCompanyName.requestFocus();
                    InputToolUtil.ShowKeyboard(edtInsurerCompanyName);
                } else if (companyChangeType == 2) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    edtInsurerCompanyCode.requestFocus();
                    InputToolUtil.ShowKeyboard(edtInsurerCompanyCode);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-view event each time the screen resumes.
        UMMobClickUtil.setMobClickAgent(context, "209");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when leaving, since changeAPInfo can set the input mode to always
        // visible.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Clears focus from whichever applicant fields are bound, which runs their focus-out
     * comparisons, and hides the keyboard. Returns false while the invoice warning dialog is
     * showing.
     */
    private boolean clearAllFoucus() {
        if (edtInsurerName != null) {
            edtInsurerName.clearFocus();
        }
        if (edtInsurerCompanyName != null) {
            edtInsurerCompanyName.clearFocus();
        }
        if (edtInsurerCompanyCode != null) {
            edtInsurerCompanyCode.clearFocus();
        }

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (policyDailog != null && policyDailog.isShowing()) {
            return false;
        }
        return true;
    }
}
