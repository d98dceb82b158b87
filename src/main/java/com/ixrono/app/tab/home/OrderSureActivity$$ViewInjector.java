/*
 * Binds the 45 view fields of OrderSureActivity to views in its layout and releases them again.
 * inject runs once per binding: for each field, in a fixed order, it finds the view by resource id
 * in the given source, casts it to the field's declared type and stores it on the target. reset
 * sets the same 45 fields back to null. The two methods must list the same fields, and every id
 * and view type here must agree with both the layout and the @InjectView declarations in the
 * activity.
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
import com.ixrono.app.ui.wight.AutoLinearLayout;

/**
 * The bound T extends OrderSureActivity lets inject and reset write the activity's package-private
 * fields directly, which works only because this class is in the same package.
 */
public class OrderSureActivity$$ViewInjector<T extends OrderSureActivity> implements ButterKnife.Injector<T> {

	/**
	 * Each findRequiredView call fails with an error naming the field when the id is absent from
	 * source, and castView fails when the view found is not of the field's type; either failure
	 * stops the method, so fields assigned before it stay set and the rest stay untouched.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// One local holds each looked-up view just long enough to be cast; the next lookup
		// overwrites it.
		View view;
		// The quoted description only goes into the error text, so it should name the field being
		// assigned on the following line.
		view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
		target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
		view = (View) finder.findRequiredView(source, R.id.common_control_right_iv, "field 'imgShare'");
		target.imgShare = (ImageView) finder.castView(view, R.id.common_control_right_iv, "field 'imgShare'");
		// The view with this id must be a Button or a subclass; the activity attaches its pay
		// click handler to it.
		view = (View) finder.findRequiredView(source, R.id.act_order_sure_btn, "field 'btnPay'");
		target.btnPay = (Button) finder.castView(view, R.id.act_order_sure_btn, "field 'btnPay'");
		view = (View) finder.findRequiredView(source, R.id.act_order_sure_num, "field 'tvOrderNum'");
		target.tvOrderNum = (TextView) finder.castView(view, R.id.act_order_sure_num, "field 'tvOrderNum'");
		view = (View) finder.findRequiredView(source, R.id.act_order_sure_cnum, "field 'tvCarNumber'");
		target.tvCarNumber = (TextView) finder.castView(view, R.id.act_order_sure_cnum, "field 'tvCarNumber'");
		view = (View) finder.findRequiredView(source, R.id.act_order_sure_brand, "field 'tvCarBrand'");
		target.tvCarBrand = (TextView) finder.castView(view, R.id.act_order_sure_brand, "field 'tvCarBrand'");
		view = (View) finder.findRequiredView(source, R.id.act_order_sure_cname, "field 'tvCarOwner'");
		target.tvCarOwner = (TextView) finder.castView(view, R.id.act_order_sure_cname, "field 'tvCarOwner'");
		view = (View) finder.findRequiredView(source, R.id.act_order_sure_bname, "field 'tvInsurerName'");
		target.tvInsurerName = (TextView) finder.castView(view, R.id.act_order_sure_bname, "field 'tvInsurerName'");
		view = (View) finder.findRequiredView(source, R.id.act_order_sure_com, "field 'tvCompany'");
		target.tvCompany = (TextView) finder.castView(view, R.id.act_order_sure_com, "field 'tvCompany'");
		// linearBasic and linearBusiness are the containers the activity shows or hides depending
		// on whether each risk group has any items.
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_basic_linear, "field 'linearBasic'");
		target.linearBasic = (LinearLayout) finder.castView(view, R.id.act_orderSure_basic_linear, "field 'linearBasic'");
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_business_linear, "field 'linearBusiness'");
		target.linearBusiness = (LinearLayout) finder.castView(view, R.id.act_orderSure_business_linear, "field 'linearBusiness'");
		// Both lookups must resolve to RecyclerView instances, because the activity sets a layout
		// manager and an adapter on each.
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_recyclerView, "field 'recyclerBasic'");
		target.recyclerBasic = (RecyclerView) finder.castView(view, R.id.act_orderSure_recyclerView, "field 'recyclerBasic'");
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_recyclerView_sy, "field 'recyclerBusiness'");
		target.recyclerBusiness = (RecyclerView) finder.castView(view, R.id.act_orderSure_recyclerView_sy, "field 'recyclerBusiness'");
		// Despite its rl prefix, rlStartDate is cast to LinearLayout, so the view with this id
		// must be a LinearLayout; the two date rows bound next are RelativeLayouts.
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_start_rl, "field 'rlStartDate'");
		target.rlStartDate = (LinearLayout) finder.castView(view, R.id.act_orderSure_start_rl, "field 'rlStartDate'");
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_businessDate_rl, "field 'rlBusinessDate'");
		target.rlBusinessDate = (RelativeLayout) finder.castView(view, R.id.act_orderSure_businessDate_rl, "field 'rlBusinessDate'");
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_basicDate_rl, "field 'rlBasicDate'");
		target.rlBasicDate = (RelativeLayout) finder.castView(view, R.id.act_orderSure_basicDate_rl, "field 'rlBasicDate'");
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_businessDate_tv, "field 'tvBusinessTime'");
		target.tvBusinessTime = (TextView) finder.castView(view, R.id.act_orderSure_businessDate_tv, "field 'tvBusinessTime'");
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_basicDate_tv, "field 'tvBasicTime'");
		target.tvBasicTime = (TextView) finder.castView(view, R.id.act_orderSure_basicDate_tv, "field 'tvBasicTime'");
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_jqcc_tv, "field 'tvBasicMoney'");
		target.tvBasicMoney = (TextView) finder.castView(view, R.id.act_orderSure_jqcc_tv, "field 'tvBasicMoney'");
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_sy_tv, "field 'tvBusinessMoney'");
		target.tvBusinessMoney = (TextView) finder.castView(view, R.id.act_orderSure_sy_tv, "field 'tvBusinessMoney'");
		// ivShowPoint is the image the activity clicks to hide or reveal the rlPoint row bound
		// next.
		view = (View) finder.findRequiredView(source, R.id.act_order_sure_isShow_money, "field 'ivShowPoint'");
		target.ivShowPoint = (ImageView) finder.castView(view, R.id.act_order_sure_isShow_money, "field 'ivShowPoint'");
		view = (View) finder.findRequiredView(source, R.id.act_order_sure_pointRl, "field 'rlPoint'");
		target.rlPoint = (RelativeLayout) finder.castView(view, R.id.act_order_sure_pointRl, "field 'rlPoint'");
		// The claim-reason and discount groups each bind one LinearLayout container plus a
		// RelativeLayout row and a TextView per insurance kind; the activity hides rows one at a
		// time and hides the container when both texts are empty.
		view = (View) finder.findRequiredView(source, R.id.layout_orderSure_claimReasons_layout, "field 'rlClaimReasons'");
		target.rlClaimReasons = (LinearLayout) finder.castView(view, R.id.layout_orderSure_claimReasons_layout, "field 'rlClaimReasons'");
		view = (View) finder.findRequiredView(source, R.id.layout_orderSure_bizClaimReasons_rl, "field 'rlBizClaimReasons'");
		target.rlBizClaimReasons = (RelativeLayout) finder.castView(view, R.id.layout_orderSure_bizClaimReasons_rl, "field 'rlBizClaimReasons'");
		view = (View) finder.findRequiredView(source, R.id.layout_orderSure_efcClaimReasons_rl, "field 'rlEfcClaimReasons'");
		target.rlEfcClaimReasons = (RelativeLayout) finder.castView(view, R.id.layout_orderSure_efcClaimReasons_rl, "field 'rlEfcClaimReasons'");
		view = (View) finder.findRequiredView(source, R.id.layout_orderSure_bizClaimReasons_tv, "field 'tvBizClaimReasons'");
		target.tvBizClaimReasons = (TextView) finder.castView(view, R.id.layout_orderSure_bizClaimReasons_tv, "field 'tvBizClaimReasons'");
		view = (View) finder.findRequiredView(source, R.id.layout_orderSure_efcClaimReasons_tv, "field 'tvEfcClaimReasons'");
		target.tvEfcClaimReasons = (TextView) finder.castView(view, R.id.layout_orderSure_efcClaimReasons_tv, "field 'tvEfcClaimReasons'");
		view = (View) finder.findRequiredView(source, R.id.layout_orderSure_discount_layout, "field 'rlDiscount'");
		target.rlDiscount = (LinearLayout) finder.castView(view, R.id.layout_orderSure_discount_layout, "field 'rlDiscount'");
		view = (View) finder.findRequiredView(source, R.id.layout_orderSure_bizDiscount_rl, "field 'rlBizDiscount'");
		target.rlBizDiscount = (RelativeLayout) finder.castView(view, R.id.layout_orderSure_bizDiscount_rl, "field 'rlBizDiscount'");
		view = (View) finder.findRequiredView(source, R.id.layout_orderSure_efcDiscount_rl, "field 'rlEfcDiscount'");
		target.rlEfcDiscount = (RelativeLayout) finder.castView(view, R.id.layout_orderSure_efcDiscount_rl, "field 'rlEfcDiscount'");
		view = (View) finder.findRequiredView(source, R.id.layout_orderSure_bizDiscount_tv, "field 'tvBizDiscount'");
		target.tvBizDiscount = (TextView) finder.castView(view, R.id.layout_orderSure_bizDiscount_tv, "field 'tvBizDiscount'");
		view = (View) finder.findRequiredView(source, R.id.layout_orderSure_efcDiscount_tv, "field 'tvEfcDiscount'");
		target.tvEfcDiscount = (TextView) finder.castView(view, R.id.layout_orderSure_efcDiscount_tv, "field 'tvEfcDiscount'");
		// While visible, layoutDeclare blocks payment in the activity until the terms box is
		// checked, so this id must resolve even when no declaration list is ever filled in.
		view = (View) finder.findRequiredView(source, R.id.layout_orderSure_list_linear, "field 'layoutDeclare'");
		target.layoutDeclare = (LinearLayout) finder.castView(view, R.id.layout_orderSure_list_linear, "field 'layoutDeclare'");
		// autoLayout must be the app's AutoLinearLayout type; a plain layout with this id would
		// fail the cast.
		view = (View) finder.findRequiredView(source, R.id.auto_layout, "field 'autoLayout'");
		target.autoLayout = (AutoLinearLayout) finder.castView(view, R.id.auto_layout, "field 'autoLayout'");
		// A click on tvChecked flips the terms-agreement flag in the activity.
		view = (View) finder.findRequiredView(source, R.id.checked_tv, "field 'tvChecked'");
		target.tvChecked = (TextView) finder.castView(view, R.id.checked_tv, "field 'tvChecked'");
		// payMoney and moneyTv both receive the total premium in the activity, while pointTv
		// receives the commission.
		view = (View) finder.findRequiredView(source, R.id.act_order_sure_baofei, "field 'payMoney'");
		target.payMoney = (TextView) finder.castView(view, R.id.act_order_sure_baofei, "field 'payMoney'");
		view = (View) finder.findRequiredView(source, R.id.act_order_sure_moneyTv, "field 'moneyTv'");
		target.moneyTv = (TextView) finder.castView(view, R.id.act_order_sure_moneyTv, "field 'moneyTv'");
		view = (View) finder.findRequiredView(source, R.id.act_order_sure_pointTv, "field 'pointTv'");
		target.pointTv = (TextView) finder.castView(view, R.id.act_order_sure_pointTv, "field 'pointTv'");
		// Only the four party containers are bound here; the activity finds their child text views
		// itself with findViewById, so those children are not fields.
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_layout_insurerPerson, "field 'layoutInsurerPerson'");
		target.layoutInsurerPerson = (LinearLayout) finder.castView(view, R.id.act_orderSure_layout_insurerPerson, "field 'layoutInsurerPerson'");
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_layout_insurerCompany, "field 'layoutInsurerCompany'");
		target.layoutInsurerCompany = (LinearLayout) finder.castView(view, R.id.act_orderSure_layout_insurerCompany, "field 'layoutInsurerCompany'");
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_layout_insuredPerson, "field 'layoutInsuredPerson'");
		target.layoutInsuredPerson = (LinearLayout) finder.castView(view, R.id.act_orderSure_layout_insuredPerson, "field 'layoutInsuredPerson'");
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_layout_insuredCompany, "field 'layoutInsuredCompany'");
		target.layoutInsuredCompany = (LinearLayout) finder.castView(view, R.id.act_orderSure_layout_insuredCompany, "field 'layoutInsuredCompany'");
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_bill_layout, "field 'layoutBill'");
		target.layoutBill = (LinearLayout) finder.castView(view, R.id.act_orderSure_bill_layout, "field 'layoutBill'");
		view = (View) finder.findRequiredView(source, R.id.billType_tv_confirm, "field 'tvBillType'");
		target.tvBillType = (TextView) finder.castView(view, R.id.billType_tv_confirm, "field 'tvBillType'");
		// rlSpecial is the last view bound; the activity gives it a click listener only when the
		// order has special declarations.
		view = (View) finder.findRequiredView(source, R.id.act_orderSure_special_layout, "field 'rlSpecial'");
		target.rlSpecial = (RelativeLayout) finder.castView(view, R.id.act_orderSure_special_layout, "field 'rlSpecial'");
	}

	/**
	 * reset nulls exactly the fields inject assigned, so the activity no longer refers to its
	 * views after unbinding; it removes no listeners and does not change the views themselves.
	 */
	@Override
	public void reset(T target) {
		// The order here mirrors inject; a field added there needs a matching null here, or it
		// keeps its view after reset.
		target.imgLeft = null;
		target.imgShare = null;
		target.btnPay = null;
		target.tvOrderNum = null;
		target.tvCarNumber = null;
		target.tvCarBrand = null;
		target.tvCarOwner = null;
		target.tvInsurerName = null;
		target.tvCompany = null;
		target.linearBasic = null;
		target.linearBusiness = null;
		target.recyclerBasic = null;
		target.recyclerBusiness = null;
		target.rlStartDate = null;
		target.rlBusinessDate = null;
		target.rlBasicDate = null;
		target.tvBusinessTime = null;
		target.tvBasicTime = null;
		target.tvBasicMoney = null;
		target.tvBusinessMoney = null;
		target.ivShowPoint = null;
		target.rlPoint = null;
		target.rlClaimReasons = null;
		target.rlBizClaimReasons = null;
		target.rlEfcClaimReasons = null;
		target.tvBizClaimReasons = null;
		target.tvEfcClaimReasons = null;
		target.rlDiscount = null;
		target.rlBizDiscount = null;
		target.rlEfcDiscount = null;
		target.tvBizDiscount = null;
		target.tvEfcDiscount = null;
		target.layoutDeclare = null;
		target.autoLayout = null;
		target.tvChecked = null;
		target.payMoney = null;
		target.moneyTv = null;
		target.pointTv = null;
		target.layoutInsurerPerson = null;
		target.layoutInsurerCompany = null;
		target.layoutInsuredPerson = null;
		target.layoutInsuredCompany = null;
		target.layoutBill = null;
		target.tvBillType = null;
		// After this line every bound field is null, so any activity code that reads one of these
		// fields afterward gets a NullPointerException.
		target.rlSpecial = null;
	}
}
