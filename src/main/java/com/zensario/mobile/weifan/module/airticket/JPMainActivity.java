/*
 * Hosts the air-ticket section, where a tab bar picks which of three fragments (home, saved
 * flights, orders) fills one content container. onCreate first inflates the layout, registers this
 * activity as the tab listener and puts a home fragment in. It then reads the "index" extra and
 * checks the matching tab, which reaches onCheckedChanged if the tab bar reports the change. Back
 * press does not pop anything; it closes the air-ticket screens that AppManager tracks.
 */
package com.zensario.mobile.weifan.module.airticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.AppManager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.airticket.collection.JPCollectionFragment;
import com.zensario.mobile.weifan.module.airticket.main.JPHomeFragment;
import com.zensario.mobile.weifan.module.airticket.order.JPOrderListFragment;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.widget.TabBarGroup;

import java.util.LinkedList;

public class JPMainActivity extends BaseActivity implements TabBarGroup.OnCheckedChangeListener {

    private TabBarGroup tabBarGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_main);
        initViews();
        switchFragment();
    }

    @Override
    public void onBackPressed() {
        // Every JPMainActivity instance in AppManager's list is finished, not just this one, and
        // super.onBackPressed is never called.
        LinkedList<Activity> activities = AppManager.getInstance().getActivities();
        for (Activity activity : activities) {
            if (activity instanceof JPMainActivity)
                activity.finish();
        }
    }

    private void initViews() {
        tabBarGroup = (TabBarGroup) findViewById(R.id.ticket_main_tabbar);
        // The listener is set before switchFragment runs, so the tab checks made there can reach
        // onCheckedChanged.
        tabBarGroup.setOnCheckedChangeListener(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The home fragment goes in unconditionally, so content shows even when the intent selects
        // no tab.
        ft.replace(R.id.ticket_main_content, new JPHomeFragment());
        ft.commit();
    }

    private void switchFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, and a value matching none of the three cases below leaves
            // the home fragment from initViews in place.
            final int index = intent.getIntExtra("index", 0);
            LogUtils.d("tab pager index=" + index);
            switch (index) {
                case EnumValue.TabIndex_AirticketHome:
                    tabBarGroup.check(R.id.ticket_main_home);
                    break;
                case EnumValue.TabIndex_AirticketCollect:
                    tabBarGroup.check(R.id.ticket_main_collection);
                    break;
                case EnumValue.TabIndex_AirticketOrder:
                    tabBarGroup.check(R.id.ticket_main_orders);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(TabBarGroup group, int checkedId) {
        // Each tab change builds a new fragment instance, so the previous tab's fragment state is
        // not kept when switching back.
        Fragment fragment = null;
        switch (checkedId) {
            case R.id.ticket_main_home:
                fragment = new JPHomeFragment();
                break;
            case R.id.ticket_main_collection:
                fragment = new JPCollectionFragment();
                break;
            case R.id.ticket_main_orders:
                fragment = new JPOrderListFragment();
                break;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.ticket_main_content, fragment);
        ft.commit();
    }

}
