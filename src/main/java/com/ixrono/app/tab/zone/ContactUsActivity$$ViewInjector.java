/*
 * Binds the contact screen's back icon and call text onto the activity's fields by resource id.
 * findRequiredView fails if either view is missing from the source.
 */
package com.ixrono.app.tab.zone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class ContactUsActivity$$ViewInjector<T extends com.ixrono.app.tab.zone.ContactUsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_contactUs_tv_call, "field 'tvCall'");
    target.tvCall = finder.castView(view, R.id.act_contactUs_tv_call, "field 'tvCall'");
  }

  /**
   * Nulls both view fields so the activity stops holding its views after reset.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvCall = null;
  }
}
