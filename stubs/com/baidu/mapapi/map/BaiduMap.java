package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (the map renderer is not rebuilt): the state of one
 * {@link MapView}. It keeps the map status (centre and zoom, first the place in
 * {@link LocationSetting}), the location layer's data, the overlays added and the listeners.
 * The load callback is posted on the main thread as soon as it is set. Touches of the map view
 * reach the touch listener; a drag moves the map when gestures are enabled, and a tap reaches
 * the click listener with the map point under the finger. An info window's view is shown in the
 * middle of the map view.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    /**
     * 地图加载完成回调
     */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /**
     * 地图触摸事件监听
     */
    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    /**
     * 地图单击事件监听
     */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled = false;
    private boolean showMapPoi = true;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapTouchListener touchListener;
    private OnMapClickListener clickListener;
    private InfoWindow infoWindow;
    private float downX, downY, lastX, lastY;
    private boolean isTap;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
        LatLng center;
        try {
            center = new LatLng(LocationSetting.latitude(), LocationSetting.longitude());
        } catch (NumberFormatException e) {
            center = new LatLng(0, 0);
        }
        mapStatus = new MapStatus(center, 12);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void showMapPoi(boolean show) {
        showMapPoi = show;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            mapStatus = update.applyTo(mapStatus, width(), height());
        }
    }

    /**
     * 不做动画，直接改变地图状态
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        window.view.setTranslationY(window.yOffset);
        mapView.addView(window.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    int width() {
        return mapView.getWidth();
    }

    int height() {
        return mapView.getHeight();
    }

    /**
     * 处理地图视图的触摸：拖动移动地图，轻点回调点击监听，每个事件都交给触摸监听
     */
    boolean onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only single-finger drags and taps are handled, not the SDK's pinch or double-tap
        // zooming, so the zoom changes only through setMapStatus.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                isTap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(mapView.getContext()).getScaledTouchSlop();
                if (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop) {
                    isTap = false;
                }
                if (!isTap && uiSettings.allGesturesEnabled) {
                    LatLng center = projection.fromScreenLocation(width() / 2.0 - (x - lastX), height() / 2.0 - (y - lastY));
                    setMapStatus(MapStatusUpdateFactory.newLatLng(center));
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (isTap && clickListener != null) {
                    clickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
                }
                break;
        }
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        return true;
    }

    void destroy() {
        overlays.clear();
        hideInfoWindow();
        touchListener = null;
        clickListener = null;
    }
}
