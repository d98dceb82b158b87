/*
 * Single enum instance that wraps the global Universal-Image-Loader. Each load first makes sure
 * the loader is initialised with a default configuration. It then displays the URL with memory and
 * disk caching, plus that method's extra: a placeholder image or rounded corners.
 */
package com.ixrono.app.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 网络图片加载（Universal-Image-Loader），首次使用时初始化
 */
public enum ImageLoaderUtil {
    INSTANCE;

    private ImageLoader loader(ImageView imageView) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            // The loader must be initialised only once. The application context keeps the global
            // configuration from holding on to an Activity.
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        return loader;
    }

    private DisplayImageOptions.Builder options() {
        // A fresh builder is created per call, so extras set for one load do not carry over into
        // others.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
    }

    public void loadImageView(ImageView imageView, String url) {
        loader(imageView).displayImage(url, imageView, options().build());
    }

    /**
     * defaultRes 用于加载中、地址为空和加载失败
     */
    public void loadImageView(ImageView imageView, String url, int defaultRes) {
        loader(imageView).displayImage(url, imageView, options().showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).build());
    }

    public void loadRoundImageView(ImageView imageView, String url) {
        // Converts 5dp to pixels for the current screen.
        int radius = DensityUtil.dp2px(imageView.getContext(), 5);
        loader(imageView).displayImage(url, imageView, options().displayer(new RoundedBitmapDisplayer(radius)).build());
    }
}
