/*
 * Each test logs in, makes a quote through CarFlow and opens the quote history. It then drives the
 * list and the quote detail, changing the offer on the server to reach each state. The first test
 * covers the listed row, remarks with their validation, sharing and 投保. The second follows a
 * refused quote through manual quoting, cancelling, lapsing, re-quoting and deletion, reading
 * every result back from the server record.
 */
package com.ixrono.app.tab.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.tab.home.EnteringInfoActivity;
import com.ixrono.app.tab.home.RequoteActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Quote history (its tabs, OfferAdapter) and quote detail: remarks, share, 投保, manual quote, cancel, delete, re-quote. */
public class OfferHistoryTest extends JobTestBase {

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Logs in, quotes, and opens the quote history from Home. */
    private String quoteAndOpenHistory(String phone) throws Exception {
        // The default wait is short; CarFlow.polled raises it to at least 6000 ms only around
        // actions the app polls for.
        app.waitMs = 2000;
        launchToMain();
        login(phone);
        String code = CarFlow.quote(app);
        app.act("act_offerSuccess_left_btn");
        app.act("fg_home_offer_histroy_tv");
        assertEquals(OfferHistroyActivity.class, app.current().getClass());
        return code;
    }

    @Test
    public void quoteIsListedAndItsDetailTakesRemarksShareAndInsure() throws Exception {
        String code = quoteAndOpenHistory("13913000201");
        // The list shows the plate with a space after the province prefix, unlike the typed
        // A12345.
        assertEquals("京A 12345", text("item_offerList_tv_carNum"));
        assertEquals("报价成功", text("item_offerList_statue"));
        assertEquals("￥5201.31", text("item_offerList_tv_moneyMiddle"));

        app.act("frag_orderAll_recyclerView[0]");
        assertEquals(OfferDetailActivity.class, app.current().getClass());
        assertEquals("保费合计：￥5201.31", text("act_offerDetail_total_tv"));
        // remarks: a 10% discount on each part; the server keeps net income, biz %, efc amount
        app.act("act_offerDetail_addMark_tv");
        // Confirming the remark dialog untouched leaves the detail screen open.
        app.act("dialog_offerRemark_sure");
        assertEquals(OfferDetailActivity.class, app.current().getClass());
        app.act("act_offerDetail_addMark_tv");
        app.act("dialog_offerRemark_efcDiscount_et=10");
        app.act("dialog_offerRemark_sure");
        // A compulsory discount alone is rejected; both discounts must be filled.
        assertEquals("请填写详细折扣信息", ShadowToast.getTextOfLatestToast());
        app.act("dialog_offerRemark_bizDiscount_et=10");
        app.act("dialog_offerRemark_efcDiscount_et=10");
        app.act("dialog_offerRemark_sure");
        assertEquals("332.13", server.offer(code).getString("remark1"));
        assertEquals("95.00", server.offer(code).getString("remark3"));
        assertTrue(text("act_offerDetail_privilege_tv").startsWith("优惠金额：￥484.13"));

        app.act("common_control_right_iv2");
        // The share goes through a chooser; its EXTRA_INTENT carries the subject and link checked
        // below.
        Intent send = app.externals.get(app.externals.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("京A12345的报价单", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("&offerCode=" + code));

        app.act("act_offerDetail_right_btn");
        assertEquals(EnteringInfoActivity.class, app.current().getClass());
    }

    @Test
    public void manualQuoteCancelDeleteAndRequoteFollowTheServerState() throws Exception {
        String code = quoteAndOpenHistory("13913000202");
        // the insurer turned the quote down but allows a manual one
        server.setOfferState(code, 11);
        app.act("frag_orderAll_recyclerView[0]");
        app.act("act_offerDetail_right_btn");
        // With the offer at 11, the right button asks for a manual quote, moving the offer to 51
        // and the detail to 人工报价中.
        assertEquals(51, server.offer(code).getIntValue("state"));
        assertEquals("报价状态：人工报价中", text("act_offerDetail_total_tv"));
        app.act("back");
        // OfferListRefresh reloaded the lists: the quote is now under 正在报价, and can be cancelled there
        assertEquals("正在报价", text("item_offerList_statue"));
        // The row's right button cancels the quote; confirming sets the offer to 55 and relabels
        // the row.
        app.act("item_offerList_right_btn");
        app.act("button_ok");
        assertEquals(55, server.offer(code).getIntValue("state"));
        assertEquals("已取消报价", text("item_offerList_statue"));

        // an expired quote: 重新报价 moves a past start date to tomorrow, 删除报价 removes it
        server.setOfferState(code, 40);
        // With state 40 and a past compulsory start, the refreshed row shows 已失效 and its right
        // button re-quotes.
        server.offer(code).put("efcInsureStart", "2020-01-01 00:00:00");
        app.act("pull:frag_orderAll_swipRefresh");
        assertEquals("已失效", text("item_offerList_statue"));
        app.act("item_offerList_right_btn");
        // The dialog is checked to exist before its message is read.
        assertTrue(app.dialog() != null && text("g_alert_dialog_message").startsWith("原交强险起保日期：2020-01-01 00:00:00已失效"));
        // Confirming starts a polled re-quote, so the wait is raised for it; RequoteActivity then
        // shows the same total.
        CarFlow.polled(app, "button_ok");
        assertEquals(RequoteActivity.class, app.current().getClass());
        assertEquals("￥5201.31", text("act_renewalConfirm_total_tv"));
        app.act("back");
        // Back on the list, the left button deletes the offer, and confirming removes it from the
        // server.
        app.act("item_offerList_left_btn");
        app.act("button_ok");
        assertNull(server.offer(code));
    }
}
