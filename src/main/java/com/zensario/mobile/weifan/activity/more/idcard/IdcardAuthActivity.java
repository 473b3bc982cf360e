/*
 * Lets the user submit an ID card number and real name for identity verification. The back area
 * closes the screen. Submit checks both fields and then shows a confirmation dialog with the
 * entered values. Only after the user confirms does doAuth post the values to the server, and the
 * screen closes once that request succeeds.
 */
package com.zensario.mobile.weifan.activity.more.idcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.CleanEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IdcardAuthActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.idcard_auth_number)
    CleanEditText numberView;
    @Bind(R.id.idcard_auth_name)
    CleanEditText nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_auth);

        // Binding must come after setContentView, because the annotated views are looked up in the
        // layout it inflates, and the title setup below depends on it.
        ButterKnife.bind(this);

        ivTitleLeft.setBackgroundResource(R.drawable.sign_back);
        tvTitle.setText("身份认证");
    }

    @OnClick({R.id.rl_left, R.id.idcard_auth_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;

            case R.id.idcard_auth_submit:
                // Checks run in this order: empty number, invalid number, then empty name. Each
                // failure shows one toast and returns, so the user only sees the first problem.
                if (TextUtils.isEmpty(numberView.getText())) {
                    ToastUtils.showToast(activity, "请先输入身份证号码");
                    return;
                }
                if (!StringUtils.isIdcardNumber(numberView.getText().toString())) {
                    ToastUtils.showToast(activity, "请输入有效的身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(nameView.getText())) {
                    ToastUtils.showToast(activity, "请先输入真实姓名");
                    return;
                }

                // These are immutable snapshots held in final locals, so the dialog callback sends
                // exactly the values shown in the confirmation message.
                final String number = numberView.getText().toString();
                final String name = nameView.getText().toString();
                String message = "确定使用以下信息进行认证？\n\n姓名：" + name + "，身份证号：" + number;
                DialogUtils.showAlert(activity, message, new DialogUtils.AlertCallback() {
                    @Override
                    public void onYes() {
                        doAuth(number, name);
                    }
                });

                break;
        }
    }

    private void doAuth(String number, String name) {
        // Nothing reaches the server unless the user confirmed the dialog, and the fields are sent
        // as name and id_number.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("id_number", number);
        VolleyUtils.with(this).postShowLoading("member/info/authentication", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The toast uses the application context because this activity finishes on the
                // very next line.
                ToastUtils.showToast(MyApplication.getContext(), "认证成功");
                finish();
            }
        });
    }
}
