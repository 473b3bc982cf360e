/*
 * Lists the saved guests so the user can pick some or delete them. initData fetches the list and
 * builds a new adapter each time. An observer on that adapter counts checked rows and shows the
 * delete and choose buttons only while at least one is checked. Tapping a row toggles its
 * checkbox, and the checkbox listener in PersonListAdapter records the state on the bean. Choosing
 * returns the checked names if their count is within the room number from the intent. Deleting
 * sends one request per id in sequence and then reloads, and adding opens PersonAddActivity and
 * reloads when it reports needRefresh.
 */
package com.zensario.mobile.weifan.module.hotel.person;

import android.app.Activity;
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
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonListActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    private View hasDataView;
    private View emptyDataView;
    /**
     * Its adapter is replaced on each load, so the click handlers read the adapter back from here
     * rather than keeping their own reference.
     */
    private RecyclerView recyclerView;
    private View deleteView;
    private View chooseView;

    /**
     * Request code for PersonAddActivity, matched in onActivityResult.
     */
    private static final int REQUEST_PERSON_ADD = 0;

    // 酒店房间数
    private int roomNumber = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_person_list);
        initViews();
        initData();
    }

    private void initViews() {
        findViewById(R.id.top_bar_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.top_bar_title);
        title.setText("选择入住人");

        hasDataView = findViewById(R.id.hotel_person_has_data);
        hasDataView.setVisibility(View.GONE);
        emptyDataView = findViewById(R.id.hotel_person_empty_data);
        emptyDataView.setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.hotel_person_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        findViewById(R.id.hotel_person_empty_add).setOnClickListener(this);
        findViewById(R.id.hotel_person_add).setOnClickListener(this);

        deleteView = findViewById(R.id.hotel_person_delete);
        deleteView.setOnClickListener(this);
        chooseView = findViewById(R.id.hotel_person_choose);
        chooseView.setOnClickListener(this);
    }

    private void initData() {
        // Read again on every load; it is the upper bound doPersonChoose checks the number of
        // checked guests against.
        roomNumber = getIntent().getIntExtra("roomNumber", -1);

        // Also called after an add or a finished delete, so each reload rebuilds the list from the
        // server instead of editing it locally.
        VolleyUtils.with(this).postShowLoading("hotel/index/gustlist", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                if (jsonArray.length() > 0) {
                    hasDataView.setVisibility(View.VISIBLE);
                    // On every non-empty load these buttons start hidden and appear once the
                    // observer sees a checked row.
                    deleteView.setVisibility(View.GONE);
                    chooseView.setVisibility(View.GONE);
                    emptyDataView.setVisibility(View.GONE);

                    // Gson needs the TypeToken to keep the element type of the generic list.
                    List<PersonListBean> data = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<PersonListBean>>() {}.getType());
                    final PersonListAdapter adapter = new PersonListAdapter(data, PersonListActivity.this);

                    // Only onChanged is overridden, so only full-change notifications trigger a
                    // recount, and range notifications leave the buttons as they are. With three
                    // rows and one checked, count is 1 and both buttons show; unchecking that row
                    // brings count to 0 and hides them.
                    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            int count = 0;
                            int itemCount = adapter.getItemCount();
                            for (int i = 0; i < itemCount; i++) {
                                PersonListBean item = adapter.getItem(i);
                                if (item.isChecked()) {
                                    count += 1;
                                }
                            }

                            if (count > 0) {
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
                    // The empty view has its own add button, wired to the same handler as the
                    // regular one.
                    hasDataView.setVisibility(View.GONE);
                    emptyDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_back:
                finish();
                break;
            case R.id.hotel_person_empty_add:
            case R.id.hotel_person_add:
                // Both add buttons start the same screen under the same request code.
                startActivityForResult(new Intent(activity, PersonAddActivity.class), REQUEST_PERSON_ADD);
                break;
            case R.id.hotel_person_delete:
                // Deletion waits until the user confirms in the alert.
                DialogUtils.showAlert(activity, "确定要删除该入住人吗？", new DialogUtils.AlertCallback() {
                    @Override
                    public void onYes() {
                        doPersonDelete();
                    }
                });
                break;
            case R.id.hotel_person_choose:
                doPersonChoose();
                break;
        }
    }

    private void doPersonChoose() {
        ArrayList<String> names = new ArrayList<String>();

        PersonListAdapter adapter = ((PersonListAdapter) recyclerView.getAdapter());
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            PersonListBean item = adapter.getItem(i);
            if (item.isChecked()) {
                names.add(item.getName());
            }
        }

        // With roomNumber 2, three checked names give the 最多可选择2个入住人 toast, while one or two names
        // are returned under "names".
        if (names.size() == 0) {
            ToastUtils.showToast("请先选择至少一个入住人");
        } else if (names.size() > roomNumber) {
            ToastUtils.showToast("最多可选择" + roomNumber + "个入住人");
        } else {
            Intent intent = new Intent();
            // The ArrayList goes into the intent through the Serializable overload of putExtra.
            intent.putExtra("names", names);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void doPersonDelete() {
        // A LinkedList, so the recursion can drop the head with removeFirst.
        final LinkedList<String> ids = new LinkedList<String>();

        PersonListAdapter adapter = ((PersonListAdapter) recyclerView.getAdapter());
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            PersonListBean item = adapter.getItem(i);
            if (item.isChecked()) {
                ids.add(item.getId());
            }
        }

        if (ids.size() == 0) {
            ToastUtils.showToast("请先选择至少一个入住人");
        } else {
            doPersonDeleteRecursion(ids);
        }
    }

    /** 循环删除 - 逐一 **/
    private void doPersonDeleteRecursion(final LinkedList<String> ids) {
        // Base case: once every id is gone from the queue, the list is refetched and a new adapter
        // is built.
        if (ids.size() == 0) {
            initData();
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            // Sends one request at a time, always for the head of the queue; the next one starts
            // only from this request's onSuccess.
            params.put("id", ids.get(0));

            VolleyUtils.with(this).postShowLoading("hotel/index/delguest", params, new VolleyUtils.Callback() {
                @Override
                public void onSuccess(JSONObject jsonObject) throws JSONException {
                    // The head is removed only inside onSuccess, so if that is not called, no
                    // further id is sent and no reload happens. For ids [a, b, c] this makes three
                    // delguest calls in order, then initData.
                    ids.removeFirst();
                    doPersonDeleteRecursion(ids);
                }
            });
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Finds the row's view by position and flips its checkbox. That fires the adapter's change
        // listener, which updates the bean, so the bean is not touched here.
        CheckBox checkBox = (CheckBox) recyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.item_hotel_person_check);
        checkBox.setChecked(!checkBox.isChecked());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with needRefresh true reloads. A hardware back from PersonAddActivity
        // returns false, and its top-bar back returns RESULT_CANCELED.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PERSON_ADD:
                    if (data != null && data.getBooleanExtra("needRefresh", false)) {
                        initData();
                    }
                    break;
            }
        }
    }
}
