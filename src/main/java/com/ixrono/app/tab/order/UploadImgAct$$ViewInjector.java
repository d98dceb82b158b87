/*
 * Binds the six view fields of UploadImgAct to views in its layout through ButterKnife: inject
 * looks up each id as a required view, casts it to the field's type and stores it on the target,
 * and reset clears the same six fields. Because every lookup is required, the target's layout has
 * to be inflated before inject runs.
 */
package com.ixrono.app.tab.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.gradationscroll.GradationScrollView;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class UploadImgAct$$ViewInjector<T extends com.ixrono.app.tab.order.UploadImgAct> implements ButterKnife.Injector<T> {
  // Each lookup and cast carries a description such as "field 'imgLeft'", so a missing id or a
  // wrong view type is reported with the field it was meant for.
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_uploadImg_scroll, "field 'scrollView'");
    target.scrollView = (GradationScrollView) finder.castView(view, R.id.act_uploadImg_scroll, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.act_uploadImg_recycle, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_uploadImg_recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_uploadImg_first_iv, "field 'ivFirstAdd'");
    target.ivFirstAdd = (ImageView) finder.castView(view, R.id.act_uploadImg_first_iv, "field 'ivFirstAdd'");
    view = finder.findRequiredView(source, R.id.act_uploadImg_save_btn, "field 'btnSave'");
    target.btnSave = (Button) finder.castView(view, R.id.act_uploadImg_save_btn, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.act_uploadImg_hint_tv, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.act_uploadImg_hint_tv, "field 'tvHint'");
  }

  // Nulls exactly the fields inject set, so the target keeps no view references after a reset.
  @Override
  public void reset(T target) {
    target.imgLeft = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.ivFirstAdd = null;
    target.btnSave = null;
    target.tvHint = null;
  }
}
