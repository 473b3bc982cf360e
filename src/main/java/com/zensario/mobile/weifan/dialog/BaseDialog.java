/*
 * Common base for the app's dialogs. The constructor styles the window, inflates the subclass
 * layout and lets the subclass bind views. show wraps the platform show between the showBefore and
 * showAfter hooks. Subclasses supply the layout and view binding, and may override size, gravity
 * and dim through protected hooks. Views and click handling are ready as soon as the constructor
 * returns, while anything that depends on subclass constructor arguments has to wait for
 * showBefore.
 */
package com.zensario.mobile.weifan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.FloatRange;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zensario.mobile.weifan.R;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Sentinel meaning "keep the theme's dim amount"; a subclass that returns any other value from
     * getWindowDimAmount overrides it.
     */
    protected static final float DEFAULT_DIM_AMOUNT = 0.99999f;

    protected Context context;
    protected View contentView;

    public BaseDialog(Context context) {
        super(context, R.style.CustomDialogTransparent);
        this.context = context;

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(getWindowGravity());
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getWindowWidth();
            lp.height = getWindowHeight();
            float dimAmount = getWindowDimAmount();
            if (dimAmount != DEFAULT_DIM_AMOUNT) {
                lp.dimAmount = dimAmount;
            }
            window.setAttributes(lp);
        }

        setCanceledOnTouchOutside(false);
        setCancelable(true);

        // findViewAndSetListener runs before the subclass's field initializers and constructor
        // body. Fields it assigns must have no initializer, which would overwrite them, and it
        // cannot read constructor arguments.
        contentView = View.inflate(context, getLayoutRes(), null);
        setContentView(contentView);
        findViewAndSetListener(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 获取布局资源
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * 获取Dialog宽度
     */
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 获取Dialog高度
     */
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 获取Dialog背景透明度
     */
    @FloatRange(from = 0, to = 1)
    protected float getWindowDimAmount() {
        return DEFAULT_DIM_AMOUNT;
    }

    /**
     * 获取Dialog在窗口中的位置
     */
    protected int getWindowGravity() {
        return Gravity.CENTER;
    }

    /**
     * find view and set listener
     */
    protected abstract void findViewAndSetListener(View view);

    /**
     * click handle
     */
    @Override
    public void onClick(View v) {
        // Override it.
    }

    /**
     * called before the dialog is shown
     */
    protected void showBefore() {
        // Override it.
    }

    /**
     * called after the dialog is shown
     */
    protected void showAfter() {
        // Override it.
    }

    @Override
    public final void show() {
        Context context = this.context;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing or destroyed activity cannot host a window, so show quietly does
            // nothing. isDestroyed is only checked from API 17, where it exists.
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
        }
        showBefore();
        super.show();
        showAfter();
    }

    @Override
    public void dismiss() {
        // Guarding on isShowing makes dismiss harmless when it is called twice or before show.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
