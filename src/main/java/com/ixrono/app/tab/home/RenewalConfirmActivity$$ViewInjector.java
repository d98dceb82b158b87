/*
 * Binds the renewal confirmation screen's views onto the activity's fields and clears them again.
 * The views cover the top bar, car details, insurance list and totals, offer details, person info,
 * image upload, the bottom total and next action, and a declaration area. inject looks up each
 * view by id in source and casts it to the field's declared type. reset nulls the same fields, so
 * the two methods must be changed together.
 */
package com.ixrono.app.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.AutoLinearLayout;

public class RenewalConfirmActivity$$ViewInjector<T extends RenewalConfirmActivity> implements ButterKnife.Injector<T> {
    /**
     * Each pair of lines first finds a required view, which fails with the quoted field text if
     * the id is absent, then casts it. The single view local is reused, so each lookup replaces
     * the last.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These top-bar ids are shared: PayWriteInfoActivity binds the same left icon id, and here
        // the right icon becomes imgShare.
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.common_control_right_iv, "field 'imgShare'");
        target.imgShare = finder.castView(view, R.id.common_control_right_iv, "field 'imgShare'");
        // The car section has six text fields, all keyed by act_renewalConfirm_car_ ids.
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
        // The insurance block binds the company icon, the insurance recycler, its total text and
        // the adjust action.
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_company_iv, "field 'ivCompanyIcon'");
        target.ivCompanyIcon = finder.castView(view, R.id.act_renewalConfirm_company_iv, "field 'ivCompanyIcon'");
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_insurance_recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.act_renewalConfirm_insurance_recycler, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_insurance_total_tv, "field 'tvOfferTotalMoney'");
        target.tvOfferTotalMoney = finder.castView(view, R.id.act_renewalConfirm_insurance_total_tv, "field 'tvOfferTotalMoney'");
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_insurance_adjust_tv, "field 'tvAdjustInsurance'");
        target.tvAdjustInsurance = finder.castView(view, R.id.act_renewalConfirm_insurance_adjust_tv, "field 'tvAdjustInsurance'");
        // The offer-detail container and its three texts; tvOfferDesc and tvOfferDesc2 are
        // separate ids and separate fields.
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_offerDetail_layout, "field 'layoutOfferDetail'");
        target.layoutOfferDetail = finder.castView(view, R.id.act_renewalConfirm_offerDetail_layout, "field 'layoutOfferDetail'");
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_offerDetail_tv, "field 'tvOfferDetail'");
        target.tvOfferDetail = finder.castView(view, R.id.act_renewalConfirm_offerDetail_tv, "field 'tvOfferDetail'");
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_offerDesc_tv, "field 'tvOfferDesc'");
        target.tvOfferDesc = finder.castView(view, R.id.act_renewalConfirm_offerDesc_tv, "field 'tvOfferDesc'");
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_offerDesc2_tv, "field 'tvOfferDesc2'");
        target.tvOfferDesc2 = finder.castView(view, R.id.act_renewalConfirm_offerDesc2_tv, "field 'tvOfferDesc2'");
        // The person section is bound here. tvCarOwner is a different field and id from
        // tvCarOwnerName in the car section, so keep them apart when renaming.
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_person_carOwner_tv, "field 'tvCarOwner'");
        target.tvCarOwner = finder.castView(view, R.id.act_renewalConfirm_person_carOwner_tv, "field 'tvCarOwner'");
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_person_insure_tv, "field 'tvInsureInfo'");
        target.tvInsureInfo = finder.castView(view, R.id.act_renewalConfirm_person_insure_tv, "field 'tvInsureInfo'");
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_person_insured_tv, "field 'tvInsuredInfo'");
        target.tvInsuredInfo = finder.castView(view, R.id.act_renewalConfirm_person_insured_tv, "field 'tvInsuredInfo'");
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_person_supplement_tv, "field 'tvSupplementPersonInfo'");
        target.tvSupplementPersonInfo = finder.castView(view, R.id.act_renewalConfirm_person_supplement_tv, "field 'tvSupplementPersonInfo'");
        // The upload block binds its container, label, the image recycler and the add icon.
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_uploadImg_layout, "field 'layoutUploadImg'");
        target.layoutUploadImg = finder.castView(view, R.id.act_renewalConfirm_uploadImg_layout, "field 'layoutUploadImg'");
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_uploadImg_tv, "field 'tvUploadImg'");
        target.tvUploadImg = finder.castView(view, R.id.act_renewalConfirm_uploadImg_tv, "field 'tvUploadImg'");
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_imgRecycler, "field 'imgRecycler'");
        target.imgRecycler = finder.castView(view, R.id.act_renewalConfirm_imgRecycler, "field 'imgRecycler'");
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_addImg_iv, "field 'imgAdd'");
        target.imgAdd = finder.castView(view, R.id.act_renewalConfirm_addImg_iv, "field 'imgAdd'");
        // The bottom total text and the next action.
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_total_tv, "field 'tvTotalMoney'");
        target.tvTotalMoney = finder.castView(view, R.id.act_renewalConfirm_total_tv, "field 'tvTotalMoney'");
        view = finder.findRequiredView(source, R.id.act_renewalConfirm_next_tv, "field 'tvNext'");
        target.tvNext = finder.castView(view, R.id.act_renewalConfirm_next_tv, "field 'tvNext'");
        // These three ids do not use the act_renewalConfirm_ prefix, so renaming them in the
        // layout must be mirrored here.
        view = finder.findRequiredView(source, R.id.layout_renewalConfig_list_linear, "field 'layoutDeclare'");
        target.layoutDeclare = finder.castView(view, R.id.layout_renewalConfig_list_linear, "field 'layoutDeclare'");
        view = finder.findRequiredView(source, R.id.auto_layout, "field 'autoLayout'");
        target.autoLayout = finder.castView(view, R.id.auto_layout, "field 'autoLayout'");
        view = finder.findRequiredView(source, R.id.checked_tv, "field 'tvChecked'");
        target.tvChecked = finder.castView(view, R.id.checked_tv, "field 'tvChecked'");
    }

    /**
     * Nulls every field that inject set, in the same order, so the activity drops its references
     * to these views.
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
