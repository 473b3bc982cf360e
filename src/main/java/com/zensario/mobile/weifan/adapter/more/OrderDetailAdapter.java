/*
 * Lists the goods in one order, one row per order line with thumbnail, title, option name, price
 * and quantity. The list and a store id come in through the constructor, and setData can later
 * swap the list. Tapping a row opens the goods detail screen for that line's goods id and passes
 * the store id given to the constructor.
 */
package com.zensario.mobile.weifan.adapter.more;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.GoodsDetailActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.OrderDetailResponse;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {
    private ArrayList<OrderDetailResponse.DataBean.GoodsBeanX> mOffLineShopList;
    private String storeId;

    public void setData(ArrayList<OrderDetailResponse.DataBean.GoodsBeanX> mOffLineShopList) {
        this.mOffLineShopList = mOffLineShopList;
        notifyDataSetChanged();
    }

    /**
     * The list must not be null, since getItemCount reads its size without a check.
     */
    public OrderDetailAdapter(ArrayList<OrderDetailResponse.DataBean.GoodsBeanX> mOffLineShopList, String storeId) {
        this.storeId = storeId;
        this.mOffLineShopList = mOffLineShopList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_myorder_goods, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mOffLineShopList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null || mOffLineShopList == null || mOffLineShopList.size() <= position) {
            return;
        }
        final OrderDetailResponse.DataBean.GoodsBeanX item = mOffLineShopList.get(position);
        final OrderDetailResponse.DataBean.GoodsBeanX.GoodsBean goods = item.getGoods();
        // setText clears any text left from a recycled row and starts the price with the currency
        // sign; the amount is appended after it.
        holder.tv_shop_price.setText("￥");
        if (goods != null) {
            // The thumbnail path is joined onto the base image address.
            ImageUtils.loadUrl(Constants.baseImaUrl() + goods.getThumb(), holder.iv_icon);
            holder.tv_desc1.setText(goods.getTitle());

            String marketprice = goods.getMarketprice();

            // Market price wins when it is non-empty; otherwise the line price is used, e.g. an
            // empty market price and a price of 9.90 give ￥9.90.
            holder.tv_shop_price.append(TextUtils.isEmpty(marketprice)
                    ? item.getPrice()
                    : marketprice);

        } else {
            holder.tv_shop_price.append(item.getPrice());

        }

        // Quantity is shown with an x prefix, so a total of 3 reads x3.
        holder.tv_shop_number.setText(String.format("x%s", item.getTotal()));

        holder.tv_desc2.setText(item.getOptionname());

        // A new listener is set on every bind and captures this row's item, so a recycled row
        // opens the goods it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = UIUtils.getActivityFromView(v);
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("product_id", item.getGoodsid());
                intent.putExtra("store_id", storeId);
                // The new-task flag lets startActivity work even if the context found from the
                // view is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_desc1;
        ImageView iv_icon;
        TextView tv_shop_price;
        TextView tv_shop_number;
        TextView tv_desc2;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_desc1 = itemView.findViewById(R.id.tv_desc1);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_shop_price = itemView.findViewById(R.id.tv_shop_price);
            tv_shop_number = itemView.findViewById(R.id.tv_shop_number);
            tv_desc2 = itemView.findViewById(R.id.tv_desc2);
        }
    }
}
