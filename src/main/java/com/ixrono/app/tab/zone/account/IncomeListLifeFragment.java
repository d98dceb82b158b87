/*
 * Shows a paged list of life-income records with sticky month headers, pull-to-refresh and
 * load-more. The fragment owns incomeList and monthList and builds the adapter from them, so
 * updateViews edits both lists and then calls notifyDataSetChanged. pn is the shared paging state:
 * refresh sets it to 1, load-more increments it, and serviceGetPointList sends the current pn with
 * each request. Each reply goes to updateViews, which replaces the lists when pn is 1 and appends
 * to them otherwise; an empty first reply swaps the list for the empty view.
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

/**
 * 生活收入明细
 */
public class IncomeListLifeFragment extends BaseFragment {
    private static final String TAG = "IncomeListLifeFragment";
    //数据
    ArrayList<IncomeBean> incomeList = new ArrayList<>();
    List<IncomeMonthBean> monthList = new ArrayList<>();
    /**
     * Both decrements of pn only run when it is above 1, so it never drops below 1.
     */
    int pn = 1;
    //View
    @InjectView(R.id.act_pointList_swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.act_pointList_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.act_pointList_emptyView)
    ScrollView layoutEmpty;
    @InjectView(R.id.act_pointList_issue_tv)
    Button btnIssue;
    IncomeListLifeAdapter adapter;
    //变量
    private Context context;
    private static final int MSG_UPDATE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.act_income_list, null);
        // Injection must come before init, because init and initRecyclerView read btnIssue,
        // layoutEmpty, recyclerView and swipeRefreshLayout.
        ButterKnife.inject(this, view);

        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        btnIssue.setOnClickListener(onClick);
        TextView emptyViewTextView = (TextView) layoutEmpty.findViewById(R.id.empty_view_tv);
        emptyViewTextView.setText("哎呀，您没有任何记录，赶紧去出单吧");
        //初始化RecycleView
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new IncomeListLifeAdapter(context, incomeList, monthList);
        // The sticky-header decoration is given the same adapter the list uses, so headers and
        // rows come from one data set.
        StickyRecyclerHeadersDecoration stickyRecyclerHeadersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(stickyRecyclerHeadersDecoration);
        //加载更多监听
        recyclerView.addOnScrollListener(new LoadingMoreScrollListener(recyclerView, recyclerView.getAdapter(), new LoadMoreDataListener() {
            @Override
            public void loadMoreData() {
                // pn is bumped before the request and is rolled back on failure or an empty page, so
                // a later load-more asks for the same page again.
                pn++;
                // loadData posts the request, so serviceGetPointList runs with the already
                // incremented pn.
                loadData();
            }
        }));

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pn = 1;
                // Refresh calls serviceGetPointList directly rather than loadData, because the
                // swipe gesture already shows the spinner.
                serviceGetPointList();
            }
        });

        //初始刷新一次
        loadData();
    }

    /**
     * 刷新
     */
    protected void loadData() {
        // Posting delays the work until the current view setup has finished, so the indicator is
        // turned on reliably even when this runs from onCreateView.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                serviceGetPointList();
            }
        });
    }

    /**
     * 更新View
     */
    private void updateViews(final IncomeListBean pointListBean) {
        int size = incomeList.size();
        // Example: a reply with 10 items on pn 1 replaces both lists, and another on pn 2 appends,
        // giving 20 items plus the month entries of both replies.
        if (pointListBean.list != null && pointListBean.list.size() > 0) {
            if (pn == 1) {
                incomeList.clear();
                monthList.clear();
            }
            incomeList.addAll(pointListBean.list);
            monthList.addAll(pointListBean.count);
            recyclerView.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
            btnIssue.setVisibility(View.GONE);
        } else {
            // An empty first page wipes old data and shows the empty view with the issue button,
            // while an empty later page leaves the shown items untouched.
            if (pn == 1) {
                incomeList.clear();
                monthList.clear();
                layoutEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                btnIssue.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showShort(context, "没有更多了");
                pn--;
            }
        }
        //更新适配器
        adapter.notifyDataSetChanged();
    }

    private void serviceGetPointList() {
        AccountHttpImp.getLifeIncomeList(pn, 10, 2, new HttpResultCallback() {
            @Override
            public void onSuccess(Object o) {
                IncomeListBean incomeListBean = (IncomeListBean) o;
                updateViews(incomeListBean);
                // The indicator is turned off only after updateViews has applied the reply.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int code, String msg) {
                swipeRefreshLayout.setRefreshing(false);
                // The indicator and page number are reset; the lists and views keep their current state.
                if (pn > 1) {
                    pn--;
                }
                ActivityManager.getInstance().checkHttpErrorCode(context, true, code, msg);
            }
        });
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.act_pointList_issue_tv:
                    // The event is posted to the default EventBus for any subscriber. Only when
                    // the host activity's class name contains CommonTabAct is that activity also
                    // given RESULT_OK and finished.
                    EventBus.getDefault().post(new EChangePage(0));
                    if (getActivity().getComponentName().getClassName().contains("CommonTabAct")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    break;
            }
        }
    };

}
