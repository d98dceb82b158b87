/*
 * Shows a vehicle's details for the chosen insurer, lets the user correct the fields that
 * insurer's config asks for, and sends the validated CarInfoBean on to the next step. onCreate
 * reads everything from the Intent extras, init routes all taps to one shared click handler, and
 * initInfo fills the rows, hiding each row whose config flag is not 1 and recording starting
 * values for later comparison. On the next button checkInput writes the visible rows back into
 * carInfoBean. fromType then decides whether the bean is returned to the caller, compared with the
 * starting values in showPromptDialog, or passed to InsureConfigurationActivity. Replies from the
 * car-details, brand-search, renewal and insurance-config screens arrive in onActivityResult,
 * while a countdown timer and an EventBus event drive the renewal button.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CarUsed;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.EnergyTypeBean;
import com.ixrono.app.datacenter.bean.InsurerCompany;
import com.ixrono.app.datacenter.bean.RenewalInfoBean;
import com.ixrono.app.datacenter.bean.UpInsuranceInfo;
import com.ixrono.app.datacenter.bean.VehicleBean;
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.XuBaoEventBus;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.ui.wight.BottomSingleDialog;
import com.ixrono.app.ui.wight.ClearEditText;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.ui.wight.ServiceCarDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.timer.MyCountDownTimer;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 确认车辆信息页
 */
public class ConfirmCarInfoActivity extends BaseActivity {

    private final String TAG = "ConfirmCarInfoActivity";
    private Context context;
    // 下单流程
    public static final int FROM_CAR_THREE = 30001;
    /**
     * With this fromType the next button returns carInfo to the caller under result code 20000
     * instead of opening another screen.
     */
    public static final int FROM_INSURER_CONFIG = 30002;
    // 续保流程
    public static final int FROM_RENEWAL = 30003;
    // 重新报价流程
    public static final int FROM_REQUOTE = 30004;
    /**
     * 来源页面类型
     */
    private int fromType;
    /**
     * Request code used when the error link opens CarThreeActivity; onActivityResult checks it
     * before looking at result codes 2 and 1.
     */
    public static final int REQUEST_CODE_CAR_THREE = 1;
    /**
     * infoCode and renewalCode are only carried through to InsureConfigurationActivity, and both
     * are replaced when CarThreeActivity returns result 2.
     */
    private String infoCode;
    private String renewalCode;
    /**
     * info may be null on entry. When present, its carInfo becomes carInfoBean, and its riskInfo
     * and personInfo are forwarded by startInsureConfigAct.
     */
    private UpInsuranceInfo info;
    /**
     * The one bean this screen edits in place: checkInput writes the rows into it, and the
     * outgoing paths send it on, so a value set here reaches the next screen.
     */
    private CarInfoBean carInfoBean;
    private CityBean cityBean;
    /**
     * Selected insurer. Its config flags decide which rows show, and its lists back the pickers.
     * It must be present, because initInfo and the click handler read it without a null check.
     */
    private InsurerCompany selectCom;
    /**
     * selectInsureJson, bizDate and efcDate are stored and forwarded as plain strings, and all
     * three are replaced when a result with code 20000 comes back.
     */
    private String selectInsureJson;
    private String bizDate;
    private String efcDate;
    // 行驶证正面照(带地址)
    private String drivingImg;
    ProgressDialog progressDialog;
    @InjectView(R.id.common_control_right_iv)
    ImageView imgRight; // 导航栏右侧图片
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft; // 导航栏左侧图片
    @InjectView(R.id.act_confirm_error)
    TextView tvError; // 信息错误
    @InjectView(R.id.act_confirm_carNumber)
    TextView tvCarNumber; // 车牌号码
    @InjectView(R.id.act_confirm_vinCode)
    TextView tvVinCode; // 车辆识别码
    @InjectView(R.id.act_confirm_engineNo)
    TextView tvEngineNo; // 发动机号
    @InjectView(R.id.act_confirm_name_et)
    ClearEditText etOwnerName; // 车辆所有人姓名
    @InjectView(R.id.act_confirm_carUse_rl)
    RelativeLayout rlCarUse; // 车辆使用性质rl
    @InjectView(R.id.act_confirm_carUse_tv)
    TextView tvCarUse;
    @InjectView(R.id.act_confirm_ownerUse_rl)
    RelativeLayout rlOwnerUse; // 车主性质rl
    @InjectView(R.id.act_confirm_ownerUse_tv)
    TextView tvOwnerUse;
    @InjectView(R.id.act_confirm_energyType_rl)
    RelativeLayout rlEnergyType; // 能源类型rl
    @InjectView(R.id.act_confirm_energyType_tv)
    TextView tvEnergyType;
    @InjectView(R.id.act_confirm_brand_rl)
    RelativeLayout rlBrand; // 品牌型号rl
    @InjectView(R.id.act_confirm_brand_tv)
    TextView tvBrand;
    @InjectView(R.id.act_confirm_registerDate_rl)
    RelativeLayout rlRegisterDate; // 初登日期rl
    @InjectView(R.id.act_confirm_registerDate_tv)
    TextView tvRegisterDate;
    @InjectView(R.id.act_confirm_seat_rl)
    RelativeLayout rlSeat; // 核定载客
    @InjectView(R.id.act_confirm_seat)
    TextView tvSeat;
    @InjectView(R.id.act_confirm_transfer_rl)
    RelativeLayout rlTransfer; // 是否过户
    @InjectView(R.id.act_confirm_iv_transfer)
    ImageView ivIsTransfer;
    @InjectView(R.id.act_confirm_transferTime_rl)
    RelativeLayout rlTransferDate; // 过户日期
    @InjectView(R.id.act_confirm_tv_transferTime)
    TextView tvTransferDate;
    @InjectView(R.id.act_confirm_next)
    Button btnNext; // 下一步
    @InjectView(R.id.act_confirm_renewalState_tv)
    TextView tvRenewalState;
    /**
     * Picker names for the use-property row. curCarUsed indexes both this list and
     * selectCom.config.usePropertiesList; the two stay aligned because the list is built from that
     * config in order.
     */
    private List<String> carUseList = new ArrayList<String>();
    private int curCarUsed;
    private List<String> ownerUseList = new ArrayList<String>();
    private int curOwnerUsed;
    /**
     * Built from the desc of each config energy type, in config order, so curEnergyType is also a
     * valid index into selectCom.config.energyTypeList.
     */
    private List<String> energyTypeList = new ArrayList<String>();
    private int curEnergyType = 0;

    /**
     * Created lazily by getTimer and kept for the activity's life, so xuBaoInfo cancels the same
     * instance that checkRenewalInfoState started.
     */
    private MyCountDownTimer mTimer;
    /**
     * Set when the timer starts and cleared only when its callback receives an empty time.
     * xuBaoInfo acts only while it is set.
     */
    private boolean timerRunning;// 定时器是否正在运行

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_confirm_info);
        context = this;
        // getExtras() must be non-null, since every value is read from it. selectCom and cityBean
        // are later dereferenced without checks.
        selectCom = (InsurerCompany) getIntent().getExtras().getSerializable(
                "selectCom");
        infoCode = getIntent().getExtras().getString("infoCode");

        // bizDate, efcDate and the selection JSON are only stored and forwarded here; nothing in
        // this class parses them.
        bizDate = getIntent().getExtras().getString("bizDate");
        efcDate = getIntent().getExtras().getString("efcDate");
        selectInsureJson = getIntent().getExtras().getString("selectJson");
        renewalCode = getIntent().getExtras().getString("renewalCode");
        cityBean = (CityBean) getIntent().getExtras().getSerializable(
                "cityBean");
        // When info is absent, carInfoBean stays null and initInfo leaves every row as the layout
        // defines it.
        info = (UpInsuranceInfo) getIntent().getExtras().get("info");// 此值在选择车辆时可能为空
        if (info != null) {
            carInfoBean = info.carInfo;// 此值在选择车辆时可能为空
        }

        // getInt gives 0 when fromType is missing. That matches no FROM_ constant, so the default
        // paths apply: a renewal check on load, the car-details screen from the error link, and
        // insurance config on next.
        fromType = getIntent().getExtras().getInt("fromType");
        drivingImg = getIntent().getExtras().getString("drivingImg");
        // init must run after all the extras above are read, because initInfo uses fromType,
        // selectCom and carInfoBean.
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle(R.string.car_confirm_info);
        showTopBarLeftImg(imgLeft);
        showTopBarRightImg(imgRight, R.mipmap.icon_service);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgRight.setOnClickListener(onClick);
        imgLeft.setOnClickListener(onClick);
        tvError.setOnClickListener(onClick);
        btnNext.setOnClickListener(onClick);
        // tvRenewalState shares the handler in every flow. Whether a tap means a renewal lookup or
        // cancel is decided at click time from fromType.
        tvRenewalState.setOnClickListener(onClick);

        rlOwnerUse.setOnClickListener(onClick);
        rlEnergyType.setOnClickListener(onClick);
        rlCarUse.setOnClickListener(onClick);
        rlBrand.setOnClickListener(onClick);
        rlRegisterDate.setOnClickListener(onClick);
        ivIsTransfer.setOnClickListener(onClick);
        rlTransferDate.setOnClickListener(onClick);
        progressDialog = getProgress();
        // Passing false keeps the VIN and engine number masked, unless fromType is FROM_CAR_THREE.
        initInfo(false);
    }

    /**
     * Fills every row from carInfoBean. isResetDate is true only after CarThreeActivity returns
     * new data, and then the VIN and engine number are shown in full. Each optional row shows only
     * when its selectCom.config flag equals 1. The renewal* fields capture starting values that
     * showPromptDialog later compares against.
     */
    private void initInfo(boolean isResetDate) {
        if (carInfoBean != null) {
            tvCarNumber.setText(StringUtil.getSpannableStr(context, "车牌号码：",
                    carInfoBean.carNo, "", R.color.color_333333));

            // Full values are shown when the user has just entered them on the car-details screen;
            // otherwise StringUtil's encrypt helpers produce the displayed form.
            if (isResetDate || fromType == FROM_CAR_THREE) {
                tvVinCode.setText(StringUtil.getSpannableStr(context, "车辆识别码：",
                        carInfoBean.vinCode, "", R.color.color_333333));
                tvEngineNo.setText(StringUtil.getSpannableStr(context, "发动机号：",
                        carInfoBean.engineNo, "", R.color.color_333333));
            } else {
                tvVinCode.setText(StringUtil.getSpannableStr(context, "车辆识别码：",
                        StringUtil.getEncryptVinCode(carInfoBean.vinCode), "",
                        R.color.color_333333));
                tvEngineNo.setText(StringUtil.getSpannableStr(context, "发动机号：",
                        StringUtil.getEncryptEngineNo(carInfoBean.engineNo), "",
                        R.color.color_333333));
            }
            // 车主姓名
            renewalInfoOwnerName = carInfoBean.ownerName;
            // A null or empty owner name shows as an empty field, which checkInput will reject
            // until the user types one.
            etOwnerName.setText(StringUtil.isNull(renewalInfoOwnerName) ? ""
                    : renewalInfoOwnerName);
            etOwnerName.setClearDrawableVisible(false);
            // 车主性质
            if (selectCom.config.inputCarOwnerType == 1) {
                rlOwnerUse.setVisibility(View.VISIBLE);
                // The owner-type list, and with it renewalOwnerTypeValue, is built only when this
                // row is shown.
                initOwnerUseList();
            } else {
                rlOwnerUse.setVisibility(View.GONE);
            }
            // 能源类型
            if (selectCom.config.inputEnergyType == 1) {
                rlEnergyType.setVisibility(View.VISIBLE);
                initEnergyTypeList();
            } else {
                rlEnergyType.setVisibility(View.GONE);
            }
            // 使用性质
            if (selectCom.config.inputUseProperty == 1) {
                rlCarUse.setVisibility(View.VISIBLE);
                initCarUseList();
            } else {
                rlCarUse.setVisibility(View.GONE);
            }
            // 品牌型号
            if (selectCom.config.inputVehicle == 1) {
                rlBrand.setVisibility(View.VISIBLE);
                // The brand comes first from vehicleName, then from carVehical.vehicleName. In the
                // second case the name is also copied into vehicleName, so searchBrand and
                // checkInput see it. With neither, the row stays empty for the user to pick.
                if(!TextUtils.isEmpty(carInfoBean.vehicleName)){
                    tvBrand.setText(String.valueOf(carInfoBean.vehicleName));
                }else if(carInfoBean.carVehical!=null&&!TextUtils.isEmpty(carInfoBean.carVehical.vehicleName)){
                    carInfoBean.vehicleName=carInfoBean.carVehical.vehicleName;
                    tvBrand.setText(String.valueOf(carInfoBean.vehicleName));
                }else{
                    tvBrand.setText("");
                }
            } else {
                rlBrand.setVisibility(View.GONE);
            }
            // 初登日期
            renewalRegisterDate = carInfoBean.registDate;
            if (selectCom.config.inputRegist == 1) {
                rlRegisterDate.setVisibility(View.VISIBLE);
                tvRegisterDate.setText(carInfoBean.registDate);
            } else {
                rlRegisterDate.setVisibility(View.GONE);
            }
            // 核定载客
            renewalSeat = carInfoBean.seat;
            if (selectCom.config.inputSeat == 1) {
                rlSeat.setVisibility(View.VISIBLE);

                // The seat count falls back the same way: a bean count above 0 wins, otherwise
                // carVehical's count is copied in. renewalSeat was captured before this copy, so a
                // seat filled from carVehical counts as a change in showPromptDialog.
                if (carInfoBean.seat > 0) {
                    tvSeat.setText(String.valueOf(carInfoBean.seat));
                }else if(carInfoBean.carVehical!=null&&carInfoBean.carVehical.seat>0){
                    carInfoBean.seat=carInfoBean.carVehical.seat;
                    tvSeat.setText(String.valueOf(carInfoBean.seat));
                }else{
                    tvSeat.setText("");
                }
            } else {
                rlSeat.setVisibility(View.GONE);
            }
            // 是否过户 / 过户日期
            if (selectCom.config.inputTransfer == 1) {
                rlTransfer.setVisibility(View.VISIBLE);
                // Transfer always starts unselected with its date row hidden. The toggle in
                // onClick keeps the two in step, and checkInput treats a hidden date row as no
                // transfer.
                ivIsTransfer.setSelected(false);
                rlTransferDate.setVisibility(View.GONE);
            } else {
                rlTransfer.setVisibility(View.GONE);
                rlTransferDate.setVisibility(View.GONE);
            }

            if (carInfoBean.carVehical != null) {
                renewalVehicleId = carInfoBean.carVehical.vehicleId;
            }
            // In the renewal and requote flows the buttons become save and cancel, the renewal
            // lookup is skipped, and the vehicle id and energy type shown now are stored for
            // comparison.
            if (fromType == FROM_RENEWAL || fromType == FROM_REQUOTE) {
                btnNext.setText("保存");
                tvRenewalState.setEnabled(true);
                tvRenewalState.setText("取消");
                // 能源类型
                // 电单车使用新能源类型
                if (carInfoBean.carVehical != null) {
                    // A vehicle name containing the key_power_electric string switches the energy
                    // type to the config entry with code 2. This happens before renewalEnergyType
                    // is read, so that choice counts as the starting value.
                    if (carInfoBean.carVehical.vehicleName != null
                            && carInfoBean.carVehical.vehicleName
                            .contains(getString(R.string.key_power_electric))) {
                        setEnergyType();
                    }
                    renewalVehicleId = carInfoBean.carVehical.vehicleId;// 品牌型号
                }
                renewalEnergyType = tvEnergyType.getText().toString();// 能源类型

            } else {
                // Outside renewal and requote, the renewal button is prepared instead.
                checkRenewalInfoState();
            }
        }
    }

    /** 从续保页返回时，复用续保信息中的车辆基础信息 */
    private void resetCarInfo() {
        // Runs when the renewal page returns result 1000. Without a stored renewal record or its
        // carInfo, nothing changes and no toast appears.
        if(GDApplication.renewalInfo==null||GDApplication.renewalInfo.carInfo==null){
            return;
        }
        ToastUtil.showShort(context, "续保信息已复用");
        CarInfoBean copyInfo = GDApplication.renewalInfo.carInfo;
        if (copyInfo != null) {
            // vinCode engineNo 续保未返回内容时跳过
            if (!TextUtils.isEmpty(copyInfo.vinCode)) {
                carInfoBean.vinCode = copyInfo.vinCode;
            }
            if (!TextUtils.isEmpty(copyInfo.engineNo)) {
                carInfoBean.engineNo = copyInfo.engineNo;
            }
            tvVinCode.setText(StringUtil.getSpannableStr(context, "车辆识别码：",
                    carInfoBean.vinCode, "", R.color.color_333333));
            tvEngineNo
                    .setText(StringUtil.getSpannableStr(context, "发动机号：",
                            carInfoBean.engineNo, "", R.color.color_333333));
            // 车主性质
            for (int i = 0; i < selectCom.config.carOwnerTypeList.size(); i++) {
                CarUsed ownerUse = selectCom.config.carOwnerTypeList.get(i);
                if (ownerUse.name.equals(copyInfo.carownerTypeValue)) {
                    curOwnerUsed = i;
                    tvOwnerUse.setText(ownerUse.name);
                }
            }
            // 车辆使用性质
            for (int i = 0; i < selectCom.config.usePropertiesList.size(); i++) {
                CarUsed carUse = selectCom.config.usePropertiesList.get(i);
                if (carUse.name.equals(copyInfo.carUsePropertyName)) {
                    curCarUsed = i;
                    tvCarUse.setText(carUse.name);
                }
            }
            // customerInfo is read without a null check, so the stored renewal record must carry
            // it.
            if (!StringUtil
                    .isNull(GDApplication.renewalInfo.customerInfo.ownerName)) {
                etOwnerName
                        .setText(GDApplication.renewalInfo.customerInfo.ownerName);
            }
            // 核定载客
            tvSeat.setText(String.valueOf(copyInfo.seat));
            // Seat and register date go into the text views only; carInfoBean picks them up when
            // checkInput reads the rows back.
            tvRegisterDate.setText(copyInfo.registDate);
            // 续保人信息跟当前保险信息不相同不复用 品牌型号 能源类型
            if (selectCom.insurerCode
                    .equals(GDApplication.renewalInfo.prvId)) {
                // Only when the renewal record belongs to the selected insurer, with prvId equal
                // to insurerCode, are the vehicle and energy type reused.
                if (copyInfo.carVehical != null) {
                    carInfoBean.carVehical = copyInfo.carVehical;
                }
                if (carInfoBean.carVehical != null
                        && !TextUtils.isEmpty(carInfoBean.carVehical.vehicleName)) {
                    tvBrand.setText(carInfoBean.carVehical.vehicleName);
                }
                // This electric check looks for literal text in brandName. initInfo and
                // onActivityResult instead test vehicleName against the key_power_electric
                // resource.
                if (!StringUtil
                        .isNull(copyInfo.brandName) && copyInfo.brandName.contains("纯电动")) {
                    setEnergyType();
                }
            }
        }
    }

    /**
     * Decides the renewal button. It is hidden when the loaded config has renewalKey other than 1.
     * Otherwise, including when no config is loaded, it is shown and either enabled at once when
     * info.hasRenewal is 1 or left to the countdown. info must be non-null here.
     */
    private void checkRenewalInfoState() {
        // 未获取到配置时显示续保按钮
        if (GDApplication.configBean == null) {
            tvRenewalState.setVisibility(View.VISIBLE);
            if (info.hasRenewal == 1) {
                setXBBtnState(true);
            } else {
                getTimer().start();
                timerRunning = true;
            }
        } else {
            if (GDApplication.configBean.renewalKey != 1) {
                tvRenewalState.setVisibility(View.GONE);
            } else {
                tvRenewalState.setVisibility(View.VISIBLE);
                if (info.hasRenewal == 1) {
                    setXBBtnState(true);
                } else {
                    getTimer().start();
                    timerRunning = true;
                }
            }
        }
    }

    /**
     * Builds the timer once: 30 seconds, ticking every second. Its callback gets the time as a
     * string, and an empty value marks the end, which disables the button with its failure text.
     */
    private MyCountDownTimer getTimer(){
        if (mTimer == null) {
            mTimer = new MyCountDownTimer(30 * 1000L,
                    1000L,
                    new MyCountDownTimer.TimerCallback() {

                        @Override
                        public void back(String time) {
                            if (StringUtil.isNull(time)) {
                                timerRunning = false;
                                setXBBtnState(false);
                            } else {
                                LogUtil.e(TAG, "timer:" + time);
                                // The label shows a progress value derived from the reported time.
                                // A value of 27 gives 30 - 27 = 3, shown as 30%; a value of 21
                                // shows 90%; anything up to 20 shows 99.99%, until the end or a
                                // renewal event.
                                if (Integer.parseInt(time) <= 20) {
                                    tvRenewalState.setText("查看续保信息99.99%");
                                } else if (Integer.parseInt(time) > 20) {
                                    int pro = 30 - Integer.parseInt(time);
                                    tvRenewalState.setText("查看续保信息" + pro * 10
                                            + "%");
                                }
                            }
                        }
                    });
        }
        return mTimer;
    }

    /**
     * Sets the final state of the renewal button. true enables it with the view-renewal text, so a
     * tap runs queryRenewalInfo; false disables it with the cannot-fetch text.
     */
    private void setXBBtnState(boolean hasRenewal) {
        if (hasRenewal) {
            tvRenewalState.setText("查看续保信息");
            tvRenewalState.setEnabled(true);
        } else {
            tvRenewalState.setText("无法获取续保信息");
            tvRenewalState.setEnabled(false);
        }
    }

    /**
     * Rebuilds the picker names from usePropertiesList and selects the entry whose id equals
     * carUsePropertyId, defaulting to the first. The chosen name is also stored as
     * renewalCarTypeValue for showPromptDialog.
     */
    private void initCarUseList() {
        carUseList.clear();
        curCarUsed = 0;
        for (int i = 0; i < selectCom.config.usePropertiesList.size(); i++) {
            CarUsed carUsedTemp = selectCom.config.usePropertiesList.get(i);
            carUseList.add(carUsedTemp.name);
            if (carUsedTemp.id == carInfoBean.carUsePropertyId) {
                curCarUsed = i;
            }
        }
        renewalCarTypeValue = carUseList.get(curCarUsed);
        tvCarUse.setText(renewalCarTypeValue);
    }

    /**
     * Same scheme as initCarUseList, for carOwnerTypeList matched against carOwnerType; the chosen
     * name becomes renewalOwnerTypeValue.
     */
    private void initOwnerUseList() {
        ownerUseList.clear();
        curOwnerUsed = 0;
        for (int i = 0; i < selectCom.config.carOwnerTypeList.size(); i++) {
            CarUsed carUsedTemp = selectCom.config.carOwnerTypeList.get(i);
            ownerUseList.add(carUsedTemp.name);
            if (carUsedTemp.id == carInfoBean.carOwnerType) {
                curOwnerUsed = i;
            }
        }
        renewalOwnerTypeValue = ownerUseList.get(curOwnerUsed);
        tvOwnerUse.setText(renewalOwnerTypeValue);
    }

    /**
     * The starting energy type depends only on plate length. A 7-character carNo picks entry 0,
     * and any other length, such as 8, picks entry 1, so the config list needs at least two
     * entries.
     */
    private void initEnergyTypeList() {
        energyTypeList.clear();
        curEnergyType = 0;
        for (EnergyTypeBean energyTypeBean : selectCom.config.energyTypeList) {
            energyTypeList.add(energyTypeBean.desc);
        }
        if (carInfoBean.carNo.length() == 7) {
            tvEnergyType.setText(energyTypeList.get(0));
            curEnergyType = 0;
        } else {
            tvEnergyType.setText(energyTypeList.get(1));
            curEnergyType = 1;
        }
    }


    /**
     * Starting values captured in initInfo and compared in showPromptDialog. renewalVehicleId and
     * renewalEnergyType are set only in some branches of initInfo.
     */
    private String renewalInfoOwnerName;// 车主姓名
    private String renewalOwnerTypeValue;// 车主属性
    private String renewalCarTypeValue;// 车辆使用性质
    private int renewalSeat;// 核定载客人数
    private String renewalRegisterDate;// 初登日期
    private String renewalVehicleId;// 品牌型号
    private String renewalEnergyType;// 能源类型

    /**
     * Runs on save in the renewal and requote flows, after checkInput has copied the rows into
     * carInfoBean. The first test covers owner type, use property, vehicle id, energy type (only
     * if its row shows) and an absent transfer date, and decides whether the change is minor. The
     * second covers seat, register date and owner name, and decides whether anything changed at
     * all.
     */
    private void showPromptDialog() {
        LogUtil.e(
                TAG,
                renewalInfoOwnerName + renewalOwnerTypeValue
                        + renewalCarTypeValue + renewalSeat + renewalRegisterDate
                        + renewalVehicleId + renewalEnergyType);
        LogUtil.e(
                TAG,
                carInfoBean.ownerName + carInfoBean.carOwnerUse
                        + carInfoBean.carTypeUse + carInfoBean.seat
                        + carInfoBean.registDate + carInfoBean.carVehical.vehicleId
                        + selectCom.config.energyTypeList.get(curEnergyType).desc);
        // Owner type and use property are compared by display name, against carOwnerUse and
        // carTypeUse, which checkInput filled from the config lists.
        if (carInfoBean.carOwnerUse.equals(renewalOwnerTypeValue)
                && carInfoBean.carTypeUse.equals(renewalCarTypeValue)
                && carInfoBean.carVehical.vehicleId.equals(renewalVehicleId)
                && (rlEnergyType.getVisibility() != View.VISIBLE
                || renewalEnergyType.equals(selectCom.config.energyTypeList
                .get(curEnergyType).desc)) && rlTransferDate.getVisibility() != View.VISIBLE) {

            // Only minor fields may differ here. Nothing changed means the screen just closes. In
            // renewal, the three values go back with RESULT_OK; the class named in the Intent does
            // not affect delivery, since setResult always returns to the caller.
            if (renewalSeat == carInfoBean.seat
                    && carInfoBean.registDate.equals(renewalRegisterDate)
                    && carInfoBean.ownerName.equals(renewalInfoOwnerName)) {
                // 信息未修改，直接返回
                finish();
            } else {
                if (fromType == FROM_RENEWAL) {
                    Intent intentRenewal = new Intent(context,
                            RenewalConfirmActivity.class);
                    intentRenewal.putExtra("carSeat", carInfoBean.seat);
                    intentRenewal.putExtra("registerDate",
                            carInfoBean.registDate);
                    intentRenewal
                            .putExtra("ownerName", carInfoBean.ownerName);
                    setResult(RESULT_OK, intentRenewal);
                    finish();
                } else {
                    setRequoteResult();
                }
            }
        } else {
            // A core field changed. In renewal, confirming the dialog restarts quotation through
            // startInsureConfigAct; in requote, the bean is simply returned.
            if (fromType == FROM_RENEWAL) {
                new WAlertDialog.Builder(context)
                        .setCanceledOnTouchOutside(false)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        UMMobClickUtil
                                                .setMobClickAgent(
                                                        context,
                                                        "423");
                                        startInsureConfigAct();
                                    }
                                })
                        .setMessage("修改车辆信息将不能续保，需要重新去报价。").show();
            } else {
                setRequoteResult();
            }
        }

    }

    /* 返回重报，不走续保拉接口 */
    private void setRequoteResult() {
        // Returns the edited bean under the carInfo key with RESULT_OK and closes. As with every
        // result Intent, the RequoteActivity class named here does not steer delivery.
        Intent intentRenewal = new Intent(context,
                RequoteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("carInfo", carInfoBean);
        intentRenewal.putExtras(bundle);
        setResult(RESULT_OK, intentRenewal);
        finish();
    }

    private void startInsureConfigAct() {
        // Packs everything InsureConfigurationActivity reads. energyType is added only while its
        // row is visible, so the receiver must treat it as optional.
        Bundle bundleNext = new Bundle();
        bundleNext.putInt("fromType", 100);
        bundleNext.putSerializable("carInfoBean", carInfoBean);
        if (rlEnergyType.getVisibility() == View.VISIBLE) {
            bundleNext.putInt("energyType", selectCom.config.energyTypeList
                    .get(curEnergyType).code);
        }
        bundleNext.putString("selectComCode", selectCom.insurerCode);
        bundleNext.putString("selectComName", selectCom.shortName);
        bundleNext.putString("infoCode", infoCode);
        bundleNext.putString("renewalCode", renewalCode);
        bundleNext.putString("cityCode", cityBean.cityCode);
        bundleNext.putString("cityName", cityBean.cityName);
        bundleNext.putString("selectJson", selectInsureJson);
        if (info != null) {
            // 险种数据
            if (info.riskInfo != null && info.riskInfo.riskList != null) {
                bundleNext.putSerializable("CAR_RISK_INFO",
                        info.riskInfo);
            }
            // 人员信息
            bundleNext.putSerializable("CAR_INFO_RELATIONS",
                    info.personInfo);
        }

        bundleNext.putString("bizDate", bizDate);
        bundleNext.putString("efcDate", efcDate);
        bundleNext.putString("drivingImg", drivingImg);
        // Started for a result, so a return with code 20000 can refresh the selection JSON and
        // dates in onActivityResult.
        ActivityManager.getInstance().startActivityForResult(context,
                InsureConfigurationActivity.class, bundleNext);
    }

    /**
     * Looks up the renewal record for this plate, city and insurer, passing an empty second
     * argument. On success, RenewalInfoActivity opens with whatever came back; on failure, the
     * code and message go to checkAgentBlocking. Both callbacks dismiss the progress dialog first.
     */
    private void queryRenewalInfo() {
        showProgress("");
        CarHttpImp.queryRenewalInfo(carInfoBean.carNo, "", cityBean.cityCode,
                cityBean.cityName, selectCom.insurerCode, selectCom.shortName,
                new HttpResultCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        disProgress();
                        RenewalInfoBean renewalInfo = (RenewalInfoBean) response;
                        // 不论续保信息返回什么数据，都进入续保信息页判断
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("carInfo", carInfoBean);
                        bundle.putSerializable("cityBean", cityBean);
                        bundle.putSerializable("selectCom", selectCom);
                        bundle.putSerializable("renewalInfo", renewalInfo);
                        ActivityManager.getInstance().startActivityForResult(
                                context, RenewalInfoActivity.class,
                                bundle);
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        disProgress();
                        ActivityManager.getInstance().checkAgentBlocking(
                                context, false, code, errMsg);
                    }
                });
    }

    /**
     * Searches vehicles by VIN, vehicle name, plate and register date. A failed search still opens
     * the search page, only without a preloaded list.
     */
    private void searchBrand() {
        showProgress("");
        CarHttpImp.carBrandSearchByVinNo(carInfoBean.vinCode,
                carInfoBean.vehicleName, carInfoBean.carNo,
                carInfoBean.registDate, selectCom.insurerCode, cityBean.cityCode,
                new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        disProgress();
                        List<VehicleBean> dataResult = (List<VehicleBean>) response;
                        startBrandSearch(dataResult);
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        disProgress();
                        startBrandSearch(null);
                    }
                });
    }

    /** 跳转品牌型号查询页 */
    private void startBrandSearch(List<VehicleBean> dataResult) {
        // The page is started for a result. Its choice returns under result code 100100 with a
        // vehicleBean extra.
        Bundle bundleSearch = new Bundle();
        bundleSearch.putString("prvId", selectCom.insurerCode);
        bundleSearch.putString("areaCode", cityBean.cityCode);
        if (dataResult != null) {
            bundleSearch.putSerializable("list", (Serializable) dataResult);
        }
        ActivityManager.getInstance().startActivityForResult(context,
                BrandSearchActivity.class, bundleSearch);
    }

    /** 检验初登日期 */
    private boolean checkInputRegister() {
        // Same rule as the register-date step in checkInput: a hidden row passes, a visible empty
        // row shows a toast and fails, and otherwise the date is stored in carInfoBean.
        if (rlRegisterDate.getVisibility() == View.VISIBLE) {
            String strRegisterDate = tvRegisterDate.getText().toString();
            if (StringUtil.isNull(strRegisterDate)) {
                ToastUtil.showShort(context, "请选择初登日期");
                return false;
            } else {
                carInfoBean.registDate = strRegisterDate;
            }
        }
        return true;
    }

    private boolean checkInput() {
        // Checks rows from top to bottom and stops at the first failure with a toast. Every
        // visible row that passes is written into carInfoBean, so a failed check can leave earlier
        // fields already updated. A one-character name such as A fails the length rule.
        String strOwnerName = etOwnerName.getText().toString();
        if (StringUtil.isNull(strOwnerName)) {
            ToastUtil.showShort(context, "请输入车主名称");
            return false;
        } else if (strOwnerName.length() < 2) {
            ToastUtil.showShort(context, "请输入正确的车主名称");
            return false;
        } else {
            carInfoBean.ownerName = strOwnerName;
        }
        // 车主性质
        if (rlOwnerUse.getVisibility() == View.VISIBLE) {
            String strOwnerUse = tvOwnerUse.getText().toString();
            if (StringUtil.isNull(strOwnerUse)) {
                ToastUtil.showShort(context, "请选择车主性质");
                return false;
            } else {
                // The id and name come from the config list at the picker index, not from the text
                // view; the text only proves that a selection exists.
                carInfoBean.carOwnerType = selectCom.config.carOwnerTypeList
                        .get(curOwnerUsed).id;
                carInfoBean.carOwnerUse = selectCom.config.carOwnerTypeList
                        .get(curOwnerUsed).name;
            }
        }
        // 使用性质
        if (rlCarUse.getVisibility() == View.VISIBLE) {
            String strCarUse = tvCarUse.getText().toString();
            if (StringUtil.isNull(strCarUse)) {
                ToastUtil.showShort(context, "请选择使用性质");
                return false;
            } else {
                carInfoBean.carUsePropertyId = selectCom.config.usePropertiesList
                        .get(curCarUsed).id;
                carInfoBean.carTypeUse = selectCom.config.usePropertiesList
                        .get(curCarUsed).name;
            }
        }
        // 品牌型号
        if (rlBrand.getVisibility() == View.VISIBLE) {
            String strBrand = tvBrand.getText().toString();
            if (StringUtil.isNull(strBrand)) {
                ToastUtil.showShort(context, "请选择品牌型号");
                return false;
            } else {
                carInfoBean.vehicleName = strBrand;
            }
        }
        // 初登日期
        if (rlRegisterDate.getVisibility() == View.VISIBLE) {
            String strRegisterDate = tvRegisterDate.getText().toString();
            if (StringUtil.isNull(strRegisterDate)) {
                ToastUtil.showShort(context, "请选择初登日期");
                return false;
            } else {
                carInfoBean.registDate = strRegisterDate;
            }
        }
        // 核定载客
        if (rlSeat.getVisibility() == View.VISIBLE) {
            String strSeat = tvSeat.getText().toString();
            if (StringUtil.isNull(strSeat)) {
                ToastUtil.showShort(context, "请输入核定载客");
                return false;
            } else {
                // The seat text is only ever set from an int or to empty, and empty is rejected
                // above, so parseInt receives digits.
                carInfoBean.seat = Integer.parseInt(strSeat);
            }
        }
        // 过户日期
        if (rlTransfer.getVisibility() == View.VISIBLE) {
            if (rlTransferDate.getVisibility() == View.VISIBLE) {
                String strTransferDate = tvTransferDate.getText().toString();
                if (StringUtil.isNull(strTransferDate)) {
                    ToastUtil.showShort(context, "请选择过户日期");
                    return false;
                } else {
                    carInfoBean.transferDate = strTransferDate;
                }
            } else {
                carInfoBean.transferDate = "";
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the car-details reply is matched by request code. The other branches match on
        // result code alone, whichever screen produced it, and read data without a null check.
        if (requestCode == REQUEST_CODE_CAR_THREE) {
            if (resultCode == 2) {
                // Result 2 brings fresh details. initInfo(true) redraws all rows with the full VIN
                // and engine number, and captures the renewal* starting values again.
                infoCode = data.getExtras().getString("infoCode");
                renewalCode = data.getExtras().getString("renewalCode");
                drivingImg = data.getExtras().getString("drivingImg");
                info = (UpInsuranceInfo) data.getExtras().getSerializable(
                        "info");
                if (info != null) {
                    carInfoBean = info.carInfo;
                    initInfo(true);
                }
            } else if (resultCode == 1) {
                // Result 1 from the car-details screen closes this screen as well.
                finish();
            }
        } else if (resultCode == 100100) {
            // 品牌型号查询返回
            if (data.getExtras() != null) {
                VehicleBean vehicleBean = (VehicleBean) data.getExtras()
                        .getSerializable("vehicleBean");
                if (vehicleBean != null) {
                    // The chosen vehicle replaces carVehical. Its seat count is shown only if
                    // above 0; otherwise the old text stays.
                    carInfoBean.carVehical = vehicleBean;
                    if (!TextUtils.isEmpty(vehicleBean.vehicleName)) {
                        tvBrand.setText(vehicleBean.vehicleName);
                        // 电单车使用新能源类型
                        if (vehicleBean.vehicleName
                                .contains(getString(R.string.key_power_electric))) {
                            setEnergyType();
                        }
                    }
                    if (vehicleBean.seat > 0) {
                        tvSeat.setText(String.valueOf(vehicleBean.seat));
                    }
                }
            }

        } else if (resultCode == 1000) {
            // 复用基础信息走续保页返回流程
            resetCarInfo();

        } else if (resultCode == 20000) {
            // 保险配置返回，更新保险数据
            selectInsureJson = data.getExtras().getString("selectJson");
            bizDate = data.getExtras().getString("bizDate");
            efcDate = data.getExtras().getString("efcDate");
        }
    }

    /**
     * Selects the config entry with code 2. The loop does not stop early, so with duplicates the
     * last one is shown, and with none the current choice stays.
     */
    private void setEnergyType() {
        for (int i = 0; i < selectCom.config.energyTypeList.size(); i++) {
            EnergyTypeBean energyTypeBean = selectCom.config.energyTypeList
                    .get(i);
            if (energyTypeBean.code == 2) {
                tvEnergyType.setText(energyTypeBean.desc);
                curEnergyType = i;
            }
        }
    }

    /**
     * type 1 picks the register date, and any other value picks the transfer date. Both write a
     * yyyy-MM-dd string into the matching text view, which checkInput later copies into
     * carInfoBean.
     */
    protected void showDatePickDlg(int type) {
        Calendar calendar = Calendar.getInstance();
        // The register picker opens on today; the transfer picker opens ten days earlier in the
        // current month.
        int showDay = (type == 1) ? calendar.get(Calendar.DATE) : (calendar
                .get(Calendar.DATE) - 10);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year,
                                          int month, int dayOfMonth) {
                        String strMonth;
                        String strDay;
                        // Calendar months are zero-based, so month + 1 is used, and both month and
                        // day are padded to two digits: month index 2 and day 5 give -03-05.
                        if ((month + 1) < 10) {
                            strMonth = "0" + (month + 1);
                        } else {
                            strMonth = String
                                    .valueOf((month + 1));
                        }
                        if ((dayOfMonth) < 10) {
                            strDay = "0" + (dayOfMonth);
                        } else {
                            strDay = String.valueOf((dayOfMonth));
                        }
                        String timeStart = year + "-" + strMonth + "-" + strDay;

                        if (type == 1) {
                            tvRegisterDate.setText(timeStart);
                        } else {
                            tvTransferDate.setText(timeStart);
                        }

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                showDay);
        datePickerDialog.setCancelable(true);
        datePickerDialog.setCanceledOnTouchOutside(false);
        datePickerDialog.show();
        // The limits are applied after show(), on the dialog's own DatePicker.
        DatePicker datePicker = datePickerDialog.getDatePicker();

        Calendar calendarNow = Calendar.getInstance();
        String strMinTime = "";
        // Register dates may go back 30 years from today. Transfer dates start at the first day of
        // the previous year.
        if (type == 1) {
            strMinTime = (calendarNow.get(Calendar.YEAR) - 30) + "-"
                    + (calendarNow.get(Calendar.MONTH) + 1) + "-"
                    + calendarNow.get(Calendar.DAY_OF_MONTH);
        } else {
            strMinTime = (calendarNow.get(Calendar.YEAR) - 1) + "-1-1";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date dateMin = sdf.parse(strMinTime);
            datePicker.setMinDate(dateMin.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (type == 1) {
            // Register dates end one second before now, so today is still selectable. Transfer
            // dates end 604800 seconds (7 days) before now; the divide and multiply drop the
            // milliseconds.
            datePicker.setMaxDate(System.currentTimeMillis() - 1000);
        } else {
            datePicker.setMaxDate((System.currentTimeMillis() / 1000 - 604800) * 1000);
        }
    }

    /**
     * Shared by every view registered in init. Each case first logs its own click code through
     * UMMobClickUtil, then acts.
     */
    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.common_control_right_iv:
                    UMMobClickUtil.setMobClickAgent(context, "307");
                    new ServiceCarDialog(context).show();
                    break;
                case R.id.act_confirm_error:
                    UMMobClickUtil.setMobClickAgent(context, "308");
                    // Coming from the car-details screen, the error link just goes back to it.
                    // Otherwise it opens that screen with the current values and waits for
                    // REQUEST_CODE_CAR_THREE.
                    if (fromType == FROM_CAR_THREE) {
                        finish();
                    } else {
                        Intent intent = new Intent(context,
                                CarThreeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("infoCode", infoCode);
                        bundle.putSerializable("selectCom", selectCom);
                        bundle.putSerializable("cityBean", cityBean);
                        bundle.putSerializable("carNo", carInfoBean.carNo);
                        bundle.putString("vinCode", carInfoBean.vinCode);
                        bundle.putString("engineCode", carInfoBean.engineNo);
                        bundle.putString("registerDate", carInfoBean.registDate);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_CODE_CAR_THREE);
                    }
                    break;
                case R.id.act_confirm_next:
                    // Nothing leaves the screen unless checkInput passes, so every branch below
                    // sees carInfoBean with the visible rows copied in.
                    if (checkInput()) {
                        UMMobClickUtil.setMobClickAgent(context, "319");
                        if (fromType == FROM_INSURER_CONFIG) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("carInfo", carInfoBean);
                            Intent intentFinish = new Intent(context,
                                    ConfirmCarInfoActivity.class);
                            intentFinish.putExtras(bundle);
                            // Result code 20000 carries the bean back to the caller in the
                            // insurance-config flow; the Intent's target class plays no part in
                            // delivery.
                            ConfirmCarInfoActivity.this.setResult(
                                    20000,
                                    intentFinish);
                            finish();

                        } else if (fromType == FROM_RENEWAL || fromType == FROM_REQUOTE) {
                            UMMobClickUtil.setMobClickAgent(context, "422");
                            // 续保保存按钮，比对数据一致不进行续保
                            showPromptDialog();
                        } else {
                            startInsureConfigAct();
                        }
                    }
                    break;
                case R.id.act_confirm_carUse_rl:
                    UMMobClickUtil.setMobClickAgent(context, "310");
                    // Each picker opens on the current index. On selection it updates that index
                    // and the text, and checkInput later resolves the index through the config
                    // list.
                    new BottomSingleDialog.Builder(context, carUseList,
                            new BottomSingleDialog.OnCustomDialogListener() {
                                @Override
                                public void back(int index) {
                                    curCarUsed = index;
                                    tvCarUse.setText(carUseList
                                            .get(curCarUsed));
                                    tvCarUse.setTextColor(context
                                            .getResources()
                                            .getColor(R.color.color_333333));
                                }
                            }).create(curCarUsed).show();
                    break;
                case R.id.act_confirm_ownerUse_rl:
                    UMMobClickUtil.setMobClickAgent(context, "309");
                    new BottomSingleDialog.Builder(context, ownerUseList,
                            new BottomSingleDialog.OnCustomDialogListener() {
                                @Override
                                public void back(int index) {
                                    curOwnerUsed = index;
                                    tvOwnerUse.setText(ownerUseList
                                            .get(curOwnerUsed));
                                    tvOwnerUse.setTextColor(context
                                            .getResources()
                                            .getColor(R.color.color_333333));
                                }
                            }).create(curOwnerUsed).show();
                    break;
                case R.id.act_confirm_energyType_rl:
                    UMMobClickUtil.setMobClickAgent(context, "311");
                    new BottomSingleDialog.Builder(context, energyTypeList,
                            new BottomSingleDialog.OnCustomDialogListener() {
                                @Override
                                public void back(int index) {
                                    curEnergyType = index;
                                    tvEnergyType.setText(energyTypeList
                                            .get(curEnergyType));
                                }
                            }).create(curEnergyType).show();
                    break;
                case R.id.act_confirm_brand_rl:
                    UMMobClickUtil.setMobClickAgent(context, "313");
                    // For insurer code 700, checkInputRegister also saves the register date into
                    // carInfoBean, so searchBrand can send it.
                    if (selectCom.insurerCode.equals("700")) {
                        // 该保司需先填初登日期才能查询品牌型号
                        if (checkInputRegister()) {
                            searchBrand();
                        }
                    } else {
                        searchBrand();
                    }
                    break;
                case R.id.act_confirm_registerDate_rl:
                    UMMobClickUtil.setMobClickAgent(context, "315");
                    showDatePickDlg(1);
                    break;
                case R.id.act_confirm_iv_transfer:
                    // The image's selected state and the date row's visibility always change
                    // together. checkInput and showPromptDialog look only at the row's visibility.
                    if (ivIsTransfer.isSelected()) {
                        ivIsTransfer.setSelected(false);
                        rlTransferDate.setVisibility(View.GONE);
                    } else {
                        ivIsTransfer.setSelected(true);
                        rlTransferDate.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.act_confirm_transferTime_rl:
                    UMMobClickUtil.setMobClickAgent(context, "317");
                    showDatePickDlg(2);
                    break;
                case R.id.act_confirm_renewalState_tv:
                    UMMobClickUtil.setMobClickAgent(context, "318");
                    // In the renewal and requote flows this view reads cancel and just closes the
                    // screen; elsewhere a tap starts the renewal lookup.
                    if (fromType == FROM_RENEWAL || fromType == FROM_REQUOTE) {
                        UMMobClickUtil.setMobClickAgent(context, "421");
                        finish();
                    } else {
                        queryRenewalInfo();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        UMMobClickUtil.setMobClickAgent(context, "204");
    }

    // ###################################################################eventbus以下

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backHome(BackHomeBean bean) {
        // Any BackHomeBean delivered on the main thread closes this screen.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void xuBaoInfo(XuBaoEventBus bean) {
        // A renewal event for this plate that arrives while the countdown runs stops the timer,
        // marks info as having renewal and enables the button. Events for other plates, or after
        // the countdown ends, are ignored.
        if (bean.carNum.equals(carInfoBean.carNo) && timerRunning) {
            mTimer.cancel();
            info.hasRenewal = 1;
            setXBBtnState(true);
        }
    }
}
