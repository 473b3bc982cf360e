/*
 * Binds a page of deal records to a recycler list, showing each record's title, its amount after a
 * yuan sign and its creation time. setData replaces the list and addData appends to it, and each
 * is followed by a full refresh.
 */
package com.zensario.mobile.weifan.adapter.more;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.response.DealResponse;
import com.zensario.mobile.weifan.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class GetMoneyDealAdapter extends RecyclerView.Adapter<GetMoneyDealAdapter.Viewholder> {
    private List<DealResponse.DataBean.DataListBean> data = new ArrayList<>();

    /**
     * Stores the caller's list itself, so a later addData appends into that same list object.
     */
    public void setData(List<DealResponse.DataBean.DataListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<DealResponse.DataBean.DataListBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_weibi_getmoney_history, null);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {

        // Skips binding when the position is past the end of the list, e.g. position 5 of a 5-item
        // list.
        if (holder == null || data == null || data.size() <= position) {
            return;
        }

        holder.tv_desc.setText(data.get(position).getTitle());
        // Money is put in as it is after the sign, so 12.5 shows as ￥12.5.
        holder.tv_number.setText(String.format("￥%s", data.get(position).getMoney()));
        // A missing timestamp shows the literal 0 instead of calling the date formatter.
        holder.tv_time.setText(data.get(position).getCreatetime() == null ? "0" : DateTimeUtils.stampToDate(data.get(position).getCreatetime()));

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Viewholder extends RecyclerView.ViewHolder {
        TextView tv_amount;
        TextView tv_desc;
        TextView tv_number;
        TextView tv_time;


        Viewholder(View itemView) {
            super(itemView);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
