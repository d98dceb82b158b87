/*
 * Shows a payment page in an embedded WebView and turns the page's navigation into a payment
 * result for the rest of the app. onCreate reads the order code, pay type and payment bean from
 * the intent extras, and init then configures the WebView and loads the bean's pay URL. The
 * WebViewClient hands app-scheme links to the system. When a page finishes loading, the client
 * compares its URL with the bean's cancel and finish URLs, posts an EPayResult of 1 or 0 on
 * EventBus and closes the screen. For pay type 20, every return to the screen after the first asks
 * the user to confirm payment and checks the order state on the server.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.ixrono.app.datacenter.bean.PayAnxinBean;
import com.ixrono.app.datacenter.bean.eventbus.EPayResult;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.ui.wight.EmptyView;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 安心接口支付成功、失败都会跳转到此界面
 */
public class PayWebViewActivity extends BaseActivity {
    private final String TAG = "PayWebViewActivity";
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
    private Context context;
    private String orderCode;
    private String strUrl;
    ProgressDialog progressDialog;
    private WAlertDialog.Builder dialog;
    /**
     * Pay type read from the extras; only the value 20 makes onResume show the confirmation
     * dialog.
     */
    private int payType;
    private PayAnxinBean payAnxinBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hot_webview);
        context = this;
        //接收传来的值
        Bundle bundle = getIntent().getExtras();
        // Without extras, the order code, pay type, bean and URL keep their field defaults of null
        // or 0.
        if (bundle != null) {
            orderCode = getIntent().getExtras().getString("orderCode");
            payType = getIntent().getExtras().getInt("payType");
            payAnxinBean = (PayAnxinBean) getIntent().getExtras().getSerializable("payInfo");
            // The page to load comes from the serialized payment bean, whose cancel and finish
            // URLs are also matched later in onPageFinished.
            strUrl = payAnxinBean.payUrl;
        }
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        progressDialog = getProgress();
        tvBack.setOnClickListener(onClick);
        tvClose.setOnClickListener(onClick);
        ivShare.setVisibility(View.GONE);
        WebSettings wSet = webView.getSettings();
        // JavaScript and DOM storage are turned on and both caches off, so the payment page is
        // loaded from the network rather than from cache.
        wSet.setJavaScriptEnabled(true);
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        wSet.setDomStorageEnabled(true);//dom支持
        wSet.setAppCacheEnabled(false);//app缓存
        webView.loadUrl(strUrl);
        /**
         * 如果不加webViewClient方法，其实就类似于一个WebView，默认运行在一个手机的浏览器中；
         * 如果加了webViewClient方法，就相当于一个监听对象，
         * 在页面加载等情况时触发处理，而不会跳转到系统浏览器中
         **/
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            /**
             * 第三方应用协议交给系统打开，其余链接在当前WebView中加载
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true when the URL was handled here, either by an external app or by
                // loading it into this WebView. It returns false for a null URL, or when starting
                // the external activity throws (for example when no app handles the scheme), which
                // leaves the WebView to handle the link itself.
                boolean flag = false;
                if (url != null) {
                    try {
                        // Payment-app, mail and phone schemes are not web pages, so they are
                        // opened through an ACTION_VIEW intent.
                        if (url.startsWith("weixin://") || url.startsWith
                                ("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        return flag;
                    }
                    view.loadUrl(url);
                    flag = true;
                }
                return flag;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
                LogUtil.e("url == ", url);
                // Only an exact string match with the bean's cancel or finish URL ends the screen;
                // any other URL leaves it open. Cancel posts result 1 and success posts result 0
                // to EventBus subscribers.
                if (url.equals(payAnxinBean.payCancelURL)) {
                    //取消支付
                    ToastUtil.showShort(context, "取消支付");
                    EventBus.getDefault().post(new EPayResult(1));
                    finish();
                } else if (url.equals(payAnxinBean.payFinishURL)) {
                    //支付成功
                    ToastUtil.showShort(context, "支付成功");
                    EventBus.getDefault().post(new EPayResult(0));
                    finish();
                }

                // The title is still updated after finish() is called here, since finish only
                // schedules closing. When StringUtil.isNull flags the page title, the fixed
                // payment label is shown instead.
                String webTitle = webView.getTitle();
                if (StringUtil.isNull(webTitle)) {
                    tvTitle.setText("支付");
                } else {
                    tvTitle.setText(webTitle);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the WebView is hidden and the empty view offers a refresh, which
                // shows the WebView again and reloads it.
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

    /**
     * 重写onKeyDown处理系统默认的返回方式
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is consumed; repeats from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            myfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void myfinish() {
        // Back walks the WebView's history first, so the screen closes only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Close finishes the screen without posting any result event, while back goes through
     * myfinish.
     */
    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_hotInsure_close_tv:
                    finish();
                    break;
                case R.id.act_hotInsure_back_tv:
                    myfinish();
                    break;
            }
        }
    };

    /**
     * Starts true so that the onResume following onCreate is skipped. Later resumes, such as
     * returning from an app opened by a scheme intent, can show the prompt.
     */
    private boolean firstStart = true;

    @Override
    protected void onResume() {
        super.onResume();
        //第一次进来，不弹框
        if (firstStart) {
            firstStart = false;
        } else if (payType == 20) {
            //之后回到此页，支付类型为20时弹框提醒
            showDialog();
        }
    }

    /**
     * 弹框确认是否已完成支付
     */
    private void showDialog() {
        // The builder is created once and reused, so repeated prompts share the same buttons and
        // callbacks.
        if (dialog == null) {
            dialog = new WAlertDialog.Builder(context).setCancel(false).setMessage("请确认是否已经完成支付？").setPositiveButton("支付完成", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // The user says payment is done, so the order state is fetched and its value
                    // decides whether the screen closes or the prompt returns.
                    getOrderState(true);
                }
            }).setNegativeButton("稍后支付", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // With isComplete false both status callbacks do nothing, so this screen
                    // closes right away with cancel result 1 whatever the server replies.
                    getOrderState(false);
                    EventBus.getDefault().post(new EPayResult(1));
                    finish();
                }
            });
        }
        dialog.show();
    }

    /**
     * 获取订单状态
     */
    private void getOrderState(final boolean isComplete) {
        // The order state arrives as an int response and is only acted on when the user confirmed
        // payment. State 21 or 33 posts success 0 and closes the screen. Any other state brings
        // the confirmation dialog back, and so does a failure after its message is toasted. The
        // prompt repeats until a matching state or "pay later".
        OrderHttpImp.getOrderState(orderCode, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if (isComplete) {
                    if ((int) response == 21 || (int) response == 33) {
                        EventBus.getDefault().post(new EPayResult(0));
                        finish();
                    } else {
                        showDialog();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                if (isComplete) {
                    ToastUtil.showShort(context, errMsg);
                    showDialog();
                }
            }
        });
    }
}
