package com.zensario.mobile.weifan.module.im;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.ToastUtils;

/**
 * 聊天：the chat with one contact ("extraUserId", as put by OpenIMUtils.startCustomer). The SDK's
 * chat page lists the messages and sends the typed text; the title is the contact's name.
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        findViewById(R.id.top_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String uid = getIntent().getStringExtra("extraUserId");
        YWIMKit ywimKit = OpenIMUtils.getInstance().getYwimKit();
        if (ywimKit == null) {
            ToastUtils.showToast(this, "即时通讯系统异常，请尝试重新登录");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.top_bar_title)).setText(OpenIMUtils.getInstance().getChatManager().getShowName(uid));
        // On re-creation the fragment manager restores the page it already holds.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chat_content, ywimKit.getChattingFragment(uid))
                    .commit();
        }
    }
}
