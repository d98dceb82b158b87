/*
 * Binds the four text views of one list row to the row holder's fields and clears them again. The
 * holder's constructor calls ButterKnife.inject with the row view, so every id here must exist in
 * the row layout.
 */
package com.ixrono.app.tab.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CostRiskListFragment$MyAdapter$CustomerViewHolder$$ViewInjector<T extends CostRiskListFragment.MyAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_costRisk_insuType, "field 'tvInsuType'");
    target.tvInsuType = finder.castView(view, R.id.item_costRisk_insuType, "field 'tvInsuType'");
    view = finder.findRequiredView(source, R.id.item_costRisk_baofei_tv, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.item_costRisk_baofei_tv, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.item_costRisk_baoe_tv, "field 'tvShowList'");
    target.tvShowList = finder.castView(view, R.id.item_costRisk_baoe_tv, "field 'tvShowList'");
    // The view under the bj_iv id is cast to the TextView field tvBj, because the adapter sets
    // text on it. That view must therefore be a TextView, or the cast fails.
    view = finder.findRequiredView(source, R.id.item_costRisk_bj_iv, "field 'tvBj'");
    target.tvBj = finder.castView(view, R.id.item_costRisk_bj_iv, "field 'tvBj'");
  }

  @Override public void reset(T target) {
    target.tvInsuType = null;
    target.tvMoney = null;
    target.tvShowList = null;
    target.tvBj = null;
  }
}
