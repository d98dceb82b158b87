/*
 * Binds the views of RealNameActivity's layout to its fields and later clears them. inject looks
 * up seventeen ids in source, casts each view to its field's declared type and assigns it. reset
 * sets the same seventeen fields back to null. A field added to one method needs a matching line
 * in the other, or it will be left unbound or keep a stale reference.
 */
package com.ixrono.app.tab.zone;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class RealNameActivity$$ViewInjector<T extends com.ixrono.app.tab.zone.RealNameActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the finder searches, such as an activity whose content view is already
   * set. Every lookup uses findRequiredView, so a missing id stops injection with an error that
   * quotes the field description. castView fails the same way when a view has the wrong type, for
   * example if act_realName_layout_faceImg were not a TextView.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the local view. It finds the view first, then casts and assigns it, passing
    // the same id and description to both calls so an error points at one field.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_realName_state_tv, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.act_realName_state_tv, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.act_realName_layout_faceImg, "field 'layout_faceImg'");
    target.layout_faceImg = finder.castView(view, R.id.act_realName_layout_faceImg, "field 'layout_faceImg'");
    view = finder.findRequiredView(source, R.id.act_realName_layout_otherImg, "field 'layout_otherImg'");
    target.layout_otherImg = finder.castView(view, R.id.act_realName_layout_otherImg, "field 'layout_otherImg'");
    // The right picture id fills img_other and the left picture id fills img_face. In the
    // activity, the left slot is therefore the face image (upload type 1) and the right slot the
    // other image (type 2).
    view = finder.findRequiredView(source, R.id.act_realName_img_rightPic, "field 'img_other'");
    target.img_other = finder.castView(view, R.id.act_realName_img_rightPic, "field 'img_other'");
    view = finder.findRequiredView(source, R.id.act_realName_img_leftPic, "field 'img_face'");
    target.img_face = finder.castView(view, R.id.act_realName_img_leftPic, "field 'img_face'");
    view = finder.findRequiredView(source, R.id.act_realName_img_leftRemove, "field 'img_leftRemove'");
    target.img_leftRemove = finder.castView(view, R.id.act_realName_img_leftRemove, "field 'img_leftRemove'");
    view = finder.findRequiredView(source, R.id.act_realName_img_rightRemove, "field 'img_rightRemove'");
    target.img_rightRemove = finder.castView(view, R.id.act_realName_img_rightRemove, "field 'img_rightRemove'");
    view = finder.findRequiredView(source, R.id.act_realName_edt_name, "field 'edt_name'");
    target.edt_name = finder.castView(view, R.id.act_realName_edt_name, "field 'edt_name'");
    view = finder.findRequiredView(source, R.id.act_realName_edt_cardNum, "field 'edt_cardNum'");
    target.edt_cardNum = finder.castView(view, R.id.act_realName_edt_cardNum, "field 'edt_cardNum'");
    view = finder.findRequiredView(source, R.id.act_realName_tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.act_realName_tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.act_realName_layout_info, "field 'layoutInfo'");
    target.layoutInfo = finder.castView(view, R.id.act_realName_layout_info, "field 'layoutInfo'");
    view = finder.findRequiredView(source, R.id.act_realName_layout_authing, "field 'layoutAuthing'");
    target.layoutAuthing = finder.castView(view, R.id.act_realName_layout_authing, "field 'layoutAuthing'");
    view = finder.findRequiredView(source, R.id.act_realName_layout_statusAuthNo, "field 'layoutStatusAuthNO'");
    target.layoutStatusAuthNO = finder.castView(view, R.id.act_realName_layout_statusAuthNo, "field 'layoutStatusAuthNO'");
    view = finder.findRequiredView(source, R.id.act_realName_layout_statusAuthing, "field 'layoutStatusAuthing'");
    target.layoutStatusAuthing = finder.castView(view, R.id.act_realName_layout_statusAuthing, "field 'layoutStatusAuthing'");
    view = finder.findRequiredView(source, R.id.act_realName_layout_statusAuthOK, "field 'layoutStatusAuthOK'");
    target.layoutStatusAuthOK = finder.castView(view, R.id.act_realName_layout_statusAuthOK, "field 'layoutStatusAuthOK'");
    view = finder.findRequiredView(source, R.id.act_realName_tv_statusAuthNo, "field 'tvStatusAuthNo'");
    target.tvStatusAuthNo = finder.castView(view, R.id.act_realName_tv_statusAuthNo, "field 'tvStatusAuthNo'");
  }

  /**
   * Drops every reference that inject took, so the target no longer holds views once it is
   * unbound. After reset, any use of these fields throws NullPointerException until inject runs
   * again.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvState = null;
    target.layout_faceImg = null;
    target.layout_otherImg = null;
    target.img_other = null;
    target.img_face = null;
    target.img_leftRemove = null;
    target.img_rightRemove = null;
    target.edt_name = null;
    target.edt_cardNum = null;
    target.tv_confirm = null;
    target.layoutInfo = null;
    target.layoutAuthing = null;
    target.layoutStatusAuthNO = null;
    target.layoutStatusAuthing = null;
    target.layoutStatusAuthOK = null;
    target.tvStatusAuthNo = null;
  }
}
