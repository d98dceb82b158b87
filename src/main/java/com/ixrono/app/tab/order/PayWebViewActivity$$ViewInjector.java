/*
 * Wires the payment web screen's views: inject looks up each of seven ids in the given source and
 * assigns the cast view to the matching field of the activity, and reset sets the same seven
 * fields back to null. The quoted field descriptions passed with each call only name the field
 * when a lookup or cast fails.
 */
package com.ixrono.app.tab.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrono.app.R;

public class PayWebViewActivity$$ViewInjector<T extends com.ixrono.app.tab.order.PayWebViewActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required, so the inflated layout must contain all seven ids before the
   * activity's init code uses these fields.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_hotInsure_back_tv, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.act_hotInsure_back_tv, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.act_hotInsure_close_tv, "field 'tvClose'");
    target.tvClose = finder.castView(view, R.id.act_hotInsure_close_tv, "field 'tvClose'");
    view = finder.findRequiredView(source, R.id.act_hotInsure_share_iv, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.act_hotInsure_share_iv, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.act_hotInsure_title_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.act_hotInsure_title_tv, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.act_hotInsure_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.act_hotInsure_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.act_hotInsure_empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.act_hotInsure_empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.act_hotInsure_pb, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.act_hotInsure_pb, "field 'progressBar'");
  }

  /**
   * Clears exactly the fields that inject assigned, dropping the screen's references to its views.
   */
  @Override public void reset(T target) {
    target.tvBack = null;
    target.tvClose = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.webView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
