package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's RouteLine: a route from a start to an end, as its steps. The
 * stand-in's route planner knows no roads, so a route is one straight step between the two
 * points.
 */
public class RouteLine {

    private final List<RouteStep> steps = new ArrayList<>();

    protected RouteLine(LatLng start, LatLng end) {
        steps.add(new RouteStep(Arrays.asList(start, end)));
    }

    public List<RouteStep> getAllStep() {
        return steps;
    }
}
