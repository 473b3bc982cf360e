package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map's status, made by
 * {@link MapStatusUpdateFactory}. Bounds are fitted into the map view's size; while the view has
 * no size, or the bounds are a single point, the zoom stays as it is.
 */
public final class MapStatusUpdate {

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 21;

    private final MapStatus status;
    private final LatLng target;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLng target, LatLngBounds bounds) {
        this.status = status;
        this.target = target;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus current, int width, int height) {
        LatLng newTarget = current.target;
        float newZoom = current.zoom;
        if (status != null) {
            if (status.target != null) newTarget = status.target;
            if (!Float.isNaN(status.zoom)) newZoom = status.zoom;
        } else if (target != null) {
            newTarget = target;
        } else if (bounds != null) {
            newTarget = bounds.getCenter();
            newZoom = fitZoom(bounds, width, height, current.zoom);
        }
        return new MapStatus(newTarget, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom)));
    }

    private static float fitZoom(LatLngBounds bounds, int width, int height, float zoom) {
        double size = Projection.worldSize(0);
        double dx = Projection.lngToX(bounds.northeast.longitude, size) - Projection.lngToX(bounds.southwest.longitude, size);
        double dy = Projection.latToY(bounds.southwest.latitude, size) - Projection.latToY(bounds.northeast.latitude, size);
        if (width <= 0 || height <= 0 || (dx <= 0 && dy <= 0)) {
            return zoom;
        }
        double scale = Math.min(dx > 0 ? width / dx : Double.MAX_VALUE, dy > 0 ? height / dy : Double.MAX_VALUE);
        return (float) (Math.log(scale) / Math.log(2));
    }
}
