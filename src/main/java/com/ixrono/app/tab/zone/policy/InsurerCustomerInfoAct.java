/*
 * Shows the applicant, the insured party and the vehicle owner of a car insurance record, passed
 * in as a CarInsurerCustomerInfo under "customerInfo". onCreate reads that object before calling
 * init, since init dereferences it throughout. For each party, init first picks the hint labels
 * for a person (name, ID card number) or for an enterprise (company name, unified social credit
 * code). It then fills in the values, passing each identity number through getPassStr.
 */
package com.ixrono.app.tab.zone.policy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.CarInsurerCustomerInfo;
import com.ixrono.app.ui.wight.OnClickEvent;

/**
 * 客户信息
 */
public class InsurerCustomerInfoAct extends BaseActivity {

    private final String TAG = InsurerCustomerInfoAct.class.getSimpleName();

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_insurerCustomer_applicantName_hint)
    TextView tvApplicationNameHint;
    @InjectView(R.id.act_insurerCustomer_applicantName_tv)
    TextView tvApplicationName;
    @InjectView(R.id.act_insurerCustomer_applicantCode_hint)
    TextView tvApplicationIdHint;
    @InjectView(R.id.act_insurerCustomer_applicantCode_tv)
    TextView tvApplicationId;
    @InjectView(R.id.act_insurerCustomer_phone_tv)
    TextView tvPhone;
    @InjectView(R.id.act_insurerCustomer_email_tv)
    TextView tvEmail;

    @InjectView(R.id.act_insurerCustomer_insuredName_hint)
    TextView tvInsuredNameHint;
    @InjectView(R.id.act_insurerCustomer_insuredName_tv)
    TextView tvInsuredName;
    @InjectView(R.id.act_insurerCustomer_insuredCode_hint)
    TextView tvInsuredIdHint;
    @InjectView(R.id.act_insurerCustomer_insuredCode_tv)
    TextView tvInsuredId;

    @InjectView(R.id.act_insurerCustomer_ownerName_hint)
    TextView tvOwnerNameHint;
    @InjectView(R.id.act_insurerCustomer_ownerName_tv)
    TextView tvOwnerName;
    @InjectView(R.id.act_insurerCustomer_ownerCode_hint)
    TextView tvOwnerIdHint;
    @InjectView(R.id.act_insurerCustomer_ownerCode_tv)
    TextView tvOwnerId;

    CarInsurerCustomerInfo customerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_insurer_customer_info);
        // With no extras at all, getExtras() returns null and this line throws. A missing key
        // leaves customerInfo null, and init fails on its first field access.
        customerInfo = (CarInsurerCustomerInfo) getIntent().getExtras().getSerializable("customerInfo");
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("客户信息");

        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        // Only an exact match with CUSTOMER_TYPE_PERSON gets the person labels, and every other
        // type value gets the enterprise labels. The same rule repeats below for the insured party
        // and the owner.
        if (customerInfo.applicantType == CarInsurerCustomerInfo.CUSTOMER_TYPE_PERSON) {
            tvApplicationNameHint.setText("姓名");
            tvApplicationIdHint.setText("身份证号");
        } else {
            tvApplicationNameHint.setText("企业名称");
            tvApplicationIdHint.setText("统一社会信用代码");
        }

        if (customerInfo.insuredType == CarInsurerCustomerInfo.CUSTOMER_TYPE_PERSON) {
            tvInsuredNameHint.setText("姓名");
            tvInsuredIdHint.setText("身份证号");
        } else {
            tvInsuredNameHint.setText("企业名称");
            tvInsuredIdHint.setText("统一社会信用代码");
        }

        if (customerInfo.ownerType == CarInsurerCustomerInfo.CUSTOMER_TYPE_PERSON) {
            tvOwnerNameHint.setText("姓名");
            tvOwnerIdHint.setText("身份证号");
        } else {
            tvOwnerNameHint.setText("企业名称");
            tvOwnerIdHint.setText("统一社会信用代码");
        }

        tvApplicationName.setText(customerInfo.applicantName);
        tvApplicationId.setText(getPassStr(customerInfo.applicantIdcard));
        tvPhone.setText(customerInfo.applicantPhone);
        tvEmail.setText(customerInfo.applicantEmail);

        tvInsuredName.setText(customerInfo.insuredName);
        // Only the applicant has phone and email rows; the insured party and the owner show just a
        // name and a masked identity number.
        tvInsuredId.setText(getPassStr(customerInfo.insuredIdcard));

        tvOwnerName.setText(customerInfo.ownerName);
        tvOwnerId.setText(getPassStr(customerInfo.ownerIdcard));
    }

    // Masks the last four characters of an ID number
    private String getPassStr(String string) {
        // For "AB12345678" (length 10), the first six characters are kept and four asterisks
        // appended, giving "AB1234****". A string of four or fewer characters, such as "1234",
        // comes back unmasked, and a null argument throws NullPointerException.
        return string.length() > 4 ? string.substring(0, string.length() - 4) + "****" : string;
    }
}
