/*
 * Binds the recycler view, refresh layout and empty view from the order layout onto an
 * OrderTypeLifeFragment by id, casting each to its field's type. reset nulls the same three fields
 * after the view is torn down.
 */
package com.ixrono.app.tab.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class OrderTypeLifeFragment$$ViewInjector<T extends com.ixrono.app.tab.order.OrderTypeLifeFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name if this id is missing from the source.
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
