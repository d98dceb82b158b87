/*
 * Binds the ten view fields of PayUrlShareAct to the views in its layout and releases them again.
 * inject looks up each field's view by resource id in the given source, requires it to be present,
 * casts it to the field's declared type and assigns it on the target; reset sets the same ten
 * fields back to null so the activity stops holding its views.
 */
package com.ixrono.app.tab.order;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PayUrlShareAct$$ViewInjector<T extends com.ixrono.app.tab.order.PayUrlShareAct> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two calls. findRequiredView fails with a message naming the field when the id
   * is absent, and castView fails the same way when the view is not of the field's type, so a
   * layout lacking any of these ids or using another widget class stops injection at that field.
   * The quoted description only appears in those error messages.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = (View) finder.findRequiredView(source, R.id.act_payUrlShare_layout_shareContent, "field 'layoutShare'");
    target.layoutShare = (NestedScrollView) finder.castView(view, R.id.act_payUrlShare_layout_shareContent, "field 'layoutShare'");
    view = (View) finder.findRequiredView(source, R.id.act_payUrlShare_img_qr, "field 'ivPayImg'");
    target.ivPayImg = (ImageView) finder.castView(view, R.id.act_payUrlShare_img_qr, "field 'ivPayImg'");
    view = (View) finder.findRequiredView(source, R.id.act_payUrlShare_tv_carNum, "field 'tvCarNum'");
    target.tvCarNum = (TextView) finder.castView(view, R.id.act_payUrlShare_tv_carNum, "field 'tvCarNum'");
    view = (View) finder.findRequiredView(source, R.id.act_payUrlShare_tv_payQuery, "field 'tvQuery'");
    target.tvQuery = (TextView) finder.castView(view, R.id.act_payUrlShare_tv_payQuery, "field 'tvQuery'");
    view = (View) finder.findRequiredView(source, R.id.act_payUrlShare_tv_share, "field 'tvShare'");
    target.tvShare = (TextView) finder.castView(view, R.id.act_payUrlShare_tv_share, "field 'tvShare'");
    view = (View) finder.findRequiredView(source, R.id.act_payUrlShare_tv_commission, "field 'tvCommission'");
    target.tvCommission = (TextView) finder.castView(view, R.id.act_payUrlShare_tv_commission, "field 'tvCommission'");
    view = (View) finder.findRequiredView(source, R.id.act_payUrlShare_tv_totalPremium, "field 'tvTotalPremium'");
    target.tvTotalPremium = (TextView) finder.castView(view, R.id.act_payUrlShare_tv_totalPremium, "field 'tvTotalPremium'");
    view = (View) finder.findRequiredView(source, R.id.frag_orderAll_layout_prompt, "field 'layoutPrompt'");
    target.layoutPrompt = (RelativeLayout) finder.castView(view, R.id.frag_orderAll_layout_prompt, "field 'layoutPrompt'");
    view = (View) finder.findRequiredView(source, R.id.frag_orderAll_img_ok, "field 'imgOk'");
    target.imgOk = (ImageView) finder.castView(view, R.id.frag_orderAll_img_ok, "field 'imgOk'");
  }

  /**
   * Must clear exactly the fields that inject assigns; a field set in inject but left out here
   * keeps a reference to its view after reset.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.layoutShare = null;
    target.ivPayImg = null;
    target.tvCarNum = null;
    target.tvQuery = null;
    target.tvShare = null;
    target.tvCommission = null;
    target.tvTotalPremium = null;
    target.layoutPrompt = null;
    target.imgOk = null;
  }
}
