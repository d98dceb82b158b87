/*
 * Shows a paged list of invite income records. initRecyclerView starts the first load, and
 * serviceGetPointList requests page pn in pages of 10. A successful response goes through handler
 * to updateViews, which merges the rows into pointList and the month totals into monthList.
 * PointAdapter reads both lists and groups rows under sticky year-month headers that show each
 * month's total. pn is shared by every path: pull-to-refresh sets it to 1, load-more increments
 * it, and a failed or empty later page moves it back. An empty first page shows an empty view with
 * a button that asks the host to switch pages.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.bean.IncomeBean;
import com.ixrono.app.datacenter.bean.IncomeListBean;
import com.ixrono.app.datacenter.bean.IncomeMonthBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.PointHttpImp;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.recyclerView.LoadMoreDataListener;
import com.ixrono.app.ui.wight.recyclerView.LoadingMoreScrollListener;
import com.ixrono.app.ui.wight.recyclerView.MyLinearLayoutManager;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ixrono.app.utils.CharacterParser;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InviteIncomeListFragment extends BaseFragment {
    private static final String TAG = "IncomeListAct";
    /**
     * The only message code handleMessage acts on.
     */
    private static final int MSG_UPDATE = 1;
    PointAdapter adapter;
    /**
     * All rows loaded so far, in display order; the adapter's positions index into this list.
     */
    ArrayList<IncomeBean> pointList = new ArrayList<>();
    /**
     * Per-month totals, appended page by page; getMonthMoney uses the first entry that matches a
     * row.
     */
    List<IncomeMonthBean> monthList = new ArrayList<>();
    @InjectView(R.id.act_pointList_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.act_pointList_swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.act_pointList_emptyView)
    ScrollView layoutEmpty;
    @InjectView(R.id.act_pointList_issue_tv)
    Button btnIssue;
    /**
     * 1-based page number sent with every request; it is 1 whenever a load replaces the list
     * instead of extending it.
     */
    int pn=1;
    private Context context;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context=getActivity();
        View view = inflater.inflate(R.layout.act_income_list, null);
        // Injection must come before init, because init uses btnIssue, layoutEmpty and the list
        // views.
        ButterKnife.inject(this, view);
        init(view);
        return view;
    }
    @Override
    protected void init(View view){
        super.init(view);
        btnIssue.setOnClickListener(onClick);
        ((ImageView) layoutEmpty.findViewById(R.id.empty_view_iv)).setImageResource(R.mipmap.icon_empty_new);
        ((TextView) layoutEmpty.findViewById(R.id.empty_view_tv)).setText("哎呀，您没有任何记录");
        // The list setup also starts the first load, so it comes after the empty view is prepared.
        initRecyclerView();
    }
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new PointAdapter();
        // The decoration asks the adapter for header ids and header views, so it is built on the
        // same adapter the list uses.
        final StickyRecyclerHeadersDecoration stickyRecyclerHeadersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(stickyRecyclerHeadersDecoration);
        recyclerView.addOnScrollListener(new LoadingMoreScrollListener(recyclerView, recyclerView.getAdapter(), new LoadMoreDataListener() {
            @Override
            public void loadMoreData() {
                // pn is incremented before the request and rolled back on a failed or empty page,
                // so that page is asked for again next time.
                pn++;
                loadData();
            }
        }));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and calls the request directly, because the swipe
                // gesture already shows the spinner.
                pn = 1;
                serviceGetPointList();
            }
        });
        loadData();
    }
    protected void loadData(){
        // Posting to the view's queue delays showing the spinner and sending the request until the
        // layout has been laid out.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                serviceGetPointList();
            }
        });
    }
    /**
     * Merges one page into the lists. A non-empty page 1 replaces the lists, and a non-empty later
     * page appends to them. An empty page 1 clears the lists and shows the empty view and button.
     * An empty later page shows a toast and decrements pn: with pn 3 it returns to 2, so the next
     * load-more asks for page 3 again.
     */
    private void updateViews(IncomeListBean pointListBean) {
        int oldSize = pointList.size();
        if (pointListBean.list != null && pointListBean.list.size() > 0) {
            if (pn == 1){
                pointList.clear();
                monthList.clear();
            }
            pointList.addAll(pointListBean.list);
            monthList.addAll(pointListBean.count);
            recyclerView.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
            btnIssue.setVisibility(View.GONE);
        } else {
            if (pn == 1) {
                pointList.clear();
                monthList.clear();
                layoutEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                btnIssue.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showShort(context, "没有更多了");
                pn--;
            }
        }
        // The whole list is redrawn after every response, including empty ones.
        adapter.notifyDataSetChanged();
    }

    private void serviceGetPointList(){
        // Requests page pn with 10 rows per page.
        PointHttpImp.getInviteIncomeList(pn, 10, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Message message = new Message();
                message.what = MSG_UPDATE;
                message.obj = (IncomeListBean) response;
                swipeRefreshLayout.setRefreshing(false);
                // The result goes through handler, so updateViews runs on the thread that created
                // the handler when the fragment was built.
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                swipeRefreshLayout.setRefreshing(false);
                // A failed page 1 leaves pn at 1; a failed later page moves pn back so that page
                // is requested again.
                if (pn > 1) {
                    pn--;
                }
                ActivityManager.getInstance().checkHttpErrorCode(context, true, code, errMsg);
            }
        });
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE) {
                IncomeListBean pointListBean = (IncomeListBean)msg.obj;
                updateViews(pointListBean);
            }
        }
    };
    /**
     * One row per pointList entry, with the sticky header behaviour added through
     * StickyRecyclerHeadersAdapter.
     */
    public class PointAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter{
        CharacterParser characterParser = CharacterParser.getInstance();

        PointAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_point, null);
            return new CustomerViewHolder(view);
        }
        public class CustomerViewHolder extends RecyclerView.ViewHolder{
            @InjectView(R.id.item_pointList_info_layout)
            RelativeLayout layout_info;
            @InjectView(R.id.item_pointList_tv_num)
            TextView tv_num;
            @InjectView(R.id.item_pointList_tv_time)
            TextView tv_time;
            @InjectView(R.id.item_pointList_tv_type)
            TextView tv_type;
            @InjectView(R.id.item_pointList_iv_more)
            ImageView ivMore;
            @InjectView(R.id.item_pointList_tv_more)
            TextView tv_more;
            public CustomerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The item is captured by the click listener below, which flips the show flag of this
            // item.
            final IncomeBean item = pointList.get(position);
            ((CustomerViewHolder) holder).tv_type.setText(item.category);
            ((CustomerViewHolder) holder).tv_time.setText(item.time);
            ((CustomerViewHolder) holder).tv_num.setText(MoneyUtil.convert(item.integral/100D)+"元");

            // Any categoryCode other than 0, 1 or 2 clears tv_more so no text from an earlier row
            // remains.
            switch (item.categoryCode){
                case 0:
                    ((CustomerViewHolder) holder).tv_more.setText("车牌号："+item.carNo);
                    break;
                case 1:
                    ((CustomerViewHolder) holder).tv_more.setText("注册人："+item.recommendedName+"\n联系方式："+item.recommendedPhone);
                    break;
                case 2:
                    ((CustomerViewHolder) holder).tv_more.setText("好友姓名："+item.recommendedName+"\n联系方式："+item.recommendedPhone+"\n车牌号："+item.carNo);
                    break;
                default:
                    ((CustomerViewHolder) holder).tv_more.setText("");
                    break;
            }
            // The expanded state is stored on the item rather than the holder, so it survives view
            // recycling and rebinds.
            if (item.show){
                ((CustomerViewHolder) holder).ivMore.setImageResource(R.mipmap.order_detail_arrow_up);
                ((CustomerViewHolder) holder).tv_more.setVisibility(View.VISIBLE);
            } else {
                ((CustomerViewHolder) holder).ivMore.setImageResource(R.mipmap.order_detail_arrow_down);
                ((CustomerViewHolder) holder).tv_more.setVisibility(View.GONE);
            }
            ((CustomerViewHolder) holder).layout_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.show){
                        item.show = false;
                    }else {
                        item.show = true;
                    }
                    // Rebinding every row applies the new show flag to the arrow and detail text.
                    notifyDataSetChanged();
                }
            });
        }
        // Items are grouped under one header per year and month (yyyyMM)
        @Override
        public long getHeaderId(int position) {
            // Assumes time starts with a four-digit year at characters 0–3 and a two-digit month
            // at 5–6. The two parts are joined into one number, year followed by month, so rows
            // from the same month share one header.
            IncomeBean pointBean = pointList.get(position);
            String byear = pointBean.time.substring(0, 4);
            String bmonth = pointBean.time.substring(5, 7);
            return Long.parseLong(byear+bmonth);
        }
        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = View.inflate(context, R.layout.item_income_list_header, null);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            IncomeBean pointBean = pointList.get(position);
            TextView tv_char = (TextView) holder.itemView.findViewById(R.id.item_customerHeader_tv_char);
            TextView tv_money = (TextView) holder.itemView.findViewById(R.id.item_customerHeader_tv_money);
            // tv_money is made visible here on every bind.
            tv_money.setVisibility(View.VISIBLE);
            tv_money.setText("该月收入："+getMonthMoney(pointBean)+"元");
            Calendar cal=Calendar.getInstance();
            int orderYear = Integer.parseInt(pointBean.time.substring(0, 4));
            int curYear = cal.get(Calendar.YEAR);
            int curMonth = cal.get(Calendar.MONTH)+1;
            String strMonth="";
            // The current month shows as "本月". Other months of the current year show only the
            // month number. Months of other years also include the year. The month number comes
            // from the item's month field, while the year is parsed from time.
            if (orderYear == curYear){
                if (curMonth == pointBean.month){
                    strMonth = "本月";
                }else {
                    strMonth = pointBean.month + "月";
                }
            }else{
                strMonth = orderYear +"年"+ pointBean.month + "月";
            }
            tv_char.setText(strMonth);
        }
        @Override
        public int getItemCount() {
            return pointList.size();
        }
    }
    /**
     * Returns the formatted total of the first monthList entry whose month text appears anywhere
     * in the row's time. If nothing matches, it returns "0.00".
     */
    private String getMonthMoney(IncomeBean pointBean){
        String str = "0.00";
        for(IncomeMonthBean monthBean : monthList){
            if(pointBean.time.contains(monthBean.month)){
                str = MoneyUtil.convert(monthBean.totalIntegral/100D);
                break;
            }
        }
        return str;
    }
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()){
                case R.id.act_pointList_issue_tv:
                    // The event is always posted. The host activity is finished with RESULT_OK
                    // only if its class name contains one of the two listed names; otherwise it
                    // stays open.
                    EventBus.getDefault().post(new EChangePage(0));
                    String className = getActivity().getComponentName().getClassName();
                    if (className.contains("CommonTabAct")||className.contains("IncomeListActivity")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    break;
            }
        }
    };

}
