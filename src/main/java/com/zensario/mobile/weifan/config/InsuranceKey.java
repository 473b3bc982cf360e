/*
 * String keys for car insurance coverage items and the vehicle and vessel tax, each value spelled
 * exactly as its field name. Keys match by exact string, so renaming a value breaks any lookup
 * that uses the old text.
 */
package com.zensario.mobile.weifan.config;

public class InsuranceKey {
    public static final String combustion = "combustion" ;
    public static final String compulsory = "compulsory" ;//交强险
    public static final String driver = "driver" ;//司机责任险
    public static final String glass = "glass" ;
    public static final String loss = "loss" ;//车辆损失险
    public static final String passenger = "passenger" ;//乘客责任险
    public static final String robbery = "robbery" ;//盗抢险
    public static final String scratch = "scratch" ;//划痕险
    public static final String special = "special" ;
    public static final String third_party = "third_party" ;//第三方责任险
    public static final String vehicle_vessel_tax = "vehicle_vessel_tax" ;//车船税
    public static final String wading = "wading" ;//涉水险
}
