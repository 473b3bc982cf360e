/*
 * Hosts the five bottom tabs and the work done at app start. onCreate binds the tab bar, opens any
 * message list named by the intent, may fetch today's earnings once per day, starts the update
 * check and location, shows the home tab and then checks the tab given by the intent's index
 * extra. Tab changes replace the single content fragment, with login required for the cart and
 * more tabs; back must be pressed twice within DEFAULT_TIME_MILLIS to exit.
 */
package com.zensario.mobile.weifan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.message.MessageListActivity;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.AppManager;
import com.zensario.mobile.weifan.common.AppUpdateDetector;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.dialog.TodayEarnDialog;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.fragment.CategoryFragment;
import com.zensario.mobile.weifan.fragment.HomeFragment;
import com.zensario.mobile.weifan.fragment.MoreFragment;
import com.zensario.mobile.weifan.fragment.OfflineStoreFragment;
import com.zensario.mobile.weifan.fragment.ShopCartFragment;
import com.zensario.mobile.weifan.module.map.LocationUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.CartBadgeView;
import com.zensario.mobile.weifan.widget.TabBarGroup;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements TabBarGroup.OnCheckedChangeListener {

    /**
     * Longest gap, in milliseconds, between two back presses that exit the app.
     */
    private static final long DEFAULT_TIME_MILLIS = 800L;
    /**
     * Preference key for the time the today-earn request last succeeded.
     */
    private static final String SHOW_TODAY_EARN_TIMESTAMP = "show_today_earn_timestamp";

    /**
     * Static, so the last back press time is shared by all instances of this activity.
     */
    private static long lastTimeMillis = 0L;

    private TabBarGroup rgGroup;
    private CartBadgeView cartBadgeView;

    /**
     * Index into checkInt of the tab last shown, used to restore the selection when a tab needs
     * login.
     */
    private int lastChoose = 0;
    /**
     * Order matches lastChoose: 0 home, 1 category, 2 reward, 3 cart, 4 more.
     */
    private int[] checkInt = {R.id.rb_home, R.id.rb_category, R.id.rb_reward, R.id.rb_shopcar, R.id.rb_more};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        initView();
        handleMessage();
        getTodayEarn();
        getGoodNewsOrAnnouncement();

        // check new version
        AppUpdateDetector.with(this).checkNewestVersion();
        // location
        LocationUtils.getInstance()
                .init(this)
                .start();

        // Home is always shown first; switchPagerByIntent then checks the tab the intent asks for.
        switchFragment(new HomeFragment());
        switchPagerByIntent();
    }

    private void initView() {
        cartBadgeView = (CartBadgeView) findViewById(R.id.tabbar_shopcart_number);
        cartBadgeView.registerReceiver(this);
        rgGroup = (TabBarGroup) findViewById(R.id.rg_group);
        rgGroup.setOnCheckedChangeListener(this);
    }

    private void handleMessage() {
        String messageType = getIntent().getStringExtra("message_type");
        // A non-empty message_type opens the message list on top of this screen, carrying the type
        // along.
        if (!TextUtils.isEmpty(messageType)) {
            // case for check message type,start activity
            Intent messageHandlerIntent = new Intent(this, MessageListActivity.class);
            messageHandlerIntent.putExtra("message_type", messageType);
            startActivity(messageHandlerIntent);
        }
    }

    private void getTodayEarn() {
        if (!MyApplication.isLogin()) {
            LogUtils.d("not login, do not get today earn");
            return;
        }

        // Skips the request if a stamp exists from the same calendar date; e.g. a stamp from 23:59
        // yesterday differs in day, so the request goes out again. A zero stamp means it was never
        // fetched.
        long showTime = PrefUtils.getLong(activity, SHOW_TODAY_EARN_TIMESTAMP, 0);
        if (showTime != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(showTime);
            boolean isSameYear = calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
            boolean isSameMonth = calendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
            boolean isSameDay = calendar.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            boolean isSameDate = isSameYear && isSameMonth && isSameDay;
            if (isSameDate) {
                LogUtils.d("is today, do not get today earn");
                return;
            }
        }

        VolleyUtils.post("shop/index/index-popup", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // The stamp is saved only on success and before the amount is checked, so a failed
                // request retries on the next launch while a zero amount is still not asked for
                // again today.
                PrefUtils.putLong(activity, SHOW_TODAY_EARN_TIMESTAMP, System.currentTimeMillis());
                String data = result.getString("data");
                // For example data "0.00" shows nothing and "3.5" shows the dialog.
                if (Double.parseDouble(data) > 0) {
                    TodayEarnDialog todayEarnDialog = new TodayEarnDialog(activity, data);
                    todayEarnDialog.show();
                }
            }

            @Override
            public void onUnlogin(boolean hasAutoLogin) {
            }
        });
    }

    private void getGoodNewsOrAnnouncement() {
    }

    @Override
    public void onCheckedChanged(TabBarGroup group, int checkedId) {
        // Posted on every tab change, before the new fragment replaces the old one.
        Message message = new Message();
        message.what = MessageConst.UNREGISTER_USER_EVENTBUS;
        //发送消息通知各个页面unregister eventbus
        EventBus.getDefault().post(message);
        switch (checkedId) {
            case R.id.rb_home:
                switchFragment(new HomeFragment());
                lastChoose = 0;
                break;
            case R.id.rb_category:
                CategoryFragment fragment = new CategoryFragment();
                Bundle bundle = new Bundle();
                // The tag is set by switchPagerByIntent and never cleared here, so later taps on
                // the category tab reuse the same category id; without it id 0 is used.
                Object tag = rgGroup.getTag();
                if (tag != null) {
                    bundle.putInt("category_id", Integer.parseInt(tag.toString()));
                } else {
                    bundle.putInt("category_id", 0);
                }
                fragment.setArguments(bundle);
                switchFragment(fragment);
                lastChoose = 1;
                break;
            case R.id.rb_reward:
                switchFragment(new OfflineStoreFragment());
                lastChoose = 2;
                break;
            case R.id.rb_shopcar:
                if (MyApplication.isLogin()) {
                    switchFragment(new ShopCartFragment());
                    lastChoose = 3;
                } else {
                    // A logged-out user cannot stay on this tab: the login screen opens and the
                    // previous tab is checked again, falling back to home if the previous tab was
                    // this one, e.g. lastChoose 3 becomes 0 and rb_home is checked.
                    if (lastChoose == 3) {
                        lastChoose = 0;
                    }
                    UIUtils.goToLogin();
                    rgGroup.check(checkInt[lastChoose]);
                }
                break;
            case R.id.rb_more:
                if (MyApplication.isLogin()) {
                    switchFragment(new MoreFragment());
                    lastChoose = 4;
                } else {
                    if (lastChoose == 4) {
                        lastChoose = 0;
                    }
                    UIUtils.goToLogin();
                    rgGroup.check(checkInt[lastChoose]);
                }
                break;
        }
    }

    private void switchPagerByIntent() {
        Intent intent = getIntent();
        int index = intent.getIntExtra("index", 0);
        Bundle bundle = intent.getBundleExtra("data");
        LogUtils.d("tab pager index=" + index + ",data=" + bundle);
        // Index defaults to 0; values outside 0 to 4 are ignored.
        if (index < 0 || index > 4) {
            return;
        }
        switch (index) {
            case EnumValue.TabIndex_Home:
                rgGroup.check(R.id.rb_home);
                break;
            case EnumValue.TabIndex_Category:
                if (bundle != null) {
                    int categoryId = bundle.getInt("category_id", 0);
                    LogUtils.d("categoryId=" + categoryId);
                    // Stored as the tab bar's tag, where onCheckedChanged reads it for the
                    // category fragment.
                    rgGroup.setTag(categoryId);
                }
                rgGroup.check(R.id.rb_category);
                break;
            case EnumValue.TabIndex_Offline:
                rgGroup.check(R.id.rb_reward);
                break;
            case EnumValue.TabIndex_ShopCart:
                rgGroup.check(R.id.rb_shopcar);
                break;
            case EnumValue.TabIndex_Mine:
                rgGroup.check(R.id.rb_more);
                break;
            default:
                break;
        }
    }

    private void switchFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in vp_content and nothing is added to the back
        // stack, so every tab switch builds a fresh fragment.
        ft.replace(R.id.vp_content, fragment);
        ft.commit();
    }

    @Override
    protected void initStatusBarImmersion() {
    }

    @Override
    public void onBackPressed() {
        long currentMillis = System.currentTimeMillis();
        // Example: presses at 0 ms and 500 ms exit; presses at 0 ms and 900 ms only show the toast
        // again and restart the window.
        if ((currentMillis - lastTimeMillis) < DEFAULT_TIME_MILLIS) {
            AppManager.getInstance().exitApp();
        } else {
            lastTimeMillis = currentMillis;
            ToastUtils.showToast(this, "再按一次退出软件");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, so the cart badge and user info refresh after returning from
        // any other screen.
        cartBadgeView.initData();
        //发送消息通知个人页面更新数据
        Message message = new Message();
        message.what = MessageConst.MESSAGE_REFRESH_USER_INFO;
        EventBus.getDefault().post(message);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases what onCreate and initView started: location updates and the badge receiver.
        LocationUtils.getInstance().stop();
        EventBus.getDefault().unregister(this);
        cartBadgeView.unregisterReceiver(this);
        super.onDestroy();
    }

}
