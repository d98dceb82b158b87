/*
 * Binds the back icon, the PagerSlidingTabStrip and the ViewPager of UserFeedBackActivity by id,
 * casting each found view to its field's type, and reset nulls the three fields again.
 * UserFeedBackActivity runs this through ButterKnife.inject in onCreate, before init uses all
 * three.
 */
package com.ixrono.app.tab.zone;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.PagerSlidingTabStrip;

public class UserFeedBackActivity$$ViewInjector<T extends UserFeedBackActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_userFeedback_tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.act_userFeedback_tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.act_userFeedback_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.act_userFeedback_pager, "field 'pager'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tabs = null;
    target.pager = null;
  }
}
