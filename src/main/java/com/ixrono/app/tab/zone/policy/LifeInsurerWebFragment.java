/*
 * Builds a WebView in code as the fragment's entire view and loads the page given in the "url"
 * argument, with JavaScript and DOM storage on and the HTTP cache bypassed.
 */
package com.ixrono.app.tab.zone.policy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrono.app.base.BaseFragment;

/**
 * 寿险网页：加载参数 "url" 给出的页面
 */
public class LifeInsurerWebFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        WebSettings wSet = webView.getSettings();
        // Keeps the default user agent and appends a marker after a semicolon, which the server
        // receives with each request.
        wSet.setUserAgentString(wSet.getUserAgentString() + ";wkbAppCar_Android");
        wSet.setJavaScriptEnabled(true);
        wSet.setDomStorageEnabled(true);
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 页内链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
