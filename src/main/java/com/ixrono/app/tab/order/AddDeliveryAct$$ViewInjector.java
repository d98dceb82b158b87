/*
 * Binds the views of AddDeliveryAct's layout into its annotated fields and releases them again, as
 * the ButterKnife injector for that activity. inject resolves each id against the source through
 * the finder and casts the view to the field's declared type. reset sets the same eight fields
 * back to null.
 */
package com.ixrono.app.tab.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class AddDeliveryAct$$ViewInjector<T extends com.ixrono.app.tab.order.AddDeliveryAct> implements ButterKnife.Injector<T> {

  /**
   * Each id is looked up with findRequiredView, so a layout lacking any of these ids stops
   * injection here with an error naming the quoted field, rather than leaving a null field behind.
   * The assignments compile only because the target's fields are not private.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_delivery_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_delivery_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_delivery_my_address, "field 'ivUseAddress'");
    target.ivUseAddress = finder.castView(view, R.id.act_delivery_my_address, "field 'ivUseAddress'");
    view = finder.findRequiredView(source, R.id.act_delivery_name_et, "field 'etName'");
    target.etName = finder.castView(view, R.id.act_delivery_name_et, "field 'etName'");
    view = finder.findRequiredView(source, R.id.act_delivery_phone_et, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.act_delivery_phone_et, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.act_delivery_area_tv, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.act_delivery_area_tv, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.act_delivery_detail_et, "field 'etDetail'");
    target.etDetail = finder.castView(view, R.id.act_delivery_detail_et, "field 'etDetail'");
    view = finder.findRequiredView(source, R.id.act_delivery_save_btn, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.act_delivery_save_btn, "field 'btnSave'");
  }

  /**
   * Clears every field that inject set, so the activity no longer holds references to its views.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.recyclerView = null;
    target.ivUseAddress = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etDetail = null;
    target.btnSave = null;
  }
}
