/*
 * Hosts the two order tabs and a child area that shows the list for the selected tab. initView
 * reads isPayWait and rebuilds the TabLayout with both tabs, selecting one of them. onTabSelected
 * builds a PolicyListFragment with the matching isPayWait argument and places it through
 * switchFragment. Back presses go to the shown child first, and only then to the base class.
 */
package com.zensario.mobile.weifan.module.insurance.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zensario.mobile.weifan.R;

public class PolicyMainFragment extends InsuranceBaseFragment implements TabLayout.OnTabSelectedListener {
    private boolean isPayWait = true;

    private static final String PAY_WAIT_ORDER = "待处理订单";
    private static final String PAY_FINISH_ORDER = "已完成订单";

    /**
     * 初始化视图数据
     */
    @Override
    public View initView() {
        // Defaults to the pending-orders tab when the argument is absent.
        isPayWait = getArguments().getBoolean("isPayWait", true);

        View view = View.inflate(activity, R.layout.fragment_insurance_policy_main, null);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.insurance_policy_main_tab);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.clearOnTabSelectedListeners();
        // The listener is attached before the tabs are added, so adding the selected tab fires
        // onTabSelected, which loads the first list.
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(PAY_WAIT_ORDER), isPayWait);
        tabLayout.addTab(tabLayout.newTab().setText(PAY_FINISH_ORDER), !isPayWait);
        return view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab is identified by its label, so the labels must stay equal to these constants.
        isPayWait = PAY_WAIT_ORDER.equals(tab.getText());
        PolicyListFragment fragment = new PolicyListFragment();
        Bundle bundle = new Bundle();
        if (isPayWait) bundle.putBoolean("isPayWait", true);
        else bundle.putBoolean("isPayWait", false);
        fragment.setArguments(bundle);
        // No back-stack entry is added, so switching tabs leaves no history to go back through.
        switchFragment(fragment, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onBackPressed() {
        // The child is looked up by its container id and must extend InsuranceBaseFragment.
        InsuranceBaseFragment fragment = (InsuranceBaseFragment) getChildFragmentManager().findFragmentById(R.id.insurance_policy_main_content);
        // If the child reports the press as handled, the press stops here.
        if (null != fragment && fragment.onBackPressed()) return true;
        return super.onBackPressed();
    }

    /**
     * 切换视图
     */
    public void switchFragment(Fragment fragment, boolean needAddToBackStack) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.insurance_policy_main_content, fragment);
        // The back-stack entry is named after the fragment's simple class name.
        if (needAddToBackStack) ft.addToBackStack(fragment.getClass().getSimpleName());
        // commitAllowingStateLoss lets the change be committed after state is saved, but the
        // change can be lost if that state is later restored.
        ft.commitAllowingStateLoss();
    }


}
