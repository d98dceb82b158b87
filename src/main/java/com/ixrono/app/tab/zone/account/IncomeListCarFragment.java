/*
 * Shows a paged list of income records grouped under sticky month headers, each header carrying
 * that month's total. Creating the view binds the layout fields, wires the empty-state button and
 * builds the list, which triggers the first request. serviceGetPointList fetches page pn with ten
 * rows per page, and updateViews merges the result into pointList and monthList. Pull-to-refresh
 * resets pn to 1, scrolling to the bottom advances it, and an empty or failed later page steps it
 * back. The adapter and its header callbacks read the same two lists, so every change ends with
 * notifyDataSetChanged.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.ixrono.app.datacenter.UserManager;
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

public class IncomeListCarFragment extends BaseFragment {

    private static final String TAG = "IncomeListAct";

    private static final int MSG_UPDATE = 1;

    @InjectView(R.id.act_pointList_swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @InjectView(R.id.act_pointList_recycler)
    RecyclerView recyclerView;

    @InjectView(R.id.act_pointList_emptyView)
    ScrollView layoutEmpty;

    @InjectView(R.id.act_pointList_issue_tv)
    Button btnIssue;

    PointAdapter adapter;
    /**
     * All loaded rows in server order; adapter positions index straight into this list.
     */
    ArrayList<IncomeBean> pointList = new ArrayList<>();
    /**
     * Per-month totals sent with each page, searched by getMonthMoney when a header is bound.
     */
    List<IncomeMonthBean> monthList = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1; a value of 1 makes the next result replace
     * the lists rather than append to them.
     */
    int pn = 1;

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The view is inflated with no parent, so layout params from a container are not applied.
        View view = inflater.inflate(R.layout.act_income_list, null);
        ButterKnife.inject(this, view);
        init(view);

        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);

        // The button is shown only when the first page comes back empty.
        btnIssue.setOnClickListener(onClick);

        TextView emptyTv = (TextView) layoutEmpty.findViewById(R.id.empty_view_tv);
        emptyTv.setText("哎呀，您没有任何记录，赶紧去出单吧");

        initRecyclerView();
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_pointList_issue_tv:
                    // Page index 0 is posted to every EventBus subscriber before any activity
                    // check.
                    EventBus.getDefault().post(new EChangePage(0));
                    // Only when the host activity's class name contains CommonTabAct does it
                    // return RESULT_OK and close.
                    if (getActivity().getComponentName().getClassName().contains("CommonTabAct")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new PointAdapter();
        // The decoration calls the adapter's header methods to draw one header above each run of
        // rows sharing a header id.
        StickyRecyclerHeadersDecoration stickyRecyclerHeadersDecoration = new StickyRecyclerHeadersDecoration(adapter);

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(stickyRecyclerHeadersDecoration);

        //滑动到底部自动加载更多数据
        recyclerView.addOnScrollListener(new LoadingMoreScrollListener(recyclerView, recyclerView.getAdapter(), new LoadMoreDataListener() {
            @Override
            public void loadMoreData() {
                // The page is advanced before the request. If the request fails, pn is stepped back
                // so the next load-more asks for the same page again.
                pn++;
                loadData();
            }
        }));
        // The refresh gesture already shows the spinner, so this calls serviceGetPointList
        // directly instead of loadData.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pn = 1;
                serviceGetPointList();
            }
        });

        // Initial request for page 1.
        loadData();
    }

    protected void loadData() {
        // Posting defers setRefreshing until the layout is attached and measured; otherwise the
        // spinner may not appear on first load.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);//显示刷新的view
                serviceGetPointList();
            }
        });
    }

    /**
     * Turns one page response into list and visibility state, with pn deciding whether the page
     * replaces or extends the lists.
     */
    private void updateViews(IncomeListBean pointListBean) {
        pointList.size();
        if (pointListBean.list != null && pointListBean.list.size() > 0) {
            // Page 1 replaces the old rows, so a refresh does not duplicate entries.
            if (pn == 1) {
                pointList.clear();
                monthList.clear();
            }

            pointList.addAll(pointListBean.list);
            monthList.addAll(pointListBean.count);
            recyclerView.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
            btnIssue.setVisibility(View.GONE);
        } else {
            // An empty first page clears everything and swaps the list for the empty view and its
            // button.
            if (pn == 1) {
                pointList.clear();
                monthList.clear();

                layoutEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                btnIssue.setVisibility(View.VISIBLE);
            } else {
                // An empty later page means the end was reached, so pn goes back to the last page
                // that had rows.
                ToastUtil.showShort(context, "没有更多了");
                pn--;
            }
        }

        // Runs on every path, including the empty ones, so cleared lists are also redrawn.
        adapter.notifyDataSetChanged();
    }

    private void serviceGetPointList() {
        // Ten rows per page for the user's mobile number; both callbacks stop the spinner before
        // anything else.
        PointHttpImp.getPointList(UserManager.getUserMobile(), pn, 10, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                swipeRefreshLayout.setRefreshing(false);
                IncomeListBean pointListBean = (IncomeListBean) response;
                updateViews(pointListBean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                swipeRefreshLayout.setRefreshing(false);
                // Page 1 is never stepped below 1, so a failed refresh retries page 1.
                if (pn > 1) {
                    pn--;
                }
                // Error display and any code-specific handling are left to ActivityManager.
                ActivityManager.getInstance().checkHttpErrorCode(context, true, code, errMsg);
            }
        });
    }

    /**
     * Adapter over pointList that also supplies the sticky month headers read by
     * StickyRecyclerHeadersDecoration.
     */
    public class PointAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {
        CharacterParser characterParser = CharacterParser.getInstance();

        PointAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = View.inflate(context, R.layout.item_point, null);
            return new CustomerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final IncomeBean item = pointList.get(position);
            ((CustomerViewHolder) holder).tv_type.setText(item.category);
            ((CustomerViewHolder) holder).tv_time.setText(item.time);

            // integral is in hundredths. For example, 1250 becomes 12.5 before MoneyUtil formats
            // it; positive amounts get a leading plus sign, while zero and negatives keep only
            // what MoneyUtil produces.
            if (item.integral > 0) {
                ((CustomerViewHolder) holder).tv_num.setText("+" + MoneyUtil.convert((double) item.integral / 100) + "元");
            } else {
                ((CustomerViewHolder) holder).tv_num.setText(MoneyUtil.convert((double) item.integral / 100) + "元");
            }

            StringBuilder builder = new StringBuilder();
            // Code 1 lists the registrant and phone, code 2 adds the plate number, code 15 shows
            // plate, policy number and reason, and any other code shows only the plate.
            switch (item.categoryCode) {
                case 1:
                    builder.append("注册人员：");
                    builder.append(item.recommendedName);
                    builder.append("\n联系方式：");
                    builder.append(item.recommendedPhone);
                    break;
                case 2:
                    builder.append("好友姓名：");
                    builder.append(item.recommendedName);
                    builder.append("\n联系方式：");
                    builder.append(item.recommendedPhone);
                    builder.append("\n车牌号：");
                    builder.append(item.carNo);
                    break;
                case 15:
                    builder.append("车牌号：");
                    builder.append(item.carNo);
                    builder.append("\n保单号：");
                    builder.append(item.policyNo);
                    builder.append("\n原因：");
                    builder.append(item.reason);
                    break;
                default:
                    builder.append("车牌号：");
                    builder.append(item.carNo);
                    break;
            }
            ((CustomerViewHolder) holder).tv_more.setText(builder.toString());

            // The expanded state lives on the IncomeBean itself, so it survives recycling and
            // scrolling.
            if (item.show) {
                ((CustomerViewHolder) holder).ivMore.setImageResource(R.mipmap.order_detail_arrow_up);
                ((CustomerViewHolder) holder).layoutMore.setVisibility(View.VISIBLE);
            } else {
                ((CustomerViewHolder) holder).ivMore.setImageResource(R.mipmap.order_detail_arrow_down);
                ((CustomerViewHolder) holder).layoutMore.setVisibility(View.GONE);
            }

            ((CustomerViewHolder) holder).layout_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the row's show flag; the full rebind redraws the arrow and detail area
                    // from it.
                    if (item.show) {
                        item.show = false;
                    } else {
                        item.show = true;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * time is expected as YYYY-MM with more after it. Characters 0–3 and 5–6 are joined and
         * parsed, giving a six-digit YYYYMM id. Rows with the same year and month share one
         * header; a shorter time string would make substring throw.
         */
        @Override
        public long getHeaderId(int position) {
            IncomeBean bean = pointList.get(position);
            String year = bean.time.substring(0, 4);
            String month = bean.time.substring(5, 7);

            return Long.parseLong(year + month);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = View.inflate(context, R.layout.item_income_list_header, null);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            // The header is bound from the first row of its group, which supplies both the year
            // and the month.
            IncomeBean pointBean = pointList.get(position);
            TextView tv_char = (TextView) viewholder.itemView.findViewById(R.id.item_customerHeader_tv_char);
            TextView tv_money = (TextView) viewholder.itemView.findViewById(R.id.item_customerHeader_tv_money);
            tv_money.setVisibility(View.VISIBLE);
            // The total comes from monthList, not from adding up the loaded rows, so it covers the
            // whole month even when only some rows are loaded.
            tv_money.setText("该月收入：" + getMonthMoney(pointBean) + "元");

            Calendar cal = Calendar.getInstance();
            String strMonth;
            int orderYear = Integer.parseInt(pointBean.time.substring(0, 4));//记录的年份
            int curYear = cal.get(Calendar.YEAR);
            int curMonth = cal.get(Calendar.MONTH) + 1;

            // The year is parsed from time while the month comes from the bean's month field. A
            // same-year record shows 本月 for the current month or just the month; other years also
            // show the year.
            if (orderYear == curYear) {//判断 记录年份是否与当前年份相同
                if (curMonth == pointBean.month) {//判断该记录月份是否为当前月份
                    strMonth = "本月";
                } else {
                    strMonth = pointBean.month + "月";//跨月记录
                }
            } else {
                strMonth = orderYear + "年" + pointBean.month + "月";//跨年记录
            }

            tv_char.setText(strMonth);
        }

        @Override
        public int getItemCount() {
            return pointList.size();
        }

        public class CustomerViewHolder extends RecyclerView.ViewHolder {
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

            @InjectView(R.id.item_pointList_more_layout)
            LinearLayout layoutMore;

            @InjectView(R.id.item_pointList_tv_more)
            TextView tv_more;

            public CustomerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this,itemView);
            }
        }

    }

    /**
     * Returns the first monthList total whose month string appears anywhere in the row's time,
     * divided by 100 and formatted; with no match it stays "0.00".
     */
    private String getMonthMoney(IncomeBean pointBean) {
        String money = "0.00";

        for (IncomeMonthBean bean : monthList) {
            if (pointBean.time.contains(bean.month)) {
                money = MoneyUtil.convert((double) bean.totalIntegral / 100);
                break;
            }
        }

        return money;
    }
}
