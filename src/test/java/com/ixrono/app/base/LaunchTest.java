/*
 * Robolectric tests drive the app through the JobTestBase harness: launch, act on views named by
 * id strings, let time settle, then check which activity is current. Each test sets app.waitMs
 * before launching or settling, and its assertions depend on those wait values. The ad tests
 * change the "activity" object inside the server's seeded config and put it back in finally from a
 * clone taken beforehand, so later tests see the seed as it was.
 */
package com.ixrono.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.utils.JavaScriptInterface;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** Launch, remote config, first-run guide, splash ad, then the main screen. */
public class LaunchTest extends JobTestBase {

    @Test
    public void firstRunShowsGuideThenMain() throws Exception {
        app.launch();
        assertEquals(SplashActivity.class, app.current().getClass());
        assertNotNull("config loaded", GDApplication.configBean);
        // The indexed step acts on index 2 of the guide pager, which leads on from the guide.
        app.act("act_splash_viewpager[2]");
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals("北京", ((TextView) app.find("fg_home_area_tv")).getText().toString());
    }

    @Test
    public void splashAdCountsDownAndOpensItsPage() throws Exception {
        JSONObject ad = server.seed("config").getJSONObject("activity");
        // The clone is taken before any put, so the finally block can restore the untouched
        // values.
        JSONObject saved = (JSONObject) ad.clone();
        ad.put("is_show", true);
        ad.put("jumpType", 1);
        ad.put("jumpURL", "http://api.ixrono.example/h5/activity/summer");
        try {
            app.waitMs = 1500;
            app.launch();
            app.act("act_splash_viewpager[2]");
            // the last guide page leads to the ad, its countdown ticking; time runs out: main screen
            assertEquals(SplashActivity.class, app.current().getClass());
            assertEquals(View.VISIBLE, app.find("act_splash_imgAct").getVisibility());
            assertTrue(((TextView) app.find("act_splash_time_tv")).getText().toString().endsWith("s  跳过"));
            // The longer wait lets the ad's countdown run out, which sends the app to the main
            // screen.
            app.waitMs = 6000;
            app.settle();
            assertEquals(MainActivity.class, app.current().getClass());

            // a later launch shows the ad at once; a tap on it opens its page, back returns to main
            restartApp();
            app.waitMs = 2500;
            app.launch();
            app.act("act_splash_imgAct");
            assertEquals(WebViewActivity.class, app.current().getClass());
            ShadowWebView web = Shadows.shadowOf((WebView) app.find("act_webView"));
            assertEquals("http://api.ixrono.example/h5/activity/summer", web.getLastLoadedUrl());
            assertNotNull("the page can tell it runs in the app", web.getJavascriptInterface(JavaScriptInterface.JS_NAME));
            app.act("back");
            assertEquals(MainActivity.class, app.current().getClass());
        } finally {
            // Clearing and refilling the same object restores it in place, inside the config the
            // server still holds.
            ad.clear();
            ad.putAll(saved);
        }
    }

    @Test
    public void leavingTheSplashEarlyOpensNothingLater() throws Exception {
        // Completing one launch first means the guide is done, so the next launch goes straight to
        // the splash decision.
        launchToMain();
        restartApp();
        app.waitMs = 0;
        app.launch();
        app.act("back"); // before the 2 s decision
        app.waitMs = 3000;
        app.settle();
        // No queued activity start shows that leaving early cancelled the pending navigation.
        assertNull("nothing opens", Shadows.shadowOf(app.app()).getNextStartedActivity());

        JSONObject ad = server.seed("config").getJSONObject("activity");
        JSONObject saved = (JSONObject) ad.clone();
        ad.put("is_show", true);
        try {
            restartApp();
            app.waitMs = 2500;
            app.launch();
            app.act("back"); // while the ad counts down
            app.waitMs = 6000;
            app.settle();
            assertNull(Shadows.shadowOf(app.app()).getNextStartedActivity());
        } finally {
            ad.clear();
            ad.putAll(saved);
        }
    }
}
