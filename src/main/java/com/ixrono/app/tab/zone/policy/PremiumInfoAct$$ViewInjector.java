/*
 * Binds the four views of the premium details screen. Each one is found by id in the source, cast
 * to its field type and stored on the target. The reset method clears them.
 */
package com.ixrono.app.tab.zone.policy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PremiumInfoAct$$ViewInjector<T extends PremiumInfoAct> implements ButterKnife.Injector<T> {

  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Injection fails at once, quoting the field description, if this id is missing from the
    // layout.
    view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");

    view = (View) finder.findRequiredView(source, R.id.act_premiumInfo_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_premiumInfo_recycler, "field 'recyclerView'");

    // The view under this id must be a RelativeLayout, since castView casts it to the field's
    // type.
    view = (View) finder.findRequiredView(source, R.id.act_premiumInfo_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.act_premiumInfo_layout, "field 'layout'");

    view = (View) finder.findRequiredView(source, R.id.act_premiumInfo_premium_tv, "field 'tvPremium'");
    target.tvPremium = finder.castView(view, R.id.act_premiumInfo_premium_tv, "field 'tvPremium'");
  }

  /**
   * Clears every bound view so the target holds no view references afterwards.
   */
  public void reset(T target) {

    target.imgLeft = null;
    target.recyclerView = null;
    target.layout = null;
    target.tvPremium = null;
  }
}
