/*
 * Binds money history records to a recycler list, one row per record with title, amount, creation
 * time and a status label. addData appends a page to the current list, setData swaps in a new
 * list, and both redraw every row. Rows use the same layout as the deal list and also fill a
 * status view.
 */
package com.zensario.mobile.weifan.adapter.more;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.response.more.myshop.GetMoneyHistoryResponse;
import com.zensario.mobile.weifan.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GetMoneyHistoryAdapter extends RecyclerView.Adapter<GetMoneyHistoryAdapter.ViewHolder> {
    private List<GetMoneyHistoryResponse.DataBean.Item> items = new ArrayList<>();

    public void addData(List<GetMoneyHistoryResponse.DataBean.Item> dataBeen) {
        items.addAll(dataBeen);
        notifyDataSetChanged();
    }

    public void setData(List<GetMoneyHistoryResponse.DataBean.Item> dataBeen) {
        // Keeps the given list by reference, so later addData calls add to the caller's list.
        items = dataBeen;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_weibi_getmoney_history, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        if (holder == null || items == null || items.size() <= position) {
            return;
        }
        GetMoneyHistoryResponse.DataBean.Item item = items.get(position);

        holder.tv_desc.setText(item.getTitle());
        holder.tv_number.setText(item.getMoney());
        Calendar calendar = Calendar.getInstance();
        // When present, createtime must be a numeric millisecond string, or Long.parseLong throws
        // NumberFormatException and the bind fails.
        if (item.getCreatetime() != null) {
            calendar.setTimeInMillis(Long.parseLong(item.getCreatetime()));
        }
        // A null createtime leaves the time empty.
        holder.tv_time.setText(items.get(position).getCreatetime() == null ? "" : DateTimeUtils.stampToDate(items.get(position).getCreatetime()));

        // Status codes are compared as strings, so -1, 1 and 2 each get their own label, and any
        // other value, including null, falls through to the last label.
        if ("-1".equals(item.getStatus())){
            holder.tvStatus.setText("失败");
        }else if ("1".equals(item.getStatus())){
            holder.tvStatus.setText("申请中");
        }else if ("2".equals(item.getStatus())){
            holder.tvStatus.setText("成功");
        }else {
            holder.tvStatus.setText("异常");
        }


    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View main;
        TextView tv_desc;
        TextView tv_number;
        TextView tv_time;
        TextView tvStatus;


        public ViewHolder(View itemView) {
            super(itemView);

            main = itemView;
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_number = itemView.findViewById(R.id.tv_number);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
