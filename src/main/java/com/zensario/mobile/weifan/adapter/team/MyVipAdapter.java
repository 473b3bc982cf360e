/*
 * Binds each MyVipBean to a row inflated from item_my_vip, showing avatar, nickname, membership
 * label and join date. MyViewHolder caches the four views, and bindDataToView derives the label
 * from the level and expiry date and formats the creation time.
 */
package com.zensario.mobile.weifan.adapter.team;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.more.team.MyVipBean;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.List;

public class MyVipAdapter extends RecyclerViewAdapter<MyVipBean, MyVipAdapter.MyViewHolder> {

    public MyVipAdapter(List<MyVipBean> data) {
        super(data, null);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_my_vip,
                parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, MyVipBean item) {
        String avatar = item.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            // Relative avatar paths are prefixed with Constants.baseImaUrl(), http or https URLs
            // are loaded unchanged, and an empty avatar shows the round placeholder so a reused
            // row drops its old image.
            if (!avatar.startsWith("http")) {
                avatar = Constants.baseImaUrl() + avatar;
            }
            ImageUtils.loadUrl(holder.mIcon, avatar);
        } else {
            holder.mIcon.setImageResource(R.drawable.placeholder_round);
        }
        holder.mName.setText(item.getNickname());
        int level = item.getLevel();
        // Only level 2 gets a VIP label: an empty expiry date or the string "0" sets forever and
        // picks the first label, and any other expiry value picks the second. Every other level,
        // for example 1, shows the third label.
        if(level==2){
            String expiry_date = item.getExpiry_date();
            boolean forever = false;
            if(TextUtils.isEmpty(expiry_date)||expiry_date.equals("0")){
                forever = true;
            }
            holder.mVIP.setText(forever?"永久VIP":"临时VIP");
        }else{
            holder.mVIP.setText("普通会员");
        }
        // getCreatetime is multiplied by 1000L, treating it as seconds and converting to
        // milliseconds in long arithmetic; for example 1500000000 seconds gives 1500000000000,
        // which would overflow an int.
        holder.mTime.setText(DateTimeUtils.stampToDate(item.getCreatetime()*1000L,"yyyy-MM-dd"));

    }

    static class MyViewHolder extends RecyclerViewHolder {
        SimpleDraweeView mIcon;
        TextView mName,mTime,mVIP;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            mIcon = itemView.findViewById(R.id.iv_icon);
            mName = itemView.findViewById(R.id.tv_name);
            mTime = itemView.findViewById(R.id.tv_time);
            mVIP = itemView.findViewById(R.id.tv_vip);
        }
    }

}
