/*
 * Shows a pull-to-refresh list of life orders for one order type, fetched ten at a time through
 * LifeHttpImp.getOrderLifeList. The shared page number pn drives every step. Refresh sets it to 1
 * and scrolling to the end increments it. updateViews replaces rows on page 1 and appends them on
 * later pages. An empty later page or a failed request steps pn back. Taps on items are received
 * but start no action.
 */
package com.ixrono.app.tab.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ixrono.app.datacenter.bean.OrderLifeBean;
import com.ixrono.app.datacenter.bean.OrderLifeListBean;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.LifeHttpImp;
import com.ixrono.app.ui.wight.recyclerView.LoadMoreDataListener;
import com.ixrono.app.ui.wight.recyclerView.LoadingMoreScrollListener;
import com.ixrono.app.ui.wight.recyclerView.MyLinearLayoutManager;
import com.ixrono.app.ui.wight.recyclerView.OnItemClickListener;
import com.ixrono.app.ui.wight.recyclerView.RecycleViewDivider;
import com.ixrono.app.utils.ToastUtil;

import java.util.ArrayList;

public class OrderTypeLifeFragment extends BaseFragment {
    private Context context;//提供上下文
    /**
     * Backs the adapter directly, and updateViews changes it in place before notifying.
     */
    ArrayList<OrderLifeBean> orderList=new ArrayList();

    /**
     * Order type sent with each request, 0 when the fragment has no arguments.
     */
    int type;
    @InjectView(R.id.frag_orderAll_recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.frag_orderAll_swipRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.frag_orderAll_layout_empty)
    ScrollView layoutEmpty;

    OrderLifeAdapter adapter;
    /**
     * One-based number of the page last requested, at 10 orders per page.
     */
    int pn=1;
    private int currentPayPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if(getArguments()!=null){
            type=getArguments().getInt("type");
        }
        View view = inflater.inflate(R.layout.fragment_order_all, null);
        ButterKnife.inject(this, view);
        // Runs after injection because initViews uses all three bound views.
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Pull-to-refresh resets to page 1 and calls the request directly, as the gesture already
        // shows the indicator.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pn=1;
                serviceGetOrderList();
            }
        });
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter=new OrderLifeAdapter(context,orderList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, 15,
                Color.parseColor("#f3f3f3")));
        recyclerView.addOnScrollListener(new LoadingMoreScrollListener(recyclerView, recyclerView.getAdapter(), new LoadMoreDataListener() {
            @Override
            public void loadMoreData() {
                // Advanced before the request; an empty or failed page steps it back.
                pn++;
                loadData();
            }

        }));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        // Initial fetch of page 1.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void loadData(){
        // Posting delays setting the indicator and starting the request until after onCreateView
        // returns.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                serviceGetOrderList();
            }
        });
    }
    /**
     * Example: pn=1 with 10 rows clears and fills the list to 10. Then pn=2 with 3 rows gives 13.
     * An empty page 2 shows a toast and leaves pn at 1.
     */
    private void updateViews(OrderLifeListBean orderListBean){
        int previous=orderList.size();
        if (orderListBean.list != null && orderListBean.list.size() > 0) {
            if (pn == 1)
                orderList.clear();
            orderList.addAll(orderListBean.list);
            recyclerView.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        } else {
            if (pn == 1){
                orderList.clear();
                layoutEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                ToastUtil.showShort(context,"没有更多了");
                pn--;
            }

        }
        adapter.notifyDataSetChanged();

    }
    private void serviceGetOrderList(){
       LifeHttpImp.getOrderLifeList(type, pn, 10, new HttpResultCallback() {
           @Override
           public void onSuccess(Object response) {
               OrderLifeListBean orderListBean= (OrderLifeListBean) response;
               updateViews(orderListBean);
               swipeRefreshLayout.setRefreshing(false);
           }
           @Override
           public void onFailure(int code, String errMsg) {
                // Example: a failed page 3 returns pn to 2, so the next scroll asks for page 3
                // again. A failure on page 1 leaves pn at 1.
                if (pn > 1)
                    pn--;
                swipeRefreshLayout.setRefreshing(false);
               ActivityManager.getInstance().checkHttpErrorCode(context,true,code,errMsg);
           }
       });
    }
}
