/*
 * Shows a quote's cost details as swipeable pages with an indicator strip and a close icon.
 * onCreate copies the quote values from the launching intent's extras into fields, then init
 * splits them into fragment argument bundles: a risk-list page only when riskList is present, and
 * a remark page every time. The fragments are kept in listFragment, which MyPagerAdapter serves to
 * the ViewPager and which onPageSelected uses to move the highlighted dot. finish is overridden so
 * the screen leaves with a slide-out animation.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.BaoDanBean;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.UMMobClickUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CostDetailAct extends BaseActivity implements ViewPager.OnPageChangeListener {
    private final String TAG = "CostDetailAct";
    @InjectView(R.id.act_costDetail_vp)
    ViewPager mPager;
    @InjectView(R.id.act_costDetail_vb)
    LinearLayout mVb;
    @InjectView(R.id.act_costDetail_cancel_iv)
    ImageView ivCancel;

    private String offerCode;
    private String orderCode;
    private double commission;//实收
    private double efcMoney;//交强
    private double bizMoney;//商业
    private String remark1, remark2, remark3;//报价摘要
    private List<BaoDanBean> riskList;//保险列表
    private Context context;
    private MyPagerAdapter adapter;
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * curIndex is the selected page and oldIndex the dot highlighted last; both start at the first
     * page.
     */
    int curIndex = 0, oldIndex = 0;

    private String efcStartDate;//交强起保日期
    private String bizStartDate;//商业起保日期
    private String efcClaimReasons;
    private String bizClaimReasons;
    private String efcDiscount;//交强折扣率
    private String bizDiscount;
    private double taxMoney;//船舶税

    /**
     * Read with the other amounts and handed only to the risk-list page.
     */
    private double bjMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cost_detail);
        context = this;

        // The launching intent must carry extras; every value below is read from them.
        Bundle bundle = getIntent().getExtras();
        offerCode = bundle.getString("code");
        orderCode = bundle.getString("orderCode");
        // Missing numeric extras default to 0, while missing strings come back null.
        commission = bundle.getDouble("commission", 0);
        efcMoney = bundle.getDouble("efcMoney", 0);
        bizMoney = bundle.getDouble("bizMoney", 0);
        remark1 = bundle.getString("remark1");
        remark2 = bundle.getString("remark2");
        remark3 = bundle.getString("remark3");
        // Unchecked cast: the extra must hold a List of BaoDanBean or be absent, and an absent
        // list drops the risk-list page.
        riskList = (List<BaoDanBean>) bundle.getSerializable("riskList");
        efcStartDate = bundle.getString("efcStartDate");
        bizStartDate = bundle.getString("bizStartDate");
        efcClaimReasons = bundle.getString("efcClaimReasons");
        bizClaimReasons = bundle.getString("bizClaimReasons");
        efcDiscount = bundle.getString("efcDiscount");
        bizDiscount = bundle.getString("bizDiscount");
        taxMoney = bundle.getDouble("taxMoney", 0);
        bjMoney = bundle.getDouble("bjMoney", 0);
        init(this);
    }

    @Override
    protected void init(Activity act) {
        super.init(act);
        ivCancel.setOnClickListener(onClick);
        mPager.setOnPageChangeListener(this);
        // Without a risk list only the remark page exists, so the pager has a single page and the
        // indicator strip is hidden.
        if (riskList != null) {
            CostRiskListFragment costRiskListFragment = new CostRiskListFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("riskList", (Serializable) riskList);
            bundle1.putString("efcStartDate", efcStartDate);
            bundle1.putString("bizStartDate", bizStartDate);
            bundle1.putString("efcClaimReasons", efcClaimReasons);
            bundle1.putString("bizClaimReasons", bizClaimReasons);
            bundle1.putString("efcDiscount", efcDiscount);
            bundle1.putString("bizDiscount", bizDiscount);
            bundle1.putDouble("efcMoney", efcMoney);
            bundle1.putDouble("bizMoney", bizMoney);
            bundle1.putDouble("taxMoney", taxMoney);
            bundle1.putDouble("bjMoney", bjMoney);
            costRiskListFragment.setArguments(bundle1);
            listFragment.add(costRiskListFragment);
        }
        // The remark page gets the two codes, the commission, both premiums and the three summary
        // remarks.
        OfferRemarkFragment offerRemarkFragment = new OfferRemarkFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("code", offerCode);
        bundle2.putString("orderCode", orderCode);
        bundle2.putDouble("commission", commission);
        bundle2.putDouble("efcMoney", efcMoney);
        bundle2.putDouble("bizMoney", bizMoney);
        bundle2.putString("remark1", remark1);
        bundle2.putString("remark2", remark2);
        bundle2.putString("remark3", remark3);
        offerRemarkFragment.setArguments(bundle2);
        listFragment.add(offerRemarkFragment);

        // One indicator item is inflated per page, so the two possible pages give two dots, and
        // the first is marked current to match page 0.
        if (listFragment.size() > 1) {
            mVb.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < listFragment.size(); i++) {
                View view = inflater.inflate(R.layout.ad_bottom_item, null);
                mVb.addView(view);
            }
            mVb.getChildAt(0).findViewById(R.id.ad_item_v).setBackgroundResource(R.mipmap.android_activities_cur);
        } else mVb.setVisibility(View.GONE);
        // The adapter is attached last so listFragment is complete when the pager first asks for
        // its count.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapter);
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish so the screen slides out instead of using
        // the default transition.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out);
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            // Both the close icon and any other view routed here close the screen.
            switch (v.getId()) {
                case R.id.act_costDetail_cancel_iv:
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Pages 0 and 1 each report their own analytics event; any other index reports nothing.
        if (arg0 == 0) {
            UMMobClickUtil.setMobClickAgent(context, "228");
        } else if (arg0 == 1) {
            UMMobClickUtil.setMobClickAgent(context, "229");
        }
        if (listFragment.size() > 1) {
            // The modulo keeps the index inside the page list; with 2 pages, selecting page 1
            // gives curIndex 1, and dot 0 goes back to the gap image.
            curIndex = arg0 % listFragment.size();
            // The null checks skip any index that has no matching indicator child.
            if (mVb.getChildAt(oldIndex) != null) {
                mVb.getChildAt(oldIndex).findViewById(R.id.ad_item_v).setBackgroundResource(R.mipmap.android_activities_gap);
            }
            if (mVb.getChildAt(curIndex) != null) {
                mVb.getChildAt(curIndex).findViewById(R.id.ad_item_v).setBackgroundResource(R.mipmap.android_activities_cur);
            }
            oldIndex = curIndex;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Returns the fragments already built in listFragment by position and creates none of its own.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }
    }
}
