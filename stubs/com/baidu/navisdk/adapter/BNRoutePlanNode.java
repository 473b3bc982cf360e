package com.baidu.navisdk.adapter;

import java.io.Serializable;

/**
 * Stand-in for the Baidu navigation SDK's BNRoutePlanNode: a named point of a route to navigate.
 * It travels between screens as a Serializable intent extra.
 */
public class BNRoutePlanNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + "(" + latitude + "," + longitude + ")";
    }
}
