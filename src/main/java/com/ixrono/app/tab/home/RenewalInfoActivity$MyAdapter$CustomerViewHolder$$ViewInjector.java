/*
 * Binds the three views of one risk row (the name text, the amount text and the ivBj image) from
 * the row view passed as source, and reset nulls the same three. CustomerViewHolder's constructor
 * triggers inject through ButterKnife.inject, so every holder has these fields set before
 * onBindViewHolder writes to them.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

/** className Automatically generated file for the internal use ButterKnife framework. Not modify directly by user.*/
public class RenewalInfoActivity$MyAdapter$CustomerViewHolder$$ViewInjector<T extends RenewalInfoActivity.MyAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_renewal_insureName_tv, "field 'tvInsurerType'");
    target.tvInsurerType = finder.castView(view, R.id.item_renewal_insureName_tv, "field 'tvInsurerType'");
    view = finder.findRequiredView(source, R.id.item_renewal_amount_tv, "field 'tvShowList'");
    target.tvShowList = finder.castView(view, R.id.item_renewal_amount_tv, "field 'tvShowList'");
    view = finder.findRequiredView(source, R.id.item_renewal_bj_iv, "field 'ivBj'");
    target.ivBj = finder.castView(view, R.id.item_renewal_bj_iv, "field 'ivBj'");
  }

  @Override
  public void reset(T target) {
    target.tvInsurerType = null;
    target.tvShowList = null;
    target.ivBj = null;
  }
}
