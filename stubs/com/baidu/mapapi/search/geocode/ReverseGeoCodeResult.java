package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the address, its parts and the nearby
 * POIs found for a point.
 */
public class ReverseGeoCodeResult extends SearchResult {

    /**
     * 地址组成
     */
    public static class AddressComponent {
        /**
         * Only the street is kept; the SDK's address component also has the province, city,
         * district and street number.
         */
        public String street;
    }

    private final LatLng location;
    private final String address;
    private final AddressComponent addressDetail;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(ERRORNO error, LatLng location, String address, AddressComponent addressDetail, List<PoiInfo> poiList) {
        this.error = error;
        this.location = location;
        this.address = address;
        this.addressDetail = addressDetail;
        this.poiList = poiList;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
