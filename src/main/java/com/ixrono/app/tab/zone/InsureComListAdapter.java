/*
 * Adapts a list of incentive companies to rows that show a logo, the scope and type, and the cost
 * ratio. Tapping a row opens IncentiveDetailActivity for that company. The list given to the
 * constructor is kept by reference and read on every count and bind. onCreateViewHolder looks up
 * each row's child views once and stores them in the ViewHolder. onBindViewHolder fills them,
 * hides the divider on the last row, and attaches a click listener that sends the row's bean as
 * the "companyBean" extra.
 */
package com.ixrono.app.tab.zone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.IncentiveCompanyBean;
import com.ixrono.app.ui.wight.recyclerView.BaseRecyclerAdapter;
import com.ixrono.app.utils.ImageLoaderUtil;

import java.util.List;

public class InsureComListAdapter extends BaseRecyclerAdapter {

    private List<IncentiveCompanyBean> insurerList;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The context is used both to inflate rows and to start the detail activity.
     */
    public InsureComListAdapter(Context context, List<IncentiveCompanyBean> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        insurerList = list;
    }

    @Override
    public int getItemCount() {
        return insurerList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching it gives the row the RecyclerView's
        // layout params.
        View view = mInflater.inflate(R.layout.item_insure_com_list, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        vh.layoutRoot = (RelativeLayout)view.findViewById(R.id.item_insureCom_layout);
        vh.mImg = (ImageView)view.findViewById(R.id.item_insureCom_img);
        vh.tvDesc = (TextView)view.findViewById(R.id.item_insureCom_desc);
        vh.tvScale = (TextView)view.findViewById(R.id.item_insureCom_scale);
        vh.tvIsOnline = (TextView)view.findViewById(R.id.item_insureCom_isOnline);
        vh.dividerLine = (TextView)view.findViewById(R.id.item_insureCom_divider);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The base adapter's bind runs before this row is filled.
        super.onBindViewHolder(holder, position);
        // The bean is final so the click listener below keeps this row's company. The divider is
        // set in both branches because a recycled holder may still be GONE from an earlier last
        // row; with three items, only position 2 hides it.
        final IncentiveCompanyBean bean = insurerList.get(position);

        ImageLoaderUtil.INSTANCE.loadImageView(((ViewHolder)holder).mImg, bean.logoUrl,
                R.mipmap.icon_default);
        ((ViewHolder)holder).tvDesc.setText(bean.insuranceScope+"\n"
                +bean.insuranceType);
        ((ViewHolder)holder).tvScale.setText(bean.costRatio);

        // the last item has no divider below it
        if (position == insurerList.size()-1){
            ((ViewHolder)holder).dividerLine.setVisibility(View.GONE);
        }else {
            ((ViewHolder)holder).dividerLine.setVisibility(View.VISIBLE);
        }

        ((ViewHolder)holder).layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IncentiveDetailActivity.class);
                Bundle bundle = new Bundle();
                // The key must match the one IncentiveDetailActivity reads in onCreate, and the
                // bean travels as a Serializable.
                bundle.putSerializable("companyBean", bean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Holds the child views found once in onCreateViewHolder, so binding does not repeat
     * findViewById for each row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layoutRoot;

        ImageView mImg;

        TextView tvDesc;
        TextView tvScale;
        TextView tvIsOnline;
        TextView dividerLine;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
