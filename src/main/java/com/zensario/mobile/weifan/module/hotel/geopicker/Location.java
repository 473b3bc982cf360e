package com.zensario.mobile.weifan.module.hotel.geopicker;

/**
 * An area of a city (district, business zone or landmark) from assets/hotel_geo.xml. Lists show
 * toString(), which is the name.
 */
public class Location {

    private String id;
    private String name;

    public Location(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
