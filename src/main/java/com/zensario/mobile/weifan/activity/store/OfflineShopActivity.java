/*
 * Lists offline shops for one city, page by page, filtered by an optional category pair and an
 * optional store name typed into the search box. Every query goes through getShopData, which
 * records its filters so that pull-to-refresh, load-more and retry can repeat the same query. Each
 * caller sets pageIndex and refreshType first. handleJsonData then either replaces the adapter's
 * list (page 1) or appends to it, and it updates the empty state and the page count. The city
 * picker, the category dialog and the search box each start a new page-1 query and reset the other
 * filters.
 */
package com.zensario.mobile.weifan.activity.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.zensario.mobile.weifan.adapter.store.OffLineShopListAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.dialog.LinCategoryDialog;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.LocationInfo;
import com.zensario.mobile.weifan.response.offline.OffLineShopListResponse;
import com.zensario.mobile.weifan.response.offline.OutlineShopResponse;
import com.zensario.mobile.weifan.utils.CacheUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.KeyboardUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineShopActivity extends BaseActivity implements TextView.OnEditorActionListener, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.btn_city)
    Button mBtnCity;
    @Bind(R.id.search_et_input)
    EditText mSearchEtInput;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_widget)
    SwipeToLoadLayout mSwipe_refresh_widget;
    @Bind(R.id.iv_category)
    ImageView mIvCategory;

    /**
     * Holds the latest page returned by the server; it is handed to the adapter on page 1 and
     * replaced on every later response.
     */
    private ArrayList<OffLineShopListResponse.ShopItem> data = new ArrayList<>();
    private OffLineShopListAdapter mAdapter;
    private boolean isSearch = false;
    private String province = "";
    private String city = "";
    private LoadingPager pager;
    /**
     * Passed to VolleyUtils with the refresh layout. Values set here: 0 for retry or a new query,
     * 1 for pull-to-refresh, 2 for load-more, -1 initially and when a category has no sub-category
     * id.
     */
    private int refreshType = -1;
    private int pageSize = 10;
    /**
     * Total pages computed from the last response's record count; onLoadMore stops once pageIndex
     * would pass it.
     */
    private int pageCount = 1;
    private int pageIndex = 1;
    /**
     * The category and keyword of the last query: reload, refresh and load-more repeat them.
     */
    private String pcate = "0";
    private String ccate = "0";
    private String storeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_shop_activity);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        initPager();

        mTvTitle.setText("线下店铺");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mBtnCity.setVisibility(View.VISIBLE);

        // In search mode the search box gets focus and the pager is put in its success state, so
        // the screen waits for input instead of showing a loading view.
        isSearch = getIntent().getBooleanExtra("is_search", false);
        LogUtils.d("isSearch=" + isSearch);
        mSearchEtInput.setOnEditorActionListener(this);
        if (isSearch) {
            mSearchEtInput.requestFocus();
            pager.refreshViewByState(EnumValue.LoadingState_Success);
        }

        // The button starts with the device's located city; getShopData also falls back to it
        // while city is empty.
        city = MyApplication.getInstance().getLocationInfo().getCity();
        mBtnCity.setText(city);

        // When the caller asks to choose a city, the picker opens at once and the default list is
        // not requested; the picked city then triggers its own query.
        boolean chooseCity = getIntent().getBooleanExtra("choose_city", false);
        if (chooseCity) {//选城市
            chooseCity();
            pager.refreshViewByState(EnumValue.LoadingState_Success);
        } else {//获取默认城市店铺
            if (!isSearch) {//如果不是搜索，才获取店铺列表
                getShopData("0","0", "");
            }
        }

        // 设置下拉刷新监听器
        mSwipe_refresh_widget.setOnRefreshListener(this);
        mSwipe_refresh_widget.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new OffLineShopListAdapter(this, data);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Must run first in initData, because the search and city branches below already change the
     * pager's state.
     */
    private void initPager() {
        pager = new LoadingPager(mSwipe_refresh_widget);
        pager.setOnReloadListener(new LoadingPager.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload starts again at page 1 of the current query.
                refreshType = 0;
                pageIndex = 1;
                getShopData(pcate, ccate, storeName);
            }
        });
    }


    /**
     * 网络请求获取店铺列表数据
     */
    public  void  getShopData(String pcate, String ccate, String storeName) {
        // Saving the filters lets refresh, load-more and retry repeat this query without the
        // caller passing them again.
        this.pcate = pcate;
        this.ccate = ccate;
        this.storeName = storeName;
        HashMap<String, String> params = new HashMap<>();
        // A category of null, empty or "0" means no filter, so the parameter is left out; for
        // example "0","0","" sends neither pcate nor ccate.
        if(!TextUtils.isEmpty(pcate)&&!pcate.equals("0")){
            params.put("pcate", pcate);
        }
        if(!TextUtils.isEmpty(ccate)&&!ccate.equals("0")){
            params.put("ccate", ccate);
        }
        params.put("pageSize", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        LocationInfo locationInfo = MyApplication.getInstance().getLocationInfo();
        params.put("lat", locationInfo.getLatitude());
        params.put("lng", locationInfo.getLongitude());
        // The city chosen in the picker wins; only an empty city is replaced by the located one.
        if (TextUtils.isEmpty(city)) {//之前没有选择过城市，取定位城市
            city = locationInfo.getCity();
        }
        params.put("city", city);
        if (!TextUtils.isEmpty(storeName)) {
            params.put("storename", storeName);
        }
        // refreshType is read when the request is built, so callers must set it and pageIndex
        // before calling.
        VolleyUtils.with(mSwipe_refresh_widget, refreshType).postShowLoading("shop/offline/category-store", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String jsonStr = jsonObject.getJSONObject("data").toString();
                handleJsonData(jsonStr);
            }

            @Override
            public void onNetworkError(boolean noConnection) {
                // A failed load-more takes back the page number onLoadMore already advanced, so
                // the next attempt asks for the same page again.
                if (refreshType == 2) pageIndex--;
                pager.refreshViewByState(EnumValue.LoadingState_Error);
            }
        });
    }

    private void handleJsonData(String jsonStr) {
        OffLineShopListResponse.ShopData shopData = new Gson().fromJson(jsonStr, OffLineShopListResponse.ShopData.class);
        // A record count of zero shows the empty view; its text depends on whether the last query
        // was a search.
        int recordCount = shopData.getRecordCount();
        if (recordCount == 0) {
            pager.refreshViewByState(EnumValue.LoadingState_Empty);
            pager.setEmptyIcon(R.drawable.collection_store_blank);
            if (isSearch) pager.setEmptyText("在" + city + "没有搜到相关店铺");
            else pager.setEmptyText("在" + city + "该分类暂时没有店铺");
            // With no results there is nothing to page through, so load-more is switched off until
            // results come back.
            mSwipe_refresh_widget.setLoadMoreEnabled(false);
        } else {
            pager.refreshViewByState(EnumValue.LoadingState_Success);

            data = shopData.getDataList();
            mSwipe_refresh_widget.setLoadMoreEnabled(true);
            // Rounds up: 23 records at 10 per page gives 23 / 10 = 2 with remainder 3, so 3 pages;
            // 20 records gives exactly 2.
            pageCount = (recordCount % pageSize) == 0 ? recordCount / pageSize : recordCount / pageSize + 1;

            // Page 1 replaces the list, so a new query or a refresh never keeps old rows; later
            // pages are appended.
            if (pageIndex == 1) mAdapter.setData(data);
            else mAdapter.addData(data);
        }
    }


    @Override
    public void onRefresh() {
        refreshType = 1;
        pageIndex = 1;
        getShopData(pcate, ccate, storeName);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the bound check, so the check is against the page being
        // asked for.
        pageIndex++;
        // Example: with pageCount 3 and pageIndex 3, a further pull asks for page 4, so it stops
        // and shows the no-more toast.
        if (pageIndex > pageCount) {
            ToastUtils.showToast(activity, "没有更多了");
            mSwipe_refresh_widget.setLoadingMore(false);
        } else {
            refreshType = 2;
            getShopData(pcate, ccate, storeName);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Because onPause always clears isSearch, this refocus only happens before the screen is
        // first paused, or after a search made since the last pause.
        if (isSearch) {
            mSearchEtInput.requestFocus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isSearch) {
            KeyboardUtils.hideSoftInput(mSearchEtInput);
        }
        // Clearing the flag here means a later empty result reads as a category message unless
        // another search is made.
        isSearch = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_title_left, R.id.iv_title_right, R.id.btn_city, R.id.iv_category, R.id.offline_shop_list_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.btn_city://切换城市
                KeyboardUtils.hideSoftInput(view);
                chooseCity();
                break;
            case R.id.iv_category:
                chooseCategory();
                break;
            case R.id.offline_shop_list_search://搜索
                searchStore();
                break;
        }
    }

    /**
     * 选择城市
     */
    private void chooseCity() {
        // The picker opens on the current province and city. Its callback's province parameter
        // hides the field of the same name, so the fields are assigned through
        // OfflineShopActivity.this.
        DialogUtils.showAddressPicker(activity, province, city, new DialogUtils.AddressPickerCallback() {
            @Override
            public void onAddressSelect(String address, String province, String cityCounty, String county) {
                OfflineShopActivity.this.province = province;
                OfflineShopActivity.this.city = cityCounty;
                mBtnCity.setText(city);
                // A new city starts a fresh unfiltered query: the search text is cleared, the list
                // goes back to page 1 and both categories are reset to "0".
                mSearchEtInput.setText("");
                mSearchEtInput.clearFocus();
                pageIndex = 1;
                refreshType = 0;
                getShopData("0", "0","");
            }
        });
    }

    /**
     * 选择线下店铺分类
     */
    private void chooseCategory() {
        // The category tree is fetched only once and kept under this cache key; later taps read it
        // from the cache.
        String jsonStr = CacheUtils.getCache(this, "offline_shop_category");
        if (!TextUtils.isEmpty(jsonStr)) {
            showOfflineCategory(jsonStr);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            VolleyUtils.with(this).postShowLoading("shop/category", params, new VolleyUtils.Callback() {
                @Override
                public void onSuccess(JSONObject jsonObject) throws JSONException {
                    // The raw "data" array is cached as a string, so the cache and the fresh
                    // response go through the same parsing in showOfflineCategory.
                    String jsonStr = jsonObject.getJSONArray("data").toString();
                    CacheUtils.setCache(OfflineShopActivity.this, "offline_shop_category", jsonStr);
                    showOfflineCategory(jsonStr);
                }
            });
        }
    }
    /**
     * 显示二级分类
     */
    private void showOfflineCategory(String jsonStr) {
        // A TypeToken carries the element type, which a plain List class would lose, so Gson can
        // build CategoryGroup objects.
        Type type = new TypeToken<List<OutlineShopResponse.CategoryGroup>>() {
        }.getType();
        ArrayList<OutlineShopResponse.CategoryGroup> groups = new Gson().fromJson(jsonStr, type);
        LinCategoryDialog dialog = new LinCategoryDialog(this, groups);
        dialog.setOnItemClickListener(new LinCategoryDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String pcateid, String ccateid) {
                isSearch=false;
                mSearchEtInput.setText("");
                mSearchEtInput.clearFocus();
                pageIndex = 1;
                // A pick without a sub-category id queries with refreshType -1; a pick with one
                // uses 0. Either way the keyword is dropped and paging restarts at page 1.
                refreshType = TextUtils.isEmpty(ccateid) ? -1 : 0;
                getShopData(pcateid, ccateid, "");
            }
        });
        dialog.show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search action key and the Enter key both search; event is null for some IME actions,
        // hence the check.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) //软键盘搜索回调
                ||(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {//回车键
            // Returning searchStore's result consumes the key only when a search was sent; an
            // empty box leaves it unhandled.
            return  searchStore();
        }
        return false;
    }

    /**
     * 发送搜索
     */
    private boolean searchStore() {
        String keyword = mSearchEtInput.getText().toString();
        // Only the emptiness check trims; the keyword is sent as typed, so "  tea " goes out with
        // its spaces.
        if (TextUtils.isEmpty(keyword.trim())) {
            ToastUtils.showToast(this, "请输入要搜索的店铺名称");
        } else {
            isSearch = true;
            pageIndex = 1;
            refreshType = 0;
            KeyboardUtils.hideSoftInput(mSearchEtInput);
            // A keyword search ignores any chosen category and starts from page 1.
            getShopData("0","0",keyword);
            return true;
        }
        return false;
    }


}
