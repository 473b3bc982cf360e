/*
 * Lists a store's withdrawal records from shop/store/with-log. It follows the same
 * RefreshListActivity pattern as the personal history screen but adds request parameters. The
 * store id comes from the launching intent's "storeid" extra and is sent with every page request.
 * Each page's rows are either appended to or replace the adapter's rows, depending on isLoadMore.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.adapter.more.GetMoneyDealAdapter;
import com.zensario.mobile.weifan.base.RefreshListActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.DealResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家提现记录
 */

public class GetMoneyHistoryForStore extends RefreshListActivity {
    private GetMoneyDealAdapter adapter = new GetMoneyDealAdapter();
    private String storeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // storeid is read before super.onCreate, so it is already set if the base class requests
        // the first page during its own onCreate. A missing extra leaves it null, and null then
        // goes into the parameter map.
        storeid = getIntent().getStringExtra("storeid");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getTopMargin() {
        return 5;
    }

    @Override
    protected String getTitleText() {
        return "提现记录";
    }

    @Override
    protected String getApiUrl() {
        return "shop/store/with-log";
    }

    @Override
    protected Map<String, String> getApiParams(int pageSize, int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("storeid", storeid);
        // pageSize is always sent as "10", whatever pageSize argument is passed; page is taken
        // from pageIndex.
        map.put("pageSize", "10");
        map.put("page", String.valueOf(pageIndex));
        return map;
    }

    @Override
    protected void handleJsonData(LoadingPager lp, RecyclerView recyclerView, JSONObject jsonObject, boolean isLoadMore) throws JSONException {
        String dataStr = jsonObject.optJSONObject("data").getJSONArray("dataList").toString();
        Type type = new TypeToken<List<DealResponse.DataBean.DataListBean>>() {
        }.getType();

        List<DealResponse.DataBean.DataListBean> data = new Gson().fromJson(dataStr, type);
        lp.refreshViewByState(EnumValue.LoadingState_Success);
        if (isLoadMore) {
            adapter.addData(data);
        } else {
            adapter.setData(data);
        }
        recyclerView.setAdapter(adapter);
    }
}
