/*
 * Presents insurer companies as a horizontal row of logo-and-name cells and reports the tapped
 * cell's index to a CustomDialogListener. onCreate first computes the cell and image sizes, then
 * builds the adapter. The adapter reads the list passed to the constructor and sizes every cell
 * with those values. Tapping a cell dismisses the dialog and then calls back with its position;
 * tapping the background layout only dismisses.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.InsurerCompany;
import com.ixrono.app.ui.wight.recyclerView.BaseRecyclerAdapter;
import com.ixrono.app.ui.wight.recyclerView.OnItemClickListener;
import com.ixrono.app.utils.DensityUtil;
import com.ixrono.app.utils.DeviceInfo;
import com.ixrono.app.utils.ImageLoaderUtil;

import java.util.List;

public class InsureComListDialog extends Dialog {

	private RecyclerView recyclerView;
	InsureComListAdapter mAdapter;
	List<InsurerCompany> insurerList;
	private RelativeLayout rlTemp;
	private CustomDialogListener customDialogListener;
	private Context mContext;
	private int layoutWidth,imageWidth;

	public InsureComListDialog(Context context,List<InsurerCompany> list,CustomDialogListener customDialogListener) {
		super(context, R.style.Dialog_Fullscreen);
		this.customDialogListener = customDialogListener;
		mContext = context;
		insurerList = list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_insure_com_list);
		initViews();
		setData();
	}

	private void initViews() {
		// Four cells share the screen width less 40 dp on each side, and integer division drops
		// the remainder. For example, on a 1080-px screen where dp2px(80) is 240, each cell is
		// (1080 - 240) / 4 = 210 px. If dp2px(16) is 48, the square image is 210 - 48 = 162 px.
		layoutWidth = (DeviceInfo.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 40 * 2)) /4;
		imageWidth = layoutWidth - DensityUtil.dp2px(mContext, 16);
		rlTemp = (RelativeLayout)findViewById(R.id.dialog_insureCom_rl);
		rlTemp.setOnClickListener(clickListener);
		
		recyclerView = (RecyclerView)findViewById(R.id.dialog_insureCom_recycler);
		LinearLayoutManager listLayoutManager = new LinearLayoutManager(
				mContext);
		listLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(listLayoutManager);
		// With nested scrolling off, this list does not pass its scroll on to an enclosing
		// scrolling parent.
		recyclerView.setNestedScrollingEnabled(false);
	}

	private void setData() {
		mAdapter = new InsureComListAdapter();
		recyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(int position) {
				// Dismisses before the callback runs, so the listener sees a dialog that is
				// already closing; customDialogListener must be non-null.
				dismiss();
				customDialogListener.back(position);
			}
		});
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_insureCom_rl:
				dismiss();
				break;
			default:
				break;
			}
		}
	};

	public class InsureComListAdapter extends BaseRecyclerAdapter {

		@Override
		public int getItemCount() {
			// Reads the list given to the constructor, so that list must be non-null; an empty
			// list shows an empty row.
			return insurerList.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
				int i) {
			View myView = LayoutInflater.from(mContext).inflate(
					R.layout.item_select_insurer_company, viewGroup, false);
			ViewHolder myViewHolder = new ViewHolder(myView);
			myViewHolder.mLayout = (RelativeLayout) myView
					.findViewById(R.id.item_select_insurerCom_layout);
			// onCreate runs initViews before setData creates this adapter, so layoutWidth and
			// imageWidth are already set by the time any holder is built.
			ViewGroup.LayoutParams params = myViewHolder.mLayout.getLayoutParams();
			params.width = layoutWidth;
			myViewHolder.mLayout.setLayoutParams(params);
			myViewHolder.tvInsureName = (TextView) myView
					.findViewById(R.id.item_select_insurerCom_name);
			myViewHolder.mImg = (ImageView) myView
					.findViewById(R.id.item_select_insurerCom_pic);
			ViewGroup.LayoutParams params_img = myViewHolder.mImg.getLayoutParams();
			params_img.width = imageWidth;
			params_img.height = imageWidth;
			myViewHolder.mImg.setLayoutParams(params_img);
			return myViewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			super.onBindViewHolder(holder, position);
			ViewHolder viewholder = (ViewHolder) holder;

			// position indexes straight into insurerList, the same list getItemCount reports, so
			// the two stay in step only if the list is not changed without notifying the adapter.
			ImageLoaderUtil.INSTANCE.loadImageView(viewholder.mImg, insurerList.get(position).logo, R.mipmap.icon_default);
			viewholder.tvInsureName.setText(insurerList.get(position).shortName);
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			RelativeLayout mLayout;
			ImageView mImg;
			TextView tvInsureName;

			public ViewHolder(View itemView) {
				super(itemView);
			}
		}

	}
	
	public interface CustomDialogListener {
		public void back(int position);
	}

}
