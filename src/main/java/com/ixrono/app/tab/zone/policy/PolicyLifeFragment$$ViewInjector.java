/*
 * Binds the tab strip and the pager of the life-policy fragment's layout to its fields, and clears
 * them again. inject looks up each id in the source view and casts it. reset nulls both fields so
 * the fragment stops holding the views.
 */
package com.ixrono.app.tab.zone.policy;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.PagerSlidingTabStrip;

public class PolicyLifeFragment$$ViewInjector<T extends PolicyLifeFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup is required, so the layout must contain both ids or injection fails.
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
