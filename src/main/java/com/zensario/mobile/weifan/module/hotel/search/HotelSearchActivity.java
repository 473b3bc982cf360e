/*
 * Shows a paged hotel search list and keeps every search condition (dates, keyword, sort, price
 * and star level, area, brand and other filters, city id) in fields of the activity. Each picker,
 * the keyword box, the date and keyword screens and the swipe gestures update those fields, reset
 * pageIndex where a new search starts, and then call fetchDataFromNetwork. That method builds the
 * request parameters from the current fields and posts them. Its callbacks replace or append the
 * adapter data depending on pageIndex, and switch the LoadingPager between wait, success, empty
 * and error states. The first search starts only after the city name has been resolved to a city
 * id, and two flags record whether a brand or business zone came from a matched keyword, so that
 * match can be undone without touching direct picks.
 */
package com.zensario.mobile.weifan.module.hotel.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.datepicker.DatePickerActivity;
import com.zensario.mobile.weifan.dialog.LoadingDialog;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.hotel.detail.activity.HotelDetailActivity;
import com.zensario.mobile.weifan.module.hotel.geopicker.CommericalLocations;
import com.zensario.mobile.weifan.module.hotel.geopicker.GeoPicker;
import com.zensario.mobile.weifan.module.hotel.geopicker.GeoUtils;
import com.zensario.mobile.weifan.module.hotel.geopicker.HotelGeo;
import com.zensario.mobile.weifan.module.hotel.geopicker.Location;
import com.zensario.mobile.weifan.module.hotel.keywordpicker.HotelKeyword;
import com.zensario.mobile.weifan.module.hotel.keywordpicker.KeywordPickerActivity;
import com.zensario.mobile.weifan.response.LocationInfo;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.CleanEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 酒店搜索页面
public class HotelSearchActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener, LoadingPager.OnReloadListener, OnItemClickListener,
        CleanEditText.OnClearListener {
    /**
     * Request codes that let onActivityResult tell the date picker's result from the keyword
     * picker's.
     */
    private static final int REQUEST_PICK_DATE = 0x1;
    private static final int REQUEST_PICK_KEYWORD = 0x2;

    /**
     * When true, the city comes from the app's stored location, and the address extra is sent as
     * QueryText on every request in place of the keyword.
     */
    private boolean isUseDetailLocation = false;
    private String city;
    private String address;
    private TextView dateRangeView;
    /**
     * Dates are held as yyyy-MM-dd strings; they are sent as ArrivalDate and DepartureDate and
     * passed on to the detail page.
     */
    private String dateStart;
    private String dateEnd;
    /**
     * price and level hold the picker's display text; fetchDataFromNetwork parses them into rate
     * bounds and a StarRate value.
     */
    private String price;
    private String level;
    private String keyword;
    private TextView sortView;
    private TextView priceLevelView;
    private TextView locationView;
    private TextView filterView;
    private TextView resultCountView;

    private SwipeToLoadLayout swipeToLoadLayout;
    private CleanEditText keywordView;
    private LoadingPager pager;
    private HotelListAdapter adapter;
    /**
     * True while a request was started by a swipe refresh or load more, so fetchDataFromNetwork
     * skips the pager's wait state; every response callback sets it back to false.
     */
    private boolean isSwipeRefreshOrLoad = false;

    /**
     * pageIndex is 1-based; pageCount is recomputed from the record count of each successful
     * response and limits onLoadMore.
     */
    private int pageSize = 10;
    private int pageCount = 1;
    private int pageIndex = 1;

    /**
     * Set when brandId or the area was filled from a picked keyword rather than from a picker, so
     * clearKeywordMatch knows which values it may reset.
     */
    private boolean foundBrandByKeyword = false;
    private boolean foundGeoByKeyword = false;
    private String brandId;
    private String productProperties;
    private String facilities;
    private String themeIds;
    private String businessZoneId;
    private String districtId;
    private String cityId;
    private String locationName;
    /**
     * An empty sort is treated as "Default" when a request is built or the sort picker opens.
     */
    private String sort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_search);
        // Views must be bound before handleIntent, which writes the date range, keyword and price
        // label into them.
        initView();
        handleIntent();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        dateRangeView = (TextView) findViewById(R.id.hotel_search_date_range);
        keywordView = (CleanEditText) findViewById(R.id.hotel_search_keyword);
        keywordView.setOnClearListener(this);
        sortView = (TextView) findViewById(R.id.hotel_search_sort);
        priceLevelView = (TextView) findViewById(R.id.hotel_search_price_level);
        locationView = (TextView) findViewById(R.id.hotel_search_location);
        filterView = (TextView) findViewById(R.id.hotel_search_filter);
        resultCountView = (TextView) findViewById(R.id.hotel_search_result_count);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_refresh_widget);
        swipeToLoadLayout.setOnRefreshListener(HotelSearchActivity.this);
        swipeToLoadLayout.setOnLoadMoreListener(HotelSearchActivity.this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new HotelListAdapter(this);
        recyclerView.setAdapter(adapter);

        // The pager wraps the swipe layout and shows its wait, empty and error states; its reload
        // action calls back into onReload.
        pager = new LoadingPager(swipeToLoadLayout);
        pager.setOnReloadListener(HotelSearchActivity.this);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        isUseDetailLocation = intent.getBooleanExtra("isUseDetailLocation", false);
        address = intent.getStringExtra("address");
        dateStart = intent.getStringExtra("dateStart");
        dateEnd = intent.getStringExtra("dateEnd");
        keyword = intent.getStringExtra("keyword");
        String priceLevel = intent.getStringExtra("priceLevel");

        LogUtils.d("isUseDetailLocation=" + isUseDetailLocation +
                ",address=" + address + ",dateStart=" + dateStart + ",dateEnd=" + dateEnd +
                ",keyword=" + keyword + ",priceLevel=" + priceLevel);

        // The city name is resolved to a city id, and the first search is started only from this
        // callback, so it carries cityId; when no geo data comes back, cityId falls back to an
        // empty string.
        city = isUseDetailLocation ? MyApplication.getInstance().getLocationInfo().getCity() : address;
        GeoUtils.obtainHotelGeoAsync(activity, city, new GeoUtils.Callback<HotelGeo>() {
            @Override
            public void onDataObtain(HotelGeo hotelGeo) {
                if (hotelGeo != null) {
                    cityId = hotelGeo.getCityCode();
                } else {
                    cityId = "";
                }

                fetchDataFromNetwork();
            }
        });

        // The extras are expected in yyyy-MM-dd form. Splitting on "-" gives year, month and day,
        // and the label shows arrival month/day above departure month/day.
        String[] dateStarts = dateStart.split("-");
        String[] dateEnds = dateEnd.split("-");
        dateRangeView.setText(dateStarts[1] + "/" + dateStarts[2] + "\n" + dateEnds[1] + "/" + dateEnds[2]);

        // The priceLevel extra packs price and level separated by a tab, so "a\tb" gives price "a"
        // and level "b"; without a tab both stay null.
        if (priceLevel != null && priceLevel.contains("\t")) {
            String[] priceLevels = priceLevel.split("\t");
            price = priceLevels[0];
            level = priceLevels[1];
        }

        if (!TextUtils.isEmpty(keyword)) {
            keywordView.setText(keyword);
        }

        // Label rule shared with the price picker callback. If both parts are unset, or both are
        // the unlimited choice, the generic title is shown. If the price is unset or unlimited,
        // the level is shown with its line breaks removed. Otherwise the price is shown after a
        // yuan sign.
        if ((TextUtils.isEmpty(price) && TextUtils.isEmpty(level)) ||
                (price.equals("不限") && level.equals("不限"))) {
            priceLevelView.setText("价格星级");
        } else if (TextUtils.isEmpty(price) || price.equals("不限")) {
            priceLevelView.setText(level.replace("\n", ""));
        } else {
            priceLevelView.setText(String.format("￥%s", price));
        }
    }

    /**
     * 处理日期
     *
     * @param startTimestamp 入住日期的时间戳
     * @param endTimestamp   离店日期的时间戳
     */
    private void handleDate(long startTimestamp, long endTimestamp) {
        // The full dates feed the request, while the label uses only month/day, matching the
        // layout set in handleIntent.
        dateStart = DateTimeUtils.stampToDate(startTimestamp, "yyyy-MM-dd");
        dateEnd = DateTimeUtils.stampToDate(endTimestamp, "yyyy-MM-dd");
        dateRangeView.setText(DateTimeUtils.stampToDate(startTimestamp, "MM/dd") +
                "\n" + DateTimeUtils.stampToDate(endTimestamp, "MM/dd"));
    }

    /**
     * 选择入住/离店日期
     */
    public void onDateRangePicker(View view) {
        Intent intent = new Intent(activity, DatePickerActivity.class);
        intent.putExtra("date_type", "date_hotel");
        // The current range is passed so the picker can start from it; the result comes back in
        // onActivityResult as startDate and endDate timestamps.
        intent.putExtra("dateStart", dateStart);
        intent.putExtra("dateEnd", dateEnd);
        startActivityForResult(intent, REQUEST_PICK_DATE);
    }

    /**
     * 选择搜索关键字
     */
    public void onKeywordPicker(View view) {
        Intent intent = new Intent(activity, KeywordPickerActivity.class);
        // The pick comes back in onActivityResult as a serializable HotelKeyword under the
        // "keyword" extra.
        startActivityForResult(intent, REQUEST_PICK_KEYWORD);
    }

    /**
     * 选择排序方式
     */
    public void onSortPicker(final View view) {
        // While a picker popup is open, its trigger view takes the active text color and an up
        // arrow; the dismiss listener restores the normal color and down arrow. All four pickers
        // follow this pattern.
        final TextView textView = (TextView) view;
        textView.setTextColor(0xFFEC1F26);
        UIUtils.setRightDrawable(textView, R.drawable.hotel_triangle_up);
        // The picker is given the current sort to mark as selected, so an unset sort is made
        // explicit first.
        if (TextUtils.isEmpty(sort)) {
            sort = "Default";
        }

        SortPicker sortPicker = new SortPicker(activity, new SortPicker.Callback() {
            @Override
            public void onPicked(String result) {
                // Every new pick starts again from page 1, so the response replaces the list
                // instead of appending to it.
                pageIndex = 1;
                sort = result;
                String sortFriendly = "排序";
                switch (sort) {
                    case "Default":
                        sortFriendly = "推荐排序";
                        break;
                    case "RateAsc":
                        sortFriendly = "价格升序";
                        break;
                    case "RateDesc":
                        sortFriendly = "价格降序";
                        break;
                    case "StarRankDesc":
                        sortFriendly = "星级降序";
                        break;
                    // Distance sorting searches around the device position instead of an area. Any
                    // selected zone or district, including one matched from a keyword, is
                    // therefore cleared together with the location label.
                    case "DistanceAsc":
                        sortFriendly = "由近及远";
                        businessZoneId = "";
                        districtId = "";
                        locationName = "";
                        foundGeoByKeyword = false;
                        locationView.setText("区域位置");
                        break;
                }

                sortView.setText(sortFriendly);
                fetchDataFromNetwork();
            }
        }, sort);

        sortPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                textView.setTextColor(0xFF141414);
                UIUtils.setRightDrawable(textView, R.drawable.hotel_triangle_down);
            }
        });
        sortPicker.show(view);
    }

    /**
     * 选择价格星级
     */
    public void onPriceLevelPicker(final View view) {
        final TextView textView = (TextView) view;
        textView.setTextColor(0xFFEC1F26);
        UIUtils.setRightDrawable(textView, R.drawable.hotel_triangle_up);
        // The picker receives the current price and level so it can show them as selected.
        PriceLevelPicker priceLevelPicker = new PriceLevelPicker(price, level, false, activity,
                new PriceLevelPicker.Callback() {
                    @Override
                    public void onPicked(String p, String l) {
                        pageIndex = 1;
                        price = p;
                        level = l;
                        // Same labeling rule as in handleIntent, applied to the values just
                        // returned by the picker.
                        if (price.equals("不限") && level.equals("不限")) {
                            priceLevelView.setText("价格星级");
                        } else if (price.equals("不限")) {
                            priceLevelView.setText(level.replace("\n", ""));
                        } else {
                            priceLevelView.setText(String.format("￥%s", price));
                        }

                        fetchDataFromNetwork();
                    }
                });

        priceLevelPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                textView.setTextColor(0xFF141414);
                UIUtils.setRightDrawable(textView, R.drawable.hotel_triangle_down);
            }
        });
        priceLevelPicker.show(view);
    }

    /**
     * 选择位置信息
     *
     * @param view to show
     */
    public void onGeoPicker(final View view) {
        // A loading dialog covers the geo lookup, which runs each time this picker is opened. The
        // picker is shown only when data for the current city arrives; otherwise a toast is shown.
        final LoadingDialog dialog = LoadingDialog.show(HotelSearchActivity.this, "数据加载中");
        dialog.show();

        // 先异步获取城市的区域位置信息
        GeoUtils.obtainHotelGeoAsync(activity, city, new GeoUtils.Callback<HotelGeo>() {
            @Override
            public void onDataObtain(final HotelGeo hotelGeo) {
                dialog.dismiss();
                if (hotelGeo == null) {
                    ToastUtils.showToast(activity, "酒店区域位置数据获取失败");
                } else {

                    final TextView textView = (TextView) view;
                    textView.setTextColor(0xFFEC1F26);
                    UIUtils.setRightDrawable(textView, R.drawable.hotel_triangle_up);
                    GeoPicker geoPicker = new GeoPicker(activity, locationName, hotelGeo, new GeoPicker.Callback() {
                        @Override
                        public void onItemClick(Location location) {
                            // Choosing an area drops the typed keyword and any keyword-derived
                            // area flag, since the area now comes from the picker.
                            keyword = "";
                            keywordView.setText("");
                            pageIndex = 1;
                            foundGeoByKeyword = false;
                            // A business zone and a district are mutually exclusive. The picked
                            // item's class decides which id is set, and the other id is cleared.
                            if (location instanceof CommericalLocations) {
                                businessZoneId = location.getId();// 商圈
                                districtId = "";
                            } else {
                                businessZoneId = "";
                                districtId = location.getId();// 行政区
                            }

                            locationName = location.getName();
                            // For the unlimited entry, the stored name is blanked and the label
                            // goes back to its generic title.
                            if (locationName.equals("不限")) {
                                locationName = "";
                                locationView.setText("区域位置");
                            } else {
                                locationView.setText(locationName);
                            }

                            // Resetting sort undoes a distance sort, which would otherwise ignore
                            // the picked area; the empty value is sent as Default on the next
                            // request.
                            sort = "";
                            sortView.setText("排序");
                            fetchDataFromNetwork();
                        }
                    });

                    geoPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            textView.setTextColor(0xFF141414);
                            UIUtils.setRightDrawable(textView, R.drawable.hotel_triangle_down);
                        }
                    });

                    geoPicker.show(view);
                }
            }
        });
    }

    /**
     * 筛选条件
     *
     * @param view to show
     */
    public void onFilterPicker(View view) {
        final TextView textView = (TextView) view;
        textView.setTextColor(0xFFEC1F26);
        UIUtils.setRightDrawable(textView, R.drawable.hotel_triangle_up);

        // Current filter values are handed to the picker so it can preselect them. The callback
        // parameters shadow the fields, hence the explicit HotelSearchActivity.this assignments
        // below.
        final FilterPicker filterPicker = new FilterPicker(activity, brandId, facilities,
                productProperties, themeIds, new FilterPicker.Callback() {
            @Override
            public void onItemClick(String brandId, String facilities,
                                    String productProperties, String themeIds) {
                keyword = "";
                keywordView.setText("");
                pageIndex = 1;

                // The label names only the first non-empty group, in the order brand, facilities,
                // product type, theme, followed by an ellipsis; with all four empty it returns to
                // the generic title.
                if ((TextUtils.isEmpty(brandId) && TextUtils.isEmpty(facilities)
                        && TextUtils.isEmpty(productProperties) && TextUtils.isEmpty(themeIds))) {
                    filterView.setText("筛选");
                } else if (!TextUtils.isEmpty(brandId)) {
                    filterView.setText("酒店品牌...");
                } else if (!TextUtils.isEmpty(facilities)) {
                    filterView.setText("设施服务...");
                } else if (!TextUtils.isEmpty(productProperties)) {
                    filterView.setText("产品类型...");
                } else if (!TextUtils.isEmpty(themeIds)) {
                    filterView.setText("酒店主题...");
                }

                HotelSearchActivity.this.brandId = brandId;
                // A brand from the filter picker replaces any keyword-derived brand, so the flag
                // is cleared and clearKeywordMatch will leave this brand alone.
                foundBrandByKeyword = false;
                HotelSearchActivity.this.facilities = facilities;
                HotelSearchActivity.this.productProperties = productProperties;
                HotelSearchActivity.this.themeIds = themeIds;

                fetchDataFromNetwork();
            }
        });

        filterPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                textView.setTextColor(0xFF141414);
                UIUtils.setRightDrawable(textView, R.drawable.hotel_triangle_down);
            }
        });
        filterPicker.show(view);
    }

    /**
     * 从网络上获取数据
     */
    private void fetchDataFromNetwork() {
        // For swipe-driven loads the pager stays as it is, so the current list remains visible
        // while the swipe layout's own refresh or load-more runs.
        if (!isSwipeRefreshOrLoad) {
            pager.refreshViewByState(EnumValue.LoadingState_Wait);
        }

        // Optional filters are added only when non-empty, so null and an empty string both mean
        // "off". ArrivalDate, DepartureDate, CityId, StarRate, Sort, PageIndex and PageSize are
        // always sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("ArrivalDate", dateStart);
        params.put("DepartureDate", dateEnd);
        params.put("CityId", cityId);

        // In detail-location mode the query is always the address, and any keyword is ignored.
        if (isUseDetailLocation) {
            params.put("QueryText", address);
        } else if (!TextUtils.isEmpty(keyword)) {
            params.put("QueryText", keyword);
        }

        if (!TextUtils.isEmpty(businessZoneId)) {
            params.put("BusinessZoneId", businessZoneId);
        }

        if (!TextUtils.isEmpty(districtId)) {
            params.put("DistrictId", districtId);
        }

        if (!TextUtils.isEmpty(brandId)) {
            params.put("BrandId", brandId);
        }

        if (!TextUtils.isEmpty(productProperties)) {
            params.put("ProductProperties", productProperties);
        }

        if (!TextUtils.isEmpty(facilities)) {
            params.put("Facilities", facilities);
        }

        if (!TextUtils.isEmpty(themeIds)) {
            params.put("ThemeIds", themeIds);
        }

        // The first rule whose text the level contains wins. No level sends "0", the unlimited
        // choice sends an empty value, the four named tiers map to "1,2", "3", "4" and "5", and
        // any other text sends "A".
        if (TextUtils.isEmpty(level)) {
            params.put("StarRate", "0");
        } else if (level.contains("不限")) {
            params.put("StarRate", "");
        } else if (level.contains("经济")) {
            params.put("StarRate", "1,2");
        } else if (level.contains("舒适")) {
            params.put("StarRate", "3");
        } else if (level.contains("高档")) {
            params.put("StarRate", "4");
        } else if (level.contains("豪华")) {
            params.put("StarRate", "5");
        } else {
            params.put("StarRate", "A");
        }

        if (!TextUtils.isEmpty(price)) {
            // Price text becomes bounds. "150-300" gives LowRate 150 and HighRate 300; text with
            // the "below" suffix gives only HighRate; text with the "above" suffix gives only
            // LowRate; anything else sends both empty. No rate keys are sent at all when price is
            // empty.
            if (price.contains("-")) {
                String[] prices = price.split("-");
                params.put("LowRate", prices[0]);
                params.put("HighRate", prices[1]);
            } else if (price.contains("以下")) {
                params.put("LowRate", "");
                params.put("HighRate", price.replace("以下", ""));
            } else if (price.contains("以上")) {
                params.put("LowRate", price.replace("以上", ""));
                params.put("HighRate", "");
            } else { // 不限
                params.put("LowRate", "");
                params.put("HighRate", "");
            }
        }

        // The default is written back into the field, so later pickers see "Default" rather than
        // an empty sort.
        if (TextUtils.isEmpty(sort)) {
            sort = "Default";
        }

        params.put("Sort", sort);

        if (sort.equals("DistanceAsc")) {
            // 由近及远且未选择行政区时, CityId置为空字符串
            if (TextUtils.isEmpty(districtId)) {
                params.put("CityId", "");
            }

            // 经度 纬度 半径, 以JSON字符串传递
            LocationInfo locationInfo = MyApplication.getInstance().getLocationInfo();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Longitude", locationInfo.getLongitude());
                jsonObject.put("Latitude", locationInfo.getLatitude());
                jsonObject.put("Radius", 20000);
                params.put("Position", jsonObject.toString());
            } catch (JSONException e) {
                LogUtils.w(e);
            }
        }

        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageSize", String.valueOf(pageSize));

        // The same callbacks serve first loads, refreshes, pagination and reloads, so each one
        // clears isSwipeRefreshOrLoad.
        VolleyUtils.with(swipeToLoadLayout).postShowLoading("hotel/index", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                isSwipeRefreshOrLoad = false;
                // optInt yields 0 when count is absent, and that case is handled like an empty
                // result.
                int recordCount = jsonObject.getJSONObject("data").optInt("count");

                if (recordCount == 0) {
                    pager.refreshViewByState(EnumValue.LoadingState_Empty);
                    pager.setEmptyIcon(R.drawable.hotel_related_blank);
                    pager.setEmptyText("很抱歉，没有找到相关信息的酒店哦！");
                } else {
                    if (pageIndex == 1) { // 只在第一页显示
                        resultCountView.setVisibility(View.VISIBLE);
                        resultCountView.setText("共有" + recordCount + "家酒店供您选择");
                        // The count banner hides itself after 3000 ms by becoming invisible, so it
                        // keeps its layout space.
                        resultCountView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resultCountView.setVisibility(View.INVISIBLE);
                            }
                        }, 3000);
                    }

                    pager.refreshViewByState(EnumValue.LoadingState_Success);
                    // Rounds up: 25 records with pageSize 10 give 25 % 10 = 5, so 25 / 10 + 1 = 3
                    // pages; 20 records give exactly 2.
                    pageCount = recordCount % pageSize == 0 ? recordCount / pageSize : recordCount / pageSize + 1;
                    // 解析JSON, 把data中Datalist字段的数据转换为List
                    Type type = new TypeToken<List<HotelListBean>>() {
                    }.getType();
                    String jsonStr = jsonObject.getJSONObject("data").optJSONArray("Datalist").toString();
                    List<HotelListBean> data = new Gson().fromJson(jsonStr, type);

                    // Page 1 replaces the adapter contents; later pages are appended to what is
                    // already shown.
                    if (pageIndex == 1) {
                        adapter.setData(data);
                    } else {
                        adapter.addData(data);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                isSwipeRefreshOrLoad = false;
                // A failed load-more steps pageIndex back, so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (pageIndex > 1) pageIndex--;
                pager.refreshViewByState(EnumValue.LoadingState_Empty);
                pager.setEmptyIcon(R.drawable.hotel_related_blank);
                pager.setEmptyText(msg);
            }

            @Override
            public void onNetworkError(boolean isNoConnection) {
                isSwipeRefreshOrLoad = false;
                if (pageIndex > 1) pageIndex--;
                pager.refreshViewByState(EnumValue.LoadingState_Error);
            }

            @Override
            public void onJsonSyntaxError(Throwable throwable) {
                isSwipeRefreshOrLoad = false;
                if (pageIndex > 1) pageIndex--;
                pager.refreshViewByState(EnumValue.LoadingState_Empty);
                pager.setEmptyIcon(R.drawable.hotel_related_blank);
                pager.setEmptyText("数据解析出错：" + throwable.getMessage());
            }

            @Override
            public void onServerError() {
                isSwipeRefreshOrLoad = false;
                if (pageIndex > 1) pageIndex--;
                pager.refreshViewByState(EnumValue.LoadingState_Empty);
                pager.setEmptyIcon(R.drawable.hotel_related_blank);
                pager.setEmptyText("服务器或接口出现故障");
            }
        });
    }

    @Override
    public void onClear() {
        // Clearing the keyword box also removes any brand or area that came from a keyword pick,
        // then reloads from page 1.
        pageIndex = 1;
        keyword = "";
        clearKeywordMatch();
        fetchDataFromNetwork();
    }

    /**
     * Undoes a brand or area that was derived from a picked keyword. Filters chosen directly in
     * the pickers are kept.
     */
    private void clearKeywordMatch() {
        // Only values flagged as keyword-derived are cleared, and the flags are reset, so a second
        // call changes nothing.
        if (foundBrandByKeyword) {
            filterView.setText("筛选");
            brandId = "";
            foundBrandByKeyword = false;
        }
        if (foundGeoByKeyword) {
            locationView.setText("区域位置");
            locationName = "";
            businessZoneId = "";
            districtId = "";
            foundGeoByKeyword = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the search unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_DATE) {
                // Missing extras default to timestamp 0.
                long startTimestamp = data.getLongExtra("startDate", 0);
                long endTimestamp = data.getLongExtra("endDate", 0);
                handleDate(startTimestamp, endTimestamp);
                pageIndex = 1;
                fetchDataFromNetwork();
            } else if (requestCode == REQUEST_PICK_KEYWORD) {
                HotelKeyword hotelKeyword = (HotelKeyword) data.getSerializableExtra("keyword");
                String type = hotelKeyword.getType();
                // A new pick replaces whatever an earlier pick matched.
                clearKeywordMatch();

                // For the brand and zone types, the keyword is matched by substring against the
                // stored names, and only the first match is used. Other types skip the lookup and
                // end up as a plain QueryText.
                switch (type) {
                    case "热门品牌":
                        // 判断存储的品牌列表中是否有包含此关键字的品牌
                        ArrayList<HotelBrand> hotelBrands = GeoUtils.getHotelBrands();
                        if (hotelBrands != null && hotelBrands.size() > 0) {
                            for (HotelBrand hotelBrand : hotelBrands) {
                                if (hotelBrand.getName().contains(hotelKeyword.getName())) {
                                    foundBrandByKeyword = true;
                                    brandId = hotelBrand.getId();
                                    keyword = "";
                                    break;
                                }
                            }
                        }
                        break;
                    case "热门商圈":
                        // 判断默认城市的商圈列表中是否有包含此关键字的商圈
                        HotelGeo hotelGeo = GeoUtils.getHotelGeoByDefaultCity();
                        // Without geo data, no zone can match and the keyword is used as free
                        // text.
                        if (hotelGeo != null) {
                            List<CommericalLocations> cls = hotelGeo.getCommericalLocationses();
                            for (CommericalLocations cl : cls) {
                                if (cl.getName().contains(hotelKeyword.getName())) {
                                    foundGeoByKeyword = true;
                                    businessZoneId = cl.getId();
                                    keyword = "";
                                    break;
                                }
                            }
                        }
                        break;
                }

                String kwd = hotelKeyword.getName();
                // On a match, the keyword field stays empty so QueryText is not sent, and the
                // picked text appears in the keyword box and on the matching filter or location
                // label. Otherwise the text itself becomes the QueryText.
                if (foundBrandByKeyword || foundGeoByKeyword) {
                    keywordView.setText(kwd);
                    if (foundBrandByKeyword) filterView.setText(kwd);
                    if (foundGeoByKeyword) {
                        locationName = kwd;
                        locationView.setText(kwd);
                    }
                } else {
                    keyword = kwd;
                    keywordView.setText(keyword);
                }

                pageIndex = 1;
                fetchDataFromNetwork();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 without switching the pager to its wait state.
        isSwipeRefreshOrLoad = true;
        pageIndex = 1;
        fetchDataFromNetwork();
    }

    @Override
    public void onLoadMore() {
        isSwipeRefreshOrLoad = true;
        // pageIndex is advanced before the check. With pageCount 3, a load-more on page 3 moves to
        // 4, shows the no-more toast and ends the load-more state without sending a request.
        pageIndex++;
        if (pageIndex > pageCount) {
            ToastUtils.showToast(activity, "没有更多了");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            fetchDataFromNetwork();
        }
    }

    @Override
    public void onReload() {
        // A reload triggered from the pager shows the pager's wait state and starts over at page
        // 1.
        isSwipeRefreshOrLoad = false;
        pageIndex = 1;
        fetchDataFromNetwork();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The detail page receives the clicked hotel's id and the current stay dates.
        Intent intent = new Intent(activity, HotelDetailActivity.class);
        intent.putExtra(HotelDetailActivity.GET_HOTEL_ID, adapter.getItem(position).getHotelId());
        intent.putExtra(HotelDetailActivity.GET_ARRIVAL_DATE, dateStart);
        intent.putExtra(HotelDetailActivity.GET_DEPARTURE_DATE, dateEnd);
        startActivity(intent);
    }
}
