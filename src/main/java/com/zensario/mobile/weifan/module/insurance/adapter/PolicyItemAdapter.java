/*
 * Binds one row per insurance coverage item: a checkbox for whether to buy it, the item name, a
 * value field that opens an option picker, and a yes/no radio pair for items whose deductible flag
 * is 1. Each bind first resets the row, then installs listeners that keep the checkbox, value
 * text, radio pair and arrow icon in step. Picking an option checks or unchecks the box, and the
 * box's listener then updates the hint, the radio choice and the visibility of the radio section.
 * Rows keyed vehicle_vessel_tax or compulsory are locked on, with 投保 as their only option.
 */
package com.zensario.mobile.weifan.module.insurance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.module.insurance.bean.PolicyItemBean;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class PolicyItemAdapter extends RecyclerViewAdapter<PolicyItemBean, PolicyItemAdapter.MyViewHolder> {
    private static final String 请选择 = "请选择";
    private static final String 不投保 = "不投保";
    private static final String 投保 = "投保";

    /**
     * No item click listener is passed to the base adapter; all interaction goes through the
     * listeners set in bindDataToView.
     */
    public PolicyItemAdapter(List<PolicyItemBean> data) {
        super(data, null);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance_policy_info, parent, false);
        return new MyViewHolder(v, itemClickListener);
    }

    @Override
    protected void bindDataToView(final MyViewHolder holder, PolicyItemBean item) {
        // The previous checkbox listener is cleared first, so the setChecked calls below on a
        // recycled holder do not run the old row's listener with its stale deductible value and
        // option list.
        holder.checkBox.setOnCheckedChangeListener(null);
        // This listener is installed before the rbYes/rbNo setChecked calls below, so those calls
        // already repaint the pair. The checked button gets the 0xffEC1F26 background with white
        // text, and the other gets the 0xffF5F5F5 background with 0xff999999 text.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.insurance_policy_info_bjmp_yes) {
                    holder.rbYes.setBackgroundColor(0xffEC1F26);
                    holder.rbYes.setTextColor(Color.WHITE);
                    holder.rbNo.setBackgroundColor(0xffF5F5F5);
                    holder.rbNo.setTextColor(0xff999999);
                } else {
                    holder.rbYes.setBackgroundColor(0xffF5F5F5);
                    holder.rbYes.setTextColor(0xff999999);
                    holder.rbNo.setBackgroundColor(0xffEC1F26);
                    holder.rbNo.setTextColor(Color.WHITE);
                }
            }
        });

        String name = item.getName();
        String key = item.getKey();
        final int deductible = item.getDeductible();
        List<PolicyItemBean.ChildrenBean> temp = item.getChildren();
        // Option names shown by the picker. The list is built fresh on each bind and captured by
        // the value click handler, so each row keeps its own list.
        final ArrayList<String> items = new ArrayList<>();
        for (PolicyItemBean.ChildrenBean alone : temp) {
            items.add(alone.getName());
        }
        items.remove(不投保); // 另接口给的参数内项目名称中有不投保，需要移除

        holder.vBjmp.setVisibility(View.GONE);
        holder.tvName.setText(name);
        holder.tvName.setTag(key);
        // Example: the key compulsory reduces items to just [投保], shows 投保 as the value and locks
        // the checkbox checked. Any other key starts unchecked, with an empty value and the 不投保
        // hint.
        if (key.equals("vehicle_vessel_tax") || key.equals("compulsory")) { //这个是车船税和交强险，默认全选，且不可取消
            String chooseValue = 投保;
            items.clear();
            items.add(chooseValue);
            holder.tvValue.setHint(请选择);
            holder.tvValue.setText(chooseValue);
            holder.checkBox.setEnabled(false);
            holder.checkBox.setChecked(true);

            holder.rbNo.setChecked(true);
        } else {
            holder.tvValue.setHint(不投保);
            holder.tvValue.setText("");
            holder.checkBox.setEnabled(true);
            holder.checkBox.setChecked(false);
            holder.rbYes.setChecked(true);
        }

        // Sets up the initial state the same way the checkbox listener handles a change, because
        // that listener is not attached yet. Only a checked row with deductible 1, which at this
        // point means a locked row, shows the radio section and the down arrow.
        if (holder.checkBox.isChecked() && deductible == 1) {
            holder.vBjmp.setVisibility(View.VISIBLE);
            UIUtils.setRightDrawable(holder.tvValue, R.drawable.insurance_down);
        } else {
            holder.vBjmp.setVisibility(View.GONE);
            UIUtils.setRightDrawable(holder.tvValue, R.drawable.insurance_right);
        }

        // Unchecking also clears the chosen value. With deductible 1, checking shows the radio
        // section and selects rbYes, while unchecking hides it and selects rbNo. Without
        // deductible 1, rbNo is selected and the section stays hidden.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.tvValue.setHint(请选择);
                } else {
                    holder.tvValue.setHint(不投保);
                    holder.tvValue.setText("");
                }

                if (deductible == 1) { //是否有不计免赔，1是
                    if (isChecked) {
                        holder.vBjmp.setVisibility(View.VISIBLE);
                        UIUtils.setRightDrawable(holder.tvValue, R.drawable.insurance_down);
                        holder.rbYes.setChecked(true);
                    } else {
                        holder.vBjmp.setVisibility(View.GONE);
                        UIUtils.setRightDrawable(holder.tvValue, R.drawable.insurance_right);
                        holder.rbNo.setChecked(true);
                    }
                } else {
                    holder.rbNo.setChecked(true);
                }
            }
        });

        // For deductible-1 rows, tapping the name toggles the checkbox; otherwise it acts as a tap
        // on the value field, which opens the picker.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deductible == 1) { //有不计免赔，点击标题，切换选中状态
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                } else {
                    holder.tvValue.performClick();
                }
            }
        });

        holder.tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker returns an index into items. The chosen name becomes the value text
                // and checks the box unless it equals 不投保; the box's listener then updates the
                // rest of the row.
                DialogUtils.showOptionPicker(UIUtils.getActivityFromView(v), items, new DialogUtils.OptionPickerCallback() {
                    @Override
                    public void onOptionSelect(int index) {
                        String selected = items.get(index);
                        holder.tvValue.setText(selected);

                        if (selected.equals(不投保)) {
                            holder.checkBox.setChecked(false);
                        } else {
                            holder.checkBox.setChecked(true);
                        }
                    }
                });
            }
        });
    }

    static class MyViewHolder extends RecyclerViewHolder {

        CheckBox checkBox;
        TextView tvName;
        TextView tvValue;
        View vBjmp; //这个是含有不计免赔的整体

        RadioGroup radioGroup;
        RadioButton rbYes;
        RadioButton rbNo;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);

            checkBox = (CheckBox) itemView.findViewById(R.id.insurance_policy_info_checked);
            tvName = (TextView) itemView.findViewById(R.id.insurance_policy_info_name);
            tvValue = (TextView) itemView.findViewById(R.id.insurance_policy_info_value);
            vBjmp = itemView.findViewById(R.id.insurance_policy_info_bjmp_container);

            radioGroup = (RadioGroup) itemView.findViewById(R.id.insurance_policy_info_bjmp_group);
            rbYes = (RadioButton) itemView.findViewById(R.id.insurance_policy_info_bjmp_yes);
            rbNo = (RadioButton) itemView.findViewById(R.id.insurance_policy_info_bjmp_no);
        }
    }
}
