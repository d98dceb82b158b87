package com.ixrono.app.ui.wight.stickyheadersrecyclerview.caching;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 单例提供(缓存)条目视图的接口，条目参数是RecyclerView 和条目的adapter位置,
 * 此条目一般是头，所以有些方法的参数叫headerId
 */

public interface HeaderProvider {
    /***
     * 获得头的视图
     */
    View getHeader(RecyclerView parent, int adapterPosition);

    /***
     * 失效所有本提供者已经缓存的头视图，以让《RecyclerView》知道，其需要调用
     * 《StickyRecyclerHeadersAdapter.onCreateHeaderViewHolder》重新创建和缓存头视图
     */
    void invalidate();
}
