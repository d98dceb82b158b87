/*
 * Binds the views of a life-policy list fragment. Each view is found by id in the source, cast to
 * its field's type and assigned to the target. The reset method clears the same fields.
 */
package com.ixrono.app.tab.zone.policy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PolicyTypeLifeFragment$$ViewInjector<T extends PolicyTypeLifeFragment> implements ButterKnife.Injector<T> {

  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Injection stops here, quoting the field description, if the layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.frag_orderAll_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.frag_orderAll_recyclerView, "field 'recyclerView'");

    view = (View) finder.findRequiredView(source, R.id.frag_orderAll_swipRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.frag_orderAll_swipRefresh, "field 'swipeRefreshLayout'");

    view = (View) finder.findRequiredView(source, R.id.frag_orderAll_layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.frag_orderAll_layout_empty, "field 'layoutEmpty'");
  }

  /**
   * Drops the view references so the target keeps none after its view is gone.
   */
  public void reset(T target) {

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.layoutEmpty = null;
  }
}
