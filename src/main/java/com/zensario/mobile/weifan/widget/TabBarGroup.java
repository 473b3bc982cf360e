package com.zensario.mobile.weifan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * 底部标签栏。Works like a RadioGroup, but the tab buttons may sit anywhere below it (for example
 * inside a FrameLayout with a badge). Exactly one CompoundButton is checked at a time, and every
 * change of the checked tab, by tap or by check(id), is reported to OnCheckedChangeListener.
 */
public class TabBarGroup extends LinearLayout {

    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (protectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                setCheckedId(buttonView.getId());
            } else if (buttonView.getId() == checkedId) {
                // A tab cannot be unchecked by tapping it again.
                protectFromCheckedChange = true;
                buttonView.setChecked(true);
                protectFromCheckedChange = false;
            }
        }
    };

    public TabBarGroup(Context context) {
        super(context);
    }

    public TabBarGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        registerButtons(child);
    }

    /**
     * Hooks every CompoundButton in the added subtree. A button already checked in the layout
     * becomes the checked tab without a report.
     */
    private void registerButtons(View view) {
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            if (button.isChecked()) {
                protectFromCheckedChange = true;
                uncheck(checkedId);
                protectFromCheckedChange = false;
                checkedId = button.getId();
            }
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                registerButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Checks the tab with this id and reports it. Checking the tab that is already checked does
     * nothing, as in RadioGroup.
     */
    public void check(int id) {
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        View view = findViewById(id);
        if (view instanceof CompoundButton) {
            // Goes through childListener, which unchecks the old tab and reports the new one.
            ((CompoundButton) view).setChecked(true);
        }
    }

    public int getCheckedId() {
        return checkedId;
    }

    private void setCheckedId(int id) {
        protectFromCheckedChange = true;
        uncheck(checkedId);
        protectFromCheckedChange = false;
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void uncheck(int id) {
        if (id == View.NO_ID) {
            return;
        }
        View view = findViewById(id);
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(false);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(TabBarGroup group, int checkedId);
    }
}
