/*
 * Renders one row per order: the store name, a status label, up to three action buttons whose
 * text, visibility and click handlers depend on the status string, a nested vertical RecyclerView
 * of the order's goods, and a totals line. A button click either opens another activity (payment,
 * parcel tracking, review) or calls cancleOrder, which asks for confirmation in a MyDialog and
 * then POSTs the order id to an order operation endpoint. A response with code 0 posts a
 * REFRESH_ORDER_LIST Message on the default EventBus rather than changing the list here, so
 * reloading is left to whatever subscribes to it.
 */
package com.zensario.mobile.weifan.adapter.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.OrderDetail;
import com.zensario.mobile.weifan.activity.more.OrderEvaluateActivity;
import com.zensario.mobile.weifan.activity.more.order.ExpressActivity;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;
import com.zensario.mobile.weifan.common.JsonRequest;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.dialog.MyDialog;
import com.zensario.mobile.weifan.fragment.order.OrderLists;
import com.zensario.mobile.weifan.response.more.GetUserInfo;
import com.zensario.mobile.weifan.response.more.MyOderResponse;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNewOrderAdapter extends BaseAdapter {
    private Context context;

    /**
     * Held by reference from the constructor or setData, not copied. getCount calls size() on it
     * directly, so it must be non-null once the adapter is attached.
     */
    private ArrayList<MyOderResponse.MyOderListItem> mOffLineShopList;

    /**
     * Swaps in a new order list and calls notifyDataSetChanged, so the list view requests counts
     * and rows again.
     */
    public void setData(ArrayList<MyOderResponse.MyOderListItem> offLineShopList) {
        mOffLineShopList = offLineShopList;
        notifyDataSetChanged();
    }

    /**
     * Compared only with OrderLists.ORDER_SHOP, at the end of getView: that value hides the whole
     * action row, and any other value shows it.
     */
    private int pageType;


    public MyNewOrderAdapter(Context context, ArrayList<MyOderResponse.MyOderListItem> offLineShopList, int pageType) {
        this.context = context;
        this.pageType = pageType;
        mOffLineShopList = offLineShopList;
    }

    @Override
    public int getCount() {
        return mOffLineShopList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOffLineShopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a slot rather than an order and can refer
        // to a different order after setData.
        return position;
    }


    /**
     * Rows are recycled. With a convertview, its ViewHolder tag is reused; otherwise
     * item_myorder_all is inflated and its child views are looked up once. A reused view keeps its
     * last texts, visibilities and listeners, so anything a branch below does not set stays as the
     * previous order left it.
     */
    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertview == null) {
            holder = new ViewHolder();
            // With a null parent, the inflater does not apply the root's layout parameters from
            // the XML.
            view = LayoutInflater.from(context).inflate(R.layout.item_myorder_all, null);

            holder.interacting_layout = (LinearLayout) view.findViewById(R.id.interacting_layout);

            holder.order_item_goods_list = (RecyclerView) view.findViewById(R.id.order_item_goods_list);

            holder.tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
            holder.tv_send_state = (TextView) view.findViewById(R.id.tv_send_state);

            holder.tv_total_desc = (TextView) view.findViewById(R.id.tv_total_desc);

            holder.tv_daifu = (TextView) view.findViewById(R.id.tv_daifu);
            holder.tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            holder.tv_pay = (TextView) view.findViewById(R.id.tv_pay);

            view.setTag(holder); // 设置缓存的对象
        } else {
            view = convertview;
            holder = (ViewHolder) view.getTag();
        }

        // If the holder or list check fails, the view is returned as it was and still shows
        // whatever it last bound.
        if (holder != null && mOffLineShopList != null && mOffLineShopList.size() > position) {
            final MyOderResponse.MyOderListItem item = mOffLineShopList.get(position);

            // getStore() and getStatus() are dereferenced without checks, so both must be
            // non-null. A status other than "0" to "3" matches no branch, which leaves the label,
            // buttons and listeners as the recycled view had them.
            holder.tv_shop_name.setText(item.getStore().getStorename());

            // 订单状态：0未付款 1付款未发货 2付款已发货 3完成订单
            if (item.getStatus().equals("0")) {

                // Status "0": tv_daifu goes INVISIBLE rather than GONE, so it still takes up its
                // space in the row.
                holder.tv_send_state.setText("等待买家付款");
                holder.tv_daifu.setVisibility(View.INVISIBLE);
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_pay.setVisibility(View.VISIBLE);


                holder.tv_cancel.setText("取消订单");
                holder.tv_pay.setText("付款");

                holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context,OrderPayActivity.class);
                        // A null price is sent as "0.00", so OrderPayActivity always gets a price
                        // extra.
                        if (item.getPrice() != null){
                            intent.putExtra("price", item.getPrice());
                        }else {
                            intent.putExtra("price", "0.00");
                        }
                        intent.putExtra("orderid", item.getId());
                        context.startActivity(intent);
                    }
                });
                holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two-argument overload turns CANCEL_ORDER into the order/op/cancel
                        // endpoint and its confirmation prompt.
                        cancleOrder(item.getId(), OrderDetail.CANCEL_ORDER);
                    }
                });

            } else if (item.getStatus().equals("1")) {

                holder.tv_send_state.setText("等待卖家发货");
                holder.tv_daifu.setVisibility(View.INVISIBLE);
                holder.tv_cancel.setVisibility(View.INVISIBLE);
                holder.tv_pay.setVisibility(View.GONE);
                // This GONE does not last: the pageType check at the end of getView sets
                // interacting_layout again for every bound order.
                holder.interacting_layout.setVisibility(View.GONE);

                holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast(context, "提醒成功");
                    }
                });
            } else if (item.getStatus().equals("2")) {
                holder.tv_send_state.setText("卖家已发货");
                holder.tv_daifu.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_pay.setVisibility(View.VISIBLE);

                // tv_daifu was just made VISIBLE and is hidden here, so for status "2" it ends up
                // GONE; the last assignment wins.
                holder.tv_daifu.setVisibility(View.GONE);
                holder.tv_cancel.setText("查看物流");
                holder.tv_pay.setText("确认收货");

                // Tracking is shown only when ordertype is exactly "0"; getOrdertype() must be
                // non-null here.
                if (item.getOrdertype().equals("0")) {
                    holder.tv_cancel.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_cancel.setVisibility(View.GONE);
                }


                holder.tv_daifu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast(context, "延长收货");
                    }
                });


                holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starting an activity from the application context rather than from an
                        // Activity requires FLAG_ACTIVITY_NEW_TASK, which is added below.
                        Intent intent = new Intent(MyApplication.getContext(), ExpressActivity.class);
                        intent.putExtra(ExpressActivity.GET_NUMBER, item.getExpresssn());
                        intent.putExtra(ExpressActivity.GET_COMPANY, item.getExpress());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getContext().startActivity(intent);
                    }
                });
                holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toast shows before the confirmation dialog, so it appears even if
                        // the user then declines; order/op/complete is posted only on confirm.
                        ToastUtils.showToast(context, "确认收货");
                        cancleOrder(item.getId(), OrderDetail.COMPLETE_ORDER);
                    }
                });


            } else if (item.getStatus().equals("3")) {
                holder.tv_send_state.setText("交易成功");
                holder.tv_daifu.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_pay.setVisibility(View.VISIBLE);

                holder.tv_daifu.setText("删除订单");
                holder.tv_cancel.setText("查看物流");



                holder.tv_pay.setText("评价");
                holder.tv_daifu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast(context, "删除订单");
                        // Goes through the same confirm-then-POST path, this time with
                        // order/op/delete.
                        cancleOrder(item.getId(), OrderDetail.DELETE_ORDER);
                    }
                });


                holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApplication.getContext(), ExpressActivity.class);
                        intent.putExtra(ExpressActivity.GET_NUMBER, item.getExpresssn());
                        intent.putExtra(ExpressActivity.GET_COMPANY, item.getExpress());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getContext().startActivity(intent);
                    }
                });
                holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UIUtils.getContext(), OrderEvaluateActivity.class);
                        intent.putExtra("orderid", item.getId());
                        intent.putExtra("storeid", item.getStoreid());
                        // Only the first goods line's thumb is passed as the photo; with no goods
                        // the extra is left out.
                        if (item.getOrdergoods() != null && item.getOrdergoods().size() > 0) {
                            intent.putExtra(OrderEvaluateActivity.GET_PHOTO, item.getOrdergoods().get(0).getGoods().getThumb());
                        }
                        // NEW_TASK lets startActivity run from a context that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                });

                // These rules run in order and each one overrides the last. iscomment "1" hides
                // the review button, then ordertype sets both buttons, then recharge (if non-null)
                // sets them again. Neither of the later rules shows the review button when
                // iscomment is "1".
                if (item.getIscomment().equals("1")) {
                    holder.tv_pay.setVisibility(View.GONE);
                } else {
                    holder.tv_pay.setVisibility(View.VISIBLE);
                }


                if (item.getOrdertype().equals("0")) {
                    holder.tv_cancel.setVisibility(View.VISIBLE);
                    holder.tv_pay.setVisibility(item.getIscomment().equals("1") ? View.GONE : View.VISIBLE);
                } else {
                    holder.tv_cancel.setVisibility(View.GONE);
                    holder.tv_pay.setVisibility(View.GONE);
                }

                // Worked example: with iscomment "0", ordertype "1" and recharge "0", the
                // ordertype rule hides both buttons, then recharge "0" shows tracking and review
                // again. With recharge null the ordertype result stands, and with recharge "1"
                // both stay hidden.
                if (item.getRecharge() != null)
                    if (item.getRecharge().equals("1")) {
                        holder.tv_cancel.setVisibility(View.GONE);
                        holder.tv_pay.setVisibility(View.GONE);
                    } else {
                        holder.tv_cancel.setVisibility(View.VISIBLE);
                        holder.tv_pay.setVisibility(item.getIscomment().equals("1") ? View.GONE : View.VISIBLE);
                    }


            }


            // A fresh LinearLayoutManager and MyNewOrderGoodAdapter are built on each bind,
            // replacing whatever the recycled RecyclerView held. The order id, recharge and
            // ordertype are passed along so each goods line can decide whether tapping it opens
            // OrderDetail.
            if (item.getOrdergoods() != null && item.getOrdergoods().size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.order_item_goods_list.setLayoutManager(linearLayoutManager);
                MyNewOrderGoodAdapter mAdapter = new MyNewOrderGoodAdapter(context, item.getOrdergoods(), item.getId(), item.getRecharge(), item.getOrdertype());
                holder.order_item_goods_list.setAdapter(mAdapter);
            } else {
                // Clearing the adapter keeps a recycled row from showing the previous order's
                // goods.
                holder.order_item_goods_list.setAdapter(null);
            }


            int size = 0;
            // size counts goods lines, not units: an order with one line of total 3 reads 共计:1件商品.
            // Shipping is always written as ¥0.00.
            size = item.getOrdergoods() == null ? 0 : item.getOrdergoods().size();
            if (item.getPrice() != null){
                holder.tv_total_desc.setText("共计:" + size + "件商品,合计:¥" + item.getPrice() + "（含运费¥0.00）");
            }else {
                holder.tv_total_desc.setText("共计:" + size + "件商品,合计:¥ 0.00" + "（含运费¥0.00）");
            }

            // Runs after the status branches, so it has the final say over interacting_layout.
            if (pageType == OrderLists.ORDER_SHOP) {
                holder.interacting_layout.setVisibility(View.GONE);
            } else {
                holder.interacting_layout.setVisibility(View.VISIBLE);

            }

        }

        return view;

    }

    private static class ViewHolder {
        RecyclerView order_item_goods_list;
        LinearLayout interacting_layout;

        TextView tv_shop_name;
        TextView tv_send_state;
        TextView tv_total_desc;


        /**
         * The three action slots. The same view changes meaning with the status: tv_pay is 付款 for
         * "0", 确认收货 for "2" and 评价 for "3".
         */
        TextView tv_daifu;
        TextView tv_cancel;
        TextView tv_pay;
    }



        /**
         * A cancel-only flow: it confirms with the cancel prompt, then POSTs listDate's id to
         * order/op/cancel. Unlike the two-argument overload, it shows no result toast and its
         * error listener does nothing.
         */
        private void cancleOrder(final MyOderResponse.MyOderListItem listDate){
            final MyDialog myDialog = new MyDialog(context,"确定取消订单吗？");
            myDialog.negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            myDialog.positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the request is queued, so it never waits on
                    // the network.
                    myDialog.dismiss();

                    String url = "order/op/cancel";
                    JsonRequest cancelRequest = new JsonRequest(Request.Method.POST, Constants.baseUrl() + url, new Response.Listener<String>() {
                        private GetUserInfo.DataBean mData;

                        @Override
                        public void onResponse(String response) {
                            try {
                                // A body that is not JSON, or that lacks an integer code, throws
                                // JSONException; the exception is only printed and no refresh
                                // happens.
                                int code = new JSONObject(response).getInt("code");

                                if (code == 0) {
                                    // 刷新订单列表
                                    Message message = new Message();
                                    message.what = MessageConst.REFRESH_ORDER_LIST;
                                    // Posting to the default EventBus reaches whatever subscribes
                                    // to Message; this adapter keeps no reference to the list's
                                    // owner.
                                    EventBus.getDefault().post(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> map = new HashMap<String, String>();
                            // Sent as the request's orderid parameter. listDate is final, so this
                            // anonymous class can read it.
                            map.put("orderid", listDate.getId());
                            return map;
                        }
                    };
                    MyApplication.getRequestQueue().add(cancelRequest);
                }
            });
            myDialog.show();
        }

        /**
         * Maps type to endpoint and prompt: CANCEL_ORDER to order/op/cancel, COMPLETE_ORDER to
         * order/op/complete, DELETE_ORDER to order/op/delete. Any other type leaves url empty and
         * uses the generic prompt 确定？. Nothing is sent until the positive button is pressed.
         */
        private void cancleOrder(final String orderId, final int type) {
            String url = "";
            // Declared final without a value. Each branch below assigns it exactly once, which
            // lets the listeners capture it.
            final MyDialog myDialog ;
            if (type == OrderDetail.CANCEL_ORDER) {
                url = "order/op/cancel";
                myDialog = new MyDialog(context, "确定取消订单吗？");

            } else if (type == OrderDetail.COMPLETE_ORDER) {
                url = "order/op/complete";
                myDialog = new MyDialog(context, "确定完成订单吗？");

            } else if (type == OrderDetail.DELETE_ORDER) {
                url = "order/op/delete";
                myDialog = new MyDialog(context, "确定删除订单吗？");
            } else {
                myDialog = new MyDialog(context, "确定？");
            }


            myDialog.negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            // url is reassigned above, so it cannot be captured by the anonymous
            // listener. This final copy can.
            final String opUrl = url;
            myDialog.positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                    // type and orderId are final parameters, so the response listener and
                    // getParams can still read them when the request completes.
                    JsonRequest opRequest = new JsonRequest(Request.Method.POST, Constants.baseUrl() + opUrl, new Response.Listener<String>() {
                        private GetUserInfo.DataBean mData;

                        @Override
                        public void onResponse(String response) {

                            try {
                                int code = new JSONObject(response).getInt("code");

                                if (code == 0) {
                                    // The toast text follows the same type mapping as the
                                    // endpoint. The list refresh is then requested for every type.
                                    if (type == OrderDetail.CANCEL_ORDER) {
                                        ToastUtils.showToast(context, "订单已取消");

                                    } else if (type == OrderDetail.COMPLETE_ORDER) {
                                        ToastUtils.showToast(context, "订单已完成");

                                    } else if (type == OrderDetail.DELETE_ORDER) {
                                        ToastUtils.showToast(context, "订单已删除");
                                    } else {
                                        ToastUtils.showToast(context, "完成");
                                    }

                                    // 刷新订单列表
                                    Message message = new Message();
                                    message.what = MessageConst.REFRESH_ORDER_LIST;
                                    EventBus.getDefault().post(message);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or HTTP errors show a generic retry toast and do not refresh
                            // the list; a non-zero code shows nothing.
                            ToastUtils.showToast(context, "操作失败，请稍后重试");
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("orderid", orderId);
                            return map;
                        }
                    };
                    MyApplication.getRequestQueue().add(opRequest);
                }
            });
            myDialog.show();
        }




}
