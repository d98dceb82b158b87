/*
 * Lets the user type or photograph a vehicle identification code for a plate passed in by the
 * caller, then queries the server for renewal data. Next validates the code into strVinCode and
 * calls queryRenewalInfo, which polls again every five seconds while the server reports the job in
 * progress and gives up after ten attempts; dismissing the progress dialog cancels the request and
 * any pending poll. A usable result opens RenewalConfirmActivity, an unusable one shows a dialog
 * chosen from the policy end dates, and several dialogs lead on to CarThreeActivity. A returned
 * photo is read by the OCR SDK to fill the code field.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.InsurerCompany;
import com.ixrono.app.datacenter.bean.RenewalInfoBean;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.ui.wight.ClearEditText;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.AllCapTransformationMethod;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.FileUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import java.io.File;
import java.util.Date;

//续保信息查询

public class RenewalQueryActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and used by the callbacks below for toasts, dialogs and
     * navigation.
     */
    private Context context;

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;

    @InjectView(R.id.act_renewalQuery_carNum_tv)
    TextView tvCarNum;

    @InjectView(R.id.act_renewalQuery_vinCode_et)
    ClearEditText etVinCode;    //车辆识别代号
    @InjectView(R.id.act_renewalQuery_vinCode_iv)
    ImageView ivCamera;         //拍照

    @InjectView(R.id.act_renewalQuery_recVinCode_layout)
    LinearLayout layoutRecVinCode;  //识别的车辆识别代号布局
    @InjectView(R.id.act_renewalQuery_recVinCode_tv)
    TextView tvRecVinCode;          //识别的车辆识别代号
    @InjectView(R.id.act_renewalQuery_fillVinCode_tv)
    TextView tvFillVinCode;         //填充车辆识别代号

    @InjectView(R.id.act_renewalQuery_next_tv)
    TextView tvNext;                //下一步、继续查询

    /**
     * From the intent's "carNo" extra; shown in tvCarNum, sent with every query and forwarded to
     * the quote screen.
     */
    private String carNo;           //车牌号

    /**
     * Both come from the "cityBean" and "selectCom" extras; queryRenewalInfo dereferences their
     * fields, so the caller must supply both.
     */
    private CityBean cityBean;      //城市信息对象
    private InsurerCompany selCompany;  //保险公司

    /**
     * Written only by checkInput, already upper-cased, and read by the query and by toCarThreeAct.
     */
    private String strVinCode;      //填写的车辆识别代号

    private ProgressDialog progressDialog;      //loading框

    /**
     * Ties the launch in startCamera to the matching branch in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 102;         //拍照


    /**
     * From the "vinCode" extra; when present it is offered to the user as a one-tap fill for the
     * input.
     */
    private String renewalVinCode;      //续保的车辆识别代号

    private final String TAG = RenewalQueryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_renewal_query);
        context = this;
        // getExtras() is dereferenced directly, so the activity must be started with a Bundle
        // holding these keys.
        carNo = this.getIntent().getExtras().getString("carNo");
        renewalVinCode = this.getIntent().getExtras().getString("vinCode");     //续保车辆识别代号

        cityBean = (CityBean) this.getIntent().getExtras().getSerializable("cityBean");
        selCompany = (InsurerCompany) this.getIntent().getExtras().getSerializable("selectCom");
        init(this);


    }

    @Override
    protected void init(Activity act) {
        super.init(act);
        setTopBarTitle("续保信息查询");

        this.showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        ivCamera.setOnClickListener(onClick);
        tvNext.setOnClickListener(onClick);

        progressDialog = getProgress();
        // Dismissing, whether from a callback below or by the user, cancels requests tagged
        // HTTP_QUERY_RENEWAL_NEW on the shared queue and removes a queued runnableRenewal, so
        // closing the dialog ends the whole polling chain.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                GDApplication.getRequestQueue().cancelAll(VolleyHttpUrl.HTTP_QUERY_RENEWAL_NEW);
                handler.removeCallbacks(runnableRenewal);
            }
        });

        tvCarNum.setText(carNo);        //显示车牌号

        // The transformation only changes what is displayed; the stored text may still be lower
        // case, which is why checkInput upper-cases it.
        etVinCode.setTransformationMethod(new AllCapTransformationMethod());    //设置都大写
        //续保的识别车辆代号为空，隐藏
        if (StringUtil.isNull(renewalVinCode)) {
            // The fill link gets its listener only in the else branch, so the fill case in onClick
            // runs only after StringUtil.isNull has rejected renewalVinCode.
            layoutRecVinCode.setVisibility(View.GONE);
        } else {
            UMMobClickUtil.setMobClickAgent(context, "405");     //续保有识别车辆代号
            layoutRecVinCode.setVisibility(View.VISIBLE);
            tvRecVinCode.setText(renewalVinCode);
            tvFillVinCode.setOnClickListener(onClick);
        }
    }

    //检查输入
    private boolean checkInput() {
        // Only a minimum length is enforced: "abc" becomes "ABC" and is rejected as shorter than
        // 17, while any text of 17 or more characters passes. As a side effect strVinCode always
        // holds the latest upper-cased input, even when it is rejected.
        boolean isValid = false;
        strVinCode = etVinCode.getText().toString().toUpperCase();  //识别车辆代号
        if (StringUtil.isNull(strVinCode)) {
            ToastUtil.showShort(context, "请输入车辆识别码");
        } else if (strVinCode.length() < 17) {
            ToastUtil.showShort(context, "请正确填写车辆识别代码");
        } else {
            isValid = true;
        }

        return isValid;
    }

    /////////////////////////////////////////////////////////////////////
    //查询业务
    /////////////////////////////////////////////////////////////////////
    //查询续保信息
    private void queryRenewalInfo() {
        progressDialog.showProgress("正在查询续保信息");
        // Worked example: Next resets queryCount to 0, so attempts 1 to 10 reach the server; if
        // all ten answer in progress, the eleventh call, after about fifty seconds of delays, sees
        // 11 > 10 and shows the timeout dialog instead.
        queryCount += 1;        //超时查询，超过10次，停止查询
        if(queryCount > 10){
            disProgress();      //关闭进度
            showQueryTimeOut(); //显示查询超时
            return;
        }

        // Sends the plate, the upper-cased code and the city and insurer codes and names; the
        // callback branches on the bean's type or on the error code.
        CarHttpImp.queryRenewalInfo(carNo, strVinCode, cityBean.cityCode, cityBean.cityName, selCompany.insurerCode, selCompany.shortName, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                progressDialog.dismiss();
                RenewalInfoBean bean = (RenewalInfoBean) result;
                // Only type 1 leads to the confirm screen, which receives the same city and
                // insurer plus the result bean; any other type is judged by its end dates.
                if (bean.type == 1) {     //返回成功，跳转到确认续保信息界面
                    Bundle b = new Bundle();
                    b.putSerializable("cityBean", cityBean);
                    b.putSerializable("selectCom", selCompany);
                    b.putSerializable("renewalInfo", bean);
                    ActivityManager.getInstance().startActivityForResult(context, RenewalConfirmActivity.class, b);
                } else {    //续保信息不符合规则
                    showNotRuleRenewalInfo(bean);
                }

            }

            @Override
            public void onFailure(int errCode, final String errMsg) {
                // The dialog is deliberately left open here, so the spinner stays up through the
                // five-second delay and its dismiss listener can still cancel the queued poll.
                if (errCode == 40000) { //处理中，5s后继续查询
                    handler.postDelayed(runnableRenewal, 1000 * 5);
                } else if (errCode == 40001) {  //查询续保信息失败,提示用户是否去报价
                    progressDialog.dismiss();
                    showQueryRenewalFail();
                } else {
                    progressDialog.dismiss();
                    ToastUtil.showShort(context, errMsg);
                }
            }
        });
    }

    /**
     * Shared by Next, the retry button and each poll; the first two reset it to 0, so only
     * consecutive automatic polls count toward the limit of ten.
     */
    private int queryCount = 0;
    /**
     * Posted on each in-progress reply; it just re-enters queryRenewalInfo, which increments
     * queryCount before deciding whether to send.
     */
    Runnable runnableRenewal = new Runnable() {
        @Override
        public void run() {
            queryRenewalInfo();
        }
    };

    //显示续保信息不符合规则
    private void showNotRuleRenewalInfo(RenewalInfoBean bean) {
        if (bean != null) {
            // Each check stays 0 when its end date is empty; if both dates are empty, the final
            // else shows the generic rule message.
            int efcCheck = 0;
            int bizCheck = 0;
            if (!TextUtils.isEmpty(bean.efcInsureEnd)) {
                efcCheck = DateTimeUtil.dateCompare(new Date(System.currentTimeMillis()), bean.efcInsureEnd, 90);
            }
            if (!TextUtils.isEmpty(bean.bizInsureEnd)) {
                bizCheck = DateTimeUtil.dateCompare(new Date(System.currentTimeMillis()), bean.bizInsureEnd, 90);
            }

            final RenewalInfoBean infoBean = bean;
            // efcCheck is tested before bizCheck, so when it is 1 or 2 the biz date is never
            // reported; bizCheck matters only when efcCheck is neither. Code 2 offers the quote
            // route, code 1 only reminds the user of the end date.
            if (efcCheck == 2) {
                new WAlertDialog.Builder(context)
                        .setTitleText("车辆已脱保")
                        .setMessage("车辆已脱保超过3个月，系统无法为您续保，请去报价！")
                        .setPositiveButton("去报价", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes the bean so the quote screen also receives its engine
                                // number and registration date.
                                toCarThreeAct(infoBean);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            } else if (efcCheck == 1) {
                // The date shown is the policy end date. If formatting yields an empty string, no
                // dialog appears at all.
                String date = DateTimeUtil.getTimeStr(bean.efcInsureEnd);
                if (!TextUtils.isEmpty(date)) {
                    new WAlertDialog.Builder(context)
                            .setTitleText("车辆已承保")
                            .setMessage("车辆保险止期为" + date + "，请您及时关注！")
                            .setPositiveButton("知道了", null)
                            .show();
                }
            } else if (bizCheck == 2) {
                new WAlertDialog.Builder(context)
                        .setTitleText("车辆已脱保")
                        .setMessage("车辆已脱保超过3个月，系统无法为您续保，请去报价！")
                        .setPositiveButton("去报价", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                toCarThreeAct(infoBean);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            } else if (bizCheck == 1) {
                // Same rule as the efc branch: a date that formats to empty shows nothing.
                String date = DateTimeUtil.getTimeStr(bean.bizInsureEnd);
                if (!TextUtils.isEmpty(date)) {
                    new WAlertDialog.Builder(context)
                            .setTitleText("车辆已承保")
                            .setMessage("车辆保险止期为" + date + "，请您及时关注！")
                            .setPositiveButton("知道了", null)
                            .show();
                }
            } else {
                // Reached when neither check is 1 or 2, including when both dates are empty.
                new WAlertDialog.Builder(context)
                        .setMessage("该续保信息日期不符合承保规则，无法直接续保！")
                        .setPositiveButton("知道了", null)
                        .show();
            }
        }
    }

    //显示查询续保信息失败，提示用户去报价
    private void showQueryRenewalFail() {
        // "检查一下" only reports event "402" and closes the dialog, leaving the user here to correct
        // the input; "去报价" opens the quote screen without renewal data.
        new WAlertDialog.Builder(context)
                .setMessage("无法查询到续保信息，请仔细核对车牌号和车辆识别码。如已确认，建议您可以先去报价？")
                .setPositiveButton("检查一下", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UMMobClickUtil.setMobClickAgent(context, "402");     //检查一下
                    }
                })
                .setNegativeButton("去报价", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toCarThreeAct(null);
                    }
                })
                .show();
    }

    //去车险报价收集信息界面
    private void toCarThreeAct(RenewalInfoBean renewalInfo) {
        // engineCode and registerDate are added only when renewal data is given, imgPath is null
        // unless a camera result has set filePath, and type is always 101 from this screen.
        UMMobClickUtil.setMobClickAgent(context, "403");     //去报价
        Bundle b = new Bundle();
        b.putSerializable("cityBean", cityBean);
        b.putSerializable("selectCom", selCompany);
        b.putSerializable("carNo", carNo);      //车牌号
        b.putString("vinCode", strVinCode);     //填写的识别车辆代号

        if(renewalInfo != null){    //如果有续保信息，带上发动机号和注册日期
            // renewalInfo.carInfo is dereferenced, so any bean passed here must carry carInfo.
            b.putString("engineCode", renewalInfo.carInfo.engineNo);
            b.putString("registerDate", renewalInfo.carInfo.registDate);
        }
        b.putString("imgPath", filePath);   //拍照图片路径
        b.putInt("type", 101);
        ActivityManager.getInstance().startActivity(context, CarThreeActivity.class, b);
    }

    //显示查询超时
    private void showQueryTimeOut(){
        // Retry resets queryCount so a fresh run of ten attempts starts; Cancel just closes the
        // dialog.
        new WAlertDialog.Builder(context)
                .setMessage("查询超时，请重试")
                .setNegativeButton("取消", null)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        queryCount = 0;
                        queryRenewalInfo();
                    }
                })
                .show();
    }

    //点击事件
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:   //退出续保流程
                    UMMobClickUtil.setMobClickAgent(context, "404");     //退出续保流程
                    finish();
                    break;

                case R.id.act_renewalQuery_vinCode_iv:      //拍照识别车辆识别代码
                    UMMobClickUtil.setMobClickAgent(context, "400");     //点击拍照
                    startCamera();
                    break;

                case R.id.act_renewalQuery_fillVinCode_tv:      //填充识别车辆代码
                    // renewalVinCode is non-empty here because this view only gets the listener
                    // when it is set; the cursor is moved after the inserted text.
                    etVinCode.setText(renewalVinCode);
                    etVinCode.setSelection(renewalVinCode.length());
                    break;

                case R.id.act_renewalQuery_next_tv:     //下一步，继续查询
                    // Invalid input only shows a toast; valid input resets the counter before
                    // starting a new query chain.
                    if (checkInput()) {
                        UMMobClickUtil.setMobClickAgent(context, "401");     //继续查询
                        queryCount = 0;
                        queryRenewalInfo();
                    }
                    break;
            }
        }
    };
    /////////////////////////////////////////////////////////////////////
    //车辆拍照
    /////////////////////////////////////////////////////////////////////
    String filePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 判断是否是拍摄照片的回调
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                // Recomputed from FileUtil.getSaveFile with the application context and kept for
                // toCarThreeAct's imgPath.
                filePath = FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath();
                // An empty content type is treated as a bad upload; recognition runs only for the
                // general type that startCamera requested.
                if (!TextUtils.isEmpty(contentType)) {
                    progressDialog.showProgress("识别中...");

                    if (CameraActivity.CONTENT_TYPE_GENERAL.equals(contentType)) {
                        recPhotoNew(filePath);
                    }
                } else {
                    ToastUtil.showShort(context, "请正确上传行驶证");
                }
            }
        }
    }

    /*************************************
     * 调用相机
     **************************************/
    private void startCamera() {
        // Passes the save path as the output file and asks for the general content type, which
        // onActivityResult checks when the photo comes back.
        Intent intentFront = new Intent(context, CameraActivity.class);
        intentFront.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(context).getAbsolutePath());
        intentFront.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intentFront, REQUEST_CODE_CAMERA);
    }

    //拍照识别行驶证中的车辆识别代号
    private void recPhotoNew(final String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        // Asks the OCR service to detect the image's orientation before reading it.
        param.putParam("detect_direction", true);       //自动识别方向
        OCR.getInstance().recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                progressDialog.dismiss();
                LogUtil.e(TAG, result.getJsonRes());

                String strCode = "";
                String resultJson = result.getJsonRes();
                // Reads words_result and, if it holds the vehicle identification code key, that
                // entry's "words" text; otherwise strCode stays empty and the user gets the same
                // toast as on an error.
                JSONObject wordObj = JSON.parseObject(resultJson).getJSONObject("words_result");
                if (wordObj.containsKey("车辆识别代号")) {      //查询车辆识别代码
                    JSONObject vincodeObj = JSON.parseObject(wordObj.getString("车辆识别代号"));
                    strCode = vincodeObj.getString("words");
                }

                if (StringUtil.isNull(strCode)) {  //没有识别出车辆识别代号
                    ToastUtil.showShort(context, "未识别出相关信息");
                } else {
                    // Only fills the field; the user still has to press Next to validate the code
                    // and start a query.
                    etVinCode.setText(strCode);
                    etVinCode.setSelection(strCode.length());
                }
            }

            @Override
            public void onError(OCRError error) {
                progressDialog.dismiss();
                ToastUtil.showShort(context, "未识别出相关信息");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports event "221" each time the screen resumes, not only when it is first created.
        UMMobClickUtil.setMobClickAgent(context, "221");
    }
}
