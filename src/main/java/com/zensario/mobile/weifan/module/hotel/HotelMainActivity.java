/*
 * Hosts the hotel section's home, collection and orders tabs in one content container. onCreate
 * shows a home fragment, then checks the tab named by the intent's "index" extra, and
 * onCheckedChanged swaps in a fresh fragment for the checked tab. Hotel geo data is loaded into
 * memory on create and cleared on destroy, so it lasts as long as this activity.
 */
package com.zensario.mobile.weifan.module.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.AppManager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.hotel.collection.HotelCollectionFragment;
import com.zensario.mobile.weifan.module.hotel.geopicker.GeoUtils;
import com.zensario.mobile.weifan.module.hotel.order.OrderListFragment;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.widget.TabBarGroup;

import java.util.LinkedList;

public class HotelMainActivity extends BaseActivity implements TabBarGroup.OnCheckedChangeListener {

    private TabBarGroup tabBarGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_main);
        // initViews must run before switchFragment, which calls check on the tabBarGroup it
        // assigns.
        initViews();
        switchFragment();
        GeoUtils.initHotelDataToMemory(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GeoUtils.clearHotelDataFromMemory();
    }

    @Override
    public void onBackPressed() {
        // Finishes every HotelMainActivity that AppManager tracks, this one included, and does not
        // call super, so the default back handling never runs.
        LinkedList<Activity> activities = AppManager.getInstance().getActivities();
        for (Activity activity : activities) {
            if (activity instanceof HotelMainActivity) {
                activity.finish();
            }
        }
    }

    private void initViews() {
        tabBarGroup = (TabBarGroup) findViewById(R.id.hotel_main_tabbar);
        tabBarGroup.setOnCheckedChangeListener(this);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.hotel_main_content, new HotelHomeFragment());
        ft.commit();
    }

    private void switchFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to 0. An index that matches none of the three EnumValue
            // cases checks no tab, leaving the home fragment from initViews in place.
            int index = intent.getIntExtra("index", 0);
            LogUtils.d("tab pager index=" + index);
            switch (index) {
                case EnumValue.TabIndex_HotelHome:
                    tabBarGroup.check(R.id.hotel_main_home);
                    break;
                case EnumValue.TabIndex_HotelCollect:
                    tabBarGroup.check(R.id.hotel_main_collection);
                    break;
                case EnumValue.TabIndex_HotelOrder:
                    tabBarGroup.check(R.id.hotel_main_orders);
                    break;
            }
        }
    }


    @Override
    public void onCheckedChanged(TabBarGroup group, int checkedId) {
        // A new fragment is created on every check, so the previous tab's fragment state is not
        // kept.
        Fragment fragment = null;
        switch (checkedId) {
            case R.id.hotel_main_home:
                fragment = new HotelHomeFragment();
                break;
            case R.id.hotel_main_collection:
                fragment = new HotelCollectionFragment();
                break;
            case R.id.hotel_main_orders:
                fragment = new OrderListFragment();
                break;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.hotel_main_content, fragment);
        ft.commit();
    }
}
