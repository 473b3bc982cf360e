/*
 * Lets the user add or edit one address. initData reads an optional address bean and a formOrder
 * flag from the launching intent; it fills the form when a bean is present and otherwise starts
 * from a fresh bean. That bean in data is the shared state: the region picker writes province,
 * city and area into it, and the finish button copies the validated fields into it before saveData
 * posts it. A successful save or delete returns RESULT_OK with needRefresh and closes the screen.
 */
package com.zensario.mobile.weifan.activity.more.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.AddressResponse;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.KeyboardUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MySettingAddress extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.iv_title_left)
	ImageView mIvTitleLeft;
	@Bind(R.id.iv_title_right)
	ImageView mIvTitleRight;
	@Bind(R.id.tv_title_right)
	TextView mTvTitleRight;
	@Bind(R.id.et_name)
	EditText mEtName;
	@Bind(R.id.et_phone)
	EditText mEtPhone;
	@Bind(R.id.tv_area_address)
	TextView mTvAreaAddress;
	@Bind(R.id.et_detail_address)
	EditText mEtDetailAddress;
	@Bind(R.id.ck_state)
	CheckBox mCk_state;
	@Bind(R.id.btn_finish)
	Button btnFinish;
	/**
	 * Edited in place and never null after initData, because add mode supplies a fresh bean.
	 */
	private AddressResponse.AddressListBean data;
	private boolean needRefresh = false;//是否需要刷新
	/**
	 * Read from the intent extra of the same name and false when absent; when true, back
	 * navigation reports RESULT_CANCELED.
	 */
	private boolean formOrder;

	/**
	 * True only when the intent carried a bean; it decides whether the picker opens on the bean's
	 * region or on the fixed defaults.
	 */
	private boolean isEditMode = false;

	/**
	 * The area text view is not listed here; it reaches this method through the listener set at
	 * the end of initData.
	 */
	@OnClick({R.id.tv_title_right, R.id.btn_finish, R.id.rl_left})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.tv_area_address:
				KeyboardUtils.hideSoftInput(v);
				//选择省市
				String mProvinceString = "浙江省";
				String mCityString = "杭州市";
				String mAreaString = "江干区";

				// In edit mode the picker opens on the stored region. An empty city or area is
				// passed as "-", while the province is passed as stored.
				if (isEditMode) {
					mProvinceString = data.getProvince();
					mCityString = data.getCity();
					if (TextUtils.isEmpty(mCityString))
						mCityString = "-";
					mAreaString = data.getArea();
					if (TextUtils.isEmpty(mAreaString))
						mAreaString = "-";
				}

				DialogUtils
						.showAddressPicker(activity, mProvinceString, mCityString, mAreaString, new DialogUtils.AddressPickerCallback() {
							@Override
							public void onAddressSelect(String address, String province, String city, String area) {
								// Updating both the shown text and the bean means a later save
								// sends the newly chosen region.
								mTvAreaAddress.setText(address);
								data.setProvince(province);
								data.setCity(city);
								data.setArea(area);
							}
						});

				break;
			case R.id.btn_finish:

				String mName = mEtName.getText().toString().trim();
				String mPhone = mEtPhone.getText().toString().trim();
				String mAreaAddress = mTvAreaAddress.getText().toString().trim();
				String mDetailAddress = mEtDetailAddress.getText().toString().trim();

				// Checks run in order and stop at the first failure with a toast, so data is
				// written only when every field passes. The phone must also satisfy
				// StringUtils.isMobileNumber.
				if (TextUtils.isEmpty(mName)) {
					ToastUtils.showToast(this, "请输入您的姓名");
					return;
				}
				if (TextUtils.isEmpty(mPhone) || !StringUtils.isMobileNumber(mPhone)) {
					ToastUtils.showToast(this, "请输入正确的联系方式");
					return;
				}
				if (TextUtils.isEmpty(mAreaAddress)) {
					ToastUtils.showToast(this, "请选择所在地区");
					return;
				}

				if (TextUtils.isEmpty(mDetailAddress)) {
					ToastUtils.showToast(this, "请输入您的详细地址");
					return;
				}

				data.setRealname(mName);
				data.setMobile(mPhone);
				data.setAddress(mDetailAddress);
				// Stored as "1" when checked and "0" otherwise, the same string initData tests.
				data.setIsdefault(mCk_state.isChecked() ? "1" : "0");

				saveData();
				break;
			case R.id.rl_left:
				onBackPressed();
				break;
			case R.id.tv_title_right:
				deleteData();
				break;
			default:
				break;
		}
	}

	private void saveData() {
		HashMap<String, String> params = new HashMap<>();
		// A bean without an id, as in add mode, sends an empty id.
		params.put("id", (data != null && data.getId() != null) ? data.getId() : "");
		params.put("realname", data.getRealname());
		params.put("mobile", data.getMobile());
		params.put("address", data.getAddress());
		params.put("province", data.getProvince());
		params.put("city", data.getCity());
		params.put("area", data.getArea());
		params.put("isdefault", data.getIsdefault());
		VolleyUtils.post("shop/address/save", params, new VolleyUtils.Callback() {
			@Override
			public void onSuccess(JSONObject jsonObject) throws JSONException {
				ToastUtils.showToast(MySettingAddress.this, "保存成功！");
				// needRefresh is set just before invokeResult, so the returned result carries
				// true.
				needRefresh = true;
				invokeResult();
			}
		});

	}

	private void deleteData() {
		// Returns without any request when there is no bean; the request sends only the bean's id.
		if (data == null) {
			LogUtils.d("data from intent is null");
			return;
		}

		HashMap<String, String> params = new HashMap<>();
		params.put("id", data.getId());
		VolleyUtils.post("shop/address/delete", params, new VolleyUtils.Callback() {
			@Override
			public void onSuccess(JSONObject jsonObject) throws JSONException {
				ToastUtils.showToast(MySettingAddress.this, "删除成功！");
				needRefresh = true;
				invokeResult();
			}
		});
	}

	private void invokeResult() {
		LogUtils.d(getClass().getName() + ": needRefresh=" + needRefresh);
		Intent mIntent = new Intent();
		mIntent.putExtra("needRefresh", needRefresh);
		setResult(RESULT_OK, mIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must exist before the required lookups in bind, and initData needs the bound
		// views.
		setContentView(R.layout.activity_add_address);
		ButterKnife.bind(this);
		initData();
	}

	@Override
	public void onBackPressed() {
		// With formOrder set, the caller gets RESULT_CANCELED explicitly; otherwise the default
		// back behaviour applies.
		if (formOrder) {
			setResult(RESULT_CANCELED);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	private void initData() {
		mTvTitle.setText("添加新地址");
		mIvTitleLeft.setImageResource(R.drawable.sign_back);
		formOrder = getIntent().getBooleanExtra("formOrder", false);
		data = (AddressResponse.AddressListBean) getIntent().getSerializableExtra("data");
		if (data == null) {
			isEditMode = false;
			data = new AddressResponse.AddressListBean();
		} else {
			isEditMode = true;
			mIvTitleRight.setVisibility(View.GONE);
			mTvTitleRight.setText("删除");
			if (!TextUtils.isEmpty(data.getRealname())) {
				mEtName.setText(data.getRealname());
			}
			if (!TextUtils.isEmpty(data.getMobile())) {
				mEtPhone.setText(data.getMobile());
			}
			// Province, city and area are appended to the view's text with no separator, so "A",
			// "B", "C" gives "ABC". Empty parts are skipped, and the province is left out when
			// StringUtils.needIgnoreProvince says so.
			String province = data.getProvince();
			if (!TextUtils.isEmpty(province)) {
				if (!StringUtils.needIgnoreProvince(province)) {
					mTvAreaAddress.append(province);
				}
			}
			String city = data.getCity();
			if (!TextUtils.isEmpty(city)) {
				mTvAreaAddress.append(city);
			}
			String area = data.getArea();
			if (!TextUtils.isEmpty(area)) {
				mTvAreaAddress.append(data.getArea());
			}
			String detailAddress = data.getAddress();
			if (!TextUtils.isEmpty(detailAddress)) {
				mEtDetailAddress.setText(detailAddress);
			}
			// Only the exact string "1" checks the box; null or any other value leaves it
			// unchecked.
			if ("1".equals(data.getIsdefault())) {
				mCk_state.setChecked(true);
			} else {
				mCk_state.setChecked(false);
			}
		}
		// Registered in both modes, so tapping the area text opens the region picker through
		// onClick.
		mTvAreaAddress.setOnClickListener(this);
	}

}
