package com.zensario.mobile.weifan.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    private KeyboardUtils() {
        //不能被实例化
    }

    /**
     * 描述:检测是否有输入法处于活动状态
     *
     * @param context
     * @return 显示状态
     */
    public static boolean isActive(Context context) {
        // Reports whether any view is active in the input method, not whether the keyboard is
        // visible.
        InputMethodManager im = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return im.isActive();
    }

    /**
     * 描述:将输入法隐藏
     *
     * @param view
     */
    public static void hideSoftInput(View view) {

        Activity activity = UIUtils.getActivityFromView(view);
        InputMethodManager im = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 also hide a keyboard opened with SHOW_FORCED, which is the flag
        // showSoftInput below uses.
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 描述:显示输入法
     *
     * @param view
     */
    public static void showSoftInput(View view) {
        Activity activity = UIUtils.getActivityFromView(view);
        InputMethodManager im = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
