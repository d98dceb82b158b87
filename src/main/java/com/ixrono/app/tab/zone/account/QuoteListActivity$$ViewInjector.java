/*
 * Connects a QuoteListActivity's back-button image and its list RecyclerView to the views with
 * those resource ids in the given source. reset nulls both fields so the activity no longer holds
 * those views.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class QuoteListActivity$$ViewInjector<T extends QuoteListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_help_feed_recyleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_help_feed_recyleview, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.recyclerView = null;
  }
}
