/*
 * Drives quick bank-card payment for an order that the pay-flow base class brings to the pay-type
 * list. The first pass binds a new card through the bind and SMS-verify screens, checking each
 * validation toast, and ends on a failed payment result. The second pass picks the card that is
 * now bound. The order is marked paid on the server after submission, and the app's later check
 * turns the result into success.
 */
package com.ixrono.app.tab.zone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.tab.home.PayFlowTestBase;
import com.ixrono.app.tab.home.PayResultActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Quick bank-card payment: a new card with its SMS step (the bank refuses), then the bound card (paid). */
public class QuickBankPayTest extends PayFlowTestBase {

    @Test
    public void newCardThenBoundCardWithSmsCode() throws Exception {
        // toPayTypes creates the order for this phone, stops on the pay-type list and returns the
        // order code.
        String phone = "13912000401", code = toPayTypes(phone);
        app.act("act_payTyp_recyclerView[1]");
        app.act("act_payType_pay_tv");
        assertEquals(BindPayBankActivity.class, app.current().getClass());
        app.act("act_bindPayBank_next_btn");
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        app.act("act_bindPayBank_name_et=张伟");
        app.act("act_bindPayBank_idCard_et=110101198001010010");
        // This number is refused; the entry below differs only in its last digit and is accepted.
        app.act("act_bindPayBank_card_et=6222020200112233445");
        app.act("act_bindPayBank_next_btn");
        assertEquals("请正确输入银行卡号", ShadowToast.getTextOfLatestToast());
        app.act("act_bindPayBank_card_et=6222020200112233446");
        app.act("act_bindPayBank_selBank_layout");
        // Confirming the picker without scrolling keeps its first bank, the one checked on the
        // stored card below.
        app.act("id_bank_sure");
        app.act("act_bindPayBank_phone_et=" + phone);
        app.act("act_bindPayBank_next_btn");
        assertEquals(BindPayBankVerifyActivity.class, app.current().getClass());
        app.act("act_bindBankVerify_getCode_et");
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        // Asking for the code already stores the pending card on the server.
        JSONObject card = server.user(phone).getJSONArray("quickCards").getJSONObject(0);
        assertEquals("中国工商银行", card.getString("bankName"));
        // A five-digit code gets one toast; a six-digit wrong code further down gets a different,
        // mismatch toast.
        app.act("act_bindBankVerify_code_et=12345");
        app.act("act_bindBankVerify_next_btn");
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // Of two six-digit values, the one that differs from the code actually sent is entered, so
        // the mismatch path runs whatever code was issued.
        app.act("act_bindBankVerify_code_et=" + (server.lastSmsCode(phone).equals("000000") ? "111111" : "000000"));
        app.act("act_bindBankVerify_next_btn");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        app.act("act_bindBankVerify_code_et=" + server.lastSmsCode(phone));
        app.act("act_bindBankVerify_next_btn");
        // The payment was submitted but the server has not marked the order paid, so the result
        // screen reports failure.
        assertNotNull(server.order(code).getString("quickPaySubmitTime"));
        assertEquals(PayResultActivity.class, app.current().getClass());
        assertEquals("很抱歉，支付失败！", text("act_success_resultTv"));

        // The right button returns to the pay types; now that a card is bound, the same pay button
        // opens the card chooser.
        app.act("act_pay_success_rightBtn");
        app.act("act_payType_pay_tv");
        assertEquals(QuickBankSelectActivity.class, app.current().getClass());
        app.act("act_bankList_recycler[0]");
        app.act("act_bindBankVerify_getCode_et");
        app.act("act_bindBankVerify_code_et=" + server.lastSmsCode(phone));
        app.waitMs = 1000; // the bank's answer is checked again 5 s later
        app.act("act_bindBankVerify_next_btn");
        // Marking the order paid after the submit is what the app's later recheck reads, and the 8
        // s settle gives that recheck time to run.
        server.markPaid(code);
        app.waitMs = 8000;
        app.settle();
        assertEquals("恭喜您，支付成功！", text("act_success_resultTv"));
    }
}
