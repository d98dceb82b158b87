/*
 * Looks up each widget the RequoteActivity screen needs by resource id and stores it in the
 * matching field of the activity, then clears those fields again on reset. The ButterKnife library
 * calls inject with a Finder that knows how to search the given source (an activity, a view or a
 * dialog), and reset when the bindings are torn down. Every field is required, so the activity's
 * layout must contain all thirty ids before inject runs, and the activity must not read these
 * fields after reset.
 */
package com.ixrono.app.tab.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * The type parameter lets the same injector bind any subclass of RequoteActivity, because every
 * write goes through the inherited fields.
 */
public class RequoteActivity$$ViewInjector<T extends com.ixrono.app.tab.home.RequoteActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView searches source for the id, and castView converts
   * the result to the field's declared type. The third argument names the field, so a failing
   * lookup or cast reports which field could not be bound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it has been
    // cast into its field.
    View view;
    // The two common_control ids are not prefixed with the screen name, unlike most below, so they
    // can belong to a layout shared with other screens, but they must still be found under source.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.common_control_right_iv, "field 'imgShare'");
    target.imgShare = finder.castView(view, R.id.common_control_right_iv, "field 'imgShare'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_car_carNum_tv, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.act_renewalConfirm_car_carNum_tv, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_car_carUse_tv, "field 'tvCarUse'");
    target.tvCarUse = finder.castView(view, R.id.act_renewalConfirm_car_carUse_tv, "field 'tvCarUse'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_car_carOwner_tv, "field 'tvCarOwnerName'");
    target.tvCarOwnerName = finder.castView(view, R.id.act_renewalConfirm_car_carOwner_tv, "field 'tvCarOwnerName'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_car_brand_tv, "field 'tvCarBrand'");
    target.tvCarBrand = finder.castView(view, R.id.act_renewalConfirm_car_brand_tv, "field 'tvCarBrand'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_car_detail_tv, "field 'tvCarDetail'");
    target.tvCarDetail = finder.castView(view, R.id.act_renewalConfirm_car_detail_tv, "field 'tvCarDetail'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_car_revise_tv, "field 'tvCarRevise'");
    target.tvCarRevise = finder.castView(view, R.id.act_renewalConfirm_car_revise_tv, "field 'tvCarRevise'");
    // The lookups run in a fixed order, so if an id is missing, the exception stops injection
    // there and fields bound before it keep their views while later ones stay unset.
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_company_iv, "field 'ivCompanyIcon'");
    target.ivCompanyIcon = finder.castView(view, R.id.act_renewalConfirm_company_iv, "field 'ivCompanyIcon'");
    // castView infers its result type from the field it is assigned to, so changing a field's type
    // in the activity to something the layout's widget is not makes this cast fail during inject.
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_insurance_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_renewalConfirm_insurance_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_insurance_total_tv, "field 'tvOfferTotalMoney'");
    target.tvOfferTotalMoney = finder.castView(view, R.id.act_renewalConfirm_insurance_total_tv, "field 'tvOfferTotalMoney'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_insurance_adjust_tv, "field 'tvAdjustInsurance'");
    target.tvAdjustInsurance = finder.castView(view, R.id.act_renewalConfirm_insurance_adjust_tv, "field 'tvAdjustInsurance'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_offerDetail_layout, "field 'layoutOfferDetail'");
    target.layoutOfferDetail = finder.castView(view, R.id.act_renewalConfirm_offerDetail_layout, "field 'layoutOfferDetail'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_offerDetail_tv, "field 'tvOfferDetail'");
    target.tvOfferDetail = finder.castView(view, R.id.act_renewalConfirm_offerDetail_tv, "field 'tvOfferDetail'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_offerDesc_tv, "field 'tvOfferDesc'");
    target.tvOfferDesc = finder.castView(view, R.id.act_renewalConfirm_offerDesc_tv, "field 'tvOfferDesc'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_offerDesc2_tv, "field 'tvOfferDesc2'");
    target.tvOfferDesc2 = finder.castView(view, R.id.act_renewalConfirm_offerDesc2_tv, "field 'tvOfferDesc2'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_privyInfo_layout, "field 'layoutPrivyInfo'");
    target.layoutPrivyInfo = finder.castView(view, R.id.act_renewalConfirm_privyInfo_layout, "field 'layoutPrivyInfo'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_person_carOwner_tv, "field 'tvCarOwner'");
    target.tvCarOwner = finder.castView(view, R.id.act_renewalConfirm_person_carOwner_tv, "field 'tvCarOwner'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_person_insure_tv, "field 'tvInsureInfo'");
    target.tvInsureInfo = finder.castView(view, R.id.act_renewalConfirm_person_insure_tv, "field 'tvInsureInfo'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_person_insured_tv, "field 'tvInsuredInfo'");
    target.tvInsuredInfo = finder.castView(view, R.id.act_renewalConfirm_person_insured_tv, "field 'tvInsuredInfo'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_person_supplement_tv, "field 'tvSupplementPersonInfo'");
    target.tvSupplementPersonInfo = finder.castView(view, R.id.act_renewalConfirm_person_supplement_tv, "field 'tvSupplementPersonInfo'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_uploadImg_layout, "field 'layoutUploadImg'");
    target.layoutUploadImg = finder.castView(view, R.id.act_renewalConfirm_uploadImg_layout, "field 'layoutUploadImg'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_uploadImg_tv, "field 'tvUploadImg'");
    target.tvUploadImg = finder.castView(view, R.id.act_renewalConfirm_uploadImg_tv, "field 'tvUploadImg'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_imgRecycler, "field 'imgRecycler'");
    target.imgRecycler = finder.castView(view, R.id.act_renewalConfirm_imgRecycler, "field 'imgRecycler'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_addImg_iv, "field 'imgAdd'");
    target.imgAdd = finder.castView(view, R.id.act_renewalConfirm_addImg_iv, "field 'imgAdd'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_total_tv, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.act_renewalConfirm_total_tv, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.act_renewalConfirm_next_tv, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.act_renewalConfirm_next_tv, "field 'tvNext'");
    // This id carries a layout_renewalConfig prefix instead of act_renewalConfirm, so it can live
    // in a separate layout, but that layout must be part of the source hierarchy for the required
    // lookup to succeed.
    view = finder.findRequiredView(source, R.id.layout_renewalConfig_list_linear, "field 'layoutDeclare'");
    target.layoutDeclare = finder.castView(view, R.id.layout_renewalConfig_list_linear, "field 'layoutDeclare'");
    // auto_layout and checked_tv are generic names, so if the same id appears more than once under
    // source, the lookup receives whichever view the Finder finds for it.
    view = finder.findRequiredView(source, R.id.auto_layout, "field 'autoLayout'");
    target.autoLayout = finder.castView(view, R.id.auto_layout, "field 'autoLayout'");
    view = finder.findRequiredView(source, R.id.checked_tv, "field 'tvChecked'");
    target.tvChecked = finder.castView(view, R.id.checked_tv, "field 'tvChecked'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds references to its views.
   * It must clear the same set of fields that inject assigns, and any new binding needs a matching
   * line here.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.imgShare = null;
    target.tvCarNum = null;
    target.tvCarUse = null;
    target.tvCarOwnerName = null;
    target.tvCarBrand = null;
    target.tvCarDetail = null;
    target.tvCarRevise = null;
    target.ivCompanyIcon = null;
    target.recyclerView = null;
    target.tvOfferTotalMoney = null;
    target.tvAdjustInsurance = null;
    target.layoutOfferDetail = null;
    target.tvOfferDetail = null;
    target.tvOfferDesc = null;
    target.tvOfferDesc2 = null;
    target.layoutPrivyInfo = null;
    target.tvCarOwner = null;
    target.tvInsureInfo = null;
    target.tvInsuredInfo = null;
    target.tvSupplementPersonInfo = null;
    target.layoutUploadImg = null;
    target.tvUploadImg = null;
    target.imgRecycler = null;
    target.imgAdd = null;
    target.tvTotalMoney = null;
    target.tvNext = null;
    target.layoutDeclare = null;
    target.autoLayout = null;
    target.tvChecked = null;
  }
}
