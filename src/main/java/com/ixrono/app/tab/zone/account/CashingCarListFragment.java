/*
 * Shows the withdrawal records as a paged list grouped under sticky month headers. onCreateView
 * injects the views and calls init, which wires the RecyclerView, pull-to-refresh and
 * scroll-to-end listeners, then loadData requests page pn from PointHttpImp ten rows at a time.
 * updateViews merges each response into cashingList and monthList, which both the fragment and its
 * inner adapter read, then marks matching unread messages as read. The page counter pn is shared
 * state: refresh resets it to 1, scrolling to the end increments it, and an empty or failed later
 * page steps it back.
 */
package com.ixrono.app.tab.zone.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixrono.app.datacenter.MessageManager;
import com.ixrono.app.datacenter.bean.CashingDetailBean;
import com.ixrono.app.datacenter.bean.CashingListBean;
import com.ixrono.app.datacenter.bean.IncomeMonthBean;
import com.ixrono.app.datacenter.bean.MessageBean;
import com.ixrono.app.datacenter.bean.eventbus.MessageReadStatusChange;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.PointHttpImp;
import com.ixrono.app.ui.wight.recyclerView.LoadMoreDataListener;
import com.ixrono.app.ui.wight.recyclerView.LoadingMoreScrollListener;
import com.ixrono.app.ui.wight.recyclerView.MyLinearLayoutManager;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ixrono.app.utils.CharacterParser;
import com.ixrono.app.utils.DensityUtil;
import com.ixrono.app.utils.MoneyUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 提现明细的fragment
 */
public class CashingCarListFragment extends BaseFragment {

    private static final int MSG_UPDATE = 1;
    private static final String TAG = CashingCarListFragment.class.getSimpleName();
    private Context context;
	
	@InjectView(R.id.act_pointList_swipeRefresh)
	SwipeRefreshLayout swipeRefreshLayout;
	@InjectView(R.id.act_pointList_recycler)
	RecyclerView recyclerView;
    @InjectView(R.id.act_pointList_emptyView)
    ScrollView layoutEmpty;

	CashingDetailAdapter adapter;
    /**
     * Rows in server order; adapter positions index straight into this list for rows and headers
     * alike.
     */
    ArrayList<CashingDetailBean> cashingList = new ArrayList<>();
    /**
     * Per-month totals taken from each response's count field; getMonthMoney searches it to fill
     * header amounts.
     */
    List<IncomeMonthBean> monthList = new ArrayList<>();

	/**
	 * 1-based page number sent with each request; page 1 replaces the lists, higher pages append.
	 */
	int pn = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.act_income_list, null);
        // Injection must come before init, which dereferences layoutEmpty, recyclerView and
        // swipeRefreshLayout.
        ButterKnife.inject(this, view);

        init(view);

        return view;
    }

	@Override
	protected void init(View v) {
		super.init(v);
        ((TextView)layoutEmpty.findViewById(R.id.empty_view_tv)).setText("哎呀，您没有任何记录");
        initRecyclerView();
	}

	//初始化RecyclerView
	private void initRecyclerView() {
		recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
		adapter = new CashingDetailAdapter();
		// The decoration takes the same adapter so its header ids and header views line up with
		// the bound rows.
		final StickyRecyclerHeadersDecoration stickyRecyclerHeadersDecoration = new StickyRecyclerHeadersDecoration(adapter);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(stickyRecyclerHeadersDecoration);
		// Scrolling to the end bumps pn before loading; a failed request steps pn back so that
		// page is requested again on the next scroll.
		recyclerView.addOnScrollListener(new LoadingMoreScrollListener(recyclerView, recyclerView.getAdapter(), new LoadMoreDataListener() {
			@Override
			public void loadMoreData() {
				pn ++;
                loadData();
			}
		}));


        //设置刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so updateViews replaces both lists instead of
                // appending; it calls the service directly because the gesture already shows the
                // spinner.
                pn = 1;
                serviceGetCashingList();
            }
        });

        loadData();
	}

    /** 自动刷新 */
    protected void loadData()
    {
        // post queues the work on the view's message queue, so the spinner is turned on and the
        // request sent after the current setup finishes.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run () {
                swipeRefreshLayout.setRefreshing(true);
                serviceGetCashingList();
            }
        });
    }

	private void updateViews(CashingListBean bean) {
        int size = cashingList.size();
        // A non-empty response appends to both lists, after clearing them first when it is page 1.
        // Example: page 1 with 10 rows then page 2 with 10 rows leaves cashingList holding 20.
        if(bean.list != null && bean.list.size() > 0) {
			if(pn == 1) {
                monthList.clear();
                cashingList.clear();
			}
            // counts are appended every page, so a month can appear more than once; getMonthMoney
            // takes the first match.
            monthList.addAll(bean.count);
            cashingList.addAll(bean.list);

            recyclerView.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
		} else {
			// An empty page 1 swaps in the empty view; an empty later page shows a toast and
			// undoes the scroll listener's increment so that page is asked for again next time.
			if(pn == 1) {
				cashingList.clear();
                monthList.clear();
                layoutEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
			}else {
                ToastUtil.showShort(context, "没有更多了");
                pn--;
			}
		}
        adapter.notifyDataSetChanged();

        //同步全部已读消息
        if(MessageManager.getInstance(context).hasUnreadCountByType(3)){
            List<MessageBean> msgList = MessageManager.getInstance(context).getUnReadMessageListByType(3);
            for(MessageBean msgBean : msgList){
                if(msgBean.stype == 302){
                    msgBean.state = 2;
                    MessageManager.getInstance(context).updateMessage(msgBean);
                }
            }
            EventBus.getDefault().post(new MessageReadStatusChange());
        }
	}
	
	private void serviceGetCashingList(){
		// Requests page pn with page size 10; onSuccess casts the result to CashingListBean, so
		// the HTTP layer must deliver that type.
		PointHttpImp.getCashingList(pn, 10, new HttpResultCallback() {
			@Override
			public void onSuccess(Object result) {
				CashingListBean mCashingList = (CashingListBean) result;
				updateViews(mCashingList);
				// The spinner is stopped only after the lists and views are updated.
				swipeRefreshLayout.setRefreshing(false);
			}

			@Override
			public void onFailure(int code, String msg) {
				// On failure a later page steps pn back, and the error code goes to the shared handler.
				if (pn > 1) {
					pn--;
				}
				swipeRefreshLayout.setRefreshing(false);
				ActivityManager.getInstance().checkHttpErrorCode(context, true, code, msg);
			}
		});
	}
	
	/** 提现明细adapter */
	public class CashingDetailAdapter
	        extends
	        RecyclerView.Adapter
	        implements
	        StickyRecyclerHeadersAdapter {

        CharacterParser characterParser=CharacterParser.getInstance();

        CashingDetailAdapter() {
        }

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = View.inflate(context, R.layout.item_point, null);
			return new CustomerViewHolder(view);
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

			// Positions map one to one onto cashingList; there is no separate header row in the
			// data.
			final CashingDetailBean item = cashingList.get(position);

            // Colours are chosen by exact match on the server's status text; any other status
            // keeps the black default.
            String strStateTvColor = "#000000";
            switch (item.status) {
                //提现成功 流程结束
                case "提现成功":
                    strStateTvColor = "#333333";
                    break;
                //提现中 我们正在处理
                case "提现中":
                    strStateTvColor = "#ff7124";
                    break;
                //未通过
                case "提现失败":
                    strStateTvColor = "#999999";
                    break;
                default:
                    break;
            }
            ((CustomerViewHolder) holder).tv_type.setText(item.status);
            ((CustomerViewHolder) holder).tv_type.setTextColor(Color.parseColor(strStateTvColor));

            ((CustomerViewHolder) holder).tv_money.setText(MoneyUtil.convert(item.withdraw_money) + "元");

            ((CustomerViewHolder) holder).tv_time.setText(item.time);

            // The detail text always carries the application number; the failure reason line is
            // added only when StringUtil.isNull rejects reason.
            StringBuilder detailStr = new StringBuilder();
            detailStr.append("申请单号：").append(item.integral_code);
            if(!StringUtil.isNull(item.reason)) {
                detailStr.append("\n失败原因：").append(item.reason);
            }
            ((CustomerViewHolder) holder).tv_more.setText(detailStr.toString());

            // show lives on the bean, not the holder, so the expanded state survives view
            // recycling and is reapplied on every bind.
            if (item.show) {
                ((CustomerViewHolder) holder).ivMore.setImageResource(R.mipmap.order_detail_arrow_up);
                ((CustomerViewHolder) holder).layoutMore.setVisibility(View.VISIBLE);
            } else {
                ((CustomerViewHolder) holder).ivMore.setImageResource(R.mipmap.order_detail_arrow_down);
                ((CustomerViewHolder) holder).layoutMore.setVisibility(View.GONE);
            }

            ((CustomerViewHolder) holder).layout_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.show) {
                        item.show = false;
                    } else {
                        item.show = true;
                    }

                    // Rebinding every row re-reads item.show, flipping the arrow and detail
                    // visibility for the tapped row.
                    notifyDataSetChanged();
                }
            });
		}

		@Override
		public long getHeaderId(int position) {
			// Takes characters 0–3 of time as the year and 5–6 as the month, skipping the
			// separator at index 4, then parses their concatenation. So year Y and month M give
			// Y*100+M, and consecutive rows of one month share a sticky header. A time shorter
			// than seven characters throws.
			CashingDetailBean bean = cashingList.get(position);
			String year = bean.time.substring(0, 4);
			String month = bean.time.substring(5, 7);

			return Long.parseLong(year+month);
		}
		
		@Override
		public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
			CashingDetailBean item = cashingList.get(position);
            TextView tv_char = (TextView) holder.itemView.findViewById(R.id.item_customerHeader_tv_char);
            TextView tv_money = (TextView) holder.itemView.findViewById(R.id.item_customerHeader_tv_money);
            tv_money.setText("该月提现：" + getMonthMoney(item) + "元");

            Calendar cal = Calendar.getInstance();
            // In the current year, the current month reads 本月 and other months read as the month
            // number. Other years prefix the year. The month compared is item.month, not the
            // digits parsed from time.
            int orderYear = Integer.parseInt(item.time.substring(0, 4));
            int curYear = cal.get(Calendar.YEAR);
            int curMonth = cal.get(Calendar.MONTH) + 1;
            String strMonth;
            if(orderYear == curYear){
                if(curMonth == item.month){
                    strMonth = "本月";
                }else{
                    strMonth = item.month + "月";
                }
            }else{
                strMonth = orderYear + "年" + item.month + "月";
            }
            tv_char.setTextColor(context.getResources().getColor(R.color.color_333333));
            // The fixed 48 px is converted to sp for setTextSize, so the header text has the same
            // pixel height on every density.
            tv_char.setTextSize(DensityUtil.px2sp(context, 48.0F));
            tv_char.setText(strMonth);
		}

		@Override
		public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
			View view = View.inflate(context, R.layout.item_income_list_header, null);
			// ViewHolder is abstract, so an empty anonymous subclass wraps the header view.
			return new RecyclerView.ViewHolder(view) {
			};
		}

		@Override
		public int getItemCount() {
			return cashingList.size();
		}
		
		public class CustomerViewHolder extends RecyclerView.ViewHolder {
			@InjectView(R.id.item_pointList_info_layout)
			RelativeLayout layout_info;
			@InjectView(R.id.item_pointList_tv_num)
			TextView tv_money;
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
				// Triggers the injector, binding all seven fields before the adapter uses the
				// holder.
				ButterKnife.inject(this, itemView);
			}
		}
		
		/**
		 * Returns the totalWithdraw of the first monthList entry whose month string occurs
		 * anywhere in the row's time, divided by 100 and formatted by MoneyUtil. Example: 12345
		 * becomes 123.45 before formatting. With no match it returns "0.00".
		 */
		private String getMonthMoney(CashingDetailBean cashingBean) {
            String strMonthMoney = "0.00";

            for(IncomeMonthBean monthBean : monthList){
                // contains is a substring test, so a match depends on each entry's month text
                // appearing inside the row's time string.
                if(cashingBean.time.contains(monthBean.month)) {
                    strMonthMoney = MoneyUtil.convert(monthBean.totalWithdraw / 100.00);
                    break;
                }
            }

			return strMonthMoney;
		}
	}
}
