/*
 * Covers two account flows reached from the profile screen. Logout asks for confirmation, and
 * cancelling keeps the session. Changing the phone checks an SMS code sent to the old number, then
 * binds a new number; the user is logged out and the server account moves to the new number with
 * the same uid. Each test logs in through the base class's login helper first, and the fake server
 * supplies the SMS codes.
 */
package com.ixrono.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.datacenter.UserManager;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Logout from the profile, and moving the account to a new phone number. */
public class ChangePhoneTest extends JobTestBase {

    @Test
    public void logoutAsksThenClearsTheSession() throws Exception {
        // A shorter wait than the share and update tests use, set before launch.
        app.waitMs = 1000;
        launchToMain();
        login("13910000201");
        app.act("tab4");
        app.act("fg_zone_header_layout");
        app.act("act_info_logout_tv");
        assertEquals("确认要退出登录吗?", text("g_alert_dialog_message"));
        // Cancel is tried first, so the test proves that only OK ends the session.
        app.act("button_cancel");
        assertTrue(UserManager.isLogin());
        app.act("act_info_logout_tv");
        app.act("button_ok");
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals("您已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isLogin());
        assertEquals("登录/注册", text("fg_zone_name_tv"));
        // A gated tab now opens the login screen, which proves the session is gone rather than
        // just the name label reset.
        app.act("tab2");
        assertEquals(LoginFirstActivity.class, app.current().getClass());
    }

    @Test
    public void newNumberTakesOverTheAccount() throws Exception {
        app.waitMs = 1000;
        launchToMain();
        login("13910000202");
        // The server-side uid is read before the change, to prove afterwards that this account
        // moved rather than a new one being made.
        long uid = server.user("13910000202").getLongValue("uid");
        app.act("tab4");
        app.act("fg_zone_header_layout");
        app.act("act_info_phone_rl");
        assertEquals(RevisePhoneActivity.class, app.current().getClass());
        // Next with an empty field gives the empty-code toast before any code is requested.
        app.act("act_revisePhone_next_btn");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        app.act("act_revisePhone_getCode_btn");
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        String code = server.lastSmsCode("13910000202");
        // Types a code certain to differ from the real one: 000000 unless that is the real code,
        // in which case 111111; a real code of 123456 gets 000000.
        app.act("act_revisePhone_verifyCode_et=" + (code.equals("000000") ? "111111" : "000000"));
        app.act("act_revisePhone_next_btn");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        app.act("act_revisePhone_verifyCode_et=" + code);
        app.act("act_revisePhone_next_btn");
        assertEquals(BindPhoneActivity.class, app.current().getClass());

        // Seven digits, too short for a phone number, so it is rejected before any SMS is sent.
        app.act("act_bindPhone_number_et=1391000");
        app.act("act_bindPhone_getCode_btn");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        app.act("act_bindPhone_number_et=13910000203");
        app.act("act_bindPhone_getCode_btn");
        app.act("act_bindPhone_verifyCode_et=" + server.lastSmsCode("13910000203"));
        app.act("act_bindPhone_next_btn");
        assertEquals("更换手机号成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, app.current().getClass());
        assertFalse(UserManager.isLogin());
        // The old number no longer has an account on the server, and the new number carries the
        // same uid.
        assertNull(server.user("13910000202"));
        assertEquals(uid, server.user("13910000203").getLongValue("uid"));

        // the new number logs in to the same account
        app.act("tab2");
        app.act("act_loginFirst_phone_et=13910000203");
        app.act("act_loginFirst_next_btn");
        // The login screen labels this as a login, not a registration, because the new number now
        // has an account.
        assertEquals("登录", text("act_loginMain_type_tv"));
        app.act("act_loginMain_code_et=" + server.lastSmsCode("13910000203"));
        app.act("act_loginMain_next_btn");
        // The local user id after login matches the uid kept through the change.
        assertEquals(uid, UserManager.getUserID());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
