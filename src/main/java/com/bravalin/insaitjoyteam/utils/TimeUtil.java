/*
 * Static helpers that turn timestamps, millisecond or second counts and date strings into one
 * another, in the device's default time zone and locale. Parsing goes through stringToDate, which
 * returns null on failure, while longWithDate maps that null to 0 and parse throws instead.
 * Formatting builds a new SimpleDateFormat on each call, so nothing is shared between calls. The
 * duration formatters split a count into minutes, seconds or hours by integer division and pad
 * each part with toTwoStr.
 */
package com.bravalin.insaitjoyteam.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

    private static final String[] WEEK = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] WEEK_EN = {"Sun.", "Mon.", "Tues.", "Wed.", "Thur.", "Fri.", "Sat."};

    /**
     * 根据输入的日期和格式解析字符串为一个Date实例，解析失败返回null
     */
    public static Date stringToDate(String strDate, String dateformat) {
        // A bad string or pattern is caught below, so callers only ever see null for any failure.
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 解析出生日期
     */
    public static Date stringToDateByBirthday(String strDate) {
        String dateformat = "yyyy-MM-dd";
        return stringToDate(strDate, dateformat);
    }


    /**
     * 将一个特定格式的日期字符串转换为long类型的日期时间，解析失败返回0
     */
    public static long longWithDate(String strDate, String dateformat) {
        Date date = stringToDate(strDate, dateformat);
        if (date != null) {
            return date.getTime();
        } else {
            // 0 is also the epoch, so callers cannot tell a failed parse from midnight 1970 UTC.
            return 0;
        }
    }

    /**
     * 根据给定的日期时间，返回字符串表示的格式为: yyyy-MM-dd
     */
    public static String dateToStringByBirthday(long date) {
        return formatByType(date, "yyyy-MM-dd");
    }

    // 返回指定的时间戳的字串格式
    public static String formatByType(long time, String type) {
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        return sdf.format(time);
    }

    // 格式化时间为：HH:mm
    public static String timeToHHmm(long date) {
        SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");
        return dateformat.format(date);
    }

    public static String stringToMMSS(long msTime) {
        int mm = (int) (msTime / (60 * 1000));
        int ss = (int) ((msTime % (60 * 1000)) / 1000);
        // Hundredths of a second: 125430 ms gives mm=2, ss=5, msec=43, so "02:05.43".
        int msec = (int) ((msTime % 1000) / 10);
        return toTwoStr(mm) + ":" + toTwoStr(ss) + "." + toTwoStr(msec);
    }

    public static String countDown(long assignTime, long startTime) {
        long msTime = assignTime - startTime;
        // A target already passed shows "00:00.00" instead of a negative time.
        if (msTime <= 0) {
            msTime = 0;
        }
        return stringToMMSS(msTime);
    }

    public static String stringToMMss(long msTime) {
        int mm = (int) (msTime / (60 * 1000));
        int ss = (int) ((msTime % (60 * 1000)) / 1000);
        return toTwoStr(mm) + ":" + toTwoStr(ss);
    }

    public static String stringToDuration(long msTime) {
        int mm = (int) (msTime / (60 * 1000));
        int ss = (int) ((msTime % (60 * 1000)) / 1000);
        return toTwoStr(mm) + "\'" + toTwoStr(ss) + "\"";
    }

    // 参数为秒数
    public static String stringToHMIN(long msTime) {
        // Input is in seconds: 3720 gives hour=1 and min=2, so "1h2min", while 1500 gives "25min".
        int hour = (int) (msTime / (60 * 60));//小时
        int min = (int) ((msTime % (60 * 60)) / 60);//分钟
        if (hour > 0) {
            return hour + "h" + min + "min";
        } else {
            return min + "min";
        }
    }

    // 参数为秒数
    public static String stringToHHMMSS(long msTime) {
        int hh = (int) (msTime / (60 * 60));
        int mm = (int) ((msTime % (60 * 60)) / 60);
        // For 3725 seconds this gives 01, 02 and 05, so "01:02:05".
        int ss = (int) (msTime % 60);
        return toTwoStr(hh) + ":" + toTwoStr(mm) + ":" + toTwoStr(ss);
    }

    /**
     * Pads only values below 10, so 125 minutes stays "125".
     */
    private static String toTwoStr(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return value + "";
    }

    /**
     * 返回当天的开始时间（00:00:00）
     */
    public static long getToDayStart(long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(currentTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 返回当天的结束时间（23:59:59）
     */
    public static long getToDayEnd(long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(currentTime);
        // The result is 23:59:59.000, so a time in the last second of the day lies after it.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isSameDay(long t1, long t2) {
        // Both dates are compared as yyyy-MM-dd text in the default time zone, so the day boundary
        // is local midnight.
        String str1 = dateToStringByBirthday(t1);
        String str2 = dateToStringByBirthday(t2);
        if (str1.equals(str2)) return true;
        return false;
    }


    // 获取指定时间戳星期
    public static String getDayOfWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek;
        calendar.setTimeInMillis(time);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);// 指示一个星期中的某天。
        if (dayOfWeek < 1 || dayOfWeek > 7) {
            return null;
        } else {
            // DAY_OF_WEEK runs from 1 for Sunday to 7, which lines up with WEEK starting at 星期天.
            return WEEK[dayOfWeek - 1];
        }
    }

    /**
     * 通过生日计算年龄（仅按年份计算）
     */
    public static int getBirthdayToAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        String str = birthday.trim();
        String[] dateSplit = str.split("-");
        // Only the part before the first '-' is read, so "1990-12-31" counts as 1990 all year and
        // the age rises on 1 January.
        int year = Integer.parseInt(dateSplit[0]);
        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        return yearNow - year;
    }

    public static Date parse(String dateString) throws ParseException {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.parse(dateString);
    }

    /**
     * return the days from 1970 after given time millis
     */
    public static long getDays(long time) {
        // Divides by 86,400,000, so it counts whole UTC days and ignores the local time zone.
        return time / getDayLong();
    }

    /**
     * 获取相对指定时间偏移若干个月的日期
     */
    public static long getMonthAgo(long time, int before) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // A negative before moves back in time, and Calendar clamps the day, so 31 March minus one
        // month gives the last day of February.
        calendar.add(Calendar.MONTH, before);
        return calendar.getTimeInMillis();
    }

    public static long getDayLong() {
        // Equals 86,400,000, which still fits in an int before being widened to long.
        return 24 * 3600 * 1000;
    }

    public final static int WEEKDAYS = 7;

}
