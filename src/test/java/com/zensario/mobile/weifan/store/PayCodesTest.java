/*
 * Covers the member's pay code, a merchant collecting by scanning that code, and a customer
 * scanning a shop's code to pay. QR images are read back with ZXing, either from the bitmap an
 * ImageView shows or from a base64 PNG data URL. Pay-code text is base64 of ampersand-separated
 * fields, so tests can forge variants with fields() and code(). Scans are injected with
 * QrCodeUtils.deliverScan after a scan button is clicked, and balances and orders are checked on
 * the fake server's records.
 */
package com.zensario.mobile.weifan.store;

import com.zensario.mobile.weifan.AppTest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.QrCodeUtils;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.more.gathering.GatheringActivity;
import com.zensario.mobile.weifan.activity.more.gathering.GatheringSuccessActivity;
import com.zensario.mobile.weifan.activity.more.gathering.MyPayQrCodeActivity;
import com.zensario.mobile.weifan.activity.more.shop.BossShop;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;
import com.zensario.mobile.weifan.activity.store.ScanCodeActivity;
import com.zensario.mobile.weifan.activity.store.ShopDetailActivity;
import com.zensario.mobile.weifan.activity.store.ShopQrcodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Pay codes, scan to pay a shop, and a merchant collecting by scanning a member's code. */
public class PayCodesTest extends AppTest {

    /** Reads a code drawn whole on a plain ground (the finder-pattern search misses a few such codes). */
    static String decode(int[] pixels, int width, int height) {
        // Any decoding failure, checked or not, is rethrown as an AssertionError, so callers need
        // no throws clause and the test fails with the cause attached.
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the QR code an image view shows. */
    static String decode(ImageView view) {
        // Expects the view to hold a BitmapDrawable. The pixels are copied row by row, with the
        // stride equal to the width, into one ARGB array for the luminance source.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return decode(pixels, bitmap.getWidth(), bitmap.getHeight());
    }

    /** The text of the QR code in a "data:image/png;base64," address. */
    static String decode(String url) {
        try {
            // Everything after the first comma is the base64 PNG payload. With no comma, indexOf
            // gives -1 and the whole string is decoded.
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(
                    Base64.getDecoder().decode(url.substring(url.indexOf(',') + 1))));
            // getRGB returns ARGB ints in the same layout as Bitmap.getPixels, so both overloads
            // share the same pixel decoder.
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            return decode(pixels, image.getWidth(), image.getHeight());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** My pay code screen, once it has drawn the code. */
    static MyPayQrCodeActivity payCodeScreen() {
        final MyPayQrCodeActivity screen = start(MyPayQrCodeActivity.class);
        // Waits for the validity line, which appears once the code has been drawn, so payCode()
        // can read the image.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.out_time).startsWith("有效期至：");
            }
        });
        return screen;
    }

    static String payCode(Activity screen) {
        return decode((ImageView) screen.findViewById(R.id.my_pay_qr_code));
    }

    /** The merchant (the seeded member, owner of shop 3) opens his shop and scans. */
    static BossShop scanAsMerchant(String text) {
        // Opens shop 3 without logging in; callers log in as its owner first.
        BossShop shop = start(new Intent(RuntimeEnvironment.getApplication(), BossShop.class).putExtra("storeid", "3"));
        settle();
        click(shop, R.id.scan_gathering);
        // Fails unless deliverScan reports that the scanned text was handed to the screen.
        assertTrue(QrCodeUtils.deliverScan(text));
        return shop;
    }

    @Test
    public void aMerchantCollectsByScanningTheCustomersPayCode() {
        // Member 2 starts with 200.00. After collecting 35.5 the balance must be 200.00 - 35.50 =
        // 164.50, which shows the double tap charged only once.
        server.find("members", "id", "2").addProperty("credit2", "200.00");
        loginAs("13800138001", "2");
        String code = payCode(payCodeScreen());
        // The decoded fields start with the member id, 2.
        assertTrue(fields(code).startsWith("2&"));

        // Switches to member 1, who owns shop 3, so that the merchant is not the payer.
        loginAs(USER_MOBILE, "1");
        BossShop shop = scanAsMerchant(code);
        GatheringActivity gathering = waitForNext(shop);
        waitForText(gathering, R.id.gathering_username, "阿明");
        assertEquals("13800138001", text(gathering, R.id.gathering_mobile));
        click(gathering, R.id.gathering);
        // Collecting with no amount is refused before the amount is typed.
        assertEquals("请输入金额", lastToast());
        type(gathering, R.id.gathering_moneys, "35.5");
        click(gathering, R.id.gathering);
        click(gathering, R.id.gathering); // a second tap while the first is sent charges nothing
        GatheringSuccessActivity success = waitForNext(gathering);
        assertEquals("恭喜你，成功收款35.5元", text(success, R.id.gathering_money));
        assertEquals("164.50", server.find("members", "id", "2").get("credit2").getAsString());
    }

    @Test
    public void myPayCodeRefreshesToANewCode() {
        loginAs(USER_MOBILE, "1");
        MyPayQrCodeActivity screen = payCodeScreen();
        String first = payCode(screen);
        assertEquals("普通会员", text(screen, R.id.is_vip_text));
        assertTrue(text(screen, R.id.out_time).startsWith("有效期至："));
        // A refresh must produce a different code from the first one.
        click(screen, R.id.refresh);
        settle();
        assertNotEquals(first, payCode(screen));
    }

    /** A pay code's fields, "mid&tag&outtime&nonce", and the code made of them. */
    static String fields(String code) {
        // Uses the platform default charset in both directions; the fields in use are plain ASCII.
        return new String(Base64.getDecoder().decode(code));
    }

    static String code(String fields) {
        return Base64.getEncoder().encodeToString(fields.getBytes());
    }

    @Test
    public void theGatheringScanRefusesCodesItCannotTake() {
        loginAs(USER_MOBILE, "1");
        String own = fields(payCode(payCodeScreen()));
        // A copy of the member's own fields with the leading id 1 changed to 2, so it passes as
        // the customer's code.
        String customers = own.replaceFirst("^1&", "2&");
        // The merchant's own code is refused.
        scanAsMerchant(code(own));
        assertEquals("不能对自己收款", lastToast());
        // Replaces the first all-digit field between ampersands with text, which makes the code
        // invalid.
        scanAsMerchant(code(customers.replaceFirst("&(\\d+)&", "&soon&")));
        assertEquals("二维码无效!", lastToast());
        // A code with only two fields is reported as an unsupported type.
        scanAsMerchant(code("2&x"));
        assertEquals("不支持的二维码类型!", lastToast());
        // Setting the same field to 1000000000 makes the code count as expired.
        scanAsMerchant(code(customers.replaceFirst("&(\\d+)&", "&1000000000&")));
        assertEquals("二维码已过期", lastToast());

        // Clearing shop 3's owner id makes the scanner refuse to collect. That toast comes later,
        // so it is awaited instead of read at once.
        server.find("stores", "id", "3").addProperty("mid", "");
        scanAsMerchant(code(customers));
        waitForToast("您当前还不是店主，不能进行收款");
    }

    @Test
    public void aCustomerScansTheShopsCodeAndPaysPartlyWithWeibi() {
        loginAs(USER_MOBILE, "1");
        // With 150.00 on hand and the box checked, 50.00 of the 100 is deducted. The order is
        // priced 100.00 - 50.00 = 50.00, and the balance drops to 150.00 - 50.00 = 100.00.
        server.find("members", "id", "1").addProperty("credit2", "150.00");
        ShopDetailActivity detail = ShopPagesTest.open(ShopDetailActivity.class, "SHOP_ID", "4");
        waitForText(detail, R.id.tv_name, "悦享咖啡");
        click(detail, R.id.offline_shop_detail_qrcode_container);
        ShopQrcodeActivity qrcode = next(detail);
        // The text decoded from the shop's code is then fed to the main screen's scanner, as a
        // customer's scan would be.
        String text = decode(qrcode.getIntent().getStringExtra("url"));

        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_scan);
        assertTrue(QrCodeUtils.deliverScan(text));
        ScanCodeActivity pay = next(main);
        waitForText(pay, R.id.tv_name, "悦享咖啡");
        assertEquals("可用微币为150.00", text(pay, R.id.tv_get_weibi));
        // As with withdrawals, "100元" is kept as "100".
        type(pay, R.id.et_xaiofei_count, "100元");
        assertEquals("100", text(pay, R.id.et_xaiofei_count));
        ((CheckBox) pay.findViewById(R.id.iv_state)).setChecked(true);
        assertEquals("微币可抵扣50.00元", text(pay, R.id.tv_get_weibi));
        assertEquals("￥50.00", text(pay, R.id.tv_money_account));
        click(pay, R.id.tv_finish);
        // The payment screen's intent is captured rather than followed, so its type, recharge type
        // and order id can be checked.
        Intent started = waitForStarted(pay);
        assertEquals(OrderPayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(OrderPayActivity.SCAN_QR_PAY, started.getIntExtra(OrderPayActivity.RECHARGE_TYPE, 0));
        JsonObject order = server.find("orders", "id", started.getStringExtra("orderid"));
        assertEquals("50.00", order.get("price").getAsString());
        assertEquals("100.00", server.find("members", "id", "1").get("credit2").getAsString());
    }

    @Test
    public void scanToPayChecksTheAmountAndTheWeibiBalance() {
        loginAs(USER_MOBILE, "1");
        server.find("members", "id", "1").addProperty("credit2", "50.00");
        ScanCodeActivity pay = start(new Intent(RuntimeEnvironment.getApplication(), ScanCodeActivity.class)
                .putExtra("storeid", "4"));
        waitForText(pay, R.id.tv_name, "悦享咖啡");
        // A 50.00 balance is under the 100 threshold, so the weibi checkbox is disabled and the
        // hint explains why.
        assertFalse(pay.findViewById(R.id.iv_state).isEnabled());
        assertEquals("微币可用余额不足100，无法抵扣", text(pay, R.id.tv_get_weibi));
        click(pay, R.id.tv_finish);
        assertEquals("请先输入金额！", lastToast());
        // "0.00" is entered but falls below the 0.01 minimum.
        type(pay, R.id.et_xaiofei_count, "0.00");
        click(pay, R.id.tv_finish);
        assertEquals("金额不能小于0.01", lastToast());
    }
}
