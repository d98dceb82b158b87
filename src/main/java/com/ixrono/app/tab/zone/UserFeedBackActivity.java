/*
 * Hosts two swipeable tabs, backed by QAFragment and FeedBackFragment, under a title bar with a
 * back button. onCreate picks the starting tab from the fromShotImg extra, injects the views and
 * then calls init. init wires MyPagerAdapter into the ViewPager, links the tab strip to it and
 * selects the starting tab. MyPagerAdapter creates each fragment once and keeps it in a field, and
 * activity results are handed on to the fragment of the tab currently shown.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.base.BaseFragment;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.PagerSlidingTabStrip;

import java.lang.reflect.Field;

public class UserFeedBackActivity extends BaseActivity {

	private final String TAG = UserFeedBackActivity.class.getSimpleName();

	private Context context;

	@InjectView(R.id.common_control_left_iv)
	ImageView imgLeft;
	@InjectView(R.id.act_userFeedback_tabs)
	PagerSlidingTabStrip tabs;
	@InjectView(R.id.act_userFeedback_pager)
	ViewPager pager;

	MyPagerAdapter pagerAdapter;

	private DisplayMetrics dm;

	/**
	 * The tab shown at start: 0 by default, and 1 (the second tab) when the fromShotImg extra is
	 * true.
	 */
	int curPosition;
	private boolean fromShotImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_feedback);
		context = this;

		fromShotImg = getIntent().getBooleanExtra("fromShotImg", false);
		if(fromShotImg) {
			curPosition = 1;
		}

		dm = getResources().getDisplayMetrics();
		// Injection must come before init, which dereferences imgLeft, tabs and pager; dm, set
		// just above, is read there too, in setTabsValue.
		ButterKnife.inject(this);

		init(this);
	}


	@Override
	protected void init(Activity activity) {
		super.init(activity);

		setTopBarTitle("用户反馈");
		showTopBarLeftImg(imgLeft);
		imgLeft.setImageResource(R.mipmap.icon_back);
		imgLeft.setOnClickListener(onClick);

		/*
		 * show action bar overflow menu always
		 */
		setOverflowShowingAlways();

		// A limit of 2 covers both pages, so neither fragment's view is destroyed when swiping
		// between them.
		pager.setOffscreenPageLimit(2);
		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		tabs.setViewPager(pager);
		setTabsValue();
		// check tab name color
		tabs.updateTextColor(curPosition);
		pager.setCurrentItem(curPosition);

	}

	/**
	 * 设置Tab的属性
	 */
	private void setTabsValue() {
		// Converts 2 dp and 16 sp to pixels with the screen metrics; on a density of 2.0, 2 dp
		// becomes 4 px.
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm), Color.parseColor("#00bbeb"));
		tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
		tabs.setTextColor(Color.parseColor("#343434"), context.getResources().getColor(R.color.color_3987ff));
	}

	/**
	 * Uses reflection to set ViewConfiguration's sHasPermanentMenuKey to false, so the action bar
	 * treats the device as having no menu key; any failure, such as the field not existing, is
	 * only printed.
	 */
	private void setOverflowShowingAlways() {
		try {
			ViewConfiguration config = ViewConfiguration.get(context);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			menuKeyField.setAccessible(true);
			menuKeyField.setBoolean(config, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the fragment of the current tab, so a result arriving after a
		// tab switch goes to the tab now shown. instantiateItem returns the instance the fragment
		// manager already holds.
		final Fragment item = (Fragment) pagerAdapter.instantiateItem(pager, tabs.getCurrentPosition());
		// instantiateItem may begin a fragment transaction, and finishUpdate commits it before the
		// result is delivered.
		pagerAdapter.finishUpdate(pager);
		item.onActivityResult(requestCode, resultCode, data);
	}

	private OnClickEvent onClick = new OnClickEvent() {
		@Override
		public void singleClick(View v) {
			switch (v.getId()) {
				case R.id.common_control_left_iv:
					finish();
					break;
			}
		}
	};

	public class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		private String[] tabTypeNames = new String[]{"常见问题", "意见反馈"};

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTypeNames[position];
		}

		@Override
		public int getCount() {
			return tabTypeNames.length;
		}

		/**
		 * FragmentPagerAdapter calls this only when the manager holds no fragment for the
		 * position, and the fields still keep one instance per tab; a position other than 0 or 1
		 * would return null, which getCount rules out.
		 */
		@Override
		public Fragment getItem(int position) {

			BaseFragment fragment = null;
			switch (position) {
				case 0:
					if (qaFragment == null) {
						qaFragment = new QAFragment();
					}
					fragment = qaFragment;
					break;
				case 1:
					if (feedBackFragment == null) {
						feedBackFragment = new FeedBackFragment();
					}
					fragment = feedBackFragment;
					break;
			}

			return fragment;
		}

	}

	private QAFragment qaFragment;
	private FeedBackFragment feedBackFragment;
}
