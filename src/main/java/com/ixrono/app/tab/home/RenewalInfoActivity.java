/*
 * Shows one renewal record passed in by intent: the issuing company, the end dates of the two
 * policy kinds, vehicle details with masked identifiers, an optional owner block and a list of
 * risks. onCreate reads four serializable extras, init wires the click listener and the list's
 * layout manager, and setData then fills the views and attaches the adapter. The copy button may
 * append a CHECHUAN risk, publishes renewalInfo through GDApplication and returns
 * RENEWAL_RESULT_CODE. The renewal button opens RenewalConfirmActivity only when type is 1, asking
 * first if the company differs from selectCom.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.bean.BaoDanBean;
import com.ixrono.app.datacenter.bean.CarInfoBean;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.InsurerCompany;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.datacenter.bean.RenewalInfoBean;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

/** 续保信息界面 */

public class RenewalInfoActivity extends BaseActivity {
    /**
     * Used only as the tag of the log line in setData.
     */
    private final String TAG = "RenewalInfoActivity";
    @InjectView(R.id.common_control_left_iv) ImageView imgLeft; // 返回按钮
    @InjectView(R.id.act_renewalInfo_company_tv) TextView tv_company; // 承保公司
    @InjectView(R.id.act_renewalInfo_dateJQ_rl) RelativeLayout layout_jq_date;
    @InjectView(R.id.act_renewalInfo_dateSY_rl) RelativeLayout layout_sy_date;
    @InjectView(R.id.act_renewalInfo_dateJQ_tv) TextView tv_jq_date; // 交强险止保日期
    @InjectView(R.id.act_renewalInfo_dateSY_tv) TextView tv_sy_date; // 商业险止保日期
    @InjectView(R.id.act_renewalInfo_recycler) RecyclerView recyclerView; // 险种列表
    @InjectView(R.id.act_renewalInfo_carNum_tv) TextView tv_car_num;
    @InjectView(R.id.act_renewalInfo_vinCode_tv) TextView tv_vin_code;
    @InjectView(R.id.act_renewalInfo_engineNo_tv) TextView tv_engine_no;
    @InjectView(R.id.act_renewalInfo_ownerName_tv) TextView tv_owner_name;
    @InjectView(R.id.act_renewalInfo_ownerUse_tv) TextView tv_owner_use;
    @InjectView(R.id.act_renewalInfo_carType_tv) TextView tv_car_type;
    @InjectView(R.id.act_renewalInfo_vehicle_tv) TextView tv_vehicle;
    @InjectView(R.id.act_renewalInfo_seat_tv) TextView tv_seat;
    @InjectView(R.id.act_renewalInfo_registerDate_tv) TextView tv_register_date;
    @InjectView(R.id.act_renewalInfo_carOwnerInfo_layout) LinearLayout layoutOwnerInfo;
    @InjectView(R.id.act_renewalInfo_carOwnerName_tv) TextView tv_car_owner_name;
    @InjectView(R.id.act_renewalInfo_carOwnerCard_tv) TextView tv_car_owner_card;
    @InjectView(R.id.act_renewalInfo_copy_btn) Button btn_copy;
    @InjectView(R.id.act_renewalInfo_renewal_btn) Button btn_renewal;

    /**
     * Vehicle from the caller; copy compares its vinCode and engineNo against renewalInfo.carInfo,
     * and it is dereferenced only there.
     */
    private CarInfoBean carInfo;
    /**
     * Its insurerCode is matched against renewalInfo.prvId when renewing, and it is read only when
     * type is 1.
     */
    private InsurerCompany selectCom;
    private RenewalInfoBean renewalInfo;
    /**
     * Not shown on screen; only forwarded to RenewalConfirmActivity.
     */
    private CityBean cityBean;
    /**
     * Set to this in onCreate before init, which passes it to the layout manager.
     */
    private Context context;
    /**
     * The only result this activity sets, from setResultData; no data intent comes with it,
     * because the record travels through GDApplication.renewalInfo.
     */
    public static final int RENEWAL_RESULT_CODE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_renewal_info);
        context = this;
        // Assumes the extras bundle exists. A missing key leaves its field null: renewalInfo is
        // read at once in setData, while carInfo and selectCom are touched only on clicks.
        carInfo = (CarInfoBean) getIntent().getExtras().getSerializable("carInfo");
        cityBean = (CityBean) getIntent().getExtras().getSerializable("cityBean");
        selectCom = (InsurerCompany) getIntent().getExtras().getSerializable("selectCom");
        renewalInfo = (RenewalInfoBean) getIntent().getExtras().getSerializable("renewalInfo");
        // Runs before setData so the list has its layout manager and the buttons have their
        // listener before any data is shown.
        init(RenewalInfoActivity.this);
        setData();
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("续保信息");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        // One OnClickEvent serves all three clickable views; singleClick tells them apart by view
        // id.
        imgLeft.setOnClickListener(onClick);
        btn_copy.setOnClickListener(onClick);
        btn_renewal.setOnClickListener(onClick);

        // 列表初始化
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        // Turns off nested scrolling for the list, so it does not hand scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Fills every view from renewalInfo alone; the carInfo from the intent is never displayed.
     */
    private void setData(){
        tv_company.setText(renewalInfo.prvName);
        // A date row appears only when both start and end are present, yet only the end is
        // displayed. For example, a start with an empty end hides the row.
        if(StringUtil.isNull(renewalInfo.efcInsureStart) || StringUtil.isNull(renewalInfo.efcInsureEnd)){
            layout_jq_date.setVisibility(View.GONE);
        }else {
            layout_jq_date.setVisibility(View.VISIBLE);
            tv_jq_date.setText(renewalInfo.efcInsureEnd);
        }
        if(StringUtil.isNull(renewalInfo.bizInsureStart) || StringUtil.isNull(renewalInfo.bizInsureEnd)){
            layout_sy_date.setVisibility(View.GONE);
        }else {
            layout_sy_date.setVisibility(View.VISIBLE);
            tv_sy_date.setText(renewalInfo.bizInsureEnd);
        }

        // When carInfo is null these texts keep their layout defaults. VIN, engine number and
        // owner name go through StringUtil masking helpers before display.
        if(renewalInfo.carInfo != null){
            tv_car_num.setText(renewalInfo.carInfo.carNo);
            tv_vin_code.setText(StringUtil.getEncryptVinCode(renewalInfo.carInfo.vinCode));
            tv_engine_no.setText(StringUtil.getEncryptEngineNo(renewalInfo.carInfo.engineNo));
            tv_owner_name.setText(StringUtil.getEncryptName(renewalInfo.carInfo.carOwnerType, renewalInfo.carInfo.carOwner));
            tv_owner_use.setText(renewalInfo.carInfo.carownerTypeValue);
            tv_car_type.setText(renewalInfo.carInfo.carUsePropertyName);
            tv_vehicle.setText(renewalInfo.carInfo.brandName);
            tv_seat.setText(String.valueOf(renewalInfo.carInfo.seat));
            tv_register_date.setText(renewalInfo.carInfo.registDate);
        }

        // Chooses one end date: empty if both are missing, the present one if only one is missing,
        // and otherwise efcInsureEnd when timeCompare(efcInsureEnd, bizInsureEnd) is true, else
        // bizInsureEnd.
        String dateString = "";
        if(StringUtil.isNull(renewalInfo.bizInsureEnd) && StringUtil.isNull(renewalInfo.efcInsureEnd)){

        }else if(StringUtil.isNull(renewalInfo.bizInsureEnd)){
            dateString = renewalInfo.efcInsureEnd;
        }else if(StringUtil.isNull(renewalInfo.efcInsureEnd)){
            dateString = renewalInfo.bizInsureEnd;
        }else {
            if(DateTimeUtil.timeCompare(renewalInfo.efcInsureEnd, renewalInfo.bizInsureEnd)) {
                dateString = renewalInfo.efcInsureEnd;
            }else {
                dateString = renewalInfo.bizInsureEnd;
            }
        }

        // The owner block shows when timeCompare(dateString, getDateByDay(540)) is true and hides
        // otherwise.
        if(!StringUtil.isNull(dateString)){ // 保单到期时间在1.5年之内则认为车主信息需要输入； 保单到期时间大于1.5年则不需要输入
            LogUtil.e(TAG, dateString+", "+ DateTimeUtil.getDateByDay(540));
            if(DateTimeUtil.timeCompare(dateString, DateTimeUtil.getDateByDay(540))){
                layoutOwnerInfo.setVisibility(View.VISIBLE);
                // Both texts are either filled with masked values or blanked, so the block never
                // shows stale owner data.
                if(renewalInfo.carInfo != null){
                    tv_car_owner_name.setText(StringUtil.getEncryptName(renewalInfo.carInfo.carOwnerType, renewalInfo.carInfo.carOwner));
                    tv_car_owner_card.setText(StringUtil.getEncryptCardNo(renewalInfo.customerInfo.ownerIdcard));
                }else {
                    tv_car_owner_name.setText("");
                    tv_car_owner_card.setText("");
                }
            }else {
                layoutOwnerInfo.setVisibility(View.GONE);
            }
        }else {
            // With no end date at all, the owner block is always shown and filled the same way as
            // above.
            layoutOwnerInfo.setVisibility(View.VISIBLE);
            if(renewalInfo.carInfo != null){
                tv_car_owner_name.setText(StringUtil.getEncryptName(renewalInfo.carInfo.carOwnerType, renewalInfo.carInfo.carOwner));
                tv_car_owner_card.setText(StringUtil.getEncryptCardNo(renewalInfo.customerInfo.ownerIdcard));
            }else {
                tv_car_owner_name.setText("");
                tv_car_owner_card.setText("");
            }
        }

        // Attached last. The adapter reads renewalInfo.riskList directly on every count and bind,
        // keeping no copy.
        recyclerView.setAdapter(new MyAdapter());
    }

    /**
     * Built once and kept across clicks. The message is set again on each show, so it always uses
     * the current prvName.
     */
    WAlertDialog.Builder companyDifDialog;
    private void showDifCompany(){
        if(companyDifDialog == null){
            companyDifDialog = new WAlertDialog.Builder(context).setPositiveButton("去续保", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming goes on to the confirm screen; the cancel button passes
                            // no listener and does nothing further.
                            startRenewalInfoAct();
                        }
                    })
                    .setNegativeButton("取消", null);
        }
        companyDifDialog.setMessage("续保公司为" + renewalInfo.prvName + "公司，是否去续保？")
                .show();
    }

    /**
     * Forwards only cityBean and renewalInfo to RenewalConfirmActivity, started for a result
     * through ActivityManager; carInfo and selectCom are not passed on.
     */
    private void startRenewalInfoAct(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityBean", cityBean);
        bundle.putSerializable("renewalInfo", renewalInfo);
        ActivityManager.getInstance().startActivityForResult(context, RenewalConfirmActivity.class, bundle);
    }

    /**
     * Reached when the VIN or engine number differs. Only the confirm button goes on to
     * setResultData; cancelling leaves the screen open.
     */
    private void showCarNoMateDialog(){
        new WAlertDialog.Builder(context).setTitleText("温馨提示")
        .setMessage("车辆识别码、发动机号发生变化，是否继续复用续保信息？")
        .setPositiveButton("确定复用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResultData();
            }
        })
        .setNegativeButton("取消", null)
        .show();
    }

    /**
     * Changes renewalInfo.riskList, then publishes the record through the static
     * GDApplication.renewalInfo, sets the result and closes. For example, a list holding only a
     * JIAOQIANG entry gains a CHECHUAN bean that carries just its code and short name, with the
     * other fields left at their defaults.
     */
    private void setResultData(){
        if(exitJQX() && !exitCCS()){ // 当前保单有交强险没有车船税
            BaoDanBean bean = new BaoDanBean();
            bean.riskCode = InsurerType.CHECHUAN.getCode();
            bean.riskName = InsurerType.CHECHUAN.getShotName();
            renewalInfo.riskList.add(bean);
        }

        ToastUtil.showShort(this, "续保信息已复用！");
        GDApplication.renewalInfo = renewalInfo;
        setResult(RENEWAL_RESULT_CODE);
        finish();
    }

    /**
     * Linear scan that stops at the first riskCode equal to the JIAOQIANG code; an empty list
     * gives false.
     */
    private boolean exitJQX(){ // 是否有交强险
        boolean isHave = false;
        for(BaoDanBean bean : renewalInfo.riskList){
            if(bean.riskCode.equals(InsurerType.JIAOQIANG.getCode())){
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * Same scan as exitJQX, but for the CHECHUAN code.
     */
    private boolean exitCCS(){ // 是否有车船税
        boolean isHave = false;
        for(BaoDanBean bean : renewalInfo.riskList){
            if(bean.riskCode.equals(InsurerType.CHECHUAN.getCode())){
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_renewalInfo_copy_btn: // 复用
                    // Records the analytics event before branching, so it counts both the dialog
                    // path and the direct path.
                    UMMobClickUtil.setMobClickAgent(context, "328");
                    // The check runs only when the record has its own carInfo; without it, copying
                    // goes straight to setResultData. For example, the same VIN with a different
                    // engineNo opens the dialog.
                    if(renewalInfo.carInfo != null && (!carInfo.vinCode.equals(renewalInfo.carInfo.vinCode)
                            || !carInfo.engineNo.equals(renewalInfo.carInfo.engineNo))){ // 车辆识别码、发动机号任意一个不相等
                        showCarNoMateDialog();
                    }else {
                        setResultData();
                    }
                    break;
                case R.id.act_renewalInfo_renewal_btn: // 去续保
                    // Any type other than 1 only shows a toast and opens nothing.
                    if(renewalInfo.type == 1){ // 1 满足续保要求
                        // Equal codes open the confirm screen at once; otherwise the dialog asks
                        // first, naming prvName.
                        if(selectCom.insurerCode.equals(renewalInfo.prvId)){ // 续保公司与当前选中的公司相同
                            startRenewalInfoAct();
                        }else { // 续保公司与当前选中的公司不同 提示
                            showDifCompany();
                        }
                    }else {
                        ToastUtil.showShort(context, "该续保信息日期不符合承保规则，无法直接续保!");
                    }
                    break;
            }
        }
    };

    /**
     * One row per riskList entry, all of a single view type.
     */
    public class MyAdapter extends RecyclerView.Adapter{
        public MyAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = View.inflate(context, R.layout.item_renewal_insure_info,null);
            return new CustomerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position indexes riskList directly, matching the size that getItemCount returns.
            BaoDanBean bean = renewalInfo.riskList.get(position);
            ((CustomerViewHolder)holder).tvInsurerType.setText(bean.riskName);
            ((CustomerViewHolder)holder).tvShowList.setText(bean.amountValue);
            // Both branches set the visibility, so a recycled row never keeps ivBj shown from an
            // earlier entry; it shows only when notDeductible is 1.
            if(bean.notDeductible == 1){
                ((CustomerViewHolder)holder).ivBj.setVisibility(View.VISIBLE);
            }else {
                ((CustomerViewHolder)holder).ivBj.setVisibility(View.GONE);
            }
        }

        public class CustomerViewHolder extends RecyclerView.ViewHolder{
            @InjectView(R.id.item_renewal_insureName_tv)TextView tvInsurerType;
            @InjectView(R.id.item_renewal_amount_tv)TextView tvShowList;
            @InjectView(R.id.item_renewal_bj_iv)ImageView ivBj;

            public CustomerViewHolder(View itemView) {
                super(itemView);
                // Fills the three fields through the holder's view injector, before any bind reads
                // them.
                ButterKnife.inject(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            return renewalInfo.riskList.size();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the analytics event each time the screen comes to the front, including on return
        // from RenewalConfirmActivity.
        UMMobClickUtil.setMobClickAgent(context, "210");
    }
}
