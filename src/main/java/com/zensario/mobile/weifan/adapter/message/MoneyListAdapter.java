/*
 * Binds points and coin change notices to item_message rows. Each bind shows the default section.
 * The type then chooses a title, colour, bundled icon and click target in AssetsDetailActivity:
 * type "1" takes the points branch and any other non-empty type takes the coin branch. Time and
 * body are filled in or cleared in the same way as in the other message adapters here.
 */
package com.zensario.mobile.weifan.adapter.message;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.common.util.UriUtil;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.assets.AssetsDetailActivity;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.response.message.MoneyListBean;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.List;

public class MoneyListAdapter extends RecyclerViewAdapter<MoneyListBean, MessageViewHolder> {

    public MoneyListAdapter(List<MoneyListBean> data) {
        super(data, null);
    }


    @Override
    protected MessageViewHolder createViewHolder(final Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        // Uses the same layout and holder type as the other adapters in this package.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MessageViewHolder holder, final MoneyListBean item) {
        holder.systemLayout.setVisibility(View.GONE);
        holder.defaultLayout.setVisibility(View.VISIBLE);
        // With an empty type, the title, click listener and icon are cleared, so a recycled row keeps
        // nothing from its last bind.
        if (!TextUtils.isEmpty(item.getType())) {
            // Only an exact, case-sensitive "1" picks the points branch. Values such as "01" or "
            // 1" go to the coin branch.
            if (item.getType().equals("1")) {
                holder.mTitle.setText("积分变动通知");
                holder.mTitle.setTextColor(Color.parseColor("#f5a702"));
                holder.mItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity is found from the tapped view at click time, not captured
                        // when the row is bound.
                        AssetsDetailActivity.launchTotalJifenDetail(UIUtils.getActivityFromView(v));
                    }
                });

                // The icon is loaded through a res-scheme Uri whose path is the drawable's
                // resource id. This lets the SimpleDraweeView that loads remote images elsewhere
                // show a bundled drawable here.
                holder.mImage.setImageURI(new Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                        .path(String.valueOf(R.drawable.notice_jifen))
                        .build());

            } else {
                holder.mTitle.setText("微币变动通知");
                holder.mTitle.setTextColor(Color.parseColor("#ec1f26"));
                holder.mItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AssetsDetailActivity.launchWeibiDetail(UIUtils.getActivityFromView(v));
                    }
                });

                holder.mImage.setImageURI(new Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                        .path(String.valueOf(R.drawable.notice_webill))
                        .build());
            }
        } else {
            holder.mTitle.setText("");
            holder.mItem.setOnClickListener(null);
            holder.mImage.setImageURI((Uri) null);
        }

        // Time and body are cleared when empty, so the views keep no earlier content.
        if (!TextUtils.isEmpty(item.getCreatetime())) {
            // createtime is a string, which DateTimeUtils.stampToDate turns into the displayed
            // date text.
            holder.mTime.setText(DateTimeUtils.stampToDate(item.getCreatetime()));
        } else {
            holder.mTime.setText("");
        }
        if (!TextUtils.isEmpty(item.getBody())) {
            holder.mDesc.setText(item.getBody());
        } else {
            holder.mDesc.setText("");
        }


    }

}
