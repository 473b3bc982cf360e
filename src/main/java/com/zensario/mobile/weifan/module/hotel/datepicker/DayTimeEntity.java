package com.zensario.mobile.weifan.module.hotel.datepicker;

/**
 * The hotel picker's day; the same as the shared datepicker's.
 */
public class DayTimeEntity extends com.zensario.mobile.weifan.datepicker.DayTimeEntity {

    public DayTimeEntity(int day, int month, int year, int monthPosition) {
        super(day, month, year, monthPosition);
    }
}
