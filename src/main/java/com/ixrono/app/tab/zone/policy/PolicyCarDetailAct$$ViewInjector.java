/*
 * Connects the views of the policy detail screen to the annotated fields of a PolicyCarDetailAct,
 * mixing ImageView, TextView and RelativeLayout fields. inject looks up each id under source and
 * stores the view, cast to the field's type, in the target. reset sets the same twenty fields back
 * to null. The activity relies on these fields being set before it adds its click listeners and
 * texts.
 */
package com.ixrono.app.tab.zone.policy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PolicyCarDetailAct$$ViewInjector<T extends PolicyCarDetailAct> implements ButterKnife.Injector<T> {

	/**
	 * Each lookup uses findRequiredView, which fails with the quoted field description when the id
	 * is not found under source, so every one of these ids must exist in the layout that is in
	 * use. castView then converts the view to the field's declared type and fails with the same
	 * description if the view is of another kind. The lookups are independent of each other, so
	 * their order does not matter.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
		target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
		view = finder.findRequiredView(source, R.id.act_policyCar_img_iv, "field 'ivCompanyLogo'");
		target.ivCompanyLogo = finder.castView(view, R.id.act_policyCar_img_iv, "field 'ivCompanyLogo'");
		view = finder.findRequiredView(source, R.id.act_policyCar_insureName_tv, "field 'tvInsureName'");
		target.tvInsureName = finder.castView(view, R.id.act_policyCar_insureName_tv, "field 'tvInsureName'");
		view = finder.findRequiredView(source, R.id.act_policyCar_code_tv, "field 'tvInsureCode'");
		target.tvInsureCode = finder.castView(view, R.id.act_policyCar_code_tv, "field 'tvInsureCode'");
		view = finder.findRequiredView(source, R.id.act_policyCar_copy_iv, "field 'ivCopy'");
		target.ivCopy = finder.castView(view, R.id.act_policyCar_copy_iv, "field 'ivCopy'");
		view = finder.findRequiredView(source, R.id.act_policyCar_state_tv, "field 'tvInsureState'");
		target.tvInsureState = finder.castView(view, R.id.act_policyCar_state_tv, "field 'tvInsureState'");
		// The four RelativeLayout rows for car, premium, customer and delivery are the whole-row
		// click targets. The TextViews inside them are bound separately as fields of their own.
		view = finder.findRequiredView(source, R.id.act_policyCar_carInfo_rl, "field 'rlCarInfo'");
		target.rlCarInfo = finder.castView(view, R.id.act_policyCar_carInfo_rl, "field 'rlCarInfo'");
		view = finder.findRequiredView(source, R.id.act_policyCar_carNum_tv, "field 'tvCarNumber'");
		target.tvCarNumber = finder.castView(view, R.id.act_policyCar_carNum_tv, "field 'tvCarNumber'");
		view = finder.findRequiredView(source, R.id.act_policyCar_com_tv, "field 'tvCompanyName'");
		target.tvCompanyName = finder.castView(view, R.id.act_policyCar_com_tv, "field 'tvCompanyName'");
		view = finder.findRequiredView(source, R.id.act_policyCar_premium_rl, "field 'rlPremium'");
		target.rlPremium = finder.castView(view, R.id.act_policyCar_premium_rl, "field 'rlPremium'");
		view = finder.findRequiredView(source, R.id.act_policyCar_premium_tv, "field 'tvPremium'");
		target.tvPremium = finder.castView(view, R.id.act_policyCar_premium_tv, "field 'tvPremium'");
		view = finder.findRequiredView(source, R.id.act_policyCar_time_tv, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.act_policyCar_time_tv, "field 'tvTime'");
		view = finder.findRequiredView(source, R.id.act_policyCar_area_tv, "field 'tvArea'");
		target.tvArea = finder.castView(view, R.id.act_policyCar_area_tv, "field 'tvArea'");
		view = finder.findRequiredView(source, R.id.act_policyCar_customerInfo_rl, "field 'rlCustomerInfo'");
		target.rlCustomerInfo = finder.castView(view, R.id.act_policyCar_customerInfo_rl, "field 'rlCustomerInfo'");
		view = finder.findRequiredView(source, R.id.act_policyCar_applicantName_tv, "field 'tvApplicantName'");
		target.tvApplicantName = finder.castView(view, R.id.act_policyCar_applicantName_tv, "field 'tvApplicantName'");
		view = finder.findRequiredView(source, R.id.act_policyCar_insuredName_tv, "field 'tvInsuredName'");
		target.tvInsuredName = finder.castView(view, R.id.act_policyCar_insuredName_tv, "field 'tvInsuredName'");
		view = finder.findRequiredView(source, R.id.act_policyCar_ownerName_tv, "field 'tvOwnerName'");
		target.tvOwnerName = finder.castView(view, R.id.act_policyCar_ownerName_tv, "field 'tvOwnerName'");
		view = finder.findRequiredView(source, R.id.act_policyCar_deliveryInfo_rl, "field 'rlDeliveryInfo'");
		target.rlDeliveryInfo = finder.castView(view, R.id.act_policyCar_deliveryInfo_rl, "field 'rlDeliveryInfo'");
		view = finder.findRequiredView(source, R.id.act_policyCar_deliveryInfo_tv, "field 'tvDeliveryDetail'");
		target.tvDeliveryDetail = finder.castView(view, R.id.act_policyCar_deliveryInfo_tv, "field 'tvDeliveryDetail'");
		view = finder.findRequiredView(source, R.id.act_policyCar_share_tv, "field 'tvShare'");
		target.tvShare = finder.castView(view, R.id.act_policyCar_share_tv, "field 'tvShare'");
	}

	/**
	 * Releases every view that inject bound. After this call the activity's view fields are null
	 * and must not be used until inject runs again.
	 */
	@Override public void reset(T target) {
		target.imgLeft = null;
		target.ivCompanyLogo = null;
		target.tvInsureName = null;
		target.tvInsureCode = null;
		target.ivCopy = null;
		target.tvInsureState = null;
		target.rlCarInfo = null;
		target.tvCarNumber = null;
		target.tvCompanyName = null;
		target.rlPremium = null;
		target.tvPremium = null;
		target.tvTime = null;
		target.tvArea = null;
		target.rlCustomerInfo = null;
		target.tvApplicantName = null;
		target.tvInsuredName = null;
		target.tvOwnerName = null;
		target.rlDeliveryInfo = null;
		target.tvDeliveryDetail = null;
		target.tvShare = null;
	}
}
