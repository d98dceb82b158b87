/*
 * The tests walk from home through the renewal tab into RenewalQueryActivity with toQuery. When
 * asked, toQuery first seeds a paid, underwritten order for 粤B12345 and backdates it with age. The
 * tests cover VIN validation toasts, the no-renewal dialog that leads to CarThreeActivity, a
 * licence picture filling in the VIN, and the dialogs chosen by how far the policy end lies from
 * today.
 */
package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;

import java.time.LocalDateTime;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** RenewalQueryActivity, where insurer 200 (Guangdong) asks for the VIN of the renewal. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the area wheel measures its rows by the font; the OCR picture
public class RenewalQueryTest extends PayFlowTestBase {

    @Test
    public void insurerWithoutRenewalDataAsksForTheVin() throws Exception {
        toQuery("13912000803", 0);
        assertEquals("粤B12345", text("act_renewalQuery_carNum_tv"));
        steps("act_renewalQuery_next_tv");
        assertEquals("请输入车辆识别码", ShadowToast.getTextOfLatestToast());
        // A 13-character VIN is rejected. The 17-character lowercase one is accepted and shows up
        // uppercased in CarThreeActivity.
        steps("act_renewalQuery_vinCode_et=LGXCE4CB2K012", "act_renewalQuery_next_tv");
        assertEquals("请正确填写车辆识别代码", ShadowToast.getTextOfLatestToast());
        app.act("act_renewalQuery_vinCode_et=lgxce4cb2k0123458");
        app.act("act_renewalQuery_next_tv");
        assertEquals("无法查询到续保信息，请仔细核对车牌号和车辆识别码。如已确认，建议您可以先去报价？", text("g_alert_dialog_message"));
        app.act("button_cancel");
        assertEquals(CarThreeActivity.class, app.current().getClass());
        assertEquals("LGXCE4CB2K0123458", text("act_cthree_et_code"));
    }

    @Test
    public void licencePhotoGivesTheVinOfTheRenewal() throws Exception {
        // An order issued 335 days ago gives the page a renewal record, whose VIN it shows.
        toQuery("13912000804", 335);
        assertEquals("LGXCE4CB2K0123458", text("act_renewalQuery_recVinCode_tv"));
        usePicture("号牌号码 粤B12345", "车辆识别代号 LGXCE4CB2K0123458");
        app.act("act_renewalQuery_vinCode_iv");
        assertEquals("LGXCE4CB2K0123458", text("act_renewalQuery_vinCode_et"));
        app.act("act_renewalQuery_next_tv");
        assertEquals(RenewalConfirmActivity.class, app.current().getClass());
    }

    @Test
    public void policyEndOutside90DaysGetsItsDialog() throws Exception {
        // An order 100 days old still has about 265 days left, more than 90, so the page shows the
        // "already insured" dialog.
        String old = toQuery("13912000805", 100);
        app.act("act_renewalQuery_fillVinCode_tv");
        app.act("act_renewalQuery_next_tv");
        String end = server.order(old).getString("efcInsureStart").replace(' ', 'T');
        assertEquals("车辆已承保", text("g_alert_dialog_title"));
        // The end date is the start plus 365 days minus one second. For example, a start of
        // 2020-01-10 00:00:00 gives 2021-01-08.
        assertEquals("车辆保险止期为" + LocalDateTime.parse(end).plusDays(365).minusSeconds(1).toLocalDate() + "，请您及时关注！",
                text("g_alert_dialog_message"));
        // At 500 days old the policy ended 135 days ago, past the 3-month limit, so the next query
        // shows the lapsed dialog.
        age(old, 500);
        app.act("button_ok");
        app.act("act_renewalQuery_next_tv");
        assertEquals("车辆已脱保超过3个月，系统无法为您续保，请去报价！", text("g_alert_dialog_message"));
        app.act("button_ok");
        assertEquals(CarThreeActivity.class, app.current().getClass());
        assertEquals("TZ200XS123", text("act_cthree_et_motor"));
        assertEquals("2019-07-15", text("act_cthree_tv_registDate"));
    }

    /** Home's renewal tab with 平安 in Guangdong; an issued order of 粤B12345 whose policies began days ago (0: none). */
    private String toQuery(String phone, int days) throws Exception {
        launchToMain();
        login(phone);
        String old = null;
        // With days of 0 no order is seeded, and null is returned.
        if (days > 0) {
            // The order code is assigned inside the call and then reused for aging and lookup.
            server.markPaid(old = server.underwrittenOrder(phone, "粤B12345"));
            age(old, days);
            server.order(old).put("carVehicle", new com.alibaba.fastjson.JSONObject()); // RenewalConfirm reads it; orders quoted in the app carry one
        }
        // The steps open the area picker, choose province index 2, confirm the city, choose
        // insurer index 1, switch to the renewal tab, type the plate and submit.
        for (String step : new String[] {"fg_home_rl_area", "id_province[2]", "dialog_city_sure", "fg_home_rl_insureCom",
                "dialog_insureCom_recycler[1]", "fg_home_tab_renewal_layout", "fg_home_et_number=B12345", "fg_home_fast_btn"}) {
            app.act(step);
        }
        assertEquals(RenewalQueryActivity.class, app.current().getClass());
        return old;
    }
}
