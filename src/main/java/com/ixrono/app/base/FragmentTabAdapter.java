/*
 * Manages the four main tabs. A tap on a tab view goes to onClick, which maps the view id to an
 * index and calls setSelect. setSelect highlights the matching icon and label, creates that tab's
 * fragment on first use, and passes it to addOrShowFragment. addOrShowFragment hides the previous
 * fragment and adds or shows the new one in a single transaction. currentFragment and currentIndex
 * carry the selection between calls, and an optional listener is told the index after each switch.
 */
package com.ixrono.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.tab.home.HomeFragment;
import com.ixrono.app.tab.order.OrderCarFragment;
import com.ixrono.app.tab.partner.PartnerFragment;
import com.ixrono.app.tab.zone.ZoneFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches between the four main tab fragments and keeps the tab icons and
 * labels in sync with the selected tab.
 */
public class FragmentTabAdapter implements View.OnClickListener {

	/**
	 * The fragment shown last. It is null until the first setSelect and is hidden on the next
	 * switch.
	 */
	private Fragment currentFragment;
	/**
	 * The index last applied by setSelect. It starts at 0.
	 */
	private int currentIndex;
	private int fragmentContentId;
	private FragmentActivity mActivity;
	private List<TextView> tvList;
	private List<ImageView> imgList;

	private HomeFragment mHomeFragment;
	private OrderCarFragment mOrderCarFragment;
	private PartnerFragment mPartnerFragment;
	private ZoneFragment mZoneFragment;

	/**
	 * Icons and labels are collected by position, so entry i in both lists belongs to tab i. This
	 * needs at least four tab views in order. A null list leaves both lists empty and attaches no
	 * click listeners.
	 */
	public FragmentTabAdapter(FragmentActivity activity, int fragmentContentId,
			List<View> fgmentTabs) {
		mActivity = activity;
		this.fragmentContentId = fragmentContentId;
		imgList = new ArrayList<ImageView>();
		tvList = new ArrayList<TextView>();
		if (fgmentTabs != null) {
			for (int i = 0; i < fgmentTabs.size(); i++) {
				fgmentTabs.get(i).setOnClickListener(this);
			}
			imgList.add((ImageView) fgmentTabs.get(0).findViewById(
					R.id.tab_icon1));
			imgList.add((ImageView) fgmentTabs.get(1).findViewById(
					R.id.tab_icon2));
			imgList.add((ImageView) fgmentTabs.get(2).findViewById(
					R.id.tab_icon3));
			imgList.add((ImageView) fgmentTabs.get(3).findViewById(
					R.id.tab_icon4));
			tvList.add((TextView) fgmentTabs.get(0).findViewById(R.id.tab_tv1));
			tvList.add((TextView) fgmentTabs.get(1).findViewById(R.id.tab_tv2));
			tvList.add((TextView) fgmentTabs.get(2).findViewById(R.id.tab_tv3));
			tvList.add((TextView) fgmentTabs.get(3).findViewById(R.id.tab_tv4));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1:
			setSelect(0);
			break;
		case R.id.tab2:
			// The order tab switches only when checkLogin returns true. Otherwise the current
			// selection stays as it is.
			if (ActivityManager.getInstance().checkLogin(mActivity, true))
				setSelect(1);
			break;
		case R.id.tab3:
			setSelect(2);
			break;
		case R.id.tab4:
			setSelect(3);
			break;

		default:
			break;
		}

	}

	/**
	 * Repeats the last selection. Before any click, currentIndex is 0, so this shows the home tab.
	 */
	public void setSelectIndex() {
		setSelect(currentIndex);
	}

	public void setSelect(int index) {
		// A negative index falls back to 0, the home tab. For example, -1 becomes 0.
		if (index < 0 || index > tvList.size())
			index = 0;

		currentIndex = index;
		for (int i = 0; i < tvList.size(); i++) {
			if (index == i) {
				imgList.get(i).setSelected(true);
				tvList.get(i).setSelected(true);
			} else {
				imgList.get(i).setSelected(false);
				tvList.get(i).setSelected(false);
			}
		}

		// Each fragment is created once and then reused. Switching hides it instead of replacing
		// it, so its views and state are kept.
		if (index == 0) {
			if (mHomeFragment == null)
				mHomeFragment = new HomeFragment();

			addOrShowFragment(mHomeFragment, HomeFragment.TAG);
		} else if (index == 1) {
			if (mOrderCarFragment == null)
				mOrderCarFragment = new OrderCarFragment();

			addOrShowFragment(mOrderCarFragment, OrderCarFragment.TAG);
		} else if (index == 2) {
			if (mPartnerFragment == null)
				mPartnerFragment = new PartnerFragment();

			addOrShowFragment(mPartnerFragment, PartnerFragment.TAG);
		} else {
			if (mZoneFragment == null)
				mZoneFragment = new ZoneFragment();

			addOrShowFragment(mZoneFragment, ZoneFragment.TAG);
		}

		// The listener is called even when the tab that is already selected is chosen again.
		if (onRgsExtraCheckedChangedListener != null)
			onRgsExtraCheckedChangedListener
					.OnRgsExtraCheckedChanged(index);
	}

	private void addOrShowFragment(Fragment fragment, String fragmentTag) {
		// Choosing the fragment that is already shown starts no transaction.
		if (currentFragment != fragment) {
			FragmentTransaction trx = mActivity.getSupportFragmentManager()
					.beginTransaction();
			if (currentFragment != null) {
				trx.hide(currentFragment);
			}
			if (!fragment.isAdded()) {
				// commitAllowingStateLoss does not throw if the activity has already saved its
				// state. The change may then be lost when that state is restored.
				trx.add(fragmentContentId, fragment, fragmentTag)
						.commitAllowingStateLoss();
			} else {
				trx.show(fragment).commitAllowingStateLoss();
			}
			currentFragment = fragment;
		}
	}

	/**
	 * 获取当前正在显示的Fragment
	 * 
	 * @return
	 */
	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	/**
	 * Receives the tab index used by setSelect, from 0 upward.
	 */
	public interface OnRgsExtraCheckedChangedListener {
		public void OnRgsExtraCheckedChanged(int childId);
	}

	private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

	public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
		return onRgsExtraCheckedChangedListener;
	}

	public void setOnRgsExtraCheckedChangedListener(
			OnRgsExtraCheckedChangedListener rgsExtraListener) {
		this.onRgsExtraCheckedChangedListener = rgsExtraListener;
	}

}
