/*
 * Passes every touch the RecyclerView offers to a GestureDetector while a click listener is set. A
 * single tap inside a rectangle that the decoration recorded in its last draw plays the click
 * sound and calls the listener with that header view, its position and its header id. The listener
 * returns true from interception only then, claiming the gesture, and its onTouchEvent does
 * nothing with it.
 */
package com.ixrono.app.ui.wight.stickyheadersrecyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.android.internal.widget.RecyclerView;

/**
 * Reports a tap on a header drawn by the decoration; the tap is then not passed on to the row
 * under the header. (Callbacks name the framework RecyclerView, which the support stand-in extends.)
 */
public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final StickyRecyclerHeadersDecoration decoration;
    private final GestureDetector gestureDetector;
    private OnHeaderClickListener onHeaderClickListener;

    public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView, StickyRecyclerHeadersDecoration decoration) {
        this.recyclerView = recyclerView;
        this.decoration = decoration;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The rectangles come from the last onDrawOver, in the RecyclerView's coordinates,
                // as the event's are.
                int position = decoration.findHeaderPositionUnder((int) e.getX(), (int) e.getY());
                if (position == -1) {
                    return false;
                }
                // Returns the cached header view for that position's id, so the callback gets the
                // view that was drawn.
                View header = decoration.getHeaderView(recyclerView, position);
                recyclerView.playSoundEffect(SoundEffectConstants.CLICK);
                onHeaderClickListener.onHeaderClick(header, position, decoration.adapter.getHeaderId(position));
                return true;
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        onHeaderClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // The detector returns true only for the up of a tap it handled, so downs and moves are
        // not intercepted.
        return onHeaderClickListener != null && gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(View header, int position, long headerId);
    }
}
