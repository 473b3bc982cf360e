/*
 * Shows category goods as list or grid rows; the mode is fixed at construction and only picks the
 * layout each row inflates. Each bind fills image, title, price, points or reward price and sales
 * count. It then wires the add-to-cart icon to a specification dialog and the row to the goods
 * detail screen, but only when the item has an id. Rows also get alternating side margins by
 * position.
 */
package com.zensario.mobile.weifan.adapter.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.GoodsDetailActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.dialog.SpecificationDialog;
import com.zensario.mobile.weifan.response.category.CategoryDetailResponse;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {
    /**
     * Fixed for the adapter's life; it only selects the row layout in onCreateViewHolder.
     */
    private boolean isGrid = false;
    private ArrayList<CategoryDetailResponse.CategoryDataItem> items;
    /**
     * Bundle keys under which goToProductDetailActivity passes the source, store id and product id
     * to GoodsDetailActivity.
     */
    public static final String KEY_FROM = "product_from";
    public static final String KEY_STORE_ID = "store_id";
    public static final String KEY_PRODUCT_ID = "product_id";

    public GoodsListAdapter(boolean isGrid, ArrayList<CategoryDetailResponse.CategoryDataItem> items) {
        this.isGrid = isGrid;
        this.items = items;
    }

    public GoodsListAdapter(boolean isGrid) {
        this(isGrid, new ArrayList<CategoryDetailResponse.CategoryDataItem>());
    }

    /**
     * The list must be non-null because getItemCount calls size() on it without a check; it is
     * held by reference, so a later addData appends into the caller's list.
     */
    public void setData(ArrayList<CategoryDetailResponse.CategoryDataItem> mOffLineShopList) {
        items = mOffLineShopList;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<CategoryDetailResponse.CategoryDataItem> mOffLineShopList) {
        items.addAll(mOffLineShopList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int i = isGrid ? R.layout.item_category_goods_grid : R.layout.item_category_goods;
        View view = View.inflate(parent.getContext(), i, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder != null && items != null && items.size() > position) {
            final CategoryDetailResponse.CategoryDataItem item = items.get(position);
            ImageUtils.loadUrl(holder.iv_icon, Constants.baseImaUrl() + item.getThumb());
            holder.tv_desc.setText(item.getTitle());

            String marketprice = "￥" + StringUtils.formatBalance(item.getMarketprice());

            holder.tv_total.setText(marketprice);
            // Type must be non-null; "1" repeats the market price in the reward slot and hides
            // points, and any other type shows the formatted credit as points instead.
            if (item.getType().equals("1")) {
                holder.tv_reward.setVisibility(View.VISIBLE);
                holder.tv_jifen.setVisibility(View.GONE);
                holder.tv_reward.setText(marketprice);
            } else {
                holder.tv_reward.setVisibility(View.GONE);
                holder.tv_jifen.setVisibility(View.VISIBLE);
                String jifen = StringUtils.formatBalance(item.getCredit());
                holder.tv_jifen.setText(StringUtils.formatLocale("+%s积分", jifen));
            }

            holder.tv_address.setText(StringUtils.formatLocale("销量：%s", item.getSales()));

            // Listeners are set only for items with an id and cleared otherwise, so a recycled row
            // never opens a dialog or detail page for the item it showed before.
            if (!TextUtils.isEmpty(item.getId())) {
                holder.iv_add_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SpecificationDialog.show(UIUtils.getActivityFromView(v), item.getId(), false);
                    }
                });

                holder.main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToProductDetailActivity(UIUtils.getActivityFromView(v), item.getType(), item.getStoreid(), item.getId());
                    }
                });
            } else {
                holder.iv_add_car.setOnClickListener(null);
                holder.main.setOnClickListener(null);
            }

            // View.inflate with a null root leaves a new row without layout params on its first
            // bind, so full-width, wrap-content params are made here.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.main.getLayoutParams();
            if (params == null) {
                params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
            // Even positions get margins 5,5,10,5 (left, top, right, bottom, in pixels) and odd
            // ones 10,5,5,5; position 3 is odd, so its left margin is 10.
            if (position % 2 == 0) {
                params.setMargins(5, 5, 10, 5);
            } else {
                params.setMargins(10, 5, 5, 5);
            }

            holder.main.setLayoutParams(params);
        }
    }

    /**
     * Does nothing for an empty id; otherwise type "2" marks the source as "jifen" and any other
     * type as "default", and the type must be non-null.
     */
    private void goToProductDetailActivity(Context context, String type, String storeid, String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(KEY_FROM, type.equals("2") ? "jifen" : "default");
            bundle.putString(KEY_STORE_ID, storeid);
            bundle.putString(KEY_PRODUCT_ID, id);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * main is the whole row view; it takes the detail click and the alternating margins.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View main;
        SimpleDraweeView iv_icon;
        TextView tv_desc;
        TextView tv_total;
        TextView tv_reward;
        TextView tv_jifen;
        TextView tv_address;
        ImageView iv_add_car;

        public ViewHolder(View itemView) {
            super(itemView);
            main = itemView;
            iv_icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_reward = (TextView) itemView.findViewById(R.id.tv_reward);
            tv_jifen = (TextView) itemView.findViewById(R.id.tv_jifen);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            iv_add_car = (ImageView) itemView.findViewById(R.id.iv_add_car);
        }
    }
}
