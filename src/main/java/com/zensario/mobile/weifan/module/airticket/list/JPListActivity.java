/*
 * Shows the flights for a route and a date that arrive in the launching Intent. It posts the
 * route, the date and an optional sort to "air/index/lines", parses each entry of "data" with Gson
 * into JPAirlineBean, and shows them through a JPAirlineAdapter on an ExpandableListView. Stepping
 * a day back or forward, or picking a date in DatePickerActivity, updates timestamp, the
 * yyyy-MM-dd date and the label, then reloads. The time and price JPSortPicker popups each reset
 * the other sort, so at most one sort parameter is sent. LoadingPager wraps the list for the wait,
 * empty, error and success states, so initViews must create it before the first onReload.
 */
package com.zensario.mobile.weifan.module.airticket.list;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.datepicker.DatePickerActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JPListActivity extends BaseActivity implements LoadingPager.OnReloadListener, View.OnClickListener, ExpandableListView.OnGroupExpandListener {

    /**
     * Request code for DatePickerActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_PICK_DATE = 0;
    /**出发、到达城市*/
    private String fromCityName, toCityName;
    /**出发、到达城市代码*/
    private String fromCityCode, toCityCode;
    /**出发日期*/
    private String date;
    /**日期时间戳*/
    public long timestamp;
    /**价格排序*/
    private String priceSort;
    /**时间排序*/
    private String timeSort;
    /**出发日期显示*/
    private TextView dateView;
    /**价格排序*/
    private TextView priceSortView;
    /**时间排序*/
    private TextView timeSortView;
    /**可展开的航班列表*/
    private ExpandableListView listView;

    /**
     * Greyed out and made unclickable by checkAndSetTodayState when the shown date is today; a
     * next-day tap re-enables it.
     */
    private TextView prevDayView;
    private TextView nextDayView;
    /**
     * Wraps listView and calls back onReload when the user retries; initData and its callbacks use
     * it.
     */
    private LoadingPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airticket_list);
        Intent intent = getIntent();
        fromCityName = intent.getStringExtra("fromCityName");
        toCityName = intent.getStringExtra("toCityName");
        fromCityCode = intent.getStringExtra("fromCityCode");
        toCityCode = intent.getStringExtra("toCityCode");
        date = intent.getStringExtra("date");
        // A missing extra leaves 0. The request uses date while the labels and the prev-day state
        // use timestamp, so the caller has to pass both for the same day.
        timestamp = intent.getLongExtra("timestamp", 0);
        initViews();
        // First load, run after initViews so that pager exists, with the wait state shown.
        onReload();
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.top_bar_title);
        titleView.setText(String.format("%s → %s", fromCityName, toCityName));
        listView = (ExpandableListView) findViewById(R.id.airlines_list);
        listView.setOnGroupExpandListener(this);
        pager = new LoadingPager(listView);
        pager.setOnReloadListener(this);
        prevDayView = (TextView) findViewById(R.id.airlines_prev_day);
        prevDayView.setOnClickListener(this);
        // Called as soon as prevDayView is assigned, because it only writes to that view.
        checkAndSetTodayState();
        nextDayView = (TextView) findViewById(R.id.airlines_next_day);
        findViewById(R.id.airlines_calendar).setOnClickListener(this);
        dateView = (TextView) findViewById(R.id.airlines_date);
        dateView.setText(getDateWeekFriendly());
        nextDayView.setOnClickListener(this);
        timeSortView = (TextView) findViewById(R.id.airlines_sort_by_time);
        timeSortView.setOnClickListener(this);
        priceSortView = (TextView) findViewById(R.id.airlines_sort_by_price);
        priceSortView.setOnClickListener(this);
    }

    private String getDateWeekFriendly() {
        // The weekday is formatted in full, and any "星期" in it is shortened to "周" for the label.
        return DateTimeUtils.stampToDate(timestamp, "MM-dd EEEE").replace("星期", "周");
    }

    /**
     * silent skips the wait state, so the current list stays on screen during the request. from,
     * to and date are always sent; a sort is added only when it is non-empty, so null and
     * SortByDefault ("") both mean no sort. Note that timeSort is sent under the key "DateSort".
     */
    private void initData(boolean silent) {
        if (!silent) {
            pager.refreshViewByState(EnumValue.LoadingState_Wait);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("from", fromCityCode);
        params.put("to", toCityCode);
        params.put("date", date);
        if (!TextUtils.isEmpty(priceSort)) {
            params.put("PriceSort", priceSort);
        }
        if (!TextUtils.isEmpty(timeSort)) {
            params.put("DateSort", timeSort);
        }
        VolleyUtils.post("air/index/lines", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray == null || jsonArray.length() == 0) {
                    // An empty array switches to the empty state, with its own message and icon.
                    pager.refreshViewByState(EnumValue.LoadingState_Empty);
                    pager.setEmptyText("很抱歉，没有找到相关信息的航班哦！");
                    pager.setEmptyIcon(R.drawable.plane_search_blank);
                } else {
                    pager.refreshViewByState(EnumValue.LoadingState_Success);
                    List<JPAirlineBean> airlines = new ArrayList<>();
                    int i = 0, count = jsonArray.length();
                    for (; i < count; i++) {
                        // Each element is turned back into a JSON string and parsed by a new Gson
                        // into one JPAirlineBean.
                        String airlineJson = jsonArray.getJSONObject(i).toString();
                        airlines.add(new Gson().fromJson(airlineJson, JPAirlineBean.class));
                    }
                    // A new adapter each time replaces the previous result instead of appending to
                    // it.
                    listView.setAdapter(new JPAirlineAdapter(JPListActivity.this, airlines));
                    //关闭列表
                    for (i = 0, count = listView.getChildCount(); i < count; i++) {
                        listView.collapseGroup(i);
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // The text is the error prefix plus the Volley message; string concatenation turns
                // a null message into "null".
                pager.refreshViewByState(EnumValue.LoadingState_Error);
                pager.setErrorText("出错了：" + error.getMessage());
            }
        });
    }

    @Override
    public void onReload() {
        initData(false);
    }

    /**
     * Same request as onReload but with the list left visible.
     */
    public void onReloadSilent() {
        initData(true);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Accordion behaviour: every other position is collapsed, so only the group just expanded
        // stays open. getCount counts the visible flat rows, so the bound is at least the number
        // of groups.
        for (int i = 0, count = listView.getCount(); i < count; i++) {
            if (i != groupPosition) {
                listView.collapseGroup(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both day buttons share the date refresh and reload that follows the branch.
        switch (v.getId()) {
            case R.id.airlines_prev_day:
            case R.id.airlines_next_day:
                if (v.getId() == R.id.airlines_prev_day) {
                    // Moves exactly one day (86,400,000 ms). Going back may land on today, so the
                    // prev-day state is checked again.
                    timestamp -= DateTimeUtils.ONE_DAY_TIME_MILLLIS;
                    checkAndSetTodayState();
                } else {
                    timestamp += DateTimeUtils.ONE_DAY_TIME_MILLLIS;
                    // Re-enabled without checking, because stepping forward moves away from today.
                    prevDayView.setTextColor(Color.WHITE);
                    prevDayView.setClickable(true);
                }
                // The request string is rebuilt from the new timestamp so the server date and the
                // label stay in step.
                date = DateTimeUtils.stampToDate(timestamp, "yyyy-MM-dd");
                dateView.setText(getDateWeekFriendly());
                onReload();
                break;
            case R.id.airlines_calendar:
                // The current timestamp goes out as "dateStamp"; the picked date comes back as
                // "endDate" in onActivityResult.
                Intent intent = new Intent(activity, DatePickerActivity.class);
                intent.putExtra("date_type", "date_ticket");
                intent.putExtra("dateStamp", timestamp);
                startActivityForResult(intent, REQUEST_PICK_DATE);
                break;
            case R.id.airlines_sort_by_time:
                // The arrow points up and the label is highlighted while the popup is open; the
                // dismiss listener below puts both back.
                UIUtils.setRightDrawable(timeSortView, R.drawable.hotel_triangle_up);
                timeSortView.setTextColor(0xffec1f26);
                // true selects the time labels, and the current timeSort lets the popup mark the
                // active choice.
                JPSortPicker timePicker = new JPSortPicker(this, true, timeSort, new JPSortPicker.Callback() {
                    @Override
                    public void onPicked(String sort) {
                        // Choosing any time sort, the default included, resets the price sort and
                        // its label, so only one sort is ever sent. Choosing the default leaves
                        // both empty, so no sort parameter goes out.
                        priceSort = JPSortPicker.SortByDefault;
                        priceSortView.setText("价格排序");
                        switch (sort) {
                            case JPSortPicker.SortByDefault:
                                timeSortView.setText("时间排序");
                                break;
                            case JPSortPicker.SortByAsc:
                                timeSortView.setText("由早到晚");
                                break;
                            default:
                                timeSortView.setText("由晚到早");
                                break;
                        }
                        timeSort = sort;
                        onReload();
                    }
                });
                timePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        timeSortView.setTextColor(0xff141414);
                        UIUtils.setRightDrawable(timeSortView, R.drawable.hotel_triangle_down);
                    }
                });
                timePicker.show(v);
                break;
            case R.id.airlines_sort_by_price:
                UIUtils.setRightDrawable(priceSortView, R.drawable.hotel_triangle_up);
                priceSortView.setTextColor(0xffec1f26);
                // The price picker mirrors the time picker; false switches the popup to its price
                // labels.
                JPSortPicker pricePicker = new JPSortPicker(this, false, priceSort, new JPSortPicker.Callback() {
                    @Override
                    public void onPicked(String sort) {
                        // Resets the time sort so that only the price sort is sent.
                        timeSort = JPSortPicker.SortByDefault;
                        timeSortView.setText("时间排序");
                        switch (sort) {
                            case JPSortPicker.SortByDefault:
                                priceSortView.setText("价格排序");
                                break;
                            case JPSortPicker.SortByAsc:
                                priceSortView.setText("由低到高");
                                break;
                            default:
                                priceSortView.setText("由高到低");
                                break;
                        }
                        priceSort = sort;
                        onReload();
                    }
                });
                pricePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        UIUtils.setRightDrawable(priceSortView, R.drawable.hotel_triangle_down);
                        priceSortView.setTextColor(0xff141414);
                    }
                });
                pricePicker.show(v);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks change nothing.
        if (resultCode == RESULT_OK) {
            switch(requestCode) {
                case REQUEST_PICK_DATE:
                    // A missing extra gives 0, which is the 1970 epoch date.
                    timestamp = data.getLongExtra("endDate", 0);
                    // Unlike a next-day step, a picked date can be today, so the prev-day state is
                    // checked again.
                    checkAndSetTodayState();
                    date = DateTimeUtils.stampToDate(timestamp, "yyyy-MM-dd");
                    dateView.setText(getDateWeekFriendly());
                    onReload();
                    break;
            }
        }
    }

    /**
     * Compares only the yyyy-MM-dd strings, so any time on the same calendar day counts as today
     * (for example 23:00 today matches). Only equality disables the button; any other date enables
     * it.
     */
    private void checkAndSetTodayState() {
        String today = DateTimeUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd");
        if (DateTimeUtils.stampToDate(timestamp, "yyyy-MM-dd").equals(today)) {
            prevDayView.setTextColor(0xff999999);
            prevDayView.setClickable(false);
        } else {
            prevDayView.setClickable(true);
            prevDayView.setTextColor(Color.WHITE);
        }
    }
}
