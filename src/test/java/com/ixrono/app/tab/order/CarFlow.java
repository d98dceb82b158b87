package com.ixrono.app.tab.order;

import android.widget.TextView;
import com.ixrono.app.datacenter.bean.CalAllBean;
import com.ixrono.app.start.AppDriver;

/** Makes a quote and an order the way a user does (Home → quote → 投保), for the order and policy tests. */
public final class CarFlow {
    /**
     * Only static steps, no instances.
     */
    private CarFlow() {
    }

    /** From the main screen (logged in): quotes 京A12345 with the default risks; ends on OfferSuccessActivity. Returns the offer code. */
    public static String quote(AppDriver app) throws Exception {
        app.act("tab1");
        // The province is left out; the default area supplies it.
        app.act("fg_home_et_number=A12345");
        polled(app, "fg_home_fast_btn");
        app.act("act_confirm_next");
        polled(app, "act_insureConfig_offer_btn");
        polled(app, "button_ok");
        CalAllBean quote = (CalAllBean) app.current().getIntent().getSerializableExtra("calAllBean");
        return String.valueOf(quote.offer.code);
    }

    /** An action whose answer the app polls for every 5 s (car lookup, quote, underwriting). */
    static void polled(AppDriver app, String action) throws Exception {
        // The wait is raised to at least 6 s so one 5 s poll completes; a longer wait is kept. The
        // old value is restored after.
        long wait = app.waitMs;
        app.waitMs = Math.max(wait, 6000);
        app.act(action);
        app.waitMs = wait;
    }

    /** From OfferSuccessActivity: fills the applicant (also insured and owner) and underwrites; returns the order code. */
    public static String underwrite(AppDriver app, String phone) throws Exception {
        app.act("act_offerSuccess_right_btn");
        app.act("layout_infoPerson_edt_name=张伟");
        // The same ID number is used for the applicant and the owner.
        app.act("layout_infoPerson_edt_IDCardNum=11010519491231002X");
        app.act("act_enterInfo_edt_phoneNum=" + phone);
        app.act("act_enterInfo_edt_carOwnerIDNum=11010519491231002X");
        app.act("layout_infoPerson_edt_address=北京市朝阳区建国路1号");
        app.act("layout_infoPerson_edt_office=北京市公安局朝阳分局");
        // The start date is opened and confirmed with the picker's "button1".
        app.act("layout_infoPerson_tv_startTime");
        app.act("button1");
        polled(app, "act_enter_sure");
        return ((TextView) app.find("act_order_sure_num")).getText().toString();
    }

    /** Quotes and underwrites, then leaves the unpaid order for the main screen; returns the order code. */
    public static String order(AppDriver app, String phone) throws Exception {
        quote(app);
        String code = underwrite(app, phone);
        // Leaving the order screen asks for confirmation; ok leaves the order unpaid.
        app.act("back");
        app.act("button_ok");
        return code;
    }
}
