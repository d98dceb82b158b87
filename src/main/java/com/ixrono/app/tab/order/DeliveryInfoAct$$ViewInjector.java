/*
 * Binds the delivery-info screen's views to the fields of a DeliveryInfoAct by resource id, and
 * later clears those fields again. inject fills all fifteen view fields in one pass, and reset
 * sets the same fifteen back to null.
 */
package com.ixrono.app.tab.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/**
 * The type parameter lets the same injector serve DeliveryInfoAct or any subclass, since it only
 * touches fields declared there.
 */
public class DeliveryInfoAct$$ViewInjector<T extends DeliveryInfoAct> implements ButterKnife.Injector<T> {
  /**
   * Each view follows the same two steps: findRequiredView looks up the id in source, then
   * castView casts it to the field's declared type. ButterKnife's Finder throws if an id is absent
   * or has the wrong type, and the quoted "field '...'" string names the field in that error. The
   * fields are package-private in DeliveryInfoAct so they can be assigned from here.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back-arrow id is shared with other screens, unlike the act_deliveryInfo ids that follow.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_iv, "field 'ivState'");
    target.ivState = finder.castView(view, R.id.act_deliveryInfo_iv, "field 'ivState'");
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_state_tv, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.act_deliveryInfo_state_tv, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_phone_tv, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.act_deliveryInfo_phone_tv, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_name_tv, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.act_deliveryInfo_name_tv, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_detail_tv, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.act_deliveryInfo_detail_tv, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_goods_tv, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.act_deliveryInfo_goods_tv, "field 'tvGoods'");
    // layoutExpress, layoutTop and layoutName are containers whose visibility DeliveryInfoAct
    // toggles, so they must be bound even when they start hidden.
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_express_layout, "field 'layoutExpress'");
    target.layoutExpress = finder.castView(view, R.id.act_deliveryInfo_express_layout, "field 'layoutExpress'");
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_time_tv, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.act_deliveryInfo_time_tv, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_copy_iv, "field 'ivCopy'");
    target.ivCopy = finder.castView(view, R.id.act_deliveryInfo_copy_iv, "field 'ivCopy'");
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_num_tv, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.act_deliveryInfo_num_tv, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_company_tv, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.act_deliveryInfo_company_tv, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_topLayout, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.act_deliveryInfo_topLayout, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_name_layout, "field 'layoutName'");
    target.layoutName = finder.castView(view, R.id.act_deliveryInfo_name_layout, "field 'layoutName'");
    view = finder.findRequiredView(source, R.id.act_deliveryInfo_webSite_tv, "field 'tvWebSite'");
    target.tvWebSite = finder.castView(view, R.id.act_deliveryInfo_webSite_tv, "field 'tvWebSite'");
  }

  /**
   * Dropping every reference lets the views be released after the screen's layout goes away; the
   * list must stay in step with the fields bound in inject.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.ivState = null;
    target.tvState = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvGoods = null;
    target.layoutExpress = null;
    target.tvTime = null;
    target.ivCopy = null;
    target.tvNum = null;
    target.tvCompany = null;
    target.layoutTop = null;
    target.layoutName = null;
    target.tvWebSite = null;
  }
}
