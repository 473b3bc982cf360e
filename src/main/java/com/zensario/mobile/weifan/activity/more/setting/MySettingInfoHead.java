/*
 * Shows the signed-in member's ID, nickname and avatar, and lets the user replace the avatar.
 * Cached values from Constants fill the screen first, and a member/info request in onCreate and in
 * every onResume then refreshes them. Changing the avatar is a chain of activity results:
 * rl_my_head reveals three buttons, and camera or gallery output goes to a crop activity. The
 * cropped file is then shrunk, decoded into the bitmap field and uploaded, and the returned URL is
 * saved with member/info/save before the profile is fetched again. mImagePath carries the current
 * file path from one result to the next.
 */
package com.zensario.mobile.weifan.activity.more.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.more.GetUserInfo;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.NetworkUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MySettingInfoHead extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_user_name)
    TextView mName;
    @Bind(R.id.tv_user_id)
    TextView mUserId;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.iv_user_icon)
    SimpleDraweeView mIvUserIcon;
    @Bind(R.id.rl_my_head)
    RelativeLayout mTlMyHead;
    @Bind(R.id.rl_my_name)
    RelativeLayout mTvUserName;
    @Bind(R.id.bt_photo)
    Button mBtPhoto;
    @Bind(R.id.bt_open_photo)
    Button mBtOpenPhoto;
    @Bind(R.id.bt_save)
    Button mBtSave;
    @Bind(R.id.taobao_right)
    RelativeLayout taobaoLayout;

    /**
     * Path of the image moving through the avatar chain: it holds the crop target after
     * startPhotoZoom, then the shrunk file after the crop result.
     */
    private String mImagePath = "";
    /**
     * Directory for camera output, created on first use; mAlbumFile points at the same directory
     * for crop output.
     */
    private File mPhotographFile;
    /**
     * Full camera output path, kept so onActivityResult can find the photo, because the camera is
     * told where to write and the path is not read back from the result.
     */
    private String mPhotographPath;
    private File mAlbumFile;
    /**
     * Request codes for startActivityForResult; they must stay distinct, because onActivityResult
     * separates the three flows only by them.
     */
    private static final int AVATAR_ALBUM = 1;
    private static final int AVATAR_PHOTOGRAPH = 2;
    private static final int AVATAR_ZOOM = 3;
    /**
     * Last decoded cropped image, set only by the crop result and reused by the save button; null
     * until a crop has finished.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting_info_head);
        // Binding must come before initData, which writes into the bound views.
        ButterKnife.bind(this);
        initData();
        getUserInfo();


    }

    private void initData() {
        mTvTitle.setText("个人信息");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setImageResource(R.drawable.mine_more);

        // Shows the locally cached ID, name and avatar, so the screen is filled before the network
        // answer arrives.
        mUserId.setText("我的ID:" + Constants.getMid());
        mName.setText("我的昵称:" + Constants.getUserName());
        String avatarUrl = Constants.getUserAvatar();
        // An empty avatar URL leaves the icon's default image in place.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageUtils.loadUrl(mIvUserIcon, avatarUrl);
        }

        // The row is visible only while a login session exists. Tapping it logs out, and only a
        // successful logout hides it; a failure keeps it and shows the callback's message.
        if (AlibcLogin.getInstance().isLogin()) {
            taobaoLayout.setVisibility(View.VISIBLE);
            taobaoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int loginResult) {
                            taobaoLayout.setVisibility(View.GONE);
                            ToastUtils.showToast(MyApplication.getContext(), "取消授权成功");
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            ToastUtils.showToast(MyApplication.getContext(), s + ",请稍后再试");
                        }
                    });
                }
            });
        } else {
            taobaoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so changes made in a screen opened from here appear when the
        // user comes back.
        getUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK fall through every branch and leave the state unchanged.
        if (requestCode == AVATAR_PHOTOGRAPH) { // 拍照

            if (resultCode == RESULT_OK) {
                if (mPhotographPath != null) {
                    File t_files = new File(mPhotographPath);
                    // The camera was told to write to mPhotographPath, so the photo is read from
                    // there; if no file was written, the crop step is skipped.
                    if (t_files.exists()) {
                        mImagePath = mPhotographPath;
                        Uri selectedImage = Uri.fromFile((new File(mImagePath)));
                        // startPhotoZoom returns the crop output path at once, before cropping
                        // finishes, so mImagePath already names the cropped file when the
                        // AVATAR_ZOOM result arrives.
                        mImagePath = startPhotoZoom(selectedImage);
                    }
                }
            }
        } else if (requestCode == AVATAR_ALBUM) { // 相册
            if (resultCode == RESULT_OK) {
                // The picked image arrives as a URI in the intent data and goes straight to the
                // crop activity, with no local copy.
                Uri selectedImage = data.getData();
                mImagePath = startPhotoZoom(selectedImage);
            }
        } else if (requestCode == AVATAR_ZOOM && resultCode == RESULT_OK) { // 裁剪完成
            if (mImagePath != null && mImagePath.length() > 0) {
                // ImageUtils.zoomImage is passed 400 and returns the path that is decoded next, so
                // mImagePath switches from the crop output to that file.
                mImagePath = ImageUtils.zoomImage(mImagePath, 400);
            }
            // When offline, nothing is decoded, and the bitmap field keeps its previous value.
            if (NetworkUtils.networkConnected(MyApplication.getInstance())) {
                bitmap = BitmapFactory.decodeFile(mImagePath);
                uploadAvatar(bitmap);
            } else {
                ToastUtils.showToast("网络不可用");
            }
        }
    }


    private void uploadAvatar(final Bitmap bitmap) {
        // A null bitmap, for example save pressed before any crop or a file BitmapFactory could
        // not decode, ends in a toast with no request.
        if (bitmap == null) {
            ToastUtils.showToast(activity, "请先选择图片！");

        } else {

            VolleyUtils.with(this).upload(1, bitmap, new VolleyUtils.UploadCallback() {
                @Override
                public void onSuccess(String url) {
                    LogUtils.d("头像上传成功，即将修改头像地址为：" + url);
                    // The local bitmap is shown at once; the server copy replaces it after
                    // modifyAvatar succeeds and getUserInfo reloads.
                    mIvUserIcon.setImageBitmap(bitmap);
                    modifyAvatar(url);
                }

                @Override
                public void onError(VolleyError error) {
                    // Timeouts and server errors each get their own alert text; every other Volley
                    // error gets a generic one.
                    if (error instanceof TimeoutError) {
                        DialogUtils.showAlert(activity, "请求数据超时");
                    } else if (error instanceof ServerError) {
                        DialogUtils.showAlert(activity, "服务器出现故障");
                    } else {
                        DialogUtils.showAlert(activity, "头像上传出错！");
                    }
                }
            });
        }
    }
    // 裁剪头像，返回裁剪后图片的路径
    private String startPhotoZoom(Uri uri) {
        // Crop output shares the /xbsj/img directory under external storage and creates it on
        // first use.
        if (mAlbumFile == null) {
            mAlbumFile = new File(Environment.getExternalStorageDirectory()
                    + "/xbsj/img/");
            if (!mAlbumFile.exists()) {
                mAlbumFile.mkdirs();
            }
        }
        String t_file_name = "/temp.jpg";
        // File.toString drops the directory's trailing slash, so the path becomes <external
        // storage>/xbsj/img/temp.jpg. Every crop writes to this one file, replacing the last.
        String t_filePath = mAlbumFile + t_file_name;
        File t_files = new File(t_filePath);
        Intent crop_intent = new Intent("com.android.camera.action.CROP");
        crop_intent.setDataAndType(uri, "image/*");
        crop_intent.putExtra("crop", "true");
        // Equal aspect values ask for a square, 1:1 crop frame.
        crop_intent.putExtra("aspectX", 1024);
        crop_intent.putExtra("aspectY", 1024);
        // With return-data false, the crop activity is asked to write to this file URI instead of
        // putting image data in the result intent, which is why the path is handed back to the
        // caller.
        crop_intent.putExtra("output", Uri.fromFile(t_files));
        crop_intent.putExtra("outputFormat", "PNG");
        crop_intent.putExtra("noFaceDetection", true); // no face detection 人脸识别
        crop_intent.putExtra("return-data", false);
        startActivityForResult(crop_intent, AVATAR_ZOOM);
        return t_filePath;
    }

    private void modifyAvatar(String url) {
        HashMap<String, String> map = new HashMap<>();
        // Only the avatar key is sent, carrying the URL that the upload callback received.
        map.put("avatar", url);

        VolleyUtils.post("member/info/save", map, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                ToastUtils.showToast(activity, "头像修改成功");
                // On success, the three avatar buttons are hidden and getUserInfo reloads the icon
                // from the server.
                mBtPhoto.setVisibility(View.INVISIBLE);
                mBtOpenPhoto.setVisibility(View.INVISIBLE);
                mBtSave.setVisibility(View.INVISIBLE);
                getUserInfo();
            }
        });
    }

    @OnClick({R.id.bt_save, R.id.rl_my_head, R.id.rl_my_name, R.id.bt_photo, R.id.bt_open_photo, R.id.rl_left, R.id.iv_title_right})
    public void onClick(View view) {
        // There is no default case, so an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.bt_save:
                // Save uploads whatever bitmap the last completed crop left, or shows the
                // null-bitmap toast if there is none.
                mBtPhoto.setVisibility(View.INVISIBLE);
                mBtOpenPhoto.setVisibility(View.INVISIBLE);
                mBtSave.setVisibility(View.INVISIBLE);
                uploadAvatar(bitmap);
                break;
            case R.id.rl_my_head:
                mBtPhoto.setVisibility(View.VISIBLE);
                mBtOpenPhoto.setVisibility(View.VISIBLE);
                mBtSave.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_my_name:
                startActivity(new Intent(this, MySettingInfoName.class));
                break;
            case R.id.bt_photo: // 拍照
                mBtPhoto.setVisibility(View.INVISIBLE);
                mBtOpenPhoto.setVisibility(View.INVISIBLE);
                mBtSave.setVisibility(View.INVISIBLE);
                // The camera writes straight to external storage, so the capture is refused with a
                // toast when storage is not mounted.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    if (mPhotographFile == null) {
                        mPhotographFile = new File(
                                Environment.getExternalStorageDirectory()
                                        + "/xbsj/img/");
                        if (!mPhotographFile.exists()) {
                            mPhotographFile.mkdirs();
                        }
                    }
                    // Constants.imageName() is appended directly to the directory path, with no
                    // separator added here; the full path stays in mPhotographPath for the
                    // AVATAR_PHOTOGRAPH result.
                    mPhotographPath = mPhotographFile + Constants.imageName();
                    File t_file = new File(mPhotographPath);
                    Uri imageuri = Uri.fromFile(t_file);
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri); //给拍照传递存放照片的位置
                    intent.putExtra("return-data", false);
                    startActivityForResult(intent, AVATAR_PHOTOGRAPH);
                } else {
                    ToastUtils.showToast(this, "请确认已经插入SD卡");
                }
                break;
            case R.id.bt_open_photo: // 相册
                mBtPhoto.setVisibility(View.INVISIBLE);
                mBtOpenPhoto.setVisibility(View.INVISIBLE);
                mBtSave.setVisibility(View.INVISIBLE);
                // ACTION_PICK on the external images collection returns the chosen image's URI in
                // the result data.
                Intent intent1 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent1, AVATAR_ALBUM);
                break;
            case R.id.rl_left:
                finish();
                break;
            case R.id.iv_title_right:
                DialogUtils.showMoreMenu(activity);
                break;
        }
    }

    private void getUserInfo() {

        VolleyUtils.post("member/info", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Gson maps the response onto GetUserInfo. The nickname is stored in Constants and
                // then read back for display, so the cached name that initData shows next time
                // matches the server.
                GetUserInfo getUserInfo = new Gson().fromJson(jsonObject.toString(), GetUserInfo.class);
                GetUserInfo.DataBean mData = getUserInfo.getData();
                Constants.setUserName(mData.getNickname());
                mName.setText(String.format("我的昵称:%s", Constants.getUserName()));
                // The avatar URL is loaded as given, without the empty check that initData
                // applies.
                ImageUtils.loadUrl(mIvUserIcon, mData.getAvatar());

            }
        });

    }
}
