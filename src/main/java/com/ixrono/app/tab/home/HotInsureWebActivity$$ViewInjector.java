/*
 * Binds the seven views of HotInsureWebActivity's layout to the activity's package-private fields
 * through ButterKnife's Finder, and clears them again in reset.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.EmptyView;

/**
 * One lookup and cast per annotated field; the quoted field name passed with each id is the
 * description ButterKnife puts in its error when a required view is missing or has the wrong type.
 */
public class HotInsureWebActivity$$ViewInjector<T extends HotInsureWebActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so each field is non-null after inject
    // returns.
    view = finder.findRequiredView(source, R.id.act_hotInsure_back_tv, "field 'tvBack'");
    // castView converts the found View to the field's declared type, such as TextView here.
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

  @Override
  public void reset(T target) {
    // Nulling every field lets the activity drop its view references once it is unbound.
    target.tvBack = null;
    target.tvClose = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.webView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
