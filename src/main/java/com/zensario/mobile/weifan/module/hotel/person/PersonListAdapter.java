/*
 * Binds guest beans to checkbox rows for PersonListActivity. Each row's checkbox writes its state
 * back to its bean and reports the change through updateData. Row clicks go through the base
 * classes to the listener given in the constructor.
 */
package com.zensario.mobile.weifan.module.hotel.person;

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

public class PersonListAdapter extends RecyclerViewAdapter<PersonListBean, PersonListAdapter.MyViewHolder> {

    public PersonListAdapter(List<PersonListBean> data, OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_person, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(final MyViewHolder holder, final PersonListBean item) {
        // The holder may be recycled from another row; clearing the old listener first stops
        // setChecked from writing this state into the previous row's bean.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean captured at bind time holds the checked flag that PersonListActivity
                // later reads.
                item.setChecked(isChecked);
                // getAdapterPosition is read when the check changes, so the row's current position
                // is used even if the row has moved since binding.
                updateData(holder.getAdapterPosition(), item);
            }
        });

        holder.textView.setText(item.getName());

        // The last row hides its divider and every other row shows it; both branches are needed
        // because a recycled holder may arrive with either state.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the three row views, found once per inflated row.
     */
    static class MyViewHolder extends RecyclerViewHolder {
        private CheckBox checkBox;
        private TextView textView;
        private View divider;

        public MyViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);

            checkBox = (CheckBox) itemView.findViewById(R.id.item_hotel_person_check);
            textView = (TextView) itemView.findViewById(R.id.item_hotel_person_name);
            divider = itemView.findViewById(R.id.item_hotel_person_divider);
        }
    }
}
