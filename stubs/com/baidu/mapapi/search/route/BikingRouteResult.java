package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's BikingRouteResult: the answer type of a search kind that
 * {@link RoutePlanSearch} does not offer; named only by {@link OnGetRoutePlanResultListener}.
 */
public class BikingRouteResult extends SearchResult {

    private BikingRouteResult() {
    }
}
