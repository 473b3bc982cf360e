/*
 * Renders IsrecommandBean goods from HomeIsTimeAndRecommendShops as cards from
 * item_goods_recommend_grid, each with a title, a market price and a thumbnail. The constructor
 * keeps the caller's list. setDatas clears and refills that same list before a full rebind.
 * Tapping a card opens GoodsDetailActivity with a single product_id extra.
 */
package com.zensario.mobile.weifan.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.GoodsDetailActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.home.HomeIsTimeAndRecommendShops;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendShopsItemAdapter extends RecyclerView.Adapter<RecommendShopsItemAdapter.VH> {
    private List<HomeIsTimeAndRecommendShops.DataBean.IsrecommandBean> mItems = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    public RecommendShopsItemAdapter(List<HomeIsTimeAndRecommendShops.DataBean.IsrecommandBean> mItems, Context context) {
        this.mItems = mItems;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Mutates the list given to the constructor in place, so the caller sees the new contents too.
     */
    public void setDatas(List<HomeIsTimeAndRecommendShops.DataBean.IsrecommandBean> beans) {
        mItems.clear();
        mItems.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row gets parent-derived layout params
        // and RecyclerView adds it later.
        View view = mInflater.inflate(R.layout.item_goods_recommend_grid, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        //holder = null || 没有数据 || 集合为空
        if (holder == null || mItems.size() <= position || mItems == null) return;

        holder.title.setText(mItems.get(position).getTitle());
        // The market price is concatenated after a currency sign, so a null value shows as "null".
        holder.price.setText("\uFFE5" + mItems.get(position).getMarketprice() + "");//商品市场价


        // Captured as final so the click listener keeps the item bound here.
        final HomeIsTimeAndRecommendShops.DataBean.IsrecommandBean isrecommandBean = mItems.get(position);
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToProductDetailActivity(isrecommandBean.getId());
            }
        });
        //图片
        if (mItems.get(position) != null && mItems.get(position).getThumb() != null) {
            ImageUtils.loadUrl(holder.thumb, Constants.baseImaUrl() + mItems.get(position).getThumb());

        }

    }

    /**
     * The id is passed as given, with no empty check.
     */
    private void goToProductDetailActivity(String id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("product_id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * A non-static inner class, so each holder keeps an implicit reference to its adapter.
     */
    class VH extends RecyclerView.ViewHolder {
        View main;
        TextView title;
        TextView price;
        SimpleDraweeView thumb;

        public VH(View itemView) {
            super(itemView);
            main = itemView;
            title = (TextView) itemView.findViewById(R.id.text);
            price = (TextView) itemView.findViewById(R.id.price);
            thumb = (SimpleDraweeView) itemView.findViewById(R.id.img);
        }
    }
}
