/*
 * Shows a paged list of withdrawal records for one investment, fetched by POST with the investment
 * id, page size and page number. onCreate reads the id extra, and initData wires the swipe layout,
 * RecyclerView and a LoadingPager before the first fetch. Refresh and reload go back to page 1 and
 * replace the adapter's data, while load more advances pageIndex and appends. Load more stops past
 * pageCount, which each successful response recomputes from recordCount. The isSwipeRefreshOrLoad
 * flag decides whether the pager's full waiting state is shown.
 */
package com.zensario.mobile.weifan.module.invest.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.invest.adapter.CashHistoryAdapter;
import com.zensario.mobile.weifan.module.invest.bean.CashHistoryBean;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CashHistoryActivity extends BaseActivity implements LoadingPager.OnReloadListener, OnRefreshListener, OnLoadMoreListener {


    @Bind(R.id.tv_title)
    TextView mTvTitle;


    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;


    private LoadingPager pager;
    /**
     * A single adapter lives as long as the activity: the first page replaces its data and later
     * pages are appended to it.
     */
    private CashHistoryAdapter adapter = new CashHistoryAdapter();


    @Bind(R.id.swipe_refresh_widget)
    SwipeToLoadLayout swipeToLoadLayout;


    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;


    /**
     * True after a swipe gesture, so the swipe layout's own indicator shows progress instead of
     * the pager's waiting state. Only onReload sets it back to false.
     */
    private boolean isSwipeRefreshOrLoad = false;
    /**
     * Starts at 1 and is overwritten from recordCount on each non-empty response, so load more can
     * tell when the last page has been reached.
     */
    private int pageCount = 1;
    private int pageSize = 10;
    /**
     * One-based page number sent as "page". The onLoadMore method raises it, and refresh and
     * reload reset it to 1.
     */
    private int pageIndex = 1;
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_cash_history);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // A missing or empty extra becomes "0", so the request always carries an investment_id
        // value.
        if (TextUtils.isEmpty(id)) {
            id = "0";
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    private void initData() {
        mTvTitle.setText("提现记录");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The pager switches views through refreshViewByState, and its reload action is routed to
        // onReload.
        pager = new LoadingPager(swipeToLoadLayout);
        pager.setOnReloadListener(this);
        fetchDataFromNetwork();
    }

    private void fetchDataFromNetwork() {
        if (!isSwipeRefreshOrLoad) {
            // 0: loading
            pager.refreshViewByState(EnumValue.LoadingState_Wait);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("investment_id", id);//投资记录ID
        params.put("pagesize", String.valueOf(pageSize));//页大小
        params.put("page", String.valueOf(pageIndex));//当前页
        VolleyUtils.with(swipeToLoadLayout).postShowLoading("investment/withdrawals/with-log", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // recordCount is the server's total over all pages, not the size of this page.
                int recordCount = jsonObject.optJSONObject("data").optInt("recordCount");
                // With zero records the empty state shows its icon and text, and the adapter is
                // left as it was.
                if (recordCount == 0) {
                    // 3: empty
                    pager.refreshViewByState(EnumValue.LoadingState_Empty);
                    pager.setEmptyIcon(R.drawable.invest_blank);
                    pager.setEmptyText("您还没有任何提现记录");
                } else {
                    // Ceiling division: 25 records with pageSize 10 gives 25/10 = 2 plus 1 for the
                    // remainder, so 3 pages. 20 records divides exactly and gives 2.
                    pageCount = recordCount % pageSize == 0 ? recordCount / pageSize : recordCount / pageSize + 1;
                    // getJSONArray throws JSONException when dataList is absent, which onSuccess
                    // passes on through its throws clause.
                    String jsonStr = jsonObject.optJSONObject("data").getJSONArray("dataList").toString();
                    List<CashHistoryBean> data = new Gson().fromJson(jsonStr, new TypeToken<List<CashHistoryBean>>() {
                    }.getType());
                    // 2: success
                    pager.refreshViewByState(EnumValue.LoadingState_Success);
                    // Page 1 comes from the first load, refresh or reload and replaces the list.
                    // Any higher page comes from load more.
                    if (pageIndex == 1) {
                        adapter.setData(data);
                    } else {
                        adapter.addData(data);
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Any failed page is asked for again by the next load more.
                if (pageIndex > 1) pageIndex--;
                // The callback's default error handling runs after the page number has been rolled
                // back.
                super.onError(error);
            }

            @Override
            public void onNetworkError(boolean isNoConnection) {
                // 1: error
                pager.refreshViewByState(EnumValue.LoadingState_Error);
            }
        });
    }


    @OnClick(R.id.rl_left)
    public void onClick(View view) {
        // Only the rl_left area is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }

    }

    @Override
    public void onReload() {
        // Clearing the flag brings back the full waiting state for a reload started from the error
        // view.
        isSwipeRefreshOrLoad = false;
        pageIndex = 1;
        fetchDataFromNetwork();
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        isSwipeRefreshOrLoad = true;
        // The flag stays true, so only the pull-down indicator shows while page 1 is fetched
        // again.
        pageIndex = 1;
        fetchDataFromNetwork();
    }

    @Override
    public void onLoadMore() {
        //上拉加载
        isSwipeRefreshOrLoad = true;
        // The page number is raised before the check. With pageCount 3, a load more on page 3
        // makes pageIndex 4, which is greater than 3, so a toast shows and the loading indicator
        // stops without a request.
        pageIndex++;
        if (pageIndex > pageCount) {
            ToastUtils.showToast(activity, "没有更多了");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            fetchDataFromNetwork();
        }
    }
}
