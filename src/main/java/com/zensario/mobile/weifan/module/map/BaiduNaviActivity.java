/*
 * Hosts the navigation SDK's guidance view as its whole content. The view comes from
 * BNRouteGuideManager.onCreate; the screen closes when guidance ends or when no view is returned,
 * and onDestroy returns teardown to the manager.
 */
package com.zensario.mobile.weifan.module.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.ToastUtils;

/**
 * 导航：shows the navi SDK's turn-by-turn guidance for the route MapNaviUtils last planned.
 */
public class BaiduNaviActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener closes the screen once guidance ends; other actions are ignored.
        View view = BNRouteGuideManager.getInstance().onCreate(this, new BNRouteGuideManager.OnNavigationListener() {
            @Override
            public void onNaviGuideEnd() {
                finish();
            }

            @Override
            public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
            }
        });
        // A null view means guidance could not start, so finish before setContentView is reached.
        if (view == null) {
            ToastUtils.showToast("导航启动失败");
            finish();
            return;
        }
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the manager's onCreate, so guidance is released together with this screen.
        BNRouteGuideManager.getInstance().onDestroy();
        super.onDestroy();
    }
}
