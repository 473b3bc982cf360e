/*
 * Binds the passengers of an order into check-box rows and remembers which ones the user ticks, so
 * JPOrderBackSignApplyActivity can read them through isChecked when the refund request is
 * submitted. Ticks live in checkedItems, not in the views, and each bind restores the row's box
 * from that set. Passengers whose status is "6" or "10" are shown greyed with their label and
 * cannot be ticked. Other passengers toggle from either the box or a tap on the whole row.
 */
package com.zensario.mobile.weifan.module.airticket.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.utils.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JPOrderBackSignPersonAdapter extends RecyclerViewAdapter<JPOrderListBean.NameBean, JPOrderBackSignPersonAdapter.MyViewHolder> {
    /** The ticked passengers, kept here so rows that are scrolled away or recycled keep their tick. */
    private final Set<JPOrderListBean.NameBean> checkedItems = new HashSet<>();

    /**
     * No item click listener is passed; row taps are handled per holder in bindDataToView.
     */
    public JPOrderBackSignPersonAdapter(List<JPOrderListBean.NameBean> list) {
        super(list, null);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_airticket_order_backsign_person, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(final MyViewHolder holder, final JPOrderListBean.NameBean item) {
        // The listener is detached before the reset so recycled holders fire nothing. Every bind
        // shows the passenger's own tick.
        holder.checkView.setOnCheckedChangeListener(null);
        holder.checkView.setChecked(checkedItems.contains(item));
        //退签中或已退签的，不可选
        if (item.getStatus().equals("6") || item.getStatus().equals("10")) {
            holder.checkView.setEnabled(false);
            // Clearing the row listener removes any toggle left on this recycled holder by an
            // earlier bind of a selectable passenger.
            holder.itemView.setOnClickListener(null);
            holder.nameView.setText(item.getName());
            // The label is five characters including its parentheses, matching the 0 to 5 range.
            holder.nameView.append(StringUtils.getHighLightText(item.getStatus().equals("6") ? "(退签中)" : "(已退签)", 0xFF999999, 0, 5));
        }
        //可选的
        else {
            holder.checkView.setEnabled(true);
            // This listener is the only place the set changes, so both the box and a row tap
            // update the selection through it.
            holder.checkView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedItems.add(item);
                    } else {
                        checkedItems.remove(item);
                    }
                }
            });
            holder.nameView.setText(item.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the box fires the listener above, which updates checkedItems.
                    holder.checkView.setChecked(!holder.checkView.isChecked());
                }
            });
        }

    }

    /**
     * Membership follows NameBean's equals and hashCode, since checkedItems is a HashSet.
     */
    public boolean isChecked(JPOrderListBean.NameBean item) {
        return checkedItems.contains(item);
    }

    public static class MyViewHolder extends RecyclerViewHolder {
        public CheckBox checkView;
        public TextView nameView;

        public MyViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            checkView = (CheckBox) itemView.findViewById(R.id.item_airticket_order_backsign_person_check);
            nameView = (TextView) itemView.findViewById(R.id.item_airticket_order_backsign_person_name);
        }
    }
}
