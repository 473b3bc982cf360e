package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's PoiInfo: a named place in a search answer.
 */
public class PoiInfo {

    public String name;
    public LatLng location;
}
