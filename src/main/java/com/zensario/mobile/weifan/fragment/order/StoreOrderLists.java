/*
 * Requests the first 10 orders from order/list and hands them to a MyNewOrderAdapter created with
 * order type 1. The optional status value is sent as a "type" form field. The swipe-refresh
 * gesture sends no request; it only clears the spinner after two seconds.
 */
package com.zensario.mobile.weifan.fragment.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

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
import com.zensario.mobile.weifan.response.more.MyOderResponse;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreOrderLists extends BaseFragment {

    RecyclerView idRecyclerview;
    MyNewOrderAdapter mAdapter;
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Sent as "type" only when it is neither null nor empty.
     */
    public String status;

    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.item_myorder_waitpay, null);
        idRecyclerview = (RecyclerView) view.findViewById(R.id.id_recyclerview);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);

        return view;
    }

    @Override
    public void initData() {
        // The refresh listener never fetches data. It hides the spinner 2000 ms after the gesture
        // starts.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
        getList(status);
    }

    public void getList(final String type) {
        final HashMap mMap = new HashMap();
        mMap.put("pagesize", 10 + "");
        // The page is always 1, so only the first 10 orders are ever requested.
        mMap.put("page", 1 + "");
        if (!TextUtils.isEmpty(type)){
            mMap.put("type", type);
        }
        JsonRequest stringRequest = new JsonRequest(Request.Method.POST, Constants.baseUrl() + "order/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseJson) {
                        try {
                            JSONObject mJsonObject = new JSONObject(responseJson);
                            int status = mJsonObject.getInt("code");
                            Gson gson = new Gson();
                            // The response is parsed before the code is checked. A non-zero code
                            // drops the parsed result.
                            MyOderResponse myOrderResponse = gson.fromJson(responseJson, MyOderResponse.class);
                            if (status == 0) {
                                // Replaces the field with the list from the response rather than
                                // appending to it.
                                mDataList = myOrderResponse.getData().getDataList();
                                showData(mDataList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Shows the Volley error message as a toast; the list is left unchanged.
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
     * Stays null until the first successful response.
     */
    private ArrayList<MyOderResponse.MyOderListItem> mDataList;

    /**
     * The first call creates the adapter in mode 1. Later calls pass the new list to setData.
     */
    public void showData(ArrayList<MyOderResponse.MyOderListItem> data) {
        if (mAdapter == null) {
            mAdapter = new MyNewOrderAdapter(activity, data, 1);
        } else {
            mAdapter.setData(data);
        }
    }

}
