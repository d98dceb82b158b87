/*
 * Adapts the banner library's image callback to ImageLoaderUtil, so banner pages load through the
 * same cached loader as other images.
 */
package com.ixrono.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载器
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoaderUtil.INSTANCE.loadImageView(imageView, String.valueOf(path));
    }
}
