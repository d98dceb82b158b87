package com.ixrono.app.ui.wight.recyclerView;

import android.content.Context;
import android.graphics.Color;

import com.android.internal.widget.RecyclerView;

/**
 * A 1 px light grey line under every row of a vertical list.
 */
public class DividerDecoration extends RecycleViewDivider {
    public DividerDecoration(Context context) {
        // 1 is px, not dp, so the line is one pixel thick on every screen.
        super(context, RecyclerView.VERTICAL, 1, Color.parseColor("#e5e5e5"));
    }
}
