/*
 * Default back handling for insurance screens: it logs and returns false, meaning the press was
 * not consumed.
 */
package com.zensario.mobile.weifan.module.insurance.fragment;

import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.utils.LogUtils;

public abstract class InsuranceBaseFragment extends BaseFragment {

    public boolean onBackPressed() {
        LogUtils.d(TAG + ".onBackPressed");
        return false;
    }
}
