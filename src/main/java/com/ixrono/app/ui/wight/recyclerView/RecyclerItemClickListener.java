package com.ixrono.app.ui.wight.recyclerView;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.android.internal.widget.RecyclerView;

/**
 * Reports a single tap on a row with the row's view and adapter position. The touch is not
 * consumed, so the row's own views still get it.
 * (Callbacks name the framework RecyclerView, which the support stand-in extends.)
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true only on a single tap-up keeps scrolls and long presses from
                // counting.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees events over a row with a listener set, because of the order of
        // the checks.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // The position can be NO_POSITION for a row being removed, and it is passed on as is.
            listener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // Returning false leaves the touch to the RecyclerView and its rows.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
