/*
 * Lets the user pick a goods search keyword by typing it and pressing the search button or Enter,
 * or by tapping a hot keyword tag, and also lists saved past searches. Every one of these paths
 * ends in goToSearch, which stores the keyword in the search record store and opens
 * GoodsListActivity in search mode. Hot keywords are shown from a local cache first and then
 * replaced by the server's list, which also refreshes the cache. Past searches are reloaded from
 * the store in onResume, so a keyword saved before leaving shows up on return.
 */
package com.zensario.mobile.weifan.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.goods.GoodsSearchAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.db.SearchRecord;
import com.zensario.mobile.weifan.db.SearchRecordUtils;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.utils.CacheUtils;
import com.zensario.mobile.weifan.utils.KeyboardUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.TagViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSearchActivity extends BaseActivity implements View.OnKeyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.search_et_input)
    EditText mSearchEtInput;
    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.flow_layout)
    TagViewGroup tagViewGroup;
    @Bind(R.id.Recycler_View)
    RecyclerView mRecyclerView;
    private GoodsSearchAdapter searchAdapter;
    /**
     * The same list object is cleared and refilled on each resume and then handed to the adapter.
     */
    private LinkedList<String> recordList = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置view
        setContentView(R.layout.activity_goods_search);
        // 初始化butterknife
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取数据库缓存的搜索记录
        recordList.clear();
        List<SearchRecord> records = SearchRecordUtils.loadAll(EnumValue.SearchType_Goods);
        // Only a non-empty result creates or updates the adapter; with no saved records the
        // recycler is left as it was.
        if (records != null && records.size() > 0) {
            for (SearchRecord record : records) {
                recordList.add(record.getName());
            }
            if (searchAdapter == null) {
                searchAdapter = new GoodsSearchAdapter(this, recordList);
                mRecyclerView.setAdapter(searchAdapter);
            }else {
                searchAdapter.setData(recordList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 通过  按键监听keyEvent.keyCode == KeyEvent.KEYCODE_ENTER 实现搜索！
     *
     * @param v       被监督的view
     * @param keyCode 当前按下键盘的code
     * @param event   具体的事件
     * @return 是否已处理该按键事件
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter starts a search, so the key-up event of the same press
        // does not search a second time. An empty box shows a toast and leaves the event
        // unconsumed, while a search consumes it.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyword = mSearchEtInput.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showToast(activity, "请输入要搜索的商品");
            } else {
                // 隐藏键盘
                KeyboardUtils.hideSoftInput(v);
                goToSearch(keyword);
                return true;
            }
        }
        return false;
    }

    private void initView() {
        mTvSearch.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 设置监听回车按键
        mSearchEtInput.setOnKeyListener(this);
        // Fills the box with the keyword passed by the list screen, if there is one.
        mSearchEtInput.setText(getIntent().getStringExtra("keyword"));
        getHotKeywords();
    }

    /**
     * 准备热门搜索关键词:先显示缓存数据,再访问接口并更新缓存
     */
    private void getHotKeywords() {
        // 获取缓存数据
        String json = CacheUtils.getCache(activity, "goods_keywords");
        // 判断数据是否为空
        if (!TextUtils.isEmpty(json)) {
            // A corrupt cache entry is only logged, and the network request below still runs.
            try {
                handleJson(new JSONArray(json));
            } catch (JSONException e) {
                LogUtils.w(e);
            }
        }

        // 访问网络接口
        VolleyUtils.post("shop/goods/keyword", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // optJSONArray returns null when data is absent or is not an array, and then
                // neither the cache nor the tags change.
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray != null) {
                    CacheUtils.setCache(activity, "goods_keywords", jsonArray.toString());
                    // The response can arrive after onDestroy has unbound the views and nulled
                    // tagViewGroup; the cache is still written in that case.
                    if (tagViewGroup != null) {
                        handleJson(jsonArray);
                    }
                }
            }
        });
    }

    private void handleJson(JSONArray jsonArray) {
        ArrayList<String> keyWord = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // optString turns each array element into text, so entries that are not strings still
            // become tags.
            keyWord.add(jsonArray.optString(i));
        }

        TagViewGroup.UiConfig config = new TagViewGroup.UiConfig();
        config.setContainerPadding(0);
        config.setButtonTextColor(0xff111111, 0xff111111);
        config.setButtonBackgroundResource(R.drawable.hot_search_bg);


        tagViewGroup.setData(config, keyWord.toArray(new String[keyWord.size()]), new TagViewGroup.OnSelectedListener() {
            @Override
            public void onSelected(TagViewGroup.TagValue value) {
                // Tapping a tag puts its name in the box before searching, so the box shows the
                // keyword that gets saved.
                String keyword = value.getName();
                mSearchEtInput.setText(keyword);
                goToSearch(keyword);
            }
        });
    }

    /**
     * 统一处理点击事件
     *
     * @param view 被点击的控件
     */
    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_search:
                String keyword = mSearchEtInput.getText().toString();
                // Uses the same empty check as onKey: empty input shows a toast and nothing else
                // happens.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast(this, "请输入要搜索的商品");
                } else
                    goToSearch(keyword);
                break;
        }
    }

    /**
     * Saves the keyword before starting the list screen, so it is already stored when onResume
     * reloads the history on return.
     */
    public void goToSearch(String keyword) {

//        保存搜索记录
        SearchRecordUtils.save(EnumValue.SearchType_Goods, keyword);
        // 跳转到ListActivity
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }
}
