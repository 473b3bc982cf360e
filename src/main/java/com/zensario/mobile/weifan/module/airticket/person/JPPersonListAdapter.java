/*
 * Binds passenger beans to checkbox rows for the list screen. Each bean carries its own ticked
 * flag. Toggling a row writes the flag back and passes the bean to updateData at the holder's
 * current position, and the edit button sends the bean to the activity's startPersonUpdate.
 * MyViewHolder looks up each row's views once per inflated row.
 */
package com.zensario.mobile.weifan.module.airticket.person;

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

import java.util.List;

public class JPPersonListAdapter extends RecyclerViewAdapter<JPPersonListBean, JPPersonListAdapter.MyViewHolder> {

    /**
     * Kept so each row's edit button can open the edit screen.
     */
    private JPPersonListActivity activity;

    public JPPersonListAdapter(JPPersonListActivity activity, List<JPPersonListBean> data, OnItemClickListener itemClickListener) {
        super(data, itemClickListener);

        this.activity = activity;
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup viewGroup,
                                            OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_airticket_person, viewGroup, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(final MyViewHolder holder, final JPPersonListBean item) {
        // 选择
        // 若不置空onCheckedChangeListener会混乱
        holder.checkBox.setOnCheckedChangeListener(null);
        // Sets the box from the bean while no listener is attached, so the listener from a
        // recycled row's earlier bean cannot write this bean's state onto that earlier bean.
        holder.checkBox.setChecked(item.isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChecked(isChecked);
                // The position is read at tick time, so a row that moved after binding still
                // updates the right slot.
                updateData(holder.getAdapterPosition(), item);
            }
        });

        // 姓名
        holder.nameView.setText(item.getName());
        // 身份证号
        holder.idcardView.setText(String.format("身份证：%s", item.getCard()));

        // 编辑
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startPersonUpdate(item);
            }
        });

        // 分割线，最后一项不显示
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            // The divider is hidden on the last row and set again on every bind, because recycled
            // rows keep their previous visibility.
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the row's child views once per inflated row and passes the row click listener to the
     * base holder.
     */
    static class MyViewHolder extends RecyclerViewHolder {

        private CheckBox checkBox;
        private TextView nameView;
        private TextView idcardView;
        private View editView;
        private View divider;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);

            checkBox = (CheckBox) itemView.findViewById(R.id.item_airticket_person_check);
            nameView = (TextView) itemView.findViewById(R.id.item_airticket_person_name);
            idcardView = (TextView) itemView.findViewById(R.id.item_airticket_person_idcard);
            editView = itemView.findViewById(R.id.item_airticket_person_edit);
            divider = itemView.findViewById(R.id.item_airticket_person_divider);
        }

    }

}
