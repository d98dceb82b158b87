/*
 * Binds the four views of the first login screen to the matching fields of LoginFirstActivity
 * through the finder and casts each to its field type. reset sets the same four fields back to
 * null.
 */
package com.ixrono.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.ClearEditText;

public class LoginFirstActivity$$ViewInjector<T extends LoginFirstActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_loginFirst_close_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.act_loginFirst_close_iv, "field 'imgLeft'");
    // The cast targets the declared type of etPhone, ClearEditText, so the view with this id in
    // the layout has to be that type.
    view = finder.findRequiredView(source, R.id.act_loginFirst_phone_et, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.act_loginFirst_phone_et, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.act_loginFirst_next_btn, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.act_loginFirst_next_btn, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.act_loginFirst_protocol_tv, "field 'tvProtocol'");
    target.tvProtocol = finder.castView(view, R.id.act_loginFirst_protocol_tv, "field 'tvProtocol'");
  }

  @Override
  public void reset(T target) {
    // Clears every field that inject set, leaving the target without view references until it is
    // injected again.
    target.imgLeft = null;
    target.etPhone = null;
    target.btnNext = null;
    target.tvProtocol = null;
  }
}
