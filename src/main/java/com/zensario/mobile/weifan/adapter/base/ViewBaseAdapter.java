package com.zensario.mobile.weifan.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter that recycles rows: a new row comes from createCellView, its holder from
 * createCellHolder (kept as the row's tag), and bindData fills it for each position.
 */
public abstract class ViewBaseAdapter extends BaseAdapter {

    protected Context mContext;
    protected List mDataList;
    protected LayoutInflater mInflater;

    public ViewBaseAdapter(Context context, List<?> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cellView = convertView;
        BeeCellHolder holder;
        if (cellView == null) {
            cellView = createCellView();
            holder = createCellHolder(cellView);
            cellView.setTag(holder);
        } else {
            holder = (BeeCellHolder) cellView.getTag();
        }
        return bindData(position, cellView, parent, holder);
    }

    protected abstract BeeCellHolder createCellHolder(View cellView);

    protected abstract View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h);

    public abstract View createCellView();

    /**
     * Holder of one row's views; subclasses extend it with their fields.
     */
    public static class BeeCellHolder {
    }
}
