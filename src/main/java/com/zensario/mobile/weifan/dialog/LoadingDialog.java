package com.zensario.mobile.weifan.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;

/**
 * Blocking progress dialog with a text line. The static show methods create it and show it at
 * once; showing again while it is up does nothing. Back cancels it, which fires the cancel
 * listener so the caller can drop its request.
 */
public class LoadingDialog extends BaseDialog {

    private TextView textView;

    private LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog show(Context context) {
        return show(context, null);
    }

    /**
     * An empty text keeps the layout's default caption.
     */
    public static LoadingDialog show(Context context, String text) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setLoadingText(text);
        dialog.show();
        return dialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_loading;
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void findViewAndSetListener(View view) {
        textView = view.findViewById(R.id.loading_text);
    }

    public void setLoadingText(String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }
}
