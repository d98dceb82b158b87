/*
 * Looks up the swipe-refresh layout, the recycler and the empty-state scroll view of
 * CashingLifeListFragment by id in the inflated view and stores them in its fields, and reset
 * clears the same three fields. findRequiredView fails at once when an id is absent. castView
 * converts each view to the field's declared type, and the quoted field name is used in its error
 * messages.
 */
package com.ixrono.app.tab.zone.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CashingLifeListFragment$$ViewInjector<T extends CashingLifeListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_pointList_swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.act_pointList_swipeRefresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.act_pointList_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_pointList_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_pointList_emptyView, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.act_pointList_emptyView, "field 'layoutEmpty'");
  }

  @Override public void reset(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.layoutEmpty = null;
  }
}
