/*
 * Binds the back icon, tab strip and pager of OfferHistroyActivity onto its fields in inject,
 * failing on any missing view, and nulls the same fields in reset.
 */
package com.ixrono.app.tab.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class OfferHistroyActivity$$ViewInjector<T extends OfferHistroyActivity>
    implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.fg_order_tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.fg_order_tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.fg_order_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.fg_order_pager, "field 'pager'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tabs = null;
    target.pager = null;
  }
}
