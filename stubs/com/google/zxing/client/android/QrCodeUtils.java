// Stub (stubs/): stands in for QrCodeUtils of the app-side QR module (not zxing core), which no registry serves; what it does here is in the class comment.
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.decode.DecodeCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the app-side QR module (not zxing core; no registry serves it). createQrCode draws
 * a QR code through zxing core. Scanning needs a camera, a device this host has not got:
 * launchCaptureActivity opens no capture screen and only keeps the callback, and deliverScan
 * stands for the camera, handing a decoded text to the waiting callback.
 */
public class QrCodeUtils {

    private static final int QR_SIZE = 500;

    private static DecodeCallback pendingCallback;

    private QrCodeUtils() {
    }

    /**
     * A black-on-white QR code of the content (UTF-8), QR_SIZE px square.
     */
    public static Bitmap createQrCode(String content) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Starts a scan for the activity: the callback waits for deliverScan.
     */
    public static void launchCaptureActivity(Activity activity, DecodeCallback callback) {
        pendingCallback = callback;
    }

    /**
     * Stands for the camera: hands the decoded text, with the image of its code, to the callback
     * of the last launchCaptureActivity, once. Returns false when no scan was waiting.
     */
    public static boolean deliverScan(String text) {
        DecodeCallback callback = pendingCallback;
        if (callback == null) {
            return false;
        }
        pendingCallback = null;
        Bitmap barcode;
        try {
            barcode = createQrCode(text);
        } catch (WriterException e) {
            barcode = null;
        }
        callback.onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE), barcode);
        return true;
    }
}
