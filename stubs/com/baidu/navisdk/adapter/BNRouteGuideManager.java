package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Stand-in for the Baidu navigation SDK's BNRouteGuideManager (turn-by-turn guidance is not
 * rebuilt): the guidance view is a plain text naming the start and the end of the route that
 * {@link BaiduNaviManager#launchNavigator} last planned, with its straight-line distance. Tapping
 * it ends the guidance. Without a planned route there is no view.
 */
public class BNRouteGuideManager {

    /**
     * 导航过程监听
     */
    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    private static final BNRouteGuideManager instance = new BNRouteGuideManager();

    private OnNavigationListener listener;

    private BNRouteGuideManager() {
    }

    public static BNRouteGuideManager getInstance() {
        return instance;
    }

    /**
     * @return 导航视图，没有算好的路线时为 null
     */
    public View onCreate(Activity activity, OnNavigationListener listener) {
        ArrayList<BNRoutePlanNode> nodes = BaiduNaviManager.getInstance().getPlannedNodes();
        if (nodes == null) {
            return null;
        }
        this.listener = listener;
        BNRoutePlanNode start = nodes.get(0);
        BNRoutePlanNode end = nodes.get(nodes.size() - 1);
        float[] distance = new float[1];
        android.location.Location.distanceBetween(start.getLatitude(), start.getLongitude(),
                end.getLatitude(), end.getLongitude(), distance);
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setText(String.format(Locale.PRC, "从%s\n到%s\n直线距离%.1f公里\n\n点击结束导航",
                start.getName(), end.getName(), distance[0] / 1000));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BNRouteGuideManager.this.listener != null) {
                    BNRouteGuideManager.this.listener.onNaviGuideEnd();
                }
            }
        });
        return view;
    }

    public void onDestroy() {
        listener = null;
    }
}
