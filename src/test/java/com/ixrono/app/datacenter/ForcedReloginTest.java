/*
 * Checks how the app reacts when the fake server rejects a signed-in user. An ended session turns
 * the profile tap into the login screen with a toast and a local logout, and logging in again
 * lands back on the profile. A user blocked while filling in the car form is sent back to the main
 * screen and logged out, and the profile tab then shows the logged-out state.
 */
package com.ixrono.app.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.login.LoginFirstActivity;
import com.ixrono.app.tab.home.CarThreeActivity;
import com.ixrono.app.tab.zone.UserInfoActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A lost session (code 2) asks for login again; a blocked agent (50001) is sent back home. */
public class ForcedReloginTest extends JobTestBase {

    @Test
    public void expiredSessionOpensLoginThenReturns() throws Exception {
        launchToMain();
        login("13910000101");
        // The session ends on the server only, so the app still believes it is logged in until its
        // next request.
        server.endSession("13910000101");
        app.act("tab4");
        app.act("fg_zone_header_layout");
        assertEquals(LoginFirstActivity.class, app.current().getClass());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The local login state is cleared as well, not just the screen switched.
        assertFalse(UserManager.isLogin());

        app.act("act_loginFirst_phone_et=13910000101");
        app.act("act_loginFirst_next_btn");
        app.act("act_loginMain_code_et=" + server.lastSmsCode("13910000101"));
        app.act("act_loginMain_next_btn");
        // After the new login the app continues to the profile screen the user asked for, not to
        // the main screen.
        assertEquals(UserInfoActivity.class, app.current().getClass());
        assertEquals("退出登录", ((TextView) app.find("act_info_logout_tv")).getText().toString());
        assertEquals("用户0101", ((TextView) app.find("act_userInfo_tv_name")).getText().toString());
    }

    @Test
    public void blockedAgentGoesBackHome() throws Exception {
        launchToMain();
        login("13910000102");
        app.act("fg_home_et_number=B10102");
        app.act("fg_home_fast_btn");
        assertEquals(CarThreeActivity.class, app.current().getClass());
        // The block comes after the form is reached, so the rejection comes from the submit at the
        // end rather than from the lookup.
        server.user("13910000102").put("blocked", true);
        app.act("act_cthree_et_code=LSVAU2180N2183294");
        app.act("act_cthree_et_motor=E10102");
        // Opening the registration date picker and accepting its default fills the date field.
        app.act("act_cthree_layout_registDate");
        app.act("OK");
        app.act("act_cthree_next");
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals("代理账号已到期", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isLogin());
        app.act("tab4");
        assertEquals("登录/注册", ((TextView) app.find("fg_zone_name_tv")).getText().toString());
        // Any state other than VISIBLE passes, GONE or INVISIBLE.
        assertTrue(app.find("fg_zone_auth_tv").getVisibility() != android.view.View.VISIBLE);
    }
}
