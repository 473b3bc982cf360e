/*
 * Integer codes for the three city-location states: locating, success and failure.
 */
package com.zensario.mobile.weifan.module.hotel.citypicker;

public class LocateState {
    /** 访问网络定位中 */
    public static final int LOCATING = 111;
    /** 定位后，成功获取到城市 */
    public static final int SUCCESS = 888;
    /** 定位失败 */
    public static final int FAILED = 666;
}
