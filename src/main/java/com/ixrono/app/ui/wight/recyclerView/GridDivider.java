package com.ixrono.app.ui.wight.recyclerView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.android.internal.widget.RecyclerView;

/**
 * Grid lines of the given width and colour right of and below every cell.
 * (Callbacks name the framework RecyclerView, which the support stand-in extends.)
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    private int width;
    private Paint paint = new Paint();

    public GridDivider(int width, int color) {
        this.width = width;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every cell, including the last column and row, keeps room right and below, so the grid
        // also ends in lines.
        outRect.set(0, 0, width, width);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Extending to bottom plus width also fills the corner where the two lines meet.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom() + width, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + width, paint);
        }
    }
}
