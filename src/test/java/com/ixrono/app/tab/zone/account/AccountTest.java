/*
 * Seeds a logged-in agent's income on the fake server and checks how the account screens report
 * it. The first test combines one paid car order with two life-income records. It traces the
 * totals through the overview, the pie chart, the life section, the balance tab and the backend
 * web pages those screens link to. The second test changes a paid order's state so its reward
 * shows as frozen. It then freezes the whole account and checks that withdrawal is disabled and
 * that the link routes to customer service.
 */
package com.ixrono.app.tab.zone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import android.widget.TextView;
import cn.udesk.UdeskSDKManager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.datacenter.MyUDeskManager;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.base.CommonTabAct;
import org.junit.Test;

/** The account overview (我的收入, the car/life accounts) and frozen funds. */
public class AccountTest extends JobTestBase {

    @Test
    public void overviewShowsWhatPaidOrdersAndLifeSalesEarned() throws Exception {
        String phone = "13914000001";
        // Set before launch so the longer wait applies to every server-backed action in the test.
        app.waitMs = 2500;
        launchToMain();
        login(phone);
        // a paid order (150 yuan commission; made as the quote flow makes it, which takes too long here);
        // life income, sold outside the app: 300 credited, 100 in review
        server.markPaid(server.underwrittenOrder(phone, "京A12345"));
        // Per the comment above, status 2 is credited income and status 1 is still in review; only
        // credited life income counts in the totals checked below.
        server.lifeIncome(phone, 2, 300, "重疾险", 3000);
        server.lifeIncome(phone, 1, 100, "意外险", 800);
        app.act("tab4");
        app.act("fg_zone_account_tv");
        // 450.00 is the 150 car commission plus the 300 credited life income; the 100 still in
        // review is left out.
        assertEquals("450.00", text("act_accountInfo_totalMoney_tv"));
        assertEquals("150.00", text("act_accountInfo_carIncome_tv"));
        // Nothing has been withdrawn yet, so the car cash figure stays at zero.
        assertEquals("0.00", text("act_accountInfo_carCash_tv"));
        PieDataSet pie = ((PieChart) app.find("act_accountInfo_pieChart")).getData().getDataSet();
        assertEquals("车险 150.0元", pie.getEntryForIndex(0).getLabel());
        // Pie values are percentage shares: 150 of 450 gives 33.33, which is compared within 0.01.
        assertEquals(100 / 3f, pie.getEntryForIndex(0).getValue(), 0.01);
        assertEquals("寿险 300.0元", pie.getEntryForIndex(1).getLabel());
        app.act("act_accountInfo_lifeTitle_layout");
        assertEquals("100.00", text("act_accountInfo_lifePending_tv"));
        assertEquals("300.00", text("act_accountInfo_lifeIncome_tv"));
        // the car and life accounts from 账户余额
        app.act("back");
        app.act("fg_zone_balance_tv");
        // The balance entry opens the shared tab activity on its car page first.
        assertEquals(CommonTabAct.class, app.current().getClass());
        assertEquals("150.00", text("fg_account_tv_currentSum"));
        assertEquals("累计收入(元)", text("fg_account_totalLeft_hint"));
        app.act("common_tab_lifeInsurer");
        assertEquals("300.00", text("fg_account_tv_currentSum"));
        assertEquals("待审收入(元)", text("fg_account_totalLeft_hint"));
        assertEquals("100.00", text("fg_account_totalLeft_tv"));
        // the life income list and the withdrawal rules are the backend's pages
        String uid = server.user(phone).getString("uid");
        app.act("fg_account_totalLeft_layout");
        // The in-review row opens the income list web page, with the life income type and the user
        // id as query parameters.
        assertEquals(VolleyHttpUrl.incomeList + "?type=" + VolleyHttpUrl.INSURER_TYPE_SHOU_RU + "&uid=" + uid, loaded());
        app.act("back");
        app.act("fg_account_tv_cashRule");
        assertEquals(VolleyHttpUrl.cashRule + "?uid=" + uid, loaded());
    }

    private String loaded() {
        return shadowOf((WebView) app.find("act_webView")).getLastLoadedUrl();
    }

    @Test
    public void refundedOrdersFreezeTheirRewardAndAFrozenAccountCannotWithdraw() throws Exception {
        String phone = "13914000002";
        app.waitMs = 2500;
        launchToMain();
        login(phone);
        String code = server.underwrittenOrder(phone, "京A12345");
        server.markPaid(code);
        // After this state change on the paid order, the total reads zero and the 150 reward
        // appears on the abnormal capital list as frozen.
        server.setOrderState(code, 31);
        app.act("tab4");
        app.act("fg_zone_account_tv");
        assertEquals("0.00", text("act_accountInfo_totalMoney_tv"));
        app.act("act_accountInfo_cash_btn");
        assertEquals("资金异常，部分资金已冻结", text("act_cashingAll_abnormalCapitalDesc_tv"));
        app.act("act_cashingAll_abnormalCapital_tv");
        assertEquals(AbnormalCapitalActivity.class, app.current().getClass());
        // The detail row joins the policy number (B plus the order code), the plate, the applicant
        // and the frozen amount with newlines.
        assertEquals("保单号码：B" + code + "\n车牌号码：京A12345\n投保人：张伟\n冻结金额：150元", text("item_abnormal_detail_tv"));
        app.act("back");
        app.act("back");
        // the backend freezes the whole account: withdrawal is off, the link calls customer service
        server.user(phone).put("frozen", true);
        // Leaving and reopening the account makes the screens fetch the user record again, now
        // with the frozen flag set.
        app.act("back");
        app.act("fg_zone_account_tv");
        app.act("act_accountInfo_cash_btn");
        assertEquals("资金异常，提现功能已冻结", text("act_cashingAll_abnormalCapitalDesc_tv"));
        assertFalse(app.find("act_cashingAll_car_btn").isEnabled());
        // lastGroupId is cleared by reflection so the assertion below can only pass if this tap
        // sets it.
        java.lang.reflect.Field asked = UdeskSDKManager.class.getDeclaredField("lastGroupId");
        asked.setAccessible(true);
        asked.set(UdeskSDKManager.getInstance(), null);
        app.act("act_cashingAll_abnormalCapital_tv");
        assertEquals(MyUDeskManager.GROUP_ID, UdeskSDKManager.getInstance().getLastGroupId());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
