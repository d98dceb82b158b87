/*
 * Robolectric tests for the support contacts reached from the home, partner and me tabs. Each
 * contact action is checked by its effect: the Udesk group requested, the clipboard text, or the
 * latest ACTION_DIAL intent the driver recorded. The second test reaches the car hotline twice:
 * from the dialog shown when a plate lookup is refused, and from an order's menu opened by deep
 * link.
 */
package com.ixrono.app.tab.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import cn.udesk.UdeskSDKManager;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.datacenter.MyUDeskManager;
import com.ixrono.app.datacenter.UserManager;
import org.junit.Test;

/** The Udesk chat, the WeChat id copy, the hotline and the claim lines. */
public class CustomerServiceTest extends JobTestBase {

    @Test
    public void chatWechatAndHotlines() throws Exception {
        // UdeskSDKManager is a singleton that outlives a single test, so its lastGroupId is
        // cleared through reflection; otherwise the group check below could pass on a value left
        // by an earlier run.
        java.lang.reflect.Field asked = UdeskSDKManager.class.getDeclaredField("lastGroupId");
        asked.setAccessible(true);
        asked.set(UdeskSDKManager.getInstance(), null);
        app.waitMs = 2500;
        launchToMain();
        app.act("fg_home_service_tv");
        // The home service entry must start the chat with the app's own group id.
        assertEquals(MyUDeskManager.GROUP_ID, UdeskSDKManager.getInstance().getLastGroupId());

        app.act("tab3");
        app.act("fg_partner_wx_service_tv");
        ClipboardManager clip = (ClipboardManager) app.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The WeChat entry puts the service id on the clipboard; its first clip item is read back.
        assertEquals("ixrono_service", clip.getPrimaryClip().getItemAt(0).getText().toString());

        app.act("tab4");
        app.act("fg_zone_contact_tv");
        assertEquals("400-800-1000", text("act_contactUs_tv_call"));
        app.act("act_contactUs_tv_call");
        assertDialled("tel:400-800-1000");
        app.act("back");

        // the claim lines: a row offers its numbers, a tap on one dials it
        app.act("fg_zone_claims_tv");
        RecyclerView list = (RecyclerView) app.find("act_help_feed_recyleview");
        // The claim screen lists 11 rows. The "[0]" suffix taps the first row, which opens a
        // dialog of that row's numbers.
        assertEquals(11, list.getAdapter().getItemCount());
        app.act("act_help_feed_recyleview[0]");
        // The number is read from the dialog rather than fixed, and tapping it must both dial it
        // and close the dialog.
        String first = text("dialog_phone_tv1");
        app.act("dialog_phone_tv1");
        assertDialled("tel:" + first);
        assertNull(app.dialog());
    }

    @Test
    public void carHotlineFromARefusedCarAndAnOrder() throws Exception {
        app.waitMs = 2500;
        launchToMain();
        login("13909000021");
        app.act("fg_home_et_number=A00000");
        app.waitMs = 8000; // the lookup's first poll answers "wait" (40000), the next refuses it (40002)
        app.act("fg_home_fast_btn");
        assertEquals("联系客服", text("button_ok"));
        app.act("button_ok");
        assertDialled("tel:400-800-1001");
        // an order's menu: the car service dialog shows the line and calls it
        app.act("link:wkbappandroid://ixrono/order?uid=" + UserManager.getUserID()
                + "&orderCode=" + server.underwrittenOrder("13909000021", "京A12345"));
        // The deep link opens the underwritten order for this user; the title bar's right icon
        // opens the menu that holds the contact entry.
        app.act("common_control_right_iv");
        app.act("popView_orderDetail_tv_contact");
        assertEquals("400-800-1001", text("dialog_serviceCar_phone_tv"));
        app.act("dialog_serviceCar_call_btn");
        assertDialled("tel:400-800-1001");
    }

    /**
     * Checks only the latest recorded external intent, so it must be called right after the tap
     * that dials.
     */
    private void assertDialled(String uri) {
        Intent dial = app.externals.get(app.externals.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(uri, dial.getDataString());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
