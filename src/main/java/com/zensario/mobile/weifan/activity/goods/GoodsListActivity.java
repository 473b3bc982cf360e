/*
 * Shows a paged list of goods, either for a category id or for a search keyword taken from the
 * launching Intent. The user can re-sort it, switch between a list and a two-column grid, pull to
 * refresh and load more. Every load goes through reloadData, which picks getList or searchGoods by
 * isSearchMode; both post order, pagesize, page and type and hand the response's data object to
 * handleJsonData. The shared pageIndex, refreshType and order fields must be set before reloadData
 * is called, because the request reads them at that moment, and handleJsonData reads pageIndex
 * again to decide between replacing and appending rows. Sort choices come back from
 * GoodsOrderPopup through onSelected.
 */
package com.zensario.mobile.weifan.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.goods.GoodsListAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.dialog.GoodsOrderPopup;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.category.CategoryDetailResponse;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.CartBadgeView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, GoodsOrderPopup.onSelectListener {

    @Bind(R.id.search_et_input)
    EditText mSearchEtInput;
    @Bind(R.id.text_view_1)
    TextView mTextView1;
    @Bind(R.id.text_view_2)
    TextView mTextView2;
    @Bind(R.id.text_view_3)
    TextView mTextView3;
    @Bind(R.id.swipe_refresh_widget)
    SwipeToLoadLayout mSwipe_refresh_widget;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.back_top)
    View back_top;
    @Bind(R.id.category_shopcart_number)
    CartBadgeView cartBadgeView;

    private int refreshType = -1;//重新加载:(0)、下拉刷新:(1)、加载更多:(2)
    private String id;

    /**
     * Pages are counted from 1, and pageCount is recomputed from each response to bound
     * onLoadMore.
     */
    private int pageIndex = 1;
    private int pageSize = 8;
    private int pageCount = 1;
    private GoodsListAdapter mAdapter;

    private LoadingPager pager;

    private boolean isSearchMode = false;
    private String keyword;
    private String type = "1"; // 商品类型
    private String order = "10";// 排序方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置view
        setContentView(R.layout.activity_goods_list);
        // 初始化butterknife
        ButterKnife.bind(this);
        // init has to follow ButterKnife.bind because it uses the bound views straight away.
        init();
    }

    private void init() {
        // initPager comes first so that the LoadingPager exists before reloadData can report an
        // error or empty state through it.
        initPager();
        initView();

        // When the "from" extra equals "jifen", the request type becomes "2"; any other value, or
        // none, keeps "1".
        boolean isJiFen = "jifen".equals(getIntent().getStringExtra("from"));
        if (isJiFen) {
            type = "2";
        }

        id = getIntent().getStringExtra("id");// 获取传来的分类id
        keyword = getIntent().getStringExtra("keyword");
        // A non-empty keyword switches every later load to the search endpoint; an empty or absent
        // one uses the category id instead.
        isSearchMode = !TextUtils.isEmpty(keyword);

        mSearchEtInput.setText(keyword);
        // Because the box cannot take focus, a tap does not open the keyboard here but reaches
        // onClick, which opens the search screen.
        mSearchEtInput.setFocusable(false);

        // The first load runs with refreshType still at -1, since nothing sets it earlier.
        reloadData();
    }

    private void initPager() {
        pager = new LoadingPager(mSwipe_refresh_widget);
        pager.setOnReloadListener(new LoadingPager.OnReloadListener() {
            @Override
            public void onReload() {
                // Retrying from the pager restarts at page 1 with refreshType 0.
                refreshType = 0;
                pageIndex = 1;
                reloadData();
            }
        });
    }

    private void reloadData() {
        if (isSearchMode) {
            searchGoods(keyword);
        } else {
            getList();
        }
    }

    private void initView() {
        cartBadgeView.registerReceiver(this);// 购物车数量状态变化时 刷新购物车数量设置
        mSwipe_refresh_widget.setOnRefreshListener(this);// 刷新监听
        mSwipe_refresh_widget.setOnLoadMoreListener(this);// 加载更多监听
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        back_top.setVisibility(View.GONE);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The back-to-top button is only updated when scrolling stops: it is hidden while
                // item 0 is the first visible row and shown otherwise. The cast also holds in grid
                // mode, because GridLayoutManager extends LinearLayoutManager.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager lm = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    if (lm.findFirstVisibleItemPosition() == 0) {
                        back_top.setVisibility(View.INVISIBLE);
                    } else
                        back_top.setVisibility(View.VISIBLE);
                }
            }
        });

        mTextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three sort headers open the same popup, passing 1, 2 or 3 along with the
                // current order; the chosen order comes back through onSelected.
                GoodsOrderPopup popup = new GoodsOrderPopup(activity, 1, order);
                popup.setOnSelectListener(GoodsListActivity.this);
                popup.show(v);
            }
        });

        mTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsOrderPopup popup = new GoodsOrderPopup(activity, 2, order);
                popup.setOnSelectListener(GoodsListActivity.this);
                popup.show(v);
            }
        });

        mTextView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsOrderPopup popup = new GoodsOrderPopup(activity, 3, order);
                popup.setOnSelectListener(GoodsListActivity.this);
                popup.show(v);
            }
        });
    }


    private void getList() {
        // 将参数封装
        HashMap<String, String> params = new HashMap<>();
        // In category mode the id is sent as categoryid, while searchGoods sends the keyword as
        // title instead; the other parameters are the same.
        params.put("categoryid", id);
        params.put("order", order);
        params.put("pagesize", String.valueOf(pageSize));
//       当前页数
        params.put("page", String.valueOf(pageIndex));
        params.put("type", type);
        VolleyUtils.with(mSwipe_refresh_widget, refreshType).postShowLoading("shop/goods/list", params, new VolleyUtils.Callback() {

            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // getJSONObject throws JSONException if data is missing or is not an object, and
                // in that case handleJsonData is not reached.
                String jsonStr = jsonObject.getJSONObject("data").toString();
                handleJsonData(jsonStr);
            }

            @Override
            public void onError(VolleyError error) {
                // Any failed page is asked for again by the next load more.
                if (pageIndex > 1) pageIndex--;
                super.onError(error);
            }

            @Override
            public void onNetworkError(boolean isNoConnection) {
                // Without a connection the pager switches to its error state, from which the
                // onReload set in initPager restarts at page 1.
                pager.refreshViewByState(EnumValue.LoadingState_Error);
            }
        });
    }

    private void searchGoods(String keyword) {

        // 将参数封装
        HashMap<String, String> params = new HashMap<>();
//       商品名称关键字
        params.put("title", keyword);
        params.put("order", order);
        params.put("pagesize", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        params.put("type", type);
        // Follows the same flow as getList, with the same error handling and the same
        // handleJsonData, but posts to the search endpoint.
        VolleyUtils.with(mSwipe_refresh_widget, refreshType).postShowLoading("shop/goods/search", params, new VolleyUtils.Callback() {

            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String jsonStr = jsonObject.getJSONObject("data").toString();
                handleJsonData(jsonStr);
            }

            @Override
            public void onError(VolleyError error) {
                // Any failed page is asked for again by the next load more.
                if (pageIndex > 1) pageIndex--;
                super.onError(error);
            }

            @Override
            public void onNetworkError(boolean isNoConnection) {
                pager.refreshViewByState(EnumValue.LoadingState_Error);
            }
        });
    }

    @Override
    public void onSelected(String order) {
        // A new sort order restarts from page 1, so handleJsonData replaces the rows rather than
        // appending them.
        this.pageIndex = 1;
        this.refreshType = 0;
        this.order = order;
        reloadData();
    }

    private void handleJsonData(String jsonStr) {
        final CategoryDetailResponse.CategoryData data = new Gson().fromJson(jsonStr, CategoryDetailResponse.CategoryData.class);

        int recordCount = Integer.parseInt(data.getRecordCount());
        // Rounds up to whole pages. For example, 17 records with pageSize 8 give 17 / 8 = 2, plus
        // 1 for the remainder, so 3 pages; 16 records give exactly 2. parseInt throws
        // NumberFormatException if recordCount is not a whole number.
        pageCount = recordCount % pageSize == 0 ? recordCount / pageSize : (recordCount / pageSize + 1);

        // Zero records shows the empty layout and turns off load more, so the user cannot page
        // past nothing.
        if (recordCount == 0) {
            // 没有数据, 显示空布局
            pager.refreshViewByState(EnumValue.LoadingState_Empty);
            pager.setEmptyText("该分类暂时没有商品");
            mSwipe_refresh_widget.setLoadMoreEnabled(false);
            return;
        }

        final ArrayList<CategoryDetailResponse.CategoryDataItem> dataList = data.getDataList();
        // A page that comes back with no rows is handled the same way as zero records, even when
        // the count is positive.
        if (dataList.size() == 0) {
            // 没有数据, 显示空布局
            pager.refreshViewByState(EnumValue.LoadingState_Empty);
            pager.setEmptyText("该分类暂时没有商品");
            mSwipe_refresh_widget.setLoadMoreEnabled(false);
            return;
        }

        // 有数据, 显示内容
        pager.refreshViewByState(EnumValue.LoadingState_Success);
        mSwipe_refresh_widget.setLoadMoreEnabled(true);

        // The first successful response creates the adapter. After that, page 1 replaces the rows
        // (on refresh, re-sort, layout switch or reload) and any later page appends them.
        if (mAdapter == null) {
            mAdapter = new GoodsListAdapter(false, dataList);
            recyclerView.setAdapter(mAdapter);
        } else if (pageIndex == 1) {
            mAdapter.setData(dataList);
        } else {
            mAdapter.addData(dataList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registerReceiver call in initView. unbind comes last because it clears
        // the bound fields, cartBadgeView among them.
        cartBadgeView.unregisterReceiver(this);
        ButterKnife.unbind(this);
    }

    /**
     * 统一处理点击事件
     *
     * @param view 被点击的控件
     */
    @OnClick({R.id.iv_category_more, R.id.back_top, R.id.go_shop_car, R.id.search_et_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_category_more:// 切换列表/网格布局
                // Toggles between a vertical list and a two-column grid. A new empty adapter of
                // the matching kind replaces the old one, and page 1 is fetched again, which
                // handleJsonData then fills in with setData.
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof GridLayoutManager){
                    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    mAdapter = new GoodsListAdapter(false);
                }else {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    mAdapter = new GoodsListAdapter(true);
                }
                recyclerView.setAdapter(mAdapter);
                pageIndex = 1;
                refreshType = 0;
                reloadData();
                break;
            case R.id.back_top://返回顶部按钮
                // Hides the button at once instead of waiting for the scroll listener to see item
                // 0 at rest.
                recyclerView.smoothScrollToPosition(0);
                back_top.setVisibility(View.INVISIBLE);
                break;

            case R.id.go_shop_car://跳转到购物车界面
                UIUtils.switchTabPager(this, EnumValue.TabIndex_ShopCart);
                break;

            case R.id.search_et_input:
                // Opens the search screen with the current keyword filled in; a search made there
                // starts another GoodsListActivity.
                Intent intent = new Intent(this, GoodsSearchActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {// 下拉刷新
        // Pull-to-refresh restarts at page 1 with refreshType 1, so handleJsonData replaces the
        // rows.
        pageIndex = 1;
        refreshType = 1;
        reloadData();
    }

    @Override
    public void onLoadMore() {//加载更多
        // The page number is advanced before the check. For example, with pageCount 3 and
        // pageIndex 3 it becomes 4: no request is sent, a toast says there is no more, and the
        // loading indicator is stopped. Otherwise the next page is fetched and appended.
        pageIndex++;
        if (pageIndex > pageCount) {
            ToastUtils.showToast(activity, "没有更多了");
            mSwipe_refresh_widget.setLoadingMore(false);
        } else {
            refreshType = 2;
            reloadData();
        }
    }
}
