/*
 * Walks the product side of home. A banner opens WebViewActivity without login, while a product's
 * commission entry sends a guest to LoginFirstActivity. After login, the test opens a main product
 * and a hot-list product in HotInsureWebActivity and checks the commission dialog. It then plays
 * page navigations through the WebViewClient: a same-site form link sent with a Referer, a
 * doAction that shows a share button, tel: and weixin: links handed to outside apps, the
 * qualification result page, and a closeWebView link under the wkbappandroid scheme.
 */
package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.login.LoginFirstActivity;
import com.ixrono.app.ui.wight.ProductCommissionDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** Home banners and product tabs (HomeLifeFragment), the commission dialog, and the product page (HotInsureWebActivity). */
public class ProductsTest extends JobTestBase {

    private ShadowWebView web() {
        return shadowOf((WebView) app.find("act_hotInsure_webView"));
    }

    /** The page navigates: the app's WebViewClient decides, then the page finishes loading. */
    private void navigate(String url) throws Exception {
        WebView view = (WebView) app.find("act_hotInsure_webView");
        web().getWebViewClient().shouldOverrideUrlLoading(view, url);
        // Runs the override and then the finish callback, as a real load would, so handling in
        // either one is exercised. settle lets queued work finish.
        web().getWebViewClient().onPageFinished(view, url);
        app.settle();
    }

    @Test
    public void productsAskForLoginThenShowCommissionAndTheirPage() throws Exception {
        app.waitMs = 2000;
        launchToMain();
        // a public banner opens in the web screen
        app.act("banner[0]");
        assertEquals(WebViewActivity.class, app.current().getClass());
        assertEquals("http://api.ixrono.example/h5/guide/newUser", shadowOf((WebView) app.find("act_webView")).getLastLoadedUrl());
        app.act("back");
        app.act("insure_list_generalization_tv");
        assertEquals(LoginFirstActivity.class, app.current().getClass());
        app.act("back");

        login("13913000701");
        // one of the three main products
        app.act("fg_home_mainInsure_iv2");
        // After login, product pages carry the user id.
        assertEquals("http://api.ixrono.example/h5/product/P1002?uid=" + UserManager.getUserID(), web().getLastLoadedUrl());
        app.act("act_hotInsure_close_tv");
        app.act("insure_list_generalization_tv");
        // The dialog names the product. Closing it with the close image leaves no dialog.
        assertTrue(app.dialog() instanceof ProductCommissionDialog);
        assertEquals("重疾险", ((TextView) app.find("layout_productCommission_tv_name")).getText().toString());
        app.act("layout_productCommission_img_close");
        assertNull(app.dialog());

        app.act("frag_home_hot_insurer_listView[0]");
        assertEquals(HotInsureWebActivity.class, app.current().getClass());
        String page = "http://api.ixrono.example/h5/product/P2001?uid=" + UserManager.getUserID();
        assertEquals(page, web().getLastLoadedUrl());
        // what the page can ask of the app
        navigate("http://api.ixrono.example/h5/product/P2001/form");
        assertEquals("https://m.shop.example", web().getLastAdditionalHttpHeaders().get("Referer"));
        // param=1 makes the share button appear.
        navigate("wkbappcar://doAction?methodName=showShareBtn&param=1");
        app.act("act_hotInsure_share_iv");
        // Sharing starts a chooser, and its wrapped EXTRA_INTENT carries text ending in the
        // product page address.
        Intent send = app.externals.get(app.externals.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(page));
        navigate("tel:4008001004");
        // tel: is passed out as an outside intent with the same data string.
        assertEquals("tel:4008001004", app.externals.get(app.externals.size() - 1).getDataString());
        navigate("weixin://wap/pay?prepayid=wx1");
        assertEquals("weixin://wap/pay?prepayid=wx1", app.externals.get(app.externals.size() - 1).getDataString());
        // The user is qualified on the server before the result page loads, so UserManager reads
        // 1.
        server.user("13913000701").put("qualificationStatus", 1);
        navigate("http://api.ixrono.example/h5/illness/qualificationResult?result=success");
        assertEquals(1, UserManager.getQualificationStatus());
        // closeWebView under this scheme also returns to MainActivity.
        navigate("wkbappandroid://doAction?methodName=closeWebView");
        assertEquals(MainActivity.class, app.current().getClass());
    }
}
