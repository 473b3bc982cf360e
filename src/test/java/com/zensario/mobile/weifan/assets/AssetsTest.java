/*
 * Drives the asset, identity, bank card, Alipay, team and withdrawal screens against the
 * in-process store, each test logging in first and then starting screens directly. Validation
 * checks are read from lastToast right after a click, because click idles the main looper and
 * these checks run before any request. Outcomes that depend on the server are awaited with
 * waitForToast, waitForText or waitForRows and then checked against the store's rows.
 */
package com.zensario.mobile.weifan.assets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;

import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.alipay.AlipayBindActivity;
import com.zensario.mobile.weifan.activity.more.alipay.AlipayInfoActivity;
import com.zensario.mobile.weifan.activity.more.assets.AssetsDetailActivity;
import com.zensario.mobile.weifan.activity.more.assets.AssetsWeibiActivity;
import com.zensario.mobile.weifan.activity.more.bankcard.BankCardAddActivity;
import com.zensario.mobile.weifan.activity.more.bankcard.BankCardListActivity;
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyHistoryForPerson;
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyMainForPerson;
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyToWeixinForPerson;
import com.zensario.mobile.weifan.activity.more.idcard.IdcardAuthActivity;
import com.zensario.mobile.weifan.activity.more.idcard.IdcardInfoActivity;
import com.zensario.mobile.weifan.activity.more.team.FirstVipActivity;
import com.zensario.mobile.weifan.activity.more.team.MyTeamActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Assets, identity, bank cards, Alipay, team and personal withdrawal. */
public class AssetsTest extends AppTest {

    @Test
    public void weibiBalanceRecordsAndTotals() {
        login();
        AssetsDetailActivity.launchWeibiDetail(RuntimeEnvironment.getApplication());
        // launchWeibiDetail is given the application as its context, so the intent it starts is
        // recorded on the application's shadow rather than on an activity's, and is taken from
        // there.
        Activity detail = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // 350.00 and the three rows come from the store's seed for the logged-in member, which
        // resetServer restores before each test.
        waitForText(detail, R.id.assets_total, "350.00");
        assertEquals(3, rows(detail, R.id.swipe_target));

        Activity weibi = start(AssetsWeibiActivity.class);
        waitForText(weibi, R.id.assets_weibi_today, "12.50");
        assertTrue(text(weibi, R.id.assets_weibi_yesterday).contains("20"));
    }

    @Test
    public void identityIsVerifiedAfterTheConfirm() {
        login();
        Activity auth = start(IdcardAuthActivity.class);
        // Each click stops at the first check still unmet: an empty number, then a number too
        // short (4 digits), then a valid 18-character number with no name.
        click(auth, R.id.idcard_auth_submit);
        assertEquals("请先输入身份证号码", lastToast());
        type(auth, R.id.idcard_auth_number, "4403");
        click(auth, R.id.idcard_auth_submit);
        assertEquals("请输入有效的身份证号码", lastToast());
        type(auth, R.id.idcard_auth_number, "44030119900101123X");
        click(auth, R.id.idcard_auth_submit);
        assertEquals("请先输入真实姓名", lastToast());

        type(auth, R.id.idcard_auth_name, "张三");
        click(auth, R.id.idcard_auth_submit);
        // The submit opens the app's alert first; only its OK sends the request, and waitForToast
        // then clears the toast so a later wait needs a new one.
        confirm();
        waitForToast("认证成功");
        assertTrue(auth.isFinishing());
        Activity info = start(IdcardInfoActivity.class);
        waitForText(info, R.id.idcard_info_number, "44030119900101123X");
    }

    @Test
    public void aBankCardIsAddedListedAndUnbound() {
        login();
        Activity cards = start(BankCardListActivity.class);
        click(cards, R.id.add_bankcard);
        Activity add = next(cards);
        assertTrue(add instanceof BankCardAddActivity);
        click(add, R.id.btn_finish);
        assertEquals("请先选择银行卡类型", lastToast());
        click(add, R.id.choose_car_type);
        AlertDialog banks = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the first bank type in the chooser, which is the one step the finish button checks
        // before the card number.
        shadowOf(banks).clickOnItem(0);
        click(add, R.id.btn_finish);
        assertEquals("请先输入银行卡卡号", lastToast());
        type(add, R.id.et_bankcar_number, "6222");
        click(add, R.id.btn_finish);
        assertEquals("请输入正确的银行卡卡号", lastToast());
        type(add, R.id.et_bankcar_number, "6222020200001234567");
        type(add, R.id.et_car_name, "张三");
        type(add, R.id.et_id_card, "44030119900101123X");
        type(add, R.id.et_phone, "123");
        click(add, R.id.btn_finish);
        assertEquals("请输入正确的手机号码", lastToast());
        type(add, R.id.et_phone, "13800138000");
        click(add, R.id.btn_finish);
        assertEquals("请同意银联用户服务协议", lastToast());
        ((CheckBox) add.findViewById(R.id.rbn_yes)).setChecked(true);
        click(add, R.id.btn_finish);
        waitForToast("添加成功！");

        Activity list = start(BankCardListActivity.class);
        waitForRows(list.findViewById(R.id.recyclerView), 1);
        // The row's point control opens a popup whose bubble text starts the unbind; the store is
        // then checked to hold no card for the member.
        row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.point).performClick();
        popupView().findViewById(R.id.bubble_text).performClick();
        waitForToast("解绑成功");
        assertEquals(0, server.mine("bank_cards", server.find("members", "mobile", USER_MOBILE)).size());
    }

    @Test
    public void anAlipayAccountIsBoundAndShown() {
        login();
        Activity bind = start(AlipayBindActivity.class);
        click(bind, R.id.bing_alipay);
        assertEquals("请输入支付宝账号", lastToast());
        type(bind, R.id.alipay_account, "zhangsan@example.com");
        click(bind, R.id.bing_alipay);
        assertEquals("请输入真实姓名", lastToast());
        type(bind, R.id.alipay_name, "张三");
        click(bind, R.id.bing_alipay);
        waitForToast("绑定成功");

        // The info screen is given its account as JSON in the data extra, so the test builds what
        // a caller would pass, matching the account just bound.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlipayInfoActivity.class)
                .putExtra("data", "[{\"id\":\"1\",\"card_info\":{\"username\":\"张三\",\"alipay\":\"zhangsan@example.com\"}}]");
        Activity info = start(intent);
        waitForText(info, R.id.alipay_account, "zhangsan@example.com");
    }

    @Test
    public void theTeamCountsAndLevels() {
        login();
        Activity team = start(MyTeamActivity.class);
        // The counts come from the seeded team: two first-level members, one second-level member
        // and one shop.
        waitForText(team, R.id.first_vip, "2人");
        assertTrue(text(team, R.id.second_vip).contains("1人"));
        assertTrue(text(team, R.id.my_shop).contains("1人"));
        click(team, R.id.rl_first_vip);
        Activity first = next(team);
        assertTrue(first instanceof FirstVipActivity);
    }

    @Test
    public void withdrawToWechat() {
        login();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers a package named com.tencent.mm with the shadow package manager, so the system
        // reports it as installed before the withdrawal screens start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity main = start(GetMoneyMainForPerson.class);
        waitForText(main, R.id.total_money, "350.00");
        click(main, R.id.get_money);
        Activity weixin = next(main);
        assertTrue(weixin instanceof GetMoneyToWeixinForPerson);
        waitForText(weixin, R.id.wechat_number, "微信未授权");
        click(weixin, R.id.wechat_layout);
        waitForToast("微信授权成功！");
        type(weixin, R.id.get_money, "1.50");
        // The field's input filtering runs because type goes through the Editable, and "1.50" ends
        // up as "150". 150 is not a multiple of 100, so the next click is refused.
        assertEquals("150", text(weixin, R.id.get_money));
        click(weixin, R.id.btn_tixian);
        assertEquals("提现金额必须为100的整数倍", lastToast());
        type(weixin, R.id.get_money, "500");
        click(weixin, R.id.btn_tixian);
        // 500 passes the multiple-of-100 check but exceeds the 350.00 balance.
        assertEquals("您的余额不足，请重新输入", lastToast());
        type(weixin, R.id.get_money, "100");
        click(weixin, R.id.btn_tixian);
        // Success is shown in a dialog, not a toast, so the wait scans the latest dialog's visible
        // texts.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && shown(dialog.getWindow().getDecorView()).contains("提现成功");
            }
        });
        // The 100 withdrawn from 350.00 leaves 250.00 in the member's credit2 in the store.
        assertEquals("250.00", server.find("members", "mobile", USER_MOBILE).get("credit2").getAsString());

        Activity history = start(GetMoneyHistoryForPerson.class);
        waitForRows(history.findViewById(R.id.swipe_target), 1);
    }

    @Test
    public void withdrawalNeedsABalance() {
        login();
        // The balance is overwritten in the store after login and before the screen loads, so the
        // screen fetches 0.50. Tapping withdraw then stops with a toast instead of opening the
        // next screen.
        server.find("members", "mobile", USER_MOBILE).addProperty("credit2", "0.50");
        Activity main = start(GetMoneyMainForPerson.class);
        waitForText(main, R.id.total_money, "0.50");
        click(main, R.id.get_money);
        assertEquals("可提现金额不足！", lastToast());
    }
}
