/*
 * Adds page analytics to the lazy-loading fragment base, reporting a page start on every resume
 * and a page end on every pause.
 */
package com.zensario.mobile.weifan.base;

import com.zensario.mobile.weifan.utils.AnalyticsUtils;

/**
 * 带页面统计的懒加载Fragment基类
 */
public abstract class BaseFragment extends LazyLoadFragment {

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.onPageStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.onPageEnd(this);
    }
}
