/*
 * Binds the four row views of a car list item onto a CustomerViewHolder. inject is called from the
 * holder's constructor with the item view as source, so each lookup searches only that row, and
 * reset nulls the fields again.
 */
package com.ixrono.app.tab.zone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CustomerInfoAct$MyAdapter$CustomerViewHolder$$ViewInjector<T extends com.ixrono.app.tab.zone.CustomerInfoAct.MyAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only appears in the error raised when a required id is missing from
    // the row layout or its view has the wrong type.
    view = finder.findRequiredView(source, R.id.item_customerCar_tv_carNo, "field 'tvCarNO'");
    target.tvCarNO = (TextView) finder.castView(view, R.id.item_customerCar_tv_carNo, "field 'tvCarNO'");
    view = finder.findRequiredView(source, R.id.item_customerCar_tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.item_customerCar_tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.item_customerCar_renewal_iv, "field 'iv_renewal'");
    target.iv_renewal = (ImageView) finder.castView(view, R.id.item_customerCar_renewal_iv, "field 'iv_renewal'");
    view = finder.findRequiredView(source, R.id.item_customerCar_renewal_tv, "field 'tvRenewal'");
    target.tvRenewal = (TextView) finder.castView(view, R.id.item_customerCar_renewal_tv, "field 'tvRenewal'");
  }

  @Override
  public void reset(T target) {
    target.tvCarNO = null;
    target.tvTime = null;
    target.iv_renewal = null;
    target.tvRenewal = null;
  }
}
