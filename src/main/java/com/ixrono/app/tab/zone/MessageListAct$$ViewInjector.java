/*
 * Binds MessageListAct's four view fields to views found by resource id in the given source, and
 * clears them again on reset.
 */
package com.ixrono.app.tab.zone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class MessageListAct$$ViewInjector<T extends com.ixrono.app.tab.zone.MessageListAct> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps. findRequiredView finds the view by id and, per ButterKnife, fails
   * with the quoted field description if the view is absent. castView then converts the view to
   * the field's type and fails with the same description on a type mismatch.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (ScrollView) finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = (View) finder.findRequiredView(source, R.id.empty_view_tv, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.empty_view_tv, "field 'tvEmpty'");
    view = (View) finder.findRequiredView(source, R.id.act_messageList_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_messageList_recycler, "field 'recyclerView'");
  }

  /**
   * Nulls exactly the four fields that inject set, so the target stops holding those views.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.emptyView = null;
    target.tvEmpty = null;
    target.recyclerView = null;
  }
}
