/*
 * Shows life policies as four swipeable tabs, each holding a PolicyTypeLifeFragment list filtered
 * by a status code. onCreateView reads the starting tab from "pageIndex", inflates the layout,
 * binds the views and calls init. init attaches a lazily filled adapter and styles the tab strip.
 * While the fragment is subscribed to the default EventBus, from onActivityCreated until
 * onDestroyView, an EOrderListChange event switches the pager back to the first tab. Activity
 * results are forwarded to the visible tab's child.
 */
package com.ixrono.app.tab.zone.policy;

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

public class PolicyLifeFragment extends BaseFragment {

    private final String TAG = PolicyLifeFragment.class.getSimpleName();

    MyPagerAdapter pagerAdapter;
    /**
     * One cached child per tab, so direct getItem calls from onActivityResult and changeList get
     * the same instance as the pager.
     */
    private PolicyTypeLifeFragment fragment1, fragment2, fragment3, fragment4;
    /**
     * Index-aligned with tabTypeNames and passed as the "type" argument. 6 and 7 are the same
     * status codes that PolicyLifeAdapter maps to the waiting and in-force badges.
     */
    private int[] tabTypes = new int[]{-1, 6, 7, 18};
    /**
     * The length of this array sets the page count, so a new tab also needs a tabTypes value and a
     * getItem case.
     */
    private String[] tabTypeNames = new String[]{"全部", "待生效", "生效", "已失效"};
    /**
     * Starting tab index. It defaults to 0 and should be in 0..3.
     */
    int curPosition;

    @InjectView(R.id.fg_order_tabs)
    PagerSlidingTabStrip tabs;

    @InjectView(R.id.fg_order_pager)
    ViewPager pager;

    /**
     * Must be set before init, because setTabsValue converts sizes with it.
     */
    private DisplayMetrics dm;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so changeList only runs while tabs and pager
        // are bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order, null);

        Bundle bundle = getArguments();
        if (bundle != null) {
            curPosition = getArguments().getInt("pageIndex", 0);
        }

        dm = getResources().getDisplayMetrics();

        // Binding must happen before init, which uses tabs and pager.
        ButterKnife.inject(this, view);

        init(view);

        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);

        setOverflowShowingAlways();

        // A limit of 3 with four pages keeps every page alive once created.
        pager.setOffscreenPageLimit(3);
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        setTabsValue();
        // Highlights the starting tab and moves the pager to it. For example, pageIndex 3 opens on
        // the last tab.
        tabs.updateTextColor(curPosition);
        pager.setCurrentItem(curPosition);
    }

    private void setTabsValue() {
        // 2 dp at density 2.0 gives 4 px. The float result is truncated by the cast.
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm), Color.parseColor("#ff7125"));
        // 16 sp at scaled density 3.0 gives 48 px.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab文本颜色
        tabs.setTextColor(Color.parseColor("#666666"), Color.parseColor("#333333"));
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

        /**
         * Builds each tab's child once, with its status type as an argument, and reuses it
         * afterwards. Positions outside 0..3 return null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            switch (position) {
                case 0:
                    if (fragment1 == null) {
                        fragment1 = new PolicyTypeLifeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", tabTypes[0]);
                        fragment1.setArguments(bundle);
                    }
                    fragment = fragment1;
                    break;
                case 1:
                    if (fragment2 == null) {
                        fragment2 = new PolicyTypeLifeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", tabTypes[1]);
                        fragment2.setArguments(bundle);
                    }
                    fragment = fragment2;
                    break;
                case 2:
                    if (fragment3 == null) {
                        fragment3 = new PolicyTypeLifeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", tabTypes[2]);
                        fragment3.setArguments(bundle);
                    }
                    fragment = fragment3;
                    break;
                case 3:
                    if (fragment4 == null) {
                        fragment4 = new PolicyTypeLifeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", tabTypes[3]);
                        fragment4.setArguments(bundle);
                    }
                    fragment = fragment4;
                    break;

            }

            return fragment;
        }
    }

    /**
     * Sets ViewConfiguration's private sHasPermanentMenuKey to false through reflection, so the
     * overflow menu button is shown even with a hardware menu key. Any reflection failure is
     * printed and otherwise ignored.
     */
    private void setOverflowShowingAlways() {
        try {
            ViewConfiguration config = ViewConfiguration.get(getActivity());
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the cached child of the tab the strip reports as current.
        Fragment f = pagerAdapter.getItem(tabs.getCurrentPosition());
        f.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, since it moves the pager.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeList(EOrderListChange change) {
        // getItem(0) creates the first child if needed, so this passes once the adapter exists.
        // The pager is only reset when another tab is showing.
        if (pagerAdapter.getItem(0) != null) {
            if (tabs.getCurrentPosition() != 0) {
                pager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
