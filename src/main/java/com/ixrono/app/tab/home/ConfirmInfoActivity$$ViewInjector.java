/*
 * Binds the views of the underwriting confirmation screen into the fields of ConfirmInfoActivity
 * and later releases them. inject looks up each view by resource id in the given source through
 * the ButterKnife finder, casts it to the field's declared type and stores it on the target. reset
 * sets the same nineteen fields back to null. The activity's code that touches these fields
 * depends on inject having run first.
 */
package com.ixrono.app.tab.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * Generic over T so the same injector also serves subclasses of ConfirmInfoActivity, whose
 * inherited fields it fills the same way.
 */
public class ConfirmInfoActivity$$ViewInjector<T extends ConfirmInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is a required one: findRequiredView throws if an id is missing from the source,
     * so the inflated layout must contain all nineteen ids or injection stops at the first absent
     * one.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The shared local view holds each lookup only until castView assigns it; the quoted field
        // text appears in the error message if the lookup or the cast fails.
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.act_confirmPersonal_btn_confirm, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.act_confirmPersonal_btn_confirm, "field 'btnNext'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_layout_insurerPerson, "field 'layoutInsurerPerson'");
        target.layoutInsurerPerson = finder.castView(view, R.id.act_underwritingConfirm_layout_insurerPerson, "field 'layoutInsurerPerson'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_layout_insurerCompany, "field 'layoutInsurerCompany'");
        target.layoutInsurerCompany = finder.castView(view, R.id.act_underwritingConfirm_layout_insurerCompany, "field 'layoutInsurerCompany'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_layout_insuredPerson, "field 'layoutInsuredPerson'");
        target.layoutInsuredPerson = finder.castView(view, R.id.act_underwritingConfirm_layout_insuredPerson, "field 'layoutInsuredPerson'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_layout_insuredCompany, "field 'layoutInsuredCompany'");
        target.layoutInsuredCompany = finder.castView(view, R.id.act_underwritingConfirm_layout_insuredCompany, "field 'layoutInsuredCompany'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_layout_carOwnerSame, "field 'layoutCarOwnerSame'");
        target.layoutCarOwnerSame = finder.castView(view, R.id.act_underwritingConfirm_layout_carOwnerSame, "field 'layoutCarOwnerSame'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_tv_carOwnerSame, "field 'tvCarOwnerSame'");
        target.tvCarOwnerSame = finder.castView(view, R.id.act_underwritingConfirm_tv_carOwnerSame, "field 'tvCarOwnerSame'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_layout_carOwnerInfo, "field 'layoutCarOwnerInfo'");
        target.layoutCarOwnerInfo = finder.castView(view, R.id.act_underwritingConfirm_layout_carOwnerInfo, "field 'layoutCarOwnerInfo'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_tv_carOwnerName, "field 'tvCarOwnerName'");
        target.tvCarOwnerName = finder.castView(view, R.id.act_underwritingConfirm_tv_carOwnerName, "field 'tvCarOwnerName'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_tv_carOwnerType, "field 'tvCarOwnerType'");
        target.tvCarOwnerType = finder.castView(view, R.id.act_underwritingConfirm_tv_carOwnerType, "field 'tvCarOwnerType'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_tv_carOwnerCode, "field 'tvCarOwnerCode'");
        target.tvCarOwnerCode = finder.castView(view, R.id.act_underwritingConfirm_tv_carOwnerCode, "field 'tvCarOwnerCode'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_layout_insuredSame, "field 'layoutInsuredSame'");
        target.layoutInsuredSame = finder.castView(view, R.id.act_underwritingConfirm_layout_insuredSame, "field 'layoutInsuredSame'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_layout_bill, "field 'layoutBill'");
        target.layoutBill = finder.castView(view, R.id.act_underwritingConfirm_layout_bill, "field 'layoutBill'");
        // Unlike the other screen ids, this one has no act_ prefix, yet it must still resolve
        // inside the same source or inject fails here.
        view = finder.findRequiredView(source, R.id.billType_tv_confirm, "field 'tvBillType'");
        target.tvBillType = finder.castView(view, R.id.billType_tv_confirm, "field 'tvBillType'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_layout_msgCode, "field 'layoutMsgCode'");
        target.layoutMsgCode = finder.castView(view, R.id.act_underwritingConfirm_layout_msgCode, "field 'layoutMsgCode'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_tv_msgPhoneNum, "field 'tvMsgPhoneNum'");
        target.tvMsgPhoneNum = finder.castView(view, R.id.act_underwritingConfirm_tv_msgPhoneNum, "field 'tvMsgPhoneNum'");
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_edt_msgCode, "field 'edtMsgCode'");
        target.edtMsgCode = finder.castView(view, R.id.act_underwritingConfirm_edt_msgCode, "field 'edtMsgCode'");
        // The get-code button is bound even when the code section is hidden, so the layout needs
        // this id whether or not a code is required.
        view = finder.findRequiredView(source, R.id.act_underwritingConfirm_btn_msgGetCode, "field 'btnMsgGetCode'");
        target.btnMsgGetCode = finder.castView(view, R.id.act_underwritingConfirm_btn_msgGetCode, "field 'btnMsgGetCode'");
    }

    /**
     * Only drops references, so the target no longer holds its views after unbinding; it performs
     * no lookups and cannot fail on a missing view.
     */
    @Override public void reset(T target) {
        target.imgLeft = null;
        target.btnNext = null;
        target.layoutInsurerPerson = null;
        target.layoutInsurerCompany = null;
        target.layoutInsuredPerson = null;
        target.layoutInsuredCompany = null;
        target.layoutCarOwnerSame = null;
        target.tvCarOwnerSame = null;
        target.layoutCarOwnerInfo = null;
        target.tvCarOwnerName = null;
        target.tvCarOwnerType = null;
        target.tvCarOwnerCode = null;
        target.layoutInsuredSame = null;
        target.layoutBill = null;
        target.tvBillType = null;
        target.layoutMsgCode = null;
        target.tvMsgPhoneNum = null;
        target.edtMsgCode = null;
        target.btnMsgGetCode = null;
    }
}
