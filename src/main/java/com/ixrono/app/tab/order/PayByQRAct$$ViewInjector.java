/*
 * Binds the payment QR activity's view fields to views in its layout through ButterKnife's Finder,
 * and clears them again. inject looks up each view by resource id in source, casts it to the
 * field's type and stores it on target; reset sets the same fourteen fields back to null. The
 * quoted field name passed with each lookup is the description the finder puts in its error when a
 * required view is absent or has the wrong type.
 */
package com.ixrono.app.tab.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PayByQRAct$$ViewInjector<T extends com.ixrono.app.tab.order.PayByQRAct> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout searched through source must hold all fourteen ids or
   * injection stops with an error; the order of the lookups does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.pay_qr_share_layout, "field 'layoutShare'");
    target.layoutShare = finder.castView(view, R.id.pay_qr_share_layout, "field 'layoutShare'");
    view = finder.findRequiredView(source, R.id.act_payQR_layout_time, "field 'layoutTime'");
    target.layoutTime = finder.castView(view, R.id.act_payQR_layout_time, "field 'layoutTime'");
    // The field and id names need not agree: tvApplicantName is bound to the view whose id says
    // insurerName, and the cast follows the field's declared type.
    view = finder.findRequiredView(source, R.id.act_payQR_tv_insurerName, "field 'tvApplicantName'");
    target.tvApplicantName = finder.castView(view, R.id.act_payQR_tv_insurerName, "field 'tvApplicantName'");
    view = finder.findRequiredView(source, R.id.act_payQR_tv_carNum, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.act_payQR_tv_carNum, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.act_payQR_tv_orderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.act_payQR_tv_orderNum, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.act_payQR_tv_totalPremium, "field 'tvTotalPremium'");
    target.tvTotalPremium = finder.castView(view, R.id.act_payQR_tv_totalPremium, "field 'tvTotalPremium'");
    view = finder.findRequiredView(source, R.id.act_payQR_img_qr, "field 'ivPayImg'");
    target.ivPayImg = finder.castView(view, R.id.act_payQR_img_qr, "field 'ivPayImg'");
    view = finder.findRequiredView(source, R.id.act_payQR_layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.act_payQR_layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.act_payQR_tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.act_payQR_tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.act_payQR_tv_query, "field 'tvQuery'");
    target.tvQuery = finder.castView(view, R.id.act_payQR_tv_query, "field 'tvQuery'");
    view = finder.findRequiredView(source, R.id.act_payQR_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.act_payQR_tv_time, "field 'tvTime'");
    // These two ids carry a different screen's prefix, yet they are still required, so the layout
    // set on this activity must include views with these ids.
    view = finder.findRequiredView(source, R.id.frag_orderAll_layout_prompt, "field 'layoutPrompt'");
    target.layoutPrompt = finder.castView(view, R.id.frag_orderAll_layout_prompt, "field 'layoutPrompt'");
    view = finder.findRequiredView(source, R.id.frag_orderAll_img_ok, "field 'imgOk'");
    target.imgOk = finder.castView(view, R.id.frag_orderAll_img_ok, "field 'imgOk'");
  }

  /**
   * Clears exactly the fields set in inject so target keeps no view references after unbinding; a
   * field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.layoutShare = null;
    target.layoutTime = null;
    target.tvApplicantName = null;
    target.tvCarNum = null;
    target.tvOrderNum = null;
    target.tvTotalPremium = null;
    target.ivPayImg = null;
    target.layoutRefresh = null;
    target.tvBack = null;
    target.tvQuery = null;
    target.tvTime = null;
    target.layoutPrompt = null;
    target.imgOk = null;
  }
}
