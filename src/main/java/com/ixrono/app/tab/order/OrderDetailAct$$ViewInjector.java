/*
 * Binds the order detail screen's views to fields of an OrderDetailAct by resource id, so the
 * activity can read and fill them without calling findViewById itself. inject walks a fixed list
 * of ids, and for each one it asks the finder for the view in the source (the activity or a root
 * view), casts it to the field's declared type and stores it on the target. reset later sets every
 * one of those fields back to null. inject has to run after the layout that holds all these ids is
 * in place, and the fields stay usable only until reset is called.
 */
package com.ixrono.app.tab.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * ButterKnife finds this class from the target's class name plus the $$ViewInjector suffix. The
 * generic bound also lets a subclass of OrderDetailAct reuse these bindings. Renaming or moving
 * OrderDetailAct without this class breaks that lookup.
 */
public class OrderDetailAct$$ViewInjector<T extends com.ixrono.app.tab.order.OrderDetailAct> implements ButterKnife.Injector<T> {
  /**
   * Each step is a pair: findRequiredView, then castView or a plain assignment. findRequiredView
   * fails with an exception when the id is missing from source. The quoted "field '...'" text is
   * used only in that error message. Because the ids are handled in order, a layout that lacks,
   * for example, act_orderDetail_tv_carNum stops injection there. Every field after it stays
   * unassigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch storage for each lookup. Its value matters only between a find and the
    // cast or assignment that follows.
    View view;
    // The common_control ids do not carry the act_orderDetail prefix. The activity's layout must
    // still contain views with these ids, since the lookup searches only source.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.common_control_right_iv, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.common_control_right_iv, "field 'imgRight'");
    // castView casts the found view to the type of the target field. If the layout's view type and
    // the field's declared type disagree, injection fails here rather than later at first use.
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.act_orderDetail_tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.act_orderDetail_layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_bottomLeft, "field 'tvBottomLeft'");
    target.tvBottomLeft = finder.castView(view, R.id.act_orderDetail_tv_bottomLeft, "field 'tvBottomLeft'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_bottomRight, "field 'tvBottomRight'");
    target.tvBottomRight = finder.castView(view, R.id.act_orderDetail_tv_bottomRight, "field 'tvBottomRight'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_carInfoMore, "field 'tvCarInfoMore'");
    target.tvCarInfoMore = finder.castView(view, R.id.act_orderDetail_tv_carInfoMore, "field 'tvCarInfoMore'");
    // layoutCarInfo is assigned the raw View with no castView. This means the field is declared as
    // a plain View. Changing it to a more specific type would also need a cast step here.
    view = finder.findRequiredView(source, R.id.act_orderDetail_carInfo_layout, "field 'layoutCarInfo'");
    target.layoutCarInfo = view;
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_moneyMore, "field 'tvMoneyMore'");
    target.tvMoneyMore = finder.castView(view, R.id.act_orderDetail_tv_moneyMore, "field 'tvMoneyMore'");
    // Like layoutCarInfo, layoutMoneyInfo takes the found View unchanged, so its field type must
    // be View or a supertype of it.
    view = finder.findRequiredView(source, R.id.act_orderDetail_layout_money_info, "field 'layoutMoneyInfo'");
    target.layoutMoneyInfo = view;
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_carNum, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.act_orderDetail_tv_carNum, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_carOwner, "field 'tvCarOwner'");
    target.tvCarOwner = finder.castView(view, R.id.act_orderDetail_tv_carOwner, "field 'tvCarOwner'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_carType, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.act_orderDetail_tv_carType, "field 'tvCarType'");
    // The ids from here on start with dialog_, yet they are looked up in the same source as the
    // rest. The activity's own view hierarchy must therefore contain them; they are not found in
    // any separate window.
    view = finder.findRequiredView(source, R.id.dialog_basic_relative, "field 'rlBasic'");
    target.rlBasic = finder.castView(view, R.id.dialog_basic_relative, "field 'rlBasic'");
    view = finder.findRequiredView(source, R.id.dialog_sy_relative, "field 'rlSY'");
    target.rlSY = finder.castView(view, R.id.dialog_sy_relative, "field 'rlSY'");
    view = finder.findRequiredView(source, R.id.dialog_sy_relative_title, "field 'rlSyTitle'");
    target.rlSyTitle = finder.castView(view, R.id.dialog_sy_relative_title, "field 'rlSyTitle'");
    view = finder.findRequiredView(source, R.id.dialog_detail_sy_tv, "field 'tvSY'");
    target.tvSY = finder.castView(view, R.id.dialog_detail_sy_tv, "field 'tvSY'");
    view = finder.findRequiredView(source, R.id.dialog_detail_jqcc_tv, "field 'tvJWCC'");
    target.tvJWCC = finder.castView(view, R.id.dialog_detail_jqcc_tv, "field 'tvJWCC'");
    // Two list fields are bound, listViewBasic and listView. Each is cast to its own field type,
    // so the layout views behind these ids must match those types.
    view = finder.findRequiredView(source, R.id.dialog_detail_basic_listview, "field 'listViewBasic'");
    target.listViewBasic = finder.castView(view, R.id.dialog_detail_basic_listview, "field 'listViewBasic'");
    view = finder.findRequiredView(source, R.id.dialog_detail_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.dialog_detail_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.dialog_detail_start_rl, "field 'layoutStartDate'");
    target.layoutStartDate = finder.castView(view, R.id.dialog_detail_start_rl, "field 'layoutStartDate'");
    view = finder.findRequiredView(source, R.id.dialog_detail_businessDate_rl, "field 'rlBusinessDate'");
    target.rlBusinessDate = finder.castView(view, R.id.dialog_detail_businessDate_rl, "field 'rlBusinessDate'");
    view = finder.findRequiredView(source, R.id.dialog_detail_basicDate_rl, "field 'rlBasicDate'");
    target.rlBasicDate = finder.castView(view, R.id.dialog_detail_basicDate_rl, "field 'rlBasicDate'");
    view = finder.findRequiredView(source, R.id.dialog_detail_businessDate_tv, "field 'tvBusinessTime'");
    target.tvBusinessTime = finder.castView(view, R.id.dialog_detail_businessDate_tv, "field 'tvBusinessTime'");
    view = finder.findRequiredView(source, R.id.dialog_detail_basicDate_tv, "field 'tvBasicTime'");
    target.tvBasicTime = finder.castView(view, R.id.dialog_detail_basicDate_tv, "field 'tvBasicTime'");
    view = finder.findRequiredView(source, R.id.dialog_detail_claimsTimes_tv, "field 'tvClaimsTimes'");
    target.tvClaimsTimes = finder.castView(view, R.id.dialog_detail_claimsTimes_tv, "field 'tvClaimsTimes'");
    view = finder.findRequiredView(source, R.id.dialog_detail_discount_layout, "field 'layoutDiscount'");
    target.layoutDiscount = finder.castView(view, R.id.dialog_detail_discount_layout, "field 'layoutDiscount'");
    view = finder.findRequiredView(source, R.id.dialog_detail_efcDiscount_tv, "field 'tvEfcDiscount'");
    target.tvEfcDiscount = finder.castView(view, R.id.dialog_detail_efcDiscount_tv, "field 'tvEfcDiscount'");
    view = finder.findRequiredView(source, R.id.dialog_detail_bizDiscount_tv, "field 'tvBizDiscount'");
    target.tvBizDiscount = finder.castView(view, R.id.dialog_detail_bizDiscount_tv, "field 'tvBizDiscount'");
    // The field name and the id suffix differ here: tvEfcInsurePolicy is bound to
    // act_orderDetail_tv_insureCode. The pairing comes only from this line, not from matching
    // names. Search by id when tracing which view a field shows.
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_insureCode, "field 'tvEfcInsurePolicy'");
    target.tvEfcInsurePolicy = finder.castView(view, R.id.act_orderDetail_tv_insureCode, "field 'tvEfcInsurePolicy'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_businessCode, "field 'tvBusinessCode'");
    target.tvBusinessCode = finder.castView(view, R.id.act_orderDetail_tv_businessCode, "field 'tvBusinessCode'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_layout_insureCode, "field 'layoutEfcInsurePolicy'");
    target.layoutEfcInsurePolicy = finder.castView(view, R.id.act_orderDetail_layout_insureCode, "field 'layoutEfcInsurePolicy'");
    // layoutBusinessCode pairs with tvBusinessCode above. The two fields come from separate ids,
    // so each of them must exist in the layout on its own.
    view = finder.findRequiredView(source, R.id.act_orderDetail_layout_businessCode, "field 'layoutBusinessCode'");
    target.layoutBusinessCode = finder.castView(view, R.id.act_orderDetail_layout_businessCode, "field 'layoutBusinessCode'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_orderCode, "field 'tvOrderCode'");
    target.tvOrderCode = finder.castView(view, R.id.act_orderDetail_tv_orderCode, "field 'tvOrderCode'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_orderTime, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.act_orderDetail_tv_orderTime, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_img_state, "field 'imgState'");
    target.imgState = finder.castView(view, R.id.act_orderDetail_img_state, "field 'imgState'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.act_orderDetail_tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_stateDesc, "field 'tvStateDesc'");
    target.tvStateDesc = finder.castView(view, R.id.act_orderDetail_tv_stateDesc, "field 'tvStateDesc'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.act_orderDetail_tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.act_orderDetail_tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_point_layout, "field 'pointLayout'");
    target.pointLayout = finder.castView(view, R.id.act_orderDetail_point_layout, "field 'pointLayout'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_point, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.act_orderDetail_tv_point, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_insurer_layout, "field 'layoutInsurer'");
    target.layoutInsurer = finder.castView(view, R.id.act_orderDetail_insurer_layout, "field 'layoutInsurer'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_insurerPersonMore, "field 'tvInsurerMoreInfo'");
    target.tvInsurerMoreInfo = finder.castView(view, R.id.act_orderDetail_tv_insurerPersonMore, "field 'tvInsurerMoreInfo'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_insurerName, "field 'tvInsurerName'");
    target.tvInsurerName = finder.castView(view, R.id.act_orderDetail_tv_insurerName, "field 'tvInsurerName'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_insured_layout, "field 'layoutInsured'");
    target.layoutInsured = finder.castView(view, R.id.act_orderDetail_insured_layout, "field 'layoutInsured'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_insuredName, "field 'tvInsuredName'");
    target.tvInsuredName = finder.castView(view, R.id.act_orderDetail_tv_insuredName, "field 'tvInsuredName'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_tv_insuredPersonMore, "field 'tvInsuredMoreInfo'");
    target.tvInsuredMoreInfo = finder.castView(view, R.id.act_orderDetail_tv_insuredPersonMore, "field 'tvInsuredMoreInfo'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_more_layout, "field 'layoutMoreInfo'");
    target.layoutMoreInfo = finder.castView(view, R.id.act_orderDetail_more_layout, "field 'layoutMoreInfo'");
    // billType_tv has neither the act_orderDetail nor the dialog_ prefix. It must still be inside
    // source, or injection fails at this step.
    view = finder.findRequiredView(source, R.id.billType_tv, "field 'tvBillType'");
    target.tvBillType = finder.castView(view, R.id.billType_tv, "field 'tvBillType'");
    // The act_order_more ids are a third naming group. They are required in the same way as the
    // others.
    view = finder.findRequiredView(source, R.id.act_order_more_billInfo, "field 'rlBillInfo'");
    target.rlBillInfo = finder.castView(view, R.id.act_order_more_billInfo, "field 'rlBillInfo'");
    view = finder.findRequiredView(source, R.id.act_order_more_imgInfo, "field 'rlImgInfo'");
    target.rlImgInfo = finder.castView(view, R.id.act_order_more_imgInfo, "field 'rlImgInfo'");
    view = finder.findRequiredView(source, R.id.act_order_more_special, "field 'rlSpecialInfo'");
    target.rlSpecialInfo = finder.castView(view, R.id.act_order_more_special, "field 'rlSpecialInfo'");
    view = finder.findRequiredView(source, R.id.act_orderDetail_email_layout, "field 'layoutEmail'");
    target.layoutEmail = finder.castView(view, R.id.act_orderDetail_email_layout, "field 'layoutEmail'");
    // tvSendEmail is the last lookup. A field added to the activity needs its pair here and its
    // null assignment in reset, or reset will leave it holding a view.
    view = finder.findRequiredView(source, R.id.act_orderDetail_emailSend_tv, "field 'tvSendEmail'");
    target.tvSendEmail = finder.castView(view, R.id.act_orderDetail_emailSend_tv, "field 'tvSendEmail'");
  }

  /**
   * Sets each of the 55 fields assigned by inject to null, in the same order, and touches nothing
   * else. The views themselves are not changed. Any code that reads these fields after reset sees
   * null until inject runs again.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.imgRight = null;
    target.tvArea = null;
    target.layoutBottom = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.tvCarInfoMore = null;
    target.layoutCarInfo = null;
    target.tvMoneyMore = null;
    target.layoutMoneyInfo = null;
    target.tvCarNum = null;
    target.tvCarOwner = null;
    target.tvCarType = null;
    target.rlBasic = null;
    target.rlSY = null;
    target.rlSyTitle = null;
    target.tvSY = null;
    target.tvJWCC = null;
    target.listViewBasic = null;
    target.listView = null;
    target.layoutStartDate = null;
    target.rlBusinessDate = null;
    target.rlBasicDate = null;
    target.tvBusinessTime = null;
    target.tvBasicTime = null;
    target.tvClaimsTimes = null;
    target.layoutDiscount = null;
    target.tvEfcDiscount = null;
    target.tvBizDiscount = null;
    target.tvEfcInsurePolicy = null;
    target.tvBusinessCode = null;
    target.layoutEfcInsurePolicy = null;
    target.layoutBusinessCode = null;
    target.tvOrderCode = null;
    target.tvOrderTime = null;
    target.imgState = null;
    target.tvState = null;
    target.tvStateDesc = null;
    target.tvCompany = null;
    target.tvMoney = null;
    target.pointLayout = null;
    target.tvPoint = null;
    target.layoutInsurer = null;
    target.tvInsurerMoreInfo = null;
    target.tvInsurerName = null;
    target.layoutInsured = null;
    target.tvInsuredName = null;
    target.tvInsuredMoreInfo = null;
    target.layoutMoreInfo = null;
    target.tvBillType = null;
    target.rlBillInfo = null;
    target.rlImgInfo = null;
    target.rlSpecialInfo = null;
    target.layoutEmail = null;
    target.tvSendEmail = null;
  }
}
