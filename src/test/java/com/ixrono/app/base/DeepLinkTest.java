package com.ixrono.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.tab.home.HotInsureWebActivity;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.tab.order.OrderDetailAct;
import org.junit.Test;

/** Links into the app (through SplashActivity) and the doAction links of its web pages. */
public class DeepLinkTest extends JobTestBase {

    @Test
    public void linkOpensItsTargetForItsOwnUserOnly() throws Exception {
        // This user's id is read here so the links below can name it. A link for any other uid is
        // ignored.
        launchToMain();
        login("13909000001");
        String uid = String.valueOf(UserManager.getUserID());
        String order = server.underwrittenOrder("13909000001", "京A12345");
        // the app not running: the link goes through the splash to the main screen, then on
        restartApp();
        app.waitMs = 3000;
        // The cold-start path. The link is handled after the splash, and the order opens only
        // because its uid matches the logged-in user.
        link("order?uid=" + uid + "&orderCode=" + order);
        assertEquals(OrderDetailAct.class, app.current().getClass());
        assertEquals("京A12345", ((TextView) app.find("act_orderDetail_tv_carNum")).getText().toString());
        app.act("back");
        // the app running: the link reaches the open main screen
        link("partner");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.find("tab_tv3").isSelected());
        // another user's link opens nothing
        link("finance?uid=1" + uid);
        assertEquals(MainActivity.class, app.current().getClass());
        // a product page, whose page links can hide its share button and close it
        link("product?uid=" + uid + "&jumpURL=" + Uri.encode("http://api.ixrono.example/h5/product/p1?uid={uid}"));
        assertEquals(HotInsureWebActivity.class, app.current().getClass());
        WebView web = (WebView) app.find("act_hotInsure_webView");
        assertEquals("http://api.ixrono.example/h5/product/p1?uid=" + uid, shadowOf(web).getLastLoadedUrl());
        // param=0 hides the share button but keeps its space (INVISIBLE, not GONE).
        page(web, "wkbappandroid://doAction?methodName=showShareBtn&param=0");
        assertEquals(View.INVISIBLE, app.find("act_hotInsure_share_iv").getVisibility());
        // The wkbappandroid, wkbappcar and wkbappios schemes are all taken as doAction links.
        // These tests use each of them.
        page(web, "wkbappcar://doAction?methodName=closeWebView");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.find("tab_tv1").isSelected());
    }

    @Test
    public void webPageActionsReachTheApp() throws Exception {
        app.waitMs = 3000;
        launchToMain();
        app.act("fg_home_new_tv");
        assertEquals(WebViewActivity.class, app.current().getClass());
        WebView web = (WebView) app.find("act_webView");
        assertEquals("http://api.ixrono.example/h5/guide/newUser", shadowOf(web).getLastLoadedUrl());
        // a plain link loads in the page; goRenewal closes it on Home's renewal tab
        page(web, "http://api.ixrono.example/h5/guide/step2");
        assertEquals("http://api.ixrono.example/h5/guide/step2", shadowOf(web).getLastLoadedUrl());
        page(web, "wkbappios://doAction?methodName=goRenewal");
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals("续保", ((TextView) app.find("fg_home_fast_btn")).getText().toString());
        // goWithdrow opens the "me" tab; goInsure and closeWebView close the page
        app.act("fg_home_claim_tv");
        page((WebView) app.find("act_webView"), "wkbappcar://doAction?methodName=goWithdrow");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.find("tab_tv4").isSelected());
        for (String action : new String[] {"goInsure", "closeWebView"}) {
            app.act("tab1");
            app.act("fg_home_claim_tv");
            page((WebView) app.find("act_webView"), "wkbappios://doAction?methodName=" + action);
            assertEquals(MainActivity.class, app.current().getClass());
        }
        // a page that fails to load: the empty view, whose refresh loads it again
        app.act("fg_home_claim_tv");
        web = (WebView) app.find("act_webView");
        // The error is reported for the page's own url, so the activity treats it as a failed main
        // page and not a failed sub-resource.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", VolleyHttpUrl.car_insure_compensation);
        app.settle();
        assertEquals("呜，网络加载失败啦～", ((TextView) app.find("pageEmpty_tv_text")).getText().toString());
        assertEquals(View.GONE, web.getVisibility());
        app.act("pageEmpty_tv_refresh");
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    private void link(String path) throws Exception {
        app.act("link:wkbappandroid://ixrono/" + path);
    }

    /** The page navigates to url, as a tap on a link in it would. */
    private void page(WebView web, String url) throws Exception {
        // shouldOverrideUrlLoading returning true means the app took the url itself. Otherwise the
        // WebView loads it, just as a real page would.
        WebViewClient client = shadowOf(web).getWebViewClient();
        if (!client.shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        // onPageFinished is sent in both cases, because some actions run only once the page is
        // done. settle then runs whatever they posted.
        client.onPageFinished(web, url);
        app.settle();
    }
}
