package com.zensario.mobile.weifan.module.hotel.datepicker;

/**
 * EventBus event posted by this package's MonthTimeAdapter after a tap changed
 * DatePickerActivity.startDay or stopDay.
 */
public class UpdataCalendar {
}
