/*
 * Fills one member-list row with avatar, nickname, membership tier and join date. The recycler
 * base class builds rows through createViewHolder and fills them through bindDataToView. Relative
 * avatar paths get the base image URL in front; an empty avatar shows a placeholder. The tier
 * label comes only from the level number, and the date from a seconds timestamp.
 */
package com.zensario.mobile.weifan.module.team.adapter;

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
import com.zensario.mobile.weifan.module.team.bean.MyVipBean;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.List;

public class MyVipAdapter extends RecyclerViewAdapter<MyVipBean,MyVipAdapter.MyViewHolder> {

    public MyVipAdapter(List<MyVipBean> data) {
        super(data, null);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        // Inflates with the context the base class passes, not the parent's; attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_vip, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, MyVipBean item) {
        String avatar = item.getAvatar();
        if (!TextUtils.isEmpty(avatar)){
            // Paths without an "http" prefix are relative, e.g. "u/1.jpg" becomes
            // Constants.baseImaUrl() + "u/1.jpg".
            if(!avatar.startsWith("http")){
                avatar = Constants.baseImaUrl()+avatar;
            }
            ImageUtils.loadUrl(holder.mIcon, avatar);
        }else {
            // Reset on every bind because holders are recycled and would otherwise keep an old
            // avatar.
            holder.mIcon.setImageResource(R.drawable.placeholder_round);
        }
        holder.mName.setText(item.getNickname());
        // Only level 2 gets the VIP label; every other level, 0 and unexpected values included,
        // shows the ordinary-member label.
        if (item.getLevel()==2){
            holder.mVIP.setText("VIP会员");
        }else {
            holder.mVIP.setText("普通会员");
        }
        // The time is in seconds, so it is scaled to milliseconds; the 1000L literal makes the
        // product long, so 1,600,000,000 becomes 1,600,000,000,000 with no int overflow.
        holder.mTime.setText(DateTimeUtils.stampToDate(item.getCreatetime()*1000L,"yyyy-MM-dd"));
    }

    static class MyViewHolder extends RecyclerViewHolder{
        SimpleDraweeView mIcon;
        TextView mName;
        TextView mTime;
        TextView mVIP;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            mIcon=itemView.findViewById(R.id.iv_icon);
            mName=itemView.findViewById(R.id.tv_name);
            mTime=itemView.findViewById(R.id.tv_time);
            mVIP=itemView.findViewById(R.id.tv_vip);
        }
    }
}
