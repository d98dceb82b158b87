/*
 * Wires the activity's widget fields to the views in an inflated layout so the activity can use
 * them without looking each one up itself. inject walks a fixed list of ids and, for each one,
 * finds the view in source, casts it to the field's type and assigns it straight to the field on
 * target. reset undoes this by setting the same fields back to null. inject must run before any
 * field is read, and after reset every field is null again.
 */
package com.ixrono.app.tab.zone;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.CircleImage;

/**
 * Assigns target's fields directly, so each bound field in UserInfoActivity must be visible from
 * this package and cannot be private. The bound type T lets the casts return the exact field
 * types.
 */
public class UserInfoActivity$$ViewInjector<T extends com.ixrono.app.tab.zone.UserInfoActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up with findRequiredView, so a missing view fails immediately with the
   * quoted field description instead of leaving a null field. castView applies the same
   * description when the view's type does not match. source is the object that views are looked up
   * in, for example the activity itself.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_info_header_rl, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.act_info_header_rl, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.act_info_img_header, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, R.id.act_info_img_header, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.act_info_name_rl, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.act_info_name_rl, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.act_info_sex_rl, "field 'rlSex'");
    target.rlSex = finder.castView(view, R.id.act_info_sex_rl, "field 'rlSex'");
    view = finder.findRequiredView(source, R.id.act_info_mail_rl, "field 'rlMail'");
    target.rlMail = finder.castView(view, R.id.act_info_mail_rl, "field 'rlMail'");
    view = finder.findRequiredView(source, R.id.act_info_real_rl, "field 'rlRealInfo'");
    target.rlRealInfo = finder.castView(view, R.id.act_info_real_rl, "field 'rlRealInfo'");
    view = finder.findRequiredView(source, R.id.act_info_address_rl, "field 'layout_address'");
    target.layout_address = finder.castView(view, R.id.act_info_address_rl, "field 'layout_address'");
    view = finder.findRequiredView(source, R.id.act_info_channel_rl, "field 'layoutChannel'");
    target.layoutChannel = finder.castView(view, R.id.act_info_channel_rl, "field 'layoutChannel'");
    view = finder.findRequiredView(source, R.id.act_info_phone_rl, "field 'layoutPhone'");
    target.layoutPhone = finder.castView(view, R.id.act_info_phone_rl, "field 'layoutPhone'");
    view = finder.findRequiredView(source, R.id.act_userInfo_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.act_userInfo_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.act_userInfo_tv_mail, "field 'tv_mail'");
    target.tv_mail = finder.castView(view, R.id.act_userInfo_tv_mail, "field 'tv_mail'");
    // The address text view is stored in the field tv_city, and that is the name the activity uses
    // when it shows the address.
    view = finder.findRequiredView(source, R.id.act_userInfo_tv_address, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.act_userInfo_tv_address, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.act_userInfo_tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.act_userInfo_tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.act_userInfo_tv_authStatus, "field 'tv_authStatus'");
    target.tv_authStatus = finder.castView(view, R.id.act_userInfo_tv_authStatus, "field 'tv_authStatus'");
    view = finder.findRequiredView(source, R.id.act_userInfo_tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.act_userInfo_tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.act_userInfo_tv_channel, "field 'tv_channel'");
    target.tv_channel = finder.castView(view, R.id.act_userInfo_tv_channel, "field 'tv_channel'");
    view = finder.findRequiredView(source, R.id.act_info_logout_tv, "field 'tvLogout'");
    target.tvLogout = finder.castView(view, R.id.act_info_logout_tv, "field 'tvLogout'");
  }

  /**
   * Clears exactly the fields that inject sets, so no view references remain on target afterwards.
   * The views themselves are not touched.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.rlHeader = null;
    target.imgHeader = null;
    target.rlName = null;
    target.rlSex = null;
    target.rlMail = null;
    target.rlRealInfo = null;
    target.layout_address = null;
    target.layoutChannel = null;
    target.layoutPhone = null;
    target.tv_name = null;
    target.tv_mail = null;
    target.tv_city = null;
    target.tv_sex = null;
    target.tv_authStatus = null;
    target.tv_phone = null;
    target.tv_channel = null;
    target.tvLogout = null;
  }
}
