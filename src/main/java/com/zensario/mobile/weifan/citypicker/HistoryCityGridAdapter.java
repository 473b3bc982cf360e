/*
 * Loads up to MAX_COUNT saved city records of one type into a name list, both at construction and
 * on refreshData, and shows each name in the hot-city cell layout. The record type is fixed by the
 * constructor, and the list is refilled only through loadData, so the grid keeps its loaded
 * contents until refreshData is called.
 */
package com.zensario.mobile.weifan.citypicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.db.SearchRecord;
import com.zensario.mobile.weifan.db.SearchRecordUtils;
import com.zensario.mobile.weifan.enumer.EnumValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently picked cities, newest first: search records of type 2 (hotel) or 3 (ticket), which
 * CityPickerActivity saves on every pick.
 */
public class HistoryCityGridAdapter extends BaseAdapter {

    /**
     * Two rows of the three-column grid.
     */
    private static final int MAX_COUNT = 6;

    private Context context;
    private int recordType;
    private List<String> cities = new ArrayList<>();

    public HistoryCityGridAdapter(Context context, String cityType) {
        this.context = context;
        // 2: 酒店城市记录，3: 机票城市记录
        this.recordType = CityPickerActivity.CITY_TICKET.equals(cityType) ? EnumValue.SearchType_City_Ticket : EnumValue.SearchType_City_Hotel;
        loadData();
    }

    /**
     * Reloads the records, e.g. after they were cleared.
     */
    public void refreshData() {
        loadData();
        notifyDataSetChanged();
    }

    private void loadData() {
        // Clearing first keeps a reload from appending the new records after the previous ones.
        cities.clear();
        // MAX_COUNT is passed as the query limit; the names keep the order in which loadAll
        // returns the records.
        for (SearchRecord record : SearchRecordUtils.loadAll(recordType, MAX_COUNT)) {
            cities.add(record.getName());
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public String getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cp_item_hot_city_gridview, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
        nameView.setText(getItem(position));
        return convertView;
    }
}
