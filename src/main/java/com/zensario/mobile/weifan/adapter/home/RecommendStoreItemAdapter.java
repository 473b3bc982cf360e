/*
 * Lists HomeRecommendStore entries as cards showing a store name, a cumulative sales line, a logo
 * and a fixed ic_fanli badge. The constructor keeps the caller's list, and setDatas clears and
 * refills that list before a full rebind. A tap opens ShopDetailActivity with the store's id in a
 * SHOP_ID extra.
 */
package com.zensario.mobile.weifan.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.store.ShopDetailActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.home.HomeRecommendStore;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐的商铺的框
 */
public class RecommendStoreItemAdapter extends RecyclerView.Adapter<RecommendStoreItemAdapter.VH> {
    private List<HomeRecommendStore.DataBean> mItems = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    public RecommendStoreItemAdapter(List<HomeRecommendStore.DataBean> mItems, Context context) {
        this.mItems = mItems;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Clears and refills in place, so the list first passed to the constructor changes as well.
     */
    public void setDatas(List<HomeRecommendStore.DataBean> beans) {
        mItems.clear();
        mItems.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_store_recommend_grid, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Binds with no holder, a null list or a position at or past the end of the list are
        // skipped.
        if (holder == null || mItems == null || mItems.size() <= position) return;

        // Captured as final so the click listener opens the store bound here.
        final HomeRecommendStore.DataBean dataBean = mItems.get(position);
        holder.title.setText(mItems.get(position).getStorename());//商户名称
        // The sales count goes into the view held as price, after the 累计销量 label.
        holder.price.setText("累计销量 " + mItems.get(position).getSales() + "");//商户销量
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToShopDetailActivity(dataBean);
            }
        });
        // A logo is loaded only when one is present, with the Constants base URL placed in front
        // of it.
        if (mItems.get(position) != null && mItems.get(position).getLogo() != null) {
            ImageUtils.loadUrl(holder.thumb, Constants.baseImaUrl() + mItems.get(position).getLogo());
        }
        // Reset on every bind, so all rows show the same drawable whatever their data.
        holder.fanli.setImageResource(R.drawable.ic_fanli);

    }

    private void goToShopDetailActivity(HomeRecommendStore.DataBean bean) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        // The extra is stored with the type that getId returns, so the receiver has to read
        // SHOP_ID with the matching getter.
        intent.putExtra("SHOP_ID", bean.getId());
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class VH extends RecyclerView.ViewHolder {
        ImageView image;
        View main;
        TextView title;
        TextView price;
        SimpleDraweeView thumb;
        ImageView fanli;

        public VH(View itemView) {
            super(itemView);
            main = itemView;
            title = (TextView) itemView.findViewById(R.id.text);
            price = (TextView) itemView.findViewById(R.id.price);
            // This layout's image id is R.id.img1, not the R.id.img used by the goods layouts.
            thumb = (SimpleDraweeView) itemView.findViewById(R.id.img1);
            fanli = (ImageView) itemView.findViewById(R.id.fanli);


        }
    }
}
