/*
 * Robolectric tests for the settings screen and the profile screen, both opened from the More tab.
 * Each screen is built through an ActivityController so it can be paused and resumed, which makes
 * it read the server again after the test has changed the member's data. The settings test checks
 * the identity and Alipay states before and after those records are added, and which sub-page each
 * row opens. It also checks the update dialog shown for a newer release. The profile tests cover
 * the nickname form and the avatar flow of pick, crop, network check and upload.
 */
package com.zensario.mobile.weifan.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.more.alipay.AlipayInfoActivity;
import com.zensario.mobile.weifan.activity.more.setting.MySetting;
import com.zensario.mobile.weifan.activity.more.setting.MySettingInfoHead;
import com.zensario.mobile.weifan.activity.more.setting.MySettingInfoName;
import com.zensario.mobile.weifan.dialog.AppUpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (sub-pages, identity and Alipay state, version check) and the profile. */
public class SettingsTest extends AppTest {

    @Test
    public void settingsShowTheAccountStatesAndOpenTheSubPages() {
        MainActivity main = MoreTabTest.openMoreTab();
        click(main, R.id.iv_setting);
        // The settings screen is built from the started intent so that its controller can later
        // resume it after the server data changes.
        ActivityController<MySetting> controller = Robolectric.buildActivity(MySetting.class,
                shadowOf(main).getNextStartedActivity()).setup();
        MySetting setting = controller.get();
        waitForText(setting, R.id.tv_setting_alipay_bind_state, "未绑定");
        waitForText(setting, R.id.tv_setting_idcard_auth_state, "未认证");
        // The version shown, 2.0.17, is the one a newer release must exceed for the update check
        // further down.
        assertEquals("当前版本：2.0.17", text(setting, R.id.text_update));
        int[] ids = {R.id.rl_setting_info, R.id.rl_setting_pass, R.id.rl_setting_address, R.id.rl_setting_idcard,
                R.id.rl_setting_alipay};
        String[] screens = {"MySettingInfoHead", "ChangePassActivity", "AddressActivity", "IdcardAuthActivity",
                "AlipayBindActivity"};
        // While the member is unverified and unbound, the identity and Alipay rows open their
        // forms rather than their info pages.
        for (int i = 0; i < ids.length; i++) {
            click(setting, ids[i]);
            assertEquals(screens[i], MoreTabTest.opened(setting));
        }

        // verified and bound meanwhile: the states follow when the screen shows again
        JsonObject member = server.find("members", "id", "1");
        // A real name and ID number mark the member as verified. A bank card of type "3" whose
        // card_info holds an Alipay account marks the member as bound.
        member.addProperty("realname", "王小微");
        member.addProperty("id_number", "330102199001011234");
        JsonObject card = new JsonObject();
        card.addProperty("id", "9");
        card.addProperty("mid", "1");
        card.addProperty("type", "3");
        JsonObject info = new JsonObject();
        info.addProperty("username", "王小微");
        info.addProperty("alipay", "xiaowei@example.com");
        card.add("card_info", info);
        server.list("bank_cards").add(card);
        // The states only change after pause and resume make the screen fetch them again.
        controller.pause().resume();
        waitForText(setting, R.id.tv_setting_alipay_bind_state, "已绑定");
        waitForText(setting, R.id.tv_setting_idcard_auth_state, "已认证");
        click(setting, R.id.rl_setting_idcard);
        assertEquals("IdcardInfoActivity", MoreTabTest.opened(setting));
        click(setting, R.id.rl_setting_alipay);
        // Once bound, the Alipay row passes the card as JSON under JSON_DATA, and that JSON
        // carries the account.
        Intent alipay = shadowOf(setting).getNextStartedActivity();
        assertTrue(alipay.getStringExtra(AlipayInfoActivity.JSON_DATA).contains("xiaowei@example.com"));

        // a newer release on the server
        JsonObject release = new JsonObject();
        // 2.0.18 is newer than the 2.0.17 shown. isforce "0" makes the dialog one that can be
        // cancelled, and tapping 取消 closes it.
        release.addProperty("version", "2.0.18");
        release.addProperty("isforce", "0");
        release.addProperty("message", "");
        server.list("app_versions").add(release);
        click(setting, R.id.update_layout);
        waitForText(setting, R.id.update_had_new, "新版发布，立即更新");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        tap(dialogView(), "取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Returns the controller rather than the activity so that a test can resume the profile after
     * the nickname screen has saved.
     */
    private ActivityController<MySettingInfoHead> openProfile() {
        MainActivity main = MoreTabTest.openMoreTab();
        click(main, R.id.iv_user_icon);
        ActivityController<MySettingInfoHead> controller = Robolectric.buildActivity(MySettingInfoHead.class,
                shadowOf(main).getNextStartedActivity()).setup();
        settle();
        return controller;
    }

    @Test
    public void theProfileShowsTheMemberAndChangesTheNickname() {
        ActivityController<MySettingInfoHead> controller = openProfile();
        MySettingInfoHead profile = controller.get();
        assertEquals("我的ID:1", text(profile, R.id.tv_user_id));
        assertEquals("我的昵称:小微", text(profile, R.id.tv_user_name));
        // The taobao arrow is hidden for this member.
        assertEquals(View.GONE, profile.findViewById(R.id.taobao_right).getVisibility());

        click(profile, R.id.rl_my_name);
        MySettingInfoName name = next(profile);
        // A nickname of only spaces counts as empty and is refused with a toast.
        type(name, R.id.et_nickname, "  ");
        click(name, R.id.bt_save);
        assertEquals("请输入昵称", lastToast());
        type(name, R.id.et_nickname, "微微");
        click(name, R.id.bt_save);
        waitForToast("昵称修改成功");
        // A save that succeeds finishes the nickname screen, and the new name reaches the server
        // member.
        assertTrue(name.isFinishing());
        // The profile shows the new name only after it resumes and reads the member again.
        controller.pause().resume();
        waitForText(profile, R.id.tv_user_name, "我的昵称:微微");
        assertEquals("微微", server.find("members", "id", "1").get("nickname").getAsString());
    }

    /** Album pick, the system crop writing its file, upload, and the saved avatar address. */
    @Test
    public void theAvatarIsPickedCroppedAndUploaded() throws Exception {
        MySettingInfoHead profile = openProfile().get();
        // The save button is hidden until a picture is picked, so clickHidden is needed to reach
        // its guard.
        clickHidden(profile, R.id.bt_save); // hidden until a picture is picked
        assertEquals("请先选择图片！", lastToast());

        click(profile, R.id.rl_my_head);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.bt_open_photo).getVisibility());
        click(profile, R.id.bt_open_photo);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An album result with a content URI makes the profile start the system crop action.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop output is read from xbsj/img/temp.jpg on external storage, so the test writes
        // an 800x800 PNG there before it returns the crop result.
        File cropped = new File(Environment.getExternalStorageDirectory(), "xbsj/img/temp.jpg");
        cropped.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cropped);
        Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be put back after the offline attempt.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, the crop result stops with a toast instead of an upload.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertEquals("网络不可用", lastToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The same crop result is sent again online. The upload succeeds, and the server saves an
        // avatar address under /img/upload/avatar/.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitForToast("头像修改成功");
        assertTrue(server.find("members", "id", "1").get("avatar").getAsString().contains("/img/upload/avatar/"));
    }
}
