/*
 * Connects the views of the confirm-car-info screen to the package-private view fields of
 * ConfirmCarInfoActivity, and clears those fields again. inject looks up each view by resource id
 * in source through the ButterKnife Finder, casts it to the field's declared type and stores it on
 * the target. reset sets the same fields back to null. The activity reads these fields as soon as
 * it sets up its screen, so inject must have run, with the layout already in place, before that.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.ClearEditText;

/**
 * The type is bound to ConfirmCarInfoActivity or a subclass, so it can write the activity's
 * package-private view fields directly. That only works because it sits in the same package.
 */
public class ConfirmCarInfoActivity$$ViewInjector<T extends ConfirmCarInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * source is what the Finder searches; for an activity that is the activity's own view tree. Each
   * of the 25 fields is filled by a find-then-cast pair that reuses the local view variable.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent. Every id
    // here must therefore exist in the layout the activity set, because this class has no optional
    // bindings.
    view = (View) finder.findRequiredView(source, R.id.act_confirm_next, "field 'btnNext'");
    // castView converts to the field's type and reports the same field description if the view is
    // of another class. A widget type changed in the layout needs the matching field type changed
    // as well.
    target.btnNext = (Button) finder.castView(view, R.id.act_confirm_next, "field 'btnNext'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_renewalState_tv, "field 'tvRenewalState'");
    target.tvRenewalState = (TextView) finder.castView(view, R.id.act_confirm_renewalState_tv, "field 'tvRenewalState'");
    // The two top-bar image views use the shared common_control ids rather than act_confirm ones,
    // so the screen's layout must contain those ids too.
    view = (View) finder.findRequiredView(source, R.id.common_control_right_iv, "field 'imgRight'");
    target.imgRight = (ImageView) finder.castView(view, R.id.common_control_right_iv, "field 'imgRight'");
    view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_error, "field 'tvError'");
    target.tvError = (TextView) finder.castView(view, R.id.act_confirm_error, "field 'tvError'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_carNumber, "field 'tvCarNumber'");
    target.tvCarNumber = (TextView) finder.castView(view, R.id.act_confirm_carNumber, "field 'tvCarNumber'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_vinCode, "field 'tvVinCode'");
    target.tvVinCode = (TextView) finder.castView(view, R.id.act_confirm_vinCode, "field 'tvVinCode'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_engineNo, "field 'tvEngineNo'");
    target.tvEngineNo = (TextView) finder.castView(view, R.id.act_confirm_engineNo, "field 'tvEngineNo'");
    // The owner-name field is typed as the app's ClearEditText, so the view with this id must be
    // that class or a subclass, or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.act_confirm_name_et, "field 'etOwnerName'");
    target.etOwnerName = (ClearEditText) finder.castView(view, R.id.act_confirm_name_et, "field 'etOwnerName'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_carUse_rl, "field 'rlCarUse'");
    target.rlCarUse = (RelativeLayout) finder.castView(view, R.id.act_confirm_carUse_rl, "field 'rlCarUse'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_carUse_tv, "field 'tvCarUse'");
    target.tvCarUse = (TextView) finder.castView(view, R.id.act_confirm_carUse_tv, "field 'tvCarUse'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_ownerUse_rl, "field 'rlOwnerUse'");
    target.rlOwnerUse = (RelativeLayout) finder.castView(view, R.id.act_confirm_ownerUse_rl, "field 'rlOwnerUse'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_ownerUse_tv, "field 'tvOwnerUse'");
    target.tvOwnerUse = (TextView) finder.castView(view, R.id.act_confirm_ownerUse_tv, "field 'tvOwnerUse'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_energyType_rl, "field 'rlEnergyType'");
    target.rlEnergyType = (RelativeLayout) finder.castView(view, R.id.act_confirm_energyType_rl, "field 'rlEnergyType'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_energyType_tv, "field 'tvEnergyType'");
    target.tvEnergyType = (TextView) finder.castView(view, R.id.act_confirm_energyType_tv, "field 'tvEnergyType'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_brand_rl, "field 'rlBrand'");
    target.rlBrand = (RelativeLayout) finder.castView(view, R.id.act_confirm_brand_rl, "field 'rlBrand'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_brand_tv, "field 'tvBrand'");
    target.tvBrand = (TextView) finder.castView(view, R.id.act_confirm_brand_tv, "field 'tvBrand'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_registerDate_rl, "field 'rlRegisterDate'");
    target.rlRegisterDate = (RelativeLayout) finder.castView(view, R.id.act_confirm_registerDate_rl, "field 'rlRegisterDate'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_registerDate_tv, "field 'tvRegisterDate'");
    target.tvRegisterDate = (TextView) finder.castView(view, R.id.act_confirm_registerDate_tv, "field 'tvRegisterDate'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_seat_rl, "field 'rlSeat'");
    target.rlSeat = (RelativeLayout) finder.castView(view, R.id.act_confirm_seat_rl, "field 'rlSeat'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_seat, "field 'tvSeat'");
    target.tvSeat = (TextView) finder.castView(view, R.id.act_confirm_seat, "field 'tvSeat'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_transfer_rl, "field 'rlTransfer'");
    target.rlTransfer = (RelativeLayout) finder.castView(view, R.id.act_confirm_transfer_rl, "field 'rlTransfer'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_iv_transfer, "field 'ivIsTransfer'");
    target.ivIsTransfer = (ImageView) finder.castView(view, R.id.act_confirm_iv_transfer, "field 'ivIsTransfer'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_transferTime_rl, "field 'rlTransferDate'");
    target.rlTransferDate = (RelativeLayout) finder.castView(view, R.id.act_confirm_transferTime_rl, "field 'rlTransferDate'");
    view = (View) finder.findRequiredView(source, R.id.act_confirm_tv_transferTime, "field 'tvTransferDate'");
    target.tvTransferDate = (TextView) finder.castView(view, R.id.act_confirm_tv_transferTime, "field 'tvTransferDate'");
  }

  /**
   * Nulls the same 25 fields that inject set, dropping the activity's references to the view tree.
   * Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.btnNext = null;
    target.tvRenewalState = null;
    target.imgRight = null;
    target.imgLeft = null;
    target.tvError = null;
    target.tvCarNumber = null;
    target.tvVinCode = null;
    target.tvEngineNo = null;
    target.etOwnerName = null;
    target.rlCarUse = null;
    target.tvCarUse = null;
    target.rlOwnerUse = null;
    target.tvOwnerUse = null;
    target.rlEnergyType = null;
    target.tvEnergyType = null;
    target.rlBrand = null;
    target.tvBrand = null;
    target.rlRegisterDate = null;
    target.tvRegisterDate = null;
    target.rlSeat = null;
    target.tvSeat = null;
    target.rlTransfer = null;
    target.ivIsTransfer = null;
    target.rlTransferDate = null;
    target.tvTransferDate = null;
  }
}
