/*
 * Binds a reward row's ratio and description TextViews into CustomerViewHolder by id. The holder's
 * constructor triggers this binding, and reset nulls both fields.
 */
package com.ixrono.app.tab.zone;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class IncentiveDetailActivity$MyAdapter$CustomerViewHolder$$ViewInjector<T extends com.ixrono.app.tab.zone.IncentiveDetailActivity.MyAdapter.CustomerViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_incentive_scale, "field 'tvScale'");
    target.tvScale = finder.castView(view, R.id.item_incentive_scale, "field 'tvScale'");
    view = finder.findRequiredView(source, R.id.item_incentive_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.item_incentive_desc, "field 'tvDesc'");
  }

  @Override public void reset(T target) {
    target.tvScale = null;
    target.tvDesc = null;
  }
}
