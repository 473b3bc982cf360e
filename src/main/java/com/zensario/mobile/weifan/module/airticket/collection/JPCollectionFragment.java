/*
 * Lists the signed-in user's saved flights through RefreshListFragment's paging. It supplies the
 * endpoint, page parameters and empty-state look, plus a parser that turns "data.dataList" into
 * beans for JPCollectionAdapter. Tapping a row opens JPListActivity to search the same route on
 * the saved day, working out the year because saved dates carry none. A signed-out user gets the
 * login prompt instead of a request, and the list reloads when the adapter cancels a save or a
 * returned result carries needRefresh.
 */
package com.zensario.mobile.weifan.module.airticket.collection;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.base.RefreshListFragment;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.airticket.list.JPListActivity;
import com.zensario.mobile.weifan.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPCollectionFragment extends RefreshListFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * The fragment is passed twice, once as the owner the adapter reloads after a cancel and once
     * as its row-click listener.
     */
    private JPCollectionAdapter adapter = new JPCollectionAdapter(this, this);

    @Override
    protected String getTitleText() {
        return "收藏航班";
    }

    @Override
    protected String getApiUrl() {
        return "air/index/collection-list";
    }

    @Override
    protected Map<String, String> getApiParams(int pageSize, int pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pagesize", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        return params;
    }

    @Override
    protected int getRecordCount(JSONObject jsonObject) {
        return super.getRecordCount(jsonObject);
    }

    @Override
    protected void handleEmptyData(LoadingPager pager, RecyclerView recyclerView) {
        pager.refreshViewByState(EnumValue.LoadingState_Empty);
        pager.setEmptyIcon(R.drawable.plane_collect_blank);
        pager.setEmptyText("您还没有收藏过任何航班");
    }

    @Override
    protected void handleJsonData(LoadingPager pager, RecyclerView recyclerView, JSONObject jsonObject, boolean isLoadMore) throws JSONException {
        // 收藏航班列表
        pager.refreshViewByState(EnumValue.LoadingState_Success);
        // Only the "dataList" array under "data" is parsed; any other fields in the response are
        // ignored.
        String jsonStr = jsonObject.getJSONObject("data").optJSONArray("dataList").toString();
        List<JPCollectionBean> data = new Gson().fromJson(jsonStr, new TypeToken<List<JPCollectionBean>>() {
        }.getType());
        // Adapter是否为空
        if (adapter.getItemCount() == 0) {
            // This attaches the adapter on the first load, while it is still empty; later pages
            // reuse the adapter already set.
            recyclerView.setAdapter(adapter);
        }
        // 第一页替换数据，其余页追加
        if (pageIndex == 1) {
            // pageIndex is the base class's current page: page 1 is a fresh load or refresh and
            // replaces the rows, later pages are appended.
            adapter.setData(data);
        } else {
            adapter.addData(data);
        }
    }

    @Override
    public void initData() {
        // Checking login before the base class loads means no list request is sent without a
        // signed-in user.
        if (!MyApplication.isLogin()) {
            handleUnlogin(pager, recyclerView);
        } else {
            super.initData();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        JPCollectionBean item = adapter.getItem(position);
        Intent intent = new Intent(activity, JPListActivity.class);
        String orgCityName = item.getFrom();
        // The same bracket stripping as in the adapter, so the search gets plain city names, e.g.
        // "Beijing(T3)" becomes "Beijing".
        if (!TextUtils.isEmpty(orgCityName) && orgCityName.contains("(")) {
            String[] orgCityNames = orgCityName.split("\\(|\\)");
            orgCityName = orgCityNames[0];
        }
        String dstCityName = item.getTo();
        if (!TextUtils.isEmpty(dstCityName) && dstCityName.contains("(")) {
            String[] dstCityNames = dstCityName.split("\\(|\\)");
            dstCityName = dstCityNames[0];
        }
        intent.putExtra("fromCityName", orgCityName);
        intent.putExtra("toCityName", dstCityName);
        intent.putExtra("fromCityCode", item.getOrgCity());
        intent.putExtra("toCityCode", item.getDstCity());
        // 日期不含年份，已过去的日期按下一年处理
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Example: a saved "01月05日" opened late in the year parses with this year to a stamp
        // before today's start, so it is parsed again with next year; today's own date is kept
        // because the check uses the start of today.
        long stamp = DateTimeUtils.dateToStamp(currentYear + "年" + item.getTime(), "yyyy年MM月dd日");
        if (stamp < DateTimeUtils.todayStartStamp()) {
            currentYear += 1;
            stamp = DateTimeUtils.dateToStamp(currentYear + "年" + item.getTime(), "yyyy年MM月dd日");
        }
        intent.putExtra("date", DateTimeUtils.stampToDate(stamp, "yyyy-MM-dd"));
        // Both the formatted date and the raw stamp are passed, so the list screen can use either.
        intent.putExtra("timestamp", stamp);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the result carries needRefresh set to true; no data or a
        // missing flag leaves the list unchanged.
        if (data != null && data.getBooleanExtra("needRefresh", false)) {
            onRefresh();
        }
    }

}
