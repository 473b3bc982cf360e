package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the Baidu navigation SDK's BaiduNaviManager (the navigation engine is not
 * rebuilt). Its answers are posted on the main thread. init starts the engine, reports the
 * developer-key check as refused (there is no key to verify), then succeeds when the app folder
 * under the storage root exists and fails otherwise. launchNavigator accepts a started engine
 * and at least two route nodes, keeps them for {@link BNRouteGuideManager} and then lets the app
 * go to its navigator screen.
 */
public class BaiduNaviManager {

    /**
     * 引擎初始化监听
     */
    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    /**
     * 算路监听
     */
    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    private static final BaiduNaviManager instance = new BaiduNaviManager();
    private static final int AUTH_REFUSED = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initSuccess = false;
    private ArrayList<BNRoutePlanNode> plannedNodes;

    private BaiduNaviManager() {
    }

    public static BaiduNaviManager getInstance() {
        return instance;
    }

    /**
     * The last three arguments (voice playing hooks) are not used by the stand-in.
     */
    public void init(Activity activity, final String sdcardRootPath, final String appFolderName,
                     final NaviInitListener listener, Object ttsCallback, Object ttsHandler, Object ttsStateListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.initStart();
                listener.onAuthResult(AUTH_REFUSED, "无可用的开发者密钥");
                initSuccess = sdcardRootPath != null && appFolderName != null
                        && new File(sdcardRootPath, appFolderName).isDirectory();
                if (initSuccess) {
                    listener.initSuccess();
                } else {
                    listener.initFailed();
                }
            }
        });
    }

    /**
     * @param nodes      起点在前，终点在后
     * @param preference 算路偏好
     * @param isGPSNav   是否真实导航
     */
    public boolean launchNavigator(Activity activity, ArrayList<BNRoutePlanNode> nodes, int preference,
                                   boolean isGPSNav, final RoutePlanListener listener) {
        boolean ok = initSuccess && nodes != null && nodes.size() >= 2;
        if (ok) {
            for (BNRoutePlanNode node : nodes) {
                ok = ok && node != null;
            }
        }
        final boolean planned = ok;
        if (planned) {
            plannedNodes = new ArrayList<>(nodes);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (planned) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
        return planned;
    }

    /**
     * @return 最近一次算路成功的节点，尚未算路时为 null
     */
    ArrayList<BNRoutePlanNode> getPlannedNodes() {
        return plannedNodes;
    }
}
