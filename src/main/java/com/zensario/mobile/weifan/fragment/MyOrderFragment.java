/*
 * Shows a paged, pull-to-refresh list of orders, either the user's own or a store's, chosen by the
 * orderType and storeId passed through createInstance. initData resets to page 1 and sends the
 * request for the current type. onLoadMore advances pageIndex until it passes pageCount.
 * MyCallback handles each response: it stops both swipe indicators, recomputes pageCount from
 * recordCount, appends the page to mDataList, then shows the empty state or binds the adapter. The
 * fragment is registered on EventBus in initView and unregistered in onDestroyView, so a
 * REFRESH_ORDER_LIST message posted while the view exists reloads from page 1.
 */
package com.zensario.mobile.weifan.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.goods.MyOrderAdapter;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.more.MyOderResponse;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, LoadingPager.OnReloadListener {
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private MyOrderAdapter mAdapter;
    /**
     * Holds the orders of every page loaded so far. initData clears it and onSuccess appends to
     * it, so after a reset the first response effectively replaces it.
     */
    private ArrayList<MyOderResponse.MyOderListItem> mDataList = new ArrayList<MyOderResponse.MyOderListItem>();
    private String status;
    /**
     * Overwritten in onCreate from the arguments. A value other than ORDER_PERSON or ORDER_STORE
     * makes initData and onLoadMore send no request.
     */
    private int orderType = ORDER_PERSON;
    private String storeId = "";
    /**
     * Starts at 1, so a load-more attempt before any response arrives moves pageIndex to 2 and
     * shows the "no more" toast.
     */
    private int pageCount = 1;
    private int pageSize = 10;
    private int pageIndex = 1;
    private LoadingPager pager;

    public static MyOrderFragment createInstance(String status, int orderType, String storeId) {
        MyOrderFragment myOrderFragment = new MyOrderFragment();
        Bundle arg = new Bundle();
        arg.putString("status", status);
        arg.putInt("orderType", orderType);
        arg.putString("storeId", storeId);
        myOrderFragment.setArguments(arg);
        return myOrderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through createInstance, since getArguments is otherwise
        // null and the reads below would fail.
        Bundle bundle = getArguments();
        status = bundle.getString("status");
        orderType = bundle.getInt("orderType");
        storeId = bundle.getString("storeId");
    }

    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.fragment_myorder, null);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipe_refresh_widget);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        pager = new LoadingPager(swipeToLoadLayout);
        pager.setOnReloadListener(this);
        // The guard keeps a recreated view from registering the same instance twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void initData() {
        // The list is emptied and the old adapter notified first so stale rows vanish before the
        // page-1 response arrives.
        mDataList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Clearing the adapter makes the next successful response build a fresh MyOrderAdapter and
        // set it on the RecyclerView.
        mAdapter = null;
        pageIndex = 1;
        if (orderType == ORDER_PERSON) {
            getOrderListForPerson();
        } else if (orderType == ORDER_STORE) {
            getOrderListForStore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message.what == MessageConst.REFRESH_ORDER_LIST) {
            initData();
        }
    }

    /**
     * 接口：order/list
     * 参数：status, page 当前页数, pagesize 分页大小
     */
    public void getOrderListForPerson() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pagesize", String.valueOf(pageSize));
        map.put("page", String.valueOf(pageIndex));
        if (!TextUtils.isEmpty(status)) {
            map.put("status", status);
        }
        VolleyUtils.post("order/list", map, new MyCallback(this));
    }

    /**
     * 接口：shop/store/s-order
     * 参数：status, page 当前页数, pagesize 分页大小, storeid 商铺id
     * {
     * "data":{
     * "dataList":[],
     * "recordCount":0
     * }
     * }
     */
    public void getOrderListForStore() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pagesize", String.valueOf(pageSize));
        map.put("page", String.valueOf(pageIndex));
        map.put("storeid", storeId);
        if (!TextUtils.isEmpty(status)) {
            map.put("status", status);
        }
        VolleyUtils.post("shop/store/s-order", map, new MyCallback(this));
    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        initData();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is increased before the check and is reset only by initData. For example, with
        // pageCount 3 at page 3, it becomes 4, the toast shows and no request is sent.
        pageIndex++;
        if (pageIndex > pageCount) {
            ToastUtils.showToast("没有更多了！");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            swipeToLoadLayout.setLoadingMore(true);
            if (orderType == ORDER_PERSON) {
                getOrderListForPerson();
            } else if (orderType == ORDER_STORE) {
                getOrderListForStore();
            }
        }
    }

    @Override
    public void onReload() {
        pager.refreshViewByState(EnumValue.LoadingState_Wait);
        initData();
    }

    /**
     * Static nested class holding an explicit fragment reference. Every request from this fragment
     * routes its response through here.
     */
    private static class MyCallback extends VolleyUtils.Callback {
        private MyOrderFragment fragment;

        private MyCallback(MyOrderFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(String result) throws JSONException {
            // Either a refresh or a load-more may have started the request, so both indicators are
            // turned off before the response is parsed.
            fragment.swipeToLoadLayout.setRefreshing(false);
            fragment.swipeToLoadLayout.setLoadingMore(false);
            super.onResponse(result);
        }

        @Override
        public void onError(VolleyError volleyError) {
            fragment.swipeToLoadLayout.setRefreshing(false);
            fragment.swipeToLoadLayout.setLoadingMore(false);
            super.onError(volleyError);
        }

        @Override
        public void onSuccess(JSONObject jsonObject) throws JSONException {
            MyOderResponse myOrderResponse = new Gson().fromJson(jsonObject.toString(), MyOderResponse.class);
            int recordCount = StringUtils.strToInt(myOrderResponse.getData().getRecordCount());
            // Ceiling division of recordCount by pageSize. With pageSize 10, 25 records gives 25 %
            // 10 = 5, so 2 + 1 = 3 pages, 20 records gives 2, and 0 records gives 0.
            fragment.pageCount = recordCount % fragment.pageSize == 0 ? recordCount / fragment.pageSize : recordCount / fragment.pageSize + 1;
            ArrayList<MyOderResponse.MyOderListItem> list = myOrderResponse.getData().getDataList();
            fragment.mDataList.addAll(list);
            // The empty state depends on the accumulated list rather than this page, so a
            // load-more returning nothing keeps the rows already shown.
            if (fragment.mDataList.size() == 0) {
                fragment.pager.refreshViewByState(EnumValue.LoadingState_Empty);
                fragment.pager.setEmptyIcon(R.drawable.wodedingdan_kongimg);
                fragment.pager.setEmptyText("您还没有订单，购买商品，可获得全返呦！");
                // The retry button switches the app to the category tab instead of reloading.
                fragment.pager.setEmptyRetry("去逛逛", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UIUtils.switchTabPager(fragment.activity, EnumValue.TabIndex_Category);
                    }
                });
            } else {
                fragment.pager.refreshViewByState(EnumValue.LoadingState_Success);
                // The first success after initData creates and attaches the adapter. Later pages
                // hand it the same accumulated list through setData.
                if (fragment.mAdapter == null) {
                    fragment.mAdapter = new MyOrderAdapter(fragment, fragment.mDataList, fragment.orderType);
                    fragment.recyclerView.setAdapter(fragment.mAdapter);
                } else {
                    fragment.mAdapter.setData(fragment.mDataList);
                }
            }
        }

        @Override
        public void onNetworkError(boolean networkState) {
            // Shows the error state, whose reload action goes through onReload, which resets to
            // the waiting state and calls initData.
            fragment.pager.refreshViewByState(EnumValue.LoadingState_Error);
        }
    }


    /**
     * Compared against orderType to pick the person endpoint (order/list) or the store endpoint
     * (shop/store/s-order).
     */
    public static int ORDER_PERSON = 1;
    public static int ORDER_STORE = 2;
}
