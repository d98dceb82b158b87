/*
 * Stores the back-arrow image view from the incentive screen's top bar on the activity, and reset
 * clears it.
 */
package com.ixrono.app.tab.zone;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class IncentiveCarActivity$$ViewInjector<T extends IncentiveCarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, naming imgLeft, if the layout lacks this id or the view is not an image view.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
  }
}
