/*
 * Builds each calendar month as views in code. onCreateViewHolder makes a title, a fixed weekday
 * row starting with Sunday and an empty day container, and onBindViewHolder fills that container
 * with rows of seven day cells for the bound month. Days are compared as integer keys from key(),
 * both against today's key, fixed when the adapter is made, and against the picked days read
 * through the protected getters. A tap goes to onDayClick, which writes the new picks through the
 * protected setters and then posts the event; the adapter itself calls no notify method.
 */
package com.zensario.mobile.weifan.datepicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 日历，one row per month. Days before today cannot be picked. In hotel mode a tap sets the
 * check-in day, or the check-out day when a check-in is set, no check-out yet, and the tap is
 * later; in ticket mode a tap sets the departure day. The picked days live in DatePickerActivity's
 * static fields, and every tap posts UpdataCalendar so the screen refreshes.
 */
public class MonthTimeAdapter extends RecyclerView.Adapter<MonthTimeAdapter.MonthViewHolder> {

    /**
     * Sunday comes first, matching the offset that onBindViewHolder counts from Calendar.SUNDAY.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private static final int COLOR_TEXT = 0xff141414;
    private static final int COLOR_DISABLED = 0xffcccccc;
    private static final int COLOR_PICKED = 0xffec1f26;
    private static final int COLOR_RANGE = 0xfffde4e5;

    /**
     * Compared with DatePickerActivity.DATE_TICKET; any other value gets the hotel behaviour.
     */
    private String dateType;
    private ArrayList<? extends MonthTimeEntity> datas;
    private Context context;
    /**
     * Key of the day the adapter was made; days with a smaller key are shown disabled and take no
     * taps.
     */
    private int todayKey;

    public MonthTimeAdapter(String dateType, ArrayList<? extends MonthTimeEntity> datas, Context context) {
        this.dateType = dateType;
        this.datas = datas;
        this.context = context;
        Calendar today = Calendar.getInstance();
        todayKey = key(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public MonthTimeEntity getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout monthView = new LinearLayout(context);
        monthView.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView layout params, because this view is the item root handed to the
        // RecyclerView.
        monthView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(COLOR_TEXT);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        monthView.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2Px(40)));

        LinearLayout weekRow = new LinearLayout(context);
        for (String week : WEEK) {
            TextView weekView = new TextView(context);
            weekView.setGravity(Gravity.CENTER);
            weekView.setText(week);
            weekView.setTextColor(0xff666666);
            // Width 0 with weight 1 splits the row into seven equal columns.
            weekRow.addView(weekView, new LinearLayout.LayoutParams(0, UIUtils.dip2Px(30), 1));
        }
        monthView.addView(weekRow);

        LinearLayout daysView = new LinearLayout(context);
        daysView.setOrientation(LinearLayout.VERTICAL);
        monthView.addView(daysView);
        return new MonthViewHolder(monthView, titleView, daysView);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, final int position) {
        final MonthTimeEntity entity = datas.get(position);
        holder.titleView.setText(String.format("%s年%s月", entity.getYear(), entity.getMonth()));

        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the first of the bound month is set; the
        // month is turned 0-based for Calendar.
        calendar.clear();
        calendar.set(entity.getYear(), entity.getMonth() - 1, 1);
        // Blank cells before day 1. If the 1st is a Wednesday, DAY_OF_WEEK is 4 and SUNDAY is 1,
        // so offset is 3. With 31 days that makes 34 cells, with rows starting at cells 0, 7, 14,
        // 21 and 28, and the last row holds 6 cells.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        boolean isTicket = DatePickerActivity.DATE_TICKET.equals(dateType);
        // Read once per bind, so a row shows the picks as they were when it was bound.
        int startKey = keyOf(getStartDay());
        int stopKey = keyOf(getStopDay());
        int myKey = keyOf(getMyDay());

        // Rows are rebuilt on every bind, so a recycled holder keeps no cells or click listeners
        // from its previous month.
        holder.daysView.removeAllViews();
        LinearLayout row = null;
        for (int cell = 0; cell < offset + dayCount; cell++) {
            // A new row starts every seven cells; cell 0 always starts one, so row is never null
            // below.
            if (cell % 7 == 0) {
                row = new LinearLayout(context);
                // weightSum 7 keeps the cells of a short last row at one seventh of the width
                // instead of stretching them.
                row.setWeightSum(7);
                holder.daysView.addView(row);
            }
            TextView dayView = new TextView(context);
            dayView.setGravity(Gravity.CENTER);
            row.addView(dayView, new LinearLayout.LayoutParams(0, UIUtils.dip2Px(48), 1));
            // Leading blank cells get a view for spacing but no text and no listener.
            if (cell < offset) {
                continue;
            }
            final int day = cell - offset + 1;
            int dayKey = key(entity.getYear(), entity.getMonth(), day);
            String text = String.valueOf(day);
            dayView.setTextColor(COLOR_TEXT);
            // Past days get only the grey text and are not made clickable.
            if (dayKey < todayKey) {
                dayView.setTextColor(COLOR_DISABLED);
            } else {
                // Ticket mode marks only myDay; the hotel labels and range shading are not used.
                if (isTicket) {
                    if (dayKey == myKey) {
                        dayView.setBackgroundColor(COLOR_PICKED);
                        dayView.setTextColor(0xffffffff);
                    }
                } else if (dayKey == startKey) {
                    dayView.setBackgroundColor(COLOR_PICKED);
                    dayView.setTextColor(0xffffffff);
                    text += "\n入住";
                } else if (dayKey == stopKey) {
                    dayView.setBackgroundColor(COLOR_PICKED);
                    dayView.setTextColor(0xffffffff);
                    text += "\n离店";
                } else if (startKey > 0 && stopKey > 0 && dayKey > startKey && dayKey < stopKey) {
                    dayView.setBackgroundColor(COLOR_RANGE);
                }
                // day, entity and position are captured per cell, so each tap reports its own date
                // and month row.
                dayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(day, entity.getMonth(), entity.getYear(), position);
                    }
                });
            }
            dayView.setText(text);
        }
    }

    private void onDayClick(int day, int month, int year, int monthPosition) {
        if (DatePickerActivity.DATE_TICKET.equals(dateType)) {
            setMyDay(day, month, year, monthPosition);
        } else {
            int tapKey = key(year, month, day);
            int startKey = keyOf(getStartDay());
            int stopKey = keyOf(getStopDay());
            // Starts over when nothing is picked yet, when a full range already exists, or when
            // the tap is not after check-in. With check-in on day 5 and no check-out, a tap on day
            // 5 or earlier moves check-in there, and a tap on day 9 sets check-out.
            if (startKey <= 0 || stopKey > 0 || tapKey <= startKey) {
                // A new range starts; check-out is open again.
                setStartDay(day, month, year, monthPosition);
                // Day -1 makes keyOf return 0 for the stop day, so the next later tap can set it.
                setStopDay(-1, -1, -1, -1);
            } else {
                setStopDay(day, month, year, monthPosition);
            }
        }
        // Posted in both modes; a subscriber must refresh the list for the new picks to show.
        postUpdate();
    }

    /**
     * month*100+day is at most 1231, below 10000, so comparing keys as ints orders days by date.
     * For example, month 12 day 31 gives year*10000+1231, which is less than (year+1)*10000+101.
     */
    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    /**
     * 0 or less for a day not picked.
     */
    private static int keyOf(DayTimeEntity entity) {
        if (entity == null || entity.getDay() <= 0) {
            return 0;
        }
        return key(entity.getYear(), entity.getMonth(), entity.getDay());
    }

    /**
     * These getters and setters are this class's only access to the picked days, so a subclass can
     * keep the days elsewhere by overriding them.
     */
    protected DayTimeEntity getStartDay() {
        return DatePickerActivity.startDay;
    }

    protected DayTimeEntity getStopDay() {
        return DatePickerActivity.stopDay;
    }

    protected DayTimeEntity getMyDay() {
        return DatePickerActivity.myDay;
    }

    protected void setStartDay(int day, int month, int year, int monthPosition) {
        DatePickerActivity.startDay = new DayTimeEntity(day, month, year, monthPosition);
    }

    protected void setStopDay(int day, int month, int year, int monthPosition) {
        DatePickerActivity.stopDay = new DayTimeEntity(day, month, year, monthPosition);
    }

    protected void setMyDay(int day, int month, int year, int monthPosition) {
        DatePickerActivity.myDay = new DayTimeEntity(day, month, year, monthPosition);
    }

    protected void postUpdate() {
        EventBus.getDefault().post(new UpdataCalendar());
    }

    /**
     * Holds the two views that onBindViewHolder changes; the weekday row is not touched after
     * creation.
     */
    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        LinearLayout daysView;

        MonthViewHolder(View itemView, TextView titleView, LinearLayout daysView) {
            super(itemView);
            this.titleView = titleView;
            this.daysView = daysView;
        }
    }
}
