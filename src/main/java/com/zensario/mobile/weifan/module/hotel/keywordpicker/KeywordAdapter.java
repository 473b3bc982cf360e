/*
 * Binds HotelKeyword items to rows inflated from the keyword item layout, each row showing a name
 * and, optionally, a type label. A private flag travels with every data load: the one-argument
 * setData clears it, the two-argument one sets it, and bindDataToView reads it for each row. Row
 * clicks reach the listener given at construction through the base holder.
 */
package com.zensario.mobile.weifan.module.hotel.keywordpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;

import java.util.List;

/**
 * <p/>
 * 热词关键词
 */
public class KeywordAdapter extends RecyclerViewAdapter<HotelKeyword, KeywordAdapter.MyViewHolder> {

    /**
     * Read by bindDataToView for every row, and changed only by the two setData overloads, so it
     * always matches the most recently loaded list.
     */
    private boolean isShowType = false;

    public KeywordAdapter(OnItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    public KeywordAdapter(List<HotelKeyword> data, OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
    }

    @Override
    public void setData(List<HotelKeyword> data) {
        // Plain loads, such as the picker's tab lists, always get rows with the type hidden rather
        // than inheriting the previous list's setting.
        isShowType = false;
        super.setData(data);
    }

    public void setData(List<HotelKeyword> data, boolean isShowType) {
        // The flag is set before handing the list to the base class, so any binding that follows
        // already sees it.
        this.isShowType = isShowType;
        super.setData(data);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_keyword, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, HotelKeyword item) {
        holder.nameView.setText(item.getName());
        if (isShowType) {
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setText(item.getType());
        }
        else {
            // GONE removes the type label's space entirely; the branch is needed because holders
            // are reused and could still be VISIBLE from an earlier bind.
            holder.typeView.setVisibility(View.GONE);
        }
    }

    public static class MyViewHolder extends RecyclerViewHolder {

        private TextView nameView;

        private TextView typeView;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            nameView = (TextView) itemView.findViewById(R.id.item_hotel_keyword_name);
            typeView = (TextView) itemView.findViewById(R.id.item_hotel_keyword_type);
        }

    }
}
