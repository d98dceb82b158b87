/*
 * Lays out a list row as full-width content with the menu children placed beyond its right edge,
 * and slides the row with its own horizontal scroll so the menu comes into view. The nested touch
 * listener is registered on the RecyclerView. It picks the row under a down event and takes over
 * the gesture once the drag passes the touch slop and is mostly horizontal. While the finger moves
 * it keeps that row's scroll between 0 and the menu width, and on release it animates the row
 * fully open or closed. It tracks at most one open row, and a down anywhere else closes that row
 * and consumes the gesture.
 */
package com.ixrono.app.ui.wight.recyclerView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.android.internal.widget.RecyclerView;

/**
 * List row whose first child is the content, at full width, and whose other children are the
 * menu laid out to its right. Swiping the row left reveals the menu; OnSwipeItemTouchListener on
 * the RecyclerView drives it.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sum of the measured widths of every child after the first, so it is valid only after
     * onMeasure; two 80 px buttons give 160, the furthest the row may scroll.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    private void smoothScrollTo(int x) {
        // Animates the "scrollX" property over 200 ms, so the scroll goes through setScrollX frame
        // by frame; the listener uses it for every snap.
        ObjectAnimator.ofInt(this, "scrollX", x).setDuration(200).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Menu children are measured at exactly the content's height, so the content must be
        // measured first; the row takes that same height.
        View main = getChildAt(0);
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        int height = main.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(main.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content takes the row's whole width and each menu follows it off-screen: a row
            // 400 wide with two 80 px menus places them at 400..480 and 480..560, shown only when
            // scrollX is above 0.
            int width = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(left, 0, left + width, b - t);
            left += width;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A recycled row comes back closed.
        scrollTo(0, 0);
    }

    /**
     * Opens the swiped row's menu, follows the finger and on release snaps the row open or shut;
     * a touch elsewhere first closes the open row.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout touched;
        private SwipeItemLayout opened;
        private float downX, downY;
        private int downScrollX;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // The down is intercepted by returning true, and touched is cleared, so
                    // onTouchEvent ignores the rest of the gesture and the tap only closes the
                    // open row.
                    if (opened != null && opened != touched) {
                        opened.smoothScrollTo(0);
                        opened = null;
                        touched = null;
                        return true;
                    }
                    downX = e.getX();
                    downY = e.getY();
                    // The scroll at the down is the base for the drag, so grabbing a row that is
                    // already open continues from its open offset.
                    downScrollX = touched == null ? 0 : touched.getScrollX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(e.getX() - downX);
                    // Only a drag that is mostly horizontal and past the slop is claimed; vertical
                    // drags stay with the list's scrolling.
                    return touched != null && dx > touchSlop && dx > Math.abs(e.getY() - downY);
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (touched == null) {
                return;
            }
            int menuWidth = touched.getMenuWidth();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left raises the scroll, clamped to 0..menuWidth: with a 160
                    // px menu, an open row (downScrollX 160) dragged 40 px right scrolls to 120.
                    int x = downScrollX + (int) (downX - e.getX());
                    touched.scrollTo(Math.max(0, Math.min(x, menuWidth)), 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Opens past half the menu: with a 160 px menu, a scroll of 81 opens and 80
                    // closes. opened follows the result, so the next down elsewhere closes this
                    // row.
                    boolean open = touched.getScrollX() > menuWidth / 2;
                    touched.smoothScrollTo(open ? menuWidth : 0);
                    opened = open ? touched : null;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
