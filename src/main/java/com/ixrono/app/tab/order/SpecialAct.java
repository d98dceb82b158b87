/*
 * Shows a vertical list of SpecialBean entries passed in by the caller, with a title and its
 * content in each row, under a top bar with a back button. onCreate runs init to set up the top
 * bar and the RecyclerView's layout manager. It then reads the infoList extra and hands it to
 * setData, which creates MyAdapter over that list. Tapping the back image finishes the activity.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.SpecialBean;
import com.ixrono.app.ui.wight.OnClickEvent;

import java.util.List;

public class SpecialAct extends BaseActivity {
	private final String TAG = "SpecialAct";
	private Context context;
	private List<SpecialBean> mList;

	@InjectView(R.id.common_control_left_iv)
	ImageView imgLeft;
	@InjectView(R.id.act_help_feed_recyleview)
	RecyclerView recyclerView;
	private MyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_claims);
		context = this;
		init(this);
		// The extra is cast unchecked to a list of SpecialBean, and the adapter keeps this same
		// list, not a copy.
		mList = (List<SpecialBean>) getIntent().getSerializableExtra(
				"infoList");
		setData(mList);
	}

	@Override
	protected void init(Activity act) {
		super.init(act);
		setTopBarTitle(R.string.special_act_title);
		showTopBarLeftImg(imgLeft);
		imgLeft.setImageResource(R.mipmap.icon_back);
		imgLeft.setOnClickListener(onClick);
		LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
		listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(listLayoutManager);
		recyclerView.setNestedScrollingEnabled(false);
	}

	private void setData(List<SpecialBean> list) {
		adapter = new MyAdapter(list, context);
		recyclerView.setAdapter(adapter);

	}

	public class MyAdapter extends RecyclerView.Adapter {
		private Context context;
		private List<SpecialBean> listAll;

		public MyAdapter(List<SpecialBean> list, Context mContext) {
			context = mContext;
			listAll = list;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			// Every row uses the same item_special layout; viewType is ignored.
			View view = View.inflate(context, R.layout.item_special, null);
			CustomerViewHolder holder = new CustomerViewHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
				final int position) {
			// position indexes listAll directly, so rows follow the order of the list that was
			// passed in.
			SpecialBean bean = listAll.get(position);
			((CustomerViewHolder) holder).tvTitle.setText(bean.title);
			((CustomerViewHolder) holder).tvContent.setText(bean.content);
		}

		@Override
		public int getItemCount() {
			// The row count is the list's size, so an empty list shows no rows.
			return listAll.size();
		}

		public class CustomerViewHolder extends RecyclerView.ViewHolder {
			@InjectView(R.id.item_special_title)
			TextView tvTitle;
			@InjectView(R.id.item_special_content)
			TextView tvContent;

			public CustomerViewHolder(View itemView) {
				super(itemView);
				// Fills tvTitle and tvContent through the generated CustomerViewHolder injector
				// before the holder is bound.
				ButterKnife.inject(this, itemView);
			}
		}
	}

	private OnClickEvent onClick = new OnClickEvent() {
		public void singleClick(View v) {
			switch (v.getId()) {
			case R.id.common_control_left_iv:
				finish();
				break;
			default:
				break;
			}

		}
	};
}
