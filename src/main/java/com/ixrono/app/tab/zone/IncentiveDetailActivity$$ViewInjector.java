/*
 * Binds IncentiveDetailActivity's views from its content layout: the back image, company logo,
 * description text, cost ratio text and the reward list. The inject method looks up each required
 * view by id and casts it to the field's type. The reset method nulls all five fields. The ids
 * here must match the activity's @InjectView annotations, or the lookup of a required view fails.
 */
package com.ixrono.app.tab.zone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class IncentiveDetailActivity$$ViewInjector<T extends com.ixrono.app.tab.zone.IncentiveDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_incentiveDetail_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.act_incentiveDetail_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.act_incentiveDetail_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.act_incentiveDetail_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.act_incentiveDetail_scale, "field 'tvScale'");
    target.tvScale = finder.castView(view, R.id.act_incentiveDetail_scale, "field 'tvScale'");
    view = finder.findRequiredView(source, R.id.act_act_incentiveDetail_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_act_incentiveDetail_recycler, "field 'recyclerView'");
  }

  /**
   * Clears every bound field in the same set that inject fills.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.ivLogo = null;
    target.tvDesc = null;
    target.tvScale = null;
    target.recyclerView = null;
  }
}
