/*
 * Checks the home tab's first load and its pickers against seeded server data. The first test
 * reads the default area, insurer and plate prefix, the values saved in shared preferences and the
 * static lists on GDApplication. It then changes insurer, city and plate prefix through their
 * dialogs and checks that each change reaches both the labels and the stored state. The second
 * test edits the seeded "home" JSON between actions, so a new title proves the content was fetched
 * again after pull-to-refresh and after login. It restores the title in finally so later tests see
 * the original seed.
 */
package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.utils.SharedPreferenceUtil;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Home: areas, insurers per city, the pickers, the rule, home content, refresh and reload on login. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the wheels measure their rows by the font
public class HomeTest extends QuoteSteps {

    @Test
    public void homeLoadsAreasInsurersAndContentAndPickersChangeThem() throws Exception {
        launchToMain();
        assertEquals("北京", text("fg_home_area_tv"));
        assertEquals("人保车险", text("fg_home_insureCom_tv"));
        assertEquals("京", text("fg_home_cityHeader_tv"));
        assertEquals("110000", SharedPreferenceUtil.getString(app.app(), "city_code"));
        // The insurer list is stored under the city code itself as its key, next to city_code.
        assertNotNull("insurers cached by city code", SharedPreferenceUtil.getString(app.app(), "110000"));
        assertEquals(3, GDApplication.cityList.size());
        assertNotNull(GDApplication.insurerListBean);
        assertEquals("车险报价", text("fg_home_insureList_tv"));
        // the three main products as pictures, the other groups as pages
        assertEquals(View.VISIBLE, app.find("fg_home_mainInsure_layout").getVisibility());
        assertEquals(1, ((ViewPager) app.find("fg_home_hotInsure_vp")).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) app.find("fg_home_partner_recycler")).getChildCount());
        app.act("fg_home_tv_rule");
        assertEquals(server.seed("config").getString("coverage"), text("dialog_message"));
        app.act("dialog_button_ok");
        app.act("fg_home_rl_insureCom");
        // Opening the insurer dialog sets insurer_first to 1.
        assertEquals(1, SharedPreferenceUtil.getInt(app.app(), "insurer_first"));
        app.act("dialog_insureCom_recycler[1]");
        assertEquals("太平洋车险", text("fg_home_insureCom_tv"));
        // another city: its insurers, the default one chosen
        app.act("fg_home_rl_area");
        // Province index 2 with city index 1 gives 深圳, code 440300. Changing city resets the
        // insurer to that city's default.
        app.act("id_province[2]");
        app.act("id_city[1]");
        app.act("dialog_city_sure");
        assertEquals("深圳", text("fg_home_area_tv"));
        assertEquals("人保车险", text("fg_home_insureCom_tv"));
        assertEquals("440300", SharedPreferenceUtil.getString(app.app(), "city_code"));
        // an insurer that takes non-local plates: the plate prefix picker
        app.act("fg_home_rl_insureCom");
        // Row 1 of this city's insurer list is the insurer that shows the plate-prefix picker,
        // which starts on the city's prefix 粤.
        app.act("dialog_insureCom_recycler[1]");
        assertEquals("粤", text("fg_home_cityHeader_tv"));
        app.act("fg_home_cityHeader_tv");
        app.act("dialog_city_wheel[1]");
        app.act("dialog_city_sure");
        assertEquals("桂", text("fg_home_cityHeader_tv"));
        // The chosen prefix is also kept in GDApplication.areaHeader, not only in the label.
        assertEquals("桂", GDApplication.areaHeader);
    }

    @Test
    public void pullToRefreshAndLoginReloadHomeContent() throws Exception {
        JSONObject home = server.seed("home");
        String title = home.getString("title");
        try {
            launchToMain();
            // The seed changes after launch, so the new title can only come from a fresh request.
            home.put("title", "热销车险");
            app.act("pull:fg_home_swipeLayout");
            assertEquals("热销车险", text("fg_home_insureList_tv"));
            home.put("title", "精选车险");
            login("13911000101");
            app.act("tab1");
            assertEquals("精选车险", text("fg_home_insureList_tv"));
            // a city with ZhongAn: its entry opens ZhongAn's page
            app.act("fg_home_rl_area");
            // Province 1, confirmed with its default city, is one where the extra entry layout is
            // shown.
            app.act("id_province[1]");
            app.act("dialog_city_sure");
            assertEquals(View.VISIBLE, app.find("fg_home_zhongAn_layout").getVisibility());
            app.act("fg_home_zhongAn_iv");
            assertEquals(9, app.current().getIntent().getIntExtra("type", 0));
            // The loaded page address carries the logged-in user's id.
            assertEquals("http://api.ixrono.example/h5/zabx?uid=" + UserManager.getUserID(),
                    shadowOf((WebView) app.find("act_webView")).getLastLoadedUrl());
        } finally {
            // The seed is a shared object that later tests read, so the original title must be put
            // back.
            home.put("title", title);
        }
    }
}
