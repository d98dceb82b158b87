/*
 * Shows a web page in a WebView and bridges that page back to the native app. onCreate reads a
 * type code, a URL and a first title from the intent, then init sets up the view and picks the
 * address: a fixed one for known types, otherwise the caller's URL. The installed clients drive
 * the progress bar, the error screen and the title bar. Links in the app's custom schemes become
 * EventBus page changes or closes, and other links reload in place and become the share address.
 * The share button, the back key and login events all branch on type.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.bean.eventbus.RefreshUserInfo;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.ui.wight.EmptyView;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.JavaScriptInterface;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity{

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;

    @InjectView(R.id.common_control_right_iv)
    ImageView mImgShare; //分享按钮

    @InjectView(R.id.act_webView_pb)
    ProgressBar progressBar;

    @InjectView(R.id.act_webView)
    WebView webView;

    @InjectView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Held so that inner listeners can show toasts and build the JavaScript bridge with this
     * activity.
     */
    private Context context;

    /**
     * Caller-supplied address, read only by the default branch of init and by loginStatusChanged;
     * it may contain a {uid} placeholder.
     */
    private String strUrl;

    private final String TAG = "WebViewActivity";

    public static final int TYPE_INSURE = 1;                        //保险条款
    public static final int TYPE_QA = 2;                            //常见问题
    public static final int TYPE_QUALIFICATION = 3;                 //投保资格确认
    public static final int TYPE_REGIST_AGREEMENT = 4;              //注册协议
    public static final int TYPE_ACTIVITY_BANNER = 5;               //活动banner
    public static final int TYPE_ACTIVITY = 6;                      //活动
    public static final int TYPE_MESSAGE = 7;                       //消息
    public static final int TYPE_DECLARE = 8;                       //商业保险示范条例
    public static final int TYPE_ZABX = 9;
    public static final int TYPE_NEW_USER_GUIDE = 10;               //新用户指引
    public static final int TYPE_CAR_INSURE_COMPENSATION = 11;      //车险理赔

    /**
     * Page type from the intent; it is 0 when absent, which matches no constant and so falls to
     * the default URL path.
     */
    int type;

    /**
     * Address used by toShare: set for the new-user guide and overwritten by each ordinary link
     * the page follows.
     */
    private String mShareUrl;

    /**
     * Last non-empty page title, except on TYPE_DECLARE pages, which never set it.
     */
    private String mShareTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        context = this;

        // Without extras, type stays 0 and strUrl stays null, so init ends up loading nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            strUrl = bundle.getString("url");
            // 页面标题到来前先显示调用方给的标题
            setTopBarTitle(bundle.getString("webTitle"));
        }
        // init needs type and strUrl to be set already, so it runs after the extras are read.
        init(this);
    }

    @Override
    protected void init(Activity mActivity) {
        super.init(mActivity);
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        mImgShare.setOnClickListener(onClick);
        // Hidden by default; only the new-user guide branch below shows it.
        mImgShare.setVisibility(View.GONE);

        WebSettings wSet = webView.getSettings();
        String ua = wSet.getUserAgentString();
        // A marker suffix is appended to the existing user agent so that served pages can tell
        // they run inside this app.
        ua = ua + ";wkbAppCar_Android";
        wSet.setUserAgentString(ua);
        wSet.setJavaScriptEnabled(true);    //支持js
        wSet.setDomStorageEnabled(true);    //功能缓存
        // Always fetch from the network, never from the cache.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient());

        // Fixed types load a known address. Every other type, including TYPE_ACTIVITY,
        // TYPE_MESSAGE and TYPE_DECLARE, uses the caller's URL via loadUrl, the only path that
        // also adds the JavaScript bridge.
        switch (type) {
            case TYPE_INSURE:
                webView.loadUrl(VolleyHttpUrl.H5_INSURANCE_CLAUSE);
                break;
            case TYPE_QA:
                webView.loadUrl(VolleyHttpUrl.H5_INSURANCE_QA);
                break;
            case TYPE_QUALIFICATION:
                webView.loadUrl(VolleyHttpUrl.H5_INSURANCE_QUALIFICATION);
                break;
            case TYPE_REGIST_AGREEMENT:
                webView.loadUrl(VolleyHttpUrl.H5_REGIST_AGREEMENT);
                break;
            case TYPE_CAR_INSURE_COMPENSATION:
                webView.loadUrl(VolleyHttpUrl.car_insure_compensation);
                break;
            case TYPE_NEW_USER_GUIDE:
                mImgShare.setVisibility(View.VISIBLE);
                mImgShare.setImageResource(R.mipmap.share);
                mShareUrl = VolleyHttpUrl.newUserGuide;
                webView.loadUrl(VolleyHttpUrl.newUserGuide);
                break;
            default:
                loadUrl(strUrl);
                break;
        }

        // Installed after the first load has started; its callbacks toggle the progress bar and
        // route link clicks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Hides the page and shows the empty view; its refresh callback makes the page
                // visible again and reloads the same address.
                webView.setVisibility(View.GONE);
                showEmptyView(emptyView, "呜，网络加载失败啦～", R.mipmap.page_empty_icon, new EmptyView.EmptyCallback() {
                    @Override
                    public void refresh() {
                        webView.setVisibility(View.VISIBLE);
                        webView.reload();
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any exception inside returns false so that the WebView handles the URL itself.
                // Examples are a URL with no scheme, where getScheme returns null, or a doAction
                // link without methodName.
                try {
                    Uri overrideUri = Uri.parse(url);

                    LogUtil.e("overrideUri", String.valueOf(url));
                    // This only posts a refresh; the URL is still processed below, so an http
                    // success page goes on loading.
                    if (!TextUtils.isEmpty(url) &&
                            url.contains("illness/qualificationResult?result=success")) {
                        //刷新用户信息
                        RefreshUserInfo refreshUserInfo = new RefreshUserInfo();
                        EventBus.getDefault().post(refreshUserInfo);
                    }
                    /**
                     * wkbAppIOS://doAction?methodName=goRenewal
                     * wkbAppIOS://doAction?methodName=goWithdrow
                     * wkbAppIOS://doAction?methodName=goInsure
                     * wkbAppIOS://doAction?methodName=closeWebView
                     */
                    String protocol = overrideUri.getScheme().toLowerCase();
                    if (protocol.equals("wkbappios") || protocol.equals("wkbappcar")) {
                        if (overrideUri.getAuthority().equals("doAction")) {
                            String methodName = overrideUri.getQueryParameter("methodName");

                            // An unrecognised methodName does nothing, but the link is still
                            // consumed by the return true below.
                            if (methodName.equals("goInsure")) {
                                finish();
                            } else if (methodName.equals("goRenewal")) { //续保
                                // goRenewal and goWithdrow both post an EChangePage with the
                                // renewal flag set and then close; they differ only in the number
                                // passed.
                                EChangePage renewalPage = new EChangePage(0);
                                renewalPage.setRenewal(true);
                                EventBus.getDefault().post(renewalPage);
                                WebViewActivity.this.finish();
                            } else if (methodName.equals("goWithdrow")) {//退保
                                EChangePage rushPage = new EChangePage(3);
                                rushPage.setRenewal(true);
                                EventBus.getDefault().post(rushPage);
                                finish();
                            } else if (methodName.equals("closeWebView")) {  //关闭当前页面返回首页
                                EChangePage tabPage = new EChangePage(0);
                                EventBus.getDefault().post(tabPage);

                                // Besides posting the page change, this starts MainActivity
                                // explicitly before closing so that it comes to the front.
                                Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
                                startActivity(intent);
                                WebViewActivity.this.finish();
                            }
                            return true;
                        }
                    } else {
                        // Ordinary links load in place with an added Referer header and are
                        // recorded as the share address. Returning true stops the WebView from
                        // loading them a second time.
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", "https://m.insurer.example");
                        mShareUrl = url;
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Reached for a custom-scheme link whose authority is not doAction; such a link is
                // swallowed.
                return true;
            }
        });

        // Replaces the plain chrome client set earlier, so title updates come from here.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    switch (type) {
                        // Declaration pages show a fixed title and leave mShareTitle unset, so
                        // sharing stays disabled for them.
                        case TYPE_DECLARE:
                            setTopBarTitle("商业保险示范条例");
                            break;
                        default:
                            setTopBarTitle(title);
                            mShareTitle = title;
                            break;
                    }
                }
            }
        });

        }

    /**
     * Puts the user ID in place of {uid}, or empty text when logged out: for a.html?u={uid} and
     * user 42 this gives a.html?u=42, otherwise a.html?u=. An empty or null address is ignored.
     */
    private void loadUrl(String loadUrl) {
        if (!TextUtils.isEmpty(loadUrl)) {
            String url;
            if (UserManager.isLogin()) {
                url = loadUrl.replace("{uid}", String.valueOf(UserManager.getUserID()));
            } else {
                url = loadUrl.replace("{uid}", "");
            }
            LogUtil.e(TAG, "url == " + url);
            // The bridge is added on each call, so repeated loads register it again under the same
            // name.
            webView.addJavascriptInterface(new JavaScriptInterface(context), JavaScriptInterface.JS_NAME);
            webView.loadUrl(url);
        }
    }

    /**
     * 分享
     */
    private void toShare() {
        // Sharing needs both a page title and an address; a tap before the first title arrives
        // does nothing.
        if (!TextUtils.isEmpty(mShareTitle) && !TextUtils.isEmpty(mShareUrl)) {
            UMImage image = new UMImage(this, R.mipmap.app_logo_share);//资源文件
            new ShareAction(WebViewActivity.this).withText(mShareUrl)
                    .withTitle(mShareTitle)
                    .withMedia(image)
                    .withTargetUrl(mShareUrl)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtil.showShort(context, "分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtil.showShort(context, "分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtil.showShort(context, "取消分享");
                        }
                    }).open();
        }
    }

    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    // The top-left button behaves exactly like the back key.
                    myfinish();
                    break;
                case R.id.common_control_right_iv:
                    toShare();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is handled; repeats go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            myfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void myfinish() {
        // Activity pages reopen the main screen before closing, and the new-user guide steps back
        // through its web history first. Every other type just closes.
        if (type == TYPE_ACTIVITY) { // 回到首页
            startActivity(context, MainActivity.class);
            finish();
        }else if (type == TYPE_NEW_USER_GUIDE) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }else {
            finish();
        }
    }

    /**
     * 登录状态改变
     *
     * @param userStatusChange
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginStatusChanged(UserStatusChange userStatusChange) {
        // Only these types rebuild their URL, so that the {uid} substitution matches the new login
        // state.
        if (type == TYPE_ACTIVITY || type == TYPE_ACTIVITY_BANNER || type == TYPE_MESSAGE) {
            loadUrl(strUrl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that its share callbacks are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
