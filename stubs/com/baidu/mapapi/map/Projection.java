package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Projection: turns a point of the map view into a map point,
 * on a plain Mercator plane whose world is 256 x 2^zoom pixels, centred on the map's status.
 */
public class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreenLocation(point.x, point.y);
    }

    LatLng fromScreenLocation(double x, double y) {
        MapStatus status = map.getMapStatus();
        double size = worldSize(status.zoom);
        double worldX = lngToX(status.target.longitude, size) + x - map.width() / 2.0;
        double worldY = latToY(status.target.latitude, size) + y - map.height() / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / size)))),
                worldX / size * 360 - 180);
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double lngToX(double longitude, double size) {
        return (longitude + 180) / 360 * size;
    }

    static double latToY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }
}
