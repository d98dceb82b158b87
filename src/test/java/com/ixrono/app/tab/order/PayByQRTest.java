/*
 * Takes an order to the pay-type screen and follows the two link-based pay screens. The QR screen
 * counts the link down, hides the code once it expires and restores it on refresh. Confirming on
 * exit only starts a pay check and leaves the order unchanged. The share screen sends the link
 * through a chooser and queries arrival. The query is throttled, finishes once the order is paid,
 * or first demands the applicant's SMS check. The qr helper decodes the shown image with ZXing so
 * the link itself can be compared.
 */
package com.ixrono.app.tab.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.tab.home.PayFlowTestBase;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** QR pay with countdown and refresh, share to the customer, and the arrival query from the pay-link screens. */
public class PayByQRTest extends PayFlowTestBase {

    @Test
    public void qrLinkCountsDownExpiresAndRefreshes() throws Exception {
        String code = toPayTypes("13912000301");
        // Entry 5 of the pay list leads to PayByQRAct; entry 4, in the other tests, leads to
        // PayUrlShareAct.
        app.act("act_payTyp_recyclerView[5]");
        app.waitMs = 12000; // the link is polled every 10 s until ready
        app.act("act_payType_pay_tv");
        assertEquals(PayByQRAct.class, app.current().getClass());
        assertEquals(code, text("act_payQR_tv_orderNum"));
        // Right after opening, the countdown reads 0 hours, 29 minutes and two-digit seconds.
        assertTrue(text("act_payQR_tv_time").matches("0小时29分\\d\\d秒"));
        assertTrue(qr("act_payQR_img_qr").endsWith("/pay/jl?orderCode=" + code + "&payWay=11"));
        // Running the main looper 31 minutes ahead lets the countdown pass zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals("已失效", text("act_payQR_tv_time"));
        assertFalse(app.find("act_payQR_img_qr").isShown());
        // Refresh shows the code again and hides itself.
        app.act("act_payQR_layout_refresh");
        assertTrue(app.find("act_payQR_img_qr").isShown());
        assertFalse(app.find("act_payQR_layout_refresh").isShown());
        app.act("back");
        assertEquals("请确认是否已经完成支付？", text("g_alert_dialog_message"));
        app.act("button_ok");
        // Confirming with the order still unpaid only starts a check: payCheck becomes 2 while the
        // state stays 10.
        assertEquals("系统正在努力的帮您查询支付结果，请稍后查看!", ShadowToast.getTextOfLatestToast());
        assertEquals(CommonTabAct.class, app.current().getClass());
        assertEquals(2, server.order(code).getIntValue("payCheck"));
        assertEquals(10, server.order(code).getIntValue("state"));
    }

    @Test
    public void shareToCustomerAndArrivalQuery() throws Exception {
        String code = toPayTypes("13912000302");
        app.act("act_payTyp_recyclerView[4]");
        app.waitMs = 12000;
        app.act("act_payType_pay_tv");
        assertEquals(PayUrlShareAct.class, app.current().getClass());
        assertTrue(qr("act_payUrlShare_img_qr").endsWith("/pay/jl?orderCode=" + code + "&payWay=11"));
        app.act("act_payUrlShare_tv_share");
        // Sharing goes out as a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, app.externals.get(app.externals.size() - 1).getAction());
        app.act("act_payUrlShare_tv_payQuery");
        assertEquals("暂未查询到支付结果", ShadowToast.getTextOfLatestToast());
        app.act("act_payUrlShare_tv_payQuery");
        // A second query straight after is throttled with a toast naming the seconds to wait.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("操作频繁，请\\d+秒后再试"));
        server.markPaid(code);
        app.act("back");
        // After the order is paid on the server, leaving and confirming reports 支付完成 and returns
        // to CommonTabAct.
        app.act("button_ok");
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
        assertEquals(CommonTabAct.class, app.current().getClass());
    }

    @Test
    public void arrivalQueryAfterTheApplicantsSmsCheck() throws Exception {
        String code = toPayTypes("13912000303");
        app.act("act_payTyp_recyclerView[4]");
        app.waitMs = 12000;
        app.act("act_payType_pay_tv");
        // State 24 makes the arrival query ask first for the applicant's identity check.
        server.setOrderState(code, 24);
        app.act("act_payUrlShare_tv_payQuery");
        assertEquals("请先完成投保人身份验证", ShadowToast.getTextOfLatestToast());
        // Tapping the timer sends an SMS code; the server's last code is typed and confirmed.
        app.act("dialog_inputCode_tv_time");
        app.act("dialog_inputCode_edt_code=" + server.lastSmsCode());
        app.act("button_ok");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A confirmed check reports 支付成功 and leaves the order at 33.
        assertEquals(33, server.order(code).getIntValue("state"));
    }

    /** The text the QR code on the screen holds. */
    private String qr(String id) throws Exception {
        // The image view must hold a BitmapDrawable; its bitmap is read whole.
        Bitmap b = ((BitmapDrawable) ((ImageView) app.find(id)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns the luminance into black and white for QRCodeReader; decode throws
        // if no readable code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }
}
