/*
 * Robolectric tests for the More tab of MainActivity and the screens its entries and the feature
 * grid open. openMoreTab, opened and name are static helpers that the other test classes in this
 * package also use. Each test logs in and opens the tab, then changes server data or clicks
 * entries. It checks the figures shown, or the short class name of each intent started. Parallel
 * arrays of view ids and expected screen names are matched by index.
 */
package com.zensario.mobile.weifan.more;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.more.FeatureActivity;
import com.zensario.mobile.weifan.common.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The More tab (member/index) and the screens its entries and the feature grid open. */
public class MoreTabTest extends AppTest {

    /** Logs in and opens the More tab, waiting for member/index to fill it. */
    static MainActivity openMoreTab() {
        // Login opens screens of its own, so the queue of started activities held by the
        // application is drained afterwards; without that, the first opened() call in a test would
        // return a screen the login started.
        login();
        final MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_more);
        waitForText(main, R.id.tv_vip, "普通会员");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forgets the screens the log-in opened
        }
        return main;
    }

    /**
     * Returns the short class name of the next intent started from the activity, or null once
     * there are none left, which lets callers drain the queue in a loop.
     */
    static String opened(Activity from) {
        Intent intent = started(from);
        return intent == null ? null : name(intent);
    }

    static String name(Intent intent) {
        // Strips everything up to the last dot, so ".activity.more.MyCollectActivity" or a fully
        // qualified name both become "MyCollectActivity".
        return intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    @Test
    public void theTabShowsTheMembersFiguresAndOrderCounts() {
        // the seeded orders: one of each status 0-3; a commented one no longer waits for a comment
        server.find("orders", "status", "3").addProperty("iscomment", "1");

        // The header shows the member's level, name, points and balance; the order badges show 1
        // for statuses 1 and 3 and are hidden for the fourth badge once that order has been
        // commented.
        MainActivity main = openMoreTab();
        assertEquals("普通会员", text(main, R.id.tv_vip));
        assertEquals("小微", text(main, R.id.tv_user_name));
        assertEquals("120", text(main, R.id.tv_mine_total_jifen));
        assertEquals("350.00", text(main, R.id.tv_mine_webill));
        assertEquals("1", text(main, R.id.text_number_1));
        assertEquals("1", text(main, R.id.text_number_3));
        assertEquals(View.GONE, main.findViewById(R.id.text_number_4).getVisibility());
    }

    /** The session ends on the server while the app is away: back on the tab, a guest header, and entries ask for login. */
    @Test
    public void aDroppedSessionTurnsTheTabIntoAGuest() {
        login();
        // Built through a controller so that the tab can be paused and resumed after the server
        // drops the session.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        click(main, R.id.rb_more);
        waitForText(main, R.id.tv_vip, "普通会员");
        // An empty token on the server member ends the session; pausing and resuming the activity
        // makes the tab ask again and get a "not logged in" answer.
        server.find("members", "id", "1").addProperty("token", "");
        controller.pause().resume();
        waitForText(main, R.id.tv_vip, "游客");
        assertEquals("游客", text(main, R.id.tv_user_name));
        // The app's own login state is cleared too, so guarded entries later send the user to
        // login.
        assertFalse(MyApplication.isLogin());
        settle();
        // Drains whatever the session loss started, so that the next opened() call sees only what
        // the favourites tap starts.
        while (opened(main) != null) {
            // forgets the screens opened so far
        }
        click(main, R.id.tv_my_collect);
        assertEquals("LoginActivity", opened(main));
    }

    @Test
    public void theEntriesOpenTheirScreens() {
        MainActivity main = openMoreTab();
        // ids and screens are matched by index; tv_my_shop opens BossShop because member 1 owns
        // store 3 in the server data.
        int[] ids = {R.id.pay_qr_code, R.id.tv_jifen_recharge, R.id.tv_my_invest, R.id.tv_my_share, R.id.tv_my_collect,
                R.id.tv_my_help, R.id.iv_user_icon, R.id.iv_setting, R.id.user_message, R.id.tv_vip_container,
                R.id.tv_service, R.id.rl_my_reward, R.id.tv_my_account, R.id.rl_mine_total_jifen, R.id.rl_mine_today_money,
                R.id.rl_my_order, R.id.tv_wait_pay, R.id.rl_my_zone, R.id.tv_my_fankui, R.id.tv_my_shop};
        String[] screens = {"MyPayQrCodeActivity", "RechargeWeiBiActivity", "InvestMainActivity", "MySettingShared",
                "MyCollectActivity", "OnlineHelpActivity", "MySettingInfoHead", "MySetting", "MessageHomeActivity",
                "VipPrivilegeActivity", "AftermarketActivity", "RewardStrategyActivity", "GetMoneyMainForPerson",
                "AssetsDetailActivity", "AssetsWeibiActivity", "OrderListActivity", "OrderListActivity", "FeatureActivity",
                "ProblemFankui", "BossShop"};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i], opened(main));
        }
        // The service hotline asks first; confirming it places an ACTION_CALL to the tel: address
        // built from the number.
        click(main, R.id.tv_my_sevice);
        confirm();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:400-0000-000", call.getAction() + " " + call.getData());
    }

    @Test
    public void theFeatureGridOpensTheSameScreens() {
        MainActivity main = openMoreTab();
        click(main, R.id.rl_my_zone);
        FeatureActivity feature = next(main);
        // The feature grid is started with the member's store id, "3", as an extra.
        assertEquals("3", feature.getIntent().getStringExtra("storeid"));
        int[] ids = {R.id.pay_qr_code, R.id.tv_jifen_recharge, R.id.tv_my_cash, R.id.tv_my_vip, R.id.tv_my_invest,
                R.id.tv_my_share, R.id.tv_my_team, R.id.tv_my_collect, R.id.tv_my_jifen, R.id.tv_my_bank, R.id.tv_my_help,
                R.id.tv_my_feedback};
        String[] screens = {"MyPayQrCodeActivity", "RechargeWeiBiActivity", "GetMoneyMainForPerson",
                "VipPrivilegeActivity", "InvestMainActivity", "MySettingShared", "MyTeamActivity", "MyCollectActivity",
                "AssetsDetailActivity", "BankCardListActivity", "OnlineHelpActivity", "ProblemFankui"};
        for (int i = 0; i < ids.length; i++) {
            click(feature, ids[i]);
            assertEquals(screens[i], opened(feature));
        }
        // The store entry reaches the server before it starts a screen, so the test waits for the
        // intent instead of reading it at once.
        click(feature, R.id.tv_my_store);
        Intent last = waitForStarted(feature);
        assertEquals("3", last.getStringExtra("storeid"));
        // not yet verified, no Alipay account: each goes to its form
        click(feature, R.id.tv_mine_idcard);
        last = waitForStarted(feature);
        assertEquals("还未进行身份认证 IdcardAuthActivity", lastToast() + " " + name(last));
        click(feature, R.id.tv_mine_alipay);
        last = waitForStarted(feature);
        assertEquals("还未绑定支付宝账号 AlipayBindActivity", lastToast() + " " + name(last));
    }

    /** Without a shop, "my shop" asks member/account/status: apply, in review, refused with the reason. */
    @Test
    public void myShopFollowsTheApplicationState() {
        // An empty mid takes store 3 away from member 1, so the shop entry has to ask for the
        // application state.
        server.find("stores", "id", "3").addProperty("mid", "");
        MainActivity main = openMoreTab();
        click(main, R.id.tv_my_shop);
        // With no application on the server, the entry opens the first application form.
        Intent last = waitForStarted(main);
        assertEquals("ApplyShopBasic", name(last));

        JsonObject application = new JsonObject();
        application.addProperty("mid", "1");
        // Status "-10" means the application is in review: only a toast, no screen.
        application.addProperty("status", "-10");
        server.list("shop_applications").add(application);
        click(main, R.id.tv_my_shop);
        waitForToast("亲，您的店铺正在审核中！");

        // The application object is the one held in the server list, so changing it here changes
        // what the next request reads. Status "-11" opens the refusal screen, with the server's
        // desc appended to the message.
        application.addProperty("status", "-11");
        application.addProperty("desc", "证件不清晰");
        click(main, R.id.tv_my_shop);
        last = waitForStarted(main);
        assertEquals("ApplyShopFailed", name(last));
        assertEquals("很抱歉，店铺申请失败！原因：证件不清晰", last.getStringExtra("msg"));
    }
}
