/*
 * Each test logs in, leaves an unpaid order through CarFlow and opens it from the Orders tab, then
 * changes the order's state on the server and reopens it. The unpaid test shares the order, then
 * answers an underwriting refusal that needs media by uploading one photo. That moves the order to
 * manual underwriting and makes the photo previewable. The paid test adds a remark, e-mails the
 * policy and opens a policy from the menu. After the order is handed over, it shows where to fetch
 * the policy.
 */
package com.ixrono.app.tab.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.tab.zone.policy.PolicyCarDetailAct;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The car order detail (OrderDetailAct): states, menu and share, photos asked for manual underwriting (ImgInfoAct, PicPreviewAct);
 * a paid order: remarks (AddRemarkAct), e-mailing the policy (SendEmailDialog), its policies from the menu, delivery (DeliveryInfoAct). */
public class OrderDetailTest extends JobTestBase {

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * Returns the order code with OrderDetailAct open for it; the order is the first row of the
     * Orders tab.
     */
    private String openOrder(String phone) throws Exception {
        app.waitMs = 2000;
        launchToMain();
        login(phone);
        String code = CarFlow.order(app, phone);
        app.act("tab2");
        app.act("frag_orderAll_recyclerView[0]");
        assertEquals(OrderDetailAct.class, app.current().getClass());
        return code;
    }

    @Test
    public void unpaidOrderIsSharedThenGetsPhotosForManualUnderwriting() throws Exception {
        String code = openOrder("13913000401");
        assertEquals("待支付", text("act_orderDetail_tv_state"));
        assertEquals(code, text("act_orderDetail_tv_orderCode"));
        assertEquals("立即支付", text("act_orderDetail_tv_bottomRight"));
        app.act("common_control_right_iv");
        // For an unpaid order the menu hides its policy entry.
        assertFalse(app.find("popView_orderDetail_tv_policy").isShown());
        app.act("popView_orderDetail_tv_share");
        // The chooser's EXTRA_INTENT holds the send whose subject names the plate and whose text
        // holds the order code.
        Intent send = app.externals.get(app.externals.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("京A12345的车险订单", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        // Goes back to the list so the order is reopened with the state set next.
        app.act("back");

        // the insurer turns it down for want of photos: the user takes one and asks for manual underwriting
        server.setOrderState(code, 53);
        // With needMedia 1 and state 53, the detail shows 核保失败 and its bottom-right action leads
        // to the photo upload.
        server.order(code).put("needMedia", 1);
        app.act("frag_orderAll_recyclerView[0]");
        assertEquals("核保失败", text("act_orderDetail_tv_state"));
        app.act("act_orderDetail_tv_bottomRight");
        // app.picture is set to an image from the app's resources before the photo is taken.
        System.setProperty("app.picture", "src/main/res/mipmap/icon_order_share.png");
        app.act("act_uploadImg_first_iv");
        // The slot is tapped twice before choosing 拍照, as in the underwriting test, where the
        // first tap asks for the storage permission.
        app.act("act_uploadImg_first_iv");
        app.act("拍照");
        app.act("act_uploadImg_save_btn");
        assertEquals(51, server.order(code).getIntValue("state"));
        // One saved photo submits for manual underwriting: state 51, one image URL and the 人工核保中
        // label.
        assertEquals(1, server.order(code).getJSONArray("imageUrls").size());
        assertEquals("人工核保中", text("act_orderDetail_tv_state"));
        app.act("act_order_more_imgInfo");
        app.act("act_uploadImg_recycle[0]");
        assertEquals(PicPreviewAct.class, app.current().getClass());
        // The preview title counts position over total images, here the only one.
        assertEquals("1/1", text("common_control_title_text"));
    }

    @Test
    public void paidOrderTakesRemarksMailsItsPolicyAndShowsDelivery() throws Exception {
        String code = openOrder("13913000402");
        // The order is marked paid while the detail is closed, so reopening loads the paid state.
        app.act("back");
        server.markPaid(code);
        app.act("frag_orderAll_recyclerView[0]");
        assertEquals("已完成", text("act_orderDetail_tv_state"));
        // remarks: both fields are needed
        app.act("act_orderDetail_tv_bottomLeft");
        app.act("act_addRemark_edt_money=4700");
        app.act("act_addRemark_tv_save");
        // An amount without a remark is refused; the remark text is required.
        assertEquals("请输入备注信息", ShadowToast.getTextOfLatestToast());
        app.act("act_addRemark_edt_remark=客户要求发票抬头为公司");
        app.act("act_addRemark_tv_save");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("客户要求发票抬头为公司", server.order(code).getString("remark"));
        // Once a remark exists, the left button reads 查看备注.
        assertEquals("查看备注", text("act_orderDetail_tv_bottomLeft"));
        // the policy by e-mail
        app.act("act_orderDetail_emailSend_tv");
        app.act("dialog_sendEmail_edt=abc");
        app.act("dialog_sendEmail_sure_btn");
        // Text that is not an e-mail address is refused before anything is sent.
        assertEquals("请填写正确的邮箱", ShadowToast.getTextOfLatestToast());
        app.act("dialog_sendEmail_edt=zhangwei@example.com");
        app.act("dialog_sendEmail_sure_btn");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The address is stored as the first entry of the order's emails list.
        assertEquals("zhangwei@example.com", server.order(code).getJSONArray("emails").getJSONObject(0).getString("email"));
        // the menu opens either policy
        app.act("common_control_right_iv");
        app.act("popView_orderDetail_tv_policy");
        // Cancel in the choice dialog opens the policy whose code ends with B followed by the
        // order code.
        app.act("button_cancel");
        assertEquals(PolicyCarDetailAct.class, app.current().getClass());
        assertTrue(text("act_policyCar_code_tv").endsWith("B" + code));
        app.act("back");

        // handed to delivery: where to fetch the policy
        server.setOrderState(code, 30);
        // Leaves the detail and reopens it so state 30 is loaded.
        app.act("back");
        app.act("frag_orderAll_recyclerView[0]");
        assertEquals("待自取", text("act_orderDetail_tv_state"));
        app.act("act_orderDetail_tv_bottomRight");
        assertEquals(DeliveryInfoAct.class, app.current().getClass());
        // The delivery screen shows no goods for this order.
        assertEquals("无配送物品", text("act_deliveryInfo_goods_tv"));
    }
}
