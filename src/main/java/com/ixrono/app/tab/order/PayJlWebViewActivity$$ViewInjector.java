/*
 * Binds the seven view fields of PayJlWebViewActivity to views from its layout by id, and clears
 * them again. inject looks up each id through the Finder in the given source, casts the view to
 * the field's type and assigns it directly into the target. reset sets the same fields back to
 * null. Because the fields are assigned directly, they must stay non-private and in this package.
 */
package com.ixrono.app.tab.order;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrono.app.R;
import com.ixrono.app.ui.wight.EmptyView;

public class PayJlWebViewActivity$$ViewInjector<T extends PayJlWebViewActivity> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails when an id is absent from the source; the quoted field name is only
     * text for that error. castView then checks the view against the field type, so a layout with,
     * say, a TextView under act_hotInsure_webView fails here rather than at first use.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.act_hotInsure_back_tv, "field 'tvBack'");
        target.tvBack = (TextView) finder.castView(view, R.id.act_hotInsure_back_tv, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.act_hotInsure_close_tv, "field 'tvClose'");
        target.tvClose = (TextView) finder.castView(view, R.id.act_hotInsure_close_tv, "field 'tvClose'");
        view = finder.findRequiredView(source, R.id.act_hotInsure_share_iv, "field 'ivShare'");
        target.ivShare = (ImageView) finder.castView(view, R.id.act_hotInsure_share_iv, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.act_hotInsure_title_tv, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.act_hotInsure_title_tv, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.act_hotInsure_webView, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.act_hotInsure_webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.act_hotInsure_empty_view, "field 'emptyView'");
        target.emptyView = (EmptyView) finder.castView(view, R.id.act_hotInsure_empty_view, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.act_hotInsure_pb, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.act_hotInsure_pb, "field 'progressBar'");
    }

    /**
     * Nulls every field set in inject, so the activity keeps no references to its views after they
     * are released.
     */
    @Override
    public void reset(T target) {

        target.tvBack = null;
        target.tvClose = null;
        target.ivShare = null;
        target.tvTitle = null;
        target.webView = null;
        target.emptyView = null;
        target.progressBar = null;
    }
}
