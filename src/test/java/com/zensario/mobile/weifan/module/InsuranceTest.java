/*
 * Drives the car-insurance screens through the ModuleTest helpers: the three-step application form
 * and what the server stores for it, paying a quoted policy, an issued policy's detail, the title
 * menu and the form's field checks. The static helpers feed the tests: openInsurance starts the
 * main screen, uploadPhoto takes one photo slot through album, crop and preview, pickCover opens
 * one cover row's options, and openQuoted goes from the policy list to the confirm screen of the
 * quoted order. Every test logs in first, and the assertions read both the views and the records
 * held by server.
 */
package com.zensario.mobile.weifan.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.dialog.ImageCropDialog;
import com.zensario.mobile.weifan.dialog.ImagePreviewDialog;
import com.zensario.mobile.weifan.activity.pay.PayResultActivity;
import com.zensario.mobile.weifan.module.insurance.activity.InsuranceMainActivity;
import com.zensario.mobile.weifan.module.insurance.activity.OrderConfirmActivity;
import com.zensario.mobile.weifan.module.insurance.activity.PolicyMainActivity;

import com.pingplusplus.android.Pingpp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car-insurance module. */
public class InsuranceTest extends ModuleTest {

    /** The home grid's insurance icon (for a member). */
    static InsuranceMainActivity openInsurance() {
        // The screen is started straight from an intent rather than through the home grid, and
        // settle() runs before it is returned, so callers need not call it themselves.
        InsuranceMainActivity insurance = start(new Intent(RuntimeEnvironment.getApplication(), InsuranceMainActivity.class));
        settle();
        return insurance;
    }

    /** Uploads a photo from the album into the slot: pick, crop, upload. */
    static void uploadPhoto(Activity screen, int slot) {
        // Clicking the slot opens a chooser dialog. Its album entry starts a picker, and that
        // picker's intent is answered with a content Uri ending in the slot's id, so each slot
        // gets its own image Uri.
        click(screen, slot);
        tap(dialogView(), "从相册选择");
        answerAlbum(screen, shadowOf(screen).getNextStartedActivity(), Uri.parse("content://media/external/images/" + slot));
        // The steps must run in this order: the crop dialog comes only after the album answer, the
        // preview only after crop is confirmed, and the success toast only after upload is tapped.
        // Each wait makes the latest dialog the expected one before its button is clicked.
        waitForDialog(ImageCropDialog.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.image_crop_confirm).performClick();
        waitForDialog(ImagePreviewDialog.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.image_preview_upload).performClick();
        waitForToast("恭喜，上传成功！");
    }

    /** Picks the cover of the item from its value's options. */
    static void pickCover(Activity insurance, String item, String cover) {
        // find returns the view holding the item's label, and its parent is the row. The value is
        // looked up inside that row, so the click lands on this item's value and not on the first
        // view with that id.
        View row = (View) find(insurance.getWindow().getDecorView(), item).getParent();
        click(row, R.id.insurance_policy_info_value);
        tap(dialogView(), cover);
    }

    @Test
    public void buyCarInsuranceInFourSteps() {
        // External storage is set to mounted before any photo is picked. Only this test uploads
        // photos.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login();
        InsuranceMainActivity insurance = openInsurance();
        waitFor(insurance, "平安车险");
        tap(insurance, "立即报价");

        // Step one is the city and the plate. The next button moves on to the person step.
        type(insurance, R.id.insurer_car_drive_address, "北京");
        type(insurance, R.id.insurer_car_number, "京C24680");
        click(insurance, R.id.insurer_car_info_next_to_person_info);

        // Step two takes the person's details, two ID-card photos, the car's details, the
        // registration date and two licence photos.
        type(insurance, R.id.insurer_person_name, "王小明");
        type(insurance, R.id.insurer_person_phone, USER_MOBILE);
        type(insurance, R.id.insurer_person_idcard, "110101199003070011");
        uploadPhoto(insurance, R.id.insurer_car_info_idcard_face_upload);
        uploadPhoto(insurance, R.id.insurer_car_info_idcard_reverse_upload);
        type(insurance, R.id.insurer_car_info_frame_number, "LSVAM4187C2184999");
        type(insurance, R.id.insurer_car_info_brand_model, "大众朗逸");
        type(insurance, R.id.insurer_car_info_vehicle_price, "118000");
        type(insurance, R.id.insurer_car_info_engine_number, "EA211999");
        click(insurance, R.id.insurer_car_info_registration_time);
        // The date dialog is answered year, then month, then day. The field shows the date without
        // leading zeros, so 05月 and 03日 read as 5月 and 3日.
        tap(dialogView(), "2008年");
        tap(dialogView(), "05月");
        tap(dialogView(), "03日");
        assertEquals("2008年5月3日", text(insurance, R.id.insurer_car_info_registration_time));
        click(insurance, R.id.insurer_car_info_transfer_no);
        uploadPhoto(insurance, R.id.insurer_car_info_driving_license_face_upload);
        uploadPhoto(insurance, R.id.insurer_car_info_driving_license_reverse_upload);
        click(insurance, R.id.insurer_person_info_next_to_policy_info);

        // Step three is the cover options. Only third-party cover is changed here, and the other
        // items keep what the form preselects, which the assertions below expect as 不投保 for loss
        // and 投保,0 for compulsory.
        waitFor(insurance, "第三者责任保险");
        pickCover(insurance, "第三者责任保险", "50万");
        click(insurance, R.id.insurance_policy_info_next_to_quote_price);
        waitFor(insurance, "信息提交成功");
        // The test expects the submitted application at index 2 of the server's insurance_orders
        // list, with status 0. Its basic object holds the plate and one string for each cover
        // item.
        JsonObject application = server.list("insurance_orders").get(2).getAsJsonObject();
        assertEquals("0", application.get("status").getAsString());
        JsonObject basic = application.getAsJsonObject("basic");
        assertEquals("京C24680", basic.get("plate_number").getAsString());
        assertEquals("50万,1", basic.get("third_party").getAsString());
        assertEquals("不投保", basic.get("loss").getAsString());
        assertEquals("投保,0", basic.get("compulsory").getAsString());

        // back: the policies, where the new one waits for its quote and can be filed again
        insurance.onBackPressed();
        // Going back from the form leads to the policy list. There the new plate is still being
        // calculated, and tapping pay only gives a wait toast until a quote exists.
        PolicyMainActivity policies = next(insurance);
        waitFor(policies, "京C24680");
        waitFor(policies, "正在计算中");
        tap(policies, "立即支付");
        waitForToast("费用正在后台计算中，请稍等…");
        tap(policies, "查看详情");
        waitFor(policies, "重新提交");
        click(policies, R.id.insurance_policy_detail_resubmit);
        // The resubmit button starts another screen and passes the policy's id as the string extra
        // id, which is expected to be 1.
        assertEquals("1", shadowOf(policies).getNextStartedActivity().getStringExtra("id"));
    }

    /** Policies → 立即支付 on the quoted one → the confirm screen. */
    static OrderConfirmActivity openQuoted() {
        // This starts from the policy list and expects the quoted policy with plate 京A12345, order
        // number BX203001010001 and price ￥3560.00 on the confirm screen. Both payment tests start
        // here.
        PolicyMainActivity policies = start(new Intent(RuntimeEnvironment.getApplication(), PolicyMainActivity.class));
        waitFor(policies, "京A12345");
        tap(policies, "立即支付");
        OrderConfirmActivity confirm = waitForNext(policies);
        assertEquals("BX203001010001", text(confirm, R.id.insurance_order_confirm_sn));
        assertEquals("￥3560.00", text(confirm, R.id.insurance_order_confirm_price));
        return confirm;
    }

    @Test
    public void payAQuotedPolicyToTheDefaultAddress() {
        login();
        OrderConfirmActivity confirm = openQuoted();
        // With no address chosen yet, the add-address container is visible.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.insurance_order_confirm_address_add_container).getVisibility());
        // the address book opens, and the member comes back without adding one: the default is taken
        click(confirm, R.id.insurance_order_confirm_address_add_container);
        // The address book's intent is answered with RESULT_CANCELED and no data. The confirm
        // screen then shows the default address, and the server's first insurance order records it
        // as addressid 1.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        waitFor(confirm, "王小微");
        assertEquals("浙江省杭州市江干区钱江路58号", text(confirm, R.id.insurance_order_confirm_address_detail));
        assertEquals("1", server.list("insurance_orders").get(0).getAsJsonObject().get("addressid").getAsString());

        // Alipay here ends with the cancelled-payment toast.
        click(confirm, R.id.insurance_order_confirm_alipay);
        waitForToast("已取消支付");
    }

    @Test
    public void backFromAPaymentGoesToThePolicies() {
        login();
        OrderConfirmActivity confirm = openQuoted();
        // Pingpp.paidForTests is static, so it is reset in finally. Otherwise it would carry over
        // into later tests whenever an assertion here fails.
        Pingpp.paidForTests = true;
        try {
            click(confirm, R.id.insurance_order_confirm_wepay);
            Intent result = waitForStarted(confirm);
            assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
            // After the pay-result screen returns RESULT_CANCELED, the next activity started must
            // still be the policy list, with pay_is_success set to true.
            shadowOf(confirm).receiveResult(result, Activity.RESULT_CANCELED, null);
            Intent back = shadowOf(confirm).getNextStartedActivity();
            assertEquals(PolicyMainActivity.class.getName(), back.getComponent().getClassName());
            assertTrue(back.getBooleanExtra("pay_is_success", false));
        } finally {
            Pingpp.paidForTests = false;
        }
    }

    @Test
    public void anIssuedPolicysDetail() {
        login();
        PolicyMainActivity policies = start(new Intent(RuntimeEnvironment.getApplication(), PolicyMainActivity.class));
        // The finished-orders tab lists the issued policy by its policy number. Its detail rows
        // are read the same way as in pickCover, through the label's parent row.
        tap(policies, "已完成订单");
        waitFor(policies, "PDAA2029110100001");
        tap(policies, "查看详情");
        waitFor(policies, "第三者责任保险");
        View row = (View) find(policies.getWindow().getDecorView(), "第三者责任保险").getParent();
        assertEquals("50万 (不计免赔)", text(row, R.id.insurance_order_detail_value));
        assertEquals("人保车险", text(policies, R.id.insurance_policy_detail_header_name));
        assertEquals("￥4200.00", text(policies, R.id.insurance_policy_order_detail_footer_value));
    }

    @Test
    public void theMenuOpensHelp() {
        login();
        InsuranceMainActivity insurance = openInsurance();
        click(insurance, R.id.iv_title_right);
        assertEquals("首页", text(dialogView(), R.id.insurer_menu_index));
        tap(dialogView(), "帮助中心");
        // A short class name may keep a package prefix, so the regex removes everything up to the
        // last dot and only the simple name is compared.
        assertEquals("OnlineHelpActivity", shadowOf(insurance).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
    }

    @Test
    public void formChecks() {
        login();
        InsuranceMainActivity insurance = openInsurance();
        waitFor(insurance, "平安车险");
        tap(insurance, "立即报价");
        click(insurance, R.id.insurer_car_info_next_to_person_info);
        waitForToast("请先输入行驶城市");
        type(insurance, R.id.insurer_car_drive_address, "北京");
        click(insurance, R.id.insurer_car_info_next_to_person_info);
        waitForToast("请先输入车牌号码");
        type(insurance, R.id.insurer_car_number, "京C24680");
        click(insurance, R.id.insurer_car_info_next_to_person_info);

        // Each row of the table holds the toast expected on clicking next, the resource name of
        // the field to fill after it, and the value to type. A null field means nothing is typed,
        // so the last check only has to appear.
        int next = R.id.insurer_person_info_next_to_policy_info;
        String[][] steps = {
                {"请先输入您的真实姓名", "insurer_person_name", "王小明"},
                {"请先输入您的电话号码", "insurer_person_phone", "1380013"},
                {"请输入正确的电话号码", "insurer_person_phone", USER_MOBILE},
                {"请先输入您的身份证号码", "insurer_person_idcard", "1101011990"},
                {"请输入正确的身份证号码", "insurer_person_idcard", "110101199003070011"},
                {"请先上传的身份证正面照片", null, null}};
        // Each wrong or short value is typed so that the next click shows the following check. For
        // example, the phone 1380013 clears the empty-phone check and brings up 请输入正确的电话号码, and
        // only USER_MOBILE moves on to the ID-card checks.
        for (String[] step : steps) {
            click(insurance, next);
            waitForToast(step[0]);
            if (step[1] != null) {
                // Fields are found by resource name through getIdentifier, so the table can hold
                // plain strings. getIdentifier returns 0 for a name it does not know.
                type(insurance, insurance.getResources().getIdentifier(step[1], "id", insurance.getPackageName()), step[2]);
            }
        }
    }
}
