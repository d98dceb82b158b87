/*
 * Binds the claims screen's back icon and insurer list view onto the activity; reset nulls both
 * fields.
 */
package com.ixrono.app.tab.zone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class ClaimsActivity$$ViewInjector<T extends com.ixrono.app.tab.zone.ClaimsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    // The recycler is looked up by a layout id whose name differs from the field; the string
    // argument only labels the field in error messages.
    view = (View) finder.findRequiredView(source, R.id.act_help_feed_recyleview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_help_feed_recyleview, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.recyclerView = null;
  }
}
