// Stub (stubs/): stands in for PickerView of the city PickerView library, which no registry serves; what it does here is in the class comment.
package com.youth.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.youth.picker.entity.PickerData;
import com.youth.picker.listener.OnPickerClickListener;

import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for the city PickerView library (no registry serves it): a dialog per level listing
 * that level's options, with the current selection checked. Tapping an option selects it and
 * opens the next level, or, when there is none, reports OnPickerClick; "确定" reports
 * OnPickerConfirmClick with the selection so far and "取消" closes it.
 */
public class PickerView {

    private final Activity activity;
    private final PickerData data;
    private OnPickerClickListener onPickerClickListener;
    private AlertDialog dialog;

    public PickerView(Activity activity, PickerData data) {
        this.activity = activity;
        this.data = data;
    }

    public void setOnPickerClickListener(OnPickerClickListener listener) {
        this.onPickerClickListener = listener;
    }

    /**
     * The anchor is not used: the options show in a dialog.
     */
    public void show(View anchor) {
        showLevel(1, data.getFirstDatas(), data.getFirstText());
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void showLevel(final int level, final String[] options, String selected) {
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(data.getSelectText())
                .setSingleChoiceItems(options, Arrays.asList(options).indexOf(selected), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        pick(level, options[which]);
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onPickerClickListener != null) {
                            onPickerClickListener.OnPickerConfirmClick(data);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        if (data.getHeight() > 0) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, data.getHeight());
        }
    }

    private void pick(int level, String text) {
        Map<String, String[]> next;
        String nextSelected;
        if (level == 1) {
            data.setFirstText(text);
            next = data.getSecondDatas();
            nextSelected = data.getSecondText();
        } else if (level == 2) {
            data.setSecondText(text);
            next = data.getThirdDatas();
            nextSelected = data.getThirdText();
        } else {
            data.setThirdText(text);
            next = null;
            nextSelected = "";
        }
        String[] options = next == null ? null : next.get(text);
        if (options != null && options.length > 0) {
            showLevel(level + 1, options, nextSelected);
        } else if (onPickerClickListener != null) {
            onPickerClickListener.OnPickerClick(data);
        }
    }
}
