package com.ixrono.app.ui.wight.stickyheadersrecyclerview;

/**
 * 控制StickyRecyclerHeader自己的条目是否显示
 * Interface for optional use by StickyHeadersAdapter.
 * <p/>
 * If implemented, {@link #isPositionVisible(int)} will be considered when deciding whether a view should be shown or
 * reused.
 */
public interface ItemVisibilityAdapter {
    /**
     * The decorator should only create or use cached header views if {@link #isPositionVisible(int)} returns true.
     *
     * @param position The adapter position
     * @return true if the decorator should create or use cached header views
     */
    boolean isPositionVisible(int position);
}
