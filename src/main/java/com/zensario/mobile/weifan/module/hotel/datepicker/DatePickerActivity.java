/*
 * Lets the user pick hotel check-in and check-out days from a calendar covering the current month
 * and the next five. The selection lives in the static startDay and stopDay, which intent extras
 * or an empty default set up first. Each UpdataCalendar event then recomputes the two timestamps
 * from them and shows or hides the hints and the confirm button. On confirm, the range is saved
 * through DateRangeUtils and returned as longs in the result Intent.
 */
package com.zensario.mobile.weifan.module.hotel.datepicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择酒店日期
 */

public class DatePickerActivity extends BaseActivity implements View.OnClickListener {

    /**返回的结果集中，酒店开始日期，long型*/
    public static final String KEY_PICKED_DATE_START = "startDate";
    /**返回的结果集中，酒店离开日期，long型*/
    public static final String KEY_PICKED_DATE_END = "endDate";

    private RecyclerView recyclerView;
    /**日历最大显示多少个月*/
    private static final int MAX_MONTH = 6;
    /**酒店开始日期*/
    private long startTimestamp = 0;
    /**酒店结束日期*/
    private long endTimestamp = 0;
    /**入店离店日期初始化*/
    public static DayTimeEntity startDay, stopDay;
    private MonthTimeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_date_picker);
        initView();
        initData();
        // Registering happens after initData, so adapter, startDay and stopDay already exist when
        // the first event is handled.
        EventBus.getDefault().register(this);
    }

    private void initView(){
        ((TextView) findViewById(R.id.tv_title)).setText("选择日期");
        findViewById(R.id.rl_left).setOnClickListener(this);
        findViewById(R.id.plan_time_confirm).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_title_left)).setImageResource(R.drawable.sign_back);
        recyclerView = (RecyclerView) findViewById(R.id.plan_time_calender);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initData(){
        ArrayList<MonthTimeEntity> datas = new ArrayList<>();
        //当前月份
        Calendar currentCalendar = Calendar.getInstance();
        int year = currentCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12, the same numbering used for
        // DayTimeEntity.
        int month = currentCalendar.get(Calendar.MONTH) + 1;
        MonthTimeEntity currentEntity = new MonthTimeEntity(year, month);
        datas.add(currentEntity);
        //获取之后各月的月份
        Calendar nextCalendar;
        // Runs i from 1 to 5, giving six months in total. Calendar.add rolls the year over, so
        // starting from month 11 the months are 11, 12, 1, 2, 3 and 4.
        for (int i = 1; i < MAX_MONTH; i++) {
            nextCalendar = Calendar.getInstance();
            nextCalendar.add(Calendar.MONTH, i);
            int nextYear = nextCalendar.get(Calendar.YEAR);
            int nextMonth = nextCalendar.get(Calendar.MONTH) + 1;
            MonthTimeEntity monthTimeEntity = new MonthTimeEntity(nextYear, nextMonth);
            datas.add(monthTimeEntity);
        }
        adapter = new MonthTimeAdapter(datas, this);
        recyclerView.setAdapter(adapter);

        //从Intent中拿到开始、结束日期，让界面预先显示出来
        String dateStart = getIntent().getStringExtra("dateStart");
        String dateEnd = getIntent().getStringExtra("dateEnd");
        // Both extras must be present to preselect a range; otherwise the empty default selection
        // is used.
        if (!TextUtils.isEmpty(dateStart) && !TextUtils.isEmpty(dateEnd)){
            findViewById(R.id.plan_time_start_date_hint).setVisibility(View.GONE);
            findViewById(R.id.plan_time_confirm).setVisibility(View.VISIBLE);
            //入住
            startTimestamp = DateTimeUtils.dateToStamp(dateStart, "yyyy-MM-dd");
            endTimestamp = DateTimeUtils.dateToStamp(dateEnd, "yyyy-MM-dd");
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTimeInMillis(startTimestamp);
            int dayStart = calendarStart.get(Calendar.DAY_OF_MONTH);
            int monthStart = calendarStart.get(Calendar.MONTH) + 1;
            int yearStart = calendarStart.get(Calendar.YEAR);
            //离店
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTimeInMillis(endTimestamp);
            int dayEnd = calendarEnd.get(Calendar.DAY_OF_MONTH);
            int monthEnd = calendarEnd.get(Calendar.MONTH) + 1;
            int yearEnd = calendarEnd.get(Calendar.YEAR);

            // The start position falls back to 0 and the end position to -1 when no month matches.
            int monthStartPosition = 0;
            int monthEndPosition = -1;

            // Months are matched by number only. If check-in and check-out fall in the same month,
            // the else-if lets only monthStartPosition be set, and monthEndPosition stays -1.
            for (int i = 0, count =adapter.getItemCount(); i<count;i++){
                int monthTemp = adapter.getItem(i).getMonth();
                if (monthTemp == monthStart){
                    monthStartPosition = i;
                }else if (monthTemp == monthEnd){
                    monthEndPosition = i;
                }
            }

            startDay =new DayTimeEntity(dayStart, monthStart, yearStart, monthStartPosition);
            stopDay = new DayTimeEntity(dayEnd, monthEnd, yearEnd, monthEndPosition);

        }else {
            findViewById(R.id.plan_time_start_date_hint).setVisibility(View.VISIBLE);
            findViewById(R.id.plan_time_confirm).setVisibility(View.GONE);
            // Start is all zeros and stop uses the -1 marker that onEventMainThread tests for.
            startDay =new DayTimeEntity(0, 0, 0, 0);
            stopDay = new DayTimeEntity(-1, -1, -1, -1);
        }

    }

    @Subscribe
    public void onEventMainThread(UpdataCalendar updataCalendar) {
        adapter.notifyDataSetChanged();
        findViewById(R.id.plan_time_start_date_hint).setVisibility(View.GONE);
        Calendar calendarStart = Calendar.getInstance();
        // The Calendar starts from now, so only year, month and day are replaced. A day picked at
        // 14:30 therefore gets a timestamp at 14:30 on that day.
        calendarStart.set(Calendar.YEAR, startDay.getYear());
        calendarStart.set(Calendar.MONTH, startDay.getMonth() - 1);
        calendarStart.set(Calendar.DAY_OF_MONTH, startDay.getDay());
        startTimestamp = calendarStart.getTimeInMillis();
        // A day of -1 means no check-out yet, so the end hint comes back and confirm is hidden.
        if (stopDay.getDay() != -1) {
            findViewById(R.id.plan_time_end_date_hint).setVisibility(View.GONE);
            findViewById(R.id.plan_time_confirm).setVisibility(View.VISIBLE);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.set(Calendar.YEAR, stopDay.getYear());
            calendarEnd.set(Calendar.MONTH, stopDay.getMonth() - 1);
            calendarEnd.set(Calendar.DAY_OF_MONTH, stopDay.getDay());
            endTimestamp = calendarEnd.getTimeInMillis();
        } else {

            // Resetting to 0 makes confirm ask for a check-out date if it is reached.
            endTimestamp = 0;
            findViewById(R.id.plan_time_end_date_hint).setVisibility(View.VISIBLE);
            findViewById(R.id.plan_time_confirm).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_left:
                finish();
                break;
            case R.id.plan_time_confirm:
                // Check-in is checked before check-out, so the user is shown only the first
                // missing date.
                if (startTimestamp == 0){
                    ToastUtils.showToast(activity, "请选择入住日期");
                }else if (endTimestamp ==0){
                    ToastUtils.showToast(activity, "请选择离店日期");
                }else {
                    //酒店开始日期
                    DateRangeUtils.setTimeInMillisStart(startTimestamp);
                    //酒店离开日期
                    DateRangeUtils.setTimeInMillisEnd(endTimestamp);

                    Intent intent = new Intent();
                    intent.putExtra(KEY_PICKED_DATE_START, startTimestamp);
                    intent.putExtra(KEY_PICKED_DATE_END, endTimestamp);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
