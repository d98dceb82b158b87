/*
 * Binds ten PayResultActivity views by resource id. These are the two action buttons, the top
 * bar's left image, and seven text views for order number, car number, company, pay time, amount,
 * result and pay type. Every lookup goes through findRequiredView, so a layout lacking any id
 * fails during inject rather than leaving a null field. castView then converts each view to the
 * field's declared type.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PayResultActivity$$ViewInjector<T extends PayResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    // A single local is reused for each lookup, and each view is assigned to its field right after
    // it is found.
    View view;
    view = finder.findRequiredView(source, R.id.act_pay_success_leftBtn, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.act_pay_success_leftBtn, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.act_pay_success_rightBtn, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.act_pay_success_rightBtn, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_success_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.act_success_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.act_success_car_num, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.act_success_car_num, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.act_success_com, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.act_success_com, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.act_success_pay_time, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.act_success_pay_time, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.act_success_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.act_success_pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.act_success_resultTv, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.act_success_resultTv, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.act_success_pay_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.act_success_pay_type, "field 'tvType'");
  }

  /**
   * Clears every field that inject set, so the activity holds no views after reset.
   */
  @Override public void reset(T target) {
    target.btnLeft = null;
    target.btnRight = null;
    target.imgLeft = null;
    target.tvOrderNum = null;
    target.tvCarNum = null;
    target.tvCompany = null;
    target.tvPayTime = null;
    target.tvPayMoney = null;
    target.tvResult = null;
    target.tvType = null;
  }
}
