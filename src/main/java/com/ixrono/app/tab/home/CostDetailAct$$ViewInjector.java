/*
 * Binds CostDetailAct's pager, indicator strip and close icon to their views by id; each lookup is
 * required, so a missing view stops inject with an error naming the field.
 */
package com.ixrono.app.tab.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CostDetailAct$$ViewInjector<T extends CostDetailAct> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_costDetail_vp, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.act_costDetail_vp, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.act_costDetail_vb, "field 'mVb'");
    target.mVb = finder.castView(view, R.id.act_costDetail_vb, "field 'mVb'");
    view = finder.findRequiredView(source, R.id.act_costDetail_cancel_iv, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.act_costDetail_cancel_iv, "field 'ivCancel'");
  }

  /**
   * Drops all three view references from the target.
   */
  @Override public void reset(T target) {
    target.mPager = null;
    target.mVb = null;
    target.ivCancel = null;
  }
}
