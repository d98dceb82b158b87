/*
 * Binds the tab strip and ViewPager of an OrderCarFragment. inject finds each required view by id,
 * casts it and assigns it to the target's field. reset sets both fields back to null.
 */
package com.ixrono.app.tab.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.PagerSlidingTabStrip;

public class OrderCarFragment$$ViewInjector<T extends OrderCarFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
