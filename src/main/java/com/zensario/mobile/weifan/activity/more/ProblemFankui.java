/*
 * Collects a feedback message and an optional contact from the user and posts them to the server.
 * A submit tap trims both inputs into mProblem and mPhone, checks the message length, and only
 * then calls feedBack, which sends them and closes the screen once the server reports success.
 */
package com.zensario.mobile.weifan.activity.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProblemFankui extends BaseActivity {
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_problem)
    EditText mEtProblem;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.rl_commit)
    Button mRlCommit;
    @Bind(R.id.rl_left)
    RelativeLayout ll;
    @Bind(R.id.iv_phone)
    ImageView mIvPhone;

    /**
     * Last trimmed inputs; feedBack reads these, so onClick must set them before calling it.
     */
    String mProblem;
    String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_fankui);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTvTitle.setText("问题及反馈");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
    }

    @OnClick({R.id.rl_commit, R.id.rl_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_commit: // 提交
                mProblem = mEtProblem.getText().toString().trim();
                mPhone = mEtPhone.getText().toString().trim();
                // Length is counted after trimming: 14 characters shows the hint, 15 to 200 is
                // sent, 201 shows the hint again; the contact is not checked and may be empty.
                if (TextUtils.isEmpty(mProblem) || mProblem.length() < 15 || mProblem.length() > 200) {
                    ToastUtils.showToast(this, "请输入15-200个字符");
                } else {
                    feedBack();
                }
                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }
    /**
     * 问题反馈
     */
    private void feedBack() {
        HashMap<String, String> map = new HashMap<>();
        // Fixed type "1"; "connect" carries the contact text, possibly empty, and "content" the
        // message.
        map.put("type", "1");
        map.put("connect", mPhone);
        map.put("content", mProblem);
        VolleyUtils.with(this).postShowLoading("member/feedback", map, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                // The screen closes only from this success callback.
                ToastUtils.showToast("提交成功");
                finish();
            }
        });
    }
}
