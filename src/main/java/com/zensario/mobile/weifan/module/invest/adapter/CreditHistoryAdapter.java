/*
 * Lists credit-history rows, with each adapter instance fixed to one combination of two flags
 * chosen at construction. isJifen picks the unit label (积分 or 微币) and isShouRu picks the sign
 * placed before the amount. The same bean list can therefore show as income or as spending without
 * the beans carrying that information. The base class builds rows through createViewHolder and
 * fills them through bindDataToView.
 */
package com.zensario.mobile.weifan.module.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.module.invest.bean.CreditHistoryBean;
import com.zensario.mobile.weifan.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditHistoryAdapter extends RecyclerViewAdapter<CreditHistoryBean, CreditHistoryAdapter.MyViewHolder> {

    /**
     * Every constructor overwrites these defaults and nothing changes them afterwards, so all rows
     * of one adapter share the same label and sign.
     */
    private boolean isJifen = true;
    private boolean isShouRu = true;

    public CreditHistoryAdapter(boolean isJiFen, boolean isShouRu) {
        // Starts with an empty ArrayList rather than null.
        this(isJiFen, isShouRu, new ArrayList<CreditHistoryBean>());
    }

    public CreditHistoryAdapter(boolean isJiFen, boolean isShouRu, List<CreditHistoryBean> data) {
        super(data, null);
        this.isJifen = isJiFen;
        this.isShouRu = isShouRu;
    }

    public boolean isJifen() {
        return isJifen;
    }

    public boolean isShouRu() {
        return isShouRu;
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invest_credit_history, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, CreditHistoryBean item) {
        holder.tvName.setText(item.getRemark());
        holder.tvMode.setText(isJifen ? "积分" : "微币");
        // The sign comes from the adapter, not from the value: credits "50" shows as "+50" when
        // isShouRu is true and "-50" otherwise.
        holder.tvNumber.setText(StringUtils.formatLocale(isShouRu ? "+%s" : "-%s", item.getCredits()));
        // createtime is shown as received, with no date conversion, unlike the cash-history list.
        holder.tvTime.setText(item.getCreatetime());
    }

    public static class MyViewHolder extends RecyclerViewHolder {

        TextView tvName, tvMode, tvNumber, tvTime;

        /**
         * Unlike the cash-history holder, passes the adapter's click listener on to the base
         * holder.
         */
        MyViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            tvName = (TextView) itemView.findViewById(R.id.invest_credit_history_name);
            tvMode = (TextView) itemView.findViewById(R.id.invest_credit_history_mode);
            tvNumber = (TextView) itemView.findViewById(R.id.invest_credit_history_number);
            tvTime = (TextView) itemView.findViewById(R.id.invest_credit_history_time);
        }
    }
}
