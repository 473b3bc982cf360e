/*
 * Turns a walking route into the point list that RouteOverlay draws and frames, joining each
 * step's way points in step order.
 */
package com.zensario.mobile.weifan.module.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * Draws a walking route on the map.
 */
public class WalkingRouteOverlay extends RouteOverlay {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine routeLine) {
        // Cleared first, so calling setData again shows only the new route.
        points.clear();
        for (RouteStep step : routeLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
    }
}
