package com.ixrono.app.tab.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.ixrono.app.JobTestBase;

/** Reaches the order screens as the program joins them: Home quote, underwriting, OrderSureActivity. */
public abstract class PayFlowTestBase extends JobTestBase {

    /** Logs in, quotes the registry car with Home's insurer n (0 人保, 1 太平洋, Beijing); ends on OfferSuccessActivity. */
    protected void quote(String phone, int insurer, String plate) throws Exception {
        launchToMain();
        login(phone);
        // Index 0 is Home's default insurer, so the picker is opened only for other insurers.
        if (insurer > 0) {
            app.act("fg_home_rl_insureCom");
            app.act("dialog_insureCom_recycler[" + insurer + "]");
        }
        // The first character, the province prefix, is dropped because Home's field takes only the
        // rest: "京A12345" becomes "A12345".
        steps("fg_home_et_number=" + plate.substring(1), "fg_home_fast_btn", "act_confirm_next", "act_insureConfig_offer_btn", "button_ok");
        assertEquals(OfferSuccessActivity.class, app.current().getClass());
    }

    /** Quotes, then underwrites with the owner as applicant; returns the order code. */
    protected String toOrderSure(String phone, int insurer, String plate, String owner) throws Exception {
        quote(phone, insurer, plate);
        // Applicant and owner share one ID number, so the owner is the applicant.
        steps("act_offerSuccess_right_btn", "layout_infoPerson_edt_name=" + owner, "layout_infoPerson_edt_IDCardNum=110101198001010010",
                "act_enterInfo_edt_phoneNum=" + phone, "act_enterInfo_edt_carOwnerIDNum=110101198001010010",
                "layout_infoPerson_edt_address=北京市西城区金融街1号", "layout_infoPerson_edt_office=北京市公安局西城分局",
                "layout_infoPerson_tv_startTime", "button1", "act_enter_sure");
        assertEquals(OrderSureActivity.class, app.current().getClass());
        return text("act_order_sure_num");
    }

    protected void steps(String... steps) throws Exception {
        for (String step : steps) {
            // the lookup, the quote and the underwriting are polled (5-6 s): only those steps wait that long
            app.waitMs = step.matches("fg_home_fast_btn|act_insureConfig_offer_btn|act_enter_sure") ? 8000 : 1500;
            app.act(step);
        }
        // The long wait is restored for any steps the caller runs afterwards.
        app.waitMs = 8000;
    }

    /** From OrderSureActivity: ticks the declarations and pays; insurer 人保 needs no identity SMS. */
    protected String toPayTypes(String phone) throws Exception {
        String code = toOrderSure(phone, 0, "京A12345", "张伟");
        // Without the ticked declarations, the pay button only shows a toast.
        app.act("checked_tv");
        app.act("act_order_sure_btn");
        assertEquals(PayTypeSelectActivity.class, app.current().getClass());
        return code;
    }

    /** The old order's policies began that many days ago. */
    protected void age(String order, int days) {
        // days is multiplied as a long. In int, 25 × 86400000 = 2,160,000,000 would overflow.
        String start = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - days * 86400000L));
        server.order(order).put("efcInsureStart", start);
        server.order(order).put("bizInsureStart", start);
    }

    protected String text(String id) {
        // The view with this id must be a TextView, or the cast throws.
        return ((TextView) app.find(id)).getText().toString();
    }
}
