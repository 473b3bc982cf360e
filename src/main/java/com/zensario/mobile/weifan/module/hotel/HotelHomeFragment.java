/*
 * Drives the hotel search form: it collects a location, a stay date range, an optional keyword and
 * an optional price/level filter, then hands them to HotelSearchActivity. initView wires the views
 * and click handlers, and initData fills a cached-then-fetched banner, default dates and the app's
 * current city. The location comes from the city picker, from a Baidu location fix or from that
 * startup city; a picked or located place clears the keyword and sets isUseDetailLocation, which
 * travels with the search. Dates and keyword come back through onActivityResult under the
 * REQUEST_* codes, while the price/level picker writes its result straight into priceLevelView as
 * tab-separated text.
 */
package com.zensario.mobile.weifan.module.hotel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.recker.flybanner.FlyBanner;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.citypicker.CityPickerActivity;
import com.zensario.mobile.weifan.citypicker.CityPickerUtils;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.datepicker.DatePickerActivity;
import com.zensario.mobile.weifan.datepicker.DateRangeUtils;
import com.zensario.mobile.weifan.dialog.LoadingDialog;
import com.zensario.mobile.weifan.module.hotel.geopicker.GeoUtils;
import com.zensario.mobile.weifan.module.hotel.keywordpicker.HotelKeyword;
import com.zensario.mobile.weifan.module.hotel.keywordpicker.KeywordPickerActivity;
import com.zensario.mobile.weifan.module.hotel.search.HotelSearchActivity;
import com.zensario.mobile.weifan.module.hotel.search.PriceLevelPicker;
import com.zensario.mobile.weifan.module.map.LocationUtils;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Preference key for the last banner response, so the banner can show before the network
     * answers.
     */
    private static final String BANNER_DATA = "hotel_banner_data";
    /**
     * Request codes matched in onActivityResult to tell which picker returned.
     */
    private static final int REQUEST_PICK_CITY = 0;
    private static final int REQUEST_PICK_DATE = 1;
    private static final int REQUEST_PICK_KEYWORD = 2;

    /**
     * True only while addressView holds a full address from a location fix, shown at size 12. A
     * picked city sets it back to false, and the value is sent to the search.
     */
    private boolean isUseDetailLocation = false;

    private TextView addressView;
    private TextView dateStartView;
    private TextView dateEndView;
    private TextView dateTotalView;
    private TextView keywordView;
    private TextView priceLevelView;

    /**
     * yyyy-MM-dd strings passed to the date picker and the search; the date views hold only
     * display spans, so these fields are the values the search uses.
     */
    private String dateStart;
    private String dateEnd;


    private View keywordClearView;
    private View priceLevelClearView;


    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.fragment_hotel_home, null);

        TextView titleText = (TextView) view.findViewById(R.id.top_bar_title);
        titleText.setText("酒店主页");

        view.findViewById(R.id.top_bar_back).setOnClickListener(this);

        view.findViewById(R.id.hotel_home_address_hint).setOnClickListener(this);
        addressView = (TextView) view.findViewById(R.id.hotel_home_address);
        addressView.setOnClickListener(this);

        view.findViewById(R.id.hotel_home_date_container).setOnClickListener(this);
        dateStartView = (TextView) view.findViewById(R.id.hotel_home_date_start);
        dateEndView = (TextView) view.findViewById(R.id.hotel_home_date_end);
        dateTotalView = (TextView) view.findViewById(R.id.hotel_home_date_total);

        view.findViewById(R.id.hotel_home_locate).setOnClickListener(this);

        keywordView = (TextView) view.findViewById(R.id.hotel_home_keyword);
        keywordView.setOnClickListener(this);
        keywordClearView = view.findViewById(R.id.hotel_home_keyword_clear);
        // Clearing empties the text and hides the clear button, so the search then sends an empty
        // keyword.
        keywordClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keywordView.setText("");
                keywordClearView.setVisibility(View.GONE);
            }
        });

        priceLevelView = (TextView) view.findViewById(R.id.hotel_home_price_level);
        priceLevelView.setOnClickListener(this);
        priceLevelClearView = view.findViewById(R.id.hotel_home_price_level_clear);
        // An empty priceLevelView makes the next picker open with both halves at the default
        // literal.
        priceLevelClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceLevelView.setText("");
                priceLevelClearView.setVisibility(View.GONE);
            }
        });

        view.findViewById(R.id.hotel_home_search).setOnClickListener(this);
        return view;
    }


    @Override
    public void initData() {
        initBanner();
        initDate();
        initCity();
    }

    private void initCity() {
        String city = MyApplication.getInstance().getLocationInfo().getCity();
        // The literal "全国" becomes an empty address, which the search button rejects until a place
        // is chosen. Any other value goes through CityPickerUtils.extractLocation before it is
        // displayed and looked up.
        if (city.equals("全国")) {
            city = "";
        } else {
            city = CityPickerUtils.extractLocation(city, "");
        }
        addressView.setText(city);
        addressView.setTextSize(18);
        // GeoUtils.parseGeoByCity runs on every location change; here it can receive the empty
        // string.
        GeoUtils.parseGeoByCity(activity, city);
    }

    private void initDate() {
        // Both stamps come from DateRangeUtils, the end one with argument 1. Each is kept as a
        // string for intents and as a span for display, and the nights label uses stampDiffDay on
        // the same two stamps; onActivityResult repeats these steps for picked dates.
        long startTimestamp = DateRangeUtils.getTimeInMillisStart();
        long endTimestamp = DateRangeUtils.getTimeInMillisEnd(1);
        dateStart = DateTimeUtils.stampToDate(startTimestamp, "yyyy-MM-dd");
        dateEnd = DateTimeUtils.stampToDate(endTimestamp, "yyyy-MM-dd");
        dateStartView.setText(DateTimeUtils.stampToDateSpannable(startTimestamp));
        dateEndView.setText(DateTimeUtils.stampToDateSpannable(endTimestamp));
        dateTotalView.setText("共" + DateTimeUtils.stampDiffDay(startTimestamp, endTimestamp) + "晚");
    }

    private void initBanner() {
        // Shows the cached response first, if there is one, then posts for a fresh one. On success
        // the new JSON overwrites the cache and redraws the banner, so the banner can be built
        // twice.
        String bannerJson = PrefUtils.getString(activity, BANNER_DATA, "");
        if (!TextUtils.isEmpty(bannerJson)) {
            handleBanner(bannerJson);
        }
        VolleyUtils.post("hotel/index/advs", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String response = jsonObject.toString();
                PrefUtils.putString(activity, BANNER_DATA, response);
                handleBanner(response);
            }
        });
    }

    private void handleBanner(String response) {
        // Both the cached path and the network callback reach here; nothing is drawn while
        // rootView is null.
        if (rootView == null) return;

        try {
            List<String> urls = new ArrayList<String>();
            // Every entry of "data" needs both thumb and link; a missing one throws JSONException,
            // which is logged and leaves the banner untouched. urls and links fill in the same
            // loop, so a click position indexes the matching link.
            JSONArray jsonArr = new JSONObject(response).getJSONArray("data");
            final List<String> links = new ArrayList<>();

            int len = jsonArr.length();
            for (int i = 0; i < len; i++) {
                // The image url is the thumb path prefixed with Constants.baseImaUrl().
                urls.add(Constants.baseImaUrl() + jsonArr.getJSONObject(i).getString("thumb"));
                links.add(jsonArr.getJSONObject(i).getString("link"));
            }
            // An empty data array leaves the banner as it was.
            if (urls.size() == 0) return;

            FlyBanner flyBanner = (FlyBanner) rootView.findViewById(R.id.hotel_home_banner);

            flyBanner.setPointsIsVisible(true);

            // Treats the banner's second child as the indicator container and raises it by setting
            // an 18dp bottom margin through its RelativeLayout params, so that child's params must
            // be RelativeLayout.LayoutParams.
            View pointContainer = flyBanner.getChildAt(1);
            RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) pointContainer.getLayoutParams();
            indicatorParams.bottomMargin = UIUtils.dip2Px(18);

            flyBanner.setImagesUrl(urls);
            flyBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String link = links.get(position);
                    LogUtils.d("clicked position=" + position + ",link=" + link);
                    // Only links starting with "http" (which covers "https") open in
                    // BrowserActivity; all other links are just logged.
                    if (!TextUtils.isEmpty(link) && link.startsWith("http")) {
                        BrowserActivity.launchUrl(activity, link);
                    }
                }
            });

        } catch (JSONException e) {
            LogUtils.w(e);
        }
    }

    @Override
    public void onClick(View v) {
        // City and keyword results return through onActivityResult, while the price/level result
        // returns through the picker's callback.
        switch (v.getId()) {
            case R.id.hotel_home_locate:
                requestLocation();
                break;
            case R.id.hotel_home_address_hint:
            case R.id.hotel_home_address:
                startActivityForResult(new Intent(activity, CityPickerActivity.class), REQUEST_PICK_CITY);
                break;
            case R.id.hotel_home_date_container:
                showDatePicker();
                break;
            case R.id.hotel_home_keyword:
                startActivityForResult(new Intent(activity, KeywordPickerActivity.class), REQUEST_PICK_KEYWORD);
                break;
            case R.id.hotel_home_price_level:
                // priceLevelView text is the picker's state in the form price, tab, level. Text
                // "A\tB" opens the picker at price A and level B; text with no tab, including
                // empty text, opens both at the literal "不限".
                String priceLevelStr = this.priceLevelView.getText().toString();
                String price = "不限";
                String level = "不限";
                if (priceLevelStr.contains("\t")) {
                    String[] priceLevels = priceLevelStr.split("\t");
                    price = priceLevels[0];
                    level = priceLevels[1];
                }
                PriceLevelPicker priceLevelPicker = new PriceLevelPicker(price, level, true, activity, new PriceLevelPicker.Callback() {
                    @Override
                    public void onPicked(String price, String level) {
                        // Both halves empty clears the filter. A single empty half is stored as
                        // "不限", so stored text always has a part on each side of the tab, which
                        // the split above relies on.
                        if (TextUtils.isEmpty(price) && TextUtils.isEmpty(level)) {
                            priceLevelView.setText("");
                            priceLevelClearView.setVisibility(View.GONE);
                        } else {
                            if (TextUtils.isEmpty(price)) {
                                price = "不限";
                            }
                            if (TextUtils.isEmpty(level)) {
                                level = "不限";
                            }
                            priceLevelView.setText(price + "\t" + level);
                            priceLevelClearView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                priceLevelPicker.show(v);
                break;
            case R.id.hotel_home_search:
                // The address and both date strings are required; each missing one shows its own
                // toast and returns without launching. Keyword and price level may be empty and
                // are sent as raw text, with the price level still tab-separated.
                String address = addressView.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(activity, "请先选择酒店位置");
                    return;
                }
                if (TextUtils.isEmpty(dateStart)) {
                    ToastUtils.showToast(activity, "请先选择入住日期");
                    return;
                }
                if (TextUtils.isEmpty(dateEnd)) {
                    ToastUtils.showToast(activity, "请先选择离店日期");
                    return;
                }

                String keyword = this.keywordView.getText().toString();
                String priceLevel = this.priceLevelView.getText().toString();
                Intent intent = new Intent(activity, HotelSearchActivity.class);
                intent.putExtra("isUseDetailLocation", isUseDetailLocation);
                intent.putExtra("address", address);
                intent.putExtra("dateStart", dateStart);
                intent.putExtra("dateEnd", dateEnd);
                intent.putExtra("keyword", keyword);
                intent.putExtra("priceLevel", priceLevel);
                startActivity(intent);
                break;
            case R.id.top_bar_back:
                // Finishes the host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    private void requestLocation() {
        // Every callback path dismisses the loading dialog: service disabled, permission denied,
        // or a received location, null or not. The location client is stopped only when a non-null
        // fix arrives.
        final LoadingDialog dialog = LoadingDialog.show(activity, "位置获取中");
        dialog.show();
        LocationUtils.getInstance().init(activity, new LocationUtils.Callback() {
            @Override
            public void onLocationServiceDisable(Activity activity) {
                super.onLocationServiceDisable(activity);
                dialog.dismiss();
            }

            @Override
            public void onPermissionDenied(Activity activity) {
                super.onPermissionDenied(activity);
                dialog.dismiss();
            }

            @Override
            public void onReceiveLocation(final BDLocation bdLocation) {
                dialog.dismiss();
                if (bdLocation != null) {
                    LocationUtils.getInstance().stop();
                    // The view update is posted to the UI thread because the callback may arrive
                    // on another thread. A fix with an empty city changes nothing.
                    HotelHomeFragment.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String city = bdLocation.getCity();
                            if (!TextUtils.isEmpty(city)) {
                                // A fix replaces the address with the full address string at size
                                // 12, looks up geo data by the fix's city and clears the keyword,
                                // as a city pick does.
                                isUseDetailLocation = true;
                                addressView.setText(bdLocation.getAddrStr());
                                addressView.setTextSize(12);
                                GeoUtils.parseGeoByCity(HotelHomeFragment.this.activity, city);
                                keywordView.setText("");
                                keywordClearView.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void showDatePicker() {
        Intent intent = new Intent(activity, DatePickerActivity.class);
        intent.putExtra("date_type", "date_hotel");
        // Passes the current strings so the picker can open at the range already chosen.
        intent.putExtra("dateStart", dateStart);
        intent.putExtra("dateEnd", dateEnd);
        startActivityForResult(intent, REQUEST_PICK_DATE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns without RESULT_OK changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_CITY) {
                if (data != null) {
                    // The flag is cleared before the city check, so a result holding the literal
                    // "获取失败" still drops the detail-location flag while leaving the address text
                    // as it was.
                    isUseDetailLocation = false;
                    String city = data.getStringExtra("picked_city_name");
                    if (!city.equals("获取失败")) {
                        addressView.setText(city);
                        addressView.setTextSize(18);
                        GeoUtils.parseGeoByCity(activity, city);
                        keywordView.setText("");
                        keywordClearView.setVisibility(View.GONE);
                    }
                }
            } else if (requestCode == REQUEST_PICK_DATE) {
                // Missing extras default to 0. The remaining steps mirror initDate so the strings,
                // spans and nights label stay in step.
                long startTimestamp = data.getLongExtra("startDate", 0);
                long endTimestamp = data.getLongExtra("endDate", 0);
                dateStart = DateTimeUtils.stampToDate(startTimestamp, "yyyy-MM-dd");
                dateEnd = DateTimeUtils.stampToDate(endTimestamp, "yyyy-MM-dd");
                dateStartView.setText(DateTimeUtils.stampToDateSpannable(startTimestamp));
                dateEndView.setText(DateTimeUtils.stampToDateSpannable(endTimestamp));
                dateTotalView.setText("共" + DateTimeUtils.stampDiffDay(startTimestamp, endTimestamp) + "晚");
            } else if (requestCode == REQUEST_PICK_KEYWORD) {
                // The keyword picker returns a serialized HotelKeyword; only its name is kept, as
                // the text sent with the search.
                HotelKeyword keyword = (HotelKeyword) data.getSerializableExtra("keyword");
                this.keywordView.setText(keyword.getName());
                this.keywordClearView.setVisibility(View.VISIBLE);
            }
        }
    }
}
