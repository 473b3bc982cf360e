/*
 * Shows one category of push messages as a paged, refreshable list, with the category chosen by
 * the "message_type" intent extra. The overrides here feed the RefreshListActivity base: the
 * request URL and parameters for a page, the total count read from a response, the empty-state
 * look, and how a page's JSON becomes list rows. The single type field, fixed in onCreate, selects
 * both the empty text and which bean class and adapter handle the rows, so the same adapter class
 * stays on the RecyclerView for the activity's whole life.
 */
package com.zensario.mobile.weifan.activity.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.message.ExpressListAdapter;
import com.zensario.mobile.weifan.adapter.message.MoneyListAdapter;
import com.zensario.mobile.weifan.adapter.message.MoneyOrderAdapter;
import com.zensario.mobile.weifan.adapter.message.StoreListAdapter;
import com.zensario.mobile.weifan.adapter.message.SystemListAdapter;
import com.zensario.mobile.weifan.base.RefreshListActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.message.ExpressListBean;
import com.zensario.mobile.weifan.response.message.MoneyListBean;
import com.zensario.mobile.weifan.response.message.StoreListBean;
import com.zensario.mobile.weifan.response.message.SystemListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表
 */
public class MessageListActivity extends RefreshListActivity {
    /**
     * Holds the category code sent as the "type" request parameter; the default is overwritten in
     * onCreate by whatever the intent extra holds.
     */
    private String type = "1";                //消息类型(1 资产; 2 动态 ; 3 物流; 4 小店; 5 系统消息)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that any hook the base class calls during its own setup
        // already sees the requested category.
        type = getIntent().getStringExtra("message_type");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getTitleText() {
        return "消息列表";
    }

    @Override
    protected String getApiUrl() {
        return "member/push/list-msg";
    }

    @Override
    protected Map<String, String> getApiParams(int pageSize, int pageIndex) {
        Map<String, String> map = new HashMap<>();
        // For example, pageIndex 2 with pageSize 10 sends type, page "2" and pagesize "10".
        map.put("type", type);
        map.put("page", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(pageSize));
        return map;
    }

    @Override
    protected int getRecordCount(JSONObject jsonObject) {
        // optInt yields 0 when recordCount is absent or not numeric.
        return jsonObject.optJSONObject("data").optInt("recordCount");
    }

    @Override
    protected void handleEmptyData(LoadingPager pager, RecyclerView recyclerView) {
        pager.refreshViewByState(EnumValue.LoadingState_Empty);
        // The same empty icon serves every category; only the text below differs.
        pager.setEmptyIcon(R.drawable.jywlxx_img_kzt);

        // A type outside 1 to 5 matches no case, so the icon is set but the empty text is left as
        // it was.
        switch (type) {
            case "1":
                pager.setEmptyText("暂时没有资产消息");
                break;
            case "2":
                pager.setEmptyText("暂时没有动态消息");
                break;
            case "3":
                pager.setEmptyText("暂时没有物流消息");
                break;
            case "4":
                pager.setEmptyText("暂时没有店铺消息");
                break;
            case "5":
                pager.setEmptyText("暂时没有系统消息");
                break;
        }
    }

    @Override
    protected void handleJsonData(LoadingPager pager, RecyclerView recyclerView, JSONObject response, boolean isLoadMore) throws
            JSONException {
        pager.refreshViewByState(EnumValue.LoadingState_Success);
        // The array is turned back into text so Gson can bind it to the bean type chosen below; a
        // missing data object or dataList array throws JSONException.
        String dataList = response.getJSONObject("data").getJSONArray("dataList").toString();

        // Each case decodes the same dataList into its own bean list and uses its own adapter
        // class; the cast of getAdapter relies on type not changing, so the adapter set on the
        // first page is of the class this case expects.
        switch (type) {
            case "1":
                List<MoneyListBean> moneyListBeen = new Gson().fromJson(dataList, new TypeToken<List<MoneyListBean>>() {
                }.getType());
                // 给RecycleView设置适配器
                MoneyListAdapter adapter = (MoneyListAdapter) recyclerView.getAdapter();
                // The first successful page creates the adapter; later pages reuse it.
                if (adapter == null) {
                    adapter = new MoneyListAdapter(moneyListBeen);
                    recyclerView.setAdapter(adapter);
                } else {
                    // Load-more appends, anything else replaces: with 10 rows shown, loading a
                    // second page of 10 gives 20, while a refresh resets to the new 10.
                    if (isLoadMore)
                        adapter.addData(moneyListBeen);
                    else adapter.setData(moneyListBeen);
                }
                break;
            case "2":
                // Dynamic messages are decoded into the same MoneyListBean shape as asset messages
                // but are shown through MoneyOrderAdapter.
                List<MoneyListBean> moneyOrderMessages = new Gson().fromJson(dataList, new TypeToken<List<MoneyListBean>>() {
                }.getType());
                // 给RecycleView设置适配器
                MoneyOrderAdapter moneyOrderAdapter = (MoneyOrderAdapter) recyclerView.getAdapter();
                if (moneyOrderAdapter == null) {
                    moneyOrderAdapter = new MoneyOrderAdapter(moneyOrderMessages);
                    recyclerView.setAdapter(moneyOrderAdapter);
                } else {
                    if (isLoadMore)
                        moneyOrderAdapter.addData(moneyOrderMessages);
                    else moneyOrderAdapter.setData(moneyOrderMessages);
                }
                break;
            case "3":
                List<ExpressListBean> expressMessages = new Gson().fromJson(dataList, new TypeToken<List<ExpressListBean>>() {
                }.getType());
                // 给RecycleView设置适配器
                ExpressListAdapter expressAdapter = (ExpressListAdapter) recyclerView.getAdapter();
                if (expressAdapter == null) {
                    expressAdapter = new ExpressListAdapter(expressMessages);
                    recyclerView.setAdapter(expressAdapter);
                } else {
                    if (isLoadMore)
                        expressAdapter.addData(expressMessages);
                    else expressAdapter.setData(expressMessages);
                }
                break;
            case "4":
                List<StoreListBean> storeMessages = new Gson().fromJson(dataList, new TypeToken<List<StoreListBean>>() {
                }.getType());
                // 给RecycleView设置适配器
                StoreListAdapter storeAdapter = (StoreListAdapter) recyclerView.getAdapter();
                if (storeAdapter == null) {
                    storeAdapter = new StoreListAdapter(storeMessages);
                    recyclerView.setAdapter(storeAdapter);
                } else {
                    if (isLoadMore)
                        storeAdapter.addData(storeMessages);
                    else storeAdapter.setData(storeMessages);
                }
                break;
            case "5":
                List<SystemListBean> systemMessages = new Gson().fromJson(dataList, new TypeToken<List<SystemListBean>>() {
                }.getType());
                // 给RecycleView设置适配器
                SystemListAdapter systemAdapter = (SystemListAdapter) recyclerView.getAdapter();
                if (systemAdapter == null) {
                    systemAdapter = new SystemListAdapter(systemMessages);
                    recyclerView.setAdapter(systemAdapter);
                } else {
                    if (isLoadMore)
                        systemAdapter.addData(systemMessages);
                    else systemAdapter.setData(systemMessages);
                }
                break;
        }
    }
}
