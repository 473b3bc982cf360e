package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions: describes an overlay that
 * {@link BaiduMap#addOverlay} puts on the map.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
