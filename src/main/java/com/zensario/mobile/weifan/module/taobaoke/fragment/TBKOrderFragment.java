/*
 * Lists the user's shopping orders page by page, filtered by one of four status tabs. Tab
 * selection, the error-page retry, pull-to-refresh and load-more each set status and pageIndex,
 * then call fetchDataFromNetwork. That method bumps requestSeq and runs request on a background
 * thread, which performs the HTTP GET, parses the reply with Gson and posts a message to the
 * handler. The message's what selects the outcome: show empty, replace the list, append to it or
 * show the error state. The page count from each reply limits later load-more calls.
 */
package com.zensario.mobile.weifan.module.taobaoke.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.common.StatusBar;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.taobaoke.adapter.TBKOrderAdapter;
import com.zensario.mobile.weifan.module.taobaoke.bean.TBKOrderResponse;
import com.zensario.mobile.weifan.utils.HttpUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class TBKOrderFragment extends BaseFragment implements Runnable, TabLayout.OnTabSelectedListener, OnRefreshListener,
        OnLoadMoreListener, LoadingPager.OnReloadListener {

    protected SwipeToLoadLayout swipeToLoadLayout;
    protected RecyclerView recyclerView;
    protected LoadingPager pager;
    /**
     * These labels must match the tab texts added in initView, because onTabSelected maps a tab to
     * a status by comparing its text with them.
     */
    private static final String ORDER_ALL = "全部订单";
    private static final String ORDER_VERIFY = "审核中";
    private static final String ORDER_SAVE = "已存入";
    private static final String ORDER_INVALID = "已失效";
    private TBKOrderAdapter tbkOrderAdapter;
    /**
     * With the no-argument constructor the handler is tied to the looper of the thread that
     * constructs the fragment, so view updates run there rather than on the request thread; arg1
     * carries the request sequence and arg2 the page count.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply to an earlier request is dropped, so only the latest fetch updates the view.
            if (msg.arg1 != requestSeq) {
                return;
            }
            // In swipe mode the spinners are the only progress shown, so both are stopped whatever
            // the reply turns out to be.
            if (isSwipeRefreshOrLoad) {//开启刷新时关闭控件
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
            switch (msg.what) {
                // 0 means no orders to show: either the body was empty or the result list was
                // empty.
                case 0:
                    pager.refreshViewByState(EnumValue.LoadingState_Empty);
                    pager.setEmptyIcon(R.drawable.wodedingdan_kongimg);
                    pager.setEmptyText("您通过销巴世界去淘宝、天猫购物的订单都会出现在这里哟");
                    break;
                // 1 is a first page and replaces the rows; 2 is a later page and appends to them.
                // Both store the reply's page count.
                case 1:
                    pager.refreshViewByState(EnumValue.LoadingState_Success);
                    pageCount = msg.arg2;
                    tbkOrderAdapter.setData((ArrayList<TBKOrderResponse.DataBean.ResultBean>) msg.obj);
                    break;

                case 2:
                    pager.refreshViewByState(EnumValue.LoadingState_Success);
                    pageCount = msg.arg2;
                    tbkOrderAdapter.addData((ArrayList<TBKOrderResponse.DataBean.ResultBean>) msg.obj);
                    break;

                case 3:
                    // A failed first page shows the error page with its retry (the list may hold no
                    // rows yet); a failed later page keeps the list and is asked for again by the
                    // next load more.
                    pager.refreshViewByState(pageIndex > 1 ? EnumValue.LoadingState_Success : EnumValue.LoadingState_Error);
                    if (pageIndex > 1) pageIndex--;
                    ToastUtils.showToast(activity, "加载失败，请下拉刷新重试");
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Sent verbatim as the status query parameter; onTabSelected sets it to "", "0", "1" or "-1".
     */
    private String status = "";//默认查询全部
    /**
     * True while pull-to-refresh or load-more drives the fetch; it skips the full-page wait view
     * and makes the handler stop the spinners.
     */
    protected boolean isSwipeRefreshOrLoad = false;
    protected int pageSize = 10;
    /**
     * Total pages from the latest reply; starting at 1 means a load-more before any reply reaches
     * page 2, exceeds it, and requests nothing.
     */
    protected int pageCount = 1;
    protected int pageIndex = 1;
    /**
     * Raised by every fetchDataFromNetwork call; the handler applies only a reply that carries the
     * current value.
     */
    private int requestSeq = 0;

    @Override
    public View initView() {
        View mView = LayoutInflater.from(activity).inflate(R.layout.activity_tbkorderpage, null);

        ((TextView) mView.findViewById(R.id.top_bar_title)).setText("网购订单");
        mView.findViewById(R.id.top_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        swipeToLoadLayout = (SwipeToLoadLayout) mView.findViewById(R.id.swipe_refresh_widget);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView = (RecyclerView) mView.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        tbkOrderAdapter = new TBKOrderAdapter(activity);
        recyclerView.setAdapter(tbkOrderAdapter);

        // The LoadingPager wraps the swipe layout and switches it between wait, success, empty and
        // error views; its retry action calls onReload.
        pager = new LoadingPager(swipeToLoadLayout);
        pager.setOnReloadListener(this);

        TabLayout tabLayout = (TabLayout) mView.findViewById(R.id.taobao_order_tab);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        //清除已有监听事件
        tabLayout.clearOnTabSelectedListeners();
        // The listener is added before the tabs because adding the first tab to an empty TabLayout
        // selects it and calls onTabSelected, which starts the first load for the all-orders tab.
        tabLayout.addOnTabSelectedListener(this);

        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("全部订单"));
        tabLayout.addTab(tabLayout.newTab().setText("审核中"));
        tabLayout.addTab(tabLayout.newTab().setText("已存入"));
        tabLayout.addTab(tabLayout.newTab().setText("已失效"));

        return mView;
    }

    @Override
    public void initData() {
        //初始化状态栏
        StatusBar.setTranslucentForImageViewInFragment(activity, rootView.findViewById(R.id.taobao_order_title));
    }

    protected void fetchDataFromNetwork() {
        if (!isSwipeRefreshOrLoad) {
            pager.refreshViewByState(EnumValue.LoadingState_Wait);
        }
        // Both values are copied before the hand-off, so a tab switch or page change after this
        // call cannot alter what the background request asks for.
        final String requestStatus = status;
        final int requestPage = pageIndex;
        // Example: a fetch for one tab takes seq 4; switching tabs before it returns takes seq 5,
        // and the late reply tagged 4 is dropped by the handler.
        final int seq = ++requestSeq;
        // Each fetch gets a new single-thread executor, so two fetches can be in flight at once;
        // the sequence number keeps their replies from overwriting each other.
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                request(requestStatus, requestPage, seq);
            }
        });
    }

    @Override
    public void run() {
        // This uses the current fields and the current requestSeq directly, without taking a new
        // sequence number as fetchDataFromNetwork does.
        request(status, pageIndex, requestSeq);
    }

    private void request(String status, int pageIndex, int seq) {
        try {
            // status and pageIndex are the values captured when the fetch was requested.
            // Example: mid=…&status=-1&pageNo=2&pageSize=10.
            String param = "mid=" + Constants.getMid()
                    + "&status=" + status + "&pageNo=" + pageIndex + "&pageSize=" + pageSize;
            String url = Constants.baseTaobaoUrl() + "taobao/findByMid";
            String response = HttpUtils.get(url + "?" + param);
            if (TextUtils.isEmpty(response)) {
                handler.obtainMessage(0, seq, 0).sendToTarget();
            } else {
                JSONObject jsonObject = new JSONObject(response);
                // A missing data object or bad JSON throws here. It is printed and an error message
                // is posted.
                TBKOrderResponse tbkOrderResponse = new Gson().fromJson(jsonObject.toString(), TBKOrderResponse.class);
                TBKOrderResponse.DataBean data = tbkOrderResponse.getData();
                // Ceiling division: a total of 23 with pageSize 10 gives (23 + 9) / 10 = 3 pages.
                int count = (data.getTotal() + pageSize - 1) / pageSize;
                ArrayList<TBKOrderResponse.DataBean.ResultBean> resultBean = data.getResult();
                if (resultBean != null) {
                    if (resultBean.size() == 0) {
                        handler.obtainMessage(0, seq, 0).sendToTarget();
                    } else {
                        // The page passed in, not the field, decides whether the rows replace the
                        // list or are appended to it.
                        if (pageIndex == 1) {
                            handler.obtainMessage(1, seq, count, resultBean).sendToTarget();
                        } else {
                            handler.obtainMessage(2, seq, count, resultBean).sendToTarget();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.obtainMessage(3, seq, 0).sendToTarget();
        }
    }

    /**
     * Tab 切换事件
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab text picks the status. An unknown text leaves status unchanged but still
        // reloads, and a tab with no text does nothing.
        CharSequence text = tab.getText();
        if (text != null) {
            switch (text.toString()) {
                case ORDER_ALL:
                    status = "";
                    break;
                case ORDER_VERIFY:
                    status = "0";
                    break;
                case ORDER_SAVE:
                    status = "1";
                    break;
                case ORDER_INVALID:
                    status = "-1";
                    break;
                default:
                    break;
            }
            //刷新列表
            onReload();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    /**
     * 错误页面重新加载事件
     */
    @Override
    public void onReload() {
        // Resets to page 1 without swipe mode, so the pager state changes. Any running swipe
        // spinner is stopped here.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        isSwipeRefreshOrLoad = false;
        pageIndex = 1;
        fetchDataFromNetwork();
    }

    /**
     * 刷新事件
     */
    @Override
    public void onRefresh() {
        // Swipe mode stays on so the pager does not switch to its wait view; page 1 makes the
        // reply replace the rows.
        isSwipeRefreshOrLoad = true;
        pageIndex = 1;
        fetchDataFromNetwork();
    }

    /**
     * 加载更多事件
     */
    @Override
    public void onLoadMore() {
        isSwipeRefreshOrLoad = true;
        // pageIndex advances before the check. With pageCount 3, a load-more from page 3 makes it
        // 4, which exceeds 3, so the toast shows and no request is made.
        pageIndex++;
        if (pageIndex > pageCount) {
            ToastUtils.showToast(activity, "没有更多了");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            fetchDataFromNetwork();
        }
    }
}
