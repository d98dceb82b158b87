/*
 * Checks withdrawals for a logged-in agent and provides helpers shared with other tests. The first
 * test meets the real-name gate, binds a card through each validation toast and withdraws the
 * whole 150 car reward. It then follows that withdrawal to the history and the balances. The
 * second test walks the gate's in-review and rejected answers, then withdraws life income with tax
 * applied. verified and addCard are static and take a driver, so BankCardTest can run the same
 * steps.
 */
package com.ixrono.app.tab.zone.account;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.start.AppDriver;
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.tab.zone.RealNameActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing car or life income behind the real-name gate, and the bank cards it goes to. */
public class WithdrawTest extends JobTestBase {
    /**
     * A card number the add-card check accepts; with its first digit dropped, the check refuses
     * it.
     */
    static final String CARD = "6222020200112345679";

    @Test
    public void carIncomeIsWithdrawnToANewCardOnceVerified() throws Exception {
        String phone = "13914000021";
        app.waitMs = 2500;
        launchToMain();
        login(phone);
        server.markPaid(server.underwrittenOrder(phone, "京A12345"));
        app.act("tab4");
        app.act("fg_zone_account_tv");
        app.act("act_accountInfo_cash_btn");
        app.act("act_cashingAll_car_btn");
        // Unverified, the car button raises an alert whose OK opens the real-name screen.
        assertEquals("您还未完成实名认证", text("g_alert_dialog_message"));
        app.act("button_ok");
        assertEquals(RealNameActivity.class, app.current().getClass());
        app.act("back");
        app.act("back");
        // Three backs return to the main activity, where verified can switch tabs.
        app.act("back");
        verified(app, phone);
        app.act("fg_zone_account_tv");
        app.act("act_accountInfo_cash_btn");
        app.act("act_cashingAll_car_btn");
        // the bank channel is the default and needs a card
        assertEquals("提现方式选择银行卡需先进行银行卡绑定", text("g_alert_dialog_message"));
        app.act("button_ok");
        app.act("act_cashingCar_addBank_layout");
        // The holder name is filled from the name that verified put on the server.
        assertEquals("张三", text("act_addBank_name_tv"));
        app.act("act_addBank_add_btn");
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        app.act("act_addBank_card_et=" + CARD.substring(1));
        app.act("act_addBank_add_btn");
        assertEquals("请正确输入银行卡号", ShadowToast.getTextOfLatestToast());
        app.act("act_addBank_card_et=" + CARD);
        app.act("act_addBank_add_btn");
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        // Bank row 0 of the picker; the new card becomes the withdrawal target.
        addCard(app, CARD, 0);
        assertEquals("中国工商银行（5679）", text("act_cashingCar_bankName_tv"));
        // The amount defaults to the whole available car balance, 150.
        assertEquals("150.00", text("act_cashingCar_money_et"));
        app.act("act_cashingCar_btn");
        assertEquals(CashingResultAct.class, app.current().getClass());
        JSONObject cash = (JSONObject) server.user(phone).getJSONArray("carCash").get(0);
        // The server's new withdrawal record holds the amount and the card number.
        assertEquals(150, cash.getDoubleValue("withdraw_money"), 0);
        assertEquals(CARD, cash.getString("withdrawAccount"));
        app.act("act_cashingResult_tv_showDetail");
        assertEquals(CommonTabAct.class, app.current().getClass());
        assertEquals("提现中", text("item_pointList_tv_type"));
        assertEquals("150.00元", text("item_pointList_tv_num"));
        app.act("back");
        app.act("back");
        app.act("back");
        // After the withdrawal, the 150 moves from the available total to the car cash figure.
        assertEquals("0.00", text("act_accountInfo_totalMoney_tv"));
        assertEquals("150.00", text("act_accountInfo_carCash_tv"));
    }

    @Test
    public void gateAnswersAndLifeWithdrawalWithTax() throws Exception {
        String phone = "13914000022";
        app.waitMs = 2500;
        launchToMain();
        login(phone);
        server.lifeIncome(phone, 2, 1000, "重疾险", 10000);
        // submitted for review, as real-name verification ends
        server.user(phone).fluentPut("authority_status", 1).fluentPut("name", "张三").put("reviewReads", 99);
        // Switching to the partner tab and back makes the app read the user's status again.
        app.act("tab3");
        app.act("tab4");
        app.act("fg_zone_account_tv");
        app.act("act_accountInfo_cash_btn");
        app.act("act_cashingAll_life_btn");
        assertEquals("实名认证审核中，请耐心等待", text("g_alert_dialog_message"));
        assertEquals("知道了", text("button_ok"));
        app.act("button_ok");
        server.user(phone).fluentPut("authority_status", 2).put("reason", "身份证号码有误");
        // The changed status takes effect on the next press without any navigation, so the gate
        // reads it on each tap.
        app.act("act_cashingAll_life_btn");
        assertEquals("实名认证未通过：身份证号码有误", text("g_alert_dialog_message"));
        app.act("button_cancel");
        server.user(phone).put("authority_status", 3);
        // nothing to take from the car account; the life account needs a card first
        app.act("act_cashingAll_car_btn");
        // No car income was seeded, so the car button gives a balance toast rather than the card
        // alert.
        assertEquals("当前余额不足", ShadowToast.getTextOfLatestToast());
        app.act("act_cashingAll_life_btn");
        assertEquals("请优先绑定提现的银行卡", text("g_alert_dialog_message"));
        app.act("button_ok");
        addCard(app, CARD, 0);
        app.act("act_cashingAll_life_btn");
        // A fresh account shows three withdrawals left this month.
        assertEquals("本月还有3次提现机会", text("act_cashingLife_cashNum_tv"));
        app.act("act_cashingLife_btn");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        app.act("act_cashingLife_money_et=0");
        app.act("act_cashingLife_btn");
        assertEquals("提现金额不能为0", ShadowToast.getTextOfLatestToast());
        // tax (1000-800) x 20%
        app.act("act_cashingLife_money_et=1000");
        // The tax is 40 = (1000 - 800) x 20%, which leaves 960 = 1000 - 40 after tax.
        assertEquals("40.00元", text("act_cashingLife_commitTax_tv"));
        assertEquals("960.00元", text("act_cashingLife_taxAfter_tv"));
        app.act("act_cashingLife_btn");
        assertEquals(CashingResultAct.class, app.current().getClass());
        JSONObject cash = (JSONObject) server.user(phone).getJSONArray("lifeCash").get(0);
        // Joining the three doubles checks all amounts in one assertion, and Java prints each with
        // one decimal, such as 1000.0.
        assertEquals("1000.0/40.0/960.0", cash.getDoubleValue("pretax_amount") + "/" + cash.getDoubleValue("tax_amount") + "/"
                + cash.getDoubleValue("after_tax_amount"));
        app.act("act_cashingResult_tv_showDetail");
        // The history lists the after-tax amount.
        assertEquals("960.00元", text("item_pointList_tv_num"));
    }

    /** The user's real name is checked (as real-name verification would end) and the app reads it on the partner tab. */
    static void verified(AppDriver app, String phone) throws Exception {
        // Status 3 passes the gate, and the name then appears as the holder on the add-card
        // screen.
        server.user(phone).fluentPut("authority_status", 3).fluentPut("name", "张三").put("idcard", "110101199003077777");
        app.act("tab3");
        app.act("tab4");
    }

    /** On AddBankActivity: adds the card of bank n (of the picker). */
    static void addCard(AppDriver app, String number, int bank) throws Exception {
        app.act("act_addBank_card_et=" + number);
        app.act("act_addBank_selBank_layout");
        // bank is a zero-based row of the picker wheel.
        app.act("dialog_city_wheel[" + bank + "]");
        app.act("dialog_city_sure");
        app.act("act_addBank_add_btn");
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
