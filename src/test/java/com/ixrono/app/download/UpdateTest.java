/*
 * Checks the update prompt that the main screen shows on start when the served version record is
 * newer. Accepting the prompt downloads the file and hands it to the installer. Declining it keeps
 * the prompt away on later starts until the update is marked forced. Setup edits the server's
 * shared version seed in place and teardown restores it, so each test sees the newer version and
 * anything run later sees the original.
 */
package com.ixrono.app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.ui.wight.UpdatePrompDialog;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

/** The update check on the main screen's start and the APK download. */
public class UpdateTest extends JobTestBase {
    /**
     * version is the server's live seed object; saved is a clone taken before the edits.
     */
    private JSONObject version, saved;

    @Before
    public void newVersion() {
        version = server.seed("version");
        saved = (JSONObject) version.clone();
        version.put("code", 45);
        version.put("version", "1.13.0");
        version.put("description", "新增消息中心");
        version.put("downloadurl", "http://api.ixrono.example/files/app-1.13.0.apk");
    }

    @After
    public void oldVersion() {
        // Cleared and refilled rather than reassigned, because the server holds this same object;
        // reassigning the field would leave the server's copy changed.
        version.clear();
        version.putAll(saved);
    }

    @Test
    public void promptDownloadsTheApkAndAsksToInstall() throws Exception {
        // 200000 random bytes from a fixed seed, so the download can be compared byte for byte and
        // the content is the same on every run.
        byte[] apk = new byte[200000];
        new java.util.Random(9).nextBytes(apk);
        server.putFile("app-1.13.0.apk", apk);
        launchToMain();
        assertTrue(app.dialog() instanceof UpdatePrompDialog);
        assertEquals("更新版本：1.13.0", text("dialog_updatePromp_version_tv"));
        assertEquals("新增消息中心", text("dialog_updatePromp_message"));
        // the user waits for the download; the installer is asked once the file is complete
        app.act("dialog_updatePromp_ok_btn");
        // Index 0 works because the installer request is the first external intent in this test.
        Intent install = app.externals.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(install.getData().getPath());
        // The download is saved under the app's folder, with the same name as the served file.
        assertEquals(new File(FileManager.getAppPath(), "app-1.13.0.apk"), file);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        NotificationManager nm = (NotificationManager) app.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = Shadows.shadowOf(nm).getAllNotifications().get(0);
        assertEquals("准备安装", Shadows.shadowOf(n).getContentTitle());
        assertNull("progress dialog closed", app.dialog());
    }

    @Test
    public void promptOnceADayUnlessForced() throws Exception {
        app.waitMs = 2500;
        launchToMain();
        app.act("dialog_updatePromp_cancle_btn");
        assertNull(app.dialog());
        // same day, next start: no prompt
        relaunch();
        assertNull(app.dialog());
        // a forced update shows every time, with no way to put it off
        version.put("force_update", true);
        relaunch();
        assertTrue(app.dialog() instanceof UpdatePrompDialog);
        assertEquals(View.GONE, app.find("dialog_updatePromp_cancle_btn").getVisibility());
        // Back is swallowed, so the forced prompt stays.
        app.act("back");
        assertTrue(app.dialog() instanceof UpdatePrompDialog);
    }

    private void relaunch() throws Exception {
        // Restarts and launches again so the startup check runs a second time; the server's seed
        // keeps its changes.
        restartApp();
        app.launch();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
