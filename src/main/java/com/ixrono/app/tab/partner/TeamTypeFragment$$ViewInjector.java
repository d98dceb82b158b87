/*
 * Binds the four views TeamTypeFragment uses: the list, its pull-to-refresh wrapper, the
 * empty-state scroll view and the empty-state text. inject resolves each id with findRequiredView,
 * which fails with the quoted field name when the id is missing, and then casts the view to the
 * field's type. reset sets all four fields back to null.
 */
package com.ixrono.app.tab.partner;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class TeamTypeFragment$$ViewInjector<T extends com.ixrono.app.tab.partner.TeamTypeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.frag_orderAll_recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.frag_orderAll_recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.frag_orderAll_swipRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.frag_orderAll_swipRefresh, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.frag_orderAll_layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = (ScrollView) finder.castView(view, R.id.frag_orderAll_layout_empty, "field 'layoutEmpty'");
    // empty_view_tv is looked up in the same source as the others, so it must sit inside the
    // fragment's inflated view.
    view = (View) finder.findRequiredView(source, R.id.empty_view_tv, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.empty_view_tv, "field 'tvEmpty'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.layoutEmpty = null;
    target.tvEmpty = null;
  }
}
