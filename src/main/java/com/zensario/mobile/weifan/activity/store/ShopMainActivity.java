/*
 * Shows one store's page. The header (banner, cover image, logo, name, address, star rating,
 * favorite count and favorite button, per-tab goods totals) comes from the "shop/store" request.
 * The grid below holds a paged list of that store's goods from "shop/store/goods", filtered by the
 * selected tab. onCreate binds the views, then initData reads the store id, wires refresh and
 * load-more, installs an empty adapter and requests page 1. onResume fetches the header details,
 * so they are loaded on first show and reloaded on every return. Every goods request reads the
 * shared fields type, pageIndex and refreshType. The tabs, pull-to-refresh and reload reset
 * pageIndex to 1, load-more advances it, and a network error steps it back.
 */
package com.zensario.mobile.weifan.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.store.ShopMainAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.home.HomeNewShops;
import com.zensario.mobile.weifan.response.offline.ShopMainResponse;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * refreshLayout calls onRefresh and onLoadMore on this activity, because initData registers it as
 * both listeners.
 */
public class ShopMainActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

	/**
	 * These fields are filled by ButterKnife.bind in onCreate and cleared by ButterKnife.unbind in
	 * onDestroy.
	 */
	@Bind(R.id.swipe_refresh_widget)
	SwipeToLoadLayout refreshLayout;
	@Bind(R.id.shop_main_gridview)
	GridView gridView;
	@Bind(R.id.all_button_1)
	LinearLayout all_button_1;
	@Bind(R.id.all_button_1_1)
	TextView all_button_1_1;
	@Bind(R.id.all_button_all_total)
	TextView btnAllTotal;
	@Bind(R.id.all_button_2)
	LinearLayout all_button_2;
	@Bind(R.id.all_button_2_1)
	TextView all_button_2_1;
	@Bind(R.id.all_button_isrecom_total)
	TextView btnIsRecomTotal;
	@Bind(R.id.all_button_3)
	LinearLayout all_button_3;
	@Bind(R.id.all_button_3_1)
	TextView all_button_3_1;
	@Bind(R.id.all_button_isnew_total)
	TextView btnIsNewTotal;
	@Bind(R.id.main_img)
	ImageView mIvMainImage;
	@Bind(R.id.iv_icon)
	SimpleDraweeView mIvIcon;
	@Bind(R.id.tv_acount)
	TextView mTvAcount;
	@Bind(R.id.tv_name)
	TextView mTvName;
	@Bind(R.id.rb_star)
	RatingBar mRbStar;
	@Bind(R.id.tv_address)
	TextView mTvAddress;
	@Bind(R.id.tv_collect)
	TextView tvCollect;
	@Bind(R.id.shop_main_header)
	SimpleDraweeView mHeader;
	@Bind(R.id.iv_title_left)
	ImageView mBack;
	@Bind(R.id.tv_title)
	TextView mTitle;
	private ShopMainAdapter adapter;
	private String storeid;
	/**
	 * The tab filter sent as "type": "1", "2" or "3" for tabs one to three. It starts at "1" to
	 * match the first tab.
	 */
	private String type = "1";
	/**
	 * Sent as the page size and also used as the divisor when the total page count is computed.
	 */
	private int pageSize = 10;
	/**
	 * Recomputed on every non-empty goods response. Its starting value of 1 makes a load-more
	 * before any response stop right away: page 2 > 1.
	 */
	private int pageCount = 1;
	/**
	 * A 1-based page number. A value of 1 means the response replaces the grid contents rather
	 * than appending to them.
	 */
	private int pageIndex = 1;
	/**
	 * The initial -1 applies only to the first request from initData. Reload and the tabs set 0,
	 * onRefresh sets 1, and onLoadMore sets 2.
	 */
	private int refreshType = -1; // -1:没有刷新;0：除了这两种；1：下拉；2：上拉
	/**
	 * Wraps the grid and switches it between the empty, success and error layouts.
	 */
	private LoadingPager pager;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_main);
		// This must come after setContentView because the lookups search the inflated layout.
		// initData uses the bound views, so it must come after this call.
		ButterKnife.bind(this);

		initData();
	}

	private void initData() {
		// The pager is created before getStoreGoods runs, because that request's callbacks call
		// pager.refreshViewByState.
		initPager();

		storeid = getIntent().getStringExtra("SHOP_ID");
		if (TextUtils.isEmpty(storeid)){
			LogUtils.w("获取店铺ID失败");
			// Without a SHOP_ID extra, "0" is sent as the storeid in every request.
			storeid = "0";
		}

		mTitle.setText("店铺主页");
		mBack.setImageResource(R.drawable.sign_back);

		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);

		// The adapter starts empty, and getStoreGoods fills it once the first page arrives.
		adapter = new ShopMainAdapter(this, new ArrayList<>());
		gridView.setAdapter(adapter);

		getStoreGoods(); // 获取该店铺下面的商品
	}

	private void initPager() {
		pager = new LoadingPager(gridView);
		// Reload restarts from page 1 with refreshType 0.
		pager.setOnReloadListener(new LoadingPager.OnReloadListener() {
			@Override
			public void onReload() {
				refreshType = 0; // 默认没有任何顶部加载动画
				pageIndex = 1;
				getStoreGoods();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		getStoreDetail(); // 获取店铺图像、名称、地址等的详细信息
	}

	/**
	 * Posts the store id to the collection endpoint with a loading indicator. On success it does
	 * not change the button itself. Instead it refetches the details, and that fetch redraws the
	 * count and the button state from the server's data.
	 */
	private void getCollect() {
		HashMap<String, String> params = new HashMap<>();
		params.put("storeid", storeid);
		VolleyUtils.with(this).postShowLoading("shop/store/collection", params, new VolleyUtils.Callback() {
			@Override
			public void onSuccess(JSONObject jsonObject) throws JSONException {
				getStoreDetail(); // 收藏成功后获取店铺的最新收藏数等信息
			}
		});

	}

	private void getStoreDetail() {
		HashMap<String, String> params = new HashMap<>();
		params.put("storeid", storeid);
		// Unlike getCollect and getStoreGoods, this uses the static post, which shows no loading
		// indicator.
		VolleyUtils.post("shop/store", params, new VolleyUtils.Callback() {
			@Override
			public void onSuccess(JSONObject jsonObject) throws JSONException {
				// 转换JSON数据为实体类对象
				String data = jsonObject.getJSONObject("data").toString();
				// getJSONObject throws JSONException when "data" is missing, and onSuccess
				// declares that exception. The object is then mapped onto ShopMainData with Gson.
				ShopMainResponse.ShopMainData mainData = new Gson().fromJson(data, ShopMainResponse.ShopMainData.class);

				// 绑定店铺广告
				ArrayList<ShopMainResponse.ShopAdvert> advs = mainData.getAdvs();
				// 如果广告存在
				if (advs != null && advs.size() > 0) {
					// Only the first advert is shown. Its URL is Constants.baseImaUrl() followed
					// by the advert's thumb path.
					ImageUtils.loadUrl(Constants.baseImaUrl() + advs.get(0).getThumb(), mIvMainImage);
				}

				// 绑定店铺图文信息
				ShopMainResponse.ShopDetailSet set = mainData.getSet();
				if (set != null) {
					if (!TextUtils.isEmpty(set.getImg())){
						ImageUtils.loadUrl(mHeader, Constants.baseImaUrl() + set.getImg());
					}
					if (set.getLogo() != null) {
						ImageUtils.loadUrl(mIvIcon, Constants.baseImaUrl() + set.getLogo());
					}

					mTvAcount.setText(String.format(Locale.PRC, "%s收藏", set.getCollection()));

					// A favorite value of "0" gives the collect label, the outline_bomb_collect
					// background and white text. Any other value gives the cancel label, the
					// outline_bomb_collection background and red text.
					if (set.getFavorite().equals("0")) {
						tvCollect.setText("收藏店铺");
						tvCollect.setBackgroundResource(R.drawable.outline_bomb_collect);
						tvCollect.setTextColor(0xffffffff);
					} else {
						tvCollect.setText("取消收藏");
						tvCollect.setBackgroundResource(R.drawable.outline_bomb_collection);
						tvCollect.setTextColor(0xffff0000);
					}

					mTvName.setText(set.getStorename());
					mTvAddress.setText(set.getAddress());
					String star = set.getStar();
					if (!TextUtils.isEmpty(star)) {
						try {
							// For example, "4.5" becomes a rating of 4.5f. An empty value skips
							// this step, leaving the rating bar unchanged.
							mRbStar.setRating(Float.parseFloat(star));
						} catch (NumberFormatException e) {
							// An unreadable star value leaves the rating bar as it was.
						}
					}
				}

				// 绑定店铺中的商品总数信息
				ShopMainResponse.GoodsTotal goodsTotal = mainData.getGoods_total();
				if (goodsTotal != null) {
					btnAllTotal.setText(goodsTotal.getAll_total());
					btnIsRecomTotal.setText(goodsTotal.getIsrecom_total());
					btnIsNewTotal.setText(goodsTotal.getIsnew_total());
				//点击店铺头像，进入店铺详情
					mIvIcon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(ShopMainActivity.this,OnShopDetailActivity.class);
							intent.putExtra("storeid",storeid);
							if (adapter.getCount()>0)
							 intent.putExtra("goodsid",adapter.getItem(0).getId());
							startActivity(intent);
						}
					});
				}
			}
		});
	}

	/**
	 * Sends storeid, type, pageSize and page from the current fields. Callers must set pageIndex
	 * and refreshType before calling.
	 */
	public void getStoreGoods() {
		HashMap<String, String> params = new HashMap<>();
		params.put("storeid", storeid);
		params.put("type", type);
		params.put("pageSize", String.valueOf(pageSize));
		params.put("page", String.valueOf(pageIndex));

		// with(refreshLayout, refreshType) receives the current refreshType together with the
		// refresh layout, and postShowLoading also shows a loading indicator.
		VolleyUtils.with(refreshLayout, refreshType).postShowLoading("shop/store/goods", params, new VolleyUtils.Callback() {
			@Override
			public void onSuccess(JSONObject jsonObject) throws JSONException {
				String dataJsonStr = jsonObject.getJSONObject("data").toString();
				HomeNewShops.DataBean shops = new Gson().fromJson(dataJsonStr, HomeNewShops.DataBean.class);

				// recordCount is the total across all pages, not the size of this page.
				int recordCount = shops.getRecordCount();
				if (recordCount == 0) {
					pager.refreshViewByState(EnumValue.LoadingState_Empty); // 显示空布局
					refreshLayout.setLoadMoreEnabled(false); // 无数据，禁止上拉加载
				} else {
					pager.refreshViewByState(EnumValue.LoadingState_Success); // 显示主布局
					refreshLayout.setLoadMoreEnabled(true); // 有数据可上拉加载
					List<HomeNewShops.DataBean.DataListBean> dataListBeen = shops.getDataList();

					// 根据总条数与页大小计算出总页数
					pageCount = recordCount % pageSize == 0 ? recordCount / pageSize : recordCount / pageSize + 1;

					// Page 1, whether from a tab, refresh or reload, replaces the items. Later
					// pages are appended.
					if (pageIndex == 1) {
						adapter.setDatas(dataListBeen);
					} else {
						adapter.addDatas(dataListBeen);
					}
				}
			}

			@Override
			public void onNetworkError(boolean isNoConnection) {
				if (pageIndex > 1) {
					// For example, if page 3 fails, pageIndex drops to 2, so the next load-more
					// increments it and asks for page 3 again.
					pageIndex--; // 上拉失败，页码回退以便重新加载该页
				}
				pager.refreshViewByState(EnumValue.LoadingState_Error); // 显示错误布局
			}
		});
	}

	@OnClick({R.id.tv_collect, R.id.rl_left, R.id.iv_title_left,
			R.id.all_button_1, R.id.all_button_2, R.id.all_button_3})
	public void onClick(View view) {
		// The three tab cases share one pattern. Each turns the chosen tab's label and count red
		// and the other two tabs black, sets type, and requests page 1 with refreshType 0.
		switch (view.getId()) {
		case R.id.tv_collect:
			getCollect();
			break;
		case R.id.rl_left:
		// Both rl_left and the back icon fall through to the same finish.
		case R.id.iv_title_left:
			finish(); // 结束当前页面
			break;
		case R.id.all_button_1:
			all_button_1_1.setTextColor(0xffff0000);
			btnAllTotal.setTextColor(0xffff0000);
			all_button_2_1.setTextColor(0xff000000);
			btnIsRecomTotal.setTextColor(0xff000000);
			all_button_3_1.setTextColor(0xff000000);
			btnIsNewTotal.setTextColor(0xff000000);
			type = "1";
			pageIndex = 1;
			refreshType = 0;
			getStoreGoods();
			break;
		case R.id.all_button_2:
			all_button_2_1.setTextColor(0xffff0000);
			btnIsRecomTotal.setTextColor(0xffff0000);
			all_button_1_1.setTextColor(0xff000000);
			btnAllTotal.setTextColor(0xff000000);
			all_button_3_1.setTextColor(0xff000000);
			btnIsNewTotal.setTextColor(0xff000000);
			type = "2";
			pageIndex = 1;
			refreshType = 0;
			getStoreGoods();
			break;
		case R.id.all_button_3:
			all_button_3_1.setTextColor(0xffff0000);
			btnIsNewTotal.setTextColor(0xffff0000);
			all_button_2_1.setTextColor(0xff000000);
			btnIsRecomTotal.setTextColor(0xff000000);
			all_button_1_1.setTextColor(0xff000000);
			btnAllTotal.setTextColor(0xff000000);
			type = "3";
			pageIndex = 1;
			refreshType = 0;
			getStoreGoods();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This clears the bound view fields after the base class's onDestroy has run.
		ButterKnife.unbind(this); // 解除绑定
	}

	@Override
	public void onRefresh() {
		// Refresh always returns to page 1, so a successful response replaces the grid contents.
		refreshType = 1;
		pageIndex = 1;
		getStoreGoods();
	}

	@Override
	public void onLoadMore() {
		// The increment comes before the check. With pageCount 3 and pageIndex 3, pageIndex
		// becomes 4 > 3, so a toast is shown and no request is made. pageIndex then stays above
		// pageCount until a refresh, tab click or reload resets it to 1.
		pageIndex++;
		if (pageIndex > pageCount) {
			ToastUtils.showToast(activity, "没有更多了");
			// This stops the load-more animation that the layout started before it called
			// onLoadMore.
			refreshLayout.setLoadingMore(false);
		} else {
			refreshType = 2;
			getStoreGoods();
		}
	}
}
