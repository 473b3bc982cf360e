/*
 * This screen lists withdrawal history. onCreate binds the views, registers itself as the
 * swipe-refresh listener and loads member/credit/credit. Each pull-to-refresh reloads the same
 * request. The response's paging numbers go into fields, and its dataList is parsed into items.
 * Either the empty placeholder or the list is shown, and the adapter is created once and then
 * refilled on later loads.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.more.GetMoneyHistoryAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.more.myshop.GetMoneyHistoryResponse;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGetMoneyDetail extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.Recycler_View)
    RecyclerView mRecycler_View;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipe_refresh_widget;
    @Bind(R.id.in_empty)
    View in_empty;
    /**
     * These are copied from each response. Nothing else in this file reads them.
     */
    private int currPage;
    private int pageSize;
    private int recordCount;
    private GetMoneyHistoryAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTvTitle.setText("提现记录");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mSwipe_refresh_widget.setOnRefreshListener(this);
        getDataFromNetwork();
    }


    /**
     * The request carries no parameters, so each load fetches the same list and replaces whatever
     * is shown.
     */
    private void getDataFromNetwork() {
        VolleyUtils.post("member/credit/credit",new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // 一定要停止，否则会一直转
                mSwipe_refresh_widget.setRefreshing(false);
                JSONObject object = jsonObject.getJSONObject("data");
                pageSize = object.getInt("pageSize");
                recordCount = object.getInt("recordCount");
                currPage = object.getInt("currPage");
                ArrayList<GetMoneyHistoryResponse.DataBean.Item>  data = new ArrayList<>();
                Gson gson = new Gson();
                JSONArray dataList = object.getJSONArray("dataList");

                final int length = dataList.length();
                // A recordCount of 0 or an empty dataList shows the placeholder. In that case no
                // items are parsed and the adapter is left untouched.
                if (recordCount == 0||length==0) {
                    in_empty.setVisibility(View.VISIBLE);
                    mRecycler_View.setVisibility(View.GONE);
                }else{
                    for (int i = 0; i < length; i++) {
                        String o = dataList.getJSONObject(i).toString();
                        data.add(gson.fromJson(o, GetMoneyHistoryResponse.DataBean.Item.class));
                    }
                    // A new layout manager is installed on every successful load, not only the
                    // first.
                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(MyGetMoneyDetail.this);
                    layoutManager1.setOrientation(OrientationHelper.VERTICAL);
                    mRecycler_View.setLayoutManager(layoutManager1);

                    if (data.size() > 0) {
                        in_empty.setVisibility(View.GONE);
                        mRecycler_View.setVisibility(View.VISIBLE);
                        // The first load creates and attaches the adapter. Later loads, such as
                        // refreshes, pass the new list to setData on the same adapter.
                        if(mAdapter==null){
                            mAdapter = new GetMoneyHistoryAdapter(data);
                            //初始化数据
                            mRecycler_View.setAdapter(mAdapter);
                        }else{
                            mAdapter.setData(data);
                        }

                    } else {

                        in_empty.setVisibility(View.VISIBLE);
                        mRecycler_View.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.rl_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The 1 is overwritten by the currPage value in the next response.
        currPage=1;
       getDataFromNetwork();
    }
}
