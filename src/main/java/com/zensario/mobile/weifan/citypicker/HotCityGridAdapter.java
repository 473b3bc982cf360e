package com.zensario.mobile.weifan.citypicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;

/**
 * Fixed list of hot cities. The names match both the hotel geo data and the ticket station list
 * (a station is found by name prefix, and "上海" maps to "上海虹桥").
 */
public class HotCityGridAdapter extends BaseAdapter {

    private static final String[] HOT_CITIES = {"北京", "上海", "广州", "深圳", "杭州", "南京", "成都", "重庆", "武汉"};

    private Context context;

    public HotCityGridAdapter(Context context, String cityType) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return HOT_CITIES.length;
    }

    @Override
    public String getItem(int position) {
        return HOT_CITIES[position];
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
