/*
 * Shows the Alipay account and holder name from the last entry of a JSON list passed in the
 * intent, then reloads that entry from the server each time the screen resumes. onCreate parses
 * the list into dataList, and both onCreate and setDefaultAlipayInfo keep username, alipay and
 * bank_id in step with its last element. The bind button passes the whole list on to
 * AlipayBindActivity, but only once bank_id is non-empty.
 */
package com.zensario.mobile.weifan.activity.more.alipay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.GetBindAlipay;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayInfoActivity extends BaseActivity {

    /**
     * Intent extra key used both for the JSON string read in onCreate and for the list passed on
     * in onClick.
     */
    public static String JSON_DATA = "data";
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.alipay_account)
    TextView alipayAccount;
    @Bind(R.id.alipay_name)
    TextView alipayName;
    @Bind(R.id.bing_alipay)
    Button bingAlipay;
    private ArrayList<GetBindAlipay.DataBean> dataList;

    private String username;
    private String alipay;
    private String bank_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_alipay_info);
        ButterKnife.bind(this);
        tvTitle.setText("我的支付宝");
        ivTitleLeft.setBackgroundResource(R.drawable.sign_back);

        // A TypeToken subclass is needed so Gson keeps the element type of the generic list at
        // runtime.
        Type type = new TypeToken<ArrayList<GetBindAlipay.DataBean>>(){}.getType();
        String jsonStr = getIntent().getStringExtra(JSON_DATA);
        dataList = new Gson().fromJson(jsonStr, type);
        // Gson returns null for a null extra, so a missing extra and an empty array both end here,
        // closing the screen after the toast.
        if(dataList == null || dataList.size() == 0) {
            ToastUtils.showToastLong("获取支付宝信息失败！");
            finish();
        } else {
            // Only the last element is shown; with three entries, the one at index 2 is used.
            GetBindAlipay.DataBean dataBean = dataList.get(dataList.size() - 1);
            username = dataBean.getCard_info().getUsername();
            alipay = dataBean.getCard_info().getAlipay();
            bank_id = dataBean.getId();

            if(!TextUtils.isEmpty(username)) {
                alipayName.setText(username);
            }
            if(!TextUtils.isEmpty(alipay)) {
                alipayAccount.setText(alipay);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchDataFromNetwork();
    }

    @OnClick({R.id.rl_left, R.id.bing_alipay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.bing_alipay:
                // The bind screen opens only when onCreate or a refresh has set a non-empty id.
                if (TextUtils.isEmpty(bank_id)) {
                    ToastUtils.showToast("支付宝信息异常");
                } else {
                    Intent intent = new Intent(activity, AlipayBindActivity.class);
                    // ArrayList is Serializable, so the list goes out as a Serializable extra
                    // rather than as the JSON string this screen reads.
                    intent.putExtra(JSON_DATA, dataList);
                    startActivity(intent);
                }
                break;
        }
    }

    private void fetchDataFromNetwork() {
        String url = "member/bank-card/bank-ali-pay";
        VolleyUtils.post(url, new VolleyUtils.Callback() {

            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                if(!jsonObject.isNull("data")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String jsonStr = jsonObject1.toString();
                    GetBindAlipay.DataBean dataBean = new Gson().fromJson(jsonStr, GetBindAlipay.DataBean.class);
                    // A returned object without an id is ignored, leaving the values from the
                    // intent on screen.
                    if(!TextUtils.isEmpty(dataBean.getId())) {
                        setDefaultAlipayInfo(dataBean);
                    }
                }
            }
        });
    }

    private void setDefaultAlipayInfo(GetBindAlipay.DataBean dataBean) {
        // Replaces the last element so that a later tap on the bind button passes the refreshed
        // entry.
        dataList.set(dataList.size() - 1, dataBean);

        username = dataBean.getCard_info().getUsername();
        alipay = dataBean.getCard_info().getAlipay();
        bank_id = dataBean.getId();
        alipayAccount.setText(alipay);
        alipayName.setText(username);
    }
}
