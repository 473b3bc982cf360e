/*
 * Lets the user pick a price range and a hotel level from the fixed options in
 * dialog_hotel_price_level. The picker shows either as a bottom Dialog or as a PopupWindow under
 * an anchor view. The constructor inflates the layout, wires every option TextView to onClick, and
 * pre-selects the options whose text matches the starting price and level. onClick keeps the
 * current choice in the price and level fields and highlights it; the confirm button dismisses the
 * picker and reports both values through Callback. In popup mode, show and onDismiss also toggle a
 * mask view in the host activity.
 */
package com.zensario.mobile.weifan.module.hotel.search;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;

public class PriceLevelPicker implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * Set as view tags on the option TextViews so onClick can tell a price option from a level
     * option; views without a tag are ignored there.
     */
    public static final String TAG_PRICE = "price";
    public static final String TAG_LEVEL = "level";
    /**
     * Level labels may span two lines, so this line break is removed before a level is compared or
     * stored.
     */
    public static final String LEVEL_WRAP = "\n";
    public static final String TEXT_DIVIDER = "\t";

    private LinearLayout pricesContainer;
    private LinearLayout levelContainer;

    public interface Callback {
        void onPicked(String price, String level);
    }

    /**
     * Fixed at construction: true uses dialog and false uses popupWindow, and initView creates
     * only the one chosen.
     */
    private boolean isDialog = false;
    private Dialog dialog;
    private PopupWindow popupWindow;

    /**
     * Hold the current choice as the option's text; the default label stands for no limit until
     * another option is picked.
     */
    private String price = "不限";
    private String level = "不限";
    private Activity activity;
    private Callback callback;

    /**
     * An empty or null price or level falls back to the default label before initView runs,
     * because initView pre-selects options by matching these strings.
     */
    public PriceLevelPicker(String price, String level, boolean isDialog, Activity activity, Callback callback) {
        if (TextUtils.isEmpty(price)) {
            price = "不限";
        }
        if (TextUtils.isEmpty(level)) {
            level = "不限";
        }
        this.price = price;
        this.level = level;
        this.isDialog = isDialog;
        this.activity = activity;
        this.callback = callback;

        initView();
    }

    /**
     * Matching options are selected through performClick, which runs onClick. Each container field
     * must therefore be assigned before its loop, since onClick walks that container to clear the
     * other options.
     */
    private void initView() {
        View contentView = View.inflate(activity, R.layout.dialog_hotel_price_level, null);

        pricesContainer = contentView.findViewById(R.id.dialog_price_level_prices_container);
        // Price options sit one level down, inside LinearLayout rows; only the TextView children
        // of those rows become options.
        int count = pricesContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = pricesContainer.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout pricesContainerChild = (LinearLayout) view;
                int countChild = pricesContainerChild.getChildCount();
                for (int j = 0; j < countChild; j++) {
                    View viewChild = pricesContainerChild.getChildAt(j);
                    if (viewChild instanceof TextView) {
                        TextView tv = (TextView) viewChild;
                        tv.setTag(TAG_PRICE);
                        tv.setOnClickListener(this);
                        if (tv.getText().toString().equals(price)) {
                            tv.performClick();
                        }
                    }
                }
            }
        }

        levelContainer = contentView.findViewById(R.id.dialog_price_level_levels_container);
        count = levelContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = levelContainer.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTag(TAG_LEVEL);
                tv.setOnClickListener(this);
                // Labels are compared with the line break removed, so a two-line label "A\nB"
                // matches a stored level "AB".
                if (tv.getText().toString().replace(LEVEL_WRAP, "").equals(level)) {
                    tv.performClick();
                }
            }
        }

        contentView.findViewById(R.id.dialog_price_level_confirm).setOnClickListener(this);

        // Dialog mode shows the title, pins the window to the bottom at full width and closes on
        // an outside touch; popup mode hides the title.
        if (isDialog) {
            contentView.findViewById(R.id.dialog_price_level_title).setVisibility(View.VISIBLE);
            dialog = new Dialog(activity, R.style.CustomDialogTransparent);
            dialog.setContentView(contentView);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
            dialog.setCanceledOnTouchOutside(true);
        } else {
            contentView.findViewById(R.id.dialog_price_level_title).setVisibility(View.GONE);
            // The popup is focusable and has a transparent background set, so a touch outside it
            // dismisses it and triggers onDismiss.
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setContentView(contentView);
            popupWindow.setOnDismissListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm dismisses first. Then, only if a callback is set, it reports the choice, with
        // empty values replaced by the default label. Any other clicked view that carries a tag is
        // handled as an option.
        switch (v.getId()) {
            case R.id.dialog_price_level_confirm:
                dismiss();
                if (callback != null) {
                    if (TextUtils.isEmpty(price)) {
                        price = "不限";
                    }
                    if (TextUtils.isEmpty(level)) {
                        level = "不限";
                    }
                    callback.onPicked(price, level);
                }
                break;
            default:
                Object tag = v.getTag();
                if (tag == null) {
                    break;
                }
                // Only the option TextViews get a tag in initView, so the cast holds for every
                // tagged view set up there.
                TextView textView = (TextView) v;
                // Each group allows a single selection. Every option in the group is reset to the
                // plain text colour with no background, then the clicked one is highlighted and
                // its text stored.
                if (TAG_LEVEL.equals(tag.toString())) {
                    int count = levelContainer.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View view = levelContainer.getChildAt(i);
                        if (view instanceof TextView) {
                            TextView tv = (TextView) view;
                            tv.setTextColor(0xff141414);
                            tv.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                    textView.setTextColor(0xffec1f26);
                    textView.setBackgroundResource(R.drawable.border_red_rectangle);

                    level = textView.getText().toString().replace(LEVEL_WRAP, "");
                } else if (TAG_PRICE.equals(tag.toString())) {
                    int count = pricesContainer.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View view = pricesContainer.getChildAt(i);
                        if (view instanceof LinearLayout) {
                            LinearLayout pricesContainerChild = (LinearLayout) view;
                            int countChild = pricesContainerChild.getChildCount();
                            for (int j = 0; j < countChild; j++) {
                                View viewChild = pricesContainerChild.getChildAt(j);
                                if (viewChild instanceof TextView) {
                                    TextView tvChild = (TextView) viewChild;
                                    tvChild.setTextColor(0xff141414);
                                    tvChild.setBackgroundColor(Color.TRANSPARENT);
                                }
                            }
                        }
                    }
                    textView.setBackgroundResource(R.drawable.border_red_rectangle);
                    textView.setTextColor(0xffec1f26);

                    price = textView.getText().toString();
                }
                break;
        }
    }

    /**
     * Popup mode also shows the activity's hotel_search_content_mask view, which onDismiss hides
     * again.
     */
    public void show(View anchorView) {
        if (isDialog) {
            dialog.show();
        } else {
            popupWindow.showAsDropDown(anchorView);
            activity.findViewById(R.id.hotel_search_content_mask).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the popup's own dismiss listener with one that runs onDismiss first, so the mask is
     * still hidden, and then the given listener. It acts on popupWindow only.
     */
    public void setOnDismissListener(final PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PriceLevelPicker.this.onDismiss();
                listener.onDismiss();
            }
        });
    }

    public void dismiss() {
        if (isDialog) {
            dialog.dismiss();
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * The mask is used only in popup mode, so dismissing the dialog leaves it untouched.
     */
    @Override
    public void onDismiss() {
        if (!isDialog) {
            activity.findViewById(R.id.hotel_search_content_mask).setVisibility(View.GONE);
        }
    }
}
