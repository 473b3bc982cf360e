/*
 * Feeds a ViewPager from two parallel lists: getItem and getCount use the fragment list, and
 * getPageTitle reads the title at the same index.
 */
package com.zensario.mobile.weifan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zensario.mobile.weifan.base.BaseFragment;

import java.util.List;

/**
 * ViewPager adapter for a TabLayout: page i is fragments[i] and its tab title is tabNames[i].
 */
public class TabLayoutAdapter extends FragmentPagerAdapter {

    private List<String> tabNames;
    private List<BaseFragment> fragments;

    public TabLayoutAdapter(FragmentManager fm, List<String> tabNames, List<BaseFragment> fragments) {
        super(fm);
        this.tabNames = tabNames;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so tabNames must hold at least as many
        // entries or getPageTitle throws for the extra pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames.get(position);
    }
}
