/*
 * Screen for binding a first Alipay account or replacing the one already bound. onCreate reads the
 * list of bound accounts from the intent extra. With no accounts it shows the bind title;
 * otherwise it fills the form from the last entry and stores that entry's id as the tag of
 * alipayTips. The bind button checks both fields, then bindAlipay requests unbinding of every
 * other listed account and posts the bind request with the tag's id. The screen closes once the
 * server confirms.
 */
package com.zensario.mobile.weifan.activity.more.alipay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.GetBindAlipay;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.CleanEditText;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayBindActivity extends BaseActivity {
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_root)
    RelativeLayout titleRoot;
    @Bind(R.id.bing_alipay)
    Button bingAlipay;
    @Bind(R.id.content_bind_alipay)
    LinearLayout contentBindAlipay;
    @Bind(R.id.alipay_tips)
    TextView alipayTips;
    @Bind(R.id.alipay_account)
    CleanEditText alipayAccount;
    @Bind(R.id.alipay_name)
    CleanEditText alipayName;
    /**
     * Accounts passed in from AlipayInfoActivity; null when the extra is absent, and used both to
     * prefill the form and to pick the accounts to unbind.
     */
    private ArrayList<GetBindAlipay.DataBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        ButterKnife.bind(this);
        ivTitleLeft.setBackgroundResource(R.drawable.sign_back);
        if (getIntent().hasExtra(AlipayInfoActivity.JSON_DATA)) {
            dataList = (ArrayList<GetBindAlipay.DataBean>) getIntent().getSerializableExtra(AlipayInfoActivity.JSON_DATA);
        }
        if (dataList == null || dataList.size() == 0) {//未绑定支付宝
            //标题
            tvTitle.setText("绑定支付宝");
            // An empty tag marks a new binding: bindAlipay then sends no bank_id, and the unbind
            // step finds nothing to do.
            alipayTips.setTag("");
        } else {//修改绑定的支付宝
            tvTitle.setText("更换支付宝");
            // The last entry is treated as the current account. For example, with three accounts
            // the third one's id and details are used, and the other two are unbound on submit.
            GetBindAlipay.DataBean dataBean = dataList.get(dataList.size() - 1);
            alipayTips.setTag(dataBean.getId());
            alipayTips.setText(StringUtils.formatLocale("当前支付宝账号：%s", dataBean.getCard_info().getAlipay()));
            alipayAccount.setText(dataBean.getCard_info().getAlipay());
            alipayName.setText(dataBean.getCard_info().getUsername());
        }
    }

    @OnClick({R.id.rl_left, R.id.bing_alipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left://返回
                finish();
                break;
            case R.id.bing_alipay://绑定支付宝
                if (TextUtils.isEmpty(alipayAccount.getText())) {
                    ToastUtils.showToast(activity, "请输入支付宝账号");
                } else if (TextUtils.isEmpty(alipayName.getText())) {
                    ToastUtils.showToast(activity, "请输入真实姓名");
                } else {
                    // The tag set in onCreate carries the current account id, or an empty string,
                    // into bindAlipay.
                    bindAlipay(alipayTips.getTag().toString(), alipayName.getText().toString(), alipayAccount.getText().toString());
                }

                break;
        }
    }

    /**
     * 先解绑之前的支付宝，在进行绑定
     */
    private void bindAlipay(String id, String username, String alipay) {
        // The unbind requests are sent without a callback, and the bind request below is posted
        // right after them without waiting for their results.
        unbindAllAlipayExcludeCurrent(id);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("username", username);
        params.put("alipay", alipay);
        if (!TextUtils.isEmpty(id))
            params.put("bank_id", id);
        // type "3" and is_default "1" are fixed for every bind request from this screen.
        params.put("is_default", "1");
        VolleyUtils.with(this).postShowLoading("member/bank-card/bind", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                ToastUtils.showToast("绑定成功");
                finish();
            }
        });
    }

    private void unbindAllAlipayExcludeCurrent(String id) {
        // There is nothing to unbind when no accounts were passed in.
        if (dataList == null || dataList.size() == 0) return;
        for (GetBindAlipay.DataBean dataBean : dataList) {
            String dataBeanId = dataBean.getId();
            // Every entry whose id differs from the current one gets its own unbind request, keyed
            // by cardid.
            if (!dataBeanId.equals(id)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("cardid", dataBeanId);
                VolleyUtils.post("member/bank-card/unbind", params);
            }
        }
    }
}
