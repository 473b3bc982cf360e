/*
 * Shows an announcement with a title, text and a detail button that opens the given URL in
 * BrowserActivity. The constructor stores the strings and showBefore applies them, because
 * BaseDialog binds the views inside its constructor before these fields are assigned.
 */
package com.zensario.mobile.weifan.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.BrowserActivity;

public class AnnouncementDialog extends BaseDialog {

    private String title;
    private String content;
    private String url;

    private TextView titleView;
    private TextView messageView;

    public AnnouncementDialog(Context context, String content, String url) {
        this(context, null, content, url);
    }

    public AnnouncementDialog(Context context, String title, String content, String url) {
        super(context);
        this.title = title;
        this.content = content;
        this.url = url;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_announcement;
    }

    @Override
    protected void findViewAndSetListener(View view) {
        titleView = view.findViewById(R.id.announcement_title);
        messageView = view.findViewById(R.id.announcement_content);
        view.findViewById(R.id.announcement_detail).setOnClickListener(this);
        view.findViewById(R.id.announcement_close).setOnClickListener(this);
    }

    /**
     * Empty or null strings leave the layout's own text in place, so the three-argument
     * constructor keeps the layout's default title.
     */
    @Override
    protected void showBefore() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            messageView.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // The browser is launched with the dialog's context before dismissing; the close control
        // only dismisses.
        if (v.getId() == R.id.announcement_detail) {
            BrowserActivity.launchUrl(context, url);
            dismiss();
        } else if (v.getId() == R.id.announcement_close) {
            dismiss();
        }
    }
}
