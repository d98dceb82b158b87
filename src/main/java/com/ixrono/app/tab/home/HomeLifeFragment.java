/*
 * Shows a scrolling list of insurance products taken from a list passed in the fragment arguments
 * under "typeList". onCreateView reads that list, inflates the layout, injects the RecyclerView
 * and then calls init, which attaches a vertical linear layout manager and the inner adapter. The
 * adapter reads the fragment's mData on every bind and count, so it shares that list with the
 * fragment. Both a tap on a row and a tap on its promotion-fee label need a logged-in user, and
 * otherwise open the login screen. A logged-in tap on a row opens a web screen for that product. A
 * logged-in tap on the fee label requests commission details for the product code, with a progress
 * indicator shown until the reply, and then shows them in a dialog or shows a toast.
 */
package com.ixrono.app.tab.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.HotInsureBean;
import com.ixrono.app.datacenter.bean.ProductCommissionListBean;
import com.ixrono.app.datacenter.http.ConfigHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.login.LoginFirstActivity;
import com.ixrono.app.ui.wight.ProductCommissionDialog;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 热门生活保险
 * 
 */
public class HomeLifeFragment extends BaseFragment {
	private static final String TAG = "HomeLifeFragment";
	@InjectView(R.id.frag_home_hot_insurer_listView)
	RecyclerView recyclerView;

	/**
	 * Set only from the arguments; if the fragment has no arguments this stays null, and the
	 * adapter reads it without a check.
	 */
	private List<HotInsureBean> mData; // 数据所在列表
	private Context context;
	private InsureListAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		if (getArguments() != null) {
			mData = (List<HotInsureBean>) getArguments().getSerializable(
					"typeList");
		}
		View view = inflater.inflate(R.layout.fg_home_hot_insurer, null);
		// Injection has to come before init, because init calls methods on recyclerView.
		ButterKnife.inject(this, view);
		init(view);
		return view;
	}

	@Override
	protected void init(View view) {
		super.init(view);
		// LinearLayoutManager with only a context lays the rows out vertically.
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		mAdapter = new InsureListAdapter();
		recyclerView.setAdapter(mAdapter);
	}

	public class InsureListAdapter extends
			RecyclerView.Adapter<InsureListAdapter.CustomerViewHolder> {
		/**
		 * The constructor is private, so only the fragment creates the adapter, and it reads the
		 * fragment's mData and context directly.
		 */
		private InsureListAdapter() {
		}

		@Override
		public CustomerViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			View view = View.inflate(context, R.layout.insure_list_adapter,
					null);
			return new CustomerViewHolder(view);
		}

		/**
		 * Each optional text field follows one rule: when StringUtil.isNull reports the value as
		 * empty, the view is either hidden (the mark and trial labels) or given an empty string
		 * (the description and deadline), so a recycled row never keeps text from a previous item.
		 */
		@Override
		public void onBindViewHolder(CustomerViewHolder holder,
				final int position) {
			ImageLoaderUtil.INSTANCE.loadImageView(holder.mImg,
					mData.get(position).picURL, R.mipmap.img_hot_default);

			holder.mTitleTv.setText(mData.get(position).proName);
			if (StringUtil.isNull(mData.get(position).model)) {
				holder.mTvMark.setVisibility(View.GONE); // 隐藏
			} else {
				holder.mTvMark.setVisibility(View.VISIBLE);
				holder.mTvMark.setText(mData.get(position).model);
			}

			holder.mTvDesc
					.setText(StringUtil.isNull(mData.get(position).proDesc) ? ""
							: mData.get(position).proDesc);
			if (StringUtil.isNull(mData.get(position).proDesc3)) {
				holder.tvTrial.setVisibility(View.GONE);
			} else {
				holder.tvTrial.setVisibility(View.VISIBLE);
				holder.tvTrial.setText(mData.get(position).proDesc3);
			}
			holder.tvDeadLine
					.setText(StringUtil.isNull(mData.get(position).proDesc2) ? ""
							: mData.get(position).proDesc2);
			// The fee label starts out invisible and becomes visible only when promotionFee has a
			// value. INVISIBLE keeps its space in the row, while GONE on the mark and trial labels
			// removes theirs.
			holder.glTv.setVisibility(View.INVISIBLE);
			if (StringUtil.isNull(mData.get(position).promotionFee)) {
				holder.glTv.setVisibility(View.INVISIBLE);
			} else {
				holder.glTv.setVisibility(View.VISIBLE);
				holder.glTv.setText(String.valueOf(mData.get(position).promotionFee));
			}
			// The price is the yuan sign followed by proSum as text; a proSum of 99 shows as
			// "￥99".
			holder.priceTv.setText("￥"
					+ String.valueOf(mData.get(position).proSum));
			holder.unitTv.setText(mData.get(position).unit);
			// Only the last row hides its divider. With three items, position 2 gets GONE, and
			// positions 0 and 1 get VISIBLE.
			if (position == mData.size() - 1) {
				holder.line.setVisibility(View.GONE);
			} else {
				holder.line.setVisibility(View.VISIBLE);
			}

			// Listeners are set again on every bind and capture the position of that bind, so the
			// click reads the item that was at that index when the row was bound.
			holder.glTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (UserManager.isLogin()) {
						getCommissionByProCode(mData.get(position).proCode);
					} else {
						ActivityManager.getInstance().startActivity(context,
								LoginFirstActivity.class);
					}
				}
			});
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (UserManager.isLogin()) {
						Bundle bundle = new Bundle();
						// The bean is cast to Serializable to go into the Bundle; this fails at
						// click time if HotInsureBean does not implement Serializable.
						bundle.putSerializable("bean", (Serializable) mData.get(position));
						ActivityManager.getInstance().startActivity(context,
								HotInsureWebActivity.class, bundle);
					} else {
						ActivityManager.getInstance().startActivity(context,
								LoginFirstActivity.class);
					}

				}
			});

		}

		@Override
		public int getItemCount() {
			// The count is read from mData on every call, so the list shows whatever size mData
			// has at that time.
			return mData.size();
		}

		public class CustomerViewHolder extends RecyclerView.ViewHolder {
			@InjectView(R.id.insure_list_img)
			ImageView mImg;
			@InjectView(R.id.insure_mark_tv)
			TextView mTvMark;
			@InjectView(R.id.insure_list_tv)
			TextView mTitleTv;
			@InjectView(R.id.insure_list_desc_tv)
			TextView mTvDesc;
			@InjectView(R.id.insure_list_trial_tv)
			TextView tvTrial;
			@InjectView(R.id.insure_list_deadline_tv)
			TextView tvDeadLine;
			@InjectView(R.id.insure_list_tv_price)
			TextView priceTv;
			@InjectView(R.id.insure_list_tv_unit)
			TextView unitTv;
			@InjectView(R.id.insure_list_generalization_tv)
			TextView glTv;
			@InjectView(R.id.insure_list_line)
			TextView line;

			public CustomerViewHolder(View itemView) {
				super(itemView);
				// Injects this holder's views from its own item view, which runs the row injector
				// for every view field.
				ButterKnife.inject(this, itemView);
			}
		}
	}

	/**
	 * 根据产品码，获取保险产品推广费率
	 * 
	 * @param productCode
	 */
	private void getCommissionByProCode(String productCode) {
		// The progress indicator is dismissed in both callbacks, on success before the response is
		// inspected and on failure after the log and toast.
		showProgress();
		ConfigHttpImp.getCommissionByProCode(productCode,
				new HttpResultCallback() {
					@Override
					public void onSuccess(Object response) {
						disProgress();
						ProductCommissionListBean bean = (ProductCommissionListBean) response;
						// The dialog opens only when the list of results is non-empty and its
						// first entry, with that entry's detailsData, is non-null. Any other
						// response, including a null one, shows the toast instead.
						if (bean != null && bean.result != null
								&& bean.result.size() > 0
								&& bean.result.get(0) != null
								&& bean.result.get(0).detailsData != null) {
							ProductCommissionDialog dialog = new ProductCommissionDialog(
									context, bean.result);
							dialog.show();
						} else {
							ToastUtil.showShort(context, "未获取到推广费详情");
						}

					}

					@Override
					public void onFailure(int code, String errMsg) {
						// The server's error message is written to the log and also shown to the
						// user as a toast.
						LogUtil.e(TAG, "获取寿险产品费率失败：" + errMsg);
						ToastUtil.showShort(context, errMsg);
						disProgress();
					}
				});
	}
}
