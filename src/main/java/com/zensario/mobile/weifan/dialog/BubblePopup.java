/*
 * Shows a 100 dp wide text bubble in a focusable PopupWindow, placed so its bottom edge lines up
 * with the bottom of an anchor view. A tap on the text dismisses the bubble and then passes the
 * click to the caller's Callback, which must not be null. Touches that reach the content view
 * itself also dismiss it.
 */
package com.zensario.mobile.weifan.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.utils.UIUtils;

public class BubblePopup {

    private PopupWindow popupWindow;

    public BubblePopup(Context context, String text, final Callback callback) {
        View contentView = View.inflate(context, R.layout.dialog_bubble, null);
        TextView textView = contentView.findViewById(R.id.bubble_text);
        textView.setText(text);

        // popupWindow is assigned later in this constructor, but the listener only reads it when a
        // touch arrives. Returning false leaves the touch unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        contentView.findViewById(R.id.bubble_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onClick(v);
            }
        });

        popupWindow = new PopupWindow(contentView, UIUtils.dip2Px(100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(View anchorView) {
        int x = 0, y = 0;

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        x = location[0];
        // getHeight returns the stored WRAP_CONTENT value of -2, so the content is measured at the
        // popup's width and its measured height is used to align the bubble's bottom with the anchor's.
        View contentView = popupWindow.getContentView();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWindow.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Example: an anchor with its top at y 800, a height of 60 and a measured bubble height of
        // 120 gives y = 740, so the bubble's bottom sits at 860, the anchor's bottom. x keeps the
        // anchor's left edge.
        y = location[1] - contentView.getMeasuredHeight() + anchorView.getHeight();

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface Callback {

        void onClick(View v);

    }


}
