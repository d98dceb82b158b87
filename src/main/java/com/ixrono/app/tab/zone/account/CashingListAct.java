/*
 * Shows the user's point withdrawal records in a list that grows page by page, grouped under month
 * headers, with one row at a time expandable to show its details. init wires the views, then
 * loadData posts a request through serviceGetCashingList for page pn at ten records per page.
 * updateViews merges the result into cashingList, which the adapter reads. The shared pn counter
 * is raised by load-more, reset to 1 by pull-to-refresh, and stepped back when a page fails or
 * comes back empty. selectItemTime, also shared, marks the expanded row.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.MessageManager;
import com.ixrono.app.datacenter.bean.CashingDetailBean;
import com.ixrono.app.datacenter.bean.CashingListBean;
import com.ixrono.app.datacenter.bean.MessageBean;
import com.ixrono.app.datacenter.bean.eventbus.MessageReadStatusChange;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.PointHttpImp;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.recyclerView.LoadMoreDataListener;
import com.ixrono.app.ui.wight.recyclerView.LoadingMoreScrollListener;
import com.ixrono.app.ui.wight.recyclerView.MyLinearLayoutManager;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ixrono.app.utils.CharacterParser;
import com.ixrono.app.utils.DensityUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.TextDrawableUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CashingListAct extends BaseActivity {
	
    private static final String TAG = "CashingListAct";
	/**
	 * Holds this activity for the anonymous listeners and the adapter, which use it to inflate
	 * rows and read resources; it is set in onCreate before init runs.
	 */
	private CashingListAct context;
	
	@InjectView(R.id.common_control_left_iv)
	ImageView imgLeft;
	@InjectView(R.id.act_cashingList_swipeRefresh)
	SwipeRefreshLayout swipeRefreshLayout;
	@InjectView(R.id.act_cashingList_recycler)
	RecyclerView recyclerView;
	@InjectView(R.id.act_cashingList_emptyView)
	ScrollView layoutEmpty;
	@InjectView(R.id.act_cashingList_issue_tv)
	Button btnIssue;
	CashingDetailAdapter adapter;
	
	/**
	 * Rows shown by the adapter: page 1 replaces the contents, and later pages are appended.
	 */
	ArrayList<CashingDetailBean> cashingList = new ArrayList<CashingDetailBean>();
	/**
	 * Time string of the single expanded row; empty means every row is collapsed.
	 */
	private String selectItemTime = "";
	/** 分页参数 */
	int pn = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_cashing_list);
		context = this;
		init(this);
	}

	@Override
	protected void init(Activity act) {
		super.init(act);
		setTopBarTitle(R.string.cashing_list);
		showTopBarLeftImg(imgLeft);
		imgLeft.setImageResource(R.mipmap.icon_back);
		imgLeft.setOnClickListener(onClick);
		btnIssue.setOnClickListener(onClick);
		((ImageView) layoutEmpty.findViewById(R.id.empty_view_iv)).setImageResource(R.mipmap.icon_empty_new);
		((TextView) layoutEmpty.findViewById(R.id.empty_view_tv)).setText("哎呀，您没有任何记录，赶紧去出单吧");
		initRecyclerView();
	}

	private void initRecyclerView(){
		recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
		adapter = new CashingDetailAdapter();
		StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(headersDecor);
		// Each load-more trigger advances pn before fetching; a failed request steps pn back so
		// the same page is tried again.
		recyclerView.addOnScrollListener(new LoadingMoreScrollListener(recyclerView, recyclerView.getAdapter(),
				new LoadMoreDataListener() {
					@Override
					public void loadMoreData() {
						pn++;
						loadData();
					}
				}));
		// A pull resets to page 1 and collapses any expanded row; it calls the service directly
		// because the swipe gesture already shows the spinner.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				selectItemTime = "";
				pn = 1;
				serviceGetCashingList();
			}
		});
		// First load, for page 1.
		loadData();
	}
	
	@Override
	protected void loadData() {
		// Posting runs the spinner and the request after the layout's pending work, so
		// setRefreshing(true) takes effect on a laid-out view.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				serviceGetCashingList();
			}
		});
	}
	
	private OnClickEvent onClick = new OnClickEvent() {
		@Override
		public void singleClick(View v) {
			switch (v.getId()) {
			case R.id.common_control_left_iv: // 导航返回
				finish();
				break;
			// The issue button returns RESULT_OK so the caller can tell it apart from a plain
			// back.
			case  R.id.act_cashingList_issue_tv:
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
			}
		}

	};
	
	/**
	 * Merges one page into cashingList and switches between the list and the empty state. With
	 * records, page 1 replaces and later pages append. With none on page 1, the empty view and
	 * issue button are shown. With none on a later page, the user is told there is no more and pn
	 * steps back; for example, an empty page 3 returns pn to 2, so the next scroll asks for page 3
	 * again.
	 */
	private void updateViews(CashingListBean cashingBean){
		cashingList.size();
		if(cashingBean.list != null && cashingBean.list.size() > 0) {
			if(pn == 1) {
				cashingList.clear();
			}
			cashingList.addAll(cashingBean.list);
			recyclerView.setVisibility(View.VISIBLE);
			layoutEmpty.setVisibility(View.GONE);
			btnIssue.setVisibility(View.GONE);
		} else {
			if(pn == 1){
				cashingList.clear();
				layoutEmpty.setVisibility(View.VISIBLE);
				btnIssue.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}else{
				ToastUtil.showShort(context, "没有更多了");
				pn--;
			}
		}
		adapter.notifyDataSetChanged();
		// Once records are shown, unread messages of type 3 whose stype is 302 are set to state 2
		// and saved. The change event is posted whenever any type 3 message was unread, even if
		// none matched.
		if (MessageManager.getInstance(this).hasUnreadCountByType(3)) {
			List<MessageBean> list = MessageManager.getInstance(this).getUnReadMessageListByType(3);
			for (MessageBean msgBean : list) {
				if(msgBean.stype == 302) {
					msgBean.state = 2;
					MessageManager.getInstance(CashingListAct.this).updateMessage(msgBean);
				}
			}
			EventBus.getDefault().post(new MessageReadStatusChange());
		}
	}
	
	/**
	 * Adapter over cashingList that also supplies sticky month headers through the header id and
	 * the header views.
	 */
	public class CashingDetailAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter{

		CharacterParser characterParser = CharacterParser.getInstance();
		/**
		 * The header id joins the year and month digits of time: a time beginning 1234-56 gives
		 * 123456. time must be at least seven characters with digits in those places, otherwise
		 * substring or parseLong throws.
		 */
		@Override
		public long getHeaderId(int position) {
			CashingDetailBean obj = cashingList.get(position);
			String mYear = obj.time.substring(0, 4);
			String mMonth = obj.time.substring(5,7);
			String yearAndMonth = mYear + mMonth;
			return Long.parseLong(yearAndMonth);
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
			//设置头部视图内容
	        View view = View.inflate(context, R.layout.item_customer_header, null);
			return new RecyclerView.ViewHolder(view) {};
		}

		@Override
		public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
			CashingDetailBean customerBean = cashingList.get(position);
			TextView item_customerHeader_tv = (TextView) holder.itemView.findViewById(R.id.item_customerHeader_tv_char);
			Calendar ca = Calendar.getInstance();
			int orderYear = Integer.parseInt(customerBean.time.substring(0, 4));
			int curYear = ca.get(Calendar.YEAR);
			int curMonth = ca.get(Calendar.MONTH)+1;
			String orderMonth = "";
			if(orderYear == curYear){
				if(curMonth == customerBean.month){
					orderMonth = "本月";
				}else{
					orderMonth = customerBean.month+"月";
				}
			}else{
				orderMonth = orderYear + "年" + customerBean.month + "月";
			}
			
			item_customerHeader_tv.setTextColor(context.getResources().getColor(R.color.color_333333));
			// The 48 px size is converted to sp because setTextSize takes sp.
			item_customerHeader_tv.setTextSize(DensityUtil.px2sp(context, 48.0F));
			item_customerHeader_tv.setText(orderMonth);
	    	
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			//设置内容视图 布局
			View view = View.inflate(context, R.layout.item_cashing, null);
	        return new CustomerViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,  final int position) {
			final CashingDetailBean item = cashingList.get(position);

			// Any status other than the three listed keeps black text.
			String strStateTvColor = "#000000";
			switch (item.status) {
				case "失败":
					strStateTvColor = "#ee6868";
					break;
				case "处理中":
					strStateTvColor = "#5497ff";
					break;
				case "成功":
					strStateTvColor = "#ffb832";
					break;
			}
			((CustomerViewHolder) holder).tv_state.setText(item.status);
			((CustomerViewHolder) holder).tv_state.setTextColor(Color.parseColor(strStateTvColor));

			((CustomerViewHolder) holder).tv_num.setText("申请单号  " + item.integral_code);
			((CustomerViewHolder) holder).tv_money.setText("￥" + MoneyUtil.convert(item.withdraw_money));
			((CustomerViewHolder) holder).tv_point.setText("消耗积分  " + String.valueOf(item.withdraw_integral));
			((CustomerViewHolder) holder).tv_time.setText(item.time);

			// The reason line is hidden when StringUtil.isNull reports no reason, so a recycled
			// row doesn't keep another row's text.
			if(!StringUtil.isNull(item.reason)) {
				((CustomerViewHolder) holder).tv_reason.setVisibility(View.VISIBLE);
				((CustomerViewHolder) holder).tv_reason.setText("失败原因  " + item.reason);
			} else {
				((CustomerViewHolder) holder).tv_reason.setVisibility(View.GONE);
			}

			((CustomerViewHolder) holder).detailLinear.setVisibility(View.GONE);
			TextDrawableUtil.setDrawableRight(context, ((CustomerViewHolder) holder).tv_more, R.mipmap.order_detail_arrow_down);
			((CustomerViewHolder) holder).tv_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(selectItemTime.equals(item.time)) {
						selectItemTime = "";
					} else {
						selectItemTime = item.time;
					}
					adapter.notifyDataSetChanged();
				}
			});
			// Rows are matched by time string, and both branches set the panel and the arrow
			// because holders are reused.
			if(item.time.equals(selectItemTime)) {
				((CustomerViewHolder) holder).detailLinear.setVisibility(View.VISIBLE);
				TextDrawableUtil.setDrawableRight(context, ((CustomerViewHolder) holder).tv_more, R.mipmap.order_detail_arrow_up);
			} else {
				((CustomerViewHolder) holder).detailLinear.setVisibility(View.GONE);
				TextDrawableUtil.setDrawableRight(context, ((CustomerViewHolder) holder).tv_more, R.mipmap.order_detail_arrow_down);
			}

		}

		@Override
		public int getItemCount() {
			// The count follows cashingList directly, so every change to that list needs a notify
			// call after it.
			return cashingList.size();
		}
		
		/**
		 * Row views, filled by ButterKnife.inject in the constructor before the holder is bound.
		 */
		public class CustomerViewHolder extends RecyclerView.ViewHolder {
			@InjectView(R.id.item_cashing_tv_state)
			TextView tv_state;
			@InjectView(R.id.item_cashing_tv_num)
			TextView tv_num;
			@InjectView(R.id.item_cashing_tv_money)
			TextView tv_money;
			@InjectView(R.id.item_cashing_tv_point)
			TextView tv_point;
			@InjectView(R.id.item_cashing_tv_time)
			TextView tv_time;
			@InjectView(R.id.item_cashing_tv_reason)
			TextView tv_reason;
			@InjectView(R.id.item_cashing_detail_tv)
			TextView tv_more;
			@InjectView(R.id.item_cashing_detail_ll)
			LinearLayout detailLinear;
			public CustomerViewHolder(View itemView) {
				super(itemView);
				ButterKnife.inject(this, itemView);
			}
		}
	}
	
	/**
	 * Requests page pn of ten records. Success hands the page to updateViews and stops the
	 * spinner. Failure steps pn back only when it is above 1, so a failed first page stays at 1;
	 * it then stops the spinner and passes the code and message to ActivityManager.
	 */
	private void serviceGetCashingList(){
		PointHttpImp.getCashingList(pn, 10, new HttpResultCallback() {
			@Override
			public void onSuccess(Object data) {
				 // The callback data is cast to CashingListBean; any other type would throw
				 // ClassCastException here.
				 CashingListBean cashingBean = (CashingListBean) data;
				 updateViews(cashingBean);
				 swipeRefreshLayout.setRefreshing(false);
			 }
			
			@Override
			public void onFailure(int code, String errMsg) {
				if (pn > 1) {
					pn--;
				}
				swipeRefreshLayout.setRefreshing(false);
				ActivityManager.getInstance().checkHttpErrorCode(context, true, code,errMsg);
			}
		 });
	}
}
