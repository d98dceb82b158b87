/*
 * Collects applicant and insured details for a manual car insurance order and submits them
 * together with the data the previous screen passed in. Launch extras fill the car owner, car and
 * quote fields. init wires toggles that decide whether the applicant copies the owner and whether
 * the insured copies the owner or the applicant, plus photo slots for ID cards and business
 * licenses. A photo slot launches the OCR camera, and onActivityResult shows the picture, runs
 * ID-card recognition on it and uploads it, with the shared isUploadApplicant flag routing
 * recognized fields and returned URLs into applicant or insured. Submit runs checkInfo, which
 * finalizes both beans, and then posts everything through CarHttpImp.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.umeng.socialize.utils.BitmapUtils;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.InsuredBean;
import com.ixrono.app.datacenter.bean.UploadImgBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.tab.order.OrderListCarActivity;
import com.ixrono.app.ui.wight.BottomMenuDialog;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.BitmapUtil;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.FileUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UpLoadImageUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the view fields below being bound before init runs, since init dereferences all of
 * them straight away.
 */
public class ManualInsureInfoAct extends BaseActivity {

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;//返回

    @InjectView(R.id.act_manualInsureInfo_tv_submit)
    TextView tvSubmit;//提交

    @InjectView(R.id.act_manualInsureInfo_tv_applicantAsOwner)
    TextView tvApplicantAsOnwer;//投保人与车主一致
    @InjectView(R.id.act_manualInsureInfo_layout_applicantType)
    LinearLayout layoutApplicantType;//投保人身份类型选择的布局
    @InjectView(R.id.act_manualInsureInfo_layout_applicantPerson)
    LinearLayout layoutApplicantPerson;//个人投保人布局
    @InjectView(R.id.act_manualInsureInfo_layout_applicantIdcardFront)
    RelativeLayout layoutApplicantIdCardFront;//投保人身份证正面布局
    @InjectView(R.id.act_manualInsureInfo_layout_applicantIdcardBack)
    RelativeLayout layoutApplicantIdCardBack;//投保人身份证反面布局
    @InjectView(R.id.act_manualInsureInfo_tv_applicantTypePerson)
    TextView tvApplicantPerson;//个人投保人
    @InjectView(R.id.act_manualInsureInfo_tv_applicantTypeCom)
    TextView tvApplicantCom;//企业投保人
    @InjectView(R.id.act_manualInsureInfo_layout_applicantCom)
    LinearLayout layoutApplicantCom;//企业投保人布局
    @InjectView(R.id.act_manualInsureInfo_layout_applicantLicense)
    RelativeLayout layoutApplicantComLicense;//投保人营业执照布局
    @InjectView(R.id.act_manualInsureInfo_edt_applicantPhone)
    EditText edtApplicantPhone;//投保人联系手机
    @InjectView(R.id.act_manualInsureInfo_edt_applicantMail)
    EditText edtApplicantMail;
    @InjectView(R.id.act_manualInsureInfo_tv_insuredAsOwner)
    TextView tvInsuredAsOwner;//被保人与车主一致
    @InjectView(R.id.act_manualInsureInfo_tv_insuredAsApplicant)
    TextView tvInsuredAsApplicant;//被保人与投保人一致
    @InjectView(R.id.act_manualInsureInfo_layout_insuredType)
    LinearLayout layoutInsuredType;//被保人身份类型选择的布局
    @InjectView(R.id.act_manualInsureInfo_layout_insuredPerson)
    LinearLayout layoutInsuredPerson;//个人被保人布局
    @InjectView(R.id.act_manualInsureInfo_layout_insuredIdcardFront)
    RelativeLayout layoutInsuredIdCardFront;//被保人身份证正面布局
    @InjectView(R.id.act_manualInsureInfo_layout_insuredIdcardBack)
    RelativeLayout layoutInsuredIdCardBack;//被保人身份证反面布局
    @InjectView(R.id.act_manualInsureInfo_tv_insuredTypePerson)
    TextView tvInsuredPerson;//个人被保人
    @InjectView(R.id.act_manualInsureInfo_tv_insuredTypeCom)
    TextView tvInsuredCom;//企业被保人
    @InjectView(R.id.act_manualInsureInfo_layout_insuredCom)
    LinearLayout layoutInsuredCom;//企业被保人布局
    @InjectView(R.id.act_manualInsureInfo_layout_insuredLicense)
    RelativeLayout layoutInsuredComLicense;//被保人营业执照布局
    @InjectView(R.id.act_manualInsureInfo_edt_remarks)
    EditText edtRemarks;//备注
    @InjectView(R.id.act_manualInsureInfo_tv_remarksNum)
    TextView tvRemarksNum;//备注

    //图片
    ImageView imgApplicantIdCardFrontBitmap;//投保人身份证正面图片框
    /**
     * These photo views are not injected. init finds them inside each slot's included layout by
     * the shared child ids layout_camera_img_bitmap and layout_camera_img_del, so every slot uses
     * the same child ids.
     */
    ImageView imgApplicantIdCardBackBitmap;//投保人身份证反面图片框
    ImageView imgApplicantIdCardFrontDel;//投保人身份证正面删除图标
    ImageView imgApplicantIdCardBackDel;//投保人身份证反面删除图标
    ImageView imgApplicantComLicenseBitmap;//投保人营业执照图片
    ImageView imgApplicantComLicenseDel;
    ImageView imgInsuredIdCardFrontBitmap;
    ImageView imgInsuredIdCardBackBitmap;
    ImageView imgInsuredIdCardFrontDel;//被保人身份证正面删除图标
    ImageView imgInsuredIdCardBackDel;//被保人身份证反面删除图标
    ImageView imgInsuredComLicenseBitmap;
    ImageView imgInsuredComLicenseDel;

    BottomMenuDialog menuDialog;
    /**
     * Created in init via getProgress and shared by uploads, ID-card recognition and submission;
     * all of those paths show or dismiss this one instance.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds this activity. It is set in onCreate before init, so listeners and callbacks can use
     * it for toasts, dialogs and intents.
     */
    private Context context;


    private final String TAG = "manualInsureInfoInfoAct";
    private final int PER_CAMERA = 2;
    /**
     * Read from extras, with FROM_TYPE_MANUAL as the default when the key is absent.
     */
    int fromType;
    public static final int FROM_TYPE_MANUAL = 400;
    public static final int FROM_TYPE_NEW_CAR = 500;
    /**
     * One request code covers all three camera launches; the result's contentType extra, not the
     * code, tells an ID-card front, an ID-card back and a general photo apart.
     */
    private static final  int REQUEST_CODE_CAMERA = 102;
    /**
     * Type codes handed to uploadImgBitmap to say which URL field a finished upload fills; its
     * switch handles only codes 1 to 3.
     */
    private static final int UPLOAD_TYPE_IDCARD_FRONT=1;//身份证正面类型上传
    private static final int UPLOAD_TYPE_IDCARD_BACK=2;//身份证反面类型上传
    private static final int UPLOAD_TYPE_COM_LICENSE=3;//企业营业执照类型上传
    private static final int UPLOAD_TYPE_DRIVING_LICENSE_FRONT=4;//行驶证正本类型上传
    private static final int UPLOAD_TYPE_DRIVING_LICENSE_BACK=5;//行驶证副本类型上传

    private static final int REQUEST_CODE_ADDRESS = 103;

    private final int REQUEST_ORIGINAL = 2;
    /**
     * Set before a general photo is taken; onActivityResult handles a general photo only when this
     * equals UPLOAD_TYPE_COM_LICENSE.
     */
    int cameraType;

    private final int REQUEST_CODE_SELECT = 100;

    /**
     * These start as empty beans. carOwner may be replaced from extras, while applicant and
     * insured are filled piecemeal by OCR and uploads and may be swapped for new beans in
     * checkInfo.
     */
    InsuredBean carOwner = new InsuredBean();//车主的信息
    InsuredBean applicant = new InsuredBean();//投保人
    InsuredBean insured = new InsuredBean();//被保人
    CarInfoBean carInfoBean;//车辆信息

    /**
     * Filled from extras, each defaulting to an empty string, and passed unchanged to
     * carManualUnderGo on submit.
     */
    String carNo;
    String prvId;//保险公司ID
    String prvName;//保险公司名称
    String areaCode;//地区编码
    String areaName;//地区名称
    String riskList;//险种
    String efcStartDate;//交强险起保日期
    String bizStartDate;//商业险起保日期

    //车辆照片列表
    List<String> imgList = new ArrayList<>();

    public static final int MAX_COUNT = 30;

    /**
     * Routing flag shared across asynchronous steps. Every photo click sets it before opening the
     * camera. onActivityResult, the OCR parsers and the upload callback all read it when they run,
     * to decide whether results belong to the applicant or the insured.
     */
    boolean isUploadApplicant = true;//当前是否在处理投保人上传

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout is set first so init can reach its views, and getIntentData
        // runs before init so carOwner and the other extras are ready before any listener can
        // fire.
        setContentView(R.layout.act_manual_insure_info);
        context = this;
        getIntentData();
        init(this);
    }

    /**
     * Copies launch extras into fields. Extras must be present, because getExtras returns null for
     * an intent without any and containsKey would then throw. A missing object key leaves its
     * field at the initial value: an empty InsuredBean for carOwner, null for carInfoBean and an
     * empty list for imgList.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("carOwner")) {
            carOwner = (InsuredBean) bundle.get("carOwner");
        }
        if (bundle.containsKey("carInfoBean")) {
            carInfoBean = (CarInfoBean) bundle.get("carInfoBean");
        }
        if (bundle.containsKey("imgList")) {
            // Unchecked cast: the serializable extra must really hold strings, or a later read of
            // an element fails.
            imgList = (List<String>) bundle.getSerializable("imgList");
        }
        carNo = bundle.getString("carNo", "");
        prvId = bundle.getString("prvId", "");
        prvName = bundle.getString("prvName", "");
        areaCode = bundle.getString("areaCode", "");
        areaName = bundle.getString("areaName", "");
        riskList = bundle.getString("riskList", "");
        efcStartDate = bundle.getString("efcStartDate", "");
        bizStartDate = bundle.getString("bizStartDate", "");
        fromType = bundle.getInt("fromType", FROM_TYPE_MANUAL);
    }

    /**
     * Sets up the top bar and wires every toggle, photo slot and the remarks field. The defaults
     * chosen here (applicant same as owner, insured same as applicant, personal type for both) are
     * what checkInfo sees if the user changes nothing.
     */
    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("基本信息");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        // Fetched once here; later code uses it without null checks.
        progressDialog = getProgress();

        tvSubmit.setOnClickListener(onClick);

        // The applicant defaults to matching the owner, so the applicant type section starts
        // hidden.
        tvApplicantAsOnwer.setSelected(true);
        layoutApplicantType.setVisibility(View.GONE);
        //车主和投保人一致的点击事件是否一致
        tvApplicantAsOnwer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the match-owner state and shows the applicant type section only while
                // the applicant differs from the owner.
                if (tvApplicantAsOnwer.isSelected()) {
                    tvApplicantAsOnwer.setSelected(false);
                    layoutApplicantType.setVisibility(View.VISIBLE);
                } else {
                    tvApplicantAsOnwer.setSelected(true);
                    layoutApplicantType.setVisibility(View.GONE);
                }
            }
        });
        //投保人身份证正面照片框初始化
        imgApplicantIdCardFrontBitmap = (ImageView) layoutApplicantIdCardFront.findViewById(R.id.layout_camera_img_bitmap);
        imgApplicantIdCardBackBitmap = (ImageView) layoutApplicantIdCardBack.findViewById(R.id.layout_camera_img_bitmap);
        imgApplicantIdCardFrontDel = (ImageView) layoutApplicantIdCardFront.findViewById(R.id.layout_camera_img_del);
        imgApplicantIdCardBackDel = (ImageView) layoutApplicantIdCardBack.findViewById(R.id.layout_camera_img_del);
        // Delete icons stay invisible until onActivityResult puts a photo into the slot.
        imgApplicantIdCardFrontDel.setVisibility(View.INVISIBLE);
        imgApplicantIdCardBackDel.setVisibility(View.INVISIBLE);
        TextView tv = (TextView) layoutApplicantIdCardFront.findViewById(R.id.layout_camera_tv);
        tv.setText("上传身份证（正面）");
        tv = (TextView) layoutApplicantIdCardBack.findViewById(R.id.layout_camera_tv);
        tv.setText("上传身份证（反面）");
        imgApplicantIdCardFrontBitmap.setImageResource(R.mipmap.bg_manual_insure_idcard_front);
        imgApplicantIdCardBackBitmap.setImageResource(R.mipmap.bg_manual_insure_idcard_back);
        //投保人身份证正面自拍点击事件
        layoutApplicantIdCardFront.findViewById(R.id.layout_camera_img_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before launching so that the result, the OCR fields and the
                // upload URL all land in applicant.
                isUploadApplicant = true;
                startActFront();
            }
        });
        //投保人身份证反面自拍点击
        layoutApplicantIdCardBack.findViewById(R.id.layout_camera_img_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUploadApplicant = true;
                startActBack();
            }
        });
        //投保人身份证正面删除点击
        imgApplicantIdCardFrontDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the empty slot and clears both the OCR fields and the front URL, so
                // checkInfo again reports the applicant's documents as missing.
                imgApplicantIdCardFrontDel.setVisibility(View.INVISIBLE);
                layoutApplicantIdCardFront.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.VISIBLE);
                imgApplicantIdCardFrontBitmap.setImageResource(R.mipmap.bg_manual_insure_idcard_front);
                applicant.name = "";
                applicant.address = "";
                applicant.idcard = "";
                applicant.nation = "";
                applicant.idCardFrontUrl = "";
            }
        });
        //投保人身份证反面删除点击事件
        imgApplicantIdCardBackDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgApplicantIdCardBackDel.setVisibility(View.INVISIBLE);
                layoutApplicantIdCardBack.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.VISIBLE);
                imgApplicantIdCardBackBitmap.setImageResource(R.mipmap.bg_manual_insure_idcard_back);
                // The back side clears only what the back parse and upload set: the issuing
                // authority, the validity dates and the back URL.
                applicant.issued = "";
                applicant.startDate = "";
                applicant.endDate = "";
                applicant.idCardBackUrl = "";
            }
        });
        // Personal is the default applicant type. The personal and company buttons act as a pair:
        // selecting one clears the other.
        tvApplicantPerson.setSelected(true);
        tvApplicantPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutApplicantPerson.setVisibility(View.VISIBLE);
                layoutApplicantCom.setVisibility(View.GONE);
                tvApplicantPerson.setSelected(true);
                // Type code 1 marks a person and 10 a company; checkInfo sets the same codes again
                // from the selection state.
                applicant.type = 1;
                if (tvApplicantCom.isSelected()) tvApplicantCom.setSelected(false);
            }
        });
        //营业执照照片框初始化
        imgApplicantComLicenseBitmap = (ImageView) layoutApplicantComLicense.findViewById(R.id.layout_camera_img_bitmap);
        imgApplicantComLicenseDel = (ImageView) layoutApplicantComLicense.findViewById(R.id.layout_camera_img_del);
        imgApplicantComLicenseDel.setVisibility(View.INVISIBLE);
        tv = (TextView) layoutApplicantComLicense.findViewById(R.id.layout_camera_tv);
        tv.setText("上传营业执照（三证合一）");
        imgApplicantComLicenseBitmap.setImageResource(R.mipmap.bg_manual_insure_license);
        //营业执照拍摄点击事件
        layoutApplicantComLicense.findViewById(R.id.layout_camera_img_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUploadApplicant = true;
                // cameraType must be set before the launch, because onActivityResult ignores a
                // general photo unless it equals UPLOAD_TYPE_COM_LICENSE.
                cameraType = UPLOAD_TYPE_COM_LICENSE;
                startCameraOfGeneral();
            }
        });
        // Looks up the same delete icon already held in imgApplicantComLicenseDel. Clearing
        // enterpriseLicenseUrl makes checkInfo reject a company applicant until a new license is
        // uploaded.
        layoutApplicantComLicense.findViewById(R.id.layout_camera_img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgApplicantComLicenseDel.setVisibility(View.INVISIBLE);
                layoutApplicantComLicense.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.VISIBLE);
                applicant.enterpriseLicenseUrl = "";
                imgApplicantComLicenseBitmap.setImageResource(R.mipmap.bg_manual_insure_license);
            }
        });
        tvApplicantCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutApplicantPerson.setVisibility(View.GONE);
                layoutApplicantCom.setVisibility(View.VISIBLE);
                tvApplicantCom.setSelected(true);
                // Company code 10 is set immediately, and the personal ID slots are hidden in
                // favour of the license slot.
                applicant.type = 10;
                if (tvApplicantPerson.isSelected()) tvApplicantPerson.setSelected(false);
            }
        });
        // The insured defaults to matching the applicant, so its type section starts hidden.
        tvInsuredAsApplicant.setSelected(true);
        layoutInsuredType.setVisibility(View.GONE);
        //被保人与车主一致
        tvInsuredAsOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two insured match options exclude each other. Selecting one clears the other
                // and hides the type section; the section reappears only when deselecting leaves
                // neither selected.
                if (tvInsuredAsOwner.isSelected()) {
                    tvInsuredAsOwner.setSelected(false);
                    if (!tvInsuredAsApplicant.isSelected()) {
                        layoutInsuredType.setVisibility(View.VISIBLE);
                    }

                } else {
                    tvInsuredAsOwner.setSelected(true);
                    tvInsuredAsApplicant.setSelected(false);
                    layoutInsuredType.setVisibility(View.GONE);

                }
            }
        });
        //被保人与投保人一致
        tvInsuredAsApplicant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the match-owner handler with the roles swapped.
                if (tvInsuredAsApplicant.isSelected()) {
                    tvInsuredAsApplicant.setSelected(false);
                    if (!tvInsuredAsOwner.isSelected()) {
                        layoutInsuredType.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvInsuredAsApplicant.setSelected(true);
                    tvInsuredAsOwner.setSelected(false);
                    layoutInsuredType.setVisibility(View.GONE);
                }
            }
        });
        //被保人身份证信息初始化
        imgInsuredIdCardFrontBitmap = (ImageView) layoutInsuredIdCardFront.findViewById(R.id.layout_camera_img_bitmap);
        imgInsuredIdCardBackBitmap = (ImageView) layoutInsuredIdCardBack.findViewById(R.id.layout_camera_img_bitmap);
        imgInsuredIdCardFrontDel = (ImageView) layoutInsuredIdCardFront.findViewById(R.id.layout_camera_img_del);
        imgInsuredIdCardBackDel = (ImageView) layoutInsuredIdCardBack.findViewById(R.id.layout_camera_img_del);
        imgInsuredIdCardFrontDel.setVisibility(View.INVISIBLE);
        imgInsuredIdCardBackDel.setVisibility(View.INVISIBLE);
        tv = (TextView) layoutInsuredIdCardFront.findViewById(R.id.layout_camera_tv);
        tv.setText("上传身份证（正面）");
        tv = (TextView) layoutInsuredIdCardBack.findViewById(R.id.layout_camera_tv);
        tv.setText("上传身份证（反面）");
        imgInsuredIdCardFrontBitmap.setImageResource(R.mipmap.bg_manual_insure_idcard_front);
        imgInsuredIdCardBackBitmap.setImageResource(R.mipmap.bg_manual_insure_idcard_back);
        //被保人身份证正面自拍点击事件
        layoutInsuredIdCardFront.findViewById(R.id.layout_camera_img_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag sends this photo's OCR fields and upload URL to insured.
                isUploadApplicant = false;
                startActFront();
            }
        });
        //被保人身份证反面自拍点击事件
        layoutInsuredIdCardBack.findViewById(R.id.layout_camera_img_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUploadApplicant = false;
                startActBack();
            }
        });
        imgInsuredIdCardFrontDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgInsuredIdCardFrontDel.setVisibility(View.INVISIBLE);
                layoutInsuredIdCardFront.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.VISIBLE);
                // Same reset as the applicant front slot, applied to insured.
                insured.idCardFrontUrl = "";
                imgInsuredIdCardFrontBitmap.setImageResource(R.mipmap.bg_manual_insure_idcard_front);
                insured.name = "";
                insured.address = "";
                insured.idcard = "";
                insured.nation = "";
            }
        });
        imgInsuredIdCardBackDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgInsuredIdCardBackDel.setVisibility(View.INVISIBLE);
                layoutInsuredIdCardBack.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.VISIBLE);
                insured.idCardBackUrl = "";
                imgInsuredIdCardBackBitmap.setImageResource(R.mipmap.bg_manual_insure_idcard_back);
                insured.issued = "";
                insured.startDate = "";
                insured.endDate = "";
            }
        });
        // Personal is also the default insured type, matching the applicant side.
        tvInsuredPerson.setSelected(true);
        //被保人身份类型选择为个人
        tvInsuredPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutInsuredPerson.setVisibility(View.VISIBLE);
                layoutInsuredCom.setVisibility(View.GONE);
                tvInsuredPerson.setSelected(true);
                insured.type = 1;
                if (tvInsuredCom.isSelected()) tvInsuredCom.setSelected(false);
            }
        });
        //营业执照照片框初始化
        imgInsuredComLicenseBitmap = (ImageView) layoutInsuredComLicense.findViewById(R.id.layout_camera_img_bitmap);
        imgInsuredComLicenseDel = (ImageView) layoutInsuredComLicense.findViewById(R.id.layout_camera_img_del);
        imgInsuredComLicenseDel.setVisibility(View.INVISIBLE);
        tv = (TextView) layoutInsuredComLicense.findViewById(R.id.layout_camera_tv);
        tv.setText("上传营业执照（三证合一）");
        imgInsuredComLicenseBitmap.setImageResource(R.mipmap.bg_manual_insure_license);
        //营业执照拍摄点击事件
        layoutInsuredComLicense.findViewById(R.id.layout_camera_img_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same license flow as the applicant slot, but with the flag cleared so the URL
                // goes to insured.enterpriseLicenseUrl.
                cameraType = UPLOAD_TYPE_COM_LICENSE;
                isUploadApplicant = false;
                startCameraOfGeneral();
            }
        });
        layoutInsuredComLicense.findViewById(R.id.layout_camera_img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgInsuredComLicenseDel.setVisibility(View.INVISIBLE);
                layoutInsuredComLicense.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.VISIBLE);
                insured.enterpriseLicenseUrl = "";
                imgInsuredComLicenseBitmap.setImageResource(R.mipmap.bg_manual_insure_license);
            }
        });
        tvInsuredCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutInsuredPerson.setVisibility(View.GONE);
                layoutInsuredCom.setVisibility(View.VISIBLE);
                tvInsuredCom.setSelected(true);
                insured.type = 10;
                if (tvInsuredPerson.isSelected()) tvInsuredPerson.setSelected(false);
            }
        });

        // Keeps the counter next to the remarks in sync after every edit.
        edtRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remaining count as getMaxEms() minus the text length; for example, 50
                // with 12 characters typed shows 38.
                tvRemarksNum.setText((edtRemarks.getMaxEms() - s.length()) + "");
            }
        });
        edtRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtRemarks.requestFocus();
                edtRemarks.setFocusable(true);
                edtRemarks.setFocusableInTouchMode(true);
            }
        });
    }

    /**
     * Handles only camera results that came back RESULT_OK with an intent. The picture is read
     * from FileUtil.getSaveFile, the path the launchers pass as outputFilePath. The contentType
     * extra picks the slot, and isUploadApplicant picks applicant or insured.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            if (requestCode==REQUEST_CODE_CAMERA && resultCode==Activity.RESULT_OK) {
                if (data!=null) {
                    String contentType = data.getStringExtra("contentType");
                    // Relies on getSaveFile returning the same path here as it did when the camera
                    // was launched with it as outputFilePath.
                    String filePath = FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath();
            UploadImgBean uploadImgBean = new UploadImgBean();
            uploadImgBean.filePath = filePath;
            // The decoded bitmap only feeds the preview; recognition and upload both work from
            // filePath.
            Bitmap bitmap = BitmapUtils.getBitmapFromFile(filePath);
            // A result whose contentType is empty or missing ends in a toast and no upload; an
            // unknown non-empty value is ignored without any message.
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    if (isUploadApplicant) {
                        imgApplicantIdCardFrontBitmap.setImageBitmap(bitmap);
                        imgApplicantIdCardFrontDel.setVisibility(View.VISIBLE);
                        // The camera overlay is hidden so that only the photo and its delete icon
                        // remain in the slot.
                        layoutApplicantIdCardFront.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.INVISIBLE);
                    } else {
                        imgInsuredIdCardFrontBitmap.setImageBitmap(bitmap);
                        imgInsuredIdCardFrontDel.setVisibility(View.VISIBLE);
                        layoutInsuredIdCardFront.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.INVISIBLE);
                    }
                    // Recognition and upload start together on the same file. The upload fills
                    // idCardFrontUrl, and the parse fills the name, address, ID number and
                    // ethnicity.
                    recIDCard("front", filePath);
                    uploadImgBitmap(UPLOAD_TYPE_IDCARD_FRONT,uploadImgBean);
                } else if ("IDCardBack".equals(contentType)) {
                    if (isUploadApplicant) {
                        imgApplicantIdCardBackBitmap.setImageBitmap(bitmap);
                        imgApplicantIdCardBackDel.setVisibility(View.VISIBLE);
                        layoutApplicantIdCardBack.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.INVISIBLE);
                    } else {
                        imgInsuredIdCardBackBitmap.setImageBitmap(bitmap);
                        imgInsuredIdCardBackDel.setVisibility(View.VISIBLE);
                        layoutInsuredIdCardBack.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.INVISIBLE);
                    }
                    recIDCard("back", filePath);
                    // Back photos follow the same route, filling idCardBackUrl plus the issuing
                    // authority and validity dates.
                    uploadImgBitmap(UPLOAD_TYPE_IDCARD_BACK,uploadImgBean);
                } else if ("general".equals(contentType)) {
                    // General photos are treated only as licenses; with any other cameraType,
                    // nothing is shown or uploaded.
                    if (cameraType== UPLOAD_TYPE_COM_LICENSE) {
                        if (isUploadApplicant) {
                            imgApplicantComLicenseBitmap.setImageBitmap(bitmap);
                            imgApplicantComLicenseDel.setVisibility(View.VISIBLE);
                            layoutApplicantComLicense.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.INVISIBLE);
                        } else {
                            imgInsuredComLicenseBitmap.setImageBitmap(bitmap);
                            imgInsuredComLicenseDel.setVisibility(View.VISIBLE);
                            layoutInsuredComLicense.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.INVISIBLE);
                        }
                        uploadImgBitmap(UPLOAD_TYPE_COM_LICENSE, uploadImgBean);
                    }
                }
            } else {
                ToastUtil.showShort(context, "请正确上传照片");
            }
        }
           }
    }
    /**
     * Validates the form and, on success, leaves applicant and insured ready to send. It returns
     * false at the first failing check, after showing a toast. The applicant is settled before the
     * insured because the insured-as-applicant path copies applicant, including the phone and mail
     * set further down. Earlier steps may already have changed the beans when a later check fails.
     */
    private boolean checkInfo() {
        boolean flag = false;
        //投保人信息校验
        if (tvApplicantAsOnwer.isSelected()) {//车辆所有人和投保人一致
            // Matching the owner replaces applicant with the bean getNewInsuredBean builds from
            // carOwner; fields set on the previous applicant object are dropped with it.
            this.applicant = InsuredBean.getNewInsuredBean(carOwner);
            applicant.applicantIsOwner = "1";
        } else {
            applicant.applicantIsOwner = "0";
            if (tvApplicantPerson.isSelected()) {//投保人对于个人类型
                // A person needs both ID sides uploaded. Only the URLs are checked, so a failed
                // recognition does not block submission.
                if (StringUtil.isNull(applicant.idCardFrontUrl) || StringUtil.isNull(applicant.idCardBackUrl)) {
                    ToastUtil.showShort(context, "请上传投保人证件");
                    return flag;
                }
            }
            if (tvApplicantCom.isSelected()) {//投保人为企业
                if (StringUtil.isNull(applicant.enterpriseLicenseUrl)) {
                    ToastUtil.showShort(context, "请上传投保人证件");
                    return flag;
                }
            }
            // The type is re-derived from the selection here, so it is correct even if the user
            // never tapped a type button.
            if (tvApplicantPerson.isSelected()) applicant.type = 1;
            if (tvApplicantCom.isSelected()) applicant.type = 10;
        }
        String strApplicantPhone = edtApplicantPhone.getText().toString();
        if (StringUtil.isNull(strApplicantPhone)) {
            ToastUtil.showShort(context, "请输入投保人联系手机");
            edtApplicantPhone.requestFocus();
            return flag;
        } else if (strApplicantPhone.length() != 11 || !CheckUtil.checkMobile(strApplicantPhone)) {
            ToastUtil.showShort(context, "请输入正确的手机号");
            return flag;
        } else {
            applicant.phone = strApplicantPhone;
        }
        String strApplicantMail = edtApplicantMail.getText().toString();
        // Mail is optional: empty input stores an empty string, and only non-empty input must pass
        // CheckUtil.checkMail.
        if (!TextUtils.isEmpty(strApplicantMail)) {
            if (!CheckUtil.checkMail(strApplicantMail)) {
                ToastUtil.showShort(context, "请输入正确的邮箱");
                return flag;
            } else {
                applicant.email = strApplicantMail;
            }
        } else {
            applicant.email = "";
        }
        //被保人信息校验
        if (tvInsuredAsApplicant.isSelected()) {//被保人和投保人一致
            // Copying the applicant is checked first. The stored flag is 2 for same as applicant,
            // 1 for same as owner and 0 for a separate insured, alongside applicantIsOwner's 1 and
            // 0.
            this.insured = InsuredBean.getNewInsuredBean(applicant);
            insured.insuredIsOwner = "2";
        } else {
            if (tvInsuredAsOwner.isSelected()) {//被保人和车主一致
                this.insured = InsuredBean.getNewInsuredBean(carOwner);
                insured.insuredIsOwner = "1";
            } else {
                // Only when neither match option is selected is the insured's own bean checked and
                // kept; its type section is visible in that case.
                insured.insuredIsOwner = "0";
                if (tvInsuredPerson.isSelected()) {//被保人为个人
                    // A separate insured needs the same uploads as a separate applicant: both ID
                    // sides for a person, the license for a company.
                    if (StringUtil.isNull(insured.idCardFrontUrl) || StringUtil.isNull(insured.idCardBackUrl)) {
                        ToastUtil.showShort(context, "请上传被保人保人证件");
                        return flag;
                    }
                }
                if (tvInsuredCom.isSelected()) {//被保人为企业
                    if (StringUtil.isNull(insured.enterpriseLicenseUrl)) {
                        ToastUtil.showShort(context, "请上传被保人投保人证件");
                        return flag;
                    }
                }
                if (tvInsuredPerson.isSelected()) insured.type = 1;
                if (tvInsuredCom.isSelected()) insured.type = 10;
            }
        }
        flag = true;
        return flag;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shared click handler for the back icon and the submit button, dispatching on the view id;
     * clicks arrive through OnClickEvent's singleClick.
     */
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_manualInsureInfo_tv_submit://提交
                    // Nothing is sent unless checkInfo passes. It runs on every tap, so applicant
                    // and insured reflect the form at the moment of the tap.
                    if (checkInfo()) {
                        progressDialog.showProgress("正在为您提交投保，请您耐心等候");
                        // Posts the plate, insurer, area, coverage, start dates, the three beans,
                        // car info, photo list and remarks in one request; the progress dialog is
                        // dismissed in both callbacks.
                        CarHttpImp.carManualUnderGo(carNo, prvId, prvName, areaCode, areaName, riskList, efcStartDate, bizStartDate, carOwner,
                                applicant, insured, carInfoBean, imgList, edtRemarks.getText().toString(), new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        progressDialog.dismiss();
                                        // Both buttons end by posting BackHomeBean(true) and
                                        // finishing this activity 300 ms later; only the order
                                        // button also opens OrderListCarActivity.
                                        WAlertDialog.Builder builder = new WAlertDialog.Builder(context).setCancel(false).setMessage("订单提交成功，详情可在“我的”>“订单”中查看，预计2小时内处理完成");
                                        builder
                                                .setPositiveButton("返回首页", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Posted on the default EventBus just before this
                                                                // activity finishes.
                                                                EventBus.getDefault().post(new BackHomeBean(true));
                                                                finish();
                                                            }
                                                        }, 300);

                                                    }
                                                })
                                                .setNegativeButton("查看订单", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                EventBus.getDefault().post(new BackHomeBean(true));
                                                                finish();
                                                            }
                                                        }, 300);
                                                        // The order list is started immediately, before the
                                                        // delayed finish runs.
                                                        Intent intent = new Intent(context, OrderListCarActivity.class);
                                                        startActivity(intent);
                                                    }
                                                })
                                                .show();
                                    }

                                    @Override
                                    public void onFailure(int code, String errMsg) {
                                        progressDialog.dismiss();
                                        // On failure, the server's message becomes the toast text.
                                        ToastUtil.showShort(context, errMsg);
                                    }
                                });
                    }
                    break;
                // The back icon closes the screen with no check.
                case R.id.common_control_left_iv://返回
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Launches the OCR camera for the front of an ID card. The three launchers differ only in the
     * contentType extra, which onActivityResult reads back to choose a branch.
     */
    private void startActFront() {
        Intent intentFront = new Intent(this, CameraActivity.class);
        // The camera gets this path as outputFilePath, and onActivityResult reads the picture from
        // the same path.
        intentFront.putExtra("outputFilePath", FileUtil.getSaveFile(this).getAbsolutePath());
        // 设置身份证正反面
        intentFront.putExtra("contentType", "IDCardFront");
        startActivityForResult(intentFront, REQUEST_CODE_CAMERA);
    }
    private void startActBack() {

        Intent intentBack = new Intent(this, CameraActivity.class);
        intentBack.putExtra("outputFilePath", FileUtil.getSaveFile(this).getAbsolutePath());
        // 设置身份证正反面
        intentBack.putExtra("contentType", "IDCardBack");
        startActivityForResult(intentBack, REQUEST_CODE_CAMERA);
    }
    /**
     * Used for business licenses; callers set cameraType first.
     */
    private void startCameraOfGeneral() {
        Intent intentFront = new Intent(this, CameraActivity.class);
        intentFront.putExtra("outputFilePath", FileUtil.getSaveFile(this).getAbsolutePath());
        intentFront.putExtra("contentType", "general");
        startActivityForResult(intentFront, REQUEST_CODE_CAMERA);
    }
    //身份证识别
    private void recIDCard(final String idCardSide, final String filePath) {
        // Runs ID-card recognition on the saved photo and hands the result to the front or back
        // parser according to idCardSide.
        new Thread(new Runnable() {
            @Override
            public void run() {
                IDCardParams param = new IDCardParams();
                param.setImageFile(new File(filePath));
                // 设置身份证正反面
                param.setIdCardSide(idCardSide);
                // 设置方向检测
                param.setDetectDirection(true);
                // On success, the parser chosen by the side string writes into applicant or
                // insured. On error only a log entry is made, so the fields keep their earlier
                // values.
                OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                    @Override
                    public void onResult(IDCardResult result) {
                        // Closes the progress dialog that uploadImgBitmap opened for the same
                        // photo; whichever of recognition and upload reports first closes it.
                        progressDialog.dismiss();
                        if (result != null) {
                            if (param.getIdCardSide().equals("front")) {
                                parseIDCardFront(result);
                            } else {
                                parseIDCardBack(result);
                            }
                        } else {
                            Log.e(TAG, "身份证识别失败");
                        }
                    }

                    @Override
                    public void onError(OCRError error) {
                        LogUtil.e(TAG, "身份证识别失败：" + error.getMessage());
                    }
                });
            }
        }).run();
    }
    /**
     * Pulls the name, address, ID number and ethnicity from a front-side result, using an empty
     * string for any field the result lacks. If StringUtil.cardStrIsNull holds for all four,
     * nothing is written. Otherwise all four are written, blanks included, to whichever bean
     * isUploadApplicant selects.
     */
    private void parseIDCardFront(IDCardResult result) {
        String name = "";
        String address = "";
        String idcard = "";
        String nation = "";
        LogUtil.e(TAG, result.toString());
        if (result.getName() != null) name = result.getName().getWords();
        if (result.getAddress() != null) address = result.getAddress().getWords();
        if (result.getIdNumber() != null) idcard = result.getIdNumber().getWords();
        if (result.getEthnic() != null) nation = result.getEthnic().getWords();
        if (StringUtil.cardStrIsNull(name) && StringUtil.cardStrIsNull(nation) && StringUtil.cardStrIsNull(address) && StringUtil.cardStrIsNull(idcard)) {
            LogUtil.e(TAG, "身份证识正面别失败");
        } else {
            if (isUploadApplicant) {
                applicant.name = name;
                applicant.address = address;
                applicant.idcard = idcard;
                applicant.nation = nation;
            } else {
                insured.name = name;
                insured.address = address;
                insured.idcard = idcard;
                insured.nation = nation;
            }
        }
    }

    /**
     * Same scheme for the back side, reading the issuing authority, issue date and expiry date
     * into issued, startDate and endDate.
     */
    private void parseIDCardBack(IDCardResult result) {
        String issued = "";
        String startDate = "";
        String endDate = "";
        LogUtil.e(TAG, result.toString());
        if (result.getIssueAuthority() != null) issued = result.getIssueAuthority().getWords();
        if (result.getSignDate() != null) startDate = result.getSignDate().getWords();
        if (result.getExpiryDate() != null) endDate = result.getExpiryDate().getWords();
        if (StringUtil.cardStrIsNull(issued) && StringUtil.cardStrIsNull(startDate) && StringUtil.cardStrIsNull(endDate)) {
            LogUtil.e(TAG, "身份证识反面别失败");
        } else {
            if (isUploadApplicant) {
                applicant.issued = issued;
                applicant.startDate = startDate;
                applicant.endDate = endDate;
            } else {
                insured.issued = issued;
                insured.startDate = startDate;
                insured.endDate = endDate;
            }
        }
    }
    /**
     * 调用七牛上传服务器
     */
    public void uploadImgBitmap(final int type, UploadImgBean uploadImgBean) {
        // Uploads a scaled-down copy of the photo and stores the returned URL on applicant or
        // insured, chosen by type and by isUploadApplicant at the moment the callback runs. These
        // URLs are what checkInfo tests for the required documents.
        progressDialog.showProgress("上传中...");
        // BitmapUtil.getSmallBitmap shrinks the file before upload, and the callback's response is
        // treated as the URL string.
        UpLoadImageUtil.uploadImgInfo(context, 2, BitmapUtil.getSmallBitmap(uploadImgBean.filePath, 0), new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.showShort(context, "上传成功");
                progressDialog.dismiss();
                String qiniuUrl = (String) response;
                // Type codes outside the three cases below, such as the driving-license ones,
                // leave every field unchanged.
                switch (type) {
                    case UPLOAD_TYPE_COM_LICENSE:
                        if (isUploadApplicant) applicant.enterpriseLicenseUrl = qiniuUrl;
                        else insured.enterpriseLicenseUrl = qiniuUrl;
                        break;
                    case UPLOAD_TYPE_IDCARD_FRONT:
                        if (isUploadApplicant) applicant.idCardFrontUrl = qiniuUrl;
                        else insured.idCardFrontUrl = qiniuUrl;
                        break;
                    case UPLOAD_TYPE_IDCARD_BACK:
                        if (isUploadApplicant) applicant.idCardBackUrl = qiniuUrl;
                        else insured.idCardBackUrl = qiniuUrl;
                        break;
                }

            }
            @Override
            public void onFailure(int code, String errMsg) {
                progressDialog.dismiss();
                // The dialog is always dismissed, but the failure toast is skipped for code 10000.
                if (code != 10000)
                    ToastUtil.showShort(context, "上传失败");
            }
        });
    }
}
