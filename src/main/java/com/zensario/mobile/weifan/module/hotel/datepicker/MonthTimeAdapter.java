/*
 * Adapts the shared calendar adapter to hotel dates by passing DATE_HOTEL and sending its start
 * and stop days to the static fields of this package's DatePickerActivity. The setters store this
 * package's DayTimeEntity, and the update event is this package's type, so only subscribers to the
 * hotel event hear of changes. Because the days live in static fields, they outlast this adapter
 * and are shared by all its instances.
 */
package com.zensario.mobile.weifan.module.hotel.datepicker;

import android.content.Context;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * The shared calendar in hotel mode, reading and writing this package's DatePickerActivity.startDay
 * and stopDay and posting this package's UpdataCalendar.
 */
public class MonthTimeAdapter extends com.zensario.mobile.weifan.datepicker.MonthTimeAdapter {

    public MonthTimeAdapter(ArrayList<MonthTimeEntity> datas, Context context) {
        super(com.zensario.mobile.weifan.datepicker.DatePickerActivity.DATE_HOTEL, datas, context);
    }

    @Override
    public MonthTimeEntity getItem(int position) {
        // The cast holds because the constructor only takes a list of this package's
        // MonthTimeEntity.
        return (MonthTimeEntity) super.getItem(position);
    }

    @Override
    protected com.zensario.mobile.weifan.datepicker.DayTimeEntity getStartDay() {
        return DatePickerActivity.startDay;
    }

    @Override
    protected com.zensario.mobile.weifan.datepicker.DayTimeEntity getStopDay() {
        return DatePickerActivity.stopDay;
    }

    @Override
    protected void setStartDay(int day, int month, int year, int monthPosition) {
        // Each tap replaces the stored day with a new object instead of changing the old one in
        // place.
        DatePickerActivity.startDay = new DayTimeEntity(day, month, year, monthPosition);
    }

    @Override
    protected void setStopDay(int day, int month, int year, int monthPosition) {
        DatePickerActivity.stopDay = new DayTimeEntity(day, month, year, monthPosition);
    }

    @Override
    protected void postUpdate() {
        EventBus.getDefault().post(new UpdataCalendar());
    }
}
