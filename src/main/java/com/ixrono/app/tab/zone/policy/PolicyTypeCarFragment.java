/*
 * Shows a paged, pull-to-refresh list of car insurance policies of one type, ten per page, and
 * opens a detail screen when a row is tapped. All loads go through serviceGetOrderList, which asks
 * for page pn. updateViews either replaces or extends the shared orderList, or falls back to the
 * empty layout. The page counter pn is shared by the refresh, load-more and failure paths. It must
 * be rolled back whenever a page brings nothing, so the next request asks for the same page again.
 */
package com.ixrono.app.tab.zone.policy;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.bean.PolicyCarDetailBean;
import com.ixrono.app.datacenter.bean.PolicyCarListBean;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.ui.wight.recyclerView.LoadMoreDataListener;
import com.ixrono.app.ui.wight.recyclerView.LoadingMoreScrollListener;
import com.ixrono.app.ui.wight.recyclerView.MyLinearLayoutManager;
import com.ixrono.app.ui.wight.recyclerView.OnItemClickListener;
import com.ixrono.app.ui.wight.recyclerView.RecycleViewDivider;
import com.ixrono.app.utils.ToastUtil;

import java.util.ArrayList;

public class PolicyTypeCarFragment extends BaseFragment {

    @InjectView(R.id.frag_orderAll_recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.frag_orderAll_swipRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.frag_orderAll_layout_empty)
    ScrollView layoutEmpty;

    PolicyCarAdapter adapter;
    /**
     * The adapter is handed this same list, so the list is only changed in place (clear/addAll)
     * and followed by notifyDataSetChanged.
     */
    ArrayList<PolicyCarDetailBean> orderList = new ArrayList<>();
    /**
     * One-based page number of the last page requested; it is reset to 1 by refresh and raised by
     * load-more.
     */
    int pn = 1;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    int type;

    private Context context;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getActivity();
        // Without arguments the fragment still loads, using type 0.
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
        }
        View rootView = inflater.inflate(R.layout.fragment_order_all, null);
        // Fills the @InjectView fields; initViews relies on them being set.
        ButterKnife.inject(this, rootView);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        // A swipe already shows the spinner, so the refresh goes straight to the request;
        // resetting pn to 1 makes updateViews replace the list instead of appending.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pn = 1;
                serviceGetOrderList();
            }
        });

        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new PolicyCarAdapter(context, orderList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 1, 15, Color.parseColor("#f3f3f3")));
        // The listener gets the adapter so it can tell when the last row is reached and call
        // loadMoreData.
        recyclerView.addOnScrollListener(new LoadingMoreScrollListener(recyclerView, recyclerView.getAdapter(),
                new LoadMoreDataListener() {
                    @Override
                    public void loadMoreData() {
                        // The page is raised before the request and lowered again if the request
                        // fails or returns nothing, so the next scroll asks for the same page again.
                        pn++;
                        loadData();
                    }
                }));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes orderList directly, because the adapter displays that very
                // list.
                getPolicyInfo(orderList.get(position).policyId);
            }
        });

        // The first page is loaded as soon as the views are ready.
        loadData();
    }

    private void loadData() {
        // Posting to the view runs setRefreshing and the request from the view's message queue,
        // after the current layout pass, so the spinner shows during the load.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                serviceGetOrderList();

            }
        });
    }

    private void updateViews(PolicyCarListBean orderListBean) {

        orderList.size();
        // A non-empty page counts as data whatever the page number; on page 1 the old rows are
        // dropped first, so a refresh replaces the list.
        if (orderListBean.list != null && orderListBean.list.size() > 0) {
            // For later pages the new rows are appended after the existing ones.
            if (pn == 1) orderList.clear();
            orderList.addAll(orderListBean.list);
            recyclerView.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);

        } else if (pn == 1) {
            // An empty first page clears stale rows and swaps the list for the empty layout.
            orderList.clear();
            layoutEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // Empty later page: for example, after pn went from 2 to 3 and page 3 came back empty,
            // a short toast shows and pn returns to 2, leaving the rows shown unchanged.
            ToastUtil.showShort(context, "没有更多了");
            pn--;
        }
        // Runs in every branch, so the list redraws after a clear as well as after an append.
        adapter.notifyDataSetChanged();
    }

    private void serviceGetOrderList() {
        // Requests page pn of the given type with ten rows per page; the callback casts the result
        // to the car list bean.
        OrderHttpImp.getPolicyCarList(type, pn, 10, new HttpResultCallback() {
            @Override
            public void onSuccess(Object o) {
                final PolicyCarListBean orderListBean = (PolicyCarListBean) o;
                updateViews(orderListBean);
                // The spinner is stopped only after the views are updated.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A failed later page undoes the load-more increment; page 1 is never lowered
                // below 1.
                if (pn > 1) pn--;
                swipeRefreshLayout.setRefreshing(false);
                ActivityManager.getInstance().checkHttpErrorCode(context, true, errCode, errMsg);
            }
        });
    }


    /**
     * get policy  info
     */
    private void getPolicyInfo(final String policyId) {

        // Fetches the full detail for the tapped policy; the row bean itself is not passed on.
        OrderHttpImp.getPolicyCarDetail(policyId, 1, new HttpResultCallback() {
            @Override
            public void onSuccess(Object o) {
                PolicyCarDetailBean detailBean = (PolicyCarDetailBean) o;

                Bundle bundle = new Bundle();
                bundle.putSerializable("policyDetail", detailBean);
                // The detail bean travels as a Serializable under the key the detail screen reads.
                ActivityManager.getInstance().startActivity(context, PolicyCarDetailAct.class, bundle);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                ActivityManager.getInstance().checkHttpErrorCode(context, false, errCode, errMsg);
            }
        });
    }

}
