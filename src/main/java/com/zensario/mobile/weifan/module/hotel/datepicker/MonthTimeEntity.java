package com.zensario.mobile.weifan.module.hotel.datepicker;

/**
 * The hotel picker's month row; the same as the shared datepicker's.
 */
public class MonthTimeEntity extends com.zensario.mobile.weifan.datepicker.MonthTimeEntity {

    public MonthTimeEntity(int year, int month) {
        super(year, month);
    }
}
