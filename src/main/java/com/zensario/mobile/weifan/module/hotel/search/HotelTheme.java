/*
 * Filter option whose key and display name are kept by FilterItem.
 */
package com.zensario.mobile.weifan.module.hotel.search;

public class HotelTheme extends FilterItem {
    public HotelTheme(String key, String name) {
        super(key, name);
    }
}
