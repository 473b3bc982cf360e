package com.zensario.mobile.weifan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.user.LoginActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.enumer.LoginType;

/**
 * 界面相关工具类：全局Context、尺寸换算、资源读取、页面跳转
 */
public class UIUtils {

    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static int dip2Px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2Px(float sp) {
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * Same as StringUtils.formatBalance(String).
     */
    public static String formatBalance(String balance) {
        return StringUtils.formatBalance(balance);
    }

    /**
     * The activity hosting the view; null when the view sits in no activity.
     */
    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void setLeftDrawable(TextView textView, int resId) {
        setCompoundDrawable(textView, 0, resId);
    }

    public static void setTopDrawable(TextView textView, int resId) {
        setCompoundDrawable(textView, 1, resId);
    }

    public static void setRightDrawable(TextView textView, int resId) {
        setCompoundDrawable(textView, 2, resId);
    }

    /**
     * Replaces the drawable on one side (0 left, 1 top, 2 right, 3 bottom) and keeps the others.
     */
    private static void setCompoundDrawable(TextView textView, int side, int resId) {
        Drawable[] drawables = textView.getCompoundDrawables();
        Drawable drawable = getDrawable(resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        drawables[side] = drawable;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static void goToLogin() {
        goToLogin(EnumValue.LoginType_Default);
    }

    /**
     * Opens the login screen from any context, so it starts in a new task when needed.
     */
    public static void goToLogin(@LoginType int loginType) {
        LogUtils.d("go to login: loginType=" + loginType);
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public static void switchTabPager(Context context, int index) {
        switchTabPager(context, index, null);
    }

    /**
     * 回到主页并切换到第index个标签（0首页 1分类 2线下 3购物车 4我的）
     * <p>
     * MainActivity reads "index" and "data" only in onCreate. CLEAR_TOP finishes the running
     * MainActivity and the screens above it and creates it again with these extras.
     */
    public static void switchTabPager(Context context, int index, Bundle data) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", index);
        if (data != null) {
            intent.putExtra("data", data);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
