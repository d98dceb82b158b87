/*
 * Shows a paged, pull-to-refresh list of life insurance policies of one type, ten per page.
 * Tapping a row opens a web page for that policy's code. All loads go through serviceGetOrderList
 * using the shared page counter pn. updateViews replaces the list on page 1 and appends on later
 * pages, or shows the empty layout. Failures and empty later pages roll pn back, so a retry asks
 * for the same page.
 */
package com.ixrono.app.tab.zone.policy;

import android.content.Context;
import android.content.Intent;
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
import com.ixrono.app.datacenter.bean.PolicyLifeBean;
import com.ixrono.app.datacenter.bean.PolicyLifeListBean;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.LifeHttpImp;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.ui.wight.recyclerView.LoadMoreDataListener;
import com.ixrono.app.ui.wight.recyclerView.LoadingMoreScrollListener;
import com.ixrono.app.ui.wight.recyclerView.MyLinearLayoutManager;
import com.ixrono.app.ui.wight.recyclerView.OnItemClickListener;
import com.ixrono.app.ui.wight.recyclerView.RecycleViewDivider;
import com.ixrono.app.utils.ToastUtil;

import java.util.ArrayList;

public class PolicyTypeLifeFragment extends BaseFragment {

    @InjectView(R.id.frag_orderAll_recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.frag_orderAll_swipRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.frag_orderAll_layout_empty)
    ScrollView layoutEmpty;

    PolicyLifeAdapter adapter;
    /**
     * Shared with the adapter by reference, so every change is made in place and followed by
     * notifyDataSetChanged.
     */
    ArrayList<PolicyLifeBean> orderList = new ArrayList<>();
    private Context context;
    /**
     * One-based page number of the latest request; refresh sets it to 1 and load-more raises it.
     */
    int pn = 1;
    int type;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getActivity();
        // Without arguments type keeps its default of 0.
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
        }
        View rootView = inflater.inflate(R.layout.fragment_order_all, null);
        // Must run before initViews, which uses the injected fields.
        ButterKnife.inject(this, rootView);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        // The swipe gesture already shows the spinner, so only pn is reset before requesting page
        // 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pn = 1;
                serviceGetOrderList();
            }
        });

        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new PolicyLifeAdapter(context, orderList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 1, 15, Color.parseColor("#f3f3f3")));
        // Calls loadMoreData when the list is scrolled to its end.
        recyclerView.addOnScrollListener(new LoadingMoreScrollListener(recyclerView, recyclerView.getAdapter(),
                new LoadMoreDataListener() {
                    @Override
                    public void loadMoreData() {
                        // Raised before loading; rolled back if the request fails or the page is empty.
                        pn++;
                        loadData();
                    }
                }));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // goto life ensure details
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webTitle", "保单详情");
                // The URL is the policy-detail path with the tapped row's policy code appended,
                // passed through VolleyHttpUrl.getUrl.
                intent.putExtra(
                        "url",
                        VolleyHttpUrl.getUrl(VolleyHttpUrl.policyDetail
                + orderList.get(position).insurancePolicyCode, ""));
                startActivity(intent);
            }
        });

        // Loads the first page right after setup.
        loadData();
    }

    private void loadData() {
        // Deferring through post makes the spinner and the request run after the current layout
        // pass.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                serviceGetOrderList();

            }
        });
    }

    private void updateViews(PolicyLifeListBean policyListBean) {

        orderList.size();
        // Any non-empty page is shown; page 1 first clears the old rows.
        if (policyListBean.list != null && policyListBean.list.size() > 0) {
            if (pn == 1) orderList.clear();
            orderList.addAll(policyListBean.list);
            recyclerView.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);

        } else if (pn == 1) {
            // An empty first page empties the list and shows the empty layout in its place.
            orderList.clear();
            layoutEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // For example, pn 4 returns nothing: a short toast shows and pn drops back to 3,
            // leaving the rows already shown as they are.
            ToastUtil.showShort(context, "没有更多了");
            pn--;
        }
        // Redraws the list after every outcome, including a clear.
        adapter.notifyDataSetChanged();
    }

    private void serviceGetOrderList() {
        // Asks for page pn of this type, ten rows per page.
        LifeHttpImp.getPolicyLifeList(type, pn, 10, new HttpResultCallback() {
            @Override
            public void onSuccess(Object o) {
                final PolicyLifeListBean orderListBean = (PolicyLifeListBean) o;
                updateViews(orderListBean);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Only pages beyond the first are rolled back after a failure.
                if (pn > 1) pn--;
                swipeRefreshLayout.setRefreshing(false);
                ActivityManager.getInstance().checkHttpErrorCode(context, true, errCode, errMsg);
            }
        });
    }






}
