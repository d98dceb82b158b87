/*
 * Drives the manual car-entry path through the app's screens. A plate the registry lacks lands on
 * the car-entry form, which rejects an empty VIN and then a malformed one. A licence photo then
 * fills the fields, and the confirm screen insists on an owner name and a model before it opens
 * insurance configuration. The second test seeds a paid, underwritten order for a plate, then
 * checks that the confirm screen offers the renewal link and that copying the renewal info comes
 * back with a toast.
 */
package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Enter the car by hand from its driving licence photo, confirm it, find its model; the renewal info link. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarThreeTest extends QuoteSteps {

    @Test
    public void licencePhotoFillsTheCarThenModelByVin() throws Exception {
        lookup("13911000301", "B77777"); // not in the registry: 40001
        assertEquals("京B77777", text("act_ctree_number"));
        app.act("act_cthree_next");
        assertEquals("请填写车辆识别代码后进行查询", toast());
        // LSV123 fills the field but is still refused, so the check goes beyond emptiness.
        app.act("act_cthree_et_code=LSV123");
        app.act("act_cthree_next");
        assertEquals("请正确填写车辆识别代码", toast());
        // Each string stands for a line read off the photo. After the scan dialog, the engine
        // number and registration date land in their fields and the VIN shows on the confirm
        // screen.
        usePicture("号牌号码 京B77777", "车辆识别代号 LSVAB2BM1JN765432", "发动机号码 EA211B7777", "注册日期 2019-06-18");
        app.act("act_ctree_discern_layout");
        assertEquals("扫描成功", text("g_alert_dialog_title"));
        app.act("button_ok");
        assertEquals("EA211B7777", text("act_cthree_et_motor"));
        assertEquals("2019-06-18", text("act_cthree_tv_registDate"));
        app.act("act_cthree_next");
        assertEquals("车辆识别码：LSVAB2BM1JN765432", text("act_confirm_vinCode"));
        app.act("act_confirm_next");
        assertEquals("请输入车主名称", toast());
        app.act("act_confirm_name_et=王强");
        app.act("act_confirm_next");
        assertEquals("请选择品牌型号", toast());
        // the models whose VIN prefix matches
        app.act("act_confirm_brand_rl");
        assertEquals(2, ((android.view.ViewGroup) app.find("act_carBrand_recyclerView")).getChildCount());
        // Picking row 0 sets both the model name and its seat count of 5.
        app.act("act_carBrand_recyclerView[0]");
        assertEquals("大众朗逸 1.5L 自动舒适版", text("act_confirm_brand_tv"));
        assertEquals("5", text("act_confirm_seat"));
        app.act("act_confirm_next");
        Intent opened = app.current().getIntent();
        assertEquals(InsureConfigurationActivity.class, app.current().getClass());
        assertEquals(100, opened.getIntExtra("fromType", 0));
        String image = opened.getStringExtra("drivingImg");
        // The intent carries the licence photo's path, and its file name must already exist on the
        // test server, so the photo was uploaded before this screen opened.
        assertNotNull(server.file(image.substring(image.lastIndexOf('/') + 1)));
    }

    @Test
    public void renewalInfoLinkOpensLastPolicy() throws Exception {
        launchToMain();
        login("13911000302");
        // Marking the order paid gives the plate a last policy to renew from.
        server.markPaid(server.underwrittenOrder("13911000302", "京A12345"));
        app.act("tab1");
        app.act("fg_home_et_number=A12345");
        app.act("fg_home_fast_btn");
        assertEquals("查看续保信息", text("act_confirm_renewalState_tv"));
        app.act("act_confirm_renewalState_tv");
        assertEquals(RenewalInfoActivity.class, app.current().getClass());
        app.act("act_renewalInfo_copy_btn");
        assertEquals(ConfirmCarInfoActivity.class, app.current().getClass());
        assertEquals("续保信息已复用", toast());
    }
}
