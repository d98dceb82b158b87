/*
 * Binds the ten view fields of LoginMainActivity to the views in its layout, and clears them
 * again. inject does one lookup-then-cast pair per field against the given source. reset nulls
 * exactly the same ten fields, so a field added to one method must also be added to the other.
 */
package com.ixrono.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class LoginMainActivity$$ViewInjector<T extends com.ixrono.app.login.LoginMainActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call is a required lookup, so an id missing from the layout fails here
   * rather than leaving the field null. The quoted text names the field in that failure message.
   * castView then converts the View to the field's declared type; for example, the getCode id
   * becomes a TextView.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_loginMain_close_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.act_loginMain_close_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_loginMain_type_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.act_loginMain_type_tv, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.act_loginMain_getCode_btn, "field 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.act_loginMain_getCode_btn, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.act_loginMain_code_et, "field 'etVerCode'");
    target.etVerCode = finder.castView(view, R.id.act_loginMain_code_et, "field 'etVerCode'");
    view = finder.findRequiredView(source, R.id.act_loginMain_invite_et, "field 'etInviteCode'");
    target.etInviteCode = finder.castView(view, R.id.act_loginMain_invite_et, "field 'etInviteCode'");
    view = finder.findRequiredView(source, R.id.act_loginMain_invite_layout, "field 'layoutInvite'");
    target.layoutInvite = finder.castView(view, R.id.act_loginMain_invite_layout, "field 'layoutInvite'");
    view = finder.findRequiredView(source, R.id.act_loginMain_area_layout, "field 'layoutArea'");
    target.layoutArea = finder.castView(view, R.id.act_loginMain_area_layout, "field 'layoutArea'");
    view = finder.findRequiredView(source, R.id.act_loginMain_area_tv, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.act_loginMain_area_tv, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.act_loginMain_next_btn, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.act_loginMain_next_btn, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.act_loginMain_service_tv, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.act_loginMain_service_tv, "field 'tvService'");
  }

  /**
   * Drops every view reference that inject set, so the activity holds none of its views after
   * reset. The field list must match the one in inject.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvTitle = null;
    target.tvGetCode = null;
    target.etVerCode = null;
    target.etInviteCode = null;
    target.layoutInvite = null;
    target.layoutArea = null;
    target.tvArea = null;
    target.btnNext = null;
    target.tvService = null;
  }
}
