/*
 * Binds PayFailedActivity's three views by resource id: the top bar's left image and the back and
 * retry buttons. Each lookup uses findRequiredView, so a layout missing any of these ids fails
 * during inject instead of leaving a null field. castView converts each view to its field's type,
 * and reset nulls all three fields.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PayFailedActivity$$ViewInjector<T extends PayFailedActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_payFail_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.act_payFail_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.act_payFail_retry, "field 'btnRetry'");
    target.btnRetry = finder.castView(view, R.id.act_payFail_retry, "field 'btnRetry'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.btnBack = null;
    target.btnRetry = null;
  }
}
