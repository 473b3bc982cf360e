/*
 * Presents a promotional notice whose detail button opens a URL in BrowserActivity and whose close
 * control only dismisses. Title, content and URL are kept in fields and written to the views in
 * showBefore, since BaseDialog binds the views in its constructor before this constructor body
 * runs.
 */
package com.zensario.mobile.weifan.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.BrowserActivity;

public class GoodNewsDialog extends BaseDialog {

    private String title;
    private String content;
    private String url;

    private TextView titleView;
    private TextView messageView;

    public GoodNewsDialog(Context context, String content, String url) {
        this(context, null, content, url);
    }

    public GoodNewsDialog(Context context, String title, String content, String url) {
        super(context);
        this.title = title;
        this.content = content;
        this.url = url;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_good_news;
    }

    @Override
    protected void findViewAndSetListener(View view) {
        titleView = view.findViewById(R.id.good_news_title);
        messageView = view.findViewById(R.id.good_news_content);
        view.findViewById(R.id.good_news_detail).setOnClickListener(this);
        view.findViewById(R.id.good_news_close).setOnClickListener(this);
    }

    /**
     * Only non-empty strings replace the layout text, so a null title from the three-argument
     * constructor keeps the layout's default.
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
        // Detail opens the stored URL with the dialog's context and then dismisses; close only
        // dismisses.
        if (v.getId() == R.id.good_news_detail) {
            BrowserActivity.launchUrl(context, url);
            dismiss();
        } else if (v.getId() == R.id.good_news_close) {
            dismiss();
        }
    }
}
