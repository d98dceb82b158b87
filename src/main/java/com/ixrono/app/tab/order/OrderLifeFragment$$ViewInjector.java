/*
 * Binds the fragment's tab strip and pager fields to views in its layout, failing if either id is
 * absent. reset sets both fields back to null.
 */
package com.ixrono.app.tab.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.PagerSlidingTabStrip;

public class OrderLifeFragment$$ViewInjector<T extends OrderLifeFragment> implements ButterKnife.Injector<T> {
  /**
   * Runs from ButterKnife.inject in onCreateView, before init uses both fields.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
