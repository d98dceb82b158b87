/*
 * Binds the four views of the abnormal-capital screen (back icon, right top-bar icon,
 * swipe-refresh layout and list) to the activity's fields by resource id, and clears them again.
 * inject looks up each view as required and casts it to the field's type. The quoted field name
 * goes into ButterKnife's error message if a view is missing. reset sets the same four fields to
 * null so the activity stops holding the views.
 */
package com.ixrono.app.tab.zone.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class AbnormalCapitalActivity$$ViewInjector<T extends AbnormalCapitalActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.common_control_right_iv, "field 'ivTopRight'");
        target.ivTopRight = finder.castView(view, R.id.common_control_right_iv, "field 'ivTopRight'");
        view = finder.findRequiredView(source, R.id.act_abnormalCapital_refreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.act_abnormalCapital_refreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.act_abnormalCapital_recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.act_abnormalCapital_recycler, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.imgLeft = null;
        target.ivTopRight = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
