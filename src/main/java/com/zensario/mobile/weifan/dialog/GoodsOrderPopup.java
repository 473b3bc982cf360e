/*
 * Shows a drop-down menu with two sort options under an anchor view and reports the chosen sort as
 * a two-character code. The constructor labels the options from type, highlights the option that
 * matches the current order, and builds a focusable PopupWindow. show() anchors the popup and
 * reveals a mask view that must exist in the activity's layout. onDismiss hides that mask again,
 * so every way of closing the popup restores the screen. Tapping an option closes the popup first
 * and then passes the code to the listener, if one is set.
 */
package com.zensario.mobile.weifan.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.utils.UIUtils;

/**
 * Acts as its own click, touch and dismiss listener, so all popup behaviour works through the
 * shared popupWindow and type fields.
 */
public class GoodsOrderPopup implements View.OnClickListener, View.OnTouchListener, PopupWindow.OnDismissListener {

    private PopupWindow popupWindow;

    private Activity activity;

    /**
     * Chooses both the option labels and the first character of every emitted code. Types 1 and 2
     * have their own labels; any other value uses the sales labels and emits codes starting with
     * 3.
     */
    private int type;

    private onSelectListener onSelectListener;

    public GoodsOrderPopup(Activity activity, int type, String order) {
        this.activity = activity;
        this.type = type;
        // order 的第一位是 type，第二位 0 对应第一个选项，1 对应第二个选项

        View view = View.inflate(activity, R.layout.dialog_category_sort, null);
        // Touches on the popup's root that reach this listener close the popup (see onTouch).
        view.setOnTouchListener(this);

        TextView tv1 = (TextView) view.findViewById(R.id.text_view_1);
        TextView tv2 = (TextView) view.findViewById(R.id.text_view_2);
        View iv1 = view.findViewById(R.id.iv_on);
        View iv2 = view.findViewById(R.id.iv_line);

        if (type == 1) {
            tv1.setText("由高到低");
            tv2.setText("由低到高");
        } else if (type == 2) {
            tv1.setText("价格升序");
            tv2.setText("价格降序");
        } else {
            tv1.setText("销量升序");
            tv2.setText("销量降序");
        }

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);

        changeState(type, order, tv1, tv2, iv1, iv2);

        // Height is fixed at 100 dp converted to pixels. Passing true makes the popup focusable,
        // so it takes key input while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2Px(100), true);
        // Fully transparent background, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(this);
    }

    /**
     * If order does not start with the type digit, both options are dimmed and both markers are
     * hidden. Otherwise the second character picks the highlighted option. For example, type 2
     * with order "21" turns the second label black and shows iv2. Any other value with the right
     * prefix, such as "2" or "25", falls to default and dims both.
     */
    private void changeState(int type, String order, TextView tv1, TextView tv2, View iv1, View iv2) {
        if (!order.startsWith(String.valueOf(type))) {
            tv1.setTextColor(0XFFB3B3B3);
            tv2.setTextColor(0XFFB3B3B3);
            iv1.setVisibility(View.INVISIBLE);
            iv2.setVisibility(View.INVISIBLE);
        } else {
            switch (order) {
                case "10":
                case "20":
                case "30":
                    tv1.setTextColor(Color.BLACK);
                    tv2.setTextColor(0XFFB3B3B3);
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.INVISIBLE);
                    break;
                case "11":
                case "21":
                case "31":
                    tv1.setTextColor(0XFFB3B3B3);
                    tv2.setTextColor(Color.BLACK);
                    iv1.setVisibility(View.INVISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    break;
                default:
                    tv1.setTextColor(0XFFB3B3B3);
                    tv2.setTextColor(0XFFB3B3B3);
                    iv1.setVisibility(View.INVISIBLE);
                    iv2.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    public void show(View v) {
        popupWindow.showAsDropDown(v);
        activity.findViewById(R.id.goods_order_mask).setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        activity.findViewById(R.id.goods_order_mask).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The emitted code is the type digit followed by 0 for the first option or 1 for the
        // second; type 1 with the second option gives "11". Dismissing first fires onDismiss, so
        // the mask is already hidden when the listener runs.
        switch (v.getId()) {
            case R.id.text_view_1:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                String sort;
                if (type == 1) {
                    sort = "10";
                } else if (type == 2) {
                    sort = "20";
                } else {
                    sort = "30";
                }
                if (onSelectListener != null) {
                    onSelectListener.onSelected(sort);
                }
                break;
            case R.id.text_view_2:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (type == 1) {
                    sort = "11";
                } else if (type == 2) {
                    sort = "21";
                } else {
                    sort = "31";
                }
                if (onSelectListener != null) {
                    onSelectListener.onSelected(sort);
                }
                break;
            default:
                break;
        }
    }

    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Returning false leaves the touch unconsumed, so other handlers can still process it after
     * the popup closes.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        return false;
    }

    /**
     * Receives a code in the same two-character format that the constructor's order parameter
     * accepts, so it can be stored and passed back on the next construction.
     */
    public interface onSelectListener {

        void onSelected(String order);
    }
}
