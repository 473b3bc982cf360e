/*
 * Binds HomeNewShops DataListBean goods into grid cards that show a title, a formatted market
 * price (written to both price and tvFanli), a thumbnail and an iv_add_car icon. setDatas(beans)
 * swaps the whole list, and setDatas(beans, isLoadMore) either refreshes it or appends a page. A
 * tap on the card opens GoodsDetailActivity with store and product ids. A tap on the icon opens
 * SpecificationDialog for whichever item the holder shows at click time. Each bind also sets the
 * card's margins by position parity.
 */
package com.zensario.mobile.weifan.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.GoodsDetailActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.dialog.SpecificationDialog;
import com.zensario.mobile.weifan.response.home.HomeNewShops;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsShopsItemAdapter extends RecyclerView.Adapter<NewsShopsItemAdapter.VH> {
    /**
     * After construction this is the caller's list. The one-argument setDatas replaces the
     * reference, and the two-argument one mutates whatever list is current, which can be a
     * caller's list.
     */
    private List<HomeNewShops.DataBean.DataListBean> mItems = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    public NewsShopsItemAdapter(List<HomeNewShops.DataBean.DataListBean> mItems, Context context) {
        this.mItems = mItems;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<HomeNewShops.DataBean.DataListBean> beans) {
        // A null argument is ignored. Otherwise the caller's list is adopted by reference, not
        // copied.
        if (beans != null) {
            mItems = beans;
            notifyDataSetChanged();
        }
    }

    /**
     * With isLoadMore false the list is cleared first, so beans becomes the whole content. With
     * true, beans is appended: 10 shown items plus a page of 10 give 20. A null argument leaves
     * everything unchanged.
     */
    public void setDatas(List<HomeNewShops.DataBean.DataListBean> beans, boolean isLoadMore) {
        if (beans != null) {
            if (!isLoadMore) mItems.clear();
            mItems.addAll(beans);
            notifyDataSetChanged();
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_goods_grid, parent, false);
        return new VH(view);
    }

    /**
     * Both ids go into the bundle as given, with no empty check.
     */
    private void goToProductDetailActivity(String storeid, String id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("store_id", storeid);
        bundle.putString("product_id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // Binding is skipped only for a missing holder, a null list or an empty list.
        if (holder == null || mItems == null || mItems.size() <= 0) return;

        final HomeNewShops.DataBean.DataListBean dataListBean = mItems.get(position);
        holder.title.setText(mItems.get(position).getTitle());

        // Formatted once and reused, so tvFanli shows the same text as price.
        String marketprice = "￥" + StringUtils.formatBalance(mItems.get(position).getMarketprice());
        holder.price.setText(marketprice);//售价

        holder.tvFanli.setText(marketprice);//返利价格

        holder.iv_add_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, so the dialog uses the item currently in this
                // row even after insertions or removals. NO_POSITION means the holder is detached
                // or awaiting layout, so the tap is dropped.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // The cast throws ClassCastException unless the adapter was built with an Activity
                // context.
                SpecificationDialog.show((Activity) context, mItems.get(pos).getId(), false);
            }
        });

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the item captured at bind time, unlike the icon listener, which reads the
                // current position.
                goToProductDetailActivity(dataListBean.getStoreid(), dataListBean.getId());
            }
        });


        String uriStr = Constants.baseImaUrl() + mItems.get(position).getThumb();
        ImageUtils.loadUrl(holder.thumb, uriStr);

        //处理右下边距
        int margin = UIUtils.dip2Px(10);
        // Because a view's params come from its parent, this cast needs base_layout to be the row
        // root placed directly in the RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.base_layout.getLayoutParams();
        // Position 0 gets right and bottom margins of dip2Px(10), and position 1 gets only the
        // bottom one. Every branch sets all four margins, so a recycled row's old margins are
        // replaced.
        if (position % 2 == 0) {
            params.setMargins(0, 0, margin, margin);
        } else {
            params.setMargins(0, 0, 0, margin);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Static holder that looks up each view once per inflated row.
     */
    static class VH extends RecyclerView.ViewHolder {
        View main;
        TextView title;
        TextView price;
        TextView tvFanli;
        ImageView iv_add_car;
        SimpleDraweeView thumb;
        ImageView fanli;
        TextView adress;
        RelativeLayout base_layout;

        public VH(View itemView) {
            super(itemView);
            main = itemView;
            title = (TextView) itemView.findViewById(R.id.text);
            price = (TextView) itemView.findViewById(R.id.price);
            tvFanli = (TextView) itemView.findViewById(R.id.tv_fanli);
            iv_add_car = (ImageView) itemView.findViewById(R.id.iv_add_car);
            thumb = (SimpleDraweeView) itemView.findViewById(R.id.img);
            fanli = (ImageView) itemView.findViewById(R.id.fanli);
            base_layout = (RelativeLayout) itemView.findViewById(R.id.base_layout);
        }
    }
}
