/*
 * Shows a quote as a RecyclerView list with one row per CalOfferRiskBean. onCreateViewHolder
 * inflates a row and wraps it in a CustomerViewHolder. onBindViewHolder fills that row's type
 * name, coverage, ncfPrem amount and premium from the bean at that position. Both amounts are
 * divided by 100.0 before MoneyUtil.convert, so a prem of 12345 is passed in as 123.45.
 */
package com.ixrono.app.tab.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.CalOfferRiskBean;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *描述: 报价列表适配器
 **/
public class OfferListAdapter extends RecyclerView.Adapter {
    /**
     * The empty starting list is replaced by the constructor's list, which is kept by reference,
     * so changes the caller makes to it show up after the next bind.
     */
    private List<CalOfferRiskBean> listAll = new ArrayList<>();
    private Context context;

    public OfferListAdapter(List<CalOfferRiskBean> list, Context mContext){
        this.context = mContext;
        this.listAll = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout params declared on the item layout's root.
        View view = View.inflate(context, R.layout.item_order_detail, null);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each access below casts the holder to CustomerViewHolder; this holds because
        // onCreateViewHolder creates no other holder type.
        CalOfferRiskBean bean = listAll.get(position);
        ((CustomerViewHolder) holder).tvInsuType.setText(bean.shortName);
        // Coverage text depends on the code. CHENGKE appends a per-seat suffix, so coverageV 10000
        // shows as 10000/座. SANZHEFJ clears the text, and any other code shows coverageV
        // unchanged.
        if(InsurerType.CHENGKE.getCode().equals(bean.code)){
            ((CustomerViewHolder) holder).tvShowList.setText(bean.coverageV + "/座");
        }else if(InsurerType.SANZHEFJ.getCode().equals(bean.code)){
            ((CustomerViewHolder) holder).tvShowList.setText("");
        }else{
            ((CustomerViewHolder) holder).tvShowList.setText(bean.coverageV);
        }

        //isDedu 为 1 时显示 ncfPrem 金额，否则清空
        if(bean.isDedu == 1){
            ((CustomerViewHolder) holder).tvBj.setText("￥" + MoneyUtil.convert(bean.ncfPrem/100.0));
        }else{
            ((CustomerViewHolder) holder).tvBj.setText("");
        }
        ((CustomerViewHolder) holder).tvMoney.setText("￥" + MoneyUtil.convert(bean.prem/100.0));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so binding by position stays within its
        // bounds while the list is unchanged.
        return listAll.size();
    }

    /**
     * A non-static inner class; its fields are package-private so the ButterKnife injector in this
     * package can assign them.
     */
    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_orderDetail_insuType)
        TextView tvInsuType;
        @InjectView(R.id.item_orderDetail_bj_iv)
        TextView tvBj;
        @InjectView(R.id.item_orderDetail_baofei_tv)
        TextView tvMoney;
        @InjectView(R.id.item_orderDetail_baoe_tv)
        TextView tvShowList;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            // Finds the four TextViews once for each created holder; binding later reuses them for
            // every position.
            ButterKnife.inject(this, itemView);
        }
    }
}
