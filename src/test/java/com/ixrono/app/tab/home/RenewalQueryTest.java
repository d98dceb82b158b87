package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J23: RenewalQueryActivity, where insurer 200 (Guangdong) asks for the VIN when it has no renewal data. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the area wheel measures its rows by the font
public class RenewalQueryTest extends PayFlowTestBase {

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
}
