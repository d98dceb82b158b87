package com.ixrono.app.tab.order;

import static org.junit.Assert.assertEquals;

import com.ixrono.app.tab.home.PayFlowTestBase;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An order paid pending the applicant's identity: the SMS check from the order list, then the arrival query. */
public class PayQueryTest extends PayFlowTestBase {

    @Test
    public void identityCheckThenArrivalQueryCompletesOrder() throws Exception {
        String phone = "13912000601", code = toPayTypes(phone);
        server.setOrderState(code, 24); // the insurer took the payment, the applicant's identity is pending
        app.act("back");
        app.act("button_cancel");
        app.act("tab2");
        app.act("身份验证");
        // Confirming before any code is typed is refused.
        app.act("button_ok");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        app.act("dialog_inputCode_tv_time");
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        // A wrong code that cannot match: 000000, or 111111 when the real one happens to be
        // 000000.
        app.act("dialog_inputCode_edt_code=" + (server.lastSmsCode(phone).equals("000000") ? "111111" : "000000"));
        app.act("button_ok");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        app.act("dialog_inputCode_edt_code=" + server.lastSmsCode(phone));
        app.act("button_ok");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(33, server.order(code).getIntValue("state"));
    }
}
