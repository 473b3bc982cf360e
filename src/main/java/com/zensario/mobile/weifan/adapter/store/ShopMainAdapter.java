/*
 * Feeds a grid of goods to an AdapterView, showing each product's title, thumbnail and formatted
 * market price, and opening the goods detail screen when a cell is tapped. getView reuses a
 * recycled cell when it is given one, keeping the looked-up child views in a ViewHolder stored as
 * the view's tag. setDatas replaces the item list and addDatas appends to it, and each is followed
 * by a refresh.
 */
package com.zensario.mobile.weifan.adapter.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.GoodsDetailActivity;
import com.zensario.mobile.weifan.activity.store.ShopMainActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.home.HomeNewShops;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopMainAdapter extends BaseAdapter {
    /**
     * The empty initial list is replaced by the constructor's argument, and addDatas later appends
     * to that caller-supplied list in place.
     */
    private List<HomeNewShops.DataBean.DataListBean> mItems = new ArrayList<>();
    private ShopMainActivity activity;

    public ShopMainAdapter(ShopMainActivity activity, List<HomeNewShops.DataBean.DataListBean> items) {
        this.activity = activity;
        this.mItems = items;
    }

    public void addDatas(List<HomeNewShops.DataBean.DataListBean> items) {
        this.mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setDatas(List<HomeNewShops.DataBean.DataListBean> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    //去到商品详情页面
    private void goToProductDetailActivity(String id, String stored_id) {
        Intent detailIntent = new Intent(activity, GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("product_id", id);
        bundle.putString("store_id", stored_id);
        detailIntent.putExtras(bundle);
        activity.startActivity(detailIntent);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public HomeNewShops.DataBean.DataListBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh cell is inflated and its holder attached as the tag only when no recycled view
        // is offered; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_goods_grid, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cart icon is hidden on every bind. INVISIBLE rather than GONE keeps its space in the
        // layout.
        holder.iv_add_car.setVisibility(View.INVISIBLE);
        final HomeNewShops.DataBean.DataListBean bean = mItems.get(position);
        holder.title.setText(bean.getTitle());

        String thumb = Constants.baseImaUrl() + bean.getThumb();
        ImageUtils.loadUrl(holder.thumb, thumb);
        // The same formatted price string, prefixed with the fullwidth yen sign, goes into both
        // the price and tv_fanli text views.
        String price = "￥" + StringUtils.formatBalance(bean.getMarketprice());
        holder.price.setText(price);
        holder.tvFanli.setText(price);


        // The listener is replaced on each call and captures this position's bean, so a recycled
        // cell opens the product it currently shows.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToProductDetailActivity(bean.getId(),bean.getStoreid());
            }
        });
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; it caches the child lookups for one cell.
     */
    private static class ViewHolder {

        View main;
        ImageView fanli;
        TextView title;
        TextView price;
        ImageView iv_add_car;
        TextView tvFanli;
        SimpleDraweeView thumb;

        public ViewHolder(View root) {
            main = root;
            title = (TextView) root.findViewById(R.id.text);
            price = (TextView) root.findViewById(R.id.price);
            tvFanli = (TextView) root.findViewById(R.id.tv_fanli);
            iv_add_car = (ImageView) root.findViewById(R.id.iv_add_car);
            thumb = (SimpleDraweeView) root.findViewById(R.id.img);
            fanli = (ImageView) root.findViewById(R.id.fanli);
        }
    }
}
