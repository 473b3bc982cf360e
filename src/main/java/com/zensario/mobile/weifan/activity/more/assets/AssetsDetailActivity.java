/*
 * Shows one of four asset detail lists, chosen by the launcher that started it through a string
 * type extra. initView turns that extra into an adapter type, sets the titles and whether paging
 * is allowed, then calls fetchData; a retry, a pull-to-refresh and a load-more all call fetchData
 * too. fetchData picks the request by adapter type. The responses write the total into the header,
 * switch the LoadingPager between wait, empty, success and error, and fill the adapter. The
 * callbacks share pageIndex, pageCount and isSwipeToRefresh, and each caller sets these before
 * fetchData runs.
 */
package com.zensario.mobile.weifan.activity.more.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyMainForPerson;
import com.zensario.mobile.weifan.adapter.more.AssetsDetailAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.more.AssetsDetailBean;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for the pager's reload, the swipe layout's refresh and its load-more,
 * so all three paths end in fetchData.
 */
public class AssetsDetailActivity extends BaseActivity implements LoadingPager.OnReloadListener, OnLoadMoreListener, OnRefreshListener {

    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.assets_total_hint)
    TextView tvAssetsTotalHint;
    @Bind(R.id.assets_total)
    TextView tvAssetsTotal;
    @Bind(R.id.assets_cash)
    TextView tvAssetsCash;
    @Bind(R.id.swipe_refresh_widget)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;

    private LoadingPager pager;
    /**
     * Page size sent to the server and used to turn recordCount into pageCount.
     */
    private int pageSize = 10;
    /**
     * 1-based page to request next; reload and refresh reset it to 1, and load-more raises it.
     */
    private int pageIndex = 1;
    /**
     * Starts at 1, so load-more stops after the first page until a response reports a larger
     * recordCount.
     */
    private int pageCount = 1;
    /**
     * True when a swipe gesture starts the request, so the fetch methods skip the pager's wait
     * state.
     */
    private boolean isSwipeToRefresh = false;

    private AssetsDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_detail);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity; the four
     * launchers differ only in the type extra, "0" to "3".
     */
    public static void launchWeibiDetail(Context context) {
        Intent intent = new Intent(context, AssetsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", "0");
        context.startActivity(intent);
    }

    public static void launchTodayJifenDetail(Context context) {
        Intent intent = new Intent(context, AssetsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", "1");
        context.startActivity(intent);
    }

    public static void launchTotalJifenDetail(Context context) {
        Intent intent = new Intent(context, AssetsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", "2");
        context.startActivity(intent);
    }

    public static void launchTaoBaoOrderDetail(Context context) {
        Intent intent = new Intent(context, AssetsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", "3");
        context.startActivity(intent);
    }

    private void initView() {
        String type = getIntent().getStringExtra("type");
        // Each case fixes the adapter type that fetchData later dispatches on. Only type 0 shows
        // the cash-out text, and type 1 turns load-more off because its request sends no paging
        // parameters.
        switch (type) {
            case "0":
                mTvTitle.setText("微币可用余额");
                tvAssetsTotalHint.setText("微币可用余额");
                tvAssetsCash.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(true);
                adapter = new AssetsDetailAdapter(0);
                break;
            case "1":
                mTvTitle.setText("今日新增积分");
                tvAssetsTotalHint.setText("今日新增积分");
                tvAssetsCash.setVisibility(View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
                adapter = new AssetsDetailAdapter(1);
                break;
            case "2":
                mTvTitle.setText("当前总积分");
                tvAssetsTotalHint.setText("当前积分");
                tvAssetsCash.setVisibility(View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(true);
                adapter = new AssetsDetailAdapter(2);
                break;
            case "3":
                mTvTitle.setText("存入笔数");
                tvAssetsTotalHint.setText("累计存入（笔）");
                // The other types get their total from a response; this one is preset to 0.
                tvAssetsTotal.setText("0");
                tvAssetsCash.setVisibility(View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(true);
                adapter = new AssetsDetailAdapter(3);
                break;
        }
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The pager wraps the swipe layout so its wait, empty and error views can take the list's
        // place, and its reload callback is onReload.
        pager = new LoadingPager(swipeToLoadLayout);
        pager.setOnReloadListener(this);
        fetchData();
    }

    @Override
    public void onReload() {
        // Clearing the flag makes the fetch show the pager's wait state, and load-more gets back
        // the per-type setting that initView chose.
        isSwipeToRefresh = false;
        swipeToLoadLayout.setLoadMoreEnabled(adapter.getAssetsType() != 1);
        pageIndex = 1;
        fetchData();
    }

    @Override
    public void onRefresh() {
        isSwipeToRefresh = true;
        pageIndex = 1;
        fetchData();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is raised before the check: with pageCount 3 and pageIndex 3 it becomes 4, so
        // the toast shows and the loading indicator stops without a request.
        isSwipeToRefresh = true;
        pageIndex++;
        if (pageIndex > pageCount) {
            ToastUtils.showToast(activity, "没有更多了");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            fetchData();
        }
    }

    private void fetchData() {
        // Adapter types 0 and 2 use the same endpoint and differ only in the server type, "1" for
        // type 0 and "0" for type 2.
        int type = adapter.getAssetsType();
        if (type == 0) {
            fetchTotalData("1");
        } else if (type == 1) {
            fetchTodayJifen();
        } else if (type == 2) {
            fetchTotalData("0");
        } else if (type == 3) {
            fetchTotalOrder();
        }
    }

    /**
     * 今日积分
     */
    private void fetchTodayJifen() {
        if(!isSwipeToRefresh) {
            pager.refreshViewByState(EnumValue.LoadingState_Wait);
        }
        String url = "member/credit/day-credit1";
        VolleyUtils.with(swipeToLoadLayout).postShowLoading(url, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // getJSONObject and getJSONArray throw JSONException when the key is missing,
                // while optString gives an empty total instead.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String credit1 = dataObject.optString("credit1");
                tvAssetsTotal.setText(credit1);
                JSONArray jsonArray = dataObject.getJSONArray("credit_log");
                int count = jsonArray.length();
                // An empty log shows the pager's empty view with its own icon and text, and the
                // adapter keeps whatever rows it held before.
                if(count == 0) {
                    pager.refreshViewByState(EnumValue.LoadingState_Empty);
                    pager.setEmptyIcon(R.drawable.jifenxiaofei_kongimg);
                    pager.setEmptyText("今日没有新增任何积分");
                } else {
                    pager.refreshViewByState(EnumValue.LoadingState_Success);
                    Type type = new TypeToken<List<AssetsDetailBean>>() {}.getType();
                    String jsonStr = jsonArray.toString();
                    List<AssetsDetailBean> data = new Gson().fromJson(jsonStr, type);
                    pager.refreshViewByState(EnumValue.LoadingState_Success);
                    adapter.setData(data);
                }
            }

            @Override
            public void onNetworkError(boolean isNoConnection) {
                pager.refreshViewByState(EnumValue.LoadingState_Error);
            }
        });
    }

    /**
     * 微币/积分列表
     */
    private void fetchTotalData(final String type) {
        if(!isSwipeToRefresh) {
            pager.refreshViewByState(EnumValue.LoadingState_Wait);
        }

        String url = "member/credit/detail";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type); //1表示微币 0表示积分
        params.put("pageSize", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));

        VolleyUtils.with(swipeToLoadLayout).postShowLoading(url, params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String credit1 = dataObject.optString("credit");
                tvAssetsTotal.setText(credit1);
                // recordCount counts rows across all pages; it decides both the empty view and
                // pageCount.
                int recordCount = dataObject.getInt("recordCount");
                if (recordCount == 0) {
                    pager.refreshViewByState(EnumValue.LoadingState_Empty);
                    // Server type "0" selects the jifenxiaofei icon and its text; any other value
                    // selects the weibixiaofei ones.
                    boolean isJifen = type.equals("0");
                    pager.setEmptyIcon(isJifen ? R.drawable.jifenxiaofei_kongimg : R.drawable.weibixiaofei_kongimg);
                    pager.setEmptyText(isJifen ? "您可以用积分进行消费哦" : "您可以把微币提现啦!");
                } else {
                    // Ceiling division: recordCount 25 with pageSize 10 leaves 25 % 10 = 5, so 2 +
                    // 1 = 3 pages, while 20 gives exactly 2.
                    pageCount = recordCount % pageSize == 0 ? recordCount / pageSize : recordCount / pageSize + 1;
                    pager.refreshViewByState(EnumValue.LoadingState_Success);
                    String jsonStr = dataObject.getJSONArray("dataList").toString();
                    Type listType = new TypeToken<List<AssetsDetailBean>>() {}.getType();
                    List<AssetsDetailBean> data = new Gson().fromJson(jsonStr, listType);
                    // Page 1 replaces the list, so refresh and reload drop old rows; later pages
                    // are appended to what load-more has already shown.
                    if (pageIndex == 1) {
                        adapter.setData(data);
                    } else {
                        adapter.addData(data);
                    }

                }
            }

            @Override
            public void onNetworkError(boolean isNoConnection) {
                // A network failure shows the pager's error view in place of the list.
                pager.refreshViewByState(EnumValue.LoadingState_Error);
            }
        });
    }

    /**
     * 累计存入笔数
     */
    private void fetchTotalOrder() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound view fields once the screen is gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_left, R.id.iv_title_left, R.id.assets_cash})
    public void onClick(View view) {
        // The back icon and the whole left title area both go back; the cash-out text, visible
        // only for type 0, opens GetMoneyMainForPerson.
        switch (view.getId()) {
            case R.id.rl_left:
            case R.id.iv_title_left:
                onBackPressed();
                break;
            case R.id.assets_cash:
                startActivity(new Intent(this, GetMoneyMainForPerson.class));
                break;
        }
    }

}
