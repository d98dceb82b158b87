/*
 * Binds three views of CommonTabAct by id into its fields when ButterKnife.inject runs from
 * BaseActivity.init; reset sets the fields back to null. findRequiredView fails on a missing id,
 * so the common_tab layout must hold all three views.
 */
package com.ixrono.app.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CommonTabAct$$ViewInjector<T extends com.ixrono.app.base.CommonTabAct> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_back_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.frag_orderAll_layout_prompt, "field 'layoutPrompt'");
    target.layoutPrompt = (RelativeLayout) finder.castView(view, R.id.frag_orderAll_layout_prompt, "field 'layoutPrompt'");
    view = finder.findRequiredView(source, R.id.frag_orderAll_img_ok, "field 'imgOk'");
    target.imgOk = (ImageView) finder.castView(view, R.id.frag_orderAll_img_ok, "field 'imgOk'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.layoutPrompt = null;
    target.imgOk = null;
  }
}
