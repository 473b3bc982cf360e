/*
 * Shows the user's verified ID card number and real name as read-only text. Every onResume
 * requests them from the server and fills the two text views in the success callback, and the back
 * area just finishes the screen.
 */
package com.zensario.mobile.weifan.activity.more.idcard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IdcardInfoActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.idcard_info_number)
    TextView numberView;
    @Bind(R.id.idcard_info_name)
    TextView nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_info);

        ButterKnife.bind(this);

        tvTitle.setText("我的身份证");
        ivTitleLeft.setBackgroundResource(R.drawable.sign_back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the values each time the screen returns
        // to the foreground, at the cost of one request per resume.
        fetchDataFromNetwork();
    }

    @OnClick({R.id.rl_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }

    private void fetchDataFromNetwork() {
        VolleyUtils.with(this).postShowLoading("member/info/auth-member", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // getJSONObject throws if the reply has no data object, so neither view is
                // updated. optString gives an empty string for a missing field instead of
                // throwing.
                JSONObject data = jsonObject.getJSONObject("data");
                numberView.setText(data.optString("id_number"));
                nameView.setText(data.optString("realname"));
            }
        });
    }
}
