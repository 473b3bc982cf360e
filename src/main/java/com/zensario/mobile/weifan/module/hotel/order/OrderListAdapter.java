/*
 * Binds hotel order records to list rows and handles each row's buttons. bindDataToView sets the
 * status text, then chooses by status between pay and cancel actions for unpaid orders and a
 * rebook action for the rest. Cancel and delete post to the server through VolleyUtils and then
 * call onReload on the owning fragment, so the list is fetched again. MyViewHolder looks the row's
 * views up once, so binding only sets text, visibility and listeners.
 */
package com.zensario.mobile.weifan.module.hotel.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.module.hotel.detail.activity.HotelDetailActivity;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class OrderListAdapter extends RecyclerViewAdapter<OrderListBean, OrderListAdapter.MyViewHolder> {
    /**
     * Set only by the constructor that takes the fragment; goCancel and goDelete call its onReload
     * after the server replies.
     */
    private OrderListFragment fragment;

    public OrderListAdapter(OrderListFragment fragment, OnItemClickListener itemClickListener) {
        // Starts with an empty list; rows appear once the fragment passes fetched records to the
        // adapter.
        this(new ArrayList<OrderListBean>(), itemClickListener);
        this.fragment = fragment;
    }

    public OrderListAdapter(List<OrderListBean> data, OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_order, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, final OrderListBean item) {
        // The Activity is taken from the row view, so dialogs and new screens open from the screen
        // showing the list. It and the order id are final because the click listeners below
        // capture them.
        final Activity activity = UIUtils.getActivityFromView(holder.itemView);
        final String orderId = item.getId();

        String showStatus = item.getShowstatus();
        // A status of "取消订单" is shown as "已取消"; any other status text is shown unchanged.
        if(showStatus.equals("取消订单")){
            holder.tvStatus.setText("已取消");
        }else{
            holder.tvStatus.setText(showStatus);
        }
        // Only the "未支付" status gets the cancel button and a pay-again button. Every other status
        // hides cancel and turns the same button into rebooking. Both branches set visibility,
        // text and listener, because a recycled holder keeps whatever the previous row set.
        if(showStatus.equals("未支付")){
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelReasonPicker(activity, orderId);
                }
            });
            holder.tvPay.setText("重新支付");
            holder.tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goPay(activity, orderId);
                }
            });
        }else{
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvPay.setText("再次预定");
            holder.tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebooking opens the hotel's detail screen by the hotel id, not the order id.
                    goAgain(activity, item.getHotelId());
                }
            });
        }

        holder.tvTitle.setText(item.getHotelname());
        holder.tvPrice.setText(String.format("￥%s", item.getRealprice()));
        // Arrival and departure are parsed with the yyyy-MM-dd pattern and shown as month and day.
        // The day difference from stampDiffDay fills the nights text "共N晚".
        long dateStart = DateTimeUtils.dateToStamp(item.getArrival_date(), "yyyy-MM-dd");
        long dateEnd = DateTimeUtils.dateToStamp(item.getDeparture_date(), "yyyy-MM-dd");
        holder.tvDateStart.setText(DateTimeUtils.stampToDate(dateStart, "MM月dd日"));
        holder.tvDateEnd.setText(DateTimeUtils.stampToDate(dateEnd, "MM月dd日"));
        holder.tvDateTotal.setText("共" + DateTimeUtils.stampDiffDay(dateStart, dateEnd) + "晚");

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only after the user confirms in the alert, whose message starts
                // with the hotel name.
                DialogUtils.showAlert(activity, item.getHotelname() + "，确定要删除该订单吗？", new DialogUtils.AlertCallback() {
                    @Override
                    public void onYes() {
                        OrderListAdapter.this.goDelete(activity, orderId);
                    }
                });
            }
        });

        // The divider is hidden under the last row only. The else branch restores it when a holder
        // that showed the last row is reused for a row higher up.
        if(holder.getAdapterPosition() == getItemCount() - 1){
            holder.vDivider.setVisibility(View.GONE);
        }else{
            holder.vDivider.setVisibility(View.VISIBLE);
        }
    }

    private void showCancelReasonPicker(final Activity act, final String orderId) {
        // The chosen reason text itself is sent as CancelCode, with an empty Reason; picking index
        // 1 sends "航班推迟".
        final String[] data = {"对酒店相关条件不满意","航班推迟","价格过高，客人不接受","通过其它途径预订","行程变更","已换酒店","重单","其它"};
        DialogUtils.showOptionPicker(act, "请选择原因",data,
                new DialogUtils.OptionPickerCallback() {
                    @Override
                    public void onOptionSelect(int index) {
                        goCancel(act, orderId, data[index], "");
                    }
                });
    }

    private void goPay(Context context, String orderId) {
        OrderPayActivity.confirmOrder(context, orderId);
    }

    private void goAgain(Context context, String hotelId) {
        Intent intent = new Intent(context,HotelDetailActivity.class);
        intent.putExtra(HotelDetailActivity.GET_HOTEL_ID,hotelId);
        // The new-task flag lets startActivity work even when the context passed in is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Posts OrderId, CancelCode and Reason to the cancel endpoint. The reply body is not read; the
     * callback only asks the fragment to reload so the new status shows.
     */
    private void goCancel(Context context, String orderId, String reasonCode, String reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("OrderId", orderId);
        params.put("CancelCode", reasonCode);
        params.put("Reason", reason);
        VolleyUtils.with(context).postShowLoading("hotel/order/ordercancel", params, new VolleyUtils.Callback() {
            @Override
            public void onResponse(String jsonStr) throws JSONException {
                fragment.onReload();
            }
        });
    }

    private void goDelete(Context context, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        // The delete endpoint takes the order id under the key "id", unlike the cancel call's
        // OrderId.
        params.put("id", orderId);
        VolleyUtils.with(context).postShowLoading("hotel/order/order-del", params, new VolleyUtils.Callback() {
            @Override
            public void onResponse(String jsonStr) throws JSONException {
                fragment.onReload();
            }
        });
    }

    /**
     * Holds the row's views. They are found once per inflated row in the constructor, so binding
     * does no lookups.
     */
    public static class MyViewHolder extends RecyclerViewHolder {
        TextView tvTitle;
        TextView tvStatus;
        TextView tvPrice;
        TextView tvDateStart;
        TextView tvDateEnd;
        TextView tvDateTotal;
        TextView tvPay;
        TextView tvCancel;
        TextView tvDelete;
        View vDivider;

        MyViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            tvTitle = itemView.findViewById(R.id.item_hotel_order_title);
            tvStatus = itemView.findViewById(R.id.item_hotel_order_status);
            tvPrice = itemView.findViewById(R.id.item_hotel_order_price);
            tvDateStart = itemView.findViewById(R.id.item_hotel_order_date_start);
            tvDateEnd = itemView.findViewById(R.id.item_hotel_order_date_end);
            tvDateTotal = itemView.findViewById(R.id.item_hotel_order_date_total);
            tvPay = itemView.findViewById(R.id.item_hotel_order_pay);
            tvCancel = itemView.findViewById(R.id.item_hotel_order_cancel);
            tvDelete = itemView.findViewById(R.id.item_hotel_order_delete);
            vDivider = itemView.findViewById(R.id.item_hotel_order_divider);
        }
    }
}
