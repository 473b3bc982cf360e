/*
 * Shows the first application step, where the driving city and plate number are entered. initData
 * restores any saved draft into the two inputs found by initView and stamps the draft with the
 * insurer id from the arguments. The next button checks both inputs, writes them into the draft
 * and saves it. It then asks the parent InsurerMainFragment to push the personal info step onto
 * its back stack.
 */
package com.zensario.mobile.weifan.module.insurance.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.module.insurance.bean.PolicyInfoBean;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

/**
 * 填写车辆信息
 */
public class CarInfoAddFragment extends InsuranceBackFragment implements View.OnClickListener {

    private PolicyInfoBean policyInfoBean;
    private EditText edtCarDriveAddress;
    private EditText edtCarNumber;

    @Override
    public View initView() {
        View view = View.inflate(
                activity,
                R.layout.fragment_insurer_car_info_add,
                null
        );
        view.findViewById(R.id.insurer_car_info_next_to_person_info).setOnClickListener(this);
        edtCarDriveAddress = (EditText) view.findViewById(R.id.insurer_car_drive_address);
        edtCarNumber = (EditText) view.findViewById(R.id.insurer_car_number);
        return view;
    }

    @Override
    public void initData() {
        // Arguments must be set; a bundle without an 'id' key yields null here.
        String id = getArguments().getString("id");
        LogUtils.d("id=" + id);
        policyInfoBean = new PolicyInfoBean();
        // deserialize replaces the blank instance; a null result means no saved draft, so a fresh
        // bean is used and the inputs stay empty.
        policyInfoBean = (PolicyInfoBean) policyInfoBean.deserialize(activity);
        if (policyInfoBean == null) {
            policyInfoBean = new PolicyInfoBean();
        } else {
            // 将已保存的数据填充进相应的输入框中
            edtCarDriveAddress.setText(policyInfoBean.getAddress());
            edtCarNumber.setText(policyInfoBean.getPlate_number());
        }
        // Applied after the restore so the insurer chosen now takes precedence over one stored in
        // an older draft.
        policyInfoBean.setInsurance_id(id);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.insurer_car_info_next_to_person_info:
                String carDriveAddress = edtCarDriveAddress.getText().toString().trim();
                String carNumber = edtCarNumber.getText().toString().trim();
                if (TextUtils.isEmpty(carDriveAddress)) {
                    ToastUtils.showToast(activity, "请先输入行驶城市");
                } else if (TextUtils.isEmpty(carNumber)) {
                    ToastUtils.showToast(activity, "请先输入车牌号码");
                } else {
                    // 传递要保存的数据
                    policyInfoBean.setAddress(carDriveAddress);
                    policyInfoBean.setPlate_number(carNumber);
                    // Saving before the switch lets the next step, and a later return to this
                    // screen, see these values.
                    policyInfoBean.serialize(activity);
                    // The cast below assumes this screen is a child of InsurerMainFragment;
                    // passing true adds the step to the back stack, so back returns here.
                    PersonInfoAddFragment fragment = new PersonInfoAddFragment();
                    ((InsurerMainFragment) getParentFragment()).switchFragment(fragment, true);
                }
                break;
        }
    }
}
