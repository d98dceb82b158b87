/*
 * Binds the back-button image and the seven detail text views of a CarInfoAct to the views with
 * matching resource ids in the given source, using one required lookup and one typed cast per
 * field. Because every lookup is required, a layout that lacks any of these ids fails during
 * injection. It does not leave a field null for CarInfoAct.init to trip over later.
 */
package com.ixrono.app.tab.zone.policy;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CarInfoAct$$ViewInjector<T extends CarInfoAct> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_carInfo_number_tv, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.act_carInfo_number_tv, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.act_carInfo_ownerUse_tv, "field 'tvOwnerUser'");
    target.tvOwnerUser = finder.castView(view, R.id.act_carInfo_ownerUse_tv, "field 'tvOwnerUser'");
    view = finder.findRequiredView(source, R.id.act_carInfo_carUse_tv, "field 'tvCarUse'");
    target.tvCarUse = finder.castView(view, R.id.act_carInfo_carUse_tv, "field 'tvCarUse'");
    view = finder.findRequiredView(source, R.id.act_carInfo_ownerName_tv, "field 'tvOwnerName'");
    target.tvOwnerName = finder.castView(view, R.id.act_carInfo_ownerName_tv, "field 'tvOwnerName'");
    view = finder.findRequiredView(source, R.id.act_carInfo_brand_tv, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.act_carInfo_brand_tv, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.act_carInfo_seat_tv, "field 'tvSeat'");
    target.tvSeat = finder.castView(view, R.id.act_carInfo_seat_tv, "field 'tvSeat'");
    // The date id feeds tvRegister, which CarInfoAct fills with the registration date.
    view = finder.findRequiredView(source, R.id.act_carInfo_date_tv, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.act_carInfo_date_tv, "field 'tvRegister'");
  }

  /**
   * Nulls exactly the eight fields that inject fills, so any field added to inject needs a
   * matching line here.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvCarNum = null;
    target.tvOwnerUser = null;
    target.tvCarUse = null;
    target.tvOwnerName = null;
    target.tvBrand = null;
    target.tvSeat = null;
    target.tvRegister = null;
  }
}
