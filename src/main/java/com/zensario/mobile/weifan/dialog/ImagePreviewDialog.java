/*
 * Shows an image in one of two modes. With a non-empty url it only displays that remote image and
 * hides the upload button. Otherwise it displays the given bitmap and offers upload, which sends
 * the bitmap and type through VolleyUtils. On success it passes the returned path to Callback and
 * closes. On error it stays open, so the user can try again.
 */
package com.zensario.mobile.weifan.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

public class ImagePreviewDialog extends BaseDialog {

    private SimpleDraweeView draweeView;
    private View uploadView;

    private String url;

    /**
     * Passed unchanged to VolleyUtils.upload together with the bitmap.
     */
    private int type;
    private Bitmap bitmap;
    private Callback callback;

    public ImagePreviewDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    public ImagePreviewDialog(Context context, int type, Bitmap bitmap, Callback callback) {
        super(context);
        this.type = type;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_image_preview;
    }

    @Override
    protected void findViewAndSetListener(View rootView) {
        draweeView = (SimpleDraweeView) rootView.findViewById(R.id.image_preview_content);
        uploadView = rootView.findViewById(R.id.image_preview_upload);

        rootView.findViewById(R.id.image_preview_close).setOnClickListener(this);
    }

    @Override
    protected void showBefore() {
        // The upload view gets its click listener only here, in bitmap mode, so in url mode
        // upload() cannot be reached by a tap.
        if (TextUtils.isEmpty(url)) {
            uploadView.setVisibility(View.VISIBLE);
            uploadView.setOnClickListener(this);
            draweeView.setImageBitmap(bitmap);
        } else {
            uploadView.setVisibility(View.GONE);
            ImageUtils.loadUrl(draweeView, url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_preview_close) {
            dismiss();
        } else if (v.getId() == R.id.image_preview_upload) {
            upload();
        }
    }

    public void upload() {
        final Context context = getContext();
        // A null bitmap only shows a toast, and no request is sent.
        if (bitmap == null) {
            ToastUtils.showToast(context, "获取图像信息失败");
        } else {
            // Uses integer division, so 4,194,304 bytes logs as 4096KB.
            LogUtils.d("bitmap size=" + (bitmap.getByteCount() / 1024) + "KB");
            VolleyUtils.with(context).upload(type, bitmap, new VolleyUtils.UploadCallback() {
                @Override
                public void onSuccess(String path) {
                    ToastUtils.showToast(context, "恭喜，上传成功！");
                    LogUtils.d("-----上传得到的图片地址-----" + path);
                    callback.onUploadSuccess(path);
                    ImagePreviewDialog.this.dismiss();
                }

                @Override
                public void onError(VolleyError error) {
                    callback.onUploadError(error);
                }
            });
        }
    }

    /**
     * An abstract class rather than an interface, so subclasses only have to implement
     * onUploadSuccess; onUploadError has a default.
     */
    public static abstract class Callback {

        public abstract void onUploadSuccess(String url);

        /**
         * Picks the alert text by VolleyError subclass: timeout first, then server error, then a
         * generic message for any other error, including null. The alert uses the application
         * context, not the dialog's.
         */
        public void onUploadError(VolleyError error) {
            Context context = MyApplication.getContext();
            if (error instanceof TimeoutError) {
                DialogUtils.showAlert(context, "上传超时，请重试");
            } else if (error instanceof ServerError) {
                DialogUtils.showAlert(context, "服务器出现故障");
            } else {
                DialogUtils.showAlert(context, "抱歉，上传出错");
            }
        }
    }
}
