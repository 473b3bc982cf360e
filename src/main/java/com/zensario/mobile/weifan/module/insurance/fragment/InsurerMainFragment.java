/*
 * Hosts the insurance tab bar and a content area whose child fragments it swaps. The buy tab
 * clears the child back stack and shows the insurer list as the root. When this fragment has
 * arguments, the buy tab also pushes the car info step over that list. The query tab instead opens
 * PolicyMainActivity. Child screens move forward through switchFragment, and back presses go to
 * the current child unless it is the list.
 */
package com.zensario.mobile.weifan.module.insurance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.module.insurance.activity.PolicyMainActivity;
import com.zensario.mobile.weifan.utils.LogUtils;

public class InsurerMainFragment extends InsuranceBaseFragment implements TabLayout.OnTabSelectedListener {

    private static final String BUY_CAR_INSURANCE = "买车险";
    private static final String QUERY_INSURANCE_ORDER = "查保单";
    private TabLayout tabLayout;
    /**
     * Starts true so the buy tab is created selected; updated on every selection.
     */
    private boolean isBuyInsurance = true;

    @Override
    public View initView() {
        View view = View.inflate(
                activity,
                R.layout.fragment_insurance_insurer_main,
                null
        );
        tabLayout = (TabLayout) view.findViewById(R.id.insurance_insurer_main_tab);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.removeAllTabs();
        // Adding a tab with selected set to true fires onTabSelected through the listener
        // registered above, which loads the first content, so the listener must be added before
        // the tabs.
        tabLayout.addTab(tabLayout.newTab().setText(BUY_CAR_INSURANCE), 0, isBuyInsurance);
        tabLayout.addTab(tabLayout.newTab().setText(QUERY_INSURANCE_ORDER), 1, !isBuyInsurance);
        return view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Compares against the tab's label text, so changing either constant changes which branch
        // runs.
        isBuyInsurance = BUY_CAR_INSURANCE.equals(tab.getText());
        if (isBuyInsurance) {
            //跳转至显示保险公司界面
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Runs after the whole child back stack is popped inclusive, so the list becomes the
            // root with no back entry and earlier steps cannot be returned to.
            switchFragment(new InsurerListFragment(), false);

            // 有参数时，将汽车信息界面覆盖到显示保险公司界面之上
            Bundle bundle = getArguments();
            // Any arguments push the car info screen over the list, again on every reselection of
            // this tab after the old entries are popped, so back returns to the list.
            if (bundle != null) {
                //跳转至汽车信息界面
                CarInfoAddFragment fragment = new CarInfoAddFragment();
                bundle.putString("id", bundle.getString("id"));
                // The car step receives this fragment's own argument bundle and reads its insurer
                // id from it.
                fragment.setArguments(bundle);
                switchFragment(fragment, true);
            }

        } else {
            Intent intent = new Intent(activity, PolicyMainActivity.class);
            // The query tab stays selected while the activity is open; onResume moves the
            // selection back to the buy tab afterwards.
            startActivity(intent);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onBackPressed() {
        InsuranceBaseFragment fragment = (InsuranceBaseFragment)
                getChildFragmentManager().findFragmentById(R.id.insurance_insurer_main_content);
        // The list is the root and is skipped; any other child gets the first chance to consume
        // the press.
        if (fragment != null && !(fragment instanceof InsurerListFragment)) {
            if (fragment.onBackPressed()) {
                return true;
            }
        }
        // Falls back to the base behaviour, which reports the press as not consumed.
        return super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        LogUtils.d("selectedTabPosition=" + selectedTabPosition);
        // Position 1 is the query tab; selecting tab 0 runs onTabSelected again, which rebuilds
        // the list and, when arguments exist, the car step.
        if (selectedTabPosition == 1) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        }
    }

    public void switchFragment(Fragment fragment, boolean needAddToBackStack) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The back stack entry name is the fragment's simple class name.
        ft.replace(R.id.insurance_insurer_main_content, fragment);
        // 加入回退栈
        if (needAddToBackStack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        // Allowing state loss lets a switch made after state was saved still commit instead of
        // throwing, but that change may be lost if the state is later restored.
        ft.commitAllowingStateLoss();
    }
}
