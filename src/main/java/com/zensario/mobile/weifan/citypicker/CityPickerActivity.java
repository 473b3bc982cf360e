/*
 * Shows the city picker for hotel or ticket searches and returns the picked name and code to the
 * caller. The city type comes from the intent and decides the data source: the hotel type loads
 * the bundled geo list, and the ticket type loads a cached or server station list. Both sources
 * are sorted and passed to CityListAdapter. The search box filters the adapter's rows into a
 * second list. Location is started in onCreate, and its result is posted to the adapter's locate
 * row on the UI thread. Every pick goes through back, which saves a search record, sets RESULT_OK
 * and finishes.
 */
package com.zensario.mobile.weifan.citypicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.utility.PinYinUtil;
import com.baidu.location.BDLocation;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.db.SearchRecordUtils;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.hotel.geopicker.GeoUtils;
import com.zensario.mobile.weifan.module.hotel.geopicker.HotelGeo;
import com.zensario.mobile.weifan.module.map.LocationUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市。
 * 用法：
 * 1. 开启页面
 * startActivityForResult(new Intent(mContext, CityPickerActivity.class), 请求码);
 * 2. 在页面的 onActivityResult 处理结果
 * picked_city_name = data.getStringExtra("picked_city_name");
 * picked_city_code = data.getStringExtra("picked_city_code");
 */
public class CityPickerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra whose value should be CITY_HOTEL or CITY_TICKET; a missing or empty value means
     * hotel.
     */
    public static final String KEY_CITY_TYPE = "city_type";
    public static final String CITY_HOTEL = "city_hotel";
    public static final String CITY_TICKET = "city_ticket";

    public final static String KEY_PICKED_CITY_NAME = "picked_city_name";
    public final static String KEY_PICKED_CITY_CODE = "picked_city_code";
    /**
     * Preference key holding the last station array from the server as a JSON string.
     */
    private final static String PREF_TICKET_CITY_DATA = "ticket_city_data";

    private ListView mListView;
    private CityListAdapter mCityAdapter;

    private EditText searchBox;

    private ImageView clearBtn;
    private ViewGroup emptyView;
    private ListView mResultListView;
    private ResultListAdapter mResultAdapter;

    /**
     * Affects which data is loaded, which record type is saved, and whether a code is returned.
     */
    private String cityType = CITY_HOTEL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_city_list);

        cityType = getIntent().getStringExtra(KEY_CITY_TYPE);
        if (TextUtils.isEmpty(cityType)) {
            cityType = CITY_HOTEL;
        }
        LogUtils.d("cityType=" + cityType);

        // initView must run before initData, because initData uses the adapter that initView
        // creates.
        initView();
        initData();
        initLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared location instance so it does not keep running after this screen closes.
        LocationUtils.getInstance().stop();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        TextView title = (TextView) findViewById(R.id.top_bar_title);
        title.setText("选择城市");

        mListView = (ListView) findViewById(R.id.listview_all_city);
        // Starts with an empty list that initData fills; the adapter adds the three fixed rows to
        // it right away.
        mCityAdapter = new CityListAdapter(this, new ArrayList<CityBean>(), cityType);
        mListView.setAdapter(mCityAdapter);

        //城市首字母overlay
        TextView tvLetterOverlay = (TextView) findViewById(R.id.tv_letter_overlay);

        SideLetterBar mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(tvLetterOverlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Returns -1 when the letter starts no group.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        searchBox = (EditText) findViewById(R.id.et_search);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, including the clear button's setText(""), which takes the
                // empty branch.
                String key = s.toString();
                if (TextUtils.isEmpty(key)) {
                    // clearBtn, emptyView and mResultListView are assigned below in initView; the
                    // watcher depends on them being set before any text change.
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);

                    // Searches the adapter's full list, including its three fixed rows, by
                    // substring on the name.
                    List<CityBean> allCities = mCityAdapter.getCities();
                    List<CityBean> result = new ArrayList<>();
                    for (CityBean cityBean : allCities) {
                        if (cityBean.getName().contains(key)) {
                            result.add(cityBean);
                        }
                    }
                    // With no match only the empty view is shown, and the result adapter is not
                    // updated.
                    if (result.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        mResultAdapter.changeData(result);
                    }
                }
            }
        });
        emptyView = (ViewGroup) findViewById(R.id.empty_view);
        mResultListView = (ListView) findViewById(R.id.listview_search_result);
        mResultAdapter = new ResultListAdapter(this, null);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                back(mResultAdapter.getItem(position).getName());
            }
        });
        clearBtn = (ImageView) findViewById(R.id.iv_search_clear);
        clearBtn.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // A city type other than these two loads no city rows.
        switch (cityType) {
            case CITY_HOTEL:
                fetchCityDataFromGeoXml();
                break;
            case CITY_TICKET:
                fetchCityDataFromNetwork();
                break;
        }

        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String city) {
                back(city);
            }

            @Override
            public void onLocateClick() {  //重新定位
                // Shows LOCATING again, so a second tap does nothing until a new result arrives.
                mCityAdapter.updateLocateState(LocateState.LOCATING, null);
                initLocation();
            }
        });
    }

    private void fetchCityDataFromNetwork() {
        // An empty string means no cached station list.
        String data = PrefUtils.getString(activity, PREF_TICKET_CITY_DATA, "");
        if (TextUtils.isEmpty(data)) {
            // With no cache, the request shows a loading indicator and the list stays empty until
            // the response arrives.
            VolleyUtils.with(this).postShowLoading("air/index/station", new TicketCityDataCallback(this));
        } else {
            // With a cache, the list is shown from it at once and then refreshed by a request with
            // no loading indicator.
            try {
                JSONArray array = new JSONArray(data);
                handleTicketCityData(array);
            } catch (JSONException e) {
            }
            // Runs even when the cache fails to parse, so a bad cache is replaced by the response.
            VolleyUtils.post("air/index/station", new TicketCityDataCallback(this));
        }
    }

    /**
     * Static nested class that holds the activity in an explicit field.
     */
    private static class TicketCityDataCallback extends VolleyUtils.Callback {
        private CityPickerActivity activity;

        private TicketCityDataCallback(CityPickerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) throws JSONException {
            JSONArray dataArray = jsonObject.getJSONArray("data");
            // Caches the raw array before building the list, so the next open can show it without
            // waiting.
            PrefUtils.putString(activity, PREF_TICKET_CITY_DATA, dataArray.toString());
            activity.handleTicketCityData(dataArray);
        }
    }

    /**
     * Each item must have the code, quanpin and name keys, or getString throws and the list is not
     * updated.
     */
    private void handleTicketCityData(JSONArray dataArray) throws JSONException {
        List<CityBean> cityBeanList = new ArrayList<CityBean>();
        for (int i = 0, len = dataArray.length(); i < len; i++) {
            CityBean cityBean = new CityBean();
            JSONObject itemObject = dataArray.getJSONObject(i);
            cityBean.setCode(itemObject.getString("code"));
            cityBean.setPinyin(itemObject.getString("quanpin"));
            cityBean.setName(itemObject.getString("name"));
            cityBeanList.add(cityBean);
        }
        // Sorting must come before setCities, because the adapter's letter index and headers
        // assume sorted rows.
        Collections.sort(cityBeanList, new CityComparator());
        mCityAdapter.setCities(cityBeanList);
    }

    private void fetchCityDataFromGeoXml() {
        final List<CityBean> cityBeanList = new ArrayList<>();
        ArrayList<HotelGeo> hotelGeos = GeoUtils.parseGeoList(context);
        CityBean cityBean;
        for (HotelGeo hg : hotelGeos) {
            cityBean = new CityBean();
            cityBean.setCode(hg.getCityCode());
            // Takes the first entry of shortNamesList from the library's spelling of the city name
            // as the sort and index key.
            cityBean.setPinyin(PinYinUtil.generateSpell(hg.getCityName()).shortNamesList.get(0));
            cityBean.setName(hg.getCityName());
            cityBeanList.add(cityBean);
        }
        // Sorted for the same reason as the ticket list.
        Collections.sort(cityBeanList, new CityComparator());
        mCityAdapter.setCities(cityBeanList);
    }


    /**
     * 百度地图定位
     */
    private void initLocation() {
        // init registers the callback and start begins location; a locate tap calls this again to
        // retry.
        LocationUtils.getInstance().init(this, new LocationUtils.Callback() {
            @Override
            public void onReceiveLocation(final BDLocation bdLocation) {
                // The callback may come off the UI thread, so the adapter is updated on the UI
                // thread.
                CityPickerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bdLocation == null) {
                            mCityAdapter.updateLocateState(LocateState.FAILED, null);
                        } else {
                            String city = bdLocation.getCity();
                            String district = bdLocation.getDistrict();
                            // A missing city or district is reported as FAILED, the same as a
                            // null location, so tapping the locate row retries.
                            if (TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
                                mCityAdapter.updateLocateState(LocateState.FAILED, null);
                            } else {
                                // The shown name comes from both the city and the district.
                                String cityName = CityPickerUtils.extractLocation(city, district);
                                mCityAdapter.updateLocateState(LocateState.SUCCESS, cityName);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 返回信息
     *
     * @param name 城市名称
     */
    private void back(String name) {
        // Stays empty for hotel picks, since only ticket picks look up a code.
        String code = "";
        // 2: 酒店城市记录，3: 机票城市记录
        int type = EnumValue.SearchType_City_Hotel;
        if (cityType.equals(CITY_TICKET)) {
            type = EnumValue.SearchType_City_Ticket;
            // Looks up the code by prefix match on the name in the adapter rows.
            code = mCityAdapter.getCityCodeByName(name);
        }
        // Saves the pick under its type so it appears in the recent grid later.
        SearchRecordUtils.save(type, name, code);

        Intent data = new Intent();
        data.putExtra(KEY_PICKED_CITY_NAME, name);
        data.putExtra(KEY_PICKED_CITY_CODE, code);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search_clear) {
            // The watcher sees empty text and hides these views as well; the lines below hide them
            // directly.
            searchBox.setText("");
            clearBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);
        } else if (id == R.id.back) {
            // Finishes without setting a result.
            finish();
        }
    }
}
