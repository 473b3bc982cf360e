/*
 * Shows followed goods as item_collect_goods rows with image, title and price, with
 * RecyclerViewAdapter creating holders and calling bindDataToView for each item. Tapping the goods
 * area opens GoodsDetailActivity with store, product and source values in a Bundle. Tapping the
 * more icon shows a BubblePopup whose 取消收藏 action calls CollectGoodsFragment.doNotCollect with the
 * goods id. The fragment supplies both the Activity context for these actions and the unfollow
 * handler.
 */
package com.zensario.mobile.weifan.adapter.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.GoodsDetailActivity;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.dialog.BubblePopup;
import com.zensario.mobile.weifan.fragment.CollectGoodsFragment;
import com.zensario.mobile.weifan.response.more.CollectGoodsBean;
import com.zensario.mobile.weifan.utils.ImageUtils;

/**
 * 我的关注商品adapter
 */
public class CollectGoodsAdapter extends RecyclerViewAdapter<CollectGoodsBean, CollectGoodsAdapter.ViewHolder> {

    /**
     * Owner fragment; its getActivity() is read at click time to start screens and show popups, so
     * taps need the fragment to still be attached to an Activity.
     */
    private CollectGoodsFragment fragment;

    public CollectGoodsAdapter(CollectGoodsFragment fragment) {
        // Starts with no data; the item click listener passed to holders comes from
        // RecyclerViewAdapter.
        super(null);
        this.fragment = fragment;
    }

    @Override
    protected ViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        // Inflated against the parent without attaching, so the row keeps the layout params of its
        // XML root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_collect_goods, parent, false);
        return new ViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(ViewHolder holder, final CollectGoodsBean item) {

        // The image URL is Constants.baseImaUrl() followed by the thumb path; a null or empty
        // thumb shows placeholder_round instead.
        if (!TextUtils.isEmpty(item.getThumb())) {
            ImageUtils.loadUrl(holder.goodsImage, Constants.baseImaUrl() + item.getThumb());
        } else {
            holder.goodsImage.setImageResource(R.drawable.placeholder_round);
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.goodsName.setText(item.getTitle());
        } else {
            // A missing title is shown as a single space, which still overwrites any title left in
            // a recycled row.
            holder.goodsName.setText(" ");
        }

        if (!TextUtils.isEmpty(item.getMarketprice())) {
            holder.lowerLayout.setVisibility(View.VISIBLE);
            holder.goodsLower.setText(String.format("比收藏时降价%s", item.getMarketprice()));
        } else {
            holder.lowerLayout.setVisibility(View.GONE);
        }
        holder.lowerLayout.setVisibility(View.GONE);

        // Only null falls back to ￥0.00; an empty string is formatted as just "￥".
        if (item.getMarketprice() != null) {
            holder.goodsPrice.setText(String.format("￥%s", item.getMarketprice()));
        } else {
            holder.goodsPrice.setText("￥0.00");
        }
        holder.goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = fragment.getActivity();
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // store_id carries the item id, product_id the goods id, and product_from is
                // "jifen" only when the type is "2", otherwise empty.
                bundle.putString("store_id", item.getId());
                bundle.putString("product_id", item.getGoodsid());
                bundle.putString("product_from", ("2".equals(item.getType()) ? "jifen" : ""));
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holder.point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Context context = fragment.getActivity();
                BubblePopup popup = new BubblePopup(context, "取消收藏", new BubblePopup.Callback() {
                    @Override
                    public void onClick(View v) {
                        // Unfollowing uses the goods id, the same value sent as product_id, not
                        // the item id.
                        fragment.doNotCollect(item.getGoodsid());
                    }
                });
                popup.show(v);
            }
        });
    }

    static class ViewHolder extends RecyclerViewHolder {
        SimpleDraweeView goodsImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsLower;
        LinearLayout lowerLayout;
        LinearLayout goodsLayout;
        ImageView point;

        /**
         * The listener goes to RecyclerViewHolder; the click actions set in bindDataToView are
         * attached directly to goodsLayout and point.
         */
        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            goodsImage = itemView.findViewById(R.id.goods_img);
            goodsName = itemView.findViewById(R.id.goods_name);
            goodsPrice = itemView.findViewById(R.id.price);
            goodsLower = itemView.findViewById(R.id.more_low);
            lowerLayout = itemView.findViewById(R.id.lower_layout);
            goodsLayout = itemView.findViewById(R.id.goods_layout);
            point = itemView.findViewById(R.id.point);
        }
    }
}
