/*
 * Exercises sign-up and login by SMS code through the login screens, against the fake server. The
 * session and push client id must reach the server and survive a fresh process. An invite code
 * entered from the partner tab must make the new user a level 2 partner linked to the inviter.
 * Each wrong input on the phone and code screens must show its own toast, and a migrated account
 * is sent to a separate screen. The private logout helper goes through the profile's confirm
 * dialog.
 */
package com.ixrono.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.igexin.sdk.PushManager;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.start.AppDriver;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Register and log in by SMS code from the login gates; the session outlives a restart. */
public class LoginTest extends JobTestBase {

    @Test
    public void registerBySmsCodeKeepsSessionAcrossRestart() throws Exception {
        launchToMain();
        login("13910000001");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(UserManager.isLogin());
        assertEquals("13910000001", UserManager.getUserMobile());
        // The push client id the app holds must be the one the server stored for this user, so
        // login has to send it.
        assertEquals(PushManager.getInstance().getClientid(app.app()), server.user("13910000001").getString("pushid"));

        // The driver is closed, a new process is started and a fresh driver is built, with the
        // print flag taken from the app.print system property.
        app.close();
        newProcess();
        app = new AppDriver(Boolean.getBoolean("app.print"));
        launchToMain();
        app.act("tab2");
        // Tab 2 stays on the main screen instead of opening login, so the session was restored
        // from storage.
        assertEquals(MainActivity.class, app.current().getClass());
        app.act("tab4");
        assertEquals("用户0001", text("fg_zone_name_tv"));
    }

    @Test
    public void inviteCodeFromThePartnerGateMakesAPartner() throws Exception {
        app.waitMs = 1000;
        launchToMain();
        login("13910000002");
        // The invite code is read before logging out, because the new user types this first user's
        // code.
        String invite = server.user("13910000002").getString("inviteCode");
        logout();
        app.act("tab3");
        app.act("fg_partner_activate_btn");
        assertEquals(LoginFirstActivity.class, app.current().getClass());
        app.act("act_loginFirst_phone_et=13910000003");
        app.act("act_loginFirst_next_btn");
        app.act("act_loginMain_code_et=" + server.lastSmsCode("13910000003"));
        app.act("act_loginMain_invite_et=" + invite);
        // The area selector stays hidden while an invite code is filled in.
        assertFalse(app.find("act_loginMain_area_layout").isShown());
        app.act("act_loginMain_next_btn");
        assertEquals(MainActivity.class, app.current().getClass());
        // Level 2 and the inviter's uid on the new user are what make it a partner.
        assertEquals(2, server.user("13910000003").getIntValue("level"));
        assertEquals(server.user("13910000002").getLongValue("uid"), server.user("13910000003").getLongValue("inviter"));
        // the partner tab reloads as a partner's, with the new partner's own invite code
        assertEquals(View.VISIBLE, app.find("fragment_partner_becameLinear").getVisibility());
        assertTrue(text("fg_partner_inviteCode_tv").contains(server.user("13910000003").getString("inviteCode")));
    }

    @Test
    public void gatesAndMistakesShowTheCodesMessages() throws Exception {
        app.waitMs = 1000;
        launchToMain();
        // Both home buttons must send a logged-out user to login; the close button returns to the
        // main screen for the next gate.
        for (String gate : new String[] {"fg_home_fast_btn", "fg_home_order_tv"}) {
            app.act(gate);
            assertEquals(gate, LoginFirstActivity.class, app.current().getClass());
            app.act("act_loginFirst_close_iv");
        }
        app.act("fg_home_fast_btn");
        app.act("act_loginFirst_protocol_tv");
        // The protocol link opens a web view on the registration agreement URL constant.
        assertEquals(VolleyHttpUrl.H5_REGIST_AGREEMENT, Shadows.shadowOf((WebView) app.find("act_webView")).getLastLoadedUrl());
        app.act("back");
        // Each pair is the phone typed and the toast expected: an empty field, then seven digits.
        String[][] phones = {{"", "请输入手机号"}, {"1391000", "请输入正确的手机号"}};
        for (String[] p : phones) {
            app.act("act_loginFirst_phone_et=" + p[0]);
            app.act("act_loginFirst_next_btn");
            assertEquals(p[1], ShadowToast.getTextOfLatestToast());
        }
        app.act("act_loginFirst_phone_et=13910000004");
        app.act("act_loginFirst_next_btn");
        // A number the server does not know is offered registration.
        assertEquals("注册", text("act_loginMain_type_tv"));
        String code = server.lastSmsCode("13910000004");
        // A code certain to be wrong: 000000 unless that is the real code, in which case 111111.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // each step: the fields typed (code, invite code; null leaves it), then the message
        String[][] tries = {{null, null, "请输入验证码"}, {"12", null, "请输入正确的验证码"}, {code, null, "请填写邀请码"},
            {null, "IX1", "请填写正确的邀请码"}, {null, "IX999999", "邀请码有误"}, {wrong, "", "验证码错误"}};
        // Fields keep what earlier steps typed, so each toast comes from the first check that
        // still fails. For example, step four keeps the real code from step three and changes only
        // the invite code to IX1, which gets the invite-code format message.
        for (String[] t : tries) {
            if (t[0] != null) {
                app.act("act_loginMain_code_et=" + t[0]);
            }
            if (t[1] != null) {
                app.act("act_loginMain_invite_et=" + t[1]);
            }
            // Only the wrong-code step opens the area picker and confirms it, after the invite
            // field was emptied, so the submit gets past the earlier field checks.
            if (t[2].equals("验证码错误")) {
                app.act("act_loginMain_area_layout");
                app.act("dialog_citySec_sure");
            }
            app.act("act_loginMain_next_btn");
            assertEquals(t[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the failed tries created the account on the server.
        assertEquals(null, server.user("13910000004"));
        // The real code again, with the area still picked, completes registration.
        app.act("act_loginMain_code_et=" + code);
        app.act("act_loginMain_next_btn");
        assertTrue(UserManager.isLogin());

        // an account moved elsewhere (40001) is told so on another screen
        logout();
        // The flag is set on the server after logout, so the next login attempt for this number is
        // refused as migrated.
        server.user("13910000004").put("migrated", true);
        app.act("tab2");
        app.act("act_loginFirst_phone_et=13910000004");
        app.act("act_loginFirst_next_btn");
        assertEquals(LoginOtherActivity.class, app.current().getClass());
        assertEquals("您的账户已迁移", ShadowToast.getTextOfLatestToast());
        assertTrue(text("tv_desc").contains("公众号"));
    }

    private void logout() throws Exception {
        app.act("tab4");
        app.act("fg_zone_header_layout");
        app.act("act_info_logout_tv");
        app.act("button_ok");
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
