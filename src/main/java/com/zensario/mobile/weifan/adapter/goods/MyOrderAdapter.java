/*
 * Binds each order in a list to a card row with the shop name, a status label, and up to three
 * action buttons whose text, visibility and click actions depend on the order status. Each row
 * also gets a nested list of its goods and a total line. Button clicks either start another screen
 * with the order's ids in the intent, or go through confirmOrderCancel, which asks for
 * confirmation; doOrderCancel then posts the order id to a server path and calls the fragment's
 * onReload. The host fragment supplies the context for inflating, starting screens and showing
 * dialogs, so it must be attached to an activity while rows are bound or clicked. The list is held
 * by reference and replaced wholesale by setData.
 */
package com.zensario.mobile.weifan.adapter.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.order.ExpressActivity;
import com.zensario.mobile.weifan.activity.more.order.OrderCommentActivity;
import com.zensario.mobile.weifan.activity.more.order.OrderDetailActivity;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;
import com.zensario.mobile.weifan.activity.store.ShopMainActivity;
import com.zensario.mobile.weifan.fragment.MyOrderFragment;
import com.zensario.mobile.weifan.response.more.MyOderResponse;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    /**
     * Compared with MyOrderFragment.ORDER_STORE in onBindViewHolder; on that page every row's
     * action bar is hidden.
     */
    private int pageType;
    /**
     * Supplies the activity context for inflating, starting screens and dialogs, and is the target
     * of onReload after a successful order action.
     */
    private MyOrderFragment fragment;
    /**
     * Held by reference, not copied; it must be non-null when getItemCount is called.
     */
    private ArrayList<MyOderResponse.MyOderListItem> mData;

    public MyOrderAdapter(MyOrderFragment fragment, ArrayList<MyOderResponse.MyOderListItem> data, int pageType) {
        this.fragment = fragment;
        this.pageType = pageType;
        this.mData = data;
    }

    /**
     * Swaps in a new list and asks the RecyclerView to rebind every row, since no per-item change
     * is reported.
     */
    public void setData(ArrayList<MyOderResponse.MyOderListItem> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false so the parent's layout params apply to the row while the
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_myorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        // The size check skips binding when the list is shorter than the position, leaving the row
        // as it was bound before.
        if (holder != null && mData != null && mData.size() > i) {
            final MyOderResponse.MyOderListItem item = mData.get(i);

            // title
            holder.tv_shop_name.setText(item.getStore().getStorename());
            // The store must be non-null both here and when the name is tapped; its id is what the
            // shop screen receives as SHOP_ID.
            holder.tv_shop_name.setOnClickListener  (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Context ctx = fragment.getActivity();
                    Intent intent = new Intent(ctx, ShopMainActivity.class);
                    intent.putExtra("SHOP_ID", item.getStore().getId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                }
            });

            // The action bar shows only outside the store page and when status is not "1"; for
            // example pageType ORDER_STORE with status "0" hides it, so the pay and cancel buttons
            // bound below stay out of sight.
            if (pageType != MyOrderFragment.ORDER_STORE && !"1".equals(item.getStatus())) {
                holder.interacting_layout.setVisibility(View.VISIBLE);
            } else {
                holder.interacting_layout.setVisibility(View.GONE);
            }

            // A switch on a String throws NullPointerException when the status is null, so every
            // order must carry one; the labels mark "0" unpaid, "1" awaiting shipment, "2" shipped
            // and "3" completed.
            switch (item.getStatus()) {
            case "0": {
                        // daifu
                        holder.tv_send_state.setText("等待买家付款");
                        // INVISIBLE keeps the middle button's space so cancel and pay stay in
                        // place.
                        holder.tv_daifu.setVisibility(View.INVISIBLE);
                        holder.tv_cancel.setVisibility(View.VISIBLE);
                        holder.tv_pay.setVisibility(View.VISIBLE);
                        holder.tv_cancel.setText("取消订单");
                        holder.tv_pay.setText("付款");
                        holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Context ctx = fragment.getActivity();
                                // The pay screen receives the price as text, "0.00" when the order
                                // has none, plus the order id.
                                Intent intent = new Intent(ctx, OrderPayActivity.class);

                                // 用于显示支付总价格
                                if(item.getPrice()!=null){
                                    intent.putExtra("price", item.getPrice());
                                }else{
                                    intent.putExtra("price", "0.00");
                                }
                                intent.putExtra("orderid", item.getId());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ctx.startActivity(intent);
                            }
                        });

                        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling goes through a confirmation dialog before anything is
                                // posted.
                                confirmOrderCancel(item, OrderDetailActivity.CANCEL_ORDER);
                            }
                        });
                    }
                break;

            case "1": {
                holder.tv_send_state.setText("等待卖家发货");
                holder.tv_daifu.setVisibility(View.INVISIBLE);
                // Nothing can be done while awaiting shipment, and the action bar is already
                // hidden by the check above.
                holder.tv_cancel.setVisibility(View.INVISIBLE);
                holder.tv_pay.setVisibility(View.GONE);
            }
            break;

            case "2": {
                // daishou
                holder.tv_send_state.setText("卖家已发货");
                holder.tv_daifu.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_pay.setVisibility(View.VISIBLE);
                // This GONE overrides the VISIBLE just above, so the extend-receipt button stays
                // hidden while its toast listener is still attached.
                holder.tv_daifu.setVisibility(View.GONE); // 延长收货，屏蔽
                holder.tv_cancel.setText("查看物流");
                // getOrdertype must be non-null for the equals call below; only type "0",
                // logistics delivery, shows the tracking button.
                holder.tv_pay.setText("确认收货");

                // 配送方式
                if (item.getOrdertype().equals("0")) {
                    // 物流
                    holder.tv_cancel.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_cancel.setVisibility(View.GONE);
                }

                holder.tv_daifu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("延长收货");
                    }
                });

                holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 查看物流
                        final String expressnumber = item.getExpresssn();
                        // A null or empty tracking number stops here with a toast, so the tracking
                        // screen always gets a non-empty number; the express company may still be
                        // null.
                        if (TextUtils.isEmpty(expressnumber)) {
                            ToastUtils.showToast("暂无物流信息");
                            return;
                        }
                        final Context ctx = fragment.getActivity();
                        Intent intent = new Intent(ctx, ExpressActivity.class);
                        intent.putExtra(ExpressActivity.GET_NUMBER, expressnumber);
                        intent.putExtra(ExpressActivity.GET_COMPANY, item.getExpress());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    }
                });

                holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming receipt reuses the confirmation flow with COMPLETE_ORDER,
                        // which posts to the complete path.
                        confirmOrderCancel(item, OrderDetailActivity.COMPLETE_ORDER);
                    }
                });
            }
            break;

            case "3": {
                // 交易成功
                holder.tv_send_state.setText("交易成功");
                holder.tv_daifu.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_daifu.setText("删除订单");
                holder.tv_cancel.setText("查看物流");
                holder.tv_pay.setText("评价");

                holder.tv_daifu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("删除订单");
                        // The toast shows on tap, before the user answers the delete dialog.
                        confirmOrderCancel(item, OrderDetailActivity.DELETE_ORDER);
                    }
                });

                holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 查看物流
                        final String expressnumber = item.getExpresssn();
                        // Same tracking flow as in the shipped state.
                        if (TextUtils.isEmpty(expressnumber)) {
                            ToastUtils.showToast("暂无物流信息");
                            return;
                        }
                        final Context ctx = fragment.getActivity();
                        Intent intent = new Intent(ctx, ExpressActivity.class);
                        intent.putExtra(ExpressActivity.GET_NUMBER, expressnumber);
                        intent.putExtra(ExpressActivity.GET_COMPANY, item.getExpress());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    }
                });

                holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<MyOderResponse.MyOderGoods> orderGoods = item.getOrdergoods();
                        // Only the first goods entry is sent to the review screen, with its thumb
                        // as the photo; an order with no goods shows a toast instead.
                        if (orderGoods != null && orderGoods.size() != 0) {
                            MyOderResponse.MyOderGoods firstGoods = orderGoods.get(0);
                            final Context ctx = fragment.getActivity();
                            Intent intent = new Intent(ctx, OrderCommentActivity.class);
                            intent.putExtra("goodsid", firstGoods.getGoodsid());
                            intent.putExtra("orderid", item.getId());
                            intent.putExtra("storeid", item.getStoreid());
                            // getGoods() of the first entry must be non-null here.
                            intent.putExtra(OrderCommentActivity.GET_PHOTO, firstGoods.getGoods().getThumb());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx.startActivity(intent);
                        } else {
                            ToastUtils.showToast("该订单不支持评价！");
                        }
                    }
                });

                // Iscomment "2" means already reviewed, so the review button is hidden; any other
                // value, null included, shows it.
                if ("2".equals(item.getIscomment())) {
                    // 已评价
                    holder.tv_pay.setVisibility(View.GONE);
                } else {
                    // 未评价
                    holder.tv_pay.setVisibility(View.VISIBLE);
                }

                // cancel已经使用来作为 查看物流选项
                if ("0".equals(item.getOrdertype())) {
                    // 物流
                    holder.tv_cancel.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_cancel.setVisibility(View.GONE);
                }

                // This runs last, so the recharge flag and the delivery type together decide the
                // final visibility of the tracking button. A recharge order "1" never shows it.
                if ("1".equals(item.getRecharge())) {
                    // 直冲订单
                    holder.tv_cancel.setVisibility(View.GONE);
                } else {
                    holder.tv_cancel.setVisibility("0".equals(item.getOrdertype()) ? View.VISIBLE : View.GONE);
                }
            }
            break;
            }

            // A fresh goods adapter is built on every bind, so a recycled row never shows the
            // previous order's goods; an empty or missing list detaches the adapter.
            if (item.getOrdergoods() != null && item.getOrdergoods().size() > 0) {
                final Context ctx = fragment.getActivity();
                holder.order_item_goods_list.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
                // Passing recharge and order type lets each goods row open the detail screen under
                // the same rule as the whole row below.
                MyOrderGoodAdapter mAdapter = new MyOrderGoodAdapter(item.getOrdergoods(), item.getId(), item.getRecharge(), item.getOrdertype());
                holder.order_item_goods_list.setAdapter(mAdapter);
            } else {
                holder.order_item_goods_list.setAdapter(null);
            }

            // des
            int size = 0;
            // The count is of goods entries, not their quantities; a null list counts as zero.
            if (item.getOrdergoods() != null) {
                size = item.getOrdergoods().size();
            }

            if(item.getPrice()!=null){
                // For example 3 entries and price "59.00" give "共计:3件商品,合计:¥59.00（含运费）"; without a
                // price the freight note is dropped and 0.00 is shown.
                holder.tv_total_desc.setText("共计:" + size + "件商品,合计:¥" + item.getPrice() +"（含运费）");
            }else{
                holder.tv_total_desc.setText("共计:" + size + "件商品,合计:¥ 0.00");
            }


            // Only delivery types "0" and "2" that are not recharge orders open the detail screen;
            // type "2" with recharge "0" opens it, while type "1" or recharge "1" clears the
            // listener.
            if (("0".equals(item.getOrdertype()) || "2".equals(item.getOrdertype())) && !"1".equals(item.getRecharge())) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context is taken from the tapped view rather than from the fragment.
                        final Context ctx = UIUtils.getActivityFromView(v);
                        Intent intent = new Intent(ctx, OrderDetailActivity.class);
                        intent.putExtra(OrderDetailActivity.ORDER_ID, item.getId());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    }
                });
            } else {
                // recycled rows must not keep the previous order's listener
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the row's views once, at creation, so each bind only sets values and listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_shop_name;
        TextView tv_send_state;
        TextView tv_daifu;
        TextView tv_cancel;
        TextView tv_pay;

        TextView tv_total_desc;

        RecyclerView order_item_goods_list;

        LinearLayout interacting_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            interacting_layout = (LinearLayout) itemView.findViewById(R.id.interacting_layout);

            order_item_goods_list = (RecyclerView) itemView.findViewById(R.id.order_item_goods_list);

            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_send_state = (TextView) itemView.findViewById(R.id.tv_send_state);

            tv_total_desc = (TextView) itemView.findViewById(R.id.tv_total_desc);
            tv_daifu = (TextView) itemView.findViewById(R.id.tv_daifu);
            tv_cancel = (TextView) itemView.findViewById(R.id.tv_cancel);

            tv_pay = (TextView) itemView.findViewById(R.id.tv_pay);
        }
    }

    /**
     * Maps the action type to an endpoint and a prompt, and sends the request only when the user
     * confirms. The store must be non-null because it appears in the prompt; a missing goods list
     * counts as zero goods.
     * Example: a store with 2 goods and COMPLETE_ORDER gives "<store>，共2件商品，确定收货吗？".
     */
    private void confirmOrderCancel(final MyOderResponse.MyOderListItem item, final int type) {
        // An unknown type keeps an empty path and a generic prompt, and the store-and-count prefix
        // is still added.
        String api = "";
        String text = "";
        if (type == OrderDetailActivity.CANCEL_ORDER) {
            api = "order/op/cancel";
            text = "确定取消订单吗？";
        } else if (type == OrderDetailActivity.COMPLETE_ORDER) {
            api = "order/op/complete";
            text = "确定收货吗？";
        } else if (type == OrderDetailActivity.DELETE_ORDER) {
            api = "order/op/delete";
            text = "确定删除订单吗？";
        } else {
            text = "确定？";
        }
        // A final copy is needed because the dialog callback captures it.
        final String url = api;
        text = item.getStore().getStorename() + "，共" + (item.getOrdergoods() == null ? 0 : item.getOrdergoods().size()) + "件商品，" + text;
        DialogUtils.showAlert(fragment.getActivity(), text, new DialogUtils.AlertCallback() {
            @Override
            public void onYes() {
                // Runs only when the user answers yes; otherwise nothing is sent.
                doOrderCancel(item.getId(), url, type);
            }
        });
    }

    /**
     * Posts the order id as form field orderid to the given path; only onSuccess is handled here,
     * and it shows a message matching the type and has the fragment reload so the row reflects the
     * new status.
     */
    private void doOrderCancel(String id, String url, final int type) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("orderid", id);

        VolleyUtils.post(url, hashMap, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                if (type == OrderDetailActivity.CANCEL_ORDER) {
                    ToastUtils.showToast("订单已取消");
                } else if (type == OrderDetailActivity.COMPLETE_ORDER) {
                    ToastUtils.showToast("订单已完成");
                } else  if (type == OrderDetailActivity.DELETE_ORDER) {
                    ToastUtils.showToast("订单已删除");
                } else {
                    ToastUtils.showToast("完成");
                }
                fragment.onReload();
            }
        });
    }
}
