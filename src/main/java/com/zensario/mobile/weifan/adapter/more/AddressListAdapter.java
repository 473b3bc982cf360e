/*
 * Shows a list of address entries in a RecyclerView, one inflated item_address row per entry, with
 * the default entry drawn in dark text and the rest in grey. The list is held by reference and
 * replaced through setData, which redraws every row. Tapping a row's icon asks the owning
 * AddressActivity to make that entry the default. Tapping its edit icon opens MySettingAddress
 * with the entry, expecting a result. Taps on the row or its three text views go to the
 * OnItemClickListener given at construction, with the holder's adapter position.
 */
package com.zensario.mobile.weifan.adapter.more;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.setting.AddressActivity;
import com.zensario.mobile.weifan.activity.more.setting.MySettingAddress;
import com.zensario.mobile.weifan.response.AddressResponse;
import com.zensario.mobile.weifan.utils.StringUtils;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {
    /**
     * Hosting screen, used both as the inflation context and as the target of the default-address
     * and edit actions.
     */
    private AddressActivity activity;
    /**
     * Backing list, kept by reference; getItemCount reads its size directly, so it must be
     * non-null once the RecyclerView asks for a count.
     */
    private ArrayList<AddressResponse.AddressListBean> mOffLineShopList;

    /**
     * Replaces the backing list and triggers a full rebind, since no per-item change is known.
     */
    public void setData(ArrayList<AddressResponse.AddressListBean> data) {
        this.mOffLineShopList = data;
        notifyDataSetChanged();
    }

    public AddressListAdapter(AddressActivity activity, ArrayList<AddressResponse.AddressListBean> data, OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.mOffLineShopList = data;
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null root, so no layout params from the RecyclerView are applied to the
        // row.
        View view = View.inflate(activity, R.layout.item_address, null);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mOffLineShopList.size();
    }

    /**
     * Reads straight from the list, so a position outside 0 to size-1 throws from ArrayList.get.
     */
    public AddressResponse.AddressListBean getItem(int position) {
        return mOffLineShopList.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding is skipped for a null holder, a null list, or a position at or past the list
        // size.
        if (holder != null && mOffLineShopList != null && mOffLineShopList.size() > position) {
            final AddressResponse.AddressListBean item = mOffLineShopList.get(position);
            // Only the string "1" marks the default entry; any other value gets the unselected
            // icon and grey text.
            if (item.getIsdefault().equals("1")) {
                holder.iv_icon.setImageResource(R.drawable.mine_sel_choose);
                holder.tv_name.setTextColor(Color.parseColor("#141414"));
                holder.tv_number.setTextColor(Color.parseColor("#141414"));
                holder.tv_address.setTextColor(Color.parseColor("#141414"));
            } else {
                holder.iv_icon.setImageResource(R.drawable.mine_nor_choose);
                holder.tv_name.setTextColor(Color.parseColor("#b3b3b3"));
                holder.tv_number.setTextColor(Color.parseColor("#b3b3b3"));
                holder.tv_address.setTextColor(Color.parseColor("#b3b3b3"));
            }
            holder.tv_name.setText(item.getRealname());
            String mobile = item.getMobile();
            mobile = StringUtils.hideMobileNumber(mobile);
            holder.tv_number.setText(mobile);
            // Cleared first because the appends below would otherwise add to text left by the
            // entry this recycled holder showed before.
            holder.tv_address.setText("");
            // The address is joined with no separators: province (unless
            // StringUtils.needIgnoreProvince rejects it), then city, area and street address.
            if (!StringUtils.needIgnoreProvince(item.getProvince())) {
                holder.tv_address.append(item.getProvince());
            }
            holder.tv_address.append(item.getCity());
            holder.tv_address.append(item.getArea());
            holder.tv_address.append(item.getAddress());

            holder.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the item bound here, and each rebind replaces it, so
                    // the id always matches the row shown.
                    activity.setDefaultAddress(item.getId());
                }
            });

            holder.edit_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MySettingAddress.class);
                    intent.putExtra("data", item);
                    // The result comes back to AddressActivity under request code 1.
                    activity.startActivityForResult(intent, 1);
                }
            });
        }
    }

    // 使用接口回调的方式，在Adapter中创建点击事件监听器
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Handed to every ViewHolder at creation; when null, row taps do nothing.
     */
    private OnItemClickListener mItemClickListener;


    /**
     * Caches a row's views and acts as the click listener for the row and its text views; the icon
     * and edit views are left out because onBindViewHolder gives them their own listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mListener;
        View main;
        TextView tv_name;
        TextView tv_number;
        ImageView iv_icon;
        ImageView edit_address;
        TextView tv_address;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            // 给主view设置点击事件，返回数据
            itemView.setOnClickListener(this);
            mListener = listener;
            main = itemView;
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_name.setOnClickListener(this);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_number.setOnClickListener(this);
            edit_address = itemView.findViewById(R.id.edit_address);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_address.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition gives the holder's position at the moment of the click, not
                // the one it had when it was bound.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
