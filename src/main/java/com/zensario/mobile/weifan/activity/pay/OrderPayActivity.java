/*
 * Shows an order waiting to be paid and starts payment through the PayUtils singleton. While
 * creating the screen, the intent decides which of three server requests runs. A phone, flow or
 * fuel recharge first creates an order, then loads that order's id as a goods order. A goods order
 * id is loaded directly. A weibi amount creates a recharge order. The goods and weibi responses
 * fill in the order number and prices and reveal the two payment rows, while orderId holds the id
 * that onClick pays with the chosen channel. PayUtils reports the outcome through onPayBack, which
 * uses the type field to pick the next screen before this one closes.
 */
package com.zensario.mobile.weifan.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.assets.AssetsDetailActivity;
import com.zensario.mobile.weifan.activity.more.order.OrderListActivity;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.fragment.MyOrderFragment;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PayUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayActivity extends BaseActivity implements PayUtils.OnBackListener {

    /**
     * These are the values of the type field, read from the extra whose key is RECHARGE_TYPE.
     * UNKNOWN (0) is the default when that extra is absent. UNKNOWN and WEIBI change how back,
     * click and result handling behave. FLOW and FUEL choose the recharge endpoint and its fields.
     */
    public static int RECHARGE_TYPE_UNKNOWN = 0;
    public static int RECHARGE_TYPE_FLOW = 1;
    public static int RECHARGE_TYPE_FEE = 2;
    public static int RECHARGE_TYPE_FUEL = 5;
    public static int RECHARGE_WEIBI = 6;
    public static int SCAN_QR_PAY = 3;
    public static int GOODS_PAY = 4;
    public static String RECHARGE_TYPE = "recharge_type";

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @Bind(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @Bind(R.id.tv_order_price_really_container)
    View mTvOrderPriceReallyContainer;
    @Bind(R.id.tv_order_price_really)
    TextView mTvOrderPriceReally;
    @Bind(R.id.sel_alipay)
    ImageView mSelAlipay;
    @Bind(R.id.rl_pay_alipay)
    RelativeLayout mRlPayAlipay;
    @Bind(R.id.sel_weixin)
    ImageView mSelWeixin;
    @Bind(R.id.rl_pay_weixin)
    RelativeLayout mRlPayWeixin;
    /**
     * The id passed to the payment calls. It comes from the intent or from a server response, and
     * a payment click while it is empty only shows a toast.
     */
    private String orderId;
    private String oilCardNumber;
    private String oilCardName;

    /**
     * One of the RECHARGE_ constants. It selects the recharge endpoint, the payment call and the
     * screen onPayBack opens next.
     */
    private int type;
    /**
     * The weibi amount taken from the intent. It is sent to create an order only when neither a
     * recharge id nor an order id is given.
     */
    private String rechargeWB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);

        initData();

        // Registers this screen as both host and listener, so onActivityResult and onPayBack reach
        // PayUtils and come back here; the result page gets its default texts, not an earlier
        // payment's.
        PayUtils.getInstance().attachActivity(this, this).resultMessage(null, null, null, null);
    }

    private void initData() {

        mTvTitle.setText("支付订单");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        Intent intent = getIntent();

        Bundle extras = intent.getExtras();
        // Each value is read from the extras bundle first and, when that is empty, from the intent
        // extra with the same key. For example, a type of 0 (UNKNOWN) from the bundle triggers the
        // second read.
        type = extras.getInt(RECHARGE_TYPE, RECHARGE_TYPE_UNKNOWN);
        if(type == RECHARGE_TYPE_UNKNOWN)
            type = intent.getIntExtra(RECHARGE_TYPE, RECHARGE_TYPE_UNKNOWN);
        String price = extras.getString("price");
        if(TextUtils.isEmpty(price))
            price = intent.getStringExtra("price");
        String realPrice = extras.getString("realPrice");
        if(TextUtils.isEmpty(realPrice))
            realPrice = intent.getStringExtra("realPrice");
        String phone = extras.getString("phone");
        if(TextUtils.isEmpty(phone))
            phone = intent.getStringExtra("phone");
        // Falls back to an empty string, so the recharge request never puts a null recharge_phone.
        if(TextUtils.isEmpty(phone)){
            phone = "";
        }
        String rechargeId = extras.getString("recharge_id");
        if(TextUtils.isEmpty(rechargeId))
            rechargeId = intent.getStringExtra("recharge_id");
        orderId = extras.getString("orderid");
        rechargeWB = extras.getString("weibi");
        if(TextUtils.isEmpty(orderId))
            orderId = intent.getStringExtra("orderid");
        // Exactly one request runs, chosen by priority: a recharge id beats an order id, and an
        // order id beats a weibi amount. When none is present, no request runs and orderId stays
        // empty, so a payment click only shows a toast.
        if(!TextUtils.isEmpty(rechargeId)){
            // Only the fuel request needs these two fields, and getRechargeOrder reads them from
            // here.
            oilCardName = extras.getString("oil_card_name");
            oilCardNumber = extras.getString("oil_card_number");
            getRechargeOrder(phone,rechargeId);
        }else if (!TextUtils.isEmpty(orderId)){
            // In the goods and weibi branches, the payment rows stay hidden until their request
            // succeeds, and Alipay starts out as the selected channel.
            mRlPayAlipay.setVisibility(View.GONE);
            mRlPayWeixin.setVisibility(View.GONE);
            mSelAlipay.setImageResource(R.drawable.mine_sel_choose);
            mSelWeixin.setImageResource(R.drawable.mine_nor_choose);
            getGoodsOrder(orderId);
        }else if (!TextUtils.isEmpty(rechargeWB)){
            mRlPayAlipay.setVisibility(View.GONE);
            mRlPayWeixin.setVisibility(View.GONE);
            mSelAlipay.setImageResource(R.drawable.mine_sel_choose);
            mSelWeixin.setImageResource(R.drawable.mine_nor_choose);
            getRechargeWBOrder(rechargeWB);
        }
        // Prices from the intent are shown immediately. A later goods order response overwrites
        // both of them with the server's values.
        if(!TextUtils.isEmpty(price))
            mTvOrderPrice.setText(String.format("￥%s",price));
        if(TextUtils.isEmpty(realPrice)){
            mTvOrderPriceReallyContainer.setVisibility(View.GONE);
        }else{
            mTvOrderPriceReallyContainer.setVisibility(View.VISIBLE);
            mTvOrderPriceReally.setText(String.format("￥%s",realPrice));
        }

    }

    @Override
    public void onBackPressed() {
        // With no known type, or for a weibi recharge, back just closes the screen. Any other type
        // goes through onPayBack as a failed payment, which opens the order list first.
        if(type == RECHARGE_TYPE_UNKNOWN || type == RECHARGE_WEIBI)
            finish();
        else
            onPayBack(this,false);
    }

    @OnClick({R.id.rl_left,R.id.iv_title_right,R.id.rl_pay_alipay,R.id.rl_pay_weixin,R.id.sel_alipay, R.id.sel_weixin, R.id.iv_alipay})
    public void onClick(View view) {
        // Tapping a row, its selector or the Alipay icon marks that channel as chosen and, if
        // orderId is set, starts payment right away with "alipay" or "wx". Weibi orders go through
        // createWBRechargePayment and all other orders through createPayment.
        switch (view.getId()) {
            case R.id.rl_pay_alipay:
            case R.id.sel_alipay:
            case R.id.iv_alipay:
                mSelAlipay.setImageResource(R.drawable.mine_sel_choose);
                mSelWeixin.setImageResource(R.drawable.mine_nor_choose);
                if(TextUtils.isEmpty(orderId)){
                    ToastUtils.showToast(activity,"请重新获取订单信息");
                }else{
                    if(type == RECHARGE_WEIBI){
                        PayUtils.getInstance().createWBRechargePayment(orderId,"alipay");
                    }else{
                        PayUtils.getInstance().createPayment(orderId,"alipay");
                    }
                }
                break;
            case R.id.rl_pay_weixin:
            case R.id.sel_weixin:
                mSelWeixin.setImageResource(R.drawable.mine_sel_choose);
                mSelAlipay.setImageResource(R.drawable.mine_nor_choose);
                if(TextUtils.isEmpty(orderId))
                    ToastUtils.showToast(activity,"请重新获取订单信息");
                else{
                    if(type == RECHARGE_WEIBI){
                        PayUtils.getInstance().createWBRechargePayment(orderId,"wx");
                    }
                    else
                        PayUtils.getInstance().createPayment(orderId,"wx");
                }
                break;
            // The left title area behaves exactly like the system back button.
            case R.id.rl_left:
                onBackPressed();

                break;


        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PayUtils is attached to this activity, so results of the screens it started arrive here
        // and must be passed on for it to handle.
        super.onActivityResult(requestCode, resultCode, data);
        PayUtils.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    private void getRechargeOrder(String rechargePhone,String rechargeId){
        // Flow and fuel types each have their own endpoint. Every other type, UNKNOWN included,
        // posts to the phone recharge endpoint.
        String url;
        //获取流量充值订单
        if(type == RECHARGE_TYPE_FLOW)
            url = "recharge/telrecharge/postflow";
        //获取加油卡充值订单
        else if(type == RECHARGE_TYPE_FUEL)
            url = "recharge/telrecharge/postoil";
        //获取手机充值订单
        else
            url = "recharge/telrecharge/post-recharge";
        HashMap<String, String> params = new HashMap<>();

        params.put("recharge_phone",rechargePhone);
        params.put("recharge_id",rechargeId);
        // Only the fuel request sends the card holder name and the card number.
        if(type == RECHARGE_TYPE_FUEL){
            params.put("username",oilCardName);
            params.put("oil_card",oilCardNumber);
        }
        VolleyUtils.with(this).postShowLoading(url, params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {


                // data is read as an int, so a missing or non-numeric value throws JSONException.
                // For example, data 1024 gives orderId "1024", which is shown and then loaded as a
                // goods order to get the prices and reveal the payment rows.
                orderId = String.valueOf(jsonObject.getInt("data"));
                if(!TextUtils.isEmpty(orderId)){
                    mTvOrderNumber.setText(orderId);
                    getGoodsOrder(orderId);

                }else{
                    mTvOrderNumber.setText("");
                    mTvOrderPrice.setText("");
                    ToastUtils.showToast(UIUtils.getContext(),"请重新获取订单信息");
                }
            }

            @Override
            public void onError(VolleyError error) {

                // A failed request clears the number and price shown. orderId keeps whatever value
                // the intent supplied.
                mTvOrderNumber.setText("");
                mTvOrderPrice.setText("");
                ToastUtils.showToast(UIUtils.getContext(),"获取订单信息出错");
            }
        });


    }

    /**
     * Creates a weibi recharge order for the given amount. From the response, data.id becomes
     * orderId, logno is shown as the order number and money as the price.
     */
    private void getRechargeWBOrder(String weibi){
        HashMap<String, String> params = new HashMap<>();
        params.put("money",weibi);
        VolleyUtils.with(this).postShowLoading("member/payment", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                LogUtils.sf(jsonObject.toString());
                JSONObject data = jsonObject.getJSONObject("data");
                mTvOrderNumber.setText(data.optString("logno"));
                String price = data.optString("money");
                // getString throws when id is missing, which ends onSuccess before the price is
                // set and before the payment rows appear.
                orderId = data.getString("id");
                mTvOrderPrice.setText(String.format(Locale.PRC, "￥%s", price));
                mRlPayAlipay.setVisibility(View.VISIBLE);
                mRlPayWeixin.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * The parameter shadows the orderId field, and this method never changes that field. "price"
     * goes to the real price row, which is made visible even if the intent had no real price, and
     * "goodsprice" goes to the order price row. For example, price "90.00" and goodsprice "100.00"
     * show as ￥90.00 and ￥100.00.
     */
    private void getGoodsOrder(String orderId){
        HashMap<String, String> params = new HashMap<>();
        params.put("orderid",orderId);
        VolleyUtils.with(this).postShowLoading("order/pay", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject order = data.optJSONObject("order");
                mTvOrderNumber.setText(order.optString("ordersn"));
                String price = order.optString("price");
                mTvOrderPriceReallyContainer.setVisibility(View.VISIBLE);
                mTvOrderPriceReally.setText(String.format(Locale.PRC, "￥%s", price));
                String goodsprice = order.optString("goodsprice");
                mTvOrderPrice.setText(String.format(Locale.PRC, "￥%s", goodsprice));
                mRlPayAlipay.setVisibility(View.VISIBLE);
                mRlPayWeixin.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPayBack(Activity activity, boolean isPaySuccess) {
        LogUtils.d("onPayBack: type="+type+",isPaySuccess="+isPaySuccess);
        // With an UNKNOWN type the screen simply closes. Otherwise the Mine tab is selected first.
        // A weibi recharge then opens the weibi detail whatever the result, and every other type
        // opens the order list, passing 2 after success and 1 after failure. The next screens are
        // launched from the activity argument, and then this screen finishes.
        if(type == RECHARGE_TYPE_UNKNOWN)
            finish();
        else{
            UIUtils.switchTabPager(this,EnumValue.TabIndex_Mine);
            if(isPaySuccess){
                if (type == RECHARGE_WEIBI){
                    AssetsDetailActivity.launchWeibiDetail(activity);
                }else{
                    OrderListActivity.launch(activity,2,MyOrderFragment.ORDER_PERSON,"");
                }
            }else if (type == RECHARGE_WEIBI){
                AssetsDetailActivity.launchWeibiDetail(activity);
            }else{
                OrderListActivity.launch(activity,1,MyOrderFragment.ORDER_PERSON,"");
            }
            finish();
        }

    }
}
