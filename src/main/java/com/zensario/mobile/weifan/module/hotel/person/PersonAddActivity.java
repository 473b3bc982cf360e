/*
 * Lets the user add one guest name and reports back whether the guest list should reload. A name
 * must be non-empty after trimming and pass StringUtils.isChinese. ValidateUtils then checks it
 * with the server, and only a valid name is posted to addguest. The result extra "needRefresh" is
 * true only after addguest succeeds.
 */
package com.zensario.mobile.weifan.module.hotel.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonAddActivity extends BaseActivity implements View.OnClickListener {

    private TextView nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_person_add);
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Hardware back still returns RESULT_OK, but with needRefresh false, so the list screen
        // skips its reload.
        Intent intent = new Intent();
        intent.putExtra("needRefresh", false);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initViews() {
        findViewById(R.id.top_bar_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.top_bar_title);
        title.setText("新增入住人");

        nameView = (TextView) findViewById(R.id.hotel_person_add_name);
        findViewById(R.id.hotel_person_add_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_back:
                // The top-bar back finishes without setResult, so the caller gets RESULT_CANCELED
                // with no data and PersonListActivity does not reload.
                finish();
                break;
            case R.id.hotel_person_add_submit:
                doAdd();
                break;
        }
    }

    private void doAdd() {
        // Trimmed first, so input of only spaces becomes empty and hits the first toast.
        final String name = nameView.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请先输入真实姓名");
        } else if (!StringUtils.isChinese(name)) {
            ToastUtils.showToast("只允许输入中文");
        } else {
            ArrayList<String> names = new ArrayList<String>();
            names.add(name);

            // The single name is wrapped in a list because ValidateUtils checks a batch. onValid
            // runs when the server marks no name invalid; otherwise the default onInvalid shows
            // its alert.
            ValidateUtils.doValidate(this, names, new ValidateUtils.Callback() {
                @Override
                public void onValid() {
                    doPersonAdd(name);
                }
            });
        }
    }

    private void doPersonAdd(String name) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", name);

        VolleyUtils.with(this).postShowLoading("hotel/index/addguest", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                ToastUtils.showToastLong("入住人添加成功！");

                Intent intent = new Intent();
                // Makes PersonListActivity run initData again.
                intent.putExtra("needRefresh", true);
                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        });
    }
}
