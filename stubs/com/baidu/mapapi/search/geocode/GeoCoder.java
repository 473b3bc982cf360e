package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's GeoCoder (the geocoding service is not rebuilt). Answers are
 * posted on the main thread to the listener set by then. The only place the stand-in knows is
 * the one in {@link LocationSetting}: an address is found at that place's point (an empty
 * address is not found), and any point is answered with that place's address, street and POIs.
 */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Drops the listener: no answer reaches it after this. */
    public void destroy() {
        listener = null;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = lookUp(option.address);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = lookUp(option.location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    private static GeoCodeResult lookUp(String address) {
        if (TextUtils.isEmpty(address)) {
            return new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
        }
        try {
            LatLng point = new LatLng(LocationSetting.latitude(), LocationSetting.longitude());
            return new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, point, address);
        } catch (NumberFormatException e) {
            return new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
        }
    }

    private static ReverseGeoCodeResult lookUp(LatLng location) {
        List<PoiInfo> pois = new ArrayList<>();
        if (location == null) {
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null, null, pois);
        }
        for (String name : LocationSetting.pois()) {
            PoiInfo poi = new PoiInfo();
            poi.name = name;
            poi.location = location;
            pois.add(poi);
        }
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.street = LocationSetting.street();
        return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, location, LocationSetting.address(), detail, pois);
    }
}
