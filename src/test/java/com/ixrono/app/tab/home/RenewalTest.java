/*
 * Drives two renewal journeys end to end against the test server. In the first, a seeded record
 * found by plate goes through RenewalConfirmActivity, the supplement, sharing and the terms to the
 * pay-type screen. In the second, a policy paid within the test is aged so that the lookup first
 * refuses it as still insured, then refuses it as lapsed, then underwrites it and fails into
 * manual underwriting. Results are read back from the server's order records and from the last
 * external intent the driver recorded.
 */
package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Renewal of last year's policy from Home's renewal tab: the 90-day rules, RenewalConfirmActivity, underwriting, payment. */
public class RenewalTest extends PayFlowTestBase {

    @Test
    public void renewsLastYearsPolicyThroughToPayment() throws Exception {
        String phone = "13912000801";
        launchToMain();
        login(phone);
        steps("fg_home_tab_renewal_layout", "fg_home_et_number=N8U123"); // the insurers' record in the seed, 人保
        app.waitMs = 16000; // the query is polled every 5 s, then the underwriting every 6 s
        // With the longer wait set, one tap runs the lookup, opens RenewalConfirmActivity and
        // reaches the underwriting result; the dialog title asserted after the car brand is that
        // result.
        app.act("fg_home_fast_btn");
        assertEquals(RenewalConfirmActivity.class, app.current().getClass());
        assertEquals("丰田卡罗拉 1.2T 自动先锋版", text("act_renewalConfirm_car_brand_tv"));
        assertEquals("核保成功", text("g_alert_dialog_title"));
        // The 核保成功 dialog must be dismissed before the applicant's phone can be supplemented on
        // the enter-info screen; confirming it returns to RenewalConfirmActivity.
        steps("button_ok", "act_renewalConfirm_person_supplement_tv", "act_enterInfo_edt_phoneNum=13912000899", "act_enter_sure");
        assertEquals(RenewalConfirmActivity.class, app.current().getClass());
        steps("common_control_right_iv"); // share the order
        // The last external intent is a chooser whose EXTRA_INTENT holds the actual send; it is
        // read now, before later steps can record more externals, and checked only at the end
        // against the new order's code.
        Intent send = app.externals.get(app.externals.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        steps("act_renewalConfirm_next_tv");
        // Tapping next before ticking the terms only raises this toast; ticking checked_tv and
        // tapping again moves on.
        assertEquals("请阅读并同意条款信息", ShadowToast.getTextOfLatestToast());
        steps("checked_tv", "act_renewalConfirm_next_tv");
        assertEquals(PayTypeSelectActivity.class, app.current().getClass());
        // The label reads 订单编号： followed by the code, so dropping its five leading characters
        // leaves the bare order code used for the server lookups below.
        String code = text("act_payType_orderNo_tv").substring(5);
        assertEquals("LFMAP22C3J0123457", server.order(code).getString("vinCode"));
        assertTrue(server.order(code).getString("renewalCode").length() > 0);
        assertEquals(10, server.order(code).getIntValue("state"));
        assertEquals("13912000899", server.order(code).getString("applicantPhone"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/share/order?uid=" + server.user(phone).getString("uid") + "&orderCode=" + code));
    }

    @Test
    public void onlyPoliciesEndingWithin90DaysRenewAndRefusalGoesManual() throws Exception {
        String old = toPayTypes("13912000802");
        server.markPaid(old);
        // Leaves the pay screen of the now paid order and looks up the same plate again on the
        // renewal tab.
        steps("back", "button_cancel", "fg_home_tab_renewal_layout", "fg_home_et_number=A12345", "fg_home_fast_btn");
        assertEquals("车辆已承保", text("g_alert_dialog_title"));
        // The paid policy ends next calendar year, so the message must name next year, followed by
        // any date.
        assertTrue(text("g_alert_dialog_message").matches("车辆保险止期为" + (java.time.LocalDate.now().getYear() + 1) + "-.*，请您及时关注！"));
        // Aged by 500, the order makes the next lookup end in the lapsed-over-three-months refusal
        // instead of the still-insured one.
        age(old, 500);
        steps("button_ok", "fg_home_fast_btn");
        assertEquals("车辆已脱保超过3个月，系统无法为您续保，请去报价！", text("g_alert_dialog_message"));
        // Aged by 335 instead, the policy gets past both refusals and goes on to underwriting,
        // where the changed ID card makes it fail.
        age(old, 335);
        server.order(old).getJSONObject("applicant").put("idcard", "110101198001010011"); // a wrong check digit
        steps("button_cancel");
        // Underwriting is polled, so the wait is raised before the tap that starts it.
        app.waitMs = 16000;
        app.act("fg_home_fast_btn");
        assertEquals("核保失败：投保人证件号码有误", text("g_alert_dialog_message"));
        app.act("button_ok"); // 人工投保
        assertEquals(ArtificialUnderwritingActivity.class, app.current().getClass());
        // The order opened on the manual screen is found through its orderCode extra and holds
        // state 51.
        assertEquals(51, server.order(app.current().getIntent().getStringExtra("orderCode")).getIntValue("state"));
    }
}
