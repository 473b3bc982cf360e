/*
 * Adds a new air-ticket passenger or edits an existing one. When the intent carries a "data"
 * JPPersonListBean, the fields are prefilled and its id is kept, so the submission becomes an
 * update. Submitting checks the name, the id-card number and an optional phone number, then posts
 * everything to air/index/add-guest. A successful post returns needRefresh true to the caller.
 * System back returns needRefresh false. The top-bar back button just finishes, without that
 * extra.
 */
package com.zensario.mobile.weifan.module.airticket.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.module.airticket.util.JPTools;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机票乘机人新增页面
 */

public class JPPersonAddActivity extends BaseActivity implements View.OnClickListener {

    private TextView nameView;
    private TextView idcardView;
    private TextView phoneView;

    /**
     * An empty value means a new passenger; a non-empty value is sent as "id" so the server treats
     * the post as an edit.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_airticket_person_add);

        initViews();
    }

    @Override
    public void onBackPressed() {
        // 回退
        Intent intent = new Intent();
        // The result is still RESULT_OK, so the caller tells the two cases apart only by
        // needRefresh.
        intent.putExtra("needRefresh", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    //--------------------------------以下为初始化操作--------------------------------

    /**
     * 初始化
     */
    private void initViews() {
        findViewById(R.id.top_bar_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.top_bar_title)).setText("新增乘机人");

        nameView = (TextView) findViewById(R.id.airticket_person_add_name);
        idcardView = (TextView) findViewById(R.id.airticket_person_add_idcard);
        phoneView = (TextView) findViewById(R.id.airticket_person_add_phone);

        findViewById(R.id.airticket_person_add_tips).setOnClickListener(this);
        findViewById(R.id.airticket_person_add_submit).setOnClickListener(this);

        // Only the edit path passes "data". Without it the form starts empty and id stays empty.
        if (getIntent().hasExtra("data")) {
            JPPersonListBean data = (JPPersonListBean) getIntent().getSerializableExtra("data");
            nameView.setText(data.getName());
            idcardView.setText(data.getCard());
            phoneView.setText(data.getMobile());
            id = data.getId();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.airticket_person_add_tips:
                showTips();
                break;

            case R.id.airticket_person_add_submit:
                doFormCheck();
                break;

            case R.id.top_bar_back:
                finish();
                break;
        }
    }

    //--------------------------------以下为其他操作--------------------------------

    /**
     * 显示订票须知H5
     */
    private void showTips() {
        // Opens the booking-notes page from JPTools.ticketNotes in the in-app browser.
        BrowserActivity.launchUrl(activity, JPTools.ticketNotes, "示例购票须知");
    }

    /**
     * 表单校验
     */
    private void doFormCheck() {
        // 姓名
        String name = nameView.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input also counts as missing.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请先输入真实姓名");
            return;
        }

        // 身份证号码
        String idcard = idcardView.getText().toString().trim();
        if (TextUtils.isEmpty(idcard)) {
            ToastUtils.showToast("请先输入身份证号");
            return;
        }
        // The format check runs only after the empty check, so each case gets its own message.
        if (!StringUtils.isIdcardNumber(idcard)) {
            ToastUtils.showToast("请输入正确的身份证号");
            return;
        }

        // 手机号码
        String phone = phoneView.getText().toString().trim();
        // The phone is optional. An empty value is allowed and sent as an empty string, while any
        // non-empty value must pass the mobile-number check.
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        } else if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }

        // 提交保存乘机人
        doPersonUpdate(name, idcard, phone);
    }

    /**
     * 执行保存乘机人动作（提交至后台）
     */
    private void doPersonUpdate(String name, String idcard, String phone) {
        HashMap<String, String> params = new HashMap<>();

        // Declared final so the success callback can choose between the update and add messages.
        final boolean isUpdate = !TextUtils.isEmpty(id);
        if (isUpdate) {
            params.put("id", id);
        }

        params.put("username", name);
        params.put("card", idcard);
        params.put("mobile", phone);

        // The same endpoint handles both adding and updating; the presence of "id" decides which.
        VolleyUtils.with(this).postShowLoading("air/index/add-guest", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                ToastUtils.showToastLong(isUpdate ? "乘机人修改成功！" : "乘机人添加成功！");

                Intent intent = new Intent();
                // needRefresh true tells the caller to reload its passenger list after this page
                // closes.
                intent.putExtra("needRefresh", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

}
