/*
 * Collects a car owner's personal details, vehicle details and four document photos (ID card and
 * driving licence, front and back) into one PolicyInfoBean, which is read from storage with
 * deserialize and written back with serialize. initData fills the widgets that initView binds, and
 * every click goes through onClick. Each photo moves from the camera or a picker dialog to a crop
 * dialog and then to a preview-and-upload dialog, and the view id that started it is carried
 * through every callback. When an upload succeeds, its URL goes into the matching bean field and
 * showImageMirror redraws the four slots. The Next button validates the form in two stages, saves
 * it, and asks the parent InsurerMainFragment to show PolicyInfoAddFragment.
 */
package com.zensario.mobile.weifan.module.insurance.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.dialog.ImageCropDialog;
import com.zensario.mobile.weifan.dialog.ImagePickDialog;
import com.zensario.mobile.weifan.dialog.ImagePreviewDialog;
import com.zensario.mobile.weifan.module.insurance.bean.PolicyInfoBean;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.KeyboardUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.util.Calendar;

/**
 * 保险模块：PersonInfoAddFragment 车主信息添加
 */
public class PersonInfoAddFragment extends InsuranceBackFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private static final boolean FORBID_FORM_CHECK = false; // 禁止表单检测

    private EditText edtPersonName; // 车主姓名
    private EditText edtPersonPhone; // 车主电话
    private EditText edtPersonIdcard; // 车主身份证
    private EditText edtFrameNumber; // 车架号码
    private EditText edtBrandModel; // 品牌型号
    private EditText edtVehiclePrice; // 购车价格
    private EditText edtEngineNumber; // 发动机号
    private EditText edtRegistrationTime; // 注册登记日期
    /**
     * onCheckedChanged copies the checked state of these two buttons into the bean as "1" or "0",
     * and handleFormData rejects the form while neither is checked.
     */
    private RadioButton rdoTransferYes;
    private RadioButton rdoTransferNo;
    /**
     * Each upload placeholder pairs with the preview image below it, and showImageMirror keeps one
     * of each pair visible, depending on whether the bean holds a URL for that document.
     */
    private View tvIdcardFaceUpload; // 上传身份证正面
    private View tvIdcardReverseUpload; // 上传身份证反面
    private View tvDrivingLicenseFaceUpload; // 上传行驶证正面
    private View tvDrivingLicenseReverseUpload; // 上传行驶证反面
    private SimpleDraweeView ivIdcardFacePreview; // 身份证正面预览
    private SimpleDraweeView ivIdcardReversePreview; // 身份证反面预览
    private SimpleDraweeView ivDrivingLicenseFacePreview; // 行驶证正面预览
    private SimpleDraweeView ivDrivingLicenseReversePreview; // 行驶证反面预览

    /**
     * Kept as a field so onActivityResult can pass camera or gallery results to the dialog that
     * asked for them, and replaced each time a new pick starts.
     */
    private ImagePickDialog imagePickDialog;
    /**
     * The draft shared by all handlers, created in initData, changed by the radio listener, upload
     * callbacks and handleFormData, and saved after every successful upload and on Next.
     */
    private PolicyInfoBean policyInfoBean;

    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.fragment_insurer_person_info_add, null);
        // This button is the only way to reach handleFormData.
        view.findViewById(R.id.insurer_person_info_next_to_policy_info).setOnClickListener(this);
        edtPersonName = (EditText) view.findViewById(R.id.insurer_person_name);
        edtPersonPhone = (EditText) view.findViewById(R.id.insurer_person_phone);
        edtPersonIdcard = (EditText) view.findViewById(R.id.insurer_person_idcard);
        edtFrameNumber = (EditText) view.findViewById(R.id.insurer_car_info_frame_number);
        edtBrandModel = (EditText) view.findViewById(R.id.insurer_car_info_brand_model);
        edtVehiclePrice = (EditText) view.findViewById(R.id.insurer_car_info_vehicle_price);
        edtEngineNumber = (EditText) view.findViewById(R.id.insurer_car_info_engine_number);
        edtRegistrationTime = (EditText) view.findViewById(R.id.insurer_car_info_registration_time);
        // The registration date is chosen rather than typed, and a click on this field opens the
        // date picker from onClick.
        edtRegistrationTime.setOnClickListener(this);
        RadioGroup rgTransfer = (RadioGroup) view.findViewById(R.id.insurer_car_info_transfer);
        // The listener is registered before initData restores the transfer answer, so restoring a
        // checked button calls onCheckedChanged, which writes the same value back into the bean.
        rgTransfer.setOnCheckedChangeListener(this);
        rdoTransferYes = (RadioButton) view.findViewById(R.id.insurer_car_info_transfer_yes);
        rdoTransferNo = (RadioButton) view.findViewById(R.id.insurer_car_info_transfer_no);
        ivIdcardFacePreview = (SimpleDraweeView) view.findViewById(R.id.insurer_car_info_idcard_face_upload_preview);
        // Preview images are clickable too and lead to the same pick flow as the placeholders, so
        // tapping an uploaded photo starts a replacement for it.
        ivIdcardFacePreview.setOnClickListener(this);
        ivIdcardReversePreview = (SimpleDraweeView) view.findViewById(R.id.insurer_car_info_idcard_reverse_upload_preview);
        ivIdcardReversePreview.setOnClickListener(this);
        ivDrivingLicenseFacePreview = (SimpleDraweeView) view.findViewById(R.id.insurer_car_info_driving_license_face_upload_preview);
        ivDrivingLicenseFacePreview.setOnClickListener(this);
        ivDrivingLicenseReversePreview = (SimpleDraweeView) view.findViewById(R.id.insurer_car_info_driving_license_reverse_upload_preview);
        ivDrivingLicenseReversePreview.setOnClickListener(this);
        // set camera listener
        view.findViewById(R.id.insurer_car_info_idcard_face_camera).setOnClickListener(this);
        view.findViewById(R.id.insurer_car_info_idcard_reverse_camera).setOnClickListener(this);
        view.findViewById(R.id.insurer_car_info_driving_license_face_camera).setOnClickListener(this);
        view.findViewById(R.id.insurer_car_info_driving_license_reverse_camera).setOnClickListener(this);
        // set upload listener
        tvIdcardFaceUpload = view.findViewById(R.id.insurer_car_info_idcard_face_upload);
        tvIdcardFaceUpload.setOnClickListener(this);
        tvIdcardReverseUpload = view.findViewById(R.id.insurer_car_info_idcard_reverse_upload);
        tvIdcardReverseUpload.setOnClickListener(this);
        tvDrivingLicenseFaceUpload = view.findViewById(R.id.insurer_car_info_driving_license_face_upload);
        tvDrivingLicenseFaceUpload.setOnClickListener(this);
        tvDrivingLicenseReverseUpload = view.findViewById(R.id.insurer_car_info_driving_license_reverse_upload);
        tvDrivingLicenseReverseUpload.setOnClickListener(this);
        // set example listener
        view.findViewById(R.id.insurer_car_info_idcard_face_preview).setOnClickListener(this);
        view.findViewById(R.id.insurer_car_info_idcard_reverse_preview).setOnClickListener(this);
        view.findViewById(R.id.insurer_car_info_driving_license_face_preview).setOnClickListener(this);
        view.findViewById(R.id.insurer_car_info_driving_license_reverse_preview).setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {
        policyInfoBean = new PolicyInfoBean();
        // deserialize is called on an instance and its result replaces it, and when it returns
        // null a fresh empty bean is used, so later getters and setters always have an object.
        policyInfoBean = (PolicyInfoBean) policyInfoBean.deserialize(activity);
        if (policyInfoBean == null) {
            policyInfoBean = new PolicyInfoBean();
        }
        LogUtils.d("person data=" + policyInfoBean.toJsonString());
        edtPersonName.setText(policyInfoBean.getUsername());
        edtPersonPhone.setText(policyInfoBean.getPhone());
        edtPersonIdcard.setText(policyInfoBean.getId_number());

        edtFrameNumber.setText(policyInfoBean.getFrame_number());
        edtBrandModel.setText(policyInfoBean.getBrand_model());
        edtVehiclePrice.setText(policyInfoBean.getVehicle_price());
        edtEngineNumber.setText(policyInfoBean.getEngine_number());
        edtRegistrationTime.setText(policyInfoBean.getRegistrationtime());


        // Transfer is stored as the string "1" or "0", and any other value, null included, leaves
        // both buttons unchecked until the user chooses.
        if ("1".equals(policyInfoBean.getTransfer())) {
            rdoTransferYes.setChecked(true);
        } else if ("0".equals(policyInfoBean.getTransfer())) {
            rdoTransferNo.setChecked(true);
        }
        // Photo slots are drawn from the stored URLs, so documents uploaded in an earlier session
        // show up as previews.
        showImageMirror();
    }

    /**
     * For each document, a null or empty URL shows the upload placeholder and hides the preview,
     * and any other URL hides the placeholder, shows the preview and loads the URL into it. It
     * runs after initData and after each successful upload, so the slots follow the bean rather
     * than the last cropped bitmap.
     */
    private void showImageMirror() {
        if (TextUtils.isEmpty(policyInfoBean.getIdcard_just())) {
            tvIdcardFaceUpload.setVisibility(View.VISIBLE);
            ivIdcardFacePreview.setVisibility(View.GONE);
        } else {
            tvIdcardFaceUpload.setVisibility(View.GONE);
            ivIdcardFacePreview.setVisibility(View.VISIBLE);
            ImageUtils.loadUrl(policyInfoBean.getIdcard_just(), ivIdcardFacePreview);
        }
        if (TextUtils.isEmpty(policyInfoBean.getIdcard_back())) {
            tvIdcardReverseUpload.setVisibility(View.VISIBLE);
            ivIdcardReversePreview.setVisibility(View.GONE);
        } else {
            tvIdcardReverseUpload.setVisibility(View.GONE);
            ivIdcardReversePreview.setVisibility(View.VISIBLE);
            ImageUtils.loadUrl(policyInfoBean.getIdcard_back(), ivIdcardReversePreview);
        }
        if (TextUtils.isEmpty(policyInfoBean.getDriving_license_face())) {
            tvDrivingLicenseFaceUpload.setVisibility(View.VISIBLE);
            ivDrivingLicenseFacePreview.setVisibility(View.GONE);
        } else {
            tvDrivingLicenseFaceUpload.setVisibility(View.GONE);
            ivDrivingLicenseFacePreview.setVisibility(View.VISIBLE);
            ImageUtils.loadUrl(policyInfoBean.getDriving_license_face(), ivDrivingLicenseFacePreview);
        }
        if (TextUtils.isEmpty(policyInfoBean.getDriving_license_pair())) {
            tvDrivingLicenseReverseUpload.setVisibility(View.VISIBLE);
            ivDrivingLicenseReversePreview.setVisibility(View.GONE);
        } else {
            tvDrivingLicenseReverseUpload.setVisibility(View.GONE);
            ivDrivingLicenseReversePreview.setVisibility(View.VISIBLE);
            ImageUtils.loadUrl(policyInfoBean.getDriving_license_pair(), ivDrivingLicenseReversePreview);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The value is written into the bean only and is not serialized here, so it is saved at
        // the next upload success or when Next passes the first stage.
        if (checkedId == R.id.insurer_car_info_transfer_yes) {
            policyInfoBean.setTransfer("1");
        } else if (checkedId == R.id.insurer_car_info_transfer_no) {
            policyInfoBean.setTransfer("0");
        }
    }

    @Override
    public void onClick(View v) {
        // Final so the camera callback below can read which button was pressed.
        final int id = v.getId();
        switch (id) {
            case R.id.insurer_car_info_idcard_face_camera://身份证正面拍照
            case R.id.insurer_car_info_idcard_reverse_camera:
            case R.id.insurer_car_info_driving_license_face_camera: // 行驶证拍照
            case R.id.insurer_car_info_driving_license_reverse_camera:
                // This dialog gets no starting URL, and the callback maps each camera button to
                // the matching upload id, because showImageUpload and showImagePreview test only
                // upload and upload_preview ids; for example, driving_license_reverse_camera falls
                // to the else branch and becomes driving_license_reverse_upload.
                imagePickDialog = new ImagePickDialog(this, new ImagePickDialog.Callback() {
                    @Override
                    public void onResult(ImagePickDialog dialog, Bitmap bitmap) {
                        int uploadId;
                        if (id == R.id.insurer_car_info_idcard_face_camera) {
                            uploadId = R.id.insurer_car_info_idcard_face_upload;
                        } else if (id == R.id.insurer_car_info_idcard_reverse_camera) {
                            uploadId = R.id.insurer_car_info_idcard_reverse_upload;
                        } else if (id == R.id.insurer_car_info_driving_license_face_camera) {
                            uploadId = R.id.insurer_car_info_driving_license_face_upload;
                        } else {
                            uploadId = R.id.insurer_car_info_driving_license_reverse_upload;
                        }
                        showImageCrop(bitmap, uploadId);
                    }
                });
                // The camera result comes back through onActivityResult, which passes it to this
                // dialog through the field.
                imagePickDialog.fromCamera();
                break;
            // Placeholder and preview ids both go to showImagePick unchanged, and the later stages
            // treat either id of a pair the same.
            case R.id.insurer_car_info_idcard_face_upload_preview: // 身份证正面照片预览
            case R.id.insurer_car_info_idcard_face_upload: // 上传身份证正面照片
            case R.id.insurer_car_info_idcard_reverse_upload_preview:
            case R.id.insurer_car_info_idcard_reverse_upload:
            case R.id.insurer_car_info_driving_license_face_upload_preview:
            case R.id.insurer_car_info_driving_license_face_upload:
            case R.id.insurer_car_info_driving_license_reverse_upload_preview:
            case R.id.insurer_car_info_driving_license_reverse_upload:
                showImagePick(id);
                break;
            // These buttons only show bundled example images, and the bean is not touched.
            case R.id.insurer_car_info_idcard_face_preview: // 查看身份证正面照示例
            case R.id.insurer_car_info_idcard_reverse_preview:
            case R.id.insurer_car_info_driving_license_face_preview: // 查看行驶证正面照示例
            case R.id.insurer_car_info_driving_license_reverse_preview:
                showImageExample(id);
                break;
            case R.id.insurer_car_info_registration_time: // 注册登记时间选择
                // The soft keyboard is hidden first so it does not cover the date picker.
                KeyboardUtils.hideSoftInput(v);
                showDatePicker();
                break;
            case R.id.insurer_person_info_next_to_policy_info: // 下一步
                handleFormData();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the most recent pick dialog, and nothing is forwarded while no pick
        // has been started.
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePickDialog != null) {
            imagePickDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. Stage one covers
     * name, phone, ID number and both ID photos. Passing it stores and serializes the personal
     * fields even if stage two then fails, so that part is kept. Stage two covers the vehicle
     * fields, the transfer answer and both licence photos, then saves and moves to the next page.
     */
    private void handleFormData() {
        String personName = edtPersonName.getText().toString().trim();
        String personPhone = edtPersonPhone.getText().toString().trim();
        String personIdcard = edtPersonIdcard.getText().toString().trim();
        if (TextUtils.isEmpty(personName)) {
            ToastUtils.showToast(activity, "请先输入您的真实姓名");
        } else if (TextUtils.isEmpty(personPhone)) {
            ToastUtils.showToast(activity, "请先输入您的电话号码");
        } else if (StringUtils.isMobileNumber(personPhone) && StringUtils.isMobileNumber(personPhone)) {
            if (TextUtils.isEmpty(personIdcard)) {
                ToastUtils.showToast(activity, "请先输入您的身份证号码");
            } else if (!StringUtils.isIdcardNumber(personIdcard)) {
                ToastUtils.showToast(activity, "请输入正确的身份证号码");
            } else if (TextUtils.isEmpty(policyInfoBean.getIdcard_just())) {
                ToastUtils.showToast(activity, "请先上传的身份证正面照片");
            } else if (TextUtils.isEmpty(policyInfoBean.getIdcard_back())) {
                ToastUtils.showToast(activity, "请先上传的身份证反面照片");
            } else {
                // 设置数据
                policyInfoBean.setUsername(personName);
                policyInfoBean.setPhone(personPhone);
                policyInfoBean.setId_number(personIdcard);
                // Saved before the vehicle checks, so stored personal details do not depend on the
                // car section being complete.
                policyInfoBean.serialize(activity);

                String frameNumber = edtFrameNumber.getText().toString().trim();
                String brandModel = edtBrandModel.getText().toString().trim();
                String vehiclePrice = edtVehiclePrice.getText().toString().trim();
                String engineNumber = edtEngineNumber.getText().toString().trim();
                String registrationTime = edtRegistrationTime.getText().toString().trim();
                if (TextUtils.isEmpty(frameNumber)) {
                    ToastUtils.showToast(activity, "请先输入您爱车的车架号码");
                } else if (TextUtils.isEmpty(brandModel)) {
                    ToastUtils.showToast(activity, "请先输入您爱车的品牌型号");
                } else if (TextUtils.isEmpty(vehiclePrice)) {
                    ToastUtils.showToast(activity, "请先输入您爱车的购车价格");
                } else if (!StringUtils.isDecimal(vehiclePrice)) {
                    ToastUtils.showToast(activity, "请输入正确的购车价格");
                } else if (TextUtils.isEmpty(engineNumber)) {
                    ToastUtils.showToast(activity, "请先输入您爱车的发动机号");
                } else if (TextUtils.isEmpty(registrationTime)) {
                    ToastUtils.showToast(activity, "请先输入您爱车的注册登记日期");
                } else if (!rdoTransferYes.isChecked() && !rdoTransferNo.isChecked()) {
                    ToastUtils.showToast(activity, "请先选择车辆是否过户");
                } else if (TextUtils.isEmpty(policyInfoBean.getDriving_license_face())) {
                    ToastUtils.showToast(activity, "请先上传的行驶证正面照片");
                } else if (TextUtils.isEmpty(policyInfoBean.getDriving_license_pair())) {
                    ToastUtils.showToast(activity, "请先上传的行驶证反面照片");
                } else {
                    // 设置数据
                    policyInfoBean.setFrame_number(frameNumber);
                    policyInfoBean.setBrand_model(brandModel);
                    policyInfoBean.setVehicle_price(vehiclePrice);
                    policyInfoBean.setEngine_number(engineNumber);
                    // The date is stored as the text shown in the field, for example "2015年3月7日",
                    // not as a parsed date.
                    policyInfoBean.setRegistrationtime(registrationTime);
                    policyInfoBean.serialize(activity);

                    // The next page is reached only through the parent fragment, which the cast
                    // requires to be an InsurerMainFragment.
                    PolicyInfoAddFragment fragment = new PolicyInfoAddFragment();
                    ((InsurerMainFragment) getParentFragment()).switchFragment(fragment, true);
                }
            }
        } else {
            ToastUtils.showToast(activity, "请输入正确的电话号码");
        }
    }

    private void showDatePicker() {
        // The picker range runs from 1 January 2005 to the current moment; Calendar months start
        // at zero, so 0 means January, and the time of day is left at the current time.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2005, 0, 1); // 初始化默认起始时间
        Calendar endDate = Calendar.getInstance();
        DialogUtils.showDatePicker(activity, startDate, endDate, new DialogUtils.DatePickerCallback() {
            @Override
            public void onDateSelect(Calendar calendar) { // 日期选择回调
                // Calendar months start at zero, so a pick of 7 March 2015 gives month 2, plus 1
                // makes 3, and the text is "2015年3月7日" with no zero padding.
                edtRegistrationTime.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
            }
        });
    }

    /**
     * Maps each example button to its bundled asset, and any id that matches none of the first
     * three tests gets the licence reverse example.
     */
    private void showImageExample(int id) {
        String url;
        if (id == R.id.insurer_car_info_idcard_face_preview) {
            url = "assets://idcard_example_face.jpg";
        } else if (id == R.id.insurer_car_info_idcard_reverse_preview) {
            url = "assets://idcard_example_reverse.jpg";
        } else if (id == R.id.insurer_car_info_driving_license_face_preview) {
            url = "assets://driving_license_example_face.jpg";
        } else {
            url = "assets://driving_license_example_reverse.jpg";
        }
        LogUtils.d("url=" + url);
        ImagePreviewDialog dialog = new ImagePreviewDialog(activity, url);
        dialog.show();
    }

    private void showImageCrop(Bitmap bitmap, final int id) {
        // The crop callback closes this dialog itself and then passes the cropped bitmap on with
        // the same id, so the image still reaches the right document.
        ImageCropDialog dialog = new ImageCropDialog(activity, bitmap, new ImageCropDialog.Callback() {
            @Override
            public void onCrop(ImageCropDialog dialog, Bitmap bitmap) {
                dialog.dismiss();
                showImageUpload(bitmap, id);
            }
        });
        dialog.show();
    }

    /**
     * The cropped bitmap goes into the matching preview straight away, but visibility is not
     * changed here, so a preview hidden by showImageMirror stays hidden until an upload succeeds
     * and the slots are redrawn.
     */
    private void showImageUpload(Bitmap bitmap, int id) {
        if (id == R.id.insurer_car_info_idcard_face_upload || id == R.id.insurer_car_info_idcard_face_upload_preview) {
            ivIdcardFacePreview.setImageBitmap(bitmap);
        } else if (id == R.id.insurer_car_info_idcard_reverse_upload || id == R.id.insurer_car_info_idcard_reverse_upload_preview) {
            ivIdcardReversePreview.setImageBitmap(bitmap);
        } else if (id == R.id.insurer_car_info_driving_license_face_upload || id == R.id.insurer_car_info_driving_license_face_upload_preview) {
            ivDrivingLicenseFacePreview.setImageBitmap(bitmap);
        } else {
            ivDrivingLicenseReversePreview.setImageBitmap(bitmap);
        }
        // The upload happens in the preview dialog, and the bean changes only if that dialog
        // reports success.
        showImagePreview(bitmap, id);
    }

    private void showImagePick(final int id) {
        // The dialog is started with the document's current uploaded URL, or with the bundled
        // example when nothing has been uploaded yet.
        String url = "";
        switch (id) {
            case R.id.insurer_car_info_idcard_face_upload_preview:
            case R.id.insurer_car_info_idcard_face_upload:
                url = policyInfoBean.getIdcard_just();
                if (TextUtils.isEmpty(url)) {
                    url = "assets://idcard_example_face.jpg";
                }
                break;
            case R.id.insurer_car_info_idcard_reverse_upload_preview:
            case R.id.insurer_car_info_idcard_reverse_upload:
                url = policyInfoBean.getIdcard_back();
                if (TextUtils.isEmpty(url)) {
                    url = "assets://idcard_example_reverse.jpg";
                }
                break;
            case R.id.insurer_car_info_driving_license_face_upload_preview:
            case R.id.insurer_car_info_driving_license_face_upload:
                url = policyInfoBean.getDriving_license_face();
                if (TextUtils.isEmpty(url)) {
                    url = "assets://driving_license_example_face.jpg";
                }
                break;
            case R.id.insurer_car_info_driving_license_reverse_upload_preview:
            case R.id.insurer_car_info_driving_license_reverse_upload:
                url = policyInfoBean.getDriving_license_pair();
                if (TextUtils.isEmpty(url)) {
                    url = "assets://driving_license_example_reverse.jpg";
                }
                break;
        }
        // Unlike the camera path, the dialog is shown rather than sent straight to the camera, and
        // its result is cropped under the original placeholder or preview id.
        imagePickDialog = new ImagePickDialog(this, url, new ImagePickDialog.Callback() {
            @Override
            public void onResult(ImagePickDialog dialog, Bitmap bitmap) {
                showImageCrop(bitmap, id);
            }
        });
        imagePickDialog.show();
    }

    private void showImagePreview(Bitmap bitmap, final int id) {
        // On upload success, the returned URL goes into the bean field for the document matched by
        // id, the bean is serialized so the upload survives leaving the screen, and
        // showImageMirror swaps the placeholder for the preview.
        ImagePreviewDialog dialog = new ImagePreviewDialog(activity, 2, bitmap, new ImagePreviewDialog.Callback() {
            @Override
            public void onUploadSuccess(String url) {
                if (id == R.id.insurer_car_info_idcard_face_upload || id == R.id.insurer_car_info_idcard_face_upload_preview) {
                    policyInfoBean.setIdcard_just(url);
                } else if (id == R.id.insurer_car_info_idcard_reverse_upload || id == R.id.insurer_car_info_idcard_reverse_upload_preview) {
                    policyInfoBean.setIdcard_back(url);
                } else if (id == R.id.insurer_car_info_driving_license_face_upload || id == R.id.insurer_car_info_driving_license_face_upload_preview) {
                    policyInfoBean.setDriving_license_face(url);
                } else if (id == R.id.insurer_car_info_driving_license_reverse_upload || id == R.id.insurer_car_info_driving_license_reverse_upload_preview) {
                    policyInfoBean.setDriving_license_pair(url);
                }
                // This runs even when the id matches no document, in which case the bean is saved
                // unchanged.
                policyInfoBean.serialize(activity);
                showImageMirror();
            }
        });
        dialog.show();
    }
}
