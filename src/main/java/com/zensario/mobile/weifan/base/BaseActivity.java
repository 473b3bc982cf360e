/*
 * Base activity that gives its subclasses shared setup: it registers itself with AppManager in
 * onCreate and unregisters in onDestroy, logs each lifecycle callback under the subclass name, and
 * reports resume and pause to AnalyticsUtils. All three setContentView overloads are final and run
 * the setContentViewBefore hook, then the layout, then the status bar colour, so subclasses
 * customise through the hooks rather than by overriding. Back presses finish every registered
 * instance of the same class, and permission results are forwarded to the map navigation helper.
 */
package com.zensario.mobile.weifan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.zensario.mobile.weifan.common.AppManager;
import com.zensario.mobile.weifan.common.StatusBar;
import com.zensario.mobile.weifan.module.map.MapNaviUtils;
import com.zensario.mobile.weifan.utils.AnalyticsUtils;
import com.zensario.mobile.weifan.utils.LogUtils;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the application context, not this activity, so it outlives the screen; use activity
     * where an activity context is needed, such as for dialogs.
     */
    protected Context context;
    /**
     * 统一tag日志 子类名
     */
    protected String className = getClass().getSimpleName();
    protected BaseActivity activity;

    protected void initStatusBarImmersion() {
        // Runs after the content view is set; subclasses can override it to change or skip the
        // status bar colour, given here as opaque ARGB 0xffEC1F26.
        StatusBar.setColor(this, 0xffEC1F26, 0);
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.v(className + " onCreate");
        this.context = getApplicationContext();
        activity = this;
        AppManager.getInstance().addActivity(this);
        // requestWindowFeature only works before any content view is set, so it must stay in
        // onCreate ahead of a subclass's setContentView call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (null != savedInstanceState) {
            LogUtils.v("savedInstanceState is not null");
            // onStateRestore runs only when the system recreates the activity, and always with a
            // non-null bundle.
            onStateRestore(savedInstanceState);
        }
    }

    @Override
    public final void setContentView(View view) {
        setContentViewBefore();
        super.setContentView(view);
        initStatusBarImmersion();
    }

    @Override
    public final void setContentView(@LayoutRes int layoutResID) {
        setContentViewBefore();
        super.setContentView(layoutResID);
        initStatusBarImmersion();
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        setContentViewBefore();
        super.setContentView(view, params);
        initStatusBarImmersion();
    }

    protected void onStateRestore(@NonNull Bundle savedInstanceState) {

    }

    protected void setContentViewBefore() {
        LogUtils.v(className + " setContentView before");
    }

    @Override
    public void onBackPressed() {
        LogUtils.v(className + " onBackPressed");
        List<Activity> activityList = AppManager.getInstance().getActivities();
        for (Activity activity : activityList) {
            // Comparing class names finishes every AppManager-listed instance of this screen, this
            // one included; super is not called, so closing happens only through these finish
            // calls.
            if (activity.getClass().getName().equals(getClass().getName())) {
                activity.finish();
            }
        }

    }

    @Override
    @CallSuper
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.v(className + " onRestoreInstanceState");

    }

    @Override
    @CallSuper
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.v(className + " onConfigurationChanged");
    }

    @Override
    @CallSuper
    protected void onRestart() {
        super.onRestart();
        LogUtils.v(className + " onRestart");
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        LogUtils.v(className + " onStart");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.v(className + " onNewIntent: " + intent.toString());
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        LogUtils.v(className + " onResume");
        // AnalyticsUtils.onResume here and AnalyticsUtils.onPause in onPause bracket each period
        // the activity is in the foreground.
        AnalyticsUtils.onResume(this);
    }

    @Override
    @CallSuper
    protected void onPause() {
        super.onPause();
        LogUtils.v(className + " onPause");
        AnalyticsUtils.onPause(this);
    }

    @Override
    @CallSuper
    protected void onStop() {
        super.onStop();
        LogUtils.v(className + " onStop");
    }

    @Override
    @CallSuper
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.v(className + " onSaveInstanceState");
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.v(className + " onDestroy");
        // Removal mirrors the addActivity in onCreate, so this activity leaves the AppManager list
        // once it is destroyed.
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    @CallSuper
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(className + " onActivityResult: requestCode=" + requestCode
                + ",resultCode=" + resultCode
                + ",data=" + data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the navigation engine asks for permissions, from the screen that starts it.
        MapNaviUtils.with(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    @CallSuper
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.v(className + " onLowMemory");
    }


    /**
     * 返回按钮点击事件
     */
    public void onBack(View view) {
        // The View parameter lets layouts name this method as an android:onClick handler.
        onBackPressed();
    }

    /**
     * 关闭键盘事件
     */
    public void closeKeyBoard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // If the given activity has no focused view, getCurrentFocus() returns null; the
            // resulting exception is caught and printed, and the keyboard stays open.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
