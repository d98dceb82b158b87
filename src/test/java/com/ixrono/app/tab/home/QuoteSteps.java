package com.ixrono.app.tab.home;

import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import org.robolectric.shadows.ShadowToast;

/** Steps the car-insurance job tests share, from Home to a quote. */
abstract class QuoteSteps extends JobTestBase {

    String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logged in as a new user on Home, the plate typed without its province and 报价 tapped. */
    void lookup(String phone, String plate) throws Exception {
        // Each step relies on the one before: login needs Main, and the plate field is on tab1.
        launchToMain();
        login(phone);
        app.act("tab1");
        // The "id=text" form types the text into that field.
        app.act("fg_home_et_number=" + plate);
        app.act("fg_home_fast_btn");
    }

    /** A registry car looked up, confirmed, quoted with the insurer's default risks, the dates confirmed. */
    void quote(String phone, String plate) throws Exception {
        lookup(phone, plate);
        app.act("act_confirm_next");
        app.act("act_insureConfig_offer_btn");
        app.act("button_ok");
    }
}
