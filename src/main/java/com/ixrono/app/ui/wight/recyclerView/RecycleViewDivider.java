/*
 * Reserves dividerHeight px after each row in getItemOffsets and paints that gap in onDraw, which
 * runs before the rows are drawn. Any orientation other than VERTICAL is treated as horizontal.
 */
package com.ixrono.app.ui.wight.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.android.internal.widget.RecyclerView;

/**
 * Coloured gap of dividerHeight px after every row: below it for a vertical list, right of it for
 * a horizontal one. (Callbacks name the framework RecyclerView, which the support stand-in extends.)
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private int orientation;
    private int dividerHeight;
    private Paint paint = new Paint();

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            // Only the bottom gets the gap, so rows sit dividerHeight apart and the last row gets
            // one too.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // Adding the bottom margin and translation keeps the line on the row's drawn
                // bottom, also while item animations move rows.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // Spans the list's width inside its padding, not only the row's width.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
