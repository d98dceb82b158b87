/*
 * Lists one row per OrderDetailInsurerBean, showing its type, a baoe value chosen by insurer type,
 * a baofei amount and an optional extra amount. Rows are reused through a ViewHolder stored as the
 * view's tag. showMoney decides whether amounts show as "￥" figures or as "----".
 */
package com.ixrono.app.tab.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.datacenter.bean.OrderDetailInsurerBean;
import com.ixrono.app.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter{
	private LayoutInflater inflate;
	private Context context;
	private boolean showMoney;
	/**
	 * Filled once in the constructor and never changed afterwards. Adding to or removing from the
	 * caller's list later does not change the rows shown.
	 */
	private List<OrderDetailInsurerBean> listAll=new ArrayList<OrderDetailInsurerBean>();
	public OrderDetailAdapter(Context mContext,boolean showMoney,List<OrderDetailInsurerBean> list){
		context=mContext;
		this.showMoney=showMoney;
		inflate=LayoutInflater.from(mContext);
		listAll.addAll(list);
	}
	
	@Override
	public int getCount() {
		return listAll.size();
	}

	@Override
	public Object getItem(int position) {
		return listAll.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView==null) {
			// A new row and holder are built only when there is no recycled view. A recycled row
			// keeps its previous texts and visibility, so every branch below must set each field
			// again.
			convertView=inflate.inflate(R.layout.item_order_detail, null);
			mHolder=new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}else {
			mHolder=(ViewHolder) convertView.getTag();
		}
		OrderDetailInsurerBean bean=listAll.get(position);
		mHolder.tvInsuType.setText(bean.insurerType);
		// The constant is placed on the left of equals, so a null insurerType falls through to the
		// else branch. For example, a CHENGKE bean with baoe "10000" shows "10000/座".
		if (InsurerType.CHENGKE.getShotName().equals(bean.insurerType)) {	
			mHolder.tvBaoe.setText(bean.baoe+"/座");
		}else if (InsurerType.SANZHEFJ.getShotName().equals(bean.insurerType)) {
			// Sets the text to an empty string instead of skipping the set, which clears a value
			// left over from a recycled row.
			mHolder.tvBaoe.setText("");
		}else {
			mHolder.tvBaoe.setText(bean.baoe);
		}
		
		// ivBj's visibility is set in both branches because a recycled row may still be hidden or
		// shown from its last use.
		if (bean.isDedu) {
			mHolder.ivBj.setVisibility(View.VISIBLE);
			if (showMoney) {
				mHolder.ivBj.setText("￥"+MoneyUtil.convert(bean.ncfPre));	
			}else {
				mHolder.ivBj.setText("----");
			}	
		}else {
			mHolder.ivBj.setVisibility(View.GONE);
		}
		if (showMoney) {
			mHolder.tvBaofei.setText("￥"+MoneyUtil.convert(bean.baofei));
		}else {
			mHolder.tvBaofei.setText("----");
		}
		return convertView;
	}
	
	/**
	 * The fields are package-private so the injector class in this package can assign them. The
	 * constructor runs the injection against the inflated row view.
	 */
	class ViewHolder {
		@InjectView(R.id.item_orderDetail_insuType)TextView tvInsuType;
		@InjectView(R.id.item_orderDetail_baoe_tv)TextView tvBaoe;
		@InjectView(R.id.item_orderDetail_baofei_tv)TextView tvBaofei;
		@InjectView(R.id.item_orderDetail_bj_iv)TextView ivBj;
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
