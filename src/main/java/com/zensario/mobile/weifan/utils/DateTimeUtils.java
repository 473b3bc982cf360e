/*
 * Converts between epoch-millisecond timestamps and formatted date strings and builds weekday
 * labels for display. String stamps first pass through parseStamp, which turns 10-digit second
 * values into milliseconds. Every stampToDate overload then ends in stampToDate(long, String),
 * which formats in the device time zone. stampToDateSpannable joins the month-day text with a
 * grey, smaller label from stampToWeekFriendly, which falls back to stampToWeek.
 */
package com.zensario.mobile.weifan.utils;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期相关工具类
 */
public class DateTimeUtils {


    /**
     * 时间格式: 08:03:22
     */
    public static final String TIME_STYLE_ONE = "HH:mm:ss";

    /**
     * 时间格式: 08时03分22秒
     */
    public static final String TIME_STYLE_TWO = "HH时mm分ss秒";

    /**
     * 时间格式: 02天08时03分22秒
     */
    public static final String TIME_STYLE_THREE = "dd天HH时mm分ss秒";

    /**
     * 时间格式: 02天08时03分
     */
    public static final String TIME_STYLE_FOUR = "dd天HH时mm分";

    /**
     * 时间格式: 2017-01-01 12:23
     */
    public static final String TIME_STYLE_DEFAULT = "yyyy-MM-dd HH:mm";


    /**
     * 时间格式: 2017-01-01 12:23:42
     */
    public static final String TIME_STYLE_DEFAULT_INCLUDE_SECONDS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 一分钟时间戳(毫秒)
     */
    public static final int ONE_MINUTE_TIME_MILLLIS = 60 * 1000;

    /**
     * 半小时时间戳(毫秒)
     */
    public static final int HALF_HOUR_TIME_MILLLIS = 30 * ONE_MINUTE_TIME_MILLLIS;

    /**
     * 一小时时间戳(毫秒)
     */
    public static final int ONE_HOUR_TIME_MILLLIS = 2 * HALF_HOUR_TIME_MILLLIS;

    /**
     * 一天时间戳(毫秒)
     */
    public static final int ONE_DAY_TIME_MILLLIS = 24 * ONE_HOUR_TIME_MILLLIS;


    /**
     * 解析时间戳
     *
     * @param timestamp 时间戳字符串(10位为秒, 否则为毫秒)
     * @return time stamp.
     */
    public static long parseStamp(String timestamp) {
        // Null or empty input gives 0, the epoch; text that is not a number makes Long.parseLong
        // throw NumberFormatException.
        long result = 0;
        if (!TextUtils.isEmpty(timestamp)) {
            // A 10-digit value is read as seconds, so "1500000000" becomes 1500000000000; a value
            // of any other length is taken as milliseconds.
            result = Long.parseLong(timestamp.length() == 10 ? timestamp + "000" : timestamp);
        }
        return result;
    }

    public static String stampToDate(String stamp) {
        return stampToDate(stamp, true);
    }

    public static String stampToDate(long stamp) {
        return stampToDate(stamp, true);
    }

    /**
     * 时间戳转换日期
     *
     * @param stamp 时间戳
     * @return 2017-01-01 12:23:42
     */
    public static String stampToDate(long stamp, boolean includeSeconds) {
        String format;
        if (includeSeconds) {
            format = TIME_STYLE_DEFAULT_INCLUDE_SECONDS;
        } else {
            format = TIME_STYLE_DEFAULT;
        }
        return stampToDate(stamp, format);
    }

    /**
     * 时间戳转换日期
     *
     * @param stamp 时间戳
     * @return 2017-01-01 12:23:42
     */
    public static String stampToDate(String stamp, boolean containSeconds) {
        String format;
        if (containSeconds) {
            format = TIME_STYLE_DEFAULT_INCLUDE_SECONDS;
        } else {
            format = TIME_STYLE_DEFAULT;
        }
        return stampToDate(stamp, format);
    }

    /**
     * 时间戳转换日期
     *
     * @param stamp  时间戳
     * @param format 时间格式
     * @return format date.
     */
    public static String stampToDate(String stamp, String format) {
        return stampToDate(parseStamp(stamp), format);
    }

    /**
     * 时间戳转换日期
     *
     * @param stamp  时间戳
     * @param format 时间格式
     * @return format date.
     */
    public static String stampToDate(long stamp, String format) {
        // A new formatter is built on each call, so no formatter state is shared between callers;
        // it formats in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.PRC);
        return simpleDateFormat.format(new Date(stamp));
    }

    /**
     * Stamp to date spannable.
     *
     * @param stamp the stamp
     * @return the spannable string builder
     */
    @NonNull
    public static SpannableStringBuilder stampToDateSpannable(long stamp) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        //MM月dd日
        sb.append(stampToDate(stamp, "MM月dd日"));
        // The weekday label is styled on its own span, so only that part is grey and 10sp. For
        // example, a stamp for today yields the month-day text followed by a grey 今天.
        SpannableString spannableString = new SpannableString(stampToWeekFriendly(stamp));
        //设置字体颜色
        spannableString.setSpan(new ForegroundColorSpan(0xff999999),
                0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置字体大小 (单位sp)
        spannableString.setSpan(new AbsoluteSizeSpan(UIUtils.sp2Px(10)),
                0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //添加span进builder
        sb.append(spannableString);
        return sb;
    }


    /**
     * 今天0点的时间戳(毫秒)
     */
    public static long todayStartStamp() {
        Calendar today = Calendar.getInstance();
        // Clearing each field below the day, in the default time zone, gives local midnight at the
        // start of today.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /**
     * 两个时间相差天数
     *
     * @param startTimestamp 开始时间戳(毫秒)
     * @param endTimestamp   结束时间戳(毫秒)
     * @return the int
     */
    public static int stampDiffDay(long startTimestamp, long endTimestamp) {
        // ONE_DAY_TIME_MILLLIS (86,400,000) is an int, held as a double so the division keeps
        // fractions.
        double oneDay = ONE_DAY_TIME_MILLLIS;
        // The result is negative when the end comes before the start.
        double diffDay = (endTimestamp - startTimestamp) / oneDay;
        LogUtils.d("diffDay="+diffDay);
        //不满一天按一天处理
        if (diffDay > 0 && diffDay < 1) {
            diffDay = 1;
        }
        // The cast truncates toward zero. For example, 3 hours gives 0.125, which is raised to 1
        // above; 1.5 days gives 1; and -0.5 gives 0, because only positive fractions are rounded
        // up.
        return (int) diffDay;
    }


    /**
     * Stamp to week friendly.
     * 友好显示今天 明天 星期几
     *
     * @param stamp the stamp
     * @return the string
     */
    public static String stampToWeekFriendly(long stamp) {
        // Days are compared as formatted strings in the default time zone. Tomorrow is now plus 24
        // hours, so any stamp on the next calendar day gets 明天.
        String today = DateTimeUtils.stampToDate(System.currentTimeMillis(), "yyy-MM-dd");
        String tomorrow = DateTimeUtils.stampToDate(System.currentTimeMillis() + ONE_DAY_TIME_MILLLIS, "yyy-MM-dd");
        String date = DateTimeUtils.stampToDate(stamp, "yyy-MM-dd");
        //today
        if (date.equals(today)) {
            return "今天";
        } else if (date.equals(tomorrow)) {
            return "明天";
        } else {
            return stampToWeek(stamp);
        }
    }

    /**
     * Stamp to week string.
     *
     * @param stamp  the stamp
     * @param simple 是否用"周"代替"星期"
     * @return the string
     */
    public static String stampToWeek(long stamp, boolean simple) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(stamp);

        // EEEE under the Chinese locale gives the full weekday name starting with 星期, and simple
        // mode rewrites that prefix to 周.
        String week = DateTimeUtils.stampToDate(stamp, "EEEE");
        if (simple) {
            week = week.replace("星期", "周");
        }
        return week;
    }

    public static String stampToWeek(long stamp) {
        String week = "";
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(stamp);

        // DAY_OF_WEEK runs from SUNDAY to SATURDAY and each of those has a case, so the empty
        // default is reached only for a value outside that range.
        int number = instance.get(Calendar.DAY_OF_WEEK);
        switch (number) {
            case Calendar.SUNDAY:
                week = "周日";
                break;
            case Calendar.MONDAY:
                week = "周一";
                break;
            case Calendar.TUESDAY:
                week = "周二";
                break;
            case Calendar.WEDNESDAY:
                week = "周三";
                break;
            case Calendar.THURSDAY:
                week = "周四";
                break;
            case Calendar.FRIDAY:
                week = "周五";
                break;
            case Calendar.SATURDAY:
                week = "周六";
                break;
            default:
                break;
        }
        return week;
    }

    /**
     * 日期转换时间戳
     *
     * @param dateStr 2017-01-01 12:23:42
     * @return 时间戳(毫秒)
     */
    public static long dateToStamp(String dateStr) {
        return dateToStamp(dateStr, TIME_STYLE_DEFAULT_INCLUDE_SECONDS);
    }

    /**
     * 日期转换时间戳
     *
     * @param dateStr 2017-01-01 12:23:42
     * @param format  时间格式
     * @return 时间戳(毫秒)
     */
    public static long dateToStamp(String dateStr, String format) {
        // Empty input, or text that does not match the format, returns 0; a parse error is logged,
        // not thrown. Parsing uses Locale.CHINA, while formatting above uses Locale.PRC.
        long result = 0;
        if (!TextUtils.isEmpty(dateStr)) {
            //注意format的格式要与日期String的格式相匹配
            try {
                SimpleDateFormat sdr = new SimpleDateFormat(format, Locale.CHINA);
                Date date = sdr.parse(dateStr);
                result = date.getTime();
            } catch (ParseException e) {
                LogUtils.w(e);
            }
        }
        return result;
    }

}
