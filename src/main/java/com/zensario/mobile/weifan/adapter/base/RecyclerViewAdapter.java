/*
 * Base RecyclerView adapter that holds a list of JavaBean items and leaves only holder creation
 * and per-item binding to subclasses. onCreateViewHolder passes the parent's context and the
 * shared click listener to createViewHolder. onBindViewHolder wires a row click to that listener
 * and then calls bindDataToView. setData, addData and updateData change the list and refresh every
 * row.
 */
package com.zensario.mobile.weifan.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zensario.mobile.weifan.response.basic.JavaBean;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewAdapter<I extends JavaBean, V extends RecyclerViewHolder> extends RecyclerView.Adapter<V> {
    protected List<I> data = new ArrayList<>();
    protected OnItemClickListener itemClickListener;

    public RecyclerViewAdapter(List<I> data, OnItemClickListener itemClickListener) {
        // A null list becomes an empty one, so size() and get() never see null; a non-null list is
        // kept by reference, not copied.
        this.data = data == null ? new ArrayList<I>() : data;
        this.itemClickListener = itemClickListener;
    }

    public RecyclerViewAdapter(OnItemClickListener itemClickListener) {
        this(new ArrayList<I>(), itemClickListener);
    }

    public List<I> getData() {
        return data;
    }

    public void setData(List<I> data) {
        this.data = data == null ? new ArrayList<I>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<I> data) {
        // Appends into whichever list is held, so after setData the caller's own list grows too;
        // null adds nothing but still refreshes.
        data = data == null ? new ArrayList<I>() : data;
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void updateData(int position, I item) {
        data.set(position, item);
        notifyDataSetChanged();
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent.getContext(), parent, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public I getItem(int position) {
        return data.get(position);
    }

    @Override
    public void onBindViewHolder(final V holder, int position) {
        if (holder != null && data.size() > position) {
            final I item = data.get(position);
            // Reassigned on every bind so a recycled row never keeps an earlier item's listener;
            // the field is checked when tapped, and the holder's current position is passed rather
            // than the bind-time one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
            bindDataToView(holder, item);
        }
    }

    protected abstract void bindDataToView(V holder, I item);

    protected abstract V createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener);
}
