/*
 * Binds the invite income fragment's four layout views to its fields. inject looks up each view by
 * id in the source and casts it to the field's type. reset sets the same four fields back to null,
 * so the fragment keeps no views after release. A field added to one method must also be added to
 * the other.
 */
package com.ixrono.app.tab.zone.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class InviteIncomeListFragment$$ViewInjector<T extends InviteIncomeListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The text argument names the target field and appears in the error raised when the id is
        // missing from the layout or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.act_pointList_swipeRefresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.act_pointList_swipeRefresh, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.act_pointList_recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.act_pointList_recycler, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.act_pointList_emptyView, "field 'layoutEmpty'");
        target.layoutEmpty = finder.castView(view, R.id.act_pointList_emptyView, "field 'layoutEmpty'");
        view = finder.findRequiredView(source, R.id.act_pointList_issue_tv, "field 'btnIssue'");
        target.btnIssue = finder.castView(view, R.id.act_pointList_issue_tv, "field 'btnIssue'");
    }
    @Override
    public void reset(T target) {
        // reset must clear the same fields that inject sets, or views from a released layout stay
        // reachable.
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.layoutEmpty = null;
        target.btnIssue = null;
    }
}
