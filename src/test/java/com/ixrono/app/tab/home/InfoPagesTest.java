/*
 * Checks the information pages opened in WebViewActivity from home, the login screen and settings.
 * It also checks how that screen's WebViewClient handles a page's navigation: ordinary links load
 * with a Referer header, and doAction links under the wkbappcar and wkbappios schemes close the
 * page and steer MainActivity to quoting, renewal, the fourth tab or the first tab. The second
 * test turns on the server's qualification check, so the quote button sends an unqualified partner
 * to the qualification page until the server marks them qualified.
 */
package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.utils.JavaScriptInterface;
import org.junit.Test;

/** The information pages in WebViewActivity, their page actions, and the partner-qualification gate before quoting. */
public class InfoPagesTest extends JobTestBase {
    /**
     * Base of the H5 addresses that each loaded URL is compared against.
     */
    private static final String H5 = "http://api.ixrono.example/h5/";

    private String loaded() {
        return shadowOf((WebView) app.find("act_webView")).getLastLoadedUrl();
    }

    /** The page navigates (a link, a redirect): the app's WebViewClient decides. */
    private void navigate(String url) throws Exception {
        WebView web = (WebView) app.find("act_webView");
        // Calls the client directly, as the page's own link would, so the app's override logic
        // runs rather than a plain loadUrl. settle then lets the resulting work finish.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        app.settle();
    }

    @Test
    public void informationPagesLoadTheirAddressesAndTheirActionsWork() throws Exception {
        // Raises the time each action may wait, so page loads have time to finish.
        app.waitMs = 2000;
        launchToMain();
        app.act("fg_home_claim_tv");
        assertEquals(H5 + "car/compensation", loaded());
        // an in-page link is loaded with the Referer; a doAction link goes back to quoting
        navigate(H5 + "car/compensation/guide");
        assertEquals(H5 + "car/compensation/guide", loaded());
        assertEquals("https://m.insurer.example", shadowOf((WebView) app.find("act_webView")).getLastAdditionalHttpHeaders().get("Referer"));
        navigate("wkbappcar://doAction?methodName=goInsure");
        assertEquals(MainActivity.class, app.current().getClass());

        app.act("fg_home_new_tv");
        assertEquals(H5 + "guide/newUser", loaded());
        // goRenewal leaves the home quote button reading 续保.
        navigate("wkbappios://doAction?methodName=goRenewal");
        assertEquals("续保", ((TextView) app.find("fg_home_fast_btn")).getText().toString());
        app.act("fg_home_new_tv");
        // goWithdrow returns to MainActivity with the fourth tab selected.
        navigate("wkbappcar://doAction?methodName=goWithdrow");
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals(true, app.find("tab_tv4").isSelected());

        app.act("tab2");
        app.act("act_loginFirst_protocol_tv");
        assertEquals(H5 + "regist/agreement", loaded());
        // closeWebView returns to MainActivity with the first tab selected.
        navigate("wkbappcar://doAction?methodName=closeWebView");
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals(true, app.find("tab_tv1").isSelected());

        // The settings pages are reached only after login, through the fourth tab.
        login("13913000601");
        app.act("tab4");
        app.act("fg_zone_settings_tv");
        app.act("act_set_layout_qa");
        assertEquals(H5 + "insurance/qa", loaded());
        app.act("back");
        app.act("act_set_layoutQualification");
        assertEquals(H5 + "insurance/qualification", loaded());
    }

    @Test
    public void quotingWaitsForThePartnerQualification() throws Exception {
        JSONObject config = server.seed("config");
        // 1 makes the server require the qualification check before quoting. finally resets it to
        // 0 because the seed is shared.
        config.put("checkQualificationStatus", 1);
        try {
            app.waitMs = 2000;
            launchToMain();
            login("13913000602");
            app.act("fg_home_et_number=A12345");
            app.act("fg_home_fast_btn");
            assertEquals(WebViewActivity.class, app.current().getClass());
            assertEquals(H5 + "illness/qualification?innerCode=" + UserManager.getUserID(), loaded());
            // The qualification page is given the app's JavaScript interface under JS_NAME.
            assertNotNull(shadowOf((WebView) app.find("act_webView")).getJavascriptInterface(JavaScriptInterface.JS_NAME));
            app.act("back");
            // A second attempt still lands on the page while the partner is unqualified.
            app.act("fg_home_fast_btn");
            assertEquals(WebViewActivity.class, app.current().getClass());

            // the partner fills in the page; the server qualifies them and the page shows the result
            server.user("13913000602").put("qualificationStatus", 1);
            // Reaching the result page makes the app read the status again, so UserManager reports
            // 1.
            navigate(H5 + "illness/qualificationResult?result=success");
            assertEquals(1, UserManager.getQualificationStatus());
            app.act("back");
            // The quote lookup after qualifying needs the longer wait.
            app.waitMs = 6000;
            app.act("fg_home_fast_btn");
            assertEquals(ConfirmCarInfoActivity.class, app.current().getClass());
        } finally {
            config.put("checkQualificationStatus", 0);
        }
    }
}
