/*
 * Collects a bank card's type, number, holder name, ID number and phone, checks them and posts
 * them to the server to bind the card. On creation it sets the title bar, prefills the phone from
 * Constants and asks the server for the member's verified name and ID number to prefill those
 * fields. The bank type comes from a picker dialog. The finish button copies the trimmed inputs
 * into the string fields and validates them in order; only if all checks pass does it post them,
 * closing the screen once the server reports success.
 */
package com.zensario.mobile.weifan.activity.more.bankcard;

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
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardAddActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.choose_car_type)
    EditText chooseCarType;
    @Bind(R.id.et_bankcar_number)
    EditText etBankcarNumber;
    @Bind(R.id.et_car_name)
    EditText etCarName;
    @Bind(R.id.et_id_card)
    EditText etIdCard;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.rbn_yes)
    CheckBox rbnYes;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;

    /**
     * 选择银行卡类型
     */
    private String sChooseCarType;
    /**
     * 输入银行卡卡号
     */
    private String bankCardNumber;
    /**
     * 输入姓名
     */
    private String cardHolderName;
    /**
     * 输入的身份证
     */
    private String sEtIdCard;
    /**
     * 输入手机号
     */
    private String sEtPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 选择银行卡类型
     */
    private void showChooseDialog() {

        // The list is rebuilt on every open and is final so the picker callback can map the
        // selected position back to a name.
        final ArrayList<String> data = new ArrayList<>();
        data.add("中国农业银行");
        data.add("中国工商银行");
        data.add("中国建设银行");
        data.add("中国农业银行");
        data.add("中国邮政储蓄银行");
        data.add("中国民生银行");
        data.add("中国光大银行");
        data.add("中国银行");
        data.add("招商银行");
        data.add("交通银行");
        data.add("中信银行");
        data.add("兴业银行");
        data.add("平安银行");
        data.add("华夏银行");
        data.add("杭州银行");

        DialogUtils.showOptionPicker(this, data, new DialogUtils.OptionPickerCallback() {

            @Override
            public void onOptionSelect(int position) {
                // position indexes the same list passed to the picker, so for position 0 the first
                // name in data is written into the type field.
                String type = data.get(position);
                chooseCarType.setText(type);
            }
        });
    }

    private void initData() {
        tvTitle.setText("添加银行卡");
        ivTitleLeft.setImageResource(R.drawable.sign_back);
        // The ID lookup starts before the phone is filled; its reply writes only the name and ID
        // fields, so the two prefills do not overwrite each other.
        getIdCardInfo();
        //设置手机号
        etPhone.setText(Constants.getUserPhone());
    }

    @OnClick({R.id.rl_left, R.id.choose_car_type, R.id.tv_xieyi, R.id.iv_title_right, R.id.et_car_name, R.id.et_id_card,
            R.id.et_phone, R.id.et_bankcar_number, R.id.btn_finish, R.id.rbn_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.choose_car_type:
                showChooseDialog();
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(this, BankCardAgreementActivity.class));
                break;
            case R.id.btn_finish:

                // Values are trimmed and stored in fields because doBankAdd reads them from there
                // rather than taking parameters.
                sChooseCarType = chooseCarType.getText().toString().trim();
                bankCardNumber = etBankcarNumber.getText().toString().trim();
                cardHolderName = etCarName.getText().toString().trim();
                sEtIdCard = etIdCard.getText().toString().trim();
                sEtPhone = etPhone.getText().toString().trim();

                // Checks run in form order, and each failure shows one toast and returns, so the
                // user sees only the first problem; an empty type together with a bad phone
                // reports only the type.
                if (TextUtils.isEmpty(sChooseCarType)) {
                    ToastUtils.showToast(this, "请先选择银行卡类型");
                    return;
                }
                if (TextUtils.isEmpty(bankCardNumber)) {
                    ToastUtils.showToast(this, "请先输入银行卡卡号");
                    return;
                }
                if (!StringUtils.isBankCardNumber(bankCardNumber)) {
                    ToastUtils.showToast(this, "请输入正确的银行卡卡号");
                    return;
                }
                if (TextUtils.isEmpty(cardHolderName)) {
                    ToastUtils.showToast(this, "请先输入姓名");
                    return;
                }
                // The ID and phone checks fold the empty case into the format check, so a blank
                // field gets the same message as a malformed one.
                if (TextUtils.isEmpty(sEtIdCard) || !StringUtils.isIdcardNumber(sEtIdCard)) {
                    ToastUtils.showToast(this, "请输入正确的身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(sEtPhone) || !StringUtils.isMobileNumber(sEtPhone)) {
                    ToastUtils.showToast(this, "请输入正确的手机号码");
                    return;
                }
                if (!rbnYes.isChecked()) {
                    ToastUtils.showToast(this, "请同意银联用户服务协议");
                    return;
                }
                doBankAdd();
                break;
        }
    }

    private void doBankAdd() {
        HashMap<String, String> params = new HashMap<>();
        // type is always sent as the fixed string 2, and the bank name chosen in the picker is
        // sent under both back_name and bank_account.
        params.put("type", "2");
        params.put("usernamer", cardHolderName);
        params.put("mobile", sEtPhone);
        params.put("id_number", sEtIdCard);
        params.put("back_name", sChooseCarType);
        params.put("card_number", bankCardNumber);
        params.put("bank_account", sChooseCarType);

        // The screen closes only in onSuccess; any other outcome is left to VolleyUtils, and the
        // entered values stay in the form.
        VolleyUtils.with(this).postShowLoading("member/bank-card/bind", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                ToastUtils.showToast(BankCardAddActivity.this, "添加成功！");
                finish();
            }
        });
    }

    /**
     * 获取身份证号码
     */
    private void getIdCardInfo() {
        VolleyUtils.post("member/info/auth-member", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // getJSONObject throws JSONException out of onSuccess if the reply has no data
                // object, so nothing is prefilled in that case.
                JSONObject data = jsonObject.getJSONObject("data");

                // Prefill happens only when the reply carries id_number; realname is then written
                // too, as an empty string if it is missing.
                if (data.has("id_number")) {
                    etCarName.setText(data.optString("realname"));
                    etIdCard.setText(data.optString("id_number"));
                }
            }
        });
    }
}
