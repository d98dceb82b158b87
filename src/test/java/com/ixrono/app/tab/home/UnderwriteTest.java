/*
 * Follows two underwriting journeys from a fresh quote. The first checks that the offer must be
 * open before the form opens, and fills the applicant by OCR of both sides of the ID card. It then
 * needs a phone and, for a paper compulsory policy, a delivery address before OrderSureActivity
 * shows an order stored with state 10. The second picks a region and insurer on Home and is sent
 * straight to the form by the precise-quote advice. It ends in manual underwriting once a photo is
 * uploaded. Robolectric's native graphics mode is on for the whole class.
 */
package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Underwrite a quote through EnteringInfoActivity to OrderSureActivity, or to manual underwriting. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnderwriteTest extends QuoteSteps {

    @Test
    public void idPhotosAndPaperPolicyUnderwriteToOrderSure() throws Exception {
        quote("13911000701", "A12345");
        // the offer check refuses an offer no longer open
        String offer = text("act_offerSuccess_tv_orderCode");
        // With the offer at 55, the 投保 button refuses it with the not-insurable message instead of
        // opening the form.
        server.setOfferState(offer, 55);
        app.act("act_offerSuccess_right_btn");
        assertEquals("该报价单当前不可投保", text("g_alert_dialog_message"));
        app.act("button_cancel");
        // Back at 2, the same button opens EnteringInfoActivity.
        server.setOfferState(offer, 2);
        app.act("act_offerSuccess_right_btn");
        assertEquals(EnteringInfoActivity.class, app.current().getClass());
        // the applicant's ID card, both sides, read by the OCR
        usePicture("姓名 张伟", "性别 男 民族 汉", "住址 北京市东城区东华门街道1号", "公民身份号码 110101199003077774");
        // The front-side capture fills name, ID number and address from the text lines given to
        // usePicture.
        app.act("layout_infoPerson_camera_recP");
        assertEquals("张伟", text("layout_infoPerson_edt_name"));
        assertEquals("110101199003077774", text("layout_infoPerson_edt_IDCardNum"));
        assertEquals("北京市东城区东华门街道1号", text("layout_infoPerson_edt_address"));
        usePicture("签发机关 北京市公安局东城分局", "有效期限 2015.03.01-2035.03.01");
        // The back side gives the issuing office and the validity range; its end is shown with
        // dashes instead of dots, and its start is later stored as the applicant's startDate.
        app.act("layout_infoPerson_camera_recB");
        assertEquals("北京市公安局东城分局", text("layout_infoPerson_edt_office"));
        assertEquals("2035-03-01", text("layout_infoPerson_tv_endTime"));
        app.act("act_enter_sure");
        // Submitting now is refused for the missing applicant phone.
        assertEquals("请填写投保人手机号码", toast());
        app.act("act_enterInfo_edt_phoneNum=13911000701");
        app.act("act_enterInfo_ownerSame_iv");
        // a paper compulsory policy is posted: the delivery address from AddressInfoAct
        app.act("item_efc_policy_pager");
        // Choosing the paper compulsory policy makes a delivery address required, so the next
        // submit is refused.
        app.act("act_enter_sure");
        assertEquals("请选择收货地址", toast());
        // Adds a new address on AddressInfoAct; the area takes whatever the city dialog has
        // selected, and saving returns to the form with the address filled.
        app.act("layout_policyMail_addAddress_tv");
        app.act("act_address_name_et=张伟");
        app.act("act_address_phone_et=13911000701");
        app.act("act_address_area_tv");
        app.act("dialog_city_sure");
        app.act("act_address_detail_et=东华门大街1号院");
        app.act("act_address_save_btn");
        assertEquals("张伟", text("layout_policyMail_name_tv"));
        app.act("act_enter_sure");
        assertEquals(OrderSureActivity.class, app.current().getClass());
        // The order number shown on OrderSureActivity is the key for the server record.
        JSONObject order = server.order(text("act_order_sure_num"));
        assertEquals(10, order.getIntValue("state"));
        assertEquals("2015-03-01", order.getJSONObject("applicant").getString("startDate"));
        assertEquals("东华门大街1号院", order.getJSONObject("delivery").getString("address"));
    }

    @Test
    public void imagesAskedOn2008GoToManualUnderwriting() throws Exception {
        launchToMain();
        login("13911000702");
        app.act("tab1");
        app.act("fg_home_rl_area");
        // Indices pick the third province and the second city of the region dialog.
        app.act("id_province[2]");
        app.act("id_city[1]");
        app.act("dialog_city_sure");
        app.act("fg_home_rl_insureCom");
        // The second insurer in the list sets the insurer label checked next.
        app.act("dialog_insureCom_recycler[1]");
        assertEquals("平安车险", text("fg_home_insureCom_tv"));
        app.act("fg_home_et_number=B12345");
        app.act("fg_home_fast_btn");
        app.act("act_confirm_next");
        app.act("act_insureConfig_offer_btn");
        app.act("button_ok");
        // insurer 200 advises the precise quote, which checks the offer and opens the form
        assertEquals("尊敬的用户，报价已成功！因平安系统报价误差太大，建议您选择精准报价。", text("g_alert_dialog_message"));
        // Accepting the advice opens the entry form directly.
        app.act("button_ok");
        app.act("layout_infoPerson_edt_name=陈静");
        app.act("layout_infoPerson_edt_IDCardNum=44030519910505332X");
        app.act("act_enterInfo_edt_phoneNum=13911000702");
        app.act("act_enterInfo_ownerSame_iv");
        app.act("act_enter_sure");
        // For this insurer the server asks for licence and ID photos, so submitting leads to the
        // upload screen rather than to an order.
        assertEquals("保险公司要求上传行驶证及身份证照片，请上传后提交人工核保", text("g_alert_dialog_message"));
        app.act("button_ok");
        app.act("act_uploadImg_save_btn");
        // Saving with no image yet is refused.
        assertEquals("请上传影像件后提交人工核保", toast());
        usePicture("行驶证");
        app.act("act_uploadImg_first_iv"); // the storage permission is asked first
        app.act("act_uploadImg_first_iv");
        // The shot is taken from the picker's 拍照 choice, using the picture set by usePicture.
        app.act("拍照");
        app.act("act_uploadImg_save_btn");
        assertEquals(ArtificialUnderwritingActivity.class, app.current().getClass());
        JSONObject order = server.order(app.current().getIntent().getStringExtra("orderCode"));
        // Saving with one image submits for manual underwriting: the order has state 51 and stored
        // image URLs.
        assertEquals(51, order.getIntValue("state"));
        assertFalse(order.getJSONArray("imageUrls").isEmpty());
    }
}
