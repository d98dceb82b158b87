/*
 * Shows a titled, vertical list of insurance types, each row with a name and an explanation, and
 * closes from its close icon. onCreate sets the title and layout manager before setData attaches
 * the adapter. The adapter keeps the list reference handed to the constructor and binds rows from
 * it. A divider view is hidden on the first row and shown on every other row.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.InsurerTypeBean;
import com.ixrono.app.ui.wight.recyclerView.BaseRecyclerAdapter;

import java.util.List;

public class InsureExplainDialog extends Dialog {

	private RecyclerView recyclerView;
	InsurerExplainAdapter mAdapter;
	List<InsurerTypeBean> insureList;
	String title;
	private ImageView ivClose;
	private TextView tvTitle;
	private Context mContext;


	/**
	 * The title and list are only stored here; the title is read once in onCreate, so setting the
	 * field later does not change a shown dialog.
	 */
	public InsureExplainDialog(Context context,String title,List<InsurerTypeBean> list) {
		super(context, R.style.Dialog_Fullscreen);
		mContext = context;
		insureList = list;
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_insurer_explain);
		initViews();
		setData();
	}
	
	private void initViews() {
		ivClose = (ImageView)findViewById(R.id.dialog_insureExplain_close_iv);
		ivClose.setOnClickListener(clickListener);
		tvTitle = (TextView)findViewById(R.id.dialog_insureExplain_title_tv);
		tvTitle.setText(title);
		recyclerView = (RecyclerView)findViewById(R.id.dialog_insureExplain_recyle);
		LinearLayoutManager listLayoutManager = new LinearLayoutManager(
				mContext);
		listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(listLayoutManager);
		// With nested scrolling off, this list does not pass its scroll on to a scrolling parent.
		recyclerView.setNestedScrollingEnabled(false);
	}
	
	private void setData() {
		mAdapter = new InsurerExplainAdapter(mContext, insureList);
		recyclerView.setAdapter(mAdapter);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_insureExplain_close_iv:
				dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Keeps its own reference to the list passed in, which must be non-null because getItemCount
	 * reads its size.
	 */
	public class InsurerExplainAdapter extends BaseRecyclerAdapter {

		private LayoutInflater mInflater;
		private List<InsurerTypeBean> insurerList;

		public InsurerExplainAdapter(Context context,
				List<InsurerTypeBean> insurerList) {
			mInflater = LayoutInflater.from(context);
			this.insurerList = insurerList;
		}

		@Override
		public int getItemCount() {
			return insurerList.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
				int i) {
			View myView = mInflater.inflate(R.layout.item_insurer_explain_dialog,
					viewGroup, false);
			ViewHolder myViewHolder = new ViewHolder(myView);
			myViewHolder.tvDesc = (TextView) myView.findViewById(R.id.dialog_insurerExplain_desc_tv);
			myViewHolder.tvName = (TextView) myView.findViewById(R.id.dialog_insurerExplain_name_tv);
			myViewHolder.line = (TextView) myView.findViewById(R.id.dialog_insurerExplain_line);
			return myViewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			super.onBindViewHolder(holder, position);
			ViewHolder viewholder = (ViewHolder) holder;
			// Both branches are needed because a recycled holder keeps the visibility from its
			// previous position. For example, a holder first bound at position 0 and reused at
			// position 3 must be set VISIBLE again.
			if (position == 0) {
				viewholder.line.setVisibility(View.GONE);
			} else {
				viewholder.line.setVisibility(View.VISIBLE);
			}
			viewholder.tvName.setText(insurerList.get(position).shotName);
			viewholder.tvDesc.setText(insurerList.get(position).explain);
			
		}

		public class ViewHolder extends RecyclerView.ViewHolder  {
			TextView tvName, tvDesc,line;
			
			public ViewHolder(View itemView) {
				super(itemView);

			}
		}

	}


}
