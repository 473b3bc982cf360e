/*
 * Supplies the favorited-goods list to the RefreshListFragment base: the endpoint, paging
 * parameters, record-count reader, empty-state look, and a handler that parses each page into the
 * shared adapter. doNotCollect posts a goods id to the favorite endpoint. Once the server
 * succeeds, it removes that goods from the adapter's list locally without reloading.
 */
package com.zensario.mobile.weifan.fragment;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.more.CollectGoodsAdapter;
import com.zensario.mobile.weifan.base.RefreshListFragment;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.more.CollectGoodsBean;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品收藏
 */
public class CollectGoodsFragment extends RefreshListFragment {

    /**
     * One adapter per fragment, used both for page data and for the local removal in doNotCollect.
     */
    private CollectGoodsAdapter adapter = new CollectGoodsAdapter(this);

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected String getApiUrl() {
        return "member/favorite/favorite-goods";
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
        // Reads data.recordCount; optInt gives 0 when that key is absent.
        return jsonObject.optJSONObject("data").optInt("recordCount");
    }

    @Override
    protected void handleEmptyData(LoadingPager pager, RecyclerView recyclerView) {
        // The empty state is set first, then its icon and text are filled in.
        pager.refreshViewByState(EnumValue.LoadingState_Empty);
        pager.setEmptyIcon(R.drawable.collection_goods_blank);
        pager.setEmptyText("您还未收藏任何商品呦!");
    }

    @Override
    protected void handleJsonData(LoadingPager loadingPager, RecyclerView recyclerView, JSONObject jsonObject, boolean isLoadMore) throws JSONException {
        loadingPager.refreshViewByState(EnumValue.LoadingState_Success);
        Type type = new TypeToken<List<CollectGoodsBean>>() {
        }.getType();
        // getJSONObject throws JSONException when "data" is missing, and the method passes it to
        // its caller.
        String jsonStr = jsonObject.getJSONObject("data").optJSONArray("dataList").toString();
        final List<CollectGoodsBean> data = new Gson().fromJson(jsonStr, type);
        // Attaches the adapter only while it holds no items, as on the first page, so later pages
        // do not reset the RecyclerView's adapter.
        if (adapter.getItemCount() == 0) {
            recyclerView.setAdapter(adapter);
        }
        // Load-more pages are appended; any other load replaces the list.
        if (isLoadMore) {
            adapter.addData(data);
        } else {
            adapter.setData(data);
        }
    }

    public void doNotCollect(final String goodsid) {
        //----------------------------------------------取消收藏----------------------------------------------
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsid", goodsid);
        VolleyUtils.with(activity).postShowLoading("member/favorite", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Removal goes through the iterator, which a for-each loop could not do without a
                // ConcurrentModificationException. Every item with a matching goodsid is removed,
                // and each removal is followed by a refresh of the list.
                Iterator<CollectGoodsBean> iterator = adapter.getData().iterator();
                while (iterator.hasNext()) {
                    CollectGoodsBean bean = iterator.next();
                    if (bean.getGoodsid().equals(goodsid)) {
                        iterator.remove();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });


    }
}
