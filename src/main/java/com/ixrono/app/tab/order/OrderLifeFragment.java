/*
 * Shows a tab strip above a ViewPager with four order lists: all, awaiting payment, completed and
 * closed. Each page is an OrderTypeLifeFragment whose "type" argument comes from tabTypes. The
 * start page comes from the "pageIndex" argument. The fragment registers with EventBus in
 * onActivityCreated and unregisters in onDestroyView; while registered, an EOrderListChange event
 * moves the pager to the first tab. Activity results are passed on to the page under the current
 * tab.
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

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Field;

public class OrderLifeFragment extends BaseFragment {
    private final String TAG = "OrderFragment_1";

    /**
     * Parallel to tabTypeNames: index i gives page i both its type code and its title. -1 selects
     * all orders, and 0, 2 and 4 match the status codes the list adapter colours.
     */
    private int tabTypes[] = {-1, 0, 2, 4};// 全部 待支付 已完成 交易关闭
    private String[] tabTypeNames = {"全部", "待支付", "已完成", "交易关闭"};

    /**
     * Each page fragment is created once and cached here, so getItem returns the same instance on
     * every call.
     */
    private OrderTypeLifeFragment fragment1, fragment2, fragment3, fragment4;
    MyPagerAdapter pagerAdapter;
    private DisplayMetrics dm;

    @InjectView(R.id.fg_order_tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.fg_order_pager)
    ViewPager pager;

    int curPosition;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        Bundle b = this.getArguments();
        if (b != null) {
            // When the argument is missing the page defaults to 0. The value must lie between 0
            // and 3 to select a tab.
            curPosition = this.getArguments().getInt("pageIndex", 0);
        }
        dm = getResources().getDisplayMetrics();
        // Injection must run before init, because init uses tabs and pager straight away.
        ButterKnife.inject(this, view);
        init(view);
        return view;

    }

    @Override
    protected void init(View view) {
        super.init(view);
        setOverflowShowingAlways();
        // With four pages, a limit of 3 keeps every page alive once it has been created, so
        // switching tabs does not rebuild any list.
        pager.setOffscreenPageLimit(3);
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // The strip is attached to the pager after the adapter is set, so it can read the four
        // titles.
        tabs.setViewPager(pager);
        setTabsValue();
        tabs.updateTextColor(curPosition);
        pager.setCurrentItem(curPosition);
    }

    //设置Tabs的相关参数
    private void setTabsValue() {
        // Converts 2 dp to pixels at the screen density; at density 3.0 the indicator is 6 px
        // tall.
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm),
                Color.parseColor("#ff7125"));
        // 16 sp is scaled by the font scale factor, so a factor of 2.0 gives 32 px. The cast drops
        // any fraction.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        tabs.setTextColor(Color.parseColor("#666666"), Color.parseColor("#333333"));
    }

    /**
     * Uses reflection to set ViewConfiguration's private static sHasPermanentMenuKey to false, so
     * the action bar acts as if there is no hardware menu key. Any reflection failure is caught
     * and only printed.
     */
    private void setOverflowShowingAlways() {
        try {
            ViewConfiguration e = ViewConfiguration.get(getActivity());
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(e, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // instantiateItem returns the page fragment the pager holds, so the result is passed to the visible tab.
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(pager, tabs.getCurrentPosition());
        // Commits any fragment transaction that instantiateItem may have started, before the
        // result is delivered to that fragment.
        pagerAdapter.finishUpdate(pager);
        fragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes the pager's current page.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeList(EOrderListChange change) {
        if (pagerAdapter.getItem(0) != null) {
            if (tabs.getCurrentPosition() != 0) {
                // Jumps to the first tab, the one listing all orders, unless it is already
                // showing.
                pager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            return tabTypeNames[position];
        }

        @Override
        public int getCount() {
            return tabTypeNames.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = null;
            // Any position other than 0 to 3 falls through every case and returns null.
            switch (position) {
                case 0:
                    if (fragment1 == null) {
                        fragment1 = new OrderTypeLifeFragment();

                        bundle = new Bundle();
                        bundle.putInt("type", tabTypes[0]);
                        fragment1.setArguments(bundle);
                    }
                    fragment = fragment1;
                    break;
                case 1:
                    if (fragment2 == null) {
                        fragment2 = new OrderTypeLifeFragment();

                        bundle = new Bundle();
                        bundle.putInt("type", tabTypes[1]);
                        fragment2.setArguments(bundle);
                    }
                    fragment = fragment2;
                    break;
                case 2:
                    if (fragment3 == null) {
                        fragment3 = new OrderTypeLifeFragment();

                        bundle = new Bundle();
                        bundle.putInt("type", tabTypes[2]);
                        fragment3.setArguments(bundle);
                    }
                    fragment = fragment3;
                    break;
                case 3:
                    if (fragment4 == null) {
                        fragment4 = new OrderTypeLifeFragment();

                        bundle = new Bundle();
                        bundle.putInt("type", tabTypes[3]);
                        fragment4.setArguments(bundle);
                    }
                    fragment = fragment4;
                    break;
            }

            return fragment;
        }
    }

}
