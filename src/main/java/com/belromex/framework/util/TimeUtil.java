/*
 * Date and time helpers built on SimpleDateFormat, which uses the device's default time zone and
 * locale. They format a remaining duration, parse and format date strings, count days or hours to
 * a timestamp, and map today's weekday to 1 (Monday) through 7 (Sunday). Timestamps passed as
 * strings are decimal milliseconds read with Long.parseLong, so non-numeric text throws
 * NumberFormatException. daysBetween chains formatDate and parseDateToMillis to compare calendar
 * dates instead of raw instants.
 */
package com.belromex.framework.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {
    public static String formatRemainingTime(long remainingTime) {
        final long MILLISECONDS_PER_MINUTE = 60000;
        final long MILLISECONDS_PER_HOUR = 3600000;
        final long MILLISECONDS_PER_DAY = 86400000;

        // Successive division and subtraction split the value into days, hours and minutes. For
        // example, 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, which gives 剩余1天1时1分.
        // Anything under a minute does not appear in the text.
        long days = remainingTime / MILLISECONDS_PER_DAY;
        remainingTime -= days * MILLISECONDS_PER_DAY;

        long hours = remainingTime / MILLISECONDS_PER_HOUR;
        remainingTime -= hours * MILLISECONDS_PER_HOUR;

        long minutes = remainingTime / MILLISECONDS_PER_MINUTE;
        remainingTime -= minutes * MILLISECONDS_PER_MINUTE;

        long seconds = remainingTime / 1000;

        // 构建格式化后的字符串
        return "剩余" + days + "天" + hours + "时" + minutes + "分";
    }

    /**
     * Text that does not match yyyy-MM-dd HH:mm:ss gives 0.
     */
    public static long parseDateTimeToMillis(String dateTimeString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;

        try {
            // The text is read from its start, so characters after a full match do not cause a
            // failure.
            date = sdf.parse(dateTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    /**
     * Gives midnight at the start of the date in the default time zone. Text that does not match
     * gives 0 after the stack trace is printed.
     */
    public static long parseDateToMillis(String s) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    public static int daysUntil(String timestamp) {
        long millisecondTimestamp = Long.parseLong(timestamp);
        Date targetDate = new Date(millisecondTimestamp);
        Date currentDate = new Date();

        long diffInMilliseconds = targetDate.getTime() - currentDate.getTime();
        // Integer division truncates toward zero: 36 hours ahead gives 1, and 36 hours in the past
        // gives -1.
        long diffInDays = diffInMilliseconds / (24 * 60 * 60 * 1000);

        return (int) diffInDays;
    }

    public static int hoursUntil(String timestamp) {
        long millisecondTimestamp = Long.parseLong(timestamp);
        Date targetDate = new Date(millisecondTimestamp);
        Date currentDate = new Date();

        long diffInMilliseconds = targetDate.getTime() - currentDate.getTime();
        // Same truncation: 90 minutes ahead gives 1, 30 minutes ahead gives 0.
        long diffInHours = diffInMilliseconds / (60 * 60 * 1000);

        return (int) diffInHours;
    }

    public static int daysBetween(String timestamp) {
        // Both instants are first cut to their date at midnight, so the result counts calendar
        // days. A target at 00:10 tomorrow, seen at 23:50 today, gives 1 here but 0 from
        // daysUntil.
        long targetTimestamp = parseDateToMillis(TimeUtil.formatDate(timestamp));
        long currentTimestamp = parseDateToMillis(TimeUtil.formatDate(String.valueOf(new Date().getTime())));

        return (int) ((targetTimestamp - currentTimestamp) / (1000 * 60 * 60 * 24));
    }

    public static int getChineseWeekday() {
        Date currentDate = new Date(); // 获取当前日期
        int dayOfWeek = 1;

        // 使用 Calendar 类来获取星期几
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        // Calendar numbers Sunday as 1 and Saturday as 7. The switch remaps these so Monday is 1
        // and Sunday is 7.
        int weekday = cal.get(Calendar.DAY_OF_WEEK);

        // 根据 weekday 返回对应的中文星期几（周一为1，周日为7）
        switch (weekday) {
            case Calendar.SUNDAY:
                dayOfWeek = 7;
                break;
            case Calendar.MONDAY:
                dayOfWeek = 1;
                break;
            case Calendar.TUESDAY:
                dayOfWeek = 2;
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = 3;
                break;
            case Calendar.THURSDAY:
                dayOfWeek = 4;
                break;
            case Calendar.FRIDAY:
                dayOfWeek = 5;
                break;
            case Calendar.SATURDAY:
                dayOfWeek = 6;
                break;
        }

        return dayOfWeek;
    }

    public static String formatDate(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The value is milliseconds, so a seconds value from StringUtils.getTimestamp must be
        // multiplied by 1000 before it is passed here.
        long millisecondTimestamp = Long.parseLong(timestamp);
        Date date = new Date(millisecondTimestamp);
        return sdf.format(date);
    }

    /**
     * Unlike the other formatters, this one takes the millisecond timestamp as a long rather than
     * as text.
     */
    public static String formatYearMonth(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    public static String formatDateTime(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long millisecondTimestamp = Long.parseLong(timestamp);
        Date date = new Date(millisecondTimestamp);
        return sdf.format(date);
    }
}
