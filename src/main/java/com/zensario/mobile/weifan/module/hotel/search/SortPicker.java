/*
 * Shows the hotel sort options from dialog_hotel_sort in a PopupWindow below an anchor and reports
 * the chosen sort key through Callback. Each option has an indicator view whose id ends in _on.
 * resetToGone hides all indicators, then the one for the current key is shown; this happens at
 * construction from the sort argument and again on each pick. show and onDismiss toggle a mask
 * view in the host activity while the popup is open.
 */
package com.zensario.mobile.weifan.module.hotel.search;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zensario.mobile.weifan.R;

public class SortPicker implements View.OnClickListener, PopupWindow.OnDismissListener {
    private PopupWindow popupWindow;
    private Activity activity;
    private Callback callback;
    /**
     * Expected to be one of "Default", "RateAsc", "RateDesc", "StarRankDesc" or "DistanceAsc"; it
     * is read only in initView.
     */
    private String sort;
    private View contentView;

    public interface Callback {
        void onPicked(String sort);
    }

    public SortPicker(Activity activity, Callback callback, String sort) {
        this.activity = activity;
        this.callback = callback;
        this.sort = sort;

        initView();
    }

    private void initView() {
        contentView = View.inflate(activity, R.layout.dialog_hotel_sort, null);
        contentView.findViewById(R.id.hotel_sort_default).setOnClickListener(this);
        contentView.findViewById(R.id.hotel_sort_price_asc).setOnClickListener(this);
        contentView.findViewById(R.id.hotel_sort_price_desc).setOnClickListener(this);
        contentView.findViewById(R.id.hotel_sort_level_desc).setOnClickListener(this);
        contentView.findViewById(R.id.hotel_sort_distance_asc).setOnClickListener(this);
        resetToGone(contentView);
        // A switch on a null String throws NullPointerException, so sort must not be null; an
        // unknown key leaves every indicator hidden.
        switch (sort) {
            case "Default":
                contentView.findViewById(R.id.hotel_sort_default_on).setVisibility(View.VISIBLE);
                break;
            case "RateAsc":
                contentView.findViewById(R.id.hotel_sort_price_asc_on).setVisibility(View.VISIBLE);
                break;
            case "RateDesc":
                contentView.findViewById(R.id.hotel_sort_price_desc_on).setVisibility(View.VISIBLE);
                break;
            case "StarRankDesc":
                contentView.findViewById(R.id.hotel_sort_level_desc_on).setVisibility(View.VISIBLE);
                break;
            case "DistanceAsc":
                contentView.findViewById(R.id.hotel_sort_distance_asc_on).setVisibility(View.VISIBLE);
                break;
        }

        // Focusable with a transparent background, so a touch outside closes the popup and
        // onDismiss runs.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(contentView);
        popupWindow.setOnDismissListener(this);
    }

    /**
     * Wraps the given listener so this picker's onDismiss still runs first and hides the mask.
     */
    public void setOnDismissListener(final PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SortPicker.this.onDismiss();
                listener.onDismiss();
            }
        });
    }

    /**
     * Recurses only into LinearLayout children and hides every ImageView it reaches; views inside
     * other container types are left as they are.
     */
    private void resetToGone(View view) {
        if (view instanceof ImageView) {
            view.setVisibility(View.GONE);
        } else if (view instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) view;
            int count = layout.getChildCount();
            for (int i = 0; i < count; i++) {
                resetToGone(layout.getChildAt(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The popup closes on any option tap. The indicator moves and the key is reported only
        // when a callback is set, so with no callback the old mark stays.
        dismiss();
        if (callback != null) {
            resetToGone(contentView);
            // Each option id maps to its indicator and to a key that initView recognises, e.g.
            // hotel_sort_price_asc shows hotel_sort_price_asc_on and reports "RateAsc".
            switch (v.getId()) {
                case R.id.hotel_sort_default:
                    contentView.findViewById(R.id.hotel_sort_default_on).setVisibility(View.VISIBLE);
                    callback.onPicked("Default");
                    break;
                case R.id.hotel_sort_price_asc:
                    contentView.findViewById(R.id.hotel_sort_price_asc_on).setVisibility(View.VISIBLE);
                    callback.onPicked("RateAsc");
                    break;
                case R.id.hotel_sort_price_desc:
                    contentView.findViewById(R.id.hotel_sort_price_desc_on).setVisibility(View.VISIBLE);
                    callback.onPicked("RateDesc");
                    break;
                case R.id.hotel_sort_level_desc:
                    contentView.findViewById(R.id.hotel_sort_level_desc_on).setVisibility(View.VISIBLE);
                    callback.onPicked("StarRankDesc");
                    break;
                case R.id.hotel_sort_distance_asc:
                    contentView.findViewById(R.id.hotel_sort_distance_asc_on).setVisibility(View.VISIBLE);
                    callback.onPicked("DistanceAsc");
                    break;
            }
        }
    }

    /**
     * The mask is looked up in the activity on each call, so the activity's layout must contain
     * hotel_search_content_mask.
     */
    public void show(View anchorView) {
        popupWindow.showAsDropDown(anchorView);
        activity.findViewById(R.id.hotel_search_content_mask).setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        activity.findViewById(R.id.hotel_search_content_mask).setVisibility(View.GONE);
    }
}
