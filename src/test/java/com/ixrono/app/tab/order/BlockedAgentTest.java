/*
 * Checks the blocked-account path. With the quote history open, the user's server record is
 * flagged blocked, and a pull-to-refresh makes the app show the 代理账号已到期 toast, log out and return
 * to MainActivity.
 */
package com.ixrono.app.tab.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixrono.app.JobTestBase;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.datacenter.UserManager;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An agent whose account the server has blocked (50001) is logged out and the quote history closes. */
public class BlockedAgentTest extends JobTestBase {

    @Test
    public void blockedAgentLeavesTheQuoteHistoryLoggedOut() throws Exception {
        app.waitMs = 2000;
        launchToMain();
        login("13913000901");
        app.act("fg_home_offer_histroy_tv");
        assertEquals(OfferHistroyActivity.class, app.current().getClass());
        server.user("13913000901").put("blocked", true);
        // The finally clears the flag even when an assertion fails, so the seeded user stays
        // usable.
        try {
            app.act("pull:frag_orderAll_swipRefresh");
            assertEquals("代理账号已到期", ShadowToast.getTextOfLatestToast());
            assertFalse(UserManager.isLogin());
            assertEquals(MainActivity.class, app.current().getClass());
        } finally {
            server.user("13913000901").put("blocked", false);
        }
    }
}
