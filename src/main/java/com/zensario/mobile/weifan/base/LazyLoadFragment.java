/*
 * Defers a fragment's data loading until it is both created and visible to the user, for fragments
 * paged in a ViewPager. The visibility hint and the lifecycle each call onLazyLoad, which runs
 * initData only while needRefresh and isVisible are both true and then clears needRefresh, so data
 * loads once per created view. onDestroyView sets needRefresh back so a recreated view loads
 * again. Subclasses supply the view through initView and can hook into onInvisible.
 */
package com.zensario.mobile.weifan.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensario.mobile.weifan.utils.LogUtils;

/**
 * 实现Fragment数据的懒加载
 * <p>
 * 适用于ViewPager+Fragment场景，通过getUserVisibleHint()、setUserVisibleHint()判断当前Fragment是否真正可见。
 */
abstract class LazyLoadFragment extends Fragment {
    /**
     * Built once by initView and returned from every later onCreateView until onDestroyView clears
     * it.
     */
    protected View rootView;
    protected FragmentActivity activity;

    /**
     * 统一tag日志 子类名
     */
    final protected String TAG = getClass().getSimpleName();

    protected boolean isVisible;
    /**
     * 是否需要重新加载数据
     */
    protected boolean needRefresh;

    public @Override void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        LogUtils.d(TAG + ".setUserVisibleHint: isVisible=" + isVisible);
        if (isVisible) {
            // setUserVisibleHint can arrive before onCreateView, while needRefresh still has its
            // default false, so this call does nothing then and onActivityCreated performs the
            // load instead.
            onLazyLoad();
        }else {
            onInvisible();
        }
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG + ".onCreate");
        activity = getActivity();
    }

    @Override
    @CallSuper
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d(TAG + ".onCreateView");
        // Setting needRefresh true means the first visible onLazyLoad after each view creation
        // runs initData.
        isVisible = false;
        needRefresh = true;
        if (rootView == null) {
            rootView = initView();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isVisible is refreshed from the current hint after onCreateView reset it. A page already
        // shown therefore loads in onActivityCreated, while an adjacent off-screen page (hint
        // false) waits for setUserVisibleHint(true) when the user swipes to it.
        isVisible = getUserVisibleHint();
        LogUtils.d(TAG + ".onViewCreated: isVisible=" + isVisible);
    }

    @Override
    @CallSuper
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.d(TAG + ".onActivityCreated");
        onLazyLoad();
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG + ".onResume");

    }

    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG + ".onPause");
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        isVisible = false;
        needRefresh = true;
        LogUtils.d(TAG + ".onDestroyView");
    }

    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG + ".onDestroy");
    }

    /**
     * Init data of this fragment. Only called when needRefresh and isVisible.
     */
    public void initData() {
    }

    /**
     * Init the view of this fragment.
     */
    public abstract View initView();

    /**
     * Called when fragment has been visible.
     */
    protected void onLazyLoad() {
        LogUtils.d(TAG + ".onLazyLoad：needRefresh=" + needRefresh + ",isVisible=" + isVisible);
        if (needRefresh && isVisible) {
            // If the view was torn down when visibility arrives, it is rebuilt with initView
            // before initData runs.
            if (rootView==null) {
                LogUtils.d(TAG + "：rootView is null");
                rootView = initView();
                needRefresh = true;
            }
            LogUtils.d(TAG + " will init data");
            initData();
            needRefresh = false;
        }
    }

    /**
     * Called when fragment has been invisible.
     */
    protected void onInvisible() {
        LogUtils.d(TAG + ".onInvisible");
    }

}
