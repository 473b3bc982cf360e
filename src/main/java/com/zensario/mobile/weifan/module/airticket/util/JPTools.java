/*
 * Helpers for the air-ticket screens that turn "HH:mm" departure and arrival times, date strings
 * and airport names into display text, plus the addresses of three H5 pages. calculateTotalTime
 * and both obtainDateWeek overloads treat an arrival clock time earlier than the departure as
 * next-day arrival. The two obtainAirlineInfo overloads shorten each airport name with obtainCity
 * before joining it with airline details. Every method is static and keeps no state between calls.
 */
package com.zensario.mobile.weifan.module.airticket.util;

import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.text.TextUtils;

import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.module.airticket.order.JPOrderInfoBean;
import com.zensario.mobile.weifan.module.airticket.order.JPOrderListBean;
import com.zensario.mobile.weifan.utils.DateTimeUtils;

public class JPTools {

    /**
     * Each page address is Constants.baseUrlH5() plus a fixed path, worked out once when the class
     * is first loaded.
     */
    public static final String liPower = Constants.baseUrlH5() + "html5/airport/li_power.html";
    public static final String phenomenon = Constants.baseUrlH5() + "html5/airport/phenomenon.html";
    public static final String ticketNotes = Constants.baseUrlH5() + "html5/airport/TicketNotes.html";


    /**
     * 计算飞行时间
     *
     * @param depTime  起飞时间
     * @param arriTime 到达时间
     * @return 飞行时间
     */
    public static String calculateTotalTime(String depTime, String arriTime) {
        String totalTime = "";
        if (TextUtils.isEmpty(depTime) || TextUtils.isEmpty(arriTime)) {
            return totalTime;
        }

        // Both times are parsed with the same pattern, so only their difference matters and the
        // calendar date plays no part.
        long depStamp = DateTimeUtils.dateToStamp(depTime, "HH:mm");
        long arriStamp = DateTimeUtils.dateToStamp(arriTime, "HH:mm");
        long millistamp = arriStamp - depStamp;
        // Example: departure 22:30 and arrival 01:15 give minus 21h15m, which becomes 2h45m after
        // adding a day.
        if (millistamp < 0) {
            // 次日到达
            millistamp += DateTimeUtils.ONE_DAY_TIME_MILLLIS;
        }
        // The test is strict, so exactly one hour falls to the else branch and shows as "60分钟";
        // equal times give "0分钟".
        if (millistamp > DateTimeUtils.ONE_HOUR_TIME_MILLLIS) {
            long h = millistamp / DateTimeUtils.ONE_HOUR_TIME_MILLLIS;
            // The remainder after whole hours is turned into minutes, so 2h45m gives h = 2, min =
            // 45 and "2时45分".
            long min = millistamp % DateTimeUtils.ONE_HOUR_TIME_MILLLIS / DateTimeUtils.ONE_MINUTE_TIME_MILLLIS;
            totalTime = h + "时" + min + "分";
        } else {
            long min = millistamp / DateTimeUtils.ONE_MINUTE_TIME_MILLLIS;
            totalTime = min + "分钟";
        }
        return totalTime;
    }

    /**
     * 获得飞机起飞日期
     *
     * @param data
     * @return [0] - 起飞 ; [1] - 到达
     */
    @Size(2)
    public static String[] obtainDateWeek(JPOrderListBean data) {
        String date = data.getDate();
        long dateStampStart = DateTimeUtils.dateToStamp(date, "yyyy-MM-dd");
        long dateStampEnd = dateStampStart;

        long depStamp = DateTimeUtils.dateToStamp(data.getDepTime(), "HH:mm");
        long arriStamp = DateTimeUtils.dateToStamp(data.getArriTime(), "HH:mm");

        // depStamp > arriStamp 次日达
        if (depStamp > arriStamp) {
            dateStampEnd += DateTimeUtils.ONE_DAY_TIME_MILLLIS;
        }

        String weekStart = DateTimeUtils.stampToDate(dateStampStart, "yyyy-MM-dd EEEE").replace("星期", "周");
        String weekEnd = DateTimeUtils.stampToDate(dateStampEnd, "yyyy-MM-dd EEEE").replace("星期", "周");
        return new String[]{weekStart, weekEnd};
    }

    /**
     * 获得飞机起飞日期
     *
     * @param data
     * @return [0] - 起飞 ; [1] - 到达
     */
    @Size(2)
    public static String[] obtainDateWeek(JPOrderInfoBean data) {
        String date = data.getFromDate();
        long dateStampStart = DateTimeUtils.parseStamp(date);
        long dateStampEnd = dateStampStart;

        long depStamp = DateTimeUtils.dateToStamp(data.getDepTime(), "HH:mm");
        long arriStamp = DateTimeUtils.dateToStamp(data.getArriTime(), "HH:mm");

        // depStamp > arriStamp 次日达
        if (depStamp > arriStamp) {
            dateStampEnd += DateTimeUtils.ONE_DAY_TIME_MILLLIS;
        }

        String weekStart = DateTimeUtils.stampToDate(dateStampStart, "yyyy-MM-dd EEEE").replace("星期", "周");
        String weekEnd = DateTimeUtils.stampToDate(dateStampEnd, "yyyy-MM-dd EEEE").replace("星期", "周");
        return new String[]{weekStart, weekEnd};
    }

    /**
     * 获得城市简称 - 上海/香港
     *
     * @param cityName 有可能返回 空字符串
     */
    @Nullable
    public static String obtainCity(String cityName) {
        // Null or empty input comes back unchanged.
        if (TextUtils.isEmpty(cityName)) {
            return cityName;
        }
        if (cityName.contains("(")) {
            // The split breaks on either parenthesis and keeps the text before the first one. For
            // example, "上海(虹桥)" gives "上海", and a name that starts with "(" gives an empty string.
            String[] split = cityName.split("\\(|\\)");
            return split[0];
        }
        return cityName;
    }

    /**
     * 获取楼层信息
     *
     * @param floor 航站楼信息
     * @return 原样返回航站楼信息
     */
    @Nullable
    public static String obtainFloor(String floor) {
        return floor;
    }

    /**
     * Builds "from→to/" followed by company name and flight number, with both airport names
     * shortened by obtainCity.
     */
    @Nullable
    public static String obtainAirlineInfo(JPOrderListBean data) {
        // "北京南苑机场" - "杭萧山机场"
        return JPTools.obtainCity(data.getForm_floor()) + "→" + JPTools.obtainCity(data.getTo_floor()) + "/" + data.getCompanyName() + data.getFlightNo();
    }
    /**
     * Unlike the list overload, this one joins the airport names with "-" and appends the plane
     * type instead of the flight number.
     */
    @Nullable
    public static String obtainAirlineInfo(JPOrderInfoBean data) {
        // "北京南苑机场" - "杭萧山机场"
        return JPTools.obtainCity(data.getForm_floor()) + "-" + JPTools.obtainCity(data.getTo_floor()) + "/" + data.getCompanyName() + data.getPlaneType();
    }
}
