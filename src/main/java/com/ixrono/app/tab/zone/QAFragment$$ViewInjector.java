/*
 * Binds QAFragment's recyclerView field to the list view with the given id in the source. Per
 * ButterKnife, it fails if that view is absent or not a RecyclerView. The field is nulled on
 * reset.
 */
package com.ixrono.app.tab.zone;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class QAFragment$$ViewInjector<T extends com.ixrono.app.tab.zone.QAFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.act_help_feed_recyleview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_help_feed_recyleview, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
