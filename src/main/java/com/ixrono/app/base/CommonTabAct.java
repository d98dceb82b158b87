/*
 * Screen with two tabs, a car tab and a life tab. The pageType intent extra picks their fragment
 * pair: orders, policies, incentives, accounts or income details. onCreate reads the extras and
 * sets the layout before calling init. init first lets BaseActivity bind views, then builds the
 * fragments, hands them with the two tab views to CommonTabAdapter and picks the starting tab. On
 * first use, when guidance is enabled, it also shows a one-time order tip overlay.
 */
package com.ixrono.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.tab.order.OrderCarFragment;
import com.ixrono.app.tab.order.OrderLifeFragment;
import com.ixrono.app.tab.zone.IncentiveCarFragment;
import com.ixrono.app.tab.zone.account.AccountFragment;
import com.ixrono.app.tab.zone.account.IncomeDetailCarFragment;
import com.ixrono.app.tab.zone.account.IncomeDetailLifeFragment;
import com.ixrono.app.tab.zone.policy.LifeInsurerWebFragment;
import com.ixrono.app.tab.zone.policy.PolicyCarFragment;
import com.ixrono.app.tab.zone.policy.PolicyLifeFragment;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用Tab页
 */

public class CommonTabAct extends BaseActivity {
    private final String TAG = "OrderListAct";
    @InjectView(R.id.common_back_iv)
    ImageView imgLeft;
    @InjectView(R.id.frag_orderAll_layout_prompt)
    RelativeLayout layoutPrompt;// 提示
    /**
     * Index 0 belongs to the car tab view and index 1 to the life tab view; each branch in init
     * adds exactly two fragments.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    private CommonTabAdapter tabAdapter;
    View[] tabs;// 车险生命TabView
    @InjectView(R.id.frag_orderAll_img_ok)
    ImageView imgOk;
    public static final int TYPE_ORDER = 1000;//订单
    public static final int TYPE_POLICY = 1001;//保单
    public static final int TYPE_ACCOUNT = 1002;//账户
    public static final int TYPE_INCENTIVE = 1003;//激励
    public static final int TYPE_INCOME_LIST = 1004;//收入明细
    /**
     * Is 0 when the extra is missing, which matches none of the TYPE_ constants.
     */
    private int pageType;
    /**
     * Read only for TYPE_INCOME_LIST. It is passed to both income fragments and decides which tab
     * opens first.
     */
    private int incomeTabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_tab);
        pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == TYPE_INCOME_LIST)
            incomeTabIndex = getIntent().getIntExtra("tabIndex", 0);
        init(this);
    }

    protected void init(Activity activity) {
        // Must run first so ButterKnife has bound imgLeft and the other views used below.
        super.init(activity);
        imgLeft.setOnClickListener(onClick);
        if (pageType == TYPE_ORDER) {
            fragments.add(new OrderCarFragment());//车险
            fragments.add(new OrderLifeFragment());//生命

        } else if (pageType == TYPE_POLICY) {
            fragments.add(new PolicyCarFragment());//车险
            fragments.add(new PolicyLifeFragment());//生命
        } else if (pageType == TYPE_INCENTIVE) {
            fragments.add(new IncentiveCarFragment());//车险
            //生命web
            LifeInsurerWebFragment fragmentLifeWeb = new LifeInsurerWebFragment();
            Bundle bundleLifeWeb = new Bundle();
            // The life tab is a web page whose url is VolleyHttpUrl.awardingUrl with the user ID
            // appended.
            bundleLifeWeb.putString("url", VolleyHttpUrl.awardingUrl + UserManager.getUserID());
            fragmentLifeWeb.setArguments(bundleLifeWeb);
            fragments.add(fragmentLifeWeb);
        } else if (pageType == TYPE_ACCOUNT) {
            // 车险、寿险账户，账户信息由打开方传入
            for (int type : new int[]{AccountFragment.TYPE_CAR_ACCOUNT, AccountFragment.TYPE_LIFE_ACCOUNT}) {
                // Both account fragments get the same account extra and differ only in their type
                // argument.
                AccountFragment fragmentAccount = new AccountFragment();
                Bundle bundleAccount = new Bundle();
                bundleAccount.putInt("type", type);
                bundleAccount.putSerializable("account", getIntent().getSerializableExtra("account"));
                fragmentAccount.setArguments(bundleAccount);
                fragments.add(fragmentAccount);
            }
        } else if (pageType == TYPE_INCOME_LIST) {
            IncomeDetailCarFragment incomeCarList = new IncomeDetailCarFragment();
            IncomeDetailLifeFragment incomeLifeList = new IncomeDetailLifeFragment();
            // One Bundle is shared by both income fragments, so both see the same tabIndex.
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", incomeTabIndex);
            incomeCarList.setArguments(bundle);
            fragments.add(incomeCarList);
            incomeLifeList.setArguments(bundle);
            fragments.add(incomeLifeList);
        }
        tabs = new View[]{findViewById(R.id.common_tab_carInsurer), findViewById(R.id.common_tab_lifeInsurer)};
        tabAdapter = new CommonTabAdapter(this, fragments, R.id.common_content, tabs);
        // The car tab is always selected first. For income lists with tabIndex 3, 4 or 5, the life
        // tab is selected next. For example, tabIndex 4 gives setSelect(0) then setSelect(1), so
        // the car fragment is still added.
        tabAdapter.setSelect(0);
        if (pageType == TYPE_INCOME_LIST) {
            if (incomeTabIndex == 3 || incomeTabIndex == 4 || incomeTabIndex == 5) {
                tabAdapter.setSelect(1);
            } else {
                tabAdapter.setSelect(0);
            }
        }
        //订单新手引导
        if (SharedPreferenceUtil.getInt(this, "is_need_guide") == 1 && SharedPreferenceUtil.getInt(this, "orders_guide") != 1) {
            // The tip shows only when is_need_guide is 1 and orders_guide is not yet 1. Writing 1
            // straight away means later openings skip it even if the user never taps OK.
            layoutPrompt.setVisibility(View.VISIBLE);
            SharedPreferenceUtil.setInt(this, "orders_guide", 1);
            imgOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutPrompt.setVisibility(View.GONE);
                }
            });
            // The empty listener makes the overlay consume taps so they don't reach the views
            // beneath it.
            layoutPrompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }


    /*===============================按钮点击事件===========================================*/
    private OnClickEvent onClick = new OnClickEvent() {
        // OnClickEvent delivers the click through singleClick; the back icon finishes the screen.
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_back_iv:
                    finish();
                    break;
            }

        }
    };

}
