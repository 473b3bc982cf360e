/*
 * Shows a list of cash-history records in a RecyclerView, one row per CashHistoryBean. The base
 * RecyclerViewAdapter calls createViewHolder to inflate item_invest_cash_history and cache its
 * four text views in a ViewHolder, then calls bindDataToView to fill them from each bean. Title
 * and money are shown as given, the status string selects a fixed Chinese label, and the creation
 * time is formatted through DateTimeUtils.
 */
package com.zensario.mobile.weifan.module.invest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.module.invest.bean.CashHistoryBean;
import com.zensario.mobile.weifan.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.List;

public class CashHistoryAdapter extends RecyclerViewAdapter<CashHistoryBean, CashHistoryAdapter.ViewHolder> {

    /**
     * Uses the one-argument base constructor, which IncomeAdapter uses to pass its click listener,
     * so this adapter supplies null for that listener.
     */
    public CashHistoryAdapter() {
        super(null);
    }

    /**
     * Wraps an existing list and passes null for the click listener.
     */
    public CashHistoryAdapter(List<CashHistoryBean> data) {
        super(data, null);
    }


    @Override
    protected ViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invest_cash_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindDataToView(ViewHolder holder, CashHistoryBean item) {
        holder.tvTitle.setText(item.getTitle());
        // Status "-1" shows the failed label, "1" the applying label and "2" the success label.
        // Because the literal is compared first, a null status does not throw and falls through to
        // the empty label.
        if ("-1".equals(item.getStatus())) {
            holder.tvStatus.setText("失败");
        } else if ("1".equals(item.getStatus())) {
            holder.tvStatus.setText("申请中");
        } else if ("2".equals(item.getStatus())) {
            holder.tvStatus.setText("成功");
        } else {
            // Any other status, null included, clears the label so a recycled row does not keep
            // the previous item's status.
            holder.tvStatus.setText("");
        }
        holder.tvMoney.setText(item.getMoney());
        // An empty or null createtime clears tvTime so a recycled row shows no old time. Otherwise
        // createtime is parsed as a long, so it must be a numeric string.
        if (!TextUtils.isEmpty(item.getCreatetime())) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(Long.parseLong(item.getCreatetime()));
            holder.tvTime.setText(DateTimeUtils.stampToDate(item.getCreatetime()));
        } else {
            holder.tvTime.setText("");
        }
    }

    /**
     * Finds the row's views once at creation so binding does not search the layout again. Null is
     * passed for the click listener, so these rows are built without one.
     */
    public static class ViewHolder extends RecyclerViewHolder {

        /**
         * The inflated row root itself.
         */
        View main;
        TextView tvTitle, tvStatus, tvTime, tvMoney;

        public ViewHolder(View itemView) {
            super(itemView, null);
            this.main = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.invest_cash_history_title);
            tvStatus = (TextView) itemView.findViewById(R.id.invest_cash_history_status);
            tvTime = (TextView) itemView.findViewById(R.id.invest_cash_history_time);
            tvMoney = (TextView) itemView.findViewById(R.id.invest_cash_history_money);
        }
    }
}
