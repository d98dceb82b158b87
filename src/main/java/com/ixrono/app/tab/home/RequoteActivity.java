/*
 * Runs a car-insurance requote screen. It shows the car and chosen coverages from the RequoteBean
 * passed in the intent, submits a quote and polls for its result, then submits underwriting and
 * polls for that result until the order can be paid or passed to manual processing. The int
 * failType records the latest outcome, and detailNext switches on it to decide what the single
 * bottom button does. Both pollers share queryCount and one Handler, and dismissing progressDialog
 * cancels both pending poll runnables. Child screens for car info, coverage, personal info, images
 * and cost detail report back through onActivityResult, which updates requoteInfo and reruns the
 * quote or underwriting.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.ArtificialBean;
import com.ixrono.app.datacenter.bean.BaoDanBean;
import com.ixrono.app.datacenter.bean.CalAllBean;
import com.ixrono.app.datacenter.bean.CalOfferRiskBean;
import com.ixrono.app.datacenter.bean.CalSelInsurerBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CheckResultBean;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.DeclareBean;
import com.ixrono.app.datacenter.bean.DeliveryInfoBean;
import com.ixrono.app.datacenter.bean.InsuredBean;
import com.ixrono.app.datacenter.bean.InsurerCompany;
import com.ixrono.app.datacenter.bean.InsurerCompanyBean;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.datacenter.bean.OrderBean;
import com.ixrono.app.datacenter.bean.RequoteBean;
import com.ixrono.app.datacenter.bean.UnderwrBean;
import com.ixrono.app.datacenter.bean.UpInsuranceInfo;
import com.ixrono.app.datacenter.bean.UploadImgBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.DeleteImgBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.bean.eventbus.EOrderListChange;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.HttpResultCallback2;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.login.LoginFirstActivity;
import com.ixrono.app.tab.order.IdentityVerifyAct;
import com.ixrono.app.tab.order.OfferDetailActivity;
import com.ixrono.app.tab.order.OrderDetailAct;
import com.ixrono.app.tab.order.PicPreviewAct;
import com.ixrono.app.tab.order.UploadImgAct;
import com.ixrono.app.ui.wight.AutoLinearLayout;
import com.ixrono.app.ui.wight.DeclareTextView;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.recyclerView.RecyclerItemClickListener;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.MoneyUtil;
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
 * Holds all state for one requote in fields, because every network callback and child-screen
 * result reads and updates the same requoteInfo, failType, orderBean and image list rather than
 * passing values along.
 */
public class RequoteActivity extends BaseActivity {

    /**
     * Log tag used by LogUtil calls in this class; its text does not have to match the class name.
     */
    private final String TAG = "RenewalConfirmActivity";
    /**
     * Left top-bar image, used as the back button; its click logs two analytics events and
     * finishes the activity.
     */
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    /**
     * Share button; it starts hidden and is shown only after a quote or underwriting succeeds, so
     * toShare normally runs with premiums already filled in.
     */
    @InjectView(R.id.common_control_right_iv)
    ImageView imgShare;
    /*选择的险种*/
    @InjectView(R.id.act_renewalConfirm_insurance_recycler)
    RecyclerView recyclerView;
    /*品牌*/
    @InjectView(R.id.act_renewalConfirm_car_brand_tv)
    TextView tvCarBrand;
    /*修改车辆信息*/
    @InjectView(R.id.act_renewalConfirm_car_revise_tv)
    TextView tvCarRevise;
    /*车牌号*/
    @InjectView(R.id.act_renewalConfirm_car_carNum_tv)
    TextView tvCarNum;
    /*车主*/
    @InjectView(R.id.act_renewalConfirm_car_carOwner_tv)
    TextView tvCarOwnerName;
    /*车辆用途*/
    @InjectView(R.id.act_renewalConfirm_car_carUse_tv)
    TextView tvCarUse;
    /*车辆详情描述*/
    @InjectView(R.id.act_renewalConfirm_car_detail_tv)
    TextView tvCarDetail;
    /*车主身份*/
    @InjectView(R.id.act_renewalConfirm_person_carOwner_tv)
    TextView tvCarOwner;
    /*补充/修改*/
    @InjectView(R.id.act_renewalConfirm_person_supplement_tv)
    TextView tvSupplementPersonInfo;
    /*投保人身份*/
    @InjectView(R.id.act_renewalConfirm_person_insure_tv)
    TextView tvInsureInfo;
    /*被保险人身份*/
    @InjectView(R.id.act_renewalConfirm_person_insured_tv)
    TextView tvInsuredInfo;
    /*下一步*/
    @InjectView(R.id.act_renewalConfirm_next_tv)
    TextView tvNext;
    /*调整险种*/
    @InjectView(R.id.act_renewalConfirm_insurance_adjust_tv)
    TextView tvAdjustInsurance;
    /*投保人信息布局*/
    @InjectView(R.id.act_renewalConfirm_privyInfo_layout)
    LinearLayout layoutPrivyInfo;
    /*合计费用*/
    @InjectView(R.id.act_renewalConfirm_total_tv)
    TextView tvTotalMoney;
    //保险公司logo
    @InjectView(R.id.act_renewalConfirm_company_iv)
    ImageView ivCompanyIcon;

    /*保险公司*/
    private InsurerCompany renewalCompany;
    /**
     * Request codes for startActivityForResult. onActivityResult matches on them to decide which
     * extras to read, so each value must stay distinct.
     */
    private final int REQUEST_CODE_INSURE = 1000;
    /**
     * Upload-image request; its result replaces the contents of imgList.
     */
    private final int REQUEST_CODE_UPLOAD_IMG = 1001;
    /**
     * Personal-info request; its result supplies the applicant, insured, delivery info and owner
     * name and ID card.
     */
    private final int REQUEST_CODE_PRIVY = 1002;
    /**
     * Car-info request; its result replaces requoteInfo.carInfo and reruns the quote or
     * underwriting.
     */
    private final int REQUEST_CODE_CAR_INFO = 1003;
    /**
     * Cost-detail request; only the three remark strings are read back from it.
     */
    private final int REQUEST_CODE_REMARK = 1004;
    /**
     * Policy holder. It comes from the passed bean, from the offer-check response when still null,
     * or from the personal-info screen, and is sent with every underwriting request.
     */
    private InsuredBean applicantBean;
    /**
     * Insured person, set alongside applicantBean in every branch, so code that reads one assumes
     * the other is present.
     */
    private InsuredBean insuredBean;
    /*报价计算信息*/
    CalAllBean calAllBean;
    /**
     * Set after the first successful carOfferCheck, so later calls to checkOfferCode skip the
     * request and open the personal-info screen at once. calAllBean, declared just above, holds
     * the quote result and must be non-null before checkOfferCode does anything.
     */
    private boolean isCheckSuccess;
    /*当前报价/核保状态*/
    private int failType;

    /**
     * City from the intent. Its code goes with the company list, quote, offer-check and
     * declaration requests, and its name goes to the coverage screen.
     */
    private CityBean cityBean;
    /*progressDialog*/
    private ProgressDialog progressDialog;
    /**
     * Order code returned by the underwriting submit; the underwriting poll and manual
     * underwriting both send it.
     */
    private String orderCode;
    /**
     * Order returned by a successful underwriting poll; payment, the cost-detail screen and order
     * sharing read it, so those paths assume failType is 12.
     */
    private OrderBean orderBean;
    /*处理dialog*/
    WAlertDialog.Builder failDialog;
    /**
     * Activity context captured in onCreate, used by the anonymous callbacks and dialogs below.
     */
    private Context context;
    /**
     * Poll counter shared by getRiskResult and carUnderwritingResult. Each new poll sequence
     * resets it to 0 first, otherwise the timeout would trip early.
     */
    int queryCount;
    /*传递过来的bean*/
    private RequoteBean requoteInfo;
    /*选择条款的layout*/
    @InjectView(R.id.layout_renewalConfig_list_linear)
    LinearLayout layoutDeclare;
    /*条款列表*/
    @InjectView(R.id.auto_layout)
    AutoLinearLayout autoLayout;
    /*是否勾选了按钮*/
    private boolean declareSelect = true;
    /*选中的checkbox*/
    @InjectView(R.id.checked_tv)
    TextView tvChecked;
    /*报价描述*/
    @InjectView(R.id.act_renewalConfirm_offerDesc_tv)
    TextView tvOfferDesc;
    /*合计金额*/
    @InjectView(R.id.act_renewalConfirm_insurance_total_tv)
    TextView tvOfferTotalMoney;
    /*报价结果的布局*/
    @InjectView(R.id.act_renewalConfirm_offerDetail_layout)
    LinearLayout layoutOfferDetail;
    /*报价详情*/
    @InjectView(R.id.act_renewalConfirm_offerDetail_tv)
    TextView tvOfferDetail;
    /*报价描述2*/
    @InjectView(R.id.act_renewalConfirm_offerDesc2_tv)
    TextView tvOfferDesc2;
    /*string日期*/
    private String strEfcDate = "";
    /**
     * Commercial start date; with strEfcDate it starts from the passed bean, is replaced by the
     * coverage screen's result, and is sent with quote and underwriting requests.
     */
    private String strBizDate = "";
    /*上传图片的布局*/
    @InjectView(R.id.act_renewalConfirm_uploadImg_layout)
    LinearLayout layoutUploadImg;
    /*上传图片说明*/
    @InjectView(R.id.act_renewalConfirm_uploadImg_tv)
    TextView tvUploadImg;
    /**
     * Uploaded image URLs. The same list instance is handed to RenewalImgListAdapter, so updates
     * clear and refill it instead of assigning a new list.
     */
    private List<String> imgList = new ArrayList<>();
    /*图片列表*/
    @InjectView(R.id.act_renewalConfirm_imgRecycler)
    RecyclerView imgRecycler;
    /**
     * Created the first time imgList is non-empty in detailImgList; later changes only notify it.
     */
    private RenewalImgListAdapter imgListAdapter;
    //红色加号
    @InjectView(R.id.act_renewalConfirm_addImg_iv)
    ImageView imgAdd;
    /*不支持在线*/
    WAlertDialog.Builder dialogNotSupportOnline;
    /*从哪个页面调转过来的*/
    String from;
    /*费用明细页返回的备注*/
    String remark1, remark2, remark3;
    /*启动时间*/
    private long startTime;

    /**
     * Posted on handler with a 5 s delay while the quote result is still pending; each run counts
     * as another poll.
     */
    Runnable runnableOffer = new Runnable() {
        @Override
        public void run() {
            getRiskResult();
        }
    };

    /**
     * True once personal info exists. It decides whether a car or coverage change triggers a fresh
     * quote (false) or a fresh underwriting (true), and whether the pay step is allowed.
     */
    private boolean isSupplement = false;
    /**
     * Starts as an empty bean so the invoice-type checks have an object before the personal-info
     * screen returns; afterwards it holds whatever that screen returned.
     */
    private DeliveryInfoBean mDeliveryBean = new DeliveryInfoBean();


    /**
     * Reads the intent, fills the view, then fetches the insurer list. The list must load before
     * any quote, because renewalOffer reads renewalCompany.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_renewal_confirm);
        context = RequoteActivity.this;
        // The intent must carry extras with requoteBean, cityBean and optionally from; getExtras()
        // is dereferenced directly.
        requoteInfo = (RequoteBean) getIntent().getExtras().getSerializable("requoteBean");
        cityBean = (CityBean) getIntent().getExtras().getSerializable("cityBean");
        from = getIntent().getExtras().getString("from","");
        // Registers click listeners and builds progressDialog, which the request methods called
        // below depend on.
        init(this);
        //该车已补充过人身信息
        if (requoteInfo.applicationBean != null) {
            // Person info already supplied means car or coverage changes go straight to
            // underwriting rather than a new quote.
            isSupplement = true;
            applicantBean = requoteInfo.applicationBean;
            insuredBean = requoteInfo.insuredBean;
        }
        strEfcDate = requoteInfo.efcInsureStart;
        strBizDate = requoteInfo.bizInsureStart;
        // Hidden until setPrivyInfo runs with a non-null applicantBean.
        layoutPrivyInfo.setVisibility(View.GONE);
        setRenewalData();
        //获取保险公司
        getRenewalCompany();
        // When coming from the offer list, the coverage screen opens at once and getRenewalCompany
        // skips its automatic quote, so the quote is made when that screen returns.
        if(from.equals("offerList")){
            startInsureConfigAct();
        }

    }


    /**
     * Sets the title, wires every clickable view to the shared onClick handler, and starts with
     * the bottom button disabled until a quote result arrives.
     */
    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("报价");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        imgShare.setImageResource(R.mipmap.share);
        imgShare.setVisibility(View.GONE);
        imgShare.setOnClickListener(onClick);
        tvCarRevise.setOnClickListener(onClick);
        tvAdjustInsurance.setOnClickListener(onClick);
        tvOfferDetail.setOnClickListener(onClick);
        tvSupplementPersonInfo.setOnClickListener(onClick);
        tvUploadImg.setOnClickListener(onClick);
        imgAdd.setOnClickListener(onClick);
        tvNext.setOnClickListener(onClick);
        tvChecked.setOnClickListener(onClick);
        tvOfferTotalMoney.setOnClickListener(onClick);
        tvOfferDetail.setVisibility(View.GONE);
        layoutUploadImg.setVisibility(View.GONE);
        // Disabled with the pay label until some quote or underwriting callback enables it with a
        // state-specific label.
        setNextBtn(false, "确认并支付");
        tvSupplementPersonInfo.setText("修改/补充");
        progressDialog = getProgress();
        // Non-cancellable, so while a poll is running the dialog closes only when the code itself
        // dismisses it.
        progressDialog.setCancelable(false);
        // Dismissing the dialog removes both delayed poll runnables, so a dismiss in any result
        // path also stops a pending poll from firing later.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.removeCallbacks(runnableOffer);
                handler.removeCallbacks(runnableUnderwriting);
            }
        });
    }

    /*点击事件*/
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            // Dispatches by view id. The adjust, detail and supplement entries reuse the same
            // methods that the button states and dialogs call.
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    UMMobClickUtil.setMobClickAgent(context, "172");
                    UMMobClickUtil.setMobClickAgent(context, "181");
                    finish();
                    break;
                case R.id.common_control_right_iv:
                    //分享
                    toShare();
                    break;
                case R.id.act_renewalConfirm_car_revise_tv://修改车辆信息
                    UMMobClickUtil.setMobClickAgent(context, "171");
                    UMMobClickUtil.setMobClickAgent(context, "178");
                    UMMobClickUtil.setMobClickAgent(context, "406");
                    startCarConfirmAct();
                    break;
                case R.id.act_renewalConfirm_insurance_adjust_tv://调整险种
                    UMMobClickUtil.setMobClickAgent(context, "170");
                    UMMobClickUtil.setMobClickAgent(context, "179");
                    UMMobClickUtil.setMobClickAgent(context, "407");
                    startInsureConfigAct();
                    break;
                case R.id.act_renewalConfirm_offerDetail_tv://报价详情
                    getOfferDetail(requoteInfo.offerCode);
                    break;
                case R.id.act_renewalConfirm_person_supplement_tv://补充/修改
                    UMMobClickUtil.setMobClickAgent(context, "180");
                    UMMobClickUtil.setMobClickAgent(context, "409");
                    checkOfferCode();
                    break;
                case R.id.act_renewalConfirm_insurance_total_tv:
                    // Cost detail opens only when there is a result to show: 12 after underwriting
                    // success or 14 after quote success, the two branches startCostRiskListAct
                    // fills.
                    if (failType == 12 || failType == 14) {
                        startCostRiskListAct();
                    }
                    break;
                case R.id.act_renewalConfirm_uploadImg_tv://上传图片
                    startUploadImgAct();
                    break;
                case R.id.act_renewalConfirm_addImg_iv://红色加号
                    startUploadImgAct();
                    break;
                case R.id.act_renewalConfirm_next_tv://下一步
                    detailNext();
                    break;
                case R.id.checked_tv://条款选择按钮状态
                    // Toggles acceptance of the declarations and swaps the left icon to match;
                    // startActToPayTypeSel blocks payment while the declarations are visible and
                    // unticked.
                    if (declareSelect) {
                        declareSelect = false;
                        TextDrawableUtil.setDrawableLeft(context, tvChecked, R.mipmap.icon_insurer_default);
                    } else {
                        declareSelect = true;
                        TextDrawableUtil.setDrawableLeft(context, tvChecked, R.mipmap.icon_insurer_selected);
                    }
                    break;
            }
        }
    };

    /*获取取保险公司*/
    private void getRenewalCompany() {
        // Finds the insurer whose insurerCode equals requoteInfo.prvId. Without a break the last
        // match wins, and if none matches renewalCompany stays unset.
        CarHttpImp.getInsureComListByCity(context, cityBean.cityCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                List<InsurerCompany> companyList = ((InsurerCompanyBean) response).insurerList;
                for (InsurerCompany company : companyList) {
                    if (company.insurerCode.equals(requoteInfo.prvId)) {
                        renewalCompany = company;
                    }
                }
                //刚进这个界面去报价
                if(!from.equals("offerList")) {
                    renewalOffer(1);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // checkErrorCode handles the session codes itself and returns true for other
                // codes, so the toast shows only for ordinary errors; finish runs either way since
                // the screen cannot quote without an insurer.
                if (checkErrorCode(code, errMsg)) {
                    ToastUtil.showShort(context, errMsg);
                }
                finish();
            }
        });
    }

    /**
     * Fills the car section from requoteInfo.carInfo, starts the logo fetch, and attaches the
     * coverage adapter, which reads requoteInfo.riskList directly.
     */
    private void setRenewalData() {
        /*车牌号*/
        tvCarNum.setText(requoteInfo.carInfo.carNo);
        /*车辆用途*/
        if (requoteInfo.carInfo.carOwnerType == Constants.OFFERCODE_PERSONAL) {
            tvCarUse.setText("个人车");
        } else {
            tvCarUse.setText("企业车");
        }
        //车主名
        String encryptName = StringUtil.getEncryptName(requoteInfo.carInfo.carOwnerType, requoteInfo.carInfo.ownerName);
        tvCarOwnerName.setText(encryptName);
        tvCarBrand.setText(requoteInfo.carInfo.brandName);
        // Joins year, alias and price with middle dots; a missing part is skipped and a price of 0
        // is omitted. With no year, alias A and price 5 the builder holds "·A·￥5".
        StringBuilder carDetail = new StringBuilder();
        if(!StringUtil.isNull(requoteInfo.carInfo.carVehical.carYear)){
            carDetail.append(requoteInfo.carInfo.carVehical.carYear).append("款");
        }
        if(!StringUtil.isNull(requoteInfo.carInfo.carVehical.vehicleAlias)){
            carDetail.append("·").append(requoteInfo.carInfo.carVehical.vehicleAlias);
        }
        if(requoteInfo.carInfo.carVehical.carPrice != 0){
            carDetail.append("·￥").append(String.valueOf(requoteInfo.carInfo.carVehical.carPrice));
        }
        if(!TextUtils.isEmpty(carDetail.toString().trim())){
            // A leading dot appears only when the year is missing, so it is cut; the example above
            // displays "A·￥5".
            if("·".equals(String.valueOf(carDetail.toString().charAt(0)))){
                tvCarDetail.setText(carDetail.toString().substring(1));
            }else{
                tvCarDetail.setText(carDetail.toString());
            }
        }else{
            tvCarDetail.setText(carDetail.toString());
        }
        /*获取保险公司logo*/
        getInsureCompanyList();
        //设置adapter
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
    }

    /**
     * Shows the owner, applicant and insured with masked names and ID numbers. The section appears
     * only when applicantBean is non-null, and insuredBean is then read without its own check.
     */
    private void setPrivyInfo() {
        if (applicantBean == null) {
            layoutPrivyInfo.setVisibility(View.GONE);
        } else {
            layoutPrivyInfo.setVisibility(View.VISIBLE);
            String ownerInfoStr;
            ownerInfoStr = StringUtil.getEncryptName(requoteInfo.carInfo.carOwnerType, requoteInfo.carInfo.ownerName)
                    + "\n" + StringUtil.getEncryptCardNo(requoteInfo.ownerIdCard);
            tvCarOwner.setText(ownerInfoStr);

            String insurerStr;
            insurerStr = StringUtil.getEncryptName(applicantBean.type, applicantBean.name)
                    + "\n" + StringUtil.getEncryptCardNo(applicantBean.idcard);
            tvInsureInfo.setText(insurerStr);
            String insuredStr;
            insuredStr = StringUtil.getEncryptName(insuredBean.type, insuredBean.name)
                    + "\n" + StringUtil.getEncryptCardNo(insuredBean.idcard);
            tvInsuredInfo.setText(insuredStr);
        }


    }

    /**
     * Fetches the same insurer list for the current city and loads the logo of the first company
     * whose code equals prvId; failure only shows a toast.
     */
    private void getInsureCompanyList() {
        CarHttpImp.getInsureComListByCity(context, cityBean.cityCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                List<InsurerCompany> insureCompanyList = ((InsurerCompanyBean) response).insurerList;
                for (InsurerCompany company : insureCompanyList) {
                    if (company.insurerCode.equals(requoteInfo.prvId)) {
                        ImageLoaderUtil.INSTANCE.loadImageView(ivCompanyIcon, company.logo);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * Acts on the last outcome: 1, 3 and 4 are quote failures or timeouts, 7, 8 and 9 the
     * underwriting ones, 10 needs images, 11 is manual underwriting, 12 underwriting success, 13
     * underwriting after upload, and 14 quote success. Codes 2 and 5 come with a disabled button,
     * so they have no case.
     */
    private void detailNext() {
        switch (failType) {
            case 1://报价提交失败，重新报价
                UMMobClickUtil.setMobClickAgent(context, "414");
                renewalOffer(1);
                break;
            case 3://报价超时
                UMMobClickUtil.setMobClickAgent(context, "414");
                // A fresh poll sequence, so the counter restarts and the full ten quote polls are
                // allowed again.
                queryCount = 0;
                getRiskResult();
                break;
            case 4://报价失败
                UMMobClickUtil.setMobClickAgent(context, "414");
                queryCount = 0;
                getRiskResult();
                break;
            case 7://核保提交失败，重新核保
                UMMobClickUtil.setMobClickAgent(context, "414");
                // The condition the existing comment describes diverts to the manual-underwriting
                // dialog instead of resubmitting underwriting online; the same check guards every
                // underwriting resubmit in this class.
                if(requoteInfo != null && "300".equals(requoteInfo.prvId) && mDeliveryBean != null && mDeliveryBean.invoiceType == 3){
                    //开具增值税专用发票需要人工审核，请申请人工核保
                    showNotSupportOnline("开具增值税专用发票需要人工审核，请申请人工核保。");
                }else{
                    renewalUnderwriting(0);
                }
                break;
            case 8://核保超时
                UMMobClickUtil.setMobClickAgent(context, "414");
                queryCount = 0;
                carUnderwritingResult();
                break;
            case 9://核保失败
                UMMobClickUtil.setMobClickAgent(context, "414");
                queryCount = 0;
                carUnderwritingResult();
                break;
            case 10://需上传影像
                // With images already chosen the order goes to manual underwriting; otherwise the
                // upload screen opens first.
                if (imgList.size() > 0) {
                    UMMobClickUtil.setMobClickAgent(context, "413");
                    artificialUnderwriting();
                } else {
                    startUploadImgAct();
                }
                break;
            case 11://人工投保
                UMMobClickUtil.setMobClickAgent(context, "413");
                artificialUnderwriting();
                break;
            case 12://核保成功，去支付
                // Payment needs person info; without it the dialog's positive button runs
                // checkOfferCode to collect it.
                if (isSupplement) {
                    UMMobClickUtil.setMobClickAgent(context, "412");
                    startActToPayTypeSel();
                } else {
                    showFailDialog(4, "为了您的投保信息完整，请先补充投/被保人信息！");
                }
                break;
            case 13://上传影像后重新核保
                if(isSupplement){
                    // Resubmits with type 1 only when the upload area is visible and holds images;
                    // an empty list sends the user to upload, and a hidden area does nothing.
                    if(layoutUploadImg.getVisibility() == View.VISIBLE){
                        if(imgList.size() == 0){
                            UMMobClickUtil.setMobClickAgent(context, "414");
                            startUploadImgAct();
                        }else{
                            renewalUnderwriting(1);
                        }
                    }
                }else{
                    showFailDialog(4, "为了您的投保信息完整，请先补充投/被保人信息！");
                }
                break;
            case 14://报价成功，去投保
                // After a quote, the next step collects person info through the offer check.
                checkOfferCode();
                break;
        }
    }

    /**
     * Rebuilds the declaration tags from scratch. Each tag opens its url in WebViewActivity when
     * the url is non-empty, and acceptance is reset to unticked so the user must accept the new
     * list.
     */
    private void setDeclareLayout(List<DeclareBean> declareList) {
        autoLayout.removeAllViews();
        if (declareList.size() > 0) {
            layoutDeclare.setVisibility(View.VISIBLE);
            declareSelect = false;
            TextDrawableUtil.setDrawableLeft(context, tvChecked, R.mipmap.icon_insurer_default);
            for (final DeclareBean bean : declareList) {
                DeclareTextView tvItem = new DeclareTextView(context);
                tvItem.setInsurerName(bean.name);
                tvItem.setTag(bean);
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.url)){
                            UMMobClickUtil.setMobClickAgent(context, "411");
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 8);
                            bundle.putString("title", bean.name);
                            bundle.putString("url", bean.url);
                            ActivityManager.getInstance().startActivity(context, WebViewActivity.class, bundle);
                        }
                    }
                });
                autoLayout.addView(tvItem);
            }
        } else {
            layoutDeclare.setVisibility(View.GONE);
            // An empty list hides the block; startActToPayTypeSel checks visibility as well, so
            // the unticked state does not block payment here.
            declareSelect = false;
        }

    }

    /**
     * Final gate before payment: declarations must be accepted, a company applicant with a
     * personal insured is routed to manual underwriting, and otherwise the server decides whether
     * identity verification precedes the payment-type screen.
     */
    private void startActToPayTypeSel() {
        if (layoutDeclare.getVisibility() == View.VISIBLE && !declareSelect) {
            ToastUtil.showShort(context, "请阅读并同意条款信息");
            return;
        }
        //企业转个人，人工投保
        if (applicantBean != null && insuredBean != null && applicantBean.type == Constants.OFFERCODE_COMPANY && insuredBean.type == Constants.OFFERCODE_PERSONAL) {
            setNextBtn(true,"人工投保");
            showFailDialog(6, "报价失败，我们将为您提供专业人工服务，请选择人工投保！");
            failType = 11;
            return;
        }
        // needPayVerfyCode returns a Boolean; true sends the applicant phone and order to
        // IdentityVerifyAct, false opens PayTypeSelectActivity directly. Both pass fromType 3.
        OrderHttpImp.needPayVerfyCode(orderBean.code, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                boolean result = (Boolean) response;
                if (result) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromType", 3);
                    bundle.putString("phone", applicantBean.phone);
                    bundle.putSerializable("order", orderBean);
                    ActivityManager.getInstance().startActivity(context, IdentityVerifyAct.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", orderBean);
                    bundle.putInt("fromType", 3);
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
     * Passes the current imgList so the upload screen starts with the existing images; the result
     * comes back under REQUEST_CODE_UPLOAD_IMG.
     */
    private void startUploadImgAct() {
        Intent intentUploadImg = new Intent(context, UploadImgAct.class);
        Bundle bundleUploadImg = new Bundle();
        bundleUploadImg.putInt("fromType", 10003);
        bundleUploadImg.putSerializable("imgList", (Serializable) imgList);
        intentUploadImg.putExtras(bundleUploadImg);
        startActivityForResult(intentUploadImg, REQUEST_CODE_UPLOAD_IMG);
    }

    /**
     * Does nothing until a quote result exists. The first call sends the selected coverages, offer
     * code, use property and city to carOfferCheck; later calls reuse the cached success and open
     * the personal-info screen directly.
     */
    private void checkOfferCode() {
        if (calAllBean != null) {
            if (!isCheckSuccess) {
                showProgress("正在跳转核保信息填写页面");
                String selectJson = getSelectJson();
                CarHttpImp.carOfferCheck(requoteInfo.carInfo.carNo, selectJson,
                        String.valueOf(calAllBean.offer.code), String.valueOf(requoteInfo.carInfo.carUseProperty),
                        getSelectInsCode(), orderCode, cityBean.cityCode, requoteInfo.prvId, new HttpResultCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                disProgress();
                                CheckResultBean bean = (CheckResultBean) response;
                                if (bean != null) {
                                    // Server-supplied people are used only when none exist yet, so
                                    // details the user already entered are not overwritten.
                                    if (applicantBean == null) {
                                        applicantBean = bean.applicant;
                                        insuredBean = bean.insured;
                                    }
                                    // The owner ID card is filled from the response only when it
                                    // is empty locally and non-empty in the response.
                                    if (TextUtils.isEmpty(requoteInfo.ownerIdCard) && !TextUtils.isEmpty(bean.idcard)) {
                                        requoteInfo.ownerIdCard = bean.idcard;
                                    }

                                }
                                isCheckSuccess = true;
                                setTopBarTitle("订单确认");
                                toPrivyInfoAct();
                            }

                            // Handles the same two session codes as checkErrorCode but inline:
                            // login is opened for an invalid token, and blocking also posts
                            // EChangePage(0) to move to the first tab.
                            @Override
                            public void onFailure(int code, String errMsg) {
                                disProgress();
                                //token失效
                                if (code == Constants.TOKEN_INVALID) {
                                    startActivity(context, LoginFirstActivity.class);
                                    UserManager.clearUserInfo();
                                    EventBus.getDefault().post(new UserStatusChange(false));
                                    ToastUtil.showShort(context, errMsg);
                                } else if (code == Constants.AGENT_BLOCKING) {
                                    /*代理账号到期*/
                                    UserManager.clearUserInfo();
                                    EventBus.getDefault().post(new UserStatusChange(false));
                                    EventBus.getDefault().post(new BackHomeBean(true));
                                    EventBus.getDefault().post(new EChangePage(0));
                                } else {
                                    ToastUtil.showShort(context, errMsg);
                                }
                            }
                        });
            } else {
                toPrivyInfoAct();
            }
        }
    }

    /**
     * Sends the people, coverage list, area, owner details and insurer to RenewalPrivyInfoActivity
     * with fromType 10001; its result returns under REQUEST_CODE_PRIVY.
     */
    private void toPrivyInfoAct() {
        Bundle bundlePrivyInfo = new Bundle();
        bundlePrivyInfo.putSerializable("applicantBean", applicantBean);
        bundlePrivyInfo.putSerializable("insuredBean", insuredBean);
        bundlePrivyInfo.putSerializable("selectInsurer", (Serializable) requoteInfo.riskList);
        bundlePrivyInfo.putString("areaCode", cityBean.cityCode);
        bundlePrivyInfo.putInt("ownerType", requoteInfo.ownerType);
        bundlePrivyInfo.putString("ownerIdCard", requoteInfo.ownerIdCard);
        bundlePrivyInfo.putString("ownerName", requoteInfo.ownerName);
        bundlePrivyInfo.putString("prvId", requoteInfo.prvId);
        bundlePrivyInfo.putInt("fromType", 10001);
        Intent intentPrivyInfo = new Intent(context, RenewalPrivyInfoActivity.class);
        intentPrivyInfo.putExtras(bundlePrivyInfo);
        startActivityForResult(intentPrivyInfo, REQUEST_CODE_PRIVY);
    }


    /**
     * Enabled buttons get the orange background and disabled ones the grey, so colour and
     * clickability always change together with the label.
     */
    private void setNextBtn(boolean clickAble, String nextStr) {
        if (clickAble) {
            tvNext.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ff7124));
        } else {
            tvNext.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f4f4f4));
        }
        tvNext.setEnabled(clickAble);
        tvNext.setText(nextStr);
    }

    /**
     * Handles only RESULT_OK and the custom code -100, which closes this screen too; any other
     * result, such as a cancelled child, leaves the state as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAR_INFO) {
                CarInfoBean carInfoBean = (CarInfoBean) data.getExtras().getSerializable("carInfo");
                if (carInfoBean != null) {
                    // The new car info replaces the old; without person info a new quote is made,
                    // otherwise underwriting is resubmitted.
                    requoteInfo.carInfo = carInfoBean;
                    if (!isSupplement) {
                        renewalOffer(1);
                    } else {
                        // Clearing the offer code also makes the offer-detail link do nothing,
                        // since getOfferDetail ignores an empty code.
                        requoteInfo.offerCode = "";
                        if("300".equals(requoteInfo.prvId) && mDeliveryBean != null && mDeliveryBean.invoiceType == 3){
                            //开具增值税专用发票需要人工审核，请申请人工核保
                            showNotSupportOnline("开具增值税专用发票需要人工审核，请申请人工核保。");
                        }else{
                            renewalUnderwriting(0);
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_INSURE) {
                /*调整险种*/
                String insureListStr = data.getStringExtra("insureList");
                // The coverage screen returns its selection as a JSON array of CalSelInsurerBean,
                // plus the two start dates.
                List<CalSelInsurerBean> listNew = JSON.parseArray(insureListStr, CalSelInsurerBean.class);
                String efcDateNew = data.getStringExtra("efcDate");
                String bizDateNew = data.getStringExtra("bizDate");
                strBizDate = bizDateNew;
                strEfcDate = efcDateNew;
                // Rebuilds riskList from the new selection, the inverse of getSelectJson: null
                // coverage values become empty strings and isdedu of 1 maps to notDeductible 1,
                // anything else to 0.
                requoteInfo.riskList.clear();
                for (CalSelInsurerBean bean : listNew) {
                    BaoDanBean baoDanBean = new BaoDanBean();
                    baoDanBean.riskCode = bean.code;
                    baoDanBean.riskName = InsurerType.getShotNameByCode(bean.code);
                    if (StringUtil.isNull(bean.coverage)) {
                        baoDanBean.amountPre = "";
                    } else {
                        baoDanBean.amountPre = bean.coverage;
                    }
                    if (StringUtil.isNull(bean.coverageV)) {
                        baoDanBean.amountValue = "";
                    } else {
                        baoDanBean.amountValue = bean.coverageV;
                    }
                    if (bean.isdedu == 1) {
                        baoDanBean.notDeductible = 1;
                    } else {
                        baoDanBean.notDeductible = 0;
                    }
                    requoteInfo.riskList.add(baoDanBean);
                }

                // Old premiums are dropped with the rebuilt list, and setOffering resets the
                // totals to dashes until the new result arrives.
                myAdapter.notifyDataSetChanged();
                setOffering();
                //重新去报价
                if (!isSupplement) {
                        renewalOffer(1);
                } else {
                    if(requoteInfo != null && "300".equals(requoteInfo.prvId) && mDeliveryBean != null && mDeliveryBean.invoiceType == 3){
                        //开具增值税专用发票需要人工审核，请申请人工核保
                        showNotSupportOnline("开具增值税专用发票需要人工审核，请申请人工核保。");
                    }else{
                        renewalUnderwriting(0);
                    }
                }
            } else if (requestCode == REQUEST_CODE_UPLOAD_IMG) {
                /*上传图片*/
                List<String> imgListResult = (List<String>) data.getExtras().getSerializable("imgList");
                // A null result keeps the old images; otherwise the shared list is refilled in
                // place so the adapter keeps seeing it.
                if (imgListResult != null) {
                    imgList.clear();
                    imgList.addAll(imgListResult);
                }
                detailImgList();
            } else if (requestCode == REQUEST_CODE_PRIVY) {
                //补充/修改
                InsuredBean insuredResult = (InsuredBean) data.getExtras().getSerializable("insuredBean");
                InsuredBean applicantResult = (InsuredBean) data.getExtras().getSerializable("applicantBean");
                DeliveryInfoBean deliveryResult = (DeliveryInfoBean) data.getExtras().getSerializable("deliveryBean");
                String ownerCardResult = data.getExtras().getString("ownerCard");
                String ownerNameResult = data.getExtras().getString("ownerName");
                boolean isOwnerNameEqualsOri = true;
                boolean isOwnerCardEqualsOri = true;
                // Values containing an asterisk are masked copies of what is already stored, so
                // only unmasked, non-empty values replace the owner name or ID card and count as a
                // change.
                if (!TextUtils.isEmpty(ownerNameResult) && !ownerNameResult.contains("*")) {//车主名
                   if(!ownerNameResult.equals(requoteInfo.ownerName)){
                       isOwnerNameEqualsOri = false;
                   }
                    requoteInfo.ownerName = ownerNameResult;
                }
                if (!TextUtils.isEmpty(ownerCardResult) && !ownerCardResult.contains("*")) {//身份证
                    if(!ownerCardResult.equals(requoteInfo.ownerIdCard)){
                        isOwnerCardEqualsOri = false;
                    }
                    requoteInfo.ownerIdCard = ownerCardResult;
                }
                //补充/修改  设置上去
                String encryptName = StringUtil.getEncryptName(requoteInfo.carInfo.carOwnerType, requoteInfo.carInfo.ownerName);
                tvCarOwnerName.setText(encryptName);
                tvCarOwner.setText(encryptName + "\n" + StringUtil.getEncryptCardNo(requoteInfo.ownerIdCard));
                isSupplement = true;
                tvSupplementPersonInfo.setText("修改");
                // After underwriting success, resubmit only when something changed. People and
                // delivery info are compared by their JSON text, so a field-by-field difference in
                // either bean counts as a change.
                if (failType == 12) {
                    //信息有变动，重新核保
                    if (!JSON.toJSONString(applicantResult).equals(JSON.toJSONString(applicantBean)) ||
                            !JSON.toJSONString(insuredResult).equals(JSON.toJSONString(insuredBean)) ||
                            !isOwnerNameEqualsOri || !isOwnerCardEqualsOri ||
                            !JSON.toJSONString(mDeliveryBean).equals(JSON.toJSONString(deliveryResult))) {
                        applicantBean = applicantResult;
                        insuredBean = insuredResult;
                        mDeliveryBean = deliveryResult;
                        setPrivyInfo();
                        if(requoteInfo != null && "300".equals(requoteInfo.prvId) && mDeliveryBean != null && mDeliveryBean.invoiceType == 3){
                            //开具增值税专用发票需要人工审核，请申请人工核保
                            showNotSupportOnline("开具增值税专用发票需要人工审核，请申请人工核保。");
                        }else{
                            renewalUnderwriting(0);
                        }
                    }
                } else {
                    // Before underwriting success the new info is always taken. State 13 resubmits
                    // with type 1 only when images are present, and other states resubmit with
                    // type 0 unless the invoice condition diverts to manual underwriting.
                    applicantBean = applicantResult;
                    insuredBean = insuredResult;
                    mDeliveryBean = deliveryResult;
                    setPrivyInfo();
                    if(failType == 13){
                        if(layoutUploadImg.getVisibility() == View.VISIBLE){
                            if(imgList.size() != 0){
                                renewalUnderwriting(1);
                            }
                        }
                    }else{
                        if(requoteInfo != null && "300".equals(requoteInfo.prvId) && mDeliveryBean != null && mDeliveryBean.invoiceType == 3){
                            //开具增值税专用发票需要人工审核，请申请人工核保
                            showNotSupportOnline("开具增值税专用发票需要人工审核，请申请人工核保。");
                        }else{
                            renewalUnderwriting(0);
                        }
                    }
                }

            } else if (requestCode == REQUEST_CODE_REMARK) {
                // Remarks from the cost-detail screen are kept so the next visit to it gets them
                // back.
                remark1 = data.getStringExtra("remark1");
                remark2 = data.getStringExtra("remark2");
                remark3 = data.getStringExtra("remark3");
            }
        } else if (resultCode == -100) {
            finish();
        }
    }

    /**
     * Switches between the empty state (red plus, upload label) and the image strip (edit label).
     * The horizontal adapter and its item-click listener are set up once; later calls only
     * refresh.
     */
    private void detailImgList() {
        if (imgList.size() == 0) {
            imgRecycler.setVisibility(View.GONE);
            imgAdd.setVisibility(View.VISIBLE);
            tvUploadImg.setText("上传");
        } else {
            imgRecycler.setVisibility(View.VISIBLE);
            imgAdd.setVisibility(View.GONE);
            tvUploadImg.setText("修改");
            if (imgListAdapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                imgRecycler.setLayoutManager(linearLayoutManager);
                imgListAdapter = new RenewalImgListAdapter(this, imgList);
                // A tapped image opens PicPreviewAct at that position with the whole list wrapped
                // as UploadImgBean entries.
                imgRecycler.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("fromType", 10000);
                        bundle.putInt("position", position);
                        bundle.putSerializable("imgList", (Serializable) getPreviewList());
                        ActivityManager.getInstance().startActivity(context, PicPreviewAct.class, bundle);
                    }
                }));
                imgRecycler.setAdapter(imgListAdapter);
            } else {
                imgListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Wraps each URL as an UploadImgBean with only netUrl set, the form the preview screen takes.
     */
    private List<UploadImgBean> getPreviewList() {
        List<UploadImgBean> previewList = new ArrayList<>();
        for (String imgStr:imgList){
            UploadImgBean imgBean = new UploadImgBean();
            imgBean.netUrl = imgStr;
            previewList.add(imgBean);
        }
        return previewList;
    }

    /*补充/修改车信息*/
    private void startCarConfirmAct() {
        // Passes the current car info, city and matched insurer to ConfirmCarInfoActivity with
        // fromType 30004; the edited car comes back under REQUEST_CODE_CAR_INFO.
        Intent intent = new Intent(context, ConfirmCarInfoActivity.class);
        UpInsuranceInfo upInsuranceInfo = new UpInsuranceInfo();
        Bundle bundle = new Bundle();
        upInsuranceInfo.carInfo = requoteInfo.carInfo;
        bundle.putSerializable("cityBean", cityBean);
        bundle.putSerializable("selectCom", renewalCompany);
        bundle.putSerializable("info", upInsuranceInfo);
        bundle.putInt("fromType", 30004);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_CAR_INFO);
    }

    /*报价详情*/
    private void getOfferDetail(String offerCode) {
        // An empty offer code, as before the first quote or after a car change in supplement mode,
        // means nothing opens.
        if (!TextUtils.isEmpty(offerCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("code", offerCode);
            ActivityManager.getInstance().startActivity(context, OfferDetailActivity.class, bundle);
        }
    }

    /*调整险种*/
    private void startInsureConfigAct() {
        // Hands the current coverages, insurer, city and both start dates to
        // InsureConfigurationActivity; its result returns under REQUEST_CODE_INSURE.
        Intent intent = new Intent(context, InsureConfigurationActivity.class);
        Bundle bundleInsure = new Bundle();
        bundleInsure.putSerializable("carInfoBean", requoteInfo.carInfo);
        bundleInsure.putString("selectComCode", requoteInfo.prvId);
        bundleInsure.putSerializable("selInsurerRevise",(Serializable) requoteInfo.riskList);
        bundleInsure.putString("cityCode", cityBean.cityCode);
        bundleInsure.putString("selectComName", requoteInfo.prvName);
        bundleInsure.putInt("fromType", 300);
        bundleInsure.putString("cityName", cityBean.cityName);
        bundleInsure.putString("efcDate", strEfcDate);
        bundleInsure.putString("bizDate", strBizDate);
        bundleInsure.putString("from",from);
        intent.putExtras(bundleInsure);
        startActivityForResult(intent, REQUEST_CODE_INSURE);
    }

    /*续保单报价*/
    private void renewalOffer(int type){
        // Submits a quote for the current car and coverages. The returned offer code starts the
        // result poll with a fresh counter, and type is passed through to submitOffer.
        imgShare.setVisibility(View.GONE);
        progressDialog.showProgress("报价中...");
        // Start time of the whole quote, used for the duration sent to analytics when polling ends
        // in success, failure or timeout.
        startTime = System.currentTimeMillis();
        CarHttpImp.submitOffer(cityBean.cityCode, String.valueOf(requoteInfo.offerCode), "", requoteInfo.carInfo,
                1, strBizDate, strEfcDate, type, requoteInfo.infoCode, "",
                getSelectInsCode(), getSelectJson(), renewalCompany.insurerCode,renewalCompany.shortName, null,new HttpResultCallback2() {
                    @Override
                    public void onSuccess(Object obj) {
                        // The new offer code replaces the old one, so detail, share and polling
                        // all refer to this quote.
                        requoteInfo.offerCode = (String) obj;
                        queryCount = 0;
                        getRiskResult();
                    }

                    @Override
                    public void onFailure(int code, String errMsg, String data) {
                        progressDialog.dismiss();
                        if(checkErrorCode(code,errMsg)){
                            // Code -1 makes the button a retry of the submit (state 1); other
                            // codes show a dialog and disable the button (state 2).
                            if (code == -1) {
                                setNextBtn(true, "重新报价");
                                ToastUtil.showShort(context,errMsg);
                                failType = 1;
                            } else {//报价失败
                                showPromptDialog(errMsg);
                                setNextBtn(false, "确认并支付");
                                failType = 2;
                            }
                        }
                    }
                });
    }

    /*查询报价结果*/
    private void getRiskResult() {
        // Polls the quote result. Each call counts one query; code 40000 means not ready and
        // reposts itself after 5 s while the progress dialog stays open.
        progressDialog.showProgress("报价中...");
        queryCount++;
        // The eleventh call ends polling, so at most ten requests go out with 5 s gaps; the
        // counter is reset and the timeout dialog's retry starts over.
        if (queryCount > 10) {
            queryCount = 0;
            UMMobClickUtil.setMobClickAgentValue(context, "004", startTime, System.currentTimeMillis());
            disProgress();
            showFailDialog(1, "报价超时");
            setNextBtn(true, "重新报价");
            failType = 3;
        } else {
            LogUtil.e("queryCount：", "" + queryCount);
            CarHttpImp.carOfferResult(requoteInfo.offerCode, 0, new HttpResultCallback2() {
                @Override
                public void onSuccess(Object response) {
                    progressDialog.dismiss();
                    layoutOfferDetail.setVisibility(View.VISIBLE);
                    calAllBean = (CalAllBean) response;
                    UMMobClickUtil.setMobClickAgentValue(context, "004", startTime, System.currentTimeMillis());
                    // Copies premium, ncf premium and returned coverage value onto the matching
                    // rows by risk code; rows without a match keep their old values.
                    for (BaoDanBean baoDanBean : requoteInfo.riskList) {
                        for (CalOfferRiskBean offerRiskBean : calAllBean.offerRisk) {
                            if (baoDanBean.riskCode.equals(offerRiskBean.code)) {
                                baoDanBean.premiumActual = offerRiskBean.prem;
                                baoDanBean.ncfPremium = offerRiskBean.ncfPrem;
                                baoDanBean.tempAmountValue = offerRiskBean.coverageV;
                                break;
                            }
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                    setSuccessResult(calAllBean.offer.efcInsureCommissionRate, calAllBean.offer.bizInsureCommissionRate,
                            calAllBean.offer.totalPremium, calAllBean.offer.commission);
                    layoutUploadImg.setVisibility(View.GONE);
                    // Quote success: the button now leads to checkOfferCode, and sharing becomes
                    // available as a quote.
                    failType = 14;
                    imgShare.setVisibility(View.VISIBLE);
                    setNextBtn(true, "去投保");
                }

                @Override
                public void onFailure(int code, String errMsg, String data) {
                    //报价结果尚未返回，稍后再查
                    if(code == 40000){
                        handler.postDelayed(runnableOffer, 5000L);
                    }else{
                        progressDialog.dismiss();
                        UMMobClickUtil.setMobClickAgentValue(context, "004", startTime, System.currentTimeMillis());
                        // Code -1 allows a retry of the result poll (state 4); other codes show a
                        // dialog and disable the button (state 5).
                        if (code == -1) {
                            ToastUtil.showShort(context,errMsg);
                            setNextBtn(true, "重新报价");
                            failType = 4;
                        } else {
                            showPromptDialog(errMsg);
                            setNextBtn(false, "确认并支付");
                            failType = 5;
                        }
                    }
                }
            });
        }
    }

    /*设置成功后的样式*/
    private void setSuccessResult(double efcRatio, double bizRatio, double totalPremium, double commission) {
        // Writes the reward text, the total premium and the copy in the bottom bar. Amounts arrive
        // in cents and are divided by 100 before formatting.
        String strStart, strColor, strEnd, strStartM, strColorM, strEndM;
        strStart = "完成此单，依据奖励政策";
        strColor = "";
        // The later branches override the first. Both rates non-zero show both, exactly one
        // non-zero shows that one, and both zero show nothing; with rates 4 and 0 only the
        // compulsory part appears.
        if (efcRatio == 0 || bizRatio == 0) {
            strColor = "";
        } else {
            strColor = "（交强险" + StringUtil.convert(efcRatio) + "%，商业险" + StringUtil.convert(bizRatio) + "%）";
        }
        if (efcRatio != 0 && bizRatio == 0){
            strColor =  "（交强险" + StringUtil.convert(efcRatio) + "%）";
        }else if(efcRatio == 0 && bizRatio != 0){
            strColor =  "（商业险" + StringUtil.convert(bizRatio) + "%）";
        }
        strEnd = "计算，";
        strStartM = "可获得奖励金额为";
        // A commission of 12345 cents is passed on as 123.45 before StringUtil formats it.
        strColorM = StringUtil.convert((commission / 100));
        strEndM = "元。";
        tvOfferDesc.setText(StringUtil.getSpannableStr(context, strStart, strColor, strEnd, R.color.color_ff7124));
        tvOfferDesc2.setText(StringUtil.getSpannableStr(context, strStartM, strColorM, strEndM, R.color.color_ff7124));

        tvOfferTotalMoney.setText("￥" + MoneyUtil.convert((totalPremium / 100)));
        TextDrawableUtil.setDrawableRight(context, tvOfferTotalMoney, R.mipmap.icon_total);
        // The bottom bar reuses the text just set, so the two totals always match.
        tvTotalMoney.setText(tvOfferTotalMoney.getText().toString());
    }

    /**
     * Clears the quote area to dashes while a new quote or underwriting is pending, and removes
     * the total's right icon.
     */
    private void setOffering() {
        layoutOfferDetail.setVisibility(View.GONE);
        TextDrawableUtil.setDrawableNull(tvOfferTotalMoney);
        tvOfferTotalMoney.setText("--");
        tvTotalMoney.setText("--");
    }

    /**
     * Built once and reused; each call only swaps the message.
     */
    WAlertDialog.Builder promptDialog;

    private void showPromptDialog(String errMsg) {
        if (promptDialog == null) {
            promptDialog = new WAlertDialog.Builder(context)
                    .setCanceledOnTouchOutside(false)
                    .setTitleText("提示")
                    .setCancel(false)
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UMMobClickUtil.setMobClickAgent(context, "419");
                        }
                    });
        }
        promptDialog.setMessage(errMsg).show();
    }

    /**
     * Maps a show type to the positive label and action: 1 retries the quote poll, 2 the
     * underwriting poll, 3 opens image upload, 4 runs checkOfferCode, and 6 starts manual
     * underwriting.
     */
    private void showFailDialog(final int showType, String errMsg) {
        String positiveStr = "";
        switch (showType) {
            case 1://报价超时
                positiveStr = "重试";
                break;
            case 2://核保超时
                positiveStr = "重试";
                break;
            case 3://上传影像
                positiveStr = "上传影像";
                break;
            case 4://去投保
                positiveStr = "去投保";
                break;
            case 5://人工投保
                positiveStr = "人工投保";
                break;
            case 6://人工投保
                positiveStr = "人工投保";
                break;
        }
        // The builder and its cancel button are made once; the positive button is rebound on every
        // call so its click uses the show type of the latest call.
        if (failDialog == null) {
            failDialog = new WAlertDialog.Builder(context)
                    .setCancel(false)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UMMobClickUtil.setMobClickAgent(context, "415");
                        }
                    });
        }
        failDialog.setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (showType) {
                    case 1:
                        queryCount = 0;
                        getRiskResult();
                        break;
                    case 2:
                        queryCount = 0;
                        carUnderwritingResult();
                        break;
                    case 3:
                        UMMobClickUtil.setMobClickAgent(context, "417");
                        startUploadImgAct();
                        break;
                    case 4:
                        UMMobClickUtil.setMobClickAgent(context, "418");
                        checkOfferCode();
                        break;
                    case 6:
                        UMMobClickUtil.setMobClickAgent(context, "416");
                        artificialUnderwriting();
                        break;
                }
            }
        }).setMessage(errMsg).show();
    }

    //转人工核保
    private void artificialUnderwriting() {
        // Sends the order code and images for manual underwriting and opens
        // ArtificialUnderwritingActivity with the response.
        progressDialog.showProgress("正在转人工投保，请耐心等待");
        OrderHttpImp.artificialUnderwriting(orderCode, imgList, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object response) {
                progressDialog.dismiss();
                ArtificialBean bean = (ArtificialBean) response;
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", orderCode);
                bundle.putSerializable("artificial", bean);
                ActivityManager.getInstance().startActivity(context, ArtificialUnderwritingActivity.class, bundle);
            }

            @Override
            public void onFailure(int code, String errMsg, String data) {
                progressDialog.dismiss();
                // Code 40001 opens OrderDetailAct with the error's data string as the order code.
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
     * Submits underwriting with the car, offer code, coverages, dates, owner, people, delivery
     * info and images. type goes through to carUnderGo: the manual dialog and post-upload path
     * send 1, the other calls 0.
     */
    private void renewalUnderwriting(int type){
        progressDialog.showProgress("报价中...");
            imgShare.setVisibility(View.GONE);
            CarHttpImp.carUnderGo(requoteInfo.carInfo.carNo, requoteInfo.ownerName, requoteInfo.carInfo,
                    requoteInfo.infoCode, requoteInfo.offerCode, getSelectJson(), strEfcDate, strBizDate,
                    String.valueOf(requoteInfo.ownerType), requoteInfo.ownerIdCard, applicantBean, insuredBean,
                    "", mDeliveryBean, imgList, type, new HttpResultCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            UnderwrBean underwrBean = (UnderwrBean) response;
                            // The order code from the submit is what carUnderwritingResult polls
                            // with, so it is stored before the poll begins.
                            orderCode = underwrBean.orderCode;
                            queryCount = 0;
                            carUnderwritingResult();
                        }

                        @Override
                        public void onFailure(int code, String errMsg) {
                            progressDialog.dismiss();
                            if(checkErrorCode(code,errMsg)) {
                                // Code -1 makes the button resubmit underwriting (state 7),
                                // although its label reads as a requote; other codes disable it
                                // (state 2).
                                if (code == -1) {
                                    setNextBtn(true, "重新报价");
                                    ToastUtil.showShort(context,errMsg);
                                    failType = 7;
                                } else {
                                    showPromptDialog(errMsg);
                                    setNextBtn(false, "确认并支付");
                                    failType = 2;
                                }
                            }
                        }
                    });
    }

    /**
     * Fills the cost-detail screen from the quote in state 14 or from the order in state 12, with
     * amounts converted from cents, and always passes the saved remarks back.
     */
    private void startCostRiskListAct() {
        Intent intent = new Intent(context, CostDetailAct.class);
        Bundle bundleCost = new Bundle();
        bundleCost.putString("remark1", remark1);
        bundleCost.putString("remark2", remark2);
        bundleCost.putString("remark3", remark3);
        if (failType == 14) {
            bundleCost.putDouble("efcMoney", Double.parseDouble(MoneyUtil.convert(calAllBean.offer.efcInsurePremium / 100)));
            bundleCost.putDouble("commission", Double.parseDouble(MoneyUtil.convert(calAllBean.offer.commission / 100)));
            bundleCost.putDouble("bizMoney", Double.parseDouble(MoneyUtil.convert(calAllBean.offer.bizInsurePremium / 100)));
            bundleCost.putString("code", String.valueOf(calAllBean.offer.code));
            bundleCost.putDouble("taxMoney", Double.parseDouble(MoneyUtil.convert(calAllBean.offer.taxInsureTaxFee / 100)));
            bundleCost.putDouble("bjMoney", Double.parseDouble(MoneyUtil.convert(calAllBean.offer.bizInsureNfcPremium / 100)));
            bundleCost.putSerializable("riskList", (Serializable) getBaoDanList(calAllBean.offerRisk));
            bundleCost.putString("efcStartDate", calAllBean.offer.efcInsureStart);
            bundleCost.putString("bizStartDate", calAllBean.offer.bizInsureStart);
            bundleCost.putString("efcClaimReasons", calAllBean.offer.efcClaimReasons);
            bundleCost.putString("bizClaimReasons", calAllBean.offer.bizClaimReasons);
            bundleCost.putString("efcDiscount",calAllBean.offer.efcDiscount);
            bundleCost.putString("bizDiscount",calAllBean.offer.bizDiscount);
        } else if (failType == 12) {
            bundleCost.putDouble("efcMoney", Double.parseDouble(MoneyUtil.convert(orderBean.efcInsurePremium / 100)));
            bundleCost.putDouble("commission", Double.parseDouble(MoneyUtil.convert(orderBean.commission / 100)));
            bundleCost.putDouble("bizMoney", Double.parseDouble(MoneyUtil.convert(orderBean.bizInsurePremium / 100)));
            bundleCost.putString("orderCode", String.valueOf(orderBean.code));
            bundleCost.putDouble("bjMoney", Double.parseDouble(MoneyUtil.convert(orderBean.bizInsureNfcPremium / 100)));
            bundleCost.putSerializable("riskList", (Serializable) orderBean.riskList);
            bundleCost.putString("efcStartDate", orderBean.efcInsureStart);
            bundleCost.putString("bizStartDate", orderBean.bizInsureStart);
            bundleCost.putString("efcClaimReasons",orderBean.efcClaimReasons);
            bundleCost.putString("bizClaimReasons",orderBean.bizClaimReasons);
            bundleCost.putString("efcDiscount",orderBean.efcDiscount);
            bundleCost.putString("bizDiscount",orderBean.bizDiscount);
        }
        intent.putExtras(bundleCost);
        startActivityForResult(intent, REQUEST_CODE_REMARK);
        // Slides the cost-detail screen in over this one.
        overridePendingTransition(R.anim.slide_in, 0);
    }

    /**
     * Turns quote risk entries into BaoDanBean rows with short names looked up by code, the form
     * the cost-detail screen takes.
     */
    private List<BaoDanBean> getBaoDanList(List<CalOfferRiskBean> offerList) {
        List<BaoDanBean> list = new ArrayList<>();
        for (CalOfferRiskBean bean : offerList) {
            BaoDanBean beanD = new BaoDanBean();
            beanD.riskName = InsurerType.getShotNameByCode(bean.code);
            beanD.riskCode = bean.code;
            beanD.amountValue = bean.coverageV;
            beanD.notDeductible = bean.isDedu;
            beanD.premiumActual = bean.prem;
            beanD.ncfPremium = bean.ncfPrem;
            list.add(beanD);
        }
        return list;
    }

    /**
     * Polls the underwriting result: up to fifteen requests with 6 s gaps while code 40000 says it
     * is pending, then the timeout dialog.
     */
    private void carUnderwritingResult() {
        progressDialog.showProgress("报价中...");
        queryCount++;
        if (queryCount > 15) {
            queryCount = 0;
            progressDialog.dismiss();
            showFailDialog(2, "核保超时，请稍后重试！");
            setNextBtn(true, "重新报价");
            failType = 8;
        } else {
            int retryType = 0;
            // Within the allowed range only query 1 leaves remainder 1, so only the first request
            // of each sequence sends retryType 1 (queryCount 1 gives 1, queryCount 2 to 15 give
            // 0).
            if (queryCount % 15 == 1) {
                retryType = 1;
            }
            CarHttpImp.carUnderResult(requoteInfo.carInfo.carNo, orderCode, retryType, new HttpResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    // Underwriting success: the state becomes 12, the declarations load for
                    // acceptance, and the button becomes pay.
                    failType = 12;
                    getDeclareList();
                    setNextBtn(true, "确认并支付");
                    imgShare.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    layoutOfferDetail.setVisibility(View.VISIBLE);
                    orderBean = (OrderBean) response;
                    // Copies the final premiums from the order onto the matching rows by risk
                    // code, as the quote poll does.
                    for (BaoDanBean baoDanBean : requoteInfo.riskList) {
                        for (BaoDanBean successBean : orderBean.riskList) {
                            if (baoDanBean.riskCode.equals(successBean.riskCode)) {
                                baoDanBean.premiumActual = successBean.premiumActual;
                                baoDanBean.ncfPremium = successBean.ncfPremium;
                                baoDanBean.tempAmountValue = successBean.amountValue;
                                break;
                            }
                        }
                    }
                    // The totals are shown at once only if premium and commission equal the quoted
                    // figures and commission is non-zero; otherwise a dialog lists the new
                    // figures, and the screen updates when it is acknowledged.
                    if (orderBean.totalPremium == orderBean.offerTotalPremium && orderBean.commission == orderBean.offerCommission && orderBean.commission != 0) {
                        myAdapter.notifyDataSetChanged();
                        setSuccessResult(orderBean.efcInsureCommissionRate, orderBean.bizInsureCommissionRate, orderBean.totalPremium, orderBean.commission);
                        EventBus.getDefault().post(new EOrderListChange(true));
                    } else {
                        new WAlertDialog.Builder(context)
                                .setTitleText("核保成功")
                                .setCanceledOnTouchOutside(false)
                                .setMessage("保费及税费总计:" + MoneyUtil.convert(orderBean.totalPremium / 100) + "元，奖励金额:"
                                        + MoneyUtil.convert(orderBean.commission / 100) + "元。请仔细核对确认。")
                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        myAdapter.notifyDataSetChanged();
                                        setSuccessResult(orderBean.efcInsureCommissionRate, orderBean.bizInsureCommissionRate, orderBean.totalPremium, orderBean.commission);
                                        EventBus.getDefault().post(new EOrderListChange(true));
                                    }
                                }).show();
                    }

                }

                @Override
                public void onFailure(int code, String errMsg) {
                    //核保结果尚未返回，稍后再查
                    if(code == 40000){
                        // Not ready yet: the dialog stays open and runnableUnderwriting runs this
                        // again in 6 s.
                        handler.postDelayed(runnableUnderwriting, 6000L);
                    }else{
                        progressDialog.dismiss();
                        if (code == -1) {
                            ToastUtil.showShort(context,errMsg);
                            setNextBtn(true, "重新报价");
                            failType = 9;
                        } else if (code == 40001) {
                            setNextBtn(false, "确认并支付");
                            showPromptDialog(errMsg);
                        } else if (code == 2008) {
                            layoutUploadImg.setVisibility(View.VISIBLE);
                            setNextBtn(true,"人工投保");
                            showFailDialog(3, errMsg);
                            failType = 10;
                        } else {
                            setNextBtn(true, "人工投保");
                            showFailDialog(6, errMsg);
                            failType = 11;
                        }
                    }
                }
            });
        }
    }

    /*获取条款列表*/
    private void getDeclareList() {
        // Loads the declarations for the matched insurer and city; failure is only logged, which
        // leaves the previous declaration block as it was.
        CarHttpImp.getDeclareList(renewalCompany.insurerCode, cityBean.cityCode, "", new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                setDeclareLayout((List) response);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e(TAG, "获取条款列表失败：" + errMsg);
            }
        });

    }

    /**
     * Created on the main thread with the activity, so both poll runnables run on the main thread
     * and can touch views directly.
     */
    Handler handler = new Handler();

    /**
     * Posted with a 6 s delay while the underwriting result is pending.
     */
    Runnable runnableUnderwriting = new Runnable() {
        @Override
        public void run() {
            carUnderwritingResult();
        }
    };

    private MyAdapter myAdapter;

    /**
     * Renders requoteInfo.riskList directly, so callers must change that list and then notify this
     * adapter.
     */
    public class MyAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row's root layout params from XML are not applied
            // against the RecyclerView.
            View view = View.inflate(context, R.layout.item_renewal_confirm_insure, null);
            CustomerViewHolder customerViewHolder = new CustomerViewHolder(view);
            return customerViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaoDanBean bean = requoteInfo.riskList.get(position);
            StringBuilder strInfo = new StringBuilder(bean.riskName);
            // The coverage value is appended except when empty, "0", or on the JIAOQIANG risk; the
            // CHENGKE risk adds a per-seat suffix.
            if(!StringUtil.isNull(bean.tempAmountValue) && !bean.tempAmountValue.equals("0")
                    && !bean.riskCode.equals(InsurerType.JIAOQIANG.getCode())){
                strInfo.append(bean.tempAmountValue);
                if(InsurerType.CHENGKE.getCode().equals(bean.riskCode)){
                    strInfo.append("/座");
                }
            }
            //不计免赔
            if (bean.notDeductible == 1) {
                strInfo.append("（含不计免赔）");
            }
            ((CustomerViewHolder) holder).tvInfo.setText(strInfo.toString());
            // premiumActual of 0 means no result yet and shows dashes; otherwise premium plus ncf
            // premium in cents, so 90000 and 13500 show as 1035.00 before MoneyUtil formatting.
            if (bean.premiumActual == 0) {
                ((CustomerViewHolder) holder).tvMoney.setText("--");
            } else {
                ((CustomerViewHolder) holder).tvMoney.setText("￥" + MoneyUtil.convert(((bean.premiumActual + bean.ncfPremium) / 100)));
            }
            // Alternating grey and white rows, starting with grey at position 0.
            if (position % 2 == 0) {
                ((CustomerViewHolder) holder).layout.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
            } else {
                ((CustomerViewHolder) holder).layout.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            }
        }

        @Override
        public int getItemCount() {
            return requoteInfo.riskList.size();
        }

        /**
         * Binds the row's text, amount and root layout through ButterKnife in the constructor.
         */
        public class CustomerViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.item_renewal_info_tv)
            TextView tvInfo;
            @InjectView(R.id.item_renewal_money_tv)
            TextView tvMoney;
            @InjectView(R.id.item_renewal_root_layout)
            RelativeLayout layout;

            public CustomerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }
    }

    /*获取已选险种*/
    private String getSelectJson() {
        // Builds the JSON coverage list sent with quote, check and underwriting requests. Null
        // values become empty strings and notDeductible of 1 becomes isdedu 1, anything else 0.
        List<CalSelInsurerBean> list = new ArrayList<>();
        for (BaoDanBean bean : requoteInfo.riskList) {
            CalSelInsurerBean calSelInsurerBean = new CalSelInsurerBean();
            calSelInsurerBean.code = bean.riskCode;
            if (StringUtil.isNull(bean.amountPre)) {
                calSelInsurerBean.coverage = "";
            } else {
                calSelInsurerBean.coverage = bean.amountPre;
            }
            if (StringUtil.isNull(bean.amountValue)) {
                calSelInsurerBean.coverageV = "";
            } else {
                calSelInsurerBean.coverageV = bean.amountValue;
            }
            if (bean.notDeductible == 1) {
                calSelInsurerBean.isdedu = 1;
            } else {
                calSelInsurerBean.isdedu = 0;
            }
            list.add(calSelInsurerBean);
        }
        LogUtil.e(TAG, JSON.toJSONString(list));
        return JSON.toJSONString(list);
    }

    /**
     * Joins the risk codes with commas in list order, so codes A, B and C give "A,B,C" and an
     * empty list gives "".
     */
    private String getSelectInsCode() {
        String selectStr = "";
        for (int i = 0; i < requoteInfo.riskList.size(); i++) {
            String riskCode = requoteInfo.riskList.get(i).riskCode;

            if (i == 0) {
                selectStr = riskCode;
            } else {
                selectStr = selectStr + "," + riskCode;
            }
        }
        LogUtil.e(TAG, "getSelectInsCode == " + selectStr);
        return selectStr;
    }

    /**
     * Returns true only for codes other than an invalid token or a blocked agent. Callers show
     * their own error only in that case, because this method has already sent the user to login or
     * home for the other two.
     */
    private boolean checkErrorCode(int code, String errMsg) {
        boolean handled = false;
        if (code == Constants.TOKEN_INVALID) {
            ActivityManager.getInstance().startLoginAct(context, false);
            UserManager.clearUserInfo();
            EventBus.getDefault().post(new UserStatusChange(false));
            ToastUtil.showShort(context, errMsg);
        } else if (code == Constants.AGENT_BLOCKING) {
            UserManager.clearUserInfo();
            EventBus.getDefault().post(new UserStatusChange(false));
            EventBus.getDefault().post(new BackHomeBean(true));
            ToastUtil.showShort(context, errMsg);
        } else {
            handled = true;
        }
        return handled;
    }

    /**
     * Sends two analytics events every time the screen becomes visible, including when a child
     * screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UMMobClickUtil.setMobClickAgent(context, "222");
        UMMobClickUtil.setMobClickAgent(context, "227");
    }

    /**
     * Removes the image at the posted position. When it was the last one, detailImgList switches
     * back to the empty state; otherwise the adapter is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void deleteImg(DeleteImgBean bean) {
        if (imgList.size() == 1) {
            imgList.remove(bean.position);
            detailImgList();
        } else {
            imgList.remove(bean.position);
            imgListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any BackHomeBean, including the one posted here on agent blocking, closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backHome(BackHomeBean bean) {
        finish();
    }

    /**
     * Shares only with a car number and at least one coverage. JQ01 and CC01 are listed by name
     * and the other risks are summed as commercial insurance; the link points to the order in
     * state 12 or to the quote in state 14.
     */
    public void toShare() {
        if (requoteInfo != null && requoteInfo.carInfo != null && !TextUtils.isEmpty(requoteInfo.carInfo.carNo) && requoteInfo.riskList != null && requoteInfo.riskList.size() > 0) {
            showProgress("正在准备分享...");
            String shareTitle = "";
            StringBuilder shareContentBuilder = new StringBuilder();
            double bizAll = 0;
            for (BaoDanBean item : requoteInfo.riskList) {
                // Each premium is actual plus ncf in cents divided by 100; risks 20000 and 30000
                // outside the two listed codes give a commercial total of 500.00 before
                // formatting.
                if (item.riskCode.equals("JQ01") || item.riskCode.equals("CC01")) {
                    shareContentBuilder.append(item.riskName + ":￥" + MoneyUtil.convert((item.premiumActual + item.ncfPremium) / 100) + ";");
                } else {
                    bizAll += item.premiumActual + item.ncfPremium;
                }
            }
            if (bizAll > 0) {
                shareContentBuilder.append("商业险:￥" + MoneyUtil.convert(bizAll / 100) + "。");
            }
            // Without any premium text nothing is shared and the progress dialog is closed.
            if (!TextUtils.isEmpty(shareContentBuilder.toString())) {
                shareContentBuilder.append("点击查看详情");
                String shareUrl = "";
                // In state 12 the order link needs a non-empty order code, and any other state
                // leaves the URL empty, which also just closes the progress dialog.
                if (failType == 12) {
                    shareTitle = requoteInfo.carInfo.carNo + "的车险订单";
                    if (orderBean != null && !TextUtils.isEmpty(orderBean.code)) {
                        shareUrl = VolleyHttpUrl.share_order + "?uid=" +
                                UserManager.getUserID() + "&orderCode=" + orderBean.code;
                    }
                } else if (failType == 14) {
                    shareTitle = requoteInfo.carInfo.carNo + "的报价单";
                    shareUrl = VolleyHttpUrl.share_bao_jia + "?uid=" +
                            UserManager.getUserID() + "&offerCode=" + requoteInfo.offerCode;
                }
                if (TextUtils.isEmpty(shareUrl)) {
                    disProgress();
                } else {
                    // Opens the share panel with text, title, link and the app's share icon; the
                    // callbacks only toast the outcome, and the progress dialog is closed right
                    // after the panel opens.
                    new ShareAction(this).withText(shareContentBuilder.toString()).withTitle(shareTitle).withTargetUrl(shareUrl)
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
                    disProgress();
                }
            } else {
                disProgress();
            }
        }
    }

    /**
     * Offers manual underwriting, resubmitting with type 1. The dialog is built once and later
     * calls only replace its message.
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
                            renewalUnderwriting(1);
                            dialog.dismiss();
                        }
                    });
        } else {
            dialogNotSupportOnline.setMessage(String.valueOf(msg));
        }
        dialogNotSupportOnline.show();
    }

}
