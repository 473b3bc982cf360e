/*
 * Binds each MyBusinessBean in a RecyclerView list to a row inflated from item_my_bessness,
 * showing a logo, store name, creation date and type. MyViewHolder looks up the four row views
 * once, and bindDataToView fills them for each item, with fallbacks when the logo or creation time
 * is empty.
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
import com.zensario.mobile.weifan.response.more.team.MyBusinessBean;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.List;

public class MyBusinessAdapter extends RecyclerViewAdapter<MyBusinessBean, MyBusinessAdapter.MyViewHolder> {


    public MyBusinessAdapter(List<MyBusinessBean> data) {
        super(data, null);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        // The row is inflated with the parent's context and attachToRoot false, because
        // RecyclerView adds the view to the list itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_bessness,
                parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, MyBusinessBean item) {
        String avatar = item.getLogo();
        if (!TextUtils.isEmpty(avatar)) {
            // Relative logo paths get the image host prepended, so "/a.png" becomes
            // Constants.baseImaUrl() + "/a.png"; anything starting with http, https included, is
            // used as is.
            if (!avatar.startsWith("http")) {
                avatar = Constants.baseImaUrl() + avatar;
            }
            ImageUtils.loadUrl(holder.mIcon, avatar);
        } else {
            // The placeholder must be set explicitly because holders are reused, and a reused row
            // would otherwise keep the previous item's image.
            holder.mIcon.setImageResource(R.drawable.placeholder_round);
        }
        holder.mName.setText(item.getStorename());
        String createtime = item.getCreatetime();
        if(!TextUtils.isEmpty(createtime)){
            // createtime is a string timestamp handed to DateTimeUtils.stampToDate; an empty value
            // shows a fixed zero date, which also replaces a reused row's old date.
            holder.mTime.setText(DateTimeUtils.stampToDate(createtime));
        }else{
            holder.mTime.setText("0000-00-00");
        }
        holder.mAccount.setText(item.getType());
    }


    static class MyViewHolder extends RecyclerViewHolder {
        SimpleDraweeView mIcon;
        TextView mName;
        TextView mTime;
        TextView mAccount;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            mIcon = itemView.findViewById(R.id.iv_icon);
            mName = itemView.findViewById(R.id.tv_name);
            mTime = itemView.findViewById(R.id.tv_time);
            mAccount = itemView.findViewById(R.id.tv_account);
        }
    }
}
