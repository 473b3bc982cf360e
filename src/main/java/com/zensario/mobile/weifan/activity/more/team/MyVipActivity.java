/*
 * Shows a paged list of team members with load-more inside the RefreshListActivity framework, from
 * member/team/child unless overridden. It supplies the title, URL, margin and page parameters,
 * reads recordCount, and shows an empty state. Each dataList item is parsed into a MyVipBean for
 * one MyVipAdapter, which is created once and then extended or replaced. FirstVipActivity,
 * SecondVipActivity and ThirdVipActivity override only the title and URL, so they share all of
 * this.
 */
package com.zensario.mobile.weifan.activity.more.team;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.adapter.team.MyVipAdapter;
import com.zensario.mobile.weifan.base.RefreshListActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.more.team.MyVipBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyVipActivity extends RefreshListActivity {

    /**
     * Created on the first response and then reused, so pages added by load-more land in the same
     * list.
     */
    private MyVipAdapter adapter;

    @Override protected boolean enableLoadMore() {
        // Subclasses inherit this, so every member level list pages with load-more.
        return true;
    }

    @Override protected int getTopMargin() {
        return 10;
    }

    @Override protected String getTitleText() {
        return "会员列表";
    }

    @Override protected String getApiUrl() {
        return "member/team/child";
    }

    @Override protected Map<String, String> getApiParams(int pageSize, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        return params;
    }

    @Override protected int getRecordCount(JSONObject jsonObject) {
        return jsonObject.optJSONObject("data").optInt("recordCount");
    }

    @Override protected void handleEmptyData(LoadingPager loadingPager, RecyclerView recyclerView) {
        // show the empty state
        loadingPager.refreshViewByState(EnumValue.LoadingState_Empty);
        loadingPager.setEmptyIcon(android.R.drawable.screen_background_light_transparent);
        loadingPager.setEmptyText("您还没有任何会员");
    }

    @Override
    protected void handleJsonData(LoadingPager loadingPager, RecyclerView recyclerView, JSONObject jsonObject, boolean isLoadMore)
            throws JSONException {
        // show the content
        loadingPager.refreshViewByState(EnumValue.LoadingState_Success);
        JSONArray dataList = jsonObject.getJSONObject("data").getJSONArray("dataList");
        ArrayList<MyVipBean> list = new ArrayList<>();
        for (int i = 0; i < dataList.length(); i++) {
            // Each element is read back as JSON text with getString and parsed by a new Gson
            // instance into a bean.
            MyVipBean myVipBean = new Gson().fromJson(dataList.getString(i), MyVipBean.class);
            list.add(myVipBean);
        }
        if (adapter == null) {
            adapter = new MyVipAdapter(list);
            recyclerView.setAdapter(adapter);
        } else {
            if (isLoadMore) {
                // With isLoadMore the page is appended, e.g. a first page of 10 then a second of
                // 10 shows 20 rows; otherwise the rows are replaced by this page.
                adapter.addData(list);
            } else {
                adapter.setData(list);
            }
        }
    }
}
