/*
 * A popup filter panel with a category list on the left and a tag panel on the right. The four
 * fields hold the current selection as id strings. Clicking a category loads that category's tags
 * and re-checks them from the stored ids. Tag changes write back into the field of the currently
 * chosen category, and the clear button empties all four. Pressing OK hands the four strings to
 * the Callback and dismisses the popup. Showing and dismissing the popup toggles the activity's
 * content mask view.
 */
package com.zensario.mobile.weifan.module.hotel.search;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.widget.TagViewGroup;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as its own category click listener and popup dismiss listener, so onItemClick and onDismiss
 * are driven by the list and the popup rather than called directly.
 */
public class FilterPicker implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    private ListView categoryView;
    private PopupWindow popupWindow;
    private Activity activity;
    private TagViewGroup tagViewGroup;
    private TextView clearView;
    /**
     * Single brand id; the next three fields are comma-separated id lists. Empty or null means no
     * filter for that category.
     */
    private String brandId;
    private String facilities;
    private String productProperties;
    private String themeIds;

    public FilterPicker(BaseActivity activity, String brandId, String facilities,
                        String productProperties, String themeIds, final Callback callback) {
        this.activity = activity;
        this.brandId = brandId;
        this.facilities = facilities;
        this.productProperties = productProperties;
        this.themeIds = themeIds;

        View contentView = View.inflate(activity, R.layout.dialog_hotel_filter, null);
        categoryView = (ListView) contentView.findViewById(R.id.hotel_filter_category);
        categoryView.setOnItemClickListener(this);
        // The labels are also the switch keys in onItemClick, and their order gives the indexes 0
        // to 3 used by the tag listener, so renaming or reordering one requires matching changes
        // in both places.
        final CategoryAdapter<String> adapter = new CategoryAdapter<>(activity, true, new String[]{
                "品牌", "设施服务", "产品类型", "主题",
        });
        categoryView.setAdapter(adapter);

        tagViewGroup = (TagViewGroup) contentView.findViewById(R.id.hotel_filter_tags);
        tagViewGroup.setOnSelectedListener(new TagViewGroup.OnMultiSelectedListener() {
            @Override
            public void onSelected(List<TagViewGroup.TagValue> chosenValues) {
                // An empty selection clears only the field of the category currently shown, found
                // through the adapter's chosen row.
                if (chosenValues.size() == 0) {
                    switch (adapter.getChoosePosition()) {
                        case 0:
                            FilterPicker.this.brandId = "";
                            break;
                        case 1:
                            FilterPicker.this.facilities = "";
                            break;
                        case 2:
                            FilterPicker.this.productProperties = "";
                            break;
                        case 3:
                            FilterPicker.this.themeIds = "";
                            break;
                    }
                    checkClearState();
                } else {
                    // Each category's tag list holds a single FilterItem subclass, so the type of
                    // the first value tells which field to rebuild.
                    FilterItem firstValue = (FilterItem) chosenValues.get(0);
                    // Brand mode is single-select, so only the first chosen value's id is kept.
                    if (firstValue instanceof HotelBrand) {
                        FilterPicker.this.brandId = firstValue.getId();
                    }
                    if (firstValue instanceof HotelFacility) {
                        FilterPicker.this.facilities = "";
                        // Joins ids in selection order; for example, chosen ids 1, 5 and 11 give
                        // "1,5,11". The index check stops a trailing comma after the last id.
                        int i = 0;
                        for (TagViewGroup.TagValue value : chosenValues) {
                            FilterItem filterItem = (FilterItem) value;
                            FilterPicker.this.facilities += filterItem.getId();
                            if (i != chosenValues.size() - 1) {
                                FilterPicker.this.facilities += ",";
                            }
                            i++;
                        }
                    }
                    if (firstValue instanceof HotelProperty) {
                        FilterPicker.this.productProperties = "";
                        int i = 0;
                        for (TagViewGroup.TagValue value : chosenValues) {
                            FilterItem filterItem = (FilterItem) value;
                            FilterPicker.this.productProperties += filterItem.getId();
                            if (i != chosenValues.size() - 1) {
                                FilterPicker.this.productProperties += ",";
                            }
                            i++;
                        }
                    }
                    if (firstValue instanceof HotelTheme) {
                        FilterPicker.this.themeIds = "";
                        int i = 0;
                        for (TagViewGroup.TagValue value : chosenValues) {
                            FilterItem filterItem = (FilterItem) value;
                            FilterPicker.this.themeIds += filterItem.getId();
                            if (i != chosenValues.size() - 1) {
                                FilterPicker.this.themeIds += ",";
                            }
                            i++;
                        }
                    }
                    checkClearState();
                }
            }
        });
        // Starts in single-select mode to match brand, the category that show() opens first.
        setTagViewUiConfig(false);

        clearView = (TextView) contentView.findViewById(R.id.hotel_filter_clear);

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button disables itself at once because all four fields become empty just
                // below.
                clearView.setBackgroundResource(R.drawable.gray_small_btn_bg);
                clearView.setEnabled(false);

                FilterPicker.this.brandId = "";
                FilterPicker.this.facilities = "";
                FilterPicker.this.productProperties = "";
                FilterPicker.this.themeIds = "";

                // Only a tag labelled "不限" is checked, and only the brand list has one, so in the
                // other categories every tag is unchecked.
                unchooseAll(tagViewGroup);
            }
        });

        contentView.findViewById(R.id.hotel_filter_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current field values are passed through unchanged, so a constructor value
                // that was never touched, including null, reaches the callback as given.
                callback.onItemClick(FilterPicker.this.brandId, FilterPicker.this.facilities,
                        FilterPicker.this.productProperties, FilterPicker.this.themeIds);
                // dismiss() triggers the dismiss listener, which hides the mask.
                dismiss();
            }
        });

        // A focusable popup, full width and 260dp high.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.dip2Px(260), true);
        // Gives the popup a transparent background; PopupWindow relies on a background drawable
        // for outside-touch dismissal on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // setOnDismissListener later replaces this registration with a wrapper that still calls
        // onDismiss, so the mask is hidden in both cases.
        popupWindow.setOnDismissListener(this);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so the clear button is enabled only when at
     * least one field holds an id.
     */
    private void checkClearState() {
        if (TextUtils.isEmpty(brandId) && TextUtils.isEmpty(facilities)
                && TextUtils.isEmpty(productProperties) && TextUtils.isEmpty(themeIds)) {
            clearView.setBackgroundResource(R.drawable.gray_small_btn_bg);
            clearView.setEnabled(false);
        } else {
            clearView.setBackgroundResource(R.drawable.red_small_btn_bg);
            clearView.setEnabled(true);
        }
    }

    /**
     * Builds a fresh config on each call. Only the multiple flag differs: brand is single-select
     * and the other three categories are multi-select.
     */
    private void setTagViewUiConfig(boolean isMultiple) {
        TagViewGroup.UiConfig uiConfig = new TagViewGroup.UiConfig();
        uiConfig.setButtonBackgroundResource(R.drawable.hotel_tag_bg);
        uiConfig.setButtonTextColor(0xff141414, 0xffec1f26);
        uiConfig.setButtonTextSize(12);
        uiConfig.setContainerPadding(0);
        uiConfig.setButtonMargin(8, 8);
        uiConfig.setMultipleMode(isMultiple);
        tagViewGroup.setUiConfig(uiConfig);
    }

    public void show(View anchor) {
        // The popup is shown first, then row 0 is clicked programmatically so the brand tags are
        // loaded and checked before the mask appears.
        popupWindow.showAsDropDown(anchor);
        // 默认显示品牌
        categoryView.performItemClick(
                categoryView.getChildAt(0), 0, categoryView.getItemIdAtPosition(0));
        activity.findViewById(R.id.hotel_search_content_mask).setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the listener set in the constructor. The wrapper hides the mask first, then
     * forwards to the given listener, which must not be null. Calling this again keeps only the
     * last listener.
     */
    public void setOnDismissListener(final PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                FilterPicker.this.onDismiss();
                listener.onDismiss();
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        activity.findViewById(R.id.hotel_search_content_mask).setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on a row with no item are ignored, leaving the chosen row and the tags unchanged.
        CategoryAdapter adapter = (CategoryAdapter) parent.getAdapter();
        Object item = adapter.getItem(position);
        if (item == null) {
            return;
        }

        // The chosen row must be updated before the tags load, because the tag listener reads it
        // to decide which field an empty selection clears.
        adapter.setChoosePosition(position);
        LinkedList<TagViewGroup.TagValue> tagValues = new LinkedList<>();
        // An unmatched label still highlights the row but leaves the tag panel showing the
        // previous category.
        switch (item.toString()) {
            case "品牌":
                setTagViewUiConfig(false);
                // The "不限" entry carries an empty id, so it stands for no brand filter.
                tagValues.addFirst(new HotelBrand("", "不限"));
                tagValues.add(new HotelBrand("32", "如家"));
                tagValues.add(new HotelBrand("56", "汉庭"));
                tagValues.add(new HotelBrand("111", "布丁"));
                tagValues.add(new HotelBrand("29323", "全季"));
                tagValues.add(new HotelBrand("53", "7天"));
                tagValues.add(new HotelBrand("41", "速8"));
                tagValues.add(new HotelBrand("35", "莫泰"));
                tagValues.add(new HotelBrand("34", "锦江之星"));
                tagValues.add(new HotelBrand("44", "格林豪泰"));
                tagValues.add(new HotelBrand("97", "维也纳"));
                tagValues.add(new HotelBrand("451", "假日之星"));
                tagValues.add(new HotelBrand("313", "喜来登"));
                tagValues.add(new HotelBrand("15", "洲际"));
                tagValues.add(new HotelBrand("11", "香格里拉"));
                tagViewGroup.setData(tagValues);
                // With no brand stored, "不限" is checked by its label; otherwise the stored brand
                // is checked by id.
                if (TextUtils.isEmpty(brandId)) {
                    chooseOne(tagViewGroup, "不限");
                } else {
                    chooseSome(tagViewGroup, tagValues, brandId);
                }
                break;
            case "设施服务":
                setTagViewUiConfig(true);
                tagValues.add(new HotelFacility("1", "免费wifi"));
                tagValues.add(new HotelFacility("2", "收费wifi"));
                tagValues.add(new HotelFacility("3", "免费宽带"));
                tagValues.add(new HotelFacility("4", "收费宽带"));
                tagValues.add(new HotelFacility("5", "免费停车场"));
                tagValues.add(new HotelFacility("6", "收费停车场"));
                tagValues.add(new HotelFacility("7", "免费接机服务"));
                tagValues.add(new HotelFacility("8", "收费接机服务"));
                tagValues.add(new HotelFacility("9", "室内游泳池"));
                tagValues.add(new HotelFacility("10", "室外游泳池"));
                tagValues.add(new HotelFacility("11", "健身房"));
                tagValues.add(new HotelFacility("12", "商务中心"));
                tagValues.add(new HotelFacility("13", "会议室"));
                tagValues.add(new HotelFacility("14", "酒店餐厅"));
                tagViewGroup.setData(tagValues);
                // Multi-select lists have no "不限" entry. With empty ids, chooseSome changes
                // nothing, so the tags keep whatever state setData left them in.
                chooseSome(tagViewGroup, tagValues, facilities);
                break;
            case "产品类型":
                setTagViewUiConfig(true);
                tagValues.add(new HotelProperty("LastMinuteSale", "今日特价"));
                tagValues.add(new HotelProperty("LimitedTimeSale", "限时抢购"));
                tagValues.add(new HotelProperty("WithoutGuarantee", "免担保"));
                tagValues.add(new HotelProperty("AdvanceBooking", "早订优惠"));
                tagValues.add(new HotelProperty("LongStayBooking", "连住优惠"));
                tagValues.add(new HotelProperty("HourlyRoom", "钟点房"));
                tagViewGroup.setData(tagValues);
                chooseSome(tagViewGroup, tagValues, productProperties);
                break;
            case "主题":
                setTagViewUiConfig(true);
                tagValues.add(new HotelTheme("97", "客栈"));
                tagValues.add(new HotelTheme("98", "家庭旅馆"));
                tagValues.add(new HotelTheme("99", "青年旅舍"));
                tagValues.add(new HotelTheme("100", "精品酒店（设计师酒店）"));
                tagValues.add(new HotelTheme("101", "情侣酒店"));
                tagValues.add(new HotelTheme("102", "温泉酒店"));
                tagValues.add(new HotelTheme("103", "海景"));
                tagValues.add(new HotelTheme("104", "高尔夫酒店"));
                tagValues.add(new HotelTheme("105", "园林庭院"));
                tagValues.add(new HotelTheme("106", "农家乐"));
                tagValues.add(new HotelTheme("107", "四合院"));
                tagValues.add(new HotelTheme("259", "别墅"));
                tagValues.add(new HotelTheme("260", "聚会做饭"));
                tagValues.add(new HotelTheme("261", "商旅之家"));
                tagValues.add(new HotelTheme("262", "休闲情调"));
                tagValues.add(new HotelTheme("264", "度假休闲"));
                tagValues.add(new HotelTheme("265", "看病就医"));
                tagValues.add(new HotelTheme("266", "培训学习"));
                tagValues.add(new HotelTheme("267", "聚会"));
                tagValues.add(new HotelTheme("268", "蜜月出行"));
                tagViewGroup.setData(tagValues);
                chooseSome(tagViewGroup, tagValues, themeIds);
                break;
        }
    }

    /**
     * Matches by displayed text rather than id, and unchecks every other button.
     */
    private void chooseOne(TagViewGroup tagViewGroup, String name) {
        for (int i = 0; i < tagViewGroup.getChildCount(); i++) {
            CompoundButton compoundButton = (CompoundButton) tagViewGroup.getChildAt(i);
            if (compoundButton.getText().toString().equals(name)) {
                compoundButton.setChecked(true);
            } else {
                compoundButton.setChecked(false);
            }
        }
    }

    /**
     * Finds each button's id by matching its text to a value's name, then checks it if that id is
     * in the list. The comparison uses whole split elements, so for ids "1,11" the buttons for 1
     * and 11 are checked and the button for 10 is not. Empty or null ids leave every button
     * untouched.
     */
    private void chooseSome(TagViewGroup tagViewGroup,
                            List<TagViewGroup.TagValue> tagValues, String ids) {
        if (!TextUtils.isEmpty(ids)) {
            List<String> chosenIds = Arrays.asList(ids.split(","));
            for (int i = 0; i < tagViewGroup.getChildCount(); i++) {
                CompoundButton compoundButton = (CompoundButton) tagViewGroup.getChildAt(i);
                for (TagViewGroup.TagValue tagValue : tagValues) {
                    if (compoundButton.getText().toString().equals(tagValue.getName())) {
                        FilterItem filterItem = (FilterItem) tagValue;
                        String id = filterItem.getId();
                        if (chosenIds.contains(id)) {
                            compoundButton.setChecked(true);
                        } else {
                            compoundButton.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the panel: a "不限" button, where one exists, becomes the only checked tag.
     */
    private void unchooseAll(TagViewGroup tagViewGroup) {
        for (int i = 0; i < tagViewGroup.getChildCount(); i++) {
            CompoundButton compoundButton = (CompoundButton) tagViewGroup.getChildAt(i);
            if (compoundButton.getText().toString().equals("不限")) {
                compoundButton.setChecked(true);
            } else {
                compoundButton.setChecked(false);
            }
        }
    }

    /**
     * Receives the four filter strings when OK is pressed: a brand id and three comma-separated id
     * lists.
     */
    public interface Callback {
        void onItemClick(String brandId, String facilities, String productProperties, String themeIds);
    }
}
