/*
 * Checks the plate lookup on the home tab and the gates in front of it. An empty or too-short
 * plate is refused by a toast. A refused car shows a dialog whose OK dials customer service. A
 * registry car reaches the confirm screen and is written to the local plate history, which both
 * the field's popup and the history screen read and delete from. The second test switches the
 * shared config seed on and restores it in finally.
 */
package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.db.CarHistroyDatabaseHelper;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.login.LoginFirstActivity;
import org.junit.Test;

/** Identify the car by plate: the gates, the polled lookup, 40002, the plate history. */
public class CarLookupTest extends QuoteSteps {

    @Test
    public void plateLookupPollsToConfirmAndHistoryKeepsIt() throws Exception {
        launchToMain();
        login("13911000201");
        app.act("tab1");
        app.act("fg_home_fast_btn");
        assertEquals("请填写车牌号", toast());
        // Two characters are rejected by the format check, not treated as empty.
        app.act("fg_home_et_number=A1");
        app.act("fg_home_fast_btn");
        assertEquals("请正确填写车牌号，如：京A 12345", toast());
        // a car the registry refuses: 40002 and the call to customer service
        app.act("fg_home_et_number=A00000");
        app.act("fg_home_fast_btn");
        assertEquals("该车辆出险次数过多，暂不支持线上报价，请联系客服", text("g_alert_dialog_message"));
        app.act("button_ok");
        // The newest external intent is the dial sent by the OK button.
        Intent dial = app.externals.get(app.externals.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1001", dial.getDataString());
        // a registry car: the first poll answers 40000, the next one the car
        app.act("fg_home_et_number=A12345");
        app.act("fg_home_fast_btn");
        assertEquals(ConfirmCarInfoActivity.class, app.current().getClass());
        assertEquals("张伟", text("act_confirm_name_et"));
        assertEquals("车辆识别码：LSVA*********3456", text("act_confirm_vinCode"));
        // Leaves the confirm screen; the lookup has already been saved in the local history
        // database.
        app.act("back");
        assertEquals("张伟", CarHistroyDatabaseHelper.getHelper(app.app()).queryAll().get(0).getCarOwnerName());
        // the history popup under the emptied field, newest first
        app.act("fg_home_et_number=");
        ViewGroup popup = (ViewGroup) app.find("hint_listview");
        assertEquals(2, popup.getChildCount());
        // Newest comes first, so row 1 is the older lookup, A00000.
        app.act("hint_listview[1]");
        assertEquals("A00000", text("fg_home_et_number"));
        // CarQueryHistoryAct: pick one, delete one, delete all
        app.act("fg_home_tv_queryHistory");
        // The history screen shows the plate with its province prefix, while picking it fills the
        // field without the prefix.
        assertEquals("京A12345", text("item_carQueryHistory_tv_carNo"));
        app.act("act_carQueryHistory_recyclerView[0]");
        assertEquals("A12345", text("fg_home_et_number"));
        app.act("fg_home_tv_queryHistory");
        // Deleting row 0 removes A12345 from both the list and the database, leaving A00000.
        app.act("act_carQueryHistory_recyclerView[0]/delete");
        assertEquals(1, ((ViewGroup) app.find("act_carQueryHistory_recyclerView")).getChildCount());
        assertEquals("A00000", CarHistroyDatabaseHelper.getHelper(app.app()).queryAll().get(0).getCarNum());
        app.act("act_carQueryHistory_tv_deleteAll");
        assertTrue(CarHistroyDatabaseHelper.getHelper(app.app()).queryAll().isEmpty());
    }

    @Test
    public void loginThenQualificationGateComeFirst() throws Exception {
        // The config seed is switched on so lookups need the qualification check; finally sets it
        // back to 0 so later tests are unaffected.
        server.seed("config").put("checkQualificationStatus", 1);
        try {
            launchToMain();
            // While logged out, the login gate comes before the qualification one.
            app.act("fg_home_fast_btn");
            assertEquals(LoginFirstActivity.class, app.current().getClass());
            app.act("back");
            login("13911000202");
            app.act("tab1");
            app.act("fg_home_fast_btn");
            assertEquals(WebViewActivity.class, app.current().getClass());
            WebView page = (WebView) app.find("act_webView");
            // The page URL carries the user id as innerCode.
            assertEquals(VolleyHttpUrl.PARTNER_QUALIFICATION_URL + "?innerCode=" + UserManager.getUserID(),
                    shadowOf(page).getLastLoadedUrl());
        } finally {
            server.seed("config").put("checkQualificationStatus", 0);
        }
    }
}
