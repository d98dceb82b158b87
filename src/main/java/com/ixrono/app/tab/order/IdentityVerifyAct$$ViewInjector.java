/*
 * Binds the identity-verification screen's seven views to fields of an IdentityVerifyAct by
 * resource id in inject, and reset nulls the same seven fields.
 */
package com.ixrono.app.tab.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * The bound type may be IdentityVerifyAct or a subclass; the fields it writes are package-private
 * there.
 */
public class IdentityVerifyAct$$ViewInjector<T extends IdentityVerifyAct> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView/castView pair fails with an exception naming the quoted field if the
    // id is missing or of another view type.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_identityVerify_topHint_tv, "field 'topHintTv'");
    target.topHintTv = finder.castView(view, R.id.act_identityVerify_topHint_tv, "field 'topHintTv'");
    view = finder.findRequiredView(source, R.id.act_identityVerify_ver_et, "field 'etVerify'");
    target.etVerify = finder.castView(view, R.id.act_identityVerify_ver_et, "field 'etVerify'");
    view = finder.findRequiredView(source, R.id.act_identityVerify_getCode_btn, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.act_identityVerify_getCode_btn, "field 'btnGetCode'");
    view = finder.findRequiredView(source, R.id.act_identityVerify_phone_tv, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.act_identityVerify_phone_tv, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.act_identityVerify_sure_btn, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.act_identityVerify_sure_btn, "field 'btnSure'");
    // The "image" field is the RelativeLayout overlay that the activity shows and hides as the
    // instruction guide.
    view = finder.findRequiredView(source, R.id.act_identityVerify_img_layout, "field 'image'");
    target.image = finder.castView(view, R.id.act_identityVerify_img_layout, "field 'image'");
  }

  /**
   * Must clear exactly the fields set in inject, so that no view stays referenced after the layout
   * is gone.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.topHintTv = null;
    target.etVerify = null;
    target.btnGetCode = null;
    target.tvPhone = null;
    target.btnSure = null;
    target.image = null;
  }
}
