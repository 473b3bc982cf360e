package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's DrivingRouteResult: the answer of a
 * driving route search, with its route lines (none when not found).
 */
public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> routeLines = new ArrayList<>();

    DrivingRouteResult(DrivingRouteLine routeLine) {
        if (routeLine == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        } else {
            routeLines.add(routeLine);
        }
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
