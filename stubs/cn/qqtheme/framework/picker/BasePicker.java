// Stub (stubs/): own helper of the stand-in for the AndroidPicker picker library, which no registry serves; what it does here is in the class comment.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

/**
 * Part of the stand-in for the AndroidPicker library (no registry serves it): the common part of
 * the pickers. Instead of wheels, each level of a pick is a dialog listing its options, with the
 * current one in the submit colour; tapping an option picks it and opens the next level or
 * reports the result, and "取消" closes the dialog without a result.
 */
public abstract class BasePicker {

    protected final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private int submitTextColor = 0xff0288ce;
    private int cancelTextColor = 0xff0288ce;
    private float lineSpaceMultiplier = 2.0f;
    private int textSize = 16;
    private int contentPaddingLeftRight;
    private int contentPaddingTopBottom;
    private String titleText;
    private int titleTextColor = 0xff333333;
    private int titleTextSize = 16;
    private AlertDialog dialog;

    protected BasePicker(Activity activity) {
        this.activity = activity;
    }

    public abstract void show();

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setLineSpaceMultiplier(float lineSpaceMultiplier) {
        this.lineSpaceMultiplier = lineSpaceMultiplier;
    }

    /**
     * In sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * In dp, around each option.
     */
    public void setContentPadding(int leftRight, int topBottom) {
        this.contentPaddingLeftRight = leftRight;
        this.contentPaddingTopBottom = topBottom;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /**
     * In sp.
     */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    /**
     * Spreads the wheels evenly in the original; the option lists here are always full width.
     */
    public void setUseWeight(boolean useWeight) {
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The title set by setTitleText, else the given one, which tells what was picked so far.
     */
    protected String titleOr(String progress) {
        return TextUtils.isEmpty(titleText) ? progress : titleText;
    }

    /**
     * Shows one level: the options with the selected index marked. A tap closes this dialog and
     * hands the index on.
     */
    protected void showOptions(String title, List<String> options, final int selected, final OnOptionPickListener listener) {
        dismiss();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                view.setTextColor(position == selected ? submitTextColor : 0xff333333);
                int lineSpace = (int) (view.getTextSize() * (lineSpaceMultiplier - 1) / 2);
                view.setPadding(dp(contentPaddingLeftRight), dp(contentPaddingTopBottom) + lineSpace,
                        dp(contentPaddingLeftRight), dp(contentPaddingTopBottom) + lineSpace);
                return view;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(adapter, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dismiss();
                        listener.onOptionPicked(which);
                    }
                })
                .setNegativeButton("取消", null);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(titleTextColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, dp(12), 0, dp(12));
            builder.setCustomTitle(titleView);
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null) {
            cancel.setTextColor(cancelTextColor);
        }
    }

    /**
     * Index of value in options, or 0 when it is not there.
     */
    protected static int indexOf(List<String> options, String value) {
        int index = options.indexOf(value);
        return index < 0 ? 0 : index;
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected interface OnOptionPickListener {
        void onOptionPicked(int index);
    }
}
