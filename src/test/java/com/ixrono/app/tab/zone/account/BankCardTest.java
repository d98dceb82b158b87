/*
 * Checks bank-card management for a logged-in agent with one paid order. The account manager is
 * refused until real-name verification passes. Then two cards are bound, with a repeated number
 * rejected. The second card is picked for a withdrawal that is switched to WeChat and fails
 * sign-in, and finally the first card is unbound. Card entry and verification reuse WithdrawTest's
 * card number and helpers.
 */
package com.ixrono.app.tab.zone.account;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.ixrono.app.JobTestBase;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Bank cards, managed from the account (账户余额 → 账户管理) and chosen when withdrawing. */
public class BankCardTest extends JobTestBase {
    static final String CARD = WithdrawTest.CARD;

    @Test
    public void cardsAreAddedChosenAndRemovedAndWeChatNeedsSignIn() throws Exception {
        String phone = "13914000023";
        app.waitMs = 2500;
        launchToMain();
        login(phone);
        server.markPaid(server.underwrittenOrder(phone, "京A12345"));
        app.act("tab4");
        app.act("fg_zone_balance_tv");
        app.act("fg_account_tv_accountManager");
        // Before verification the manager entry shows this alert instead of the card list, and
        // cancel dismisses it.
        assertEquals("您还未通过实名认证，请认证通过后再操作", text("g_alert_dialog_message"));
        app.act("button_cancel");
        app.act("back");
        WithdrawTest.verified(app, phone);
        app.act("fg_zone_balance_tv");
        app.act("fg_account_tv_accountManager");
        assertEquals(BankListActivity.class, app.current().getClass());
        app.act("act_bankList_addBank_layout");
        WithdrawTest.addCard(app, CARD, 0);
        app.act("act_bankList_addBank_layout");
        // The repeated number is refused by toast and the add screen stays open, so the next
        // addCard fills that same screen without reopening it.
        WithdrawTest.addCard(app, CARD, 0);
        assertEquals("该银行卡已绑定", ShadowToast.getTextOfLatestToast());
        // Picker row 12 sets the bank of the second card, which the withdrawal screen later shows
        // with its last four digits, 0007.
        WithdrawTest.addCard(app, "6225880137000007", 12);
        app.act("back");
        // withdraw to the second card, then by WeChat, which needs a WeChat sign-in
        app.act("fg_account_tv_cash");
        app.act("act_cashingCar_bankSelect_rl");
        // Row 1 is the second bound card.
        app.act("act_bankList_recycler[1]");
        assertEquals("招商银行（0007）", text("act_cashingCar_bankName_tv"));
        app.act("act_cashingCar_type_rl");
        // Wheel row 0 is the WeChat option, as the next assertion confirms.
        app.act("dialog_city_wheel[0]");
        app.act("dialog_city_sure");
        assertEquals("微信", text("act_cashingCar_type_tv"));
        app.act("act_cashingCar_money_et=20");
        app.act("act_cashingCar_btn");
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // The failed sign-in leaves no car withdrawal record on the server.
        assertEquals(0, server.user(phone).getJSONArray("carCash").size());
        app.act("back");
        // remove the first card
        app.act("fg_account_tv_accountManager");
        // After the title bar's right button, the first delete icon found is tapped; the card left
        // on the server afterwards is the second one.
        app.act("common_control_right_tv");
        app.act("item_bankList_del_iv");
        app.act("button_ok");
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        JSONArray cards = server.user(phone).getJSONArray("banks");
        assertEquals(1, cards.size());
        assertEquals("招商银行", cards.getJSONObject(0).getString("bankName"));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
