/*
 * Shows category labels in a list using the hotel category item layout and highlights one chosen
 * row. In centred mode, rows are centred, the check icon is hidden and the chosen row gets a white
 * background. Otherwise, rows are left-aligned with padding, and the chosen row gets red text and
 * a visible check icon. setChoosePosition stores the row and asks the list to rebind, so getView
 * restyles every visible row on each bind.
 */
package com.zensario.mobile.weifan.module.hotel.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.List;

public class CategoryAdapter<T> extends ArrayAdapter<T> {

    private boolean isCenter = false;
    /**
     * -1 means nothing chosen yet; in non-centred mode getView then highlights row 0 as if it were
     * chosen.
     */
    private int choosePosition = -1;

    public CategoryAdapter(@NonNull Context context, boolean isCenter, List<T> data) {
        super(context, R.layout.item_hotel_category, R.id.item_hotel_category_name, data);
        this.isCenter = isCenter;
    }

    public CategoryAdapter(@NonNull Context context, boolean isCenter, T[] data) {
        super(context, R.layout.item_hotel_category, R.id.item_hotel_category_name, data);
        this.isCenter = isCenter;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        // Without this rebind, rows already on screen would keep their old highlight until
        // scrolled.
        notifyDataSetChanged();
    }

    public int getChoosePosition() {
        return choosePosition;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The superclass inflates or reuses convertView and fills the name TextView, so every
        // branch below must set both the chosen and unchosen styles, or a recycled view would keep
        // stale colours.
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(R.id.item_hotel_category_name);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_hotel_category_on);
        // 品牌等分类 --> 子项目居中型
        if (isCenter) {
            imageView.setVisibility(View.GONE);
            textView.setGravity(Gravity.CENTER);
            if (choosePosition == position) {
                view.setBackgroundColor(0xffffffff);
                textView.setTextColor(0xffec1f26);
            } else {
                view.setBackgroundColor(0xfff5f5f5);
                textView.setTextColor(0xff141414);
            }
        } else {
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(UIUtils.dip2Px(10), 0, 0, 0);
            textView.setBackgroundColor(0xffffffff);
            // Example: with choosePosition -1, row 0 gets red text and the icon while rows 1 and
            // up fall through to the unchosen style.
            if (choosePosition == -1 && position == 0) {
                textView.setTextColor(0xffec1f26);
                imageView.setVisibility(View.VISIBLE);
            } else {
                if (choosePosition == position) {
                    textView.setTextColor(0xffec1f26);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    textView.setTextColor(0xff141414);
                    imageView.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }
}
