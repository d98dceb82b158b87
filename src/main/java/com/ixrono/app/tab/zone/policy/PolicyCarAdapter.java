/*
 * Shows a list of car insurance policies in a RecyclerView, one row per PolicyCarDetailBean in the
 * list given to the constructor. onCreateViewHolder inflates the row layout into an
 * OrderViewHolder whose TextViews ButterKnife fills. onBindViewHolder then copies the bean at the
 * row's position into those views, turning the numeric state and policyType codes into labels and
 * the premium into a money string. The adapter keeps and reads the very list it was given rather
 * than its own copy.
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
import com.ixrono.app.datacenter.bean.PolicyCarDetailBean;
import com.ixrono.app.ui.wight.recyclerView.BaseRecyclerAdapter;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.MoneyUtil;

import java.util.ArrayList;

public class PolicyCarAdapter extends BaseRecyclerAdapter {

    Context context;
    ArrayList<PolicyCarDetailBean> orderList;

    public PolicyCarAdapter(Context context, ArrayList<PolicyCarDetailBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the row is inflated without being attached to, or taking layout params
        // from, the RecyclerView parent.
        View view = View.inflate(context, R.layout.item_policy, null);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // The bean is picked by position, which RecyclerView keeps below getItemCount, the size of
        // orderList. The premium is divided by 100 as a double before MoneyUtil.convert formats
        // it, so a totalPremium of 12345 is passed on as 123.45.
        PolicyCarDetailBean policyBean = orderList.get(position);
        ((OrderViewHolder) holder).tv_name.setText(policyBean.carNo);
        // Only states 1, 2 and 3 set the status text and its background drawable; any other value
        // leaves tv_statue as it already was.
        switch (policyBean.state) {
            case 1:
                ((OrderViewHolder) holder).tv_statue.setText("待生效");
                ((OrderViewHolder) holder).tv_statue.setBackgroundResource(R.drawable.bg_policy_state_wait);
                break;
            case 2:
                ((OrderViewHolder) holder).tv_statue.setText("生效");
                ((OrderViewHolder) holder).tv_statue.setBackgroundResource(R.drawable.bg_policy_state_effect);
                break;
            case 3:
                ((OrderViewHolder) holder).tv_statue.setText("已失效");
                ((OrderViewHolder) holder).tv_statue.setBackgroundResource(R.drawable.bg_policy_state_lose);
                break;
        }
        ((OrderViewHolder) holder).tv1.setText("被保险人："+policyBean.insuredName);
        // Likewise only policyType 1 and 2 set tv2; any other value leaves it unchanged.
        switch (policyBean.policyType) {
            case 1:
                ((OrderViewHolder) holder).tv2.setText("保险类型：商业险");
                break;
            case 2:
                ((OrderViewHolder) holder).tv2.setText("保险类型：交强险");
                break;
        }
        ((OrderViewHolder) holder).tv3.setText("保险单号：" +policyBean.policyNo);
        ((OrderViewHolder) holder).tv4.setText("起保日期：" + DateTimeUtil.getStringOfYMDHMS(policyBean.insuranceBeginTime));
        ((OrderViewHolder) holder).tv_money.setText("￥" + MoneyUtil.convert(policyBean.totalPremium / 100D));
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called for it.
        return orderList.size();
    }

    public String getClickOrderCode() {
        return clickOrderCode;
    }

    String clickOrderCode;

    /**
     * Holds one row's TextViews; the constructor calls ButterKnife.inject, so every annotated
     * field is set before onBindViewHolder reads it.
     */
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
}
