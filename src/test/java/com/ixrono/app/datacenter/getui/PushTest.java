package com.ixrono.app.datacenter.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.datacenter.MessageManager;
import com.ixrono.app.datacenter.bean.MessageBean;
import com.ixrono.app.tab.order.OrderDetailAct;
import com.ixrono.app.tab.zone.MessageListAct;
import com.ixrono.app.ui.wight.NotifyDialog;
import java.util.List;
import org.junit.Test;

/** A push from the Getui service is stored, shown by type, and read in the message centre. */
public class PushTest extends JobTestBase {

    @Test
    public void pushShowsAndIsReadInTheMessageCentre() throws Exception {
        app.waitMs = 2500;
        launchToMain();
        login("13909000011");
        String order = server.underwrittenOrder("13909000011", "京A12345");
        // jumpType 3 with an order code as jumpId makes the message open that order.
        app.act("push:{\"msgid\":\"m1\",\"type\":2,\"stype\":201,\"title\":\"订单已承保\",\"content\":\"京A12345 已出单\","
                + "\"jumpType\":3,\"jumpId\":\"" + order + "\",\"timestamp\":" + System.currentTimeMillis() + "}");
        // in the foreground: the dialog, closed after 5 s; the unread dot on Home
        assertTrue(app.dialog() instanceof NotifyDialog);
        assertTrue(text("layout_toast_tv").startsWith("【订单已承保】 京A12345 已出单"));
        assertEquals(View.VISIBLE, app.find("common_control_img_unRead").getVisibility());
        app.waitMs = 6000;
        app.settle();
        assertNull(app.dialog());
        // the message centre lists it and marks it read; a tap opens its order
        app.act("fg_home_top_title_message");
        assertEquals(MessageListAct.class, app.current().getClass());
        assertEquals("[订单已承保]", text("item_messageList_tv_title"));
        app.act("back");
        // Opening the message centre marked the message read, so the unread dot is gone after
        // returning.
        assertEquals(View.GONE, app.find("common_control_img_unRead").getVisibility());
        app.act("fg_home_top_title_message");
        app.act("act_messageList_recycler[0]");
        assertEquals(OrderDetailAct.class, app.current().getClass());
        assertEquals("京A12345", text("act_orderDetail_tv_carNum"));
    }

    @Test
    public void typeLoginAndBackgroundDecideHowAPushShows() throws Exception {
        app.waitMs = 2500;
        launchToMain();
        // logged out: an order message is kept quietly, a system one (or unreadable text) shows
        app.act("push:{\"type\":2,\"stype\":201,\"title\":\"订单\",\"content\":\"x\",\"jumpType\":3,\"jumpId\":\"C1\"}");
        assertNull(app.dialog());
        // Text that is not JSON is used as both the title and the content.
        app.act("push:春节期间客服时间调整");
        assertEquals("【春节期间客服时间调整】 春节期间客服时间调整", text("layout_toast_tv"));
        // Tapping the toast closes it before login.
        app.act("layout_toast_root");
        login("13909000012");
        // a renewal reminder (2/206) is not stored
        app.act("push:{\"type\":2,\"stype\":206,\"title\":\"续保\",\"content\":\"京A12345\"}");
        assertNull(app.dialog());
        assertEquals(0, MessageManager.getInstance(app.app()).getAllMessageList().size());
        // in the background: a notification that opens the message's screen
        ActivityManager am = (ActivityManager) app.app().getSystemService(Context.ACTIVITY_SERVICE);
        // Reporting the app's process as IMPORTANCE_CACHED makes it count as in the background.
        // The push then becomes a notification instead of a dialog.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.app().getPackageName(), 1, null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(java.util.Collections.singletonList(info));
        app.act("push:{\"type\":2,\"stype\":201,\"title\":\"订单已承保\",\"content\":\"y\",\"jumpType\":3,\"jumpId\":\"C20190602\"}");
        assertNull(app.dialog());
        List<MessageBean> stored = MessageManager.getInstance(app.app()).getAllMessageList();
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).state);
        NotificationManager nm = (NotificationManager) app.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the stype followed by the jumpId's last four digits. stype 201
        // and "C20190602" give 201 and 0602, which makes 2010602.
        Notification n = shadowOf(nm).getNotification(2010602);
        assertEquals("订单已承保", shadowOf(n).getContentTitle());
        Intent target = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(OrderDetailAct.class.getName(), target.getComponent().getClassName());
        assertEquals("C20190602", target.getStringExtra("code"));
        // a jumpId that does not end in four digits is notified under its stype
        app.act("push:{\"type\":2,\"stype\":201,\"title\":\"订单\",\"content\":\"z\",\"jumpType\":3,\"jumpId\":\"ORDER12AB\"}");
        assertEquals("订单", shadowOf(shadowOf(nm).getNotification(201)).getContentTitle());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
