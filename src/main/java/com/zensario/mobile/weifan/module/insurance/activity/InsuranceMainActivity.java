/*
 * Insurer main screen built on the shared insurance frame. It supplies an InsurerMainFragment,
 * passes on the launching intent's id, and changes back handling so that leaving closes every open
 * InsuranceMainActivity at once.
 */
package com.zensario.mobile.weifan.module.insurance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.common.AppManager;
import com.zensario.mobile.weifan.module.insurance.fragment.InsuranceBaseFragment;
import com.zensario.mobile.weifan.module.insurance.fragment.InsurerMainFragment;

import java.util.List;

/**
 * 保险公司栏目的主界面<br>
 * 销巴车险
 */
public class InsuranceMainActivity extends InsuranceBaseActivity implements View.OnClickListener {
    @Override
    protected Fragment createMainFragment(Intent intent) {
        InsurerMainFragment mainFragment = new InsurerMainFragment();
        String id = intent.getStringExtra("id");
        // The id is copied into the fragment's arguments only when it is non-empty. For a null or
        // empty id the fragment gets no argument bundle at all.
        if (!TextUtils.isEmpty(id)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", intent.getStringExtra("id"));
            mainFragment.setArguments(bundle);
        }
        return mainFragment;
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        InsuranceBaseFragment content = (InsuranceBaseFragment) manager.findFragmentById
                (R.id.insurance_main_content);
        boolean isIntercept = false;
        if (content != null) {
            isIntercept = content.onBackPressed();
        }
        // If the fragment does not consume the press, the default back handling is skipped.
        // Instead, each InsuranceMainActivity in AppManager's list is finished, so a stack of
        // several closes in one press.
        if (!isIntercept) {
            // 关闭所有的保险主界面
            List<Activity> activities = AppManager.getInstance().getActivities();
            for (Activity activity : activities) {
                if (activity instanceof InsuranceMainActivity) {
                    activity.finish();
                }
            }
        }
    }
}
