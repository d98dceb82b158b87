/*
 * Draws the items as text rows around a centre band, offset by totalScrollY, and turns that offset
 * back into a selected index. Finger moves change totalScrollY directly. A fling and a snap each
 * run as a TimerTask that the ticker Runnable steps every 10 ms on the main looper, and only one
 * task is live at a time. Progress goes through handler messages: MSG_INVALIDATE redraws, MSG_SNAP
 * starts the snap and MSG_SELECTED runs the selection runnable once a snap ends. With isLoop the
 * index wraps around the list; otherwise drags are clamped between the first and the last row.
 */
package com.ixrono.app.ui.wight.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Vertical picker wheel: the row in the middle band is the selected one. Drags scroll it, a fling
 * keeps it going (InertiaTimerTask), and when it stops it snaps to the nearest row and reports
 * that row (OnItemSelectedRunnable). totalScrollY is the scroll in px away from initPosition.
 */
public class WheelView extends View {
    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SNAP = 2000;
    private static final int MSG_SELECTED = 3000;
    /**
     * Number of rows the wheel asks to be tall when its height is not fixed by the parent.
     */
    private static final int VISIBLE_ITEMS = 7;

    List<String> items = new ArrayList<String>();
    int initPosition;
    int totalScrollY;
    /**
     * Row height: twice the text's ascent-to-descent height.
     */
    float itemHeightOuter;
    boolean isLoop;
    OnItemSelectedListener onItemSelectedListener;

    private final OnItemSelectedRunnable selectedRunnable = new OnItemSelectedRunnable(this);
    private TimerTask task;
    private float lastY;
    private final TextPaint outerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;

    /**
     * Handles the messages that the running tasks send, on the main looper.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SNAP:
                    smoothScroll();
                    break;
                case MSG_SELECTED:
                    if (onItemSelectedListener != null) {
                        // Runs only when a listener is set; the runnable is shared, and its
                        // oldIndex is reset by setItems.
                        selectedRunnable.run();
                    }
                    break;
            }
        }
    };

    // Runs the current task every 10 ms on the main thread until it is cancelled or replaced.
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // The task is read once. If it cancelled itself or a new task was scheduled during
            // run, task no longer matches and this chain stops; schedule() posts its own chain, so
            // one task is never stepped by two chains.
            TimerTask t = task;
            if (t == null) {
                return;
            }
            t.run();
            if (task == t) {
                handler.postDelayed(this, 10);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(0xffafafaf);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xff313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffd5d5d5);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        itemHeightOuter = (fm.descent - fm.ascent) * 2f;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                schedule(new InertiaTimerTask(WheelView.this, velocityY));
                return true;
            }
        });
    }

    public void setItems(List<String> items, int initPosition) {
        cancelFuture();
        this.items = items == null ? new ArrayList<String>() : items;
        // Clamped into the list; an empty list gives max(0, -1) = 0.
        this.initPosition = Math.max(0, Math.min(initPosition, this.items.size() - 1));
        totalScrollY = 0;
        // A new list counts as already reported at its start row.
        selectedRunnable.oldIndex = this.initPosition;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Index of the row in the middle band, or -1 when there are no items.
     */
    public int getSelectedPosition() {
        int size = items.size();
        if (size == 0) {
            return -1;
        }
        // Rounds the scroll to whole rows: row height 40, totalScrollY 130 gives 3.25, rounded to
        // 3, and with initPosition 2 the position is 5. With loop and 4 items that is 1, and -3
        // also maps to 1; otherwise the position is clamped to 0..size-1.
        int position = initPosition + Math.round(totalScrollY / itemHeightOuter);
        if (isLoop) {
            return (position % size + size) % size;
        }
        return Math.max(0, Math.min(position, size - 1));
    }

    public String getSelectedItem() {
        return items.get(getSelectedPosition());
    }

    void cancelFuture() {
        // Clearing task stops a ticker that is already running after its current step;
        // removeCallbacks drops the pending one.
        task = null;
        handler.removeCallbacks(ticker);
    }

    private void schedule(TimerTask t) {
        cancelFuture();
        task = t;
        handler.post(ticker);
    }

    // Moves to the nearest row a tenth of the way per tick, then reports the selection.
    private void smoothScroll() {
        // Distance from the nearest row: height 40 and scroll 130 give 130 - 120 = 10, while
        // scroll 150 gives 150 - 160 = -10, so the snap can go either way.
        int offset = (int) (totalScrollY - Math.round(totalScrollY / itemHeightOuter) * itemHeightOuter);
        schedule(new TimerTask() {
            int left = offset;

            @Override
            public void run() {
                if (left == 0) {
                    cancelFuture();
                    handler.sendEmptyMessage(MSG_SELECTED);
                    return;
                }
                // Moves a tenth of what is left per tick, at least 1 px in the direction of left,
                // so left always reaches exactly 0: 85 steps by 8, then 7, and so on; 9 or less
                // steps by 1.
                int step = left / 10;
                if (step == 0) {
                    step = left > 0 ? 1 : -1;
                }
                totalScrollY -= step;
                left -= step;
                handler.sendEmptyMessage(MSG_INVALIDATE);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for VISIBLE_ITEMS rows; resolveSize keeps to an exact or at-most height from the
        // parent. The width takes the parent's spec size unless that is unspecified.
        int height = resolveSize((int) (itemHeightOuter * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = items.size();
        float centerY = getHeight() / 2f;
        float h = itemHeightOuter;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        if (size == 0) {
            return;
        }
        // change is the whole rows scrolled and offset the remainder in px (height 40, scroll 130:
        // change 3, offset 10). Rows from -half to half+1 cover the view, the extra row at the
        // bottom filling the gap that offset opens.
        int change = (int) (totalScrollY / h);
        float offset = totalScrollY - change * h;
        int half = (int) (centerY / h) + 1;
        for (int i = -half; i <= half + 1; i++) {
            int index = initPosition + change + i;
            if (isLoop) {
                index = (index % size + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * h - offset;
            // Only the row whose centre lies within half a row of the centre line is drawn with
            // the centre paint.
            TextPaint paint = Math.abs(y - centerY) < h / 2 ? centerPaint : outerPaint;
            CharSequence text = TextUtils.ellipsize(items.get(index), paint, getWidth(), TextUtils.TruncateAt.END);
            // Shifting the baseline by (descent + ascent) / 2 centres the text vertically on y.
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A fling consumes its up event, so no snap starts here and the inertia task takes over.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                // Stops the parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are not affected by the view's own position; a finger
                // moving up raises the scroll.
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                if (!isLoop) {
                    // Limits run from the first row centred to the last row centred: initPosition
                    // 2, 5 items and height 40 give -80..80.
                    int top = (int) (-initPosition * itemHeightOuter);
                    int bottom = (int) ((items.size() - 1 - initPosition) * itemHeightOuter);
                    totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                smoothScroll();
                break;
        }
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }
}
