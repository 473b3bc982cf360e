/*
 * Keeps the hotel check-in and check-out times as millisecond longs in preferences under two keys.
 * The getters fall back to defaults when nothing is stored: check-in defaults to now, and
 * check-out to check-in plus a given number of days. The getDate methods format these values as
 * text.
 */
package com.zensario.mobile.weifan.module.hotel.datepicker;

import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;

import java.util.Calendar;

/**
 * 酒店日期范围设置，全局保存，在其它地方都可以获取到，避免值传递
 */
public class DateRangeUtils {

    private static final String HOTEL_STAMP_START = "hotel_stamp_start";
    private static final String HOTEL_STAMP_END = "hotel_stamp_end";

    public static long getTimeInMillisStart(){
        long nowTime = Calendar.getInstance().getTimeInMillis();
        return PrefUtils.getLong(MyApplication.getContext(), HOTEL_STAMP_START, nowTime);
    }

    public static void setTimeInMillisStart(long timeInMillis){
        PrefUtils.putLong(MyApplication.getContext(), HOTEL_STAMP_START, timeInMillis);
    }

    public static long getTimeInMillisEnd(int diffDay){
        // With diffDay 1, this is start plus 86,400,000 ms. When no start is stored either, the
        // base is the current time.
        long defaultEnd = getTimeInMillisStart() + diffDay* 24L* 60 * 60 * 1000;
        return PrefUtils.getLong(MyApplication.getContext(), HOTEL_STAMP_END, defaultEnd);
    }

    public static void setTimeInMillisEnd(long timeInMillis){
        PrefUtils.putLong(MyApplication.getContext(), HOTEL_STAMP_END, timeInMillis);
    }


    public static String getDateStart(boolean hasHour){
        return DateTimeUtils.stampToDate(getTimeInMillisStart(),
                hasHour? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }

    public static String getDateEnd(boolean hasHour){
        // The default check-out is one day after check-in.
        return DateTimeUtils.stampToDate(getTimeInMillisEnd(1),
                hasHour? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }
}
