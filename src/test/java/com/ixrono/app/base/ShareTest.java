/*
 * Drives the app through its test driver to check two share paths. A web page's share button opens
 * a chooser that wraps an ACTION_SEND carrying the page title and link. The screenshot dialog
 * offers image sharing and feedback, and closes by itself after a delay. Both tests read the share
 * through the sent helper, which takes the newest external intent the driver recorded, asserts it
 * is a chooser and unwraps the intent inside.
 */
package com.ixrono.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.tab.zone.UserFeedBackActivity;
import com.ixrono.app.ui.wight.ShareBoardDialog;
import com.ixrono.app.ui.wight.ShotImgDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Link shares through the umeng stand-in, and the screenshot helper. */
public class ShareTest extends JobTestBase {

    @Test
    public void pageLinkIsShared() throws Exception {
        // The driver's wait is raised before launching, so it applies to every step that follows.
        app.waitMs = 2500;
        launchToMain();
        app.act("fg_home_new_tv");
        WebView web = (WebView) app.find("act_webView");
        // The page title is fed straight to the chrome client rather than loaded from a page; it
        // becomes the share subject asserted below.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "新手指引");
        app.act("common_control_right_iv");
        Intent send = sent();
        assertEquals("新手指引", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end is matched, since the text may carry words before the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://api.ixrono.example/h5/guide/newUser"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenshotOffersShareFeedbackAndClosesItself() throws Exception {
        app.waitMs = 2500;
        launchToMain();
        app.act("screenshot");
        assertTrue(app.dialog() instanceof ShotImgDialog);
        app.act("dialog_shotImg_share_tv");
        assertTrue(app.dialog() instanceof ShareBoardDialog);
        app.act("dialog_share_wx_tv");
        Intent send = sent();
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Each screenshot reopens the dialog; this time it leads to feedback, which must be told
        // it came from a screenshot.
        app.act("screenshot");
        app.act("dialog_shotImg_feed_tv");
        assertEquals(UserFeedBackActivity.class, app.current().getClass());
        assertTrue(app.current().getIntent().getBooleanExtra("fromShotImg", false));

        app.act("screenshot");
        assertTrue(app.dialog() instanceof ShotImgDialog);
        // Waits 9000 ms with no action, long enough for the dialog's own timer to dismiss it.
        app.waitMs = 9000;
        app.settle();
        assertNull(app.dialog());
    }

    /** The share sheet the app opened: the chooser's ACTION_SEND. */
    private Intent sent() {
        // The newest recorded external intent is the share just triggered; an empty list makes
        // this index -1 and throws.
        Intent chooser = app.externals.get(app.externals.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }
}
