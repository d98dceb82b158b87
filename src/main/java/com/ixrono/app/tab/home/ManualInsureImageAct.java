/*
 * Collects the photos needed for a manual or new-car insurance request and forwards the gathered
 * data to ManualInsureInfoAct. The photos are the owner's ID card or business licence, the driving
 * licence or new-car documents, and up to ten extra pictures. Each document slot opens the Baidu
 * OCR CameraActivity. onActivityResult then shows the shot, runs Baidu OCR on ID cards and general
 * captures to fill carOwner and carInfoBean, and uploads a reduced bitmap whose returned URL is
 * stored in those same beans. Extra pictures come from the system camera or SelectImgActivity, sit
 * in imgList before a trailing add-button entry, and are uploaded one at a time. The Next button
 * only proceeds when checkInfo finds every URL that the selected owner type and fromType require.
 */
package com.ixrono.app.tab.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.umeng.socialize.utils.BitmapUtils;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.InsuredBean;
import com.ixrono.app.datacenter.bean.UploadImgBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.tab.order.ManualUploadImgAdapter;
import com.ixrono.app.tab.order.PicPreviewAct;
import com.ixrono.app.tab.order.SelectImgActivity;
import com.ixrono.app.ui.wight.BottomMenuDialog;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.gradationscroll.GradationScrollView;
import com.ixrono.app.utils.BitmapUtil;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.FileUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.RandomCodeUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UpLoadImageUtil;
import com.ixrono.app.utils.permission.PermissionFail;
import com.ixrono.app.utils.permission.PermissionSuccess;
import com.ixrono.app.utils.permission.PermissionUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * State is shared through fields because the camera, OCR, upload and dialog callbacks all finish
 * asynchronously and must write into the same beans and list.
 */
public class ManualInsureImageAct extends BaseActivity {
    /**
     * These strings arrive in the starting intent and are not used by this screen. They are copied
     * unchanged into the ManualInsureInfoAct intent when Next succeeds.
     */
    String carNo;
    String prvId;
    String prvName;
    String areaCode;
    String areaName;
    String riskList;
    String efcStartDate;
    String bizStartDate;
    String strCarNo;
    /**
     * Defaults to FROM_TYPE_MANUAL when the extra is missing. It picks which vehicle section init
     * shows and which documents checkInfo demands. Any value other than FROM_TYPE_MANUAL shows the
     * new-car section.
     */
    int fromType;
    public static final int FROM_TYPE_MANUAL = 400;
    public static final int FROM_TYPE_NEW_CAR = 500;

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_manualInsure_tv_next)
    TextView tvNext;
    @InjectView(R.id.act_manualInsure_layout_person)
    LinearLayout layoutPerson;
    @InjectView(R.id.act_manualInsure_layout_idcardFront)
    RelativeLayout layoutIdCardFront;
    @InjectView(R.id.act_manualInsure_layout_idcardBack)
    RelativeLayout layoutIdCardBack;
    @InjectView(R.id.act_manualInsure_tv_person)
    TextView tvTvPerson;
    @InjectView(R.id.act_manualInsure_tv_com)
    TextView tvTvCom;
    @InjectView(R.id.act_manualInsure_layout_com)
    LinearLayout layoutCom;
    @InjectView(R.id.act_manualInsure_layout_license)
    RelativeLayout layoutComLicense;
    @InjectView(R.id.act_manualInsure_layout_useProperty)
    LinearLayout layoutUseProperty;
    @InjectView(R.id.act_manualInsure_layout_drivingLicenseFront)
    RelativeLayout layoutDrivingLicenseFront;
    @InjectView(R.id.act_manualInsure_layout_drivingLicenseBack)
    RelativeLayout layoutDrivingLicenseBack;
    @InjectView(R.id.act_manualInsure_layout_new_car)
    LinearLayout layoutNewCar;
    @InjectView(R.id.act_manualInsure_layout_new_car_front)
    RelativeLayout layoutNewCarFront;
    @InjectView(R.id.act_manualInsure_layout_new_car_back)
    RelativeLayout layoutNewCarBack;
    @InjectView(R.id.act_manualInsure_tv_nonOperation)
    TextView tvTvNonOperation;
    @InjectView(R.id.act_manualInsure_tv_operation)
    TextView tvTvOperation;
    @InjectView(R.id.act_manualInsure_scrollView_otherImgs)
    GradationScrollView scrollView;
    @InjectView(R.id.tv_other_photos_desc)
    TextView mOtherPhotosDesc;
    @InjectView(R.id.act_manualInsure_recycler_other)
    RecyclerView recyclerView;
    @InjectView(R.id.act_manualInsure_img_firstAdd)
    ImageView ivFirstAdd;


    /**
     * Child views of the document slots, looked up once in init. Each slot holds a bitmap view, a
     * delete icon, a camera icon, a caption and a camera overlay layout. A filled slot shows the
     * photo with the delete icon visible and the overlay invisible; an empty slot shows the
     * reverse with a placeholder image.
     */
    ImageView imgIdCardFrontBitmap;
    ImageView imgIdCardBackBitmap;
    ImageView imgIdCardFrontDel;
    ImageView imgIdCardBackDel;

    ImageView imgComLicenseBitmap;
    ImageView imgComLicenseDel;

    ImageView imgDrivingLicenseFrontBitmap;
    ImageView imgDrivingLicenseBackBitmap;
    ImageView imgDrivingLicenseFrontDel;
    ImageView imgDrivingLicenseBackDel;

    ImageView imgNewCarFrontBitmap;
    ImageView imgNewCarBackBitmap;
    ImageView imgNewCarFrontDel;
    ImageView imgNewCarBackDel;
    ImageView imgNewCarFrontCamera;
    ImageView imgNewCarBackCamera;


    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Remembers which general-type slot started the camera. The result intent only carries the
     * content type, and all non-ID slots share CONTENT_TYPE_GENERAL.
     */
    int cameraType;
    private final String TAG = "ManualInsureImageAct";
    /**
     * Both constants equal 2 but live in different channels. PER_CAMERA is the permission request
     * code handed to PermissionUtil, and REQUEST_ORIGINAL is the activity result code for the
     * system camera.
     */
    private final int PER_CAMERA = 2;
    private final int REQUEST_ORIGINAL = 2;

    /**
     * Slot identifiers used both as cameraType values and as the switch key in uploadImgBitmap.
     * Values 1 and 2 only reach the upload, because ID card sides are told apart by content type
     * instead.
     */
    private static final int UPLOAD_TYPE_IDCARD_FRONT = 1;
    private static final int UPLOAD_TYPE_IDCARD_BACK = 2;
    private static final int UPLOAD_TYPE_COM_LICENSE = 3;
    private static final int UPLOAD_TYPE_DRIVING_LICENSE_FRONT = 4;
    private static final int UPLOAD_TYPE_DRIVING_LICENSE_BACK = 5;
    private static final int UPLOAD_TYPE_NEW_CAR_FRONT = 6;
    private static final int UPLOAD_TYPE_NEW_CAR_BACK = 7;


    /**
     * Filled piece by piece by owner-type toggles, OCR results and upload callbacks, then passed
     * whole as intent extras. putExtra accepting them means each is Serializable or Parcelable.
     */
    InsuredBean carOwner = new InsuredBean();
    CarInfoBean carInfoBean = new CarInfoBean();


    /**
     * context is set before init because init builds the adapter with it. getIntentData must run
     * before init because init reads fromType to choose the visible section.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_manual_insure_image);
        this.context = this;
        getIntentData();
        init(this);
    }

    /**
     * Missing string keys become empty strings, and a missing fromType becomes FROM_TYPE_MANUAL,
     * so later code never sees null for these fields.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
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

    @Override
    protected void init(Activity activity) {
        super.init(activity);

        // The title reads "upload materials". The back arrow routes through the shared onClick
        // handler, which finishes the activity.
        setTopBarTitle("上传资料");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        progressDialog = getProgress();

        // Both views use the debounced shared handler. Only the back arrow and tvNext have a case
        // in its switch.
        tvNext.setOnClickListener(onClick);
        mOtherPhotosDesc.setOnClickListener(onClick);
        /**
         *  身份证
         */
        imgIdCardFrontBitmap = (ImageView) layoutIdCardFront.findViewById(R.id.layout_camera_img_bitmap);
        // The ID card slots start empty: placeholder artwork, delete icon hidden, and captions for
        // the front and back sides.
        imgIdCardBackBitmap = (ImageView) layoutIdCardBack.findViewById(R.id.layout_camera_img_bitmap);
        imgIdCardFrontDel = (ImageView) layoutIdCardFront.findViewById(R.id.layout_camera_img_del);
        imgIdCardBackDel = (ImageView) layoutIdCardBack.findViewById(R.id.layout_camera_img_del);
        imgIdCardFrontDel.setVisibility(View.INVISIBLE);
        imgIdCardBackDel.setVisibility(View.INVISIBLE);
        ((TextView) layoutIdCardFront.findViewById(R.id.layout_camera_tv)).setText("上传身份证（正面）");
        ((TextView) layoutIdCardBack.findViewById(R.id.layout_camera_tv)).setText("上传身份证（反面）");
        imgIdCardFrontBitmap.setImageResource(R.mipmap.bg_manual_insure_idcard_front);
        imgIdCardBackBitmap.setImageResource(R.mipmap.bg_manual_insure_idcard_back);

        // The ID card slots use dedicated CameraActivity content types, so onActivityResult can
        // tell the side without consulting cameraType.
        layoutIdCardFront.findViewById(R.id.layout_camera_img_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActFront();
            }
        });
        layoutIdCardBack.findViewById(R.id.layout_camera_img_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActBack();
            }
        });
        // Clearing idCardFrontUrl makes checkInfo reject Next again until a new front photo
        // uploads. Clearing name, address, idcard and nation stops OCR data from the removed photo
        // being forwarded.
        layoutIdCardFront.findViewById(R.id.layout_camera_img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgIdCardFrontDel.setVisibility(View.INVISIBLE);
                carOwner.idCardFrontUrl = "";
                imgIdCardFrontBitmap.setImageResource(R.mipmap.bg_manual_insure_idcard_front);
                layoutIdCardFront.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.VISIBLE);
                /** 删除照片 时把 ocr识别内容清空 */
                carOwner.name = "";
                carOwner.address = "";
                carOwner.idcard = "";
                carOwner.nation = "";
            }
        });
        // The back side clears its URL and the three back-side OCR fields: issuing authority and
        // the validity start and end dates.
        layoutIdCardBack.findViewById(R.id.layout_camera_img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgIdCardBackDel.setVisibility(View.INVISIBLE);
                carOwner.idCardBackUrl = "";
                imgIdCardBackBitmap.setImageResource(R.mipmap.bg_manual_insure_idcard_back);
                layoutIdCardBack.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.VISIBLE);
                /** 删除照片 时把 ocr识别内容清空 */
                carOwner.issued = "";
                carOwner.startDate = "";
                carOwner.endDate = "";
            }
        });

        /**
         *   车主类型
         */

        tvTvPerson.setSelected(true);
        // Individual owner is the default, with carOwnerType and carOwner.type both 1; the company
        // toggle sets both to 10. checkInfo decides which documents to demand from the selected
        // state of the two text views, not from these numbers.
        carInfoBean.carOwnerType = 1;
        carOwner.type = 1;
        tvTvPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPerson.setVisibility(View.VISIBLE);
                layoutCom.setVisibility(View.GONE);
                tvTvPerson.setSelected(true);
                carInfoBean.carOwnerType = 1;
                carOwner.type = 1;
                if (tvTvCom.isSelected()) {
                    tvTvCom.setSelected(false);
                }
            }
        });



        /**
         * 营业执照
         */
        imgComLicenseBitmap = (ImageView) layoutComLicense.findViewById(R.id.layout_camera_img_bitmap);
        imgComLicenseDel = (ImageView) layoutComLicense.findViewById(R.id.layout_camera_img_del);
        imgComLicenseDel.setVisibility(View.INVISIBLE);
        ((TextView) layoutComLicense.findViewById(R.id.layout_camera_tv)).setText("上传营业执照（三证合一）");
        imgComLicenseBitmap.setImageResource(R.mipmap.bg_manual_insure_license);
        // The licence uses the general content type, so cameraType must be set before the camera
        // opens for the result to land in this slot.
        layoutComLicense.findViewById(R.id.layout_camera_img_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraType = UPLOAD_TYPE_COM_LICENSE;
                startCameraOfGeneral();
            }
        });
        // Clearing enterpriseLicenseUrl returns the company path of checkInfo to its failing
        // state.
        layoutComLicense.findViewById(R.id.layout_camera_img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgComLicenseDel.setVisibility(View.INVISIBLE);
                layoutComLicense.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.VISIBLE);
                carOwner.enterpriseLicenseUrl = "";
                imgComLicenseBitmap.setImageResource(R.mipmap.bg_manual_insure_license);
            }
        });
        tvTvCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPerson.setVisibility(View.GONE);
                layoutCom.setVisibility(View.VISIBLE);
                tvTvCom.setSelected(true);
                if (tvTvPerson.isSelected()) {
                    tvTvPerson.setSelected(false);
                }
                carInfoBean.carOwnerType = 10;
                carOwner.type = 10;
            }
        });


        /**
         * 车辆性质
         */
        if (fromType == FROM_TYPE_MANUAL) {
            layoutUseProperty.setVisibility(View.VISIBLE);
            layoutNewCar.setVisibility(View.GONE);
        } else {
            layoutUseProperty.setVisibility(View.GONE);
            layoutNewCar.setVisibility(View.VISIBLE);
        }



        /**
         * 行驶证
         */
        imgDrivingLicenseFrontBitmap = (ImageView) layoutDrivingLicenseFront.findViewById(R.id.layout_camera_img_bitmap);
        imgDrivingLicenseBackBitmap = (ImageView) layoutDrivingLicenseBack.findViewById(R.id.layout_camera_img_bitmap);
        imgDrivingLicenseFrontDel = (ImageView) layoutDrivingLicenseFront.findViewById(R.id.layout_camera_img_del);
        imgDrivingLicenseBackDel = (ImageView) layoutDrivingLicenseBack.findViewById(R.id.layout_camera_img_del);
        imgDrivingLicenseFrontDel.setVisibility(View.INVISIBLE);
        imgDrivingLicenseBackDel.setVisibility(View.INVISIBLE);
        ((TextView) layoutDrivingLicenseFront.findViewById(R.id.layout_camera_tv)).setText("上传行驶证（主页）");
        ((TextView) layoutDrivingLicenseBack.findViewById(R.id.layout_camera_tv)).setText("上传行驶证（副页）");
        imgDrivingLicenseFrontBitmap.setImageResource(R.mipmap.bg_manual_insure_driving_license);
        imgDrivingLicenseBackBitmap.setImageResource(R.mipmap.bg_manual_insure_driving_license);
        layoutDrivingLicenseFront.findViewById(R.id.layout_camera_img_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraType = UPLOAD_TYPE_DRIVING_LICENSE_FRONT;
                startCameraOfGeneral();
            }
        });
        layoutDrivingLicenseBack.findViewById(R.id.layout_camera_img_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraType = UPLOAD_TYPE_DRIVING_LICENSE_BACK;
                startCameraOfGeneral();
            }
        });
        // Besides resetting the slot, this clears vinCode, engineNo and registDate, which
        // recDrivingLicense may have filled from a general capture.
        layoutDrivingLicenseFront.findViewById(R.id.layout_camera_img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDrivingLicenseFrontDel.setVisibility(View.INVISIBLE);
                layoutDrivingLicenseFront.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.VISIBLE);
                /** 删除照片 时把 ocr识别内容清空 */
                carInfoBean.vinCode = "";
                carInfoBean.engineNo = "";
                carInfoBean.registDate = "";
                imgDrivingLicenseFrontBitmap.setImageResource(R.mipmap.bg_manual_insure_driving_license);
            }
        });
        layoutDrivingLicenseBack.findViewById(R.id.layout_camera_img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDrivingLicenseBackDel.setVisibility(View.INVISIBLE);
                layoutDrivingLicenseBack.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.VISIBLE);
                imgDrivingLicenseBackBitmap.setImageResource(R.mipmap.bg_manual_insure_driving_license);
            }
        });

        // Non-operating use is the default, with carUsePropertyId 0; the operating toggle sets 1.
        // The two views behave as a pair where exactly one stays selected.
        tvTvNonOperation.setSelected(true);
        carInfoBean.carUsePropertyId = 0;
        tvTvNonOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTvNonOperation.setSelected(true);
                carInfoBean.carUsePropertyId = 0;
                if (tvTvOperation.isSelected()) {
                    tvTvOperation.setSelected(false);
                }
            }
        });
        tvTvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTvOperation.setSelected(true);
                carInfoBean.carUsePropertyId = 1;
                if (tvTvNonOperation.isSelected()) {
                    tvTvNonOperation.setSelected(false);
                }
            }
        });

        /**
         * 新车行驶证
         */
        imgNewCarFrontBitmap = (ImageView) layoutNewCarFront.findViewById(R.id.layout_camera_img_bitmap);
        imgNewCarBackBitmap = (ImageView) layoutNewCarBack.findViewById(R.id.layout_camera_img_bitmap);
        ((TextView) layoutNewCarFront.findViewById(R.id.layout_camera_tv)).setText("整车销售合格证");
        ((TextView) layoutNewCarBack.findViewById(R.id.layout_camera_tv)).setText("车辆购置发票");
        imgNewCarFrontBitmap.setImageResource(R.mipmap.bg_manual_insure_driving_license);
        imgNewCarBackBitmap.setImageResource(R.mipmap.bg_manual_insure_driving_license);

        imgNewCarFrontDel = (ImageView) layoutNewCarFront.findViewById(R.id.layout_camera_img_del);
        imgNewCarBackDel = (ImageView) layoutNewCarBack.findViewById(R.id.layout_camera_img_del);
        imgNewCarFrontDel.setVisibility(View.INVISIBLE);
        imgNewCarBackDel.setVisibility(View.INVISIBLE);
        // The new-car slots keep their camera icons in fields, then attach the listeners the same
        // way as the other general-type slots.
        imgNewCarFrontCamera = (ImageView) layoutNewCarFront.findViewById(R.id.layout_camera_img_camera);
        imgNewCarBackCamera = (ImageView) layoutNewCarBack.findViewById(R.id.layout_camera_img_camera);
        imgNewCarFrontCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraType = UPLOAD_TYPE_NEW_CAR_FRONT;
                startCameraOfGeneral();
            }
        });
        imgNewCarBackCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraType = UPLOAD_TYPE_NEW_CAR_BACK;
                startCameraOfGeneral();
            }
        });

        imgNewCarFrontDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgNewCarFrontDel.setVisibility(View.INVISIBLE);
                layoutNewCarFront.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.VISIBLE);
                imgNewCarFrontBitmap.setImageResource(R.mipmap.bg_manual_insure_driving_license);
            }
        });
        imgNewCarBackDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgNewCarBackDel.setVisibility(View.INVISIBLE);
                layoutNewCarBack.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.VISIBLE);
                imgNewCarBackBitmap.setImageResource(R.mipmap.bg_manual_insure_driving_license);
            }
        });




        /*
         * 其他图片
         */

        ivFirstAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
            }
        });
        // imgList is empty at this point, so the check always passes and the add-button bean
        // becomes the only entry. It remains the grid's last cell until the list holds MAX_COUNT
        // photos.
        if (imgList.size() < MAX_COUNT) {
            imgList.add(getAddImg());
        }
        mAdapter = new ManualUploadImgAdapter(context, imgList);
        recyclerView.setAdapter(mAdapter);
        // Four columns, so ten entries occupy three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        // With only the add-button entry present, this hides the grid and shows the standalone
        // ivFirstAdd button.
        showFirstImg();
    }


    /**
     * Checks conditions in order and toasts only the first unmet one. An individual owner needs
     * both ID card URLs and a company needs the licence URL. Manual mode needs both driving
     * licence URLs and new-car mode needs both the certificate and invoice URLs. URLs are only set
     * by successful uploads, so a photo still uploading does not count yet.
     */
    private boolean checkInfo() {
        boolean isSuccess = false;
        if (tvTvPerson.isSelected() && (StringUtil.isNull(carOwner.idCardFrontUrl) || StringUtil.isNull(carOwner.idCardBackUrl))) {
            ToastUtil.showShort(context, "请上传车主证件");
        } else if (tvTvCom.isSelected() && StringUtil.isNull(carOwner.enterpriseLicenseUrl)) {
            ToastUtil.showShort(context, "请上传营业执照（三证合一）");
        } else if (fromType == FROM_TYPE_MANUAL && (StringUtil.isNull(carInfoBean.drivingLicenseDeputyUrl) ||
                StringUtil.isNull(carInfoBean.drivingLicenseHomeUrl))) {
            ToastUtil.showShort(context, "请上传行驶证信息");
        } else if (fromType == FROM_TYPE_NEW_CAR && (TextUtils.isEmpty(carInfoBean.newCarCertificateUrl)
                || TextUtils.isEmpty(carInfoBean.newCarBillUrl))) {
            ToastUtil.showShort(context, "请上传整车销售合格证或车辆购置发票");
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Both ID card launchers ask CameraActivity to write to FileUtil.getSaveFile's path and to
     * frame the matching side of the card.
     */
    private void startActFront() {
        Intent intentFront = new Intent(this, CameraActivity.class);
        intentFront.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(this).getAbsolutePath());
        intentFront.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intentFront, REQUEST_CODE_CAMERA);
    }

    private void startActBack() {
        Intent intentBack = new Intent(this, CameraActivity.class);
        intentBack.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(this).getAbsolutePath());
        intentBack.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        startActivityForResult(intentBack, REQUEST_CODE_CAMERA);
    }

    /**
     * Shared by the company licence, driving licence and new-car slots. The caller must set
     * cameraType first, because the result only says "general".
     */
    private void startCameraOfGeneral() {
        Intent intentFront = new Intent(this, CameraActivity.class);
        intentFront.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(this).getAbsolutePath());
        intentFront.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intentFront, REQUEST_CODE_CAMERA);
    }


    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_ADDRESS = 103;
    /**
     * Handles three request codes: CameraActivity document shots, SelectImgActivity album picks,
     * and system camera shots for the extra-picture grid. Cancelled results of any kind fall
     * through without changes.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                // The path is rebuilt rather than read from the result. This relies on
                // FileUtil.getSaveFile returning the same file for the application context as it
                // did for the activity when the camera was launched.
                String filePath = FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath();
                UploadImgBean bean = new UploadImgBean();
                bean.filePath = filePath;
                Bitmap bitmap = BitmapUtils.getBitmapFromFile(filePath);
                // A result with no content type cannot be routed to any slot, so the user only
                // gets a toast asking for a correct upload.
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        imgIdCardFrontBitmap.setImageBitmap(bitmap);
                        imgIdCardFrontDel.setVisibility(View.VISIBLE);
                        layoutIdCardFront.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.INVISIBLE);
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                        uploadImgBitmap(UPLOAD_TYPE_IDCARD_FRONT,bean);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        imgIdCardBackBitmap.setImageBitmap(bitmap);
                        imgIdCardBackDel.setVisibility(View.VISIBLE);
                        layoutIdCardBack.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.INVISIBLE);
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                        uploadImgBitmap(UPLOAD_TYPE_IDCARD_BACK,bean);
                    } else if (CameraActivity.CONTENT_TYPE_GENERAL.equals(contentType)) {
                        // Vehicle licence OCR runs for every general capture, whatever cameraType
                        // holds. The slot-specific branch below then only decides where the
                        // picture is shown and under which type it uploads.
                        recDrivingLicense(filePath);
                        if (cameraType == UPLOAD_TYPE_DRIVING_LICENSE_FRONT) {
                            imgDrivingLicenseFrontBitmap.setImageBitmap(bitmap);
                            imgDrivingLicenseFrontDel.setVisibility(View.VISIBLE);
                            layoutDrivingLicenseFront.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.INVISIBLE);
                            uploadImgBitmap(UPLOAD_TYPE_DRIVING_LICENSE_FRONT, bean);
                        } else if (cameraType == UPLOAD_TYPE_DRIVING_LICENSE_BACK) {
                            imgDrivingLicenseBackBitmap.setImageBitmap(bitmap);
                            imgDrivingLicenseBackDel.setVisibility(View.VISIBLE);
                            layoutDrivingLicenseBack.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.INVISIBLE);
                            uploadImgBitmap(UPLOAD_TYPE_DRIVING_LICENSE_BACK, bean);
                        } else if (cameraType == UPLOAD_TYPE_COM_LICENSE) {
                            imgComLicenseBitmap.setImageBitmap(bitmap);
                            imgComLicenseDel.setVisibility(View.VISIBLE);
                            layoutComLicense.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.INVISIBLE);
                            uploadImgBitmap(UPLOAD_TYPE_COM_LICENSE, bean);
                        } else if (cameraType == UPLOAD_TYPE_NEW_CAR_FRONT) {
                            imgNewCarFrontBitmap.setImageBitmap(bitmap);
                            imgNewCarFrontDel.setVisibility(View.VISIBLE);
                            layoutNewCarFront.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.INVISIBLE);
                            uploadImgBitmap(UPLOAD_TYPE_NEW_CAR_FRONT, bean);
                        } else if (cameraType == UPLOAD_TYPE_NEW_CAR_BACK) {
                            imgNewCarBackBitmap.setImageBitmap(bitmap);
                            imgNewCarBackDel.setVisibility(View.VISIBLE);
                            layoutNewCarBack.findViewById(R.id.layout_camera_layout_camera).setVisibility(View.INVISIBLE);
                            uploadImgBitmap(UPLOAD_TYPE_NEW_CAR_BACK, bean);
                        }
                    }
                } else {
                    ToastUtil.showShort(context, "请正确上传照片");
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT && resultCode == Activity.RESULT_OK) {
            List<String> list = (List<String>) data.getExtras().getSerializable("imgList");
            UploadImgBean bean;
            for (String path : list) {
                bean = new UploadImgBean();
                bean.filePath = path;
                imgList.add(imgList.size() - 1, bean);
                // 达到上限时移除末尾的添加按钮
                if (imgList.size() == MAX_COUNT + 1) {
                    imgList.remove(imgList.size() - 1);
                }
                uploadOtherImgBitmap(bean);
            }
            mAdapter.notifyDataSetChanged();
            showFirstImg();
        } else if (requestCode == REQUEST_ORIGINAL && resultCode == Activity.RESULT_OK) {
            UploadImgBean bean = new UploadImgBean();
            bean.filePath = imgPath;
            imgList.add(imgList.size() - 1, bean);
            if (imgList.size() == MAX_COUNT + 1) {
                imgList.remove(imgList.size() - 1);
            }
            uploadOtherImgBitmap(bean);
            mAdapter.notifyDataSetChanged();
            showFirstImg();
        }
    }

    /**
     * 识别身份证
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // 身份证识别参数设置
                final IDCardParams param = new IDCardParams();
                param.setImageFile(new File(filePath));
                param.setIdCardSide(idCardSide);
                // 设置方向检测
                param.setDetectDirection(true);

                OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                    @Override
                    public void onResult(IDCardResult result) {
                        // The dismiss can close the upload progress dialog that uploadImgBitmap
                        // opens for the same photo.
                        progressDialog.dismiss();
                        if (result != null) {
                            // The side is compared with the literal "front"; any other side string
                            // is parsed as the back of the card.
                            if (param.getIdCardSide().equals("front")) { // 识别身份证正面
                                parseIDCardFront(result);
                            } else { // 识别身份证反面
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
        });
        t.run();
    }


    /**
     * Each field defaults to an empty string when the OCR result lacks it. If any one field passes
     * cardStrIsNull, all four are written, so a result with only a name sets name and blanks
     * address, idcard and nation.
     */
    private void parseIDCardFront(IDCardResult result) {
        LogUtil.e(TAG, result.toString());
        String name = "";
        if (null != result.getName())
            name = result.getName().getWords();
        String address = "";
        if (null != result.getAddress())
            address = result.getAddress().getWords();
        String idNumber = "";
        if (null != result.getIdNumber())
            idNumber = result.getIdNumber().getWords();
        String ethnic = "";
        if (null != result.getEthnic())
            ethnic = result.getEthnic().getWords();

        if (StringUtil.cardStrIsNull(name) && StringUtil.cardStrIsNull(ethnic) && StringUtil.cardStrIsNull(address) && StringUtil.cardStrIsNull(idNumber)){
            LogUtil.e(TAG, "身份证识正面别失败");
        } else {
            carOwner.name = name;
            carOwner.address = address;
            carOwner.idcard = idNumber;
            carOwner.nation = ethnic;
        }
    }

    /**
     * Same all-or-nothing rule as the front side, applied to the issuing authority and the
     * validity start and end dates.
     */
    private void parseIDCardBack(IDCardResult result) {
        LogUtil.e(TAG, result.toString());
        String issuedBy = "";
        if (null != result.getIssueAuthority())
            issuedBy = result.getIssueAuthority().getWords();
        String startDate = "";
        if (null != result.getSignDate())
            startDate = result.getSignDate().getWords();
        String endDate = "";
        if (null != result.getExpiryDate())
            endDate = result.getExpiryDate().getWords();

        if (StringUtil.cardStrIsNull(issuedBy) && StringUtil.cardStrIsNull(startDate) && StringUtil.cardStrIsNull(endDate)) {
            LogUtil.e(TAG, "身份证识反面别失败");
        } else {
            carOwner.issued = issuedBy;
            carOwner.startDate = startDate;
            carOwner.endDate = endDate;
        }
    }


    /**
     * 行驶证
     */
    private void recDrivingLicense(final String filePath) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // 行驶证识别参数设置，并开启方向检测
                OcrRequestParams param = new OcrRequestParams();
                param.setImageFile(new File(filePath));
                param.putParam("detect_direction", true);
                OCR.getInstance().recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {

                    @Override
                    public void onResult(OcrResponseResult result) {
                        progressDialog.dismiss();
                        LogUtil.e(TAG, result.getJsonRes());
                        String strCode = "";
                        String strMoto = "";
                        String resultJson = result.getJsonRes();
                        // Only the words_result object is used. Each recognised field is itself a
                        // JSON object whose text sits under "words".
                        JSONObject tempJson = JSON.parseObject(resultJson); // 先将json字符串转换为json对象
                        JSONObject wordsResult = tempJson.getJSONObject("words_result");
                        if (wordsResult.containsKey("车辆识别代号")) {
                            strCode = JSON.parseObject(wordsResult.getString("车辆识别代号")).getString("words");
                            carInfoBean.vinCode = strCode;
                        }
                        if (wordsResult.containsKey("发动机号码")) {
                            strMoto = JSON.parseObject(wordsResult.getString("发动机号码")).getString("words");
                            carInfoBean.engineNo = strMoto;
                        }
                        // The registration date arrives as yyyyMMdd and is re-rendered by
                        // DateTimeUtil.getFormatDate. For example, "20150301" parses to 1 March
                        // 2015 before reformatting. A value that does not parse leaves registDate
                        // unchanged.
                        if (wordsResult.containsKey("注册日期")) {
                            String strDate = JSON.parseObject(wordsResult.getString("注册日期")).getString("words");
                            if (!StringUtil.isNull(strDate)){
                                SimpleDateFormat dateStyle = new SimpleDateFormat("yyyyMMdd");
                                Date date;
                                try {
                                    date = dateStyle.parse(strDate);
                                    strDate = DateTimeUtil.getFormatDate(date);
                                    carInfoBean.registDate = strDate;
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Failing to recognise both the VIN and the engine number is only logged;
                        // nothing in the UI reports it.
                        if (StringUtil.isNull(strCode) && StringUtil.isNull(strMoto)) {
                            Log.e(TAG, "未识别出相关信息");
                        }

                    }

                    @Override
                    public void onError(OCRError error) {
                        Log.e(TAG, "未识别出相关信息");
                    }
                });
            }
        });
        t.run();

    }


    /**
     * 点击事件
     */
    private OnClickEvent onClick = new OnClickEvent() {

        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_manualInsure_tv_next:
                    // When checkInfo passes, the route data, fromType, both beans and the uploaded
                    // extra-picture URLs go to ManualInsureInfoAct. This activity stays on the
                    // back stack.
                    if (checkInfo()) {
                        Intent it = new Intent(ManualInsureImageAct.this, ManualInsureInfoAct.class);
                        it.putExtra("carNo", carNo);
                        it.putExtra("prvId", prvId);
                        it.putExtra("prvName", prvName);
                        it.putExtra("areaCode", areaCode);
                        it.putExtra("areaName", areaName);
                        it.putExtra("riskList", riskList);
                        it.putExtra("efcStartDate", efcStartDate);
                        it.putExtra("bizStartDate", bizStartDate);
                        // fromType is forwarded only when it equals one of the two known
                        // constants; any other value is left out of the intent.
                        if (fromType == FROM_TYPE_MANUAL) {
                            it.putExtra("fromType", FROM_TYPE_MANUAL);
                        } else if (fromType == FROM_TYPE_NEW_CAR) {
                            it.putExtra("fromType", FROM_TYPE_NEW_CAR);
                        }
                        it.putExtra("carOwner", carOwner);
                        it.putExtra("carInfoBean", carInfoBean);
                        // Only URLs of extra pictures whose upload has already succeeded are sent.
                        // Local paths and pending uploads are skipped by getImgStringList.
                        it.putExtra("imgList", (Serializable) getImgStringList());
                        startActivity(it);
                    }
                    break;
            }
        }
    };




    /**
     * 上传图片信息
     */

    public void uploadImgBitmap(final int type, final UploadImgBean bean) {
        progressDialog.showProgress("上传中...");
        UpLoadImageUtil.uploadImgInfo(context, 2,
                BitmapUtil.getSmallBitmap(bean.filePath, 0), new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtil.showShort(context, "上传成功");
                        progressDialog.dismiss();
                        // The callback delivers the URL as an Object, so a non-String response
                        // would throw ClassCastException here.
                        String qiniuUrl = (String) response;
                        switch (type) {
                            case UPLOAD_TYPE_IDCARD_FRONT:
                                carOwner.idCardFrontUrl = qiniuUrl;
                                break;
                            case UPLOAD_TYPE_IDCARD_BACK:
                                carOwner.idCardBackUrl = qiniuUrl;
                                break;
                            case UPLOAD_TYPE_COM_LICENSE:
                                carOwner.enterpriseLicenseUrl = qiniuUrl;
                                break;
                            case UPLOAD_TYPE_DRIVING_LICENSE_FRONT:
                                carInfoBean.drivingLicenseHomeUrl = qiniuUrl;
                                break;
                            case UPLOAD_TYPE_DRIVING_LICENSE_BACK:
                                carInfoBean.drivingLicenseDeputyUrl = qiniuUrl;
                                break;
                            case UPLOAD_TYPE_NEW_CAR_FRONT:
                                carInfoBean.newCarCertificateUrl = qiniuUrl;
                                break;
                            case UPLOAD_TYPE_NEW_CAR_BACK:
                                carInfoBean.newCarBillUrl = qiniuUrl;
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        progressDialog.dismiss();
                        // Code 10000 dismisses the dialog without the failure toast. Every other
                        // code shows "upload failed".
                        if (code != 10000) {
                            ToastUtil.showShort(context, "上传失败");
                        }
                    }
                });
    }


    BottomMenuDialog menuDialog;

    /**
     * Does nothing unless UpLoadImageUtil.checkPermission passes. The menu dialog is built on the
     * first call, and later calls only show the stored instance.
     */
    public void showSelectDialog() {
        if (UpLoadImageUtil.checkPermission(this)) {
            if (menuDialog == null) {
                menuDialog = new BottomMenuDialog.Builder(context)
                        .setTitle("")
                        .addMenu("拍照", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                menuDialog.dismiss();
                                // The camera option does not open the camera itself. It requests
                                // CAMERA permission with PER_CAMERA, and PermissionUtil then calls
                                // grantPermissionSuccess or grantPersmissionFail.
                                PermissionUtil.needPermission(ManualInsureImageAct.this, PER_CAMERA, Manifest.permission.CAMERA);
                            }
                        })
                        .addMenu("从相册中选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                menuDialog.dismiss();
                                Intent intent = new Intent(context, SelectImgActivity.class);
                                // listSize is the photo count without the add-button entry. For
                                // example, three photos plus the add button sends 3.
                                intent.putExtra("listSize", imgList.size() - 1);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                            }
                        }).create();
            } else {
                menuDialog.show();
            }
        }
    }

    /**
     * 有图片时显示图片列表，否则显示添加按钮
     */
    private void showFirstImg() {
        if (imgList.size() > 1) {
            scrollView.setVisibility(View.VISIBLE);
            ivFirstAdd.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            ivFirstAdd.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 上传图片
     */
    public void uploadOtherImgBitmap(final UploadImgBean bean) {
        UpLoadImageUtil.uploadImgInfo(context, 2,
                BitmapUtil.getSmallBitmap(bean.filePath, 0), new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        bean.planState = 3;
                        bean.netUrl = (String) response;
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        if (code == 10000) {
                            bean.planState = 1;
                            // The current plan value is passed to RandomCodeUtil.getRandomNum, and
                            // the returned value replaces it.
                            bean.plan = RandomCodeUtil.getRandomNum(bean.plan);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            bean.planState = 2;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The add-button entry is the only bean given a bitmap in this class. It has no filePath or
     * netUrl, so getImgStringList never sends it.
     */
    private UploadImgBean getAddImg() {
        UploadImgBean bean = new UploadImgBean();
        bean.planState = 3;
        bean.bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_manual_insure_list_add);
        return bean;
    }


    /**
     * The confirm listener is attached once, when the dialog builder is first created. It reads
     * this field rather than a captured parameter, so each showDeleteDialog call updates the
     * position that gets deleted.
     */
    private int delPosition;
    WAlertDialog.Builder deleteDialog;

    /**
     * 删除确认对话框
     */
    public void showDeleteDialog(int deletePosition) {
        delPosition = deletePosition;
        if (deleteDialog == null) {
            deleteDialog = new WAlertDialog.Builder(context)
                    .setMessage("确定删除当前照片？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            deleteImage(delPosition);
                        }
                    });

        }
        deleteDialog.show();
    }

    /**
     * 删除图片
     */
    public void deleteImage(int deletePosition) {
        imgList.remove(imgList.get(deletePosition));
        if (imgList.get(imgList.size() - 1).bitmap == null) {
            imgList.add(getAddImg());
        }
        mAdapter.notifyDataSetChanged();
        showFirstImg();
    }




    /* 其他图片  */
    public static final int MAX_COUNT = 10;
    private final int REQUEST_CODE_SELECT = 100;
    /**
     * Holds the photos in insertion order, followed by the add-button entry while fewer than
     * MAX_COUNT photos exist. The adapter shares this same list instance.
     */
    List<UploadImgBean> imgList = new ArrayList<>();

    ManualUploadImgAdapter mAdapter;
    WAlertDialog.Builder promptDialog;


    /**
     * Passes the whole list to the preview screen, add-button entry included, together with the
     * tapped position.
     */
    public void startActPreview(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("imgList", (Serializable) imgList);
        ActivityManager.getInstance().startActivity(context, PicPreviewAct.class, bundle);
    }


    /**
     * Keeps only beans with a non-empty netUrl, in list order. For example, with photos A
     * uploaded, B failed and the add button, the result is just A's URL.
     */
    private List<String> getImgStringList(){
        List<String> list = new ArrayList<>();
        for (UploadImgBean uploadImgBean : imgList){
            if (!StringUtil.isNull(uploadImgBean.netUrl)){
                list.add(uploadImgBean.netUrl);
            }
        }
        return list;
    }



    /**
     * Runs on the main thread whenever a BackHomeBean is posted to the event bus this activity is
     * registered with, closing the screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backHome(BackHomeBean bean) {
        finish();
    }



    /* 照相请求提权  */

    String imgPath;

    /**
     * Invoked through PermissionUtil once CAMERA is granted. It picks a random .jpg path under
     * external storage and opens the system camera with that file as EXTRA_OUTPUT. The path is
     * kept in imgPath so the REQUEST_ORIGINAL branch can find the picture.
     */
    @PermissionSuccess(requestCode = PER_CAMERA)
    private void grantPermissionSuccess() {
        // 拍照保存路径
        imgPath = Environment.getExternalStorageDirectory().getPath()
                + "/" + RandomCodeUtil.getRandomString() + ".jpg";
        // 调用系统相机拍照
        Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 下面这句指定调用相机拍照后的照片存储的路径
        Uri uri = Uri.fromFile(new File(imgPath));
        intent2.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent2, REQUEST_ORIGINAL);
    }

    @PermissionFail(requestCode = PER_CAMERA)
    private void grantPersmissionFail() {
        ToastUtil.showShort(context, "未获取相机拍摄权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
