/*
 * Drives the renewal confirmation screen for an insurance renewal: it shows the car, owner,
 * applicant and insured data passed in through the intent, then gets a price either by a renewal
 * offer (prvId "200") or by submitting renewal underwriting, and polls the server for the result
 * with delayed Handler callbacks. The int field failType records which step last finished or
 * failed. The next button, the back key and the result handlers all branch on it to decide whether
 * to re-quote, re-poll, submit for manual underwriting, upload images or go on to payment. Child
 * screens for car info, coverage, parties, images and cost remarks return through
 * onActivityResult, which updates renewalInfo and usually starts a new quote or underwriting
 * round.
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
import android.view.KeyEvent;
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
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.DeclareBean;
import com.ixrono.app.datacenter.bean.DeliveryInfoBean;
import com.ixrono.app.datacenter.bean.InsuredBean;
import com.ixrono.app.datacenter.bean.InsurerCompany;
import com.ixrono.app.datacenter.bean.InsurerCompanyBean;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.datacenter.bean.OrderBean;
import com.ixrono.app.datacenter.bean.RenewalInfoBean;
import com.ixrono.app.datacenter.bean.UpInsuranceInfo;
import com.ixrono.app.datacenter.bean.UploadImgBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.DeleteImgBean;
import com.ixrono.app.datacenter.bean.eventbus.EOrderListChange;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.HttpResultCallback2;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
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
import com.ixrono.app.utils.DateTimeUtil;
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
 * 续保确认
 */

public class RenewalConfirmActivity extends BaseActivity {

    /**
     * Log tag used by LogUtil calls in the offer, underwriting and clause-list paths.
     */
    private final String TAG = RenewalConfirmActivity.class.getSimpleName();
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.common_control_right_iv)
    ImageView imgShare;
    @InjectView(R.id.act_renewalConfirm_insurance_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_renewalConfig_list_linear)
    LinearLayout layoutDeclare;//条款声明
    @InjectView(R.id.act_renewalConfirm_insurance_adjust_tv)
    TextView tvAdjustInsurance;
    @InjectView(R.id.act_renewalConfirm_person_insure_tv)
    TextView tvInsureInfo;//投保人
    @InjectView(R.id.act_renewalConfirm_person_insured_tv)
    TextView tvInsuredInfo;//被保人
    @InjectView(R.id.act_renewalConfirm_person_supplement_tv)
    TextView tvSupplementPersonInfo;//补充信息
    @InjectView(R.id.act_renewalConfirm_addImg_iv)
    ImageView imgAdd;
    @InjectView(R.id.act_renewalConfirm_imgRecycler)
    RecyclerView imgRecycler;
    @InjectView(R.id.act_renewalConfirm_total_tv)
    TextView tvTotalMoney;//保费总计
    @InjectView(R.id.act_renewalConfirm_uploadImg_tv)
    TextView tvUploadImg;//上传图片
    @InjectView(R.id.act_renewalConfirm_next_tv)
    TextView tvNext;//下一步
    @InjectView(R.id.act_renewalConfirm_insurance_total_tv)
    TextView tvOfferTotalMoney;//续保报价保费合计
    @InjectView(R.id.act_renewalConfirm_offerDesc_tv)
    TextView tvOfferDesc;//续保报价提示
    @InjectView(R.id.act_renewalConfirm_offerDesc2_tv)
    TextView tvOfferDesc2;//续保报价提示
    @InjectView(R.id.act_renewalConfirm_offerDetail_tv)
    TextView tvOfferDetail;//报价详情
    @InjectView(R.id.auto_layout)
    AutoLinearLayout autoLayout;
    @InjectView(R.id.checked_tv)
    TextView tvChecked;
    @InjectView(R.id.act_renewalConfirm_car_revise_tv)
    TextView tvCarRevise;//修改
    @InjectView(R.id.act_renewalConfirm_car_carNum_tv)
    TextView tvCarNum;//车牌号
    @InjectView(R.id.act_renewalConfirm_car_carUse_tv)
    TextView tvCarUse;// 车用途
    @InjectView(R.id.act_renewalConfirm_car_carOwner_tv)
    TextView tvCarOwnerName;//车主
    @InjectView(R.id.act_renewalConfirm_person_carOwner_tv)
    TextView tvCarOwner;//车主
    @InjectView(R.id.act_renewalConfirm_car_brand_tv)
    TextView tvCarBrand;//品牌型号
    @InjectView(R.id.act_renewalConfirm_car_detail_tv)
    TextView tvCarDetail; //车辆详细
    @InjectView(R.id.act_renewalConfirm_company_iv)
    ImageView ivCompanyIcon;
    @InjectView(R.id.act_renewalConfirm_uploadImg_layout)
    LinearLayout layoutUploadImg;
    @InjectView(R.id.act_renewalConfirm_offerDetail_layout)
    LinearLayout layoutOfferDetail;
    /**
     * Set to this activity in onCreate before init runs. Toasts, dialogs, intents and analytics
     * calls all use it as their Context.
     */
    private Context context;
    /**
     * Created lazily by detailImgList the first time imgList is non-empty. deleteImg calls it
     * directly when more than one image remains, so at that point it must already exist.
     */
    private RenewalImgListAdapter imgListAdapter;


    /**
     * Adapter for renewalInfo.riskList. It is created in setRenewalData, and the offer,
     * underwriting and coverage-result paths refresh it with notifyDataSetChanged.
     */
    private MyAdapter myAdapter;
    /**
     * Request codes for the child screens opened with startActivityForResult. Each one selects a
     * branch in onActivityResult, so the five values must stay distinct.
     */
    private final int REQUEST_CODE_INSURE = 1000;
    private final int REQUEST_CODE_UPLOAD_IMG = 1001;
    private final int REQUEST_CODE_PRIVY = 1002;
    private final int REQUEST_CODE_CAR_INFO = 1003;
    private final int REQUEST_CODE_REMARK = 1004;
    /**
     * Outcome of the last quote or underwriting step. It starts at 0, which the next-button switch
     * ignores. Values written here: 1, 4 and 7 for -1 errors; 2 and 5 for other offer or submit
     * errors; 3 and 8 for poll timeouts; 9, 10 and 11 for underwriting poll errors; 12 for
     * underwriting success; 14 for offer success; 15 for manual routing after an offer.
     */
    private int failType;
    /**
     * Whether the clause checkbox is ticked. setDeclareLayout resets it to false whenever a clause
     * list arrives, and startActToPayTypeSel checks it only while layoutDeclare is visible.
     */
    private boolean declareSelect = true;
    private RenewalInfoBean renewalInfo; //续保接口查询返回的数据
    private CityBean cityBean; //城市实体
    private ProgressDialog progressDialog;
    private InsurerCompany renewalCompany; //续保接口返回的公司信息
    /**
     * Applicant and insured parties. They come either from renewalInfo plus the intent, or from
     * initPrivyInfo. They are replaced by results from the party-info screen and sent as JSON with
     * underwriting requests.
     */
    private InsuredBean applicantBean, insuredBean;
    private OrderBean orderBean;
    /**
     * orderCode is assigned from the underwriting submit response and used by polling, manual
     * underwriting and saveOrder. offerCode comes from the renewal offer response. carOwnerIdCard
     * is set only when the party screen returns an unmasked owner ID card.
     */
    private String orderCode, offerCode, carOwnerIdCard;
    /**
     * Start time of the current quote or underwriting round. It is passed with the end time to the
     * "006" analytics event when polling finishes, times out or fails.
     */
    private long startTime;
    /**
     * Compulsory-policy and commercial-policy start dates. They come from the intent,
     * initPrivyInfo or the coverage screen, and are sent with every offer and underwriting
     * request.
     */
    private String strEfcDate = "", strBizDate = "";
    /**
     * Cost-detail remarks. They are passed to CostDetailAct and read back from its result under
     * REQUEST_CODE_REMARK, so they survive across visits to that screen.
     */
    String remark1, remark2, remark3;
    /**
     * Image URLs or paths collected by UploadImgAct. Manual underwriting requests send this list.
     * It is cleared and refilled in place from results and shrunk by deleteImg events.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Created when the activity is constructed, so runnableOffer and runnableUnderwriting are
     * posted to that thread's looper. The progress dialog's dismiss listener removes both
     * callbacks.
     */
    Handler handler = new Handler();

    /**
     * Single click listener shared by every clickable view registered in init. OnClickEvent's
     * singleClick is the method invoked; the string passed to setMobClickAgent is an analytics
     * event id.
     */
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_renewalConfirm_car_revise_tv:
                    UMMobClickUtil.setMobClickAgent(context, "406");
                    startCarConfirmAct();
                    break;
                case R.id.act_renewalConfirm_insurance_adjust_tv:
                    UMMobClickUtil.setMobClickAgent(context, "407");
                    startInsureConfigAct();
                    break;
                // The premium total opens the cost breakdown only after a successful offer (14) or
                // underwriting (12), because those are the only states in which calAllBean or
                // orderBean holds the figures that startCostRiskListAct reads.
                case R.id.act_renewalConfirm_insurance_total_tv:
                    if (failType == 12 || failType == 14) {
                        startCostRiskListAct();
                    }
                    break;
                case R.id.act_renewalConfirm_offerDetail_tv:
                    getOfferDetail(offerCode);
                    break;
                case R.id.act_renewalConfirm_person_supplement_tv:
                    UMMobClickUtil.setMobClickAgent(context, "409");
                    startRenewalConfirm();
                    break;
                case R.id.act_renewalConfirm_uploadImg_tv:
                    startUploadImgAct();
                    break;
                case R.id.act_renewalConfirm_addImg_iv:
                    startUploadImgAct();
                    break;
                case R.id.act_renewalConfirm_next_tv:
                    //根据上次失败的类型决定下一步操作
                    switch (failType) {
                        // The offer request itself failed with -1, so the whole offer is sent
                        // again, which yields a new offerCode.
                        case 1:
                            UMMobClickUtil.setMobClickAgent(context, "414");
                            renewalOffer();
                            break;
                        // The offer poll timed out (3) or returned -1 (4). The same offerCode is
                        // polled again, with the attempt counter reset so it gets a full set of
                        // ten tries.
                        case 3:
                            UMMobClickUtil.setMobClickAgent(context, "414");
                            queryCount = 0;
                            getRiskResult();
                            break;
                        case 4:
                            UMMobClickUtil.setMobClickAgent(context, "414");
                            queryCount = 0;
                            getRiskResult();
                            break;
                        // Underwriting submission failed with -1. The invoice-type check is
                        // repeated because the delivery data may have changed since the last
                        // attempt.
                        case 7:
                            UMMobClickUtil.setMobClickAgent(context, "414");
                            if ("300".equals(renewalInfo.prvId) && mDeliveryBean != null && mDeliveryBean.invoiceType == 3) {
                                showNotSupportOnline("开具增值税专用发票需要人工审核，请申请人工核保。");
                            } else {
                                renewalUnderwriting(0);
                            }
                            break;
                        // The underwriting poll timed out (8) or returned -1 (9). Polling restarts
                        // for the existing orderCode without resubmitting.
                        case 8:
                            UMMobClickUtil.setMobClickAgent(context, "414");
                            queryCount = 0;
                            carUnderwritingResult();
                            break;
                        case 9:
                            UMMobClickUtil.setMobClickAgent(context, "414");
                            queryCount = 0;
                            carUnderwritingResult();
                            break;
                        // The underwriting poll routed the order to manual handling (2008).
                        // Submission needs at least one image, so with an empty list the upload
                        // screen opens first.
                        case 10:
                            if (imgList != null && imgList.size() > 0) {
                                UMMobClickUtil.setMobClickAgent(context, "413");
                                artificialUnderwriting();
                            } else {
                                startUploadImgAct();
                            }
                            break;
                        case 11:
                            UMMobClickUtil.setMobClickAgent(context, "413");
                            artificialUnderwriting();
                            break;
                        // The order was underwritten. Payment is allowed only after the parties
                        // were filled in by hand; isSupplement is true when the applicant already
                        // had a phone or the party screen returned.
                        case 12:
                            if (isSupplement) {
                                UMMobClickUtil.setMobClickAgent(context, "412");
                                startActToPayTypeSel();
                            } else {
                                showFailDialog(4, "温馨提示", "为了您的投保信息完整，请先补充投/被保人信息！");
                            }
                            break;
                        case 13:
                            if (!isSupplement) {
                                showFailDialog(4, "温馨提示", "为了您的投保信息完整，请先补充投/被保人信息！");
                                break;
                            }
                            if (layoutUploadImg.getVisibility() == View.VISIBLE) {
                                if (imgList.size() == 0) {
                                    UMMobClickUtil.setMobClickAgent(context, "414");
                                    startUploadImgAct();
                                } else {
                                    carUnderwrGo();
                                }
                            }
                            break;
                        // After a successful offer the order still has to be underwritten, so this
                        // submits type 0 underwriting once the parties are complete and the
                        // invoice check passes.
                        case 14:
                            if (!isSupplement) {
                                showFailDialog(4, "温馨提示", "为了您的投保信息完整，请先补充投/被保人信息！");
                            } else if ("300".equals(renewalInfo.prvId) && mDeliveryBean != null && mDeliveryBean.invoiceType == 3) {
                                showNotSupportOnline("开具增值税专用发票需要人工审核，请申请人工核保。");
                            } else {
                                renewalUnderwriting(0);
                            }
                            break;
                        // The offer was routed to manual handling. This submits type 1
                        // underwriting, which sends imgList and opens the manual underwriting
                        // screen on success. It requires images and completed party data.
                        case 15:
                            if (imgList != null && imgList.size() > 0) {
                                UMMobClickUtil.setMobClickAgent(context, "413");
                                if (!isSupplement) {
                                    showFailDialog(4, "温馨提示", "为了您的投保信息完整，请先补充投/被保人信息！");
                                } else {
                                    renewalUnderwriting(1);
                                }
                            } else {
                                startUploadImgAct();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // Toggles the clause agreement flag and swaps the checkbox drawable to match, so
                // what the user sees and the flag checked before payment stay in step.
                case R.id.checked_tv:
                    if (declareSelect) {
                        declareSelect = false;
                        TextDrawableUtil.setDrawableLeft(context, tvChecked, R.mipmap.icon_insurer_default);
                    } else {
                        declareSelect = true;
                        TextDrawableUtil.setDrawableLeft(context, tvChecked, R.mipmap.icon_insurer_selected);
                    }
                    break;
                case R.id.common_control_left_iv:
                    myFinish();
                    break;
                case R.id.common_control_right_iv:
                    toShare();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads renewalInfo and cityBean from the intent extras; both must be present, because the
     * calls that follow dereference them. init must run before any request because it creates
     * progressDialog. setRenewalData must run before any response arrives because it creates
     * myAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_renewal_confirm);
        context = this;
        renewalInfo = (RenewalInfoBean) getIntent().getExtras().getSerializable("renewalInfo");
        cityBean = (CityBean) getIntent().getExtras().getSerializable("cityBean");
        init(this);
        getRenewalCompany();
        setRenewalData();
        // A non-null applicationBean means the parties were already gathered. Delivery data and
        // dates then come from the intent, and the applicant phone decides isSupplement: an empty
        // phone leaves the parties unconfirmed. Otherwise initPrivyInfo derives both parties and
        // the dates from customerInfo.
        if (renewalInfo.applicationBean != null) {
            applicantBean = renewalInfo.applicationBean;
            insuredBean = renewalInfo.insuredBean;
            mDeliveryBean = (DeliveryInfoBean) getIntent().getExtras().getSerializable("deliveryBean");
            if (mDeliveryBean == null) {
                mDeliveryBean = new DeliveryInfoBean();
            }
            strEfcDate = getIntent().getExtras().getString("efcDate");
            strBizDate = getIntent().getExtras().getString("bizDate");
            if (StringUtil.isNull(applicantBean.phone))
                isSupplement = false;
            else
                isSupplement = true;

        } else {
            initPrivyInfo();
        }
        setPrivyInfo();
        // First pricing step. prvId "200" starts with a renewal offer. prvId "300" with
        // invoiceType 3 goes straight to the manual-underwriting dialog. All other cases submit
        // underwriting directly.
        if (renewalInfo.prvId.equals("200")) {
            renewalOffer();
        } else if ("300".equals(renewalInfo.prvId) && mDeliveryBean != null && mDeliveryBean.invoiceType == 3) {
            showNotSupportOnline("开具增值税专用发票需要人工审核，请申请人工核保。");
        } else {
            renewalUnderwriting(0);
        }
    }

    /**
     * Wires every clickable view to onClick and sets the initial state: share icon, offer-detail
     * link and upload section hidden, next button disabled. The progress dialog cannot be
     * cancelled, and dismissing it cancels any pending poll callbacks.
     */
    @Override
    protected void init(Activity act) {
        super.init(act);
        setTopBarTitle("续保信息确认");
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
        setNextBtn(false, "确认并支付");
        tvSupplementPersonInfo.setText("修改/补充");
        progressDialog = getProgress();
        progressDialog.setCancelable(false);
        // A poll waiting on postDelayed stops once the progress dialog is dismissed. A response
        // that dismisses the dialog therefore also cancels the other loop's pending callback.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.removeCallbacks(runnableOffer);
                handler.removeCallbacks(runnableUnderwriting);
            }
        });
    }


    /**
     * 获取续保公司
     */
    private void getRenewalCompany() {
        // Fetches the insurer list for the city and keeps the entry whose insurerCode equals
        // renewalInfo.prvId. renewalCompany stays null until this returns, if no code matches, or
        // if the request fails, and startCarConfirmAct passes it on as it is.
        CarHttpImp.getInsureComListByCity(context, cityBean.cityCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                InsurerCompanyBean companyBean = (InsurerCompanyBean) obj;
                List<InsurerCompany> companyList = companyBean.insurerList;
                for (InsurerCompany company : companyList) {
                    if (company.insurerCode.equals(renewalInfo.prvId)) {
                        renewalCompany = company;
                        break;
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
    }

    /**
     * 显示数据
     */

    private void setRenewalData() {
        // Fills the car section. ownerType selects the personal or company use label. The owner
        // name and ID card are shown through StringUtil's masking helpers.
        tvCarNum.setText(renewalInfo.carInfo.carNo);
        if (renewalInfo.customerInfo.ownerType == Constants.OFFERCODE_PERSONAL) {
            tvCarUse.setText("个人车");
        } else {
            tvCarUse.setText("企业车");
        }

        String encryptName = StringUtil.getEncryptName(renewalInfo.customerInfo.ownerType, renewalInfo.customerInfo.ownerName);
        tvCarOwnerName.setText(encryptName);
        tvCarOwner.setText(encryptName + "\n" + StringUtil.getEncryptCardNo(renewalInfo.customerInfo.ownerIdcard));
        tvCarBrand.setText(renewalInfo.carInfo.brandName);

        // Joins year, alias and price with "·" separators. Example: an empty year, alias "X" and
        // price 150000.0 first build "·X·￥150000.0". The check below drops the leading "·", giving
        // "X·￥150000.0". With no parts the text is empty.
        StringBuilder carDetail = new StringBuilder();

        if (!StringUtil.isNull(renewalInfo.carInfo.carVehical.carYear)) {
            carDetail.append(renewalInfo.carInfo.carVehical.carYear);
            carDetail.append("款");
        }
        if (!StringUtil.isNull(renewalInfo.carInfo.carVehical.vehicleAlias)) {
            carDetail.append("·");
            carDetail.append(renewalInfo.carInfo.carVehical.vehicleAlias);
        }
        if (renewalInfo.carInfo.carVehical.carPrice != 0.0f) {
            carDetail.append("·￥");
            carDetail.append(String.valueOf(renewalInfo.carInfo.carVehical.carPrice));
        }
        if (carDetail.length() > 0 && "·".equals(String.valueOf(carDetail.toString().charAt(0)))) {
            tvCarDetail.setText(carDetail.toString().substring(1));
        } else {
            tvCarDetail.setText(carDetail.toString());
        }
        // Starts the logo request, then sets up a vertical list with nested scrolling off so the
        // coverage rows scroll with the page instead of inside their own box.
        getInsureCompanyList();
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
    }

    /**
     * 设置投保人信息
     */
    private void setPrivyInfo() {
        // Shows masked name plus masked ID card for applicant and insured. Both beans must be
        // non-null, which onCreate ensures through either branch before calling this.
        String insurerStr = StringUtil.getEncryptName(applicantBean.type, applicantBean.name) + "\n"
                + StringUtil.getEncryptCardNo(applicantBean.idcard);
        tvInsureInfo.setText(insurerStr);

        String insuredStr = StringUtil.getEncryptName(insuredBean.type, insuredBean.name) + "\n"
                + StringUtil.getEncryptCardNo(insuredBean.idcard);
        tvInsuredInfo.setText(insuredStr);
    }


    /**
     * 获取保险公司数据  显示公司logo
     */

    private void getInsureCompanyList() {
        // Requests the same city insurer list as getRenewalCompany, but only to load the logo of
        // the matching insurer into ivCompanyIcon. On failure it shows the server message.
        CarHttpImp.getInsureComListByCity(context, cityBean.cityCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                InsurerCompanyBean companyBean = (InsurerCompanyBean) obj;
                List<InsurerCompany> insureCompanyList = companyBean.insurerList;
                for (InsurerCompany company : insureCompanyList) {
                    if (company.insurerCode.equals(renewalInfo.prvId)) {
                        ImageLoaderUtil.INSTANCE.loadImageView(ivCompanyIcon, company.logo);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                ToastUtil.showShort(context, errMsg);
            }
        });
    }

    /**
     * Opens CostDetailAct with the remarks and the figures of the current state. State 14 reads
     * calAllBean from the offer; state 12 reads orderBean from underwriting. Amounts are stored in
     * hundredths and divided by 100 here, e.g. a premium of 123456 becomes 1234.56.
     */
    private void startCostRiskListAct() {
        Intent intent = new Intent(context, CostDetailAct.class);
        Bundle bundleCost = new Bundle();
        bundleCost.putString("remark1", remark1);
        bundleCost.putString("remark2", remark2);
        bundleCost.putString("remark3", remark3);
        if (failType == 14) {
            bundleCost.putDouble("efcMoney", Double.parseDouble(MoneyUtil.convert(calAllBean.offer.efcInsurePremium / 100.00)));
            bundleCost.putDouble("commission", Double.parseDouble(MoneyUtil.convert(calAllBean.offer.commission / 100.00)));
            bundleCost.putDouble("bizMoney", Double.parseDouble(MoneyUtil.convert(calAllBean.offer.bizInsurePremium / 100.00)));
            bundleCost.putString("code", String.valueOf(calAllBean.offer.code));
            bundleCost.putDouble("taxMoney", Double.parseDouble(MoneyUtil.convert(calAllBean.offer.taxInsureTaxFee / 100.00)));
            bundleCost.putDouble("bjMoney", Double.parseDouble(MoneyUtil.convert(calAllBean.offer.bizInsureNfcPremium / 100.00)));
            // The offer result holds CalOfferRiskBean rows, so they are converted to BaoDanBean to
            // match the risk-list type that state 12 passes from orderBean.
            bundleCost.putSerializable("riskList", (Serializable) getBaoDanList(calAllBean.offerRisk));
            bundleCost.putString("efcStartDate", calAllBean.offer.efcInsureStart);
            bundleCost.putString("bizStartDate", calAllBean.offer.bizInsureStart);
            bundleCost.putString("efcClaimReasons", calAllBean.offer.efcClaimReasons);
            bundleCost.putString("bizClaimReasons", calAllBean.offer.bizClaimReasons);
            bundleCost.putString("efcDiscount", calAllBean.offer.efcDiscount);
            bundleCost.putString("bizDiscount", calAllBean.offer.bizDiscount);
        } else if (failType == 12) {
            bundleCost.putDouble("efcMoney", Double.parseDouble(MoneyUtil.convert(orderBean.efcInsurePremium / 100.00)));
            bundleCost.putDouble("commission", Double.parseDouble(MoneyUtil.convert(orderBean.commission / 100.00)));
            bundleCost.putDouble("bizMoney", Double.parseDouble(MoneyUtil.convert(orderBean.bizInsurePremium / 100.00)));
            bundleCost.putString("orderCode", String.valueOf(orderBean.code));
            bundleCost.putDouble("bjMoney", Double.parseDouble(MoneyUtil.convert(orderBean.bizInsureNfcPremium / 100.00)));
            bundleCost.putSerializable("riskList", (Serializable) orderBean.riskList);
            bundleCost.putString("efcStartDate", orderBean.efcInsureStart);
            bundleCost.putString("bizStartDate", orderBean.bizInsureStart);
            bundleCost.putString("efcClaimReasons", orderBean.efcClaimReasons);
            bundleCost.putString("bizClaimReasons", orderBean.bizClaimReasons);
            bundleCost.putString("efcDiscount", orderBean.efcDiscount);
            bundleCost.putString("bizDiscount", orderBean.bizDiscount);
        }
        intent.putExtras(bundleCost);
        startActivityForResult(intent, REQUEST_CODE_REMARK);
        overridePendingTransition(R.anim.slide_in, 0);
    }

    /**
     * Maps offer risk rows one-to-one into BaoDanBean, taking the short name from InsurerType by
     * code. Row order is kept, and an empty input gives an empty list.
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
     * Rebuilds the clause chips from the list. A clause with a non-empty url opens it in
     * WebViewActivity with type 8. A non-empty list shows the section and unticks agreement; an
     * empty list hides it, so the payment check is skipped.
     */
    private void setDeclareLayout(List<DeclareBean> declareList) {
        autoLayout.removeAllViews();
        if (declareList.size() > 0) {
            layoutDeclare.setVisibility(View.VISIBLE);
            declareSelect = false;
            TextDrawableUtil.setDrawableLeft(context, tvChecked, R.mipmap.icon_insurer_default);
            for (DeclareBean bean : declareList) {
                DeclareTextView tvItem = new DeclareTextView(context);
                tvItem.setInsurerName(bean.name);
                tvItem.setTag(bean);
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(bean.url)) {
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
            declareSelect = false;
        }
    }

    /**
     * 功能描述:点击下一步   跳转到验证页面
     * 参数:
     * 返回值:无
     */
    private void startActToPayTypeSel() {
        // The agreement check applies only while clauses are shown. After that the server decides
        // by order code whether an identity verification step must come before choosing a payment
        // type.
        if (layoutDeclare.getVisibility() == View.VISIBLE) {
            if (!declareSelect) {
                ToastUtil.showShort(context, "请阅读并同意条款信息");
                return;
            }
        }
        OrderHttpImp.needPayVerfyCode(orderBean.code, new HttpResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                boolean result = (Boolean) obj;
                // A true result sends the applicant phone to IdentityVerifyAct; false goes
                // straight to PayTypeSelectActivity. Both receive the order and fromType 3.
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
            public void onFailure(int errCode, String errMsg) {
                ToastUtil.showShort(context, errMsg);
            }
        });
    }


    /**
     * 功能描述:跳转投保人信息  被保人信息
     * 参数:
     * 返回值:无
     */
    private void startRenewalConfirm() {
        // Opens the party-info screen with the current parties, owner data, risks and delivery
        // data. Its result is handled under REQUEST_CODE_PRIVY, which updates the parties and
        // usually re-underwrites.
        if (renewalInfo == null || renewalInfo.customerInfo == null) return;
        Bundle bundlePrivyInfo = new Bundle();
        bundlePrivyInfo.putSerializable("applicantBean", applicantBean);
        bundlePrivyInfo.putSerializable("insuredBean", insuredBean);
        bundlePrivyInfo.putInt("ownerType", renewalInfo.customerInfo.ownerType);
        bundlePrivyInfo.putSerializable("selectInsurer", (Serializable) renewalInfo.riskList);
        bundlePrivyInfo.putString("ownerIdCard", renewalInfo.customerInfo.ownerIdcard);
        bundlePrivyInfo.putString("ownerName", renewalInfo.customerInfo.ownerName);
        bundlePrivyInfo.putString("prvId", renewalInfo.prvId);
        bundlePrivyInfo.putSerializable("deliveryBean", mDeliveryBean);
        bundlePrivyInfo.putString("areaCode", cityBean.cityCode);
        bundlePrivyInfo.putInt("fromType", 10002);
        Intent intentPrivyInfo = new Intent(context, RenewalPrivyInfoActivity.class);
        intentPrivyInfo.putExtras(bundlePrivyInfo);
        startActivityForResult(intentPrivyInfo, REQUEST_CODE_PRIVY);
    }


    /**
     * 功能描述:跳转上传图片页面
     * 参数:
     * 返回值:无
     */
    private void startUploadImgAct() {
        // Passes the current imgList so the upload screen starts from existing images. The
        // returned list replaces imgList entirely in onActivityResult.
        Intent intentUploadImg = new Intent(context, UploadImgAct.class);
        Bundle bundleUploadImg = new Bundle();
        bundleUploadImg.putInt("fromType", 10003);
        bundleUploadImg.putSerializable("imgList", (Serializable) imgList);
        intentUploadImg.putExtras(bundleUploadImg);
        startActivityForResult(intentUploadImg, REQUEST_CODE_UPLOAD_IMG);
    }

    /**
     * 功能描述:设置下一步按钮的样式
     * 参数:
     * 返回值:无
     */
    private void setNextBtn(boolean clickAble, String nextStr) {
        // Enabled buttons use the highlight colour; disabled ones use the grey background. The
        // label changes with each state, e.g. re-quote, manual underwriting or confirm-and-pay.
        if (clickAble) {
            tvNext.setBackgroundColor(context.getResources().getColor(R.color.color_ff7124));
        } else {
            tvNext.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
        }
        tvNext.setEnabled(clickAble);
        tvNext.setText(nextStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing, because every branch below requires RESULT_OK.
        if (resultCode == RESULT_OK) {
            // The car-info screen returns seat count, registration date and owner name, which are
            // written into both customerInfo and carInfo. Outside state 15 the same routing as
            // onCreate follows; here prvId "200" re-offers only while the parties are still
            // unconfirmed.
            if (requestCode == REQUEST_CODE_CAR_INFO) {
                String registerDate = data.getStringExtra("registerDate");
                int carSeat = data.getIntExtra("carSeat", 0);
                String ownerName = data.getStringExtra("ownerName");
                renewalInfo.carInfo.seat = carSeat;
                renewalInfo.carInfo.registDate = registerDate;
                renewalInfo.customerInfo.ownerName = ownerName;
                renewalInfo.carInfo.ownerName = ownerName;
                String encryptName = StringUtil.getEncryptName(renewalInfo.customerInfo.ownerType, renewalInfo.customerInfo.ownerName);
                tvCarOwnerName.setText(encryptName);
                tvCarOwner.setText(encryptName + "\n" + StringUtil.getEncryptCardNo(renewalInfo.customerInfo.ownerIdcard));
                if (failType == 15) {
                    return;
                }
                if (renewalInfo.prvId.equals("200") && !isSupplement) {
                    renewalOffer();
                } else if ("300".equals(renewalInfo.prvId) && mDeliveryBean != null && mDeliveryBean.invoiceType == 3) {
                    showNotSupportOnline("开具增值税专用发票需要人工审核，请申请人工核保。");
                } else {
                    renewalUnderwriting(0);
                }
            } else if (requestCode == REQUEST_CODE_INSURE) {
                // The coverage screen returns its selection as JSON plus new dates. riskList is
                // rebuilt with fresh BaoDanBean rows, so premiums fall back to 0 and rows show
                // "--" until a new result arrives. setOffering clears the totals.
                String insureListStr = data.getStringExtra("insureList");
                List<CalSelInsurerBean> listNew = JSON.parseArray(insureListStr, CalSelInsurerBean.class);
                String efcDateNew = data.getStringExtra("efcDate");
                String bizDateNew = data.getStringExtra("bizDate");
                strBizDate = bizDateNew;
                strEfcDate = efcDateNew;
                renewalInfo.riskList.clear();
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
                    renewalInfo.riskList.add(baoDanBean);
                }

                myAdapter.notifyDataSetChanged();
                setOffering();
                // State 15 re-offers so the manual path stays on the offer. prvId "200" with
                // unconfirmed parties also re-offers. Otherwise the invoice check runs, then
                // underwriting.
                if (failType == 15 || (renewalInfo.prvId.equals("200") && !isSupplement)) {
                    renewalOffer();
                } else if ("300".equals(renewalInfo.prvId) && mDeliveryBean != null && mDeliveryBean.invoiceType == 3) {
                    showNotSupportOnline("开具增值税专用发票需要人工审核，请申请人工核保。");
                } else {
                    renewalUnderwriting(0);
                }
            } else if (requestCode == REQUEST_CODE_UPLOAD_IMG) {
                // The upload screen returns the full image list. imgList is cleared and refilled
                // in place, then detailImgList switches between the empty and filled layouts.
                List<String> imgListResult = (List<String>) data.getExtras().getSerializable("imgList");
                imgList.clear();
                imgList.addAll(imgListResult);
                detailImgList();
            } else if (requestCode == REQUEST_CODE_PRIVY) {
                // Owner name or card values containing "*" are masked display values and are
                // ignored. Only unmasked values replace customerInfo, and any difference from the
                // previous value marks the owner as changed.
                InsuredBean insuredResult = (InsuredBean) data.getExtras().getSerializable("insuredBean");
                InsuredBean applicantResult = (InsuredBean) data.getExtras().getSerializable("applicantBean");
                DeliveryInfoBean deliveryResult = (DeliveryInfoBean) data.getExtras().getSerializable("deliveryBean");
                String ownerCardResult = data.getExtras().getString("ownerCard");
                String ownerNameResult = data.getExtras().getString("ownerName");
                boolean isOwnerNameEqualsOri = true;
                boolean isOwnerCardEqualsOri = true;
                if (!TextUtils.isEmpty(ownerNameResult) && !ownerNameResult.contains("*")) {
                    if (!ownerNameResult.equals(renewalInfo.customerInfo.ownerName)) {
                        isOwnerNameEqualsOri = false;
                    }
                    renewalInfo.customerInfo.ownerName = ownerNameResult;
                }
                if (!TextUtils.isEmpty(ownerCardResult) && !ownerCardResult.contains("*")) {
                    if (!ownerCardResult.equals(renewalInfo.customerInfo.ownerIdcard)) {
                        isOwnerCardEqualsOri = false;
                    }
                    carOwnerIdCard = ownerCardResult;
                    renewalInfo.customerInfo.ownerIdcard = ownerCardResult;
                }
                String encryptName = StringUtil.getEncryptName(renewalInfo.customerInfo.ownerType, renewalInfo.customerInfo.ownerName);
                tvCarOwnerName.setText(encryptName);
                tvCarOwner.setText(encryptName + "\n" + StringUtil.getEncryptCardNo(renewalInfo.customerInfo.ownerIdcard));
                isSupplement = true;
                tvSupplementPersonInfo.setText("修改");

                // After underwriting succeeded, values that are equal once serialised by fastjson
                // need no action. If only details beyond name, ID card and type changed and the
                // owner is unchanged, the existing order is updated via relationOrderPrivy. Any
                // identity change re-underwrites.
                if (failType == 12) {
                    if (JSON.toJSONString(applicantResult).equals(JSON.toJSONString(applicantBean)) &&
                            JSON.toJSONString(insuredResult).equals(JSON.toJSONString(insuredBean)) &&
                            isOwnerNameEqualsOri && isOwnerCardEqualsOri &&
                            JSON.toJSONString(mDeliveryBean).equals(JSON.toJSONString(deliveryResult))
                            ) {
                        //数据未改变
                    } else {
                        //数据有改变
                        if (applicantResult != null && applicantResult.name.equals(applicantBean.name) && applicantResult.idcard.equals(applicantBean.idcard) && applicantResult.type == applicantBean.type
                                && insuredResult != null && insuredResult.name.equals(insuredBean.name) && insuredResult.idcard.equals(insuredBean.idcard) && insuredResult.type == insuredBean.type
                                && isOwnerCardEqualsOri && isOwnerNameEqualsOri) {
                            applicantBean = applicantResult;
                            insuredBean = insuredResult;
                            mDeliveryBean = deliveryResult;
                            relationOrderPrivy();
                        } else {
                            applicantBean = applicantResult;
                            insuredBean = insuredResult;
                            mDeliveryBean = deliveryResult;
                            if ("300".equals(renewalInfo.prvId) && mDeliveryBean != null && mDeliveryBean.invoiceType == 3) {
                                showNotSupportOnline("开具增值税专用发票需要人工审核，请申请人工核保。");
                            } else {
                                renewalUnderwriting(0);
                            }
                        }
                        setPrivyInfo();
                    }

                } else {
                    applicantBean = applicantResult;
                    insuredBean = insuredResult;
                    mDeliveryBean = deliveryResult;
                    setPrivyInfo();
                    if (failType == 15) {
                        return;
                    } else if (failType == 13) {
                        if (layoutUploadImg.getVisibility() == View.VISIBLE) {
                            if (imgList.size() != 0) {
                                carUnderwrGo();
                            }
                        }
                    } else {
                        if ("300".equals(renewalInfo.prvId) && mDeliveryBean != null
                                && mDeliveryBean.invoiceType == 3) {
                            showNotSupportOnline("开具增值税专用发票需要人工审核，请申请人工核保。");
                        }else {
                            renewalUnderwriting(0);
                        }
                    }

                }
            } else if (requestCode == REQUEST_CODE_REMARK) {
                // Stores whatever remarks CostDetailAct returned, even null, so the next visit to
                // that screen starts from these values.
                remark1 = data.getStringExtra("remark1");
                remark2 = data.getStringExtra("remark2");
                remark3 = data.getStringExtra("remark3");
            }
        }
    }

    /**
     * Sends the updated parties and delivery data against the existing orderCode without
     * re-underwriting. It does nothing when mDeliveryBean is null; the dialog is dismissed on both
     * outcomes.
     */
    private void relationOrderPrivy() {
        if (mDeliveryBean != null) {
            progressDialog.showProgress("正在修改关系人信息");
            CarHttpImp.orderRelationPrivy(orderCode, JSON.toJSONString(applicantBean), JSON.toJSONString(insuredBean), mDeliveryBean.invoiceType, mDeliveryBean, new HttpResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    progressDialog.dismiss();
                    ToastUtil.showShort(context, "修改成功");
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    progressDialog.dismiss();
                    ToastUtil.showShort(context, errMsg);
                }
            });
        }
    }


    /**
     * 功能描述:重新显示图片列表    显示不同的列表布局
     * 参数:无
     * 返回值:无
     */
    private void detailImgList() {
        // An empty list shows the add icon and the upload label. A non-empty list shows the
        // horizontal image strip and the modify label.
        if (imgList.size() == 0) {
            imgRecycler.setVisibility(View.GONE);
            imgAdd.setVisibility(View.VISIBLE);
            tvUploadImg.setText("上传");
        } else {
            imgRecycler.setVisibility(View.VISIBLE);
            imgAdd.setVisibility(View.GONE);
            tvUploadImg.setText("修改");
            // The adapter and item-click listener are created only once, so touch listeners do not
            // pile up. Tapping an image opens PicPreviewAct at that position with fromType 10000.
            if (imgListAdapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                imgRecycler.setLayoutManager(linearLayoutManager);
                imgListAdapter = new RenewalImgListAdapter(this, imgList);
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
     * 功能描述:将网络或者本地的图片列表转换成UploadImgBean的类型
     * 参数:
     * 返回值:List<UploadImgBean>
     */
    private List<UploadImgBean> getPreviewList() {
        // Wraps each imgList entry as an UploadImgBean with netUrl set, keeping order, so the
        // preview screen gets the type it takes.
        List<UploadImgBean> previewList = new ArrayList<UploadImgBean>();
        for (String imgStr : imgList) {
            UploadImgBean imgBean = new UploadImgBean();
            imgBean.netUrl = imgStr;
            previewList.add(imgBean);
        }
        return previewList;
    }

    /**
     * 功能描述:点击修改按钮    跳转车辆详细信息
     * 参数:
     * 返回值:无
     */
    private void startCarConfirmAct() {
        // Opens the car-info screen with the renewal code, city, matched insurer (possibly null),
        // current car info, dates and coverage JSON under fromType 30003. Its result is handled
        // under REQUEST_CODE_CAR_INFO.
        Intent intent = new Intent(context, ConfirmCarInfoActivity.class);
        UpInsuranceInfo upInsuranceInfo = new UpInsuranceInfo();
        Bundle bundle = new Bundle();
        upInsuranceInfo.carInfo = renewalInfo.carInfo;
        bundle.putString("renewalCode", renewalInfo.renewalCode);
        bundle.putSerializable("cityBean", cityBean);
        bundle.putSerializable("selectCom", renewalCompany);
        bundle.putSerializable("info", upInsuranceInfo);
        bundle.putString("bizDate", strBizDate);
        bundle.putString("efcDate", strEfcDate);
        bundle.putString("selectJson", getSelectJson());
        bundle.putInt("fromType", 30003);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_CAR_INFO);
    }

    /**
     * 功能描述:跳转到报价详情页面
     * 参数:
     * 返回值:无
     */
    private void getOfferDetail(String offerCode) {
        // Opens offer details only when an offer code exists; it is set by a successful renewal
        // offer request.
        if (!TextUtils.isEmpty(offerCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("code", offerCode);
            ActivityManager.getInstance().startActivity(context, OfferDetailActivity.class, bundle);
        }
    }


    /**
     * 功能描述:跳转到险种配置页面
     * 参数:
     * 返回值:无
     */
    private void startInsureConfigAct() {
        // Opens coverage configuration with the car, the insurer code and name, the current risks,
        // the city and dates under fromType 300. The result is handled under REQUEST_CODE_INSURE.
        Intent intent = new Intent(context, InsureConfigurationActivity.class);
        Bundle bundleInsure = new Bundle();
        bundleInsure.putSerializable("carInfoBean", renewalInfo.carInfo);
        bundleInsure.putString("selectComCode", renewalInfo.prvId);
        bundleInsure.putSerializable("selInsurerRevise", (Serializable) renewalInfo.riskList);
        bundleInsure.putString("cityCode", cityBean.cityCode);
        bundleInsure.putString("selectComName", renewalInfo.prvName);
        bundleInsure.putInt("fromType", 300);
        bundleInsure.putString("cityName", cityBean.cityName);
        bundleInsure.putString("efcDate", strEfcDate);
        bundleInsure.putString("bizDate", strBizDate);
        intent.putExtras(bundleInsure);
        startActivityForResult(intent, REQUEST_CODE_INSURE);
    }


    /**
     * Derives a new policy start from the previous end. An empty end gives "". When
     * DateTimeUtil.isFrontTomorrow returns false, the start is one day after today via
     * getNDayAfter(1). Otherwise 1000 is added to the parsed end timestamp and the result is
     * formatted back.
     */
    private String getStartDate(String strDate) {
        String strResult;
        if (StringUtil.isNull(strDate)) {
            strResult = "";
        } else if (!DateTimeUtil.isFrontTomorrow(strDate)) {
            strResult = DateTimeUtil.getNDayAfter(1);
        } else {
            strResult = DateTimeUtil.getStringOfYMDHMS(DateTimeUtil.getTimeStamp(strDate) + 1000L);
        }
        return strResult;
    }

    /**
     * 功能描述:发起续保报价的请求
     * 参数:
     * 返回值:无
     */
    private void renewalOffer() {
        // Sends the renewal offer with owner, car data, dates and the coverage both as JSON and as
        // a comma-separated code list. On success the returned offerCode is stored and polling
        // starts with the counter reset.
        progressDialog.showProgress("报价中...");
        startTime = System.currentTimeMillis();
        CarHttpImp.renewalOffer(renewalInfo.renewalCode, renewalInfo.customerInfo.ownerName, renewalInfo.carInfo.seat,
                renewalInfo.carInfo.registDate, strEfcDate, strBizDate, getSelectJson(),
                getSelectInsCode(), new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        offerCode = (String) obj;
                        queryCount = 0;
                        getRiskResult();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        progressDialog.dismiss();
                        // checkErrorCode returning false means the session was cleared; no further
                        // UI state is set here.
                        if (!checkErrorCode(errCode, errMsg)) {
                            return;
                        }
                        // A -1 error allows a retry through next-button case 1. Any other error
                        // disables the button and marks state 2, which the next-button switch does
                        // not handle.
                        if (errCode == -1) {
                            setNextBtn(true, "重新报价");
                            ToastUtil.showShort(context, errMsg);
                            failType = 1;
                        } else {
                            showPromptDialog(errMsg);
                            setNextBtn(false, "确认并支付");
                            failType = 2;
                        }
                    }
                });
    }

    /**
     * Attempt counter shared by both polling loops, getRiskResult and carUnderwritingResult. Every
     * path that starts a new loop resets it to 0 so each loop gets its full number of attempts.
     */
    int queryCount = 0;

    /**
     * 功能描述:查询续保方案结果信息,控制查询次数
     * 参数:无
     * 返回值:无
     */
    private void getRiskResult() {
        // Polls the offer result up to ten times. queryCount is incremented first, so the eleventh
        // call ends the loop as a timeout. Each 40000 response schedules the next call five
        // seconds later, so a full loop takes roughly fifty seconds plus request time.
        progressDialog.showProgress("报价中...");
        queryCount++;
        if (queryCount > 10) {
            queryCount = 0;
            disProgress();
            UMMobClickUtil.setMobClickAgentValue(context, "006", startTime, System.currentTimeMillis());
            showFailDialog(1, "报价失败", "报价超时");
            setNextBtn(true, "重新报价");
            failType = 3;
        } else {
            LogUtil.e("queryCount：", "" + queryCount);
            CarHttpImp.carOfferResult(offerCode, 0, new HttpResultCallback2() {
                @Override
                public void onSuccess(Object obj) {
                    progressDialog.dismiss();
                    layoutOfferDetail.setVisibility(View.VISIBLE);
                    calAllBean = (CalAllBean) obj;
                    UMMobClickUtil.setMobClickAgentValue(context, "006", startTime, System.currentTimeMillis());
                    // Copies each returned premium, no-claim premium and coverage value onto the
                    // riskList entry with the same riskCode. Entries without a match keep their
                    // old values, and the first match wins.
                    for (BaoDanBean baoDanBean : renewalInfo.riskList) {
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
                    setSuccessResult(calAllBean.offer.efcInsureCommissionRate, calAllBean.offer.bizInsureCommissionRate, calAllBean.offer.totalPremium, calAllBean.offer.commission);
                    layoutUploadImg.setVisibility(View.GONE);
                    failType = 14;
                    setNextBtn(true, "确认并支付");
                }

                @Override
                public void onFailure(int errCode, String errMsg, String data) {
                    // Error 40000 keeps polling and leaves the progress dialog open; the next call
                    // shows it again. All other errors end the loop and record the elapsed time.
                    if (errCode == 40000) {
                        handler.postDelayed(runnableOffer, 5000L);
                    } else {
                        UMMobClickUtil.setMobClickAgentValue(context, "006", startTime, System.currentTimeMillis());
                        progressDialog.dismiss();
                        // 2008 moves to manual handling: the upload section appears and state 15
                        // lets the next button submit type 1 underwriting with images.
                        if (errCode == 2008) {
                            //人工投保
                            layoutUploadImg.setVisibility(View.VISIBLE);
                            setNextBtn(true, "人工投保");
                            showFailDialog(3, "报价失败", errMsg);
                            failType = 15;
                        } else if (errCode == -1) {
                            ToastUtil.showShort(context, errMsg);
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

    /**
     * 功能描述:报价成功   显示成功后的结果
     * 参数: double efcRatio 交强险奖励比例    double bizRatio 商业险奖励比例
     * double totalPremium   保费总计
     * double commission     预计奖励
     * 返回值:无
     */
    private void setSuccessResult(double efcRatio, double bizRatio, double totalPremium, double commission) {

        // Builds the reward text in highlighted spans. With both rates non-zero both are listed.
        // The next check overwrites the text only when exactly one rate is non-zero, and both zero
        // leave it empty. Commission and total premium are in hundredths, e.g. 34560 is shown as
        // 345.60.
        String strStart = "完成此单，依据奖励政策";
        String strColor = "";
        if (efcRatio != 0 && bizRatio != 0) {
            strColor = "（交强险" + StringUtil.convert(efcRatio) + "%，商业险" + StringUtil.convert(bizRatio) + "%）";
        }
        if (efcRatio != 0 && bizRatio == 0) {
            strColor = "（交强险" + StringUtil.convert(efcRatio) + "%）";
        } else if (efcRatio == 0 && bizRatio != 0) {
            strColor = "（商业险" + StringUtil.convert(bizRatio) + "%）";
        }
        String strEnd = "计算，";
        String strStartM = "可获得奖励金额为";
        String strColorM = StringUtil.convert(commission / 100.0);
        String strEndM = "元。";
        tvOfferDesc.setText(StringUtil.getSpannableStr(context, strStart, strColor, strEnd, R.color.color_ff7124));
        tvOfferDesc2.setText(StringUtil.getSpannableStr(context, strStartM, strColorM, strEndM, R.color.color_ff7124));
        tvOfferTotalMoney.setText("￥" + MoneyUtil.convert(totalPremium / 100.0));
        TextDrawableUtil.setDrawableRight(context, tvOfferTotalMoney, R.mipmap.icon_total);
        // The bottom total copies the already-formatted offer total, so both views show the same
        // text.
        tvTotalMoney.setText(tvOfferTotalMoney.getText().toString());
    }


    /**
     * 功能描述:清除报价的结果   显示未报价状态
     * 参数:无
     * 返回值:无
     */
    private void setOffering() {
        // Resets the totals to "--" and hides the offer details. This marks that coverage changed
        // and no price is valid until the next offer or underwriting result.
        layoutOfferDetail.setVisibility(View.GONE);
        TextDrawableUtil.setDrawableNull(tvOfferTotalMoney);
        tvOfferTotalMoney.setText("--");
        tvTotalMoney.setText("--");
    }


    /**
     * Built on first use and reused. Only the message changes on later calls, and the positive
     * button only records analytics before the dialog closes.
     */
    WAlertDialog.Builder promptDialog;

    /**
     * 功能描述:显示提示的dialog   知道了不做处理
     * 参数:
     * 返回值:无
     */

    private void showPromptDialog(String errMsg) {
        // The builder is not cancelable and ignores outside taps, so the user must press the
        // button.
        if (promptDialog == null) {
            promptDialog = new WAlertDialog.Builder(context).setTitleText("提示").setCancel(false).setCanceledOnTouchOutside(false)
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
     * Reused builder whose cancel button is set once. The positive label, its action, the title
     * and the message are replaced on every call, so the action always matches the latest
     * showType.
     */
    WAlertDialog.Builder failDialog;

    /**
     * 功能描述:显示dialog   根据不同参数
     * 参数: int showType     1 报价查询超时重试  2 核保查询超时重试  3 上传影像  4 补充信息  5、6 人工投保
     * String title    dialog标题
     * String errMsg   dialog体显示内容
     * 返回值:无
     */
    private void showFailDialog(int showType, String title, String errMsg) {
        // Maps showType to the positive label: 1 and 2 retry, 3 uploads images, 4 supplements
        // information, 5 and 6 request manual underwriting. The click switch below carries out the
        // matching step.
        String positiveStr = "";
        switch (showType) {
            case 1:
                positiveStr = "重试";
                break;
            case 2:
                positiveStr = "重试";
                break;
            case 3:
                positiveStr = "上传影像";
                break;
            case 4:
                positiveStr = "补充信息";
                break;
            case 5:
                positiveStr = "人工投保";
                break;
            case 6:
                positiveStr = "人工投保";
                break;
        }
        if (failDialog == null) {
            failDialog = new WAlertDialog.Builder(context).setCancel(false).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UMMobClickUtil.setMobClickAgent(context, "415");
                }
            });
        }
        // A retry resets queryCount before polling again. Otherwise the shared counter, still over
        // its limit or at zero after a timeout, would shorten or end the new loop.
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
                        startRenewalConfirm();
                        break;
                    case 6:
                        UMMobClickUtil.setMobClickAgent(context, "416");
                        artificialUnderwriting();
                        break;
                }
            }
        }).setTitleText(title).setMessage(errMsg).show();
    }

    /**
     * 功能描述:人工投保结果提交上传的图片
     * 参数:无
     * 返回值:无
     */
    private void artificialUnderwriting() {
        // Submits the existing orderCode and imgList for manual underwriting and opens
        // ArtificialUnderwritingActivity with the response. Error 40001 instead opens
        // OrderDetailAct with the code returned in the error data.
        progressDialog.showProgress("正在转人工投保，请耐心等待");
        OrderHttpImp.artificialUnderwriting(orderCode, imgList, new HttpResultCallback2() {
            @Override
            public void onSuccess(Object obj) {
                progressDialog.dismiss();
                ArtificialBean bean = (ArtificialBean) obj;
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", orderCode);
                bundle.putSerializable("artificial", bean);
                ActivityManager.getInstance().startActivity(context, ArtificialUnderwritingActivity.class, bundle);
            }

            @Override
            public void onFailure(int errCode, String errMsg, String data) {
                progressDialog.dismiss();
                if (errCode == 40001) {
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
     * 功能描述:人工投保 根据续保接口
     * 参数:无
     * 返回值:无
     */
    private void carUnderwrGo() {
        // Submits a renewal for manual underwriting, rebuilt from car, owner, coverage, parties,
        // delivery data and images with mode 1. It opens the manual-underwriting screen with the
        // orderCode from the response. Failures go to ActivityManager.checkAgentBlocking.
        progressDialog.showProgress("正在转人工投保，请耐心等待");
        CarHttpImp.carUnderGoRenewal(renewalInfo.carInfo.carNo, renewalInfo.customerInfo.ownerName, renewalInfo.carInfo.seat,
                renewalInfo.carInfo.registDate, String.valueOf(offerCode), getSelectJson(), String.valueOf(renewalInfo.customerInfo.ownerType),
                renewalInfo.customerInfo.ownerIdcard, applicantBean, insuredBean, "",
                mDeliveryBean, imgList, 1, new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        disProgress();
                        ArtificialBean bean = (ArtificialBean) obj;
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCode", bean.orderCode);
                        bundle.putSerializable("artificial", bean);
                        ActivityManager.getInstance().startActivity(context, ArtificialUnderwritingActivity.class, bundle);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        disProgress();
                        ActivityManager.getInstance().checkAgentBlocking(context, false, errCode, errMsg);
                    }
                });
    }

    /**
     * Submits underwriting. Type 0 is followed by polling of the returned orderCode; type 1 sends
     * images and opens the manual-underwriting screen. Hiding the share icon keeps an earlier
     * order from being shared during a new round.
     */
    private void renewalUnderwriting(final int underwritingType) {
        progressDialog.showProgress("报价中...");
        imgShare.setVisibility(View.GONE);

        // invoiceTypeId stays 0 when there is no delivery data. The delivery bean itself is still
        // passed as it is.
        int invoiceTypeId = 0;
        startTime = System.currentTimeMillis();
        if (mDeliveryBean != null) {
            invoiceTypeId = mDeliveryBean.invoiceType;
        }
        CarHttpImp.renewalUnderwriting(isSupplement, renewalInfo.customerInfo.ownerName, carOwnerIdCard,
                renewalInfo.renewalCode, offerCode, renewalInfo.carInfo.seat, renewalInfo.carInfo.registDate,
                getSelectJson(), strEfcDate, strBizDate, JSON.toJSONString(applicantBean), JSON.toJSONString(insuredBean),
                invoiceTypeId, mDeliveryBean, underwritingType, imgList, new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        progressDialog.dismiss();
                        ArtificialBean bean = (ArtificialBean) obj;
                        if (bean != null) {
                            // orderCode is replaced by each successful submission, so later
                            // polling, payment and saveOrder refer to the newest order. A null
                            // response leaves the dialog dismissed and the state unchanged.
                            orderCode = bean.orderCode;
                            if (underwritingType == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderCode", orderCode);
                                bundle.putSerializable("artificial", bean);
                                ActivityManager.getInstance().startActivity(context, ArtificialUnderwritingActivity.class, bundle);
                            } else {
                                queryCount = 0;
                                carUnderwritingResult();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        progressDialog.dismiss();
                        if (!checkErrorCode(errCode, errMsg)) {
                            return;
                        }
                        if (errCode == -1) {
                            setNextBtn(true, "重新报价");
                            ToastUtil.showShort(context, errMsg);
                            failType = 7;
                        } else {
                            // In state 15 only the message is shown, and failType and the button
                            // are left alone so the user can retry manual submission.
                            if (failType == 15) {
                                //人工失败弹出提示框
                                showPromptDialog(errMsg);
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
     * 功能描述:查询核保结果,控制查询次数
     * 参数:
     */
    private void carUnderwritingResult() {
        // Polls the underwriting result up to fifteen times, six seconds apart on 40000 responses.
        // retryType is 1 only when queryCount % 15 == 1, which within 1..15 is only the first
        // request of each loop, e.g. counts 1 gives 1 and 2 through 15 give 0.
        progressDialog.showProgress("报价中...");
        queryCount++;
        int retryType = 0;
        if (queryCount > 15) {
            queryCount = 0;
            progressDialog.dismiss();
            UMMobClickUtil.setMobClickAgentValue(context, "006", startTime, System.currentTimeMillis());
            showFailDialog(2, "报价失败", "报价超时是否重试");
            setNextBtn(true, "重新报价");
            failType = 8;
        } else {
            if (queryCount % 15 == 1) {
                retryType = 1;
            }
            CarHttpImp.carUnderResult(renewalInfo.carInfo.carNo, orderCode, retryType, new HttpResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // The clause list is requested with the insurer code of the renewal.
                    getDeclareList();
                    // State 12 is set before the null check on orderBean, so the button, share
                    // icon and clause request are enabled even if the response body is empty.
                    failType = 12;
                    setNextBtn(true, "确认并支付");
                    imgShare.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    UMMobClickUtil.setMobClickAgentValue(context, "006", startTime, System.currentTimeMillis());
                    layoutOfferDetail.setVisibility(View.VISIBLE);
                    orderBean = (OrderBean) obj;
                    if (orderBean == null) return;
                    // A non-empty server risk list replaces the local one, so the rows show
                    // underwritten premiums; an empty list leaves the offered rows.
                    if (orderBean.riskList != null && orderBean.riskList.size() > 0) {
                        renewalInfo.riskList.clear();
                        renewalInfo.riskList.addAll(orderBean.riskList);
                        myAdapter.notifyDataSetChanged();
                    }
                    // When the underwritten total and commission equal the offered figures and the
                    // commission is non-zero, the result is shown at once. Otherwise a dialog
                    // shows the new totals, e.g. 345600 displays as 3456.00 yuan, and the result
                    // is applied only after confirmation.
                    if (orderBean.totalPremium == orderBean.offerTotalPremium && orderBean.commission == orderBean.offerCommission && orderBean.commission != 0) {
                        setSuccessResult(orderBean.efcInsureCommissionRate, orderBean.bizInsureCommissionRate, orderBean.totalPremium, orderBean.commission);
                        // Posts an order-list change event so that other screens subscribed to
                        // EOrderListChange can react to the new order.
                        EventBus.getDefault().post(new EOrderListChange(true));
                    } else {
                        new WAlertDialog.Builder(context).setCanceledOnTouchOutside(false).setTitleText("核保成功").
                                setMessage("保费及税费总计:" + MoneyUtil.convert(orderBean.totalPremium / 100.0) + "元，奖励金额:" + MoneyUtil.convert(orderBean.commission / 100.0) + "元。请仔细核对确认。")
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
                public void onFailure(int errCode, String errMsg) {
                    // 40000 schedules another poll. The other codes end the loop: -1 allows a
                    // retry (9), 40001 only shows the message, 2008 asks for images (10), and
                    // anything else offers manual underwriting (11).
                    if (errCode == 40000) {
                        handler.postDelayed(runnableUnderwriting, 6000L);
                    } else {
                        UMMobClickUtil.setMobClickAgentValue(context, "006", startTime, System.currentTimeMillis());
                        progressDialog.dismiss();
                        if (errCode == -1) {
                            ToastUtil.showShort(context, errMsg);
                            setNextBtn(true, "重新报价");
                            failType = 9;
                        } else if (errCode == 40001) {
                            setNextBtn(false, "确认并支付");
                            showPromptDialog(errMsg);
                        } else if (errCode == 2008) {
                            //人工投保
                            layoutUploadImg.setVisibility(View.VISIBLE);
                            setNextBtn(true, "人工投保");
                            showFailDialog(3, "报价失败", errMsg);
                            failType = 10;
                        } else {
                            setNextBtn(true, "人工投保");
                            showFailDialog(6, "报价失败", errMsg);
                            failType = 11;
                        }
                    }
                }
            });
        }
    }

    /**
     * 功能描述:轮询核保结果
     * 参数:无
     * 返回值:无
     */
    Runnable runnableUnderwriting = new Runnable() {
        @Override
        public void run() {
            carUnderwritingResult();
        }
    };


    /**
     * 功能描述:轮询报价结果
     * 参数:无
     * 返回值:无
     */
    Runnable runnableOffer = new Runnable() {
        @Override
        public void run() {
            getRiskResult();
        }
    };


    //获取条款声明
    private void getDeclareList() {
        // Requests clauses for the city and the renewal insurer with an empty third argument. A
        // failure is only logged, so the clause section keeps its earlier state and payment is not
        // blocked by it.
        CarHttpImp.getDeclareList(renewalInfo.prvId, cityBean.cityCode, "", new HttpResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                List<DeclareBean> list = (List<DeclareBean>) obj;
                setDeclareLayout(list);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                LogUtil.e(TAG, "获取条款列表失败：" + errMsg);
            }
        });
    }


    /**
     * 功能描述:判断能否执行下一步操作
     * 参数:int code  接口返回的错误码
     * 返回值:boolean      true暂无错误码  false出现错误码
     */
    private boolean checkErrorCode(int code, String errMsg) {
        // Returns false after acting on session errors. Token invalid opens login, clears the user
        // and posts the status change. Agent blocking clears the user and also posts BackHomeBean,
        // which this activity's backHome handler answers by finishing.
        if (code == Constants.TOKEN_INVALID) {
            //token失效
            ActivityManager.getInstance().startLoginAct(context, false);
            UserManager.clearUserInfo();
            EventBus.getDefault().post(new UserStatusChange(false));
            ToastUtil.showShort(context, errMsg);
            return false;
        } else if (code == Constants.AGENT_BLOCKING) {
            UserManager.clearUserInfo();
            EventBus.getDefault().post(new UserStatusChange(false));
            EventBus.getDefault().post(new BackHomeBean(true));
            ToastUtil.showShort(context, errMsg);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Serialises riskList into CalSelInsurerBean JSON. Null or empty amounts become "", and isdedu
     * is 1 only when notDeductible is 1. Example: a row with code A, amountPre null, amountValue
     * "50" and notDeductible 1 gives code A, coverage "", coverageV "50", isdedu 1.
     */
    private String getSelectJson() {

        List<CalSelInsurerBean> list = new ArrayList<>();

        for (BaoDanBean bean : renewalInfo.riskList) {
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
     * Joins the risk codes with commas in list order. Codes A, B, C give "A,B,C", and an empty
     * list gives "".
     */
    private String getSelectInsCode() {
        String selectStr = "";
        for (int i = 0; i < renewalInfo.riskList.size(); i++) {
            String riskCode = renewalInfo.riskList.get(i).riskCode;
            if (i == 0) {
                selectStr = riskCode;
            } else {
                selectStr += "," + riskCode;
            }
        }
        LogUtil.e(TAG, "getSelectInsCode == " + selectStr);
        return selectStr;
    }


    /**
     * Builds the parties from customerInfo when no prepared ones were passed in. The dates come
     * first from the previous policy end dates. applicantName and applicantIdcard must be non-null
     * because equals is called on them.
     */
    private void initPrivyInfo() {

        strEfcDate = getStartDate(renewalInfo.efcInsureEnd);
        strBizDate = getStartDate(renewalInfo.bizInsureEnd);

        applicantBean = new InsuredBean();
        // applicantIsOwner is "1" only when both the name and the ID card match the owner's, and
        // "0" otherwise.
        if (renewalInfo.customerInfo.applicantName.equals(renewalInfo.customerInfo.ownerName)
                && renewalInfo.customerInfo.applicantIdcard.equals(renewalInfo.customerInfo.ownerIdcard)) {
            applicantBean.applicantIsOwner = "1";
        } else {
            applicantBean.applicantIsOwner = "0";
        }
        applicantBean.type = renewalInfo.customerInfo.applicantType;
        applicantBean.name = renewalInfo.customerInfo.applicantName;
        applicantBean.idcard = renewalInfo.customerInfo.applicantIdcard;

        insuredBean = new InsuredBean();
        // insuredIsOwner is "2" when the insured's name and ID card match the applicant's, and "0"
        // otherwise.
        if (renewalInfo.customerInfo.applicantName.equals(renewalInfo.customerInfo.insuredName)
                && renewalInfo.customerInfo.applicantIdcard.equals(renewalInfo.customerInfo.insuredIdcard)) {
            insuredBean.insuredIsOwner = "2";
        } else {
            insuredBean.insuredIsOwner = "0";
        }

        insuredBean.type = renewalInfo.customerInfo.insuredType;
        insuredBean.name = renewalInfo.customerInfo.insuredName;
        insuredBean.idcard = renewalInfo.customerInfo.insuredIdcard;

    }

    /**
     * Renders one row per riskList entry. The list is shared with the activity and mutated in
     * place by result handlers, which then call notifyDataSetChanged.
     */
    public class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_renewal_confirm_insure, null);
            return new CustomerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaoDanBean bean = renewalInfo.riskList.get(position);
            StringBuilder strInfo = new StringBuilder(bean.riskName);
            // The coverage value is shown only when it is set, not "0", and not on the JIAOQIANG
            // risk. CHENGKE adds a per-seat suffix.
            if (!StringUtil.isNull(bean.tempAmountValue) && !bean.tempAmountValue.equals("0") && !bean.riskCode.equals(InsurerType.JIAOQIANG.getCode())) {
                strInfo.append(bean.tempAmountValue);
                if (InsurerType.CHENGKE.getCode().equals(bean.riskCode)) {
                    strInfo.append("/座");
                }
            }
            if (bean.notDeductible == 1) {
                strInfo.append("（含不计免赔）");
            }
            ((CustomerViewHolder) holder).tvInfo.setText(strInfo.toString());
            // A zero actual premium shows "--". Otherwise the premium and no-claim premium are
            // summed, e.g. 120000 + 18000 shows as 1380.00.
            if (bean.premiumActual == 0) {
                ((CustomerViewHolder) holder).tvMoney.setText("--");
            } else {
                ((CustomerViewHolder) holder).tvMoney.setText("￥" + MoneyUtil.convert((bean.premiumActual + bean.ncfPremium) / 100.0));
            }
            // Even rows get the grey background and odd rows white, giving alternating stripes.
            if (position % 2 == 0) {
                ((CustomerViewHolder) holder).layout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f4f4f4));
            } else {
                ((CustomerViewHolder) holder).layout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
            }
        }

        @Override
        public int getItemCount() {
            return renewalInfo.riskList.size();
        }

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is routed through myFinish, so key repeats do not open several
        // confirmation dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * State 12 saves the order before leaving, passing "" or "1" depending on isSupplement. States
     * 13 and 14 ask for confirmation because leaving discards the quote. Every other state
     * finishes directly.
     */
    private void myFinish() {
        if (failType == 12) {
            //状态已经成功则不需要提示语了
            if (isSupplement) {//说明是手动填过的  需要更新投保人等信息
                OrderHttpImp.saveOrder(orderCode, "");
            } else {//则说明没有手动输入 则不需要更新数据
                OrderHttpImp.saveOrder(orderCode, "1");
            }
            finish();
        } else if (failType == 13 || failType == 14) {
            new WAlertDialog.Builder(context).setTitleText("提示").setCancel(false).setCanceledOnTouchOutside(false).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setNegativeButton("取消", null).setMessage("退出续保信息确认页，将需要重新报价，是否确认？").show();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the "222" analytics event each time the screen resumes.
        UMMobClickUtil.setMobClickAgent(context, "222");
    }

    /**
     * Event handler for image deletion. bean.position must index imgList. When the last image is
     * removed, detailImgList switches back to the empty layout instead of refreshing the adapter.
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
     * calAllBean holds the last offer result and is read by startCostRiskListAct in state 14.
     * isSupplement is set by onCreate or the party screen result. mDeliveryBean starts non-null
     * but can be replaced by intent or result values.
     */
    CalAllBean calAllBean;
    private boolean isSupplement = false;//是否手动录入了信息
    private DeliveryInfoBean mDeliveryBean = new DeliveryInfoBean();
    /**
     * Event handler that closes this screen when a BackHomeBean event is received.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backHome(BackHomeBean bean) {
        finish();
    }
    public void toShare() {
        // Sharing requires underwritten state 12 and an order with a car number and risks.
        // Otherwise it returns before showing progress.
        if (orderBean == null || orderBean.riskList == null || orderBean.riskList.size() == 0
                || TextUtils.isEmpty(orderBean.carNo) || failType != 12
                ) return;
        showProgress("正在准备分享...");
        String shareTitle = orderBean.carNo + "的车险订单";
        StringBuilder shareContentBuilder = new StringBuilder();
        double bizAll = 0;
        // JQ01 and CC01 rows are listed one by one and all other rows are summed. Example: JQ01 at
        // 95000 and two others at 220000 and 50000 list JQ01 at 950.00 and a commercial total of
        // 2700.00. The total line appears only when the sum is above zero.
        for (BaoDanBean item : orderBean.riskList) {
            if (item.riskCode.equals("JQ01") || item.riskCode.equals("CC01")) {
                shareContentBuilder.append(item.riskName + ":￥" + MoneyUtil.convert((item.premiumActual + item.ncfPremium) / 100.0) + ";");
            } else {
                bizAll = bizAll + item.premiumActual + item.ncfPremium;
            }
        }
        if (bizAll > 0) {
            shareContentBuilder.append("商业险:￥" + MoneyUtil.convert(bizAll / 100.0) + "。");
        }
        if (TextUtils.isEmpty(shareContentBuilder.toString())) {
            disProgress();
            return;
        }
        shareContentBuilder.append("点击查看详情");
        String shareUrl = "";
        // The share link needs the order code; without it the progress indicator is closed and
        // nothing is shared.
        if (orderBean != null && !TextUtils.isEmpty(orderBean.code)) {
            shareUrl = VolleyHttpUrl.share_order + "?uid=" + UserManager.getUserID() + "&orderCode=" + orderBean.code;
        }
        if (TextUtils.isEmpty(shareUrl)) {
            disProgress();
            return;
        }
        // Opens the Umeng share panel with title, text, link and a bundled image. The listener
        // only shows toasts for success, error and cancel.
        new ShareAction(this).withText(shareContentBuilder.toString())
                .withTitle(shareTitle)
                .withTargetUrl(shareUrl)
                .withMedia(new UMImage(context, R.mipmap.icon_order_share))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.showShort(context, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.showShort(context, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtil.showShort(context, "取消分享");
                    }
                }).open();
        disProgress();
    }

    /**
     * Reused manual-underwriting prompt. Choosing the positive button calls carUnderwrGo for the
     * current data; cancel just closes it.
     */
    WAlertDialog.Builder dialogNotSupportOnline;

    private void showNotSupportOnline(String msg) {
        // The message is set when the builder is first created and replaced on later calls, so the
        // latest text is shown.
        if (dialogNotSupportOnline == null) {
            dialogNotSupportOnline = new WAlertDialog.Builder(context).setCanceledOnTouchOutside(false).setMessage(msg)
                    .setNegativeButton("取消", null).setPositiveButton("人工核保", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            carUnderwrGo();
                            dialog.dismiss();
                        }
                    });

        } else {
            dialogNotSupportOnline.setMessage(String.valueOf(msg));
        }
        dialogNotSupportOnline.show();
    }
}
