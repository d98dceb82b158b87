/*
 * Shows a car owner's income history as a pager with two tabs, cumulative income and cumulative
 * withdrawals, each backed by a list fragment built on first use. onCreateView picks the starting
 * tab from the tabIndex argument, binds the views with ButterKnife, then calls init, which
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

//车主收入记录
public class IncomeDetailCarFragment extends BaseFragment{
	private final String TAG = "IncomeDetailCarFragment";
	 
    @InjectView(R.id.fg_order_tabs)PagerSlidingTabStrip tabs;
    @InjectView(R.id.fg_order_pager)ViewPager pager;
    MyPagerAdapter pagerAdapter;
    
    private IncomeListCarFragment incomeListFragment;
	private CashingCarListFragment carListFragment;
  
    private DisplayMetrics dm;
 
    /**
     * Tab titles; the array length is the page count, so each index needs a matching case in
     * getItem.
     */
    private String[] tabTypeNames=new String[]{"累计收入","累计提现"};
    
    int curPosition;    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        
        Bundle bundle = getArguments();
        if (bundle!=null){
        	 // tabIndex 2 opens the second tab (position 1); any other value, or a missing key
        	 // read as 0, opens the first.
        	 int mIndction = this.getArguments().getInt("tabIndex",0);
        	 if(mIndction==2){
        		 curPosition=1;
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
         * fragment; a position other than 0 or 1 returns null.
         */
        @Override public Fragment getItem(int pos) {
        	BaseFragment fg=null;
        	switch (pos) {
        	case 0:
        		if (incomeListFragment == null) {
        			incomeListFragment = new IncomeListCarFragment();
            	}
        		fg=incomeListFragment;
        		break;
        	case 1:
        		if (carListFragment == null) {
        			carListFragment = new CashingCarListFragment();
            	}
        		fg=carListFragment;
        		break;
        	}
        	return fg;
        }
    }
}
