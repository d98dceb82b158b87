/*
 * Binds PendingListLifeFragment's four view fields from an inflated layout. inject looks up each
 * required view by resource id and casts it to its field's type, and reset clears the same four
 * fields so the fragment no longer holds the views.
 */
package com.ixrono.app.tab.zone.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PendingListLifeFragment$$ViewInjector<T extends com.ixrono.app.tab.zone.account.PendingListLifeFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description if source lacks the id, and castView
   * reports a type mismatch the same way, so each id here must exist in the layout with the cast
   * type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_pointList_swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.act_pointList_swipeRefresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.act_pointList_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_pointList_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_pointList_emptyView, "field 'layoutEmpty'");
    target.layoutEmpty = (ScrollView) finder.castView(view, R.id.act_pointList_emptyView, "field 'layoutEmpty'");
    view = finder.findRequiredView(source, R.id.act_pointList_issue_tv, "field 'btnIssue'");
    target.btnIssue = (Button) finder.castView(view, R.id.act_pointList_issue_tv, "field 'btnIssue'");
  }

  /**
   * Nulls exactly the fields inject assigned; meant to run after inject, once the views are no
   * longer needed.
   */
  @Override public void reset(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.layoutEmpty = null;
    target.btnIssue = null;
  }
}
