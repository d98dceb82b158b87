/*
 * Connects the five view fields of OrderListAdapter.ViewHolder to views in a list row. inject
 * finds each id in the given source, casts it to the field's type and assigns it, while reset sets
 * the same five fields back to null.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class OrderListAdapter$ViewHolder$$ViewInjector<T extends OrderListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * A row layout that lacks any of these ids, or holds one with another view type, makes inject
   * fail with the quoted field description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_baoDan_hint_tv, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.item_baoDan_hint_tv, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.item_baoDan_insuType, "field 'tvInsuType'");
    target.tvInsuType = (TextView) finder.castView(view, R.id.item_baoDan_insuType, "field 'tvInsuType'");
    view = finder.findRequiredView(source, R.id.item_baoDan_money_tv, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.item_baoDan_money_tv, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.item_baoDan_old_tv, "field 'tvOld'");
    target.tvOld = (TextView) finder.castView(view, R.id.item_baoDan_old_tv, "field 'tvOld'");
    view = finder.findRequiredView(source, R.id.item_baoDan_slider_iv, "field 'ivSlider'");
    target.ivSlider = (ImageView) finder.castView(view, R.id.item_baoDan_slider_iv, "field 'ivSlider'");
  }

  /**
   * Clears all five holder fields, leaving them null until inject runs again.
   */
  @Override public void reset(T target) {
    target.tvHint = null;
    target.tvInsuType = null;
    target.tvMoney = null;
    target.tvOld = null;
    target.ivSlider = null;
  }
}
