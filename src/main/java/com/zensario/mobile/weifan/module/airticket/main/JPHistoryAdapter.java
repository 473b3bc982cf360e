/*
 * Turns stored airline search records into history entries for a two-column recycler list.
 * loadData runs once in the constructor and again whenever the home fragment calls it after
 * saving, deleting or clearing records. It asks for at most MAX_LIMIT records and splits each
 * record's describe string into departure and arrival city names and codes. Records that do not
 * split into exactly four parts are dropped. The view holder inflates the history item layout, and
 * binding shows only the prepared content text.
 */
package com.zensario.mobile.weifan.module.airticket.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.db.SearchRecord;
import com.zensario.mobile.weifan.db.SearchRecordUtils;
import com.zensario.mobile.weifan.enumer.EnumValue;

import java.util.ArrayList;
import java.util.List;

public class JPHistoryAdapter extends RecyclerViewAdapter<JPHistoryBean, JPHistoryAdapter.MyViewHolder> {

    /**
     * Upper bound passed to the record query, so the list shows at most ten entries, and fewer
     * when some records fail to parse.
     */
    private final static int MAX_LIMIT = 10;

    public JPHistoryAdapter(OnItemClickListener itemClickListener) {
        super(itemClickListener);
        loadData();
    }

    public void loadData() {

        // record type 4: airline journey searches
        List<SearchRecord> records = SearchRecordUtils.loadAll(EnumValue.SearchType_Airlines, MAX_LIMIT);
        List<JPHistoryBean> data = new ArrayList<>();
        for (SearchRecord record : records) {
            JPHistoryBean bean = new JPHistoryBean();
            bean.setContent(record.getName());
            bean.setTimestamp(record.getTimestamp());
            // The home fragment writes describe as "fromName-toName-fromCode-toCode", so "A-B-X-Y"
            // gives four parts. A city name that itself contains "-" gives more than four parts,
            // and that record is left out of the list.
            String[] describe = record.getDescribe().split("-");
            if (describe.length == 4) {
                bean.setFromCityName(describe[0]);
                bean.setToCityName(describe[1]);
                bean.setFromCityCode(describe[2]);
                bean.setToCityCode(describe[3]);
                data.add(bean);
            }
        }
        // Hands the parsed list to the base adapter; entries keep the order in which loadAll
        // returned the records.
        setData(data);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_airticket_history, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, JPHistoryBean item) {
        // Only the ready-made content string is shown; the city names, codes and timestamp stay on
        // the bean for the fragment's click handler.
        holder.contentView.setText(item.getContent());
    }

    static class MyViewHolder extends RecyclerViewHolder {

        private TextView contentView;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            contentView = itemView.findViewById(R.id.item_airlines_history_content);
        }
    }

}
