package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's WalkingRouteResult: the answer of a
 * walking route search, with its route lines (none when not found).
 */
public class WalkingRouteResult extends SearchResult {

    private final List<WalkingRouteLine> routeLines = new ArrayList<>();

    WalkingRouteResult(WalkingRouteLine routeLine) {
        if (routeLine == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        } else {
            routeLines.add(routeLine);
        }
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
