/*
 * Robolectric test, with native graphics, that edits each field on the profile screen and checks
 * both the screen and the fake server's user record. The avatar goes through the storage prompt,
 * then the gallery and the camera. Sex, nickname and e-mail are edited next, the e-mail after a
 * rejected format. The delivery address is saved with the city dialog's default choice, and
 * finally the me tab is checked for the new nickname.
 */
package com.ixrono.app.tab.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.JobTestBase;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The profile: avatar from the gallery or the camera, sex, nickname, e-mail and address. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends JobTestBase {

    @Test
    public void editEveryField() throws Exception {
        app.waitMs = 1000;
        usePicture("头像");
        launchToMain();
        login("13910000301");
        // The live server record is read after each save, so every check below sees what the app
        // sent.
        JSONObject user = server.user("13910000301");
        app.act("tab4");
        app.act("fg_zone_header_layout");
        assertEquals(UserInfoActivity.class, app.current().getClass());

        // the first tap asks for storage, then the menu offers the gallery and the camera
        app.act("act_info_header_rl");
        app.act("act_info_header_rl");
        app.act("从相册选择");
        // The gallery pick is uploaded; the last path segment of the new header URL must name a
        // file held by the server.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String header = user.getString("header");
        assertNotNull(server.file(header.substring(header.lastIndexOf('/') + 1)));
        app.act("act_info_header_rl");
        app.act("拍摄新照片");
        // The camera path uploads again and the header URL changes.
        assertNotEquals(header, user.getString("header"));

        app.act("act_info_sex_rl");
        app.act("男");
        assertEquals("男", user.getString("sex"));
        assertEquals("男", text("act_userInfo_tv_sex"));

        app.act("act_info_name_rl");
        app.act("act_editUserInfo_edt_input=李四");
        app.act("act_editUserInfo_tv_save");
        assertEquals("李四", user.getString("nickname"));
        assertEquals("李四", text("act_userInfo_tv_name"));

        app.act("act_info_mail_rl");
        app.act("act_editUserInfo_edt_input=lisi@");
        app.act("act_editUserInfo_tv_save");
        // "lisi@" fails the format check and nothing is saved; the next entry replaces the field's
        // text.
        assertEquals("请输入正确的邮箱格式", ShadowToast.getTextOfLatestToast());
        app.act("act_editUserInfo_edt_input=lisi@example.com");
        app.act("act_editUserInfo_tv_save");
        assertEquals("lisi@example.com", user.getString("contact_email"));

        app.act("act_info_address_rl");
        app.act("act_address_save_btn");
        // The form is checked field by field, and the consignee name comes first.
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        app.act("act_address_name_et=李四");
        app.act("act_address_phone_et=13910000302");
        app.act("act_address_area_tv");
        // Confirming the city dialog without choosing keeps its default, which gives 北京市/北京市/东城区.
        app.act("dialog_city_sure");
        app.act("act_address_detail_et=人民路100号");
        app.act("act_address_save_btn");
        assertEquals(UserInfoActivity.class, app.current().getClass());
        JSONObject delivery = user.getJSONObject("delivery");
        assertEquals("李四 13910000302 北京市/北京市/东城区 人民路100号", delivery.getString("name") + " " + delivery.getString("phone")
                + " " + delivery.getString("province") + "/" + delivery.getString("city") + "/" + delivery.getString("area")
                + " " + delivery.getString("address"));
        // The profile row shows only the start of the region, ending in "...".
        assertEquals("北京市/北京市/东...", text("act_userInfo_tv_address"));

        // the "me" tab shows the new nickname
        app.act("back");
        assertEquals("李四", text("fg_zone_name_tv"));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
