/*
 * Wraps a Banner from an inflated layout inside a RelativeLayout so that it auto-rotates images
 * given as URL strings, and draws a row of indicator items below it. setData rebuilds one
 * indicator child per URL and starts the banner. The page-change listener installed in init
 * restyles those children on each selection and forwards all three page events to an optional
 * OnPageChangeListener. Click handling is passed straight to the Banner.
 */
package com.ixrono.app.ui.wight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrono.app.R;
import com.ixrono.app.utils.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * 可以自动轮播的view
 */
public class AutoBannerView extends RelativeLayout {

    private Context mContext;
    private Banner mBanner;
    private View mView;
    private LinearLayout mIndicator;
    private LayoutInflater mInflater;
    private OnPageChangeListener mOnPageChangeListener;

    public AutoBannerView(Context context) {
        this(context,null);
    }

    public AutoBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout to this view, so mView is the
        // AutoBannerView itself and later findViewById calls search its children.
        mView = mInflater.inflate(R.layout.sustom_auto_banner,this);
        mBanner = (Banner) mView.findViewById(R.id.auto_banner);
        mIndicator = (LinearLayout) mView.findViewById(R.id.indicator);
        mBanner.setImageLoader(new BannerImageLoader());   //设置图片加载器
        mBanner.setIndicatorGravity(0);  //设置指示器位置（当banner模式中有指示器时）
        // Autoplay is switched on below, with a delay of 3000 between page changes.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        //监听
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
            @Override
            public void onPageSelected(int position) {
                //修改背景
                if(mIndicator != null) {
                    // Indicator children are matched to pages by index, which assumes setData
                    // created one child per image. The child at the selected index gets
                    // android_activities_gap and every other child gets android_activities_cur.
                    // With 3 children and position 1, child 1 gets the gap image and children 0
                    // and 2 get the cur image.
                    for(int i = 0; i < mIndicator.getChildCount(); i++) {
                        if(position == i) {
                            mIndicator.getChildAt(i).findViewById(R.id.ad_item_v).setBackgroundResource(R.mipmap.android_activities_gap);
                        } else {
                            mIndicator.getChildAt(i).findViewById(R.id.ad_item_v).setBackgroundResource(R.mipmap.android_activities_cur);
                        }
                    }
                }

                // The external listener is told only after the indicator is restyled.
                if(mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if(mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }
    /**
     * 传入轮播图的图片地址,按图片个数生成指示器并开始轮播;传入null或者为空时不做处理
     */
    public void setData(List<String> urls) {

        if(urls != null && urls.size() > 0) {
            if(mView == null) {
                init();
            }

            // Old indicator items are cleared so repeated calls do not pile up. One ad_bottom_item
            // is then added per URL, so 4 URLs give 4 items; the loop variable itself is not read.
            mIndicator.removeAllViews();
            for(String url: urls) {
                mIndicator.addView(mInflater.inflate(R.layout.ad_bottom_item,null));
            }

            mBanner.setImages(urls);
            // start applies the image list and begins playback, so it must come after setImages.
            mBanner.start();//设置轮播图实例
        }
    }


    /**
     * 设置点击事件
     *
     * @param listener
     */
    public void setOnBannerListener(OnBannerListener listener) {
        if(mBanner != null) {
            mBanner.setOnBannerListener(listener);
        }
    }

    /**
     * Only one listener is held: a later call replaces it, and null stops forwarding.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

}
