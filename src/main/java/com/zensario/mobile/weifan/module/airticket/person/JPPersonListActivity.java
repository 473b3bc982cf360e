/*
 * Shows the signed-in user's saved air-ticket passengers, fetched from the guest-list endpoint,
 * and lets the user tick rows, delete the ticked ones, add or edit one in JPPersonAddActivity, and
 * return the ticked list to the caller. Ids passed in under "ids" pre-tick matching rows each time
 * the list loads. The ticked state lives on the beans inside the adapter. An adapter observer
 * shows the delete and choose buttons while at least one row is ticked. Deletions run one request
 * at a time and then reload the list; after any deletion, back also returns the current ticks.
 */
package com.zensario.mobile.weifan.module.airticket.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 飞机票的乘机人列表页
 */
public class JPPersonListActivity extends BaseActivity implements View.OnClickListener,
        OnItemClickListener {

    /**
     * Request code matched in onActivityResult; adding and editing both use it.
     */
    private static final int REQUEST_PERSON_UPDATE = 0; // 新增／更新乘机人
    /**
     * Checked only when the choose button is pressed, not when the ticks are returned on back.
     */
    private static final int MAX_PERSON_NUMBER = 5; // 乘机人最大数量

    /**
     * Replaced by the caller's list when the intent carries "ids". It is only read while the list
     * loads, to pre-tick rows, and a null value is tolerated there.
     */
    private ArrayList<String> ids = new ArrayList<>(); // 已选择的乘机人id

    /**
     * Set when a deletion run finishes. From then on, the back key and the top-bar back return the
     * ticked passengers with RESULT_OK instead of just closing.
     */
    private boolean hasDelete = false; // 是否删除过乘机人

    private View hasDataView;
    private View emptyDataView;

    private View deleteView;
    private View chooseView;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airticket_person_list);

        // 获取Intent数据
        if (getIntent().hasExtra("ids")) {
            // Unchecked cast, so the extra must be an ArrayList of String ids.
            ids = (ArrayList<String>) getIntent().getSerializableExtra("ids");
        }

        // Views must be found first, because the load callback sets their visibility.
        initViews();
        initData();
    }

    private void initViews() {
        // 标题栏
        findViewById(R.id.top_bar_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.top_bar_title)).setText("选择乘机人");

        // 有数据
        // 默认不可见
        hasDataView = findViewById(R.id.airticket_person_has_data);
        // Both panels stay hidden until the first load reports whether any passenger exists.
        hasDataView.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.airticket_person_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        findViewById(R.id.airticket_person_add).setOnClickListener(this);
        deleteView = findViewById(R.id.airticket_person_delete);
        deleteView.setOnClickListener(this);
        chooseView = findViewById(R.id.airticket_person_choose);
        chooseView.setOnClickListener(this);

        // 没有数据
        // 默认不可见
        emptyDataView = findViewById(R.id.airticket_person_empty_data);
        emptyDataView.setVisibility(View.GONE);
        findViewById(R.id.airticket_person_empty_add).setOnClickListener(this);
    }

    private void initData() {
        // Builds a fresh adapter on every load from the response beans. On the fresh beans, ticks
        // come only from matching ids, so ticks made since the last load and not in ids are
        // dropped.
        VolleyUtils.with(this).postShowLoading("air/index/guest-list", new VolleyUtils.Callback() {

            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                JSONArray data = json.getJSONArray("data");

                if (data.length() > 0) {
                    hasDataView.setVisibility(View.VISIBLE);
                    // Delete and choose start hidden; the observer below toggles them once the
                    // adapter reports a full change.
                    deleteView.setVisibility(View.GONE);
                    chooseView.setVisibility(View.GONE);
                    emptyDataView.setVisibility(View.GONE);

                    // Json对象转Java实体类
                    List<JPPersonListBean> dataOld = new Gson().fromJson(data.toString(),
                            new TypeToken<List<JPPersonListBean>>() {
                            }.getType());
                    List<JPPersonListBean> dataNew = new ArrayList<>();

                    // Matching uses String equals and keeps the server's row order. For example,
                    // ids ["7"] with rows 3 and 7 gives row 7 ticked and row 3 unticked; a
                    // duplicate id just ticks the same row again.
                    if (ids != null && ids.size() > 0) {
                        // 对乘机人是否已经被选择了进行匹配
                        for (JPPersonListBean item : dataOld) {
                            for (String idStr : ids) {
                                if (item.getId().equals(idStr)) {
                                    item.setChecked(true);
                                }
                            }
                            dataNew.add(item);
                        }
                    } else {
                        dataNew.addAll(dataOld);
                    }

                    // The activity serves both as the launcher for the edit screen and as the row
                    // click listener.
                    final JPPersonListAdapter adapter = new JPPersonListAdapter(JPPersonListActivity.this, dataNew, JPPersonListActivity.this);
                    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            // Recounts ticks across all rows. Only onChanged is overridden, so
                            // item-range notifications leave the buttons as they are.
                            int selCount = 0; // 已选择的数量
                            int total = adapter.getItemCount(); // 总条数
                            // 遍历数据
                            for (int i = 0; i < total; i++) {
                                JPPersonListBean item = adapter.getItem(i);
                                if (item.isChecked()) {
                                    selCount++;
                                }
                            }
                            // 根据已选择的数量设置删除和选择可见性
                            if (selCount > 0) {
                                deleteView.setVisibility(View.VISIBLE);
                                chooseView.setVisibility(View.VISIBLE);
                            } else {
                                deleteView.setVisibility(View.GONE);
                                chooseView.setVisibility(View.GONE);
                            }
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    // An empty adapter is still set, so later choose or delete calls find zero
                    // rows rather than the previous data.
                    recyclerView.setAdapter(new JPPersonListAdapter(JPPersonListActivity.this,
                            new ArrayList<JPPersonListBean>(), JPPersonListActivity.this));
                    hasDataView.setVisibility(View.GONE);
                    emptyDataView.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 是否需要登录
        if (!MyApplication.isLogin()) {
            UIUtils.goToLogin(EnumValue.LoginType_Default);
            finish();
        }
    }

    /**
     * After a deletion, back returns the ticked passengers, possibly none, with RESULT_OK and
     * skips the count checks. Otherwise it closes without setting a result.
     */
    @Override
    public void onBackPressed() {
        // 是否删除过乘机人数据
        if (hasDelete) {
            // 选择乘机人
            doPersonChoose(true);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 标题栏返回
            case R.id.top_bar_back:
                // Follows the same rule as the back key.
                onBackPressed();
                break;

            // 选择
            case R.id.airticket_person_choose:
                doPersonChoose(false);
                break;

            // 删除
            case R.id.airticket_person_delete:
                // Every ticked row is deleted, but only after the user confirms.
                DialogUtils.showAlert(activity, "确定要删除该乘机人吗？",
                        new DialogUtils.AlertCallback() {
                            @Override
                            public void onYes() {
                                doPersonDelete();
                            }
                        });
                break;

            // 添加
            case R.id.airticket_person_add:
            case R.id.airticket_person_empty_add:
                // A null model opens the add screen with no data.
                startPersonUpdate(null);
                break;
        }
    }

    // 选择乘机人
    private void doPersonChoose(boolean isBack) {
        // Collects ticked beans in list order. With isBack false it needs 1 to MAX_PERSON_NUMBER
        // ticks; for example, 6 ticks shows the limit toast and stays on the screen. With isBack
        // true any count, zero included, is returned.
        ArrayList<JPPersonListBean> persons = new ArrayList<>();
        JPPersonListAdapter adapter = (JPPersonListAdapter) recyclerView.getAdapter();
        int total = adapter.getItemCount(); // 总条数

        for (int i = 0; i < total; i++) {
            JPPersonListBean item = adapter.getItem(i);
            if (item.isChecked()) {
                persons.add(item);
            }
        }

        // 不是返回
        if (!isBack) {
            // 验证
            if (persons.size() == 0) {
                ToastUtils.showToast("请先选择至少一个乘机人");
                return;
            }

            if (persons.size() > MAX_PERSON_NUMBER) {
                ToastUtils.showToast("最多可选择" + MAX_PERSON_NUMBER + "个乘机人");
                return;
            }
        }

        // 返回数据
        Intent intent = new Intent();
        intent.putExtra("persons", persons);
        // The result must be set before finish for the caller to receive "persons".
        setResult(RESULT_OK, intent);
        finish();
    }

    private void doPersonDelete() {
        // This local list shadows the ids field and holds the ids of ticked rows in list order.
        LinkedList<String> ids = new LinkedList<>();
        JPPersonListAdapter adapter = (JPPersonListAdapter) recyclerView.getAdapter();
        int total = adapter.getItemCount(); // 总条数

        // 遍历数据
        for (int i = 0; i < total; i++) {
            JPPersonListBean item = adapter.getItem(i);
            if (item.isChecked()) {
                ids.add(item.getId());
            }
        }

        // 验证
        if (ids.size() > 0) {
            doPersonDeleteRecursion(ids);
        } else {
            ToastUtils.showToast("请先选择至少一个乘机人");
        }
    }

    // 递归删除乘机人
    private void doPersonDeleteRecursion(final LinkedList<String> ids) {
        // Deletes one id per request. Only onSuccess removes the head and recurses, so the
        // requests run strictly one after another. When the list is empty, hasDelete is set and
        // the list reloads once.
        if (ids.size() > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", ids.get(0));

            VolleyUtils.with(this).postShowLoading("air/index/del-guest",
                    params, new VolleyUtils.Callback() {

                        @Override
                        public void onSuccess(JSONObject json) throws JSONException {
                            // The head is removed only after the server answered, so the next call
                            // sends the next id.
                            ids.removeFirst();
                            doPersonDeleteRecursion(ids);
                        }

                    });
        } else {
            // 标识已删除
            hasDelete = true;
            // 重新获取页面数据
            initData();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // 点击复选框切换
        CheckBox checkBox = (CheckBox) recyclerView.getLayoutManager()
                .findViewByPosition(position)
                .findViewById(R.id.item_airticket_person_check);
        // Toggling the checkbox fires the adapter's listener, which writes the flag to the bean.
        // The row must currently be laid out for findViewByPosition to return it.
        checkBox.setChecked(!checkBox.isChecked());
    }

    // 开始新增／更新乘机人
    public void startPersonUpdate(JPPersonListBean model) {
        Intent intent = new Intent(this, JPPersonAddActivity.class);

        // 是编辑的情况
        if (model != null) {
            // Editing passes the bean under "data"; adding sends no extra.
            intent.putExtra("data", model);
        }

        startActivityForResult(intent, REQUEST_PERSON_UPDATE);
    }

    // 界面返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only for RESULT_OK with needRefresh true. A reload rebuilds the adapter, so
        // ticks reset to those matching ids.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 新增／更新乘机人
                case REQUEST_PERSON_UPDATE:
                    if (data != null && data.getBooleanExtra("needRefresh", false)) {
                        initData();
                    }
                    break;
            }
        }
    }
}
