/*
 * Drives the settings screen, reached from the fourth tab, through the app driver and checks the
 * version row, the store-rating intent, the hidden logo gesture and the help page. The second test
 * edits the fake server's live version record so an update is offered. It restores that shared
 * record in a finally block, so later tests still see the original seed.
 */
package com.ixrono.app.tab.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.ui.wight.UpdatePrompDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** About: the version check, the store rating link, the help pages and the hidden channel readout. */
public class SettingsTest extends JobTestBase {

    @Test
    public void aboutRatesHelpsAndTellsTheChannel() throws Exception {
        launchToMain();
        app.act("tab4");
        app.act("fg_zone_settings_tv");
        // With the version record left as seeded, the row reads as up to date and tapping it opens
        // no dialog.
        assertEquals("已是最新版本", text("act_set_version_tv"));
        app.act("act_set_version_rl");
        assertNull(app.dialog());
        app.act("act_set_giveMark_rl");
        // Intents fired at other apps collect in app.externals, so the last entry is the one the
        // rating row just sent.
        Intent market = app.externals.get(app.externals.size() - 1);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.ixrono.app", market.getDataString());
        // five taps on the logo within a second, not four
        int toasts = ShadowToast.shownToastCount();
        app.act("logo*4");
        assertEquals(toasts, ShadowToast.shownToastCount());
        app.act("logo*5");
        assertEquals("yingyongbao_online", ShadowToast.getTextOfLatestToast());
        app.act("act_set_layout_qa");
        assertEquals(WebViewActivity.class, app.current().getClass());
        WebView web = (WebView) app.find("act_webView");
        // The help entry opens the in-app web screen, whose shadow reports the last URL it was
        // asked to load.
        assertEquals(VolleyHttpUrl.H5_INSURANCE_QA, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aNewVersionIsOfferedFromAbout() throws Exception {
        // seed hands back the server's live object, so edits reach the app at once; the clone is
        // the snapshot restored at the end.
        JSONObject version = server.seed("version"), saved = (JSONObject) version.clone();
        try {
            version.put("code", 45);
            version.put("description", "修复报价问题");
            launchToMain();
            // The raised version code also makes an update prompt appear at launch, and it is
            // dismissed here so the tab bar can be driven.
            app.act("dialog_updatePromp_cancle_btn");
            app.act("tab4");
            app.act("fg_zone_settings_tv");
            assertEquals("发现新版本", text("act_set_version_tv"));
            app.act("act_set_version_rl");
            assertTrue(app.dialog() instanceof UpdatePrompDialog);
            assertEquals("修复报价问题", text("dialog_updatePromp_message"));
        } finally {
            // Clearing and refilling the same object, rather than reassigning, keeps the reference
            // the server holds.
            version.clear();
            version.putAll(saved);
        }
    }

    /**
     * Looks the view up by its resource id name on the current screen and returns its text as
     * shown.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
