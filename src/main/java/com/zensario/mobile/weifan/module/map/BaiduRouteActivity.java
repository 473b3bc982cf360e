/*
 * Shows a route on a Baidu map between two points passed as serialized BNRoutePlanNode extras: the
 * user's position and a destination. onCreate centres the map on the start, pins an info window
 * with the destination's name, creates the route search and requests a driving route. The search
 * answers through the listener methods, and only the walking and driving answers feed
 * handleRouteResult, which draws the first route line and zooms to fit it. Buttons recentre the
 * map on either end or open navigation, which is allowed only in driving mode. If either extra is
 * missing, onCreate stops after a toast and leaves baiduMap and routePlanSearch null.
 */
package com.zensario.mobile.weifan.module.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

/**
 * 路线规划
 */
public class BaiduRouteActivity extends BaseActivity implements View.OnClickListener,
        OnGetRoutePlanResultListener {

    /**
     * Zoom used when the two address buttons recentre the map on either end.
     */
    private static final float ZOOM_LEVEL = 19;
    private RoutePlanSearch routePlanSearch;
    private BaiduMap baiduMap;
    /**
     * Records which kind of route was last requested; it picks the not-found message and decides
     * whether navigation may start.
     */
    private boolean isDrivingRoute = true;
    private MapView mapView;
    private BNRoutePlanNode myNode, toNode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_route);
        ((TextView) findViewById(R.id.top_bar_title)).setText("地图路线");
        mapView = (MapView) findViewById(R.id.route_map);

        findViewById(R.id.route_start_navi).setOnClickListener(this);

        myNode = (BNRoutePlanNode) getIntent().getSerializableExtra("myNode");
        toNode = (BNRoutePlanNode) getIntent().getSerializableExtra("toNode");
        LogUtils.d("myNode=" + myNode + ",toNode=" + toNode);

        // Without both nodes the map, info window and route search are never set up.
        if (myNode == null) {
            ToastUtils.showToast("获取当前位置失败");
            return;
        }
        if (toNode == null) {
            ToastUtils.showToast("获取目标位置失败");
            return;
        }

        baiduMap = MapNaviUtils.showMap(mapView, myNode.getLatitude(), myNode.getLongitude());//百度地图路线
        findViewById(R.id.route_my_address).setOnClickListener(this);
        findViewById(R.id.route_to_address).setOnClickListener(this);

        TextView textView = new TextView(this);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 5dp converted to pixels for this screen's density.
        int padding = UIUtils.dip2Px(5);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundResource(R.drawable.btn_normal);
        textView.setText(toNode.getName());
        // -50 is the window's vertical offset in pixels from the destination point.
        InfoWindow infoWindow = new InfoWindow(textView, new LatLng(toNode.getLatitude(), toNode.getLongitude()), -50);
        baiduMap.showInfoWindow(infoWindow);

        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);//设置监听器

        // Position 0 selects driving, so the first request is always a driving route.
        onSegmentClick(0);
    }

    /**
     * 切换路线类型
     */
    public void onSegmentClick(int position) {
        // Any position other than 0 selects walking.
        isDrivingRoute = position == 0;

        LogUtils.d("isDrivingRoute=" + isDrivingRoute);

        PlanNode stNode = PlanNode.withLocation(new LatLng(myNode.getLatitude(), myNode.getLongitude()));//起点
        PlanNode enNode = PlanNode.withLocation(new LatLng(toNode.getLatitude(), toNode.getLongitude()));//终点

        if (isDrivingRoute) {//驾车路线
            DrivingRoutePlanOption planOption = new DrivingRoutePlanOption();
            planOption.from(stNode).to(enNode);//设置起,终点信息
            // The search is asynchronous, and the answer arrives in onGetDrivingRouteResult or
            // onGetWalkingRouteResult.
            routePlanSearch.drivingSearch(planOption);//发起驾车路线规划
        } else {//徒步路线
            WalkingRoutePlanOption planOption = new WalkingRoutePlanOption();
            planOption.from(stNode).to(enNode);//设置起,终点信息
            routePlanSearch.walkingSearch(planOption);//发起徒步路线规划
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.route_start_navi://开始导航
                // BaiduNaviActivity is started with no extras.
                if (isDrivingRoute) startActivity(new Intent(this, BaiduNaviActivity.class));
                else ToastUtils.showToast("抱歉，暂时不支持步行导航！");
                break;
            case R.id.route_my_address://定位到我的位置
                MapNaviUtils.targetMap(baiduMap, myNode.getLatitude(), myNode.getLongitude(), ZOOM_LEVEL);
                break;
            case R.id.route_to_address://定位到目标位置
                MapNaviUtils.targetMap(baiduMap, toNode.getLatitude(), toNode.getLongitude(), ZOOM_LEVEL);
                break;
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
        // The search is destroyed only if onCreate got far enough to create it.
        isDrivingRoute = true;
        mapView.onDestroy();
        if (routePlanSearch != null) routePlanSearch.destroy();//销毁搜索
        super.onDestroy();
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        handleRouteResult(walkingRouteResult);
    }

    /**
     * Transit, mass transit, indoor and biking results are ignored because only driving and
     * walking searches are made.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        handleRouteResult(drivingRouteResult);
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    private void handleRouteResult(SearchResult result) {
        // AMBIGUOUS_ROURE_ADDR gets past this check so it can get its own message below. A null
        // result or any other error gives the not-found toast for the current mode.
        if (result == null || (result.error != SearchResult.ERRORNO.NO_ERROR
                && result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR)) {
            String msg = isDrivingRoute ? "抱歉，未找到驾驶路线" : "抱歉，未找到步行路线";
            ToastUtils.showToast(msg);
        } else {
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                ToastUtils.showToast("起终点或途经点地址有岐义");
            } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Only the first route line is drawn, and zoomToSpan fits the camera to it.
                if (result instanceof DrivingRouteResult) {
                    DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
                    overlay.setData((DrivingRouteLine) ((DrivingRouteResult) result).getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                } else if (result instanceof WalkingRouteResult) {
                    WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
                    overlay.setData((WalkingRouteLine) ((WalkingRouteResult) result).getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            }
        }
    }
}
