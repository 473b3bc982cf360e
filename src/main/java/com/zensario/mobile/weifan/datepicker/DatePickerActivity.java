/*
 * Lets the user pick either a single departure date (ticket mode) or a check-in and check-out pair
 * (hotel mode) on a vertical list of month calendars, and returns the choice as millisecond
 * timestamps through the activity result. initData reads the mode and any preset dates from the
 * launching Intent, builds the month list for MonthTimeAdapter, and seeds the public static
 * DayTimeEntity fields. Each UpdataCalendar event received over EventBus reads those static fields
 * back, refreshes the list and converts the selection into the timestamp fields. onClick checks
 * those timestamps before returning them; in hotel mode it also saves them through DateRangeUtils.
 */
package com.zensario.mobile.weifan.datepicker;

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
 * 日期选择页面
 */
public class DatePickerActivity extends BaseActivity implements View.OnClickListener {

    public static final String KEY_DATE_START = "dateStart"; //json日期格式(yyyy-MM-dd)
    public static final String KEY_DATE_END = "dateEnd"; //json日期格式(yyyy-MM-dd)
    public static final String KEY_DATE_STAMP = "dateStamp"; //机票,时间戳(13位)
    /**
     * Chooses between DATE_HOTEL and DATE_TICKET; a missing or empty value falls back to hotel
     * mode in initData.
     */
    public static final String KEY_DATE_TYPE = "date_type";

    public static final String DATE_HOTEL = "date_hotel";
    public static final String DATE_TICKET = "date_ticket";

    public static final String KEY_PICKED_DATE_START = "startDate";
    public static final String KEY_PICKED_DATE_END = "endDate";
    /**
     * Holds the same string as KEY_PICKED_DATE_END, so the ticket result written under
     * KEY_PICKED_DATE_END can be read with either key.
     */
    public static final String KEY_PICKED_DATE_STAMP = "endDate";

    private String dateType = DATE_HOTEL;

    /**
     * Public static selections that initData seeds and onEventMainThread reads back; a day value
     * of -1 means nothing is selected.
     */
    public static DayTimeEntity myDay;//机票日期
    public static DayTimeEntity startDay, stopDay;//酒店-开始日期，结束日期

    private MonthTimeAdapter adapter;

    /**
     * Number of months shown after the current one, so ticket mode lists 13 months and hotel mode
     * 7.
     */
    private static final int MAX_LIMIT_ONE_YEAR = 12;//最多显示的月份-一年
    private static final int MAX_LIMIT_HALF_YEAR = 6;//最多显示的月份-半年

    /**
     * Zero means no date picked yet; onClick uses these zero checks to block confirmation.
     */
    private long startTimestamp = 0;
    private long endTimestamp = 0;
    private long dateStamp = 0;

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_date_picker);
        initView();
        // Runs before the EventBus registration below, so the adapter and the static day fields
        // exist before the subscriber can touch them.
        initData();
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择日期");
        findViewById(R.id.rl_left).setOnClickListener(this);
        findViewById(R.id.plan_time_confirm).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_title_left)).setImageResource(R.drawable.sign_back);
        recyclerView = (RecyclerView) findViewById(R.id.plan_time_calender);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initData() {
        Intent intent = getIntent();
        dateType = intent.getStringExtra(KEY_DATE_TYPE);
        if (TextUtils.isEmpty(dateType))
            dateType = DATE_HOTEL;
        String dateStart = intent.getStringExtra(KEY_DATE_START);
        String dateEnd = intent.getStringExtra(KEY_DATE_END);
        // When the extra is absent the default is now plus one day, so ticket mode preselects
        // tomorrow; only a caller passing 0 explicitly gets the empty state below.
        dateStamp = intent.getLongExtra(KEY_DATE_STAMP, System.currentTimeMillis() + DateTimeUtils.ONE_DAY_TIME_MILLLIS);//默认选择今天的后一天

        ArrayList<MonthTimeEntity> datas = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);//年份
        int currentMonth = calendar.get(Calendar.MONTH) + 1;//月份
        datas.add(new MonthTimeEntity(currentYear, currentMonth));
        int limitMonth = MAX_LIMIT_ONE_YEAR;
        if (dateType.equals(DATE_HOTEL))
            limitMonth = MAX_LIMIT_HALF_YEAR;
        for (int i = 1; i <= limitMonth; i++) {
            Calendar month = Calendar.getInstance();
            // A fresh Calendar gets i months added, which rolls the year over: if the current
            // month is 11, i = 3 yields month 2 of the next year.
            month.add(Calendar.MONTH, i);
            int year = month.get(Calendar.YEAR);
            int monthNum = month.get(Calendar.MONTH) + 1;
            datas.add(new MonthTimeEntity(year, monthNum));
        }
        adapter = new MonthTimeAdapter(dateType, datas, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);

        //设置日历已选日期
        if (dateType.equals(DATE_TICKET)) {
            // Only an explicit 0 from the caller leads here, because the default stamp is never
            // zero.
            if (dateStamp == 0) {//无默认数据则默认不选中任何日期
                findViewById(R.id.plan_time_start_date_hint).setVisibility(View.GONE);
                findViewById(R.id.plan_time_end_date_hint).setVisibility(View.GONE);
                findViewById(R.id.plan_time_confirm).setVisibility(View.GONE);
                // All fields set to -1 so the event handler's getDay() != -1 test treats it as
                // unselected.
                myDay = new DayTimeEntity(-1, -1, -1, -1);
            } else {
                findViewById(R.id.plan_time_start_date_hint).setVisibility(View.GONE);
                findViewById(R.id.plan_time_end_date_hint).setVisibility(View.GONE);
                findViewById(R.id.plan_time_confirm).setVisibility(View.VISIBLE);
                Calendar myCal = Calendar.getInstance();
                // The stamp is split into day, 1-based month and year in the device's default time
                // zone.
                myCal.setTimeInMillis(dateStamp);
                int myDayDate = myCal.get(Calendar.DAY_OF_MONTH);
                int myDayMonth = myCal.get(Calendar.MONTH) + 1;
                int myDayYear = myCal.get(Calendar.YEAR);
                int monthPosition = -1;//我的日期位于日历上的Position
                //滚动到该日期
                for (int i = 0, count = adapter.getItemCount(); i < count; i++) {
                    MonthTimeEntity monthTimeEntity = adapter.getItem(i);
                    if (monthTimeEntity.getYear() == myDayYear && monthTimeEntity.getMonth() == myDayMonth) {
                        monthPosition = i;
                    }
                }
                myDay = new DayTimeEntity(myDayDate, myDayMonth, myDayYear, monthPosition);
                // Position 0 is already the top of the list, so scrolling is skipped for it and
                // for -1.
                if (monthPosition > 0)
                    recyclerView.scrollToPosition(monthPosition);
            }
        }
        //设置酒店日历已选日期
        else if (!TextUtils.isEmpty(dateStart) && !TextUtils.isEmpty(dateEnd)) {
            findViewById(R.id.plan_time_start_date_hint).setVisibility(View.GONE);
            findViewById(R.id.plan_time_end_date_hint).setVisibility(View.GONE);
            findViewById(R.id.plan_time_confirm).setVisibility(View.VISIBLE);
            // Preset hotel dates arrive as yyyy-MM-dd strings and become timestamps so onClick can
            // return them without another selection.
            startTimestamp = DateTimeUtils.dateToStamp(dateStart, "yyyy-MM-dd");
            endTimestamp = DateTimeUtils.dateToStamp(dateEnd, "yyyy-MM-dd");
            //开始
            Calendar startCal = Calendar.getInstance();
            startCal.setTimeInMillis(startTimestamp);
            int startDayDate = startCal.get(Calendar.DAY_OF_MONTH);
            int startDayMonth = startCal.get(Calendar.MONTH) + 1;
            int startDayYear = startCal.get(Calendar.YEAR);

            //结束
            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(endTimestamp);
            int stopDayDate = endCal.get(Calendar.DAY_OF_MONTH);
            int stopDayMonth = endCal.get(Calendar.MONTH) + 1;
            int stopDayYear = endCal.get(Calendar.YEAR);

            // The start position falls back to 0 (the first month) when check-in lies outside the
            // list, while check-out falls back to -1.
            int monthStartPosition = 0;//入住时间所在月份position
            int monthEndPosition = -1;//离店时间所在月份position
            //滚动到该日期
            for (int i = 0, count = adapter.getItemCount(); i < count; i++) {
                MonthTimeEntity monthTimeEntity = adapter.getItem(i);
                if (monthTimeEntity.getYear() == startDayYear && monthTimeEntity.getMonth() == startDayMonth) {
                    monthStartPosition = i;
                }
                if (monthTimeEntity.getYear() == stopDayYear && monthTimeEntity.getMonth() == stopDayMonth) {
                    monthEndPosition = i;
                }
            }
            startDay = new DayTimeEntity(startDayDate, startDayMonth, startDayYear, monthStartPosition);
            stopDay = new DayTimeEntity(stopDayDate, stopDayMonth, stopDayYear, monthEndPosition);
            if (monthStartPosition > 0)//只要是一开始的月份，都不滚动
                recyclerView.scrollToPosition(monthStartPosition);
        } else {
            findViewById(R.id.plan_time_start_date_hint).setVisibility(View.VISIBLE);
            findViewById(R.id.plan_time_end_date_hint).setVisibility(View.GONE);
            findViewById(R.id.plan_time_confirm).setVisibility(View.GONE);
            // Zeroed start and -1 stop stand for an empty range; only the check-in hint is shown
            // and the confirm button stays hidden.
            startDay = new DayTimeEntity(0, 0, 0, 0);
            stopDay = new DayTimeEntity(-1, -1, -1, -1);
        }
    }

    //日历选中日期变化事件
    @Subscribe
    public void onEventMainThread(UpdataCalendar updataCalendar) {
        // Every month row is rebound because a change can affect cells in more than one month.
        adapter.notifyDataSetChanged();
        findViewById(R.id.plan_time_start_date_hint).setVisibility(View.GONE);
        TextView tv_date_picked_hint = (TextView) findViewById(R.id.plan_time_end_date_hint);
        if (dateType.equals(DATE_TICKET)) {
            if (myDay.getDay() != -1) {
                tv_date_picked_hint.setVisibility(View.GONE);
                tv_date_picked_hint.setText("");
                findViewById(R.id.plan_time_confirm).setVisibility(View.VISIBLE);
                // Only the date fields are overwritten, so the stamp keeps the current time of
                // day; MONTH is zero-based, so a stored month 3 becomes 2.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, myDay.getYear());
                calendar.set(Calendar.MONTH, myDay.getMonth() - 1);
                calendar.set(Calendar.DAY_OF_MONTH, myDay.getDay());
                dateStamp = calendar.getTimeInMillis();
            } else {
                // Resetting to zero makes the confirm handler show its toast instead of returning
                // a stale date.
                dateStamp = 0;
                tv_date_picked_hint.setVisibility(View.VISIBLE);
                tv_date_picked_hint.setText("请选择出发日期");
                findViewById(R.id.plan_time_confirm).setVisibility(View.GONE);
            }
        } else {
            //记录入住时间戳
            Calendar calendarStart = Calendar.getInstance();
            // The check-in stamp is recomputed on every event, whether or not check-out has been
            // chosen yet.
            calendarStart.set(Calendar.YEAR, startDay.getYear());
            calendarStart.set(Calendar.MONTH, startDay.getMonth() - 1);
            calendarStart.set(Calendar.DAY_OF_MONTH, startDay.getDay());
            startTimestamp = calendarStart.getTimeInMillis();
            // A stop day of -1 means only check-in has been picked, so the check-out hint replaces
            // the confirm button.
            if (stopDay.getDay() != -1) {
                //记录离店时间戳
                tv_date_picked_hint.setVisibility(View.GONE);
                tv_date_picked_hint.setText("");
                findViewById(R.id.plan_time_confirm).setVisibility(View.VISIBLE);
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.set(Calendar.YEAR, stopDay.getYear());
                calendarEnd.set(Calendar.MONTH, stopDay.getMonth() - 1);
                calendarEnd.set(Calendar.DAY_OF_MONTH, stopDay.getDay());
                endTimestamp = calendarEnd.getTimeInMillis();
            } else {
                tv_date_picked_hint.setVisibility(View.VISIBLE);
                tv_date_picked_hint.setText("请选择离店日期");
                findViewById(R.id.plan_time_confirm).setVisibility(View.GONE);
                endTimestamp = 0;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so EventBus stops delivering to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plan_time_confirm://确定
                if (dateType.equals(DATE_TICKET)) {
                    if (dateStamp == 0) {
                        ToastUtils.showToast(activity, "请选择出发日期");
                    } else {
                        Intent intent = new Intent();
                        // Ticket mode returns one long extra, the departure stamp, under
                        // KEY_PICKED_DATE_END.
                        intent.putExtra(KEY_PICKED_DATE_END, dateStamp);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // Check-in is tested first, so the toast names the first missing date.
                    if (startTimestamp == 0) {
                        ToastUtils.showToast(activity, "请选择入住日期");
                    } else if (endTimestamp == 0) {
                        ToastUtils.showToast(activity, "请选择离店日期");
                    } else {
                        // The range is saved before returning, so later DateRangeUtils reads start
                        // from this choice, subject to their expiry rules.
                        DateRangeUtils.setTimeInMillisStart(startTimestamp);
                        DateRangeUtils.setTimeInMillisEnd(endTimestamp);
                        Intent intent = new Intent();
                        intent.putExtra(KEY_PICKED_DATE_START, startTimestamp);
                        intent.putExtra(KEY_PICKED_DATE_END, endTimestamp);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.rl_left://返回键
                // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
                finish();
                break;
            default:
                break;
        }
    }
}
