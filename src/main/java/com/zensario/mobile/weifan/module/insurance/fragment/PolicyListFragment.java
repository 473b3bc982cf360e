/*
 * Shows a paged list of insurance orders, either pending or finished, as chosen by the isPayWait
 * argument. initData, the LoadingPager reload, pull-to-refresh and load-more all lead to
 * fetchDataFromNetwork. It posts page, pageSize and status to "insurance/order". Each non-empty
 * reply sets pageCount from recordCount, then replaces the rows for page 1, appends them for later
 * pages, or swaps in a new adapter when the adapter's mode differs. pageIndex, pageCount and
 * isSwipeRefreshOrLoad are shared by these calls, and onLoadMore relies on the pageCount from the
 * latest reply.
 */
package com.zensario.mobile.weifan.module.insurance.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.insurance.adapter.PolicyOrderAdapter;
import com.zensario.mobile.weifan.module.insurance.bean.OrderListBean;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyListFragment extends InsuranceBaseFragment implements LoadingPager.OnReloadListener, OnRefreshListener, OnLoadMoreListener {
    private LoadingPager pager;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;

    /**
     * Sent as status "0" when true and "1" when false.
     */
    private boolean isPayWait = true; //是否是待付款页面
    /**
     * When true, the full-page wait state is skipped, leaving progress to the swipe layout.
     */
    private boolean isSwipeRefreshOrLoad = false; //是否处于刷新/加载状态
    private int pageSize = 10; //页面数据容量
    /**
     * Updated only by a reply with records; a reply with zero records leaves the old value.
     */
    private int pageCount = 1; //总页面数量
    private int pageIndex = 1; //当前页面索引

    /**
     * Starts in pay-wait mode with no data. If the argument selects finished orders, the first
     * reply sees the modes differ and installs a new adapter.
     */
    private PolicyOrderAdapter adapter = new PolicyOrderAdapter(true, null);

    @Override
    public View initView() {
        // Arguments must be set before this runs; PolicyMainFragment.onTabSelected always supplies
        // them.
        isPayWait = getArguments().getBoolean("isPayWait", true);
        LogUtils.d("isPayWait=" + isPayWait);

        View view = View.inflate(activity, R.layout.fragment_insurance_policy_list, null);

        //获取下拉刷新和加载更多的控件
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipe_refresh_widget);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        //获取回收视图并设置适配器
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        // The 1 here is LinearLayoutManager.VERTICAL.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        // This fragment must be hosted by a PolicyMainFragment for this cast to work.
        adapter.setMainFragment((PolicyMainFragment)getParentFragment());
        recyclerView.setAdapter(adapter);

        //绑定LoadingPager
        pager = new LoadingPager(swipeToLoadLayout);
        pager.setOnReloadListener(this);
        return view;
    }

    @Override
    public void initData() {
        onReload();
    }

    /**
     * 从网络获取数据
     */
    private void fetchDataFromNetwork() {
        if (!isSwipeRefreshOrLoad) pager.refreshViewByState(EnumValue.LoadingState_Wait);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        params.put("status", isPayWait ? "0" : "1");
        VolleyUtils.with(swipeToLoadLayout).postShowLoading("insurance/order", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // A missing recordCount reads as 0 and shows the empty state.
                int recordCount = jsonObject.optJSONObject("data").optInt("recordCount");
                if (recordCount == 0) {  //无订单
                    pager.refreshViewByState(EnumValue.LoadingState_Empty);
                    pager.setEmptyIcon(R.drawable.insurance_pic_blank);
                    pager.setEmptyText(isPayWait ? "您还没有任何待支付的保单哟" : "您还没有任何已完成的保单哟");
                } else {
                    // This is a ceiling division. For example, 25 records with pageSize 10 gives
                    // 25 % 10 = 5, so 2 + 1 = 3 pages, while 20 records gives exactly 2.
                    pageCount = recordCount % pageSize == 0 ? recordCount / pageSize : recordCount / pageSize + 1;
                    pager.refreshViewByState(EnumValue.LoadingState_Success);
                    String jsonStr = jsonObject.getJSONObject("data").optJSONArray("dataList").toString();
                    Type type = new TypeToken<List<OrderListBean>>(){}.getType();
                    List<OrderListBean> data = new Gson().fromJson(jsonStr, type);
                    // If the modes match, page 1 replaces the rows and later pages append.
                    // Otherwise a new adapter is built with this reply's rows whatever pageIndex
                    // is.
                    if (adapter.isPayWait() == isPayWait) {
                        if (pageIndex == 1) adapter.setData(data);
                        else adapter.addData(data);
                    } else {
                        adapter = new PolicyOrderAdapter(isPayWait, data, null);
                        adapter.setMainFragment((PolicyMainFragment)getParentFragment());
                        recyclerView.setAdapter(adapter);
                    }
                }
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
    public void onReload() {
        // A reload shows the full-page wait state and starts again from page 1.
        isSwipeRefreshOrLoad = false;
        pageIndex = 1;
        fetchDataFromNetwork();
    }

    @Override
    public void onRefresh() {
        // A refresh also restarts from page 1, but it keeps the swipe indicator instead of the
        // wait state.
        isSwipeRefreshOrLoad = true;
        pageIndex = 1;
        fetchDataFromNetwork();
    }

    @Override
    public void onLoadMore() {
        isSwipeRefreshOrLoad = true;
        // pageIndex is increased before the check. With pageCount 3 and page 3 shown, it becomes 4
        // > 3, so no request is made.
        pageIndex++;
        if (pageIndex > pageCount) {
            ToastUtils.showToast(activity, "没有更多了");
            // pageIndex stays past pageCount here and only returns to 1 through onRefresh or
            // onReload.
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            fetchDataFromNetwork();
        }
    }

}
