package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.ixrono.app.tab.order.OfferHistroyActivity;
import com.ixrono.app.utils.DateTimeUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;

/** Automatic quote: submit, polling, the wait dialog, mismatches corrected, the result and its remarks. */
public class AutoQuoteTest extends QuoteSteps {

    /**
     * One long test, because each step starts from the screen and server state the previous step
     * left behind.
     */
    @Test
    public void quoteShowsPremiumsCommissionRemarksAndShares() throws Exception {
        lookup("13911000401", "A12345");
        app.act("act_confirm_next");
        app.act("act_insureConfig_tv_bizProblem");
        assertEquals("赔偿本车损失", text("dialog_insurerExplain_desc_tv"));
        app.act("back");
        // 三者险 raised to 2,000,000
        app.act("act_insureConfig_recyler[1]/item_insureConfig_sublist");
        // Wheel row 3 is the level that shows as "200万", which the next line checks.
        app.act("dialog_city_wheel[3]");
        app.act("dialog_city_sure");
        assertEquals("200万", text("act_insureConfig_recyler[1]/item_insureConfig_sublist"));
        app.act("act_insureConfig_offer_btn");
        // the start dates the insurer set are confirmed; "去修改" drops that offer
        assertEquals("交强险起保日期：", text("g_alert_dialog_message").substring(0, 8));
        // The offer code is read before cancelling, so the test can then check that the server no
        // longer holds that offer.
        String first = server.offers("13911000401").get(0);
        app.act("button_cancel");
        assertNull(server.offer(first));
        app.act("act_insureConfig_offer_btn");
        app.act("button_ok");
        assertEquals(OfferSuccessActivity.class, app.current().getClass());
        assertEquals("保费合计：￥6581.31", text("act_offerSuccess_total_tv"));
        assertEquals("奖励金额：￥1092.26（交强4%，商业20%）", text("act_offerSuccess_amount_tv"));
        // remarks in CostDetailAct go to the server and come back as the discount line
        app.act("act_offerSuccess_addMark_tv");
        app.act("dialog_offerRemark_efcDiscount_et=10");
        app.act("dialog_offerRemark_bizDiscount_et=5");
        app.act("dialog_offerRemark_sure");
        assertEquals("优惠金额：￥95.00（交强险折扣：10.00%,商业险折扣：5.00%）", text("act_offerSuccess_privilege_tv"));
        // remark2 holds the business-insurance discount typed above as 5.
        assertEquals("5", server.offer(text("act_offerSuccess_tv_orderCode")).getString("remark2"));
        // shared as a picture of the quote
        app.act("common_control_right_iv2");
        // The last entry in externals is the most recent intent the app sent out.
        Intent share = app.externals.get(app.externals.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("image/*", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void slowQuoteOffersWaitOrLater() throws Exception {
        // Five polls instead of one make the quote run past the wait threshold. The finally block
        // puts back 1 so that a failure here cannot slow the other tests.
        server.quotePolls = 5;
        try {
            lookup("13911000402", "A12345");
            app.act("act_confirm_next");
            app.act("act_insureConfig_offer_btn");
            app.settle(); // the user waits past the 15 s mark
        } finally {
            server.quotePolls = 1;
        }
        assertEquals("正在为您报价，预计等待30-60秒。您可以继续等待或稍后查看报价结果。", text("g_alert_dialog_message"));
        app.act("button_cancel");
        assertEquals(OfferHistroyActivity.class, app.current().getClass());
        // Choosing to look later leaves the offer flagged wait on the server.
        assertTrue(server.offer(server.offers("13911000402").get(0)).getBooleanValue("wait"));
    }

    @Test
    public void mismatchesAreCorrectedAndResubmitted() throws Exception {
        launchToMain();
        login("13911000403");
        // last year's policy of the car ends in two minutes: the renewal prefills today as the start
        String code = server.underwrittenOrder("13911000403", "京A12345");
        server.markPaid(code);
        // The start is now minus 365 days plus 120000 ms (2 minutes), so last year's cover runs
        // out two minutes from now. The L keeps 365 × 86400000 = 31,536,000,000 in long range.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 365L * 86400000 + 120000));
        // Both risks get the same start, so both take the renewal date.
        server.order(code).put("bizInsureStart", start);
        server.order(code).put("efcInsureStart", start);
        app.act("tab1");
        app.act("fg_home_et_number=A12345");
        app.act("fg_home_fast_btn");
        // another model than the registered one, found by keyword
        app.act("act_confirm_brand_rl");
        app.act("act_carBrand_search_et=奥德赛");
        app.act("act_carBrand_search_btn");
        app.act("act_carBrand_recyclerView[0]");
        // The searched model has 7 seats while the registered one has 5, which causes the seat
        // dialog further down.
        assertEquals("7", text("act_confirm_seat"));
        app.act("act_confirm_next");
        app.act("act_insureConfig_offer_btn");
        assertEquals("起保日期不能早于明天", text("g_alert_dialog_message"));
        // The dialogs come in a fixed order: dates, then model, then seats. Each button_ok answers
        // only the dialog currently shown.
        app.act("button_ok"); // 自动延续: resubmitted with the insurer's dates
        assertEquals("车型与车辆登记信息不符", text("g_alert_dialog_message"));
        app.act("button_ok"); // 自动纠正: resubmitted with the registered model, still 7 seats
        assertEquals("核定载客人数与车型不符（车型为5座）", text("g_alert_dialog_message"));
        app.act("button_ok"); // 手动修改: back to the car's data
        assertEquals(ConfirmCarInfoActivity.class, app.current().getClass());
        app.act("act_confirm_brand_rl");
        app.act("act_carBrand_recyclerView[0]");
        app.act("act_confirm_next");
        app.act("act_insureConfig_offer_btn");
        assertEquals(OfferSuccessActivity.class, app.current().getClass());
        // After the date correction, the start shown is tomorrow, in line with the "不能早于明天" rule.
        assertEquals(DateTimeUtil.getNDayAfter(1), text("layout_offerInfo_basicDate_tv"));
    }
}
