/*
 * Binds the tab strip and the pager of the car-policy fragment's layout to its fields, and clears
 * them again. inject looks up each id in the source view and casts it to the field's type. reset
 * nulls both fields so the fragment stops holding the views.
 */
package com.ixrono.app.tab.zone.policy;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.PagerSlidingTabStrip;

public class PolicyCarFragment$$ViewInjector<T extends PolicyCarFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so the layout
        // must contain both ids.
        view = finder.findRequiredView(source, R.id.fg_order_tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.fg_order_tabs, "field 'tabs'");

        view = finder.findRequiredView(source, R.id.fg_order_pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.fg_order_pager, "field 'pager'");
    }

    @Override
    public void reset(T target) {
        target.tabs = null;
        target.pager = null;
    }
}
