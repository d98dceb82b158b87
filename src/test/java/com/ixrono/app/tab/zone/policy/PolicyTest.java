/*
 * Follows car and life policies for a logged-in agent through the order list, the Me tab and the
 * detail screens. The car test places an order through CarFlow and moves it on the server from
 * paid to issued, urging the insurer on the way. It opens both policies, walks the detail's
 * sub-screens, copy and share. It then removes the electronic policy so the detail button sends a
 * browser intent instead. The life test seeds two orders sold outside the app, checks the list
 * filters, and checks that the order and the policy both open the same web detail URL.
 */
package com.ixrono.app.tab.zone.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.tab.order.CarFlow;
import org.junit.Test;

/** Car policies (from an order, and Me → 我的保单) and life orders and policies with their web detail. */
public class PolicyTest extends JobTestBase {

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void paidOrdersPoliciesOpenFromTheOrderAndFromMe() throws Exception {
        app.waitMs = 2000;
        launchToMain();
        login("13913000501");
        // CarFlow.order drives the quote and order flow and returns the order code the server
        // knows.
        String code = CarFlow.order(app, "13913000501");
        app.act("tab2");
        // paid, not yet issued: the user urges the insurer
        server.markPaid(code);
        // Paid and set to state 21, the order row offers urging; tapping it flags the order on the
        // server and relabels the row.
        server.setOrderState(code, 21);
        // A pull on the swipe layout reloads the list so the new server state shows.
        app.act("pull:frag_orderAll_swipRefresh");
        app.act("item_order_tv_deal");
        assertTrue(server.order(code).getBooleanValue("urge"));
        assertEquals("已催单", text("item_order_tv_deal"));
        // issued: 查看保单 asks which of the two
        server.setOrderState(code, 33);
        app.act("pull:frag_orderAll_swipRefresh");
        app.act("item_order_tv_deal");
        // The top choice opens the policy whose number starts with E, while the list under Me
        // shows the one starting with B.
        app.act("dialog_showPolicy_top_tv");
        assertEquals(PolicyCarDetailAct.class, app.current().getClass());
        assertEquals("保险单号：E" + code, text("act_policyCar_code_tv"));
        app.act("back");

        app.act("tab4");
        app.act("fg_zone_policy_tv");
        assertEquals(CommonTabAct.class, app.current().getClass());
        // Tabs are tapped by their title text.
        app.act("生效");
        // The issued policy is not yet in force, so the in-force tab is empty.
        assertTrue(app.find("frag_orderAll_layout_empty").isShown());
        app.act("待生效");
        assertEquals("保险单号：B" + code, text("item_policy_tv3"));
        app.act("frag_orderAll_recyclerView[0]");
        assertEquals("保单状态：待生效", text("act_policyCar_state_tv"));
        assertEquals("￥3891.31", text("act_policyCar_premium_tv"));
        app.act("act_policyCar_copy_iv");
        ClipboardManager clip = (ClipboardManager) app.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy icon puts the B-prefixed policy number on the system clipboard.
        assertEquals("B" + code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        app.act("act_policyCar_carInfo_rl");
        assertEquals("大众朗逸 1.5L 自动舒适版", text("act_carInfo_brand_tv"));
        assertEquals("家庭自用", text("act_carInfo_carUse_tv"));
        app.act("back");
        app.act("act_policyCar_premium_rl");
        assertEquals(PremiumInfoAct.class, app.current().getClass());
        app.act("back");
        app.act("act_policyCar_customerInfo_rl");
        // The applicant's ID number is shown with its last four characters masked.
        assertEquals("11010519491231****", text("act_insurerCustomer_applicantCode_tv"));
        app.act("back");
        app.act("act_policyCar_share_tv");
        // Sharing goes through a chooser, so the actual send intent is read from its EXTRA_INTENT.
        Intent send = app.externals.get(app.externals.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/h5/share/policy?policyNo=B" + code));

        // no electronic policy yet: the fixed page goes to the browser, the app loads nothing itself
        server.order(code).put("havePolicyUrl", false);
        app.act("back");
        // Going back and refreshing makes the detail load the changed flag.
        app.act("pull:frag_orderAll_swipRefresh");
        app.act("frag_orderAll_recyclerView[0]");
        assertEquals("查看", text("act_policyCar_share_tv"));
        app.act("act_policyCar_share_tv");
        Intent view = app.externals.get(app.externals.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://203.0.113.10:9080/", view.getDataString());
        // The detail stays on screen, which shows the link went to an outside app instead of the
        // in-app web screen.
        assertEquals(PolicyCarDetailAct.class, app.current().getClass());
    }

    @Test
    public void lifeOrdersAndPoliciesListAndOpenTheirWebDetail() throws Exception {
        app.waitMs = 2000;
        launchToMain();
        login("13913000502");
        // sold on the insurer's pages, outside the app
        server.lifeOrder("13913000502", "重疾险", 120000, 0);
        String policyNo = server.lifeOrder("13913000502", "百万医疗险", 26800, 2);
        app.act("tab4");
        app.act("fg_zone_order_tv");
        app.act("common_tab_lifeInsurer");
        assertEquals("百万医疗险", text("item_orderLife_name"));
        app.act("待支付");
        assertEquals("重疾险", text("item_orderLife_name"));
        // The amount is seeded in fen, so 120000 shows as 1200.00.
        assertEquals("订单金额：￥1200.00", text("item_orderLife_money"));
        app.act("已完成");
        app.act("item_orderLife_policy_tv");
        // The expected detail URL carries the policy number and the current user id.
        String detail = "http://api.ixrono.example/h5/life/policyDetail?policyNo=" + policyNo + "&uid=" + UserManager.getUserID();
        assertEquals(WebViewActivity.class, app.current().getClass());
        assertEquals(detail, shadowOf((WebView) app.find("act_webView")).getLastLoadedUrl());
        app.act("back");
        app.act("back");

        app.act("fg_zone_policy_tv");
        app.act("common_tab_lifeInsurer");
        assertEquals("保险单号：" + policyNo, text("item_policy_tv1"));
        app.act("已失效");
        // No seeded policy has lapsed, so the lapsed tab is empty.
        assertTrue(app.find("frag_orderAll_layout_empty").isShown());
        app.act("全部");
        app.act("frag_orderAll_recyclerView[0]");
        // The policy list opens the same web detail as the order's policy button.
        assertEquals(detail, shadowOf((WebView) app.find("act_webView")).getLastLoadedUrl());
    }
}
