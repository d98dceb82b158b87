/*
 * Fills a list with insurance product rows, one for each HotInsureBean in the given list. getView
 * inflates the row layout only when no recycled view is passed in, binds its children through a
 * ViewHolder kept in the view's tag, and on later calls takes that holder back from the tag. Every
 * call then rewrites every child view from the bean at that position, including the visibility of
 * the mark and divider. As a result, a recycled row never shows values left over from its earlier
 * item.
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
import com.ixrono.app.datacenter.bean.HotInsureBean;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.StringUtil;

import java.util.List;

public class InsureListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Kept by reference from the constructor, not copied; it must not be null, since getCount and
     * getView read it directly.
     */
    private List<HotInsureBean> mData;
    /**
     * 构造方法
     */
    InsureListAdapter(Context context, List<HotInsureBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root layout params declared in the row XML
            // are not applied.
            convertView = mInflater.inflate(R.layout.insure_list_adapter, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets the else branch reuse it without looking the
            // child views up again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoaderUtil.INSTANCE.loadImageView(holder.mImg, mData.get(position).picURL, R.mipmap.img_hot_default);
        holder.mTitleTv.setText(mData.get(position).proName);
        // Both branches set visibility, because a recycled row may arrive with the mark hidden or
        // shown for a different item.
        if (StringUtil.isNull(mData.get(position).model)){
            holder.mTvMark.setVisibility(View.GONE);
        }else{
            holder.mTvMark.setVisibility(View.VISIBLE);
            holder.mTvMark.setText(mData.get(position).model);
        }
        // Empty fields are set to an empty string instead of being skipped, so a recycled row
        // cannot keep old text.
        holder.mTvDesc.setText(StringUtil.isNull(mData.get(position).proDesc) ? "":mData.get(position).proDesc);
        holder.tvTrial.setText(StringUtil.isNull(mData.get(position).proDesc3) ? "" : mData.get(position).proDesc3);
        holder.tvDeadLine.setText(StringUtil.isNull(mData.get(position).proDesc2) ? "" : mData.get(position).proDesc2);
        holder.glTv.setText(StringUtil.isNull(mData.get(position).promotionFee) ? "" : mData.get(position).promotionFee);
        // proSum is shown exactly as String.valueOf renders it, after the currency sign, with no
        // further formatting.
        holder.priceTv.setText("￥"+String.valueOf(mData.get(position).proSum));
        holder.unitTv.setText(mData.get(position).unit);
        //设置分割线的显示隐藏，当显示到最后一条时，隐藏该条目的分割线
        if (position == mData.size() - 1){
            holder.line.setVisibility(View.GONE);
        }else {
            // Reset to visible because a recycled view may have been the last row earlier.
            holder.line.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Looked up once for each inflated row, through ButterKnife and the injector for this holder;
     * the fields are package-private so that injector can assign them.
     */
    class ViewHolder {
        @InjectView(R.id.insure_list_img)
        ImageView mImg;
        @InjectView(R.id.insure_mark_tv)
        TextView mTvMark;
        @InjectView(R.id.insure_list_tv)
        TextView mTitleTv;
        @InjectView(R.id.insure_list_desc_tv)
        TextView mTvDesc;
        @InjectView(R.id.insure_list_trial_tv)
        TextView tvTrial;
        @InjectView(R.id.insure_list_deadline_tv)
        TextView tvDeadLine;
        @InjectView(R.id.insure_list_tv_price)
        TextView priceTv;
        @InjectView(R.id.insure_list_tv_unit)
        TextView unitTv;
        @InjectView(R.id.insure_list_generalization_tv)
        TextView glTv;
        @InjectView(R.id.insure_list_line)
        TextView line;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
