/*
 * Keeps a list of TagValue entries and one CheckBox-based button per entry, with child i always
 * matching values.get(i); onClick relies on that match to map a tapped view back to its value.
 * setData builds the buttons from the current UiConfig, and onMeasure and onLayout place them left
 * to right with the same wrapping rule, so their rows agree when the width is the same. Button
 * colours, text size, background and text padding are fixed when setData makes the buttons, while
 * margins and mode are read from uiConfig on every measure, layout and tap.
 */
package com.zensario.mobile.weifan.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签组。Lays its tag buttons out in rows that wrap at the right edge. Every child is a
 * CompoundButton whose text is its TagValue's name. In single mode a tap checks only the tapped
 * tag; in multiple mode a tap toggles it. Taps are reported to OnSelectedListener (the tapped
 * value) and OnMultiSelectedListener (all checked values, in order). Checking buttons from code
 * reports nothing.
 */
public class TagViewGroup extends ViewGroup implements View.OnClickListener {

    /**
     * The config object is held, not copied, so setter calls made on it later change margins and
     * mode at the next measure or tap.
     */
    private UiConfig uiConfig = new UiConfig();
    /**
     * Parallel to the children: entry i is the value behind child i.
     */
    private List<TagValue> values = new ArrayList<>();
    private OnSelectedListener onSelectedListener;
    private OnMultiSelectedListener onMultiSelectedListener;

    public TagViewGroup(Context context) {
        super(context);
    }

    public TagViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies to the buttons made by the next setData call.
     */
    public void setUiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        // The container padding is converted from dp and applied at once, unlike the button
        // settings.
        int padding = UIUtils.dip2Px(uiConfig.containerPadding);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Plain-string path: applies the config, sets the single-value listener, then builds one
     * StringTag per name.
     */
    public void setData(UiConfig uiConfig, String[] names, OnSelectedListener onSelectedListener) {
        setUiConfig(uiConfig);
        this.onSelectedListener = onSelectedListener;
        setData(names);
    }

    public void setData(String[] names) {
        List<TagValue> list = new ArrayList<>();
        for (String name : names) {
            list.add(new StringTag(name));
        }
        setData(list);
    }

    /**
     * Replaces all buttons, none checked.
     */
    public void setData(List<? extends TagValue> tagValues) {
        removeAllViews();
        // Copied so that later changes to the caller's list cannot shift the indices onClick uses.
        values = new ArrayList<>(tagValues);
        // The checked state comes first because a ColorStateList takes the first matching state
        // set and the empty set matches every state; in the other order the checked colour would
        // never show.
        ColorStateList textColor = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{uiConfig.textColorChecked, uiConfig.textColorNormal});
        int paddingH = UIUtils.dip2Px(uiConfig.textPaddingH);
        int paddingV = UIUtils.dip2Px(uiConfig.textPaddingV);
        for (TagValue value : values) {
            CheckBox button = new CheckBox(getContext());
            // With no check mark, only the text colour and background show the checked state.
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setText(value.getName());
            button.setTextColor(textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.textSize);
            if (uiConfig.backgroundResource != 0) {
                button.setBackgroundResource(uiConfig.backgroundResource);
            }
            button.setPadding(paddingH, paddingV, paddingH, paddingV);
            // Clicks, not check changes, drive reporting, so setChecked calls from code reach no
            // listener.
            button.setOnClickListener(this);
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Sets the listener that gets all checked values after each tap; the single-value listener is
     * set only through the three-argument setData.
     */
    public void setOnSelectedListener(OnMultiSelectedListener onMultiSelectedListener) {
        this.onMultiSelectedListener = onMultiSelectedListener;
    }

    @Override
    public void onClick(View v) {
        // The CheckBox has already toggled itself when this runs.
        int index = indexOfChild(v);
        // The loop overrides the CheckBox's own toggle: a tap on an already checked tag unchecks
        // it, then the loop checks it again, so one tag stays checked.
        if (!uiConfig.multipleMode) {
            for (int i = 0; i < getChildCount(); i++) {
                ((CompoundButton) getChildAt(i)).setChecked(i == index);
            }
        }
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(values.get(index));
        }
        if (onMultiSelectedListener != null) {
            // Built in child order, so with tags A, B, C where A and C are checked the list is [A,
            // C].
            List<TagValue> chosen = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                if (((CompoundButton) getChildAt(i)).isChecked()) {
                    chosen.add(values.get(i));
                }
            }
            onMultiSelectedListener.onSelected(chosen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit every button fits on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxRight = unbounded ? Integer.MAX_VALUE : widthSize - getPaddingRight();
        int marginH = UIUtils.dip2Px(uiConfig.buttonMarginH);
        int marginV = UIUtils.dip2Px(uiConfig.buttonMarginV);

        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            boolean rowStart = x == getPaddingLeft();
            // Example with left padding 10, right limit 290, margin 10 and buttons 100 wide: the
            // first spans 20 to 120, the second 130 to 230, and the third would end at 340, past
            // 290, so it starts a new row at 20.
            int left = rowStart && uiConfig.ignoreFirstLeftMargin ? x : x + marginH;
            // A row's first button is never wrapped, so a button wider than the space sits alone
            // on its row rather than leaving an empty row above it.
            if (!rowStart && left + w > maxRight) {
                // Wrap to a new row.
                y += rowHeight;
                x = getPaddingLeft();
                rowHeight = 0;
                left = uiConfig.ignoreFirstLeftMargin ? x : x + marginH;
            }
            x = left + w;
            usedWidth = Math.max(usedWidth, x);
            // Each row's height counts marginV, the gap above the row, which onLayout also puts
            // above every child.
            rowHeight = Math.max(rowHeight, marginV + child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingBottom();
        // usedWidth already includes the left padding through x; resolveSize fits each wanted size
        // to the parent's limit and mode.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the width actually given, so rows match onMeasure when that equals the
        // measured width.
        int maxRight = r - l - getPaddingRight();
        int marginH = UIUtils.dip2Px(uiConfig.buttonMarginH);
        int marginV = UIUtils.dip2Px(uiConfig.buttonMarginV);

        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            boolean rowStart = x == getPaddingLeft();
            int left = rowStart && uiConfig.ignoreFirstLeftMargin ? x : x + marginH;
            if (!rowStart && left + w > maxRight) {
                y += rowHeight;
                x = getPaddingLeft();
                rowHeight = 0;
                left = uiConfig.ignoreFirstLeftMargin ? x : x + marginH;
            }
            // Each child sits marginV below the top of its row, matching the row height counted in
            // onMeasure.
            child.layout(left, y + marginV, left + w, y + marginV + h);
            x = left + w;
            rowHeight = Math.max(rowHeight, marginV + h);
        }
    }

    /**
     * Look of the tag buttons. Sizes are in dp, text size in sp.
     */
    public static class UiConfig {
        private int containerPadding = 10;
        private int textColorNormal = 0xff666666;
        private int textColorChecked = 0xffec1f26;
        private int backgroundResource = 0;
        private int textSize = 14;
        private int buttonMarginH = 10;
        private int buttonMarginV = 10;
        /**
         * Read on each tap in onClick, so it can change without rebuilding the buttons.
         */
        private boolean multipleMode = false;
        private boolean ignoreFirstLeftMargin = false;
        private int textPaddingH = 10;
        private int textPaddingV = 5;

        public void setContainerPadding(int containerPadding) {
            this.containerPadding = containerPadding;
        }

        public void setButtonTextColor(int normal, int checked) {
            this.textColorNormal = normal;
            this.textColorChecked = checked;
        }

        public void setButtonBackgroundResource(int backgroundResource) {
            this.backgroundResource = backgroundResource;
        }

        public void setButtonTextSize(int textSize) {
            this.textSize = textSize;
        }

        /**
         * @param horizontal space left of each button
         * @param vertical   space above each row
         */
        public void setButtonMargin(int horizontal, int vertical) {
            this.buttonMarginH = horizontal;
            this.buttonMarginV = vertical;
        }

        public void setMultipleMode(boolean multipleMode) {
            this.multipleMode = multipleMode;
        }

        /**
         * True puts the first button of each row flush with the left padding.
         */
        public void setIgnoreFirstLeftMargin(boolean ignoreFirstLeftMargin) {
            this.ignoreFirstLeftMargin = ignoreFirstLeftMargin;
        }

        public void setTextPadding(int horizontal, int vertical) {
            this.textPaddingH = horizontal;
            this.textPaddingV = vertical;
        }
    }

    /**
     * Only the name is shown; an implementation can carry other data back to the listeners, as the
     * spec view's ItemTag does.
     */
    public interface TagValue {
        String getName();
    }

    /**
     * A tag that is only its text.
     */
    public static class StringTag implements TagValue {
        private String name;

        public StringTag(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    public interface OnSelectedListener {
        void onSelected(TagValue value);
    }

    public interface OnMultiSelectedListener {
        void onSelected(List<TagValue> chosenValues);
    }
}
