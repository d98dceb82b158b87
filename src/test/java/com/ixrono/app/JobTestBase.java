package com.ixrono.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.server.BackendServer;
import com.ixrono.app.start.AppDriver;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Base of the job tests: the backend stand-in (one per JVM, reached through the proxy setting) and
 * the app driven as the start drives it, from its launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTestBase {
    protected static BackendServer server;
    protected AppDriver app;

    @Before
    public void startApp() throws Exception {
        // Locked so two setups cannot both see null and start two servers.
        synchronized (JobTestBase.class) {
            if (server == null) {
                server = BackendServer.start();
            }
            // each Robolectric sandbox (e.g. another graphics mode) has its own server: point at this one
            server.useAsProxy();
        }
        // Cleared before the driver exists, so the app starts without caches from an earlier test.
        newProcess();
        app = new AppDriver(Boolean.getBoolean("app.print"));
    }

    /** Launches the app and goes through the first-run guide to the main screen. */
    protected void launchToMain() throws Exception {
        app.launch();
        // Only a first run shows the guide; clicking its item 2 ends it.
        if (app.current() instanceof com.ixrono.app.base.SplashActivity) {
            app.act("act_splash_viewpager[2]");
        }
    }

    /**
     * Logs in (registering a new phone with the first city of the area picker) through the
     * Orders tab's login gate, from the main screen; ends back on the main screen.
     */
    protected void login(String phone) throws Exception {
        app.act("tab2");
        app.act("act_loginFirst_phone_et=" + phone);
        app.act("act_loginFirst_next_btn");
        app.act("act_loginMain_code_et=" + server.lastSmsCode(phone));
        // Only clicked when shown, as not every login displays the area picker.
        if (app.find("act_loginMain_area_layout").isShown()) {
            app.act("act_loginMain_area_layout");
            app.act("dialog_citySec_sure");
        }
        app.act("act_loginMain_next_btn");
    }

    /**
     * Forgets what the app's process held in memory (its static caches), as a new process would;
     * what it stored (databases, preferences) stays. Each test starts as a new process.
     */
    protected static void newProcess() throws ReflectiveOperationException {
        // Each row is a class name followed by its static fields to null.
        String[][] caches = {
            {"com.ixrono.app.datacenter.UserManager", "db", "user"},
            {"com.ixrono.app.datacenter.MessageManager", "instance"},
            {"com.ixrono.app.datacenter.ActivityManager", "mInstance"},
            {"com.ixrono.app.datacenter.db.HostUserDatabaseHelper", "helper"},
            {"com.ixrono.app.datacenter.db.MessageDatabaseHelper", "helper"},
            {"com.ixrono.app.datacenter.db.CarHistroyDatabaseHelper", "helper"},
            {"com.ixrono.app.datacenter.GDApplication", "configBean", "versionBean", "renewalInfo",
                "insurerListBean", "selectCity", "areaHeader"},
        };
        for (String[] cache : caches) {
            Class<?> owner = Class.forName(cache[0]);
            for (int i = 1; i < cache.length; i++) {
                java.lang.reflect.Field field = owner.getDeclaredField(cache[i]);
                field.setAccessible(true);
                // A missing field throws NoSuchFieldException, failing the test setup.
                field.set(null, null);
            }
        }
        // Reset to an empty list rather than null, unlike the fields above.
        GDApplication.cityList = new java.util.ArrayList<>();
        com.ixrono.app.ui.wight.OnClickEvent.lastTime = 0;
    }

    /** Ends the app and starts its process anew (what it stored stays); the caller launches it. */
    protected void restartApp() throws ReflectiveOperationException {
        // The driver's wait setting is carried over to the new driver.
        long wait = app.waitMs;
        app.close();
        newProcess();
        app = new AppDriver(Boolean.getBoolean("app.print"));
        app.waitMs = wait;
    }

    /**
     * Makes the picture the camera and the gallery hand back: a white PNG with these lines of text
     * drawn on it (needs {@code @GraphicsMode(NATIVE)}). Forgotten after the test.
     */
    protected static void usePicture(String... lines) throws java.io.IOException {
        // 80 px per line plus 120. For example, 3 lines give a 1000x360 image.
        Bitmap bitmap = Bitmap.createBitmap(1000, 80 * lines.length + 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(44);
        for (int i = 0; i < lines.length; i++) {
            // Baselines fall at 90, 170, 250 and so on, leaving 110 px below the last one.
            canvas.drawText(lines[i], 20, 90 + 80 * i, paint);
        }
        java.io.File file = java.io.File.createTempFile("picture", ".png");
        file.deleteOnExit();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Cleared again in stopApp, so it lasts one test only.
        System.setProperty("app.picture", file.getPath());
    }

    @After
    public void stopApp() {
        System.clearProperty("app.picture");
        app.close();
        // The queue may never have been created. Stopping it keeps its requests out of the next
        // test.
        if (GDApplication.getRequestQueue() != null) {
            GDApplication.getRequestQueue().stop();
        }
    }
}
