/*
 * Fills an IncomeDetailCarFragment's tabs and pager fields from the views with ids fg_order_tabs
 * and fg_order_pager under source, and reset sets both back to null.
 */
package com.ixrono.app.tab.zone.account;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.PagerSlidingTabStrip;

public class IncomeDetailCarFragment$$ViewInjector<T extends com.ixrono.app.tab.zone.account.IncomeDetailCarFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a layout lacking either view fails here
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.fg_order_tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.fg_order_tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.fg_order_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.fg_order_pager, "field 'pager'");
  }

  @Override public void reset(T target) {
    target.tabs = null;
    target.pager = null;
  }
}
