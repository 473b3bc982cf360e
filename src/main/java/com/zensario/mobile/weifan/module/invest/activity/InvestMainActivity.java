/*
 * Hosts the investment section as three tabs that swap fragments in one content container.
 * initViews registers this activity as the tab listener and places the web home fragment first.
 * switchToInvestListFragment then reads the "index" and "pay_is_success" extras and checks the
 * matching tab. onCheckedChanged builds a new fragment for each tab change and passes the stored
 * payment flag to the list fragment. That flag can also be changed through setPaySuccess before
 * the next switch, and onResume sends users who are not logged in to the login flow.
 */
package com.zensario.mobile.weifan.module.invest.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.AppManager;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.invest.fragment.IncomeListFragment;
import com.zensario.mobile.weifan.module.invest.fragment.InvestHomeWebFragment;
import com.zensario.mobile.weifan.module.invest.fragment.InvestListFragment;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.widget.TabBarGroup;

import java.util.LinkedList;

/**
 * 投资主界面
 */
public class InvestMainActivity extends BaseActivity implements TabBarGroup.OnCheckedChangeListener {
    /**
     * 是否使用网页版首页
     */
    private static final boolean USE_WEB_PAGE = true;
    /**
     * Tab页是否使用我已参与的项目列表页
     */
    private static final boolean TAB_IS_INVOLVED = true;

    private TabBarGroup tabBarGroup;
    /**
     * Defaults to true and is overwritten from the "pay_is_success" extra, then passed to each new
     * InvestListFragment.
     */
    private boolean isPaySuccess = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_main);

        initViews();
        switchToInvestListFragment();
    }

    @Override
    public void onBackPressed() {
        // Back finishes every InvestMainActivity that AppManager tracks, not just this one, so
        // copies stacked by repeated launches from the payment flow close together.
        LinkedList<Activity> activities = AppManager.getInstance().getActivities();
        for (Activity activity : activities) {
            if (activity instanceof InvestMainActivity) {
                activity.finish();
            }
        }
    }

    private void initViews() {
        tabBarGroup = (TabBarGroup) findViewById(R.id.assets_main_tabbar);
        tabBarGroup.setOnCheckedChangeListener(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The web home page is shown before any tab is checked, so it stays visible when the
        // intent carries no valid index.
        ft.replace(R.id.assets_main_content, new InvestHomeWebFragment());
        ft.commit();
    }

    private void switchToInvestListFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            int index = intent.getIntExtra("index", 0);
            isPaySuccess = intent.getBooleanExtra("pay_is_success", true);
            LogUtils.d("tab pager index=" + index + ",isPaySuccess=" + isPaySuccess);
            // Any index below 0 or above 2 skips the tab selection and leaves the initial fragment
            // in place.
            if (!(index < 0 || index > 2)) {
                switch (index) {
                    case EnumValue.TabIndex_InvestHome:
                        tabBarGroup.check(R.id.assets_main_home);
                        break;
                    case EnumValue.TabIndex_InvestList:
                        tabBarGroup.check(R.id.assets_main_my_invest);
                        break;
                    case EnumValue.TabIndex_InvestIncome:
                        tabBarGroup.check(R.id.assets_main_my_income);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the login screen without logging in
        // triggers the redirect again.
        if (!MyApplication.isLogin()) {
            UIUtils.goToLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 给下级Fragment使用的参数
     */
    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }

    @Override
    public void onCheckedChanged(TabBarGroup group, int checkedId) {
        Fragment fragment = null;
        switch (checkedId) {
            case R.id.assets_main_home:
                fragment = new InvestHomeWebFragment();
                break;
            case R.id.assets_main_my_invest:
                fragment = new InvestListFragment();
                // The flag is copied into the arguments when the fragment is created, so a later
                // setPaySuccess call only affects fragments built afterwards.
                Bundle bundle = new Bundle();
                bundle.putBoolean("pay_is_success", isPaySuccess);
                fragment.setArguments(bundle);
                break;
            case R.id.assets_main_my_income:
                fragment = new IncomeListFragment();
                break;
            default:
                break;
        }
        // Each change replaces the container's content with a new instance, so the previous tab's
        // fragment state is not kept.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.assets_main_content, fragment);
        ft.commit();
    }
}
