/*
 * Renders partner activity beans as rows with an image, a title, an optional keyword and a
 * description. setDataList swaps the backing list and redraws. getView reuses recycled rows and
 * rewrites every field, including the keyword's visibility.
 */
package com.ixrono.app.tab.partner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.PartnerActivityBean;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人页的活动列表（合伙人与非合伙人两个列表共用）
 */
public class PartnerActivityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the list shows nothing before setDataList.
     */
    private List<PartnerActivityBean> dataList = new ArrayList<PartnerActivityBean>();

    public PartnerActivityAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<PartnerActivityBean> list) {
        // Stored by reference, not copied. A null list makes getCount throw, and later changes to
        // the caller's list appear on the next redraw.
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_partner_activity, parent, false);
        }
        PartnerActivityBean bean = dataList.get(position);
        // The image is loaded from imgUrl on every bind, with icon_default as the placeholder.
        ImageLoaderUtil.INSTANCE.loadImageView((ImageView) convertView.findViewById(R.id.item_partnerActivity_iv),
                bean.imgUrl, R.mipmap.icon_default);
        ((TextView) convertView.findViewById(R.id.item_partnerActivity_title_tv)).setText(bean.title);
        TextView tvKeyword = (TextView) convertView.findViewById(R.id.item_partnerActivity_keyword_tv);
        tvKeyword.setText(bean.keyword);
        // Visibility is set in both directions because a recycled row may have hidden the keyword
        // for an earlier bean. With no keyword, the tag takes no space.
        tvKeyword.setVisibility(StringUtil.isNull(bean.keyword) ? View.GONE : View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.item_partnerActivity_desc_tv)).setText(bean.desc);
        return convertView;
    }
}
