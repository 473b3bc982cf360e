/*
 * Popup that offers three choices (default, ascending, descending) for either time or price, using
 * one layout whose row labels change with isTimeSort. The constructor builds the window and marks
 * the current sort. show drops it below an anchor and shows a mask in the host activity. A tap
 * dismisses it and then reports the value through Callback, and dismissing it hides the mask. The
 * host layout must contain airlines_content_mask.
 */
package com.zensario.mobile.weifan.module.airticket.list;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;

/**
 * 时间或价格排序选择弹窗
 */
public class JPSortPicker implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * These values are the ones JPListActivity sends as PriceSort or DateSort. The default is
     * empty, so the host leaves the parameter out.
     */
    public static final String SortByDefault = "", SortByDesc = "ksort", SortByAsc = "sort";
    private Activity activity;
    private boolean isTimeSort;
    private String sort;
    private PopupWindow popupWindow;
    private View contentView;
    private Callback callback;

    /**
     * sort may be null; initView treats that as the default.
     */
    public JPSortPicker(Activity activity, boolean isTimeSort,String sort, Callback callback) {
        this.activity = activity;
        this.isTimeSort = isTimeSort;
        this.sort = sort;
        this.callback = callback;
        initView();
    }

    private void initView() {
        contentView = View.inflate(activity, R.layout.dialog_airticket_sort, null);
        contentView.findViewById(R.id.airticket_sort_default).setOnClickListener(this);
        // Both the time and the price picker reuse the time_asc and time_desc rows; children 0 and
        // 1 of each row must be TextViews.
        ViewGroup sortByAscView = (ViewGroup) contentView.findViewById(R.id.airticket_sort_time_asc);
        sortByAscView.setOnClickListener(this);
        ViewGroup sortByDescView = (ViewGroup) contentView.findViewById(R.id.airticket_sort_time_desc);
        sortByDescView.setOnClickListener(this);
        TextView tmpView = (TextView) sortByAscView.getChildAt(0);
        tmpView.setText(isTimeSort ? "时间" : "价格");
        tmpView = (TextView) sortByAscView.getChildAt(1);
        tmpView.setText(isTimeSort ? "由早到晚" : "由低到高");
        tmpView = (TextView) sortByDescView.getChildAt(0);
        tmpView.setText(isTimeSort ? "时间" : "价格");
        tmpView = (TextView) sortByDescView.getChildAt(1);
        tmpView.setText(isTimeSort ? "由晚到早" : "由高到低");
        // Every check mark is hidden before the one for the current sort is shown.
        resetToGone(contentView);
        if (TextUtils.isEmpty(sort)) {
            sort = SortByDefault;
        }
        // A value that is none of the three constants shows no check mark.
        switch (sort) {
            case SortByDefault:
                contentView.findViewById(R.id.airticket_sort_default_on).setVisibility(View.VISIBLE);
                break;
            case SortByAsc:
                contentView.findViewById(R.id.airticket_sort_time_asc_on).setVisibility(View.VISIBLE);
                break;
            case SortByDesc:
                contentView.findViewById(R.id.airticket_sort_time_desc_on).setVisibility(View.VISIBLE);
                break;
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. focusable is true and a transparent
        // background drawable is set so that the window can close on outside touches and the back
        // key.
        popupWindow = new PopupWindow(contentView, -1, -2, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setContentView(contentView);
        popupWindow.setOnDismissListener(this);
    }

    /**
     * Replaces the listener set in initView, so the wrapper calls this picker's onDismiss first;
     * otherwise the mask would stay visible.
     */
    public void setOnDismissListener(final PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                JPSortPicker.this.onDismiss();
                listener.onDismiss();
            }
        });
    }

    /**
     * Sets ImageViews to INVISIBLE, which keeps their space, and recurses only into LinearLayouts;
     * other containers are not searched.
     */
    private void resetToGone(View view) {
        if (view instanceof ImageView) {
            view.setVisibility(View.INVISIBLE);
        } else if (view instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) view;
            for (int i=0, count=layout.getChildCount(); i<count; i++) {
                resetToGone(layout.getChildAt(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed, which hides the mask, before the callback runs the host's
        // reload.
        dismiss();
        if (callback != null) {
            resetToGone(contentView);
            switch (v.getId()) {
                case R.id.airticket_sort_default:
                    contentView.findViewById(R.id.airticket_sort_default_on).setVisibility(View.VISIBLE);
                    callback.onPicked(SortByDefault);
                    break;
                case R.id.airticket_sort_time_asc:
                    contentView.findViewById(R.id.airticket_sort_time_asc_on).setVisibility(View.VISIBLE);
                    callback.onPicked(SortByAsc);
                    break;
                case R.id.airticket_sort_time_desc:
                    contentView.findViewById(R.id.airticket_sort_time_desc_on).setVisibility(View.VISIBLE);
                    callback.onPicked(SortByDesc);
                    break;
            }
        }
    }

    public void show(View anchorView) {
        popupWindow.showAsDropDown(anchorView);
        // The mask is looked up in the host activity on each show, and dismissing the popup hides
        // it again.
        activity.findViewById(R.id.airlines_content_mask).setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        activity.findViewById(R.id.airlines_content_mask).setVisibility(View.GONE);
    }

    public interface Callback {
        void onPicked(String sort);
    }
}
