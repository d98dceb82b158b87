/*
 * Sends a quote down the manual path. A model the server rejects on seat count offers a manual
 * quote, which creates an offer with state 51. Quoting the same car again then opens that offer's
 * detail instead of starting a new quote.
 */
package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;

import com.ixrono.app.tab.order.OfferDetailActivity;
import java.util.List;
import org.junit.Test;

/** A failed quote goes to a manual quote; quoting the car again opens the offer in manual quoting (40001). */
public class ManualQuoteTest extends QuoteSteps {

    @Test
    public void seatMismatchGoesManualThenExistingOfferOpens() throws Exception {
        lookup("13911000501", "A12345");
        app.act("act_confirm_brand_rl");
        app.act("act_carBrand_search_et=奥德赛");
        app.act("act_carBrand_search_btn");
        app.act("act_carBrand_recyclerView[0]");
        app.act("act_confirm_next");
        app.act("act_insureConfig_offer_btn");
        // The server first corrects the quote, then fails it on seat count.
        app.act("button_ok"); // 103: 自动纠正, then 101
        assertEquals("核定载客人数与车型不符（车型为5座）", text("g_alert_dialog_message"));
        app.act("button_cancel"); // 人工报价
        assertEquals(ArtificialQuotationActivity.class, app.current().getClass());
        assertEquals("车牌号码：京A12345", text("act_quotation_carNum_tv"));
        assertEquals("预计2小时内处理完成", text("act_quotation_mark_tv"));
        List<String> offers = server.offers("13911000501");
        // The newest offer for the phone is the one just created.
        String code = offers.get(offers.size() - 1);
        assertEquals(51, server.offer(code).getIntValue("state"));
        app.act("act_quotation_backHome");
        app.act("fg_home_fast_btn");
        app.act("act_confirm_next");
        app.act("act_insureConfig_offer_btn");
        assertEquals(OfferDetailActivity.class, app.current().getClass());
        // The detail screen is opened with the same offer code.
        assertEquals(code, app.current().getIntent().getStringExtra("code"));
    }
}
