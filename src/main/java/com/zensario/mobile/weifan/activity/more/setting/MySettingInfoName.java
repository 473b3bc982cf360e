/*
 * Edits the user's nickname. The field starts with the name held in Constants, and Save trims the
 * input, rejects an empty value with a toast, and posts it with a loading indicator. Only inside
 * onSuccess is the new name written back to Constants and the screen closed, so nothing changes
 * locally until the server accepts it.
 */
package com.zensario.mobile.weifan.activity.more.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称。Saves the nickname through member/info/save, the endpoint the avatar change uses, then
 * closes; MySettingInfoHead reloads the user info when it resumes.
 */
public class MySettingInfoName extends BaseActivity implements View.OnClickListener {

    private EditText nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting_info_name);

        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        ((ImageView) findViewById(R.id.iv_title_left)).setImageResource(R.drawable.sign_back);
        findViewById(R.id.rl_left).setOnClickListener(this);
        findViewById(R.id.bt_save).setOnClickListener(this);

        nameView = (EditText) findViewById(R.id.et_nickname);
        // Prefills the current name so the user edits it rather than retyping it.
        nameView.setText(Constants.getUserName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.bt_save:
                saveNickname();
                break;
        }
    }

    private void saveNickname() {
        // Trimming means input of only spaces counts as empty and is rejected below; e.g. "  Tom "
        // is sent and stored as "Tom".
        final String nickname = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast(activity, "请输入昵称");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        VolleyUtils.with(activity).postShowLoading("member/info/save", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Stores the trimmed value captured before the request, not the field's current
                // text, so anything typed while the request runs is not saved.
                Constants.setUserName(nickname);
                ToastUtils.showToast(activity, "昵称修改成功");
                finish();
            }
        });
    }
}
