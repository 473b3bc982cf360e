/*
 * Drives the invest screens end to end under Robolectric, logging in and then moving from screen
 * to screen as a user would. next() picks up the activity the previous screen started, so the
 * steps in each test must run in the order shown. Web pages are checked by the URL they last
 * loaded, and native screens are checked by their text against records in the shared server field.
 * The form tests type bad inputs in a fixed sequence and compare each toast with the refusal
 * expected for it.
 */
package com.zensario.mobile.weifan.invest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.module.invest.activity.CashHistoryActivity;
import com.zensario.mobile.weifan.module.invest.activity.CashMainActivity;
import com.zensario.mobile.weifan.module.invest.activity.CreditHistoryActivity;
import com.zensario.mobile.weifan.module.invest.activity.IncomeDetailActivity;
import com.zensario.mobile.weifan.module.invest.activity.InvestAgreementActivity;
import com.zensario.mobile.weifan.module.invest.activity.InvestDetailActivity;
import com.zensario.mobile.weifan.module.invest.activity.InvestInvolveActivity;
import com.zensario.mobile.weifan.module.invest.activity.InvestMainActivity;
import com.zensario.mobile.weifan.module.invest.activity.OrderConfirmActivity;
import com.zensario.mobile.weifan.module.invest.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invest centre, joining a project, my involvements and income, cashing out. */
public class InvestTest extends AppTest {

    /**
     * Builds an intent for the given screen with the record id under the "id" extra, which selects
     * the project, income or cash record that screen loads; for example, "3" opens a project with
     * 6 shares left.
     */
    static Intent screen(Class<? extends Activity> type, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id);
    }

    @Test
    public void projectsPageOpensTheDetailTheJoinPageAndTheAgreement() throws Exception {
        login();
        MainActivity home = start(MainActivity.class);
        click(home, R.id.rb_more);
        click(home, R.id.tv_my_invest);
        InvestMainActivity main = next(home);
        settle();
        WebView projects = (WebView) main.findViewById(R.id.swipe_target);
        // The project list is a web page, so the test checks the URL it loaded rather than any
        // rows.
        assertEquals("http://localhost:18080/h5/html5/myInvest/index.html", shadowOf(projects).getLastLoadedUrl());

        // The goDetail call with argument "1" is what opens the project detail screen for project
        // 1.
        bridge(main, R.id.swipe_target, "goDetail", "1");
        InvestDetailActivity detail = next(main);
        WebView page = (WebView) detail.findViewById(R.id.swipe_target);
        assertEquals("http://localhost:18080/h5/html5/myInvest/detail.html", shadowOf(page).getLastLoadedUrl());
        // Robolectric does not run the page, so the test fires onPageFinished itself; only after
        // that does the detail screen evaluate its init script, which ends by passing the "1"
        // given to goDetail through JSON.parse.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().endsWith("initParams(JSON.parse(\"1\"));"));

        bridge(detail, R.id.swipe_target, "joinIn", "");
        InvestInvolveActivity involve = next(detail);
        // The project loads from the server after the screen opens, so the test waits for its name
        // before reading any figures; the share counts checked next come from that same load.
        waitForText(involve, R.id.invest_detail_name, "微返咖啡馆（城南店）");
        assertEquals("300股", text(involve, R.id.invest_detail_pay_number));
        assertEquals("(可购买50股)", text(involve, R.id.invest_detail_surplus_number));
        assertTrue(text(involve, R.id.invest_detail_tips).contains("每人最多可购买50股"));

        // The agreement link opens a separate screen whose content is again a web page, checked by
        // its URL.
        click(involve, R.id.invest_detail_agreement);
        InvestAgreementActivity agreement = next(involve);
        assertEquals("http://localhost:18080/h5/html5/myInvest/aggrement.html",
                shadowOf((WebView) agreement.findViewById(R.id.swipe_target)).getLastLoadedUrl());
    }

    @Test
    public void joiningMakesAnUnpaidOrderShownInMyInvolvements() {
        login();
        final InvestInvolveActivity involve = start(screen(InvestInvolveActivity.class, "1"));
        waitForText(involve, R.id.invest_detail_name, "微返咖啡馆（城南店）");
        // The agreement is ticked before confirming, because theJoinFormRefusesWhatItCannotTake
        // shows that confirm is refused with a toast until it is.
        click(involve, R.id.invest_detail_agreed);
        type(involve, R.id.invest_detail_input_number, "5");
        click(involve, R.id.invest_detail_confirm);
        OrderConfirmActivity confirm = waitForNext(involve);
        // The 5 shares at ￥100.00 each give the ￥500.00 total checked on the next line.
        assertEquals("参与项目：微返咖啡馆（城南店）\n参与股数：5股\n每股单价：￥100.00",
                text(confirm, R.id.invest_order_confirm_detail));
        assertEquals("￥500.00", text(confirm, R.id.invest_order_confirm_price));

        // Choosing the payment button ends with the cancelled-payment toast, so the order the
        // confirm screen created stays unpaid; its server record, found by the order number shown
        // on screen, keeps an empty paytime.
        click(confirm, R.id.invest_order_confirm_alipay);
        waitForToast("已取消支付");
        assertEquals("", server.find("invest_orders", "ordersn", text(confirm, R.id.invest_order_confirm_sn))
                .get("paytime").getAsString());

        // Leaving the confirm screen with the top-bar back button opens the invest centre, and its
        // first row is the order just made.
        click(confirm, R.id.rl_left);
        InvestMainActivity main = next(confirm);
        settle();
        row(main.findViewById(R.id.swipe_target), 0).performClick();
        OrderDetailActivity detail = next(main);
        // An unpaid order shows no pay time, a paid amount of ￥0.00 and a visible pay button, the
        // reverse of the paid order in myInvolvementsAndIncomeOpenTheirDetails.
        waitForText(detail, R.id.invest_order_detail_pay_time, "尚未付款");
        assertEquals("5股", text(detail, R.id.invest_order_detail_member_number));
        assertEquals("￥0.00", text(detail, R.id.invest_order_detail_pay_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.invest_order_detail_go_pay).getVisibility());
    }

    @Test
    public void myInvolvementsAndIncomeOpenTheirDetails() {
        login();
        // The "index" extra of 1 opens the centre on its second tab; the join form in
        // theJoinFormRefusesWhatItCannotTake also sends users there with the same extra.
        InvestMainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), InvestMainActivity.class)
                .putExtra("index", 1));
        // The expected text lists the row's fields separated by " | ", the way shown() renders
        // them, so this prefix pins the name, order number, share count and unit price in that
        // order.
        assertTrue(shown(row(main.findViewById(R.id.swipe_target), 0)).startsWith("鲜果便利店 | 鲜果便利店 | IV202403010001 | 10股 | 每股： | ￥200.00"));
        // The click goes to the row's item_invest_detail view rather than to the row itself, as
        // the income tab does further on.
        row(main.findViewById(R.id.swipe_target), 0).findViewById(R.id.item_invest_detail).performClick();
        OrderDetailActivity order = next(main);
        waitForText(order, R.id.invest_order_detail_pay_time, "2024-03-01 10:20:00");
        // 10 shares at ￥200.00 each make the ￥2000.00 paid, and a paid order hides its pay button.
        assertEquals("￥2000.00", text(order, R.id.invest_order_detail_pay_price));
        assertEquals(View.GONE, order.findViewById(R.id.invest_order_detail_go_pay).getVisibility());

        // The income tab reuses the same swipe_target list, so row 0 is read again after the tab
        // switch.
        click(main, R.id.assets_main_my_income);
        assertEquals("鲜果便利店 | 10股 | ￥3.2 | 查看详情 |", shown(row(main.findViewById(R.id.swipe_target), 0)));
        row(main.findViewById(R.id.swipe_target), 0).performClick();
        IncomeDetailActivity income = next(main);
        waitForText(income, R.id.tv_title, "鲜果便利店");
        assertEquals("500股", text(income, R.id.invest_income_detail_total_number));
        // The income detail splits earnings into credit (120.50) and a cashable balance (25.80);
        // both cash tests start from that 25.80.
        assertEquals("120.50", text(income, R.id.invest_income_detail_mine_total_credit));
        assertEquals("25.80", text(income, R.id.invest_income_detail_mine_cash_weibi));

        click(income, R.id.invest_income_detail_jifen);
        // The first row of the credit history is the 3.2 daily dividend also shown on the income
        // tab; selecting the second tab reloads the list, and the wait polls until a "-50" entry
        // appears.
        final CreditHistoryActivity credits = next(income);
        assertEquals("每日分红积分 | +3.2 | 2024-04-02 00:00 | 积分 |", shown(row(credits.findViewById(R.id.swipe_target), 0)));
        ((TabLayout) credits.findViewById(R.id.invest_credit_history_tab)).getTabAt(1).select();
        waitForShown(credits.findViewById(R.id.swipe_target), "-50");
    }

    @Test
    public void incomeIsCashedOutToTheAlipayAccountOnFile() {
        // Seeds a default card record of type "3" for member "1", with the account and holder name
        // nested under card_info, so the cash screen has an account on file to offer.
        JsonObject alipay = new JsonObject();
        alipay.addProperty("id", "7");
        alipay.addProperty("mid", "1");
        alipay.addProperty("type", "3");
        alipay.addProperty("is_default", "1");
        JsonObject account = new JsonObject();
        account.addProperty("alipay", "xiaowei@example.com");
        account.addProperty("username", "小微");
        alipay.add("card_info", account);
        server.list("bank_cards").add(alipay);
        login();
        IncomeDetailActivity income = start(screen(IncomeDetailActivity.class, "1"));
        waitForText(income, R.id.tv_title, "鲜果便利店");
        click(income, R.id.invest_income_detail_cash);
        CashMainActivity cash = next(income);
        waitForText(cash, R.id.invest_cash_available_money, "25.80");

        // Choosing this route makes the screen load the seeded account into its choose field,
        // which the test waits for before typing an amount.
        click(cash, R.id.invest_cash_to_alipay);
        waitForText(cash, R.id.invest_cash_alipay_choose, "xiaowei@example.com");
        type(cash, R.id.invest_cash_input_money, "10");
        click(cash, R.id.invest_cash_confirm);
        // Confirming first raises a dialog repeating the amount and the account; nothing is sent
        // until confirm() accepts it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认提现￥10到支付宝账号“xiaowei@example.com”吗？",
                ((TextView) dialog.findViewById(R.id.dialog_alert_message)).getText().toString());
        confirm();
        waitForToast("提现申请已提交，请等待处理！");
        // Cashing out 10 of the 25.80 leaves 15.80 in the income record's nowcredit2 field.
        assertEquals("15.80", server.find("invest_incomes", "id", "1").get("nowcredit2").getAsString());
        // On success the cash screen starts its history and finishes itself, and the newest
        // history row is this request with status pending.
        CashHistoryActivity history = next(cash);
        assertTrue(cash.isFinishing());
        View latest = row(history.findViewById(R.id.swipe_target), 0);
        assertTrue(shown(latest).startsWith("提现到支付宝 | 10.00 |"));
        assertEquals("申请中", ((TextView) latest.findViewById(R.id.invest_cash_history_status)).getText().toString());
    }

    @Test
    public void theJoinFormRefusesWhatItCannotTake() {
        login();
        InvestInvolveActivity involve = start(screen(InvestInvolveActivity.class, "3"));
        // Project "3" has only 6 shares left, which sets up the over-the-limit refusal below.
        waitForText(involve, R.id.invest_detail_surplus_number, "(可购买6股)");
        type(involve, R.id.invest_detail_input_number, "2");
        click(involve, R.id.invest_detail_confirm);
        // With the agreement unticked, even a valid count of 2 is refused.
        assertEquals("请先阅读并同意《示例平台投资协议》", lastToast());
        click(involve, R.id.invest_detail_agreed);
        // Each input is typed over the previous one and refused in turn: empty and 0 both ask for
        // a count, 12 exceeds the per-person cap of 10, and 8 passes the cap but exceeds the 6
        // left by 2.
        String[] inputs = {"", "0", "12", "8"};
        String[] refusals = {"请先输入持股数量", "请先输入持股数量", "每人最多可购买10股", "仅可购买6股，已超过2股"};
        for (int i = 0; i < inputs.length; i++) {
            type(involve, R.id.invest_detail_input_number, inputs[i]);
            click(involve, R.id.invest_detail_confirm);
            assertEquals(refusals[i], lastToast());
        }

        // A count of 2 passes every form check, but the server reports an unpaid order on this
        // project. The screen then sends the user to the involvements tab (index 1) with
        // pay_is_success set to false.
        type(involve, R.id.invest_detail_input_number, "2");
        click(involve, R.id.invest_detail_confirm);
        waitForToast("您在该项目还有未付款的订单，请先付款");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InvestMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("index", 0));
        assertEquals(false, opened.getBooleanExtra("pay_is_success", true));
    }

    @Test
    public void theCashFormRefusesBadAmounts() {
        login();
        CashMainActivity cash = start(screen(CashMainActivity.class, "2"));
        waitForText(cash, R.id.invest_cash_available_money, "25.80");
        // The amount checks are run on the personal-account route.
        click(cash, R.id.invest_cash_to_personal);
        // The refusals come in this order: empty input, a lone point that is not a number, 0.5
        // below the ￥1.00 minimum, and 25.81, one cent above the 25.80 available.
        String[] inputs = {"", ".", "0.5", "25.81"};
        String[] refusals = {"请先输入提现金额", "请输入正确的提现金额", "最低提现金额为￥1.00", "最多可提现金额为￥25.80"};
        for (int i = 0; i < inputs.length; i++) {
            type(cash, R.id.invest_cash_input_money, inputs[i]);
            click(cash, R.id.invest_cash_confirm);
            assertEquals(refusals[i], lastToast());
        }
    }
}
