/*
 * Binds each RatePlansBean into an item_hotel_room_plan row, keeping its views in a ViewHolder
 * stored in the row's tag. Each bind fills the plan name, a tag line and the price. Only the book
 * button reacts to taps, because the row itself gets no listener here. The button's listener is
 * replaced on every bind, so a recycled row books the plan it now shows.
 */
package com.zensario.mobile.weifan.module.hotel.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.module.hotel.detail.activity.RoomPriceActivity;
import com.zensario.mobile.weifan.module.hotel.detail.bean.RatePlansBean;

import java.util.List;

/**
 * Rate plans of one room type: plan name, its tags and the nightly price. The book button checks
 * the plan through RoomPriceActivity.plansValidate, which opens the order form.
 */
public class RoomPriceAdapter extends BaseAdapter {

    /**
     * The hosting activity, kept so that the book button can call plansValidate.
     */
    private RoomPriceActivity activity;
    private List<RatePlansBean> data;

    public RoomPriceAdapter(RoomPriceActivity activity, List<RatePlansBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RatePlansBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_room_plan, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_hotel_room_plan_name);
            holder.desc = (TextView) convertView.findViewById(R.id.item_hotel_room_plan_desc);
            holder.price = (TextView) convertView.findViewById(R.id.item_hotel_room_plan_price);
            // Kept as a plain View, because only its click is used.
            holder.book = convertView.findViewById(R.id.item_hotel_room_plan_book);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RatePlansBean item = data.get(position);

        holder.name.setText(item.getRatePlanName());
        // Instant confirmation comes first and the last-minute sale second, so when both hold the
        // line reads "即时确认\tx今日特价".
        StringBuilder desc = new StringBuilder();
        if (item.isInstantConfirmation()) {
            desc.append("即时确认\t");
        }
        if (item.isIsLastMinuteSale()) {
            desc.append("今日特价");
        }
        // trim removes the trailing tab when only instant confirmation applies; when neither tag
        // applies, the line stays empty.
        holder.desc.setText(desc.toString().trim());
        // The show price goes in after the yuan sign exactly as given, with no number formatting.
        holder.price.setText(String.format("￥%s", item.getShowPrice()));

        holder.book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.plansValidate(item);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private TextView name;
        private TextView desc;
        private TextView price;
        private View book;
    }
}
