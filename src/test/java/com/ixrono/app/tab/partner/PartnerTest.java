/*
 * UI tests for the partner tab, run under Robolectric through the shared app driver. The driver
 * acts on view ids, on visible labels, or on "id=value" strings that fill a field. Each check
 * reads either the screen or the fake server's user record. The first test has one user invite a
 * friend, restarts the process, rejects bad codes, then activates with the friend's code and
 * checks the team, the income and the clipboard. The second test raises a level directly on the
 * server and checks that both the share intent and the QR code carry the same register link. The
 * helpers share the driver and leave it on a known tab.
 */
package com.ixrono.app.tab.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.login.LoginFirstActivity;
import com.ixrono.app.tab.zone.account.InviteIncomeListActivity;
import com.ixrono.app.ui.wight.ActiviteSuccessDialog;
import com.ixrono.app.ui.wight.FaceShareNewDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The partner tab: becoming a partner with an invite code, the team and invite income; inviting friends. */
public class PartnerTest extends JobTestBase {

    @Test
    public void inviteCodeMakesAPartnerWithTeamAndIncome() throws Exception {
        // p becomes the partner; a is the friend who registers with p's invite code and whose own
        // code later activates p.
        String p = "13915002001", a = "13915002002";
        launchToMain();
        app.act("tab3");
        app.act("fg_partner_activate_btn");
        // Activating while logged out goes to the login screen instead; back returns to the
        // partner tab before logging in.
        assertEquals(LoginFirstActivity.class, app.current().getClass());
        app.act("back");
        login(p);
        // a friend registers with P's code
        logout();
        // The friend must register while logged out, which is why logout runs first. The register
        // helper also checks that the new account is at level 2.
        register(a, server.user(p).getString("inviteCode"));
        logout();
        login(p);
        // a new start of the app: only the partner tab is shown
        app.close();
        newProcess();
        app = new com.ixrono.app.start.AppDriver(Boolean.getBoolean("app.print"));
        launchToMain();
        app.act("tab3");
        // Both codes must fail the same way: the same toast, no dialog, and the general
        // (not-yet-partner) layout still shown afterwards.
        for (String code : new String[]{"IX123", "IX999999"}) {
            app.act("fg_partner_activateCode_et=" + code);
            app.act("fg_partner_activate_btn");
            assertEquals("您的邀请码有误，请确认", ShadowToast.getTextOfLatestToast());
            assertNull(app.dialog());
        }
        assertTrue(app.find("fragment_partner_generalLinear").isShown());
        // The code typed is a's own invite code, not p's; a is the user p invited earlier.
        app.act("fg_partner_activateCode_et=" + server.user(a).getString("inviteCode"));
        app.act("fg_partner_activate_btn");
        assertTrue(app.dialog() instanceof ActiviteSuccessDialog);
        // Activation is checked on the server record, not only on screen: p's level is now 2.
        assertEquals(2, server.user(p).getIntValue("level"));
        app.act("root_view");
        // Once the success dialog is gone, the became-partner layout is shown in place of the
        // general one.
        assertTrue(app.find("fragment_partner_becameLinear").isShown());
        // One team member (a) and 10.00 of income, which is the single invite reward listed as
        // 10.00元 in the income list below.
        assertEquals("1", text("fg_partner_teamNum_tv"));
        assertEquals("10.00", text("fg_partner_income_tv"));
        // Tapping the shown invite code copies p's code to the system clipboard; its first clip
        // item is compared.
        app.act("fg_partner_inviteCode_tv");
        ClipboardManager clip = (ClipboardManager) app.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.user(p).getString("inviteCode"), clip.getPrimaryClip().getItemAt(0).getText().toString());

        app.act("fg_partner_teamNum_layout");
        assertEquals("我的团队", text("common_control_title_text"));
        assertEquals("联系方式：" + a, text("item_myRecommend_tv_phoneNum"));
        app.act("back");
        app.act("fg_partner_income_layout");
        assertEquals(InviteIncomeListActivity.class, app.current().getClass());
        assertEquals("邀请注册奖励", text("item_pointList_tv_type"));
        assertEquals("10.00元", text("item_pointList_tv_num"));
        app.act("back");
        // the account's contributors: members with a paid order, none yet
        app.act("tab4");
        assertEquals("合伙人", text("fg_zone_level_tv"));
        app.act("fg_zone_account_tv");
        app.act("act_accountInfo_see_tv");
        assertEquals("贡献成员", text("common_control_title_text"));
        assertEquals("目前还没有贡献成员哦", text("empty_view_tv"));
    }

    @Test
    public void invitesShareTheRegisterLink() throws Exception {
        launchToMain();
        login("13915002021");
        // made a partner elsewhere: the tab picks it up when shown
        server.user("13915002021").put("level", 2);
        app.act("tab3");
        // The expected link is the register share address followed by the logged-in user's id;
        // both the text share and the QR code must carry exactly this.
        String link = VolleyHttpUrl.HTTP_SHARE_REGISTER + UserManager.getUserID();
        app.act("fg_partner_inviteFriend");
        // The latest external intent wraps the real ACTION_SEND intent in EXTRA_INTENT, as a
        // chooser does, so the send intent is unwrapped before it is checked.
        Intent send = app.externals.get(app.externals.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("邀请你一起做车险代理", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("注册即可报价出单，奖励当日可查。\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));

        app.act("fg_partner_faceInvite");
        assertTrue(app.dialog() instanceof FaceShareNewDialog);
        // The dialog's QR bitmap is copied into an ARGB pixel array, binarised and decoded with
        // ZXing; the decoded text must equal the link.
        Bitmap qr = ((BitmapDrawable) ((ImageView) app.find("dialog_faceShare_img_url")).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px);
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        app.act("dialog_faceShare_iv_close");
        assertFalse(app.dialog() instanceof FaceShareNewDialog);
    }

    /**
     * Expects a logged-out state: tab2 must lead to the login screen. The invite code is entered
     * together with the SMS code before submitting.
     */
    private void register(String phone, String inviteCode) throws Exception {
        app.act("tab2");
        app.act("act_loginFirst_phone_et=" + phone);
        app.act("act_loginFirst_next_btn");
        app.act("act_loginMain_code_et=" + server.lastSmsCode(phone));
        app.act("act_loginMain_invite_et=" + inviteCode);
        app.act("act_loginMain_next_btn");
        assertEquals(2, UserManager.getLevel());
    }

    /**
     * Logs out through the profile screen and confirms; it ends on tab1 so the next step starts
     * from home.
     */
    private void logout() throws Exception {
        app.act("tab4");
        app.act("fg_zone_header_layout");
        app.act("act_info_logout_tv");
        app.act("button_ok");
        app.act("tab1");
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
