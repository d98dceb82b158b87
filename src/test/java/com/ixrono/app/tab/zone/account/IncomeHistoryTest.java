/*
 * Checks the income and withdrawal history lists and how withdrawal push messages are handled, for
 * a logged-in agent. One paid car order and two life-income records are seeded. The car and life
 * lists are then read row by row and through the sticky month header the adapter builds. Two
 * withdrawal pushes are fed to the app's push intent service, and opening the detail must leave no
 * unread type-3 messages while both stay stored. The second test checks that an empty car income
 * list sends the user to Home's quote page.
 */
package com.ixrono.app.tab.zone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.ixrono.app.JobTestBase;
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.datacenter.MessageManager;
import com.ixrono.app.datacenter.getui.DemoIntentService;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Income and withdrawal history, car and life, with month headers; withdrawal messages are marked read. */
public class IncomeHistoryTest extends JobTestBase {

    @Test
    public void incomeListsByMonthAndWithdrawalMessagesMarkedRead() throws Exception {
        String phone = "13914000011";
        app.waitMs = 2500;
        launchToMain();
        login(phone);
        String code = server.underwrittenOrder(phone, "京A12345");
        server.markPaid(code);
        server.lifeIncome(phone, 1, 100, "意外险", 800);
        server.lifeIncome(phone, 2, 300, "重疾险", 3000);
        app.act("tab4");
        app.act("fg_zone_account_tv");
        // The title bar's right button on the account overview opens the car income history.
        app.act("common_control_right_tv");
        assertEquals("车险奖励", text("item_pointList_tv_type"));
        assertEquals("+150.00元", text("item_pointList_tv_num"));
        // header binds the sticky header for row 0, so it shows the first row's month and that
        // month's total, here the 150 car reward.
        assertEquals("本月 该月收入：150.00元", header());
        // Tapping the row reveals its extra detail line.
        app.act("item_pointList_info_layout");
        assertEquals("车牌号：京A12345", text("item_pointList_tv_more"));
        app.act("back");
        app.act("act_accountInfo_lifeTitle_layout");
        // The in-review row opens the life list on a page that holds only the 100 record.
        app.act("act_accountInfo_lifePending_layout");
        assertEquals("100.00元", text("item_pointList_tv_num"));
        assertEquals("本月 该月收入：100.00元", header());
        // Pager page 1 holds the credited 300 record.
        app.act("fg_order_pager[1]");
        assertEquals("300.00元", text("item_pointList_tv_num"));
        app.act("item_pointList_info_layout");
        // Only the start of the detail is compared; the lines after the product are not checked.
        assertTrue(text("item_pointList_tv_more").startsWith("收入状态：已到账\n保险产品：重疾险\n"));
        app.act("back");
        app.act("back");
        // two withdrawal messages arrive; the dialog's 查看详情 opens the withdrawals, which reads them all
        push("{\"msgid\":\"w1\",\"type\":3,\"stype\":302,\"title\":\"提现成功\",\"content\":\"100元已到账\",\"jumpType\":2}");
        // Settling between the pushes lets the first message be handled before the second arrives.
        app.settle();
        push("{\"msgid\":\"w2\",\"type\":3,\"stype\":302,\"title\":\"提现成功\",\"content\":\"50元已到账\",\"jumpType\":2}");
        app.act("layout_toast_tv");
        assertEquals(CommonTabAct.class, app.current().getClass());
        // The withdrawal list is empty because this user never withdrew, yet opening it still
        // marks both type-3 messages read.
        assertEquals("哎呀，您没有任何记录", text("empty_view_tv"));
        assertEquals(0, MessageManager.getInstance(app.app()).getUnReadMessageListByType(3).size());
        assertEquals(2, MessageManager.getInstance(app.app()).getAllMessageList().size());
    }

    @Test
    public void anEmptyIncomeListSendsTheUserToQuote() throws Exception {
        app.waitMs = 2500;
        launchToMain();
        login("13914000012");
        app.act("tab4");
        app.act("fg_zone_account_tv");
        // With no orders, the car income list shows an empty view whose link leads to quoting.
        app.act("act_accountInfo_carIncome_layout");
        assertEquals("哎呀，您没有任何记录，赶紧去出单吧", text("empty_view_tv"));
        app.act("act_pointList_issue_tv");
        // the list and the account close; Home's quote page shows
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals("报价", text("fg_home_fast_btn"));
    }

    /** The sticky header over the first row: month and the month's total. */
    private String header() {
        RecyclerView list = (RecyclerView) app.find("act_pointList_recycler");
        StickyRecyclerHeadersAdapter adapter = (StickyRecyclerHeadersAdapter) list.getAdapter();
        // Creating and binding the header holder directly yields its text without depending on
        // where the header is drawn on screen.
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(com.ixrono.app.R.id.item_customerHeader_tv_char)).getText() + " "
                + ((TextView) holder.itemView.findViewById(com.ixrono.app.R.id.item_customerHeader_tv_money)).getText();
    }

    /** A message from the push service, handed to the app's intent service. */
    private void push(String payload) throws Exception {
        // The JSON text goes in as bytes under the payload extra.
        Intent intent = new Intent(app.app(), DemoIntentService.class).putExtra("payload", payload.getBytes());
        // create followed by startCommand runs the service's lifecycle for one start request, with
        // start id 1.
        Robolectric.buildService(DemoIntentService.class, intent).create().startCommand(0, 1);
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
