package com.ixrono.app;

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
        synchronized (JobTestBase.class) {
            if (server == null) {
                server = BackendServer.start().useAsProxy();
            }
        }
        newProcess();
        app = new AppDriver(Boolean.getBoolean("app.print"));
    }

    /**
     * Forgets what the app's process held in memory (its static caches), as a new process would;
     * what it stored (databases, preferences) stays. Each test starts as a new process.
     */
    protected static void newProcess() throws ReflectiveOperationException {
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
                field.set(null, null);
            }
        }
        GDApplication.cityList = new java.util.ArrayList<>();
        com.ixrono.app.ui.wight.OnClickEvent.lastTime = 0;
    }

    @After
    public void stopApp() {
        app.close();
        if (GDApplication.getRequestQueue() != null) {
            GDApplication.getRequestQueue().stop();
        }
    }
}
