/*
 * Binds the five views of the bind-phone screen to the matching fields of BindPhoneActivity, and
 * clears those fields again. inject looks up each view id in source through the finder and casts
 * the result to the field's type. reset sets the same five fields back to null.
 */
package com.ixrono.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class BindPhoneActivity$$ViewInjector<T extends BindPhoneActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first looks up a required view and then casts it. The quoted field description
    // only appears in the error raised when the id is missing from source.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_bindPhone_number_et, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.act_bindPhone_number_et, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.act_bindPhone_verifyCode_et, "field 'etVerCode'");
    target.etVerCode = finder.castView(view, R.id.act_bindPhone_verifyCode_et, "field 'etVerCode'");
    view = finder.findRequiredView(source, R.id.act_bindPhone_getCode_btn, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.act_bindPhone_getCode_btn, "field 'btnGetCode'");
    view = finder.findRequiredView(source, R.id.act_bindPhone_next_btn, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.act_bindPhone_next_btn, "field 'btnNext'");
  }

  @Override
  public void reset(T target) {
    // Nulls exactly the fields that inject assigned, so the target stops referencing the views
    // until inject runs again.
    target.imgLeft = null;
    target.etPhone = null;
    target.etVerCode = null;
    target.btnGetCode = null;
    target.btnNext = null;
  }
}
