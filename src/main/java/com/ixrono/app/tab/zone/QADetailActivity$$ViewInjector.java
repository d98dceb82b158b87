/*
 * Binds QADetailActivity's back icon, question text and answer text fields to their views by
 * resource id, and nulls them on reset.
 */
package com.ixrono.app.tab.zone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class QADetailActivity$$ViewInjector<T extends com.ixrono.app.tab.zone.QADetailActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing view, or one of the wrong type, fails with the quoted field description per
   * ButterKnife, so the layout and the field types must match.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = (View) finder.findRequiredView(source, R.id.act_qaDetail_q_tv, "field 'tvQuestion'");
    target.tvQuestion = (TextView) finder.castView(view, R.id.act_qaDetail_q_tv, "field 'tvQuestion'");
    view = (View) finder.findRequiredView(source, R.id.act_qaDetail_a_tv, "field 'tvAnswer'");
    target.tvAnswer = (TextView) finder.castView(view, R.id.act_qaDetail_a_tv, "field 'tvAnswer'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
  }
}
