/*
 * Checks the invite page's share dialog and the WeChat check on the withdrawal screen.
 * installWechat registers a package named com.tencent.mm with Robolectric's package manager, which
 * the app's share and authorisation paths look for. shareTo opens the dialog with the next button
 * and clicks one target in the latest dialog. With that package installed, both WeChat targets
 * report success, while the two QQ targets fail with their own toasts. After the package is
 * removed, the withdrawal screen refuses WeChat.
 */
package com.zensario.mobile.weifan.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;

import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyToWeixinForPerson;
import com.zensario.mobile.weifan.activity.more.setting.MySettingShared;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Share through the Umeng stand-in, and the WeChat authorisation's check. */
public class ShareTest extends AppTest {

    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Opens the share dialog of the invite page and taps one target. */
    private static void shareTo(Activity page, int target) {
        click(page, R.id.btn_next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(target).performClick();
    }

    @Test
    public void shareTheInviteToWechat() {
        installWechat();
        login();
        MySettingShared page = start(MySettingShared.class);
        // Lets the page finish loading before the next button is used, because shareTo reads the
        // latest dialog right after the click.
        settle();
        shareTo(page, R.id.btn_share_wx);
        assertEquals("分享成功", lastToast());
        shareTo(page, R.id.btn_share_wxCircle);
        assertEquals("分享成功", lastToast());
    }

    @Test
    public void sharingAndAuthorisingNeedTheClientApp() {
        installWechat();
        login();
        MySettingShared page = start(MySettingShared.class);
        settle();
        shareTo(page, R.id.btn_share_qq);
        assertEquals("手机QQ还未安装！", lastToast());
        shareTo(page, R.id.btn_share_qqZone);
        assertEquals("不支持的分享类型！", lastToast());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.tencent.mm");
        GetMoneyToWeixinForPerson withdraw = start(GetMoneyToWeixinForPerson.class);
        click(withdraw, R.id.wechat_layout);
        assertEquals("微信还未安装！", lastToast());
    }
}
