/*
 * Adapts a list of life-insurance policies to RecyclerView rows. onCreateViewHolder inflates a row
 * and binds its text views. onBindViewHolder fills the row from the list item at that position,
 * choosing the status badge background from the numeric status code.
 */
package com.ixrono.app.tab.zone.policy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.PolicyLifeBean;
import com.ixrono.app.ui.wight.recyclerView.BaseRecyclerAdapter;
import com.ixrono.app.utils.MoneyUtil;

import java.util.ArrayList;

public class PolicyLifeAdapter extends BaseRecyclerAdapter {

    Context context;
    /**
     * The caller's list object itself is stored and read on every bind and count, so changes the
     * caller makes to it show up here after the adapter is notified.
     */
    ArrayList<PolicyLifeBean> orderList;
    String clickOrderCode;

    public PolicyLifeAdapter(Context context, ArrayList<PolicyLifeBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the row root gets no layout params from the RecyclerView.
        View view = View.inflate(context, R.layout.item_policy, null);

        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        super.onBindViewHolder(holder1, position);
        PolicyLifeBean policyBean = orderList.get(position);

        ((OrderViewHolder) holder1).tv_name.setText(policyBean.productName);
        ((OrderViewHolder) holder1).tv_statue.setText(policyBean.insurancePolicyStatusValue);
        // Status 6 gets the waiting badge and 7 the in-force badge; every other code, including
        // unknown ones, gets the lapsed badge. The badge text comes from
        // insurancePolicyStatusValue, not from this code.
        switch (policyBean.insurancePolicyStatus) {
            case 6://待生效
                ((OrderViewHolder) holder1).tv_statue.setBackgroundResource(R.drawable.bg_policy_state_wait);
                break;
            case 7://生效
                ((OrderViewHolder) holder1).tv_statue.setBackgroundResource(R.drawable.bg_policy_state_effect);
                break;
            default://其他
                ((OrderViewHolder) holder1).tv_statue.setBackgroundResource(R.drawable.bg_policy_state_lose);
                break;
        }
        ((OrderViewHolder) holder1).tv1.setText("保险单号：" + policyBean.supplierInsurancePolicyCode);
        ((OrderViewHolder) holder1).tv2.setText("保      额：" + (int) Math.floor(policyBean.coverage) + "元");
        ((OrderViewHolder) holder1).tv3.setText("缴费期间：" + policyBean.insurePayWay);
        ((OrderViewHolder) holder1).tv4.setText("保险期间：" + policyBean.durationPeriodValue);
        ((OrderViewHolder) holder1).tv_money.setText("￥" + MoneyUtil.convert(policyBean.premium / 100d));
    }


    @Override
    public int getItemCount() {
        // The row count follows the list size directly; a null list would throw here.
        return orderList.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.item_policy_name)
        TextView tv_name;
        @InjectView(R.id.item_policy_statue)
        TextView tv_statue;
        @InjectView(R.id.item_policy_money_tv)
        TextView tv_money;
        @InjectView(R.id.item_policy_tv1)
        TextView tv1;
        @InjectView(R.id.item_policy_tv2)
        TextView tv2;
        @InjectView(R.id.item_policy_tv3)
        TextView tv3;
        @InjectView(R.id.item_policy_tv4)
        TextView tv4;

        public OrderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);
        }
    }

    public String getClickOrderCode() {
        return clickOrderCode;
    }
}
