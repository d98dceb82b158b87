/*
 * Binds the three view fields of LoginOtherActivity by resource id using required lookups, casting
 * each view to the field's declared type. reset nulls the same three fields, so both lists must
 * change together.
 */
package com.ixrono.app.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class LoginOtherActivity$$ViewInjector<T extends com.ixrono.app.login.LoginOtherActivity> implements
    ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the message of a failed lookup.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.act_enter_sure, "field 'act_enter_sure'");
    target.act_enter_sure = finder.castView(view, R.id.act_enter_sure, "field 'act_enter_sure'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tv_desc = null;
    target.act_enter_sure = null;
  }
}
