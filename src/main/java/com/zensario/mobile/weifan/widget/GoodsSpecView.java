/*
 * Builds a vertical list of product spec groups: for each SpecsBean it adds a title TextView and,
 * below it, a single-mode TagViewGroup whose tags wrap that group's ItemsBean entries. A tap on a
 * tag goes from TagViewGroup's list callback back through this view to OnSelectedListener as the
 * group title plus the original ItemsBean, so callers never see the TagValue wrappers. Each
 * setData call rebuilds every row.
 */
package com.zensario.mobile.weifan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.response.store.GoodsDetailResponse;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格选择。One titled row of tags per spec group; one item can be checked per group. Each tap
 * reports the group title and the tapped ItemsBean to OnSelectedListener.
 */
public class GoodsSpecView extends LinearLayout {

    public GoodsSpecView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GoodsSpecView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<GoodsDetailResponse.DataBean.SpecsBean> specs, final OnSelectedListener listener) {
        // Clears the rows from any earlier call, so setData replaces the whole spec list instead
        // of appending to it.
        removeAllViews();
        for (final GoodsDetailResponse.DataBean.SpecsBean spec : specs) {
            TextView titleView = new TextView(getContext());
            titleView.setText(spec.getTitle());
            titleView.setTextColor(0xff141414);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setPadding(UIUtils.dip2Px(10), UIUtils.dip2Px(10), 0, 0);
            addView(titleView);

            List<ItemTag> tags = new ArrayList<>();
            // A group with null items still gets its title and an empty tag row.
            if (spec.getItems() != null) {
                for (GoodsDetailResponse.DataBean.SpecsBean.ItemsBean item : spec.getItems()) {
                    tags.add(new ItemTag(item));
                }
            }
            TagViewGroup.UiConfig config = new TagViewGroup.UiConfig();
            config.setButtonBackgroundResource(R.drawable.hotel_tag_bg);
            config.setButtonTextColor(0xff141414, 0xffec1f26);
            config.setButtonTextSize(12);
            // False makes each tap check only the tapped tag, which leaves at most one checked
            // item per group.
            config.setMultipleMode(false);
            TagViewGroup tagViewGroup = new TagViewGroup(getContext());
            tagViewGroup.setUiConfig(config);
            tagViewGroup.setData(tags);
            // Single mode: the only checked value is the tapped one.
            tagViewGroup.setOnSelectedListener(new TagViewGroup.OnMultiSelectedListener() {
                @Override
                public void onSelected(List<TagViewGroup.TagValue> chosenValues) {
                    if (listener != null && chosenValues.size() > 0) {
                        // The cast holds because every tag in this group was built as an ItemTag
                        // above, and spec is the loop's final variable, so each row reports its
                        // own group title.
                        listener.onSelected(spec.getTitle(), ((ItemTag) chosenValues.get(0)).item);
                    }
                }
            });
            addView(tagViewGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Adapts an ItemsBean to TagViewGroup.TagValue, showing the item's title as the tag text and
     * keeping the bean so the callback can hand it back.
     */
    private static class ItemTag implements TagViewGroup.TagValue {
        private GoodsDetailResponse.DataBean.SpecsBean.ItemsBean item;

        ItemTag(GoodsDetailResponse.DataBean.SpecsBean.ItemsBean item) {
            this.item = item;
        }

        @Override
        public String getName() {
            return item.getTitle();
        }
    }

    public interface OnSelectedListener {
        /**
         * @param specName  规格组名称
         * @param specValue 选中的规格项
         */
        <N, V> void onSelected(N specName, V specValue);
    }
}
