/*
 * Lets the user take a photo or pick one from the gallery, then decodes it into a size-limited
 * Bitmap delivered through Callback. Each option starts a system intent from the fragment if one
 * was given, otherwise from the activity, and then closes the dialog. The result returns to that
 * component, which has to pass it to onActivityResult. That method starts DecodeAsyncTask, which
 * shows a loading dialog, processes the image off the main thread and calls the callback back on
 * the main thread. Camera and gallery picks both pass through the single file at TEMP_PATH, so
 * each pick overwrites the previous one.
 */
package com.zensario.mobile.weifan.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

public class ImagePickDialog extends BaseDialog {

    private SimpleDraweeView draweeView;
    private TextView tvPickFromCamera;
    private TextView tvPickFromAlbum;

    private Activity activity;

    private Fragment fragment;

    /**
     * Image shown as the preview. An empty value, or one starting with "assets", counts as no
     * image yet and selects the first-time button labels in showBefore.
     */
    private String url;

    /**
     * These codes let onActivityResult tell camera results from gallery results.
     */
    private static final int REQUEST_FROM_CAMERA = 1;
    private static final int REQUEST_FROM_ALBUM = 2;

    /**
     * Limit passed to ImageUtils.zoomImage when shrinking the picked image.
     */
    private static final int MAX_SIZE = 1080;

    private static final String TEMP_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/.xbsj/img/temp.jpg";
    /**
     * Stays null unless external storage was mounted when the views were set up.
     */
    private String tempPath;

    private Callback callback;

    public ImagePickDialog(Activity activity, Callback callback) {
        this(activity, "", callback);
    }

    public ImagePickDialog(Activity activity, String url, Callback callback) {
        super(activity);
        this.activity = activity;
        this.url = url;
        this.callback = callback;
    }

    public ImagePickDialog(Fragment fragment, Callback callback) {
        this(fragment, "", callback);
    }

    /**
     * Delegates to the activity constructor, then keeps the fragment so fromCamera and fromAlbum
     * start their requests from it and the result is delivered to that fragment.
     */
    public ImagePickDialog(Fragment fragment, String url, Callback callback) {
        this(fragment.getActivity(), url, callback);
        this.fragment = fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_image_pick;
    }

    @Override
    protected void findViewAndSetListener(View rootView) {
        draweeView = (SimpleDraweeView) rootView.findViewById(R.id.image_pick_preview);

        tvPickFromCamera = (TextView) rootView.findViewById(R.id.image_pick_from_camera);
        tvPickFromCamera.setOnClickListener(this);

        tvPickFromAlbum = (TextView) rootView.findViewById(R.id.image_pick_from_album);
        tvPickFromAlbum.setOnClickListener(this);

        rootView.findViewById(R.id.image_pick_close).setOnClickListener(this);

        // check the sdcard
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The parent directories are created so that the camera app and ImageUtils.saveBitmap
            // can write the temp file there.
            File file = new File(TEMP_PATH);
            File parent = file.getParentFile();
            if (!parent.exists()) {
                //noinspection ResultOfMethodCallIgnored
                parent.mkdirs();
            }
            this.tempPath = TEMP_PATH;
            LogUtils.d("temp image path: " + tempPath);
        } else {
            ToastUtils.showToast("请确认已经插入SD卡");
            // Without mounted storage the dialog closes at once and tempPath stays null.
            dismiss();
        }
    }

    @Override
    protected void showBefore() {
        if (TextUtils.isEmpty(url) || url.startsWith("assets")) {
            tvPickFromCamera.setText("拍照");
            tvPickFromAlbum.setText("从相册选择");
        } else {
            tvPickFromCamera.setText("重新拍照");
            tvPickFromAlbum.setText("重新从相册选择");
        }
        ImageUtils.loadUrl(url, draweeView);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result except a cancel is decoded. A gallery result carries a content Uri, which the
        // task first copies into tempPath. A camera result has no Uri, because the camera has
        // already written the photo to tempPath through EXTRA_OUTPUT.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == REQUEST_FROM_ALBUM) {
                new DecodeAsyncTask(this, data.getData()).execute(tempPath);
            } else if (requestCode == REQUEST_FROM_CAMERA) {
                new DecodeAsyncTask(this, null).execute(tempPath);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_pick_from_camera) {
            fromCamera();
            // The dialog closes as soon as the request starts; the picked image is reported later,
            // only through callback.
            dismiss();
        } else if (v.getId() == R.id.image_pick_from_album) {
            fromAlbum();
            dismiss();
        } else if (v.getId() == R.id.image_pick_close) {
            dismiss();
        }
    }

    public void fromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo straight to tempPath. Setting return-data to
        // false asks it not to return the image inside the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempPath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_FROM_CAMERA);
        } else {
            activity.startActivityForResult(intent, REQUEST_FROM_CAMERA);
        }
    }

    public void fromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_FROM_ALBUM);
        } else {
            activity.startActivityForResult(intent, REQUEST_FROM_ALBUM);
        }
    }

    public interface Callback {
        void onResult(ImagePickDialog dialog, Bitmap bitmap);
    }

    /**
     * Declared static, so the task has no implicit reference to the outer dialog; it reaches the
     * activity and callback only through its explicit dialog field.
     */
    private static class DecodeAsyncTask extends AsyncTask<String, Void, Bitmap> {

        private ImagePickDialog dialog;
        private Uri uri;

        private LoadingDialog loadingDialog;

        DecodeAsyncTask(ImagePickDialog dialog, Uri uri) {
            // The loading dialog is created here on the calling thread, so the task must be
            // constructed on the main thread.
            loadingDialog = LoadingDialog.show(dialog.activity, "图片加载中");
            this.dialog = dialog;
            this.uri = uri;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        /**
         * For a gallery pick, loads the Uri's bitmap and saves it to tempPath. Then, for either
         * source, shrinks tempPath with zoomImage, decodes the path it returns and deletes the
         * temp file. On IOException or OutOfMemoryError the result is null, unless a gallery
         * bitmap was already loaded; in that case the unscaled bitmap is returned.
         */
        @Override
        protected Bitmap doInBackground(String... args) {
            String tempPath = args[0];
            LogUtils.d("tempPath=" + tempPath);
            Bitmap bitmap = null;
            try {
                if (uri != null) {
                    LogUtils.d("uri=" + uri.getPath());
                    bitmap = MediaStore.Images.Media.getBitmap(dialog.activity.getContentResolver(), uri);
                    ImageUtils.saveBitmap(tempPath, bitmap);
                }
                String finallyPath = ImageUtils.zoomImage(tempPath, MAX_SIZE);
                bitmap = BitmapFactory.decodeFile(finallyPath);
                // Only tempPath is deleted; the file at finallyPath returned by zoomImage is left
                // in place.
                if (new File(tempPath).delete()) {
                    LogUtils.d("delete temp image " + tempPath);
                }
            } catch (IOException e) {
                LogUtils.w(e);
            } catch (OutOfMemoryError e) {
                LogUtils.w(e);
            }
            return bitmap;
        }

        /**
         * Runs on the main thread and always calls the callback, even when bitmap is null, so
         * callbacks must accept null.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            loadingDialog.dismiss();
            dialog.callback.onResult(dialog, bitmap);
        }
    }
}
