/*
 * Binds the four views ImgInfoAct reads. inject looks up each ID in the source, casts the view to
 * the field's type and stores it on the target, and reset sets the same fields back to null.
 */
package com.ixrono.app.tab.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class ImgInfoAct$$ViewInjector<T extends ImgInfoAct>
    implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an ID is missing, naming the quoted field in its message, so the
    // layout must contain every one of these IDs.
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_uploadImg_recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_uploadImg_recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_uploadImg_save_btn, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.act_uploadImg_save_btn, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.act_uploadImg_hint_tv, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.act_uploadImg_hint_tv, "field 'tvHint'");
  }

  @Override public void reset(T target) {
    target.imgLeft = null;
    target.recyclerView = null;
    target.btnSave = null;
    target.tvHint = null;
  }
}
