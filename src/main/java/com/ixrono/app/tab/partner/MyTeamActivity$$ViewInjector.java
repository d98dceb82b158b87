/*
 * Binds MyTeamActivity's back-arrow field. inject finds the view with id common_control_left_iv in
 * the source and stores it as an ImageView in imgLeft; reset clears that field so the target stops
 * referencing the view.
 */
package com.ixrono.app.tab.partner;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class MyTeamActivity$$ViewInjector<T extends com.ixrono.app.tab.partner.MyTeamActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
  }
}
