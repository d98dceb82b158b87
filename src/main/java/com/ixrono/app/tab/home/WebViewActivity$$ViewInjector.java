/*
 * Binds the five views that WebViewActivity marks with @InjectView. inject looks each one up by
 * its resource ID in the source, casts it to the field's type and stores it on the target, and
 * reset clears the same fields back to null. inject needs the layout already set so that the IDs
 * resolve.
 */
package com.ixrono.app.tab.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.EmptyView;

public class WebViewActivity$$ViewInjector<T extends WebViewActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an ID is absent, and the quoted field name is what appears in that
   * error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_control_left_iv, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.common_control_left_iv, "field 'imgLeft'");
    view = (View) finder.findRequiredView(source, R.id.common_control_right_iv, "field 'mImgShare'");
    target.mImgShare = (ImageView) finder.castView(view, R.id.common_control_right_iv, "field 'mImgShare'");
    view = (View) finder.findRequiredView(source, R.id.act_webView_pb, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.act_webView_pb, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.act_webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.act_webView, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Nulls exactly the five fields that inject fills.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.mImgShare = null;
    target.progressBar = null;
    target.webView = null;
    target.emptyView = null;
  }
}
