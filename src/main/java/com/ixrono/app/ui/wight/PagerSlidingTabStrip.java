/*
 * A HorizontalScrollView holds one LinearLayout of equal-weight TextView tabs. setViewPager builds
 * the tabs from the adapter and registers a page listener, which keeps currentPosition and
 * currentPositionOffset in step with the pager, scrolls the strip and redraws. onDraw uses those
 * two fields to place the indicator between the current tab and the next. Tab colours change only
 * on page selection or setTextColor, not during a swipe.
 */
package com.ixrono.app.ui.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row for a ViewPager: one tab per page titled by the adapter's getPageTitle, an indicator line
 * under the current tab that follows the swipe, and a tap on a tab shows its page. The adapter
 * must be set on the pager before setViewPager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The scroll view's only child; every tab in it is a TextView, which setTextSize and
     * updateTextColor cast to.
     */
    private LinearLayout tabsContainer;
    private ViewPager pager;
    private int currentPosition;
    /**
     * How far a swipe has moved from currentPosition toward the next page, from 0 up to 1.
     */
    private float currentPositionOffset;
    private int indicatorHeight;
    private int indicatorColor = 0xffff7124;
    private int textColor = 0xff666666;
    private int selectedTextColor = 0xff333333;
    private int textSize;
    private Paint paint = new Paint();

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            currentPositionOffset = 0;
            updateTextColor(position);
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the tab row to the strip's width, so the weighted tabs share it
        // when they fit.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; clearing this flag lets the indicator be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        // Registers the listener only when the pager changes, so calling again to rebuild tabs for
        // the same pager does not add it twice.
        if (this.pager != pager) {
            this.pager = pager;
            pager.addOnPageChangeListener(pageListener);
        }
        tabsContainer.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Starts from the pager's current page so indicator and colours are right before any
        // swipe.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTextColor(currentPosition);
    }

    public void setIndicatorHeight(int height, int color) {
        indicatorHeight = height;
        indicatorColor = color;
        invalidate();
    }

    /**
     * Text size in px.
     */
    public void setTextSize(int size) {
        textSize = size;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setTextColor(int color, int selectedColor) {
        textColor = color;
        selectedTextColor = selectedColor;
        updateTextColor(currentPosition);
    }

    /**
     * Colours the tab at position as selected and the others as normal.
     */
    public void updateTextColor(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? selectedTextColor : textColor);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    // Keeps the current tab in view when the tabs are wider than the strip.
    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab, shifted by the swipe fraction of its width; e.g. tab left 300,
            // width 100, offset 0.5 and strip width 400 give 300 + 50 - 150 = 200.
            // HorizontalScrollView clamps to its scroll range, so near either end the strip stops.
            scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before setViewPager there are no tabs, so nothing is drawn.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Mid-swipe both edges move linearly toward the next tab's; e.g. tab 0..100, next 100..250
        // and offset 0.4 give left 40 and right 160.
        if (currentPositionOffset > 0 && next != null) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        paint.setColor(indicatorColor);
        // The bar lies on the bottom edge, indicatorHeight px tall, 2 dp unless set.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
    }
}
