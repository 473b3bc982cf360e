/*
 * Lists a store's withdrawal transactions. onCreate binds views, then initData reads the "storeid"
 * extra, sets the title, installs a pull-to-refresh handler and calls getMoneyHistory. That method
 * posts the store id with page 1 and page size 10 to "shop/store/with-log"; its callback parses
 * the JSON reply into DealResponse with Gson and shows the records in the RecyclerView. storeid
 * must be read before getMoneyHistory runs, because the request map takes its value at that
 * moment.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.more.GetMoneyDealAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.DealResponse;
import com.zensario.mobile.weifan.response.more.myshop.GetMoneyHistoryDetail;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DealDetail extends BaseActivity {

    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.lv_jiaoyi_detail)
    RecyclerView recyclerView;
    @Bind(R.id.pull)
    SwipeRefreshLayout pull;
    private GetMoneyHistoryDetail.DataListBean dataListBean;
    /**
     * Comes from the launching intent; if the extra is absent it is null and the request map holds
     * a null value.
     */
    private String storeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_yi_detail);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        storeid = getIntent().getStringExtra("storeid");
        mTvTitle.setText("交易明细");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);

        // Pulling down does not fetch again; it only hides the spinner after 1000 ms.
        pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pull.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pull.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        getMoneyHistory();

    }

    public void getMoneyHistory() {
        // Always asks for the first page of at most 10 records.
        HashMap<String, String> map = new HashMap<>();
        map.put("storeid", storeid);
        map.put("pageSize", "10");
        map.put("page", "1");
        VolleyUtils.post("shop/store/with-log", map, new VolleyUtils.Callback() {
            // Fields of the callback object. Each call to getMoneyHistory makes a new callback, so
            // adapter starts out null there.
            GetMoneyDealAdapter adapter;
            List<DealResponse.DataBean.DataListBean> list;

            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                Gson gson = new Gson();
                DealResponse dealResponse = gson.fromJson(jsonObject.toString(), DealResponse.class);
                // A fresh list is built on every successful reply.
                list = new ArrayList<>();
                List<DealResponse.DataBean.DataListBean> dataBean = dealResponse.getData().getDataList();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DealDetail.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // The layout manager is set before the adapter so the RecyclerView can lay out the
                // rows as soon as data is attached.
                recyclerView.setLayoutManager(linearLayoutManager);
                list.addAll(dataBean);
                // On the first reply for this callback, the adapter is created over list and
                // attached to the RecyclerView.
                if (adapter == null) {
                    adapter = new GetMoneyDealAdapter(DealDetail.this, list);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * iv_title_right is routed here as well, but only rl_left has a case, so its tap does nothing.
     */
    @OnClick({R.id.rl_left, R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }
}
