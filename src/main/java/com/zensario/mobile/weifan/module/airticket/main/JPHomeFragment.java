/*
 * Drives the flight-search home screen: a banner, departure and arrival city fields, a date field
 * and a grid of recent searches. Each city code rides on its address view as a tag beside the
 * visible name, and the chosen departure time is held in the timestamp field. Pickers launched
 * with request codes return cities and dates through onActivityResult, and tapping a history item
 * copies its cities and time into the form. Searching validates the form, saves a history record,
 * reloads the adapter and opens the flight list. initData depends on the adapter and views that
 * initView creates.
 */
package com.zensario.mobile.weifan.module.airticket.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.recker.flybanner.FlyBanner;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.citypicker.CityPickerActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.datepicker.DatePickerActivity;
import com.zensario.mobile.weifan.db.SearchRecord;
import com.zensario.mobile.weifan.db.SearchRecordUtils;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.airticket.list.JPListActivity;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 航班查询：首页
 */
public class JPHomeFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * Request codes let onActivityResult tell which picker answered; the two city codes share one
     * branch and choose the target view by value.
     */
    private static final int REQUEST_PICK_FROM_CITY = 0;
    private static final int REQUEST_PICK_TO_CITY = 1;
    private static final int REQUEST_PICK_DATE = 2;

    /**
     * Preference key under which the last banner response JSON is cached, so the banner can be
     * drawn before the network answers.
     */
    private static final String BANNER_DATA = "ticket_banner";

    private ScrollView scrollView;
    private TextView fromAddressView;
    private TextView toAddressView;
    private TextView dateView;

    private JPHistoryAdapter historyAdapter;

    /**
     * Departure time in milliseconds, set from history, the date picker or a default, and read
     * when opening the date picker, checking the form and saving history.
     */
    private long timestamp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // scroll back to the top when returning to this fragment
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.fragment_ticket_home, null);
        view.findViewById(R.id.ticket_home_back).setOnClickListener(this);

        scrollView = view.findViewById(R.id.ticket_home_scroll);
        fromAddressView = view.findViewById(R.id.ticket_home_from_address);
        fromAddressView.setOnClickListener(this);
        toAddressView = view.findViewById(R.id.ticket_home_to_address);
        toAddressView.setOnClickListener(this);
        view.findViewById(R.id.ticket_home_address_switch).setOnClickListener(this);
        dateView = view.findViewById(R.id.ticket_home_date);
        dateView.setOnClickListener(this);
        view.findViewById(R.id.ticket_home_search).setOnClickListener(this);

        view.findViewById(R.id.ticket_home_airlines_clear).setOnClickListener(this);
        RecyclerView historyView = view.findViewById(R.id.ticket_home_airlines_history);
        // Two-column grid for the history entries.
        historyView.setLayoutManager(new FullyGridLayoutManager(activity, 2));
        // The adapter loads stored history in its constructor, so getItemCount in initData already
        // reflects saved records; this fragment receives item clicks.
        historyAdapter = new JPHistoryAdapter(this);
        historyView.setAdapter(historyAdapter);

        return view;
    }

    @Override
    public void initData() {
        initBanner();

        // When history exists, the form is prefilled from the first entry, including its city
        // codes as tags.
        if (historyAdapter.getItemCount() > 0) {
            JPHistoryBean historyBean = historyAdapter.getItem(0);
            timestamp = historyBean.getTimestamp();
            // A stored date before today becomes now plus one hour (ONE_HOUR_TIME_MILLLIS =
            // 3,600,000 ms), so the form never starts on a past date.
            if (timestamp < DateTimeUtils.todayStartStamp()) {
                timestamp = System.currentTimeMillis() + DateTimeUtils.ONE_HOUR_TIME_MILLLIS;
            }

            fromAddressView.setText(historyBean.getFromCityName());
            fromAddressView.setTag(historyBean.getFromCityCode());
            toAddressView.setText(historyBean.getToCityName());
            toAddressView.setTag(historyBean.getToCityCode());
        } else {
            // With no history, the date defaults to one day ahead and both city views keep no text
            // and no tag, so a search stops at the empty-name check.
            timestamp = System.currentTimeMillis() + DateTimeUtils.ONE_DAY_TIME_MILLLIS;
        }

        dateView.setText(DateTimeUtils.stampToDateSpannable(timestamp));
    }

    private void initBanner() {

        // The cached response is drawn first; an empty default skips parsing, and the network
        // reply then redraws the banner and replaces the cache.
        String json = PrefUtils.getString(activity, BANNER_DATA, "");
        if (!TextUtils.isEmpty(json)) {
            handleBanner(json);
        }

        // Only success is handled here: it stores the new JSON and rebuilds the banner, while any
        // failure leaves the cached banner as drawn.
        VolleyUtils.post("air/index/adv", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                String json = response.toString();
                PrefUtils.putString(activity, BANNER_DATA, json);
                handleBanner(json);
            }
        });
    }

    private void handleBanner(String json) {
        // Skips parsing entirely when rootView is null, so a reply that arrives with no view does
        // nothing.
        if (rootView != null) {
            try {
                final List<String> urls = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArr = jsonObject.getJSONArray("data");
                final List<String> links = new ArrayList<>();
                for (int i = 0, len = jsonArr.length(); i < len; i++) {
                    // urls and links grow in step, so banner position i maps to links.get(i); a
                    // missing "thumb" or "link" throws JSONException, and the whole banner is
                    // skipped and only logged.
                    urls.add(Constants.baseImaUrl() + jsonArr.getJSONObject(i).getString("thumb"));
                    links.add(jsonArr.getJSONObject(i).getString("link"));
                }

                if (urls.size() != 0) {
                    FlyBanner flyBanner = rootView.findViewById(R.id.ticket_home_banner);
                    flyBanner.setPointsIsVisible(true);
                    // The banner's child at index 1 is treated as the indicator container, and its
                    // bottom margin is set to 18 dp converted to pixels.
                    View pointContainer = flyBanner.getChildAt(1);
                    RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) pointContainer.getLayoutParams();
                    indicatorParams.bottomMargin = UIUtils.dip2Px(18);
                    flyBanner.setImagesUrl(urls);
                    flyBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            String link = links.get(position);
                            LogUtils.d("clicked position=" + position + ",link=" + link);
                            // Only non-empty links beginning with "http" open in the browser,
                            // which covers "https" as well; any other link is just logged.
                            if (!TextUtils.isEmpty(link) && link.startsWith("http")) {
                                BrowserActivity.launchUrl(activity, link);
                            }
                        }
                    });

                }

            } catch (JSONException e) {
                LogUtils.w(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ticket_home_from_address:
                showAddressPicker(REQUEST_PICK_FROM_CITY);
                break;
            case R.id.ticket_home_address_switch:
                switchAddress();
                break;
            case R.id.ticket_home_to_address:
                showAddressPicker(REQUEST_PICK_TO_CITY);
                break;
            case R.id.ticket_home_date:
                showDatePicker();
                break;
            case R.id.ticket_home_search:
                checkFrom();
                break;
            case R.id.ticket_home_airlines_clear:
                clearAirlinesHistory();
                break;
            case R.id.ticket_home_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * 用于选择出发地、目的地
     */
    private void showAddressPicker(int requestCode) {

        Intent intent = new Intent(activity, CityPickerActivity.class);
        intent.putExtra("city_type", "city_ticket");
        startActivityForResult(intent, requestCode);
    }

    private void switchAddress() {

        // Names and tags are swapped together, so each code stays with its city name; an unset tag
        // is swapped as null.
        String fromAddress = fromAddressView.getText().toString();
        String toAddress = toAddressView.getText().toString();
        Object fromCode = fromAddressView.getTag();
        Object toCode = toAddressView.getTag();

        fromAddressView.setText(toAddress);
        toAddressView.setText(fromAddress);
        fromAddressView.setTag(toCode);
        toAddressView.setTag(fromCode);
    }

    /**
     * 弹出日期选择框
     */
    private void showDatePicker() {

        Intent intent = new Intent(activity, DatePickerActivity.class);
        intent.putExtra("date_type", "date_ticket");
        intent.putExtra("dateStamp", timestamp);
        startActivityForResult(intent, REQUEST_PICK_DATE);
    }

    /**
     * Checks run in order: names present, names different, codes present, date formatted, date not
     * past. The first failure shows a toast and stops the search.
     */
    private void checkFrom() {

        String fromCityName = fromAddressView.getText().toString();
        if (TextUtils.isEmpty(fromCityName)) {
            ToastUtils.showToast("请先选择出发地");
            return;
        }

        String toCityName = toAddressView.getText().toString();
        if (TextUtils.isEmpty(toCityName)) {
            ToastUtils.showToast("请先选择目的地");
            return;
        }

        // The comparison uses the display names, not the codes.
        if (fromCityName.equals(toCityName)) {
            ToastUtils.showToast("出发地与目的地不能相同");
            return;
        }

        String fromCityCode = fromAddressView.getTag().toString();
        if (TextUtils.isEmpty(fromCityCode)) {
            ToastUtils.showToast("出发地城市码无效");
            return;
        }
        String toCityCode = toAddressView.getTag().toString();
        if (TextUtils.isEmpty(toCityCode)) {
            ToastUtils.showToast("目的地城市码无效");
            return;
        }

        String date = DateTimeUtils.stampToDate(timestamp, "yyyy-MM-dd");
        if (TextUtils.isEmpty(date)) {
            ToastUtils.showToast("请先选择航班时间");
            return;
        }

        // A date before today removes stored history with that exact timestamp, refreshes the list
        // and resets to now plus one hour. The user must press search again.
        if (timestamp < DateTimeUtils.todayStartStamp()) {
            ToastUtils.showToast("航班时间已过期，请重新选择");
            // Removes history whose timestamp equals this one exactly, such as a past entry just
            // restored from the list.
            SearchRecordUtils.deleteByTimestamp(timestamp);
            historyAdapter.loadData();
            timestamp = System.currentTimeMillis() + DateTimeUtils.ONE_HOUR_TIME_MILLLIS;
            dateView.setText(DateTimeUtils.stampToDateSpannable(timestamp));
            return;
        }

        // Saving happens before the list opens, so the new entry is already in the grid when the
        // user returns.
        saveHistory(fromCityName, toCityName, fromCityCode, toCityCode);

        Intent intent = new Intent(activity, JPListActivity.class);
        intent.putExtra("fromCityName", fromCityName);
        intent.putExtra("toCityName", toCityName);
        intent.putExtra("fromCityCode", fromCityCode);
        intent.putExtra("toCityCode", toCityCode);
        intent.putExtra("date", date);
        intent.putExtra("timestamp", timestamp);
        startActivity(intent);
    }

    private void saveHistory(String fromCityName, String toCityName, String fromCityCode, String toCityCode) {

        // The display text is "from-to MM/dd(week)" built from the two names, the day and the
        // weekday string, and the adapter shows it as is.
        String content = String.format("%s-%s %s(%s)", fromCityName, toCityName, DateTimeUtils.stampToDate(timestamp, "MM/dd"), DateTimeUtils.stampToWeek(timestamp));
        SearchRecord record = new SearchRecord();
        record.setType(EnumValue.SearchType_Airlines);
        record.setName(content);
        // This four-part describe string is what JPHistoryAdapter.loadData splits on "-" to
        // restore names and codes.
        record.setDescribe(String.format("%s-%s-%s-%s", fromCityName, toCityName, fromCityCode, toCityCode));
        record.setTimestamp(timestamp);
        SearchRecordUtils.save(record);
        historyAdapter.loadData();
    }

    private void clearAirlinesHistory() {

        // Records are deleted only when the user confirms; otherwise the history stays as it is.
        DialogUtils.showAlert(activity, "确定要清空最近查询过的航班吗？", new DialogUtils.AlertCallback() {
            @Override
            public void onYes() {
                SearchRecordUtils.delete(EnumValue.SearchType_Airlines);
                historyAdapter.loadData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a picker keeps the current
        // cities and date.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_FROM_CITY || requestCode == REQUEST_PICK_TO_CITY) {
                if (data == null) return;

                String cityName = data.getStringExtra("picked_city_name");

                // "获取失败" ("fetch failed") returned as the city name leaves the chosen view
                // unchanged; any other name is shown with its code stored as the tag.
                if (!cityName.equals("获取失败")) {
                    String cityCode = data.getStringExtra("picked_city_code");

                    if (requestCode == REQUEST_PICK_FROM_CITY) {
                        fromAddressView.setText(cityName);
                        fromAddressView.setTag(cityCode);
                    } else {
                        toAddressView.setText(cityName);
                        toAddressView.setTag(cityCode);
                    }
                }
            } else if (requestCode == REQUEST_PICK_DATE) {
                // The picked time is read from "endDate"; a missing extra gives 0, which checkFrom
                // later treats as a past date and resets.
                timestamp = data.getLongExtra("endDate", 0);
                dateView.setText(DateTimeUtils.stampToDateSpannable(timestamp));
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Restores the entry's cities and stored time without the past-date adjustment used in
        // initData; a past time is caught when the user presses search.
        JPHistoryBean bean = historyAdapter.getItem(position);
        LogUtils.d("click item: " + bean.toJsonString());

        timestamp = bean.getTimestamp();
        dateView.setText(DateTimeUtils.stampToDateSpannable(timestamp));

        fromAddressView.setText(bean.getFromCityName());
        fromAddressView.setTag(bean.getFromCityCode());
        toAddressView.setText(bean.getToCityName());
        toAddressView.setTag(bean.getToCityCode());
    }

}
