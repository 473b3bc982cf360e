package com.zensario.mobile.weifan.adapter.base;

import android.support.v4.app.FragmentActivity;

import com.zensario.mobile.weifan.base.BaseFragment;

import java.util.List;

/**
 * The tab pager adapter built from an activity's fragment manager.
 */
public class TabLayoutAdapter extends com.zensario.mobile.weifan.adapter.TabLayoutAdapter {

    public TabLayoutAdapter(FragmentActivity activity, List<String> tabNames, List<BaseFragment> fragments) {
        super(activity.getSupportFragmentManager(), tabNames, fragments);
    }
}
