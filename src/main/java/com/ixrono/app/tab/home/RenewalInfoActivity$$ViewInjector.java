/*
 * Binds each view field of RenewalInfoActivity to its widget in the layout, and clears those same
 * fields again. inject looks each widget up in source by resource id through the ButterKnife
 * Finder and casts it to the field's type. reset nulls the same 21 fields, so after it no field of
 * target points at a view. Every lookup passes a description naming the field, which the Finder
 * uses in the error it raises when the id is absent or the view has another type.
 */
package com.ixrono.app.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/** className Automatically generated file for the internal use ButterKnife framework. Not modify directly by user.*/
public class RenewalInfoActivity$$ViewInjector<T extends RenewalInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Binds the fields in a fixed order: find the view in source, then cast it into target's field.
   * A failing lookup throws at that point, so fields later in the order stay unset.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused by every lookup; only the cast result is kept in target.
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_company_tv, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.act_renewalInfo_company_tv, "field 'tv_company'");
    // The two date rows are RelativeLayouts whose visibility setData toggles as a whole, apart
    // from the date texts bound just below.
    view = finder.findRequiredView(source, R.id.act_renewalInfo_dateJQ_rl, "field 'layout_jq_date'");
    target.layout_jq_date = finder.castView(view, R.id.act_renewalInfo_dateJQ_rl, "field 'layout_jq_date'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_dateSY_rl, "field 'layout_sy_date'");
    target.layout_sy_date = finder.castView(view, R.id.act_renewalInfo_dateSY_rl, "field 'layout_sy_date'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_dateJQ_tv, "field 'tv_jq_date'");
    target.tv_jq_date = finder.castView(view, R.id.act_renewalInfo_dateJQ_tv, "field 'tv_jq_date'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_dateSY_tv, "field 'tv_sy_date'");
    target.tv_sy_date = finder.castView(view, R.id.act_renewalInfo_dateSY_tv, "field 'tv_sy_date'");
    // The list bound here gets its layout manager in init and its adapter at the end of setData,
    // so it must be bound before either runs.
    view = finder.findRequiredView(source, R.id.act_renewalInfo_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_renewalInfo_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_carNum_tv, "field 'tv_car_num'");
    target.tv_car_num = finder.castView(view, R.id.act_renewalInfo_carNum_tv, "field 'tv_car_num'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_vinCode_tv, "field 'tv_vin_code'");
    target.tv_vin_code = finder.castView(view, R.id.act_renewalInfo_vinCode_tv, "field 'tv_vin_code'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_engineNo_tv, "field 'tv_engine_no'");
    target.tv_engine_no = finder.castView(view, R.id.act_renewalInfo_engineNo_tv, "field 'tv_engine_no'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_ownerName_tv, "field 'tv_owner_name'");
    target.tv_owner_name = finder.castView(view, R.id.act_renewalInfo_ownerName_tv, "field 'tv_owner_name'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_ownerUse_tv, "field 'tv_owner_use'");
    target.tv_owner_use = finder.castView(view, R.id.act_renewalInfo_ownerUse_tv, "field 'tv_owner_use'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_carType_tv, "field 'tv_car_type'");
    target.tv_car_type = finder.castView(view, R.id.act_renewalInfo_carType_tv, "field 'tv_car_type'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_vehicle_tv, "field 'tv_vehicle'");
    target.tv_vehicle = finder.castView(view, R.id.act_renewalInfo_vehicle_tv, "field 'tv_vehicle'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_seat_tv, "field 'tv_seat'");
    target.tv_seat = finder.castView(view, R.id.act_renewalInfo_seat_tv, "field 'tv_seat'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_registerDate_tv, "field 'tv_register_date'");
    target.tv_register_date = finder.castView(view, R.id.act_renewalInfo_registerDate_tv, "field 'tv_register_date'");
    // layoutOwnerInfo wraps the owner name and card texts bound next; setData shows or hides the
    // block as one unit.
    view = finder.findRequiredView(source, R.id.act_renewalInfo_carOwnerInfo_layout, "field 'layoutOwnerInfo'");
    target.layoutOwnerInfo = finder.castView(view, R.id.act_renewalInfo_carOwnerInfo_layout, "field 'layoutOwnerInfo'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_carOwnerName_tv, "field 'tv_car_owner_name'");
    target.tv_car_owner_name = finder.castView(view, R.id.act_renewalInfo_carOwnerName_tv, "field 'tv_car_owner_name'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_carOwnerCard_tv, "field 'tv_car_owner_card'");
    target.tv_car_owner_card = finder.castView(view, R.id.act_renewalInfo_carOwnerCard_tv, "field 'tv_car_owner_card'");
    // The two buttons bound last are given click listeners in init, which dereferences them, so
    // inject has to finish first.
    view = finder.findRequiredView(source, R.id.act_renewalInfo_copy_btn, "field 'btn_copy'");
    target.btn_copy = finder.castView(view, R.id.act_renewalInfo_copy_btn, "field 'btn_copy'");
    view = finder.findRequiredView(source, R.id.act_renewalInfo_renewal_btn, "field 'btn_renewal'");
    target.btn_renewal = finder.castView(view, R.id.act_renewalInfo_renewal_btn, "field 'btn_renewal'");
  }

  /**
   * Nulls the same 21 fields that inject sets, one for one, so the target keeps no view references
   * after it runs.
   */
  @Override
  public void reset(T target) {
    target.imgLeft = null;
    target.tv_company = null;
    target.layout_jq_date = null;
    target.layout_sy_date = null;
    target.tv_jq_date = null;
    target.tv_sy_date = null;
    target.recyclerView = null;
    target.tv_car_num = null;
    target.tv_vin_code = null;
    target.tv_engine_no = null;
    target.tv_owner_name = null;
    target.tv_owner_use = null;
    target.tv_car_type = null;
    target.tv_vehicle = null;
    target.tv_seat = null;
    target.tv_register_date = null;
    target.layoutOwnerInfo = null;
    target.tv_car_owner_name = null;
    target.tv_car_owner_card = null;
    target.btn_copy = null;
    target.btn_renewal = null;
  }
}
