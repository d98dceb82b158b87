/*
 * Robolectric tests for real-name verification, run with native graphics. The first test walks the
 * form checks in order, uploads the front photo from the gallery and the back photo from the
 * camera, and submits. It then follows the status from 认证中 to 已认证 on the profile and the me tab.
 * The second test seeds a refused review on the server record and checks that its reason and data
 * come back for a new attempt.
 */
package com.ixrono.app.tab.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.JobTestBase;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Real-name verification with both ID photos; "in review", then what the review decided. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealNameTest extends JobTestBase {

    @Test
    public void submitThenReviewDecides() throws Exception {
        app.waitMs = 1000;
        usePicture("居民身份证");
        launchToMain();
        login("13910000401");
        JSONObject user = server.user("13910000401");
        app.act("tab4");
        app.act("fg_zone_header_layout");
        app.act("act_info_real_rl");
        assertEquals(RealNameActivity.class, app.current().getClass());
        // Each row gives a name, an ID number and the expected toast. Every row passes the checks
        // that the row before it failed. The last two ID numbers differ only in their final check
        // character, and only the one ending in X gets past the ID check, through to the missing
        // front photo.
        String[][] tries = {{"", "", "请填写真实姓名"}, {"Tom", "", "请输入正确的姓名"}, {"王五", "110105194912310021", "请正确填写身份证号"},
            {"王五", "11010519491231002X", "请上传身份证正面"}};
        for (String[] t : tries) {
            app.act("act_realName_edt_name=" + t[0]);
            app.act("act_realName_edt_cardNum=" + t[1]);
            app.act("act_realName_tv_confirm");
            assertEquals(t[2], ShadowToast.getTextOfLatestToast());
        }
        app.act("act_realName_layout_faceImg"); // the first tap asks for storage
        app.act("act_realName_layout_faceImg");
        app.act("从手机相册选择");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        app.act("act_realName_tv_confirm");
        assertEquals("请上传身份证反面", ShadowToast.getTextOfLatestToast());
        // The storage prompt has already been answered, so one tap opens the picker menu, and the
        // back photo comes from the camera.
        app.act("act_realName_layout_otherImg");
        app.act("拍一张");
        app.act("act_realName_tv_confirm");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit returns to the profile screen with the status 认证中. The server holds
        // the front photo's file and the typed name and ID number.
        assertEquals(UserInfoActivity.class, app.current().getClass());
        assertEquals("认证中", text("act_userInfo_tv_authStatus"));
        String front = user.getString("idcard_positive");
        assertNotNull(server.file(front.substring(front.lastIndexOf('/') + 1)));
        assertEquals("王五 11010519491231002X", user.getString("name") + " " + user.getString("idcard"));
        app.act("back");
        assertEquals("认证中", text("fg_zone_auth_tv"));

        // the next look: the review has passed
        app.act("fg_zone_header_layout");
        assertEquals("已认证", text("act_userInfo_tv_authStatus"));
        app.act("act_info_real_rl");
        // Once verified, the status mark is selected and the name field is disabled, so the data
        // can no longer be edited.
        assertTrue(app.find("act_realName_layout_statusAuthOK").isSelected());
        assertFalse(app.find("act_realName_edt_name").isEnabled());
        app.act("back");
        app.act("back");
        assertEquals("王五", text("fg_zone_name_tv"));
        assertEquals("已认证", text("fg_zone_auth_tv"));
    }

    @Test
    public void refusedCheckShowsTheReasonAndCanBeRedone() throws Exception {
        app.waitMs = 1000;
        launchToMain();
        login("13910000402");
        // Seeds the server record with status 2, a reason and the earlier name and ID number
        // before the me tab is opened.
        server.user("13910000402").fluentPut("authority_status", 2).fluentPut("reason", "照片不清晰")
                .fluentPut("name", "赵六").fluentPut("idcard", "11010519491231002X");
        app.act("tab4");
        app.act("fg_zone_auth_tv");
        // The refused state shows its reason and a redo button, prefills the old name and shows
        // the front photo's remove icon.
        assertEquals("认证失败：照片不清晰", text("act_realName_state_tv"));
        assertEquals("重新认证", text("act_realName_tv_statusAuthNo"));
        assertEquals("赵六", text("act_realName_edt_name"));
        assertEquals(View.VISIBLE, app.find("act_realName_img_leftRemove").getVisibility());
        app.act("act_realName_tv_confirm");
        // Confirming straight away is refused until a front photo is uploaded again.
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
