/*
 * Integer codes for the locate row's three states, read by CityListAdapter.
 */
package com.zensario.mobile.weifan.citypicker;

/**
 * 定位状态
 */
public class LocateState {
    public static final int LOCATING = 111;  //定位中
    public static final int FAILED = 666;  //失败
    public static final int SUCCESS = 888;  //成功
}
