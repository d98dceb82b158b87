/*
 * Static helpers turn epoch milliseconds, Date objects and text into one another, using the two
 * patterns below, and compare dates with the current clock. Each call builds its own
 * SimpleDateFormat in the default time zone and locale. Parse failures become a null Date inside
 * the class and reach callers as 0, "" or false. Day boundaries come from dayStart, which moves
 * today by n days and then zeros the time, so "today", "tomorrow" and "yesterday" checks all
 * measure from local midnight.
 */
package com.ixrono.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具。日期时间格式 yyyy-MM-dd HH:mm:ss，日期格式 yyyy-MM-dd
 */
public class DateTimeUtil {

    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    private static final String YMD = "yyyy-MM-dd";

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * A null string makes parse throw NullPointerException, which is caught here, so null input
     * gives a null Date in the same way unparseable text does.
     */
    private static Date parse(String pattern, String str) {
        try {
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    // 距今 n 天的零点
    private static Calendar dayStart(int n) {
        // The day is added before the time fields are zeroed, so month and year ends roll over:
        // n=1 on Jan 31 gives Feb 1 00:00:00.000.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static String getCurrentDate() {
        return format(YMDHMS, System.currentTimeMillis());
    }

    public static String getCurrentDateYMD() {
        return format(YMD, System.currentTimeMillis());
    }

    public static String getStringOfYMD(long millis) {
        return format(YMD, millis);
    }

    public static String getStringOfYMDHMS(long millis) {
        return format(YMDHMS, millis);
    }

    /**
     * 毫秒数字符串转为日期时间，不是数字时返回空串
     */
    public static String getStringOfYMDHMS(String millis) {
        try {
            return format(YMDHMS, Long.parseLong(millis));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String getFormatDate(Date date) {
        return new SimpleDateFormat(YMD).format(date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒，解析失败为 0
     */
    public static long getTimeStamp(String str) {
        Date date = parse(YMDHMS, str);
        // Callers such as RangeTime and dateCompare read a result of 0 as a parse failure.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 日期时间的毫秒数字符串
     */
    public static String getTime(String str) {
        return String.valueOf(getTimeStamp(str));
    }

    /**
     * 日期时间取日期部分，解析失败为空串
     */
    public static String getTimeStr(String str) {
        // DateFormat.parse(String) reads from the start of the text and ignores what follows, so
        // "2020-06-15 10:30:00" gives "2020-06-15".
        Date date = parse(YMD, str);
        return date == null ? "" : getFormatDate(date);
    }

    /**
     * n 天后零点，如明天 2020-06-16 00:00:00
     */
    public static String getNDayAfter(int n) {
        return getStringOfYMDHMS(dayStart(n).getTimeInMillis());
    }

    public static String getDateByDay(int n) {
        return getStringOfYMD(dayStart(n).getTimeInMillis());
    }

    public static String getDateByMonth(int n) {
        // Only the month moves and the time of day is kept. Calendar clamps the day, so Jan 31
        // plus 1 month gives the last day of February.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, n);
        return getStringOfYMD(c.getTimeInMillis());
    }

    /**
     * 按日期比较，first 不晚于 second 时为 true；解析失败为 false
     */
    public static boolean timeCompare(String first, String second) {
        Date d1 = parse(YMD, first);
        Date d2 = parse(YMD, second);
        // Dates that are equal give true.
        return d1 != null && d2 != null && !d1.after(d2);
    }

    /**
     * date 晚于 millis 时为 true；解析失败为 false
     */
    public static boolean timeCompareSize(long millis, String date) {
        Date d = parse(YMD, date);
        // The parsed date stands for its local midnight, so a millis value later on that same day
        // gives false.
        return d != null && d.getTime() > millis;
    }

    /**
     * 不早于明天零点
     */
    public static boolean isFrontTomorrow(String date) {
        // A date that fails to parse becomes 0, and 0 is always before tomorrow, so the result is
        // false.
        return getTimeStamp(date) >= dayStart(1).getTimeInMillis();
    }

    /**
     * date 加 offset 毫秒后落在此刻至 days 天后 23:59:59 之间
     */
    public static boolean RangeTime(String date, int offset, int days) {
        long time = getTimeStamp(date);
        if (time == 0) return false;
        time += offset;
        // The upper bound is midnight at the start of day days+1 and is excluded. With days=0 the
        // window runs from now to the end of today.
        return time >= System.currentTimeMillis() && time < dayStart(days + 1).getTimeInMillis();
    }

    public static boolean RangeTime(String date, int days) {
        return RangeTime(date, 0, days);
    }

    /**
     * 与止期比较：已脱保超过 days 天为 2，距止期还有 days 天以上为 1，其余为 0
     */
    public static int dateCompare(Date now, String end, int days) {
        long time = getTimeStamp(end);
        if (time == 0) return 0;
        // The 24L makes the product a long. Ninety days is 7,776,000,000 ms, which would overflow
        // int.
        long span = days * 24L * 3600 * 1000;
        // Example with an end of 2020-01-01 and days=90: any now later than end+90 days gives 2,
        // any now earlier than end−90 days gives 1.
        if (now.getTime() > time + span) {
            return 2;
        } else if (time > now.getTime() + span) {
            return 1;
        }
        return 0;
    }

    /**
     * 自 start 起已超过 hours 小时
     */
    public static boolean isTimeOut(long start, int hours) {
        // The 3600L keeps the multiplication in long, for the same reason as in dateCompare.
        return System.currentTimeMillis() - start > hours * 3600L * 1000;
    }

    public static boolean isSameDayOfMillis(long first, long second) {
        // Two times match when their local yyyy-MM-dd strings are equal, not when they lie within
        // 24 hours of each other.
        return getStringOfYMD(first).equals(getStringOfYMD(second));
    }

    /**
     * 消息时间：今天为 HH:mm，昨天为 "昨天 HH:mm"，今年 MM-dd HH:mm，更早 yyyy-MM-dd
     */
    public static String getConversationTimeSpan(long millis) {
        // Order matters here. Today's midnight is checked before yesterday's, and a future time
        // also falls into the HH:mm branch.
        if (millis >= dayStart(0).getTimeInMillis()) {
            return format("HH:mm", millis);
        } else if (millis >= dayStart(-1).getTimeInMillis()) {
            return "昨天 " + format("HH:mm", millis);
        } else if (format("yyyy", millis).equals(format("yyyy", System.currentTimeMillis()))) {
            return format("MM-dd HH:mm", millis);
        }
        return getStringOfYMD(millis);
    }
}
