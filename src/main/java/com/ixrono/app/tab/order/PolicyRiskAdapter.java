/*
 * Lists a policy's risks in a RecyclerView, one row per PolicyPremiumBean. Each row shows the risk
 * name, its coverage value, any non-deductible premium and the actual premium. Rows are inflated
 * from one layout and filled in onBindViewHolder, and each holder binds its views through
 * ButterKnife.
 */
package com.ixrono.app.tab.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.datacenter.bean.PolicyPremiumBean;
import com.ixrono.app.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

public class PolicyRiskAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PolicyPremiumBean> listAll = new ArrayList<>();

    public PolicyRiskAdapter(List<PolicyPremiumBean> list, Context mContext) {
        this.context = mContext;
        // Keeps the caller's list itself rather than a copy, so changes the caller makes show up
        // once the adapter is notified.
        this.listAll = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView = View.inflate(context, R.layout.item_policy_info, null);
        return new CustomerViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Premiums are held in hundredths and divided by 100.0 before formatting: 12345 becomes
        // 123.45 passed to MoneyUtil.convert. When notDeductible is not 1, the non-deductible cell
        // is emptied.
        PolicyPremiumBean b = listAll.get(position);
        ((CustomerViewHolder) holder).tvInsuType.setText(b.riskName);//险种名称
        // The SANZHEFJ risk code gets an empty coverage cell, which also clears any text left over
        // from a recycled row.
        if (InsurerType.SANZHEFJ.getCode().equals(b.riskCode)) {
            //该险种不显示保额
            ((CustomerViewHolder) holder).tvShowList.setText("");
        } else {
            ((CustomerViewHolder) holder).tvShowList.setText(b.amountValue);//保额类型的险种
        }
        //险种有无不计免赔
        if (b.notDeductible == 1) {
            ((CustomerViewHolder) holder).tvBj.setText("￥" + MoneyUtil.convert(b.ncfPremium / 100.0));
        } else {
            ((CustomerViewHolder) holder).tvBj.setText("");
        }
        ((CustomerViewHolder) holder).tvMoney.setText("￥" + MoneyUtil.convert(b.premiumActual / 100.0));//实际保费
    }

    @Override
    public int getItemCount() {
        return listAll.size();
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_orderDetail_insuType)
        TextView tvInsuType;
        @InjectView(R.id.item_orderDetail_baofei_tv)
        TextView tvMoney;
        @InjectView(R.id.item_orderDetail_baoe_tv)
        TextView tvShowList;
        @InjectView(R.id.item_orderDetail_bj_iv)
        TextView tvBj;

        public CustomerViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
