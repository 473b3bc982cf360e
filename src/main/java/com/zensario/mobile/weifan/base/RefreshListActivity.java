/*
 * Base screen for a titled, pull-to-refresh, paged list whose URL, JSON handling and optional
 * extras come from the subclass. onCreate sets the shared layout, binds views and calls
 * initViewAndData. That shows or hides the title, the top and bottom views and the margin, wires
 * the swipe layout and a LoadingPager, then requests page one. On success the callback either
 * shows the empty state or computes pageCount and passes the JSON to handleJsonData. Each failure
 * kind goes to an overridable handle method that puts the pager in its error state. onReload,
 * onRefresh and onLoadMore all set pageIndex and isSwipeRefreshOrLoad before each fetch.
 */
package com.zensario.mobile.weifan.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带刷新头与尾的列表框架
 */
public abstract class RefreshListActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener, LoadingPager.OnReloadListener {
    /**
     * Filled by the generated binder during ButterKnife.bind in onCreate and set back to null in
     * onDestroy, so these fields are only usable between the two.
     */
    @Bind(R.id.top_bar_title)
    TextView titleView;
    @Bind(R.id.refresh_top_bar)
    FrameLayout topBar;
    @Bind(R.id.refresh_bottom_bar)
    FrameLayout bottonBar;
    @Bind(R.id.swipe_refresh_widget)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;

    /**
     * True when the request came from a swipe gesture. fetchDataFromNetwork then skips the
     * full-page waiting state so the list stays visible.
     */
    private boolean isSwipeRefreshOrLoad = false;  // 是否为下拉刷新或加载更多动作
    private LoadingPager pager;

    /**
     * An empty title, the default, hides the whole title row in initViewAndData, including the
     * back button.
     */
    protected String getTitleText() {
        return "";
    }

    /**
     * 获取接口的参数
     */
    protected Map<String, String> getApiParams(int pageSize, int pageIndex) {
        // Sent with every request: pageSize stays 10 and page is the current pageIndex, for
        // example pageSize=10, page=2 for the first load more.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        return params;
    }

    /**
     * 获取接口返回json的总记录数
     */
    protected int getRecordCount(JSONObject jsonObject) {
        // Reads data.recordCount from the response. optInt yields 0 when the count is absent, and
        // that routes the response to handleEmptyData.
        return jsonObject.optJSONObject("data").optInt("recordCount");
    }

    /**
     * 处理无数据的情况
     */
    protected void handleEmptyData(LoadingPager refreshLayout, RecyclerView recyclerView) {
        // Called only when recordCount is 0, whatever page was asked for.
        refreshLayout.refreshViewByState(EnumValue.LoadingState_Empty);
    }

    /**
     * 处理没有网络的情况
     */
    protected void handleNetworkError(LoadingPager refreshLayout, RecyclerView recyclerView) {
        // Unlike the other error handlers, this one sets no error text of its own.
        refreshLayout.refreshViewByState(EnumValue.LoadingState_Error);
    }

    /**
     * 处理服务器或接口出错的情况
     */
    protected void handleServerError(LoadingPager refreshLayout, RecyclerView recyclerView) {
        // The fixed message replaces whatever error text the pager showed before.
        refreshLayout.refreshViewByState(EnumValue.LoadingState_Error);
        refreshLayout.setErrorText("服务器或接口出现故障");
    }

    /**
     * 处理JSON语法错误的情况
     */
    protected void handleJsonSyntaxError(LoadingPager refreshLayout, RecyclerView recyclerView, Throwable throwable) {
        // The parser's message is appended so the cause is visible on screen.
        refreshLayout.refreshViewByState(EnumValue.LoadingState_Error);
        refreshLayout.setErrorText("JSON解析出错：" + throwable.getMessage());
    }

    /**
     * 处理服务器错误信息
     */
    protected void handleFailure(LoadingPager refreshLayout, RecyclerView recyclerView, String msg) {
        // msg is the error message passed to the callback's onFailure. The failure code is
        // dropped.
        refreshLayout.refreshViewByState(EnumValue.LoadingState_Error);
        refreshLayout.setErrorText(msg);
    }

    /**
     * 未登录或登录已失效的情况，默认显示跳转登录界面的按钮
     */
    protected void handleUnlogin(LoadingPager refreshLayout, RecyclerView recyclerView) {
        // The retry button is relabelled to open the login screen instead of reloading.
        refreshLayout.refreshViewByState(EnumValue.LoadingState_Error);
        refreshLayout.setErrorText("亲，您还未登录或登录已失效");
        refreshLayout.setErrorRetry("立即登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击跳转到登录界面
                UIUtils.goToLogin();
            }
        });
    }

    /**
     * 处理json数据并更新列表
     */
    protected abstract void handleJsonData(LoadingPager refreshLayout, RecyclerView recyclerView, JSONObject jsonObject, boolean isLoadMore) throws JSONException;

    /**
     * 返回RecyclerView顶部View
     */
    protected View getTopView() {
        // A non-null view is added to the top bar once, in initViewAndData.
        return null;
    }

    /**
     * 返回RecyclerView顶部到标题栏距离，单位dp
     */
    protected int getTopMargin() {
        // Converted to pixels with UIUtils.dip2Px before being used as the content's top margin. 0
        // leaves the layout unchanged.
        return 0;
    }

    /**
     * 返回RecyclerView底部View
     */
    protected View getBottomView() {
        return null;
    }

    /**
     * 返回接口请求URL
     */
    protected abstract String getApiUrl();

    /**
     * 是否支持加载更多，子类可根据实际返回true或false
     */
    protected boolean enableLoadMore() {
        // Returning false disables the load-more gesture, so onLoadMore is not registered and only
        // page 1 is ever fetched.
        return true;
    }

    /**
     * pageSize feeds both the request parameters and the pageCount division in onSuccess.
     */
    private int pageSize = 10;
    /**
     * Starts at 1 and is recomputed on every non-empty response.
     */
    private int pageCount = 1;  // 总页数
    private int pageIndex = 1;  // 第几页


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_or_fragment_refresh_list);
        // Must come after setContentView so the binder finds the views, and before
        // initViewAndData, which uses the bound fields.
        ButterKnife.bind(this);

        initViewAndData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after the activity is torn down.
        ButterKnife.unbind(this);
    }

    private void initViewAndData() {
        String title = getTitleText();
        if (TextUtils.isEmpty(title)) {
            findViewById(R.id.title_root).setVisibility(View.GONE);
        } else {
            findViewById(R.id.title_root).setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        // The top and bottom views are added once per creation, so each call of getTopView or
        // getBottomView here should return a view without a parent.
        View topView = getTopView();
        if (topView == null) {
            topBar.setVisibility(View.GONE);
        } else {
            topBar.setVisibility(View.VISIBLE);
            topBar.addView(topView);
        }

        View bottomView = getBottomView();
        if (bottomView == null) {
            bottonBar.setVisibility(View.GONE);
        } else {
            bottonBar.setVisibility(View.VISIBLE);
            bottonBar.addView(bottomView);
        }

        // The margin is written into the existing LayoutParams object of the content layout;
        // nothing is done when getTopMargin returns 0.
        int topMargin = getTopMargin();
        if (topMargin != 0) {
            LinearLayout content = (LinearLayout) findViewById(R.id.refresh_content);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
            lp.topMargin = UIUtils.dip2Px(topMargin);
        }
        swipeToLoadLayout.setOnRefreshListener(this);
        // Load more is enabled and its listener registered together. When disabled, the listener
        // is never set.
        if (enableLoadMore()) {
            swipeToLoadLayout.setLoadMoreEnabled(true);
            swipeToLoadLayout.setOnLoadMoreListener(this);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The pager is built before the first fetch because fetchDataFromNetwork and every
        // callback handler use it.
        pager = new LoadingPager(swipeToLoadLayout);
        pager.setOnReloadListener(this);

        // isSwipeRefreshOrLoad is still false here, so the first load shows the waiting state.
        fetchDataFromNetwork();
    }

    private void fetchDataFromNetwork() {
        // Reload and the first load show the pager's waiting view. Swipe refresh and load more
        // leave the current content in place.
        if (!isSwipeRefreshOrLoad) {
            pager.refreshViewByState(EnumValue.LoadingState_Wait);
        }

        // 注册利用Volley库获取数据并处理数据
        VolleyUtils.with(swipeToLoadLayout).postShowLoading(getApiUrl(), getApiParams(pageSize, pageIndex),
                new VolleyUtils.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        // A JSONException thrown here or in handleJsonData propagates out of
                        // onSuccess, which declares it.
                        int recordCount = getRecordCount(jsonObject);
                        if (recordCount == 0) {
                            handleEmptyData(pager, recyclerView);
                        } else {
                            // Rounds up. For example, recordCount 25 gives 25 % 10 = 5, so 25 / 10
                            // + 1 = 3 pages, while recordCount 20 gives exactly 2.
                            pageCount = recordCount % pageSize == 0 ? (recordCount / pageSize) :
                                    ((recordCount / pageSize) + 1);  // 根据记录数计算, 加1是因为有余数
                            // pageIndex is 1 after reload or refresh, so the subclass replaces the
                            // list. Any higher page means it should append.
                            handleJsonData(pager, recyclerView, jsonObject, pageIndex > 1);  // 大于1表示操作为加载更多
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Any failed page is asked for again by the next load more.
                        if (pageIndex > 1) pageIndex--;
                        // After adjusting pageIndex, the error goes to the base Callback's
                        // onError.
                        super.onError(error);
                    }

                    @Override
                    public void onServerError() {
                        handleServerError(pager, recyclerView);
                    }

                    @Override
                    public void onNetworkError(boolean isNoConnection) {
                        handleNetworkError(pager, recyclerView);
                    }

                    @Override
                    public void onJsonSyntaxError(Throwable e) {
                        handleJsonSyntaxError(pager, recyclerView, e);
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        handleFailure(pager, recyclerView, errorMsg);
                    }

                    @Override
                    public void onUnlogin(boolean isTokenExpire) {
                        handleUnlogin(pager, recyclerView);
                    }
                });
    }

    @OnClick(R.id.top_bar_back)
    public void onClick(View v) {
        // Only the back button is handled, and it closes the activity.
        switch (v.getId()) {
            case R.id.top_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void onReload() {
        // Resets to page 1 and clears the swipe flag, so the full waiting view is shown, as on
        // first load.
        isSwipeRefreshOrLoad = false;
        pageIndex = 1;
        fetchDataFromNetwork();
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 but keeps the list on screen, because the flag is true.
        isSwipeRefreshOrLoad = true;
        pageIndex = 1;
        fetchDataFromNetwork();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is stepped before the check. For example, with pageCount 3 and pageIndex 3 it
        // becomes 4, so no request is sent.
        isSwipeRefreshOrLoad = true;
        pageIndex++;
        if (pageIndex > pageCount) {
            ToastUtils.showToast(activity, "没有更多了");
            // Stops the swipe layout's load-more state, because no request will end it.
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            fetchDataFromNetwork();
        }
    }
}
