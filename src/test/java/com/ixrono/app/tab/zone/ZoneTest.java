/*
 * Walks the fourth tab's entries twice, first as a guest and then after login. Each entry must
 * open the expected activity, and back must return to the main activity. As a guest, the header
 * and customer entries land on the login screen. After login, the header shows the seeded user's
 * name, level and auth state. The order, policy and incentive entries then all open one tab
 * activity, told apart by its pageType extra.
 */
package com.ixrono.app.tab.zone;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.login.LoginFirstActivity;
import com.ixrono.app.tab.zone.account.AccountInfoActivity;
import org.junit.Test;

/** The "me" tab: each entry opens its screen; the agent's own screens ask for login first. */
public class ZoneTest extends JobTestBase {

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        // The longer wait is set before launch so it covers every later action.
        app.waitMs = 1000;
        launchToMain();
        app.act("tab4");
        assertEquals("登录/注册", text("fg_zone_name_tv"));
        Object[][] open = {{"fg_zone_message_tv", MessageListAct.class}, {"fg_zone_claims_tv", ClaimsActivity.class},
            {"fg_zone_feedback_tv", UserFeedBackActivity.class}, {"fg_zone_contact_tv", ContactUsActivity.class},
            {"fg_zone_settings_tv", SettingsActivity.class}};
        for (Object[] e : open) {
            opens((String) e[0], (Class<?>) e[1]);
        }
        opens("fg_zone_header_layout", LoginFirstActivity.class);
        opens("fg_zone_customer_tv", LoginFirstActivity.class);

        login("13915001001");
        app.act("tab4");
        assertEquals("用户1001", text("fg_zone_name_tv"));
        assertEquals("普通用户", text("fg_zone_level_tv"));
        assertEquals("未认证", text("fg_zone_auth_tv"));
        Object[][] mine = {{"fg_zone_header_layout", UserInfoActivity.class}, {"fg_zone_auth_tv", RealNameActivity.class},
            {"fg_zone_account_tv", AccountInfoActivity.class}, {"fg_zone_customer_tv", MyCustomerAct.class}};
        for (Object[] e : mine) {
            opens((String) e[0], (Class<?>) e[1]);
        }
        String[] tabs = {"fg_zone_order_tv", "fg_zone_policy_tv", "fg_zone_incentive_tv"};
        // types lines up index by index with tabs, so both arrays must keep the same length and
        // order.
        int[] types = {CommonTabAct.TYPE_ORDER, CommonTabAct.TYPE_POLICY, CommonTabAct.TYPE_INCENTIVE};
        for (int i = 0; i < tabs.length; i++) {
            app.act(tabs[i]);
            assertEquals(CommonTabAct.class, app.current().getClass());
            assertEquals(types[i], app.current().getIntent().getIntExtra("pageType", 0));
            app.act("back");
        }
    }

    private void opens(String entry, Class<?> screen) throws Exception {
        app.act(entry);
        // The entry id is the failure message, so a mismatch names the tapped entry.
        assertEquals(entry, screen, app.current().getClass());
        app.act("back");
        // Checking for the main activity after back confirms that the entry opened one screen and
        // that the next tap lands on the tab again.
        assertEquals(MainActivity.class, app.current().getClass());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
