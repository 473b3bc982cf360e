/*
 * Gets the device position through one shared Baidu LocationClient and saves each usable fix for
 * the rest of the app. The chainable setters store option values, and init reads them through
 * createLocOption when it builds a client, so the setters must be called before init. init checks
 * location permission and then the GPS and network providers; if either check fails it hands off
 * to the Callback and creates no client. Fixes reach Callback.onReceiveLocation, which passes them
 * to the static onReceiveLocation; that method formats the coordinates and stores a LocationInfo
 * in MyApplication. start and stop act on the newest client.
 */
package com.zensario.mobile.weifan.module.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.response.LocationInfo;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PermissionUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 地址位置工具
 */
@SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
public class LocationUtils {

    // Created eagerly and shared by every caller, so values set through the setters carry over
    // from one init to the next.
    private static LocationUtils instance = new LocationUtils();
    private LocationClient mLocationClient = null;
    // Set by stop and cleared by start; stop checks this flag rather than the client's own started
    // state.
    private boolean isStop = false;

    // 扫描间隔
    private static final int SCAN_SPAN = 0;
    // 默认坐标类型
    private static final String COOR_TYPE = "bd09ll";

    // Read only when init builds a client, so a change made after init reaches the SDK at the next
    // init, not on the running client.
    private String coorType = COOR_TYPE;
    private int scanSpan = SCAN_SPAN;
    private boolean openGps = true;
    private boolean needAddress = true;
    private boolean needPoi = false;

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        return instance;
    }

    // Parses all four strings first; a non-numeric value throws NumberFormatException before any
    // distance is computed.
    public static double calculateDistance(String latStart, String lngStart, String latEnd, String lngEnd) {
        double latS = Double.parseDouble(latStart);
        double lngS = Double.parseDouble(lngStart);
        double latE = Double.parseDouble(latEnd);
        double lngE = Double.parseDouble(lngEnd);
        return calculateDistance(latS, lngS, latE, lngE);
    }

    public static double calculateDistance(double latStart, double lngStart, double latEnd, double lngEnd) {
        LatLng start = new LatLng(latStart, lngStart);
        LatLng end = new LatLng(latEnd, lngEnd);
        // Returns the straight-line distance between the two points as computed by Baidu's
        // DistanceUtil.
        return DistanceUtil.getDistance(start, end);
    }

    /**
     * 设置坐标系
     */
    public LocationUtils setCoorType(String coorType) {
        this.coorType = coorType;
        return this;
    }

    /**
     * 设置扫描间隔
     */
    public LocationUtils setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
        return this;
    }

    /**
     * 设置是否打开 GPS 服务
     */
    public LocationUtils setOpenGps(boolean openGps) {
        this.openGps = openGps;
        return this;
    }

    /**
     * 设置是否需要地址
     */
    public LocationUtils setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /**
     * 设置是否需要 POI
     */
    public LocationUtils setNeedPoi(boolean needPoi) {
        this.needPoi = needPoi;
        return this;
    }

    /**
     * 初始化位置服务(定位)
     */
    public LocationUtils init(Activity activity, Callback callback) {
        // Permission is checked before the providers. On either failure the callback is told, no
        // new client is made, and any earlier client stays as it was; the method returns this in
        // every case.
        if (!isPermissionGranted(activity)) {
            if (callback != null) {
                callback.onPermissionDenied(activity);
            }
        } else {
            if (isLocationDisable(activity)) {
                if (callback != null) {
                    callback.onLocationServiceDisable(activity);
                }
            } else {
                // Replaces any client from an earlier init, stopping it first. start and stop act
                // only on this newest one.
                stop();
                mLocationClient = new LocationClient(activity.getApplicationContext());
                if (callback != null) {
                    // With a null callback the client gets no listener, so its fixes are never
                    // stored in MyApplication.
                    mLocationClient.registerLocationListener(callback);
                }
                // The options are fixed at this point from the current setter values.
                mLocationClient.setLocOption(createLocOption());
            }
        }
        return this;
    }

    /**
     * 判断位置服务是否不可用(GPS和网络定位均未打开)
     */
    public static boolean isLocationDisable(Context activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        LogUtils.d("gpsEnable=" + gpsEnable + ", networkEnable=" + networkEnable);
        // True only when both providers are off; for example, GPS off and network on gives false.
        return !(gpsEnable || networkEnable);
    }

    /**
     * 判断是否授予了权限
     */
    public static boolean isPermissionGranted(Context activity) {
        return PermissionUtils.hasSelfPermissions(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 使用默认回调初始化位置服务
     */
    public LocationUtils init(Activity activity) {
        // The default Callback shows dialogs when a check fails and stores each fix it receives.
        return init(activity, new Callback());
    }

    // Listener handed to init: it shows the failure dialogs and forwards fixes. A subclass can
    // override the dialogs and still keep fix storage through onReceiveLocation.
    public static class Callback implements BDLocationListener {

        /**
         * 位置服务不可用时的回调(GPS和网络服务均未打开)
         */
        public void onLocationServiceDisable(final Activity activity) {
            String msg = "为更好的体验线上线下店铺、酒店机票预订等功能，请先开启GPS或网络定位";
            DialogUtils.showAlert(activity, "开启位置服务", msg,
                    new DialogUtils.AlertCallback() {
                        @Override
                        public void onYes() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // NEW_TASK lets the system location settings screen open as its own
                            // task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }).setOkText("立即开启");
        }

        /**
         * 权限拒绝时的回调
         */
        public void onPermissionDenied(final Activity activity) {
            final String msg = "为更好的体验线上线下店铺、酒店机票预订等功能，请先打开定位权限";
            DialogUtils.showAlert(activity, "开启定位权限", msg,
                    new DialogUtils.AlertCallback() {
                        @Override
                        public void onYes() {
                            // The package URI opens this app's details page in system settings,
                            // where location permission can be granted.
                            Uri packageUri = Uri.parse("package:" + activity.getApplicationContext().getPackageName());
                            Intent settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                            activity.startActivity(settingIntent);
                        }
                    }).setOkText("权限设置");
        }

        /**
         * 获取到定位的回调
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Passes the fix to the static handler, which validates it and stores it.
            LocationUtils.onReceiveLocation(bdLocation);
        }

        /**
         * 连接wifi热点消息
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            LogUtils.d("onConnectHotSpotMessage：" + s);
        }
    }

    public static void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null) {
            LogUtils.w("bdLocation is null");
            return;
        }
        // Locale.US symbols make the decimal separator '.' on every device locale; the pattern
        // keeps six decimals, so 31.2304161 becomes "31.230416".
        String lat = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US)).format(bdLocation.getLatitude());
        String lng = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US)).format(bdLocation.getLongitude());
        String city = bdLocation.getCity();

        LogUtils.d("onReceiveLocation：lat=" + lat + ",lng=" + lng + ",city=" + city);

        // The fix is stored unless both coordinates format to "0.000000" and the city is empty. A
        // latitude of 0.0000004 formats to zero, so a fix that has only a city is still stored,
        // with zero coordinates.
        if (!lat.equals("0.000000") || !lng.equals("0.000000") || !TextUtils.isEmpty(city)) {
            // 定位成功
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setLatitude(lat);
            locationInfo.setLongitude(lng);
            locationInfo.setCity(city);
            locationInfo.setAddress(bdLocation.getAddrStr());

            // Replaces the previous LocationInfo; MapNaviUtils.initRouteNode reads this value as
            // the navigation start point.
            MyApplication.getInstance().setLocationInfo(locationInfo);
        }
    }

    /**
     * 如有必要，自行在相应的生命周期方法中调用 LocationClient start & stop 方法
     */
    public void start() {
        // Does nothing before init or while the client is already running.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            LogUtils.d("开始定位");
            mLocationClient.start();
            isStop = false;
        }
    }

    public void stop() {
        // Skipped when stop has already run since the last start.
        if (mLocationClient != null && !isStop) {
            LogUtils.d("停止定位");
            mLocationClient.stop();
            isStop = true;
        }
    }


    /**
     * 构建定位条件
     */
    private LocationClientOption createLocOption() {
        // needAddress drives both the address option and the location-description option; location
        // notify is always on and simulated GPS is never enabled.
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置坐标系
        option.setCoorType(coorType);
        //设置定位间隔
        option.setScanSpan(scanSpan);
        //设置是否需要地址信息
        option.setIsNeedAddress(needAddress);
        //设置是否需要地址描述
        option.setIsNeedLocationDescribe(needAddress);
        //设置是否使用gps
        option.setOpenGps(openGps);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        //设置是否需要POI结果，可以在BDLocation.getPoiList()中获得
        option.setIsNeedLocationPoiList(needPoi);
        //设置是否在stop的时候杀死定位服务进程
        option.setIgnoreKillProcess(false);
        //设置是否收集CRASH信息
        option.SetIgnoreCacheException(false);
        //设置是否需要过滤GPS仿真结果
        option.setEnableSimulateGps(false);
        return option;
    }
}
