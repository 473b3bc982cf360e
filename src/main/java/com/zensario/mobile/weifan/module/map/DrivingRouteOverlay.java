/*
 * Turns a driving route into the point list that RouteOverlay draws and frames, joining each
 * step's way points in step order.
 */
package com.zensario.mobile.weifan.module.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Draws a driving route on the map.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        // Cleared first so a second setData replaces the old route instead of appending to it.
        points.clear();
        for (RouteStep step : routeLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
    }
}
