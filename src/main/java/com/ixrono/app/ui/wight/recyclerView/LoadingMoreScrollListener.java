package com.ixrono.app.ui.wight.recyclerView;

import com.android.internal.widget.RecyclerView;

/**
 * Asks for the next page when a downward scroll comes to rest at the end of the list.
 * (Callbacks name the framework RecyclerView, which the support stand-in extends.)
 */
public class LoadingMoreScrollListener extends RecyclerView.OnScrollListener {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private LoadMoreDataListener listener;
    private boolean scrolledDown;

    public LoadingMoreScrollListener(RecyclerView recyclerView, RecyclerView.Adapter adapter, LoadMoreDataListener listener) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Only a downward scroll arms the load. Upward scrolls and layout changes do not.
        if (dy > 0) {
            scrolledDown = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // An empty list never asks. canScrollVertically(1) false means the end is reached.
        if (scrolledDown && adapter.getItemCount() > 0 && !recyclerView.canScrollVertically(1)) {
            listener.loadMoreData();
        }
        // The flag resets at every rest, so one settled scroll asks at most once.
        scrolledDown = false;
    }
}
