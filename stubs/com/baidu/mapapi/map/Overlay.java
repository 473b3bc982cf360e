package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Overlay: something added to a {@link BaiduMap}, which keeps it
 * in its list of overlays until the map is cleared.
 */
public abstract class Overlay {

    Overlay() {
    }
}
