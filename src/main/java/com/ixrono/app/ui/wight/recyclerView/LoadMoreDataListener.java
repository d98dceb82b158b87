/*
 * Callback with no arguments, invoked to request loading of further list data.
 */
package com.ixrono.app.ui.wight.recyclerView;

/**
 * Description:加载更多监听
 */

public interface LoadMoreDataListener {
    void loadMoreData();
}
