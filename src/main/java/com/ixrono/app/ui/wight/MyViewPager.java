package com.ixrono.app.ui.wight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager that, when its height is not fixed, takes the height of the page shown, so it can sit
 * inside a ScrollView. Call requestLayout after a page change to follow the new page.
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed height is passed on unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // The first pass adds the pages, the second gets the chosen height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            Object current = getCurrent();
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The page whose view matches getCurrent sets the height. When getCurrent is null,
                // every page counts and the tallest wins.
                if (current != null && !getAdapter().isViewFromObject(child, current)) {
                    continue;
                }
                // With an UNSPECIFIED height the page reports its full content height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // The second super pass lays the pages out at that exact height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
