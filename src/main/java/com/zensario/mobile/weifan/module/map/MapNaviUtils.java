/*
 * Shows a point on a Baidu MapView through static helpers, and runs turn-by-turn navigation
 * through one shared instance. A caller gets the instance with with(activity), which shows a
 * loading dialog, and then calls startNavi. startNavi builds the destination node, either directly
 * or through an asynchronous geocode, and the start node from the location stored in
 * MyApplication. It then prepares the storage folder, and initNavi asks for the base permissions
 * or starts the navigation engine. routePlan is entered from initSuccess, from both geocode
 * callbacks and from the permission result. It goes ahead only once the engine is ready and the
 * destination is known, so whichever finishes last starts route calculation, and success opens
 * BaiduRouteActivity. The hosting activity must forward onRequestPermissionsResult here.
 */
package com.zensario.mobile.weifan.module.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.dialog.LoadingDialog;
import com.zensario.mobile.weifan.response.LocationInfo;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * 百度地图显示与导航工具，调用 {@link #startNavi} 启动导航
 */
@SuppressLint("StaticFieldLeak")
@SuppressWarnings("unused")
public class MapNaviUtils implements BaiduNaviManager.NaviInitListener, OnGetGeoCoderResultListener {
    // 默认请求授权码
    private static final int AUTH_BASE_REQUEST_CODE = 1;
    // 完备的请求授权码
    private static final int AUTH_COM_REQUEST_CODE = 2;

    // 存放相关资源的文件夹
    private static final String APP_FOLDER_NAME = ".xbsj";
    /**
     * Passed to the navigation SDK as "tts_app_id" in initSetting.
     */
    private static final String TTS_APP_ID = "YOUR_TTS_APP_ID";
    // 基本的权限
    private static final String[] AUTH_BASE_ARR = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION
    };
    // 完备的权限
    private static final String[] AUTH_COM_ARR = {
            android.Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Created when the class loads, so the constructor's log setting runs once. The instance keeps
     * the activity, dialog and route nodes between calls.
     */
    private static MapNaviUtils instance = new MapNaviUtils();

    /**
     * 初始化百度MapView(传入经纬度)
     */
    public static BaiduMap showMap(MapView mapView, double latitude, double longitude) {
        // A zoom of -1 makes targetMap fit bounds instead of setting a zoom level.
        return showMap(mapView, latitude, longitude, -1);
    }

    public static BaiduMap showMap(MapView mapView, double latitude, double longitude, float zoom) {
        // A mark of -1 keeps the SDK's default location icon.
        return showMap(mapView, latitude, longitude, zoom, -1);
    }

    public static BaiduMap showMap(MapView mapView, double latitude, double longitude, float zoom, @DrawableRes int mark) {
        //设置百度地图默认坐标系
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // 关闭缩放控件
        mapView.showZoomControls(false);
        BaiduMap baiduMap = mapView.getMap();
        //设置地图模式
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //开启全手势
        baiduMap.getUiSettings().setAllGesturesEnabled(true);

        // 构造定位数据
        MyLocationData.Builder myLocDataBuilder = new MyLocationData.Builder();
        // The location data is the given point itself, not a device fix, with accuracy and
        // direction both set to zero.
        myLocDataBuilder.accuracy(0).direction(0);

        // 经纬度
        myLocDataBuilder.latitude(latitude);
        myLocDataBuilder.longitude(longitude);

        // 设置定位数据
        MyLocationData myLocationData = myLocDataBuilder.build();
        baiduMap.setMyLocationData(myLocationData);

        // Centers on the coordinates read back from the built location data.
        targetMap(baiduMap, myLocationData.latitude, myLocationData.longitude, zoom);

        if (mark != -1) {
            //设定自定义图标
            BitmapDescriptor hsCurrent = BitmapDescriptorFactory.fromResource(mark);
            // FOLLOWING mode, direction display off (false), and the custom icon as the location
            // marker.
            MyLocationConfiguration locationMode = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, hsCurrent);
            baiduMap.setMyLocationConfiguration(locationMode);
        }

        baiduMap.showMapPoi(true);
        return baiduMap;
    }

    public static void targetMap(BaiduMap baiduMap, double latitude, double longitude) {
        targetMap(baiduMap, latitude, longitude, -1);
    }

    /**
     * 将MapView定位到指定的位置
     */
    public static void targetMap(BaiduMap baiduMap, double latitude, double longitude, float zoom) {
        // A positive zoom animates to the point at that zoom, for example 15f. Zero or negative,
        // such as the -1 default, animates to the bounds of the single point and lets the SDK pick
        // the level.
        if (zoom > 0) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(latitude, longitude));
            builder.zoom(zoom);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(latitude, longitude));
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    /**
     * 私有构造
     */
    private MapNaviUtils() {
        // Navigation SDK logging follows Constants.isDevMode.
        BNOuterLogUtil.setLogSwitcher(Constants.isDevMode);
    }

    /**
     * 获取单例对象并显示加载框
     */
    public static MapNaviUtils with(Activity activity) {
        // The dialog belongs to the activity that shows it: a new screen gets its own, the same
        // screen reshows it.
        if (instance.dialog == null || instance.activity != activity) {
            // Every later step dismisses or updates this dialog, so with must run before
            // startNavi.
            instance.dialog = LoadingDialog.show(activity, "引擎初始化中");
        } else {
            instance.dialog.show();
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Only with creates it; it is reused for the same activity.
     */
    private LoadingDialog dialog;
    private Activity activity;
    /**
     * Set by initDirs only while external storage is mounted and never cleared, so a path from an
     * earlier call remains if storage later becomes unavailable.
     */
    private String sdCardPath = null;
    /**
     * Set in initSuccess and never reset here, so it stays true for the life of the instance.
     */
    private boolean hasInitSuccess = false;
    // 是否请求了完备的权限
    private boolean hasRequestComAuth = false;
    /**
     * Null while a geocode is pending or when the destination is unusable; routePlan waits while
     * it is null.
     */
    private BNRoutePlanNode toNode;
    private BNRoutePlanNode myNode;
    /**
     * At most one lookup is held; it is released before a new one starts and in each result
     * callback.
     */
    private GeoCoder geoCoder;

    /**
     * Destroying the old geocoder before a new one is made stops a stale result from overwriting
     * toNode.
     */
    private void releaseGeoCoder() {
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
    }

    /**
     * 开启导航
     *
     * @param toLat     目标地址的纬度
     * @param toLng     目标地址的经度
     * @param toAddress 目标地址
     */
    public void startNavi(String toLat, String toLng, String toAddress) {
        // A geocode started here runs at the same time as engine init; routePlan runs only once
        // both are done.
        initRouteNode(toLat, toLng, toAddress);
        if (initDirs()) {
            initNavi();
        } else {
            // Navigation stops here when no storage folder is available.
            dialog.dismiss();
            ToastUtils.showToast(activity, "SD卡不可用!");
        }
    }

    /**
     * 请求权限的回调(需要在 Activity 中调用)
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied base permission ends the attempt. When all are granted, initNavi runs again
        // and now passes the permission check.
        if (requestCode == AUTH_BASE_REQUEST_CODE) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    dialog.dismiss();
                    ToastUtils.showToast(activity, "缺少基本的权限");
                    LogUtils.w(Arrays.toString(permissions));
                    return;
                }
            }
            initNavi();
        } else if (requestCode == AUTH_COM_REQUEST_CODE) {
            // Route planning resumes whatever the result; because hasRequestComAuth is now true,
            // routePlan only shows a toast if the permission was denied and keeps going.
            routePlan();
        }
    }

    /**
     * 初始化起始地址和目标地址的节点
     *
     * @param toLat     目标地址纬度
     * @param toLng     目标地址经度
     * @param toAddress 目标地址
     */
    private void initRouteNode(String toLat, String toLng, String toAddress) {
        LogUtils.d(String.format(Locale.PRC, "目标地址：(%s/%s)%s", toLat, toLng, toAddress));

        // Unparsable coordinates stay at 0 and are treated below as missing.
        double lat = 0;
        double lng = 0;
        try {
            lat = Double.parseDouble(toLat);
            lng = Double.parseDouble(toLng);
        } catch (NumberFormatException e) {
            LogUtils.d(e.toString());
        }

        // Four cases: coordinates plus address build the node at once; coordinates only start a
        // reverse geocode; an address only starts a forward geocode; neither clears both nodes. A
        // coordinate of exactly 0 counts as missing.
        if (lat != 0 && lng != 0 && !TextUtils.isEmpty(toAddress)) {
            // BNRoutePlanNode takes longitude before latitude.
            toNode = new BNRoutePlanNode(lng, lat, toAddress, null);
        } else {
            if (lat != 0 && lng != 0) {
                toNode = null;
                LogUtils.d("正在进行通过经纬度查询地址");
                releaseGeoCoder();
                geoCoder = GeoCoder.newInstance();
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)));
                // The result arrives later in onGetReverseGeoCodeResult, which sets toNode and
                // calls routePlan.
                geoCoder.setOnGetGeoCodeResultListener(this);
            } else {
                if (TextUtils.isEmpty(toAddress)) {
                    // A null myNode tells routePlan the input was unusable, so it shows an error
                    // instead of waiting for a geocode.
                    toNode = myNode = null;
                    return;
                }
                toNode = null;
                LogUtils.d("正在进行通过地址查询经纬度");
                releaseGeoCoder();
                geoCoder = GeoCoder.newInstance();
                // The city is set to "全国" so the address search is not limited to one city; the
                // result arrives in onGetGeoCodeResult.
                geoCoder.geocode(new GeoCodeOption().city("全国").address(toAddress));
                geoCoder.setOnGetGeoCodeResultListener(this);
            }
        }

        // Reads the fix stored by LocationUtils.onReceiveLocation, whose coordinates are
        // six-decimal strings.
        LocationInfo locationInfo = MyApplication.getInstance().getLocationInfo();

        double myLng = Double.parseDouble(locationInfo.getLongitude());
        double myLat = Double.parseDouble(locationInfo.getLatitude());
        String myAddress = locationInfo.getAddress();

        LogUtils.d(String.format(Locale.PRC, "当前地址：(%f/%f)%s", myLat, myLng, myAddress));

        myNode = new BNRoutePlanNode(myLng, myLat, myAddress, null);
    }

    /**
     * 初始化引擎之前需要有权限并初始化文件夹相关内容
     */
    private void initNavi() {
        // 申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below Android M, permissions are granted at install time, so no check is made.
            if (!hasBasePhoneAuth()) {
                // The flow resumes in onRequestPermissionsResult, which the activity must forward.
                activity.requestPermissions(AUTH_BASE_ARR, AUTH_BASE_REQUEST_CODE);
                return;
            }
        }
        // Engine init is asynchronous and reports back through onAuthResult, initStart, and
        // initSuccess or initFailed on this instance.
        BaiduNaviManager.getInstance().init(activity, sdCardPath, APP_FOLDER_NAME, this, null, null, null);
    }

    /**
     * 初始化引擎设置
     */
    private void initSetting() {
        // 显示全程路况条
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        // 开启实时路况
        BNaviSettingManager.setRealRoadCondition(1);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", TTS_APP_ID);
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    /**
     * 是否有基本的权限
     */
    private boolean hasBasePhoneAuth() {
        // Returns false at the first base permission the app package lacks.
        PackageManager pm = this.activity.getPackageManager();
        for (String auth : AUTH_BASE_ARR) {
            if (pm.checkPermission(auth, activity.getApplicationContext().getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否有完备的电话权限
     */
    private boolean hasCompletePhoneAuth() {
        PackageManager pm = this.activity.getPackageManager();
        for (String auth : AUTH_COM_ARR) {
            if (pm.checkPermission(auth, activity.getApplicationContext().getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化文件
     */
    private boolean initDirs() {
        // Checks the mount state every call; the path is recorded only while storage is mounted.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        if (sdCardPath == null) {
            return false;
        }

        File sdRootDir = new File(sdCardPath, APP_FOLDER_NAME);
        // True if the folder already exists or mkdir creates it; mkdir makes only this one level.
        return sdRootDir.exists() || sdRootDir.mkdir();
    }

    private void routePlan() {
        // Called again from initSuccess, so an early call from a geocode callback just returns.
        if (!hasInitSuccess) {
            LogUtils.d("引擎还未初始化成功!");
            return;
        }

        if (toNode == null) {
            LogUtils.d("目标地址或经纬度还未初始化完成");
            // A null toNode with a non-null myNode means a geocode is still pending and its
            // callback will call back in; a null myNode means nothing usable was given.
            if (myNode == null) {
                dialog.dismiss();
                DialogUtils.showAlert(activity, "地址或经纬度错误，无法算路");
            }
            return;
        }

        // 没有完备的权限时先请求，之后仍继续算路
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The first time, the permission request is sent and routing resumes from its result
            // callback; on later calls, a toast is shown and routing continues below.
            if (!hasCompletePhoneAuth()) {
                if (!hasRequestComAuth) {
                    hasRequestComAuth = true;
                    activity.requestPermissions(AUTH_COM_ARR, AUTH_COM_REQUEST_CODE);
                    return;
                } else {
                    dialog.dismiss();
                    ToastUtils.showToast(activity, "没有完备的权限!");
                    LogUtils.w(Arrays.toString(AUTH_COM_ARR));
                }
            }
        }

        ArrayList<BNRoutePlanNode> list = new ArrayList<>();
        // The start node goes first and the destination second.
        list.add(myNode);
        list.add(toNode);

        dialog.setLoadingText("正在计算路线");
        BaiduNaviManager.getInstance().launchNavigator(activity, list, 1, true, new BaiduNaviManager.RoutePlanListener() {
            @Override
            public void onJumpToNavigator() {
                LogUtils.d("路径规划成功");
                dialog.dismiss();
                Intent intent = new Intent(activity, BaiduRouteActivity.class);
                // BaiduRouteActivity receives both nodes under the extra keys "myNode" and
                // "toNode".
                intent.putExtra("myNode", myNode);
                intent.putExtra("toNode", toNode);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

            @Override
            public void onRoutePlanFailed() {
                dialog.dismiss();
                String msg = String.format(Locale.PRC, "从%s到%s，算路失败", myNode.getName(), toNode.getName());
                DialogUtils.showAlert(activity, msg);
            }
        });

    }

    @Override
    public void onAuthResult(int status, String msg) {
        LogUtils.d("KEY校验：status=" + status + "，msg=" + msg);
        // Status 0 means the key check passed; any other status dismisses the dialog and shows the
        // SDK message.
        if (status != 0) {
            dialog.dismiss();
            String m = String.format(Locale.PRC, "KEY校验失败：%s", msg);
            ToastUtils.showToast(activity, m);
        }
    }

    @Override
    public void initSuccess() {
        dialog.setLoadingText("引擎初始化成功");
        // The flag must be set before routePlan, which returns early while it is false.
        hasInitSuccess = true;
        initSetting();
        //启动之后开始算路
        routePlan();
    }

    @Override
    public void initStart() {
        dialog.setLoadingText("引擎初始化开始");
    }

    @Override
    public void initFailed() {
        ToastUtils.showToast(activity, "引擎初始化失败");
        dialog.dismiss();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Releasing first lets a later startNavi create a fresh geocoder; a failed lookup ends the
        // attempt with an alert.
        releaseGeoCoder();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            dialog.dismiss();
            DialogUtils.showAlert(activity, "地址错误，无法算路");
            return;
        }
        LogUtils.d("onGetGeoCodeResult: " + result.getLocation() + "," + result.getAddress());
        double toLng = result.getLocation().longitude;
        double toLat = result.getLocation().latitude;
        String toAddress = result.getAddress();
        toNode = new BNRoutePlanNode(toLng, toLat, toAddress, null);
        routePlan();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        releaseGeoCoder();
        LogUtils.d("onGetReverseGeoCodeResult: " + result);
        // The null check comes after the log line, so a null result is logged as "null" before the
        // failure alert.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            dialog.dismiss();
            DialogUtils.showAlert(activity, "经纬度错误，无法算路");
            return;
        }
        double toLng = result.getLocation().longitude;
        double toLat = result.getLocation().latitude;
        String toAddress = result.getAddress();
        toNode = new BNRoutePlanNode(toLng, toLat, toAddress, null);
        routePlan();
    }
}
