/*
 * Alert dialog that wraps a DateTimePicker view. The picker's change callback copies each field
 * into the dialog's Year to Second fields. The sure button formats those fields as "yyyy-MM-dd
 * HH:mm:ss" and converts the text to a timestamp with DateTimeUtil. The value is accepted only if
 * it lies between the date from DateTimeUtil.getNDayAfter(1) and 23:59:59 on the day 90 days from
 * now; in that case the registered listener receives the string and the dialog closes, and
 * otherwise a toast shows the allowed range. setDefaultDateTime can seed both the fields and the
 * picker before the user changes anything.
 */
package com.ixrono.app.ui.wight.timer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.ixrono.app.R;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择控件
 */
public class DateTimePickerDialog extends AlertDialog {
    private DateTimePicker mDateTimePicker;
    /**
     * Hold the last values the picker reported or setDefaultDateTime parsed; they keep Java's
     * default 0 until one of those runs.
     */
    private int Year, Month, Day, Hour, Minute, Second;

    public DateTimePickerDialog( final Context context) {
        super(context);

        mDateTimePicker = new DateTimePicker(context);
        setView(mDateTimePicker);

        // The picker pushes every change here, so the sure handler reads the fields rather than
        // querying the picker.
        mDateTimePicker.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
            public void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hour, int minute, int second) {
                Year = year;
                Month = month;
                Day = day;
                Hour = hour;
                Minute = minute;
                Second = second;
            }
        });
        setTitle("请设置日期和时间");
        setCanceledOnTouchOutside(true);
        // Cancel closes the dialog without calling the listener.
        mDateTimePicker.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDateTimePicker.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                // Each field below is padded to two digits: Month 3 becomes "03", while 12 stays
                // "12".
                String Month1;
                if (Month < 10) {
                    Month1 = "0" + Month;
                } else {
                    Month1 = String.valueOf(Month);
                }
                String Day1;
                if (Day < 10) {
                    Day1 = "0" + Day;
                } else {
                    Day1 = String.valueOf(Day);
                }
                String Hour1;
                if (Hour < 10) {
                    Hour1 = "0" + Hour;
                } else {
                    Hour1 = String.valueOf(Hour);
                }
                String Minute1;
                if (Minute < 10) {
                    Minute1 = "0" + Minute;
                } else {
                    Minute1 = String.valueOf(Minute);
                }
                String Second1;
                if (Second < 10) {
                    Second1 = "0" + Second;
                } else {
                    Second1 = String.valueOf(Second);
                }

                datetimeStr = Year + "-" + Month1 + "-" + Day1 + " " + Hour1 + ":" + Minute1 + ":" + Second1;
                LogUtil.e("选择日期：", datetimeStr);
                // The listener is called only for an in-range value; if no listener is set, the
                // dialog stays open even for a valid choice.
                if (dateScope(DateTimeUtil.getTimeStamp(datetimeStr))) {
                    if (mOnDateTimeSetListener != null) {
                        mOnDateTimeSetListener.OnDateTimeSet(DateTimePickerDialog.this, datetimeStr);
                        dismiss();
                    }
                } else {
                    // The message shows the same two bounds that dateScope compares against, so
                    // the user sees the exact accepted range.
                    ToastUtil.showShort(context, "不符合起保日期范围："+DateTimeUtil.getNDayAfter(1) + " -- " + getMaxDay());
                }

            }
        });
    }

    private OnDateTimeSetListener mOnDateTimeSetListener;
    private String datetimeStr;

    public interface OnDateTimeSetListener {
        void OnDateTimeSet(DialogInterface dialog, String datetimeStr);
    }

    /**
     * 设置默认值
     */
    public void setDefaultDateTime(String dateTimeStr) {
        // Needs more than 10 characters, with the first 10 as "yyyy-MM-dd" and the last 8 as
        // "HH:mm:ss"; empty or shorter input returns with the fields unchanged, and a non-numeric
        // part makes Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(dateTimeStr)||dateTimeStr.length() <= 10){
            return;
        }
        String date = dateTimeStr.substring(0, 10);
        String[] split = date.split("-");
        Year = Integer.parseInt(split[0]);
        Month = Integer.parseInt(split[1]);
        Day = Integer.parseInt(split[2]);
        // The time is cut from the end of the string, so whatever separates the date from the time
        // is ignored.
        String time = dateTimeStr.substring(dateTimeStr.length() - 8, dateTimeStr.length());
        String[] split1 = time.split(":");
        Hour = Integer.parseInt(split1[0]);
        Minute = Integer.parseInt(split1[1]);
        Second = Integer.parseInt(split1[2]);

        // Seeds the picker too, so the wheels show the same value the fields now hold.
        mDateTimePicker.setDefaultDateTime(Year,Month,Day,Hour,Minute,Second);
    }

    /***
     * 日期选择 范围：
     * 明天至90天后
     * @param selectTimeStamp
     * @return
     */
    private boolean dateScope(long selectTimeStamp){
        // The lower bound is whatever timestamp getTimeStamp yields for the getNDayAfter(1)
        // string.
        String s = DateTimeUtil.getNDayAfter(1);
        long minTimeStamp = DateTimeUtil.getTimeStamp(s);

        String maxDate = getMaxDay();
        long maxTimeStamp = DateTimeUtil.getTimeStamp(maxDate);
        // Both bounds are inclusive: a timestamp equal to the minimum, or to the last second of
        // the 90th day, passes.
        if (selectTimeStamp >= minTimeStamp && selectTimeStamp <= maxTimeStamp){
            return true;
        }
        return false;
    }

    /***
     * 90天后日期
     * @return
     */
    private static String getMaxDay(){
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // 3 * 30 = 90 days are added to the current date, and Calendar rolls the month and year
        // over as needed.
        c.add(Calendar.DAY_OF_MONTH, 3 * 30);
        // Appending 23:59:59 keeps the whole 90th day selectable rather than only its first
        // instant.
        return sf.format(c.getTime()) + " 23:59:59";
    }

    /**
     * Replaces any earlier listener; null leaves the sure button validating but never closing the
     * dialog.
     */
    public void setOnDateTimeSetListener(OnDateTimeSetListener callBack) {
        mOnDateTimeSetListener = callBack;
    }
}
