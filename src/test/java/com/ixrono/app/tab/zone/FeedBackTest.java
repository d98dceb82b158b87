/*
 * Robolectric tests for the feedback and FAQ screen, whose pager holds the question list and the
 * feedback form. The first test opens an answer, uploads a picture chosen through a system
 * property, submits typed feedback and reads it back from the fake server's user record, including
 * the stored picture file. The second test shows the form's checks for a logged-out user and that
 * the picture cell then sends them to login. Rows inside recycler views are clicked directly by
 * ids resolved by name, with settle letting the resulting work finish.
 */
package com.ixrono.app.tab.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.login.LoginFirstActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback and FAQ: the questions and their answers; feedback with a picture, stored by the server. */
public class FeedBackTest extends JobTestBase {

    @Test
    public void questionsAnswerAndFeedbackIsStored() throws Exception {
        String phone = "13915004001";
        launchToMain();
        login(phone);
        app.act("tab4");
        app.act("fg_zone_feedback_tv");
        ViewGroup questions = (ViewGroup) app.find("act_help_feed_recyleview");
        // Three FAQ rows. The third row's inner layout is clicked directly, and settle runs
        // pending work so the detail activity is current before it is checked.
        assertEquals(3, questions.getChildCount());
        questions.getChildAt(2).findViewById(id("item_qa_layout")).performClick();
        app.settle();
        assertEquals(QADetailActivity.class, app.current().getClass());
        assertEquals("Q：如何提现？", text("act_qaDetail_q_tv"));
        assertEquals("A：完成实名认证并绑定银行卡后，在“我的账户”申请提现。", text("act_qaDetail_a_tv"));
        app.act("back");

        // The "[1]" suffix selects the pager's second page, the feedback form.
        app.act("act_userFeedback_pager[1]");
        // app.picture points the picker at the temp PNG for this one click. It is cleared right
        // after settle so that later picks in the same JVM do not reuse it.
        System.setProperty("app.picture", picture().getPath());
        ((ViewGroup) app.find("act_feedBack_recycleView")).getChildAt(0).findViewById(id("item_feedBack_img")).performClick();
        app.settle();
        System.clearProperty("app.picture");
        assertEquals("上传图片成功", ShadowToast.getTextOfLatestToast());
        // After the upload the picture list grows to two cells.
        assertEquals(2, ((ViewGroup) app.find("act_feedBack_recycleView")).getChildCount());
        app.act("act_feedBack_type2");
        app.act("act_feedBack_tv_submit");
        // A type is chosen but the text is empty, so the submit is refused before anything is
        // sent.
        assertEquals("请输入您的反馈意见", ShadowToast.getTextOfLatestToast());
        app.act("act_feedBack_edt_info=报价页的车型选不到");
        app.act("act_feedBack_edt_contact=wx_feedback");
        app.act("act_feedBack_tv_submit");
        assertEquals("您的反馈已提交成功", ((TextView) app.find("g_alert_dialog_message")).getText().toString());
        // The stored entry maps type2 to category 2 and keeps content and contactme verbatim.
        // pic_ids is a comma-separated list of URLs; the last path segment of the first one must
        // name a file the server holds.
        JSONObject stored = server.user(phone).getJSONArray("feedback").getJSONObject(0);
        assertEquals(2, stored.getIntValue("category"));
        assertEquals("报价页的车型选不到", stored.getString("content"));
        assertEquals("wx_feedback", stored.getString("contactme"));
        String url = stored.getString("pic_ids").split(",")[0];
        assertNotNull(server.file(url.substring(url.lastIndexOf('/') + 1)));
        // OK on the success alert leaves the feedback screen and returns to MainActivity.
        app.act("button_ok");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void loggedOutFeedbackIsRefused() throws Exception {
        launchToMain();
        app.act("tab4");
        app.act("fg_zone_feedback_tv");
        app.act("act_userFeedback_pager[1]");
        // the selected type tapped again is none
        app.act("act_feedBack_type1");
        app.act("act_feedBack_tv_submit");
        // With no type selected, this check fires before any login check.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        app.act("act_feedBack_type3");
        app.act("act_feedBack_edt_info=无法登录");
        app.act("act_feedBack_tv_submit");
        // With a type and text present, a logged-out submit is refused by a toast alone, with no
        // success dialog.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(app.dialog());
        ((ViewGroup) app.find("act_feedBack_recycleView")).getChildAt(0).findViewById(id("item_feedBack_img")).performClick();
        app.settle();
        // For a logged-out user the picture cell opens login rather than the picker.
        assertTrue(app.current() instanceof LoginFirstActivity);
    }

    /**
     * Writes a 40×30 single-colour PNG to a temp file at full quality; the upload only needs a
     * decodable image file.
     */
    private File picture() throws Exception {
        File f = File.createTempFile("feedback", ".png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3987ff);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Resolves a view id by name through Resources; if no such id exists, getIdentifier returns 0.
     */
    private int id(String name) {
        return app.app().getResources().getIdentifier(name, "id", app.app().getPackageName());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
