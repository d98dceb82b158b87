/*
 * Shows income history as a pager with three tabs, pending income, cumulative income and
 * cumulative withdrawals, each backed by a list fragment built on first use. onCreateView maps the
 * tabIndex argument to a starting tab, binds the views with ButterKnife, then calls init, which
 * attaches MyPagerAdapter, styles the tab strip and selects that tab. Activity results are passed
 * on to the page now shown.
 */
package com.ixrono.app.tab.zone.account;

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
import com.ixrono.app.ui.wight.PagerSlidingTabStrip;

import java.lang.reflect.Field;

public class IncomeDetailLifeFragment extends BaseFragment{
	private final String TAG = "IncomeDetailCarFragment";
	 
    @InjectView(R.id.fg_order_tabs)PagerSlidingTabStrip tabs;
    @InjectView(R.id.fg_order_pager)ViewPager pager;
    MyPagerAdapter pagerAdapter;
    
    private PendingListLifeFragment pendingListFragmen;
    private IncomeListLifeFragment incomeListFragment;
	private CashingLifeListFragment cashingListFragment;
    private DisplayMetrics dm;
 
    /**
     * Titles of the three pages; their order must match the cases in getItem, and the length is
     * the page count.
     */
    private String[] tabTypeNames=new String[]{"待审收入","累计收入","累计提现"};
    
    int curPosition;    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        
        Bundle bundle = getArguments();
        if (bundle!=null){
        	 int mIndction = this.getArguments().getInt("tabIndex",0);
        		// tabIndex 4 opens position 1 and 5 opens position 2; any other value, including a
        		// missing key read as 0, opens position 0.
        		if(mIndction==4){
        			curPosition=1;
        		 }else if(mIndction==5){
        			 curPosition=2;
        		 }else{
        			 curPosition=0;
        		 } 
        }
        // Needed before init, because setTabsValue converts its dp and sp sizes with these
        // metrics.
        dm = getResources().getDisplayMetrics();
        
        // Must run before init, which uses tabs and pager at once.
        ButterKnife.inject(this, view);
        init(view);
        return view;
    }
    
    @Override
    protected void init(View view) {
        super.init(view);
        setOverflowShowingAlways();
        // With only three pages, a limit of 3 on each side covers them all, so every page is
        // created once the pager is populated and none is torn down while swiping.
        pager.setOffscreenPageLimit(3);      
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        setTabsValue();
        tabs.updateTextColor(curPosition);
        // Comes after setAdapter, since a ViewPager ignores setCurrentItem while it has no
        // adapter.
        pager.setCurrentItem(curPosition);
    }
    private void setTabsValue() {
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm), Color.parseColor("#ff7125"));
        // 16 sp scales with density and the user's font scale, e.g. 16 × 3.0 × 1.0 = 48 px.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));      
        // 设置Tab标题文字的颜色
        tabs.setTextColor( Color.parseColor("#666666"), Color.parseColor("#333333"));
    }
    
    /**
     * 强行显示操作栏的overflow按钮
     */
    private void setOverflowShowingAlways() {
          try {
              ViewConfiguration config = ViewConfiguration.get(getActivity());
              // The field is private, so it is opened by reflection; if it is absent, the
              // exception is printed and the menu-key setting stays as it was.
              Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
              menuKeyField.setAccessible(true);
              menuKeyField.setBoolean(config, false);
          } catch (Exception e) {
              e.printStackTrace();
          }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getItem returns the cached page fragment rather than a new one, so the result reaches
        // the instance for the selected tab.
        Fragment f = pagerAdapter.getItem(tabs.getCurrentPosition());
        f.onActivityResult(requestCode, resultCode, data);
    }
   
    public class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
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

        /**
         * Builds each page fragment on first request and keeps it in a field of the outer
         * fragment; a position outside 0 to 2 returns null.
         */
        @Override public Fragment getItem(int pos) {
        	BaseFragment fg=null;
        	switch (pos) {
        	case 0:
        		if (pendingListFragmen == null) {
        			pendingListFragmen = new PendingListLifeFragment();
            	}
        		fg=pendingListFragmen;
        		break;
        	case 1:
        		if (incomeListFragment == null) {
        			incomeListFragment = new IncomeListLifeFragment();
            	}
        		fg=incomeListFragment;
        		break;
        	case 2:
        		if (cashingListFragment == null) {
        			cashingListFragment = new CashingLifeListFragment();
            	}
        		fg=cashingListFragment;
        		break;
        	}
        	return fg;
        }
    }
}
