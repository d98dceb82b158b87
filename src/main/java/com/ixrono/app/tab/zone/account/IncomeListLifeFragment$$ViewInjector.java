/*
 * Binds the four views that IncomeListLifeFragment uses from its layout into the fragment's
 * fields, and clears them again. inject looks up each id through ButterKnife's Finder, which
 * requires the view to be present, then casts it to the field's type. The quoted field names are
 * only passed on for error messages. reset sets the same four fields back to null, so the fragment
 * stops holding the views.
 */
package com.ixrono.app.tab.zone.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class IncomeListLifeFragment$$ViewInjector<T extends IncomeListLifeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.act_pointList_swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.act_pointList_swipeRefresh, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.act_pointList_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_pointList_recycler, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.act_pointList_emptyView, "field 'layoutEmpty'");
    target.layoutEmpty = (ScrollView) finder.castView(view, R.id.act_pointList_emptyView, "field 'layoutEmpty'");
    view = (View) finder.findRequiredView(source, R.id.act_pointList_issue_tv, "field 'btnIssue'");
    target.btnIssue = (Button) finder.castView(view, R.id.act_pointList_issue_tv, "field 'btnIssue'");
  }

  @Override public void reset(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.layoutEmpty = null;
    target.btnIssue = null;
  }
}
