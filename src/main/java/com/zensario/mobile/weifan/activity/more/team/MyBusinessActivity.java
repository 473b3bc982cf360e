/*
 * Shows a paged list of the user's stores from member/team/store inside the RefreshListActivity
 * framework. It hands the base class the title, URL and margin, and builds the page parameters. It
 * reads recordCount, shows an empty state, and turns each dataList item into a MyBusinessBean. All
 * beans go to one MyBusinessAdapter, which is created once and then appended to or replaced.
 */
package com.zensario.mobile.weifan.activity.more.team;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.adapter.team.MyBusinessAdapter;
import com.zensario.mobile.weifan.base.RefreshListActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.more.team.MyBusinessBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBusinessActivity extends RefreshListActivity {

    /**
     * Created on the first data response and kept for the activity's life, so later pages reuse it
     * instead of resetting the RecyclerView.
     */
    private MyBusinessAdapter adapter;

    @Override protected int getTopMargin() {
        return 10;
    }

    @Override protected String getTitleText() {
        return "我的商家";
    }

    @Override protected String getApiUrl() {
        return "member/team/store";
    }

    @Override protected Map<String, String> getApiParams(int pageSize, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    @Override protected int getRecordCount(JSONObject jsonObject) {
        // optInt gives 0 when recordCount is absent or not a number.
        return jsonObject.optJSONObject("data").optInt("recordCount");
    }

    @Override protected void handleEmptyData(LoadingPager loadingPager, RecyclerView recyclerView) {
        // show the empty state
        loadingPager.refreshViewByState(EnumValue.LoadingState_Empty);
        loadingPager.setEmptyIcon(android.R.drawable.screen_background_light_transparent);
        loadingPager.setEmptyText("您还没有任何线下商家");
    }

    @Override
    protected void handleJsonData(LoadingPager loadingPager, RecyclerView recyclerView, JSONObject jsonObject, boolean isLoadMore)
            throws JSONException {
        // show the content
        loadingPager.refreshViewByState(EnumValue.LoadingState_Success);
        // Unlike getRecordCount, getJSONObject and getJSONArray throw JSONException when data or
        // dataList is missing, and the method passes that on to its caller.
        JSONArray dataList = jsonObject.getJSONObject("data").getJSONArray("dataList");
        ArrayList<MyBusinessBean> list = new ArrayList<>();
        for (int i = 0; i < dataList.length(); i++) {
            MyBusinessBean myBusinessBean = new Gson().fromJson(dataList.getString(i), MyBusinessBean.class);
            list.add(myBusinessBean);
        }
        if (adapter == null) {
            adapter = new MyBusinessAdapter(list);
            recyclerView.setAdapter(adapter);
        } else {
            // When isLoadMore is true the next page is appended, e.g. 10 items then 10 more gives
            // 20 rows; when it is false the rows are replaced by this page.
            if (isLoadMore) {
                adapter.addData(list);
            } else {
                adapter.setData(list);
            }
        }
    }
}
