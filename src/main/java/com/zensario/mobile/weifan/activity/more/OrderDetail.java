/*
 * Shows one order, loaded by the id passed in the intent, and offers the actions allowed by the
 * order's status. onCreate binds the views and calls initData, which sets the title bar and sends
 * a POST for the order detail. When the response succeeds, the callback fills in the store,
 * address, price and goods list, and picks the labels, visibility and click handlers of three
 * action buttons from the status string. Those handlers open payment, logistics or review screens,
 * or call cancleOrder. cancleOrder asks for confirmation, posts the chosen operation, and on
 * success posts a refresh message on EventBus, closing the screen except after confirming receipt.
 */
package com.zensario.mobile.weifan.activity.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.order.ExpressActivity;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;
import com.zensario.mobile.weifan.adapter.more.OrderDetailAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.JsonRequest;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.dialog.MyDialog;
import com.zensario.mobile.weifan.module.im.OpenIMUtils;
import com.zensario.mobile.weifan.response.OrderDetailResponse;
import com.zensario.mobile.weifan.response.more.GetUserInfo;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are filled by ButterKnife.bind in onCreate; until that call, and after an
 * unbind, they are null.
 */
public class OrderDetail extends BaseActivity{
    /**
     * Operation codes that cancleOrder uses to pick the endpoint path, the confirmation text and
     * the success behaviour; a value outside these three falls into its generic branch.
     */
    public static int DELETE_ORDER = 0;
    public static int CANCEL_ORDER = 1;
    public static int COMPLETE_ORDER = 2;
    /**
     * The intent extra key under which callers must pass the order id; onCreate reads it with
     * getStringExtra.
     */
    public static String ORDER_ID = "order_id";
    /**
     * A click on this layout runs onClick, which closes the screen.
     */
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.iv_dressed_icon)
    ImageView ivDressedIcon;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_shop)
    ImageView ivShop;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.order_detail_shop_layout)
    RelativeLayout orderDetailShopLayout;
    @Bind(R.id.order_item_goods_list)
    RecyclerView orderItemGoodsList;
    @Bind(R.id.tv_price_all)
    TextView tvPriceAll;
    @Bind(R.id.all_price)
    TextView allPrice;
    @Bind(R.id.tv_yunfei_price)
    TextView tvYunfeiPrice;
    @Bind(R.id.rl_send_way)
    RelativeLayout rlSendWay;
    @Bind(R.id.rl_mail_insurance)
    RelativeLayout rlMailInsurance;
    @Bind(R.id.iv_jifen)
    ImageView ivJifen;
    @Bind(R.id.iv1)
    ImageView iv1;
    @Bind(R.id.iv2)
    ImageView iv2;
    @Bind(R.id.tv_numberorder_list)
    TextView tvNumberorderList;

    @Bind(R.id.back_coin)
    TextView backCoin;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_daifu)
    TextView tvDaifu;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.real_pay)
    TextView realPay;
    @Bind(R.id.order_creat_time)
    TextView creatTime;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.activity_affirm_order)
    LinearLayout activityAffirmOrder;
    @Bind(R.id.chat_with_seller)
    RelativeLayout chatWithSeller;
    @Bind(R.id.call_store)
    RelativeLayout callLayout;
    @Bind(R.id.controling_layout)
    RelativeLayout controling_layout;

    /**
     * Holds the id from the intent extra and is sent as the orderid form parameter in the detail
     * request, and by the cancel, complete, delete and review actions. getStringExtra returns null
     * when the extra is absent, so the empty default does not survive a missing extra.
     */
    private String order_id = "";
    /**
     * Rebuilt on each successful detail response from that response's goods list and status.
     */
    private OrderDetailAdapter orderDetailAdapter;

    /**
     * The order matters here: the layout must be inflated before bind can find the views, and bind
     * must finish before initData writes to tvTitle and the other fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Read before initData, because the request sent there builds its parameters from this
        // field.
        order_id = getIntent().getStringExtra(ORDER_ID);
        initData();
    }

    /**
     * Sets up the title bar and then starts the detail request; everything else on screen is
     * filled only when the response comes back.
     */
    private void initData() {
        tvTitle.setText("订单详情");
        ivTitleLeft.setImageResource(R.drawable.sign_back);
        ivTitleRight.setImageResource(R.drawable.mine_more);
        // The call returns right after queueing the request, so onCreate finishes before any order
        // data is shown.
        getOrderDetail();
    }

    /**
     * Reached through the two click listeners set by the binder, each debounced, so both views
     * share this handler and the switch on view id tells them apart.
     */
    @OnClick({R.id.rl_left, R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.iv_title_right:
                // The title-bar more button opens the shared menu from DialogUtils; it does not
                // depend on the loaded order.
                DialogUtils.showMoreMenu(this);
                break;
        }
    }

    /**
     * Posts orderid to the order/detail endpoint and fills the screen in the success callback. The
     * JSON is read twice: first as a JSONObject to check the code, then with Gson into
     * OrderDetailResponse for the fields. An error response only shows a toast.
     */
    private void getOrderDetail() {
        String url = "order/detail";
        // The path is joined onto Constants.baseUrl(), and the body parameters come from getParams
        // below.
        JsonRequest detailRequest = new JsonRequest(Request.Method.POST, Constants.baseUrl() + url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // A response that is not valid JSON, or has no integer code, throws
                            // JSONException here; the catch below logs it and the screen stays as
                            // inflated.
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            Gson gson = new Gson();
                            // Only code 0 is handled; any other code leaves the screen unchanged
                            // and shows no message.
                            if (code == 0) {
                                // Final so the click handlers created below can read the parsed
                                // order after this callback returns.
                                final OrderDetailResponse orderDetailResponse = gson.fromJson(response, OrderDetailResponse.class);
                                // orderBean is also final for the review handler, which reads its
                                // store id later.
                                final OrderDetailResponse.DataBean.OrderBean orderBean = orderDetailResponse.getData().getOrder();
                                OrderDetailResponse.DataBean.StoreBean storeBean = orderDetailResponse.getData().getStore();
                                //设置店名
                                tvStoreName.setText(storeBean.getStorename());

                                //地址
                                OrderDetailResponse.DataBean.OrderBean.AddressBean addressBean = orderBean.getAddress();

                                //"status": "订单状态：0-未付款，1-已付款，2-卖家已发货，3-已收货",
                                if (orderBean.getStatus().equals("0")) {
                                //未付款
                                    tvDaifu.setVisibility(View.INVISIBLE);//待付款
                                    // Status "0" shows cancel and pay. Cancel goes through the
                                    // confirmation in cancleOrder, and pay opens the payment
                                    // screen.
                                    tvCancel.setVisibility(View.VISIBLE);
                                    tvPay.setVisibility(View.VISIBLE);
                                    tvCancel.setText("取消订单");
                                    tvPay.setText("付款");
                                    // The payment screen gets the id and price from the parsed
                                    // response under the keys orderid and price, not from the
                                    // order_id field.
                                    tvPay.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(OrderDetail.this,OrderPayActivity.class);
                                            intent.putExtra("orderid",orderDetailResponse.getData().getOrder().getId());
                                            intent.putExtra("price",orderDetailResponse.getData().getOrder().getPrice());
                                            startActivity(intent);
                                        }

                                    });
                                    // Uses the order_id field together with CANCEL_ORDER, so the
                                    // dialog asks about cancelling and the success path closes
                                    // this screen.
                                    tvCancel.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View view) {
                                            //取消订单
                                            cancleOrder(order_id, CANCEL_ORDER);
                                        }
                                    });

                                } else if (orderBean.getStatus().equals("1")) {
                                    //已付款
                                    tvDaifu.setVisibility(View.INVISIBLE);//待付款
                                    // Status "1" hides cancel, and tvPay ends as GONE, because the
                                    // second visibility call on it wins.
                                    tvCancel.setVisibility(View.INVISIBLE);
                                    tvPay.setVisibility(View.VISIBLE);
                                    // The listener below is still attached, but a GONE view gets
                                    // no clicks, so its toast cannot show while this state lasts.
                                    tvPay.setVisibility(View.GONE);//去掉提醒发货
                                    tvPay.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View view) {
                                            //提醒发货
                                            ToastUtils.showToast(OrderDetail.this,"提醒发货");
                                        }
                                    });
                                    // For status "1" the whole control row is hidden; no other
                                    // branch sets this layout back to VISIBLE.
                                    controling_layout.setVisibility(View.GONE);

                                } else if (orderBean.getStatus().equals("2")) {
                                    //卖家已发货
                                    tvDaifu.setVisibility(View.VISIBLE);
                                    // Status "2" ends with tvDaifu GONE, tvCancel as the logistics
                                    // button and tvPay as the confirm-receipt button; the last
                                    // visibility set on each view is the one that counts.
                                    tvCancel.setVisibility(View.VISIBLE);
                                    tvPay.setVisibility(View.VISIBLE);
                                    tvDaifu.setVisibility(View.GONE);
                                    tvCancel.setText("查看物流");
                                    tvPay.setText("确认收货");
                                    // This handler is attached while tvDaifu is GONE, so it only
                                    // runs if the view is shown again later.
                                    tvDaifu.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View view) {
                                            //延长收货
                                            ToastUtils.showToast(OrderDetail.this,"延长收货");
                                        }
                                    });
                                    tvCancel.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View view) {
                                            //查看物流
                                            Intent lookExpress = new Intent(MyApplication.getContext(), ExpressActivity.class);
                                            // The tracking number and the courier string from the
                                            // order go to ExpressActivity under its own extra
                                            // keys.
                                            lookExpress.putExtra(ExpressActivity.GET_NUMBER, orderDetailResponse.getData().getOrder().getExpresssn());
                                            lookExpress.putExtra(ExpressActivity.GET_COMPANY,orderDetailResponse.getData().getOrder().getExpress());
                                            lookExpress.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(lookExpress);
                                        }
                                    });
                                    // Confirming receipt uses COMPLETE_ORDER; on success
                                    // cancleOrder shows a toast and leaves this screen open, and
                                    // this screen is not reloaded.
                                    tvPay.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View view) {
                                            //确认收货
                                            cancleOrder(order_id, COMPLETE_ORDER);
                                        }
                                    });
                                    // Runs after the logistics handler is set, and overrides the
                                    // VISIBLE set earlier: for recharge "1" the logistics button
                                    // is hidden, and for null or any other value it is shown.
                                    if(orderDetailResponse.getData().getOrder().getRecharge()!=null && orderDetailResponse.getData().getOrder().getRecharge().equals("1")){
                                      //虚拟商品去掉查看物流
                                        tvCancel.setVisibility(View.GONE);
                                    }else{
                                        tvCancel.setVisibility(View.VISIBLE);
                                    }

                                } else if (orderBean.getStatus().equals("3")) {
                                    //已收货
                                    tvDaifu.setVisibility(View.VISIBLE);
                                    // Status "3" shows delete, logistics and review, then hides
                                    // some of them again depending on the iscomment and recharge
                                    // checks below.
                                    tvCancel.setVisibility(View.VISIBLE);
                                    tvPay.setVisibility(View.VISIBLE);
                                    tvDaifu.setText("删除订单");
                                    tvCancel.setText("查看物流");
                                    tvPay.setText("评价");
                                    // Delete goes through cancleOrder with DELETE_ORDER, which
                                    // closes this screen on success.
                                    tvDaifu.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View view) {
                                            //删除订单
                                            cancleOrder(order_id, DELETE_ORDER);
                                        }
                                    });
                                    tvCancel.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View view) {
                                            //查看物流
                                            Intent lookExpress = new Intent(OrderDetail.this, ExpressActivity.class);
                                            lookExpress.putExtra(ExpressActivity.GET_NUMBER, orderDetailResponse.getData().getOrder().getExpresssn());
                                            lookExpress.putExtra(ExpressActivity.GET_COMPANY,orderDetailResponse.getData().getOrder().getExpress());
                                            lookExpress.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(lookExpress);
                                        }
                                    });
                                    // Review needs at least one goods entry: with a null or empty
                                    // list it only shows a toast; otherwise it sends the order id,
                                    // the store id and the first goods item's thumbnail to
                                    // OrderEvaluateActivity.
                                    tvPay.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View view) {
                                            //评价
                                            if (orderDetailResponse.getData().getGoods() == null || orderDetailResponse.getData().getGoods().size() == 0) {
                                                ToastUtils.showToast("该订单不支持评价！");
                                                return;
                                            }
                                            Intent commentIntent = new Intent(OrderDetail.this,OrderEvaluateActivity.class);
                                            commentIntent.putExtra("orderid",order_id);
                                            commentIntent.putExtra("storeid",orderBean.getStoreid());
                                            // Only the first goods item's thumbnail is passed,
                                            // even when the order has several goods.
                                            commentIntent.putExtra(OrderEvaluateActivity.GET_PHOTO,orderDetailResponse.getData().getGoods().get(0).getGoods().getThumb());
                                            commentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(commentIntent);
                                        }
                                    });
                                    // tvPay is hidden when iscomment is exactly "1"; a null value
                                    // counts as not reviewed.
                                    if(orderDetailResponse.getData().getOrder().getIscomment()!=null && orderDetailResponse.getData().getOrder().getIscomment().equals("1")){
                                        //已评论则隐藏评价按钮
                                        tvPay.setVisibility(View.GONE);
                                    }else{
                                        tvPay.setVisibility(View.VISIBLE);
                                    }
                                    // This check runs after the iscomment check. For recharge "1",
                                    // both buttons end hidden whatever the comment state.
                                    if(orderDetailResponse.getData().getOrder().getRecharge()!=null && orderDetailResponse.getData().getOrder().getRecharge().equals("1")){
                                        //虚拟商品查看物流去掉,评论去掉
                                        tvCancel.setVisibility(View.GONE);
                                        tvPay.setVisibility(View.GONE);
                                    }else{
                                        tvCancel.setVisibility(View.VISIBLE);
                                        if(!"1".equals(orderDetailResponse.getData().getOrder().getIscomment())){
                                            tvPay.setVisibility(View.VISIBLE);
                                        }
                                    }

                                }
                                // The same price string goes into both allPrice and backCoin; when
                                // it is null, both keep their inflated text.
                                if (orderBean.getPrice() != null) {
                                    allPrice.setText("￥"+orderBean.getPrice().toString());
                                    backCoin.setText("返还积分: "+orderBean.getPrice().toString());
                                }

                                // All the remaining fields in this block, including the order
                                // number, time, shipping text and the chat and call handlers, are
                                // set only when the order has an address; without one they keep
                                // their layout defaults and stay inert.
                                if (addressBean != null) {
                                    if(addressBean.getRealname() != null){
                                        tvName.setText("收件人: " + addressBean.getRealname());
                                    }
                                    if(addressBean.getMobile() != null){
                                        tvPhone.setText(addressBean.getMobile());
                                    }
                                    if(addressBean != null){
                                        // The four parts are joined with no separator; a null part
                                        // is added as the text "null" by string concatenation.
                                        tvAddress.setText("收货地址: " + addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress());
                                    }
                                    if(orderBean.getPrice()!=null){
                                        // realPay shows the same price as allPrice, with the same
                                        // currency sign added in front.
                                        realPay.setText("￥"+orderBean.getPrice());
                                    }
                                    if(orderBean.getOrdersn()!=null){
                                        tvNumberorderList.setText("订单编号:" + orderBean.getOrdersn());
                                    }
                                    if(orderBean.getCreatetime()!=null){
                                        // createtime is handed to DateTimeUtils.stampToDate as it
                                        // arrives from the server and is not parsed here.
                                        tvOrderTime.setText("创建时间:" + DateTimeUtils.stampToDate(orderBean.getCreatetime()));
                                    }

                                    // A null express leaves the shipping text untouched, an empty
                                    // string shows the free-shipping label, and any other value is
                                    // shown as it is.
                                    if(orderDetailResponse.getData().getOrder().getExpress()!=null){
                                        if(orderDetailResponse.getData().getOrder().getExpress().equals("")){
                                            //没填快递就是包邮
                                            tvYunfeiPrice.setText("包邮");
                                        }else{
                                            tvYunfeiPrice.setText(orderDetailResponse.getData().getOrder().getExpress());
                                        }

                                    }

                                    // Chat uses the goodsid of the first goods item; an order with
                                    // no goods only gets a toast, and OpenIMUtils is not called.
                                    chatWithSeller.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //聊一聊
                                            if (orderDetailResponse.getData().getGoods() == null || orderDetailResponse.getData().getGoods().size() == 0) {
                                                ToastUtils.showToast("该订单无法联系卖家！");
                                                return;
                                            }
                                            String goodsid = orderDetailResponse.getData().getGoods().get(0).getGoodsid();
                                            OpenIMUtils.getInstance().chatWithCustomer(activity, goodsid);
                                        }
                                    });
                                    // With no store phone, no call listener is attached and a
                                    // toast is shown at once, on every successful load.
                                    if(orderDetailResponse.getData().getStore().getPhone()!=null){
                                        callLayout.setOnClickListener(new View.OnClickListener(){
                                            @Override
                                            public void onClick(View v) {
                                                //打电话
                                                final MyDialog myDialog = new MyDialog(OrderDetail.this,"是否拨打 " + orderDetailResponse.getData().getStore().getPhone() + " ？");
                                                // The dialog's negative button only closes it;
                                                // nothing is dialled.
                                                myDialog.negative.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        myDialog.dismiss();
                                                    }
                                                });
                                                myDialog.positive.setOnClickListener(new View.OnClickListener(){
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The call intent dials the number at once, without
                                                        // opening a dialer first; Android allows this action
                                                        // only when the app holds the CALL_PHONE permission.
                                                        Intent dialIntent =  new Intent( "android.intent.action.CALL" , Uri.parse( "tel:" + orderDetailResponse.getData().getStore().getPhone()));//直接拨号
                                                        startActivity(dialIntent);

                                                        myDialog.dismiss();
                                                    }
                                                });
                                                myDialog.show();
                                            }
                                        });
                                    }
                                    else{
                                        ToastUtils.showToast(UIUtils.getContext(),"商家没有登记号码");
                                    }
                                }
                               // This setup runs on every successful load, for orders with or
                               // without an address, so the goods list is shown even when the
                               // address block is skipped.
                               LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                orderItemGoodsList.setLayoutManager(linearLayoutManager);
                                // The adapter also gets the status string along with the goods
                                // list.
                                orderDetailAdapter = new OrderDetailAdapter(MyApplication.getContext(), orderDetailResponse.getData().getGoods(),orderBean.getStatus());
                                orderItemGoodsList.setAdapter(orderDetailAdapter);

                            }
                        } catch (JSONException e) {
                            // Parse failures are only logged; no toast is shown, unlike network
                            // errors.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network failures show a message; there is no retry, and the screen keeps its
            // inflated defaults.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showToast(OrderDetail.this, "获取订单详情失败");
            }
        }) {

            // Sent as a form parameter; a null order_id is put in the map as it is.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("orderid", order_id);
                return map;
            }
        };
        // Volley sends the request off the main thread and delivers both callbacks on it, so the
        // view updates above run on the UI thread.
        MyApplication.getRequestQueue().add(detailRequest);

    }


    /**
     * Shows a confirmation dialog with a prompt chosen by type, and posts orderid to the matching
     * order/op path only after the positive button is pressed. Success behaviour also depends on
     * type: cancel and delete close the screen, complete does not, and every success posts the
     * refresh message.
     */
    private void cancleOrder(final String orderId, final int type) {

        String url = "";
        MyDialog myDialog;
        // The type picks the path and the prompt together, so each prompt always goes with its own
        // endpoint.
        if (type == CANCEL_ORDER) {
            //取消订单
            url = "order/op/cancel";
            myDialog = new MyDialog(OrderDetail.this, "确定取消订单吗？");
        } else if (type == COMPLETE_ORDER) {
            //确认收货
            url = "order/op/complete";
            myDialog = new MyDialog(OrderDetail.this, "确定完成订单吗？");
        } else if (type == DELETE_ORDER) {
            //删除订单
            url = "order/op/delete";
            myDialog = new MyDialog(OrderDetail.this, "确定删除订单吗？");
        } else {
            // Any other type gets an empty path, which leaves only the base URL, and a generic
            // prompt.
            url = "";
            myDialog = new MyDialog(OrderDetail.this, "确定？");
        }

        // A final alias, so the anonymous listeners can dismiss the dialog that was picked in the
        // branches above.
        final MyDialog dialog = myDialog;
        // Cancel only closes the dialog; no request is sent.
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // url is reassigned above, so the listener cannot capture it. This final copy
        // holds the chosen path.
        final String opUrl = url;
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so a failure leaves no dialog and
                // is reported by a toast.
                dialog.dismiss();
                // Built fresh on each press of the positive button, so each confirmation sends its
                // own request.
                JsonRequest opRequest = new JsonRequest(Request.Method.POST, Constants.baseUrl() + opUrl,
                        new Response.Listener<String>() {
                            private GetUserInfo.DataBean mData;

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = jsonObject.getInt("code");
                                    // Only code 0 counts as success; any other code shows nothing,
                                    // and the dialog is already gone.
                                    if (code == 0) {
                                        if (type == CANCEL_ORDER) {
                                            //取消订单
                                            finish();
                                            ToastUtils.showToast(OrderDetail.this, "订单已取消");

                                        } else if (type == COMPLETE_ORDER) {
                                            //确认收货
                                            ToastUtils.showToast(OrderDetail.this, "订单已完成");

                                        } else if (type == DELETE_ORDER) {
                                            //删除订单
                                            finish();
                                            ToastUtils.showToast(OrderDetail.this, "订单已删除");

                                        } else {
                                            finish();
                                            ToastUtils.showToast(OrderDetail.this, "完成");

                                        }

                                        // Posted for every successful operation, after finish for
                                        // most types; finish does not stop this method, so any
                                        // subscriber to this message still gets it.
                                        Message message = new Message();
                                        message.what = MessageConst.REFRESH_ORDER_LIST;
                                        EventBus.getDefault().post(message);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    // Failures show a toast, the same as in getOrderDetail.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils.showToast(OrderDetail.this, "操作失败");
                    }
                }) {

                    // Uses the orderId argument, not the field, so the request carries whatever id
                    // the caller passed.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("orderid", orderId);
                        return map;
                    }
                };
                // Queued on the shared application queue; the response arrives later, after the
                // dialog is gone.
                MyApplication.getRequestQueue().add(opRequest);
            }
        });
        // myDialog and dialog are the same object, so this shows the dialog whose buttons were
        // wired above.
        myDialog.show();
    }


    /**
     * Adds nothing beyond the superclass; requests already queued are not cancelled when the
     * screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();

    }
}
