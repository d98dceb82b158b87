/*
 * Binds the four views SelectImgActivity uses. inject looks each one up by resource id through the
 * finder, casts it to the field's widget type and stores it in the activity's package-visible
 * field. reset sets the same fields back to null. The quoted field name is the description the
 * finder uses when it reports a missing or mistyped view.
 */
package com.ixrono.app.tab.order;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class SelectImgActivity$$ViewInjector<T extends SelectImgActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every field is
    // set once inject returns.
    view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = (View) finder.findRequiredView(source, R.id.act_selectPic_complete, "field 'tvComplete'");
    target.tvComplete = (TextView) finder.castView(view, R.id.act_selectPic_complete, "field 'tvComplete'");
    view = (View) finder.findRequiredView(source, R.id.act_selectPic_gridview, "field 'mGridView'");
    target.mGridView = (GridView) finder.castView(view, R.id.act_selectPic_gridview, "field 'mGridView'");
    view = (View) finder.findRequiredView(source, R.id.act_selectPic_progress, "field 'mProgress'");
    target.mProgress = (ProgressBar) finder.castView(view, R.id.act_selectPic_progress, "field 'mProgress'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.tvComplete = null;
    target.mGridView = null;
    target.mProgress = null;
  }
}
