/*
 * Shows withdrawal records from AccountHttpImp.getLifeCashingList as a list grouped by month under
 * sticky headers, with pull-to-refresh and an empty-state view. onCreateView binds the views, init
 * sets the empty text and builds the recycler, and loadData sends the first request. On success,
 * updateViews fills the shared cashingList and monthList and notifies the adapter. The inner
 * adapter reads those two lists directly for both rows and headers. Each response also sets state
 * 2 on matching unread messages and posts MessageReadStatusChange on EventBus.
 */
package com.ixrono.app.tab.zone.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.MessageManager;
import com.ixrono.app.datacenter.bean.CashingDetailBean;
import com.ixrono.app.datacenter.bean.CashingListBean;
import com.ixrono.app.datacenter.bean.IncomeMonthBean;
import com.ixrono.app.datacenter.bean.MessageBean;
import com.ixrono.app.datacenter.bean.eventbus.MessageReadStatusChange;
import com.ixrono.app.datacenter.http.AccountHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.ui.wight.recyclerView.MyLinearLayoutManager;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ixrono.app.utils.CharacterParser;
import com.ixrono.app.utils.DensityUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CashingLifeListFragment extends BaseFragment {
    private static final String TAG = "CashingCarListFragment";
    private static final int MSG_UPDATE = 1;

    @InjectView(R.id.act_pointList_swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.act_pointList_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.act_pointList_emptyView)
    ScrollView layoutEmpty;

    private Context context;

    /**
     * One entry per withdrawal record; list indexes are the adapter positions used for both rows
     * and headers.
     */
    ArrayList<CashingDetailBean> cashingList = new ArrayList<>();
    /**
     * Per-month totals taken from the response's count field; getMonthMoney searches this list to
     * label each header.
     */
    List<IncomeMonthBean> monthList = new ArrayList<>();
    /**
     * While this is 1, updateViews replaces both lists instead of appending to them.
     */
    int pn = 1;

    CashingDetailAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the adapter and the HTTP callbacks can inflate views, show toasts and read
        // resources.
        context = getActivity();
        //view
        View view = inflater.inflate(R.layout.act_income_list, null);
        // Binding has to come before init, because init reads layoutEmpty, the recycler and the
        // refresh layout.
        ButterKnife.inject(this, view);
        init(view);
        return view;
    }

    @Override
    protected void init(final View view) {
        super.init(view);

        // The empty-state scroll view holds its own TextView, and its message is set once here.
        TextView tvEmpry= (TextView) layoutEmpty.findViewById(R.id.empty_view_tv);
        tvEmpry.setText("哎呀，您没有任何记录");

        //recycler
        initRecyclerView();

    }

    private void initRecyclerView() {
        MyLinearLayoutManager layoutMgr = new MyLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutMgr);

        //adapter
        adapter = new CashingDetailAdapter();
        // The decoration is built from the same adapter as the recycler, so headers come from
        // getHeaderId and the header bind methods over the same cashingList.
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decoration);

        //refresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to the first page makes the response replace the shown records
                // instead of adding to them.
                pn = 1;
                serviceGetCashingList();
            }
        });

        // Called last, so the first request starts only after the adapter and the refresh listener
        // exist.
        loadData();
    }

    protected void loadData() {
        // Posting runs the block after the current UI pass, so the spinner is switched on for an
        // attached view before the request goes out.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                serviceGetCashingList();
            }
        });
    }

    private void updateViews(CashingListBean bean) {

        int size = cashingList.size();
        // A null or empty list counts as no data. On the first page both lists are cleared and the
        // empty view replaces the recycler. On any later page the lists are kept and a toast
        // reports that there is nothing more.
        if (bean.list != null
                && bean.list.size() > 0) {
            if (pn == 1) {
                monthList.clear();
                cashingList.clear();
            }

            // count is added without a null check, so a response that has records must also carry
            // a count list, or addAll throws.
            monthList.addAll(bean.count);
            cashingList.addAll(bean.list);

            recyclerView.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        } else {
            if (pn == 1) {
                monthList.clear();
                cashingList.clear(); // 空
                layoutEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            else
                ToastUtil.showShort(context, "没有更多了");
        }
        // Runs in every branch, so the adapter always reflects lists that were cleared or
        // extended.
        adapter.notifyDataSetChanged();

        // Unread type-3 messages whose stype is 302 get state 2 and are saved through
        // MessageManager. The event is posted whenever any unread type-3 message exists, even if
        // none of them has stype 302.
        if(MessageManager.getInstance(context).hasUnreadCountByType(3)) {
            List<MessageBean> msgList = MessageManager.getInstance(context).getUnReadMessageListByType(3);
            for (MessageBean msgBean : msgList) {
                if(msgBean.stype==302) {
                    msgBean.state = 2;
                    MessageManager.getInstance(context).updateMessage(msgBean);
                }
            }

            EventBus.getDefault().post(new MessageReadStatusChange());
        }
    }

    private void serviceGetCashingList() {
        AccountHttpImp.getLifeCashingList(new HttpResultCallback() {
            @Override
            public void onSuccess(Object object) {
                // The success payload is cast to CashingListBean; any other type throws
                // ClassCastException here.
                CashingListBean bean = (CashingListBean) object;
                updateViews(bean);

                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int err_code, String err_msg) {
                swipeRefreshLayout.setRefreshing(false);
                // Error handling goes to ActivityManager with the server code and message, and the
                // lists already shown stay unchanged.
                ActivityManager.getInstance().checkHttpErrorCode(context, true, err_code, err_msg);
            }
        });
    }

    /**
     * Adapter over cashingList that also supplies the sticky month headers. A row can be expanded
     * to show its tax breakdown. The expanded flag is stored on the record itself, so it survives
     * view recycling.
     */
    public class CashingDetailAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {
        CharacterParser characterParser = CharacterParser.getInstance();

        CashingDetailAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent; viewType is ignored because every row uses the same
            // layout.
            View view = View.inflate(context, R.layout.item_point, null);
            return new CustomerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final CashingDetailBean item = cashingList.get(i);
            String strTypeStr = item.status;
            // Sets the status text colour: orange for in-progress withdrawals, dark gray for
            // successful ones, light gray for failed ones, and black for any other status. A null
            // status throws NullPointerException in the string switch.
            String strStateTvColor = "#000000";
            switch (strTypeStr) {
                case "提现中":
                    strStateTvColor = "#ff7124";
                    break;
                case  "提现成功":
                    strStateTvColor = "#333333";
                    break;
                case  "提现失败":
                    strStateTvColor = "#999999";
                    break;
            }
            ((CustomerViewHolder) viewHolder).tv_type.setText(item.status);
            ((CustomerViewHolder) viewHolder).tv_type.setTextColor(Color.parseColor(strStateTvColor));
            ((CustomerViewHolder) viewHolder).tv_money.setText(MoneyUtil.convert(item.after_tax_amount) + "元");
            ((CustomerViewHolder) viewHolder).tv_time.setText(item.time);
            // The detail text lists the pre-tax amount and the tax deducted, each formatted by
            // MoneyUtil.convert. It adds a failure-reason line only when StringUtil.isNull returns
            // false for item.reason.
            StringBuilder detailStr = new StringBuilder();
            detailStr.append("预计提现：");
            detailStr.append(MoneyUtil.convert(item.pretax_amount));
            detailStr.append("元");
            detailStr.append("\n扣税金额：");
            detailStr.append(MoneyUtil.convert(item.tax_amount));
            detailStr.append("元");
            if (!StringUtil.isNull(item.reason)){
                detailStr.append("\n失败原因：");
                detailStr.append(item.reason);
            }
            ((CustomerViewHolder) viewHolder).tv_more.setText(detailStr.toString());

            // show decides both the arrow icon and whether the detail area is visible.
            if (item.show) {
                ((CustomerViewHolder) viewHolder).ivMore.setImageResource(R.mipmap.order_detail_arrow_up);
                ((CustomerViewHolder) viewHolder).layoutMore.setVisibility(View.VISIBLE);
            } else {
                ((CustomerViewHolder) viewHolder).ivMore.setImageResource(R.mipmap.order_detail_arrow_down);
                ((CustomerViewHolder) viewHolder).layoutMore.setVisibility(View.GONE);
            }

            ((CustomerViewHolder) viewHolder).layout_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the flag on the bound record rather than on the holder, then rebinds
                    // all rows so the arrow and the detail area update.
                    if (item.show)
                        item.show = false;
                    else
                        item.show = true;

                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public long getHeaderId(int position) {
            CashingDetailBean pointBean = cashingList.get(position);

            // Joins characters 0–3 and 5–6 of time, so a time starting YYYY-MM gives the number
            // YYYYMM and records from the same month share an id. time must have at least seven
            // characters, with digits in those places, or substring or parseLong throws.
            String year = pointBean.time.substring(0,4);
            String month = pointBean.time.substring(5,7);
            long headerId = Long.parseLong(year+month);
            return headerId;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = View.inflate(context, R.layout.item_income_list_header, null);
            RecyclerView.ViewHolder vh = new RecyclerView.ViewHolder(view) {
            };
            return vh;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            CashingDetailBean pointBean = cashingList.get(position);
            TextView tv_char = (TextView) holder.itemView.findViewById(R.id.item_customerHeader_tv_char);
            TextView tv_money = (TextView) holder.itemView.findViewById(R.id.item_customerHeader_tv_money);
            // The monthly total comes from monthList through getMonthMoney, not from summing the
            // rows.
            tv_money.setText("该月累计税后支出：" + getMonthMoney(pointBean) + "元");

            Calendar cal = Calendar.getInstance();
            int orderYear = Integer.parseInt(pointBean.time.substring(0,4));
            int curYear = cal.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added before comparing with pointBean.month.
            int curMonth = cal.get(Calendar.MONTH)+1;
            String strMonth = "";
            // The label uses pointBean.month rather than the month inside time. The current year
            // and month give 本月; the current year with another month gives, for example, 3月 for
            // month 3; another year puts the four-digit year and 年 in front of the month.
            if(orderYear==curYear) {
                if(curMonth==pointBean.month)
                    strMonth = "本月";
                else
                    strMonth = pointBean.month + "月";
            }
            else
                strMonth = orderYear + "年" + pointBean.month + "月";
            tv_char.setTextColor(context.getResources().getColor(R.color.color_333333));
            // 48 px is converted to sp by DensityUtil before being used as the label's text size.
            tv_char.setTextSize(DensityUtil.px2sp(context, 48));
            tv_char.setText(strMonth);
        }

        @Override
        public int getItemCount() {
            return cashingList.size();
        }

        private String getMonthMoney(CashingDetailBean pointBean) {
            // The first monthList entry whose month text appears anywhere in the record's time
            // wins. Its totalWithdraw is divided by 100.0 before formatting, so 12345 becomes
            // 123.45. With no match, the header shows 0.00.
            for (IncomeMonthBean bean : monthList) {
                if (pointBean.time.contains(bean.month)) {
                    String s = MoneyUtil.convert(bean.totalWithdraw/100.0);
                    return s;
                }
            }
            return "0.00";
        }

        /**
         * Holds the views of one row, filled by the matching injector.
         */
        public class CustomerViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.item_pointList_info_layout)
            RelativeLayout layout_info;
            @InjectView(R.id.item_pointList_tv_num)
            TextView tv_money;
            @InjectView(R.id.item_pointList_tv_time)
            TextView tv_time;
            @InjectView(R.id.item_pointList_tv_type)
            TextView tv_type;
            @InjectView(R.id.item_pointList_iv_more)
            ImageView ivMore;
            @InjectView(R.id.item_pointList_more_layout)
            LinearLayout layoutMore;
            @InjectView(R.id.item_pointList_tv_more)
            TextView tv_more;

            public CustomerViewHolder(View itemView) {
                super(itemView);
                // Injecting in the constructor fills every field before any bind runs.
                ButterKnife.inject(this, itemView);
            }
        }
    }
}
