package com.zensario.mobile.weifan.datepicker;

/**
 * A day on the calendar. month is 1-12 and monthPosition the row of its month in the calendar
 * list. A day of -1 (or 0 for a start date) means no date picked.
 */
public class DayTimeEntity {
    private int day;
    private int month;
    private int year;
    private int monthPosition;

    public DayTimeEntity(int day, int month, int year, int monthPosition) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.monthPosition = monthPosition;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getMonthPosition() {
        return monthPosition;
    }
}
