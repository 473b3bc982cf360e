/*
 * Shows paged goods search results in a two-column grid with pull-to-refresh and load-more. The
 * search button, refresh, load-more and the pager's reload each set pageIndex and call getData.
 * getData builds a JSON query, Base64- and URL-encodes it, and fetches it on a background thread.
 * The result is posted back to the UI thread, where showData parses it and replaces the list for
 * page 1 or appends for later pages. keyword, pageIndex, isSwipeRefreshLoad and requestSeq are
 * shared between these steps.
 */
package com.zensario.mobile.weifan.module.taobaoke.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.taobaoke.adapter.TBKSearchAdapter;
import com.zensario.mobile.weifan.module.taobaoke.bean.TBKSearchResponse;
import com.zensario.mobile.weifan.utils.Base64Utils;
import com.zensario.mobile.weifan.utils.HttpUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.widget.CleanEditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 淘宝客搜索界面
 */

public class TBKSearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, LoadingPager.OnReloadListener {
    /**
     * Used as the span count of the GridLayoutManager, so each row holds two results.
     */
    public static final int GRID_ITEM_NUMBER = 2; //推荐商品每行 2个item
    /**
     * Intent extra key under which callers pass the starting keyword.
     */
    public static String GET_KEYWORD = "keyword";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.search_ic)
    ImageView searchIc;
    @Bind(R.id.search_et_input)
    CleanEditText searchEtInput;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tbksearch_container)
    ViewGroup searchContainerView;
    @Bind(R.id.swipe_refresh_widget)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;


    private LoadingPager pager;
    private String keyword = "";
    /**
     * 1-based page number sent as pageNo; page 1 means the list is replaced rather than appended.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private TBKSearchAdapter adapter = new TBKSearchAdapter();
    private boolean isSwipeRefreshLoad = false; //是否由下拉刷新/上拉加载触发
    /**
     * Raised for each request; a response is shown only if no later request started, so if request
     * 3 returns after request 4, its data is dropped.
     */
    private int requestSeq = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbksearch_result);
        ButterKnife.bind(this);


        // Without the extra, keyword is null; getData then sends the text null as the title.
        keyword = getIntent().getStringExtra(GET_KEYWORD);
        searchEtInput.setText(keyword);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // init recyclerView data.
        recyclerView.setLayoutManager(new GridLayoutManager(this, GRID_ITEM_NUMBER));
        recyclerView.setAdapter(adapter);

        //显示搜索按钮
        tvSearch.setVisibility(View.VISIBLE);
        searchEtInput.setSingleLine(true);

        pager = new LoadingPager(searchContainerView);
        pager.setOnReloadListener(this);
        // The first load goes through onReload, so it shows the full-screen loading state rather
        // than the swipe indicators.
        onReload();


    }


    @OnClick({R.id.iv_back, R.id.rl_left, R.id.tv_search})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_back:
            case R.id.rl_left: {
                finish();

            }
            break;

            case R.id.tv_search: {
                // The text is trimmed, so input of only spaces counts as empty and triggers the
                // toast instead of a search.
                if (!TextUtils.isEmpty(searchEtInput.getText().toString().trim())) {

                    keyword = searchEtInput.getText().toString().trim();
                    onReload();
                } else {
                    ToastUtils.showToast(this, "请输入有效关键字");
                }
                break;
            }

        }

    }


    private void getData() {
        if (!isSwipeRefreshLoad) {
            // 加载中
            pager.refreshViewByState(EnumValue.LoadingState_Wait);
        }

        // Keyword and page are copied before the task starts, so later taps that change the fields
        // do not alter this request.
        final String requestKeyword = keyword;
        final int requestPage = pageIndex;
        final int seq = ++requestSeq;
        // A new single-thread executor is made per request; shutdown right after submit lets its
        // thread end once the one task finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {

                // 转义关键字中的引号和反斜杠，避免破坏 JSON 参数
                String title = requestKeyword == null ? null : requestKeyword.replace("\\", "\\\\").replace("\"", "\\\"");
                // For page 2 and keyword shoes the text is
                // {"pageNo":2,"pageSize":10,"title":"shoes"} with a leading space; it is
                // Base64-encoded, then URL-encoded because Base64 output can contain +, / and =,
                // which have meaning in a query string.
                final String json = HttpUtils.get(Constants.baseTaobaoUrl() + "taobao/goods?p=" + URLEncoder.encode(Base64Utils.encode(" {\"pageNo\":" + requestPage + ",\"pageSize\":" + pageSize + ",\"title\":\"" + title + "\"}")));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Compared on the UI thread, where requestSeq is incremented, so the check
                        // sees the newest request number.
                        if (seq == requestSeq) {
                            showData(json);
                        }
                    }
                });

            }
        });
        executor.shutdown();

    }

    private void showData(final String json) {

        // showData is already called on the UI thread, where runOnUiThread runs the action
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both swipe indicators stop and the flag resets whatever the outcome, so a failed
                // or empty load does not leave a spinner running.
                isSwipeRefreshLoad = false;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (TextUtils.isEmpty(json)) {
                    // 加载失败
                    showLoadFailed();
                } else {
                    TBKSearchResponse response;
                    try {
                        response = new Gson().fromJson(json, TBKSearchResponse.class);
                    } catch (JsonParseException e) {
                        // Parse failures are handled like a failed fetch, including the page
                        // rollback in showLoadFailed.
                        showLoadFailed();
                        return;
                    }

                    ArrayList<TBKSearchResponse.DataBean> data = response.getData();

                    if (pageIndex == 1) {
                        if (data == null || data.size() == 0) {

                            // 无数据
                            pager.refreshViewByState(EnumValue.LoadingState_Empty);
                        } else {
                            // 加载成功
                            pager.refreshViewByState(EnumValue.LoadingState_Success);
                            adapter.setData(data);
                        }
                    } else {
                        // For later pages the pager stays in its success state, so the existing
                        // list remains visible even when nothing new arrives.
                        pager.refreshViewByState(EnumValue.LoadingState_Success);
                        if (data == null || data.size() == 0) {
                            ToastUtils.showToast(activity, "没有更多了");
                            swipeToLoadLayout.setLoadingMore(false);
                        } else {
                            adapter.addData(data);
                        }
                    }
                }
            }
        });

    }


    /**
     * On a later page the index is rolled back, so the next load-more asks for the same page
     * again: a failed page 3 sets pageIndex to 2, and the next attempt requests 3. A failure on
     * page 1 instead shows the full error view, whose reload calls onReload.
     */
    private void showLoadFailed() {
        if (pageIndex > 1) {
            pageIndex--;
            ToastUtils.showToast(activity, "获取数据失败！");
        } else {
            pager.refreshViewByState(EnumValue.LoadingState_Error);
            pager.setErrorText("获取数据失败！");
        }
    }

    @Override
    public void onRefresh() {
        // Setting the flag before getData keeps the full-screen loading view hidden while the
        // swipe indicator shows.
        isSwipeRefreshLoad = true;
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        isSwipeRefreshLoad = true;
        // Incremented before getData captures it; showLoadFailed undoes this if the page cannot be
        // fetched.
        pageIndex++;
        getData();
    }


    @Override
    public void onReload() {
        // Clearing the flag makes getData show the full-screen loading state, as for the first
        // load and the search button.
        isSwipeRefreshLoad = false;
        pageIndex = 1;
        getData();
    }
}
