/*
 * Binds the back icon, history list and delete-all text of CarQueryHistoryAct to their views by
 * id, and clears them again on reset. Each lookup is required, so those views must already be in
 * the source, and the quoted field name labels the error ButterKnife raises when one is absent.
 */
package com.ixrono.app.tab.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class CarQueryHistoryAct$$ViewInjector<T extends CarQueryHistoryAct> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.act_carQueryHistory_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_carQueryHistory_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_carQueryHistory_tv_deleteAll, "field 'tv_deleteAll'");
    target.tv_deleteAll = finder.castView(view, R.id.act_carQueryHistory_tv_deleteAll, "field 'tv_deleteAll'");
  }

  /**
   * Drops every view reference so the target keeps none after unbinding.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.recyclerView = null;
    target.tv_deleteAll = null;
  }
}
