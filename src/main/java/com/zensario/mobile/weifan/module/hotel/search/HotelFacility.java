/*
 * Facility tag value, typed so the filter picker can recognise facility selections.
 */
package com.zensario.mobile.weifan.module.hotel.search;

public class HotelFacility extends FilterItem {
    public HotelFacility(String value, String name) {
        super(value, name);
    }
}
