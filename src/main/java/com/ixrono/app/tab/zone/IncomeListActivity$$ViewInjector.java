/*
 * Binds the income list screen's back icon onto the activity's imgLeft field by resource id.
 * findRequiredView fails if the view is missing, and reset nulls the field again.
 */
package com.ixrono.app.tab.zone;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class IncomeListActivity$$ViewInjector<T extends com.ixrono.app.tab.zone.IncomeListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
  }
}
