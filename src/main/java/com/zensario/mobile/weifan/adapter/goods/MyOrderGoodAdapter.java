/*
 * Binds the goods entries of one order into the nested list of an order row, showing thumbnail,
 * title, price, quantity and option name. The order id, delivery type and recharge flag are fixed
 * at construction by the parent row and decide whether tapping a goods row opens the order detail
 * screen, under the same rule the parent row uses.
 */
package com.zensario.mobile.weifan.adapter.goods;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.order.OrderDetailActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.more.MyOderResponse;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;

public class MyOrderGoodAdapter  extends RecyclerView.Adapter<MyOrderGoodAdapter.ViewHolder> {

    private String orderId = "";
    private String orderType = "";
    private String recharge = "";
    /**
     * Starts empty, but the constructor replaces it with the given list, held by reference, which
     * must be non-null for getItemCount.
     */
    private ArrayList<MyOderResponse.MyOderGoods> mData = new ArrayList<>();

    public MyOrderGoodAdapter(ArrayList<MyOderResponse.MyOderGoods> orderGoods, String orderId, String recharge, String orderType) {
        this.orderType = orderType;
        this.orderId = orderId;
        this.recharge = recharge;
        this.mData = orderGoods;
    }

    public void setData(ArrayList<MyOderResponse.MyOderGoods> orderGoods) {
        this.mData = orderGoods;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated without a parent, so layout_* attributes on the row's root are not applied from
        // the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_myorder_goods, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        if (holder != null && mData != null && mData.size() > i) {
            final MyOderResponse.MyOderGoods item = mData.get(i);
            final MyOderResponse.MyOderGood goods = item.getGoods();

            // append accumulates, so the currency sign is reset on every bind to drop text left
            // from a recycled row; an empty market price with entry price "12.50" gives "￥12.50".
            holder.tv_shop_price.setText("￥");
            // With goods present, the thumb path is joined to the base image URL and the market
            // price is preferred over the entry's own price.
            if (goods != null) {
                // bind item values
                // 商品icon
                ImageUtils.loadUrl(holder.iv_icon, Constants.baseImaUrl() + goods.getThumb());

                // 商品标题
                holder.tv_desc1.setText(goods.getTitle());
                // 商品价格
                final String price = goods.getMarketprice();
                holder.tv_shop_price.append(TextUtils.isEmpty(price) ? item.getPrice() : price);
            } else {
                // Without goods, the image and title are cleared so a recycled row shows nothing
                // of another entry.
                holder.iv_icon.setImageURI((Uri) null);
                holder.tv_desc1.setText(null);
                holder.tv_shop_price.append(item.getPrice());
            }
            // 商品数量
            holder.tv_shop_number.setText(String.format("x%s", item.getTotal()));
            // 商品二级标题
            holder.tv_desc2.setText(item.getOptionname());

            // Same detail rule as the parent order row: type "0" or "2", and recharge not "1".
            if (("0".equals(orderType) || "2".equals(orderType)) && !"1".equals(recharge)) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Context ctx = UIUtils.getActivityFromView(v);
                        Intent intent = new Intent(ctx, OrderDetailActivity.class);
                        intent.putExtra(OrderDetailActivity.ORDER_ID, orderId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    }
                });
            } else {
                // recycled rows must not keep another order's listener
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView  tv_desc1;
        TextView  tv_desc2;
        TextView  tv_shop_number;
        TextView  tv_shop_price;
        SimpleDraweeView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_desc1 = (TextView) itemView.findViewById(R.id.tv_desc1);
            iv_icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
            tv_shop_price = (TextView) itemView.findViewById(R.id.tv_shop_price);
            tv_shop_number = (TextView) itemView.findViewById(R.id.tv_shop_number);
            tv_desc2 = (TextView) itemView.findViewById(R.id.tv_desc2);
        }
    }
}
