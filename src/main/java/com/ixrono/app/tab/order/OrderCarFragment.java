/*
 * Hosts four tabs of car-service orders. Each tab is an OrderTypeCarFragment created with the type
 * code from tabTypes and titled from tabTypeNames at the same index. init attaches a
 * FragmentPagerAdapter over the child fragment manager to the ViewPager, binds the
 * PagerSlidingTabStrip, styles it and opens the tab given by the "pageIndex" argument. The adapter
 * keeps one reference per tab, so activity results can be passed to the visible tab. An
 * EOrderListChange event moves the pager back to the first tab. EventBus registration lasts from
 * onActivityCreated to onDestroyView.
 */
package com.ixrono.app.tab.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.datacenter.bean.eventbus.EOrderListChange;
import com.ixrono.app.ui.wight.PagerSlidingTabStrip;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Field;

/**
 * 汽车服务订单
 *
 */
public class OrderCarFragment extends BaseFragment {

	public static final String TAG = OrderCarFragment.class.getSimpleName();

	@InjectView(R.id.fg_order_tabs)
	PagerSlidingTabStrip tabs;
	@InjectView(R.id.fg_order_pager)
	ViewPager pager;

	/**
	 * Type codes for the tabs. Index i pairs with tabTypeNames[i], and getCount uses the names
	 * array, so both arrays must keep the same length and order.
	 */
	private int[] tabTypes = new int[] { 0, 10, 21, 33 };

	private String[] tabTypeNames = new String[] { "全部", "待支付", "待出单", "已完成" };

	MyPagerAdapter pagerAdapter;
	/**
	 * One cached instance per tab. Each is filled by getItem on first creation or by
	 * instantiateItem when the fragment manager hands back an existing page.
	 */
	private OrderTypeCarFragment firstTabFragment, secondTabFragment, thirdTabFragment, fourthTabFragment;

	/**
	 * Tab to open first, from "pageIndex" and 0 by default. It is used as both a page and a tab
	 * index, so it is expected to be 0 to 3.
	 */
	int curPosition;

	private DisplayMetrics dm;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order, null);
		Bundle bundle = getArguments();
		if (bundle != null) {
			curPosition = getArguments().getInt("pageIndex", 0);
		}
		// Read before init because setTabsValue converts its dp and sp sizes to pixels with these
		// metrics.
		dm = getResources().getDisplayMetrics();
		ButterKnife.inject(this, view);
		init(view);
		return view;
	}

	@Override
	protected void init(View view) {
		super.init(view);
		setOverflowShowingAlways();
		// With four pages, a limit of 3 keeps every other page alive around any selected one, so
		// no tab's fragment is torn down while swiping.
		pager.setOffscreenPageLimit(3);
		pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
		pager.setAdapter(pagerAdapter);
		tabs.setViewPager(pager);
		setTabsValue();
		// The tab colour is set for the starting tab before setCurrentItem moves the pager there.
		tabs.updateTextColor(curPosition);
		pager.setCurrentItem(curPosition);
	}

	/**
	 * 对PagerSlidingTabStrip的各项属性进行赋值。
	 */
	private void setTabsValue() {
		// 设置Tab底部线的高度
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, dm), Color.parseColor("#ff7125"));
		// 16 sp becomes pixels through the scaled density, for example 48 px at a scale of 3. The
		// int cast drops any fraction, as it does for the 2 dp indicator height above.
		tabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, dm));
		tabs.setTextColor(Color.parseColor("#666666"),
				Color.parseColor("#333333"));
	}

	/**
	 * Uses reflection to set the private sHasPermanentMenuKey flag of the shared ViewConfiguration
	 * to false, so the action bar treats the device as having no menu key and shows its overflow
	 * button. Any exception, such as a missing field, is only printed.
	 */
	private void setOverflowShowingAlways() {
		try {
			ViewConfiguration config = ViewConfiguration.get(getActivity());
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			menuKeyField.setAccessible(true);
			menuKeyField.setBoolean(config, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// getItem returns the cached instance for this position, so the result reaches the
		// fragment the pager is showing rather than a new one.
		int currentPosition = tabs.getCurrentPosition();
		Fragment currentFragment = pagerAdapter.getItem(currentPosition);
		currentFragment.onActivityResult(requestCode, resultCode, data);
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTypeNames[position];
		}

		@Override
		public int getCount() {
			return tabTypeNames.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages restored by the fragment manager skip getItem, so they are cached here too.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			// Recording the returned instance, whether new or restored, keeps the cached fields
			// pointing at the attached fragments that onActivityResult and changeList use.
			// Positions outside 0 to 3 leave every field unchanged.
			switch (position) {
			case 0:
				firstTabFragment = (OrderTypeCarFragment) fragment;
				break;
			case 1:
				secondTabFragment = (OrderTypeCarFragment) fragment;
				break;
			case 2:
				thirdTabFragment = (OrderTypeCarFragment) fragment;
				break;
			case 3:
				fourthTabFragment = (OrderTypeCarFragment) fragment;
				break;
			}
			return fragment;
		}

		/**
		 * Creates each tab's fragment once, with a "type" argument taken from tabTypes at the same
		 * index, and returns the cached one on later calls. An index outside 0 to 3 returns null.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				if (firstTabFragment == null) {
					firstTabFragment = new OrderTypeCarFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("type", tabTypes[0]);
					firstTabFragment.setArguments(bundle);
				}
				fragment = firstTabFragment;
				break;
			case 1:
				if (secondTabFragment == null) {
					secondTabFragment = new OrderTypeCarFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("type", tabTypes[1]);
					secondTabFragment.setArguments(bundle);
				}
				fragment = secondTabFragment;
				break;
			case 2:
				if (thirdTabFragment == null) {
					thirdTabFragment = new OrderTypeCarFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("type", tabTypes[2]);
					thirdTabFragment.setArguments(bundle);
				}
				fragment = thirdTabFragment;
				break;
			case 3:
				if (fourthTabFragment == null) {
					fourthTabFragment = new OrderTypeCarFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("type", tabTypes[3]);
					fourthTabFragment.setArguments(bundle);
				}
				fragment = fourthTabFragment;
				break;
			}
			return fragment;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the registration in onActivityCreated, so changeList is not called once the tabs
		// and pager are gone.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void changeList(EOrderListChange change) {
		// getItem(0) creates and caches the first tab if it does not exist yet, so this check
		// passes. The pager switches to the first tab only when another tab is showing.
		if (pagerAdapter.getItem(0) != null) {
			int currentPosition = tabs.getCurrentPosition();
			if (currentPosition != 0) {
				pager.setCurrentItem(0);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		UMMobClickUtil.setMobClickAgent(getActivity(), "217");
	}
}
