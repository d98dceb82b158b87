/*
 * Shows car policies as four swipeable tabs, each holding a PolicyTypeCarFragment list.
 * onCreateView reads the starting tab from the "pageIndex" argument, inflates the layout, binds
 * the views and calls init. init attaches a lazily filled adapter to the pager and styles the tab
 * strip. The fragment is subscribed to the default EventBus from onActivityCreated until
 * onDestroyView. While subscribed, an EOrderListChange event switches the pager back to the first
 * tab. Activity results are forwarded to the child fragment of the visible tab.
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
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Field;

public class PolicyCarFragment extends BaseFragment {

    private final String TAG = PolicyCarFragment.class.getSimpleName();

    MyPagerAdapter pagerAdapter;
    /**
     * One cached child per tab, so getItem returns the same instance every time for a given
     * position, including when it is called directly from onActivityResult and changeList.
     */
    private PolicyTypeCarFragment fragment1, fragment2, fragment3, fragment4;
    /**
     * Index-aligned with tabTypeNames: tabTypes[i] is put into the "type" argument of the child
     * shown under tabTypeNames[i].
     */
    private int[] tabTypes = new int[]{0, 1, 2, 3};
    /**
     * The length of this array sets the page count, so adding a tab needs a matching tabTypes
     * entry and a new case in getItem.
     */
    private String[] tabTypeNames = new String[]{"全部", "待生效", "生效", "已失效"};
    /**
     * Starting tab index. It stays 0 when there are no arguments or the key is missing, and it
     * should lie in 0..3 to match a page.
     */
    int curPosition;

    @InjectView(R.id.fg_order_tabs)
    PagerSlidingTabStrip tabs;

    @InjectView(R.id.fg_order_pager)
    ViewPager pager;

    /**
     * Must be set before init runs, because setTabsValue uses it to convert dp and sp sizes to
     * pixels.
     */
    private DisplayMetrics dm;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so events are delivered only while the view and
        // the pager exist.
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

        // Binding has to come before init, which dereferences tabs and pager.
        ButterKnife.inject(this, view);

        init(view);

        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);

        setOverflowShowingAlways();

        // With four pages, a limit of 3 keeps every other page alive, so no tab's list is torn
        // down by swiping.
        pager.setOffscreenPageLimit(3);
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        setTabsValue();
        // Both the tab highlight and the pager position are moved to curPosition. For example,
        // pageIndex 2 opens on the third tab with that title highlighted.
        tabs.updateTextColor(curPosition);
        pager.setCurrentItem(curPosition);
    }

    private void setTabsValue() {
        // Converts a 2 dp indicator height to pixels. At density 3.0 this is 6.0, cast to 6 px;
        // fractions are truncated.
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm), Color.parseColor("#ff7125"));
        // 16 sp is scaled by the scaled density. At 2.0 this gives 32 px, passed as an int.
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
         * Creates the child for a position on first request and stores its type argument, then
         * reuses it. A position outside 0..3 falls through the switch and returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            switch (position) {
                case 0:
                    if (fragment1 == null) {
                        fragment1 = new PolicyTypeCarFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", tabTypes[0]);
                        fragment1.setArguments(bundle);
                    }
                    fragment = fragment1;
                    break;
                case 1:
                    if (fragment2 == null) {
                        fragment2 = new PolicyTypeCarFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", tabTypes[1]);
                        fragment2.setArguments(bundle);
                    }
                    fragment = fragment2;
                    break;
                case 2:
                    if (fragment3 == null) {
                        fragment3 = new PolicyTypeCarFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", tabTypes[2]);
                        fragment3.setArguments(bundle);
                    }
                    fragment = fragment3;
                    break;
                case 3:
                    if (fragment4 == null) {
                        fragment4 = new PolicyTypeCarFragment();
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
     * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey flag to false, so
     * the action-bar overflow button shows even on devices with a hardware menu key. If the field
     * is missing or inaccessible, the exception is printed and the fragment carries on.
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
        // Routes the result to the child of the tab the strip reports as current. getItem returns
        // the cached instance for that position.
        Fragment f = pagerAdapter.getItem(tabs.getCurrentPosition());
        f.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes the pager.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeList(EOrderListChange change) {
        // getItem(0) creates and caches the first tab's child when it is absent, so this check
        // passes whenever the adapter has been set. The pager only moves when another tab is
        // showing.
        if (pagerAdapter.getItem(0) != null) {
            if (tabs.getCurrentPosition() != 0) {
                pager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to the analytics helper on every resume, under the fixed id passed
        // here.
        UMMobClickUtil.setMobClickAgent(getActivity(), "219");
    }
}
