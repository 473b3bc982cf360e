package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MapPoi: a POI label tapped on the map. The stand-in draws no
 * labels, so {@link BaiduMap.OnMapClickListener#onMapPoiClick} is never called.
 */
public final class MapPoi {

    private MapPoi() {
    }
}
