/*
 * Shows a message hub screen. On create it requires a login, registers itself as an IM chat
 * listener, prompts for notification permission when it is off, and embeds the IM kit's
 * conversation fragment only when conversations exist. Each time the screen resumes it posts
 * member/push and fills five category rows (system, credit, activity, logistics, store) with text,
 * time and an unread dot. member/index decides, once, whether the store row is shown. Tapping a
 * row opens MessageListActivity with a message_type code, and onDestroy removes the chat listener
 * that initData added.
 */
package com.zensario.mobile.weifan.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.dialog.AlertDialog;
import com.zensario.mobile.weifan.module.im.ChatListener;
import com.zensario.mobile.weifan.module.im.OpenIMUtils;
import com.zensario.mobile.weifan.response.UserIndexResponse;
import com.zensario.mobile.weifan.response.message.MessageListBean;
import com.zensario.mobile.weifan.utils.AppOpsUtils;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ChatListener only so it can be added to the chat manager in initData. The three
 * callbacks are left empty.
 */
public class MessageHomeActivity extends BaseActivity implements ChatListener {

    /**
     * Request code for the app-details settings screen. onActivityResult matches on it to run the
     * permission check again when the user comes back.
     */
    private static final int REQUEST_PERMISSION_SETTING = 0;

    /**
     * These fields are package-visible, not private, because the ViewBinder assigns them directly.
     * Each id must exist in activity_message_home or binding fails.
     */
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title_right)
    TextView mTvTitleRight;
    /**
     * Host container for the conversation fragment. initData hides it when there are no
     * conversations.
     */
    @Bind(R.id.all_message_chat)
    View all_message_chat;
    @Bind(R.id.system_message_container)
    View system_message_container;
    @Bind(R.id.system_message_desc)
    TextView system_message_desc;
    @Bind(R.id.system_message_time)
    TextView system_message_time;
    @Bind(R.id.express_red_point)
    ImageView expressRedPoint;
    @Bind(R.id.express_message_time)
    TextView expressMessageTime;
    @Bind(R.id.express_message_desc)
    TextView expressMessageDesc;
    @Bind(R.id.express_message_container)
    LinearLayout expressMessageContainer;
    @Bind(R.id.my_money_red_point)
    ImageView myMoneyRedPoint;
    @Bind(R.id.my_money_message_time)
    TextView myMoneyMessageTime;
    @Bind(R.id.my_money_message_desc)
    TextView myMoneyMessageDesc;
    @Bind(R.id.my_money_message_container)
    LinearLayout myMoneyMessageContainer;
    @Bind(R.id.my_act_red_point)
    ImageView myActRedPoint;
    @Bind(R.id.my_act_message_time)
    TextView myActMessageTime;
    @Bind(R.id.my_act_message_desc)
    TextView myActMessageDesc;
    @Bind(R.id.my_act_message_container)
    LinearLayout myActMessageContainer;
    @Bind(R.id.system_red_point)
    ImageView systemRedPoint;
    @Bind(R.id.bussines_red_point)
    ImageView bussinesRedPoint;
    @Bind(R.id.bussines_message_time)
    TextView bussinesMessageTime;
    @Bind(R.id.bussines_message_desc)
    TextView bussinesMessageDesc;
    @Bind(R.id.bussines_message_container)
    LinearLayout bussinesMessageContainer;

    /**
     * Order matters here. The layout must be set before ButterKnife.bind, and bind must run before
     * initData, which writes to the bound title views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_home);
        ButterKnife.bind(this);
        initData();
        // getUserData runs only here, so the store row's visibility is not refreshed on resume,
        // unlike the message rows.
        getUserData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the summaries again on every resume, so coming back from MessageListActivity
        // refreshes the rows and red dots.
        getMessage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that initData added to the chat manager. The order follows
        // bind/unbind: fields are cleared first, then the listener.
        ButterKnife.unbind(this);
        OpenIMUtils.getInstance().getChatManager().removeListener(this);
    }

    private void initData() {
        // Without a login the user is sent to the login screen and this activity finishes.
        // Everything in the else branch is skipped, including listener registration and the
        // fragment.
        if (!MyApplication.isLogin()) {
            UIUtils.goToLogin();
            finish();
        } else {
            //检查通知权限
            checkNotificationPermission();
            OpenIMUtils.getInstance().getChatManager().addListener(this);
            mTvTitle.setText("消息");
            mIvTitleLeft.setImageResource(R.drawable.sign_back);
            // Whether any conversations exist decides if the fragment is attached. A null or empty
            // list hides the container and no fragment transaction is made.
            List<YWConversation> conversationList = OpenIMUtils.getInstance().getChatManager().getConversationList();
            LogUtils.d("conversationList=" + conversationList);
            if (conversationList != null && conversationList.size() != 0) {
                all_message_chat.setVisibility(View.VISIBLE);
                Fragment fragment = OpenIMUtils.getInstance().getYwimKit().getConversationFragment();
                // replace swaps out any fragment already in all_message_chat for the kit's
                // conversation fragment. commit is asynchronous, so the fragment attaches on a
                // later main-loop pass.
                getSupportFragmentManager().beginTransaction().replace(R.id.all_message_chat, fragment).commit();
            } else {
                all_message_chat.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the prompt only when notifications are not allowed. The dialog callback's onYes opens
     * this app's details page in system settings and waits for a result.
     */
    private void checkNotificationPermission() {
        if (!AppOpsUtils.allowNotification(this)) {
            AlertDialog alertDialog = DialogUtils.showAlert(this, "开启推送通知", "我们需要获得该权限，才能为您提供提醒服务哦！", new DialogUtils.AlertCallback() {
                @Override
                public void onYes() {
                    // The package: URI carrying the application's package name selects this app's
                    // own details page.
                    android.net.Uri packageURI = android.net.Uri.parse("package:" + context.getApplicationContext().getPackageName());
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI);
                    startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                }
            });
            alertDialog.setIconRes(R.drawable.notice_pic);
            alertDialog.setOkText("立即开启");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not examined. The check simply runs again and shows the prompt once more
        // if notifications are still off.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            checkNotificationPermission();
        }
    }

    /**
     * One handler serves the five rows and rl_left. Each row starts MessageListActivity with a
     * string message_type: express "3", money "1", activity "2", system "5", business "4". Any
     * other id falls through the switch and does nothing.
     */
    @OnClick({R.id.system_message_container, R.id.bussines_message_container, R.id.express_message_container, R.id.my_money_message_container, R.id.my_act_message_container, R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.express_message_container://物流消息
                Intent intent_express = new Intent(activity, MessageListActivity.class);
                intent_express.putExtra("message_type", "3");
                startActivity(intent_express);
                break;
            case R.id.my_money_message_container://我的钱款
                Intent intent_money = new Intent(activity, MessageListActivity.class);
                intent_money.putExtra("message_type", "1");
                startActivity(intent_money);
                break;
            case R.id.my_act_message_container: //我的活动
                Intent intent_act = new Intent(activity, MessageListActivity.class);
                intent_act.putExtra("message_type", "2");
                startActivity(intent_act);
                break;
            case R.id.system_message_container: //系统消息
                Intent intent_system = new Intent(activity, MessageListActivity.class);
                intent_system.putExtra("message_type", "5");
                startActivity(intent_system);
                break;
            case R.id.bussines_message_container: //业务消息
                Intent intent_store = new Intent(activity, MessageListActivity.class);
                intent_store.putExtra("message_type", "4");
                startActivity(intent_store);
                break;
            // Closes this screen without starting anything.
            case R.id.rl_left:
                finish();
                break;
        }
    }

    /**
     * ChatListener requires these callbacks, but they do nothing here. The rows change only
     * through getMessage in onResume.
     */
    @Override
    public void onPushMessage(IYWContact iywContact, List<YWMessage> list) {

    }

    @Override
    public void onItemUpdated() {

    }

    @Override
    public void onUnreadChange() {

    }

    /**
     * Posts to member/push and parses only the response's data object into DataBean. getJSONObject
     * throws JSONException when data is absent, and onSuccess declares it. Each of the five
     * sub-objects is handled on its own, and a missing one leaves its row untouched.
     */
    private void getMessage() {
        VolleyUtils.post("member/push", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                // For example, data {"system_msg":{"body":"hi","read":"0"}} changes only the
                // system row. Its description becomes hi, its time keeps the previous text because
                // createtime is empty, and systemRedPoint becomes visible.
                MessageListBean.DataBean dataBean = new Gson().fromJson(response.getJSONObject("data").toString(), MessageListBean.DataBean.class);
                if (dataBean != null) {
                    if (dataBean.getSystem_msg() != null) {
                        MessageListBean.DataBean.SystemMsgBean system_msg = dataBean.getSystem_msg();
                        // An empty or null body or createtime leaves the earlier text in place
                        // rather than clearing it.
                        if (!TextUtils.isEmpty(system_msg.getBody())) {
                            system_message_desc.setText(system_msg.getBody());
                        }
                        if (!TextUtils.isEmpty(system_msg.getCreatetime())) {
                            // createtime arrives as a string stamp. DateTimeUtils.stampToDate
                            // decides how it is read and formatted.
                            system_message_time.setText(DateTimeUtils.stampToDate(system_msg.getCreatetime()));
                        }
                        // isEmpty is tested first, so a null read never reaches equals. The dot
                        // shows only for read "0"; null, empty, "1" or any other value hides it.
                        if (!TextUtils.isEmpty(system_msg.getRead()) && system_msg.getRead().equals("0")) {
                            systemRedPoint.setVisibility(View.VISIBLE);
                        } else {
                            systemRedPoint.setVisibility(View.GONE);
                        }
                    }
                    if (dataBean.getCredit_msg() != null) {
                        MessageListBean.DataBean.CreditMsgBean credit_msg = dataBean.getCredit_msg();
                        if (!TextUtils.isEmpty(credit_msg.getBody())) {
                            // Credit messages fill the money row with a fixed prefix before the
                            // body. Logistics does the same below, while system, activity and
                            // store bodies are shown unchanged.
                            myMoneyMessageDesc.setText("积分变动:" + credit_msg.getBody());
                        }
                        if (!TextUtils.isEmpty(credit_msg.getCreatetime())) {
                            myMoneyMessageTime.setText(DateTimeUtils.stampToDate(credit_msg.getCreatetime()));
                        }
                        if (!TextUtils.isEmpty(credit_msg.getRead()) && credit_msg.getRead().equals("0")) {
                            myMoneyRedPoint.setVisibility(View.VISIBLE);
                        } else {
                            myMoneyRedPoint.setVisibility(View.GONE);
                        }
                    }
                    if (dataBean.getDynamic_msg() != null) {
                        MessageListBean.DataBean.DynamicMsgBean dynamic_msg = dataBean.getDynamic_msg();
                        if (!TextUtils.isEmpty(dynamic_msg.getBody())) {
                            myActMessageDesc.setText(dynamic_msg.getBody());
                        }
                        if (!TextUtils.isEmpty(dynamic_msg.getCreatetime())) {
                            myActMessageTime.setText(DateTimeUtils.stampToDate(dynamic_msg.getCreatetime()));
                        }
                        if (!TextUtils.isEmpty(dynamic_msg.getRead()) && dynamic_msg.getRead().equals("0")) {
                            myActRedPoint.setVisibility(View.VISIBLE);
                        } else {
                            myActRedPoint.setVisibility(View.GONE);
                        }
                    }
                    if (dataBean.getLogistics_msg() != null) {
                        MessageListBean.DataBean.LogisticsMsgBean logistics_msg = dataBean.getLogistics_msg();
                        if (!TextUtils.isEmpty(logistics_msg.getBody())) {
                            expressMessageDesc.setText("物流消息：" + logistics_msg.getBody());
                        }
                        if (!TextUtils.isEmpty(logistics_msg.getCreatetime())) {
                            expressMessageTime.setText(DateTimeUtils.stampToDate(logistics_msg.getCreatetime()));
                        }
                        if (!TextUtils.isEmpty(logistics_msg.getRead()) && logistics_msg.getRead().equals("0")) {
                            expressRedPoint.setVisibility(View.VISIBLE);
                        } else {
                            expressRedPoint.setVisibility(View.GONE);
                        }
                    }
                    if (dataBean.getStore_msg() != null) {
                        MessageListBean.DataBean.StoreMsgBean store_msg = dataBean.getStore_msg();
                        if (!TextUtils.isEmpty(store_msg.getBody())) {
                            bussinesMessageDesc.setText(store_msg.getBody());
                        }
                        if (!TextUtils.isEmpty(store_msg.getCreatetime())) {
                            bussinesMessageTime.setText(DateTimeUtils.stampToDate(store_msg.getCreatetime()));
                        }
                        if (!TextUtils.isEmpty(store_msg.getRead()) && store_msg.getRead().equals("0")) {
                            bussinesRedPoint.setVisibility(View.VISIBLE);
                        } else {
                            bussinesRedPoint.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the whole response into UserIndexResponse. The business row is shown only when
     * data.store is non-null. A user with no store object gets the row hidden, so its click case
     * in onViewClicked cannot be reached.
     */
    private void getUserData() {
        VolleyUtils.post("member/index", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                UserIndexResponse userIndexResponse = new Gson().fromJson(response.toString(), UserIndexResponse.class);
                if (userIndexResponse.getData().getStore() != null) {
                    bussinesMessageContainer.setVisibility(View.VISIBLE);
                } else {
                    bussinesMessageContainer.setVisibility(View.GONE);
                }
            }
        });
    }
}
