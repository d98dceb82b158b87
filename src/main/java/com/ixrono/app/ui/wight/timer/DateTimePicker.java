/*
 * Builds its layout in code: a row of six equal-width NumberPickers above a row of two text
 * buttons, whose ids a caller looks up. Every picker runs one shared listener, which first
 * recomputes the day picker's maximum for the chosen year and month and then reports all six
 * values. setDefaultDateTime sets values through NumberPicker.setValue, which does not fire the
 * change listener, so it reports nothing.
 */
package com.ixrono.app.ui.wight.timer;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixrono.app.R;

import java.util.Calendar;

/**
 * Year, month (1-12), day, hour, minute and second pickers with the cancel (R.id.tv_cancel) and
 * sure (R.id.tv_sure) buttons the dialog wires up. Starts at the current time; every change is
 * reported with the month counted from 1.
 */
public class DateTimePicker extends FrameLayout {
    /**
     * Index order is year, month, day, hour, minute, second throughout the class.
     */
    private final NumberPicker[] pickers = new NumberPicker[6];
    private OnDateTimeChangedListener onDateTimeChangedListener;

    private final NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Runs before reporting, so a listener reading the day picker already sees the range
            // for the new month.
            updateDayRange();
            if (onDateTimeChangedListener != null) {
                onDateTimeChangedListener.onDateTimeChanged(DateTimePicker.this, pickers[0].getValue(), pickers[1].getValue(),
                        pickers[2].getValue(), pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
            }
        }
    };

    public DateTimePicker(Context context) {
        super(context);
        Calendar c = Calendar.getInstance();
        // Per-index ranges and start values; Calendar counts months from 0, hence the +1 for the
        // month picker.
        int[] min = {1970, 1, 1, 0, 0, 0};
        int[] max = {2100, 12, 31, 23, 59, 59};
        int[] now = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < pickers.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min[i]);
            picker.setMaxValue(max[i]);
            picker.setValue(now[i]);
            // Keeps focus off the picker's inner text field, so values change by scrolling the
            // wheel, not by typing.
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(valueChangeListener);
            // Zero width with weight 1 shares the row equally among the six pickers.
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            pickers[i] = picker;
        }
        // The year stops at 1970 and 2100 instead of wrapping; the other pickers still wrap, e.g.
        // minute 59 to 0.
        pickers[0].setWrapSelectorWheel(false);
        // Sets the day maximum for today's month before any change happens.
        updateDayRange();

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, R.id.tv_cancel, "取消"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, R.id.tv_sure, "确定"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(row);
        root.addView(buttons);
        addView(root);
    }

    private static TextView button(Context context, int id, String text) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // 12 dp in pixels: 36 px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    // Day 31 is only offered in months that have it.
    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        // clear() drops every other field, so only the year and the month count; the month goes
        // back to 0-based. Month 2 in 2024 gives set(2024, 1, 1) and a maximum of 29, in 2023 of
        // 28.
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Takes the month as 1-12. Year and month are set before updateDayRange and the day after, so
     * the day is set against the right month's range.
     */
    public void setDefaultDateTime(int year, int month, int day, int hour, int minute, int second) {
        pickers[0].setValue(year);
        pickers[1].setValue(month);
        updateDayRange();
        pickers[2].setValue(day);
        pickers[3].setValue(hour);
        pickers[4].setValue(minute);
        pickers[5].setValue(second);
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        onDateTimeChangedListener = listener;
    }

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hour, int minute, int second);
    }
}
