/*
 * Binds the required top-bar left ImageView into InviteIncomeListActivity's imgLeft field with a
 * cast, and reset sets that field back to null.
 */
package com.ixrono.app.tab.zone.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class InviteIncomeListActivity$$ViewInjector<T extends InviteIncomeListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
  }
}
