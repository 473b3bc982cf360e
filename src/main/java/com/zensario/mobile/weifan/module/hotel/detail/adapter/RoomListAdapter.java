/*
 * Binds each RoomsBean into an item_hotel_room row, keeping its views in a ViewHolder stored in
 * the row's tag. Each bind chooses an image url, builds the area-and-bed line and the price line,
 * and sets a click listener that hands the row's RoomsBean to the activity. The list is the
 * caller's own and is read on every call, never copied.
 */
package com.zensario.mobile.weifan.module.hotel.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.module.hotel.detail.activity.HotelDetailActivity;
import com.zensario.mobile.weifan.module.hotel.detail.bean.RoomsBean;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.List;

/**
 * Room types of the hotel detail: picture, name, area and bed, and the price from. Tapping a row
 * opens the room's rate plans through HotelDetailActivity.goToRoomPrice.
 */
public class RoomListAdapter extends BaseAdapter {

    /**
     * The hosting activity, kept so that a row tap can call goToRoomPrice.
     */
    private HotelDetailActivity activity;
    private List<RoomsBean> data;

    public RoomListAdapter(HotelDetailActivity activity, List<RoomsBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RoomsBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with attachToRoot false gives the row layout params from the parent and
            // leaves adding the row to the list itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_room, parent, false);
            holder = new ViewHolder();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_hotel_room_image);
            holder.name = (TextView) convertView.findViewById(R.id.item_hotel_room_name);
            holder.desc = (TextView) convertView.findViewById(R.id.item_hotel_room_desc);
            holder.price = (TextView) convertView.findViewById(R.id.item_hotel_room_price);
            convertView.setTag(holder);
        } else {
            // A recycled row brings its holder in the tag, so each row view looks up its child
            // views only once.
            holder = (ViewHolder) convertView.getTag();
        }
        final RoomsBean item = data.get(position);

        String imageUrl = item.getImageUrl();
        // Falls back to the first room image only when imageUrl is empty and the image list has
        // entries; if both are missing, the empty url goes to loadUrl unchanged.
        if (TextUtils.isEmpty(imageUrl) && item.getRoom_images() != null && item.getRoom_images().size() > 0) {
            imageUrl = item.getRoom_images().get(0).getUrl();
        }
        ImageUtils.loadUrl(holder.image, imageUrl);
        holder.name.setText(item.getName());
        // The area gets a unit and a tab, so area "25" and bed "大床" give "25平米\t大床"; a missing
        // area leaves only the bed type, and a missing bed type leaves only "25平米\t".
        String desc = TextUtils.isEmpty(item.getArea()) ? "" : item.getArea() + "平米\t";
        holder.desc.setText(desc + (TextUtils.isEmpty(item.getBedType()) ? "" : item.getBedType()));
        // An empty money leaves the price blank instead of showing a bare "￥起".
        holder.price.setText(TextUtils.isEmpty(item.getMoney()) ? "" : String.format("￥%s起", item.getMoney()));

        // A new listener is set on every bind, and the final item captures this position's room,
        // so a recycled row opens the room it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goToRoomPrice(item);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private SimpleDraweeView image;
        private TextView name;
        private TextView desc;
        private TextView price;
    }
}
