/*
 * Builds a numbered list from the promotion texts and shows it in one text view just before the
 * dialog opens. The close button dismisses it, and so does a tap outside.
 */
package com.zensario.mobile.weifan.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;

/**
 * Lists a store's full promotion texts on the order confirmation screen, one per line.
 */
public class ActiveContentDialog extends BaseDialog {

    private String[] actives;
    private TextView contentView;

    public ActiveContentDialog(Activity activity, String[] actives) {
        super(activity);
        this.actives = actives;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_active_content;
    }

    @Override
    protected void findViewAndSetListener(View view) {
        contentView = view.findViewById(R.id.active_content_text);
        view.findViewById(R.id.active_content_close).setOnClickListener(this);
    }

    @Override
    protected void showBefore() {
        StringBuilder sb = new StringBuilder();
        // Each entry gets a 1-based number, and every entry but the first starts on a new line, so
        // {"A","B"} becomes "1. A\n2. B". An empty array leaves the text empty.
        for (int i = 0; i < actives.length; i++) {
            if (i > 0) {
                sb.append("\n");
            }
            sb.append(i + 1).append(". ").append(actives[i]);
        }
        contentView.setText(sb.toString());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
