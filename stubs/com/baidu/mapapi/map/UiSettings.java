package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's UiSettings: whether dragging the map view moves the map.
 */
public class UiSettings {

    boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
