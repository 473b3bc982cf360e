/*
 * Binds system messages to item_message rows, using the system section instead of the default one.
 * The body goes into systemContent and the thumbnail into systemImg, while the time and title go
 * into mTime and mTitle. Tapping a row opens MessageDetailActivity with the title, the stored
 * thumb path and the content as string extras.
 */
package com.zensario.mobile.weifan.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.message.MessageDetailActivity;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.message.SystemListBean;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.List;

public class SystemListAdapter extends RecyclerViewAdapter<SystemListBean, MessageViewHolder> {

    public SystemListAdapter(List<SystemListBean> data) {
        super(data, null);
    }


    @Override
    protected MessageViewHolder createViewHolder(final Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MessageViewHolder holder, final SystemListBean item) {
        // This is the only adapter here that shows the system section, hides the default section
        // and makes mSystemSq visible.
        holder.mSystemSq.setVisibility(View.VISIBLE);
        holder.systemLayout.setVisibility(View.VISIBLE);
        holder.defaultLayout.setVisibility(View.GONE);
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = UIUtils.getActivityFromView(v);
                Intent intent = new Intent(context, MessageDetailActivity.class);
                // The extras are read by these exact key strings, so renaming a key here breaks
                // the detail screen.
                intent.putExtra("system_message_title", item.getTitle());
                // The thumb is sent as stored, without the base URL that is prepended when the row
                // is bound.
                intent.putExtra("system_message_thumb", item.getThumb());
                // The detail screen receives content, while the row itself shows body.
                intent.putExtra("system_message_content", item.getContent());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Each field below is cleared when empty, so the view keeps no earlier content.
        if (!TextUtils.isEmpty(item.getCreatetime())) {
            // createtime is a string, which DateTimeUtils.stampToDate turns into the displayed
            // date text.
            holder.mTime.setText(DateTimeUtils.stampToDate(item.getCreatetime()));
        } else {
            holder.mTime.setText("");
        }
        if (!TextUtils.isEmpty(item.getBody())) {
            holder.systemContent.setText(item.getBody());
        } else {
            holder.systemContent.setText("");
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.mTitle.setText(item.getTitle());
        } else {
            holder.mTitle.setText("");
        }
        if (!TextUtils.isEmpty(item.getThumb())) {
            // thumb is appended to the image base URL; an empty thumb clears the image instead.
            ImageUtils.loadUrl(holder.systemImg, Constants.baseImaUrl() + item.getThumb());
        } else {
            holder.systemImg.setImageURI((Uri) null);
        }

    }

}
