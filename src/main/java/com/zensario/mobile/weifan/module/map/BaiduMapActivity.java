/*
 * Lets the user pick a place on a Baidu map and returns it to the caller. A start position comes
 * from latitude/longitude extras or from the location service, whose first fix also centres the
 * map. Every position reached, whether from a fix, a finger lifted off the map, or typed text
 * geocoded within the current city, ends in a reverse geocode. That result fills the address
 * label, the formatted lat/lon, the name and the nearby-place list, and confirming or picking a
 * list row hands these back through setResult. The broadcast receiver, geocoder and location
 * service are set up in onCreate and released in onDestroy.
 */
package com.zensario.mobile.weifan.module.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 百度地图
 */
public class BaiduMapActivity extends BaseActivity implements OnGetGeoCoderResultListener, BaiduMap.OnMapTouchListener, AdapterView.OnItemClickListener, BaiduMap.OnMapLoadedCallback, TextView.OnEditorActionListener {

    /**
     * Result code sent instead of RESULT_OK when the address label is empty at confirm time, with
     * no data intent.
     */
    public static final int RESULT_EMPTY = 1000;
    @Bind(R.id.baidu_map_address)
    EditText edtAddress;//搜索地址
    @Bind(R.id.baidu_map_center)
    ImageView ivCenter;//地图中心点
    @Bind(R.id.baidu_map_title)
    TextView tvLocCity;//当前城市
    @Bind(R.id.baidu_map_locale)
    TextView tvLocale;//当前位置
    @Bind(R.id.baidu_map_poi_list)
    ListView listView;//POI列表
    @Bind(R.id.mapView)
    MapView mapView;//地图
    /**
     * One geocoder serves both forward (text) and reverse (coordinate) lookups, and both answers
     * arrive on this activity's listener methods.
     */
    private GeoCoder search;//地址搜索
    private String city;//城市
    /**
     * Six-decimal strings set by a reverse geocode result or a list pick, and null until one of
     * those happens.
     */
    private String lon, lat, name;
    /**
     * Cleared by the first location fix, or up front when coordinates are passed in, so the camera
     * jumps to the device position at most once.
     */
    private boolean isFirst = true;//首次定位
    private PoiAdapter poiAdapter = new PoiAdapter();
    private SDKReceiver receiver;
    private Point centerPoint;
    private BaiduMap baiduMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        // Binding must come first because initLoc's callback and initMap both use the bound views.
        ButterKnife.bind(this);

        // initLoc only registers the callback; the service is started at the end of initMap, and
        // only when no coordinates were passed in.
        initLoc();
        initMap();
    }

    /**
     * 初始化定位
     */
    private void initLoc() {
        LocationUtils.getInstance().setNeedAddress(true).setNeedPoi(true).init(this, new LocationUtils.Callback() {
            @Override
            public void onReceiveLocation(final BDLocation bdLocation) {
                // Fixes that arrive before initMap has set baiduMap, or that carry no location,
                // are dropped.
                if (bdLocation == null || baiduMap == null) return;
                LocationUtils.onReceiveLocation(bdLocation);

                MyLocationData data = new MyLocationData.Builder()//构造定位数据
                        .accuracy(0)//定位后得到的半径
                        .direction(0)//方向
                        .latitude(bdLocation.getLatitude())//中心点的纬度
                        .longitude(bdLocation.getLongitude())//中心点的经度
                        .build();

                baiduMap.setMyLocationData(data);//为BaiduMap设置定位数据
                // After the first fix the camera stays wherever the user moves it, and later fixes
                // only move the location marker.
                if (isFirst) {//第一次定位后，定位到中心点
                    isFirst = false;
                    LatLng mapCenter = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(mapCenter).zoom(18.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }

                // A missing city becomes an empty string, which the later in-city search then
                // uses, and the label then shows the prefix with nothing after it.
                city = bdLocation.getCity();
                if (city == null) {
                    city = "";
                } else {
                    // Text updates go through runOnUiThread so they run on the UI thread whichever
                    // thread delivers the fix.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLocale.setText(bdLocation.getAddrStr());
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvLocCity.setText(String.format("当前城市：%s", city));
                    }
                });
                // Every fix, not only the first, starts a reverse geocode, so the label and list
                // follow the device while the location service runs.
                searchByLatLon(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            }
        });
    }

    @OnClick({R.id.baidu_map_back, R.id.baidu_map_ok, R.id.baidu_map_search})
    public void onClick(View view) {
        // Any id other than these three falls through and does nothing.
        switch (view.getId()) {
            case R.id.baidu_map_back://返回
                finish();
                break;
            case R.id.baidu_map_ok://确定
                handleResult();
                break;
            case R.id.baidu_map_search://搜索
                searchInCity();
                break;
        }
    }

    /**
     * 初始化地图视图
     */
    private void initMap() {

        // 注册 SDK 广播监听者
        receiver = new SDKReceiver(this);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        // These two action strings are the ones SDKReceiver handles, and the receiver is
        // unregistered in onDestroy.
        registerReceiver(receiver, iFilter);

        edtAddress.setOnEditorActionListener(this);
        listView.setAdapter(poiAdapter);
        listView.setOnItemClickListener(this);

        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();//获取百度地图
        baiduMap.setMyLocationEnabled(true);//开启定位图层
        // The centre pin stays hidden until onMapLoaded makes it visible.
        baiduMap.setOnMapLoadedCallback(this);

        // 初始化反编码搜索模块，注册反编码事件监听
        search = GeoCoder.newInstance();
        search.setOnGetGeoCodeResultListener(this);
        // Touches drive the pan-to-pick flow in onTouch.
        baiduMap.setOnMapTouchListener(this);

        //城市
        String city = getIntent().getStringExtra("city");
        // A non-empty city extra replaces the field; otherwise it stays null until a location fix
        // supplies one.
        if (!TextUtils.isEmpty(city)) {
            this.city = city;
        }
        //纬度，经度
        String latitude = getIntent().getStringExtra("latitude");
        String longitude = getIntent().getStringExtra("longitude");
        // Both coordinates are needed. With them, live location is never started and the given
        // point is reverse-geocoded instead. A non-numeric string makes parseDouble throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            isFirst = false;
            searchByLatLon(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
        } else {
            LocationUtils.getInstance().start();//启动定位SDK
        }
    }

    /**
     * 城市内搜索
     */
    private boolean searchInCity() {
        String address = edtAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(BaiduMapActivity.this, "请输入要搜索的地址");
            // The return value tells onEditorAction whether the key press was consumed.
            return false;
        } else {
            // The list is hidden before querying. onGetGeoCodeResult shows it again on failure,
            // while success leads to a reverse geocode that refills and shows it.
            listView.setVisibility(View.GONE);
            search.geocode(new GeoCodeOption().city(city).address(address));//发起地址查询
        }
        return true;
    }

    /**
     * 根据经纬度搜索
     */
    private void searchByLatLon(LatLng point) {
        //根据经纬度查询地址信息
        search.reverseGeoCode(new ReverseGeoCodeOption().location(point));//发起反地址编码请求
    }

    /**
     * 处理结果
     */
    private void handleResult() {
        // The result depends on the visible address text. lat, lon and name come from the last
        // reverse geocode or the picked place and may still be null.
        String locale = tvLocale.getText().toString();
        // Hiding the label on touch does not clear its text, so an earlier address still counts as
        // non-empty here.
        if (TextUtils.isEmpty(locale)) {//空
            setResult(RESULT_EMPTY);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("latitude", lat);
            intent.putExtra("longitude", lon);
            intent.putExtra("name", name);
            intent.putExtra("address", locale);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
        ButterKnife.unbind(this);
        // The location service, geocoder and receiver set up in initLoc and initMap are released
        // here in turn.
        LocationUtils.getInstance().stop();//定位结束
        search.destroy();//释放地址搜索
        unregisterReceiver(receiver);//取消监听 SDK 广播
    }

    @Override//列表选择
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PoiInfo item = poiAdapter.getItem(position);
        // The label, lat, lon and name take the chosen place's values.
        lon = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US)).format(item.location.longitude);
        lat = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US)).format(item.location.latitude);
        name = item.name;
        tvLocale.setText(item.name);
        // Picking a row confirms at once, so the activity finishes with that place as its result.
        handleResult();
    }

    @Override//地图触摸
    public void onTouch(MotionEvent motionEvent) {
        // Any touch hides the label and list while the map moves, and the next reverse geocode
        // result shows them again.
        tvLocale.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Map coordinate under the centre pin at the moment the finger lifts (the pin and the
            // map share their parent's origin).
            centerPoint = new Point((int) (ivCenter.getX() + ivCenter.getWidth() / 2),
                    (int) (ivCenter.getY() + ivCenter.getHeight() / 2));
            // For a 40×60 pin at (300, 500) the point is (320, 530), and the projection turns that
            // screen pixel into the map coordinate beneath it.
            LatLng latLng = baiduMap.getProjection().fromScreenLocation(centerPoint);
            searchByLatLon(latLng);
        }
    }

    @Override//地图加载成功
    public void onMapLoaded() {
        ivCenter.setVisibility(View.VISIBLE);
    }

    @Override//地理编码结果
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // On failure the list hidden by searchInCity reappears, still holding its earlier results.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showToast(BaiduMapActivity.this, "未找到该位置，请重新输入");
            listView.setVisibility(View.VISIBLE);
        } else {
            //经维度
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));//地图定位

            // setMapStatus moves the camera without animation. The follow-up reverse geocode
            // supplies the label, coordinates and nearby places for the found spot.
            searchByLatLon(result.getLocation());
        }
    }

    @Override//反地名搜索
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null) {
            ToastUtils.showToast(BaiduMapActivity.this, "获取位置信息失败");
            LogUtils.w("reverse geo code result is null");
        } else {
            tvLocale.setVisibility(View.VISIBLE);
            LatLng point = result.getLocation();
            // Without a point only the label changes, and lat, lon, name and the list keep their
            // earlier values.
            if (point == null) {
                tvLocale.setText(result.getAddress());
            } else {
                // Locale.US symbols force '.' as the decimal separator whatever the device locale;
                // for example, 116.4 becomes "116.400000".
                lon = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US)).format(point.longitude);
                lat = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US)).format(point.latitude);

                List<PoiInfo> poiInfos = result.getPoiList();
                // The street and the first place's name are joined with no separator, e.g. street
                // "A Road" and place "B Hall" give "A RoadB Hall".
                name = result.getAddressDetail().street;
                if (poiInfos != null && poiInfos.size() > 0) name += poiInfos.get(0).name;//街道名加上首个POI名称
                tvLocale.setText(name);

                poiAdapter.refresh(poiInfos);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override//搜索框
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isOk = false;
        // && binds tighter than ||. This fires on the IME search action or on an Enter key-down
        // event when an event is present.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // true consumes the action; with an empty box, false lets the editor handle the key
            // itself.
            isOk = searchInCity();
        }
        return isOk;
    }

    /**
     * Static, so it reaches the activity only through the field set at construction.
     */
    private static class SDKReceiver extends BroadcastReceiver {

        private BaiduMapActivity activity;

        private SDKReceiver(BaiduMapActivity baiduMapActivity) {
            this.activity = baiduMapActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            // Both recognised actions show a message and then make the list and map visible again;
            // any other action is ignored.
            if (s.equals("permission check error")) {//key 发生错误
                ToastUtils.showToast(context, "KEY验证失败");
                activity.listView.setVisibility(View.VISIBLE);
                activity.mapView.setVisibility(View.VISIBLE);
            } else if (s.equals("network error")) {//网络错误
                ToastUtils.showToast(context, "网络出错");
                activity.listView.setVisibility(View.VISIBLE);
                activity.mapView.setVisibility(View.VISIBLE);
            }
        }
    }
}
