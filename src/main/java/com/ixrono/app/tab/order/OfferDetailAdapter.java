/*
 * Shows one row per BaoDanBean coverage in an offer, with the risk name, an amount column, a
 * non-deductible premium and the main premium. Money appears only when offerState is 2; other
 * states show "----" in place of the premiums. The non-deductible column stays empty for beans
 * whose notDeductible is not 1.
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
import com.ixrono.app.datacenter.bean.BaoDanBean;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 保单详情
 */
public class OfferDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BaoDanBean> listAll = new ArrayList<>();
    private int offerState;

    /**
     * The given list replaces the empty default list, and offerState cannot change afterwards
     * since this class has no setter for it.
     */
    public OfferDetailAdapter(List<BaoDanBean> list, int offerState, Context mContext) {
        this.context = mContext;
        this.offerState = offerState;
        listAll = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null parent ignores the row's XML layout params.
        View view = View.inflate(context, R.layout.item_order_detail, null);
        CustomerViewHolder holder = new CustomerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaoDanBean bean = listAll.get(position);
        ((CustomerViewHolder) holder).tvInsuType.setText(bean.riskName);

        // SANZHEFJ rows leave the amount empty, and any code other than CHENGKE and SANZHEFJ shows
        // amountValue unchanged.
        if (InsurerType.CHENGKE.getCode().equals(bean.riskCode)) {//车上人员险需要显示座位数量
            ((CustomerViewHolder) holder).tvShowList.setText(bean.amountValue + "/座");
        } else if (InsurerType.SANZHEFJ.getCode().equals(bean.riskCode)) {
            ((CustomerViewHolder) holder).tvShowList.setText("");
        } else {
            ((CustomerViewHolder) holder).tvShowList.setText(bean.amountValue);
        }

        if (bean.notDeductible == 1) {
            // The premium is divided by 100.0 before MoneyUtil.convert, so an ncfPremium of 12345
            // is passed in as 123.45.
            if (offerState == 2) {
                ((CustomerViewHolder) holder).tvBj.setText("￥" + MoneyUtil.convert(bean.ncfPremium / 100.0));
            } else {
                ((CustomerViewHolder) holder).tvBj.setText("----");
            }
        } else {
            ((CustomerViewHolder) holder).tvBj.setText("");
        }
        // The same scaling applies here: a premiumActual of 50000 becomes 500.0, shown after "￥"
        // only when offerState is 2.
        if (offerState == 2) {
            ((CustomerViewHolder) holder).tvMoney.setText("￥" + MoneyUtil.convert(bean.premiumActual / 100.0));
        } else {
            ((CustomerViewHolder) holder).tvMoney.setText("----");
        }

    }

    @Override
    public int getItemCount() {
        return listAll.size();
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_orderDetail_insuType)
        TextView tvInsuType;
        @InjectView(R.id.item_orderDetail_baofei_tv)//保费
        TextView tvMoney;
        @InjectView(R.id.item_orderDetail_baoe_tv)//保额
        TextView tvShowList;
        @InjectView(R.id.item_orderDetail_bj_iv)
        TextView tvBj;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.inject fills the annotated fields through the matching injector, so all
            // four IDs must exist in item_order_detail.
            ButterKnife.inject(this, itemView);
        }
    }
}
