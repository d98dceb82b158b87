/*
 * Binds the four views of one order detail row to the fields of an OrderDetailAdapter.ViewHolder.
 * ButterKnife.inject runs it from the holder's constructor with the row view as source, and reset
 * clears the fields.
 */
package com.ixrono.app.tab.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class OrderDetailAdapter$ViewHolder$$ViewInjector<T extends com.ixrono.app.tab.order.OrderDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_orderDetail_insuType, "field 'tvInsuType'");
    target.tvInsuType = finder.castView(view, R.id.item_orderDetail_insuType, "field 'tvInsuType'");
    view = finder.findRequiredView(source, R.id.item_orderDetail_baoe_tv, "field 'tvBaoe'");
    target.tvBaoe = finder.castView(view, R.id.item_orderDetail_baoe_tv, "field 'tvBaoe'");
    view = finder.findRequiredView(source, R.id.item_orderDetail_baofei_tv, "field 'tvBaofei'");
    target.tvBaofei = finder.castView(view, R.id.item_orderDetail_baofei_tv, "field 'tvBaofei'");
    // The field ivBj is declared as a TextView in the holder, so castView casts this view to
    // TextView. The layout view behind this id must therefore be a TextView.
    view = finder.findRequiredView(source, R.id.item_orderDetail_bj_iv, "field 'ivBj'");
    target.ivBj = finder.castView(view, R.id.item_orderDetail_bj_iv, "field 'ivBj'");
  }

  @Override public void reset(T target) {
    target.tvInsuType = null;
    target.tvBaoe = null;
    target.tvBaofei = null;
    target.ivBj = null;
  }
}
