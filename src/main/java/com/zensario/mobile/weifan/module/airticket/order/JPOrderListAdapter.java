/*
 * Binds each air-ticket order to a list row and turns the order's status code into a status label
 * and a set of action buttons. The status switch in bindDataToView decides which of the cancel,
 * delete and pay buttons show and what the pay button says. The pay button's click handler later
 * reads that label back to choose its action. Cancel and delete ask for confirmation, then post
 * the order id to the server and call the owning fragment's onRefresh so the list reloads. The
 * other actions open detail, refund, payment or new-search screens with data taken from the bound
 * order.
 */
package com.zensario.mobile.weifan.module.airticket.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.module.airticket.list.JPListActivity;
import com.zensario.mobile.weifan.module.airticket.util.JPTools;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

public class JPOrderListAdapter extends RecyclerViewAdapter<JPOrderListBean, JPOrderListAdapter.MyViewHolder> {

    /**
     * Owning list screen. Its onRefresh is called from the cancel and delete response callbacks so
     * the changed order is reloaded from the server.
     */
    private JPOrderListFragment fragment;

    public JPOrderListAdapter(JPOrderListFragment fragment, OnItemClickListener itemClickListener) {
        super(itemClickListener);
        this.fragment = fragment;
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_airticket_order, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(final MyViewHolder holder, final JPOrderListBean item) {
        // Taken from the row view and captured by all the click listeners set below, which use it
        // to show dialogs and start screens.
        final Context context = UIUtils.getActivityFromView(holder.itemView);
        final String orderId = item.getId();
        final String status = item.getStatus();
        // Each case sets the visibility of all three buttons because a recycled holder keeps
        // whatever the previous order set. A status outside these six codes matches no case, so
        // the row keeps the previous order's status text and buttons. For example, "0" shows
        // cancel and 立即支付 and hides delete.
        switch (status) {
            case "-2":
                holder.tvStatus.setText("已退签");
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvPay.setText("查看详细");
                break;
            case "-1":
                holder.tvStatus.setText("已取消");
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvPay.setVisibility(View.GONE);
                break;
            case "0":
                holder.tvStatus.setText("待支付");
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.GONE);
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvPay.setText("立即支付");
                break;
            case "1":
                holder.tvStatus.setText("出票中");
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.GONE);
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvPay.setText("查看详细");
                break;
            case "2":
                holder.tvStatus.setText("已出票");
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.GONE);
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvPay.setText("退签申请");
                break;
            case "3":
                holder.tvStatus.setText("已完成");
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvPay.setText("再次预定");
                break;
        }
        // Listeners are set again on every bind and replace the ones from the holder's previous
        // order, so each click acts on the order bound now through the captured final orderId and
        // item.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is the airline summary from JPTools followed by the question.
                // doCancel runs only from onYes.
                DialogUtils.showAlert(context, JPTools.obtainAirlineInfo(item) + "，确定要取消该订单吗？", new DialogUtils.AlertCallback() {
                    @Override
                    public void onYes() {
                        doCancel(context, orderId);
                    }
                });
            }
        });
        // The action depends on the label set for the order status above
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These labels must match the texts set in the status switch exactly. If only one
                // side is edited, that button does nothing. Both "-2" and "1" show 查看详细; "-2"
                // opens the refund detail screen and "1" the general detail screen.
                switch (holder.tvPay.getText().toString()) {
                    case "查看详细":
                        if ("-2".equals(status)) {
                            goBackSignDetail(context, item);
                        } else {
                            goDetail(context, item);
                        }
                        break;
                    case "立即支付":
                        goPay(context, item);
                        break;
                    case "退签申请":
                        goBackSignApply(context, item);
                        break;
                    case "再次预定":
                        goAgain(context, item);
                        break;
                }
            }
        });

        // City names come from the floor fields through JPTools.obtainCity. goAgain uses the same
        // helper, so the route shown here matches the search it starts.
        holder.tvAddress.setText(JPTools.obtainCity(item.getForm_floor()) + " → " + JPTools.obtainCity(item.getTo_floor()));
        // Element 0 of the obtainDateWeek array starts the title. The parts are separated by two
        // tab characters each.
        holder.tvTitle.setText(JPTools.obtainDateWeek(item)[0] + "\t\t" + item.getCompanyName() + "\t\t" + item.getSeatName());
        // The price string is shown as received after a full-width yen sign, with no number
        // formatting.
        holder.tvPrice.setText(String.format("￥%s", item.getRealprice()));
        holder.tvDepTime.setText(item.getDepTime());
        holder.tvArriTime.setText(item.getArriTime());
        holder.tvTotalTime.setText(JPTools.calculateTotalTime(item.getDepTime(), item.getArriTime()));
        holder.tvFromAddress.setText(JPTools.obtainFloor(item.getForm_floor()));
        holder.tvToAddress.setText(JPTools.obtainFloor(item.getTo_floor()));

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showAlert(context, JPTools.obtainAirlineInfo(item) + "，确定要删除该订单吗？", new DialogUtils.AlertCallback() {
                    @Override
                    public void onYes() {
                        doDelete(context, orderId);
                    }
                });
            }
        });
        // Hides the divider only for the row at the last adapter position at the time of this bind
        // and shows it for every other row.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.vDivider.setVisibility(View.GONE);
        } else {
            holder.vDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The detail screens get the whole order bean under "data", so putExtra here needs
     * JPOrderListBean to be Serializable or Parcelable. These screens are started with
     * startActivity, so no result returns to the fragment, unlike a whole-row click in
     * JPOrderListFragment.
     */
    private void goDetail(Context context, JPOrderListBean item) {
        Intent intent = new Intent(context, JPOrderDetailActivity.class);
        intent.putExtra("data", item);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opened only for refunded orders (status "-2") from the 查看详细 button, with the same extras as
     * goDetail.
     */
    private void goBackSignDetail(Context context, JPOrderListBean item) {
        Intent intent = new Intent(context, JPOrderBackSignDetailActivity.class);
        intent.putExtra("data", item);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void goBackSignApply(Context context, JPOrderListBean item) {
        Intent intent = new Intent(context, JPOrderBackSignApplyActivity.class);
        intent.putExtra("data", item);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The payment screen gets only the order id under "id", not the bean.
     */
    private void goPay(Context context, JPOrderListBean item) {
        Intent intent = new Intent(context, JPOrderPayActivity.class);
        intent.putExtra("id", item.getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts a new flight search for the same route. City names go under fromCityName and
     * toCityName, and the codes from getFrom and getTo go under fromCityCode and toCityCode.
     */
    private void goAgain(Context context, JPOrderListBean item) {
        Intent intent = new Intent(context, JPListActivity.class);
        intent.putExtra("fromCityName", JPTools.obtainCity(item.getForm_floor()));
        intent.putExtra("toCityName", JPTools.obtainCity(item.getTo_floor()));
        intent.putExtra("fromCityCode", item.getFrom());
        intent.putExtra("toCityCode", item.getTo());
        long stamp = DateTimeUtils.dateToStamp(item.getDate(), "yyyy-MM-dd");
        // A past flight date is replaced by one day from now
        if (stamp < System.currentTimeMillis()) {
            // ONE_DAY_TIME_MILLLIS = 86,400,000 ms. This still fits in an int before it is widened
            // to long.
            stamp = System.currentTimeMillis() + DateTimeUtils.ONE_DAY_TIME_MILLLIS;
        }
        // The date text and the timestamp extra are both built from the same stamp, so they still
        // agree after a past date has been replaced.
        intent.putExtra("date", DateTimeUtils.stampToDate(stamp, "yyyy-MM-dd"));
        intent.putExtra("timestamp", stamp);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Posts the order id to the cancel endpoint. The toast and the fragment refresh run only
     * inside onResponse, so they follow the server's reply and not the tap.
     */
    private void doCancel(final Context context, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", orderId);
        VolleyUtils.with(context).postShowLoading("air/order/order-cancel", params, new VolleyUtils.Callback() {
            @Override
            public void onResponse(String jsonStr) throws JSONException {
                ToastUtils.showToast("订单已取消！");
                fragment.onRefresh();
            }
        });
    }

    /**
     * Follows the same flow as doCancel against the delete endpoint. The deleted row goes away
     * only when the fragment's refresh reloads the list.
     */
    private void doDelete(final Context context, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", orderId);
        VolleyUtils.with(context).postShowLoading("air/order/order-del", params, new VolleyUtils.Callback() {
            @Override
            public void onResponse(String jsonStr) throws JSONException {
                ToastUtils.showToast("订单已删除！");
                fragment.onRefresh();
            }
        });
    }

    /**
     * Looks up every row view once, when the holder is created, so that bindDataToView can reuse
     * them. The listener passed in goes to the base holder for whole-row clicks.
     */
    static class MyViewHolder extends RecyclerViewHolder {
        TextView tvAddress, tvTitle, tvStatus, tvDepTime, tvArriTime, tvTotalTime, tvFromAddress, tvToAddress, tvPrice, tvPay, tvCancel, tvDelete;
        View vDivider;

        MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            tvAddress = (TextView) itemView.findViewById(R.id.item_airticket_order_address);
            tvTitle = (TextView) itemView.findViewById(R.id.item_airticket_order_title);
            tvStatus = (TextView) itemView.findViewById(R.id.item_airticket_order_status);
            tvDepTime = (TextView) itemView.findViewById(R.id.item_airticket_order_dep_time);
            tvArriTime = (TextView) itemView.findViewById(R.id.item_airticket_order_arri_time);
            tvTotalTime = (TextView) itemView.findViewById(R.id.item_airticket_order_total_time);
            tvFromAddress = (TextView) itemView.findViewById(R.id.item_airticket_order_from_floor);
            tvToAddress = (TextView) itemView.findViewById(R.id.item_airticket_order_to_floor);
            tvPrice = (TextView) itemView.findViewById(R.id.item_airticket_order_price);
            tvPay = (TextView) itemView.findViewById(R.id.item_airticket_order_pay);
            tvCancel = (TextView) itemView.findViewById(R.id.item_airticket_order_cancel);
            tvDelete = (TextView) itemView.findViewById(R.id.item_airticket_order_delete);
            vDivider = itemView.findViewById(R.id.item_airticket_order_divider);
        }
    }
}
