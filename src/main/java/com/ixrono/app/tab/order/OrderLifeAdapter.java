/*
 * Shows a list of orders in a RecyclerView, one row per entry in the list the caller passes in.
 * That list is kept by reference, so getItemCount and every bind read its current contents. Each
 * bind fills in the product name, status, order code, amount, creator and time. The numeric status
 * code sets the status colour and decides whether the policy link and its divider are shown.
 * Tapping the policy link opens WebViewActivity on a policy-detail URL built from the order's
 * policyNo.
 */
package com.ixrono.app.tab.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.OrderLifeBean;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.ui.wight.recyclerView.BaseRecyclerAdapter;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.MoneyUtil;

import java.util.ArrayList;

public class OrderLifeAdapter extends BaseRecyclerAdapter {
    ArrayList<OrderLifeBean> orderList;
    Context context;
    String clickOrderCode;

    public OrderLifeAdapter(Context context, ArrayList<OrderLifeBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent view; the RecyclerView attaches it itself when it
        // lays out the list.
        View view = View.inflate(context, R.layout.item_order_life, null);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        OrderLifeBean orderBean = orderList.get(position);
        ((OrderViewHolder) holder).tv_name.setText(orderBean.orderProductName);
        ((OrderViewHolder) holder).line.setVisibility(View.GONE);
        ((OrderViewHolder) holder).tv_policy.setVisibility(View.GONE);
        ((OrderViewHolder) holder).tv_statue.setText(orderBean.orderStatus);
        // Codes 0, 2 and 4 each pick a status text colour. Any other code leaves the colour
        // unchanged.
        switch (orderBean.orderStatusCode) {
            case 0: //待支付
                ((OrderViewHolder) holder).tv_statue.setTextColor(context.getResources().getColor(R.color.color_fcb16d));
                break;
            case 2: //已完成
                ((OrderViewHolder) holder).line.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).tv_policy.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).tv_statue.setTextColor(context.getResources().getColor(R.color.color_333333));
                break;
            case 4: //交易关闭
                ((OrderViewHolder) holder).tv_statue.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
        }
        ((OrderViewHolder) holder).tv_code.setText("订单编号：" + orderBean.orderCode);
        ((OrderViewHolder) holder).tv_money.setText("订单金额：￥" + MoneyUtil.convert(orderBean.insuranceRate / 100.0));
        ((OrderViewHolder) holder).tv_safeName.setText("下单人员：" + orderBean.createUserName);
        ((OrderViewHolder) holder).tv_time.setText("下单时间：" + DateTimeUtil.getStringOfYMDHMS(orderBean.orderDealTime));
        ((OrderViewHolder) holder).tv_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "保单详情";
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webTitle", title);
                // The click looks the bean up again through the position captured at bind time, so
                // it reads whatever the list holds at that index when the tap happens. The URL is
                // the policyDetail path with policyNo appended.
                intent.putExtra("url", VolleyHttpUrl.getUrl(VolleyHttpUrl.policyDetail + orderList.get(position).policyNo, ""));
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return orderList.size();

    }

    /**
     * Its fields are package-private so the injector class in this package can assign them.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_orderLife_name)
        TextView tv_name;// 产品名称
        @InjectView(R.id.item_orderLife_statue)
        TextView tv_statue; // 订单状态
        @InjectView(R.id.item_orderLife_code)
        TextView tv_code; // 订单编号
        @InjectView(R.id.item_orderLife_money)
        TextView tv_money; //订单金额
        @InjectView(R.id.item_orderLife_safedName)
        TextView tv_safeName; //下单人员
        @InjectView(R.id.item_orderLife_time)
        TextView tv_time; //下单时间
        @InjectView(R.id.item_orderLife_line)
        View line;
        @InjectView(R.id.item_orderLife_policy_tv)
        TextView tv_policy;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. Until this call they are null, and
            // onBindViewHolder depends on them.
            ButterKnife.inject(this, itemView);
        }
    }

    public String getClickOrderCode() {
        return clickOrderCode;
    }
}
