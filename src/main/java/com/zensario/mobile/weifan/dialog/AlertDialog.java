/*
 * Shows a simple alert built on BaseDialog, with an icon, an optional title, a scrolling message,
 * an OK button and a close control. Callers set the texts and icon through the setters after
 * construction; this works because the views are bound during BaseDialog's constructor. Both
 * buttons route through onClick, which notifies the optional Callback and then dismisses.
 */
package com.zensario.mobile.weifan.dialog;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;

public class AlertDialog extends BaseDialog {

    private ViewGroup containerView;    // 容器
    private ScrollView scrollView;      // ScrollView
    private ImageView iconView;         // 图标
    private TextView titleView;         // 标题
    private TextView messageView;       // 消息
    private TextView okView;            // 确定按钮

    private Callback callback;

    public AlertDialog(Context context) {
        this(context, null);
    }

    public AlertDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_alert;
    }

    @Override
    protected void findViewAndSetListener(View view) {
        containerView = view.findViewById(R.id.dialog_alert_container);
        scrollView = view.findViewById(R.id.dialog_alert_scroll);
        iconView = view.findViewById(R.id.dialog_alert_icon);
        titleView = view.findViewById(R.id.dialog_alert_title);
        messageView = view.findViewById(R.id.dialog_alert_message);
        okView = view.findViewById(R.id.dialog_alert_ok);
        okView.setOnClickListener(this);
        view.findViewById(R.id.dialog_alert_close).setOnClickListener(this);
    }

    /**
     * An empty or null title hides the title view entirely rather than leaving a blank line; a
     * later non-empty call shows it again.
     */
    public void setTitleText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        }
    }

    public void setMessageText(CharSequence text) {
        messageView.setText(text);
    }

    public void setOkText(CharSequence text) {
        okView.setText(text);
    }

    public void setIconRes(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * Reduces the dialog to a bare message. The scroll area shrinks to its content, the top
     * padding becomes 5 pixels, and the OK button and icon are hidden, leaving the close control
     * as the only way out.
     */
    public void asSimpleMode() {
        containerView.setPadding(0, 5, 0, 0);
        scrollView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        okView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
    }

    /**
     * The callback fires before dismissal. A back-key cancel does not pass through here, so no
     * callback is called in that case.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_alert_ok) {
            if (callback != null) {
                callback.onOk();
            }
            dismiss();
        } else if (v.getId() == R.id.dialog_alert_close) {
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        }
    }


    public interface Callback {

        void onOk();

        void onCancel();

    }
}
