/*
 * Binds the back-button image and fourteen text views of an InsurerCustomerInfoAct to the views
 * with matching resource ids in the given source, and reset drops every reference. The text views
 * fall into three groups: applicant, insured and owner. In each group a hint label is paired with
 * the value it titles, which lets InsurerCustomerInfoAct relabel the hints per customer type.
 * Every lookup is required, so a layout missing any id fails here rather than leaving a null
 * field.
 */
package com.ixrono.app.tab.zone.policy;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class InsurerCustomerInfoAct$$ViewInjector<T extends InsurerCustomerInfoAct> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    // Applicant group: the name hint and name value, then the id hint and id value, are looked up
    // as adjacent hint-then-value pairs. This mirrors how init sets each label beside its value.
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_applicantName_hint, "field 'tvApplicationNameHint'");
    target.tvApplicationNameHint = finder.castView(view, R.id.act_insurerCustomer_applicantName_hint, "field 'tvApplicationNameHint'");
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_applicantName_tv, "field 'tvApplicationName'");
    target.tvApplicationName = finder.castView(view, R.id.act_insurerCustomer_applicantName_tv, "field 'tvApplicationName'");
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_applicantCode_hint, "field 'tvApplicationIdHint'");
    target.tvApplicationIdHint = finder.castView(view, R.id.act_insurerCustomer_applicantCode_hint, "field 'tvApplicationIdHint'");
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_applicantCode_tv, "field 'tvApplicationId'");
    target.tvApplicationId = finder.castView(view, R.id.act_insurerCustomer_applicantCode_tv, "field 'tvApplicationId'");
    // Phone and email belong only to the applicant group and have no hint views bound, so their
    // labels are never changed at runtime.
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_phone_tv, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.act_insurerCustomer_phone_tv, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_email_tv, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.act_insurerCustomer_email_tv, "field 'tvEmail'");
    // Insured group, bound in the same hint-then-value order as the applicant group.
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_insuredName_hint, "field 'tvInsuredNameHint'");
    target.tvInsuredNameHint = finder.castView(view, R.id.act_insurerCustomer_insuredName_hint, "field 'tvInsuredNameHint'");
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_insuredName_tv, "field 'tvInsuredName'");
    target.tvInsuredName = finder.castView(view, R.id.act_insurerCustomer_insuredName_tv, "field 'tvInsuredName'");
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_insuredCode_hint, "field 'tvInsuredIdHint'");
    target.tvInsuredIdHint = finder.castView(view, R.id.act_insurerCustomer_insuredCode_hint, "field 'tvInsuredIdHint'");
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_insuredCode_tv, "field 'tvInsuredId'");
    target.tvInsuredId = finder.castView(view, R.id.act_insurerCustomer_insuredCode_tv, "field 'tvInsuredId'");
    // Owner group, with the same pair layout. This tvOwnerName comes from a different id than the
    // field of the same name in CarInfoAct.
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_ownerName_hint, "field 'tvOwnerNameHint'");
    target.tvOwnerNameHint = finder.castView(view, R.id.act_insurerCustomer_ownerName_hint, "field 'tvOwnerNameHint'");
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_ownerName_tv, "field 'tvOwnerName'");
    target.tvOwnerName = finder.castView(view, R.id.act_insurerCustomer_ownerName_tv, "field 'tvOwnerName'");
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_ownerCode_hint, "field 'tvOwnerIdHint'");
    target.tvOwnerIdHint = finder.castView(view, R.id.act_insurerCustomer_ownerCode_hint, "field 'tvOwnerIdHint'");
    view = finder.findRequiredView(source, R.id.act_insurerCustomer_ownerCode_tv, "field 'tvOwnerId'");
    target.tvOwnerId = finder.castView(view, R.id.act_insurerCustomer_ownerCode_tv, "field 'tvOwnerId'");
  }

  /**
   * Clears the same fifteen fields that inject sets, so any field added to inject needs a null
   * assignment here as well.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvApplicationNameHint = null;
    target.tvApplicationName = null;
    target.tvApplicationIdHint = null;
    target.tvApplicationId = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvInsuredNameHint = null;
    target.tvInsuredName = null;
    target.tvInsuredIdHint = null;
    target.tvInsuredId = null;
    target.tvOwnerNameHint = null;
    target.tvOwnerName = null;
    target.tvOwnerIdHint = null;
    target.tvOwnerId = null;
  }
}
