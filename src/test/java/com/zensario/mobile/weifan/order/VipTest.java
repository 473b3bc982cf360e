/*
 * Runs the VIP upgrade from the More tab through its pay screen, and checks how the upgrade button
 * reacts to the member's level and vip_time. The payment uses the same Pingpp.paidForTests switch
 * as order payments, reset after each test. The level test edits the member record in the backend
 * and starts a new privileges screen after each edit, so each screen loads the member as changed.
 */
package com.zensario.mobile.weifan.order;

import android.view.View;

import com.google.gson.JsonObject;
import com.pingplusplus.android.Pingpp;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.more.VipPrivilegeActivity;
import com.zensario.mobile.weifan.activity.pay.PayResultActivity;
import com.zensario.mobile.weifan.activity.pay.VipPayActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The VIP upgrade (member/level, member/level/upgrade, member/level/pay). */
public class VipTest extends OrderAppTest {

    @After
    public void unpaid() {
        Pingpp.paidForTests = false;
    }

    @Test
    public void aMemberPaysForTheVipUpgrade() {
        MainActivity main = openTab(R.id.rb_more);
        click(main, R.id.tv_vip_container);
        VipPrivilegeActivity privileges = waitForNext(main);
        waitFor(privileges, "立即升级");
        click(privileges, R.id.tv_vip_upgrade);
        VipPayActivity pay = waitForNext(privileges);
        // The upgrade costs ￥99.00, and the pay screen shows the membership name where an order
        // number would go.
        assertEquals("￥99.00", text(pay, R.id.tv_order_price));
        assertEquals("VIP会员", text(pay, R.id.tv_order_number));
        // With paidForTests still false, the first channel ends cancelled; the second succeeds
        // once the flag is set.
        click(pay, R.id.rl_pay_alipay);
        waitForToast("已取消支付");

        Pingpp.paidForTests = true;
        click(pay, R.id.rl_pay_weixin);
        PayResultActivity result = waitForNext(pay);
        assertEquals("恭喜您，您已升级为VIP会员", text(result, R.id.pay_result_message_extra));
    }

    @Test
    public void theUpgradeButtonFollowsTheMembersLevel() {
        login();
        JsonObject member = server.find("members", "id", "1");
        // At level 2 with vip_time 0, the upgrade button is still shown, but pressing it only
        // opens a dialog saying a permanent VIP can only become a city agent.
        member.addProperty("level", "2");
        member.addProperty("vip_time", "0");
        VipPrivilegeActivity privileges = start(VipPrivilegeActivity.class);
        waitFor(privileges, "立即升级");
        click(privileges, R.id.tv_vip_upgrade);
        assertTrue(shown(dialogView()), shown(dialogView()).contains("永久VIP会员只能升级为城市代理人！"));

        // A nonzero vip_time turns the button into the renewal label.
        member.addProperty("vip_time", "1798000000");
        privileges = start(VipPrivilegeActivity.class);
        waitFor(privileges, "续费升级");

        member.addProperty("level", "3");
        final VipPrivilegeActivity agent = start(VipPrivilegeActivity.class);
        // At level 3 the button is hidden; its visibility is polled until it reads GONE.
        waitUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return agent.findViewById(R.id.tv_vip_upgrade).getVisibility() == View.GONE;
            }
        });
    }
}
