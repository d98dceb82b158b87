/*
 * Binds the incentive fragment's top bar and list views from an inflated layout into its fields.
 * The inject method looks up each required view by id and casts it to the field's type, and reset
 * sets both fields back to null.
 */
package com.ixrono.app.tab.zone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class IncentiveCarFragment$$ViewInjector<T extends com.ixrono.app.tab.zone.IncentiveCarFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'layoutBar'");
    target.layoutBar = finder.castView(view, R.id.top_bar, "field 'layoutBar'");
    view = finder.findRequiredView(source, R.id.act_help_feed_recyleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_help_feed_recyleview, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.layoutBar = null;
    target.recyclerView = null;
  }
}
