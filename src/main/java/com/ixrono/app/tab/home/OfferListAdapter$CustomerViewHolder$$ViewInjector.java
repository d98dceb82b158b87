/*
 * Binds the four TextView fields of an OfferListAdapter item holder to child views by resource id,
 * and nulls them in reset. Each lookup requires the view to be present in the item, and each cast
 * requires a TextView, because that is the declared type of every field.
 */
package com.ixrono.app.tab.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class OfferListAdapter$CustomerViewHolder$$ViewInjector<T extends OfferListAdapter.CustomerViewHolder> implements ButterKnife.Injector<T>{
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
   * Clears each field that inject sets, so a field added there needs a matching null here.
   */
  @Override public void reset(T target) {
    target.tvInsuType = null;
    target.tvMoney = null;
    target.tvShowList = null;
    target.tvBj = null;
  }
}
