/*
 * Shared frame for the insurance screens. onCreate sets up the title bar and then fills the
 * content container with the fragment that a subclass builds from the launching intent. Back
 * presses, whether from the system or from the title bar's left controls, go to that fragment
 * first. The right title icon opens the insurer menu dialog.
 */
package com.zensario.mobile.weifan.module.insurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.dialog.InsurerMenuDialog;
import com.zensario.mobile.weifan.module.insurance.fragment.InsuranceBaseFragment;

/**
 * 销巴车险的基类Activity<br>
 * 包含销巴车险的标题和一个Fragment容器
 */
public abstract class InsuranceBaseActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_main);
        findViewById(R.id.rl_left).setOnClickListener(this);
        ImageView backView = (ImageView) findViewById(R.id.iv_title_left);
        backView.setOnClickListener(this);
        backView.setImageResource(R.drawable.sign_back);
        ((TextView) findViewById(R.id.tv_title)).setText("销巴车险");
        ImageView moreView = (ImageView) findViewById(R.id.iv_title_right);
        moreView.setOnClickListener(this);
        moreView.setImageResource(R.drawable.mine_more);

        goToMainFragment();
    }

    /**
     * The fragment replaces whatever is in the container, so calling this again swaps in a fresh
     * fragment built from the same intent rather than stacking a second one.
     */
    public void goToMainFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.insurance_main_content, createMainFragment(getIntent()));
        ft.commit();
    }

    /**
     * 创建Activity对应的Fragment
     */
    protected abstract Fragment createMainFragment(Intent intent);

    /**
     * The fragment consumes the press by returning true. If there is no fragment, or it returns
     * false, the activity's default back handling runs.
     */
    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        InsuranceBaseFragment content = (InsuranceBaseFragment) manager.findFragmentById
                (R.id.insurance_main_content);
        boolean isIntercept = false;
        if (content != null) {
            isIntercept = content.onBackPressed();
        }
        if (!isIntercept) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left area has no break, so it falls through to the back icon's case. Both call
            // onBackPressed, including any subclass override of it.
            case R.id.rl_left:
                //返回
            case R.id.iv_title_left:
                onBackPressed();
                break;
            case R.id.iv_title_right:
                InsurerMenuDialog dialog = new InsurerMenuDialog(this);
                dialog.show();
                break;
        }
    }
}
