/*
 * Stores the hotel check-in and check-out timestamps in preferences and reads them back with
 * expiry rules: a past check-in becomes the current time, and a check-out is raised to at least
 * check-in plus a given number of days, then moved to one day after now if it has passed. The
 * string getters format these values with or without hours and minutes.
 */
package com.zensario.mobile.weifan.datepicker;

import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;

import java.util.Calendar;

/**
 * 记录入住和离店的时间戳
 */
public class DateRangeUtils {

    private static final String HOTEL_STAMP_START = "hotel_stamp_start";
    private static final String HOTEL_STAMP_END = "hotel_stamp_end";

    public static long getTimeInMillisStart() {
        // The default is taken before the read, so a missing key returns a value equal to it, not
        // below it, and nothing is rewritten.
        long defaultTimestamp = Calendar.getInstance().getTimeInMillis();//默认日期当天
        long pickedTimestamp = PrefUtils.getLong(MyApplication.getContext(), HOTEL_STAMP_START, defaultTimestamp);
        // Stamps carry a time of day, so a check-in saved earlier today also counts as past and is
        // replaced by the current time, which is then stored.
        if (pickedTimestamp < defaultTimestamp) {//入住时间已过期，则取当天
            LogUtils.d("上次选择的入驻时间已过期");
            pickedTimestamp = defaultTimestamp;
            setTimeInMillisStart(pickedTimestamp);
        }
        return pickedTimestamp;
    }

    public static void setTimeInMillisStart(long timeInMillisStart) {
        PrefUtils.putLong(MyApplication.getContext(), HOTEL_STAMP_START, timeInMillisStart);
    }

    /**
     * @param diffDay 入住与离店相差的天数
     */
    public static long getTimeInMillisEnd(int diffDay) {
        long startTimestamp = getTimeInMillisStart();
        // The long literal keeps the product out of int range: 30 days × 86400000 = 2592000000,
        // which exceeds Integer.MAX_VALUE.
        long defaultTimestamp = startTimestamp + diffDay * 86400000L;//默认离店日期
        long pickedTimestamp = PrefUtils.getLong(MyApplication.getContext(), HOTEL_STAMP_END, defaultTimestamp);
        // A stored check-out before the default is raised in the returned value only; the stored
        // value is left unchanged.
        if (pickedTimestamp < defaultTimestamp) {//离店时间早于默认，则取默认
            pickedTimestamp = defaultTimestamp;
        }
        long currentTimestamp = Calendar.getInstance().getTimeInMillis();
        if (pickedTimestamp < currentTimestamp) {//离店时间已过期
            LogUtils.d("上次选择的离店时间已过期");
            // Only this expiry case writes the corrected check-out back to preferences.
            pickedTimestamp = currentTimestamp + DateTimeUtils.ONE_DAY_TIME_MILLLIS;//取当天的后一天
            setTimeInMillisEnd(pickedTimestamp);
        }
        return pickedTimestamp;
    }

    public static void setTimeInMillisEnd(long timeInMillisEnd) {
        PrefUtils.putLong(MyApplication.getContext(), HOTEL_STAMP_END, timeInMillisEnd);
    }

    public static String getDateStart(boolean isHaveHours) {
        long timestamp = getTimeInMillisStart();
        return DateTimeUtils.stampToDate(timestamp, isHaveHours ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }

    public static String getDateEnd(boolean isHaveHours) {
        // The default stay used for formatting is one night.
        int diffDay = 1;//入住与离店相差几天
        long timestamp = getTimeInMillisEnd(diffDay);
        return DateTimeUtils.stampToDate(timestamp, isHaveHours ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }
}
