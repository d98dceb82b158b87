/*
 * Finds the picture view and the close-button view of one feedback image tile inside the tile's
 * view and stores them on the holder; reset clears both.
 */
package com.ixrono.app.tab.zone;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class FeedBackFragment$MyViewHolder$$ViewInjector<T extends FeedBackFragment.MyViewHolder> implements ButterKnife.Injector<T> {
  /**
   * If either id is missing from the tile layout, the lookup throws and names the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_feedBack_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_feedBack_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.item_feedBack_img_close, "field 'imgClose'");
    target.imgClose = finder.castView(view, R.id.item_feedBack_img_close, "field 'imgClose'");
  }

  @Override public void reset(T target) {
    target.img = null;
    target.imgClose = null;
  }
}
