/*
 * Binds the four TextViews of an OfferDetailAdapter row. inject finds each required ID in the
 * source and casts it onto the holder's field, and reset nulls them again. castView casts to the
 * declared field type, so each of these views in the row layout must be a TextView, including the
 * one bound to tvBj.
 */
package com.ixrono.app.tab.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class OfferDetailAdapter$CustomerViewHolder$$ViewInjector<T extends OfferDetailAdapter.CustomerViewHolder>
    implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_orderDetail_insuType, "field 'tvInsuType'");
    target.tvInsuType = finder.castView(view, R.id.item_orderDetail_insuType, "field 'tvInsuType'");
    view = finder.findRequiredView(source, R.id.item_orderDetail_baofei_tv, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.item_orderDetail_baofei_tv, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.item_orderDetail_baoe_tv, "field 'tvShowList'");
    target.tvShowList = finder.castView(view, R.id.item_orderDetail_baoe_tv, "field 'tvShowList'");
    view = finder.findRequiredView(source, R.id.item_orderDetail_bj_iv, "field 'tvBj'");
    target.tvBj = finder.castView(view, R.id.item_orderDetail_bj_iv, "field 'tvBj'");
  }

  /**
   * After reset the holder keeps no references to row views.
   */
  @Override public void reset(T target) {
    target.tvInsuType = null;
    target.tvMoney = null;
    target.tvShowList = null;
    target.tvBj = null;
  }
}
