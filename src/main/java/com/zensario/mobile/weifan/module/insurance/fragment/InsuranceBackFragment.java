/*
 * Makes back navigation pop the enclosing fragment manager's back stack and report the press as
 * handled.
 */
package com.zensario.mobile.weifan.module.insurance.fragment;

import com.zensario.mobile.weifan.utils.LogUtils;

public abstract class InsuranceBackFragment extends InsuranceBaseFragment {

    @Override
    public boolean onBackPressed() {
        LogUtils.d(TAG + ".onBackPressed");
        getFragmentManager().popBackStack();
        return true;
    }

}
