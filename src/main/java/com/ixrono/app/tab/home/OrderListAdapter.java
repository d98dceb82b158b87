/*
 * Shows a list of BaoDanBean items as rows of the item_baodan layout, reusing recycled rows
 * through a ViewHolder stored as each row's tag. getView fills a row from one bean: riskName, the
 * amount value, the premium, a hint that is hidden for three risk codes, and an image shown only
 * when notDeductible is 1.
 */
package com.ixrono.app.tab.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.BaoDanBean;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private List<BaoDanBean> listAll;
    private Context context;
    private LayoutInflater inflate;

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter; a
     * null list throws on addAll.
     */
    public OrderListAdapter(Context mContext, List<BaoDanBean> list) {
        listAll = new ArrayList<BaoDanBean>();
        context = mContext;
        inflate = LayoutInflater.from(mContext);
        this.listAll.addAll(list);
    }

    @Override
    public int getCount() {
        return listAll.size();
    }

    @Override
    public Object getItem(int position) {
        return listAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;

        // A new row gets its holder as its tag; a recycled row reuses the holder set when it was
        // first inflated.
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.item_baodan, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        BaoDanBean bean = listAll.get(position);

        // riskCode must be non-null because equals is called on it; every branch below sets a
        // value, so recycled rows keep nothing from an earlier bean.
        if (bean.riskCode.equals(InsurerType.SHANGYE.getCode())
                | bean.riskCode.equals(InsurerType.CHECHUAN.getCode())
                | bean.riskCode.equals(InsurerType.JIAOQIANG.getCode())) {
            mHolder.tvHint.setVisibility(View.GONE);
        } else {
            mHolder.tvHint.setVisibility(View.VISIBLE);
        }

        mHolder.tvInsuType.setText(bean.riskName);
        // Only the CHENGKE code gets a fixed suffix after the amount value.
        if (InsurerType.CHENGKE.getCode().equals(bean.riskCode)) {
            mHolder.tvOld.setText(bean.amountValue + "/座");
        } else {
            mHolder.tvOld.setText(bean.amountValue);
        }

        if (bean.notDeductible == 1) {
            mHolder.ivSlider.setVisibility(View.VISIBLE);
        } else {
            mHolder.ivSlider.setVisibility(View.GONE);
        }

        // premiumActual is divided by 100.0 before formatting, so 12345 is passed as 123.45.
        mHolder.tvMoney.setText(MoneyUtil.convert(bean.premiumActual / 100.0));

        return convertView;
    }

    /**
     * Holds one row's views; the constructor binds them, so the row layout must contain all five
     * ids.
     */
    class ViewHolder {
        @InjectView(R.id.item_baoDan_hint_tv) TextView tvHint;
        @InjectView(R.id.item_baoDan_insuType) TextView tvInsuType;
        @InjectView(R.id.item_baoDan_money_tv) TextView tvMoney;
        @InjectView(R.id.item_baoDan_old_tv) TextView tvOld;
        @InjectView(R.id.item_baoDan_slider_iv) ImageView ivSlider;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
