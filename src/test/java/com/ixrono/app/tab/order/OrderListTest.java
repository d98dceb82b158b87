/*
 * Follows one order through the Orders tab list: its row, the state tabs, paying, paging and an
 * insurer refusal turned into manual underwriting and then cancelled. It ends with a payment
 * window that has run out, leading to a re-quote and deletion. Each state is set on the server and
 * brought in by pulling the list to refresh.
 */
package com.ixrono.app.tab.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.tab.home.PayTypeSelectActivity;
import com.ixrono.app.tab.home.RequoteActivity;
import com.ixrono.app.tab.home.ArtificialUnderwritingActivity;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Orders tab (OrderCarFragment, its state tabs, OrderCarAdapter) and each order's action. */
public class OrderListTest extends JobTestBase {

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private String orderOnOrdersTab(String phone) throws Exception {
        app.waitMs = 2000;
        launchToMain();
        login(phone);
        String code = CarFlow.order(app, phone);
        app.act("tab2");
        return code;
    }

    /**
     * Runs on a 360 by 280 dp screen at xhdpi.
     */
    @Test
    @Config(qualifiers = "w360dp-h280dp-xhdpi")
    public void unpaidOrderPaysThenManualUnderwritingIsCancelledAndTheLapsedOrderDeleted() throws Exception {
        String code = orderOnOrdersTab("13913000301");
        assertEquals("京A 12345", text("item_order_tv_carNum"));
        assertEquals("待支付", text("item_order_tv_statue"));
        app.act("已完成");
        // The 已完成 tab has no rows for an unpaid order and shows the empty layout.
        assertTrue(app.find("frag_orderAll_layout_empty").isShown());
        app.act("待支付");
        // On 待支付 the row's action opens the pay-type screen; leaving it raises a dialog that is
        // cancelled.
        app.act("item_order_tv_deal");
        assertEquals(PayTypeSelectActivity.class, app.current().getClass());
        app.act("back");
        app.act("button_cancel");

        app.act("全部");
        // the list is scrolled to its end: page 2 is asked for, and there is none
        app.act("scroll:frag_orderAll_recyclerView");
        // Only one page exists, so the load started at the end of the list reports there is no
        // more.
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // the insurer turns it down; the user pulls the list down to see it
        server.setOrderState(code, 72);
        app.act("pull:frag_orderAll_swipRefresh");
        assertEquals("保险公司核保失败", text("item_order_tv_statue"));
        // State 72 labels the row 保险公司核保失败, and its action requests manual underwriting, setting
        // the order to 51.
        app.act("item_order_tv_deal");
        assertEquals(51, server.order(code).getIntValue("state"));
        assertEquals(ArtificialUnderwritingActivity.class, app.current().getClass());
        app.act("back");
        // During manual underwriting the action becomes a cancel; confirming sets the order to 55.
        assertEquals("取消核保", text("item_order_tv_deal"));
        app.act("item_order_tv_deal");
        app.act("button_ok");
        assertEquals(55, server.order(code).getIntValue("state"));
        assertEquals("已取消核保", text("item_order_tv_statue"));

        // unpaid 25 hours after underwriting: past the 24 hours to pay
        server.setOrderState(code, 10);
        // Underwritten 25 hours ago (90,000,000 ms) with a 24-hour window, the order lapsed one
        // hour ago, so the refresh shows 已失效.
        long before = System.currentTimeMillis() - 25 * 3600000L;
        server.order(code).put("insureTime", String.valueOf(before));
        server.order(code).put("invalidTime", before + 24 * 3600000L);
        app.act("pull:frag_orderAll_swipRefresh");
        assertEquals("已失效", text("item_order_tv_statue"));
        // The lapsed order's action re-quotes, which the app polls for.
        CarFlow.polled(app, "item_order_tv_deal");
        assertEquals(RequoteActivity.class, app.current().getClass());
        app.act("back");
        // Delete and confirm removes the order from the server and shows 已删除.
        app.act("item_order_tv_delete");
        app.act("button_ok");
        assertNull(server.order(code));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }
}
