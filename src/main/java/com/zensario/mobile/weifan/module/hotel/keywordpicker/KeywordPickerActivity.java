/*
 * Lets the user pick a hotel search keyword, either from one of four tabs (search history, hot
 * business areas, hot brands, more areas) or by typing, and returns it to the caller. Both
 * RecyclerViews share one KeywordAdapter, so whichever source called setData last fills both
 * lists; typing only toggles whether the search list is visible. Text changes filter the default
 * city's districts, business areas and landmarks plus the brand list. An item click saves its name
 * to hotel search history and finishes with RESULT_OK and the picked HotelKeyword under "keyword".
 */
package com.zensario.mobile.weifan.module.hotel.keywordpicker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.db.SearchRecord;
import com.zensario.mobile.weifan.db.SearchRecordUtils;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.hotel.geopicker.CommericalLocations;
import com.zensario.mobile.weifan.module.hotel.geopicker.Districts;
import com.zensario.mobile.weifan.module.hotel.geopicker.GeoUtils;
import com.zensario.mobile.weifan.module.hotel.geopicker.HotelGeo;
import com.zensario.mobile.weifan.module.hotel.geopicker.LandmarkLocations;
import com.zensario.mobile.weifan.module.hotel.search.HotelBrand;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <p/>
 * 选择关键词
 */
public class KeywordPickerActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, OnItemClickListener, TextWatcher {

    /**
     * The text watcher is added in initViews and removed in onDestroy.
     */
    private EditText editText;

    private KeywordAdapter keywordAdapter;

    /**
     * Only its visibility changes here; its rows come from the adapter it shares with the tab
     * list.
     */
    private RecyclerView searchRecyclerView;

    /**
     * Caps the location rows per tab. The loops check the count before adding a row, so at most
     * 50 rows get through. For example, a city with 80 business areas shows 50.
     */
    private static final int LOCATION_MAX_LIMIT = 50;

    /**
     * Acts as the clear-history button when records exist, becomes a grey, non-clickable hint when
     * there are none, and is hidden on every tab except history.
     */
    private TextView clearView;

    /**
     * These tab titles are also the switch labels in onTabSelected, the text onResume compares
     * against, and the type labels given to keywords, so tab text must match them exactly.
     */
    public static final String 搜索历史 = "搜索历史";

    public static final String 热门商圈 = "热门商圈";

    public static final String 热门品牌 = "热门品牌";

    public static final String 更多区域 = "更多区域";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_keyword_picker);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.hotel_keyword_picker_back).setOnClickListener(this);
        editText = (EditText) findViewById(R.id.hotel_keyword_picker_input);
        editText.addTextChangedListener(this);
        clearView = (TextView) findViewById(R.id.hotel_keyword_picker_clear);
        clearView.setOnClickListener(this);

        // 搜索列表
        searchRecyclerView = (RecyclerView) findViewById(R.id.hotel_keyword_picker_search);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        keywordAdapter = new KeywordAdapter(this);
        searchRecyclerView.setAdapter(keywordAdapter);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.hotel_keyword_picker_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(keywordAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.hotel_keyword_picker_tab);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The listener is attached before any tab is added, so selecting the history tab during
        // the loop below already calls onTabSelected and loads history.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.removeAllTabs();
        // 添加tab选项卡
        String[] tabs = new String[]{搜索历史, 热门商圈, 热门品牌, 更多区域};
        for (String tab : tabs) {
            if (tab.equals(搜索历史)) {
                // Passing true selects this tab as it is added, which makes history the starting
                // list.
                tabLayout.addTab(tabLayout.newTab().setText(tab), true);
            }
            else {
                tabLayout.addTab(tabLayout.newTab().setText(tab));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history on every return to the screen while the history tab is selected, so
        // newly saved records show up. On first start this runs after the load from the initial
        // tab selection.
        TabLayout.Tab tab = getSelectedTab();
        if (tab != null && 搜索历史.equals(String.valueOf(tab.getText()))) {
            queryAndShowSearchRecord();
        }
    }

    private TabLayout.Tab getSelectedTab() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.hotel_keyword_picker_tab);
        // When no tab is selected the position is -1, and getTabAt returns null for it, which is
        // why callers null-check the result.
        return tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
    }

    /**
     * 载入并显示搜索框历史记录
     */
    private void queryAndShowSearchRecord() {
        List<HotelKeyword> data = new ArrayList<>();
        // A null or empty result leaves data empty; each record becomes a keyword whose type is
        // the record's describe text.
        List<SearchRecord> records = SearchRecordUtils.loadAll(EnumValue.SearchType_Hotel);
        if (records != null && records.size() > 0) {
            for (SearchRecord record : records) {
                data.add(new HotelKeyword(record.getName(), record.getDescribe()));
            }
        }

        // With no history, clearView turns into a centered hint half the screen tall (960 px on a
        // 1920 px-high display), non-clickable and transparent.
        if (data.size() == 0) {
            clearView.setText("还没有搜索历史");
            clearView.setTextColor(0xffd2d2d2);
            clearView.setClickable(false);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) clearView.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            lp.height = getResources().getDisplayMetrics().heightPixels / 2;
            clearView.setLayoutParams(lp);
            clearView.setBackgroundColor(Color.TRANSPARENT);

        }
        else {
            // Both branches set text, color, clickability, size and background, so switching
            // between the two states leaves nothing behind from the other.
            clearView.setText("清空搜索历史");
            clearView.setTextColor(0xff141414);
            clearView.setClickable(true);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) clearView.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            clearView.setLayoutParams(lp);
            clearView.setBackgroundResource(R.drawable.border_gray);
        }
        // true makes each history row show its describe text as the type.
        keywordAdapter.setData(data, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        editText.removeTextChangedListener(this);
    }

    // 点击按钮
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_keyword_picker_back: // 返回
                finish();
                break;

            case R.id.hotel_keyword_picker_clear: // 清空
                // With an empty adapter nothing happens; on confirm, all hotel history is deleted
                // and the reload flips clearView to the empty hint.
                if (keywordAdapter.getItemCount() != 0) {
                    DialogUtils.showAlert(activity, "确定要情况搜索历史记录吗？", new DialogUtils.AlertCallback() {
                        @Override
                        public void onYes() {
                            SearchRecordUtils.delete(EnumValue.SearchType_Hotel);
                            queryAndShowSearchRecord();
                        }

                    });
                }
                break;

            default:
                break;
        }

    }

    // tab切换
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        CharSequence tabStr = tab.getText();
        // Tabs without text are ignored.
        if (tabStr == null) {
            return;
        }

        switch (tabStr.toString()) {
            case 热门商圈:
                // Every tab except history hides the keyboard when selected.
                KeyboardUtils.hideSoftInput(editText);
                // When no geo data is available for the default city, each geo tab falls back to a
                // fixed list.
                HotelGeo hotelGeo = GeoUtils.getHotelGeoByDefaultCity();
                clearView.setVisibility(View.GONE);
                List<HotelKeyword> data = new ArrayList<>();
                if (hotelGeo != null) {
                    List<CommericalLocations> cls = hotelGeo.getCommericalLocationses();
                    int i = 0;
                    // The counter stops the loop at LOCATION_MAX_LIMIT rows.
                    for (CommericalLocations cl : cls) {
                        if (i >= LOCATION_MAX_LIMIT) {
                            break;
                        }
                        data.add(new HotelKeyword(cl.getName(), 热门商圈));
                        i++;
                    }
                }
                else {
                    data.add(new HotelKeyword("CBD商圈", 热门商圈));
                    data.add(new HotelKeyword("金融街商圈", 热门商圈));
                    data.add(new HotelKeyword("中关村商圈", 热门商圈));
                    data.add(new HotelKeyword("亚奥商圈", 热门商圈));
                    data.add(new HotelKeyword("西湖湖滨商圈", 热门商圈));
                }
                // Loaded without the type flag, since every row's type would just be this tab's
                // name.
                keywordAdapter.setData(data);
                break;

            case 热门品牌:
                KeyboardUtils.hideSoftInput(editText);
                clearView.setVisibility(View.GONE);
                data = new ArrayList<>();
                // Brands come from this fixed array, not from the brand list used for filtering
                // while typing.
                String[] hotHotels = new String[]{"如家", "汉庭", "布丁", "全季", "7天", "速8",
                        "莫泰", "锦江之星", "格林豪泰", "维也纳", "假日之星",
                        "喜来登", "洲际", "香格里拉"};
                for (String hotHotel : hotHotels) {
                    data.add(new HotelKeyword(hotHotel, 热门品牌));
                }
                keywordAdapter.setData(data);
                break;

            // History is the only tab that shows clearView and does not hide the keyboard.
            case 搜索历史:
                clearView.setVisibility(View.VISIBLE);
                queryAndShowSearchRecord();
                break;

            case 更多区域:
                KeyboardUtils.hideSoftInput(editText);
                hotelGeo = GeoUtils.getHotelGeoByDefaultCity();
                clearView.setVisibility(View.GONE);
                data = new ArrayList<>();
                if (hotelGeo != null) {
                    // Same as the business-area tab, but built from landmark locations and capped
                    // the same way.
                    List<LandmarkLocations> landmarks = hotelGeo.getLandmarkLocationses();
                    int i = 0;
                    for (LandmarkLocations ll : landmarks) {
                        if (i >= LOCATION_MAX_LIMIT) {
                            break;
                        }
                        data.add(new HotelKeyword(ll.getName(), 更多区域));
                        i++;
                    }
                }
                else {
                    data.add(new HotelKeyword("萧山国际机场", 更多区域));
                    data.add(new HotelKeyword("火车东站", 更多区域));
                    data.add(new HotelKeyword("汽车南站", 更多区域));
                    data.add(new HotelKeyword("武林广场", 更多区域));
                }
                keywordAdapter.setData(data);
                break;

            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    // 输入框变化事件
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty input hides the search list and reloads the selected tab's data into the adapter.
        if (s.length() == 0) { // 输入框为空
            searchRecyclerView.setVisibility(View.GONE);
            TabLayout.Tab tab = getSelectedTab();
            if (tab != null) {
                // Reloads the selected tab's list into the shared adapter, replacing the search
                // results.
                onTabSelected(tab);
            }
        }
        else { // 输入框不为空
            searchRecyclerView.setVisibility(View.VISIBLE);

            // 实时筛选
            HotelGeo hotelGeo = GeoUtils.getHotelGeoByDefaultCity();
            ArrayList<HotelBrand> hotelBrands = GeoUtils.getHotelBrands();
            String keyword = s.toString();

            // A LinkedList so the typed text can be put in front cheaply once the matches are
            // collected.
            LinkedList<HotelKeyword> data = new LinkedList<>();
            if (hotelGeo != null) {
                List<Districts> districts = hotelGeo.getDistrictses();
                for (Districts d : districts) {
                    // Matching is a plain case-sensitive substring test; results keep the order
                    // districts, business areas, landmarks, brands, so a keyword matching one
                    // district and two brands gives four rows including the typed text.
                    if (d.getName().contains(keyword)) {
                        // Districts have no tab of their own, so they get this literal type label.
                        data.add(new HotelKeyword(d.getName(), "行政区"));
                    }
                }

                List<CommericalLocations> cls = hotelGeo.getCommericalLocationses();
                for (CommericalLocations cl : cls) {
                    if (cl.getName().contains(keyword)) {
                        data.add(new HotelKeyword(cl.getName(), 热门商圈));
                    }
                }

                List<LandmarkLocations> landmarks = hotelGeo.getLandmarkLocationses();
                for (LandmarkLocations ll : landmarks) {
                    if (ll.getName().contains(keyword)) {
                        data.add(new HotelKeyword(ll.getName(), 更多区域));
                    }
                }
            }
            if (hotelBrands != null && hotelBrands.size() > 0) {
                HotelBrand brand;
                for (int i = 0, len = hotelBrands.size(); i < len; i++) {
                    brand = hotelBrands.get(i);
                    if (brand.getName().contains(keyword)) {
                        data.add(new HotelKeyword(brand.getName(), 热门品牌));
                    }
                }
            }

            // The raw typed text always comes first, with no type label, so it can be picked even
            // when nothing matches.
            data.addFirst(new HotelKeyword(keyword, ""));
            // true shows each match's source type next to its name.
            keywordAdapter.setData(data, true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the shared adapter, so the item comes from whichever list was
        // loaded last.
        keywordPicked(keywordAdapter.getItem(position));
    }

    /**
     * 关键词被选择后执行
     *
     * @param keyword 关键词
     */
    private void keywordPicked(HotelKeyword keyword) {
        // Only the keyword's name goes to hotel search history.
        SearchRecordUtils.save(EnumValue.SearchType_Hotel, keyword.getName());

        Intent intent = new Intent();
        // putExtra with an object requires HotelKeyword to be Serializable or Parcelable.
        intent.putExtra("keyword", keyword);
        setResult(RESULT_OK, intent);
        finish();
    }
}
