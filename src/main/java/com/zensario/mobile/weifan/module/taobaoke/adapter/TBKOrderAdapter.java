/*
 * Binds a list of order records into RecyclerView rows, inflating one tbk_order_item layout per
 * record. Callers replace the list with setData and append further pages with addData, and each
 * call refreshes the whole list. onBindViewHolder picks one of three looks from the record's
 * status. It then fills the order number, time, price, title and image, and when an order number
 * exists it makes the row open an order-detail page in TBKWebActivity. Holders are recycled, so
 * each bind sets or clears every field it touches, which keeps values from an earlier row from
 * showing through.
 */
package com.zensario.mobile.weifan.module.taobaoke.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.module.taobaoke.activity.TBKWebActivity;
import com.zensario.mobile.weifan.module.taobaoke.bean.TBKOrderResponse;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.ArrayList;

/**
 * 淘宝客订单 Adapter
 */

public class TBKOrderAdapter extends RecyclerView.Adapter<TBKOrderAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to start TBKWebActivity when a row is tapped.
     */
    private Context context;
    /**
     * Stays unset until setData runs, and getItemCount and addData read it directly, so setData
     * must be called before the adapter is shown or appended to.
     */
    private ArrayList<TBKOrderResponse.DataBean.ResultBean> list;

    public TBKOrderAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<TBKOrderResponse.DataBean.ResultBean> list) {
        // Keeps the caller's list object itself rather than a copy, so later addData calls append
        // into the same list the caller passed in.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<TBKOrderResponse.DataBean.ResultBean> list) {
        // Appends the new page after the existing rows, then redraws the whole list rather than
        // only the inserted range.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tbk_order_item,
                null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TBKOrderResponse.DataBean.ResultBean resultBean = list.get(position);
        if (resultBean != null) {
            // Makes the three price views visible again first, because a recycled holder may still
            // have them hidden from an earlier status-0 row; only the status-0 branch hides them
            // again.
            holder.tbkOrderPrice.setVisibility(View.VISIBLE);
            holder.tbkOrderPriceAbove.setVisibility(View.VISIBLE);
            holder.tbkOrderPriceNext.setVisibility(View.VISIBLE);
            // 设置样式及订单状态颜色
            if (resultBean.getStatus() == -1) {
                // Status -1 greys every text view, hides the rate labels and puts the
                // invalid-order message into the rate field.
                holder.tbkOrderTitle.setTextColor(Color.parseColor("#999999"));
                holder.tbkOrderPrice.setTextColor(Color.parseColor("#999999"));
                holder.tbkOrderPriceAbove.setTextColor(Color.parseColor("#999999"));
                holder.tbkOrderPriceNext.setTextColor(Color.parseColor("#999999"));
                holder.tbkOrderRate.setTextColor(Color.parseColor("#999999"));
                holder.tbkOrderRateAbove.setVisibility(View.GONE);
                holder.tbkOrderRateNext.setVisibility(View.GONE);
                holder.tbkOrderStatus.setText("无效订单");
                holder.tbkOrderRate.setText("该订单为无效订单！");
                holder.tbkOrderStatus.setBackgroundResource(R.drawable.tbk_order_invalid);
            } else {
                // Any other status uses dark text with a red price and rate, then branches again
                // on status 0 versus everything else.
                holder.tbkOrderTitle.setTextColor(Color.parseColor("#141414"));
                holder.tbkOrderPrice.setTextColor(Color.parseColor("#EC1F26"));
                holder.tbkOrderPriceAbove.setTextColor(Color.parseColor("#141414"));
                holder.tbkOrderPriceNext.setTextColor(Color.parseColor("#141414"));
                holder.tbkOrderRate.setTextColor(Color.parseColor("#EC1F26"));
                if (resultBean.getStatus() == 0) {
                    // Status 0 hides the rate labels and all three price views, and shows the
                    // under-review text where an amount would go.
                    holder.tbkOrderRateAbove.setVisibility(View.GONE);
                    holder.tbkOrderRateNext.setVisibility(View.GONE);
                    holder.tbkOrderStatus.setText("审核中");
                    holder.tbkOrderPrice.setVisibility(View.GONE);
                    holder.tbkOrderPriceAbove.setVisibility(View.GONE);
                    holder.tbkOrderPriceNext.setVisibility(View.GONE);
                    holder.tbkOrderStatus.setBackgroundResource(R.drawable.tbk_order_checking);
                    holder.tbkOrderRate.setText("订单金额：审核中");
                } else {
                    // Any status other than -1 and 0, for example 1, shows the rate labels and
                    // puts the price into the rate field; a price of 0 or below leaves that field
                    // blank.
                    holder.tbkOrderRateAbove.setVisibility(View.VISIBLE);
                    holder.tbkOrderRateNext.setVisibility(View.VISIBLE);
                    holder.tbkOrderRateAbove.setText("订单总金额：");
                    holder.tbkOrderStatus.setText("已存入");
                    holder.tbkOrderStatus.setBackgroundResource(R.drawable.red_small_btn_bg);
                    if (resultBean.getPrice() > 0){
                        holder.tbkOrderRate.setText(String.format("%s", resultBean.getPrice()));
                    } else {
                        holder.tbkOrderRate.setText("");
                    }
                }
            }
            // Only rows with an order number get a click handler. The else branch removes any
            // handler left on a recycled row, so tapping it cannot open another order's page.
            if (!TextUtils.isEmpty(resultBean.getTaobaosn())) {
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds the detail URL by appending the order number as the bizOrderId
                        // query value. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when
                        // context is not an Activity.
                        Intent intent = new Intent(context, TBKWebActivity.class);
                        intent.putExtra(TBKWebActivity.PAGE_URL,
                                "https://h5.m.taobao.com/mlapp/odetail.html?bizOrderId="
                                        + resultBean.getTaobaosn());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                holder.tbkOrderId.setText(resultBean.getTaobaosn());
            } else {
                holder.itemLayout.setOnClickListener(null);
                holder.tbkOrderId.setText("");
            }
            // A creation time of zero counts as absent and leaves the field blank; any other value
            // is turned into a string and formatted by DateTimeUtils.stampToDate.
            if (resultBean.getCreatetime() != 0){
                holder.tbkOrderTime.setText(DateTimeUtils.stampToDate("" + resultBean.getCreatetime()));
            } else {
                holder.tbkOrderTime.setText("");
            }
            // The price text is filled for every status, even while status 0 hides the view, so
            // the text is already correct if the holder is reused for another status.
            if (resultBean.getPrice() > 0){
                holder.tbkOrderPrice.setText(String.format("%s", resultBean.getPrice()));
            } else {
                holder.tbkOrderPrice.setText("");
            }
            if (!TextUtils.isEmpty(resultBean.getTitle())){
                holder.tbkOrderTitle.setText(resultBean.getTitle());
            } else {
                holder.tbkOrderTitle.setText("");
            }
            if (!TextUtils.isEmpty(resultBean.getImg())){
                ImageUtils.loadUrl(holder.tbkOrderImg, resultBean.getImg());
            } else {
                // Clears the picture so a recycled row does not keep the previous order's image.
                holder.tbkOrderImg.setImageURI((String) null);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so a row's id changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every row view once, when the holder is created, so binding does not have to search
     * the view hierarchy again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tbkOrderId, tbkOrderPrice, tbkOrderPriceAbove, tbkOrderPriceNext,
                tbkOrderType, tbkOrderStatus, tbkOrderTime, tbkOrderTitle,
                tbkOrderRate, tbkOrderRateAbove, tbkOrderRateNext;
        SimpleDraweeView tbkOrderImg;
        LinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tbkOrderId = itemView.findViewById(R.id.tbk_order_id);
            tbkOrderPrice = itemView.findViewById(R.id.tbk_total_price);
            tbkOrderPriceAbove = itemView.findViewById(R.id.tbk_total_price_above);
            tbkOrderPriceNext = itemView.findViewById(R.id.tbk_total_price_next);
            tbkOrderType = itemView.findViewById(R.id.tbk_order_from);
            tbkOrderStatus = itemView.findViewById(R.id.tbk_order_status);
            tbkOrderTime = itemView.findViewById(R.id.tbk_order_time);
            tbkOrderTitle = itemView.findViewById(R.id.tbk_order_title);
            tbkOrderRate = itemView.findViewById(R.id.tbk_order_rate);
            tbkOrderRateAbove = itemView.findViewById(R.id.tbk_order_rate_above);
            tbkOrderRateNext = itemView.findViewById(R.id.tbk_order_rate_next);
            tbkOrderImg = itemView.findViewById(R.id.tbk_order_img);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
