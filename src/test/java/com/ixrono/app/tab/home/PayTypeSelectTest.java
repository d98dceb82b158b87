/*
 * Checks PayTypeSelectActivity and the screens after it, once toPayTypes has reached it. The first
 * test reads six methods from the server, a pay button disabled until a method is chosen, and a
 * countdown under 24 hours that the leave dialog also shows. It then tries a first method that
 * fails with an install prompt, leaving the order at state 10, and the offline method, which ends
 * on PayResultActivity at state 60. The second test opens the H5 pay page and drives its
 * WebViewClient with the finish and cancel URLs from the intent's PayAnxinBean. It marks the order
 * paid only before the finish URL.
 */
package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import com.ixrono.app.R;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.datacenter.bean.PayAnxinBean;
import com.ixrono.app.tab.order.PayWebViewActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The method list, countdown, WeChat, offline, the H5 pay page and the result screen; every payment stays unpaid. */
public class PayTypeSelectTest extends PayFlowTestBase {

    @Test
    public void methodsFromServerWechatAndOffline() throws Exception {
        String code = toPayTypes("13912000201");
        assertEquals(6, ((RecyclerView) app.find("act_payTyp_recyclerView")).getAdapter().getItemCount());
        assertFalse(app.find("act_payType_pay_tv").isEnabled());
        // The countdown starts just under a day, so the hours read 23.
        assertTrue(text("act_payType_time_tv").matches("23:\\d\\d:\\d\\d"));
        app.act("back");
        assertTrue(text("g_alert_dialog_message").matches("您的订单在23小时\\d\\d分\\d\\d秒后将被取消，请尽快完成支付"));
        app.act("button_ok");
        app.act("act_payTyp_recyclerView[0]");
        app.act("act_payType_pay_tv");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(10, server.order(code).getIntValue("state"));
        app.act("act_payTyp_recyclerView[3]");
        app.act("act_payType_pay_tv");
        assertEquals("请确认是否当面与工作人员完成保费缴纳及奖励结算?", text("g_alert_dialog_message"));
        app.act("button_ok");
        assertEquals(PayResultActivity.class, app.current().getClass());
        assertEquals("请等待工作人员确认线下支付结果", text("act_success_resultTv"));
        assertEquals("待确认支付结果", text("act_success_pay_time"));
        assertEquals(60, server.order(code).getIntValue("state"));
    }

    @Test
    public void webPayPageWatchesItsFinishAndCancelUrls() throws Exception {
        String code = toPayTypes("13912000202");
        app.act("act_payTyp_recyclerView[2]");
        app.act("act_payType_pay_tv");
        WebView web = webPage();
        // Method row 2 loads the H5 page with payType=7 and the order code.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pay/h5?payType=7&orderCode=" + code));
        // Leaving asks whether payment finished. Ok asks again while the order is unpaid, and
        // cancel shows the failure screen.
        app.act("away");
        assertEquals("请确认是否已经完成支付？", text("g_alert_dialog_message"));
        app.act("button_ok");
        assertEquals("请确认是否已经完成支付？", text("g_alert_dialog_message"));
        app.act("button_cancel");
        assertEquals("很抱歉，支付失败！", text("act_success_resultTv"));
        // Pay is tapped again without choosing a method, and the pay page opens again.
        app.act("act_pay_success_rightBtn");
        app.act("act_payType_pay_tv");
        web = webPage();
        // Finishing on the cancel URL counts as a cancel: a toast, then the failure screen.
        shadowOf(web).getWebViewClient().onPageFinished(web, payInfo().payCancelURL);
        app.settle();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals("很抱歉，支付失败！", text("act_success_resultTv"));
        app.act("act_pay_success_rightBtn");
        app.act("act_payType_pay_tv");
        web = webPage();
        // The order is marked paid before the finish URL, so the result screen reports success.
        server.markPaid(code);
        shadowOf(web).getWebViewClient().onPageFinished(web, payInfo().payFinishURL);
        app.settle();
        assertEquals("恭喜您，支付成功！", text("act_success_resultTv"));
        app.act("act_pay_success_leftBtn");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    /** The pay page's URLs the server handed out. */
    private PayAnxinBean payInfo() {
        // Reads the PayAnxinBean that the pay screen was started with.
        return (PayAnxinBean) app.current().getIntent().getSerializableExtra("payInfo");
    }

    private WebView webPage() {
        assertEquals(PayWebViewActivity.class, app.current().getClass());
        return (WebView) app.current().findViewById(R.id.act_hotInsure_webView);
    }
}
