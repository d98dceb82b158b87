/*
 * Shows quote history as three tabs (all, quoting and quoted successfully), each an
 * OfferTypeFragment given its tab's type code. onCreate binds views and calls init, which sets up
 * the top bar, the pager and the tab strip's look, then selects curPosition. Activity results go
 * to the fragment of the visible tab, and a BackHomeBean event closes the screen.
 */
package com.ixrono.app.tab.order;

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
import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.PagerSlidingTabStrip;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Field;

/**
 * [报价历史]
 */
public class OfferHistroyActivity extends BaseActivity {

    private final String TAG = "OfferHistroyActivity";
    private Context context;
    /**
     * getItem creates each fragment once and stores it here, so a position keeps mapping to the
     * same instance while the activity lives.
     */
    private OfferTypeFragment fragment1, fragment2, fragment3;
    MyPagerAdapter pagerAdapter;
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;// 顶部工具栏左边图片

    /**
     * These codes match tabTypeNames by index and are passed to each tab's fragment as "type";
     * position 1 gets 51.
     */
    private int[] tabTypes = {0, 51, 2};// 顶部tab数字定义
    private String[] tabTypeNames = {"全部", "正在报价", "报价成功"};
    @InjectView(R.id.fg_order_tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.fg_order_pager)
    ViewPager pager;
    private DisplayMetrics dm;
    /**
     * Starts at 0, so init opens the first tab unless this is set before init runs.
     */
    int curPosition;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.act_offer_histroy);
        context = this;

        dm = getResources().getDisplayMetrics();
        // Views must be bound before init, which uses imgLeft, tabs and pager.
        ButterKnife.inject(this);
        init(this);
    }

    @Override
    protected void init(Activity act) {
        super.init(act);
        setTopBarTitle("报价历史");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        setOverflowShowingAlways();

        // With three pages, a limit of 2 keeps every tab's fragment alive whichever tab is shown.
        pager.setOffscreenPageLimit(2);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        setTabsValue();
        tabs.updateTextColor(curPosition);
        pager.setCurrentItem(curPosition);

    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        // applyDimension turns 2 dp and 16 sp into pixels using the metrics read in onCreate; at a
        // density of 3.0 the indicator is 6 px high.
        tabs.setIndicatorHeight(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        2, dm), Color.parseColor("#ff7125"));// 底部游标颜色
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));// 页卡标题文字大小
        tabs.setTextColor(Color.parseColor("#666666"),Color.parseColor("#333333"));
    }

    /**
     * 通过反射关闭实体菜单键标记，使溢出菜单总是显示
     */
    private void setOverflowShowingAlways() {
        // Reflection clears the private sHasPermanentMenuKey flag on the ViewConfiguration
        // instance. Any failure, such as the field not existing, is printed and ignored so startup
        // continues.
        try {
            ViewConfiguration config = ViewConfiguration.get(context);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:// 顶部工具栏左边按钮
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment of the visible tab. instantiateItem returns the instance
        // the fragment manager already holds, so a new fragment is not created here.
        Fragment f = (Fragment) pagerAdapter.instantiateItem(pager, tabs.getCurrentPosition());
        // finishUpdate commits any transaction instantiateItem opened, so no fragment operation is
        // left pending before the result is delivered.
        pagerAdapter.finishUpdate(pager);
        f.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles and count both come from tabTypeNames, so adding a tab means extending that
            // array, tabTypes and getItem together.
            return tabTypeNames[position];
        }

        @Override
        public int getCount() {
            return tabTypeNames.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 2 match no case and return null.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // Arguments are attached only when the fragment is first created; later calls
                    // reuse the stored fragment with its original type.
                    if (fragment1 == null) {
                        fragment1 = new OfferTypeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", tabTypes[position]);
                        fragment1.setArguments(bundle);
                    }
                    fragment = fragment1;
                    break;
                case 1:
                    if (fragment2 == null) {
                        fragment2 = new OfferTypeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", tabTypes[position]);
                        fragment2.setArguments(bundle);

                    }
                    fragment = fragment2;
                    break;
                case 2:
                    if (fragment3 == null) {
                        fragment3 = new OfferTypeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", tabTypes[position]);
                        fragment3.setArguments(bundle);
                    }
                    fragment = fragment3;
                    break;
            }
            return fragment;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Handled on the main thread; any BackHomeBean posted while this activity is registered
     * finishes it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backHome(BackHomeBean bean) {
        finish();
    }

}
