/*
 * Pages through a list of upload image beans with one ImageView per page. Each page reads a local
 * file when the bean has a path and loads its network address otherwise. Pages are added in
 * instantiateItem and removed in destroyItem, and getItemPosition makes the pager rebuild them
 * whenever the data changes.
 */
package com.ixrono.app.tab.order;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.UploadImgBean;
import com.ixrono.app.utils.BitmapUtil;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.StringUtil;

import java.util.List;

/**
 * 预览页：每页一张图，有本地路径读本地文件，否则加载网络地址
 */
public class PicPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Held by reference, so removing an item from the caller's list shows up after
     * notifyDataSetChanged.
     */
    private List<UploadImgBean> imgList;

    public PicPagerAdapter(Context context, List<UploadImgBean> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        UploadImgBean bean = imgList.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // When StringUtil.isNull reports no local path, the image comes from netUrl, with
        // icon_default as the placeholder.
        if (StringUtil.isNull(bean.filePath)) {
            ImageLoaderUtil.INSTANCE.loadImageView(imageView, bean.netUrl, R.mipmap.icon_default);
        } else {
            imageView.setImageBitmap(BitmapUtil.getSmallBitmap(bean.filePath, 0));
        }
        container.addView(imageView);
        // The returned key is the view itself. That is why isViewFromObject compares by identity
        // and destroyItem casts the key back to a View.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // 删除图片后重建所有页
    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE, every live page is destroyed and instantiated again on each
        // notifyDataSetChanged, which reloads its image.
        return POSITION_NONE;
    }
}
