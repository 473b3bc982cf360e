/*
 * Binds a list of IstimeBean items into a RecyclerView, where each row from
 * item_goods_time_limit_grid shows a market price and a thumbnail. The constructor stores the
 * caller's list. setDatas later empties and refills that same list object and asks for a full
 * rebind. Tapping a row opens GoodsDetailActivity with the item id in a "product_id" extra, and
 * rows whose id is empty ignore the tap.
 */
package com.zensario.mobile.weifan.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class HomeMiaoShaItemAdapter extends RecyclerView.Adapter<HomeMiaoShaItemAdapter.VH> {
    /**
     * After construction this holds the very list passed to the constructor, so setDatas changes
     * the caller's list as well.
     */
    private List<HomeIsTimeAndRecommendShops.DataBean.IstimeBean> mItems = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    public HomeMiaoShaItemAdapter(List<HomeIsTimeAndRecommendShops.DataBean.IstimeBean> mItems, Context context) {
        this.mItems = mItems;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Clears before adding, so afterwards the list holds exactly the contents of beans.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void setDatas(List<HomeIsTimeAndRecommendShops.DataBean.IstimeBean> beans) {
        mItems.clear();
        mItems.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_goods_time_limit_grid, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Binding is skipped when there is no holder or the list is empty.
        if (holder == null || mItems == null || mItems.size() <= 0) return;

        // Captured as final so the click listener opens the item bound now, not whatever this
        // position holds later.
        final HomeIsTimeAndRecommendShops.DataBean.IstimeBean istimeBean = mItems.get(position);

        // String concatenation turns the market price into text after a currency sign, so a null
        // price prints as "null".
        holder.price.setText("\uFFE5" + mItems.get(position).getMarketprice() + "");
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToProductDetailActivity(istimeBean.getId());
            }
        });
        // A recycled holder still shows its previous image, so the else branch clears it with a
        // null Uri. The cast selects the Uri overload of setImageURI.
        if (mItems.get(position) != null && mItems.get(position).getThumb() != null) {
            ImageUtils.loadUrl(holder.thumb, Constants.baseImaUrl() + mItems.get(position).getThumb());

        } else {
            holder.thumb.setImageURI((Uri) null);
        }

    }

    private void goToProductDetailActivity(String id) {
        // A null or empty id stops here, so tapping such a row starts no activity.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("product_id", id + "");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Caches the row root as the click target, plus the price and image views, which are looked up
     * once per inflated row.
     */
    class VH extends RecyclerView.ViewHolder {
        View main;
        TextView price;
        SimpleDraweeView thumb;

        public VH(View itemView) {
            super(itemView);
            main = itemView;
            price = (TextView) itemView.findViewById(R.id.price);
            thumb = (SimpleDraweeView) itemView.findViewById(R.id.img);
        }
    }
}
