/*
 * Decides the first screen: on first launch it sends the user to GuideActivity, otherwise it shows
 * a 3 second countdown that moves on to MainActivity when it ends or when the tips text is tapped.
 * MyCountDownTimer updates the tips text each second and calls redirect at the end; tapping
 * cancels it first so redirect runs once.
 */
package com.zensario.mobile.weifan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.StatusBar;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;
import com.zensario.mobile.weifan.utils.StringUtils;

/**
 * 开屏引导界面
 */

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    private static final long DELAY = 3000L;

    private TextView splashTips;
    private MyCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The is_not_first_launch flag is only read here; while it is false every launch goes to
        // the guide.
        boolean launchedBefore = PrefUtils.getBoolean(this, "is_not_first_launch", false);
        if (launchedBefore) {
            setContentView(R.layout.activity_splash);
            splashTips = (TextView) findViewById(R.id.splash_tips);
            countDownTimer = new MyCountDownTimer(this, DELAY, 1000);
            countDownTimer.start();
            splashTips.setOnClickListener(this);
            // not first enter
            handleIntent();
        } else {
            // guide
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        }
    }

    /**
     * Only logs a launch by custom scheme; the intent is not otherwise acted on.
     */
    private void handleIntent() {
        Intent data = getIntent();

        String scheme = data.getScheme();

        // launched through one of the app's custom schemes
        if ("shall-buy".equals(scheme) || "xiaoba".equals(scheme)) {
            LogUtils.d("launch app by schema: " + scheme);
        }
    }

    /**
     * Reached from the timer's onFinish or from a tap; finish keeps the splash out of the back
     * stack.
     */
    protected void redirect() {
        splashTips.setText("跳转中");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_tips:
                countDownTimer.cancel();
                redirect();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initStatusBarImmersion() {
        StatusBar.setTransparentForImageView(this, null);
    }

    /**
     * Every key is reported unhandled without calling the superclass, so Activity's default key
     * handling does not run on this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private static class MyCountDownTimer extends CountDownTimer {
        private SplashActivity activity;

        MyCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            activity.redirect();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division of the remaining milliseconds, e.g. 2400 shows 2s跳过.
            activity.splashTips
                    .setText(StringUtils.formatLocale("%ss跳过", millisUntilFinished / 1000));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onFinish cannot start MainActivity after this screen is gone.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }
}
