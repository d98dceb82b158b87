/*
 * Binds the three views of one row in RequoteActivity's list adapter into its CustomerViewHolder,
 * and clears them on reset. Each lookup is required and typed by the holder's field, so every row
 * layout must contain all three ids.
 */
package com.ixrono.app.tab.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class RequoteActivity$MyAdapter$CustomerViewHolder$$ViewInjector<T extends com.ixrono.app.tab.home.RequoteActivity.MyAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_renewal_root_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.item_renewal_root_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.item_renewal_info_tv, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.item_renewal_info_tv, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.item_renewal_money_tv, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.item_renewal_money_tv, "field 'tvMoney'");
  }

  /**
   * Clears exactly the three fields that inject sets, so the holder drops its references to the
   * row's views.
   */
  @Override public void reset(T target) {
    target.layout = null;
    target.tvInfo = null;
    target.tvMoney = null;
  }
}
