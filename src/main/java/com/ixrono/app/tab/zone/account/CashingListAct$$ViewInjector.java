/*
 * Binds the five view fields of CashingListAct for ButterKnife. inject looks up each view by
 * resource id in the given source and casts it to the field's type, and reset clears the same
 * fields again. inject must run after the layout holding these ids is in place.
 */
package com.ixrono.app.tab.zone.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CashingListAct$$ViewInjector<T extends CashingListAct> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so every one of
    // these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_cashingList_swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.act_cashingList_swipeRefresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.act_cashingList_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_cashingList_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_cashingList_emptyView, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.act_cashingList_emptyView, "field 'layoutEmpty'");
    view = finder.findRequiredView(source, R.id.act_cashingList_issue_tv, "field 'btnIssue'");
    target.btnIssue = finder.castView(view, R.id.act_cashingList_issue_tv, "field 'btnIssue'");
  }

  /**
   * Nulling the fields drops the activity's references to views it no longer needs.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.layoutEmpty = null;
    target.btnIssue = null;
  }
}
