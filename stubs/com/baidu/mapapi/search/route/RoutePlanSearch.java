package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu map SDK's RoutePlanSearch (the route planning service is not rebuilt):
 * a search answers, on the main thread, with one route line straight from the start to the end,
 * or with "not found" when either has no point. Nothing is answered after {@link #destroy()}.
 */
public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed = false;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult(hasPoints(option.from, option.to)
                ? new DrivingRouteLine(option.from.location, option.to.location) : null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult(hasPoints(option.from, option.to)
                ? new WalkingRouteLine(option.from.location, option.to.location) : null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static boolean hasPoints(PlanNode from, PlanNode to) {
        return from != null && from.location != null && to != null && to.location != null;
    }
}
