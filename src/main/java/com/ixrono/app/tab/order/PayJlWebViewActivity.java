/*
 * Shows a payment page in a WebView and, when the user leaves, asks the server for the order's
 * state and returns a paid or not-paid result to the caller. onCreate reads orderCode and payUrl
 * from the launching Intent. init wires the buttons, the WebView settings and a WebViewClient that
 * hands WeChat and Alipay app links to other apps instead of loading them. Back first walks the
 * WebView history; once there is none, or when close is tapped, getOrderState queries the order
 * and setResultDate finishes with result code 2001 and the extra jlPayResult.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.tab.home.PayTypeSelectActivity;
import com.ixrono.app.ui.wight.EmptyView;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.utils.LogUtil;

public class PayJlWebViewActivity extends BaseActivity {

    private final String TAG = "PayJlWebViewActivity";

    @InjectView(R.id.act_hotInsure_back_tv)
    TextView tvBack;
    @InjectView(R.id.act_hotInsure_close_tv)
    TextView tvClose;
    @InjectView(R.id.act_hotInsure_share_iv)
    ImageView ivShare;
    @InjectView(R.id.act_hotInsure_title_tv)
    TextView tvTitle;

    @InjectView(R.id.act_hotInsure_webView)
    WebView webView;
    @InjectView(R.id.act_hotInsure_empty_view)
    EmptyView emptyView;
    @InjectView(R.id.act_hotInsure_pb)
    ProgressBar progressBar;
    ProgressDialog progressDialog;

    private String strUrl;
    private String orderCode;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hot_webview);
        context = this;
        Bundle bundle = getIntent().getExtras();
        // When the Intent has no extras, both fields stay null; orderCode feeds the later order
        // query and strUrl is the first page loaded.
        if (bundle != null) {
            orderCode = getIntent().getExtras().getString("orderCode");
            strUrl = getIntent().getExtras().getString("payUrl");
        }
        init(this);
    }

    @Override
    protected void init(Activity context) {
        super.init(context);
        progressDialog = getProgress();
        tvBack.setOnClickListener(onClick);
        tvClose.setOnClickListener(onClick);
        ivShare.setVisibility(View.GONE);
        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true);
        // With no HTTP cache and no app cache, every load and reload fetches the payment page from
        // the network again.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSet.setDomStorageEnabled(true);
        wSet.setAppCacheEnabled(false);
        wSet.setSupportZoom(true);
        wSet.setBuiltInZoomControls(true);
        // Wide viewport plus overview mode scale a desktop-width page down to fit the screen, and
        // pinch zoom stays available.
        wSet.setUseWideViewPort(true);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wSet.setLoadWithOverviewMode(true);

        webView.loadUrl(strUrl);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //处理微信h5Wap支付
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    /**处理支付宝支付拼接
                     * 修复 Failed to resolve 'intent://platformapi/startapp
                     */
                    if (parseScheme(url)) {
                        try {
                            Intent intent = Intent.parseUri(url,
                                    Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.e("webViewUrl == ", url);
                // INVISIBLE rather than GONE keeps the bar's space in the layout.
                progressBar.setVisibility(View.INVISIBLE);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The page is hidden behind the empty view; its refresh callback shows the WebView
                // again and reloads the same page.
                webView.setVisibility(View.GONE);
                showEmptyView(emptyView, "呜，网络加载失败啦～", R.mipmap.page_empty_icon, new EmptyView.EmptyCallback() {
                    @Override
                    public void refresh() {
                        webView.setVisibility(View.VISIBLE);
                        webView.reload();
                    }
                });
            }
        });
    }


    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            // Back behaves like the hardware back key; close skips the web history and goes
            // straight to the order query.
            switch (v.getId()) {
                case R.id.act_hotInsure_back_tv:
                    myfinish();
                    break;
                case R.id.act_hotInsure_close_tv:
                    getOrderState();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press is handled and consumed, so holding the key does not
        // repeat it; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            myfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call either steps one page back in the WebView or, at the first page, starts the query
     * that ends the activity.
     */
    public void myfinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            getOrderState();
        }
    }

    /***
     * 结束页面 回调支付结果
     * @param payResult 1 支付成功，0 未成功
     */
    private void setResultDate(int payResult) {
        // The target class is never launched; the Intent only carries the jlPayResult extra back
        // to the activity that started this one for a result.
        Intent intent = new Intent(context, PayTypeSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("jlPayResult", payResult);
        intent.putExtras(bundle);
        setResult(2001, intent);
        finish();
    }

    /**
     * 查询订单状态
     */
    private void getOrderState() {
        // Both outcomes call setResultDate, so the page closes only after the query answers, and a
        // failed query reports 0. The result is unboxed as an int: status 21 or 33 maps to 1 and
        // anything else to 0. For example, 21 gives jlPayResult 1 and 20 gives 0.
        OrderHttpImp.getOrderState(orderCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                int status = (int) result;
                if (status == 21 || status == 33) {
                    setResultDate(1);
                } else {
                    setResultDate(0);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                setResultDate(0);
            }
        });
    }

    /**
     * 修复 Failed to resolve 'intent://platformapi/startapp
     */
    public boolean parseScheme(String url) {
        if (url.contains("platformapi/startapp")) {
            return true;
        } else if (android.os.Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startapp")) {
            return true;
        } else {
            return false;
        }
    }
}
