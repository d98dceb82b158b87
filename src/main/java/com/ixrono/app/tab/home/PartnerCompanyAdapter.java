/*
 * Shows a list of image URLs in a RecyclerView, one image per row. Each row inflates
 * item_partner_company, the holder constructor has ButterKnife bind its image view, and binding
 * loads the URL at that position through ImageLoaderUtil. The adapter keeps the caller's list by
 * reference, so row count and content follow whatever that list holds when the view next asks.
 */
package com.ixrono.app.tab.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.utils.ImageLoaderUtil;

import java.util.List;

public class PartnerCompanyAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> urlList;

    PartnerCompanyAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's own layout width and height attributes
        // are not applied.
        View view = View.inflate(context, R.layout.item_partner_company, null);
        CustomerViewHolder holder = new CustomerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder is created by onCreateViewHolder above as a
        // CustomerViewHolder.
        ImageLoaderUtil.INSTANCE.loadImageView(((CustomerViewHolder) holder).ivCompany, urlList.get(position));

    }

    @Override
    public int getItemCount() {
        return urlList.size();
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.item_partnerCom_iv)
        ImageView ivCompany;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
