/*
 * Binds the twelve annotated view fields of BindPayBankActivity by id and clears them on reset.
 * Each field is looked up with findRequiredView, which fails on a missing id. It is then cast to
 * the field's declared type with castView.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * Typed to BindPayBankActivity or a subclass, whose package-private fields it writes directly.
 */
public class BindPayBankActivity$$ViewInjector<T extends com.ixrono.app.tab.zone.account.BindPayBankActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The top bar views are looked up by id like the screen's own fields, so they must exist in
    // source as well.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.common_control_right_tv, "field 'tvTopRight'");
    target.tvTopRight = finder.castView(view, R.id.common_control_right_tv, "field 'tvTopRight'");
    // Name, id card and card number are cast to ClearEditText, matching their declarations in the
    // activity.
    view = finder.findRequiredView(source, R.id.act_bindPayBank_name_et, "field 'etName'");
    target.etName = finder.castView(view, R.id.act_bindPayBank_name_et, "field 'etName'");
    view = finder.findRequiredView(source, R.id.act_bindPayBank_idCard_et, "field 'etIdCard'");
    target.etIdCard = finder.castView(view, R.id.act_bindPayBank_idCard_et, "field 'etIdCard'");
    view = finder.findRequiredView(source, R.id.act_bindPayBank_card_et, "field 'etCard'");
    target.etCard = finder.castView(view, R.id.act_bindPayBank_card_et, "field 'etCard'");
    view = finder.findRequiredView(source, R.id.act_bindPayBank_selBank_layout, "field 'layoutSelect'");
    target.layoutSelect = finder.castView(view, R.id.act_bindPayBank_selBank_layout, "field 'layoutSelect'");
    view = finder.findRequiredView(source, R.id.act_bindPayBank_bank_tv, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.act_bindPayBank_bank_tv, "field 'tvBank'");
    // The credit section is cast to LinearLayout; the activity toggles its visibility after a card
    // type is chosen.
    view = finder.findRequiredView(source, R.id.act_bindPayBank_credit_layout, "field 'layoutCredit'");
    target.layoutCredit = finder.castView(view, R.id.act_bindPayBank_credit_layout, "field 'layoutCredit'");
    // Validity and CVV are plain EditText fields, unlike the ClearEditText inputs.
    view = finder.findRequiredView(source, R.id.act_bindPayBank_validity_et, "field 'etValidity'");
    target.etValidity = finder.castView(view, R.id.act_bindPayBank_validity_et, "field 'etValidity'");
    view = finder.findRequiredView(source, R.id.act_bindPayBank_cvv_et, "field 'etCvv'");
    target.etCvv = finder.castView(view, R.id.act_bindPayBank_cvv_et, "field 'etCvv'");
    view = finder.findRequiredView(source, R.id.act_bindPayBank_phone_et, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.act_bindPayBank_phone_et, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.act_bindPayBank_next_btn, "field 'btnNext'");
    // A missing id or a view of the wrong type stops injection with an error that names the field
    // in quotes.
    target.btnNext = finder.castView(view, R.id.act_bindPayBank_next_btn, "field 'btnNext'");
  }

  /**
   * Nulls every field set in inject, dropping the activity's view references.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvTopRight = null;
    target.etName = null;
    target.etIdCard = null;
    target.etCard = null;
    target.layoutSelect = null;
    target.tvBank = null;
    target.layoutCredit = null;
    target.etValidity = null;
    target.etCvv = null;
    target.etPhone = null;
    target.btnNext = null;
  }
}
