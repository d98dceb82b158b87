/*
 * Binds the picture preview screen's two top-bar images and its ViewPager. inject finds each
 * required id in the source and assigns the cast view to the matching field, and reset sets those
 * three fields back to null.
 */
package com.ixrono.app.tab.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PicPreviewAct$$ViewInjector<T extends com.ixrono.app.tab.order.PicPreviewAct> implements ButterKnife.Injector<T> {
  /**
   * All three lookups are required, so the layout must define each id.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.common_control_right_iv, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.common_control_right_iv, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.act_picPreview_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.act_picPreview_viewPager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.imgRight = null;
    target.viewPager = null;
  }
}
