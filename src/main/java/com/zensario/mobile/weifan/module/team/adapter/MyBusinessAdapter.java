/*
 * Fills one team-list row with a store's logo, name, creation date and type text. The recycler
 * base class calls createViewHolder to build a row and then bindDataToView with that row's bean. A
 * relative logo path has the base image URL put in front of it, and an empty logo shows a local
 * placeholder. The item click listener is whatever the base class passes in; this adapter sends
 * null as the base constructor's second argument.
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
import com.zensario.mobile.weifan.module.team.bean.MyBusinessBean;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.List;

public class MyBusinessAdapter extends RecyclerViewAdapter<MyBusinessBean,MyBusinessAdapter.MyViewHolder> {


    public MyBusinessAdapter(List<MyBusinessBean> data) {
        // The list is handed straight to the base class; nothing else is set up here.
        super(data, null);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is still passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_bessness, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, MyBusinessBean item) {
        String avatar = item.getLogo();
        // A logo that does not start with "http" (so "https" passes too) is taken as a
        // server-relative path, e.g. "logo/a.png" becomes Constants.baseImaUrl() + "logo/a.png".
        if (!TextUtils.isEmpty(avatar)){
            if(!avatar.startsWith("http")){
                avatar = Constants.baseImaUrl()+avatar;
            }
            ImageUtils.loadUrl(holder.mIcon, avatar);
        }else {
            // Holders are reused, so the placeholder must be set here or a recycled row would keep
            // the previous store's image.
            holder.mIcon.setImageResource(R.drawable.placeholder_round);
        }
        holder.mName.setText(item.getStorename());
        String createtime = item.getCreatetime();
        if (!TextUtils.isEmpty(createtime)){
            // The raw string goes to the one-argument stampToDate; a missing time shows the
            // literal "0000-00-00" instead.
            holder.mTime.setText(DateTimeUtils.stampToDate(createtime));
        }else {
            holder.mTime.setText("0000-00-00");
        }
        holder.mAccount.setText(item.getType());
    }

    /**
     * Looks up the four child views once per row so binding does no repeated findViewById calls.
     */
    static class MyViewHolder extends RecyclerViewHolder {
        SimpleDraweeView mIcon;
        TextView mName;
        TextView mTime;
        TextView mAccount;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            mIcon=itemView.findViewById(R.id.iv_icon);
            mName=itemView.findViewById(R.id.tv_name);
            mTime=itemView.findViewById(R.id.tv_time);
            mAccount=itemView.findViewById(R.id.tv_account);
        }
    }
}
