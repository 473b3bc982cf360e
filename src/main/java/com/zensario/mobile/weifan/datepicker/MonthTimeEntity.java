package com.zensario.mobile.weifan.datepicker;

/**
 * One month row of the calendar; month is 1-12.
 */
public class MonthTimeEntity {
    private int year;
    private int month;

    public MonthTimeEntity(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
