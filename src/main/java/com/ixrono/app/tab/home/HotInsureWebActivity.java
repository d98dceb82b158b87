/*
 * Shows a web page described by a HotInsureBean passed in the launching intent's extras under
 * "bean", with each "{uid}" in its jumpURL replaced by the current user ID. onCreate builds that
 * URL and then calls init, which wires the back, close and share buttons, configures the WebView
 * and installs its clients. The WebViewClient intercepts navigation: phone, payment and mail links
 * go to outside apps, the app's own wkbappandroid and wkbappcar links run page actions, and other
 * URLs are loaded again with an added Referer header. The showShareBtn flag that a page action
 * sets is applied to the share icon each time a page finishes loading, and both the back key and
 * the back button step through WebView history before finishing.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.HotInsureBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.bean.eventbus.RefreshUserInfo;
import com.ixrono.app.ui.wight.EmptyView;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.PayUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class HotInsureWebActivity extends BaseActivity {
    private final String TAG=HotInsureWebActivity.class.getSimpleName();
    private String strUrl;
    private Context context;

    @InjectView(R.id.act_hotInsure_back_tv)   TextView tvBack;
    @InjectView(R.id.act_hotInsure_close_tv)   TextView tvClose;
    @InjectView(R.id.act_hotInsure_share_iv)   ImageView ivShare;
    @InjectView(R.id.act_hotInsure_title_tv)   TextView tvTitle;
    @InjectView(R.id.act_hotInsure_webView)       WebView webView;
    @InjectView(R.id.act_hotInsure_empty_view)     EmptyView emptyView;
    @InjectView(R.id.act_hotInsure_pb)     ProgressBar progressBar;

    /**
     * Set only by the showShareBtn page action, where param "1" means true and any other value
     * false; it is read in onPageFinished, so a change shows once the next page finishes.
     */
    boolean showShareBtn=true;
    private HotInsureBean hotInsureBean;
    ProgressDialog progressDialog;

    /**
     * Close finishes at once whatever the history holds, while back goes through myfinish and so
     * returns to the previous page first when one exists.
     */
    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_hotInsure_close_tv:
                    finish();
                    break;
                case  R.id.act_hotInsure_back_tv:
                    myfinish();
                    break;
                case R.id.act_hotInsure_share_iv:
                    share();
                    UMMobClickUtil.setMobClickAgent(context,"123");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hot_webview);

        context = HotInsureWebActivity.this;

        Bundle bundle=this.getIntent().getExtras();
        if (bundle!=null){
            // If the extras or the bean are absent, strUrl stays null and init loads it as it is.
            hotInsureBean= (HotInsureBean) bundle.getSerializable("bean");
            if (hotInsureBean!=null){
                LogUtil.e("hotInsureBean",hotInsureBean.jumpURL);
                strUrl = hotInsureBean.jumpURL.replace("{uid}",String.valueOf(UserManager.getUserID()));
            }
        }

        LogUtil.i(TAG,strUrl);
        // init loads strUrl, so the URL must be resolved before this call.
        init(HotInsureWebActivity.this);
        PayUtil.changeWXAccount(context);

    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        progressDialog = getProgress();
        tvBack.setOnClickListener(onClick);
        tvClose.setOnClickListener(onClick);
        ivShare.setOnClickListener(onClick);

        WebSettings wSet = webView.getSettings();
        // The platform's default agent stays at the front, and ";wkbAppCar_Android" is appended to
        // it.
        wSet.setUserAgentString(wSet.getUserAgentString() + ";wkbAppCar_Android");
        wSet.setJavaScriptEnabled(true); //设置js方法可用
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE); //设置缓存模式（不使用缓存，只从网络加载）
        wSet.setDomStorageEnabled(true); //打开DOM本地存储

        webView.setWebChromeClient(new WebChromeClient()); //设置Chrome浏览器
        // The mixed content setting exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wSet.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.loadUrl(strUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    // A URL containing this result path posts RefreshUserInfo on the EventBus, and
                    // navigation then continues through the checks below.
                    if (!TextUtils.isEmpty(url) && url.contains("illness/qualificationResult?result=success")) {
                        RefreshUserInfo refreshUserInfo = new RefreshUserInfo();
                        //自动审核
                        EventBus.getDefault().post(refreshUserInfo);
                    }

                    try {
                        // If no installed app handles one of these schemes, startActivity throws
                        // and the catch below returns false.
                        if (url.startsWith("weixin://") || url.startsWith("alipays://")
                                || url.startsWith("mailto:") || url.startsWith("tel://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }

                        Uri uri = Uri.parse(url);
                        // A URL without a scheme gives null here, so toLowerCase throws and the
                        // method returns false.
                        String scheme = uri.getScheme().toLowerCase();

                        if (scheme.equals("wkbappandroid") || scheme.equals("wkbappcar")) {
                            String authority = uri.getAuthority();

                            if (authority.equals("doAction")) {
                                String methodName = uri.getQueryParameter("methodName");
                                // A missing methodName or param query value gives null, and the
                                // resulting exception makes the method return false.
                                if (methodName.equals("showShareBtn")) {
                                    if (uri.getQueryParameter("param").equals("1")) {
                                        showShareBtn = true;
                                    } else {
                                        showShareBtn = false;
                                    }
                                } else if (methodName.equals("closeWebView")) {
                                    // closeWebView posts EChangePage(0), opens MainActivity and
                                    // finishes this activity.
                                    EChangePage eChangePage=new EChangePage(0);
                                    EventBus.getDefault().post(eChangePage);
                                    Intent intent=new Intent(HotInsureWebActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        return false;
                    }

                    // Any other URL is reloaded in this same WebView with the Referer header
                    // added, and the true below stops the WebView from also loading it without the
                    // header.
                    Map<String, String> extrasHeader = new HashMap<>();
                    extrasHeader.put("Referer", "https://m.shop.example");

                    view.loadUrl(url, extrasHeader);
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap icon) {
                super.onPageStarted(webView, url, icon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar is hidden as soon as any page finishes.
                progressBar.setVisibility(View.INVISIBLE);

                if (showShareBtn) {
                    ivShare.setVisibility(View.VISIBLE);
                } else {
                    ivShare.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The WebView is hidden behind the empty view, and the empty view's refresh
                // callback shows it again and reloads the failed page.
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

        // This replaces the plain WebChromeClient set earlier, since a WebView keeps only the last
        // client set.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty page title falls back to the bean's jumpTitle.
                if (!TextUtils.isEmpty(title)){
                    tvTitle.setText(title);
                }else{
                    tvTitle.setText(hotInsureBean.jumpTitle);
                }

            }
        });
    }

    /**
     * Opens a share panel for WeChat, WeChat Moments, QQ and Qzone, filled with the bean's text,
     * title and image and with the resolved strUrl as the link; the listener reports success,
     * failure or cancel with a toast.
     */
    private void share(){
        progressDialog.show();

        UMImage thumb =  new UMImage(this, hotInsureBean.shareImgUrl);
        new ShareAction(this)
                .withText(hotInsureBean.shareContent)
                .withTitle(hotInsureBean.shareTitle)
                .withMedia(thumb)
                .withTargetUrl(strUrl)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.showShort(context,"分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.showShort(context,"分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtil.showShort(context,"取消分享");
                    }
                })
                .open();

        progressDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs results from the platform apps forwarded here so that it can call
        // the share listener.
        UMShareAPI.get( this ).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
        UMMobClickUtil.setMobClickAgent(context, "202");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = false;

        //捕捉返回上一个页面的动作
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            myfinish();
            isKeyDown = true;
        }else{
            isKeyDown = super.onKeyDown(keyCode, event);
        }

        return isKeyDown;
    }

    /**
     * Steps back one page in the WebView's history when there is one, and otherwise closes the
     * activity.
     */
    public void myfinish(){
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

}
