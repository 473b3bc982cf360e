/*
 * Backs the city list, whose first three rows are fixed (located city, recent cities, hot cities)
 * and whose later rows are the sorted cities with a letter header on each group's first row.
 * initData inserts the three fixed rows and builds a map from each first letter to its group's
 * first row, which the side letter bar uses to jump. The activity feeds data through setCities,
 * updates the locate row through updateLocateState, and receives picks through
 * OnCityClickListener. getView chooses a layout by row type: the three fixed rows are inflated
 * each time with their own grids and listeners, and city rows reuse a view holder.
 */
package com.zensario.mobile.weifan.citypicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.db.SearchRecordUtils;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A ListView adapter with four view types: locate row, recent grid, hot grid and city row.
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * Must match the number of values getItemViewType can return (0 to 3).
     */
    private static final int VIEW_TYPE_COUNT = 4;

    private List<CityBean> mCities;  //数据结果
    /**
     * Maps a first letter to the row where its group starts, as found by initData.
     */
    private HashMap<String, Integer> letterIndexes;  //字母首次索引位置

    /**
     * Holds one of the LocateState codes and selects the text and click action of row 0.
     */
    private int locateState = LocateState.LOCATING;  //定位状态，默认定位中
    private String locatedCity;  //定位城市
    /**
     * Selects which grid data is loaded and which search-record type the recent grid clears.
     */
    private String cityType;

    private Context mContext;

    public CityListAdapter(Context context, List<CityBean> cities, String cityType) {
        this.mContext = context;
        this.cityType = cityType;
        initData(cities);
    }

    /**
     * 数据预处理，必须先排序
     *
     * @param cities
     */
    private void initData(List<CityBean> cities) {
        // Stores the caller's list itself, so the three fixed rows added below also appear in that
        // list.
        mCities = cities;

        if (cities == null) {
            cities = new ArrayList<CityBean>();
        }

        //添加定位、最近、热门
        cities.add(0, new CityBean("定位", "0"));
        cities.add(1, new CityBean("最近", "1"));
        cities.add(2, new CityBean("热门", "2"));

        // The index loop assumes the city rows are already sorted by pinyin, or one letter would
        // start several groups.
        int citySize = cities.size();
        //1. 初始化字母索引表
        letterIndexes = new HashMap<String, Integer>();
        for (int i = 0; i < citySize; i++) {
            String currentLetter = CityPickerUtils.getFirstLetter(cities.get(i).getPinyin());  //当前字母
            // Holds the previous row's letter, and is empty for row 0, so row 0 always starts a
            // group.
            String nextLetter = i >= 1 ? CityPickerUtils.getFirstLetter(cities.get(i - 1).getPinyin()) : "";  //上一个位置的字母

            //如果前后字母不同，则代表行首
            if (!TextUtils.equals(currentLetter, nextLetter)) {
                // If the same letter starts a group again later, this put replaces the earlier
                // position.
                letterIndexes.put(currentLetter, i);
            }
        }
    }

    /**
     * 获取完整数据
     *
     * @return
     */
    public List<CityBean> getCities() {
        // Returns the list with the three fixed rows included; the activity's search walks it as
        // is.
        return mCities;
    }

    /**
     * 设置数据
     *
     * @param cities
     */
    public void setCities(List<CityBean> cities) {
        // Rebuilds the fixed rows and the letter index before the ListView redraws.
        initData(cities);
        notifyDataSetChanged();
    }

    /**
     * Looks up a code by name for the ticket result; cityName must not be null.
     */
    public String getCityCodeByName(String cityName) {
        if (cityName.equals("上海")) {
            // "上海" is widened to "上海虹桥" before the lookup below.
            cityName = "上海虹桥";
        }
        if (mCities == null) {
            return "";
        }
        for (CityBean cityBean : mCities) {
            // Matches a prefix in either direction, so "北京" and "北京首都" match each other; the first
            // match in list order wins.
            if (cityBean.getName().startsWith(cityName) || cityName.startsWith(cityBean.getName())) {
                return cityBean.getCode();
            }
        }
        // An empty string means no row matched.
        return "";
    }

    /**
     * 更新定位状态
     *
     * @param state 定位状态
     * @param city  定位城市，成功时传城市名称，否则传null
     */
    public void updateLocateState(int state, String city) {
        // The caller passes the city name only with SUCCESS; the other states show fixed text.
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * 根据首字母位置索引获取当前位置
     *
     * @param letter
     * @return 如果未找到，则返回 -1
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        // Returns -1 when no group starts with the letter.
        return integer == null ? -1 : integer;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 1 and 2 keep their own types, while positions 3, 40 and 100 all
        // get type 3.
        return position >= 3 ? 3 : position; // 前三项分别为:0 定位，1 最近，2 热门
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public CityBean getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The view type decides the layout, so a recycled convertView is reused only for city
        // rows.
        int viewType = getItemViewType(position);
        LogUtils.d("position=" + position + ",viewType=" + viewType);
        switch (viewType) {
            case 0:  //定位
                // Rows 0 to 2 are inflated again on each call, which also rebinds their listeners
                // to the current state.
                view = LayoutInflater.from(mContext).inflate(R.layout.cp_view_locate_city, parent, false);

                ViewGroup locationLayoutView = (ViewGroup) view.findViewById(R.id.layout_locate);
                TextView locationContentView = (TextView) view.findViewById(R.id.tv_located_city);
                //定位状态
                switch (locateState) {
                    case LocateState.LOCATING:  //定位中
                        locationContentView.setText("正在定位…");
                        break;
                    case LocateState.SUCCESS:  //定位成功
                        locationContentView.setText(locatedCity);
                        break;
                    case LocateState.FAILED:  //定位失败
                        locationContentView.setText("定位失败");
                        break;
                }
                //点击监听
                locationLayoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping while LOCATING does nothing, FAILED asks the listener to locate
                        // again, and SUCCESS returns the located city as the pick.
                        if (locateState == LocateState.FAILED) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onLocateClick();
                            }
                        } else if (locateState == LocateState.SUCCESS) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onCityClick(locatedCity);
                            }
                        }
                    }
                });
                break;
            case 1:  //最近访问的城市
                // The recent grid uses the same layout as the hot grid, with a title and a clear
                // button.
                view = LayoutInflater.from(mContext).inflate(R.layout.cp_view_hot_city, parent, false);
                // name
                TextView recentlyNameView = (TextView) view.findViewById(R.id.gridview_hot_name);
                recentlyNameView.setText("最近城市");
                // grid view
                WrapHeightGridView recentlyGridView = (WrapHeightGridView) view.findViewById(R.id.gridview_hot_city);
                // Creates the grid adapter again each time this row is drawn.
                final HistoryCityGridAdapter historyCityGridAdapter = new HistoryCityGridAdapter(mContext, cityType);
                recentlyGridView.setAdapter(historyCityGridAdapter);
                recentlyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(historyCityGridAdapter.getItem(position));
                        }
                    }
                });
                // clear
                View clearBtn = view.findViewById(R.id.gridview_hot_clear);
                clearBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showAlert(mContext, "确定要清空最近选择过的城市吗？", new DialogUtils.AlertCallback() {
                            @Override
                            public void onYes() {
                                // 2: 酒店城市记录，3: 机票城市记录
                                SearchRecordUtils.delete(cityType.equals(CityPickerActivity.CITY_HOTEL) ? EnumValue.SearchType_City_Hotel : EnumValue.SearchType_City_Ticket);
                                // Reloads the grid so the cleared entries disappear at once.
                                historyCityGridAdapter.refreshData();
                            }
                        });
                    }
                });
                clearBtn.setVisibility(View.VISIBLE);

                break;
            case 2:  //热门城市
                view = LayoutInflater.from(mContext).inflate(R.layout.cp_view_hot_city, parent, false);
                //name
                TextView hotNameView = (TextView) view.findViewById(R.id.gridview_hot_name);
                hotNameView.setText("热门城市");
                View clearBtn1 = view.findViewById(R.id.gridview_hot_clear);
                // INVISIBLE keeps the button's space in the shared layout while hiding it in the
                // hot row.
                clearBtn1.setVisibility(View.INVISIBLE);
                //grid view
                WrapHeightGridView hotGridView = (WrapHeightGridView) view.findViewById(R.id.gridview_hot_city);
                final HotCityGridAdapter hotCityGridAdapter = new HotCityGridAdapter(mContext, cityType);
                hotGridView.setAdapter(hotCityGridAdapter);
                hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(hotCityGridAdapter.getItem(position));
                        }
                    }
                });

                break;
            case 3:  //城市
                // Only city rows keep a holder in the view tag, since rows 0 to 2 never reuse
                // convertView.
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.cp_item_city_listview, parent, false);
                    CityViewHolder cityViewHolder = new CityViewHolder();
                    cityViewHolder.letter = (TextView) view.findViewById(R.id.tv_item_city_listview_letter);
                    cityViewHolder.name = (TextView) view.findViewById(R.id.tv_item_city_listview_name);
                    cityViewHolder.category = (TextView) view.findViewById(R.id.tv_item_city_listview_category);
                    view.setTag(cityViewHolder);
                }

                CityViewHolder cityViewHolder = (CityViewHolder) view.getTag();
                // A recycled view may still show the category from an "A" header row, so it is
                // hidden first and shown again only below.
                cityViewHolder.category.setVisibility(View.GONE);
                if (position >= 1) {
                    final String city = mCities.get(position).getName();
                    cityViewHolder.name.setText(city);

                    //城市首字母
                    String currentLetter = CityPickerUtils.getFirstLetter(mCities.get(position).getPinyin());
                    // The previous row's letter; when it differs from this row's, this row starts
                    // a group and shows the header.
                    String nextLetter = position >= 1 ? CityPickerUtils.getFirstLetter(mCities.get(position - 1).getPinyin()) : "";
                    //与上一个城市首字母不同时，则显示Letter
                    if (!TextUtils.equals(currentLetter, nextLetter)) {
                        cityViewHolder.letter.setVisibility(View.VISIBLE);
                        cityViewHolder.letter.setText(currentLetter);
                        // The category label is shown only on the header of the "A" group.
                        if (currentLetter.equals("A")) {
                            cityViewHolder.category.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Hidden explicitly because a recycled view may still show a header.
                        cityViewHolder.letter.setVisibility(View.GONE);
                    }

                    // The listener is set on the name text, not the whole row, and captures this
                    // row's city name.
                    cityViewHolder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onCityClick(city);
                            }
                        }
                    });
                }
                break;
        }

        return view;
    }


    /**
     * Caches the three text views of a city row so a recycled view skips findViewById.
     */
    private static class CityViewHolder {
        TextView letter;  //首字母
        TextView name;  //城市名
        TextView category;//分类
    }


    /**
     * 点击接口回调
     */
    public interface OnCityClickListener {
        /**
         * 点击返回选择的城市
         *
         * @param city
         */
        void onCityClick(String city);

        /**
         * 定位点击，如果定位失败时，需要再次尝试定位
         */
        void onLocateClick();
    }

    /**
     * May be null; every click path checks it before calling.
     */
    private OnCityClickListener onCityClickListener;

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }
}
