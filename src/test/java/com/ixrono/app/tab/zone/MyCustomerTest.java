/*
 * Robolectric tests for the agent's customer list, which is built from the people on the agent's
 * orders. The orders are created on the fake server, and the checks cover the A–Z list, the search
 * results, the customer detail with its cars and a dial, plus the renewal filter. Rows are found
 * by position, so each check depends on the list's sort order.
 */
package com.ixrono.app.tab.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.base.MainActivity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My customers: the people of the agent's orders, grouped A-Z, searched, with their cars; a call. */
public class MyCustomerTest extends JobTestBase {
    /**
     * The agent's login number; it is also the number dialled from the customer detail page.
     */
    static final String PHONE = "13915003001";

    @Test
    public void customersFromOrdersAreListedSearchedAndCalled() throws Exception {
        launchToMain();
        login(PHONE);
        // 张伟 is the applicant of both orders; 王芳 only owns the second car
        String first = server.underwrittenOrder(PHONE, "京A12345");
        // Only this first order is paid, so only it gives an end date; the second order stays
        // underwritten.
        server.markPaid(first);
        server.underwrittenOrder(PHONE, "沪A88888");
        app.act("tab4");
        app.act("fg_zone_customer_tv");
        ViewGroup list = (ViewGroup) app.find("act_myCustomer_recycler");
        // The sort is by name, and 王芳 (W) comes before 张伟 (Z), so row 0 is 王芳 and row 1 is 张伟.
        assertEquals(2, list.getChildCount());
        assertEquals("王芳", rowText(list, 0, "item_customer_tv_name"));
        assertEquals("张伟", rowText(list, 1, "item_customer_tv_name"));
        // W and Z each get a letter header above their first row
        assertTrue(list.getChildAt(1).getTop() > list.getChildAt(0).getBottom());
        // The birthday matches the ID number shown later: 110101199003077777 holds 19900307 in its
        // 7th–14th digits, and its odd 17th digit (7) agrees with the sex 男.
        assertEquals("生日：1990-03-07", rowText(list, 1, "item_customer_tv_birthday"));
        // only the paid order has a policy that ends
        assertTrue(rowText(list, 1, "item_customer_tv_time").startsWith("最新保单到期日期：20"));
        // 王芳 owns only the unpaid car, so her expiry line is empty.
        assertEquals("", rowText(list, 0, "item_customer_tv_time"));

        // Searching with no keyword is refused by a toast.
        app.act("act_myCustomer_search_btn");
        assertEquals("请输入关键字查询", ShadowToast.getTextOfLatestToast());
        app.act("act_myCustomer_search_et=赵");
        app.act("act_myCustomer_search_btn");
        assertEquals("未搜索到符合条件的客户", ((TextView) app.find("empty_view_tv")).getText().toString());
        // A plate search matches the car's customer. Results go to a second list and the full list
        // is hidden.
        app.act("act_myCustomer_search_et=京A12345");
        app.act("act_myCustomer_search_btn");
        ViewGroup found = (ViewGroup) app.find("act_myCustomer_recyclerList");
        assertFalse(list.isShown());
        assertEquals(1, found.getChildCount());
        assertEquals("张伟", rowText(found, 0, "item_customer_tv_name"));

        found.getChildAt(0).findViewById(id("item_customer_root_layout")).performClick();
        app.settle();
        assertEquals(CustomerInfoAct.class, app.current().getClass());
        assertEquals("110101199003077777", text("act_customerInfo_tv_cer"));
        assertEquals("男", text("act_customerInfo_tv_sex"));
        ViewGroup cars = (ViewGroup) app.find("act_customerInfo_recycler");
        // 张伟 is the applicant on both orders, so both cars are listed.
        assertEquals(2, cars.getChildCount());
        app.act("act_customerInfo_tv_phoneNum");
        Intent dial = app.externals.get(app.externals.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + PHONE, dial.getDataString());
    }

    @Test
    public void renewalReminderOpensTheRenewalQuote() throws Exception {
        launchToMain();
        login("13915003011");
        // a policy that began 13 months ago ended a month ago: time to renew
        String code = server.underwrittenOrder("13915003011", "京A12345");
        server.markPaid(code);
        // Thirteen months back from today at midnight, in the server's date format; a one-year
        // policy from then ended about a month ago.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -13);
        server.order(code).put("bizInsureStart", new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(start.getTime()));
        server.underwrittenOrder("13915003011", "沪A88888");
        app.act("tab4");
        app.act("fg_zone_customer_tv");
        app.act("act_myCustomer_renewal");
        ViewGroup list = (ViewGroup) app.find("act_myCustomer_recycler");
        // The renewal filter keeps only 张伟, marked with the renewal icon.
        assertEquals(1, list.getChildCount());
        assertEquals("张伟", rowText(list, 0, "item_customer_tv_name"));
        assertTrue(list.getChildAt(0).findViewById(id("item_customer_renewal_iv")).isShown());
        app.act("act_myCustomer_all");
        assertEquals(2, list.getChildCount());
        // Back on the full list, row 1 is 张伟 again, given the W–Z order.
        list.getChildAt(1).findViewById(id("item_customer_root_layout")).performClick();
        app.settle();
        ViewGroup cars = (ViewGroup) app.find("act_customerInfo_recycler");
        cars.getChildAt(0).findViewById(id("item_customerCar_renewal_tv")).performClick();
        app.settle();
        assertEquals(MainActivity.class, app.current().getClass());
        // The renewal quote opens home with the plate without its first character: "京A12345"
        // becomes "A12345".
        assertEquals("A12345", text("fg_home_et_number"));
    }

    private String rowText(ViewGroup list, int row, String id) {
        return ((TextView) list.getChildAt(row).findViewById(id(id))).getText().toString();
    }

    private int id(String name) {
        return app.app().getResources().getIdentifier(name, "id", app.app().getPackageName());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
