/*
 * Binds the fragment's swipe-refresh layout, record list and empty-state scroll view from its
 * inflated layout, and releases them again. inject resolves each id with findRequiredView and
 * casts it to the field's type. reset nulls the same three fields.
 */
package com.ixrono.app.tab.zone.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CashingCarListFragment$$ViewInjector<T extends com.ixrono.app.tab.zone.account.CashingCarListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field description, when the id is missing, so a layout
    // lacking any of these ids fails at injection time.
    view = finder.findRequiredView(source, R.id.act_pointList_swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.act_pointList_swipeRefresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.act_pointList_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_pointList_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_pointList_emptyView, "field 'layoutEmpty'");
    target.layoutEmpty = (ScrollView) finder.castView(view, R.id.act_pointList_emptyView, "field 'layoutEmpty'");
  }

  /**
   * Mirrors inject field for field, so any field added to inject needs a matching null here.
   */
  @Override public void reset(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.layoutEmpty = null;
  }
}
