/*
 * Location subtype for commercial-area entries, created from the geo XML and as the picker's
 * placeholder entry.
 */
package com.zensario.mobile.weifan.module.hotel.geopicker;

public class CommericalLocations extends Location {
    public CommericalLocations(String id, String name) {
        super(id, name);
    }
}
