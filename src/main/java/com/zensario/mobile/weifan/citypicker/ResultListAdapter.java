/*
 * Holds a replaceable list of cities and shows each one's name in the search result row layout;
 * changeData swaps the list and redraws the rows.
 */
package com.zensario.mobile.weifan.citypicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;

import java.util.List;

/**
 * Search results of the city picker: one city name per row.
 */
public class ResultListAdapter extends BaseAdapter {

    private Context context;
    private List<CityBean> cities;

    /**
     * cities may be null until the first search.
     */
    public ResultListAdapter(Context context, List<CityBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void changeData(List<CityBean> cities) {
        // The new list is kept by reference, and null is allowed: the count then drops to 0 and
        // the list shows nothing.
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public CityBean getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cp_item_search_result_listview, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_item_result_listview_name);
        // getItem returns null only when cities is null, but then getCount is 0 and no row is
        // requested, so a city is present here.
        nameView.setText(getItem(position).getName());
        return convertView;
    }
}
