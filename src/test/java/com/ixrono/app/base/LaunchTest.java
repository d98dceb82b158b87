package com.ixrono.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.datacenter.GDApplication;
import org.junit.Test;

/** J1: launch, remote config, first-run guide, then the main screen. */
public class LaunchTest extends JobTestBase {

    @Test
    public void firstRunShowsGuideThenMain() throws Exception {
        app.launch();
        assertEquals(SplashActivity.class, app.current().getClass());
        assertNotNull("config loaded", GDApplication.configBean);
        app.act("act_splash_viewpager[2]");
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals("北京", ((TextView) app.find("fg_home_area_tv")).getText().toString());
    }
}
