/*
 * Converts between second-based timestamps, date strings, calendar fields and clock-style
 * durations, all in the device's default time zone. Parsing goes through the private parse helper,
 * which turns a failed parse into null so callers can fall back to 0. Calendar lookups go through
 * calendarOf, which scales seconds to milliseconds. Day comparisons first cut both times to
 * midnight with startOfDay.
 */
package com.taltaro.lib_common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * 时间工具。时间戳一律以秒为单位（与服务器一致），按设备默认时区计算。
 */
public class TimeUtil {

    /** 默认的日期时间格式 */
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** getTimestamp(String) 依次尝试的格式 */
    private static final String[] PARSE_PATTERNS = {DEFAULT_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    /** getTimeStr(long) 的显示格式 */
    private static final String SHOW_PATTERN = "yyyy-MM-dd HH:mm";
    private static final int SECONDS_OF_DAY = 24 * 60 * 60;
    private static final int SECONDS_OF_HOUR = 60 * 60;
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 当前时间戳（秒）
     */
    public static int getTimestamp() {
        // Integer division drops the milliseconds, e.g. 1700000000999 ms becomes 1700000000.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"（或 "yyyy-MM-dd HH:mm"、"yyyy-MM-dd"）格式的时间转时间戳（秒）；纯数字按时间戳处理（13位视为毫秒）；
     * 为空或无法解析时返回 0
     */
    public static int getTimestamp(String time) {
        if (time == null) return 0;
        String trimmed = time.trim();
        if (trimmed.isEmpty()) return 0;
        // For digits only, a value of 13 or more digits is treated as milliseconds and divided by
        // 1000, so "1700000000123" gives 1700000000, while "1700000000" is returned as it is.
        if (trimmed.matches("\\d+")) {
            try {
                long value = Long.parseLong(trimmed);
                return (int) (trimmed.length() >= 13 ? value / 1000 : value);
            } catch (NumberFormatException e) {
                Timber.w("时间戳超出范围 %s", time);
                return 0;
            }
        }
        // Patterns are tried from most to least specific; a string with only a date part fails the
        // first two and matches the last, giving midnight of that day.
        for (String pattern : PARSE_PATTERNS) {
            Date date = parse(pattern, trimmed);
            if (date != null) return (int) (date.getTime() / 1000);
        }
        Timber.w("时间解析失败 %s", time);
        return 0;
    }

    /**
     * 按 pattern 格式解析时间，返回时间戳（秒）；为空或无法解析时返回 0
     */
    public static int getTimestamp(String pattern, String time) {
        if (CommonUtil.isEmptyStr(pattern, time)) return 0;
        Date date = parse(pattern, time.trim());
        if (date == null) {
            Timber.w("时间解析失败 %s %s", pattern, time);
            return 0;
        }
        return (int) (date.getTime() / 1000);
    }

    /**
     * 时间戳（秒）转 "yyyy-MM-dd HH:mm"
     */
    public static String getTimeStr(long timestamp) {
        return getTimeStr(SHOW_PATTERN, timestamp);
    }

    /**
     * 时间戳（秒）按 pattern 格式化
     */
    public static String getTimeStr(String pattern, long timestamp) {
        // The multiplication is done in long, so second values beyond the int range still scale
        // without overflow.
        return getTimeStr(pattern, new Date(timestamp * 1000L));
    }

    /**
     * 日期按 pattern 格式化，date 为 null 时返回 ""
     */
    public static String getTimeStr(String pattern, Date date) {
        if (date == null || pattern == null) return "";
        // A new formatter is built per call, since SimpleDateFormat instances are not thread-safe
        // and sharing one would need locking.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 当前年份
     */
    public static int year() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 时间戳（秒）对应的年份
     */
    public static int year(long timestamp) {
        return calendarOf(timestamp).get(Calendar.YEAR);
    }

    /**
     * 当前月份（1-12）
     */
    public static int month() {
        // Calendar months count from 0, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 时间戳（秒）对应的月份（1-12）
     */
    public static int month(long timestamp) {
        return calendarOf(timestamp).get(Calendar.MONTH) + 1;
    }

    /**
     * 当前是本月第几天
     */
    public static int day() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 时间戳（秒）对应本月第几天
     */
    public static int day(long timestamp) {
        return calendarOf(timestamp).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 秒数转 "mm:ss"（分钟可超过 59，如 4510 得到 "75:10"），负数按 0 处理
     */
    public static String formatSecond(int second) {
        int s = Math.max(second, 0);
        // Locale.ROOT keeps ASCII digits whatever the device locale is.
        return String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * 秒数转 "HH:mm:ss"（如 3725 得到 "01:02:05"），负数按 0 处理
     */
    public static String formatSecondHaveHour(int second) {
        int s = Math.max(second, 0);
        // Hours are not wrapped at 24: 90061 gives 25 hours, 61 % 3600 / 60 = 1 minute and 1
        // second, so "25:01:01".
        return String.format(Locale.ROOT, "%02d:%02d:%02d", s / SECONDS_OF_HOUR, s % SECONDS_OF_HOUR / 60, s % 60);
    }

    /**
     * Calendar.DAY_OF_WEEK（1 为周日，7 为周六）转 "星期日"…"星期六"，超出范围返回 ""
     */
    public static String getWeek(int dayOfWeek) {
        if (dayOfWeek < Calendar.SUNDAY || dayOfWeek > Calendar.SATURDAY) return "";
        // Calendar.SUNDAY is 1, so subtracting it maps 1..7 onto indices 0..6 of WEEKS.
        return WEEKS[dayOfWeek - Calendar.SUNDAY];
    }

    /**
     * 时间戳（秒）距今是否已超过 second 秒
     */
    public static boolean isOver(long timestamp, long second) {
        // The comparison is strict, so exactly second seconds elapsed still counts as not over; a
        // future timestamp gives a negative difference and false for any non-negative second.
        return getTimestamp() - timestamp > second;
    }

    /**
     * 两个时间戳（秒）相隔的自然天数（不分先后）
     */
    public static int compareDay(long timestamp1, long timestamp2) {
        // Both times are cut to local midnight first, so 23:59 and 00:01 of the next day are one
        // day apart though only two minutes separate them.
        long day1 = startOfDay(timestamp1).getTimeInMillis();
        long day2 = startOfDay(timestamp2).getTimeInMillis();
        // 四舍五入以消除夏令时造成的一小时偏差
        return (int) Math.round(Math.abs(day1 - day2) / (SECONDS_OF_DAY * 1000d));
    }

    /**
     * 天数转秒数
     */
    public static int dayToSecond(int day) {
        return day * SECONDS_OF_DAY;
    }

    /**
     * day 天的秒数（用于缓存有效期等）
     */
    public static int getSecondOfDay(int day) {
        return day * SECONDS_OF_DAY;
    }

    /**
     * hour 小时的秒数（用于缓存有效期等）
     */
    public static int getSecondOfHour(int hour) {
        return hour * SECONDS_OF_HOUR;
    }

    /**
     * 今天零点的 Calendar
     */
    public static Calendar getInitCalendar() {
        // Calendar.getInstance returns a new calendar on each call, so callers may change the
        // result freely.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Date parse(String pattern, String time) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Calendar calendarOf(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000L);
        return calendar;
    }

    private static Calendar startOfDay(long timestamp) {
        Calendar calendar = calendarOf(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
