/*
 * Sends the saved policy answers to "insurance/confirm" as soon as the fragment loads, then shows
 * the result. confirmPolicyInfo reads the PolicyInfoBean saved by PolicyInfoAddFragment and posts
 * its JSON as the "basic" parameter. It then fills the icon and message views for one of three
 * outcomes: success, a failure reply, or a request error. After a success the stored bean is
 * removed, so the answers are not kept for a later confirm.
 */
package com.zensario.mobile.weifan.module.insurance.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.insurance.activity.PolicyMainActivity;
import com.zensario.mobile.weifan.module.insurance.bean.PolicyInfoBean;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyInfoSubmitFragment extends InsuranceBackFragment implements View.OnClickListener{
    private ImageView ivIcon;
    private TextView tvMsg, tvMsgExtra, tvCalculate;

    /**
     * 初始化视图
     */
    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.fragment_insurer_policy_info_submit, null);

        ivIcon = (ImageView) view.findViewById(R.id.insurer_policy_confirm_result_icon);

        tvMsg = (TextView) view.findViewById(R.id.insurer_policy_confirm_result_msg);

        tvMsgExtra = (TextView) view.findViewById(R.id.insurer_policy_confirm_result_msg_extra);

        tvCalculate = (TextView) view.findViewById(R.id.insurer_policy_confirm_result_calculate);
        // The calculate label only shows an informational toast and sends no request.
        tvCalculate.setOnClickListener(this);

        return view;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        confirmPolicyInfo();
    }

    /**
     * 回退键监听
     */
    @Override
    public boolean onBackPressed() {
        // Back sends the user to the home tab and starts PolicyMainActivity with pay_is_success
        // set to false.
        UIUtils.switchTabPager(activity, EnumValue.TabIndex_Home);
        Intent intent = new Intent(activity, PolicyMainActivity.class);
        intent.putExtra("pay_is_success", false);
        startActivity(intent);
        // Returns false, which reports the press as not consumed, following the convention
        // PolicyMainFragment.onBackPressed applies to its child.
        return false;
    }

    private void confirmPolicyInfo(){
        // Reads the answers that PolicyInfoAddFragment saved just before switching here.
        PolicyInfoBean bean = (PolicyInfoBean) new PolicyInfoBean().deserialize(activity);
        HashMap<String ,String> params = new HashMap<String, String>();
        // The whole bean travels as one JSON string under the single key "basic".
        params.put("basic", bean.toJsonString());
        VolleyUtils.with(activity).postShowLoading("insurance/confirm", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                ivIcon.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.VISIBLE);
                tvMsgExtra.setVisibility(View.VISIBLE);
                tvCalculate.setVisibility(View.VISIBLE);

                ivIcon.setImageResource(R.drawable.zfcg_icon);
                tvMsg.setText("信息提交成功");
                tvMsgExtra.setText("您的保单后台正在精确计算中，请稍等…");

                // The stored answers are removed only after a success. If removal fails, the error
                // is only logged, and the success message already shown stays.
                try {
                    bean.remove(activity);
                } catch (Exception e) {
                    LogUtils.w(e);
                }
            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                ivIcon.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.VISIBLE);

                ivIcon.setImageResource(R.drawable.zfsb_icon);
                // The reply's "data" text is preferred over "message". optString returns an empty
                // string for a missing key, so a reply without "data" shows "message".
                if (!TextUtils.isEmpty(jsonObject.optString("data"))){
                    tvMsg.setText(jsonObject.optString("data"));
                } else{
                    tvMsg.setText(jsonObject.optString("message"));
                }
            }

            @Override
            public void onError(VolleyError error) {
                ivIcon.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.VISIBLE);

                ivIcon.setImageResource(R.drawable.zfsb_icon);
                tvMsg.setText("信息提交出错");
                tvMsgExtra.setText(error.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.insurer_policy_confirm_result_calculate:
                ToastUtils.showToast(activity,"您的保单后台正在计算中，成功出单后将会短信通知您");
                break;
        }
    }

}
