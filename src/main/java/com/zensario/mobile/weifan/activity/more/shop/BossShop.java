/*
 * Shows a store owner's shop dashboard (name, logo, today's and total amounts, withdrawable money
 * and per-status order counts) and routes taps to related screens. onCreate sets the layout, binds
 * views and calls initData. initData reads the storeid extra and fires the shop-details and
 * withdrawable-money requests once. onResume fires the dayprice request each time the screen comes
 * to the front. Each callback writes straight into the bound views, and the dayprice result is
 * kept in myStoreResponse for the phone and QR-code taps. storeid, read once from the launching
 * intent, is shared by the requests and by every screen launched from onClick.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.client.android.QrCodeUtils;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.gathering.QrcodeScanGatheringCallback;
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyMainForStore;
import com.zensario.mobile.weifan.activity.more.order.OrderListActivity;
import com.zensario.mobile.weifan.activity.store.ShopMainActivity;
import com.zensario.mobile.weifan.activity.store.ShopQrcodeActivity;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.fragment.MyOrderFragment;
import com.zensario.mobile.weifan.response.more.myshop.SelectGetMoney;
import com.zensario.mobile.weifan.response.offline.ShopDetailResponse;
import com.zensario.mobile.weifan.response.store.MyStoreResponse;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的店铺
 */
public class BossShop extends BaseActivity {
	@Bind(R.id.iv_icon)
	ImageView mIvIcon;
	@Bind(R.id.tv_shop_name)
	TextView mTvShopName;
	@Bind(R.id.rl_my_order)
	RelativeLayout mRlMyOrder;
	@Bind(R.id.tv_wait_pay)
	TextView mTvWaitPay;
	@Bind(R.id.tv_wait_send)
	TextView mTvWaitSend;
	@Bind(R.id.tv_wait_receive)
	TextView mTvWaitReceive;
	@Bind(R.id.tv_service)
	TextView mTvService;
	@Bind(R.id.my_today_assert)
	TextView mMyTodayAssert;
	@Bind(R.id.my_total_assert)
	TextView mMyTotalAssert;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	// 左边的按钮
	@Bind(R.id.iv_title_left)
	ImageView mIvTitleLeft;
	// 右边的按钮
	@Bind(R.id.iv_title_right)
	ImageView mIvTitleRight;
	@Bind(R.id.rl_name_ui)
	RelativeLayout mRlNameUi;
	@Bind(R.id.rl_my_assert)
	RelativeLayout mRlMyAssert;
	/**
	 * Badges for the four order-status entries; each one is shown only when its count parses above
	 * zero.
	 */
	@Bind(R.id.text_number_1)
	TextView textNumber1;
	@Bind(R.id.text_number_2)
	TextView textNumber2;
	@Bind(R.id.text_number_3)
	TextView textNumber3;
	@Bind(R.id.text_number_4)
	TextView textNumber4;
	/**
	 * Filled by getRechargeMoney with the withdrawable amount prefixed by the yuan sign.
	 */
	@Bind(R.id.canrecharge_money)
	TextView canrechargeMoney;
	@Bind(R.id.getmoney_btn)
	TextView getmoneyBtn;
	/**
	 * Scan-to-collect entry; getShopItem sets its visibility from the shop type.
	 */
	@Bind(R.id.scan_gathering)
	LinearLayout qrLayout;
	/**
	 * Null until the first dayprice response arrives, then replaced by each later one; onClick
	 * reads it for the phone number and the QR-code URL.
	 */
	private MyStoreResponse myStoreResponse;
	/**
	 * Taken from the launching intent's "storeid" extra and null when that extra is absent.
	 */
	private String storeid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boss_shop);
		// Must come after setContentView, because the generated binder needs every required id to
		// exist in the layout and throws otherwise.
		ButterKnife.bind(this);
		// Hidden right after binding, and no other line in this class shows it again.
		mTvService.setVisibility(View.GONE);
		initData();
	}

	private void initData() {
		mTvTitle.setText("我的店铺");
		mIvTitleLeft.setImageResource(R.drawable.sign_back);
		// getStringExtra returns null for a missing extra; some later uses check for null and some
		// do not.
		storeid = getIntent().getStringExtra("storeid");
		LogUtils.i("storeid",storeid);
		// Shop details and withdrawable money are fetched only here, once per creation, while the
		// dayprice figures refresh in onResume.
		getShopItem(storeid);
		getRechargeMoney();
	}

	@Override
	protected void onResume() {
		// Runs on the first resume right after onCreate and again whenever the user comes back, so
		// returning from a launched screen refetches the figures and badges.
		initNetData();
		super.onResume();
	}


	private void initNetData() {
		HashMap<String, String> params = new HashMap<>();
		// The parameter is left out entirely when storeid is null, whereas getShopItem puts it in
		// either way.
		if (storeid!=null) {
			params.put("storeid",storeid);
		}
		VolleyUtils.with(this).postShowLoading( "shop/store/dayprice", params, new VolleyUtils.Callback() {
			@Override
			public void onSuccess(JSONObject jo) throws JSONException {
                // The result replaces myStoreResponse even when its data is null; in that case the
                // phone and QR taps fall back to their failure toasts.
                myStoreResponse = new Gson().fromJson(jo.toString
                        (), MyStoreResponse.class);
                // Name, amounts and logo change only when data is present; otherwise the views
                // keep what they showed before.
                if (myStoreResponse.getData() !=null){
                    mTvShopName.setText(myStoreResponse.getData()
                            .getStore().getStorename());
                    // 今日的用户交易金额
                    mMyTodayAssert.setText(myStoreResponse.getData()
                            .getAmount().getAmountday());
                    // 历史交易总金额
                    String amounttotal = myStoreResponse.getData()
                            .getAmount().getAmounttotal();
                    mMyTotalAssert.setText(amounttotal);
                    // 我的Logo
                    ImageUtils.loadUrl(Constants.baseImaUrl() +
                            myStoreResponse.getData().getStore().getLogo(), mIvIcon);
                }
                // 订单数量
                if (myStoreResponse.getData() != null && myStoreResponse.getData().getOrder() !=null){
                    // 待付款
                    if (Integer.parseInt(myStoreResponse.getData().getOrder().getAll0())>0){
                        textNumber1.setVisibility(View.VISIBLE);
                        textNumber1.setText(myStoreResponse.getData().getOrder().getAll0());
                    }else {
						textNumber1.setVisibility(View.GONE);
					}
                    // 待发货
                    if (Integer.parseInt(myStoreResponse.getData().getOrder().getAll1())>0){
                        textNumber2.setVisibility(View.VISIBLE);
                        textNumber2.setText(myStoreResponse.getData().getOrder().getAll1());
                    }else {
						textNumber2.setVisibility(View.GONE);
					}
                    // 待收货
                    if (Integer.parseInt(myStoreResponse.getData().getOrder().getAll2())>0){
                        textNumber3.setVisibility(View.VISIBLE);
                        textNumber3.setText(myStoreResponse.getData().getOrder().getAll2());
                    }else {
						textNumber3.setVisibility(View.GONE);
					}
                    // 待评价
                    if (Integer.parseInt(myStoreResponse.getData().getOrder().getAll3())>0){
                        textNumber4.setVisibility(View.VISIBLE);
                        textNumber4.setText(myStoreResponse.getData().getOrder().getAll3());
                    }else {
						textNumber4.setVisibility(View.GONE);
					}
                }
			}
		});
	}

	/**
	 * One handler serves every bound id and dispatches on view.getId(); an id with no matching
	 * case falls through the switch and does nothing.
	 */
	@OnClick({R.id.iv_call, R.id.rl_my_assert, R.id.getmoney_btn, R.id
			.rl_goods_more, R.id.rl_left, R.id.rl_store_qrcode, R.id
			.tv_wait_comm, R.id
			.tv_wait_receive,
			R.id.rl_my_order, R.id.tv_wait_send, R.id.tv_wait_pay, R.id
			.scan_gathering, R.id.iv_icon, R.id.tv_shop_name, R.id.tv_service,
			R.id.iv_title_right, R.id.rl_name_ui})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_call:
				// 获取店铺对象
				if (myStoreResponse == null || myStoreResponse.getData() == null) {
					ToastUtils.showToast(UIUtils.getContext(),"获取店铺电话失败");
					break;
				}
				String phone = myStoreResponse.getData()
						.getStore().getPhone();
				DialogUtils.callPhone(activity,phone);
				break;
			case R.id.rl_my_assert: // 我的资产
				// Here and in the goods entry below, a null storeid shows a toast instead of
				// starting a screen.
				if (storeid!= null) {
					Intent intent = new Intent(activity,
							BossAccount.class);
					intent.putExtra("storeid",storeid);
					startActivity(intent);
				}else {
					ToastUtils.showToast(UIUtils.getContext(),"店铺状态异常");
				}
				break;
			case R.id.getmoney_btn:  // 提现按钮
				// No storeid check here, so the withdrawal screen can receive a null extra.
				Intent getMoneyIntent = new Intent(activity, GetMoneyMainForStore.class);
				getMoneyIntent.putExtra("storeid", storeid);
				startActivity(getMoneyIntent);
				break;
			case R.id.rl_goods_more:  // 点击跳转到商品店铺
				if (storeid!=null) {
					Intent intent = new Intent(this,
							ShopMainActivity.class);
					intent.putExtra("SHOP_ID",storeid);
					startActivity(intent);
				}else {
					ToastUtils.showToast(UIUtils.getContext(),"店铺状态异常");
				}
				break;
			case R.id.rl_store_qrcode:   // 店铺二维码
				// Both the response object and its "data" object are checked here.
				if (myStoreResponse!= null && myStoreResponse.getData() != null) {
					// The QR URL comes from the latest dayprice response, not from the
					// shop-details request.
					Intent intent = new Intent(this, ShopQrcodeActivity.class);
					intent.putExtra("url",
							myStoreResponse.getData().getQrcode());
					startActivity(intent);
				}else {
					ToastUtils.showToast(UIUtils.getContext(),"获取店铺二维码失败");
				}
				break;
			case R.id.scan_gathering:  // 扫一扫收款
				// 启动二维码扫描界面
				QrCodeUtils.launchCaptureActivity(activity, new QrcodeScanGatheringCallback(activity));
				break;
			case R.id.rl_left:   // 左边的返回按钮
				finish();
				break;
			case R.id.rl_my_order:    // 全部订单
				// The second argument picks the status filter: 0 for all orders, then 1 to 4 for
				// wait pay, wait send, wait receive and wait comment, as the cases below show.
				// Every launch uses the store order type and passes storeid without a null check.
				OrderListActivity.launch(activity, 0, MyOrderFragment
						.ORDER_STORE,storeid);
				break;
			case R.id.tv_wait_pay:  // 待支付
				OrderListActivity.launch(activity, 1, MyOrderFragment
						.ORDER_STORE,storeid);
				break;
			case R.id.tv_wait_send: // 待发货
				OrderListActivity.launch(activity, 2, MyOrderFragment
						.ORDER_STORE,storeid);
				break;
			case R.id.tv_wait_receive: // 待收货
				OrderListActivity.launch(activity, 3, MyOrderFragment
						.ORDER_STORE,storeid);
				break;
			case R.id.tv_wait_comm:   // 待评论
				OrderListActivity.launch(activity, 4, MyOrderFragment
						.ORDER_STORE,storeid);
				break;
		}
	}
	/**
	 * Public, and its storeid parameter shadows the field; initData passes the field's value.
	 */
	public void getShopItem(String storeid) {
		HashMap<String, String> params = new HashMap<>();
		// storeid is put in even when null, which HashMap accepts.
		params.put("storeid",storeid);
		VolleyUtils.with(this).postShowLoading( "shop/store/details", params, new VolleyUtils.Callback() {
			@Override
			public void onSuccess(JSONObject jo) throws JSONException {
				// jo.getJSONObject throws JSONException, which onSuccess declares, when the
				// response has no data object.
				String data = jo.getJSONObject("data").toString();
				ShopDetailResponse shopDetailResponse = new Gson().fromJson(data,
						ShopDetailResponse.class);
				// Type "0" shows the goods row and its divider and hides the scan, QR-code and
				// call entries. Any other type does the reverse, so after the response exactly one
				// of the goods and QR-code rows is visible. These views are reached through
				// findViewById because the binder gave them no fields.
				if (shopDetailResponse.getSet().getType().equals("0")) {
					qrLayout.setVisibility(View.GONE);
					findViewById(R.id.rl_store_qrcode).setVisibility(View.GONE);
					findViewById(R.id.rl_store_qrcode_line).setVisibility(View.GONE);
					findViewById(R.id.rl_goods_more).setVisibility(View.VISIBLE);
					findViewById(R.id.rl_goods_more_line).setVisibility(View.VISIBLE);
					findViewById(R.id.iv_call).setVisibility(View.GONE);
				} else {
					qrLayout.setVisibility(View.VISIBLE);
					findViewById(R.id.rl_store_qrcode).setVisibility(View.VISIBLE);
					findViewById(R.id.rl_store_qrcode_line).setVisibility(View.VISIBLE);
					findViewById(R.id.rl_goods_more).setVisibility(View.GONE);
					findViewById(R.id.rl_goods_more_line).setVisibility(View.GONE);
					findViewById(R.id.iv_call).setVisibility(View.VISIBLE);
				}
			}
		});
	}

	// 获取可提现的金额
	private void getRechargeMoney() {
		// This request passes no parameter map, so storeid is not sent from here, and it uses the
		// static post rather than postShowLoading.
		VolleyUtils.post( "member/deposit/store-index",new VolleyUtils.Callback() {
			// Kept on the callback object and overwritten by each response.
			SelectGetMoney selectGetMoney;
			@Override
			public void onSuccess(JSONObject jo) throws JSONException {
				selectGetMoney = new Gson().fromJson
						(jo.toString(), SelectGetMoney.class);
				// The money value is joined to the sign as returned, without formatting: a value
				// of 12.50 shows as ￥12.50.
				canrechargeMoney.setText("￥" + selectGetMoney.getData()
						.getMoney());
			}
		});
	}

}
