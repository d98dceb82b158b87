/*
 * Shows one type of offers, fetched from the server in pages of 20 and listed in a RecyclerView,
 * with an empty-state view when the first page has nothing. The type comes from the "type"
 * argument. pn holds the page number and is shared by pull-to-refresh (reset to 1),
 * scroll-to-bottom loading (incremented) and the refresh event handler. Every load goes through
 * serviceGetOrderList, whose callback hands the result to updateViews, which replaces or extends
 * orderList and notifies the adapter. pn is stepped back when a later page comes back empty or
 * fails.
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
import com.ixrono.app.datacenter.bean.OfferDetailBean;
import com.ixrono.app.datacenter.bean.eventbus.OfferListRefresh;
import com.ixrono.app.datacenter.bean.eventbus.ShowOrHintProgress;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.ui.wight.recyclerView.LoadMoreDataListener;
import com.ixrono.app.ui.wight.recyclerView.LoadingMoreScrollListener;
import com.ixrono.app.ui.wight.recyclerView.MyLinearLayoutManager;
import com.ixrono.app.ui.wight.recyclerView.OnItemClickListener;
import com.ixrono.app.ui.wight.recyclerView.RecycleViewDivider;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class OfferTypeFragment extends BaseFragment {
	@InjectView(R.id.frag_orderAll_recyclerView)
	RecyclerView recyclerView;
	@InjectView(R.id.frag_orderAll_swipRefresh)
	SwipeRefreshLayout swipeRefreshLayout;

	@InjectView(R.id.frag_orderAll_layout_empty)
	ScrollView layoutEmpty;

	OfferAdapter adapter;
	/**
	 * The same list instance is given to OfferAdapter and indexed by the item click handler, so
	 * updateViews changes it in place and then notifies the adapter.
	 */
	ArrayList<OfferDetailBean> orderList = new ArrayList<OfferDetailBean>();
	private Context context;
	/**
	 * 请求的数据类型
	 */
	int type;
	/**
	 * Page number of the latest request, starting at 1. For example, after two scroll-to-bottom
	 * loads it is 3, and an empty or failed page 3 brings it back to 2.
	 */
	int pn = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		if (getArguments() != null) {
			// Without arguments type stays 0, which is also one of the values offerCancle reacts
			// to.
			type = getArguments().getInt("type");
		}
		View view = inflater.inflate(R.layout.fragment_order_all, null);
		ButterKnife.inject(this, view);
		init(view);
		return view;
	}

	@Override
	protected void init(View view) {
		super.init(view);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Restarting at page 1 makes updateViews clear the old items before adding the
				// fresh ones.
				pn = 1;
				serviceGetOrderList();
			}
		});
		recyclerView.setLayoutManager(new MyLinearLayoutManager(context));// 必须设置
		adapter = new OfferAdapter(context, orderList);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
				LinearLayoutManager.VERTICAL, 15, Color.parseColor("#f3f3f3")));
		recyclerView.addOnScrollListener(new LoadingMoreScrollListener(
				recyclerView, recyclerView.getAdapter(), new LoadMoreDataListener() {
					@Override
					public void loadMoreData() {
						// 滑到底部后加载下一页
						pn++;
						serviceGetOrderList();
					}
				}));
		adapter.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
			}
		});
		adapter.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				Bundle bundle = new Bundle();
				// position indexes orderList directly, and the offer's code is passed to
				// OfferDetailActivity as a string under "code".
				bundle.putString("code", String.valueOf(orderList.get(position).code));
				ActivityManager.getInstance().startActivity(context, OfferDetailActivity.class, bundle);
			}
		});
		// Initial load of page 1 as soon as the views and listeners are in place.
		serviceGetOrderList();
	}
	
	/**
	 * A non-empty result replaces the list on page 1 and is appended on later pages. A null or
	 * empty result on page 1 clears the list and shows the empty view. On a later page it shows a
	 * no-more toast and decrements pn, so the next scroll asks for the same page again.
	 */
	private void updateViews(List<OfferDetailBean> offerList) {
		if (offerList != null && offerList.size() > 0) {
			if (pn == 1) {
				orderList.clear();
			}
			orderList.addAll(offerList);
			recyclerView.setVisibility(View.VISIBLE);
			layoutEmpty.setVisibility(View.GONE);
		} else {
			if (pn == 1) {
				orderList.clear();
				layoutEmpty.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}else {
				ToastUtil.showShort(context, "没有更多了");
				pn--;
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void serviceGetOrderList() {
		// The refresh spinner shows for every load, including scroll-to-bottom ones, and both
		// callbacks hide it.
		swipeRefreshLayout.setRefreshing(true);
		OrderHttpImp.offerList(type, pn, 20, new HttpResultCallback() {

			@Override
			public void onSuccess(Object response) {
				swipeRefreshLayout.setRefreshing(false);
				// The callback passes an untyped response, which is cast here to a list of
				// OfferDetailBean.
				List<OfferDetailBean> orderListBean = (List<OfferDetailBean>) response;
				updateViews(orderListBean);
			}

			@Override
			public void onFailure(int code, String errMsg) {
				swipeRefreshLayout.setRefreshing(false);
				// Only later pages are rolled back; pn stays at 1 on a first-page failure so a
				// refresh retries it.
				if (pn > 1) {
					pn--;
				}
				ActivityManager.getInstance().checkAgentBlockingAndFinish(context, false, code, errMsg);
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void offerCancle(OfferListRefresh offerCancle) {
		// Only fragments whose type is 0 or 51 reload from page 1 on an OfferListRefresh event;
		// others ignore it.
		if (type == 0 || type == 51) {
			pn = 1;
			serviceGetOrderList();
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void showOrHintProgress(ShowOrHintProgress bean) {
		// The event type selects the receiving screen, so only TYPE_OFFER_FRAGMENT events toggle
		// this fragment's progress display through BaseFragment.
		if (bean != null && bean.type == ShowOrHintProgress.TYPE_OFFER_FRAGMENT) {
			if (bean.isShowOrHint) {
				showProgress(bean.showMsg);
			}else {
				disProgress();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		UMMobClickUtil.setMobClickAgent(context, "218");
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the registration made in onActivityCreated, so events stop reaching this fragment
		// once its view is gone.
		EventBus.getDefault().unregister(this);
	}
}
