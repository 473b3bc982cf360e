package com.zensario.mobile.weifan.module.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route line's way points as one polyline on a BaiduMap; DrivingRouteOverlay and
 * WalkingRouteOverlay fill the points from their route line.
 */
abstract class RouteOverlay {

    private static final int LINE_COLOR = 0xAAEC1F26;
    private static final int LINE_WIDTH = 10;

    private BaiduMap baiduMap;
    protected List<LatLng> points = new ArrayList<>();

    RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /**
     * A line needs two points at least; with fewer nothing is drawn.
     */
    public void addToMap() {
        if (points.size() >= 2) {
            baiduMap.addOverlay(new PolylineOptions().points(points).color(LINE_COLOR).width(LINE_WIDTH));
        }
    }

    /**
     * Moves the camera so that the whole route is in view.
     */
    public void zoomToSpan() {
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
