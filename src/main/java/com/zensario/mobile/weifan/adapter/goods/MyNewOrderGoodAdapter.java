/*
 * Fills the goods list nested inside one order row: each MyOderGoods becomes an item_my_order_good
 * view with a thumbnail, title, option name, price and quantity. The order id, recharge flag and
 * order type come from the parent order and are the same for every line. Together they decide
 * whether tapping a line opens OrderDetail for that order.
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
import com.zensario.mobile.weifan.activity.more.OrderDetail;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.more.MyOderResponse;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.ArrayList;

public class MyNewOrderGoodAdapter extends RecyclerView.Adapter<MyNewOrderGoodAdapter.ViewHolder> {
    private String orderId = "";
    private String orderType = "";
    /**
     * These start as "" but the constructor may overwrite them with null; onBindViewHolder checks
     * orderType and recharge for null before comparing them.
     */
    private String recharge = "";

    Context context;

    ArrayList<MyOderResponse.MyOderGoods> mOffLineShopList;

    public void setData(ArrayList<MyOderResponse.MyOderGoods> offLineShopList) {
        mOffLineShopList = offLineShopList;
        notifyDataSetChanged();
    }

    public MyNewOrderGoodAdapter(Context context, ArrayList<MyOderResponse.MyOderGoods> offLineShopList, String id, String recharge, String orderType) {
        this.orderType = orderType;
        this.orderId = id;
        this.context = context;
        this.recharge = recharge;
        mOffLineShopList = offLineShopList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Inflated without a parent, so the item root's XML layout parameters are not applied.
        View view = View.inflate(context, R.layout.item_my_order_good, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Dereferenced directly, so the list must be non-null; MyNewOrderAdapter passes only
        // non-empty lists.
        return mOffLineShopList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder != null && mOffLineShopList != null && mOffLineShopList.size() > position) {
            final MyOderResponse.MyOderGoods item = mOffLineShopList.get(position);

            if(item.getGoods() != null){
                // thumb is a path relative to Constants.baseImaUrl(). An empty thumb skips
                // loading and clears the image.
                if (!TextUtils.isEmpty(item.getGoods().getThumb()))
                    ImageUtils.loadUrl(holder.iv_icon, Constants.baseImaUrl() + item.getGoods().getThumb());
                else
                    holder.iv_icon.setImageURI((Uri) null);
                holder.tv_desc1.setText(item.getGoods().getTitle());
            } else {
                // Without goods, the image and title are cleared; otherwise a recycled holder
                // would show the previous line's.
                holder.iv_icon.setImageURI((Uri) null);
                holder.tv_desc1.setText("");
            }
            holder.tv_shop_price.setText(item.getPrice());
            // The quantity is prefixed with x, so a total of 2 shows as x2.
            holder.tv_shop_number.setText("x" + item.getTotal());
            holder.tv_desc2.setText(item.getOptionname());

            // Only ordinary orders link to details: ordertype "0" and recharge not "1". Example:
            // with ordertype "0" and recharge null, the null check fails, so the line gets no
            // listener.
            if (orderType != null && recharge != null && orderType.equals("0") && !recharge.equals("1")) {
                holder.main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OrderDetail.class);
                        // Every line opens the same order, identified by the parent's order id
                        // rather than by the goods item.
                        intent.putExtra(OrderDetail.ORDER_ID, orderId);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The whole item view, used as the tap target.
         */
        View main;

        TextView tv_desc1;
        SimpleDraweeView iv_icon;
        TextView tv_shop_price;
        TextView tv_shop_number;
        TextView tv_desc2;

        public ViewHolder(View itemView) {
            super(itemView);
            main = itemView;
            tv_desc1 = (TextView) itemView.findViewById(R.id.tv_desc1);
            iv_icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
            tv_shop_price = (TextView) itemView.findViewById(R.id.tv_shop_price);
            tv_shop_number = (TextView) itemView.findViewById(R.id.tv_shop_number);
            tv_desc2 = (TextView) itemView.findViewById(R.id.tv_desc2);
        }
    }
}
