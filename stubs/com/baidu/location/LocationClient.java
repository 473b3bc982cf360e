package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (the device's positioning is not
 * rebuilt): after {@link #start()} it posts the place in {@link LocationSetting} to the registered
 * listeners on the main thread, once, or every scan span while started when the span is at least
 * 1000 ms. Coordinates that are not numbers give a null fix, as a failed positioning does.
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started = false;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            // A listener may have stopped the client.
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private BDLocation locate() {
        double latitude;
        double longitude;
        try {
            latitude = LocationSetting.latitude();
            longitude = LocationSetting.longitude();
        } catch (NumberFormatException e) {
            return null;
        }
        if (!option.isNeedAddress) {
            return new BDLocation(latitude, longitude, null, null, null);
        }
        return new BDLocation(latitude, longitude, LocationSetting.city(), LocationSetting.district(),
                LocationSetting.address());
    }
}
