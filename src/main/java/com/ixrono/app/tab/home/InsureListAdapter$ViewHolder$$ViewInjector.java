/*
 * Binds each view field of an InsureListAdapter row holder to its child view by resource id, and
 * clears those fields again. inject looks up every id in source through the finder, which requires
 * the view to exist, then casts it to the field's declared type and assigns it. reset sets the
 * same ten fields back to null. The quoted text passed with each call names the field for the
 * finder's failure report.
 */
package com.ixrono.app.tab.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class InsureListAdapter$ViewHolder$$ViewInjector<T extends InsureListAdapter.ViewHolder> implements ButterKnife.Injector<T>{
  /**
   * Lookups and casts come in pairs that reuse one local view, and no pair depends on another, so
   * they can be reordered freely as long as every id exists in the row layout being bound.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.insure_list_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.insure_list_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.insure_mark_tv, "field 'mTvMark'");
    target.mTvMark = finder.castView(view, R.id.insure_mark_tv, "field 'mTvMark'");
    view = finder.findRequiredView(source, R.id.insure_list_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.insure_list_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.insure_list_desc_tv, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.insure_list_desc_tv, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.insure_list_trial_tv, "field 'tvTrial'");
    target.tvTrial = finder.castView(view, R.id.insure_list_trial_tv, "field 'tvTrial'");
    view = finder.findRequiredView(source, R.id.insure_list_deadline_tv, "field 'tvDeadLine'");
    target.tvDeadLine = finder.castView(view, R.id.insure_list_deadline_tv, "field 'tvDeadLine'");
    view = finder.findRequiredView(source, R.id.insure_list_tv_price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.insure_list_tv_price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.insure_list_tv_unit, "field 'unitTv'");
    target.unitTv = finder.castView(view, R.id.insure_list_tv_unit, "field 'unitTv'");
    view = finder.findRequiredView(source, R.id.insure_list_generalization_tv, "field 'glTv'");
    target.glTv = finder.castView(view, R.id.insure_list_generalization_tv, "field 'glTv'");
    // The holder declares line as a TextView, so the divider view with this id must be a TextView
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.insure_list_line, "field 'line'");
    target.line = finder.castView(view, R.id.insure_list_line, "field 'line'");
  }

  /**
   * Nulls every field that inject assigns, so the holder keeps no view references; a field added
   * to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.mImg = null;
    target.mTvMark = null;
    target.mTitleTv = null;
    target.mTvDesc = null;
    target.tvTrial = null;
    target.tvDeadLine = null;
    target.priceTv = null;
    target.unitTv = null;
    target.glTv = null;
    target.line = null;
  }
}
