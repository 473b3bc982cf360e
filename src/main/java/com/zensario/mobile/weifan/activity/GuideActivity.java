/*
 * Shows the first-launch guide, whose start button stores the launched flag, opens MainActivity
 * and then finishes itself.
 */
package com.zensario.mobile.weifan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.PrefUtils;

/**
 * 首次启动引导页：点击“立即体验”后记录已启动过，进入主页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // SplashActivity reads this flag and shows the guide only while it is false.
        PrefUtils.putBoolean(this, "is_not_first_launch", true);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the guide from the back stack, so Back from MainActivity does not
        // return to it.
        finish();
    }
}
