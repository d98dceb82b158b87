package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J23: renewal of last year's policy from Home's renewal tab: the 90-day rules, RenewalConfirmActivity, underwriting, payment. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the area wheel measures its rows by the font
public class RenewalTest extends PayFlowTestBase {

    @Test
    public void renewsLastYearsPolicyThroughToPayment() throws Exception {
        String phone = "13912000801", old = toPayTypes(phone);
        server.markPaid(old);
        age(old, 335);
        steps("back", "button_cancel", "fg_home_tab_renewal_layout", "fg_home_et_number=A12345");
        app.waitMs = 16000; // the query is polled every 5 s, then the underwriting every 6 s
        app.act("fg_home_fast_btn");
        assertEquals(RenewalConfirmActivity.class, app.current().getClass());
        assertEquals("核保成功", text("g_alert_dialog_title"));
        steps("button_ok", "act_renewalConfirm_person_supplement_tv", "act_enterInfo_edt_phoneNum=13912000899", "act_enter_sure");
        assertEquals(RenewalConfirmActivity.class, app.current().getClass());
        steps("act_renewalConfirm_next_tv");
        assertEquals("请阅读并同意条款信息", ShadowToast.getTextOfLatestToast());
        steps("checked_tv", "act_renewalConfirm_next_tv");
        assertEquals(PayTypeSelectActivity.class, app.current().getClass());
        String code = text("act_payType_orderNo_tv").substring(5);
        assertEquals(server.order(old).getString("vinCode"), server.order(code).getString("vinCode"));
        assertTrue(server.order(code).getString("renewalCode").length() > 0);
        assertEquals(10, server.order(code).getIntValue("state"));
        assertEquals("13912000899", server.order(code).getString("applicantPhone"));
    }

    @Test
    public void policyNotDueOrLapsedIsNotRenewed() throws Exception {
        String old = toPayTypes("13912000802");
        server.markPaid(old);
        steps("back", "button_cancel", "fg_home_tab_renewal_layout", "fg_home_et_number=A12345", "fg_home_fast_btn");
        assertEquals("车辆已承保", text("g_alert_dialog_title"));
        assertTrue(text("g_alert_dialog_message").matches("车辆保险止期为" + (java.time.LocalDate.now().getYear() + 1) + "-.*，请您及时关注！"));
        age(old, 500);
        steps("button_ok", "fg_home_fast_btn");
        assertEquals("车辆已脱保超过3个月，系统无法为您续保，请去报价！", text("g_alert_dialog_message"));
        app.act("button_ok"); // 去报价: the plate's lookup (J15)
        assertEquals(ConfirmCarInfoActivity.class, app.current().getClass());
    }

    @Test
    public void insurerWithoutRenewalDataAsksForTheVin() throws Exception {
        launchToMain();
        login("13912000803");
        for (String step : new String[] {"fg_home_rl_area", "id_province[2]", "dialog_city_sure", "fg_home_rl_insureCom",
                "dialog_insureCom_recycler[1]", "fg_home_tab_renewal_layout", "fg_home_et_number=B12345", "fg_home_fast_btn"}) {
            app.act(step);
        }
        assertEquals(RenewalQueryActivity.class, app.current().getClass());
        assertEquals("粤B12345", text("act_renewalQuery_carNum_tv"));
        steps("act_renewalQuery_next_tv");
        assertEquals("请输入车辆识别码", ShadowToast.getTextOfLatestToast());
        steps("act_renewalQuery_vinCode_et=LGXCE4CB2K012", "act_renewalQuery_next_tv");
        assertEquals("请正确填写车辆识别代码", ShadowToast.getTextOfLatestToast());
        app.act("act_renewalQuery_vinCode_et=lgxce4cb2k0123458");
        app.act("act_renewalQuery_next_tv");
        assertEquals("无法查询到续保信息，请仔细核对车牌号和车辆识别码。如已确认，建议您可以先去报价？", text("g_alert_dialog_message"));
        app.act("button_cancel");
        assertEquals(CarThreeActivity.class, app.current().getClass());
        assertEquals("LGXCE4CB2K0123458", text("act_cthree_et_code"));
    }

    /** The old order's policies began that many days ago. */
    private void age(String order, int days) {
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
        JSONObject o = server.order(order);
        o.put("efcInsureStart", start);
        o.put("bizInsureStart", start);
    }
}
