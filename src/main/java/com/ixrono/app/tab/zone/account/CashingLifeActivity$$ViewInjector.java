/*
 * Binds the cashing activity's thirteen view fields. inject looks up each required view in the
 * source by its resource id, casts it to the field's declared type and assigns it to the target.
 * reset sets the same thirteen fields back to null. The Finder decides where views are looked up,
 * so the same binding code serves any source it supports.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CashingLifeActivity$$ViewInjector<T extends com.ixrono.app.tab.zone.account.CashingLifeActivity> implements ButterKnife.Injector<T> { 
  /**
   * The one local view is reused for every binding and holds each found view only until it is cast
   * into its field. Bindings run in declaration order. Each description string names the field, so
   * a failed lookup or cast can say which binding broke.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) { 
    View view;
    // findRequiredView fails instead of returning null when the id is absent. Later code in the
    // activity can therefore use these fields without null checks once inject has completed.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.common_control_right_iv, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.common_control_right_iv, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.act_cashingLife_bankSelect_rl, "field 'layoutSelectBank'");
    target.layoutSelectBank = finder.castView(view, R.id.act_cashingLife_bankSelect_rl, "field 'layoutSelectBank'");
    view = finder.findRequiredView(source, R.id.act_cashingLife_bankName_tv, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.act_cashingLife_bankName_tv, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.act_cashingLife_bankLogo_iv, "field 'ivBankLogo'");
    target.ivBankLogo = finder.castView(view, R.id.act_cashingLife_bankLogo_iv, "field 'ivBankLogo'");
    view = finder.findRequiredView(source, R.id.act_cashingLife_money_et, "field 'etCashMoney'");
    target.etCashMoney = finder.castView(view, R.id.act_cashingLife_money_et, "field 'etCashMoney'");
    view = finder.findRequiredView(source, R.id.act_cashingLife_all_tv, "field 'tvAllCash'");
    target.tvAllCash = finder.castView(view, R.id.act_cashingLife_all_tv, "field 'tvAllCash'");
    view = finder.findRequiredView(source, R.id.act_cashingLife_curMonth_tv, "field 'tvCurMonthMoney'");
    target.tvCurMonthMoney = finder.castView(view, R.id.act_cashingLife_curMonth_tv, "field 'tvCurMonthMoney'");
    view = finder.findRequiredView(source, R.id.act_cashingLife_tax_tv, "field 'tvCurMonthTax'");
    target.tvCurMonthTax = finder.castView(view, R.id.act_cashingLife_tax_tv, "field 'tvCurMonthTax'");
    view = finder.findRequiredView(source, R.id.act_cashingLife_commitTax_tv, "field 'tvCommitTax'");
    target.tvCommitTax = finder.castView(view, R.id.act_cashingLife_commitTax_tv, "field 'tvCommitTax'");
    view = finder.findRequiredView(source, R.id.act_cashingLife_taxAfter_tv, "field 'tvTaxAfter'");
    target.tvTaxAfter = finder.castView(view, R.id.act_cashingLife_taxAfter_tv, "field 'tvTaxAfter'");
    view = finder.findRequiredView(source, R.id.act_cashingLife_cashNum_tv, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.act_cashingLife_cashNum_tv, "field 'tvTimes'");
    view = finder.findRequiredView(source, R.id.act_cashingLife_btn, "field 'btnCash'");
    target.btnCash = finder.castView(view, R.id.act_cashingLife_btn, "field 'btnCash'");
  }

  /**
   * Clears every reference that inject set, so the target no longer holds the views. Listeners and
   * watchers attached to those views are not removed here.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.imgRight = null;
    target.layoutSelectBank = null;
    target.tvBankName = null;
    target.ivBankLogo = null;
    target.etCashMoney = null;
    target.tvAllCash = null;
    target.tvCurMonthMoney = null;
    target.tvCurMonthTax = null;
    target.tvCommitTax = null;
    target.tvTaxAfter = null;
    target.tvTimes = null;
    target.btnCash = null;
  }
}
