/*
 * Covers manual orders in two cases: a new car on the home tab, and an insurer in a second city
 * that only takes manual quotes. Each test picks risks, then feeds photo text through usePicture
 * before tapping each camera slot. It checks that the next button refuses to go on until the
 * owner's ID card, and then the car's papers, are present. After the applicant phone is filled in
 * and the order submitted, it reads the order back from the test server to check the fields the
 * photos supplied.
 */
package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.tab.order.OrderListCarActivity;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** A new car's manual order: risks, the owner's ID card and the car's papers photographed, then submitted. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManualOrderTest extends QuoteSteps {

    @Test
    public void newCarPhotosSubmitAManualOrder() throws Exception {
        launchToMain();
        login("13911000601");
        app.act("tab1");
        app.act("fg_home_tv_newCar");
        assertEquals("人工报价", text("fg_home_fast_btn"));
        app.act("fg_home_fast_btn");
        assertEquals("选择险种", text("act_insureConfig_title_tv"));
        app.act("act_insureConfig_offer_btn");
        app.act("act_manualInsure_tv_next");
        assertEquals("请上传车主证件", toast());
        // Text read off the ID card front: name, sex, address and ID number, which become the
        // order's owner fields.
        usePicture("姓名 赵敏", "性别 女 民族 汉", "住址 北京市海淀区中关村大街1号", "公民身份号码 110105198512121236");
        app.act("act_manualInsure_layout_idcardFront/layout_camera_img_camera");
        // The back carries the validity range. Its start, 2016.01.01, is stored as 20160101 in the
        // applicant's startDate.
        usePicture("签发机关 北京市公安局海淀分局", "有效期限 2016.01.01-2036.01.01");
        app.act("act_manualInsure_layout_idcardBack/layout_camera_img_camera");
        app.act("act_manualInsure_tv_next");
        assertEquals("请上传整车销售合格证或车辆购置发票", toast());
        // A new car's papers. Both slots below take this same picture.
        usePicture("机动车整车出厂合格证");
        app.act("act_manualInsure_layout_new_car_front/layout_camera_img_camera");
        app.act("act_manualInsure_layout_new_car_back/layout_camera_img_camera");
        app.act("act_manualInsure_tv_next");
        assertEquals(ManualInsureInfoAct.class, app.current().getClass());
        app.act("act_manualInsureInfo_tv_submit");
        assertEquals("请输入投保人联系手机", toast());
        app.act("act_manualInsureInfo_edt_applicantPhone=13911000601");
        app.act("act_manualInsureInfo_tv_submit");
        assertEquals("订单提交成功，详情可在“我的”>“订单”中查看，预计2小时内处理完成", text("g_alert_dialog_message"));
        // The cancel button is the one labelled 查看订单, and it opens the order list.
        app.act("button_cancel"); // 查看订单
        assertEquals(OrderListCarActivity.class, app.current().getClass());
        JSONObject order = server.order(server.orders("13911000601").get(0));
        // A submitted manual order carries state 51.
        assertEquals(51, order.getIntValue("state"));
        assertEquals("赵敏", order.getString("carOwner"));
        assertEquals("110105198512121236", order.getString("carOwnerIdcardNo"));
        assertEquals("20160101", order.getJSONObject("applicant").getString("startDate"));
    }

    @Test
    public void manualOnlyInsurerReadsTheDrivingLicence() throws Exception {
        launchToMain();
        login("13911000602");
        app.act("tab1");
        app.act("fg_home_rl_area");
        app.act("id_province[2]");
        app.act("dialog_city_sure");
        app.act("fg_home_rl_insureCom");
        // Row 2 of this city's list quotes only by hand, so the quote button goes to risk
        // selection with a toast instead of a lookup.
        app.act("dialog_insureCom_recycler[2]");
        app.act("fg_home_et_number=A66666");
        app.act("fg_home_fast_btn");
        assertEquals("请选择投保方案，我们将为您提供专业的人工服务。", toast());
        app.act("act_insureConfig_offer_btn");
        usePicture("姓名 刘洋", "性别 男 民族 汉", "住址 广州市天河区体育东路1号", "公民身份号码 110105198512121236");
        app.act("act_manualInsure_layout_idcardFront/layout_camera_img_camera");
        // The back slot reuses the front picture set above.
        app.act("act_manualInsure_layout_idcardBack/layout_camera_img_camera");
        app.act("act_manualInsure_tv_next");
        // A car with a plate needs its driving licence here instead of new-car papers.
        assertEquals("请上传行驶证信息", toast());
        usePicture("号牌号码 粤A66666", "车辆识别代号 LSVUZ60T6K2123459", "发动机号码 DKV123456", "注册日期 2019-01-08");
        app.act("act_manualInsure_layout_drivingLicenseFront/layout_camera_img_camera");
        app.act("act_manualInsure_layout_drivingLicenseBack/layout_camera_img_camera");
        app.act("act_manualInsure_tv_next");
        app.act("act_manualInsureInfo_edt_applicantPhone=13911000602");
        app.act("act_manualInsureInfo_tv_submit");
        app.act("button_ok"); // 返回首页
        assertEquals(com.ixrono.app.base.MainActivity.class, app.current().getClass());
        JSONObject order = server.order(server.orders("13911000602").get(0));
        // The order keeps the insurer id picked in the dialog, plus the VIN and registration date
        // read from the licence text.
        assertEquals("600", order.getString("prvId"));
        assertEquals("LSVUZ60T6K2123459", order.getString("vinCode"));
        assertEquals("2019-01-08", order.getString("registDate"));
    }
}
