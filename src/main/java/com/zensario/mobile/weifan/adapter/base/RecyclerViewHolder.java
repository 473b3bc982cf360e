package com.zensario.mobile.weifan.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base holder of the app's RecyclerView adapters. Row clicks are routed by RecyclerViewAdapter;
 * the listener is only kept here for holders that wire inner views themselves. It may be null.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    protected OnItemClickListener itemClickListener;

    public RecyclerViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.itemClickListener = listener;
    }
}
