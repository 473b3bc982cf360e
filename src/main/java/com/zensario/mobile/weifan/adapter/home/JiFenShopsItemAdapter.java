/*
 * Shows HomeJifenStore.DataBean entries as grid cards with a title, a credit amount followed by
 * 积分, a market price, a sales count and a thumbnail. Both the constructor and setDatas adopt the
 * caller's list by reference, and setDatas triggers a full rebind. Each bind also sets the card's
 * margins by position parity. A tap opens GoodsDetailActivity with a store id, a product id and a
 * product_from value of "jifen".
 */
package com.zensario.mobile.weifan.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.GoodsDetailActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.home.HomeJifenStore;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class JiFenShopsItemAdapter extends RecyclerView.Adapter<JiFenShopsItemAdapter.VH> {
    private List<HomeJifenStore.DataBean> mItems = new ArrayList<>();
    private Context context;


    public JiFenShopsItemAdapter(List<HomeJifenStore.DataBean> mItems, Context context) {
        this.mItems = mItems;
        this.context = context;
    }

    public void setDatas(List<HomeJifenStore.DataBean> beans) {
        // Replaces the reference rather than copying, so later changes to beans appear after the
        // next notify.
        this.mItems = beans;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null parent leaves the root without parent-derived layout params, so
        // RecyclerView supplies default ones when it attaches the row.
        View view = View.inflate(context, R.layout.item_goods_jifen_grid, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {


        // Guards against a missing holder, a null list and any position at or past the end of the
        // list.
        if (holder == null || mItems == null || mItems.size() <= position) return;

        // Captured as final so the click opens the item bound at this moment, even after the
        // holder is recycled.
        final HomeJifenStore.DataBean dataBean = mItems.get(position);

        holder.tv_title.setText(mItems.get(position).getTitle());//标题
        holder.tv_jifen.setText(mItems.get(position).getCredit() + "积分");//积分
        holder.price.setText("￥" + "" + mItems.get(position).getMarketprice());//市场价
        holder.tv_sales.setText("销量 " + mItems.get(position).getSales());//销量
        ImageUtils.loadUrl(holder.img, Constants.baseImaUrl() + mItems.get(position).getThumb());

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToProductDetailActivity(dataBean.getStoreid(), dataBean.getId());
            }
        });


        //处理右下边距
        int margin = UIUtils.dip2Px(10);
        // The cast requires base_layout's parent to be a RelativeLayout. The margins are written
        // into this params object in place.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.base_layout.getLayoutParams();
        // Even positions get a right and a bottom gap, and odd positions get only a bottom gap.
        // With m = dip2Px(10), position 2 gets (0,0,m,m) and position 3 gets (0,0,0,m). Both
        // branches set all four margins, so margins left over from a recycled row are overwritten.
        if (position % 2 == 0) {
            params.setMargins(0, 0, margin, margin);
        } else {
            params.setMargins(0, 0, 0, margin);
        }
    }

    private void goToProductDetailActivity(String storeId, String productId) {
        // A missing product id aborts navigation, while the store id is passed on even if it is
        // empty.
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("store_id", storeId);
        bundle.putString("product_id", productId + "");
        // This extra marks the detail screen's entry as coming from the credit list. The other
        // adapters here send no product_from key.
        bundle.putString("product_from", "jifen");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Static, so holders keep no reference to the adapter. Every view is found once when the row
     * is created.
     */
    static class VH extends RecyclerView.ViewHolder {
        View main;
        TextView price;
        TextView tv_jifen;
        TextView tv_sales;
        TextView tv_title;
        SimpleDraweeView img;
        ImageView iv_add_car;
        RelativeLayout base_layout;

        public VH(View itemView) {
            super(itemView);
            main = itemView;
            price = (TextView) itemView.findViewById(R.id.price);
            tv_jifen = (TextView) itemView.findViewById(R.id.tv_jifen);
            tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            img = (SimpleDraweeView) itemView.findViewById(R.id.img);
            iv_add_car = (ImageView) itemView.findViewById(R.id.iv_add_car);
            base_layout = (RelativeLayout) itemView.findViewById(R.id.base_layout);

        }
    }
}
