/*
 * Binds each view of the account income screen to its matching field on an AccountInfoActivity,
 * and later clears those fields. inject looks up every view by resource id through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on the target. reset sets the same
 * fields back to null. Because each lookup is a required one, inject can only succeed once the
 * content view holding all these ids exists, so it has to run after the layout is inflated.
 * Calling reset afterwards means the target no longer holds references to views of a torn-down
 * layout.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.ixrono.app.R;

/**
 * The type parameter lets this binder serve AccountInfoActivity and any subclass of it. It can
 * write the fields directly because they are declared on AccountInfoActivity with package access,
 * and this class sits in the same package.
 */
public class AccountInfoActivity$$ViewInjector<T extends AccountInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Every binding repeats the same two steps. findRequiredView resolves the id against source and
   * throws when the view is missing, putting the quoted field description into the message.
   * castView then converts the view to the field's type and reports that same description if the
   * type does not match. The bindings do not depend on one another, so their order does not change
   * the outcome, but a single missing id stops inject at that point.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two top-bar views come from shared ids under the common_control prefix rather than
    // act_accountInfo, so the included top bar must carry both of them.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.common_control_right_tv, "field 'tvTopRight'");
    target.tvTopRight = finder.castView(view, R.id.common_control_right_tv, "field 'tvTopRight'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_totalMoney_tv, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.act_accountInfo_totalMoney_tv, "field 'tvTotalMoney'");
    // The field type is PieChart from the MPAndroidChart library, so the layout must use that
    // widget class at this id, or the cast fails.
    view = finder.findRequiredView(source, R.id.act_accountInfo_pieChart, "field 'chartView'");
    target.chartView = finder.castView(view, R.id.act_accountInfo_pieChart, "field 'chartView'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_cash_btn, "field 'btnCash'");
    target.btnCash = finder.castView(view, R.id.act_accountInfo_cash_btn, "field 'btnCash'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_carTitle_layout, "field 'layoutCarTitle'");
    target.layoutCarTitle = finder.castView(view, R.id.act_accountInfo_carTitle_layout, "field 'layoutCarTitle'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_carTitle_tv, "field 'tvCarTitle'");
    target.tvCarTitle = finder.castView(view, R.id.act_accountInfo_carTitle_tv, "field 'tvCarTitle'");
    // lineCarTitle is declared as a plain View, so the found view is assigned without a cast.
    // lineLifeTitle below is handled the same way.
    view = finder.findRequiredView(source, R.id.act_accountInfo_carTitle_line, "field 'lineCarTitle'");
    target.lineCarTitle = view;
    view = finder.findRequiredView(source, R.id.act_accountInfo_lifeTitle_layout, "field 'layoutLifeTitle'");
    target.layoutLifeTitle = finder.castView(view, R.id.act_accountInfo_lifeTitle_layout, "field 'layoutLifeTitle'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_lifeTitle_tv, "field 'tvLifeTitle'");
    target.tvLifeTitle = finder.castView(view, R.id.act_accountInfo_lifeTitle_tv, "field 'tvLifeTitle'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_lifeTitle_line, "field 'lineLifeTitle'");
    target.lineLifeTitle = view;
    view = finder.findRequiredView(source, R.id.act_accountInfo_carInfo_layout, "field 'layoutCarInfo'");
    target.layoutCarInfo = finder.castView(view, R.id.act_accountInfo_carInfo_layout, "field 'layoutCarInfo'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_carIncome_layout, "field 'layoutCarIncome'");
    target.layoutCarIncome = finder.castView(view, R.id.act_accountInfo_carIncome_layout, "field 'layoutCarIncome'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_carIncome_tv, "field 'tvCarIncome'");
    target.tvCarIncome = finder.castView(view, R.id.act_accountInfo_carIncome_tv, "field 'tvCarIncome'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_carCash_layout, "field 'layoutCarCash'");
    target.layoutCarCash = finder.castView(view, R.id.act_accountInfo_carCash_layout, "field 'layoutCarCash'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_carCash_tv, "field 'tvCarCash'");
    target.tvCarCash = finder.castView(view, R.id.act_accountInfo_carCash_tv, "field 'tvCarCash'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_lifeInfo_layout, "field 'layoutLifeInfo'");
    target.layoutLifeInfo = finder.castView(view, R.id.act_accountInfo_lifeInfo_layout, "field 'layoutLifeInfo'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_lifePending_layout, "field 'layoutLifePending'");
    target.layoutLifePending = finder.castView(view, R.id.act_accountInfo_lifePending_layout, "field 'layoutLifePending'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_lifePending_tv, "field 'tvLifePending'");
    target.tvLifePending = finder.castView(view, R.id.act_accountInfo_lifePending_tv, "field 'tvLifePending'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_lifeIncome_layout, "field 'layoutLifeIncome'");
    target.layoutLifeIncome = finder.castView(view, R.id.act_accountInfo_lifeIncome_layout, "field 'layoutLifeIncome'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_lifeIncome_tv, "field 'tvLifeIncome'");
    target.tvLifeIncome = finder.castView(view, R.id.act_accountInfo_lifeIncome_tv, "field 'tvLifeIncome'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_lifeCash_layout, "field 'layoutLifeCash'");
    target.layoutLifeCash = finder.castView(view, R.id.act_accountInfo_lifeCash_layout, "field 'layoutLifeCash'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_lifeCash_tv, "field 'tvLifeCash'");
    target.tvLifeCash = finder.castView(view, R.id.act_accountInfo_lifeCash_tv, "field 'tvLifeCash'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_bill_tv, "field 'tvGoBill'");
    target.tvGoBill = finder.castView(view, R.id.act_accountInfo_bill_tv, "field 'tvGoBill'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_rec_tv, "field 'tvGoRec'");
    target.tvGoRec = finder.castView(view, R.id.act_accountInfo_rec_tv, "field 'tvGoRec'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_see_tv, "field 'tvGoSee'");
    target.tvGoSee = finder.castView(view, R.id.act_accountInfo_see_tv, "field 'tvGoSee'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_registerNum_tv, "field 'tvRegisterSum'");
    target.tvRegisterSum = finder.castView(view, R.id.act_accountInfo_registerNum_tv, "field 'tvRegisterSum'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_order_tv, "field 'tvOrderSum'");
    target.tvOrderSum = finder.castView(view, R.id.act_accountInfo_order_tv, "field 'tvOrderSum'");
    view = finder.findRequiredView(source, R.id.act_accountInfo_order_layout, "field 'layoutInviteOrder'");
    target.layoutInviteOrder = finder.castView(view, R.id.act_accountInfo_order_layout, "field 'layoutInviteOrder'");
  }

  /**
   * Nulls exactly the fields that inject assigns. Any binding added to inject needs a matching
   * line here, or the activity keeps a reference to that view after reset.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvTopRight = null;
    target.tvTotalMoney = null;
    target.chartView = null;
    target.btnCash = null;
    target.layoutCarTitle = null;
    target.tvCarTitle = null;
    target.lineCarTitle = null;
    target.layoutLifeTitle = null;
    target.tvLifeTitle = null;
    target.lineLifeTitle = null;
    target.layoutCarInfo = null;
    target.layoutCarIncome = null;
    target.tvCarIncome = null;
    target.layoutCarCash = null;
    target.tvCarCash = null;
    target.layoutLifeInfo = null;
    target.layoutLifePending = null;
    target.tvLifePending = null;
    target.layoutLifeIncome = null;
    target.tvLifeIncome = null;
    target.layoutLifeCash = null;
    target.tvLifeCash = null;
    target.tvGoBill = null;
    target.tvGoRec = null;
    target.tvGoSee = null;
    target.tvRegisterSum = null;
    target.tvOrderSum = null;
    target.layoutInviteOrder = null;
  }
}
