/*
 * Shows one order's details. It reads the order id from the launching intent, posts it to
 * order/detail, and fills the address, price lines and goods list from the Gson-parsed reply. The
 * order status picks which of the three bottom buttons (tvDaifu, tvCancel, tvPay) show, what they
 * say and what they do. Order operations go through confirmOrderCancel, which asks for
 * confirmation and maps the type to an endpoint, and then doOrderCancel, which posts it,
 * broadcasts a list refresh on EventBus and closes the screen. All order-dependent views are
 * written only inside the request's success callback.
 */
package com.zensario.mobile.weifan.activity.more.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;
import com.zensario.mobile.weifan.adapter.more.OrderDetailAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.module.im.OpenIMUtils;
import com.zensario.mobile.weifan.response.OrderDetailResponse;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.HtmlUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    /**
     * The view fields carry no access modifier so the binder in this package can assign them. They
     * stay null until onCreate binds them.
     */
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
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
    @Bind(R.id.chat_with_seller)
    RelativeLayout chatWithSeller;
    @Bind(R.id.call_store)
    RelativeLayout callLayout;
    @Bind(R.id.order_detail_shop_layout)
    RelativeLayout orderDetailShopLayout;
    @Bind(R.id.order_item_goods_list)
    RecyclerView orderItemGoodsList;
    @Bind(R.id.tv_price_all)
    TextView tvPriceAll;
    @Bind(R.id.all_price)
    TextView allPrice;
    @Bind(R.id.all_youhui)
    TextView allYouhui;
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
    @Bind(R.id.tv_yunfei_price)
    TextView tvYunfeiPrice;
    @Bind(R.id.real_pay)
    TextView realPay;
    @Bind(R.id.order_creat_time)
    TextView creatTime;
    @Bind(R.id.activity_affirm_order)
    LinearLayout activityAffirmOrder;

    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.controling_layout)
    RelativeLayout controling_layout;

    // 传递订单ID的键
    public static String ORDER_ID = "order_id";

    // 订单号
    private String order_id = "";

    //======================操作类型=========================

    public static int DELETE_ORDER = 0;
    /**
     * These operation codes pass from the button handlers to confirmOrderCancel and on to
     * doOrderCancel, where each code picks an endpoint, a prompt and a toast. DELETE_ORDER is 0,
     * CANCEL_ORDER is 1 and COMPLETE_ORDER is 2; any other value falls to the generic branches.
     */
    public static int CANCEL_ORDER = 1;
    public static int COMPLETE_ORDER = 2;

    /**
     * The order of steps matters. The layout must be inflated before ButterKnife.bind looks up
     * views, and both binding and reading order_id must happen before initData starts the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        // Replaces the empty default with the extra. If the caller did not put ORDER_ID,
        // getStringExtra returns null and that null is what gets posted as orderid.
        order_id = getIntent().getStringExtra(ORDER_ID);

        initData();
    }

    private void initData() {
        tvTitle.setText("订单详情");
        ivTitleLeft.setImageResource(R.drawable.sign_back);

        getOrderDetail();
    }

    /**
     * Only rl_left is wired here, through the binder; any other id falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.rl_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }

    // 订单详情
    private void getOrderDetail() {

        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", order_id);

        // Uses the activity-bound postShowLoading variant, unlike the static post in
        // doOrderCancel. Only onSuccess is overridden here.
        VolleyUtils.with(this).postShowLoading("order/detail", map, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {

                String response = jsonObject.toString();
                // The whole reply is parsed into OrderDetailResponse. It is final so the click
                // listeners below can capture it, and they re-read its fields at click time.
                final OrderDetailResponse orderDetailResponse = new Gson().fromJson(response, OrderDetailResponse.class);
                final OrderDetailResponse.DataBean.OrderBean orderBean = orderDetailResponse.getData().getOrder();
                OrderDetailResponse.DataBean.StoreBean storeBean = orderDetailResponse.getData().getStore();
                tvStoreName.setText(storeBean.getStorename());
                // 根据订单状态设置底部按钮
                switch (orderBean.getStatus()) {
                    // For status "0", the delete slot is hidden but keeps its space (INVISIBLE),
                    // and the other two buttons become cancel and pay. A null status would make
                    // this String switch throw NullPointerException before any button is set.
                    case "0": {
                        tvDaifu.setVisibility(View.INVISIBLE);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.VISIBLE);
                        tvCancel.setText("取消订单");
                        tvPay.setText("付款");
                        // Payment opens OrderPayActivity with the id and price taken from the
                        // reply, not the id this screen was started with.
                        tvPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, OrderPayActivity.class);
                                intent.putExtra("orderid", orderDetailResponse.getData().getOrder().getId());
                                intent.putExtra("price", orderDetailResponse.getData().getOrder().getPrice());
                                startActivity(intent);
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmOrderCancel(order_id, CANCEL_ORDER);
                            }
                        });
                    }
                    break;
                    // For status "1", no action is offered. tvPay is set VISIBLE and then GONE, so
                    // it ends hidden, and the whole controling_layout bar is removed from the
                    // layout.
                    case "1": {
                        tvDaifu.setVisibility(View.INVISIBLE);
                        tvCancel.setVisibility(View.INVISIBLE);
                        tvPay.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.GONE);
                        controling_layout.setVisibility(View.GONE);
                    }
                    break;
                    // For status "2", tvDaifu ends GONE after briefly being made VISIBLE, tvCancel
                    // becomes view logistics, and tvPay becomes confirm receipt, which is sent as
                    // COMPLETE_ORDER.
                    case "2": {
                        tvDaifu.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.VISIBLE);
                        tvDaifu.setVisibility(View.GONE);
                        tvCancel.setText("查看物流");
                        tvPay.setText("确认收货");
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String expresssn = orderDetailResponse.getData().getOrder().getExpresssn();
                                // TextUtils.isEmpty treats both a null and an empty tracking
                                // number as missing, so the user gets a toast instead of an empty
                                // express screen.
                                if (TextUtils.isEmpty(expresssn)) {
                                    ToastUtils.showToast("暂无物流信息");
                                } else {
                                    Intent intent = new Intent(activity, ExpressActivity.class);
                                    intent.putExtra(ExpressActivity.GET_NUMBER, expresssn);
                                    intent.putExtra(ExpressActivity.GET_COMPANY, orderDetailResponse.getData().getOrder().getExpress());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }

                            }
                        });

                        tvPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmOrderCancel(order_id, COMPLETE_ORDER);
                            }
                        });

                        //如果是充值订单，隐藏物流按钮
                        if (orderDetailResponse.getData().getOrder().getRecharge() != null && orderDetailResponse.getData().getOrder().getRecharge().equals("1")) {
                            // The null check before equals keeps a missing recharge field from
                            // throwing. Only the exact string "1" hides the button.
                            tvCancel.setVisibility(View.GONE);
                        } else {
                            tvCancel.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
                    // For status "3", the three buttons act as delete, view logistics and review.
                    // Their final visibility is decided by the two flag checks at the end of this
                    // case.
                    case "3": {
                        tvDaifu.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.VISIBLE);
                        tvDaifu.setText("删除订单");
                        tvCancel.setText("查看物流");
                        tvPay.setText("评价");

                        tvDaifu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmOrderCancel(order_id, DELETE_ORDER);
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String expresssn = orderDetailResponse.getData().getOrder().getExpresssn();
                                if (TextUtils.isEmpty(expresssn)) {
                                    ToastUtils.showToast(context, "暂无物流信息");
                                } else {
                                    Intent intent = new Intent(OrderDetailActivity.this, ExpressActivity.class);
                                    intent.putExtra(ExpressActivity.GET_NUMBER, expresssn);
                                    intent.putExtra(ExpressActivity.GET_COMPANY, orderDetailResponse.getData().getOrder().getExpress());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }

                            }
                        });
                        // The review is tied to the first goods item only. Its goods id and
                        // thumbnail go to OrderCommentActivity together with this screen's
                        // order_id and the order's storeid.
                        tvPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<OrderDetailResponse.DataBean.GoodsBeanX> goodsBeanXes = orderDetailResponse.getData().getGoods();

                                // An order with no goods stops here with a toast, before get(0)
                                // could fail.
                                if (goodsBeanXes == null || goodsBeanXes.size() == 0) {
                                    ToastUtils.showToast("该订单不支持评价！");
                                    return;
                                }

                                OrderDetailResponse.DataBean.GoodsBeanX goodsBeanX = goodsBeanXes.get(0);
                                Intent intent = new Intent(OrderDetailActivity.this, OrderCommentActivity.class);
                                intent.putExtra("goodsid", goodsBeanX.getGoodsid());
                                intent.putExtra("orderid", order_id);
                                intent.putExtra("storeid", orderBean.getStoreid());
                                intent.putExtra(OrderCommentActivity.GET_PHOTO, goodsBeanX.getGoods().getThumb());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });

                        // An iscomment value of "1" hides the review button. The null check before
                        // equals avoids a NullPointerException when the field is absent.
                        if (orderDetailResponse.getData().getOrder().getIscomment() != null && orderDetailResponse.getData().getOrder().getIscomment().equals("1")) {
                            tvPay.setVisibility(View.GONE);
                        } else {
                            tvPay.setVisibility(View.VISIBLE);
                        }

                        // 如果是充值订单，则不显示 评价 与 查看物流
                        if (orderDetailResponse.getData().getOrder().getRecharge() != null && orderDetailResponse.getData().getOrder().getRecharge().equals("1")) {
                            // This block runs after the iscomment check and overrides it: for a
                            // recharge order, both buttons end GONE whatever iscomment says.
                            tvCancel.setVisibility(View.GONE);
                            tvPay.setVisibility(View.GONE);
                        } else {
                            tvCancel.setVisibility(View.VISIBLE);
                            // Repeats the iscomment rule with the null-safe "1".equals. A
                            // non-recharge order ends with logistics visible, and with review
                            // visible unless it has already been reviewed.
                            tvPay.setVisibility("1".equals(orderDetailResponse.getData().getOrder().getIscomment()) ? View.GONE : View.VISIBLE);
                        }
                    }
                    break;
                }
                // The three price lines are set only when price is non-null. For a price of
                // "25.00", allPrice and realPay read ￥25.00 and backCoin shows 25.00 in red, so
                // the points figure always equals the price string.
                String price = orderBean.getPrice();
                if (price != null) {
                    allPrice.setText(String.format("￥%s", price));
                    backCoin.setText(HtmlUtils.fromHtml(String.format("返积分<font color='#FF0000'>%s</font>点", price)));
                    realPay.setText(String.format("￥%s", price));
                }
                // 地址
                OrderDetailResponse.DataBean.OrderBean.AddressBean addressBean = orderBean.getAddress();
                // Everything in this block depends on the address being present: order number,
                // creation time, discount, postage and the chat and call handlers. With a null
                // address, none of those views are filled or wired.
                if (addressBean != null) {
                    if (addressBean.getRealname() != null) {
                        tvName.setText(String.format("收件人: %s", addressBean.getRealname()));
                    }
                    if (addressBean.getMobile() != null) {
                        tvPhone.setText(addressBean.getMobile());
                    }
                    // The parts are joined with + without checking each one, so any null part
                    // appears as the text null inside the address line.
                    tvAddress.setText("收货地址: " + addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress());

                    if (orderBean.getOrdersn() != null) {
                        tvNumberorderList.setText(String.format("订单编号:%s", orderBean.getOrdersn()));
                    }
                    tvOrderTime.setText(String.format("创建时间:%s", DateTimeUtils.stampToDate(orderBean.getCreatetime())));

                    // Discount and postage are formatted even when null, which String.format
                    // renders as null. A cut of 5 shows as -￥5.
                    allYouhui.setText(String.format("-￥%s", orderDetailResponse.getData().getOrder().getCut()));
                    tvYunfeiPrice.setText(String.format("￥%s", orderDetailResponse.getData().getOrder().getPostage()));
                    /** 联系卖家 */
                    chatWithSeller.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Chat opens with the first goods item's id, read at click time. An
                            // order with no goods gets a toast instead.
                            ArrayList<OrderDetailResponse.DataBean.GoodsBeanX> goodsList = orderDetailResponse.getData().getGoods();
                            if (goodsList == null || goodsList.size() == 0) {
                                ToastUtils.showToast("该订单无法联系卖家！");
                                return;
                            }
                            String goodid = goodsList.get(0).getGoodsid();
                            OpenIMUtils.getInstance().chatWithCustomer(activity, goodid);

                        }
                    });
                    // 拨打商家电话
                    if (orderDetailResponse.getData().getStore().getPhone() != null) {
                        // The call handler is wired only when the store phone is non-null. The
                        // number is re-read from the reply on each click and handed to
                        // DialogUtils.callPhone.
                        callLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.callPhone(activity, orderDetailResponse.getData().getStore().getPhone());
                            }
                        });
                    } else {
                        // This toast shows as soon as the data loads, not on tap, and no call
                        // listener is set here.
                        ToastUtils.showToast("商家没有提供手机号码");
                    }
                }

                //设置商品信息
                orderItemGoodsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                // The adapter gets the goods list and the store id that goods rows open with.
                orderItemGoodsList.setAdapter(new OrderDetailAdapter(orderDetailResponse.getData().getGoods(), orderBean.getStoreid()));
            }
        });
    }

    // 订单操作 确认提示框
    private void confirmOrderCancel(final String orderId, final int type) {

        String url = "";
        String msg = "";

        if (type == CANCEL_ORDER) {
            url = "order/op/cancel";
            msg = "确定取消该订单吗？";
        } else if (type == COMPLETE_ORDER) {
            url = "order/op/complete";
            msg = "确定完成该订单吗？";
        } else if (type == DELETE_ORDER) {
            url = "order/op/delete";
            msg = "确定删除该订单吗？";
        } else {
            // An unknown type keeps an empty url and a generic prompt, and confirming still calls
            // doOrderCancel with that empty url.
            url = "";
            msg = "确定？";
        }

        // url is reassigned above, so it is not effectively final. This final copy is what lets
        // the dialog callback capture it.
        final String targetUrl = url;

        DialogUtils.showAlert(OrderDetailActivity.this, msg, new DialogUtils.AlertCallback() {
            @Override
            public void onYes() {
                doOrderCancel(orderId, targetUrl, type);
            }
        });
    }

    /**
     * 执行订单操作
     *
     * @param orderId 订单id
     * @param url     请求url
     * @param type    订单操作类型(取消/删除/完成)
     */
    private void doOrderCancel(final String orderId, String url, final int type) {

        // Sends only the order id. The url chooses the operation, while type only chooses the
        // toast.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderid", orderId);

        VolleyUtils.post(url, params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                if (type == CANCEL_ORDER) {
                    ToastUtils.showToast("订单已取消");
                } else if (type == COMPLETE_ORDER) {
                    ToastUtils.showToast("订单已完成");
                } else if (type == DELETE_ORDER) {
                    ToastUtils.showToast("订单已删除");
                } else {
                    ToastUtils.showToast("完成");
                }
                // The message carries only the REFRESH_ORDER_LIST code in what. Any EventBus
                // subscriber for Message can react to it before this screen closes.
                Message eventMessage = new Message();
                eventMessage.what = MessageConst.REFRESH_ORDER_LIST;
                EventBus.getDefault().post(eventMessage);

                // The screen closes after any successful operation, so the details it shows, which
                // no longer match the order, are not left on display.
                finish();
            }
        });
    }

}
