/*
 * Binds the fragment's thirteen view fields to views looked up by resource id in a source, and
 * clears them again. inject uses the Finder to find each required view, then casts it to the
 * field's type; both calls take a description string that names the field in error messages. reset
 * sets each of the same fields back to null. The fragment reaches inject by calling
 * ButterKnife.inject(this, view) after it inflates its layout.
 */
package com.ixrono.app.tab.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CostRiskListFragment$$ViewInjector<T extends CostRiskListFragment> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for every lookup, so each find-and-cast pair must use the same id in
   * both calls. findRequiredView fails instead of returning null when an id is missing, so the
   * inflated layout must contain all thirteen ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fg_costRisk_basic_linear, "field 'linearBasic'");
    target.linearBasic = finder.castView(view, R.id.fg_costRisk_basic_linear, "field 'linearBasic'");
    view = finder.findRequiredView(source, R.id.fg_costRisk_business_linear, "field 'linearBusiness'");
    target.linearBusiness = finder.castView(view, R.id.fg_costRisk_business_linear, "field 'linearBusiness'");
    view = finder.findRequiredView(source, R.id.fg_costRisk_recyclerView, "field 'recyclerBasic'");
    target.recyclerBasic = finder.castView(view, R.id.fg_costRisk_recyclerView, "field 'recyclerBasic'");
    view = finder.findRequiredView(source, R.id.fg_costRisk_recyclerView_sy, "field 'recyclerBusiness'");
    target.recyclerBusiness = finder.castView(view, R.id.fg_costRisk_recyclerView_sy, "field 'recyclerBusiness'");
    view = finder.findRequiredView(source, R.id.fg_costRisk_businessDate_rl, "field 'rlBusinessDate'");
    target.rlBusinessDate = finder.castView(view, R.id.fg_costRisk_businessDate_rl, "field 'rlBusinessDate'");
    view = finder.findRequiredView(source, R.id.fg_costRisk_basicDate_rl, "field 'rlBasicDate'");
    target.rlBasicDate = finder.castView(view, R.id.fg_costRisk_basicDate_rl, "field 'rlBasicDate'");
    view = finder.findRequiredView(source, R.id.fg_costRisk_businessDate_tv, "field 'tvBusinessTime'");
    target.tvBusinessTime = finder.castView(view, R.id.fg_costRisk_businessDate_tv, "field 'tvBusinessTime'");
    view = finder.findRequiredView(source, R.id.fg_costRisk_basicDate_tv, "field 'tvBasicTime'");
    target.tvBasicTime = finder.castView(view, R.id.fg_costRisk_basicDate_tv, "field 'tvBasicTime'");
    view = finder.findRequiredView(source, R.id.fg_costRisk_claimReasons_tv, "field 'tvEfcClaimReasons'");
    target.tvEfcClaimReasons = finder.castView(view, R.id.fg_costRisk_claimReasons_tv, "field 'tvEfcClaimReasons'");
    view = finder.findRequiredView(source, R.id.fg_costRisk_bizDiscount_tv, "field 'tvBizDiscount'");
    target.tvBizDiscount = finder.castView(view, R.id.fg_costRisk_bizDiscount_tv, "field 'tvBizDiscount'");
    view = finder.findRequiredView(source, R.id.fg_costRisk_efcDiscount_tv, "field 'tvEfcDiscount'");
    target.tvEfcDiscount = finder.castView(view, R.id.fg_costRisk_efcDiscount_tv, "field 'tvEfcDiscount'");
    // The jqcc id feeds tvBasicMoney, which the fragment fills with efcMoney plus taxMoney. The sy
    // id feeds tvBusinessMoney, which shows bizMoney only.
    view = finder.findRequiredView(source, R.id.fg_costRisk_jqcc_tv, "field 'tvBasicMoney'");
    target.tvBasicMoney = finder.castView(view, R.id.fg_costRisk_jqcc_tv, "field 'tvBasicMoney'");
    view = finder.findRequiredView(source, R.id.fg_costRisk_sy_tv, "field 'tvBusinessMoney'");
    target.tvBusinessMoney = finder.castView(view, R.id.fg_costRisk_sy_tv, "field 'tvBusinessMoney'");
  }

  /**
   * reset clears every field that inject sets. A field added to inject needs a matching null
   * assignment here, or the fragment keeps that view after it is released.
   */
  @Override public void reset(T target) {
    target.linearBasic = null;
    target.linearBusiness = null;
    target.recyclerBasic = null;
    target.recyclerBusiness = null;
    target.rlBusinessDate = null;
    target.rlBasicDate = null;
    target.tvBusinessTime = null;
    target.tvBasicTime = null;
    target.tvEfcClaimReasons = null;
    target.tvBizDiscount = null;
    target.tvEfcDiscount = null;
    target.tvBasicMoney = null;
    target.tvBusinessMoney = null;
  }
}
