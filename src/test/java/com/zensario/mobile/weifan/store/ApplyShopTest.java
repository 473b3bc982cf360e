/*
 * Walks a shop application through its screens in order: basic info, business scope, identity with
 * photo uploads, and account. Each step keeps its data as a draft that AccountBasic and
 * AccountIdentity read back through deserialize, with the screen as context. The final submission
 * sends the drafts to the server and clears them. refusedApplication seeds a refused application
 * for member 1, and pickPhoto answers the album request a screen has just started and confirms the
 * crop. The second test checks each screen's validation toasts in the order its fields are
 * checked.
 */
package com.zensario.mobile.weifan.store;

import com.zensario.mobile.weifan.AppTest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.dialog.ImageCropDialog;
import com.zensario.mobile.weifan.activity.more.shop.ApplyShopBasic;
import com.zensario.mobile.weifan.activity.more.shop.ApplyShopBusiness;
import com.zensario.mobile.weifan.activity.more.shop.ApplyShopFailed;
import com.zensario.mobile.weifan.activity.more.shop.ApplyShopIdentity;
import com.zensario.mobile.weifan.activity.more.shop.ApplyShopUpload;
import com.zensario.mobile.weifan.activity.more.shop.ApplyShopUser;
import com.zensario.mobile.weifan.activity.more.shop.BossRegisterXieYi;
import com.zensario.mobile.weifan.response.store.AccountBasic;
import com.zensario.mobile.weifan.response.store.AccountIdentity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying to open a shop, step by step, with the drafts kept between steps. */
public class ApplyShopTest extends AppTest {

    /** A refused application; the seeded member gives up his shop for it. */
    void refusedApplication() {
        // Store 3's mid is emptied so member 1 owns no shop, and the application row added below
        // belongs to member 1 with a refusal reason.
        server.find("stores", "id", "3").addProperty("mid", "");
        JsonObject application = new JsonObject();
        application.addProperty("id", "1");
        application.addProperty("mid", "1");
        application.addProperty("status", "-11");
        application.addProperty("desc", "证件不清晰");
        server.list("shop_applications").add(application);
    }

    /** Picks a photo from the album for the screen's last pick request, and confirms the crop. */
    static void pickPhoto(Activity screen, String uri) {
        // Must follow the click that starts the album pick, since it answers the activity the
        // screen started last; the crop dialog has to appear before its confirm can be clicked.
        answerAlbum(screen, shadowOf(screen).getNextStartedActivity(), Uri.parse(uri));
        waitForDialog(ImageCropDialog.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.image_crop_confirm).performClick();
    }

    @Test
    public void aRefusedMemberAppliesAgainStepByStep() {
        // Marks external storage as mounted for the photo picks later in the test.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        refusedApplication();
        login();
        ApplyShopFailed failed = start(new Intent(RuntimeEnvironment.getApplication(), ApplyShopFailed.class)
                .putExtra("msg", "很抱歉，店铺申请失败！原因：证件不清晰"));
        assertEquals("很抱歉，店铺申请失败！原因：证件不清晰", text(failed, R.id.apply_shop_failed_message));
        click(failed, R.id.apply_shop_failed_retry);
        ApplyShopBasic basic = next(failed);
        assertTrue(failed.isFinishing());

        type(basic, R.id.et_store_name, "东莞小馆");
        click(basic, R.id.tv_line_on);
        click(basic, R.id.tv_sheng);
        pick("广东省");
        click(basic, R.id.tv_city);
        pick("东莞市");
        click(basic, R.id.tv_xianqu);
        // For this city the district field just shows "-", and the saved draft then holds district
        // 0 and an area name ending in that dash.
        assertEquals("-", text(basic, R.id.tv_xianqu));
        type(basic, R.id.et_address, "东莞市南城街道鸿福路1号");
        click(basic, R.id.rl_next);
        ApplyShopBusiness business = next(basic);
        AccountBasic draft = (AccountBasic) new AccountBasic().deserialize(basic);
        assertEquals("0", draft.getDistrict());
        assertEquals("广东省 东莞市 -", draft.getAreaname());

        click(business, R.id.rl_choose_fanwei);
        pick("美食");
        pick("小吃");
        // Scope is a two-level pick, main category and then sub-category, shown joined by >>.
        assertEquals("美食>>小吃", text(business, R.id.tv_choose_fanwei));
        click(business, R.id.rl_choose_bili);
        pick("20%");
        click(business, R.id.rl_next);
        final ApplyShopIdentity identity = next(business);

        type(identity, R.id.et_business_number, "91441900MA4UJ0XX1X");
        type(identity, R.id.et_id_name, "王小明");
        type(identity, R.id.et_id_number, "44190019900101123X");
        click(identity, R.id.rl_open_business_photo);
        pickPhoto(identity, "content://media/external/images/1");
        click(identity, R.id.iv_id_card);
        // The ID-card photo goes through a separate ApplyShopUpload screen; the test starts it
        // from the intent the identity screen sent and later hands its result back with
        // receiveResult.
        Intent replace = shadowOf(identity).getNextStartedActivity();
        final ApplyShopUpload upload = start(replace);
        assertEquals("身份证照片", text(upload, R.id.tv_title));
        click(upload, R.id.btn_open);
        pickPhoto(upload, "content://media/external/images/2");
        click(upload, R.id.btn_save);
        // Saving uploads the photo asynchronously, so the test waits for the upload screen to
        // finish itself before reading its toast and result.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return upload.isFinishing();
            }
        });
        assertEquals("身份证照片上传成功！", lastToast());
        shadowOf(identity).receiveResult(replace, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        // The identity draft is written after the result arrives, so the test waits until both the
        // license and the ID-card photo are in it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AccountIdentity saved = (AccountIdentity) new AccountIdentity().deserialize(identity);
                return saved != null && saved.getLicense() != null && saved.getIdcard() != null;
            }
        });
        click(identity, R.id.rl_next);
        ApplyShopUser user = next(identity);

        click(user, R.id.tv_xieyi);
        assertTrue(next(user) instanceof BossRegisterXieYi);
        type(user, R.id.et_UserName, "dgxiaoguan");
        type(user, R.id.et_number, "13800138000");
        type(user, R.id.et_password, "abc123");
        type(user, R.id.et_confirm_password, "abc123");
        click(user, R.id.rbn_yes);
        click(user, R.id.btn_finish);
        waitForToast("入驻申请已提交！");
        JsonObject application = server.find("shop_applications", "mid", "1");
        assertEquals("-10", application.get("status").getAsString());
        assertEquals("0", application.getAsJsonObject("basic").get("district").getAsString());
        assertEquals("2003", application.getAsJsonObject("business").get("ccate").getAsString());
        // Once the application is submitted the basic draft is gone, and deserialize returns null.
        assertEquals(null, new AccountBasic().deserialize(user));
    }

    @Test
    public void eachStepChecksItsFieldsInOrder() {
        login();
        ApplyShopBasic basic = start(ApplyShopBasic.class);
        // Each click of next reports only the first missing field, so fields are filled one at a
        // time in checked order: name, province, city, district, address.
        click(basic, R.id.rl_next);
        assertEquals("请输入您的店铺名称", lastToast());
        type(basic, R.id.et_store_name, "小店");
        click(basic, R.id.rl_next);
        assertEquals("请选择省份", lastToast());
        // The city and district pickers check their parent choice first and toast instead of
        // opening.
        click(basic, R.id.tv_city);
        assertEquals("请选择省份", lastToast());
        click(basic, R.id.tv_sheng);
        pick("北京市");
        click(basic, R.id.tv_xianqu);
        assertEquals("请选择市级", lastToast());
        click(basic, R.id.rl_next);
        assertEquals("请选择市级", lastToast());
        click(basic, R.id.tv_city);
        pick("市辖区");
        click(basic, R.id.rl_next);
        assertEquals("请选择县区", lastToast());
        click(basic, R.id.tv_xianqu);
        pick("东城区");
        click(basic, R.id.rl_next);
        assertEquals("请输入详细地址", lastToast());

        ApplyShopBusiness business = start(ApplyShopBusiness.class);
        click(business, R.id.rl_next);
        assertEquals("请先选择经营范围", lastToast());

        ApplyShopIdentity identity = start(ApplyShopIdentity.class);
        click(identity, R.id.rl_next);
        assertEquals("请填写营业执照号", lastToast());
        type(identity, R.id.et_business_number, "123");
        type(identity, R.id.et_id_name, "王小明");
        // The 10-character number is refused as invalid, while the 18-character one ending in X
        // passes on to the license check.
        type(identity, R.id.et_id_number, "4419001990");
        click(identity, R.id.rl_next);
        assertEquals("身份证号码无效", lastToast());
        type(identity, R.id.et_id_number, "44190019900101123X");
        click(identity, R.id.rl_next);
        assertEquals("请上传营业执照", lastToast());
        ApplyShopUpload upload = start(new Intent(RuntimeEnvironment.getApplication(), ApplyShopUpload.class)
                .putExtra("type", "license"));
        // Opened for the license with no photo chosen, the upload screen hides its save button.
        assertEquals(android.view.View.GONE, upload.findViewById(R.id.btn_save).getVisibility());

        ApplyShopUser user = start(ApplyShopUser.class);
        type(user, R.id.et_UserName, "xiaodian");
        type(user, R.id.et_number, "12345");
        click(user, R.id.btn_finish);
        assertEquals("请输入正确的手机号码", lastToast());
        // An invalid phone number is both refused and cleared from its field.
        assertEquals("", text(user, R.id.et_number));
        type(user, R.id.et_number, "13800138000");
        type(user, R.id.et_password, "abc");
        click(user, R.id.btn_finish);
        // The password must be 6 to 32 letters or digits; it is then compared with the
        // confirmation, and the agreement button is checked last.
        assertEquals("密码只能是6-32位字母或数字", lastToast());
        type(user, R.id.et_password, "abc123");
        type(user, R.id.et_confirm_password, "abc124");
        click(user, R.id.btn_finish);
        assertEquals("两次输入的密码不一致", lastToast());
        type(user, R.id.et_confirm_password, "abc123");
        click(user, R.id.btn_finish);
        assertEquals("请阅读商家注册协议并同意", lastToast());
    }
}
