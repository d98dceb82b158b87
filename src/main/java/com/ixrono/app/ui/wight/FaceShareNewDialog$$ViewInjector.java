/*
 * Binds the two ImageView fields of FaceShareNewDialog to their view ids when ButterKnife.inject
 * runs, and clears them again in reset.
 */
package com.ixrono.app.ui.wight;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

// Generated code from Butter Knife. Do not modify!
public class FaceShareNewDialog$$ViewInjector<T extends com.ixrono.app.ui.wight.FaceShareNewDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is not in the layout, so
    // both views must exist.
    view = finder.findRequiredView(source, R.id.dialog_faceShare_img_url, "field 'imgUrl'");
    target.imgUrl = finder.castView(view, R.id.dialog_faceShare_img_url, "field 'imgUrl'");
    view = finder.findRequiredView(source, R.id.dialog_faceShare_iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.dialog_faceShare_iv_close, "field 'ivClose'");
  }

  /**
   * Nulls the fields so the dialog no longer holds the views after a reset.
   */
  @Override public void reset(T target) {
    target.imgUrl = null;
    target.ivClose = null;
  }
}
