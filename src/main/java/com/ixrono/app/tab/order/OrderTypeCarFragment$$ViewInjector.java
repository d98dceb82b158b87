/*
 * Binds three views from the inflated order layout onto an OrderTypeCarFragment and detaches them
 * again. inject looks each one up by id and casts it to its field's type, and reset nulls the same
 * three fields so the fragment keeps no view references once its view is gone.
 */
package com.ixrono.app.tab.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class OrderTypeCarFragment$$ViewInjector<T extends com.ixrono.app.tab.order.OrderTypeCarFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the field in the error ButterKnife raises when a required view is
        // absent from the source.
        view = finder.findRequiredView(source, R.id.frag_orderAll_recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.frag_orderAll_recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.frag_orderAll_swipRefresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.frag_orderAll_swipRefresh, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.frag_orderAll_layout_empty, "field 'layoutEmpty'");
        target.layoutEmpty = finder.castView(view, R.id.frag_orderAll_layout_empty, "field 'layoutEmpty'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.layoutEmpty = null;
    }
}
