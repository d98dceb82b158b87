/*
 * Takes a quote to its success screen, then edits the stored offer on the server so its validity
 * and both start dates lie in the past, and re-quotes it from the quote history. The test checks
 * that each lapsed start date is offered in turn for moving to tomorrow. It checks that the offer
 * is updated on the server, and that entering the applicant on RequoteActivity leads to payment of
 * the offer's order.
 */
package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.datacenter.bean.CalAllBean;
import org.junit.Test;

/** Re-quote a lapsed offer from the quote history (start dates moved to tomorrow), underwrite and pay. */
public class RequoteTest extends PayFlowTestBase {

    @Test
    public void lapsedOfferMovesToTomorrowRequotesAndPays() throws Exception {
        String phone = "13912000701";
        quote(phone, 0, "京A12345");
        // The offer code comes from the CalAllBean the success screen was started with.
        String offerCode = String.valueOf(((CalAllBean) app.current().getIntent().getSerializableExtra("calAllBean")).offer.code);
        JSONObject offer = server.offer(offerCode); // days later: the quote and its start dates have lapsed
        // A validity one second in the past makes the offer count as lapsed on the next load;
        // later reads of this same object show the app's changes, so edits here need no separate
        // save.
        offer.put("invalidTime", System.currentTimeMillis() - 1000);
        offer.put("efcInsureStart", "2026-01-01 00:00:00");
        offer.put("bizInsureStart", "2026-01-01 00:00:00");
        steps("act_offerSuccess_left_btn", "fg_home_offer_histroy_tv", "重新报价");
        // The compulsory start date is asked about first; the commercial one only after this
        // dialog is confirmed.
        assertTrue(text("g_alert_dialog_message").startsWith("原交强险起保日期：2026-01-01 00:00:00已失效！是否修正为明天（"));
        steps("button_ok");
        assertTrue(text("g_alert_dialog_message").startsWith("原商业险起保日期：2026-01-01 00:00:00已失效！是否修正为明天（"));
        app.act("button_ok");
        assertEquals(RequoteActivity.class, app.current().getClass());
        assertEquals("去投保", text("act_renewalConfirm_next_tv"));
        // Read from the same object, the offer now has state 2 and a start date of tomorrow,
        // written back by the re-quote.
        assertEquals(2, offer.getIntValue("state"));
        assertTrue(offer.getString("efcInsureStart").startsWith(java.time.LocalDate.now().plusDays(1).toString()));
        // button1 is the positive button of the date picker opened from the start-time field.
        steps("act_renewalConfirm_next_tv", "layout_infoPerson_edt_name=张伟", "layout_infoPerson_edt_IDCardNum=110101198001010010",
                "act_enterInfo_edt_phoneNum=" + phone, "layout_infoPerson_edt_address=北京市西城区金融街1号", "layout_infoPerson_edt_office=北京市公安局西城分局",
                "layout_infoPerson_tv_startTime", "button1", "act_enterInfo_edt_carOwnerIDNum=110101198001010010", "act_enter_sure");
        // Once the applicant is entered, the same button turns from 去投保 to 确认并支付.
        assertEquals("确认并支付", text("act_renewalConfirm_next_tv"));
        steps("checked_tv", "act_renewalConfirm_next_tv");
        assertEquals(PayTypeSelectActivity.class, app.current().getClass());
        assertEquals("订单编号：" + offer.getString("orderCode"), text("act_payType_orderNo_tv"));
    }
}
