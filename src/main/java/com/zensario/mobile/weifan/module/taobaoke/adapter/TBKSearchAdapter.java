/*
 * Shows search result items in a RecyclerView, one item_tbk_search row per entry, each with price,
 * volume, title and picture. setData swaps in a new list and addData appends another page, and
 * each call redraws everything. Tapping a row opens the item's page in TBKWebActivity, or shows a
 * toast when the item has no URL. Each bind also sets the row's margins so that only rows at even
 * adapter positions get a right-hand gap.
 */
package com.zensario.mobile.weifan.module.taobaoke.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.module.taobaoke.activity.TBKWebActivity;
import com.zensario.mobile.weifan.module.taobaoke.bean.TBKSearchResponse;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;

/**
 * 淘宝客搜索商品适配器
 */
public class TBKSearchAdapter extends RecyclerView.Adapter<TBKSearchAdapter.MyViewHolder> {

    /**
     * Starts empty so the adapter can be shown before any data arrives; setData may later replace
     * it with null, which getItemCount reports as zero rows.
     */
    private ArrayList<TBKSearchResponse.DataBean> list = new ArrayList<>();

    public void setData(ArrayList<TBKSearchResponse.DataBean> list) {
        // Stores the caller's list object rather than a copy, so later addData calls append into
        // that same list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<TBKSearchResponse.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tbk_search, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {


        // Skips binding when the position lies beyond the current list.
        if (holder != null && list.size() > position) {
            final TBKSearchResponse.DataBean item = list.get(position);

            // tv_address receives the volume value, formatted as text.
            holder.tv_address.setText(String.format("%s", item.getVolume()));

            if (!TextUtils.isEmpty(item.getZk_final_price())) {
                // tv_total and tv_reward both show the same final price string.
                holder.tv_total.setText(item.getZk_final_price());
                holder.tv_reward.setText(item.getZk_final_price());
            } else {
                holder.tv_total.setText("");
                holder.tv_reward.setText("");
            }

            if (!TextUtils.isEmpty(item.getTitle()))
                holder.tv_desc.setText(item.getTitle());
            else
                holder.tv_desc.setText("");

            if (!TextUtils.isEmpty(item.getPict_url()))
                ImageUtils.loadUrl(holder.iv_icon, item.getPict_url());
            else
                holder.iv_icon.setImageURI((Uri) null);

            // Both branches set a listener, replacing whatever a recycled row had, so every row
            // responds to a tap.
            if (!TextUtils.isEmpty(item.getItem_url())) {

                holder.category_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The Context comes from the tapped view through UIUtils at click time,
                        // because this adapter holds no Context of its own.
                        Context context = UIUtils.getActivityFromView(v);
                        Intent intent = new Intent(context, TBKWebActivity.class);
                        intent.putExtra(TBKWebActivity.PAGE_URL, item.getItem_url());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.category_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("未获取到商品地址");
                    }
                });
            }

            // The margin is 5dp converted to pixels. pos is 1-based: adapter position 0 gives pos
            // 1, which is odd, so the row gets right and bottom margins; position 1 gives pos 2,
            // which is even, so only the bottom margin. Both branches set all four sides, which
            // overwrites whatever recycled params held.
            int margin = UIUtils.dip2Px(5);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            int pos = holder.getAdapterPosition() + 1;
            if (pos % 2 != 0) {
                params.setMargins(0, 0, margin, margin);
            } else {
                params.setMargins(0, 0, 0, margin);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as after setData(null), counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_icon;
        TextView tv_desc;
        TextView tv_total;
        TextView tv_reward;
        TextView tv_address;
        RelativeLayout category_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_total = itemView.findViewById(R.id.tv_total);
            tv_reward = itemView.findViewById(R.id.tv_reward);
            tv_address = itemView.findViewById(R.id.tv_address);
            category_item = itemView.findViewById(R.id.category_item);
        }
    }
}
