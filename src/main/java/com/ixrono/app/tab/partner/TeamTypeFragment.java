/*
 * Shows a paged list of members, either team members or contributors depending on the type
 * argument, fetched with ZoneHttp.getRecommendList twenty at a time. Pull-to-refresh resets the
 * page counter pn to 1, and scrolling to the end raises pn and loads the next page. Every response
 * goes through updateViews, which replaces the list on page 1, appends on later pages, and shows
 * the empty view when page 1 is empty. pn, myRecommendList and the adapter are shared by these
 * paths, so an empty or failed later page rolls pn back.
 */
package com.ixrono.app.tab.partner;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.bean.MyRecommendBean;
import com.ixrono.app.datacenter.bean.RecommendListBean;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.ui.wight.CircleImage;
import com.ixrono.app.ui.wight.recyclerView.LoadMoreDataListener;
import com.ixrono.app.ui.wight.recyclerView.LoadingMoreScrollListener;
import com.ixrono.app.ui.wight.recyclerView.MyLinearLayoutManager;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import java.util.ArrayList;

public class TeamTypeFragment extends BaseFragment {
    @InjectView(R.id.frag_orderAll_recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.frag_orderAll_swipRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.frag_orderAll_layout_empty)
    ScrollView layoutEmpty;
    @InjectView(R.id.empty_view_tv)
    TextView tvEmpty;

    private Context context;
    /**
     * 0 lists team members and 1 contributors; stays 0 when no arguments are set.
     */
    int type;
    /**
     * Backs MyAdapter; updateViews is the only place that changes it.
     */
    ArrayList<MyRecommendBean> myRecommendList = new ArrayList<MyRecommendBean>();
    MyAdapter adapter;
    /**
     * Page number sent with the next request, starting at 1.
     */
    int pn = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context and type are set before initViews, which needs them for the layout manager, the
        // adapter and the empty text.
        context = getActivity();
        if (getArguments() != null) {
            int type = getArguments().getInt("type");
            this.type = type;
        }
        View view = inflater.inflate(R.layout.fragment_order_all, null);
        // Injection must come before initViews, which uses the injected views.
        ButterKnife.inject(this, view);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Any other type leaves tvEmpty unchanged.
        switch (type) {
            case 0:
                tvEmpty.setText("目前还没有团队成员哦");
                break;
            case 1:
                tvEmpty.setText("目前还没有贡献成员哦");
                break;
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh gesture already shows the spinner, so it calls the request directly
                // instead of through loadData.
                pn = 1;
                serviceGetOrderList();
            }
        });

        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new LoadingMoreScrollListener(recyclerView, recyclerView.getAdapter(), new LoadMoreDataListener() {
            @Override
            public void loadMoreData() {
                // pn is raised before the request and lowered again if the page comes back empty
                // or fails.
                pn++;
                loadData();
            }
        }));
        // First load, page 1.
        loadData();
    }

    private void loadData() {
        // Posting to the view's queue runs both steps after the current layout pass instead of
        // inside it.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                serviceGetOrderList();
            }
        });
    }

    /**
     * Example with 20 per page: page 1 with 20 rows clears and fills the list; page 2 with 5 rows
     * brings it to 25; page 3 with none shows the no-more toast and pn drops back to 2. An empty
     * page 1 clears the list and shows layoutEmpty in place of the recycler.
     */
    private void updateViews(RecommendListBean recommendListBean) {
        // Both visibilities are reset first so an earlier empty state does not stay once rows
        // arrive.
        layoutEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (recommendListBean.list != null && recommendListBean.list.size() > 0) {
            if (pn == 1) {
                myRecommendList.clear();
            }
            myRecommendList.addAll(recommendListBean.list);
        } else {
            if (pn == 1) {
                myRecommendList.clear();
                layoutEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                ToastUtil.showShort(context, "没有更多了");
                pn--;
            }
        }
        // Runs in every branch, so a cleared page 1 also empties the visible list.
        adapter.notifyDataSetChanged();
    }

    private void serviceGetOrderList() {
        // Any type other than 0 or 1 requests kind 0.
        int requestType = 0;
        switch (type) {
            case 0://团队成员
                requestType = 0;
                break;
            case 1://贡献成员
                requestType = 1;
                break;
        }
        // Page size is fixed at 20.
        ZoneHttp.getRecommendList(requestType, pn, 20, new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                RecommendListBean recommendListBean = (RecommendListBean) response;
                updateViews(recommendListBean);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // A failed later page rolls pn back so the next scroll asks for the same page
                // again; page 1 stays at 1.
                if (pn > 1) {
                    pn--;
                }
                swipeRefreshLayout.setRefreshing(false);
                // The code and message go to ActivityManager for reporting.
                ActivityManager.getInstance().checkHttpErrorCode(context, true, code, errMsg);
            }
        });
    }

    public class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_recommend, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Reads the shared list, so rows change only after updateViews calls
            // notifyDataSetChanged.
            MyRecommendBean myRecommendBean = myRecommendList.get(position);
            // The default icon is set explicitly for rows without head_url, since a recycled
            // holder could still show another member's avatar.
            if (!StringUtil.isNull(myRecommendBean.head_url)) {
                ImageLoaderUtil.INSTANCE.loadImageView(((MyViewHolder) holder).ivHeader, myRecommendBean.head_url, R.mipmap.icon_default);
            } else {
                ((MyViewHolder) holder).ivHeader.setImageResource(R.mipmap.icon_default);
            }
            ((MyViewHolder) holder).tvName.setText("注册人员："
                    + (StringUtil.isNull(myRecommendBean.name) ? "尚未实名" : myRecommendBean.name));

            ((MyViewHolder) holder).tv_registerTime.setText("注册时间：" + myRecommendBean.register_time);
            ((MyViewHolder) holder).tvPhoneNum.setText("联系方式：" + myRecommendBean.mobile);
        }

        @Override
        public int getItemCount() {
            return myRecommendList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.item_myRecommend_iv_header)
            CircleImage ivHeader;
            @InjectView(R.id.item_myRecommend_tv_name)
            TextView tvName;
            @InjectView(R.id.item_myRecommend_tv_phoneNum)
            TextView tvPhoneNum;
            @InjectView(R.id.item_myRecommend_tv_registerTime)
            TextView tv_registerTime;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Fills the four fields from this row before any bind uses them.
                ButterKnife.inject(this, itemView);
            }
        }
    }

}
