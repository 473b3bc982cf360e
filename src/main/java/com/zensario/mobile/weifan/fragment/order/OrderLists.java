/*
 * Shows one paged list of orders in an XListView, taken either from the account order endpoint or
 * from one store's order endpoint, as orderType chooses before initData runs. Pull-to-refresh and
 * the REFRESH_ORDER_LIST EventBus message go back to page 1 with a new list; load-more moves to
 * the next page. Each successful response is appended to mDataList, and showData then either
 * builds a new adapter over that list or notifies the one it already has. Pages are requested 10
 * at a time, and load-more is switched on only while a response comes back with a full 10 items.
 */
package com.zensario.mobile.weifan.fragment.order;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.goods.MyNewOrderAdapter;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.common.JsonRequest;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.more.MyOderResponse;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderLists extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Makes initData, onRefresh, onLoadMore and onEvent call getList.
     */
    public static int ORDER_ACCOUNT = 1;

    /**
     * Makes those same four methods call getShopOrder.
     */
    public static int ORDER_SHOP = 2;

    /**
     * Chooses the endpoint for every fetch. Any value other than the two constants makes all four
     * entry points fetch nothing.
     */
    public int orderType = ORDER_ACCOUNT;
    /**
     * Sent as "storeid" only on shop requests; it is empty unless a caller sets it.
     */
    public String storeId = "";

    /**
     * Sent as the "status" form field. When it is null the field is left out of the request.
     */
    public String status;

    XListView idRecyclerview;
    MyNewOrderAdapter mAdapter;
    private View mEmpty;
    private TextView go_shop;
    /**
     * A 1-based page number that is read when a request is built. onLoadMore raises it before the
     * request, and a failed request lowers it again so a retry asks for the same page. It never
     * drops below 1.
     */
    private int page = 1;
    /**
     * The adapter holds this list itself, and later pages are added to it in place. A reset swaps
     * in a new list and nulls mAdapter so that showData builds a new adapter for it.
     */
    private ArrayList<MyOderResponse.MyOderListItem> mDataList = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.item_myorder_waitpay, null);
        mEmpty = view.findViewById(R.id.in_empty);
        go_shop = (TextView) view.findViewById(R.id.go_shop);
        idRecyclerview = (XListView) view.findViewById(R.id.id_recyclerview);
        // Load-more starts off and is switched on only after a response brings a full page. The
        // adapter stays null until the first showData.
        idRecyclerview.setPullRefreshEnable(true);
        idRecyclerview.setXListViewListener(this);
        idRecyclerview.setPullLoadEnable(false);
        idRecyclerview.setAdapter(null);

        // The guard stops a second registration if initView runs again, because EventBus throws
        // when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void initData() {
        // Unlike onRefresh and onEvent, this does not reset page, so the request uses whatever
        // page value is current.
        if (orderType == ORDER_ACCOUNT) {
            mAdapter = null;
            mDataList = new ArrayList<>();
            getList(status);
        } else if (orderType == ORDER_SHOP) {
            mAdapter = null;
            mDataList = new ArrayList<>();
            getShopOrder(status);
        }
    }

    @Subscribe
    public void onEvent(Message msg) {
        // Any other message is ignored. A match resets the adapter, the list and the page, then
        // fetches again in the current mode.
        if (msg.what == MessageConst.REFRESH_ORDER_LIST) {
            if (orderType == ORDER_ACCOUNT) {
                mAdapter = null;
                page = 1;
                mDataList = new ArrayList<>();
                getList(status);
            } else if (orderType == ORDER_SHOP) {
                mAdapter = null;
                page = 1;
                mDataList = new ArrayList<>();
                getShopOrder(status);
            }

        }
    }


    public void getList(final String type) {
        final HashMap mMap = new HashMap();
        // This 10 must match the size check in each response handler, which decides whether
        // another page exists.
        mMap.put("pagesize", 10 + "");
        mMap.put("page", page + "");
        if (type != null) {
            mMap.put("status", type);
        }
        JsonRequest stringRequest = new JsonRequest(Request.Method.POST, Constants.baseUrl() + "order/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseJson) {
                        // Both indicators are stopped, whether a refresh or a load-more started
                        // the request.
                        idRecyclerview.stopRefresh();
                        idRecyclerview.stopLoadMore();
                        try {
                            JSONObject mJsonObject = new JSONObject(responseJson);
                            // Code 0 is the only success case. Other codes leave the list and
                            // views unchanged, and a body with no "code" key throws a
                            // JSONException, which is logged.
                            int status = mJsonObject.getInt("code");
                            Gson gson = new Gson();
                            if (status == 0) {
                                MyOderResponse myOrderResponse = gson.fromJson(responseJson, MyOderResponse.class);
                                // Appends in place. After a reset mDataList is a new empty list,
                                // so the first page fills it from scratch.
                                mDataList.addAll(myOrderResponse.getData().getDataList());
                                // With 10 items returned, load-more is switched on. With 7, it is
                                // switched off. If the last page holds exactly 10, load-more stays
                                // on until a later request returns fewer.
                                if ( myOrderResponse.getData().getDataList().size() < 10){
                                    idRecyclerview.setPullLoadEnable(false);
                                }else {
                                    idRecyclerview.setPullLoadEnable(true);
                                }
                                // Tests the whole accumulated list, so an empty later page still
                                // keeps the rows already loaded on screen.
                                if(mDataList.size() > 0) {
                                    mEmpty.setVisibility(View.GONE);
                                    idRecyclerview.setVisibility(View.VISIBLE);
                                }else {
                                    idRecyclerview.setVisibility(View.INVISIBLE);
                                    mEmpty.setVisibility(View.VISIBLE);
                                    // When the list is empty, the button under the empty view
                                    // switches the main pager to the category tab. The listener is
                                    // set again on each empty response.
                                    go_shop.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UIUtils.switchTabPager(activity, EnumValue.TabIndex_Category);
                                        }
                                    });
                                }
                                showData(mDataList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                idRecyclerview.stopRefresh();
                idRecyclerview.stopLoadMore();
                // Undoes the increment made by onLoadMore. A failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }
        }) {
            // Volley sends this map as the POST form body.
            protected Map<String, String> getParams() throws AuthFailureError {
                return mMap;
            }
        };

        // The request runs asynchronously, and both listeners fire later through Volley's response
        // delivery.
        MyApplication.getRequestQueue().add(stringRequest);
    }

    /**
     * Same paging as getList, against shop/store/s-order with storeid. The items are added
     * only when the code is 0, and the empty view is not changed here.
     */
    public void getShopOrder(final String type) {
        final HashMap mMap = new HashMap();
        mMap.put("pagesize", 10 + "");
        mMap.put("page", page + "");
        // The store filter is always sent, even when storeId is empty.
        mMap.put("storeid", storeId);
        if (type != null) {
            mMap.put("status", type);
        }
        JsonRequest stringRequest = new JsonRequest(Request.Method.POST, Constants.baseUrl() + "shop/store/s-order",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseJson) {
                        idRecyclerview.stopRefresh();
                        idRecyclerview.stopLoadMore();
                        try {
                            JSONObject mJsonObject = new JSONObject(responseJson);
                            int status = mJsonObject.getInt("code");
                            Gson gson = new Gson();
                            if (status == 0) {
                                MyOderResponse myOrderResponse = gson.fromJson(responseJson, MyOderResponse.class);
                                mDataList.addAll(myOrderResponse.getData().getDataList());
                                if ( myOrderResponse.getData().getDataList().size() < 10){
                                    idRecyclerview.setPullLoadEnable(false);
                                }else {
                                    idRecyclerview.setPullLoadEnable(true);
                                }
                                showData(mDataList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                idRecyclerview.stopRefresh();
                idRecyclerview.stopLoadMore();
                if (page > 1) {
                    page--;
                }
                // Only the shop variant shows the error as a toast; getList fails silently.
                ToastUtils.showToast(MyApplication.getContext(), volleyError.getMessage());
            }
        }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                return mMap;
            }
        };

        MyApplication.getRequestQueue().add(stringRequest);
    }

    /**
     * The first call after a reset builds an adapter over the given list and attaches it. Later
     * calls only notify, because the existing adapter already holds the same mDataList instance
     * that was appended to.
     */
    public void showData(ArrayList<MyOderResponse.MyOderListItem> data) {
        if (mAdapter == null) {
            mAdapter = new MyNewOrderAdapter(activity, data, orderType);
            idRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The old adapter stays attached, so old rows remain visible until the response arrives
        // and showData attaches the new adapter.
        mAdapter = null;
        mDataList = new ArrayList<>();
        page = 1;
        if (orderType == ORDER_ACCOUNT) {
            getList(status);
        } else if (orderType == ORDER_SHOP) {
            getShopOrder(status);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // xlistview加载更多
    @Override
    public void onLoadMore() {
        // Raised before the request; the error listener lowers it again on failure.
        page++;
        if (orderType == ORDER_ACCOUNT) {
            getList(status);
        } else if (orderType == ORDER_SHOP) {
            getShopOrder(status);
        }

    }
}
