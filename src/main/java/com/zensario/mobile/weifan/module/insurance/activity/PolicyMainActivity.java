/*
 * Policy screen on the shared insurance frame, showing a PolicyMainFragment that is told whether
 * payment is still pending.
 */
package com.zensario.mobile.weifan.module.insurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zensario.mobile.weifan.module.insurance.fragment.PolicyMainFragment;

/**
 * 保单信息页面
 */
public class PolicyMainActivity extends InsuranceBaseActivity implements View.OnClickListener {
    @Override
    protected Fragment createMainFragment(Intent intent) {
        boolean isPaySuccess = intent.getBooleanExtra("pay_is_success", false);

        PolicyMainFragment fragment = new PolicyMainFragment();
        Bundle bundle = new Bundle();
        // A missing pay_is_success extra counts as false, so isPayWait is true unless success was
        // stated.
        bundle.putBoolean("isPayWait", !isPaySuccess);
        fragment.setArguments(bundle);
        return fragment;
    }
}
