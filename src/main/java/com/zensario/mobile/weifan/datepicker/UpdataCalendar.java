package com.zensario.mobile.weifan.datepicker;

/**
 * EventBus event posted by MonthTimeAdapter after a tap changed the picked dates in
 * DatePickerActivity's static fields.
 */
public class UpdataCalendar {
}
