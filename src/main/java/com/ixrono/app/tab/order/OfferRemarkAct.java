/*
 * Lets the user set the discount on an offer in any of four linked forms and then submit it.
 * onCreate reads the offer code and three amounts from the intent, and init attaches click
 * listeners, input filters and one focus listener per field. When a field loses focus, its value
 * is parsed and the privilege amount is worked out first, and the other three fields are derived
 * from it, so all four agree after each edit. Confirming with all four filled sends the net fee
 * and discount to the server and returns them with RESULT_OK on success, while confirming with all
 * four empty just closes.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.ui.wight.EditInputFilter;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

/**
 * 报价-添加备注
 */
public class OfferRemarkAct extends BaseActivity {

    private final String TAG = OfferRemarkAct.class.getSimpleName();

    private Context context;
    @InjectView(R.id.dialog_offerRemark_total_tv)
    TextView tvTotal; //投保金额
    @InjectView(R.id.dialog_offerRemark_discount_et)
    EditText etDiscount; //优惠折扣
    @InjectView(R.id.dialog_offerRemark_privilege_et)
    EditText etPrivilege; //优惠金额
    @InjectView(R.id.dialog_offerRemark_netfee_et)
    EditText etNetfee; //净费用
    @InjectView(R.id.dialog_offerRemark_netInput_et)
    EditText etNetInput; //网吧费用
    @InjectView(R.id.dialog_offerRemark_sure)
    TextView tvSure;
    @InjectView(R.id.dialog_offerRemark_cancle)
    TextView tvCancle;

    private String offerCode;
    private double totalMoney;
    private double commission;
    private double bizMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_offer_remark);
        context = this;
        // offerCode is null if the extra is missing, and it is passed to the server call in
        // offerRemark as it is.
        offerCode = getIntent().getStringExtra("code");
        // getDoubleExtra falls back to 0 when an extra is absent, and every later calculation
        // reads these three amounts exactly as stored here.
        totalMoney = getIntent().getDoubleExtra("totalMoney", 0);
        commission = getIntent().getDoubleExtra("commission", 0);
        bizMoney = getIntent().getDoubleExtra("bizMoney", 0);
        // init runs after the amounts are read because it shows totalMoney and builds the input
        // filters from these amounts.
        init(this);
    }

    @Override
    protected void init(Activity context) {
        super.init(context);
        tvSure.setOnClickListener(onClick);
        tvCancle.setOnClickListener(onClick);
        tvTotal.setText(MoneyUtil.convert(totalMoney));

        // Each field's filter gets a different first argument: bizMoney for privilege, totalMoney
        // for net fee, 100 for discount and commission for net input, each with 2 as the second.
        // setFilters replaces any filters the field already had.
        InputFilter[] filters = {new EditInputFilter(bizMoney, 2)};
        etPrivilege.setFilters(filters);

        filters = new InputFilter[]{new EditInputFilter(totalMoney, 2)};
        etNetfee.setFilters(filters);

        filters = new InputFilter[]{new EditInputFilter(100.0, 2)};
        etDiscount.setFilters(filters);

        filters = new InputFilter[]{new EditInputFilter(commission, 2)};
        etNetInput.setFilters(filters);

        //失去焦点,计算金额
        etDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Recalculation happens only on focus loss, so an edit takes effect when the user
                // leaves the field. Worked example with bizMoney 1000, totalMoney 1200 and
                // commission 300: a discount of 10 gives privilege 1000*10/100 = 100, net fee
                // 1200-100 = 1100 and net input 300-100 = 200.
                if(!b){
                    if (!StringUtil.isNull(etDiscount.getText().toString())) {
                        double discount = Double.parseDouble(etDiscount.getText().toString());
                        double privilege = (bizMoney * discount) / 100;
                        double netfee = totalMoney - privilege;
                        double netInput = commission - privilege;
                        // The edited field is rewritten too, so its text takes MoneyUtil's format.
                        // setText does not fire focus listeners, so this causes no loop.
                        etDiscount.setText(MoneyUtil.convert(discount));
                        etPrivilege.setText(MoneyUtil.convert(privilege));
                        etNetfee.setText(MoneyUtil.convert(netfee));
                        etNetInput.setText(MoneyUtil.convert(netInput));
                    }else{
                        // Emptying a field clears all four, so after a focus change they are
                        // either all filled or all empty, the two cases the confirm button
                        // accepts.
                        etNetfee.setText("");
                        etDiscount.setText("");
                        etPrivilege.setText("");
                        etNetInput.setText("");
                    }
                }
            }
        });
        etPrivilege.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b){
                    if (!StringUtil.isNull(etPrivilege.getText().toString())) {
                        double privilege = Double.parseDouble(etPrivilege.getText().toString());
                        // The discount comes out as a fraction and is scaled by 100 for display.
                        // For example, privilege 50 with bizMoney 1000 gives 0.05, shown as 5. A
                        // bizMoney of 0 makes this double division give Infinity or NaN instead of
                        // throwing.
                        double discount = privilege / bizMoney;
                        double netfee = totalMoney - privilege;
                        double netInput = commission - privilege;
                        etDiscount.setText(MoneyUtil.convert(discount * 100));
                        etPrivilege.setText(MoneyUtil.convert(privilege));
                        etNetfee.setText(MoneyUtil.convert(netfee));
                        etNetInput.setText(MoneyUtil.convert(netInput));
                    }else{
                        etNetfee.setText("");
                        etDiscount.setText("");
                        etPrivilege.setText("");
                        etNetInput.setText("");
                    }
                }
            }
        });
        etNetfee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b){
                    if (!StringUtil.isNull(etNetfee.getText().toString())) {
                        double netfee = Double.parseDouble(etNetfee.getText().toString());
                        // The net fee is turned back into privilege first. Net fee 1100 with
                        // totalMoney 1200 gives privilege 100, then discount 10 and a net input of
                        // commission minus 100.
                        double privilege = totalMoney - netfee;
                        double discount = privilege / bizMoney;
                        double netInput = commission - privilege;
                        etNetfee.setText(MoneyUtil.convert(netfee));
                        etDiscount.setText(MoneyUtil.convert(discount * 100));
                        etPrivilege.setText(MoneyUtil.convert(privilege));
                        etNetInput.setText(MoneyUtil.convert(netInput));
                    }else{
                        etNetfee.setText("");
                        etDiscount.setText("");
                        etPrivilege.setText("");
                        etNetInput.setText("");
                    }
                }
            }
        });
        etNetInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b){
                    if (!StringUtil.isNull(etNetInput.getText().toString())) {
                        double netInput = Double.parseDouble(etNetInput.getText().toString());
                        // The net input is turned back through commission. Net input 200 with
                        // commission 300 gives privilege 100, and the discount and net fee follow
                        // from that as in the other listeners.
                        double privilege = commission - netInput;
                        double discount = privilege / bizMoney;
                        double netfee = totalMoney - privilege;
                        etNetfee.setText(MoneyUtil.convert(netfee));
                        etDiscount.setText(MoneyUtil.convert(discount * 100));
                        etPrivilege.setText(MoneyUtil.convert(privilege));
                        etNetInput.setText(MoneyUtil.convert(netInput));
                    }else{
                        etNetfee.setText("");
                        etDiscount.setText("");
                        etPrivilege.setText("");
                        etNetInput.setText("");
                    }
                }
            }
        });
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()){
                case R.id.dialog_offerRemark_sure:
                    // There are three outcomes: all four empty closes with no result set, all four
                    // filled submits, and any mix asks the user to complete the discount details.
                    if(StringUtil.isNull(getEdtText(etDiscount)) && StringUtil.isNull(getEdtText(etNetfee)) && StringUtil.isNull(getEdtText(etPrivilege)) && StringUtil.isNull(getEdtText(etNetInput))){
                        finish();
                    }else if(!StringUtil.isNull(getEdtText(etDiscount)) && !StringUtil.isNull(getEdtText(etNetfee)) && !StringUtil.isNull(getEdtText(etPrivilege)) && !StringUtil.isNull(getEdtText(etNetInput))){
                        // Only the net fee (as remark1) and the discount (as remark2) are sent, as
                        // raw field text. Privilege and net input must be filled but are not
                        // submitted.
                        offerRemark(getEdtText(etNetfee), getEdtText(etDiscount));
                    }else{
                        ToastUtil.showShort(context, "请填写详细折扣信息");
                    }
                    break;
                case R.id.dialog_offerRemark_cancle:
                    finish();
                    break;
            }
        }
    };

    /**
     * Returns the field text exactly as shown, without trimming.
     */
    public String getEdtText(EditText edt){
        return edt.getText().toString();
    }

    /**
     * 报价
     */
    private void offerRemark(final String remark1, final String remark2) {
        // The remarks are final so that the success callback can hand back exactly the strings
        // that were submitted.
        OrderHttpImp.offerRemark(offerCode, remark1, remark2, "", new HttpResultCallback() {

            @Override
            public void onSuccess(Object object) {
                // The intent is only returned through setResult, so the class it names is not
                // started here. The caller reads remark1 and remark2 from it.
                Intent intent = new Intent(context, OfferDetailActivity.class);
                intent.putExtra("remark1", remark1);
                intent.putExtra("remark2", remark2);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int code, String s) {
                // On failure the server's message is shown and the screen stays open, so the user
                // can change the figures and confirm again.
                ToastUtil.showShort(context, s);
            }
        });
    }

    /**
     * Every way of closing goes through here, including cancel, confirming with all fields empty
     * and a successful submit. All of them leave with the slide_out exit animation and no enter
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out);
    }
}
