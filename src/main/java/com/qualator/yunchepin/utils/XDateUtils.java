/*
 * Converts server date text, Dates and Calendars to and from formatted strings. Methods that take
 * text all go through the private parse. It first tries the epoch forms, then strips any zone
 * suffix, pads or cuts the fraction to milliseconds, and tries PARSE_PATTERNS in order. When parse
 * returns null, each caller falls back to a fixed result instead of throwing. Each call builds its
 * own SimpleDateFormat with Locale.CHINA, so no formatter is shared between calls.
 */
package com.qualator.yunchepin.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期时间工具。
 */
public class XDateUtils {

    /**
     * 服务端返回的日期文本可能的写法，依次尝试。
     */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss.SSS",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm",
            "yyyy-MM-dd",
            "yyyy/MM/dd",
    };

    /**
     * "/Date(1589876543000)/" 或 "/Date(1589876543000+0800)/"
     */
    private static final Pattern NET_DATE = Pattern.compile("/?Date\\((-?\\d+)([+-]\\d{4})?\\)/?");

    /**
     * 秒数转为 "时:分:秒"，各段至少两位，小时不按天折回，如 3725 → "01:02:05"，90000 → "25:00:00"。
     * 负数按 0 处理。
     */
    public static String format(long seconds) {
        if (seconds < 0) seconds = 0;
        long h = seconds / 3600;
        // % and / have equal precedence and run left to right, so this is (seconds % 3600) / 60:
        // 3725 % 3600 = 125, and 125 / 60 = 2.
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
    }

    /**
     * 把服务端的日期文本按 pattern 重新格式化，如 timeStamp("2020-05-06T10:20:30", "yyyy-MM-dd") → "2020-05-06"。
     * 为空返回 ""；认不出的写法原样返回。
     */
    public static String timeStamp(String dateTime, String pattern) {
        if (TextUtils.isEmpty(dateTime)) return "";
        Date date = parse(dateTime);
        // Unrecognized text goes back to the caller unchanged, so the screen shows what the server
        // sent rather than nothing.
        if (date == null) return dateTime;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前时间按 pattern 格式化。
     */
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String getCalendarTime(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * months 个月之前的今天，按 pattern 格式化。
     */
    public static String getOldDate(String pattern, int months) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day to the target month, so March 31 minus one month gives the
        // last day of February.
        calendar.add(Calendar.MONTH, -months);
        return getCalendarTime(calendar, pattern);
    }

    /**
     * days 天之前，按 pattern 格式化。
     */
    public static String getOldDayDate(String pattern, int days) {
        Calendar calendar = Calendar.getInstance();
        // Going back past the month start rolls the month and year, so March 1 minus one day gives
        // the last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return getCalendarTime(calendar, pattern);
    }

    /**
     * 按 "yyyy-MM-dd" 格式化。
     */
    public static String ConverToString(Date date) {
        return ConverToString(date, "yyyy-MM-dd");
    }

    public static String ConverToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 某年某月第一天的 0 点。month 与 Calendar 一致，从 0 起（0 为一月）。
     */
    public static Date getFirstDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds, which the six-argument set does not touch and would
        // otherwise keep from the current time.
        calendar.clear();
        calendar.set(year, month, 1, 0, 0, 0);
        return calendar.getTime();
    }

    /**
     * 从 now 到 target 还剩多少秒（倒计时用）；已过或认不出日期时为 0。
     *
     * @param now    服务器当前时间
     * @param target 目标时间（结束或开始时间）
     */
    public static long getTimeDifferenceSecond(String now, String target) {
        Date nowDate = parse(now);
        Date targetDate = parse(target);
        if (nowDate == null || targetDate == null) return 0;
        // Integer division truncates, so a 1999 ms gap counts as 1 second.
        long diff = (targetDate.getTime() - nowDate.getTime()) / 1000;
        return diff > 0 ? diff : 0;
    }

    /**
     * date 到 now 满了几年，不足一年算 1 年（"X年店"）。认不出日期时为 1。
     */
    public static int getTimeDeviationYear(String date, String now) {
        Date from = parse(date);
        Date to = parse(now);
        if (from == null || to == null) return 1;
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        // The year difference is checked by moving start forward. From 2019-06-10 to 2021-03-01,
        // years = 2, but 2021-06-10 is after end, so it becomes 1.
        int years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        start.add(Calendar.YEAR, years);
        if (start.after(end)) years--;
        // A date that lies after now gives zero or fewer years, and is also reported as 1.
        return Math.max(years, 1);
    }

    /**
     * first 早于 second 时返回 true。
     */
    public static boolean judgeTime2Time(Date first, Date second) {
        return first.before(second);
    }

    /**
     * 识别服务端常见的日期写法：/Date(毫秒)/、10 或 13 位时间戳、ISO 与 "yyyy-MM-dd HH:mm:ss" 等。
     */
    private static Date parse(String text) {
        if (TextUtils.isEmpty(text)) return null;
        text = text.trim();
        Matcher m = NET_DATE.matcher(text);
        // The whole text must match. Only the millisecond count in group 1 builds the Date; the
        // offset is accepted but not applied.
        if (m.matches()) {
            return new Date(Long.parseLong(m.group(1)));
        }
        // Exactly 13 digits are read as milliseconds and exactly 10 as seconds since the epoch.
        if (text.matches("\\d{13}")) return new Date(Long.parseLong(text));
        if (text.matches("\\d{10}")) return new Date(Long.parseLong(text) * 1000);
        // 去掉 ISO 写法里的时区后缀，按本地时间解析
        String plain = text.replaceAll("(Z|[+-]\\d{2}:?\\d{2})$", "");
        if (plain.matches(".*\\.\\d+$")) {
            // 小数秒统一成三位
            int dot = plain.lastIndexOf('.');
            // Pads with zeros, then keeps three digits, so ".5" gives "500" (500 ms) and ".123456"
            // gives "123", which is what SSS needs.
            String frac = (plain.substring(dot + 1) + "000").substring(0, 3);
            plain = plain.substring(0, dot + 1) + frac;
        }
        // DateFormat.parse(String) stops once the pattern is satisfied and ignores trailing text.
        // Longer patterns must therefore come before their prefixes; tried first, "yyyy-MM-dd"
        // would turn "2020-05-06 10:20" into midnight.
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them over.
            sdf.setLenient(false);
            try {
                // The first pattern that parses wins; a ParseException just moves on to the next
                // pattern.
                return sdf.parse(plain);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
