/*
 * Feeds a RecyclerView with one image row per string in the given list and loads each string
 * through ImageLoaderUtil into that row's ImageView. onCreateViewHolder inflates item_renewal_img
 * and caches its ImageView on the holder, so onBindViewHolder only casts the holder and loads.
 */
package com.ixrono.app.tab.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrono.app.R;
import com.ixrono.app.utils.ImageLoaderUtil;

import java.util.List;

public class RenewalImgListAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    /**
     * The list is held by reference. A null list makes getItemCount throw, and changes to it show
     * only after a notify call on this adapter.
     */
    private List<String> imgList;

    RenewalImgListAdapter(Context context, List<String> list) {
        mInflater = LayoutInflater.from(context);
        this.imgList = list;
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_renewal_img, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.mImg = (ImageView) view.findViewById(R.id.item_renewalImg_iv);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates no other holder type.
            ViewHolder customerViewHolder = (ViewHolder) holder;
            ImageLoaderUtil.INSTANCE.loadImageView(customerViewHolder.mImg, imgList.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
