/*
 * Shows the premium details of a policy: a total premium line and a list of risks, read from the
 * Intent extras. When the policy type is 1, a subtotal row is built from the risks flagged
 * notDeductible == 1 and appended to the list. The section holding the total is then shown. The
 * risk list, including any subtotal, is handed to PolicyRiskAdapter for display.
 */
package com.ixrono.app.tab.zone.policy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.PolicyPremiumBean;
import com.ixrono.app.tab.order.PolicyRiskAdapter;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.MoneyUtil;

import java.util.List;

public class PremiumInfoAct extends BaseActivity {

    @InjectView(R.id.act_premiumInfo_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.act_premiumInfo_layout)
    RelativeLayout layout;

    @InjectView(R.id.act_premiumInfo_premium_tv) // 总保费
    TextView tvPremium;

    @InjectView(R.id.common_control_left_iv) // back
            ImageView imgLeft;

    private final String TAG = "PremiumInfoAct";
    private Context context;
    private double premium;
    private double bizInsureNfcPremium; // 商业险附加不计免赔险
    private int policyType;
    private List<PolicyPremiumBean> riskList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_premium_info);
        this.context = this;

        // The Intent must carry extras; premium and policyType default to 0 when absent.
        premium = getIntent().getExtras().getDouble("premium");
        policyType =  getIntent().getExtras().getInt("policyType");
        bizInsureNfcPremium = getIntent().getExtras().getDouble("bizInsureNfcPremium", 0.0);
        // riskList is required; when policyType is 1 it must also accept add.
        riskList = (List<PolicyPremiumBean>) getIntent().getExtras().getSerializable("riskList");

        // Views are bound by the init chain, so they are used only inside init.
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("保费明细");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);

        // total premium
        tvPremium.setText("￥" + MoneyUtil.convert(premium/100));

        // Only type 1 shows the subtotal section and gets a subtotal row; other types list the
        // risks as given.
        if (policyType == 1) {
            layout.setVisibility(View.VISIBLE);
            PolicyPremiumBean beanBj = new PolicyPremiumBean();
            beanBj.riskName = "小计";

            // ncfPremium is filled only when at least one risk is flagged non-deductible.
            if (isExitBj()) {
                beanBj.notDeductible = 1;
                beanBj.ncfPremium = bizInsureNfcPremium;
            }

            // Both checks run before the subtotal row is appended, so its own notDeductible flag
            // never counts toward itself.
            beanBj.premiumActual = getBusiness();

            beanBj.amountValue = "";
            // The subtotal is added as the last row of the list.
            riskList.add(beanBj);

        } else {
            layout.setVisibility(View.GONE);
        }

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        // The list scrolls together with its parent instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);

        PolicyRiskAdapter adapter = new PolicyRiskAdapter(riskList, context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns true on the first risk flagged notDeductible == 1, and false for an empty list.
     */
    private boolean isExitBj() {
        for (PolicyPremiumBean bean : riskList) {
            if (bean.notDeductible == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sums the actual premium of the risks flagged as non-deductible.
     */
    private double getBusiness() {
        // For risks of 200 flagged 1, 300 flagged 0 and 150 flagged 1, the sum is 350.
        double money = 0;
        for (PolicyPremiumBean bean: riskList) {
            if (bean.notDeductible == 1) {

                money += bean.premiumActual;
            }
        }

        return money;
    }

    /**
     * Only the back image is wired to this handler, and it closes the screen.
     */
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
}
