package com.ixrono.app.ui.wight.recyclerView;

import android.graphics.Rect;
import android.view.View;

import com.android.internal.widget.RecyclerView;

/**
 * Empty space of the given px after every item: to its right in a horizontal list, below it in a
 * vertical one. (Callbacks name the framework RecyclerView, which the support stand-in extends.)
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Read on every call, so the spacing follows the layout manager's current direction. A
        // layout manager must be set before items are laid out.
        if (parent.getLayoutManager().canScrollHorizontally()) {
            outRect.set(0, 0, spacing, 0);
        } else {
            outRect.set(0, 0, 0, spacing);
        }
    }
}
