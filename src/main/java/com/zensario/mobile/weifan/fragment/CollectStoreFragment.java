/*
 * Shows the user's favourite stores as a paged, refreshable list, filling in the endpoint, request
 * parameters and parsing hooks that RefreshListFragment calls. Each page's "data.dataList" array
 * is parsed with Gson into CollectStoreBean items and either replaces or extends the adapter's
 * data. doNotCollect posts the store id to a separate endpoint and, on success, drops that store
 * from the adapter's data so the row disappears without reloading.
 */
package com.zensario.mobile.weifan.fragment;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.more.CollectStoreAdapter;
import com.zensario.mobile.weifan.base.RefreshListFragment;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.more.CollectStoreBean;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectStoreFragment extends RefreshListFragment {
    private CollectStoreAdapter adapter;

    /**
     * The adapter is created once per fragment instance and reused by every page load and by
     * doNotCollect.
     */
    public CollectStoreFragment() {
        adapter = new CollectStoreAdapter(this);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected String getApiUrl() {
        return "member/favorite/favorite-store";
    }

    @Override
    protected Map<String, String> getApiParams(int pageSize, int pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    @Override
    protected int getRecordCount(JSONObject jsonObject) {
        return jsonObject.optJSONObject("data").optInt("recordCount");
    }

    @Override
    protected void handleEmptyData(LoadingPager pager, RecyclerView recyclerView) {
        pager.refreshViewByState(EnumValue.LoadingState_Empty);
        pager.setEmptyIcon(R.drawable.collection_store_blank);
        pager.setEmptyText("您还未收藏任何店铺呦!");
    }

    @Override
    protected void handleJsonData(LoadingPager pager, RecyclerView recyclerView, JSONObject jsonObject, boolean loadMore) throws JSONException {
        pager.refreshViewByState(EnumValue.LoadingState_Success);
        Type type = new TypeToken<List<CollectStoreBean>>() {
        }.getType();
        String json = jsonObject.getJSONObject("data").optJSONArray("dataList").toString();
        List<CollectStoreBean> list = new Gson().fromJson(json, type);
        // The adapter is attached only while it holds no items, which covers the first successful
        // load; later pages reuse the adapter already on the RecyclerView.
        if (adapter.getItemCount() == 0) {
            recyclerView.setAdapter(adapter);
        }
        // A load-more response appends its items, while a refresh replaces the whole list with the
        // first page.
        if (loadMore) {
            adapter.addData(list);
        } else {
            adapter.setData(list);
        }
    }

    /**
     * The storeid goes in the "storeid" field, and the request is sent with a loading indicator
     * shown.
     */
    public void doNotCollect(final String storeid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("storeid", storeid);
        VolleyUtils.with(activity).postShowLoading("shop/store/collection", map
                , new VolleyUtils.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        List<CollectStoreBean> list = adapter.getData();
                        // An explicit Iterator is used so entries can be removed during the loop
                        // without a ConcurrentModificationException. Every entry whose id equals
                        // storeid is removed, not just the first match.
                        Iterator<CollectStoreBean> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            CollectStoreBean storeBean = iterator.next();
                            if (storeBean.getId().equals(storeid)) {
                                iterator.remove();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
