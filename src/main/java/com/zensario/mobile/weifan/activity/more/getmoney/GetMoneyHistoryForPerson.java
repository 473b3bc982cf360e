/*
 * Lists the person's withdrawal records. It supplies a title, a top margin and the endpoint
 * member/credit/credit to RefreshListActivity, then parses each response in handleJsonData. The
 * single adapter field keeps rows across pages: a load-more response appends its rows, and any
 * other response replaces them.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.adapter.more.GetMoneyHistoryAdapter;
import com.zensario.mobile.weifan.base.RefreshListActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.more.myshop.GetMoneyHistoryResponse;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现历史记录
 */
public class GetMoneyHistoryForPerson extends RefreshListActivity {

    private GetMoneyHistoryAdapter adapter = new GetMoneyHistoryAdapter();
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
        return "member/credit/credit";
    }

    @Override
    protected void handleJsonData(LoadingPager lp, RecyclerView recyclerView, JSONObject jsonObject, boolean isLoadMore) throws JSONException {
        // optJSONObject returns null when "data" is absent, and that makes this line throw a
        // NullPointerException. A missing dataList throws JSONException instead.
        String dataStr = jsonObject.optJSONObject("data").getJSONArray("dataList").toString();
        Type type = new TypeToken<List<GetMoneyHistoryResponse.DataBean.Item>>() {
        }.getType();

        List<GetMoneyHistoryResponse.DataBean.Item> data = new Gson().fromJson(dataStr, type);
        lp.refreshViewByState(EnumValue.LoadingState_Success);
        if (isLoadMore) {
            adapter.addData(data);
        } else {
            adapter.setData(data);
        }
        // The adapter is set again on every response, including load-more ones.
        recyclerView.setAdapter(adapter);
    }
}
