/*
 * Binds the three views of one area list row to MyViewHolder: the row root, the city name and the
 * online label. MyViewHolder's constructor calls ButterKnife.inject with the inflated item view,
 * so that view is the source searched here.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class InsureAreaActivity$MyAdapter$MyViewHolder$$ViewInjector<T extends com.ixrono.app.tab.home.InsureAreaActivity.MyAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_area_rl, "field 'rlRoot'");
    target.rlRoot = (RelativeLayout) finder.castView(view, R.id.item_area_rl, "field 'rlRoot'");
    view = (View) finder.findRequiredView(source, R.id.item_area_city_tv, "field 'tvCity'");
    target.tvCity = (TextView) finder.castView(view, R.id.item_area_city_tv, "field 'tvCity'");
    view = (View) finder.findRequiredView(source, R.id.item_area_isOnline_tv, "field 'tvIsOnline'");
    target.tvIsOnline = (TextView) finder.castView(view, R.id.item_area_isOnline_tv, "field 'tvIsOnline'");
  }

  /**
   * reset clears exactly the fields inject set, so the holder stops referring to the row's views.
   */
  @Override public void reset(T target) {
    target.rlRoot = null;
    target.tvCity = null;
    target.tvIsOnline = null;
  }
}
