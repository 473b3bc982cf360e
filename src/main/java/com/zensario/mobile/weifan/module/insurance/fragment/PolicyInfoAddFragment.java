/*
 * Collects the user's choice for each insurance item, saves it, and then moves on to the confirm
 * step. initData loads a saved PolicyInfoBean, or uses a new one if none is stored. It then
 * fetches two item lists from "insurance/index/items" and shows them in two RecyclerViews:
 * compulsory items and additional items. The quote button runs checkAndSubmitForm, which checks
 * the rows, writes each row into policyInfoBean through serializePolicyItemInfo, saves the bean,
 * and asks the parent InsurerMainFragment to show PolicyInfoSubmitFragment. That fragment reads
 * the saved bean back with deserialize, so the bean is the only state passed between the two
 * steps.
 */
package com.zensario.mobile.weifan.module.insurance.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.module.insurance.adapter.PolicyItemAdapter;
import com.zensario.mobile.weifan.module.insurance.bean.PolicyInfoBean;
import com.zensario.mobile.weifan.module.insurance.bean.PolicyItemBean;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyInfoAddFragment extends InsuranceBackFragment implements View.OnClickListener {

    private RecyclerView vMainItems;
    private RecyclerView vOtherItems;
    /**
     * Holds one string per insurance item. After initData it is never null, and at submit time
     * each row overwrites its own field.
     */
    private PolicyInfoBean policyInfoBean;

    /**
     * 初始化视图数据
     */
    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.fragment_insurance_policy_info_add, null);

        //绑定主险保费项
        vMainItems = (RecyclerView) view.findViewById(R.id.insurance_policy_items_main);
        // Nested scrolling is turned off so this list does not pass nested scroll events to a
        // scrolling parent. The additional-items list below gets the same setting.
        vMainItems.setNestedScrollingEnabled(false);
        vMainItems.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        //绑定附加险保费项
        vOtherItems = (RecyclerView) view.findViewById(R.id.insurance_policy_items_other);
        vOtherItems.setNestedScrollingEnabled(false);
        vOtherItems.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        //绑定提交按钮
        view.findViewById(R.id.insurance_policy_info_next_to_quote_price).setOnClickListener(this);

        return view;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        policyInfoBean = new PolicyInfoBean();
        // deserialize is called on a throwaway instance, and its result replaces that instance.
        policyInfoBean = (PolicyInfoBean) policyInfoBean.deserialize(activity);
        // If nothing was read back, a fresh bean is used, so the setters called at submit time
        // always have an object to write to.
        if (policyInfoBean == null) policyInfoBean = new PolicyInfoBean();
        LogUtils.d("policy data=" + policyInfoBean.toJsonString());
        // The fetch starts only after the bean is ready, because submitting from the loaded rows
        // writes into it.
        fetchDataFromNetwork();
    }

    /**
     * 从网络获取数据
     */
    private void fetchDataFromNetwork() {
        VolleyUtils.with(activity).postShowLoading("insurance/index/items", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                //获取主险保费项数据并绑定适配器
                JSONObject data = jsonObject.getJSONObject("data");
                // The array is turned back into text so Gson can map it. The anonymous TypeToken
                // subclass keeps the generic type List<PolicyItemBean> at runtime.
                String compulsoryJson = data.optJSONArray("compulsory").toString();
                List<PolicyItemBean> compulsoryData = new Gson().fromJson(compulsoryJson, new TypeToken<List<PolicyItemBean>>() {
                }.getType());
                // Each successful reply sets a new adapter, replacing any rows that were shown
                // before.
                vMainItems.setAdapter(new PolicyItemAdapter(compulsoryData));

                //获取附加险保费项数据并绑定适配器
                String additionalJson = data.optJSONArray("additional").toString();
                List<PolicyItemBean> additionalData = new Gson().fromJson(additionalJson, new TypeToken<List<PolicyItemBean>>() {
                }.getType());
                vOtherItems.setAdapter(new PolicyItemAdapter(additionalData));
            }

            @Override
            public void onError(VolleyError error) {
                // On error both lists keep whatever they showed before, and nothing retries the
                // request.
                ToastUtils.showToast(activity, "获取保险项数据出错");
            }
        });
    }

    /**
     * 点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.insurance_policy_info_next_to_quote_price: //点击报价
                checkAndSubmitForm();
                break;
        }
    }

    /**
     * 校验并提交表单
     */
    private void checkAndSubmitForm() {
        // The main list is checked first, and the additional list only if the main list passes.
        // Only ticked rows must have a value; an unticked row with an empty value passes.
        // getChildCount counts the row views the RecyclerView has laid out, not the adapter items.
        boolean allMainItemChoose = true; //全部主险项是否选择完整
        ViewGroup vg;
        for (int i = 0; i < vMainItems.getChildCount(); i++) {
            vg = (ViewGroup) vMainItems.getChildAt(i);
            CheckBox checkBox = (CheckBox) vg.findViewById(R.id.insurance_policy_info_checked);
            TextView tvName = (TextView) vg.findViewById(R.id.insurance_policy_info_name);
            TextView tvValue = (TextView) vg.findViewById(R.id.insurance_policy_info_value);
            if (checkBox.isChecked() && TextUtils.isEmpty(tvValue.getText().toString())) { //存在未选择的值
                allMainItemChoose = false;
                // Names the first unfinished item after stripping ASCII and full-width colons. For
                // example, the label "玻璃险：" gives "请先选择玻璃险".
                ToastUtils.showToast(activity, "请先选择" + tvName.getText().toString().replaceAll(":|：", ""));
                break; //跳出适配器列表循环
            }
        }
        if (allMainItemChoose) { //全部主险项已经选择完整
            boolean allOtherItemChoose = true; //全部附加险项是否选择完整
            for (int i = 0; i < vOtherItems.getChildCount(); i++) {
                vg = (ViewGroup) vOtherItems.getChildAt(i);
                CheckBox checkBox = (CheckBox) vg.findViewById(R.id.insurance_policy_info_checked);
                TextView tvName = (TextView) vg.findViewById(R.id.insurance_policy_info_name);
                TextView tvValue = (TextView) vg.findViewById(R.id.insurance_policy_info_value);
                if (checkBox.isChecked() && TextUtils.isEmpty(tvValue.getText().toString())) { //存在未选择的值
                    allOtherItemChoose = false;
                    ToastUtils.showToast(activity, "请先选择" + tvName.getText().toString().replaceAll(":|：", ""));
                    break; //跳出适配器列表循环
                }
            }

            if (allOtherItemChoose) { //都选择完整了
                // The bean must be saved before the switch, because PolicyInfoSubmitFragment reads
                // it back as soon as it loads.
                serializePolicyAllInfo();
                // The parent must be an InsurerMainFragment for the cast to work. Passing true
                // adds a back-stack entry, so back returns to this form.
                PolicyInfoSubmitFragment fragment = new PolicyInfoSubmitFragment();
                ((InsurerMainFragment)getParentFragment()).switchFragment(fragment, true);
            }
        }
    }

    /**
     * 序列化投保单信息
     */
    private void serializePolicyAllInfo() {
        // Writes every row, ticked or not. An unticked row records the not-insured marker in place
        // of its value.
        ViewGroup vg;
        for (int i = 0; i < vMainItems.getChildCount(); i++) {
            vg = (ViewGroup) vMainItems.getChildAt(i);
            CheckBox checkBox = (CheckBox) vg.findViewById(R.id.insurance_policy_info_checked);
            TextView tvName = (TextView) vg.findViewById(R.id.insurance_policy_info_name);
            TextView tvValue = (TextView) vg.findViewById(R.id.insurance_policy_info_value);
            RadioButton radioButton = (RadioButton) vg.findViewById(R.id.insurance_policy_info_bjmp_yes);
            // The key is the name view's tag and must match a case label in
            // serializePolicyItemInfo. The last argument is the state of the "bjmp_yes" radio
            // button.
            serializePolicyItemInfo(tvName.getTag().toString(), tvValue.getText().toString(),
                    checkBox.isChecked(), radioButton.isChecked());
        }
        for (int i = 0; i < vOtherItems.getChildCount(); i++) {
            vg = (ViewGroup) vOtherItems.getChildAt(i);
            CheckBox checkBox = (CheckBox) vg.findViewById(R.id.insurance_policy_info_checked);
            TextView tvName = (TextView) vg.findViewById(R.id.insurance_policy_info_name);
            TextView tvValue = (TextView) vg.findViewById(R.id.insurance_policy_info_value);
            RadioButton radioButton = (RadioButton) vg.findViewById(R.id.insurance_policy_info_bjmp_yes);
            serializePolicyItemInfo(tvName.getTag().toString(), tvValue.getText().toString(),
                    checkBox.isChecked(), radioButton.isChecked());
        }
        // Saves once, after all setters have run, so the stored copy holds both lists.
        policyInfoBean.serialize(activity);
    }

    /**
     * 投保项序列化
     *
     * @param key              字段（json数据的键）
     * @param value            值
     * @param checkBoxChecked  是否投保
     * @param radioButtonValue 是否不计免赔
     */
    private void serializePolicyItemInfo(String key, String value, boolean checkBoxChecked, boolean radioButtonValue) {
        // For example, a ticked row with value "50万" and the radio button checked gives "50万,1",
        // or "50万,0" if it is unchecked. An unticked row gives "不投保" whatever its value.
        String strInfo = checkBoxChecked ? (value + "," + (radioButtonValue ? "1" : "0")) : "不投保";
        switch (key) {
            case "compulsory": //机动车交通事故责任强制险
                policyInfoBean.setCompulsory(strInfo);
                break;
            case "vehicle_vessel_tax": //车船税
                policyInfoBean.setVehicle_vessel_tax(strInfo);
                break;
            case "loss": //机动车损失保险
                policyInfoBean.setLoss(strInfo);
                break;
            case "robbery": //全车盗抢险
                policyInfoBean.setRobbery(strInfo);
                break;
            case "third_party": //商业第三者责任险
                policyInfoBean.setThird_party(strInfo);
                break;
            case "driver": //车上人员（9座以内）-驾驶员座位
                policyInfoBean.setDriver(strInfo);
                break;
            case "passenger": //车上人员（9座以内）-乘客座位
                policyInfoBean.setPassenger(strInfo);
                break;
            case "glass": //玻璃单独破碎险
                policyInfoBean.setGlass(strInfo);
                break;
            case "combustion": //自燃损失险
                policyInfoBean.setCombustion(strInfo);
                break;
            case "scratch": //车身油漆单独划伤险
                policyInfoBean.setScratch(strInfo);
                break;
            case "wading": //涉水险
                policyInfoBean.setWading(strInfo);
                break;
            case "special":
                policyInfoBean.setSpecial(strInfo);
                break;
            // An unknown key is ignored, and that field keeps the value loaded in initData.
            default:
                break;
        }
    }

}
