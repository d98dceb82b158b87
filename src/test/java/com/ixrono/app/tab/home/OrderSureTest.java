/*
 * Reaches OrderSureActivity through toOrderSure and checks that screen. The first test compares
 * the shown premium with the order's totalPremium and hides the commission row. It opens the
 * special terms and the declaration page, then checks that leaving asks for confirmation before
 * returning to MainActivity. The second test shows the pay button needs the declarations ticked.
 * It then shows the identity SMS screen for insurer 1 rejecting a short code and a wrong code
 * before accepting the server's code.
 */
package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.tab.order.IdentityVerifyAct;
import com.ixrono.app.tab.order.SpecialAct;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Confirm the order (premium, commission toggle, special terms, declarations), identity SMS, the 24-hour dialog. */
public class OrderSureTest extends PayFlowTestBase {

    @Test
    public void confirmShowsOrderTermsAndLeavesWithTheDayDialog() throws Exception {
        String code = toOrderSure("13912000101", 0, "京A12345", "张伟");
        // The server keeps the premium in hundredths, so 123456 compares to a shown 1234.56.
        // substring(1) drops the label's first character before parsing.
        assertEquals(server.order(code).getLongValue("totalPremium") / 100.0,
                Double.parseDouble(text("act_order_sure_baofei").substring(1)), 0.001);
        app.act("act_order_sure_isShow_money");
        assertFalse(app.find("act_order_sure_pointRl").isShown());
        app.act("act_orderSure_special_layout");
        assertEquals(SpecialAct.class, app.current().getClass());
        assertEquals("车损险绝对免赔额", text("item_special_title"));
        app.act("back");
        app.act("《投保确认书》");
        assertEquals(WebViewActivity.class, app.current().getClass());
        // Found through its R id on the current activity.
        WebView web = (WebView) app.current().findViewById(com.ixrono.app.R.id.act_webView);
        assertEquals("http://api.ixrono.example/h5/declare/confirm?orderNo=" + code, shadowOf(web).getLastLoadedUrl());
        app.act("back");
        // The second back leaves order confirmation and raises the 24-hour unpaid dialog. Cancel
        // stays on the screen.
        app.act("back");
        assertEquals("您的订单暂未支付，未支付订单24小时后失效，确认返回订单列表页面？", text("g_alert_dialog_message"));
        app.act("button_cancel");
        assertEquals(OrderSureActivity.class, app.current().getClass());
        app.act("back");
        app.act("button_ok");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void paysAfterDeclarationsAndIdentitySms() throws Exception {
        String phone = "13912000102", code = toOrderSure(phone, 1, "京N8U123", "李娜");
        app.act("act_order_sure_btn");
        assertEquals("请阅读并同意条款信息", ShadowToast.getTextOfLatestToast());
        app.act("checked_tv");
        app.act("act_order_sure_btn");
        assertEquals(IdentityVerifyAct.class, app.current().getClass());
        app.act("act_identityVerify_getCode_btn");
        app.act("act_identityVerify_ver_et=12345");
        app.act("act_identityVerify_sure_btn");
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());
        // Chooses a six-digit code certain to differ from the real one, so the reply is the
        // wrong-code message rather than the format one.
        app.act("act_identityVerify_ver_et=" + (server.lastSmsCode(phone).equals("000000") ? "111111" : "000000"));
        app.act("act_identityVerify_sure_btn");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        app.act("act_identityVerify_ver_et=" + server.lastSmsCode(phone));
        app.act("act_identityVerify_sure_btn");
        assertEquals(PayTypeSelectActivity.class, app.current().getClass());
        assertEquals("订单编号：" + code, text("act_payType_orderNo_tv"));
        // A successful check also marks the order verified on the server.
        assertTrue(server.order(code).getBooleanValue("verified"));
    }
}
