/*
 * Backs a list of places: refresh swaps in a new list and redraws, and each row shows one place's
 * name in the platform's one-line row layout.
 */
package com.zensario.mobile.weifan.module.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The places around the picked point in BaiduMapActivity, one name per row.
 */
public class PoiAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount works before the first refresh.
     */
    private List<PoiInfo> data = new ArrayList<>();

    public void refresh(List<PoiInfo> data) {
        // Keeps the caller's list itself; after changing it, call refresh again so the rows
        // update.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back for reuse is kept; only a missing one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).name);
        return convertView;
    }
}
