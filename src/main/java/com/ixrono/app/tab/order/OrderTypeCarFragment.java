/*
 * Shows a pull-to-refresh list of car orders for one order type, fetched ten at a time through
 * OrderHttpImp.getOrderList. The page number pn is shared state for every path. Pull-to-refresh, a
 * 101/1001 activity result and several EventBus events set it to 1 and refetch, and scrolling to
 * the end increments it. updateViews then either replaces or appends rows depending on whether pn
 * is 1. The adapter is built on the same orderList instance, so list changes show only after a
 * notify call. Event handling runs only between register in onActivityCreated and unregister in
 * onDestroyView.
 */
package com.ixrono.app.tab.order;

import android.content.Context;
import android.content.Intent;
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
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.OrderBean;
import com.ixrono.app.datacenter.bean.OrderListBean;
import com.ixrono.app.datacenter.bean.eventbus.EOrderItemChange;
import com.ixrono.app.datacenter.bean.eventbus.EOrderListChange;
import com.ixrono.app.datacenter.bean.eventbus.EPayResult;
import com.ixrono.app.datacenter.bean.eventbus.PayClickBean;
import com.ixrono.app.datacenter.bean.eventbus.ShowOrHintProgress;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.ui.wight.recyclerView.LoadMoreDataListener;
import com.ixrono.app.ui.wight.recyclerView.LoadingMoreScrollListener;
import com.ixrono.app.ui.wight.recyclerView.MyLinearLayoutManager;
import com.ixrono.app.ui.wight.recyclerView.OnItemClickListener;
import com.ixrono.app.ui.wight.recyclerView.RecycleViewDivider;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

public class OrderTypeCarFragment extends BaseFragment {
    private Context context;//提供上下文
    /**
     * Backs the adapter directly: updateViews and changeItem change it in place and then notify
     * the adapter.
     */
    ArrayList<OrderBean> orderList=new ArrayList();
    /**
     * Order type passed to every list request, read from the "type" argument and left at 0 when no
     * arguments were set.
     */
    int type;
    @InjectView(R.id.frag_orderAll_recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.frag_orderAll_swipRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.frag_orderAll_layout_empty)
    ScrollView layoutEmpty;

    OrderCarAdapter adapter;
    /**
     * One-based number of the page last requested. Every request asks for a page of 10.
     */
    int pn=1;
    private int currentPayPosition;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pairs with the unregister in onDestroyView. The @Subscribe methods below receive events
        // only between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if(getArguments()!=null){
            type=getArguments().getInt("type");
        }
        View view = inflater.inflate(R.layout.fragment_order_all, null);
        // Must run before initViews, which uses all three injected views.
        ButterKnife.inject(this, view);
        initViews();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This resets pn before reloading, so after paging it refetches page 1.
        if(requestCode==101&&resultCode==1001){
            //刷新
            pn=1;
            serviceGetOrderList();
        }

    }

    private void initViews() {
        // Pull-to-refresh calls the request directly rather than loadData, since the pull gesture
        // already shows the refresh indicator.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pn=1;
                serviceGetOrderList();
            }
        });
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        // The adapter shares orderList, so later additions and clears reach it without rebuilding
        // the adapter.
        adapter=new OrderCarAdapter(context,orderList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, 15,
                Color.parseColor("#f3f3f3")));
        // On loadMoreData, pn++ followed by loadData fetches the next page, which updateViews
        // appends because pn is no longer 1.
        recyclerView.addOnScrollListener(new LoadingMoreScrollListener(recyclerView, recyclerView.getAdapter(), new LoadMoreDataListener() {
            @Override
            public void loadMoreData() {
                // The page is advanced before the request. A failed request steps pn back, so
                // the next load-more asks for that page again.
                pn++;
               loadData();
            }


        }));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OrderBean orderBean=orderList.get(position);
                // source "11" orders in state 51/52 do not open the detail page
                if (!"11".equals(orderBean.source) || orderBean.state!=51&&orderBean.state!=52){
                    // Example: source "11" with state 30, or source "7" with state 51, both reach
                    // here, because && binds tighter than ||.
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("code",orderBean.code);
                    bundle.putSerializable("state",orderBean.state);
                    bundle.putSerializable("position",position);
                    ActivityManager.getInstance().startActivity(context, OrderDetailAct.class,bundle);
                }
            }
        });
        // First fetch, for page 1, when the view is created.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void loadData(){

        // post queues the runnable on the view's message queue, so the indicator is set and the
        // request starts after onCreateView has returned.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                serviceGetOrderList();
            }
        });
    }
    /**
     * Merges one fetched page into orderList. Example: with pn=1 and 10 rows returned, the list is
     * cleared and holds 10. Then pn=2 with 4 rows returned gives 14.
     */
    private void updateViews(OrderListBean orderListBean){
        if (orderListBean.list != null && orderListBean.list.size() > 0) {
            if (pn == 1)
                orderList.clear();
            orderList.addAll(orderListBean.list);
            recyclerView.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        } else {
            // An empty or null page 1 shows the empty view. An empty later page keeps the rows and
            // only shows a toast, and pn steps back.
            if (pn == 1){
                orderList.clear();
                layoutEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                ToastUtil.showShort(context,"没有更多了");
                pn--;
            }

        }
        // Runs after every branch so the adapter redraws from the current orderList.
        adapter.notifyDataSetChanged();
    }
    /**
     * Requests page pn of ten orders for the current type. Both callbacks clear the refresh
     * indicator, and failures go to checkHttpErrorCode.
     */
    private void serviceGetOrderList(){
       OrderHttpImp.getOrderList(type, pn, 10, new HttpResultCallback() {
           @Override
           public void onSuccess(Object response) {
               OrderListBean orderListBean= (OrderListBean) response;
               updateViews(orderListBean);
               swipeRefreshLayout.setRefreshing(false);
           }
           @Override
           public void onFailure(int code, String errMsg) {
                swipeRefreshLayout.setRefreshing(false);
               // Stepping back only above 1 keeps pn from ever dropping below 1.
               if(pn>1) pn--;
               ActivityManager.getInstance().checkHttpErrorCode(context,true,code,errMsg);
           }
       });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void setCurrentPayPosition(int position) {
        this.currentPayPosition=position;
    }
    /**
     * 接受pay订单支付状态的改变情况
     * @param payResult
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public  void payResult(EPayResult payResult){
        // Result 0 reports the adapter's last clicked order code through payUpdate and then
        // reloads page 1. Results 1 and 99 reload page 1 without that call. Any other result only
        // redraws the current rows.
        if(payResult.result ==0){
            pn=1;
            CarHttpImp.payUpdate(adapter.getClickOrderCode());
            serviceGetOrderList();
        }else if(payResult.result ==1||payResult.result ==99){

            pn=1;
            serviceGetOrderList();
        }else {
            adapter.notifyDataSetChanged();
        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeList(EOrderListChange change){
        // Any list-change event discards paging and reloads page 1, without showing the refresh
        // indicator.
        pn=1;
        serviceGetOrderList();
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void  payClick(PayClickBean bean){
        setCurrentPayPosition(bean.clickPosition);
    }

    /**
     * item情况更改
     * @param change
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeItem(EOrderItemChange change){
        // A null order or an empty list leaves nothing to match, so the event is ignored.
        if(change.orderBean==null||orderList.size()<=0){
            return;
        }
        // Finds the first row whose code matches. It copies state, createTime and urge onto that
        // row in place and redraws only it. An unmatched code changes nothing.
        int changePosition=-1;
        for (int i = 0; i < orderList.size(); i++) {
            //判断code
            if(change.orderBean.code.equals(orderList.get(i).code)){
                changePosition=i;
                break;
            }
        }
        if(changePosition>=0){
            OrderBean oldItem=orderList.get(changePosition);
            oldItem.state=change.orderBean.state;
            oldItem.createTime=change.orderBean.createTime;
            oldItem.urge=change.orderBean.urge;
            adapter.notifyItemChanged(changePosition);
        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public  void loginStatusChanged(UserStatusChange userStatusChange) {
        // pn resets even when logged out, but the list is refetched only when
        // UserManager.isLogin() is true. Otherwise the earlier rows stay on screen.
        pn=1;
        if(UserManager.isLogin()) {
            serviceGetOrderList();
        }
    }
    /**
     *当订单页请求，加diaog
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showOrHintProgress(ShowOrHintProgress bean) {
        // Only events tagged TYPE_ORDER_FRAGMENT apply here. isShowOrHint chooses between
        // showProgress with showMsg and disProgress.
        if (bean != null&& bean.type==ShowOrHintProgress.TYPE_ORDER_FRAGMENT) {
            if(bean.isShowOrHint){
                    showProgress(bean.showMsg);
             }else {
                    disProgress();
              }
        }
    }
}
