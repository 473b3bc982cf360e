/*
 * Asks the user to update the app and, on confirmation, replaces itself with an AppDownloadDialog
 * that carries the same force flag. In forced mode the dialog cannot be cancelled and has no
 * decline button, so confirming is the only way on. The texts and the force setting are applied in
 * showBefore because they are assigned after BaseDialog has built the views.
 */
package com.zensario.mobile.weifan.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;

public class AppUpdateDialog extends BaseDialog {

    private String title;
    private String message;
    private boolean isForce;

    private TextView titleView;
    private TextView messageView;
    private View noView;

    public AppUpdateDialog(Context context, String message, boolean isForce) {
        this(context, null, message, isForce);
    }

    public AppUpdateDialog(Context context, String title, String message, boolean isForce) {
        super(context);
        this.title = title;
        this.message = message;
        this.isForce = isForce;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_app_update;
    }

    @Override
    protected void findViewAndSetListener(View view) {
        titleView = view.findViewById(R.id.dialog_app_update_title);
        messageView = view.findViewById(R.id.dialog_app_update_message);
        view.findViewById(R.id.dialog_app_update_yes).setOnClickListener(this);
        noView = view.findViewById(R.id.dialog_app_update_no);

    }

    @Override
    public void onClick(View v) {
        // Dismissing first and then showing the download dialog keeps only one dialog on screen.
        // The decline button only has a listener when the update is optional.
        if (v.getId() == R.id.dialog_app_update_no) {
            dismiss();
        } else if (v.getId() == R.id.dialog_app_update_yes) {
            dismiss();
            AppDownloadDialog dialog = new AppDownloadDialog(context, isForce);
            dialog.show();
        }
    }

    @Override
    protected void showBefore() {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        messageView.setText(message);
        // Forced updates also disable the back key through setCancelable(false); optional ones
        // restore cancelling.
        if (isForce) {
            setCancelable(false);
            noView.setVisibility(View.GONE);
        } else {
            setCancelable(true);
            noView.setVisibility(View.VISIBLE);
            noView.setOnClickListener(this);
        }
    }
}
