/*
 * Leaves room before every row that starts a header group and draws the group headers over the
 * list after the rows. Header views come from headerProvider, which keeps one view per header id
 * and re-measures it to the list's inner width (vertical) or height (horizontal). getItemOffsets
 * opens the gap for each header. onDrawOver then draws each header in its gap and pins the header
 * of the first visible child, recording every drawn rectangle in headerRects so that
 * findHeaderPositionUnder can map a tap back to a position. Consecutive rows with equal header ids
 * form one group.
 */
package com.ixrono.app.ui.wight.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.widget.LinearLayoutManager;
import com.android.internal.widget.RecyclerView;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.caching.HeaderProvider;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.util.OrientationProvider;

/**
 * Draws a header above the first row of every group of rows sharing a header id (ids below 0 get
 * none), and keeps the header of the first visible group pinned at the top (left, for horizontal
 * lists) until the next group's header pushes it out.
 * (Callbacks name the framework RecyclerView, which the support stand-in extends.)
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    /**
     * Supplies header ids, header holders and the item count; the touch listener also reads it for
     * the header id passed to the click callback.
     */
    final StickyRecyclerHeadersAdapter adapter;
    // Where each header was last drawn, by adapter position, for StickyRecyclerHeadersTouchListener.
    final SparseArray<Rect> headerRects = new SparseArray<Rect>();

    private final OrientationProvider orientationProvider = new OrientationProvider() {
        @Override
        public int getOrientation(android.support.v7.widget.RecyclerView parent) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            // Only a LinearLayoutManager reports its orientation and reverse flag; any other
            // layout manager is treated as vertical and not reversed.
            return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).getOrientation() : RecyclerView.VERTICAL;
        }

        @Override
        public boolean isReverseLayout(android.support.v7.widget.RecyclerView parent) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getReverseLayout();
        }
    };

    // One header view per header id, created and bound once, sized to the list.
    private final HeaderProvider headerProvider = new HeaderProvider() {
        private final LongSparseArray<View> headers = new LongSparseArray<View>();

        @Override
        public View getHeader(android.support.v7.widget.RecyclerView parent, int adapterPosition) {
            // The cache is keyed by header id, so all rows of a group share one view, bound with
            // whichever position first asked for it; invalidate() drops every cached view.
            long id = adapter.getHeaderId(adapterPosition);
            View header = headers.get(id);
            if (header == null) {
                RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
                adapter.onBindHeaderViewHolder(holder, adapterPosition);
                header = holder.itemView;
                // A view without params gets match_parent by wrap_content, so the measuring below
                // always has lp.width and lp.height to read.
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                headers.put(id, header);
            }
            // The layout manager knows the list's size already while a wrap_content list measures.
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            boolean vertical = orientationProvider.getOrientation(parent) == RecyclerView.VERTICAL;
            int width = lm.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int height = lm.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
            // Measured again when its content changed (e.g. a new text) or the list was resized.
            if (header.isLayoutRequested() || (vertical ? header.getWidth() != width : header.getHeight() != height)) {
                ViewGroup.LayoutParams lp = header.getLayoutParams();
                // A vertical list fixes the header width to the list's inner width and leaves the
                // height open; a horizontal one does the reverse. getChildMeasureSpec then applies
                // lp, e.g. wrap_content inside EXACTLY 300 becomes AT_MOST 300.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(width, vertical ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(height, vertical ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY);
                header.measure(ViewGroup.getChildMeasureSpec(widthSpec, 0, lp.width), ViewGroup.getChildMeasureSpec(heightSpec, 0, lp.height));
                // The header is laid out at its own origin because it is never attached;
                // onDrawOver places it by translating the canvas.
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }
            return header;
        }

        @Override
        public void invalidate() {
            headers.clear();
        }
    };

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean hasHeader(int position) {
        // An ItemVisibilityAdapter can hide a position's header; otherwise a negative header id
        // means no header.
        if (adapter instanceof ItemVisibilityAdapter && !((ItemVisibilityAdapter) adapter).isPositionVisible(position)) {
            return false;
        }
        return adapter.getHeaderId(position) >= 0;
    }

    // The first row of its group, the one a header is drawn above.
    private boolean hasNewHeader(int position) {
        // A group starts where the previous id differs: ids 1, 1, 2 give headers at positions 0
        // and 2 only.
        return hasHeader(position) && (position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position));
    }

    View getHeaderView(RecyclerView parent, int position) {
        return headerProvider.getHeader((android.support.v7.widget.RecyclerView) parent, position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows with NO_POSITION or a position past the adapter's count get no offset and no header
        // lookup.
        if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() || !hasNewHeader(position)) {
            return;
        }
        View header = getHeaderView(parent, position);
        if (orientationProvider.getOrientation((android.support.v7.widget.RecyclerView) parent) == RecyclerView.VERTICAL) {
            // The gap equals the header's laid-out size, above the row in a vertical list and to
            // its left in a horizontal one; onDrawOver draws the header into that gap.
            outRect.set(0, header.getHeight(), 0, 0);
        } else {
            outRect.set(header.getWidth(), 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Cleared every frame, so only headers drawn in this frame can be hit by a tap.
        headerRects.clear();
        boolean vertical = orientationProvider.getOrientation((android.support.v7.widget.RecyclerView) parent) == RecyclerView.VERTICAL;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()
                    || !(i == 0 ? hasHeader(position) : hasNewHeader(position))) {
                continue;
            }
            View header = getHeaderView(parent, position);
            int left = parent.getPaddingLeft();
            int top = parent.getPaddingTop();
            if (vertical) {
                // The header sits just before its row: a row at y 500 with a 60 px header gives
                // top 440.
                top = (int) child.getY() - header.getHeight();
            } else {
                left = (int) child.getX() - header.getWidth();
            }
            if (i == 0) {
                // Pinned at the start, and pushed back by the next group's header when it arrives.
                top = vertical ? Math.max(parent.getPaddingTop(), top) : top;
                left = vertical ? left : Math.max(parent.getPaddingLeft(), left);
                // Looks for the first child with a different header id. If that child starts a
                // group, the pinned header may not reach past the start of the next header: header
                // 60, next row at y 100 with a 60 px header gives min(top, 100 - 60 - 60 = -20). A
                // differing child without a new header ends the search without pushing.
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition == RecyclerView.NO_POSITION || nextPosition >= adapter.getItemCount()
                            || adapter.getHeaderId(nextPosition) == adapter.getHeaderId(position)) {
                        continue;
                    }
                    if (hasNewHeader(nextPosition)) {
                        View nextHeader = getHeaderView(parent, nextPosition);
                        if (vertical) {
                            top = Math.min(top, (int) next.getY() - nextHeader.getHeight() - header.getHeight());
                        } else {
                            left = Math.min(left, (int) next.getX() - nextHeader.getWidth() - header.getWidth());
                        }
                    }
                    break;
                }
            }
            // The canvas is saved and translated so the header's origin lands at left/top, then
            // restored for the next header.
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
            // Keyed by the row's position; for the pinned header that is the first visible row,
            // not the group's first row.
            headerRects.put(position, new Rect(left, top, left + header.getWidth(), top + header.getHeight()));
        }
    }

    /**
     * Adapter position of the header drawn under (x, y), or -1.
     */
    int findHeaderPositionUnder(int x, int y) {
        // SparseArray keys are kept in ascending order, so where rectangles overlap the lowest
        // position wins.
        for (int i = 0; i < headerRects.size(); i++) {
            if (headerRects.valueAt(i).contains(x, y)) {
                return headerRects.keyAt(i);
            }
        }
        return -1;
    }
}
