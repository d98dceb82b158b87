/*
 * Shows a paged, month-grouped list of income records in a swipe-refresh recycler, and shows an
 * empty state with an issue button when the first page is empty. onCreateView inflates and binds
 * the views, init wires the issue click and the recycler, and initRecyclerView starts the first
 * load. Every load goes through serviceGetPendingList and then updateViews, and all of them share
 * the page number pn. Pull-to-refresh resets pn to 1, load-more raises it, and a failed request or
 * an empty later page lowers it again. pointList and monthList are the adapter's backing data, and
 * the adapter is notified after each update.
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
import com.ixrono.app.datacenter.http.AccountHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.recyclerView.LoadMoreDataListener;
import com.ixrono.app.ui.wight.recyclerView.LoadingMoreScrollListener;
import com.ixrono.app.ui.wight.recyclerView.MyLinearLayoutManager;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PendingListLifeFragment extends BaseFragment {
    private static final String TAG = PendingListLifeFragment.class.getSimpleName();

    /**
     * Set from getActivity() in onCreateView; the layout manager, adapter, toasts and error
     * handling all use it.
     */
    private Context context;

    // 待确认标的ui
    @InjectView(R.id.act_pointList_swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.act_pointList_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.act_pointList_emptyView)
    ScrollView layoutEmpty;
    @InjectView(R.id.act_pointList_issue_tv)
    Button btnIssue;

    // 待确认标的adapter
    IncomeListLifeAdapter adapter;

    // 待确认标的数据
    ArrayList<IncomeBean> pointList = new ArrayList<>();
    /**
     * Filled from each response's count alongside pointList; both lists are handed to the adapter
     * once, so they are only cleared and appended, never reassigned.
     */
    List<IncomeMonthBean> monthList = new ArrayList<>();

    /**
     * One-based number of the page to request next; each request asks for 10 records.
     */
    int pn = 1;// 页码

    public PendingListLifeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.act_income_list, null);
        // Views must be injected before init, which dereferences btnIssue, layoutEmpty and
        // recyclerView.
        ButterKnife.inject(this, view);
        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);

        btnIssue.setOnClickListener(onClick);
        // The empty-state text view lives inside the layoutEmpty scroll view, not at the
        // fragment's root.
        TextView tvEmpty = (TextView) layoutEmpty.findViewById(R.id.empty_view_tv);
        tvEmpty.setText("哎呀，您没有任何记录，赶紧去出单吧");

        initRecyclerView();
    }


    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_pointList_issue_tv:
                    // Always posts EChangePage(0); only when the hosting activity's class name
                    // contains CommonTabAct does it also return RESULT_OK and close that activity.
                    EventBus.getDefault().post(new EChangePage(0));
                    if (getActivity().getComponentName().getClassName().contains("CommonTabAct")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    break;
            }
        }
    };

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new IncomeListLifeAdapter(context, pointList, monthList);
        // The sticky-header decoration reads its headers from the same adapter, so both stay in
        // step with pointList and monthList.
        StickyRecyclerHeadersDecoration stickyRecyclerHeadersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(stickyRecyclerHeadersDecoration);
        // Load-more increments pn before fetching; if that request fails, pn is rolled back so
        // the next load-more asks for the same page again.
        recyclerView.addOnScrollListener(new LoadingMoreScrollListener(recyclerView, recyclerView.getAdapter(), new LoadMoreDataListener() {
            @Override
            public void loadMoreData() {
                pn++;
                loadData();
            }
        }));

        // 设置手动下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes straight to the request because the pull gesture already shows
                // the indicator. Resetting to page 1 makes updateViews replace the lists instead
                // of appending to them.
                pn = 1;
                serviceGetPendingList();
            }
        });
        // First load, with pn still 1.
        loadData();
    }

    /**
     * 第一次加载和加载更多
     */
    protected void loadData() {
        // Posting runs the body once the layout has been attached, so the refresh indicator also
        // appears on the first load, which starts from onCreateView.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                serviceGetPendingList();
            }
        });
    }

    /**
     * 更新界面UI
     */
    private void updateViews(IncomeListBean pointListBean) {
        int size = pointList.size();
        // Example: with pn=1 and 10 records, both lists are cleared and refilled. With pn=3 and no
        // records, a toast appears and pn drops back to 2, so the next scroll-to-end asks for page
        // 3 again.
        if (pointListBean.list != null && pointListBean.list.size() > 0) {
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
            // An empty first page clears any earlier data and swaps the recycler for the empty
            // view and the issue button.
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

        // Runs on every branch, including an empty first page, so rows cleared there disappear
        // from the list.
        adapter.notifyDataSetChanged();
    }

    /**
     * 服务器获取待确认标的
     */
    private void serviceGetPendingList() {
        // Requests page pn with a page size of 10. Both callbacks stop the refresh indicator
        // before anything else.
        AccountHttpImp.getLifeIncomeList(pn, 10, 1, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                swipeRefreshLayout.setRefreshing(false);
                IncomeListBean pointListBean = (IncomeListBean) response;
                updateViews(pointListBean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                swipeRefreshLayout.setRefreshing(false);
                // Rolls back only above 1, so pn never drops below the first page. Example:
                // load-more moves pn from 2 to 3, the request fails, and pn returns to 2.
                if (pn > 1) {
                    pn--;
                }
                ActivityManager.getInstance().checkHttpErrorCode(context, true, code, errMsg);
            }
        });
    }
}
