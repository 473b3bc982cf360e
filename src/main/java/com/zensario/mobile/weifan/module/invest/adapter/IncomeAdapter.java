/*
 * Shows income entries as rows with an image, title, share count and price, plus a "more" link
 * that opens IncomeDetailActivity for that entry. The base adapter gets holders from
 * createViewHolder, which finds the row views once, and then calls bindDataToView for each item.
 * That method loads the image through ImageUtils, formats the numbers with StringUtils and
 * attaches the link's listener. The OnItemClickListener given to the constructor is passed to each
 * holder's base class and is separate from the more link's own handler.
 */
package com.zensario.mobile.weifan.module.invest.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.module.invest.activity.IncomeDetailActivity;
import com.zensario.mobile.weifan.module.invest.bean.IncomeListBean;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.List;

public class IncomeAdapter extends RecyclerViewAdapter<IncomeListBean, IncomeAdapter.MyViewHolder> {

    public IncomeAdapter(OnItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    public IncomeAdapter(List<IncomeListBean> data, OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener onItemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invest_income, parent, false);
        return new MyViewHolder(view, onItemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, final IncomeListBean item) {
        ImageUtils.loadUrl(item.getImages(), holder.ivPicture);
        holder.tvName.setText(item.getTitle());
        // Total gets the 股 suffix, so "10" becomes "10股"; daycredit1 gets the yuan sign, so "5"
        // becomes "￥5".
        holder.tvTotal.setText(StringUtils.formatLocale("%s股", item.getTotal()));
        holder.tvPrice.setText(StringUtils.formatLocale("￥%s", item.getDaycredit1()));
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled row always opens the entry it currently shows. item is final so the
        // anonymous class can capture it.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is found from the clicked view, so the adapter keeps no Context of
                // its own.
                Context context1 = UIUtils.getActivityFromView(v);
                Intent intent = new Intent(context1, IncomeDetailActivity.class);
                // The detail screen gets the entry's id in the "id" extra.
                intent.putExtra("id", item.getId());
                // Android requires NEW_TASK when an activity is started from a non-Activity
                // context; here the flag is added whatever kind of context was found.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context1.startActivity(intent);
            }
        });
    }

    static class MyViewHolder extends RecyclerViewHolder {

        SimpleDraweeView ivPicture;
        TextView tvName, tvTotal, tvPrice, tvMore;

        MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            this.ivPicture = (SimpleDraweeView) itemView.findViewById(R.id.item_income_picture);
            this.tvName = (TextView) itemView.findViewById(R.id.item_income_name);
            this.tvTotal = (TextView) itemView.findViewById(R.id.item_income_total);
            this.tvPrice = (TextView) itemView.findViewById(R.id.item_income_price);
            this.tvMore = (TextView) itemView.findViewById(R.id.item_income_more);
        }
    }

}
