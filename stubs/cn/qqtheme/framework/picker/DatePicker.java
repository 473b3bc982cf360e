// Stub (stubs/): stands in for DatePicker of the AndroidPicker picker library, which no registry serves; what it does here is in the class comment.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Part of the stand-in for the AndroidPicker library (no registry serves it): picks a date
 * within a range, year, then month, then day, and reports them as text (month 1-12, month and day
 * with two digits). Only the year-month-day mode (0) that the app uses is built.
 */
public class DatePicker extends BasePicker {

    private String yearLabel = "";
    private String monthLabel = "";
    private String dayLabel = "";
    private int startYear = 1970;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2100;
    private int endMonth = 12;
    private int endDay = 31;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener onDatePickListener;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    public void setRangeStart(int year, int month, int day) {
        this.startYear = year;
        this.startMonth = month;
        this.startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        this.endYear = year;
        this.endMonth = month;
        this.endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    /**
     * true starts month and day at the first option once the year or month is picked; false keeps
     * the selected ones marked.
     */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    public void show() {
        showNumbers(titleOr(null), startYear, endYear, selectedYear, yearLabel, new OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index) {
                pickMonth(startYear + index);
            }
        });
    }

    private void pickMonth(final int year) {
        final int first = year == startYear ? startMonth : 1;
        int last = year == endYear ? endMonth : 12;
        int marked = resetWhileWheel && year != selectedYear ? first : selectedMonth;
        selectedYear = year;
        showNumbers(titleOr(year + yearLabel), first, last, marked, monthLabel, new OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index) {
                pickDay(year, first + index);
            }
        });
    }

    private void pickDay(final int year, final int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        final int first = year == startYear && month == startMonth ? startDay : 1;
        int last = year == endYear && month == endMonth ? endDay : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int marked = resetWhileWheel && month != selectedMonth ? first : selectedDay;
        selectedMonth = month;
        showNumbers(titleOr(year + yearLabel + twoDigits(month) + monthLabel), first, last, marked, dayLabel,
                new OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index) {
                        selectedDay = first + index;
                        if (onDatePickListener != null) {
                            onDatePickListener.onDatePicked(String.valueOf(year), twoDigits(month), twoDigits(selectedDay));
                        }
                    }
                });
    }

    /**
     * Lists first..last with the label after each number, marking the given one if it is there.
     */
    private void showNumbers(String title, int first, int last, int marked, String label, OnOptionPickListener listener) {
        List<String> options = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            options.add(twoDigits(i) + label);
        }
        int selected = marked >= first && marked <= last ? marked - first : 0;
        showOptions(title, options, selected, listener);
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
