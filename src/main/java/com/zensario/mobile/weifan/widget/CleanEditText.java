package com.zensario.mobile.weifan.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zensario.mobile.weifan.utils.UIUtils;

/**
 * 带清除按钮的输入框。The clear icon shows at the right while the field has focus and text (or
 * text alone in a field that takes no focus); tapping it empties the field and reports
 * OnClearListener.onClear.
 */
public class CleanEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private OnClearListener onClearListener;

    private boolean clearHintWhileHasFocus = false;
    private CharSequence savedHint;

    public CleanEditText(Context context) {
        super(context);
        init();
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        int size = UIUtils.dip2Px(20);
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    /**
     * When true the hint is hidden while the field has focus and comes back when focus leaves.
     */
    public void setClearHintWhileHasFocus(boolean clearHintWhileHasFocus) {
        this.clearHintWhileHasFocus = clearHintWhileHasFocus;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (clearHintWhileHasFocus) {
            if (focused) {
                savedHint = getHint();
                setHint("");
            } else if (savedHint != null) {
                setHint(savedHint);
            }
        }
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends on the icon clears instead of moving the cursor.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable) {
            int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconLeft) {
                setText("");
                if (onClearListener != null) {
                    onClearListener.onClear();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        if (clearDrawable == null) {
            // Called from the super constructor before init.
            return;
        }
        // A field that takes no focus (one that opens a picker) shows the icon whenever it has text.
        boolean visible = (hasFocus() || !isFocusable()) && isEnabled() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    public interface OnClearListener {
        void onClear();
    }
}
