/*
 * Binds the views of a car-policy list fragment. Each of the three views is looked up by id in the
 * given source, cast to its field's type and stored on the target. The reset method later clears
 * those fields again.
 */
package com.ixrono.app.tab.zone.policy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PolicyTypeCarFragment$$ViewInjector<T extends PolicyTypeCarFragment> implements ButterKnife.Injector<T> {

  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so a missing
    // view stops injection here.
    view = (View) finder.findRequiredView(source, R.id.frag_orderAll_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.frag_orderAll_recyclerView, "field 'recyclerView'");

    view = (View) finder.findRequiredView(source, R.id.frag_orderAll_swipRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.frag_orderAll_swipRefresh, "field 'swipeRefreshLayout'");

    view = (View) finder.findRequiredView(source, R.id.frag_orderAll_layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.frag_orderAll_layout_empty, "field 'layoutEmpty'");
  }

  /**
   * Nulls every injected field so the target no longer holds views after its view is torn down.
   */
  public void reset(T target) {

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.layoutEmpty = null;
  }
}
