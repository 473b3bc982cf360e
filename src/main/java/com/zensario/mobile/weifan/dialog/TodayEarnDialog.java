/*
 * Shows today's earnings, passed in as a ready-made string, by filling the amount line just before
 * the dialog appears; the OK and close buttons share one handler that dismisses it.
 */
package com.zensario.mobile.weifan.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;

/**
 * Daily popup on the main screen telling how much the user earned today. Both buttons close it.
 */
public class TodayEarnDialog extends BaseDialog {

    private String amount;
    private TextView amountView;

    public TodayEarnDialog(Activity activity, String amount) {
        super(activity);
        this.amount = amount;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_today_earn;
    }

    @Override
    protected void findViewAndSetListener(View view) {
        amountView = view.findViewById(R.id.today_earn_amount);
        view.findViewById(R.id.today_earn_ok).setOnClickListener(this);
        view.findViewById(R.id.today_earn_close).setOnClickListener(this);
    }

    @Override
    protected void showBefore() {
        // The amount goes in exactly as given, with no number formatting, so "12.5" appears as
        // ￥12.5 after the caption.
        amountView.setText(String.format("今日收益：￥%s", amount));
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
