/*
 * Binds the eight views of one order row to the view holder's fields. inject looks up each id in
 * the source view and casts the result to the field's type, and reset sets the same fields back to
 * null. It runs when the holder's constructor calls ButterKnife.inject.
 */
package com.ixrono.app.tab.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class OrderLifeAdapter$OrderViewHolder$$ViewInjector<T extends OrderLifeAdapter.OrderViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if the id is not found, and the quoted field name is used in that
   * error message, so a layout missing any of these ids fails as soon as the row is created.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_orderLife_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_orderLife_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_orderLife_statue, "field 'tv_statue'");
    target.tv_statue = finder.castView(view, R.id.item_orderLife_statue, "field 'tv_statue'");
    view = finder.findRequiredView(source, R.id.item_orderLife_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.item_orderLife_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.item_orderLife_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.item_orderLife_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.item_orderLife_safedName, "field 'tv_safeName'");
    target.tv_safeName = finder.castView(view, R.id.item_orderLife_safedName, "field 'tv_safeName'");
    view = finder.findRequiredView(source, R.id.item_orderLife_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_orderLife_time, "field 'tv_time'");
    // The divider is stored as a plain View, so it needs no castView call.
    view = finder.findRequiredView(source, R.id.item_orderLife_line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.item_orderLife_policy_tv, "field 'tv_policy'");
    target.tv_policy = finder.castView(view, R.id.item_orderLife_policy_tv, "field 'tv_policy'");
  }

  /**
   * Clears every field that inject set, so the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.tv_name = null;
    target.tv_statue = null;
    target.tv_code = null;
    target.tv_money = null;
    target.tv_safeName = null;
    target.tv_time = null;
    target.line = null;
    target.tv_policy = null;
  }
}
