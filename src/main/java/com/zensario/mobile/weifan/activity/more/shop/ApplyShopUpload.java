/*
 * Lets the user supply either an ID-card photo or a business-license photo, uploads it, and
 * returns the resulting URL to the caller. The starting intent chooses the mode through "type"
 * ("idcard" or anything else), gives a local "path" to save to, and may give an existing "url" to
 * preview. A photo comes from the camera or album through ImagePickDialog, whose activity results
 * are forwarded from onActivityResult, and then passes through ImageCropDialog. The crop step
 * stores the cropped bitmap in the shared field and reveals the save button. Save uploads that
 * bitmap through ImagePreviewDialog; on success the bitmap is written to path on a new thread and
 * the activity finishes with RESULT_OK, carrying type and url.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.dialog.ImageCropDialog;
import com.zensario.mobile.weifan.dialog.ImagePickDialog;
import com.zensario.mobile.weifan.dialog.ImagePreviewDialog;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * @description 商家申请图片上传
 */
public class ApplyShopUpload extends BaseActivity {

    @Bind(R.id.iv_preview)
    SimpleDraweeView mIvPreview;
    @Bind(R.id.btn_photo)
    TextView mBtnPhoto;
    @Bind(R.id.btn_open)
    TextView mBtnOpen;
    @Bind(R.id.btn_save)
    TextView mBtnSave;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.tv_preview_hint)
    TextView mTvPreviewHint;
    @Bind(R.id.iv_preview_example)
    SimpleDraweeView mIvPreviewExample;
    @Bind(R.id.tv_preview_example_hint)
    TextView mTvPreviewExampleHint;

    // 对话框
    private ImagePickDialog imagePickDialog;

    // 图片
    private Bitmap bitmap;

    // 上传类型 idcard 为身份证，否则为营业执照
    private String type;
    // 上传图片本地存储地址
    private String path;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apply_shop_upload);
        // ButterKnife.bind must run after setContentView, so the views exist, and before initData,
        // which writes to them at once.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        type = getIntent().getStringExtra("type");
        path = getIntent().getStringExtra("path");
        // url is used only for the first preview and is not kept in a field.
        String url = getIntent().getStringExtra("url");

        LogUtils.d("type=" + type + ", path=" + path + ",url=" + url);

        // Any type other than "idcard" selects the business-license title, hints and sample image.
        if (type.equals("idcard")) {
            mTvTitle.setText("身份证照片");
            mTvPreviewHint.setText("我的手持身份证照片");
            mTvPreviewExampleHint.setText("手持身份证照片样张");
            // The sample photo beside the user's own preview is loaded from the app's assets.
            ImageUtils.loadUrl("assets://ex_idcard.jpg", mIvPreviewExample);
        } else {
            mTvTitle.setText("营业执照");
            mTvPreviewHint.setText("我的营业执照照片");
            mTvPreviewExampleHint.setText("营业执照照片样张");
            ImageUtils.loadUrl("assets://ex_license.jpg", mIvPreviewExample);
        }
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setVisibility(View.GONE);

        // 已有图片地址时显示该图片
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.loadUrl(url, mIvPreview);
        }

        // On a fresh instance bitmap is still null, so save starts hidden. Showing a preview from
        // the passed url does not reveal it; only a successful crop does.
        if (bitmap == null) {
            mBtnSave.setVisibility(View.GONE);
        } else {
            mBtnSave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * iv_title_right is listed here but has no case below, so its clicks fall through to default
     * and do nothing. initData also hides that view.
     */
    @OnClick({R.id.iv_title_right, R.id.btn_photo, R.id.btn_open, R.id.btn_save, R.id.rl_left})
    public void onClick(View v) {
        switch (v.getId()) {
            // 左导航
            case R.id.rl_left:
                finish();
                break;
            // 拍照
            case R.id.btn_photo:

                // A new dialog is built on every tap and kept in the field so that
                // onActivityResult can route the camera result to it. Any earlier dialog is
                // replaced.
                imagePickDialog = new ImagePickDialog(this, new ImagePickDialog.Callback() {
                    @Override
                    public void onResult(ImagePickDialog dialog, Bitmap bitmap) {
                        showImageCrop(bitmap);
                    }
                });
                imagePickDialog.fromCamera();
                break;
            // 打开图库
            case R.id.btn_open:
                // The album path mirrors the camera path: both deliver the picked bitmap to
                // showImageCrop.
                imagePickDialog = new ImagePickDialog(this, new ImagePickDialog.Callback() {
                    @Override
                    public void onResult(ImagePickDialog dialog, Bitmap bitmap) {
                        showImageCrop(bitmap);
                    }
                });
                imagePickDialog.fromAlbum();
                break;
            // 保存
            case R.id.btn_save:

                // This guards against a missing bitmap. The toast wording follows the same
                // idcard/other split as the title.
                if (bitmap == null) {
                    LogUtils.d("bitmap is null");

                    if (type.equals("idcard")) {
                        ToastUtils.showToast(this, "尚未选择身份证照片");
                    } else {
                        ToastUtils.showToast(this, "尚未选择营业执照照片");
                    }
                } else {
                    // The cropped bitmap from the field is passed on, so the upload uses the
                    // latest crop.
                    showImageUpload(bitmap);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪图片
     *
     * @param bigBitmap 大图
     */
    private void showImageCrop(Bitmap bigBitmap) {
        ImageCropDialog dialog = new ImageCropDialog(activity, bigBitmap, new ImageCropDialog.Callback() {
            @Override
            public void onCrop(ImageCropDialog dialog, Bitmap smallBitmap) {
                // The crop dialog dismisses itself here, before the result is stored.
                dialog.dismiss();

                // The crop replaces any earlier pick. This same field is what save uploads and
                // what saveImage later writes to path.
                bitmap = smallBitmap;
                // 显示到图片控制器上
                mIvPreview.setImageBitmap(bitmap);

                // A null crop result hides save again, so the button's visibility always tracks
                // whether a bitmap is held.
                if (bitmap == null) {
                    mBtnSave.setVisibility(View.GONE);
                } else {
                    mBtnSave.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();
    }

    /**
     * 上传图片
     *
     * @param bitmap 图片
     */
    private void showImageUpload(Bitmap bitmap) {
        // Results come back only through these callbacks once upload() has started the request.
        ImagePreviewDialog dialog = new ImagePreviewDialog(activity, 0, bitmap, new ImagePreviewDialog.Callback() {
            /**
             上传成功
             * @param url 返回的图片存储地址
             */
            @Override
            public void onUploadSuccess(String url) {

                if (type.equals("idcard")) {
                    ToastUtils.showToast(activity, "身份证照片上传成功！");
                } else {
                    ToastUtils.showToast(activity, "营业执照上传成功！");
                }
                // Only a successful upload leads to the local save and the return to the caller.
                saveImage(url);
            }

            @Override
            public void onUploadError(VolleyError error) {

                // Timeout and server errors get generic alerts, while every other VolleyError gets
                // the message for the photo kind; the activity stays open in all of these cases.
                if (error instanceof TimeoutError) {
                    DialogUtils.showAlert(activity, "请求数据超时");
                } else if (error instanceof ServerError) {
                    DialogUtils.showAlert(activity, "服务器出现故障");
                } else {
                    if (type.equals("idcard")) {
                        DialogUtils.showAlert(activity, "身份证照片上传出错");
                    } else {
                        DialogUtils.showAlert(activity, "营业执照上传出错");
                    }
                }
            }
        });
        dialog.upload();
    }

    private void saveImage(final String url) {
        LogUtils.d("-----上传得到的图片地址-----" + url);
        // 线程
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        Thread thread = threadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                // 保存图片到指定路径
                LogUtils.d("save bitmap to " + path);
                // The bitmap field is written, not the value passed to showImageUpload. Both are
                // the same crop unless a new crop replaced the field in the meantime.
                ImageUtils.saveBitmap(path, bitmap);

                // The caller gets type and the server url back but not path, so it must already
                // know where the file was written.
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("url", url);
                // setResult runs before finish so that the result is delivered to the caller.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        thread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // imagePickDialog stays null until a pick button is tapped. Until then, results go only to
        // super.
        if (imagePickDialog != null) {
            imagePickDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

}
