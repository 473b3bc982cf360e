/*
 * Adapts a list of message entries into item_message rows: createCellView inflates a row, and
 * bindData casts it to MessageListItemView and passes it the entry at that position together with
 * the type string given at construction.
 */
package com.zensario.mobile.weifan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.ViewBaseAdapter;
import com.zensario.mobile.weifan.widget.MessageListItemView;

import java.util.List;

public class MessageListAdapter extends ViewBaseAdapter{

    /**
     * Same for every row of this adapter and fixed at construction.
     */
    private String type;

    public MessageListAdapter(Context context, List<?> list,String type) {
        super(context, list);
        mContext = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    protected BeeCellHolder createCellHolder(View cellView) {
        return null;
    }

    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h) {
        // The cast depends on item_message having a MessageListItemView root.
        MessageListItemView itemView = (MessageListItemView)cellView;
        itemView.bindData(mDataList.get(position),type);
        return cellView;
    }

    @Override
    public View createCellView() {
        return mInflater.inflate(R.layout.item_message,null);
    }
}
