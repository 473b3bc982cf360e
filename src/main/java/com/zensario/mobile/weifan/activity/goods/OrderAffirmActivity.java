/*
 * Shows an order confirmation screen and turns it into a created order. The static
 * confirmOrderFromBuy and confirmOrderFromCart methods POST to order/confirm. AffirmOrderCallback
 * parses the reply and either opens this activity with it as the "data" extra or, when the caller
 * is already this activity, refreshes it in place through updateData. showAddressAndTotal and
 * showGoods render the current dataBean and set price, weibi and addressId, which checkWeiBi and
 * createOrder read later. Any activity result re-runs the confirm request, and createOrder posts
 * order/create and then hands the new order id to OrderPayActivity.
 */
package com.zensario.mobile.weifan.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.setting.AddressActivity;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;
import com.zensario.mobile.weifan.adapter.goods.AffirmOrderAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.AddressResponse;
import com.zensario.mobile.weifan.response.shopcar.ConfirmOrderResponse;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */
public class OrderAffirmActivity extends BaseActivity {
    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 0;

    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.scr_affirm_order_container)
    View         scrContainer;
    @Bind(R.id.rl_address_choose_container)
    View         addressChooseContainer;  //有收货地址的容器
    @Bind(R.id.rl_address_add_container)
    View         addressAddContainer;     //无收货地址的容器
    @Bind(R.id.tv_phone)
    TextView     tvPhone;
    @Bind(R.id.tv_name)
    TextView     tvName;
    @Bind(R.id.tv_address)
    TextView     tvAddress;
    @Bind(R.id.tv_price)
    TextView     tvPrice;
    @Bind(R.id.tv_jifen)
    TextView     tvJifen;
    @Bind(R.id.tv_number)
    TextView     tvNumber;
    @Bind(R.id.extGoodsList)
    ExpandableListView expListView;
    @Bind(R.id.tv_shop_weibi)
    TextView     tvWeibi;
    @Bind(R.id.cbx_shop_weibi)
    CheckBox     cbxWeibi;
    @Bind(R.id.tv_tijao)
    TextView     tvTiJiao;          //提交订单

    private AffirmOrderAdapter adapter;
    /**
     * Current confirm response. updateData replaces it, and the show methods, onActivityResult and
     * createOrder all read it.
     */
    private ConfirmOrderResponse.DataBean dataBean;
    /**
     * Last address picked by the user. It is kept across refreshes so that updateData can
     * overwrite the address sent by the server.
     */
    private AddressResponse.AddressListBean addressChanged;
    private boolean isFromCart;                               //true表示从购物车提交订单
    /**
     * Stays empty until an address is shown or picked; createOrder refuses to submit while it is
     * empty.
     */
    private String addressId = "";
    /**
     * Goods price parsed from the response. It is the base for the coin discount and is passed on
     * to payment.
     */
    private double price = 0;
    /**
     * Deductible coin amount from deductcredit2. Zero or less means coins cannot be used.
     */
    private double weibi = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affirm_order);
        ButterKnife.bind(this);
        // initData touches the bound fields, so it must follow ButterKnife.bind.
        initData();
    }

    private void initData() {
        mTvTitle.setText("确认订单");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        // Keeps the half-filled layout hidden until showAddressAndTotal makes it visible.
        scrContainer.setVisibility(View.INVISIBLE);
        adapter = new AffirmOrderAdapter();
        expListView.setAdapter(adapter);
        handleIntent();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Only the exact string "1" counts as coming from the cart; a missing extra gives
            // false.
            isFromCart = "1".equals(intent.getStringExtra("fromcart"));
            dataBean = (ConfirmOrderResponse.DataBean) intent.getSerializableExtra("data");
            showAddressAndTotal();
            showGoods();
        }
    }

    //直接购买时请求确认订单
    public static void confirmOrderFromBuy(Activity activity, String goodsid,
                                           String optionid, String total) {
        // A null address means no address_id parameter is sent.
        confirmOrderFromBuy(activity, goodsid, optionid, total, null);
    }

    //直接购买时请求确认订单，可指定收货地址
    public static void confirmOrderFromBuy(Activity activity, String goodsid, String optionid,
                                           String total, String addressId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fromcart", "0");
        params.put("goodsid", goodsid);
        params.put("optionid", optionid);
        params.put("total", total);
        if (!TextUtils.isEmpty(addressId)) {
            params.put("address_id", addressId);
        }
        // The callback is told false so that a newly opened screen records a direct purchase.
        VolleyUtils.with(activity).postShowLoading("order/confirm", params,
                new AffirmOrderCallback(activity, false));
    }

    //从购物车请求确认订单
    public static void confirmOrderFromCart(Activity activity,
                                            ArrayList<String> goodsList) {
        confirmOrderFromCart(activity, goodsList, null);
    }

    //从购物车请求确认订单，可指定收货地址
    public static void confirmOrderFromCart(Activity activity,
                                            ArrayList<String> goodsList, String addressId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fromcart", "1");
        // Joins the entries with "|" and drops the trailing separator, so ["12,0,1","15,3,2"]
        // becomes "12,0,1|15,3,2". An empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (String goods : goodsList) {
            sb.append(goods).append("|");
        }
        if (goodsList.size() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        params.put("goods", sb.toString());
        if (!TextUtils.isEmpty(addressId)) {
            params.put("address_id", addressId);
        }
        VolleyUtils.with(activity).postShowLoading("order/confirm", params,
                new AffirmOrderCallback(activity, true));
    }

    /**
     * Holds the activity that made the request and the cart flag to forward into the launched
     * screen's "fromcart" extra.
     */
    private static class AffirmOrderCallback extends VolleyUtils.Callback {
        private Activity activity;
        private boolean isFromCart = false;  //true表示来源于购物车

        private AffirmOrderCallback(Activity activity, boolean isFromCart) {
            this.activity = activity;
            this.isFromCart = isFromCart;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) throws JSONException {
            String jsonStr = jsonObject.getJSONObject("data").toString();
            ConfirmOrderResponse.DataBean data = new Gson().fromJson(jsonStr, ConfirmOrderResponse.DataBean.class);
            // When the request came from this screen after an address change, the screen refreshes
            // itself instead of opening a second copy.
            if (activity instanceof OrderAffirmActivity) {
                ((OrderAffirmActivity) activity).updateData(data);
            } else {
                Intent intent = new Intent(activity, OrderAffirmActivity.class);
                intent.putExtra("fromcart", isFromCart ? "1" : "0");
                intent.putExtra("data", data);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 用新的确认订单数据刷新界面，保留已选择的收货地址
     */
    private void updateData(ConfirmOrderResponse.DataBean data) {
        dataBean = data;
        // The response's address is replaced with the user's pick, so the screen keeps showing
        // their choice after a refresh.
        if (addressChanged != null) {
            ConfirmOrderResponse.DataBean.AddressInfo addressInfo =
                    new ConfirmOrderResponse.DataBean.AddressInfo();
            addressInfo.setId(addressChanged.getId());
            addressInfo.setProvince(addressChanged.getProvince());
            addressInfo.setCity(addressChanged.getCity());
            addressInfo.setArea(addressChanged.getArea());
            addressInfo.setAddress(addressChanged.getAddress());
            addressInfo.setRealname(addressChanged.getRealname());
            addressInfo.setMobile(addressChanged.getMobile());
            dataBean.setAddress(addressInfo);
        }
        showAddressAndTotal();
        showGoods();
    }

    /**
     * dataBean可能会变化
     */
    private void showAddressAndTotal() {
        scrContainer.setVisibility(View.VISIBLE);
        scrContainer.scrollTo(0, 0);
        ConfirmOrderResponse.DataBean.AddressInfo address = dataBean.getAddress();
        if (address != null) {
            addressChooseContainer.setVisibility(View.VISIBLE);
            addressAddContainer.setVisibility(View.GONE);
            addressId = address.getId();
            tvName.setText(address.getRealname());
            tvPhone.setText(address.getMobile());
            tvAddress.setText(address.getProvince() + address.getCity()
                    + address.getArea() + address.getAddress());
        } else {
            addressChooseContainer.setVisibility(View.GONE);
            addressAddContainer.setVisibility(View.VISIBLE);
        }
        // parseDouble throws if goodsprice is null or not numeric.
        price = Double.parseDouble(dataBean.getGoodsprice());
        tvPrice.setText(StringUtils.formatLocale("￥%s", StringUtils.formatBalance(price)));
        double jifen = dataBean.getDeductcredit();
        String jifenFormat = StringUtils.formatBalance(jifen);
        // The credit label and the coin checkbox are mutually exclusive: earned credit hides the
        // checkbox.
        if (jifen > 0) {
            tvJifen.setVisibility(View.VISIBLE);
            cbxWeibi.setVisibility(View.GONE);    //没有赠送积分才显示微币勾选框
        } else {
            tvJifen.setVisibility(View.GONE);
            cbxWeibi.setVisibility(View.VISIBLE);
        }
        tvJifen.setText(StringUtils.formatLocale("+%s积分", jifenFormat));
        tvNumber.setText(String.valueOf(dataBean.getTotal()));
        weibi = Double.parseDouble(dataBean.getDeductcredit2());
        // The checkbox is cleared on every refresh, so the undiscounted price shown above matches
        // its state.
        cbxWeibi.setChecked(false);
        // Three cases. If weibi is 5, the text reads "可使用5.0微币抵扣¥5.0", because a double prints as
        // 5.0. Otherwise, earned credit is shown as the deduction. If neither applies, the
        // checkbox is disabled.
        if (weibi > 0) {  //可以用微币抵扣
            tvWeibi.setText("可使用" + weibi + "微币抵扣\u00a5" + weibi);
            cbxWeibi.setEnabled(true);
        } else if (jifen > 0) {  //可以用积分抵扣
            tvWeibi.setText("将使用" + jifenFormat + "积分抵扣\u00a5" + jifenFormat);
        } else {  //无法抵扣
            tvWeibi.setText("商品金额未满100或微币可用余额不足100，无法抵扣");
            cbxWeibi.setEnabled(false);
        }
    }

    /**
     * dataBean可能会变化
     */
    private void showGoods() {
        // The list holds one group, the single store, and children maps that store's id to its
        // goods.
        List<ConfirmOrderResponse.DataBean.StoreInfo> groups = new ArrayList<>();
        Map<String, List<ConfirmOrderResponse.DataBean.GoodsInfo>> children = new HashMap<>();
        ConfirmOrderResponse.DataBean.StoreInfo store = dataBean.getStore();
        if (store == null) {
            // Without a store the adapter is left as it was and only a toast is shown.
            ToastUtils.showToast(this, "获取数据失败，所购商品可能已下架");
        } else {
            groups.add(store);
            children.put(store.getId(), dataBean.getGoods());
            adapter.addDistancePrice(store.getId(), dataBean.getDis_price());
            try {
                // active_content is expected to be a string list. If it is another type, the catch
                // wraps its toString in a one-element array so that the store still gets a value.
                ArrayList<String> activeContent = (ArrayList<String>)
                        dataBean.getActive_content();
                adapter.addActiveContents(store.getId(),
                        activeContent.toArray(new String[activeContent.size()]));
            } catch (ClassCastException e) {
                LogUtils.w(e);
                //即使有异常，也赋个值
                adapter.addActiveContents(store.getId(),
                        new String[]{dataBean.getActive_content().toString()});
            }
            // Every group is expanded after the data is set, so the goods are visible without a
            // tap.
            adapter.updateData(groups, children);
            //展开列表
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expListView.expandGroup(i);
            }
        }
    }

    @OnClick({R.id.rl_address_choose_container, R.id.rl_address_add_container,
            R.id.cbx_shop_weibi, R.id.tv_tijao, R.id.cbx_shop_niming,
            R.id.rl_left, R.id.iv_dressed_icon, R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both address containers open the same picker, whether or not an address already
            // exists.
            case R.id.rl_address_choose_container:
            case R.id.rl_address_add_container:
                chooseAddress();
                break;
            case R.id.cbx_shop_weibi:
                checkWeiBi();
                break;
            case R.id.tv_tijao:
                createOrder();
                break;

            case R.id.rl_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        // Only an OK result for REQUEST_ADDRESS changes the address. The confirm request below
        // runs for any result and reuses the current addressId.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            addressChanged = (AddressResponse.AddressListBean) data.getSerializableExtra("address");
            addressId = addressChanged.getId();
        }
        if (isFromCart) {
            List<ConfirmOrderResponse.DataBean.GoodsInfo> goods = dataBean.getGoods();
            ArrayList<String> goodsList = new ArrayList<>();
            for (ConfirmOrderResponse.DataBean.GoodsInfo gi : goods) {
                // Rebuilds each entry as "id,optionid,total", the form that confirmOrderFromCart
                // joins with "|".
                goodsList.add(gi.getId() + "," + gi.getOptionid() + "," + gi.getTotal());
            }
            confirmOrderFromCart(this, goodsList, addressId);
        } else {
            // The direct purchase path resends only the first goods entry.
            ConfirmOrderResponse.DataBean.GoodsInfo gi = dataBean.getGoods().get(0);
            confirmOrderFromBuy(this, gi.getId(), gi.getOptionid(), gi.getTotal(), addressId);
        }

    }

    private void chooseAddress() {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("formOrder", true);
        // The picker's "address" extra is read back in onActivityResult under REQUEST_ADDRESS.
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    private void checkWeiBi() {
        if (cbxWeibi.isChecked()) {
            // The discount only changes the display and never goes below zero. With price 30 and
            // weibi 5 it shows 25; with weibi 40 it shows 0. The price field itself is unchanged.
            double d = (weibi > price) ? 0 : price - weibi;
            tvPrice.setText(String.format(Locale.PRC, "￥%s", StringUtils.formatBalance(d)));
        } else {
            tvPrice.setText(String.format(Locale.PRC, "￥%s", StringUtils.formatBalance(price)));
        }
    }

    /**
     * POST	order/create
     */
    private void createOrder() {
        if (dataBean == null) {
            LogUtils.w("data is null");
            ToastUtils.showToast(this, "商品信息异常");
            return;
        }
        // Submission stops if no address has ever been shown or picked.
        if (TextUtils.isEmpty(addressId)) {
            ToastUtils.showToast(this, "还未添加收货地址");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("dispatchtype", "0");
        params.put("addressid", addressId);
        params.put("fromcart", isFromCart ? "1" : "0");
        // credit2 is "1" when the coin checkbox is checked, which asks for the coin deduction.
        params.put("credit2", cbxWeibi.isChecked() ? "1" : "0");
        ConfirmOrderResponse.DataBean.StoreInfo store = dataBean.getStore();
        if (store == null) {
            ToastUtils.showToast(this, "下单失败，所购商品可能已下架");
        } else {
            params.put("remark", adapter.getRemark(store.getId()));
            StringBuilder sb = new StringBuilder();
            // The goods are read back from the adapter's children map, which showGoods filled
            // under the same store id, and are joined as "id,optionid,total|…".
            List<ConfirmOrderResponse.DataBean.GoodsInfo> goodsInfos = adapter.getChildren().get(store.getId());
            for (ConfirmOrderResponse.DataBean.GoodsInfo goodsInfo : goodsInfos) {
                sb.append(goodsInfo.getId());
                sb.append(",").append(goodsInfo.getOptionid());
                sb.append(",").append(goodsInfo.getTotal());
                sb.append("|");
            }
            if (goodsInfos.size() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            params.put("goods", sb.toString());
            VolleyUtils.with(this).postShowLoading("order/create", params, new VolleyUtils.Callback() {
                @Override
                public void onSuccess(JSONObject jsonObject) throws JSONException {
                    // The reply's "data" is an integer order id, which is passed on as a string.
                    int orderId = jsonObject.getInt("data");
                    goPay(String.valueOf(orderId));
                }
            });
        }
    }

    private void goPay(String orderId) {
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("orderid", orderId);
        // Sends the goods price from the confirm response, formatted by formatBalance.
        intent.putExtra("price", StringUtils.formatBalance(price));
        // Marks the payment screen as paying for goods.
        intent.putExtra(OrderPayActivity.RECHARGE_TYPE, OrderPayActivity.GOODS_PAY);
        startActivity(intent);
    }
}
