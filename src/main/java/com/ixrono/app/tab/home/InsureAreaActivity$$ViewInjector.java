/*
 * Binds three views of the insured-area screen to InsureAreaActivity's fields: the back image, the
 * current-city text and the area list. inject finds each id in the source through the Finder and
 * casts it to the field's type, and reset sets the same three fields back to null.
 */
package com.ixrono.app.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class InsureAreaActivity$$ViewInjector<T extends com.ixrono.app.tab.home.InsureAreaActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the quoted field when the id is missing, so each
    // of these ids must exist in the layout the activity sets.
    view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = (View) finder.findRequiredView(source, R.id.act_area_curCity_tv, "field 'tvCurCity'");
    target.tvCurCity = (TextView) finder.castView(view, R.id.act_area_curCity_tv, "field 'tvCurCity'");
    view = (View) finder.findRequiredView(source, R.id.act_area_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_area_recycler, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvCurCity = null;
    target.recyclerView = null;
  }
}
