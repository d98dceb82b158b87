/*
 * Binds the activity's back icon, guide overlay and the overlay's confirm image to its fields,
 * failing if any id is missing. reset sets all three fields back to null.
 */
package com.ixrono.app.tab.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class OrderListCarActivity$$ViewInjector<T extends OrderListCarActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup needs the act_point layout to be set already, because the views are found in it by
   * id.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.frag_orderAll_layout_prompt, "field 'layoutPrompt'");
    target.layoutPrompt = finder.castView(view, R.id.frag_orderAll_layout_prompt, "field 'layoutPrompt'");
    view = finder.findRequiredView(source, R.id.frag_orderAll_img_ok, "field 'imgOk'");
    target.imgOk = finder.castView(view, R.id.frag_orderAll_img_ok, "field 'imgOk'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.layoutPrompt = null;
    target.imgOk = null;
  }
}
