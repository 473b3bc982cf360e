// Stub (stubs/): stands in for DecodeCallback of the app-side QR module (not zxing core), which no registry serves; what it does here is in the class comment.
package com.google.zxing.client.android.decode;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * Part of the stand-in for the app-side QR scanning module (not zxing core; no registry serves
 * it): receives a scan started by QrCodeUtils.launchCaptureActivity, its decoded result and the
 * image of the code.
 */
public interface DecodeCallback {
    void onDecoded(Result rawResult, Bitmap barcode);
}
