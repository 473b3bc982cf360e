/*
 * Robolectric tests for the invite page, the feedback form, and the web pages for help, rebates
 * and VIP, all reached from the More tab. The invite test checks the QR address stored in
 * preferences and the share dialog's handling of a missing WeChat app. The two feedback tests
 * check the text trimming, the 15 to 200 character rule, and what reaches the server feedbacks
 * list. The page test checks each web screen's title and the address its WebView last loaded, and
 * the help entry in the more menu of the feature grid.
 */
package com.zensario.mobile.weifan.more;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.more.FeatureActivity;
import com.zensario.mobile.weifan.activity.more.OnlineHelpActivity;
import com.zensario.mobile.weifan.activity.more.ProblemFankui;
import com.zensario.mobile.weifan.activity.more.setting.MySettingShared;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.dialog.ShareDialog;
import com.zensario.mobile.weifan.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite and share, feedback, the help centre and the rebate and VIP pages. */
public class ShareFeedbackHelpTest extends AppTest {

    @Test
    public void theInviteQrIsShownAndShared() {
        MainActivity main = MoreTabTest.openMoreTab();
        click(main, R.id.tv_my_share);
        MySettingShared share = next(main);
        settle();
        // After the member/share answer, the invite screen stores the QR image address in
        // preferences under my_qrcode_url.
        assertEquals("http://localhost:18080/img/qrcode/share_1.png", PrefUtils.getString(share, "my_qrcode_url", ""));

        click(share, R.id.btn_next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        // Without WeChat installed, choosing it shows a toast and closes the share dialog.
        dialog.findViewById(R.id.btn_share_wx).performClick();
        assertEquals("微信还未安装！", lastToast());
        assertTrue(!dialog.isShowing());
    }

    /** Without an answer from member/share there is no code to share. */
    @Test
    public void noShareCodeNoShare() {
        login();
        // An empty token makes member/share fail, so the screen has no code and the share button
        // only shows a toast.
        server.find("members", "id", "1").addProperty("token", "");
        MySettingShared share = start(MySettingShared.class);
        settle();
        click(share, R.id.btn_next);
        assertEquals("获取分享码失败，请稍后重试！", lastToast());
    }

    @Test
    public void feedbackIsSent() {
        MainActivity main = MoreTabTest.openMoreTab();
        click(main, R.id.tv_my_fankui);
        ProblemFankui feedback = next(main);
        type(feedback, R.id.et_problem, "  订单页面偶尔加载很慢，希望优化一下  ");
        type(feedback, R.id.et_phone, "13800138000");
        click(feedback, R.id.rl_commit);
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
        JsonObject sent = server.list("feedbacks").get(0).getAsJsonObject();
        // Surrounding spaces are trimmed before sending, and the phone number is stored under
        // connect.
        assertEquals("订单页面偶尔加载很慢，希望优化一下", sent.get("content").getAsString());
        assertEquals("13800138000", sent.get("connect").getAsString());
    }

    /** 15 to 200 characters after trimming. */
    @Test
    public void feedbackChecksItsLength() {
        login();
        ProblemFankui feedback = start(ProblemFankui.class);
        // Refused cases: empty text; 14 characters wrapped in spaces, which is one short of 15
        // after trimming; and 201 copies of one character, one more than 200.
        String[] refused = {"", " 十四个字十四个字十四个字十四 ", new String(new char[201]).replace('\0', '长')};
        for (String text : refused) {
            type(feedback, R.id.et_problem, text);
            click(feedback, R.id.rl_commit);
            assertEquals("请输入15-200个字符", lastToast());
        }
        // Lets any request finish, to prove that no refused text reached the server.
        settle();
        assertEquals(0, server.list("feedbacks").size());
    }

    /**
     * The web screens put their WebView under swipe_target; the result is the last address
     * Robolectric recorded as loaded.
     */
    private static String page(Activity browser) {
        return shadowOf((WebView) browser.findViewById(R.id.swipe_target)).getLastLoadedUrl();
    }

    @Test
    public void theHelpCentreRebateAndVipPagesOpen() {
        MainActivity main = MoreTabTest.openMoreTab();
        click(main, R.id.tv_my_help);
        Activity help = next(main);
        assertEquals("帮助中心", text(help, R.id.tv_title));
        assertEquals(Constants.HelpCenter, page(help));
        click(main, R.id.rl_my_reward);
        Activity reward = next(main);
        assertEquals("返利攻略", text(reward, R.id.tv_title));
        assertEquals(Constants.FanliReward, page(reward));
        click(main, R.id.tv_vip_container);
        Activity vip = next(main);
        assertEquals("会员特权", text(vip, R.id.tv_title));
        // Only a prefix is checked, because the VIP address loaded is longer than
        // Constants.VipPrivilege.
        assertTrue(page(vip).startsWith(Constants.VipPrivilege));

        // the more menu of any screen
        click(main, R.id.rl_my_zone);
        FeatureActivity feature = next(main);
        // The title bar's right icon opens a menu dialog whose help item starts
        // OnlineHelpActivity.
        click(feature, R.id.iv_title_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.more_help).performClick();
        assertTrue(next(feature) instanceof OnlineHelpActivity);
    }
}
