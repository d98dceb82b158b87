/*
 * Binds the fragment's four layout views into its fields and clears them again. inject looks up
 * each id in source as a required view through the finder, then casts it to the field's type; the
 * quoted field name labels the error if either step fails.
 */
package com.ixrono.app.tab.zone.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class IncomeListCarFragment$$ViewInjector<T extends IncomeListCarFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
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

    /**
     * After reset the four fields are null until inject runs again, so code reaching them in
     * between would fail.
     */
    @Override
    public void reset(T target) {
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.layoutEmpty = null;
        target.btnIssue = null;
    }
}
