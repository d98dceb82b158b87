/*
 * Binds the three views of an OfferTypeFragment from its inflated layout. inject looks up each
 * required view by id, casts it to the field's type and stores it on the target. reset sets the
 * same three fields back to null. The fragment's fields are usable only after inject has run on
 * its view.
 */
package com.ixrono.app.tab.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class OfferTypeFragment$$ViewInjector<T extends OfferTypeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout and quotes the field name in its
    // error. castView fails if the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.frag_orderAll_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.frag_orderAll_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.frag_orderAll_swipRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.frag_orderAll_swipRefresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.frag_orderAll_layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.frag_orderAll_layout_empty, "field 'layoutEmpty'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.layoutEmpty = null;
  }
}
