/*
 * Supplies the pages of a banner carousel and recycles one ImageView per page. The BannerBean list
 * is replaced by setData and extended by addListBottom, and each calls notifyDataSetChanged
 * afterwards. getCount and getPosition together map pager positions onto that list, either one to
 * one or, in infinite-loop mode, by modulo over a very large count. getView loads each banner's
 * picture and reports taps through IClickImg using the real list index.
 */
package com.ixrono.app.ui.wight.autopager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.BannerBean;
import com.ixrono.app.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 广告通告:覆写getView方法创建视图
 */
public class BusinessBannerAdapter extends RecyclingPagerAdapter {
    private Context context;
    private List<BannerBean> imageIdList;
    private DisplayImageOptions options;
    //  是否无限循环
    private boolean isInfiniteLoop;
    private IClickImg clickImg;

    public BusinessBannerAdapter(Context context, List<BannerBean> imageIdList, IClickImg clickImg) {
        this.context = context;
        this.imageIdList = imageIdList;
        this.clickImg = clickImg;
        isInfiniteLoop = false;
    }

    public void setData(List<BannerBean> data) {
        // The list is changed in place rather than replaced, so the list object passed to the
        // constructor sees the new contents too.
        this.imageIdList.clear();
        imageIdList.addAll(data);
        notifyDataSetChanged();
    }

    /** 如果要防止空指针，传入集合如果是空，则返回0*/
    public static <V>int getSize(List<V> sourceList){
        return sourceList == null ? 0 : sourceList.size();
    }

    public void addListBottom(List<BannerBean> data) {
        if (data != null) {
            this.imageIdList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<BannerBean> getImageIdList() {
        return imageIdList;
    }

    public void setImageIdList(List<BannerBean> imageIdList) {
        this.imageIdList = imageIdList;
    }

    @Override
    public int getCount() {
        //  无限循环:最大值
        return imageIdList.size()==1 || imageIdList.size()==0 ? imageIdList.size() :(isInfiniteLoop ? Integer.MAX_VALUE : getSize(imageIdList));
    }

    /**
     * get really position
     * 获取真实位置:防止指针越界
     */
    private int getPosition(int position) {
        if(imageIdList.size()==0){
            return imageIdList.size();
        }
        // For example, with three banners in loop mode, page 7 maps to 7 % 3 = 1. The empty-list
        // check above avoids a modulo by zero.
        return isInfiniteLoop ? position % getSize(imageIdList) : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            ImageView imageView = new ImageView(context);
            view = imageView;
            holder.imageView = imageView;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String url = imageIdList.get(getPosition(position)).picture;
        // A missing or empty URL shows the app logo instead, which also replaces whatever image a
        // recycled view was still showing.
        if (url!=null && !url.equals("")) {
            ImageLoaderUtil.INSTANCE.loadImageView(holder.imageView, url);
        } else {
            holder.imageView.setImageResource(R.mipmap.app_logo);
        }
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback receives the real list index rather than the raw pager position, so
                // it can index the banner list directly.
                clickImg.onClickImg(getPosition(position));
            }
        });

        return view;
    }

    private static class ViewHolder {
        ImageView imageView;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    public BusinessBannerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    public IClickImg getClickImg() {
        return clickImg;
    }

    public void setClickImg(IClickImg clickImg) {
        this.clickImg = clickImg;
    }

    public interface IClickImg {
        void onClickImg(int position);
    }


}
