/*
 * Location subtype for landmark entries, created from the geo XML and as the picker's placeholder
 * entry.
 */
package com.zensario.mobile.weifan.module.hotel.geopicker;

public class LandmarkLocations extends Location {
    public LandmarkLocations(String id, String name) {
        super(id, name);
    }
}
