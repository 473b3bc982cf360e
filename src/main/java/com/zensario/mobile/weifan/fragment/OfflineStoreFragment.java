/*
 * Shows an offline shop screen: a horizontal strip of recommended shops, a scrollable row of
 * category tabs, and a paged vertical shop list inside a pull-to-refresh layout. initData starts
 * two loads, one for recommendations and one for categories, and each is drawn first from a local
 * cache and then redrawn from the server reply. Filling the tabs selects the leading all-shops
 * tab, which reaches onTabSelected and from there getOffLineShopList. Refresh, load-more and tab
 * changes all use that method and share refreshType, pageIndex, pageCount and loadedPage with its
 * reply callback.
 */
package com.zensario.mobile.weifan.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.message.MessageHomeActivity;
import com.zensario.mobile.weifan.activity.store.OfflineShopActivity;
import com.zensario.mobile.weifan.adapter.store.OffLineShopListAdapter;
import com.zensario.mobile.weifan.adapter.store.SuggestShopAdapter;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.common.StatusBar;
import com.zensario.mobile.weifan.response.LocationInfo;
import com.zensario.mobile.weifan.response.offline.OffLineShopListResponse;
import com.zensario.mobile.weifan.response.offline.OutlineShopResponse;
import com.zensario.mobile.weifan.response.offline.SuggestShopResponse;
import com.zensario.mobile.weifan.utils.CacheUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下
 */
public class OfflineStoreFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener, TabLayout.OnTabSelectedListener {

    @Bind(R.id.btn_city)
    Button mBtnCity;
    @Bind(R.id.search_et_input)
    EditText mSearchEtInput;
    @Bind(R.id.id_recyclerview_horizontal)
    RecyclerView suggestShopRecyclerView;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;

    @Bind(R.id.swipe_refresh_widget)
    SwipeToLoadLayout mSwipe_refresh_widget;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.offline_category_empty)
    View offline_category_empty;

    /**
     * Created on the first list display and reused afterwards; later displays replace or append
     * its rows depending on pageIndex.
     */
    private OffLineShopListAdapter mAdapter;

    private int refreshType = -1; // 0：切换TAB -1：默认第一次进入 1：刷新 2：加载更多
    /**
     * Rows requested per page; also the divisor used to derive pageCount.
     */
    private int pageSize = 10;
    /**
     * Last page number, derived from the record count of the latest non-empty reply; onLoadMore
     * stops once it would pass this value.
     */
    private int pageCount = 1;
    /**
     * Page number sent with the next list request; refresh and tab changes reset it to 1.
     */
    private int pageIndex = 1;
    // Page of the last list response that was shown.
    private int loadedPage = 1;
    // Only the response of the latest list request is shown.
    private int listRequestSeq = 0;
    /**
     * Label of the first tab; its tag "0" means no category filter.
     */
    private static final String SHOP_CATEGORY_ALL = "全部商家";

    @Override
    public View initView() {
        // Views are bound before any text is set on them; the city button starts with the city of
        // the current location.
        View mView = View.inflate(activity, R.layout.fragment_offline_store, null);
        ButterKnife.bind(this, mView);
        mBtnCity.setText(MyApplication.getInstance().getLocationInfo().getCity());
        mSearchEtInput.setHint("请输入店铺名称");
        return mView;
    }

    @Override
    public void initData() {
        // Listeners are attached before the loads start, so the tab selection made when categories
        // arrive reaches onTabSelected.
        StatusBar.setTransparentForImageViewInFragment(activity, rootView.findViewById(R.id.rl_title));
        mSwipe_refresh_widget.setOnRefreshListener(this);
        mSwipe_refresh_widget.setOnLoadMoreListener(this);
        mRecyclerView.setNestedScrollingEnabled(false);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Clearing first leaves this fragment as the only tab listener.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(this);

        // Neither call loads the shop list directly; that load follows from the tab selection made
        // in showLinCategory.
        getSuggestShop();
        getOutlineShop();
    }

    @OnClick({R.id.btn_city, R.id.search_et_input, R.id.tv_message, R.id.suggest_more_shop})
    public void onClick(View v) {
        Intent intent;
        // The first three cases open the same shop activity, each with a different boolean extra
        // selecting the mode; the message button opens a separate activity.
        switch (v.getId()) {

            case R.id.btn_city:
                intent = new Intent(activity, OfflineShopActivity.class);
                intent.putExtra("choose_city", true);
                activity.startActivity(intent);
                break;
            case R.id.search_et_input:
                intent = new Intent(activity, OfflineShopActivity.class);
                intent.putExtra("is_search", true);
                activity.startActivity(intent);
                break;
            case R.id.suggest_more_shop:
                intent = new Intent(activity, OfflineShopActivity.class);
                intent.putExtra("is_more_store", true);
                activity.startActivity(intent);
                break;
            case R.id.tv_message:
                activity.startActivity(new Intent(activity, MessageHomeActivity.class));
                break;
        }
    }

    /**
     * 店铺推荐
     */
    private void getSuggestShop() {
        // A cached copy is drawn at once if present; the server reply then redraws the strip and
        // stores its data array under the same key.
        String jsonStr = CacheUtils.getCache(activity, "offline_shop_category_store_recommend");
        if (!TextUtils.isEmpty(jsonStr))
            showRecommendStore(jsonStr);

        VolleyUtils.post("shop/recom-store", null, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String jsonStr = jsonObject.getJSONArray("data").toString();
                CacheUtils.setCache(activity, "offline_shop_category_store_recommend", jsonStr);
                showRecommendStore(jsonStr);
            }
        });
    }

    /**
     * 获取商家类别
     */
    private void getOutlineShop() {
        // Same cache-then-network pattern as getSuggestShop; each draw rebuilds the tabs and so
        // triggers a list load.
        String jsonStr = CacheUtils.getCache(activity, "offline_shop_category");
        if (!TextUtils.isEmpty(jsonStr))
            showLinCategory(jsonStr);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        VolleyUtils.post("shop/category", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String jsonStr = jsonObject.getJSONArray("data").toString();
                CacheUtils.setCache(activity, "offline_shop_category", jsonStr);
                showLinCategory(jsonStr);
            }
        });
    }

    /**
     * 显示推荐店铺
     */
    private void showRecommendStore(String jsonStr) {
        Type type = new TypeToken<List<SuggestShopResponse.ShopItem>>() {
        }.getType();
        // The JSON is the data array saved by getSuggestShop; a new adapter replaces the old one
        // on every call.
        ArrayList<SuggestShopResponse.ShopItem> data = new Gson().fromJson(jsonStr, type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        suggestShopRecyclerView.setLayoutManager(linearLayoutManager);
        SuggestShopAdapter mAdapter = new SuggestShopAdapter(activity, data);
        suggestShopRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 显示商家类别
     */
    private void showLinCategory(String jsonStr) {
        Type type = new TypeToken<List<OutlineShopResponse.CategoryGroup>>() {
        }.getType();
        ArrayList<OutlineShopResponse.CategoryGroup> groups = new Gson().fromJson(jsonStr, type);
        // Removing every tab first lets both the cached and the server version be drawn without
        // duplicate tabs.
        mTabLayout.removeAllTabs();
        // Added at index 0 and selected, which fires onTabSelected and loads the list for all
        // shops; the loop then appends one tab per group, tagged with the group id.
        mTabLayout.addTab(mTabLayout.newTab().setText(SHOP_CATEGORY_ALL).setTag("0"), 0, true);
        for (OutlineShopResponse.CategoryGroup group : groups) {
            mTabLayout.addTab(mTabLayout.newTab().setText(group.getName()).setTag(group.getId()));
        }
        mTabLayout.scrollTo(0, 0);
    }
    
    /**
     * 获取店铺列表
     */
    private void getOffLineShopList() {
        boolean isAll;
        String pcate = "";
        // The category comes from the selected tab's tag; a missing tab or tag leaves pcate empty,
        // which means all shops, the same as "0".
        TabLayout.Tab selectedTab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        if (selectedTab != null) {
            Object tag = selectedTab.getTag();
            if (tag != null) {
                pcate = tag.toString();
                LogUtils.d("selected tab tag: " + pcate);
            }
        }
        isAll = TextUtils.isEmpty(pcate) || pcate.equals("0");

        // 加载缓存
        if (isAll && refreshType != 2) {
            // 默认首页缓存
            String store_list = "offline_shop_category_store_all";
            // Reached only when listing all shops outside load-more, so the cached page stands in
            // for page one while the request is pending.
            String jsonStr = CacheUtils.getCache(activity, store_list);
            if (!TextUtils.isEmpty(jsonStr)){
                OffLineShopListResponse.ShopData data = new Gson().fromJson(jsonStr, OffLineShopListResponse.ShopData.class);
                showStoreList(data.getDataList());
            }

        }

        HashMap<String, String> params = new HashMap<>();

        // 店铺类别
        if (!isAll) {
            // The category filter is sent only for a specific tab; an all-shops request carries no
            // pcate.
            params.put("pcate", pcate);
        }

        params.put("pageSize", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));

        // The application's location info supplies coordinates and city for every list request.
        LocationInfo locationInfo = MyApplication.getInstance().getLocationInfo();
        params.put("lat", locationInfo.getLatitude());
        params.put("lng", locationInfo.getLongitude());

        params.put("city", locationInfo.getCity());

        final int requestSeq = ++listRequestSeq;
        // The refresh layout and the current refreshType are passed to the request helper along
        // with the callback.
        VolleyUtils.with(mSwipe_refresh_widget, refreshType)
                .postShowLoading("shop/offline/category-store", params, new VolleyUtils.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        // Example: if a tab change issues request 3 while request 2 is still
                        // pending, request 2's reply finds 2 != 3 here and is dropped.
                        if (requestSeq != listRequestSeq)
                            return;
                        String jsonStr = jsonObject.getJSONObject("data").toString();
                        // 默认首页缓存
                        String store_list = "offline_shop_category_store_all";
                        // Only an all-shops reply outside load-more is cached, matching the
                        // condition used to read the cache above.
                        if (isAll && refreshType!=2)
                            CacheUtils.setCache(activity, store_list, jsonStr);

                        OffLineShopListResponse.ShopData data = new Gson().fromJson(jsonStr, OffLineShopListResponse.ShopData.class);

                        int recordCount = data.getRecordCount();
                        // An empty category disables load-more and swaps the list for the empty
                        // view; pageCount and loadedPage keep their previous values.
                        if (recordCount == 0) {
                            mSwipe_refresh_widget.setLoadMoreEnabled(false);
                            mRecyclerView.setVisibility(View.GONE);
                            offline_category_empty.setVisibility(View.VISIBLE);
                            ((ImageView) offline_category_empty.findViewById(R.id.iv_icon))
                                    .setImageResource(R.drawable.collection_store_blank);
                            ((TextView) offline_category_empty.findViewById(R.id.iv_text))
                                    .setText("该分类暂时没有店铺");
                            return;
                        }

                        // Load-more is turned back on here because an earlier empty category may
                        // have disabled it.
                        mSwipe_refresh_widget.setLoadMoreEnabled(true);
                        // 计算分页数
                        pageCount = recordCount % pageSize == 0 ?
                                recordCount / pageSize : recordCount / pageSize + 1;
                        // Example for pageCount: 25 records at pageSize 10 give 25 % 10 = 5, so 2
                        // + 1 = 3 pages, while 20 records give exactly 2. loadedPage records the
                        // page just shown so onLoadMore can request the next one.
                        loadedPage = pageIndex;
                        showStoreList(data.getDataList());
                    }
                });
    }

    /**
     * 列表显示
     */
    private void showStoreList(ArrayList<OffLineShopListResponse.ShopItem> data) {
        // Showing the list hides any empty view left by an earlier empty category.
        mRecyclerView.setVisibility(View.VISIBLE);
        offline_category_empty.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // pageIndex decides between replace and append: page 1 (refresh, tab change or the cached
        // first page) replaces the rows, and any later page appends them.
        if (mAdapter == null) {
            mAdapter = new OffLineShopListAdapter(activity, data);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            if (pageIndex == 1) {
                mAdapter.setData(data);
            } else {
                mAdapter.addData(data);
            }
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Resets to page 1 and reloads the recommendation strip together with the list.
        refreshType = 1;
        pageIndex = 1;
        getSuggestShop();
        getOffLineShopList();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // pageIndex is set to the page after the last shown one before the check. Past the last
        // page it stays above pageCount, and each further pull only toasts.
        pageIndex = loadedPage + 1;
        // Example: with pageCount 3 and loadedPage 3, pageIndex becomes 4, so only the toast
        // appears and the load-more indicator is stopped here by hand.
        if (pageIndex > pageCount) {
            ToastUtils.showToast(activity, "没有更多了");
            mSwipe_refresh_widget.setLoadingMore(false);
        } else {
            // Marks the request as load-more, which skips the cache and makes showStoreList
            // append.
            refreshType = 2;
            getOffLineShopList();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Object tag = tab.getTag();
        // The all-shops tab (tag "0") sets refreshType to -1 and any category tab sets it to 0;
        // either way the list restarts at page 1.
        if (tag != null && tag.toString().equals("0")) {
            refreshType = -1;
        } else {
            refreshType = 0;
        }
        pageIndex = 1;
        getOffLineShopList();
    }

    /**
     * Leaving or reselecting a tab triggers no reload.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
