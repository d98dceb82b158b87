/*
 * One long test goes from order confirmation through the SMS identity check to the real-name form
 * of the quick-pay method, then drives the SDK's WebView. It imitates the page by sending bridge
 * URLs. bridge() fires shouldOverrideUrlLoading with a mandaobridge URL, answers the app's
 * evaluateJavascript callback with the params, lets time settle, and returns the last loaded URL,
 * which carries the app's reply. web() searches the current window's view tree each time it is
 * called, so it keeps up as activities change.
 */
package com.pellavio.qucklypaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.alibaba.fastjson.JSON;
import com.ixrono.app.tab.home.PayFlowTestBase;
import com.ixrono.app.tab.home.PayResultActivity;
import com.ixrono.app.tab.home.PayTypeSelectActivity;
import com.ixrono.app.tab.home.PayWriteInfoActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Baofu quick pay (method 4): the real-name form, the SDK's H5 page and its mandaobridge calls, the result handed back. */
public class PellavioPayTest extends PayFlowTestBase {

    @Test
    public void sdkPageBridgeAndResult() throws Exception {
        String phone = "13912000501", code = toOrderSure(phone, 1, "京N8U123", "李娜");
        app.act("checked_tv");
        app.act("act_order_sure_btn");
        app.act("act_identityVerify_getCode_btn");
        app.act("act_identityVerify_ver_et=" + server.lastSmsCode(phone));
        app.act("act_identityVerify_sure_btn");
        app.act("act_payTyp_recyclerView[0]");
        app.act("act_payType_pay_tv");
        assertEquals(PayWriteInfoActivity.class, app.current().getClass());
        app.act("act_payWrite_next");
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        app.act("act_payWrite_name_et=李娜");
        // The two ID numbers differ only in their last digit. The first fails the form's ID check
        // and the second passes.
        app.act("act_payWrite_card_et=110101198001010011");
        app.act("act_payWrite_next");
        assertEquals("请正确填写身份证号", ShadowToast.getTextOfLatestToast());
        app.act("act_payWrite_card_et=110101198001010010");
        app.act("act_payWrite_next");
        assertEquals(PellavioQucklyPayActivity.class, app.current().getClass());
        assertEquals("https://frontgwapi.pay.example/fronth5/kjsdk/native/index.html", shadowOf(web()).getLastLoadedUrl());
        // The reply embeds JSON inside a string, hence the escaped quotes. payCertId is "BF"
        // followed by the order code.
        assertTrue(bridge("UI/Init/r1", "{}").contains("\\\"payCertId\\\":\\\"BF" + code));
        bridge("Storage/SaveData/r2", "{\"key\":\"card\",\"data\":\"6222\"}");
        // Data saved under a key by SaveData comes back from ReadData with the same key.
        assertTrue(bridge("Storage/ReadData/r3", "{\"key\":\"card\"}").contains("\\\"data\\\":\\\"6222\\\""));
        bridge("UI/LoadFinish/r4", "{}");
        assertNull(app.dialog());
        // The permission is granted first so that the call request gets past the permission check.
        shadowOf(app.app()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        bridge("Device/CellCall/r8", "{\"isDerect\":true,\"cellnum\":\"95017\"}");
        // even a "direct" call waits in the dialer for the user
        assertEquals(android.content.Intent.ACTION_DIAL, app.externals.get(app.externals.size() - 1).getAction());
        // The WebView's grandparent container must stay visible after the dial.
        assertEquals(View.VISIBLE, ((View) web().getParent().getParent()).getVisibility());
        bridge("UI/JumpTo/r5", "{\"target\":\"_new\",\"view\":\"https://frontgwapi.pay.example/agreement.html\"}");
        assertEquals("https://frontgwapi.pay.example/agreement.html", shadowOf(web()).getLastLoadedUrl());
        bridge("UI/Loading/r1", "{\"sw\":\"off\"}");
        app.act("back");
        // An exit with code -1 leads to the failure result page.
        bridge("UI/Exit/r6", "{\"code\":\"-1\",\"message\":\"用户取消\"}");
        assertEquals("很抱歉，支付失败！", text("act_success_resultTv"));
        app.act("act_pay_success_rightBtn");
        assertEquals(PayTypeSelectActivity.class, app.current().getClass());
        app.act("act_payType_pay_tv");
        // The order is marked paid on the server before the success exit, so the result page can
        // confirm payment.
        server.markPaid(code);
        bridge("UI/Exit/r7", "{\"code\":\"1\",\"message\":\"支付成功\"}");
        assertEquals(PayResultActivity.class, app.current().getClass());
        assertEquals("恭喜您，支付成功！", text("act_success_resultTv"));
    }

    /** The page calls the app: mandaobridge://module/method/rid, the app fetches its params; returns what the app answered. */
    private String bridge(String path, String params) throws Exception {
        WebView web = web();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mandaobridge://" + path);
        // JSON.toJSONString wraps the params text as a quoted JSON string, which is the form an
        // evaluateJavascript callback receives.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(JSON.toJSONString(params));
        app.settle();
        return shadowOf(web).getLastLoadedUrl();
    }

    private WebView web() {
        return find(app.current().getWindow().getDecorView());
    }

    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        // The loop condition includes the ViewGroup check, so leaf views end the search at once.
        // The result is the first WebView in depth-first order, or null if there is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = find(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
