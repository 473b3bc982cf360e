/*
 * Collects a shop applicant's business licence number, ID-card name and number, and two photos,
 * checks them, then opens ApplyShopUser. All of this state lives in one AccountIdentity, which is
 * restored with deserialize when the screen is built. It is saved again with serialize after the
 * text checks pass, after each upload succeeds, and after ApplyShopUpload returns a URL. A photo
 * picked from the album is decoded in onActivityResult and offered for cropping. The full bitmap
 * is written to a cache file in the background, and the cropped bitmap is uploaded, with the
 * returned URL stored on the identity. Tapping a preview opens ApplyShopUpload with that cache
 * path and the current URL.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.dialog.ImageCropDialog;
import com.zensario.mobile.weifan.dialog.ImagePreviewDialog;
import com.zensario.mobile.weifan.response.store.AccountIdentity;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;

public class ApplyShopIdentity extends BaseActivity {
    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.iv_title_left) ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right) ImageView mIvTitleRight;
    @Bind(R.id.iv_open_business_photo) ImageView mIvOpenBusinessPhoto;
    @Bind(R.id.et_business_number) EditText mEtBusinessNumber;
    @Bind(R.id.et_id_name) EditText mEtIdName;
    @Bind(R.id.et_id_number) EditText mEtIdNumber;
    @Bind(R.id.iv_open_card_photo) ImageView mIvOpenCardPhoto;
    @Bind(R.id.iv_business_photo) SimpleDraweeView mIvBusinessPhoto;
    @Bind(R.id.iv_id_card) SimpleDraweeView mIvIdCard;
    @Bind(R.id.rl_next) TextView mRlNext;

    /**
     * onActivityResult branches on these codes: codes 0 and 1 are album picks whose data carries
     * an image Uri, and codes 2 and 3 come back from ApplyShopUpload with a "url" extra.
     */
    private static final int LICENSE_IMAGE_FROM_ALBUM = 0;
    private static final int IDCARD_IMAGE_FROM_ALBUM = 1;
    private static final int LICENSE_IMAGE_FROM_ALBUM_AND_CAMERA = 2;
    private static final int IDCARD_IMAGE_FROM_ALBUM_AND_CAMERA = 3;

    private AccountIdentity identity;
    /**
     * The temp files have fixed names in the app cache directory, so there is one file per photo
     * kind, and each new album pick overwrites it.
     */
    private File idcardTemp;
    private File licenseTemp;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop_identity);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The cache files are resolved before the identity is restored, because both click handlers
     * for the previews use their paths.
     */
    private void initData() {
        mTvTitle.setText("申请商家");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setVisibility(View.GONE);

        String cacheDir = getCacheDir().getAbsolutePath();
        idcardTemp = new File(cacheDir, "apply_shop_account_identity_idcard.tmp");
        licenseTemp = new File(cacheDir, "apply_shop_account_identity_license.tmp");

        identity = new AccountIdentity();
        // deserialize is called on a throwaway instance and its result is cast; null means nothing
        // was stored, and the fresh instance is then kept.
        AccountIdentity obj = (AccountIdentity) identity.deserialize(this);
        if (obj == null) {
            identity = new AccountIdentity();
        } else {
            identity = obj;
            mEtBusinessNumber.setText(identity.getLicense_number());
            mEtIdName.setText(identity.getRealname());
            mEtIdNumber.setText(identity.getId_number());

            // Each preview loads only when a non-empty URL is stored, so a restored identity with
            // no photos leaves the image views untouched.
            loadLicenseImage();
            loadIdcardImage();
        }
    }

    private void loadIdcardImage() {
        String idcard = identity.getIdcard();
        if (!TextUtils.isEmpty(idcard)) {
            ImageUtils.loadUrl(idcard, mIvIdCard);
        }
    }

    private void loadLicenseImage() {
        String license = identity.getLicense();
        if (!TextUtils.isEmpty(license)) {
            ImageUtils.loadUrl(license, mIvBusinessPhoto);
        }
    }

    @OnClick({R.id.rl_next//          申请商家
            , R.id.rl_open_business_photo, R.id.tv_open_business_photo, R.id.iv_open_business_photo//  营业执照图片
            , R.id.rl_id_photo, R.id.tv_open_card_photo, R.id.iv_open_card_photo//                      身份证图片
            , R.id.iv_business_photo, R.id.iv_id_card// View big picture
            , R.id.rl_left
            , R.id.iv_title_right, R.id.et_business_number, R.id.et_id_name, R.id.et_id_number
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_next:
                // The checks run in field order, and the first failure shows a toast and breaks.
                // Setters that ran before the failure change only the in-memory identity. For
                // example, with a number but an empty name, license_number is set, the name toast
                // appears, and nothing is serialized.
                String licenseNumber = mEtBusinessNumber.getText().toString().trim();
                if (TextUtils.isEmpty(licenseNumber)) {
                    ToastUtils.showToast(this, "请填写营业执照号");
                    break;
                }
                identity.setLicense_number(licenseNumber);

                String realName = mEtIdName.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showToast(this, "请填写身份证姓名");
                    break;
                }
                identity.setRealname(realName);

                String idNumber = mEtIdNumber.getText().toString().trim();
                if (TextUtils.isEmpty(idNumber)) {
                    ToastUtils.showToast(this, "请填写身份证号码");
                    break;
                }
                // The ID number must pass StringUtils.isIdcardNumber as well as being non-empty
                // before it is stored.
                if (!StringUtils.isIdcardNumber(idNumber)) {
                    ToastUtils.showToast(this, "身份证号码无效");
                    break;
                }
                identity.setId_number(idNumber);
                // The identity is saved before the photo checks, so typed text survives even when
                // a photo is still missing and the user is sent back to upload it.
                identity.serialize(this);

                if (TextUtils.isEmpty(identity.getLicense())) {
                    ToastUtils.showToast(this, "请上传营业执照");
                    break;
                }
                if (TextUtils.isEmpty(identity.getIdcard())) {
                    ToastUtils.showToast(this, "请上传身份证");
                    break;
                }
                // This screen stays on the back stack beneath ApplyShopUser, so returning lands
                // here with the fields still filled.
                startActivity(new Intent(this, ApplyShopUser.class));
                break;

            case R.id.rl_open_business_photo:
            case R.id.tv_open_business_photo:
            case R.id.iv_open_business_photo:
                // ACTION_PICK on the external image store returns the chosen image's Uri in
                // data.getData(), which onActivityResult reads.
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, LICENSE_IMAGE_FROM_ALBUM);
                break;

            case R.id.rl_id_photo:
            case R.id.tv_open_card_photo:
            case R.id.iv_open_card_photo:
                Intent j = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(j, IDCARD_IMAGE_FROM_ALBUM);
                break;

            case R.id.iv_business_photo:
                // ApplyShopUpload receives the photo kind, the cache path of the last album pick
                // and the current URL. Its result is read from the "url" extra under request code
                // 2.
                Intent intent = new Intent(this, ApplyShopUpload.class);
                intent.putExtra("type", "license");
                intent.putExtra("path", licenseTemp.getAbsolutePath());
                intent.putExtra("url", identity.getLicense());
                startActivityForResult(intent, LICENSE_IMAGE_FROM_ALBUM_AND_CAMERA);
                break;
            case R.id.iv_id_card:
                Intent intent2 = new Intent(this, ApplyShopUpload.class);
                intent2.putExtra("type", "idcard");
                intent2.putExtra("path", idcardTemp.getAbsolutePath());
                intent2.putExtra("url", identity.getIdcard());
                startActivityForResult(intent2, IDCARD_IMAGE_FROM_ALBUM_AND_CAMERA);
                break;

            case R.id.rl_left: finish(); break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("requestCode=" + requestCode + ",resultCode="+resultCode+",data="+data);
        // Result code 0 is Activity.RESULT_CANCELED, so only a cancelled result skips all
        // handling.
        if (resultCode != 0) {
            try {
                if (requestCode == LICENSE_IMAGE_FROM_ALBUM) {
                    // getBitmap decodes the full picked image on the calling thread, and an
                    // IOException from it is caught below and only logged.
                    final Bitmap bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                    cropImage(LICENSE_IMAGE_FROM_ALBUM, bm);
                    // The uncropped bitmap is written on a separate thread, so the crop dialog
                    // opens without waiting for the file write.
                    Executors.defaultThreadFactory().newThread(new Runnable() {
                        @Override public void run() {
                            String path = licenseTemp.getAbsolutePath();
                            ImageUtils.saveBitmap(path, bm);
                        }
                    }).start();

                } else if (requestCode == IDCARD_IMAGE_FROM_ALBUM) {
                    final Bitmap bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                    cropImage(IDCARD_IMAGE_FROM_ALBUM, bm);
                    Executors.defaultThreadFactory().newThread(new Runnable() {
                        @Override public void run() {
                            String path = idcardTemp.getAbsolutePath();
                            ImageUtils.saveBitmap(path, bm);
                        }
                    }).start();

                } else {
                    // If the returned URL is empty, the stored URL is kept and the preview is just
                    // reloaded from it.
                    String url = data.getStringExtra("url");
                    if (requestCode == LICENSE_IMAGE_FROM_ALBUM_AND_CAMERA) {
                        if (!TextUtils.isEmpty(url)) {
                            identity.setLicense(url);
                            identity.serialize(this);
                        }
                        loadLicenseImage();
                    } else if (requestCode == IDCARD_IMAGE_FROM_ALBUM_AND_CAMERA) {
                        if (!TextUtils.isEmpty(url)) {
                            identity.setIdcard(url);
                            identity.serialize(this);
                        }
                        loadIdcardImage();
                    }
                }
            } catch (IOException e) {
                LogUtils.w(e);
            }
        }
    }

    /**
     * requestCode travels through the crop and upload callbacks so the uploaded result lands in
     * the right slot, licence or ID card.
     */
    private void cropImage(final int requestCode, Bitmap bigBitmap) {
        ImageCropDialog dialog = new ImageCropDialog(activity, bigBitmap, new ImageCropDialog.Callback() {
            @Override
            public void onCrop(ImageCropDialog dialog, final Bitmap bitmap) {
                dialog.dismiss();
                uploadImage(requestCode, bitmap);
            }
        });
        dialog.show();
    }

    private void uploadImage(final int requestCode, final Bitmap bitmap) {
        // The else branch treats any code other than the licence code as the ID card; this method
        // is only reached with codes 0 and 1.
        ImagePreviewDialog dialog = new ImagePreviewDialog(activity, 0, bitmap, new ImagePreviewDialog.Callback() {
            @Override public void onUploadSuccess(String url) {
                if (requestCode == LICENSE_IMAGE_FROM_ALBUM) {
                    identity.setLicense(url);
                    // The preview shows the cropped bitmap directly instead of reloading it from
                    // the new URL.
                    mIvBusinessPhoto.setImageBitmap(bitmap);
                } else {
                    identity.setIdcard(url);
                    mIvIdCard.setImageBitmap(bitmap);
                }
                // serialize runs after each successful upload, so an uploaded photo URL is kept
                // even if the user leaves before pressing next.
                identity.serialize(getBaseContext());
            }
        });
        dialog.upload();
    }
}
